/*
 * Hosts the comment list. onInitView takes the base class's RecyclerView and gives it a vertical
 * linear layout and a CommentAdapter, and onResume reports the page to pageTracker.
 */
package com.talretro.app.fragment.headLine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.fragment.BaseFragment;

public class CommentListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private CommentAdapter adapter;


    @Override
    public View onCustomContentView() {
        return createContentView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView=getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Null data leaves the adapter with no rows until data is added.
        adapter=new CommentAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.setPageName("评论");
        pageTracker.onPageShow();
    }
}
