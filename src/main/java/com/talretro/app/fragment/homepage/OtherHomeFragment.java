/*
 * Shows another user's home page as a two-column grid of that user's lives, topped by a header
 * view holding their profile, follow button, ranking and a horizontal recommend list. onInitValue
 * reads refUserId from the arguments and sends a head request and the first page of the foot
 * request. Every reply comes back through onResult, which routes it by response type to bindHead,
 * to the paged live adapter, or to the praise bookkeeping. pageNum is shared by the pull handlers,
 * requestFoot and onResult, while praisedLive and praisePosition carry a praise tap over to its
 * reply.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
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
import com.talretro.app.adapter.OtherHomeLiveAdapter;
import com.talretro.app.adapter.HomeRecommendAdapter;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.event.EnabledEvent;
import com.talretro.app.factory.PopupViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.center.OtherInformationFragment;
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
import com.work.api.open.model.live.CancelFollowReq;
import com.work.api.open.model.live.FollowReq;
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

/**
 * 其他人的主页<br>
 */
public class OtherHomeFragment extends BaseFragment {
    private RecyclerView liveList;
    /**
     * 1-based page sent by requestFoot; onResult treats page 1 as a fresh load that clears the
     * list and scrolls to the top.
     */
    private int pageNum = 1;
    private OtherHomeLiveAdapter liveAdapter;
    /**
     * User whose page is shown, read from the refUserId argument and sent with the head, foot,
     * follow, share and report actions.
     */
    private String refUserId;
    private View headerView;
    /**
     * Cover images from the last head reply; only the first is drawn, but the whole list goes to
     * BigPicFragment when the cover is tapped.
     */
    private ArrayList<OpenCover> covers;
    /**
     * Follow state as last set by the head reply or by a successful follow or cancel; the focus
     * button's click reads it to pick which request to send.
     */
    private boolean isFollowing = false;
    /**
     * Live and adapter position of the latest praise tap, kept until the SavePraiseResp arrives; a
     * second tap before that reply replaces them.
     */
    private OpenLive praisedLive;
    private int praisePosition;
    private PopupViewHelper popup;
    private ShareDialog shareDialog;


