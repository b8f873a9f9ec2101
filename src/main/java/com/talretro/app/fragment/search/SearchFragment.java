/*
 * Search start page with a type selector, a text box, a fixed block of hot words and the stored
 * search history. Every search, whether typed, a hot word or a history item, goes through
 * openSearch. It maps the selector label to a type, opens SearchContentFragment and records the
 * term through saveHistory. History lives in the GreenDao SearchHistory table under type
 * "search_history". showHistory reloads it newest first and keeps the list as historyLayout's tag,
 * which saveHistory and clearHistory read, so showHistory must run before either of them.
 */
package com.talretro.app.fragment.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.presenter.BasePresenter;
import com.talretro.app.adapter.SearchTypeAdapter;
import com.talretro.app.factory.PopupViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.popup.OptionItem;
import com.talretro.app.widget.FlowLayout;
import com.milelia.controll.PopupDirection;
import com.work.util.DensityUtil;
import com.work.util.KeyboardUtil;
import com.pelrono.db.GreenDao;
import com.pelrono.db.SearchHistoryDao;
import com.pelrono.db.model.SearchHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchFragment extends BaseFragment<BasePresenter> {
    /**
     * Plain fields, filled by findViewById in onInitView rather than by the binder.
     */
    private FlowLayout hotLayout, historyLayout;
    @BindView(R.id.search_content)
    EditText editText;
    private PopupViewHelper popupManager;
    @BindView(R.id.select)
    TextView selectText;
    /**
     * Default selector label; onInitView may replace it from the "mSearchType" argument.
     */
    private String searchType = "宝贝";

    /**
     * Maps the three selector labels to "product", "store" and "live". Any other value, such as a
     * stored remark already holding "store", passes through unchanged. saveHistory stores the
     * mapped type as the remark, so a history click reopens the search with the same type.
     */
    private void openSearch(String type, String searchName) {
        KeyboardUtil.hideKeyboard(getActivity());
        if ("宝贝".equals(type)) {
            type = "product";
        } else if ("店铺".equals(type)) {
            type = "store";
        } else if ("用户".equals(type)) {
            type = "live";
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("content", searchName);
        open(new SearchContentFragment(), bundle);
        saveHistory(searchName, type);
        // Cleared after the search opens, so the box is empty on return.
        editText.setText("");
    }

    /**
     * Moves a repeated term to the top instead of storing it twice. The first cached entry with
     * the same text is deleted, then a new row stamped with the current time is inserted.
     */
    private void saveHistory(String searchName, String remark) {
        SearchHistory history = new SearchHistory(null, searchName, "search_history", remark, System.currentTimeMillis());
        @SuppressWarnings("unchecked")
        List<SearchHistory> list = (List<SearchHistory>) historyLayout.getTag();
        Iterator<SearchHistory> iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchHistory next = iterator.next();
            if (next.getSearch().equals(searchName)) {
                GreenDao.getSession().getSearchHistoryDao().delete(next);
                break;
            }
        }
        GreenDao.getSession().getSearchHistoryDao().insert(history);
        // The re-query is newest first, so trimming drops the oldest rows; with 12 rows, indexes
        // 10 and 11 are deleted and 10 rows are kept.
        List<SearchHistory> rubbishList = GreenDao.getSession().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Type.eq("search_history")).orderDesc(SearchHistoryDao.Properties.Time).list();
        // trim the stored history, entries after index 9 are deleted
        if (rubbishList.size() > 9) {
            for (int i = 9; i < rubbishList.size(); i++) {
                if (i > 9) {
                    GreenDao.getSession().getSearchHistoryDao().delete(rubbishList.get(i));
                }
            }
        }
        // Rebuilds the chips and refreshes the tag list from the table.
        showHistory();
    }

    /**
     * The hot words are built in memory only and never inserted. Each holder carries remark
     * "product", so a click always opens a product search whatever the selector shows.
     */
    private void initHotLayout() {
        List<String> hot = new ArrayList<>();
        hot.add("卫衣");
        hot.add("棉衣");
        hot.add("女装");
        hot.add("羽绒服");
        hot.add("打底裤");
        hot.add("裤子");
        hot.add("童装");
        hot.add("路由器");
        hot.add("数码");
        hot.add("办公设备");
        hot.add("香水");
        hot.add("单肩包");
        hot.add("饰品");
        hot.add("太阳镜");
        int index = 0;
        for (final String searchName : hot) {
            final SearchHistory history = new SearchHistory(null, searchName, "search_history", "product", System.currentTimeMillis());
            View view = LayoutInflater.from(activity).inflate(R.layout.item_search, null);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText(history.getSearch());
            // highlighted hot words
            if (index == 0 || index == 1 || index == 5 || index == 6 || index == 7 || index == 10 || index == 11) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.color_ff0036));
            }
            hotLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = history.getRemark();
                    if (TextUtils.isEmpty(type)) {
                        openSearch(selectText.getText().toString(), history.getSearch());
                    } else {
                        openSearch(type, history.getSearch());
                    }
                }
            });
            index++;
        }
    }

    /**
     * Loads every "search_history" row newest first, replaces all chips and stores the list as the
     * tag for saveHistory and clearHistory.
     */
    private void showHistory() {
        List<SearchHistory> list = GreenDao.getSession().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Type.eq("search_history")).orderDesc(SearchHistoryDao.Properties.Time).list();
        historyLayout.setTag(list);
        historyLayout.removeAllViews();
        for (final SearchHistory history : list) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_search, null);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText(history.getSearch());
            historyLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = history.getRemark();
                    // A row with an empty remark falls back to the label currently shown in the
                    // selector.
                    if (TextUtils.isEmpty(type)) {
                        openSearch(selectText.getText().toString(), history.getSearch());
                    } else {
                        openSearch(type, history.getSearch());
                    }
                }
            });
        }
    }

    /**
     * Does nothing when the cached list is empty. deleteAll removes every row of the
     * SearchHistoryDao table, not only those typed "search_history".
     */
    private void clearHistory() {
        if (((List) historyLayout.getTag()).size() > 0) {
            GreenDao.getSession().getSearchHistoryDao().deleteAll();
            historyLayout.removeAllViews();
        }
    }


    /**
     * rubbish is not in the annotation; its taps reach this method because onInitView sets the
     * fragment itself as that view's listener.
     */
    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.select, R.id.cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                activity.finish();
                break;
            case R.id.select:
                // The option list is rebuilt on every tap; the item click below reads titles from
                // this same list by position.
                final List<OptionItem> types = new ArrayList<>();
                types.add(new OptionItem("宝贝", R.mipmap.icon_goods));
                types.add(new OptionItem("店铺", R.mipmap.icon_store));
                types.add(new OptionItem("用户", R.mipmap.icon_live_hui));
                // The popup opens below the selector, offset by 20dp converted to pixels.
                popupManager.showAt(selectText, R.layout.popup_search_type_selection, PopupDirection.Down, DensityUtil.dp2px(activity, 20.0F), 0);
                popupManager.getPopup().setBackgroundColor(ContextCompat.getColor(activity, R.color.color_555555));
                popupManager.getPopup().setBackgroundAlpha(220);
                RecyclerView recyclerView = (RecyclerView) popupManager.findViewInPopup(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                SearchTypeAdapter searchTypeAdapter = new SearchTypeAdapter(types);
                recyclerView.setAdapter(searchTypeAdapter);
                searchTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking an option changes only the label and the hint; openSearch
                        // resolves the type from the label later.
                        selectText.setText(types.get(position).getTitle());
                        if ("宝贝".equals(types.get(position).getTitle())) {
                            editText.setHint("请输入宝贝名称");
                        } else if ("店铺".equals(types.get(position).getTitle())) {
                            editText.setHint("请输入店铺名称");
                        } else if ("用户".equals(types.get(position).getTitle())) {
                            editText.setHint("请输入用户ID或昵称");
                        }
                        popupManager.getPopup().dismiss();
                    }
                });
                break;
            case R.id.rubbish:
                clearHistory();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        editText.setHint("请输入搜索内容");
        selectText.setText(searchType);
        popupManager = new PopupViewHelper();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Fires on the keyboard's search or done action, or on an Enter press, counting
                // ACTION_DOWN only so the key release does not search a second time.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN))) {
                    // Blank text is ignored, but the event is still reported as handled by the
                    // true return.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        openSearch(selectText.getText().toString(), editText.getText().toString());
                    }
                }
                return true;
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onInitView() {
        super.onInitView();
        if (getArguments() != null) {
            // searchType becomes null when the bundle lacks this key.
            searchType = getArguments().getString("mSearchType");
        }
        activity.hideTitleBar();
        hotLayout = (FlowLayout) findViewById(R.id.hot_layout);
        historyLayout = (FlowLayout) findViewById(R.id.history_layout);
        // Registering the fragment as the listener routes rubbish taps into onClick.
        findViewById(R.id.rubbish).setOnClickListener(this);
        initHotLayout();
        // Fills historyLayout's tag, which saveHistory and clearHistory need.
        showHistory();
    }
}
