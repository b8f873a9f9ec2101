/*
 * Confirms a submitted catering payment by showing the paid amount from the fragment arguments,
 * with a list of up to ten recommended stores below it. onInitValue fills in the amount, wires the
 * back button and the list, then sends one recommendation request; onResult adds the reply's
 * stores. There is no paging or refresh. The back button closes the hosting activity.
 */
package com.talretro.app.fragment.catering;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.CateringShopAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.StateButton;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SelectByRecommendStoreInfoListReq;
import com.work.api.open.model.SelectByRecommendStoreInfoListResp;
import com.work.util.ToastUtil;

public class CateringPaySuccessFragment extends BaseFragment {
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.backToMain)
    StateButton backToMain;
    @BindView(R.id.guessLike)
    RecyclerView guessLike;
    @BindView(R.id.activity_login)
    NestedScrollView activityLogin;
    /**
     * Filled only from the first page of recommendations; rows are appended and never cleared.
     */
    CateringShopAdapter recommendAdapter;

    private void requestRecommendedStores() {
        SelectByRecommendStoreInfoListReq req = new SelectByRecommendStoreInfoListReq();
        req.setPageNum(1);
        req.setPageSize(10);
        StoreProductApi.getInstance().selectByRecommendStoreInfoList(req, this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backToMain:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_catering_pay_success;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setToolBarTitle("提交成功");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing realPayMoney reads as 0.0. The double is joined to the unit by string
            // concatenation, so 12.5 shows as "12.5元" and 10 shows as "10.0元".
            double realPayMoney = bundle.getDouble("realPayMoney");
            totalPrice.setText(realPayMoney + "元");
        }
        // The listener is set in code, so taps reach this fragment's onClick override.
        backToMain.setOnClickListener(this);
        recommendAdapter = new CateringShopAdapter(null);
        guessLike.setLayoutManager(new LinearLayoutManager(getContext()));
        guessLike.setAdapter(recommendAdapter);
        requestRecommendedStores();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SelectByRecommendStoreInfoListResp) {
                SelectByRecommendStoreInfoListResp data = (SelectByRecommendStoreInfoListResp) response;
                // Stores are appended to whatever the adapter already holds; a failed request
                // shows the message and leaves the list as it is.
                recommendAdapter.addData(data.getStores());
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
        }
    }
}
