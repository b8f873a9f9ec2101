/*
 * Shows one mall service passed in the fragment arguments: its detail text, phone, position and
 * image. The OpenServers record arrives under the key "OpenServers", which is the key
 * MallServiceFragment uses when it opens this page. Tapping the phone number opens an action sheet
 * that offers to dial it. Each visit is reported through activity.trackPage.
 */
package com.talretro.app.fragment.business.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenServers;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

public class MallServiceDetail extends BaseFragment {

    @BindView(R.id.simple_drawee_view)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.position)
    TextView position;

    /**
     * Starts as an empty record, so the view code has an object to read when the fragment opens
     * without arguments.
     */
    private OpenServers server = new OpenServers();

    @Override
    @OnClick(R.id.phone)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone: {
                ActionSheetDialog dialog = new ActionSheetDialog();
                // The sheet title shows the number that the second button dials.
                dialog.setTitle(server.getPhone());
                // first button cancels, second one dials the number
                showDialog(dialog).btnTextColor(new int[]{Color.GRAY, Color.RED}).setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                        // The sheet is dismissed before AppHelper.callPhone is invoked with the
                        // same number.
                        AppHelper.callPhone(getContext(), server.getPhone());
                    }
                }});
                break;
            }
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_mall_service_detail;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        if (getArguments() != null) {
            server = (OpenServers) getArguments().getSerializable("OpenServers");
        }
        content.setText("" + server.getItemDetail());
        phone.setText("" + server.getPhone());
        position.setText("" + server.getPosition());
        ImageLoader2.getInstance().load(simpleDraweeView, server.getImgUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the same page label as MallServiceFragment, so the list page and this detail
        // page are tracked under one name.
        activity.trackPage("商城服务");
    }
}
