/*
 * Shows a swipeable full-screen pager of cover images passed in through the fragment arguments and
 * lets the user make the current image a cover through a popup menu. onInitValue reads the covers
 * and start position, fills the pager and tracks the page in two fields: currentPage, updated
 * while scrolling, picks the cover sent in requests, and currentItem, updated on selection, is
 * posted when no URL is pending. Each popup choice stores or clears pendingCoverUrl and sends an
 * UpdateLiveCoverReq, and onResult uses that field to choose which EventBus event announces
 * success.
 */
package com.talretro.app.fragment.homepage;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.PhotoPagerAdapter;
import com.talretro.app.event.IntValueEvent;
import com.talretro.app.factory.PopupViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.HackyViewPager;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.milelia.controll.PopupDirection;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.live.UpdateLiveCoverReq;
import com.work.api.open.model.live.UpdateLiveCoverResp;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BigPicFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    private PopupViewHelper popupHelper;
    private ArrayList<OpenCover> covers;
    private String pendingCoverUrl;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_big_pic;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title bar is hidden again on every visibility change, in either direction, since the
        // hidden flag is not checked.
        activity.hideTitleBar();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.hideTitleBar();
        // The "image" argument is expected to be an ArrayList of OpenCover; the same list backs
        // the pager, the index label and both popup requests.
        covers = (ArrayList<OpenCover>) getArguments().getSerializable("image");
        currentItem = getArguments().getInt("currentItem",0);
        // Any non-null "isOther" string hides the set button, so only calls without that argument
        // can reach the popup.
        if (getArguments().getString("isOther")!=null){
            ivSet.setVisibility(View.GONE);
        }else {
            ivSet.setVisibility(View.VISIBLE);
        }
        ArrayList<String> strings = new ArrayList<>();
        for (OpenCover cover:covers){
            strings.add(cover.getCoverUrl());
        }
        // Only the URLs go to PhotoPagerAdapter, in the same order as covers, so a pager position
        // indexes covers directly.
        PhotoPagerAdapter photoAdapter = new PhotoPagerAdapter(strings, activity);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(currentItem);
        popupHelper = new PopupViewHelper();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
                // Shows a one-based index, for example position 2 of 5 covers gives "3/5".
                tvIndex.setText((position + 1)+"/"+covers.size());
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        if (response.isSuccess()){
            if (response instanceof UpdateLiveCoverResp){
                ToastUtil.showText(getContext(),"设置成功");
                // A null or empty pendingCoverUrl, as left by the pop_host_cover choice, posts
                // currentItem as an IntValueEvent; a URL stored by the pop_host_bg choice is
                // posted as a plain String event instead.
                if (TextUtils.isEmpty(pendingCoverUrl)){
                    IntValueEvent event = new IntValueEvent();
                    event.setValue(currentItem);
                    EventBus.getDefault().post(event);
                }else {
                    EventBus.getDefault().post(pendingCoverUrl);
                }
            }
        }
    }

    private int currentPage = 0;
    int currentItem;
    /**
     * Both buttons reach this method through the view binding; iv_set attaches fresh click
     * listeners to the popup content every time it opens.
     */
    @OnClick({R.id.iv_set,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.iv_set:
                // Anchors the popup below ivSet, offset by -37dp horizontally and 5dp vertically;
                // dp2px converts those to pixels for the current screen.
                popupHelper.showAt(ivSet, R.layout.popup_big_pic_marking, PopupDirection.Down, -DensityUtil.dp2px(getContext(),37.0F), DensityUtil.dp2px(getContext(),5.0F));
                popupHelper.getPopup().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                View hostBgView = popupHelper.getContentView().findViewById(R.id.pop_host_bg);
                hostBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.getPopup().dismiss();
                        String id = covers.get(currentPage).getId();
                        // Stored before sending so a successful response posts this URL; this
                        // choice sends type 2.
                        pendingCoverUrl = covers.get(currentPage).getCoverUrl();
                        UpdateLiveCoverReq req = new UpdateLiveCoverReq();
                        req.setId(id);
                        req.setType(2);
                        req.setToken(getToken3());
                        LiveApi.getInstance().sendUpdateLiveCover(req,BigPicFragment.this);

                    }
                });
                View hostCoverView = popupHelper.getContentView().findViewById(R.id.pop_host_cover);
                hostCoverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupHelper.getPopup().dismiss();
                        // Cleared so a success response for this type 1 request posts currentItem
                        // rather than a URL kept from an earlier pop_host_bg choice.
                        pendingCoverUrl = null;
                        UpdateLiveCoverReq req = new UpdateLiveCoverReq();
                        req.setId(covers.get(BigPicFragment.this.currentPage).getId());
                        req.setType(1);
                        req.setToken(getToken3());
                        LiveApi.getInstance().sendUpdateLiveCover(req,BigPicFragment.this);

                    }
                });
                break;
        }
    }
}
