/*
 * Shows a paged list of top lines, 20 per page. requestTopLines sends the current pageNum;
 * pull-down resets it to 1 and pull-up raises it first. onResult clears the list on page 1,
 * appends otherwise, and rolls pageNum back when a later page fails. Tapping a row that has a
 * target URL opens it in WebViewFragment with share data built from that row. The first load
 * starts in onInitView through triggerRefresh, once the adapter is set.
 */
package com.talretro.app.fragment.headLine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.widget.DividerItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.ShareParamResp;
import com.work.api.open.model.TopLineReq;
import com.work.api.open.model.TopLineResp;
import com.work.api.open.model.client.OpenLine;
import com.work.util.DensityUtil;

public class HeadLineListFragment extends BaseFragment{
    private RecyclerView recyclerView;
    private HeadLineAdapter adapter;

    private int pageNum=1;
    private int pageSize=20;

    /**
     * Reads pageNum when it sends, so callers must set the page before calling.
     */
    private void requestTopLines(){
        TopLineReq req=new TopLineReq();
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        OpenApi.getInstance().fetchTopLine(req,this);
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownRefresh(pullToRefreshBase);
        pageNum=1;
        requestTopLines();
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpLoadMore(pullToRefreshBase);
        // Raised before the request, e.g. from 1 to 2, and rolled back in onResult if that page
        // fails.
        pageNum++;
        requestTopLines();
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public View onCustomContentView() {
        return createContentView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView=getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // One dp of transparent divider spaces the rows apart without a visible line.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL,DensityUtil.dpToPx(getContext(),1.0F), getContext().getResources().getColor(R.color.transparent)));
        adapter=new HeadLineAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenLine line= (OpenLine) adapter.getData().get(position);
                // A row with an empty target URL ignores the tap. Otherwise the URL goes in under
                // "url", and also under "shareParam" as the landing page of a ShareParamResp with
                // the row's title, content and top image.
                if(!TextUtils.isEmpty(line.getTarUrl())) {
                    Bundle args=new Bundle();
                    args.putString("url",line.getTarUrl());
                    ShareParamResp shareParam=new ShareParamResp();
                    shareParam.setLandingPage(line.getTarUrl());
                    shareParam.setTitle(line.getTitle());
                    shareParam.setContent(line.getContent());
                    shareParam.setImgUrl(line.getTopImage());
                    args.putParcelable("shareParam",shareParam);
                    openPage(WebViewFragment.class,args);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);

        // Runs last, so the first reply finds the adapter and empty layout already in place.
        triggerRefresh();


    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if(response.isSuccess()) {
            // Every successful reply is cast to TopLineResp, since fetchTopLine is the only
            // request this fragment sends.
            TopLineResp res = (TopLineResp) response;
            // clearData() runs before addData() only when the first page is loaded; later pages
            // are appended.
            if(pageNum==1) {
                adapter.clearData();
            }
            adapter.addData(res.getLines());
        } else if(pageNum>1) {
            pageNum--; // the failed page is asked for again on the next load more
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.setPageName("商业头条");
    }
}
