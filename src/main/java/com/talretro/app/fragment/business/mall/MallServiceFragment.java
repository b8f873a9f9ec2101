/*
 * Shows a mall's profile for one map id, with a grid of its services. onInitView reads the map id,
 * sizes the header image, sets up the expand toggle and the three-column grid, and then requests
 * the data. onResult fills the header texts, image and grid, and keeps the reply for the distance
 * button. Tapping the phone offers to dial it, tapping distance offers Baidu Map or AMap
 * navigation to the mall's coordinates, and tapping a grid item opens MallServiceDetail with that
 * OpenServers record.
 */
package com.talretro.app.fragment.business.mall;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.GridItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetMapServerReq;
import com.work.api.open.model.GetMapServerResp;
import com.work.api.open.model.client.OpenServers;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import java.net.URISyntaxException;

public class MallServiceFragment extends BaseFragment implements ResponseListener {
    @BindView(R.id.drawable)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.moll_content)
    TextView content, mollContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tell_phone)
    TextView tellPhone;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.shop_name)
    TextView shopName;

    /**
     * The latest successful reply; it stays null until onResult runs, and the distance tap does
     * nothing while it is null.
     */
    private GetMapServerResp response;
    private OpenServersAdapter adapter;
    /**
     * Stays empty when no arguments are given, and is sent as it is in the request.
     */
    private String mapId = "";

    @Override
    @OnClick({R.id.tell_phone, R.id.distance})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distance:
                if (response != null) {
                    // The coordinates arrive as strings in the map detail and are parsed to
                    // doubles before the chooser is shown.
                    showMapChooser(Double.parseDouble(response.getMapDetail().getLatitude()),
                            Double.parseDouble(response.getMapDetail().getLongitude()));
                }
                break;
            case R.id.tell_phone: {
                ActionSheetDialog dialog = new ActionSheetDialog();
                // The number is read back from the text view that onResult filled, so it is
                // whatever mall phone the reply carried.
                dialog.setTitle(tellPhone.getText().toString().trim());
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
                        AppHelper.callPhone(getContext(), tellPhone.getText().toString().trim());
                    }
                }});
                break;
            }
        }
    }

    private void showMapChooser(final double latitude, final double longitude) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        // Item order matters: the click handler below treats position 0 as Baidu Map and position
        // 1 as AMap.
        dialog.setItems(new String[]{"百度地图", "高德地图"});
        activity.showSheet(dialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (AppHelper.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                            Intent intent = null;
                            try {
                                // The URI carries the current location from LocationHelper as the
                                // origin and the mall as the destination, in gcj02 coordinates
                                // with navigation mode, and its Intent part targets the Baidu Map
                                // package directly.
                                intent = Intent.parseUri("intent://map/direction?origin=name:从这里开始" +
                                        "|latlng:" + LocationHelper.getInstance(getContext()).getLatitude() + "," + LocationHelper.getInstance(getContext()).getLongitude() +
                                        "&destination=name:到这里结束" +
                                        "|latlng:" + latitude + "," + longitude +
                                        "&coord_type=gcj02&mode=navigation#Intent;" +
                                        "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                                activity.startActivity(intent);
                            } catch (URISyntaxException e) {
                                // A malformed URI is only logged, so the tap has no visible
                                // effect.
                                NetLog.log("intent" + e.getMessage());
                            }
                        } else {
                            // not installed: send the user to the store page
                            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri
                                    .parse("market://details?id=com.baidu.BaiduMap");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(it);
                        }
                        break;
                    case 1:
                        // Only the target point is set here; no origin is passed to AMap.
                        NaviPara para = new NaviPara();
                        para.setTargetPoint(new LatLng(latitude, longitude));
                        para.setNaviStyle(4);
                        try {
                            AMapUtils.openAMapNavi(para, getContext());
                        } catch (AMapException e) {
                            // An AMapException from openAMapNavi is answered with getLatestAMapApp
                            // rather than an error message.
                            AMapUtils.getLatestAMapApp(getContext());
                        }
                        break;
                }
            }
        });
    }

    // true when the text would need more than three lines
    private boolean isTextOverflowing(TextView text) {
        // Compares the text's single-line pixel width with three times the usable width. Example:
        // a width of 600 with 20 pixels of padding on each side gives 560 × 3 = 1680, so text
        // measuring 2000 pixels counts as overflowing and text measuring 1500 pixels does not.
        return (text.getPaint().measureText(text.getText().toString()) > (text.getWidth() - text.getPaddingRight() - text.getPaddingLeft()) * 3);
    }

    private void requestMapServers() {
        GetMapServerReq req = new GetMapServerReq();
        req.setMapId(mapId);
        StoreProductApi.getInstance().getMapServer(req, this);
    }

    @Override
    public final void onResult(RequestWork request, final ResponseWork result) {
        if (result.isSuccess()) {
            // Stored so the distance tap can read the mall's coordinates later.
            response = (GetMapServerResp) result;
            ImageLoader2.getInstance().load(simpleDraweeView, response.getMapDetail().getImgUrl());
            addressName.setText(response.getMapDetail().getDetailAddress());
            tellPhone.setText(response.getMapDetail().getMallPhone());
            time.setText(response.getMapDetail().getBusinessTime());
            content.setText(TextUtils.isEmpty(response.getMapDetail().getDetail()) ? "" : response.getMapDetail().getDetail());
            // The expand toggle appears only for text longer than three lines, measured against
            // content's current width.
            if (isTextOverflowing(content)) {
                mollContent.setVisibility(View.VISIBLE);
            } else {
                mollContent.setVisibility(View.GONE);
            }
            shopName.setText(response.getMapDetail().getMapName() + "简介");
            // Services are appended to the adapter, which onInitView creates before it sends the
            // request.
            adapter.addData(response.getServers());
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_mall_service;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
        }
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        if (layoutParams == null) {
            // The header height is 30% of the screen width: 324 pixels on a screen 1080 pixels
            // wide. New params are made only when the view has none.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(getContext()) * 0.3));
        } else {
            layoutParams.height = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.3);
        }
        simpleDraweeView.setLayoutParams(layoutParams);

        // The selected state records whether the description is expanded; it starts collapsed, and
        // the toggle stays hidden until onResult decides the text is long enough.
        mollContent.setVisibility(View.GONE);
        mollContent.setSelected(false);
        // toggles the description between three lines and its full length
        mollContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mollContent.isSelected()) {
                    mollContent.setSelected(false);
                    mollContent.setText("展开");
                    mollContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_down, 0);
                    content.setMaxLines(3);
                } else {
                    mollContent.setSelected(true);
                    mollContent.setText("关闭");
                    mollContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_up, 0);
                    // Expanding raises the limit to 100 lines, and collapsing returns it to 3.
                    content.setMaxLines(100);
                }

            }
        });
        adapter = new OpenServersAdapter(R.layout.item_mall_service);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The record goes in under the key "OpenServers", which MallServiceDetail reads
                // back in onInitView.
                bundle.putSerializable("OpenServers", (OpenServers) adapter.getData().get(position));
                openPage(MallServiceDetail.class, bundle);
            }
        });
        // Three columns, with GridItemDecoration given 5dp converted to pixels and the white
        // color.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dpToPx(getContext(), 5f), getContext().getResources().getColor(R.color.white)));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
        // Sent last, after the adapter exists, because onResult adds the servers to it.
        requestMapServers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same tracking label as MallServiceDetail.
        activity.trackPage("商城服务");
    }
}
