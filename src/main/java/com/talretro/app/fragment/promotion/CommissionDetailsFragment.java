/*
 * Shows a list of commission records with a total at the top. onCreate reads the total from the
 * arguments, and onInitValue displays it, sets up the list and sends one SpreadDetailListReq with
 * the fragment as listener. onResult fills the adapter when a SpreadDetailListResp arrives, and
 * the back button goes back through the root's back handling.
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
import com.talretro.app.adapter.CommissionAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SpreadDetailListReq;
import com.work.api.open.model.SpreadDetailListResp;

public class CommissionDetailsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_price)
    TextView allPrice;

    private CommissionAdapter adapter;
    /**
     * Total passed in under "spreadAmountTotal"; it stays 0 when there are no arguments or the key
     * is absent, which happens when PromotionFragment opens this screen before its home data has
     * loaded.
     */
    private int spreadAmountTotal;

    /**
     * pageNum is never changed in this class, so every response is treated as the first page and
     * replaces the list; each request asks for up to 100 rows.
     */
    private int pageNum = 1, pageSize = 100;

    public void requestCommissionDetails() {
        SpreadDetailListReq req = new SpreadDetailListReq();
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
                // Back goes through the root's back handling rather than finishing the activity,
                // unlike PersonalCommissionFragment.
                getRoot().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            spreadAmountTotal = getArguments().getInt("spreadAmountTotal", 0);
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_commission_details;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        // Appending "" makes a String, so setText(CharSequence) shows the number; passing the int
        // alone would pick setText(int) and treat it as a resource id. A total of 250 shows as
        // "250".
        allPrice.setText(spreadAmountTotal + "");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommissionAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_data);

        // Requested only after the adapter exists, because onResult writes into it.
        requestCommissionDetails();
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        // Failed responses and other response types leave the list as it was.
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
