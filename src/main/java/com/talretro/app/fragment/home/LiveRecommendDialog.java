/*
 * Shows a title-less dialog with a four-column grid of text tabs. When a tab is tapped, it reports
 * that tab to a SelectCallback and then closes. The list passed in is kept for lookups on click,
 * while the grid adapter works on its own copy. The whole view is built once, in the constructor.
 */
package com.talretro.app.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.widget.GridItemDecoration;
import com.work.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendDialog extends Dialog {
    private List<String> items;
    private SelectCallback selectListener;
    public void setSelectListener(SelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * requestWindowFeature must run before any content is set, which is why it comes before
     * initView. The list must be non-null, because initView reads its size right away.
     */
    public LiveRecommendDialog(Context context,List<String> list) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        items = list;
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_recommend,null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dpToPx(getContext(),10),getContext().getResources().getColor(R.color.white)));
        // The adapter gets a separate list, so later changes to the caller's list do not change
        // the grid. Clicks still read the label from the caller's list by position.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++){
            list.add(items.get(i));
        }
        final MoreTabAdapter tabAdapter = new MoreTabAdapter(list);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, taps do nothing and the dialog stays open. The listener is
                // read at tap time, so it can be set after construction.
                if (selectListener != null){
                    selectListener.onSelect(items.get(position),position);
                    tabAdapter.setSelectedPosition(position);
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(tabAdapter);

        setContentView(contentView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is applied after setContentView so the window spans the full width and is only as
        // tall as the grid.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


    }
}
