/*
 * Shows a bottom dialog where the user picks one gift from pages of eight and sends it to a target
 * user in a live room. The constructor fills the gift list from a cached JSON dictionary, keeping
 * entries with status 1. If that yields nothing, it asks the presenter for the list; the presenter
 * also receives this dialog as its callback. onCreateView binds the views and calls buildPages,
 * which splits the gifts into four-column GridViews inside a ViewPager with indicator dots. A
 * single checkedIndex, counted across all pages, records the choice, and the send button checks
 * the user's balance against the gift price before calling the presenter. setUiBeforShow requests
 * the balance, and onResponse shows it and tells an optional listener about balance changes.
 */
package com.talretro.app.dialog;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.recharge.AccountMoneyActivity;
import com.talretro.app.adapter.GridPagerAdapter;
import com.talretro.app.adapter.VoteGifAdapter;
import com.talretro.app.callback.GiftListCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.live.VideoFragment;
import com.talretro.app.model.Gift;
import com.talretro.app.presenter.GiftPresenter;
import com.talretro.app.widget.IndicatorView;
import com.http.network.parser.JsonParser;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.client.live.OpenDictionary;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.util.DensityUtil;
import com.work.util.CacheUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:    礼物列表
 */
public class VoteGiftDialog extends BottomBaseDialog implements GiftListCallback {

