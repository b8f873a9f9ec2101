/*
 * Shows a mall's home screen, driven by the mapId and mallName arguments: a greeting title, an
 * embedded ShoppingCenter1Fragment that receives the same arguments, and a follow button. Follow
 * handling is a small state machine held in followState and followPending. queryFollowStatus sets
 * the state from the server, a tap sends MallFollowReq carrying the current state, and a
 * successful MallFollowResp flips it between 1 and 2. The title starts horizontally centred by a
 * left margin. updateTitleAlpha later shrinks, fades and slides it left through that same margin
 * and the shared layoutParams.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.factory.HomeLeftMenu;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.widget.DrawableTextView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.IsMallFollowReq;
import com.work.api.open.model.IsMallFollowResp;
import com.work.api.open.model.MallFollowReq;
import com.work.api.open.model.MallFollowResp;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;

public class ShoppingCenterFragment extends BaseFragment {

  @BindView(R.id.tv_address_name) DrawableTextView tvAddressName;
  @BindView(R.id.iv_focus) ImageView ivFocus;
  @BindView(R.id.rl_top) RelativeLayout rlTop;
  /**
   * Left margin that centres the title. It is computed once in onInitView from the text width at
   * that moment, and updateTitleAlpha scales it down toward zero.
   */
  private float centerOffset;
  /**
   * The title's layout params, kept so updateTitleAlpha can change the margin directly; they are
   * set only when arguments are present.
   */
  private RelativeLayout.LayoutParams layoutParams;
  private HomeLeftMenu leftMenuController;
  private String mapId;
  // 0：未查询，1：未关注，2：已关注
  private int followState = 0;
  /**
   * True while a follow or unfollow request is in flight. It blocks further taps and is cleared by
   * any MallFollowReq result, failed or not.
   */
  private boolean followPending = false;

  @Override public int onCustomContentId() {
    return R.layout.fragment_shoppingcenter1;
  }

  @Override public void onInitView() {
    super.onInitView();
    View redView = findViewById(R.id.menu_tips);
    leftMenuController = new HomeLeftMenu((BaseActivity) getActivity(), findViewById(R.id.iv_left_menu));
    leftMenuController.setTouchMode(0);
    leftMenuController.setBadgeView(redView);
    if (getArguments() != null) {
      mapId = getArguments().getString("mapId");
      String mallName = getArguments().getString("mallName");
      tvAddressName.setText("Hello,"+ mallName);
      showShoppingCenter(mapId);
      float singleWordWidth = tvAddressName.getPaint().measureText("Hello,"+mallName);
      // Half of the width left after the text and a 10 dp allowance. For example, a 1080 px
      // screen, 300 px of text and 10 dp at density 3 (30 px) give (1080 - 300 - 30) / 2 = 375 px.
      centerOffset = (ScreenUtil.getScreenWidth(getContext())- singleWordWidth-DensityUtil.dpToPx(getContext(), 10))*1.0f/2*1.0f;
      layoutParams = (RelativeLayout.LayoutParams) tvAddressName.getLayoutParams();
      layoutParams.setMargins((int)centerOffset, 0, 0, 0);
      tvAddressName.setLayoutParams(layoutParams);
      tvAddressName.requestLayout();
      // Until this answers, followState stays 0 and taps on the follow icon do nothing.
      this.queryFollowStatus(mapId);
    }
  }

  private void queryFollowStatus(String mallId) {
    IsMallFollowReq isMallFollowReq = new IsMallFollowReq();
    isMallFollowReq.setToken(getToken3());
    isMallFollowReq.setRefId(mallId);
    StoreProductApi.getInstance().isMallFollow(isMallFollowReq, this);
  }

  private void showShoppingCenter(String mapId) {
    Bundle bundle = getArguments();
    ShoppingCenter1Fragment fragment = new ShoppingCenter1Fragment();
    fragment.setParentFragment(this);
    if (bundle != null) {
      fragment.setArguments(bundle);
    }
    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
    ft.replace(R.id.fl_container, fragment);
    ft.commit();
  }
  @Override public void onResult(RequestWork request, ResponseWork response) {
    super.onResult(request, response);
    if(request instanceof MallFollowReq) {
      // Cleared before the success check so a failed toggle can be retried.
      followPending = false;
    }
    if(response.isSuccess()) {
      if(response instanceof IsMallFollowResp) {
        IsMallFollowResp resp = (IsMallFollowResp) response;
        if("1".equals(resp.getIsFollow())) {
          //关注
          followState = 2;
          ivFocus.setImageResource(R.mipmap.guanzhu_hong);
        } else {
          followState = 1;
          ivFocus.setImageResource(R.mipmap.guanzhu);
        }
      } else if(response instanceof MallFollowResp) {
        // The state before the tap decides the new one: 2 becomes 1 with the outline icon, and 1
        // becomes 2 with the red icon.
        if(followState == 2) {
          ivFocus.setImageResource(R.mipmap.guanzhu);
          followState = 1;
          ToastUtil.showText(getContext(), "取消成功");
        } else if(followState == 1) {
          ivFocus.setImageResource(R.mipmap.guanzhu_hong);
          followState = 2;
          ToastUtil.showText(getContext(), "关注成功");
        }
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    hostActivity.trackPageView();
    leftMenuController.updateUser();
  }

  @OnClick({ R.id.tv_address_name, R.id.iv_focus, R.id.iv_search }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_address_name:
        hostActivity.onBackPressed();
        break;
      case R.id.iv_focus:
        // Taps are ignored when there is no mall id, before the status is known, or while a toggle
        // is pending.
        if(TextUtils.isEmpty(mapId)) return;
        if(followState == 0) return;
        if(followPending) return;
        MallFollowReq mallFollow = new MallFollowReq();
        mallFollow.setToken(getToken3());
        mallFollow.setRefId(mapId);
        // Sends the current state, 1 or 2, as the operation; onResult flips to the other value
        // only on success.
        mallFollow.setOperation(followState);
        followPending = true;
        StoreProductApi.getInstance().mallFollow(mallFollow, this);
        break;
      case R.id.iv_search:
        openPage(SearchFragment.class);
        break;
    }
  }

  /**
   * 根据首页滑动的距离动态更改titile的透明度及中心位置
   */
  public void updateTitleAlpha(int offset,int scrollY){
    // Within 1..255 px of scroll the title fades, shrinks from 18 toward 14 and slides left
    // linearly. For example, scrollY 51 gives alpha 0.8, text size 17.2 and a margin of 0.8 ×
    // centerOffset (300 px for 375).
    if(scrollY>0&&scrollY<=255){
        rlTop.setAlpha((255-scrollY)*1.0f/255*1.0f);
        tvAddressName.setTextSize(18-scrollY*1.0f/255*4);
        layoutParams.setMargins((int)((255-scrollY)*1.0f/255*1.0f*centerOffset), 0, 0, 0);
    }else if(scrollY==0){
        rlTop.setAlpha(1.0f);
        tvAddressName.setTextSize(18);
        layoutParams.setMargins((int)centerOffset, 0, 0, 0);
    }else{
        // Any scrollY past 255, and also a negative one, pins the fully collapsed look: invisible
        // bar, size 14, no margin.
        rlTop.setAlpha(0.0f);
        tvAddressName.setTextSize(14);
        layoutParams.setMargins(0, 0, 0, 0);
    }
    // Reapplies the mutated params so the new margin takes effect.
    tvAddressName.setLayoutParams(layoutParams);
    tvAddressName.requestLayout();
  }

}
