/*
 * Shows the signed-in user's own home page as a two-column grid of that user's live items, with a
 * profile header placed above them. onInitValue sends a paged list request and a header request,
 * and both replies come back through onResult, which tells them apart by response type. List
 * replies fill the adapter, and the header reply binds the header view and sets the title. A
 * praise reply updates one item. The public methods showLivePopup, praiseLive and openLive take an
 * item position that counts the single header view, so the code subtracts 1 to get the data index.
 * The shared field pageNum drives paging: pull gestures change it, and onResult reads it and rolls
 * it back when a request fails. The fragment registers on EventBus in onInitView and unregisters
 * in onDestroy, so it can receive cover-image changes.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.HomeRecommendAdapter;
import com.talretro.app.adapter.LiveHomeAdapter;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.factory.PopupViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.center.UserInformationFragment;
import com.talretro.app.fragment.coupon.CouponManageFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.GridItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.milelia.controll.PopupDirection;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SavePraiseReq;
import com.work.api.open.model.SavePraiseResp;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.client.live.OpenLive;
import com.work.api.open.model.client.live.OpenUserHomeRecommend;
import com.work.api.open.model.live.DelConversationReq;
import com.work.api.open.model.live.DelConversationResp;
import com.work.api.open.model.live.UserHomeFootReq;
import com.work.api.open.model.live.UserHomeFootResp;
import com.work.api.open.model.live.UserHomeHeadReq;
import com.work.api.open.model.live.UserHomeHeadResp;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHomeFragment extends BaseFragment {

    /**
     * The 1-based page of the item list. onResult reads the current value, not the page the reply
     * was for, to decide whether to replace the list or append to it.
     */
    private int pageNum = 1;
    private RecyclerView recyclerView;
    /**
     * One popup instance is reused for every item's marking menu. homePopup, by contrast, is
     * created anew on each right-title click.
     */
    private PopupViewHelper livePopup;
    private LiveHomeAdapter adapter;
    View rootView;
    private SimpleDraweeView coverImageView;
    private PopupViewHelper homePopup;
    /**
     * Cover images from the last header reply. It stays null until a header reply has been bound,
     * and the cover click hands it to BigPicFragment.
     */
    private ArrayList<OpenCover> imageList;
    /**
     * Set by praiseLive and read when SavePraiseResp arrives. Only one pending praise is tracked,
     * so a second praise before the first reply overwrites it.
     */
    private OpenLive selectedLive;

    /**
     * A list position that includes the header row, so the matching data index is livePosition -
     * 1.
     */
    private int livePosition;

    /**
     * The two requests are not ordered, and their replies can reach onResult in either order.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.showTitleBar();
        activity.setRightImage(R.mipmap.icon_more);
        requestFootList();
        requestHead();
    }

    private void requestHead() {
        UserHomeHeadReq req = new UserHomeHeadReq();
        req.setToken(getToken3());
        // The result arrives in onResult as a UserHomeHeadResp and is bound by bindHeader.
        req.setType(2);
        LiveApi.getInstance().sendUserHomeHead(req, this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        EventBus.getDefault().register(this);
        recyclerView = getRecyclerView();
        // 设置RecyclerView 布局管理器为2列垂直布局
        GridLayoutManager gridLayManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));
        // The adapter starts with no data. It receives this fragment, which exposes the public
        // callbacks that take an item position.
        adapter = new LiveHomeAdapter(null, this);
        // The header is inflated with no parent and added as the adapter's header, so it takes
        // list position 0 ahead of every item.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_myhome, null);
        adapter.addHeaderView(rootView);
        recyclerView.setAdapter(adapter);
        // Both popups are created here. onRightClickListener later replaces homePopup with a fresh
        // instance.
        livePopup = new PopupViewHelper();
        homePopup = new PopupViewHelper();
    }

    /**
     * Views are looked up again on each call, so a second header reply rebinds every field and
     * replaces the recommend adapter.
     */
    private void bindHeader(UserHomeHeadResp response){
        SimpleDraweeView sdvUserImage = (SimpleDraweeView) rootView.findViewById(R.id.user_image);
        coverImageView = (SimpleDraweeView) rootView.findViewById(R.id.sdv_image);
        ImageView ivCJZX = (ImageView) rootView.findViewById(R.id.iv_cjzx);
        TextView tvUserName = (TextView) rootView.findViewById(R.id.user_name);
        TextView tvUserNumber = (TextView) rootView.findViewById(R.id.user_number);
        TextView tvRanking = (TextView) rootView.findViewById(R.id.tv_ranking);
        TextView tvSignature = (TextView) rootView.findViewById(R.id.tv_signature);
        TextView tvCouponNumber = (TextView) rootView.findViewById(R.id.tv_coupon);
        TextView tvBaby = (TextView) rootView.findViewById(R.id.tv_baby);
        TextView tvVipCard = (TextView) rootView.findViewById(R.id.tv_vip_card);
        TextView tvCircle = (TextView) rootView.findViewById(R.id.tv_circle);
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_match);
        RadioButton rbThreeMatch = (RadioButton) rootView.findViewById(R.id.rb_rematch);
        RadioButton rbFianlMatch = (RadioButton) rootView.findViewById(R.id.rb_final_match);
        RadioButton rbSemifinal = (RadioButton) rootView.findViewById(R.id.rb_semifinal);
        RadioButton rbAllFianl = (RadioButton) rootView.findViewById(R.id.rb_all_final_match);
        RecyclerView rvGoodPromotion = (RecyclerView) rootView.findViewById(R.id.rv_good_promotion);

        ImageLoader2.getInstance().display(sdvUserImage, response.getHeadUrl(), true);
        // Only the first cover is shown, with a placeholder drawable. A null or empty list leaves
        // the cover view as it was.
        if(null != response.getImgUrl()){
            imageList = (ArrayList<OpenCover>) response.getImgUrl();
            if(!imageList.isEmpty()){
                ImageLoader2.getInstance().display(coverImageView, imageList.get(0).getCoverUrl(), false, R.drawable.zhanweitu_full);
            }
        }
        tvUserName.setText(response.getNickName());
        // An empty or null user code shows nothing; otherwise "ID:" is prefixed, so a code of 123
        // gives "ID:123".
        tvUserNumber.setText(TextUtils.isEmpty(response.getUserCode()) ? "" : "ID:" + response.getUserCode());
        tvSignature.setText(response.getSign() != null ? response.getSign() : "");
        // The icon shows only when the join value is exactly 1. Null or any other value hides it.
        if(null != response.getJoin() && response.getJoin() == 1){
            ivCJZX.setVisibility(View.VISIBLE);
        }else{
            ivCJZX.setVisibility(View.GONE);
        }
        // Values 5 to 8 each check one radio button. Any other non-null value shows the group
        // without changing which button is checked, and null hides the group.
        if(null != response.getAnchorUp()){
            radioGroup.setVisibility(View.VISIBLE);
            switch (response.getAnchorUp()){
                case 5:
                    rbThreeMatch.setChecked(true);
                    break;
                case 6:
                    rbSemifinal.setChecked(true);
                    break;
                case 7:
                    rbFianlMatch.setChecked(true);
                    break;
                case 8:
                    rbAllFianl.setChecked(true);
                    break;
            }
        }else{
            radioGroup.setVisibility(View.GONE);
        }
        // A rank of 12 shows "排名:12". A null rank shows "排名:无".
        tvRanking.setText(null != response.getPm() ? "排名:" + response.getPm() : "排名:无");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoodPromotion.setLayoutManager(mLayoutManager);
        // The final list is captured by the click listener, which indexes it with the clicked
        // position to open that recommended room.
        final List<OpenUserHomeRecommend> recommends = response.getRecommends();
        HomeRecommendAdapter mAdapter = new HomeRecommendAdapter(recommends);
        rvGoodPromotion.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppHelper.openLiveRoom(getContext(), recommends.get(position).getType(), recommends.get(position).getConversationId(), recommends.get(position).getCoverUrl(), recommends.get(position).getStatus(), recommends.get(position).getAnchorCateType());
            }
        });
        // All of these clicks are dispatched by id in this fragment's onClick.
        sdvUserImage.setOnClickListener(this);
        tvCouponNumber.setOnClickListener(this);
        tvBaby.setOnClickListener(this);
        tvVipCard.setOnClickListener(this);
        tvCircle.setOnClickListener(this);
        coverImageView.setOnClickListener(this);
    }

    private void requestFootList() {
        UserHomeFootReq req = new UserHomeFootReq();
        req.setToken(getToken3());
        // Sends whatever page pageNum holds at call time. The reply is handled in onResult.
        req.setPageNum(pageNum);
        LiveApi.getInstance().sendUserHomeFoot(req, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showTitleBar();
        // Clears any progress indicator left showing, for example by a delete request still
        // pending when the fragment was paused.
        dismissProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase recyclerView) {
        super.onPullDownToRefresh(recyclerView);
        // A refresh goes back to page 1, and onResult then clears the list before adding the
        // reply.
        pageNum = 1;
        requestFootList();
    }

    @Override
    public void onPullUpToLoadMore(PullToRefreshBase recyclerView) {
        super.onPullUpToLoadMore(recyclerView);
        // The page is advanced before the request is sent, and onResult undoes the increment if
        // the request fails.
        pageNum++;
        requestFootList();
    }

    @Override
    public void onResult(RequestWork reqWork, ResponseWork response) {
        super.onResult(reqWork, response);
        if (response.isSuccess()) {
            if (response instanceof UserHomeFootResp) {
                List<OpenLive> lives = ((UserHomeFootResp) response).getLives();
                // Clearing only for page 1 makes a refresh replace the list, while later pages
                // append to it.
                if (pageNum == 1) {
                    adapter.clearData();
                }
                adapter.addData((List) lives);
                // An empty page marks the list as having no more data, which ends further loading.
                setHasMoreData2(lives.size() != 0);
                if (pageNum == 1) {
                    // Scrolling is posted so that it runs after the new data has been applied to
                    // the RecyclerView.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                        }
                    });
                }
            } else if (response instanceof UserHomeHeadResp) {
                UserHomeHeadResp userHomeHeadResp = (UserHomeHeadResp) response;
                activity.setTitleText(userHomeHeadResp.getNickName());
                bindHeader(userHomeHeadResp);
            }else if(response instanceof SavePraiseResp){
                // The item is marked as liked and its count goes up by one, for example from 4 to
                // 5. It is then written back at livePosition - 1 to skip the header row.
                ToastUtil.showText(getContext(), "点赞成功");
                selectedLive.setIsPraise(1);
                selectedLive.setZan(selectedLive.getZan() + 1);
                adapter.setData(livePosition - 1, selectedLive);
            }
        } else {
            // Only failed list requests beyond page 1 roll the page back. If page 3 fails, pageNum
            // returns to 2, so the next pull-up asks for page 3 again.
            if (reqWork instanceof UserHomeFootReq && pageNum > 1) {
                pageNum--;
            }
            ToastUtil.showText(activity, response.getMessage());
        }
        // Runs after every reply, successful or not. It sets the empty layout and pushes its image
        // down by 20dp.
        setEmptyLayout(R.layout.empty_data);
        if (null != getEmptyView()) {
            ImageView iv = (ImageView) getEmptyView().findViewById(R.id.image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(activity, 20.0F), 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The same bundle is filled differently for each case. Ids without a case do nothing.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.user_image:
                openPage(UserInformationFragment.class);
                break;
            case R.id.sdv_image:
                // Does nothing before a header reply has supplied covers, or when that reply had
                // none.
                if(null == imageList || imageList.isEmpty()){
                    return;
                }
                bundle.putSerializable("image", imageList);
                bundle.putInt("currentItem", 0);
                // Opens the image viewer on the full cover list, starting at index 0.
                openPage(BigPicFragment.class, bundle);
                break;
            case R.id.tv_coupon:
                bundle.putString("userId", getUser().getUserId());
                openPage(CouponManageFragment.class, bundle);
                break;
            case R.id.tv_baby:
                // Passes the same user id as the coupon page, plus the buyOwner flag set to 1.
                bundle.putInt("buyOwner", 1);
                bundle.putString("userId", getUser().getUserId());
                openPage(BuyHistoryFragment.class, bundle);
                break;
            case R.id.tv_vip_card:
                ToastUtil.showText(getContext(),"正在建设中,敬请期待!");
                break;
            case R.id.tv_circle:
                ToastUtil.showText(getContext(),"正在建设中,敬请期待!");
                break;
        }
    }

    @Override
    public void onRightClickListener(View v) {
        // Each click builds a new popup, shown below the right title view and shifted 37dp left.
        homePopup = new PopupViewHelper();
        homePopup.showAt(activity.getRightView(), R.layout.popup_home_marking, PopupDirection.Down, -DensityUtil.dp2px(getContext(), 37.0F), 0);
        homePopup.getPopup().setBackgroundColor(ContextCompat.getColor(activity, R.color.color_555555));
        homePopup.getContentView().findViewById(R.id.pop_tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePopup.getPopup().dismiss();
                // Sharing happens only when the user is logged in. The popup is dismissed either
                // way.
                if (isLogin()) {
                    ShareDialog shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.HOME_PAGE);
                    shareDialog.setItemId(getUser().getUserId());
                    shareDialog.show();
                }
            }
        });
    }

    /**
     * The listeners are set again on each call, so they capture this call's position and
     * conversationId.
     */
    public void showLivePopup(final int position, ImageView ivMarking, final String conversationId) {
        // Shown above the item's marking icon, shifted 32dp left.
        livePopup.showAt(ivMarking, R.layout.popup_live_item_marking, PopupDirection.Up, -DensityUtil.dp2px(getContext(), 32.0F), 0);
        livePopup.getPopup().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        livePopup.getContentView().findViewById(R.id.pop_tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livePopup.getPopup().dismiss();
                if (isLogin()) {
                    /* 分享 */
                    ShareDialog shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_DYNAMIC);
                    shareDialog.setItemId(getUser().getUserId());
                    // Shares the live room identified by conversationId as a live-dynamic share,
                    // with live type 1.
                    shareDialog.setLiveType(1);
                    shareDialog.setLiveRoom(conversationId);
                    shareDialog.show();
                }
            }
        });

        livePopup.getContentView().findViewById(R.id.pop_tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livePopup.getPopup().dismiss();
                /* delete live */
                showProgressLoading();
                DelConversationReq req = new DelConversationReq();
                req.setToken(getToken3());
                req.setConversationId(conversationId);
                // Uses its own listener, so this reply never reaches the fragment's onResult.
                LiveApi.getInstance().sendDelConversation(req, new ResponseListener() {
                    @Override
                    public void onResult(RequestWork reqWork, ResponseWork response) {
                        dismissProgress();
                        if (response.isSuccess()) {
                            if (response instanceof DelConversationResp) {
                                // position counts the header row, so the data index is position -
                                // 1.
                                adapter.remove(position - 1);
                            }
                        } else {
                            ToastUtil.showText(getContext(), response.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves the item and position before sending, because the praise reply is handled in onResult.
     */
    public void praiseLive(int position, OpenLive live) {
        selectedLive = live;
        livePosition = position;
        // A request is sent only when isPraise is 0. Any other value shows the already-liked
        // toast.
        if (live.getIsPraise() == 0) {
            SavePraiseReq req = new SavePraiseReq();
            req.setToken(getToken3());
            req.setConversationId(live.getConversationId());
            StoreProductApi.getInstance().savePraise(req, this);
        }else{
            ToastUtil.showText(getContext(), "已经赞过");
        }
    }

    /**
     * Opens the item's live room with its image as the cover, passing an extra true flag.
     */
    public void openLive(int position, OpenLive live){
        AppHelper.openLiveRoom(getContext(), live.getLiveType(), live.getConversationId(), live.getImgUrl()
                , live.getStatus(), live.getAnchorCateType(), true);
    }

    /**
     * Runs on the main thread for any String posted on the default EventBus, and treats that
     * string as the new cover path. Only the shown image changes; imageList keeps the covers from
     * the last header reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCoverChangeEvent(String imagePath) {
        ImageLoader2.getInstance().display(coverImageView, imagePath, false, R.drawable.zhanweitu_full);
    }

}
