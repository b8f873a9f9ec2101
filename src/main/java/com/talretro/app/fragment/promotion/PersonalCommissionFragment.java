/*
 * Shows the commission records for one user, given by "userId" in the arguments, with a total
 * passed in as "totalAmount". onCreate reads both. onInitValue shows the total, sets up a list
 * with dividers and sends one SpreadDetailListReq for that user. onResult fills the adapter with
 * the returned rows, and back closes the hosting activity.
 */
package com.talretro.app.fragment.promotion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.PersonalCommissionAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.DividerItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SpreadDetailListReq;
import com.work.api.open.model.SpreadDetailListResp;

public class PersonalCommissionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_price)
    TextView allPrice;

    private PersonalCommissionAdapter adapter;
    /**
     * Stays null when there are no arguments or no "userId" key.
     */
    private String userId;
    /**
     * Defaults to 0 when the key is missing.
     */
    private double totalAmount;

    /**
     * pageNum never changes here, so each response replaces the list; one request asks for up to
     * 200 rows.
     */
    private int pageNum = 1, pageSize = 200;

    public void requestCommissionDetails() {
        SpreadDetailListReq req = new SpreadDetailListReq();
        // Sets a user filter, which the request in CommissionDetailsFragment does not.
        req.setUserId(userId);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setToken(getToken3());
        OpenApi.getInstance().fetchSpreadDetailList(req, this);
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Closes the hosting activity instead of going back within it.
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            totalAmount = getArguments().getDouble("totalAmount", 0);
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_personal_commission;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        // Concatenation gives a String for setText, and a double keeps its decimal part: 12.5
        // shows as "12.5" and the default 0 as "0.0".
        allPrice.setText(totalAmount+"");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PersonalCommissionAdapter();
        recyclerView.setBackgroundResource(R.color.white);
        // Draws a divider between the vertical rows in the divider_line colour, with size argument
        // 1.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divider_line)));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_data);

        // Sent after the adapter is bound, since onResult adds to it.
        requestCommissionDetails();

    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        // Failures and other response types are ignored, so the list keeps whatever it showed
        // before.
        if (response.isSuccess()) {
            if (response instanceof SpreadDetailListResp) {
                // the first page replaces whatever was shown before
                if (pageNum == 1){
                    adapter.clearData();
                }

                SpreadDetailListResp spreadDetailListResp = (SpreadDetailListResp) response;
                adapter.addData(spreadDetailListResp.getSpreads());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the title bar that PromotionFragment shows in its own onResume.
        activity.hideTitleBar();
    }
}
