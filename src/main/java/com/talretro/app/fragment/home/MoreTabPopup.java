/*
 * Shows a full-screen drop-down popup that lists tabs in a four-column grid. Tapping the
 * background dismisses it. Tapping a tab reports that tab's position through the SelectCallback
 * and then dismisses it. showAt moves the highlight and opens the popup below an anchor view. A
 * tap does not move the highlight; only the index passed to showAt does.
 */
package com.talretro.app.fragment.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.widget.GridItemDecoration;
import com.work.util.DensityUtil;

import java.util.List;

public class MoreTabPopup extends PopupWindow {

    private Context context;
    private List<String> tabs;
    /**
     * Created once in initView and kept, so that showAt can move the highlight on later calls.
     */
    MoreTabAdapter adapter;
    private SelectCallback selectListener;
    public MoreTabPopup(Context context, List<String> tabs){
        this.context = context;
        this.tabs = tabs;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }
    private void initView(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.popu_more_tab,null);
        // The content view fills the whole popup, so a tap outside the grid lands here and closes
        // it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissIfShowing();
            }
        });
        RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(context, DensityUtil.dpToPx(context,15),context.getResources().getColor(R.color.white)));
        adapter = new MoreTabAdapter(tabs);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectListener != null){
                    // Only the position carries information, because the item argument is always
                    // an empty string. The listener must look up the tab itself.
                    selectListener.onSelect("",position);
                    dismissIfShowing();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        setContentView(contentView);
    }

    public void setSelectListener(SelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Checks isShowing first, so both the background tap and the tab tap can call it without
     * calling dismiss on a closed popup.
     */
    public void dismissIfShowing(){
        if (isShowing()){
            dismiss();
        }
    }
    /**
     * The highlight is updated even when the popup is already open or show is false; for example,
     * showAt(anchor, 2, false) only moves the highlight to the third tab.
     */
    public void showAt(View parent, int selectIndex, boolean show){
        if (adapter != null){
            adapter.setSelectedPosition(selectIndex);
        }
        if (!isShowing() && show) {
            showAsDropDown(parent);
        }
    }
}
