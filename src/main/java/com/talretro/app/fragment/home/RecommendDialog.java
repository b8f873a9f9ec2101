/*
 * Shows a titleless dialog with a horizontal list of three fixed choices and reports the tapped
 * choice to a SelectCallback before closing itself. The caller registers the callback with
 * setListener and opens the dialog with showMode, which first turns a mode name into the
 * highlighted choice in RecommendAdapter.
 */
package com.talretro.app.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐弹框列表
 */

public class RecommendDialog extends Dialog{

    private SelectCallback listener;
    private RecommendAdapter adapter;
    protected RecommendDialog(Context context) {
        super(context);
        // Must come before setContentView in initView, because Android refuses a window feature
        // request once content has been added; the constructor keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }
    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        final List<String> titles = new ArrayList<>();
        titles.add("大图");
        titles.add("小图");
        titles.add("更多");
        adapter = new RecommendAdapter(titles);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {
                // With no listener registered the tap still closes the dialog; the second argument
                // passed to onSelect is always 0 here.
                if (listener != null){
                    listener.onSelect(titles.get(position),0);
                }
                dismissIfShowing();
            }
        });
        recyclerView.setAdapter(adapter);
        this.setContentView(view);
    }

    public void setListener(SelectCallback listener) {
        this.listener = listener;
    }
    public void showMode(String mode){
        if (adapter != null ){
            // A mode other than these two leaves the previous highlight in place, for example the
            // default "大图" on the first show.
            if ("大图模式".equals(mode)){
                adapter.setSelectedCategory("大图");
            }else if ("小图模式".equals(mode)){
                adapter.setSelectedCategory("小图");
            }
        }
        show();
    }
    
    public void dismissIfShowing(){
        if (isShowing()){
            dismiss();
        }
    }
}