    /**
     * Replaced with a new adapter each time buildPages runs.
     */
    GridPagerAdapter pagerAdapter;
    @BindView(R.id.dialog_gif_balance)
    TextView dialogGifBalance;
    @BindView(R.id.dialog_gif_send)
    TextView dialogGifSend;
    @BindView(R.id.dialog_gif_fullWorth)
    TextView dialogGifFullWorth;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.dialog_gif_group)
    IndicatorView dialogGifGroup;
    @BindView(R.id.dialog_gif_pager)
    ViewPager dialogGifPager;

    /**
     * Holds -1 when nothing is checked; otherwise it is an index into gifts, equal to page times 8
     * plus position in the grid.
     */
    private int checkedIndex = -1;//选择的道具位置
    /**
     * Field initializers run before the constructor body, so this list is empty when the
     * constructor checks it.
     */
    private List<Gift> gifts = new ArrayList<>();

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.votedialog_gift, null);
        ButterKnife.bind(this, inflate);
        dimEnabled(false);
        buildPages();
        return inflate;
    }

    GiftPresenter presenter;
    BaseFragment fragment;
    String roomId;
    String targetUserId;
    String liveId;
    String nickName;
    String photo;
    User user;

    public VoteGiftDialog(BaseFragment fragment, String roomId, String targetUserId, String liveId) {
        super(fragment.getContext());
        presenter = new GiftPresenter(fragment, this);
        this.fragment = fragment;
        this.roomId = roomId;
        this.liveId = liveId;
        user = fragment.getUser();
        this.targetUserId = targetUserId;
        // nickName and photo stay null when the fragment has no user.
        if (user != null) {
            nickName = user.getNickName();
            photo = user.getPhoto();
        }
        // Cached gifts are parsed from the string stored under "votegift".
        if (gifts == null || gifts.size() == 0) {
            String gift = CacheUtil.getString("votegift");
            if (!TextUtils.isEmpty(gift)) {
                try {
                    List<OpenDictionary> list = JsonParser.getInstance()
                            .fromJson(gift, GetDictionaryItemResp.class).getDictionaries();
                    if (list != null) {
                        for (OpenDictionary openDictionary : list) {
                            // Only dictionary entries whose status is 1 become gifts.
                            if (openDictionary.getStatus() == 1) {
                                try {
                                    Gift parserToGift = JsonParser.getInstance().fromJson(openDictionary.getDicValue(), Gift.class);
                                    gifts.add(parserToGift);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (gifts == null || gifts.size() == 0) {
            // Runs only when the cache gave no usable gifts.
            presenter.getGiftList("system_livegift_type_id_tp");
        }
    }

    private BalanceListener balanceListener;

    public void setBalanceListener(BalanceListener balanceListener) {
        this.balanceListener = balanceListener;
    }

    public interface BalanceListener {
        void onBalanceChanged();
    }

    /**
     * Both the fragment's user and the bound balance view must exist, so a response that arrives
     * before onCreateView updates nothing. The amount shown comes from the fragment's user, not
     * from the response.
     */
    @Override
    public void onResponse(ResponseWork responseWork) {
        User user = fragment.getUser();
        if (user != null && dialogGifBalance != null) {
            dialogGifBalance.setText("" + user.getPetalAmount());
            if (balanceListener != null) {
                // A balance query response only refreshes the text; any other response also fires
                // onBalanceChanged.
                if (!(responseWork instanceof GetCashAccountResp)) {
                    balanceListener.onBalanceChanged();
                }
            }
        }
    }

    /**
     * Pixel sizes are computed in buildPages and then read by createPage, so buildPages must set
     * them before creating any page.
     */
    private int screenWidth;
    private int cellWidth;
    private int gridHeight;
    private int spacing;
    /**
     * Set by buildPages whenever gifts is non-null, even an empty list, so it records that the
     * pager has been built at least once.
     */
    private boolean giftsLoaded;

    @Override
    public void onGiftsLoaded(List<Gift> list) {
        // If the pages are not built yet, onCreateView will build them from this list later;
        // otherwise they are rebuilt now.
        this.gifts = list;
        if (giftsLoaded) {
            buildPages();
        }
    }

    @Override
    public void setUiBeforShow() {
        // Runs before each showing, so the balance is fetched again every time.
        presenter.getBalance(targetUserId);
    }

    public void buildPages() {
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        spacing = DensityUtil.dp2px(getContext(), 5);
        // Four cells with five gaps: a 1080 px screen with a 15 px spacing gives (1080 - 75) / 4 =
        // 251 px per cell.
        cellWidth = (screenWidth - spacing * 5) / 4;
        // Two rows of cells, three gaps and 30 dp of extra room; with the numbers above and 30 dp
        // = 90 px, that is 502 + 45 + 90 = 637 px.
        gridHeight = cellWidth * 2 + spacing * 3 + DensityUtil.dp2px(mContext, 30);
        if (gifts != null) {
            giftsLoaded = true;
            int pageIndex = 0;
            List<GridView> gridViews = new ArrayList<>();
            List<Gift> gridList = new ArrayList<>();
            for (Gift gift : gifts) {
                gridList.add(gift);
                // Each full group of eight becomes a page; 19 gifts give pages of 8, 8 and 3, so
                // three dots.
                if (gridList.size() == 8) {
                    GridView gridView = createPage(gridList, pageIndex);
                    gridList = new ArrayList<>();
                    gridViews.add(gridView);
                    pageIndex++;
                }
            }
            // Adds the last, partly filled page; an empty gift list produces no pages and zero
            // dots.
            if (gridList.size() > 0) {
                gridViews.add(createPage(gridList, pageIndex));
            }

            dialogGifGroup.setDotCount(gridViews.size());
            pagerAdapter = new GridPagerAdapter(gridViews);
            dialogGifPager.setAdapter(pagerAdapter);
            // Removes the listener from a previous build so that rebuilding does not stack
            // listeners.
            dialogGifPager.clearOnPageChangeListeners();
            dialogGifPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Starts at 0 to match the pager's first page; it holds the previous page so that
                // dot's state can be cleared.
                int lastPosition = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    dialogGifGroup.selectDot(lastPosition, position);
                    lastPosition = position;
                    if (gridViews.size() > position) {
                        // Refreshing the page when it is selected makes a check change made on
                        // another page show up here.
                        VoteGifAdapter adapter = (VoteGifAdapter) gridViews.get(position).getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gridHeight);
            dialogGifPager.setLayoutParams(params);

            User user = fragment.getUser();
            if (user != null) {
                dialogGifBalance.setText(user.getPetalAmount() + "");
            }
        }
    }

    private GridView createPage(List<Gift> gridList, final int pageIndex) {

        GridView view = new GridView(getContext());
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        view.setSelector(android.R.color.transparent);
        view.setNumColumns(4);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, gridHeight);
        view.setLayoutParams(params);
        final VoteGifAdapter adapter = new VoteGifAdapter(getContext(), gridList);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the grid position into the gifts index, for example page 1, position 3
                // gives 11.
                final int index = pageIndex * 8 + position;
                // Picking a different gift unchecks the previous one. Tapping the gift that is
                // already checked unchecks it and sets checkedIndex back to -1.
                if (checkedIndex != -1 && checkedIndex != index) {
                    gifts.get(checkedIndex).setCheck(false);
                }
                checkedIndex = index;
                if (gifts.get(index).isCheck()) {
                    gifts.get(index).setCheck(false);
                    checkedIndex = -1;
                } else {
                    gifts.get(index).setCheck(true);
                }
                // Only this page's grid is redrawn; other pages redraw when onPageSelected selects
                // them.
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @OnClick({R.id.dialog_gif_send, R.id.dialog_gif_fullWorth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_gif_send:
                // The && means promptLogin is only called when a gift is selected, and sending
                // goes ahead only when it returns true.
                if (checkedIndex != -1 && fragment.promptLogin(BaseActivity.LoginTips.dialog)) {
                    Gift gift = gifts.get(checkedIndex);
                    // Without enough balance for the gift's price, a toast is shown and nothing is
                    // sent.
                    if (fragment.getUser().getPetalAmount() >= gift.getGiftPrice()) {
                        // The sender's role group, nickname and photo are read again from the
                        // fragment's current user, and the single gift id is sent as a one-element
                        // array.
                        presenter.sendGiftTp(roomId, targetUserId, fragment.getUser().getRolegroup(),
                                liveId, fragment.getUser().getNickName(), fragment.getUser().getPhoto(), new String[]{gift.getGiftId()},
                                gift.getGiftPrice());
                    } else {
                        ToastUtil.showText(getContext(), "花币不足，请充值！");
                    }
                }
                break;
            case R.id.dialog_gif_fullWorth:
                // Closes the dialog before opening the recharge screen with request code 0; a
                // VideoFragment host is also notified through onPageNavigated.
                dismiss();
                fragment.startActivityForResult(new Intent(fragment.getActivity(), AccountMoneyActivity.class), 0);
                if (fragment instanceof VideoFragment) {
                    ((VideoFragment) fragment).onPageNavigated();
                }
                break;
        }
    }
}