    /**
     * Fills headerView from a head reply and wires its click targets; views are looked up on each
     * call, so a later head reply rebinds everything, listeners included.
     */
    private void bindHead(UserHomeHeadResp userHomeHeadResp) {
        final SimpleDraweeView userImage = (SimpleDraweeView) headerView.findViewById(R.id.user_image);
        final SimpleDraweeView coverImage = (SimpleDraweeView) headerView.findViewById(R.id.sdv_image);
        ImageView cjzxImage=(ImageView)headerView.findViewById(R.id.iv_cjzx);
        TextView userName = (TextView) headerView.findViewById(R.id.user_name);
        final RadioButton focus = (RadioButton) headerView.findViewById(R.id.rb_focus);
        TextView userNumber = (TextView) headerView.findViewById(R.id.user_number);
        TextView ranking = (TextView) headerView.findViewById(R.id.tv_ranking);
        TextView signature = (TextView) headerView.findViewById(R.id.tv_signature);
        TextView coupon = (TextView) headerView.findViewById(R.id.tv_coupon);
        TextView baby = (TextView) headerView.findViewById(R.id.tv_baby);
        TextView vipcard = (TextView) headerView.findViewById(R.id.tv_vip_card);
        TextView circle = (TextView) headerView.findViewById(R.id.tv_circle);
        RadioGroup gp = (RadioGroup) headerView.findViewById(R.id.rg_match);
        RadioButton rb1 = (RadioButton) headerView.findViewById(R.id.rb_rematch);
        RadioButton rb2 = (RadioButton) headerView.findViewById(R.id.rb_semifinal);
        RadioButton rb3 = (RadioButton) headerView.findViewById(R.id.rb_final_match);
        RadioButton rb4 = (RadioButton) headerView.findViewById(R.id.rb_all_final_match);
        RecyclerView goodpromotion = (RecyclerView) headerView.findViewById(R.id.rv_good_promotion);

        ImageLoader2.getInstance().load(userImage, userHomeHeadResp.getHeadUrl(), true);
        // A null cover list leaves covers untouched; an empty one is stored but draws nothing, and
        // the cover tap then opens nothing.
        if (userHomeHeadResp.getImgUrl() != null) {
            covers = (ArrayList<OpenCover>) userHomeHeadResp.getImgUrl();
            if (!covers.isEmpty()) {
                ImageLoader2.getInstance().load(coverImage, covers.get(0).getCoverUrl(), false, R.drawable.zhanweitu_full);
            }
        }
        userName.setText(userHomeHeadResp.getNickName());
        // A blank or null user code shows nothing; a code of 1024 shows ID:1024.
        userNumber.setText(TextUtils.isEmpty(userHomeHeadResp.getUserCode()) ? "" : "ID:" + userHomeHeadResp.getUserCode());
        signature.setText(userHomeHeadResp.getSign() != null ? userHomeHeadResp.getSign() : "");
        // getFalg() of 0 means not followed; the button is checked when not following, so checked
        // goes with the +关注 (follow) text and unchecked with 已关注 (following).
        if (userHomeHeadResp.getFalg() == 0) {
            focus.setText("+关注");
            focus.setChecked(true);
            isFollowing = false;
        } else {
            focus.setText("已关注");
            focus.setChecked(false);
            isFollowing = true;
        }
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a cancel or a follow depending on isFollowing; the text, checked state,
                // flag and event change only on a successful reply, so a failed request leaves
                // them as they were.
                if (isFollowing) {
                    CancelFollowReq req = new CancelFollowReq();
                    req.setToken(getToken3());
                    req.setUserId(refUserId);
                    LiveApi.getInstance().sendCancelFollow(req, new ResponseListener() {
                        @Override
                        public void onResult(RequestWork request, ResponseWork response) {
                            if (response.isSuccess()) {
                                focus.setText("+ 关注");
                                focus.setChecked(true);
                                isFollowing = false;
                                // Subscribers learn the new follow state through EventBus: false
                                // after cancelling here, true after following below.
                                EnabledEvent event = new EnabledEvent();
                                event.setEnabled(isFollowing);
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                } else {
                    FollowReq req = new FollowReq();
                    req.setToken(getToken3());
                    req.setUserId(refUserId);
                    LiveApi.getInstance().sendFollow(req, new ResponseListener() {

                        @Override
                        public void onResult(RequestWork request, ResponseWork response) {
                            if (response.isSuccess()) {
                                focus.setText("已关注");
                                focus.setChecked(false);
                                isFollowing = true;
                                EnabledEvent event = new EnabledEvent();
                                event.setEnabled(isFollowing);
                                EventBus.getDefault().post(event);
                            }
                        }
                    });
                }
            }
        });
        // The image shows only when getJoin() is exactly 1; null or any other value hides it.
        if (userHomeHeadResp.getJoin() != null && userHomeHeadResp.getJoin() == 1) {
            cjzxImage.setVisibility(View.VISIBLE);
        } else {
            cjzxImage.setVisibility(View.GONE);

        }
        // A non-null getAnchorUp() shows the radio group; 5 to 8 check rb1 to rb4 in order, and
        // any other value shows the group without this call checking any of them.
        if (userHomeHeadResp.getAnchorUp() != null) {
            gp.setVisibility(View.VISIBLE);
            int sessionType = userHomeHeadResp.getAnchorUp();
            switch (sessionType) {
                case 5:
                    rb1.setChecked(true);
                    break;
                case 6:
                    rb2.setChecked(true);
                    break;
                case 7:
                    rb3.setChecked(true);
                    break;
                case 8:
                    rb4.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            gp.setVisibility(View.GONE);
        }
        // A null getPm() shows 排名:无; a value of 3 shows 排名:3.
        ranking.setText(userHomeHeadResp.getPm() != null ? "排名:" + userHomeHeadResp.getPm() : "排名:" + "无");
        // recommends is the same list handed to the adapter, so a clicked position indexes it
        // directly in the handler below.
        final List<OpenUserHomeRecommend> recommends = userHomeHeadResp.getRecommends();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodpromotion.setLayoutManager(linearLayoutManager);
        HomeRecommendAdapter homeRecommendAdapter = new HomeRecommendAdapter(userHomeHeadResp.getRecommends());
        goodpromotion.setAdapter(homeRecommendAdapter);
        homeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                AppHelper.openLiveRoom(getContext(), recommends.get(position).getType(), recommends.get(position).getConversationId(),
                        recommends.get(position).getCoverUrl(), recommends.get(position).getStatus(), recommends.get(position).getAnchorCateType());

            }
        });
        // These views share the fragment as listener; onClick tells them apart by id.
        userImage.setOnClickListener(this);
        coupon.setOnClickListener(this);
        baby.setOnClickListener(this);
        vipcard.setOnClickListener(this);
        circle.setOnClickListener(this);
        coverImage.setOnClickListener(this);

    }


    /**
     * Asks for refUserId's header data with type 2; the reply reaches onResult as a
     * UserHomeHeadResp and goes on to bindHead.
     */
    private void requestHead() {
        UserHomeHeadReq req = new UserHomeHeadReq();
        req.setToken(getToken3());
        req.setType(2);
        req.setRefUserId(refUserId);
        LiveApi.getInstance().sendUserHomeHead(req, this);
    }

    /**
     * Asks for page pageNum of refUserId's lives, so callers set pageNum first; the reply reaches
     * onResult as a UserHomeFootResp.
     */
    private void requestFoot() {
        UserHomeFootReq req = new UserHomeFootReq();
        req.setToken(getToken3());
        req.setPageNum(pageNum);
        req.setRefUserId(refUserId);
        LiveApi.getInstance().sendUserHomeFoot(req, this);
    }

    /**
     * Stores the tapped live and position, then sends a praise only when getIsPraise() is 0; any
     * other value just toasts 已经赞过 and sends nothing.
     */
    public void praise(int pos, OpenLive live) {
        this.praisedLive = live;
        this.praisePosition = pos;
        if (live.getIsPraise() == 0) {
            SavePraiseReq req = new SavePraiseReq();
            req.setToken(getToken3());
            req.setConversationId(live.getConversationId());
            StoreProductApi.getInstance().savePraise(req, this);
        } else {
            ToastUtil.showText(getContext(), "已经赞过");
        }
    }

    /**
     * After checkLogin passes, opens a LIVE_DYNAMIC share for refUserId with otherId as the live
     * room and live type 1.
     */
    public void showShareDialog(ImageView view, String otherId) {
        if (checkLogin()) {
            shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_DYNAMIC);
            shareDialog.setItemId(refUserId);
            shareDialog.setLiveType(1);
            shareDialog.setLiveRoom(otherId);
            shareDialog.show();
        }
    }


    /**
     * Pull-down reloads the live list from page 1; the header is not fetched again.
     */
    @Override
    public void onPullDown(PullToRefreshBase refreshView) {
        super.onPullDown(refreshView);
        pageNum = 1;
        requestFoot();
    }

    /**
     * Opens the tapped live's room from its own fields, passing true as the last argument.
     */
    public void openLive(int pos, OpenLive live) {
        AppHelper.openLiveRoom(getContext(), live.getLiveType(), live.getConversationId(),
                live.getImgUrl(), live.getStatus(), live.getAnchorCateType(),true);
    }

    /**
     * Pull-up asks for the next page; a failed reply steps pageNum back in onResult.
     */
    @Override
    public void onPullUp(PullToRefreshBase refreshView) {
        super.onPullUp(refreshView);
        pageNum++;
        requestFoot();
    }

    /**
     * Handles the header views registered in bindHead; a cover tap with no covers, and any id not
     * listed, does nothing.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.sdv_image:

                if (covers != null && !covers.isEmpty()) {
                    // The whole covers list goes as a Serializable with currentItem 0 and isOther
                    // "1", so the viewer starts at the first cover.
                    bundle.putSerializable("image", covers);
                    bundle.putInt("currentItem", 0);
                    bundle.putString("isOther", "1");
                    openPage(BigPicFragment.class, bundle);
                }
                break;
            case R.id.user_image:
                bundle.putString("userId", refUserId);
                openPage(OtherInformationFragment.class, bundle);
                break;
            case R.id.tv_coupon:
                bundle.putString("userId", refUserId);
                openPage(HomeCouponFragment.class, bundle);
                break;
            case R.id.tv_baby:
                bundle.putInt("buyOwner", 2);
                bundle.putString("userId", refUserId);
                openPage(BuyHistoryFragment.class, bundle);
                break;
            // The vip card and circle entries only toast an under-construction notice.
            case R.id.tv_vip_card:
                ToastUtil.showText(getContext(), "正在建设中,敬请期待!");
                break;
            case R.id.tv_circle:
                ToastUtil.showText(getContext(), "正在建设中,敬请期待!");
                break;

        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetTitleBar();
        activity.setRightIcon(R.mipmap.icon_more);
        if (getArguments() != null) {
            refUserId = getArguments().getString("refUserId");
            // Both requests use this fragment as listener; onResult tells their replies apart by
            // type.
            requestFoot();
            requestHead();
        }
        popup = new PopupViewHelper();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        liveList = getRecyclerView();
        liveAdapter = new OtherHomeLiveAdapter(null, this);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        liveList.setLayoutManager(layoutManager);
        liveList.addItemDecoration(new GridItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_otherhome, null);
        liveAdapter.addHeaderView(headerView);
        liveList.setAdapter(liveAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof UserHomeFootResp) {
                List<OpenLive> list = ((UserHomeFootResp) response).getLives();
                // Page 1 replaces the list and later pages append; setHasMoreData2 gets false when
                // a page has no lives, e.g. a page 3 with 0 lives.
                if (pageNum == 1) {
                    liveAdapter.clearData();
                }
                liveAdapter.addData(list);
                setHasMoreData2(list.size() != 0);
                if (pageNum == 1) {
                    // The scroll to the top is posted to the list's queue so it runs after this
                    // adapter update rather than during it.
                    liveList.post(new Runnable() {
                        @Override
                        public void run() {
                            liveList.scrollToPosition(0);
                        }
                    });
                }
            } else if (response instanceof UserHomeHeadResp) {
                UserHomeHeadResp result = (UserHomeHeadResp) response;
                activity.setTitleText(result.getNickName());
                bindHead(result);
            } else if (response instanceof SavePraiseResp) {
                ToastUtil.showText(getContext(), "点赞成功");
                //点赞成功之后数目++
                praisedLive.setIsPraise(1);
                praisedLive.setZan(praisedLive.getZan() + 1);
                // The updated live is written back one below praisePosition, e.g. position 3
                // updates data index 2; the list carries one header view ahead of its data.
                liveAdapter.setData(praisePosition - 1, praisedLive);
            }
        } else {
            // A failed page request rolls pageNum back so the next pull-up asks for the same page.
            if (request instanceof UserHomeFootReq && pageNum > 1) {
                pageNum--;
            }
            ToastUtil.showText(activity, response.getMessage());
        }
        // The empty view's image gets a 20dp top margin each time a reply comes in.
        setEmptyLayout(R.layout.empty_data);
        if (getEmptyView() != null) {
            ImageView view = (ImageView) getEmptyView().findViewById(R.id.image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dpToPx(activity, 20.0F), 0, 0);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetTitleBar();
    }

    @Override
    public void onRightClickListener(View view) {
        popup.showAt(activity.getRightView(), R.layout.popup_otherhome_marking, PopupDirection.Down, -DensityUtil.dpToPx(getContext(), 37.0F), 0);
        popup.getPopup().setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color_555555));
        popup.getContentView().findViewById(R.id.pop_tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.getPopup().dismiss();
                // The popup is dismissed either way; sharing the home page then needs a logged-in
                // user.
                if (checkLogin()) {
                    shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.HOME_PAGE);
                    shareDialog.setItemId(refUserId);
                    shareDialog.show();
                }
            }
        });
        popup.getContentView().findViewById(R.id.pop_tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.getPopup().dismiss();
                Bundle bundle = new Bundle();
                // ReportFragment gets refUserId as targetId and sends it as both the ref and the
                // target user.
                bundle.putString("targetId", refUserId);
                openPage(ReportFragment.class, bundle);
            }
        });
    }
}
