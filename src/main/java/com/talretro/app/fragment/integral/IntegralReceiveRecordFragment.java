/*
 * Lists the user's point records twenty at a time, under a header that shows the two point totals
 * passed in the arguments. A refresh resets pageNum to 1 and a load-more raises it, and both send
 * a request whose reply arrives in onResult. A reply for page 1 replaces the list, and other pages
 * append to it. After each reply, whether it succeeds or fails, the header's empty hint follows
 * the adapter's row count, and the header's go-use button closes the host activity.
 */
package com.talretro.app.fragment.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.IntegralReceiveAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetIntegralRecordsReq;
import com.work.api.open.model.GetIntegralRecordsResp;
import com.work.api.open.model.client.OpenIntegralRecord;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 积分兑礼 -> 领取记录
 */

public class IntegralReceiveRecordFragment extends BaseFragment {

    private IntegralReceiveAdapter adapter;
    private int pageNum = 1;

    private TextView maxIntegralView;
    private TextView canUseIntegralView;
    private View headerEmptyView;

    private void requestRecords(int pageNum) {
        GetIntegralRecordsReq req = new GetIntegralRecordsReq();
        req.setPageNum(pageNum);
        req.setPageSize(20);
        // The page number goes along as an extra argument, and showRecords reads it back as
        // position parameter 0 to learn which page the reply is for.
        OpenApi.getInstance().fetchIntegralRecords(req, this, pageNum);
    }

    private void showRecords(GetIntegralRecordsResp response) {
        List<OpenIntegralRecord> records = response.getList();
        int key = ((Integer) response.getPositionParams(0)).intValue();
        if (key == 1) {
            adapter.clearData();
        }
        if (records != null) {
            adapter.addData(records);
        }
        // Any non-empty page keeps paging open, even one shorter than 20 rows; only an empty or
        // null list stops it.
        setHasMoreData(records != null && records.size() > 0);
    }

    /**
     * 从第一页重新加载
     */
    private void refreshRecords() {
        pageNum = 1;
        requestRecords(pageNum);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNum goes up before the response arrives and is rolled back if the request fails.
        pageNum++;
        requestRecords(pageNum);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        refreshRecords();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        loadMore();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gotoUse:{//点击去使用积分按钮
                activity.finish();
                break;
            }
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The header views exist only after onInitView has inflated them, so this relies on
            // onInitView running first. A missing key shows "0".
            maxIntegralView.setText(bundle.getString("maxIntegral","0"));
            canUseIntegralView.setText(bundle.getString("canUseIntegral","0"));
        }
        showProgressLoading();
        refreshRecords();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("积分明细");
        RecyclerView listView = getRecyclerView();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new IntegralReceiveAdapter(null);
        // Inflating with the list as parent but attachToRoot false gives the header the list's
        // layout params without adding it to the list directly.
        View headView = LayoutInflater.from(activity).inflate(R.layout.layout_integral_receive_top, listView, false);
        maxIntegralView = (TextView)headView.findViewById(R.id.maxIntegral);
        canUseIntegralView = (TextView)headView.findViewById(R.id.canUseIntegral);
        TextView gotoUse = (TextView)headView.findViewById(R.id.gotoUse);
        gotoUse.setOnClickListener(this);
        adapter.addHeaderView(headView);
        headerEmptyView= headView.findViewById(R.id.emptyView);

        listView.setAdapter(adapter);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetIntegralRecordsResp) {
                showRecords((GetIntegralRecordsResp) response);
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            // Undoes the early increment from loadMore. A failed load of page 3 sets pageNum back
            // to 2, so the next load-more asks for page 3 again, and a failed refresh leaves
            // pageNum at 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }
        // The empty hint lives inside the header and is toggled by the adapter's data count after
        // every reply, whether it succeeded or failed.
        if(adapter.getData().size() == 0){
            headerEmptyView.setVisibility(View.VISIBLE);
        }else {
            headerEmptyView.setVisibility(View.GONE);
        }
    }
}
