/*
 * Shows one reservation that arrives as a Serializable argument: store logo and name, time, head
 * count, name with title, phone and remark. For a reservation of resType 1 it also shows a menu
 * list and requests the meal detail, and onResult appends the returned products to the menu
 * adapter. Tapping the store area opens CateringStoreFragment with that reservation's store id.
 * With no reservation argument the views keep their layout content and taps on the store area do
 * nothing.
 */
package com.talretro.app.fragment.catering.orderService;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.catering.CateringStoreFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.EservationMealDetailReq;
import com.work.api.open.model.EservationMealDetailResp;
import com.work.api.open.model.client.OpenReservation;
import com.pelrono.ui.ImageLoader2;

public class ServiceOrderDetailFragment extends BaseFragment {
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read once from the arguments in onInitView; null when no reservation was passed.
     */
    private OpenReservation reservation;
    private ProductMenuAdapter menuAdapter;

    @Override
    @OnClick(R.id.store_layout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_layout:
                // The click is ignored when no reservation was passed in.
                if (reservation != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("storeId", reservation.getStoreId());
                    openPage(CateringStoreFragment.class, bundle);
                }
                break;
        }
    }


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_service_order_detail;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data; rows come only from the detail response.
        menuAdapter = new ProductMenuAdapter(null);
        recyclerView.setAdapter(menuAdapter);
        // The key matches the one ServiceOrderListFragment uses when it opens this page.
        if (getArguments() != null)
            reservation = (OpenReservation) getArguments().getSerializable("Serializable");
        if (reservation != null) {
            ImageLoader2.getInstance().load(image, reservation.getLogoUrl());
            title.setText(reservation.getStoreName());
            // Choice time and goto time are joined by a tab character.
            time.setText("时间：" + reservation.getChoiceTime() + "\t" + reservation.getGotoTime());
            if (reservation.getPrivateRoom() == 0)
                number.setText("人数：" + reservation.getPeopleNo() + "|大厅");
            else if (reservation.getPrivateRoom() == 1)
                number.setText("人数：" + reservation.getPeopleNo() + "|包间");
            // Sex 0 adds the title for a woman and 1 the title for a man; any other value sets no
            // name text.
            if (reservation.getSex() == 0)
                name.setText("姓名：" + reservation.getUserName() + "（女士）");
            else if (reservation.getSex() == 1)
                name.setText("姓名：" + reservation.getUserName() + "（先生）");
            phone.setText("电话：" + reservation.getUserPhone());
            // A null remark shows only the label, not the word null that string concatenation
            // would produce.
            remark.setText("备注：" + (reservation.getRemark() == null ? "" : reservation.getRemark()));
            // Type 1 shows the menu and requests its products; type 2 hides the menu and sends no
            // request.
            if (reservation.getResType() == 1) {
                menuLayout.setVisibility(View.VISIBLE);
                requestDetail(reservation.getId());
            } else if (reservation.getResType() == 2) {
                menuLayout.setVisibility(View.GONE);
            }
        }
    }

    private void requestDetail(String id) {
        EservationMealDetailReq req = new EservationMealDetailReq();
        req.setId(id);
        req.setToken(getToken3());
        // The fragment itself is passed as the callback, so the response arrives in onResult.
        StoreProductApi.getInstance().eservationMealDetail(req, this);
    }


    @Override
    public void onResult(RequestWork rq, ResponseWork rs) {
        super.onResult(rq, rs);
        // The detail request is the only one this class sends, so a successful response is cast
        // straight to EservationMealDetailResp.
        if (rs.isSuccess()) {
            EservationMealDetailResp resp = (EservationMealDetailResp) rs;
            menuAdapter.addData(resp.getList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this page as shown under the order detail name each time it resumes.
        PageTracker.setPageName("订单详情");
        PageTracker.onPageShown();
    }
}
