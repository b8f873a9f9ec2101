/*
 * Shows one player's photo, name, code and picture strip, loaded using the userCode, stageStatus
 * and token read from the fragment arguments. The confirm button sends one of two requests
 * depending on the type argument. All three requests pass this fragment as the callback, and
 * onResult tells the replies apart by response class. A successful save is posted on EventBus
 * before the page closes.
 */
package com.talretro.app.fragment.cjzx;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.PlayerInfoAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.homepage.BigPicFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.live.AnchorPlayReq;
import com.work.api.open.model.live.AnchorPlayResp;
import com.work.api.open.model.live.FireMatchRecordUserReq;
import com.work.api.open.model.live.FireMatchRecordUserResp;
import com.work.api.open.model.live.SaveMatchRecordReq;
import com.work.api.open.model.live.SaveMatchRecordResp;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddPlayerFragment extends BaseFragment {


    @BindView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rv_my_photo)
    RecyclerView rvMyPhoto;
    private String userCode;
    private int type;
    private int stageStatus;
    private String token;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_addplayer;
    }


    /**
     * 展示选手信息
     *
     * @param player
     */
    private void showPlayerInfo(final FireMatchRecordUserResp player) {

        ImageLoader2.getInstance().load(sdvHead, player.getPhoto(), true);
        tvName.setText(player.getRealName());
        tvNumber.setText(player.getUserCode());

        // The comma-separated picture URLs become covers. Example: "a,b" gives two covers, and an
        // empty string still gives one cover because split returns one empty element.
        final String[] photo = player.getPicurl().split(",");
        final ArrayList<OpenCover> covers = new ArrayList<>();
        for (String url : photo) {
            OpenCover cover = new OpenCover();
            cover.setCoverUrl(url);
            covers.add(cover);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMyPhoto.setLayoutManager(layoutManager);

        PlayerInfoAdapter adapter = new PlayerInfoAdapter(covers);
        rvMyPhoto.setAdapter(adapter);

        //选手详情大图
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The whole cover list and the tapped position are passed on, so the big-picture
                // page opens at that picture.
                Bundle bundle = new Bundle();
                bundle.putSerializable("image", covers);
                bundle.putInt("currentItem", position);
                bundle.putString("isOther","isOther");
                openPage(BigPicFragment.class, bundle);

            }
        });

    }

    private void requestPlayerInfo() {

        showProgressLoading();

        FireMatchRecordUserReq req = new FireMatchRecordUserReq();
        req.setToken(token);
        req.setUserCode(userCode);
        req.setStageStatus(stageStatus);

        // The response arrives in onResult as a FireMatchRecordUserResp and is passed to
        // showPlayerInfo.
        LiveApi.getInstance().sendFireMatchRecordUser(req, this);


    }


    /**
     * Confirms the player for any type other than 1. The reply is handled in onResult as an
     * AnchorPlayResp.
     */
    private void submitAnchorPlay() {

        showProgressLoading();

        AnchorPlayReq req = new AnchorPlayReq();
        req.setToken(token);
        req.setStageStatus(stageStatus);
        req.setUserCode(userCode);

        LiveApi.getInstance().sendAnchorPlay(req, this);

    }

    /**
     * 确认上场
     */
    private void saveMatchRecord() {

        SaveMatchRecordReq req = new SaveMatchRecordReq();
        req.setToken(token);
        req.setUserCode(userCode);
        req.setStageStatus(stageStatus);

        LiveApi.getInstance().sendSaveMatchRecord(req, this);

    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        activity.hideTitleBar();

        // Without arguments, no fields are set and no player request is sent.
        if (getArguments() != null) {
            userCode = getArguments().getString("result");
            type = getArguments().getInt("type");
            stageStatus = getArguments().getInt("stageStatus");
            token = getArguments().getString("token");
            requestPlayerInfo();
        }


    }

    @OnClick({R.id.iv_back, R.id.sb_ensure})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.sb_ensure:
                // Type 1 saves a match record. Any other value, including the 0 that getInt
                // returns for a missing key, sends the anchor-play request.
                switch (type) {
                    case 1:
                        //确认上场
                        saveMatchRecord();
                        break;
                    default:
                        //确认上场
                        submitAnchorPlay();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        // A failed response of any class only shows its message, and the page stays open.
        if (response.isSuccess()) {

            dismissProgress();

            //选手信息
            if (response instanceof FireMatchRecordUserResp) {

                FireMatchRecordUserResp res = (FireMatchRecordUserResp) response;

                showPlayerInfo(res);

            } else
                //设盘上场
                if (response instanceof SaveMatchRecordResp) {
                    SaveMatchRecordResp res = (SaveMatchRecordResp) response;
                    //EventBus刷新数据
                    EventBus.getDefault().post(res);
                    activity.onBackPressed();

                } else if (response instanceof AnchorPlayResp) {
                    // The server's message is shown before leaving the page.
                    ToastUtil.showText(activity,response.getMessage());
                    activity.onBackPressed();
                }


        } else {

            ToastUtil.showText(activity, response.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        activity.hideTitleBar();

    }
}
