/*
 * Drives the anchor's screen before going live: camera preview, cover, channel, title, location,
 * share choice and an agreement checkbox that must all be set before starting. EventBus events
 * update cateId, liveType, authCode and coverUrl, and LocationHelper callbacks fill the address
 * and region ids. Tapping start checks the fields and hands them to LiveStartPresenter.
 * showShareDialog, given the OnLiveResp, leads from either button to startLiveStream, which
 * releases the camera and opens the streaming page once, guarded by started. Other public methods
 * go to the disabled, authing, failed or no-auth pages and finish the activity, and the video and
 * image switches open other activities.
 */
package com.talretro.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.animation.open.Techniques;
import com.animation.open.AnimationBuilder;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.video.MediaVideoActivity;
import com.talretro.app.activity.video.PublishVideoActivity;
import com.talretro.app.adapter.UploadCoverAdapter;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.factory.VideoRecordHelper;
import com.talretro.app.fragment.live.StreamingFragment;
import com.talretro.app.navigation.RandomCodeCounter;
import com.talretro.app.presenter.LiveStartPresenter;
import com.dialog.widget.base.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.model.client.live.OpenCate;
import com.work.api.open.model.client.live.OpenCateType;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.client.live.OpenSign;
import com.work.api.open.model.live.LiveAnchorStatusResp;
import com.work.api.open.model.live.OnLiveResp;
import com.work.util.ToastUtil;
import com.pelrono.android.TakePhotoActivity;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveStartFragment extends BaseFragment<LiveStartPresenter> implements LocationHelper.OnLocationListener {


    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.coverDesc)
    TextView coverDesc;

    @BindView(R.id.cover)
    SimpleDraweeView cover;

    @BindView(R.id.channel)
    TextView channel;

    @BindView(R.id.business)
    TextView business;

    @BindView(R.id.tvStartLive)
    TextView tvStartLive;

    @BindView(R.id.agreement)
    TextView agreement;

    @BindView(R.id.changeCamera)
    ImageView changeCamera;

    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    Bundle arguments;

    @BindView(R.id.switchlive)
    TextView switchlive;

    @BindView(R.id.switchvideo)
    TextView switchvideo;

    @BindView(R.id.switchimage)
    TextView switchimage;

    @BindView(R.id.layout_switch)
    LinearLayout layoutSwitch;

    //开始直播！
    @BindView(R.id.startLive)
    LinearLayout startLive;

    @BindView(R.id.changeScreen)
    LinearLayout changeScreen;

    //主播直播前的界面
    @BindView(R.id.layout_live_begin)
    ScrollView layoutLiveBegin;

    @BindView(R.id.check)
    AppCompatCheckBox check;

    @BindView(R.id.edit_title)
    EditText editTitle;

    @BindView(R.id.location)
    TextView tvLocation;

    @BindView(R.id.live_start_rb_sina)
    RadioButton liveStartRbSina;

    @BindView(R.id.live_start_rb_weixin)
    RadioButton liveStartRbWeixin;

    @BindView(R.id.live_start_rb_friend)
    RadioButton liveStartRbFriend;

    @BindView(R.id.live_start_rb_qq)
    RadioButton liveStartRbQq;

    @BindView(R.id.live_start_rb_kongjian)
    RadioButton liveStartRbKongjian;

    @BindView(R.id.live_start_rag)
    RadioGroup liveStartRag;

    /**
     * Chosen channel id, set from the anchor status or a channel event. While it is empty,
     * starting is refused.
     */
    String cateId;

    /**
     * Parsed from location codes with this mapping: areaId from the province code, provinceId from
     * the city code, cityId from the district code.
     */
    int areaId, provinceId, cityId;

    /**
     * 直播类型，来自页面参数或所选频道
     */
    private int liveType;

    /**
     * Channel id from the anchor status. The start label differs when the chosen channel equals
     * it.
     */
    String originalCateId;

    /**
     * 认证码
     */
    String authCode;

    UploadCoverAdapter coverAdapter;
    private String coverUrl;
    /**
     * Shared instance from LocationHelper.getInstance. initLocator clears its listeners before
     * adding this fragment.
     */
    LocationHelper locationHelper;
    String address;


    VideoRecordHelper cameraHelper;

    /**
     * Start reply stored by showShareDialog so that onResume can call startLiveStream with it. It
     * stays null until then.
     */
    OnLiveResp liveResp;

    /**
     * Set when the streaming page opens, so later startLiveStream calls from share callbacks or
     * onResume do nothing.
     */
    boolean started;

    /**
     * Camera in use, handed to the video and streaming pages. It is 0 until switchCamera reads it
     * back from the helper.
     */
    int cameraId;

    //分享渠道数组
    private static final String[] shareChannelNames = {"新浪微博", "微信", "朋友圈", "QQ", "QQ空间"};

    /**
     * 分享渠道：1 新浪微博，2 微信，3 朋友圈，4 QQ，5 QQ空间，0 未选择
     */
    int shareType;

    /**
     * The id is read back after switching so the next pages open the same camera.
     */
    public void switchCamera() {
        cameraHelper.switchCamera();
        cameraId = cameraHelper.getCameraId();
    }

    //跳转到没有权限页面
    public void goToDisabled() {
        openPage(LiveDisableFragment.class);
        // Finishing the host activity keeps this screen out of the back stack.
        activity.finish();
    }

    //检查认证状态
    public void startAuthCheck() {
        presenter.checkAuth();
    }

    //跳转到认证中页面
    public void goToAuthing() {
        openPage(LiveAuthingFragment.class);
        activity.finish();
    }

    //跳转到认证失败页面
    public void showAuthFailed(String reason, String status) {
        // The failure reason and check status reach the failed page as bundle strings.
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        bundle.putString("checkStatus", status);
        openPage(LiveAuthFaildFragment.class, bundle);
        activity.finish();
    }

    //跳转到未认证页面
    public void goToNoAuth() {
        openPage(LiveNoAuthFragment.class);
        activity.finish();
    }

    public void switchToLive() {
        // Going to live runs only the auth check.
        startAuthCheck();
    }

    public void switchToVideo() {
        // The camera is released before the video page opens, and its id goes along in the intent.
        cameraHelper.releaseCamera();
        Intent intent = new Intent(activity, PublishVideoActivity.class);
        intent.putExtra("cameraId", cameraId);
        startActivityForResult(intent, 0);
        activity.finish();
    }

    public void switchToImage() {
        //参数设置
        Intent intent = new Intent(activity, ImagesSelectorActivity.class);
        // 最大图片选择数量
        intent.putExtra("selector_max_image_number", 9);
        // 是否显示调用相机拍照
        intent.putExtra("selector_show_camera", true);
        // The chosen paths come back to onActivityResult under RandomCodeCounter.secondCode.
        startActivityForResult(intent, RandomCodeCounter.secondCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RandomCodeCounter.secondCode && resultCode == Activity.RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("selector_results");
            assert path!=null;
            // Joins the paths with commas and cuts the trailing one, e.g. [a.jpg, b.jpg] gives
            // "a.jpg,b.jpg".
            StringBuilder builder = new StringBuilder();
            for (String name : path) {
                builder.append(name).append(",");
            }
            showSelectedCover(builder.substring(0, builder.length() - 1));
        }
    }

    private void showSelectedCover(String coverPath) {
        // While the pre-live layout is visible, the path becomes the cover. Otherwise it goes to
        // the media page with orientation hint 270, and this activity closes.
        if (layoutLiveBegin.getVisibility() == View.VISIBLE) {
            this.coverUrl = coverPath;
            coverAdapter.addCover(coverUrl);
            // The progress shown here is dismissed in the CoverChangeListener set in onInitView.
            showProgressLoading();
            loadCover();
        } else {
            Intent intent = new Intent(activity, MediaVideoActivity.class);
            intent.putExtra("IMAGE", coverPath);
            intent.putExtra("orientationHint", 270);
            startActivity(intent);
            activity.finish();
        }
    }

    @Override
    @OnClick({R.id.close, R.id.changeCamera, R.id.channel, R.id.cover, R.id.changeScreen, R.id.startLive, R.id.business, R.id.agreement, R.id.switchlive, R.id.switchvideo, R.id.switchimage})
    public void onClick(View v) {
        String title;
        // Each id in the @OnClick list is routed here. Ids without a case do nothing.
        switch (v.getId()) {
            //关闭键
            case R.id.close:
                activity.onBackPressed();
                break;

            //协议
            case R.id.agreement:
                Bundle bundle = new Bundle();
                //获取协议书
                bundle.putString("url", "https://static.example/agreements/live_play.html");
                // The agreement page opens in WebViewFragment with its title bar shown.
                bundle.putBoolean("showTitle", true);
                openPage(WebViewFragment.class, bundle);
                break;

            //业务
            case R.id.business:
                // The business picker gets the shared arguments bundle, which carries the "from"
                // entry set in onInitView.
                open(new LiveChoiceBusinessFragment(), arguments);
                break;
            case R.id.startLive:
                title = editTitle.getText().toString();
                // Checks run in order: channel, title, share channel, agreement. The first failure
                // shows a toast and sends nothing.
                if (TextUtils.isEmpty(cateId)) {
                    ToastUtil.showText(getContext(), "请先选择直播频道");
                } else if (TextUtils.isEmpty(title)) {
                    ToastUtil.showText(getContext(), "请先输入直播标题");
                } else if (shareType == 0) {
                    ToastUtil.showText(getContext(), "请先选择分享渠道");
                } else if (!check.isChecked()) {
                    ToastUtil.showText(getContext(), "请阅读并同意《第一点视频服务协议》");
                } else {
                    showProgressLoading();
                    // Every form field goes to the presenter with the coordinates turned into
                    // strings, e.g. liveType 2 together with the authCode of the chosen sign.
                    presenter.startLive(title, liveType, authCode, cateId, areaId, provinceId, cityId, address, locationHelper.getLongitude() + "", locationHelper.getLatitude() + "");
                }
                break;

            //更换摄像头
            case R.id.changeCamera:
                switchCamera();
                break;

            //切换频道
            case R.id.channel:
                openPage(LiveChoiceChannelFragment.class, arguments);
                break;

            case R.id.cover:
                // Choosing a cover is left to coverAdapter.
                coverAdapter.selectCover();
                break;
            case R.id.switchlive:
                switchToLive();
                break;
            case R.id.switchvideo:
                switchToVideo();
                break;
            case R.id.switchimage:
                switchToImage();
                break;

        }
    }

    /**
     * 更换封面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverChange(OpenCover openCover) {
        // EventBus delivers this on the main thread, so the image view can be updated directly.
        coverUrl = openCover.getCoverUrl();
        loadCover();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(OpenCateType openCateType) {
        channel.setText(openCateType.getAnchorCateName());
        cateId = openCateType.getAnchorCateId();
        // equals returns false when originalCateId is still null, so without an anchor channel the
        // second label is shown.
        if (cateId.equals(originalCateId)) {
            tvStartLive.setText("开始比赛");
        } else {
            tvStartLive.setText("开始直播");
        }
        //获取频道类型，类型为2时显示业务入口
        liveType = openCateType.getCateType();
        if (liveType == 2) {
            business.setVisibility(View.VISIBLE);
        } else {
            business.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(OpenSign openSign) {
        // A chosen sign supplies the authCode for starting, and its store name replaces the
        // business button's background.
        authCode = openSign.getAuthCode();
        business.setText(openSign.getStoreName());
        business.setBackgroundResource(0);
    }

    public void bindAnchorStatus(LiveAnchorStatusResp statusResp) {
        coverUrl = statusResp.getCoverUrl();
        // An empty cover URL shows the add icon. Otherwise the cover is loaded and the hint offers
        // to change it.
        if (TextUtils.isEmpty(coverUrl)) {
            cover.setBackgroundResource(R.mipmap.icon_tianjia);
            coverDesc.setText("添加封面");
        } else {
            loadCover();
            coverDesc.setText("更换");
        }
        OpenCate cate = statusResp.getLiveCate();
        // With an existing channel, cateId and originalCateId start equal, so the label changes
        // only when another channel is picked.
        if (cate != null) {
            channel.setText(cate.getAnchorCateName());
            cateId = cate.getAnchorCateId();
            originalCateId = cateId;
            tvStartLive.setText("开始参与");
        }
        //初始化主播直播界面
        layoutLiveBegin.setVisibility(View.VISIBLE);
        layoutSwitch.setVisibility(View.GONE);
        tvLocation.setVisibility(View.VISIBLE);

        //设置监听器,获取选中了哪个分享的按钮
        liveStartRag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to shareType 1 to 5 as listed on shareType. Any other id
                // leaves it unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.live_start_rb_sina:
                        shareType = 1;
                        break;
                    case R.id.live_start_rb_weixin:
                        shareType = 2;
                        break;
                    case R.id.live_start_rb_friend:
                        shareType = 3;
                        break;
                    case R.id.live_start_rb_qq:
                        shareType = 4;
                        break;
                    case R.id.live_start_rb_kongjian:
                        shareType = 5;
                        break;
                }
            }
        });
    }

    /**
     * 询问是否分享直播间
     * shareType代表的是分享到的渠道
     */
    public void showShareDialog(final OnLiveResp liveResp) {
        // Stored so that onResume can also start the stream with this reply.
        this.liveResp = liveResp;
        ActionSheetDialog sheetDialog = new ActionSheetDialog();
        // Takes the name at shareType - 1, e.g. shareType 3 shows the third name.
        sheetDialog.setMessage("是否分享到" + shareChannelNames[shareType - 1] + "？");
        // The dialog cannot be dismissed, so the user must pick one of the two buttons.
        sheetDialog.setDismissible(false);
        showDialog(sheetDialog).setButtonTexts(new String[]{"分享", "取消"}).setButtonListeners(new BaseDialog.OnButtonClickListener[]{
                new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        showProgressLoading();
                        ShareDialog shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_ROOM);
                        // The share item is the current user's id plus the room's conversation id
                        // and liveType.
                        shareDialog.setItemId(getUser().getUserId());
                        shareDialog.setLiveType(liveType);
                        shareDialog.setLiveRoom(liveResp.getConversationID());
                        // Result, error and cancel all go on to startLiveStream, so a failed or
                        // cancelled share still starts the stream.
                        shareDialog.setShareListener(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                showProgressLoading();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                dismissProgress();
                                startLiveStream(liveResp);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                dismissProgress();
                                startLiveStream(liveResp);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                dismissProgress();
                                startLiveStream(liveResp);
                            }
                        });
                        // shareType selects the target channel for the share.
                        shareDialog.shareTo(shareType);
                        dismissDialog();
                    }
                },
                new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {

                        // Declining the share starts the stream at once.
                        startLiveStream(liveResp);
                        dismissDialog();
                    }
                }
        });
    }


    /**
     * 开启直播流页面
     */
    public void startLiveStream(OnLiveResp liveResp) {
        // A null reply, e.g. onResume before any start, does nothing. Because of started, only the
        // first call opens a page.
        if (liveResp != null) {
            if (!started) {
                // The camera is released before the streaming page takes over, and the page gets
                // cameraId to reopen it.
                cameraHelper.releaseCamera();
                started = true;
                Bundle bundle = new Bundle();
                bundle.putParcelable("liveinfo", liveResp);
                bundle.putInt("cameraId", cameraId);
                bundle.putInt("shareType", shareType);
                bundle.putString("coverUrl", coverUrl);
                bundle.putInt("liveType", liveType);
                // A reply with live type 3 opens StreamingFragment, and any other type opens
                // LiveStreamingFragment.
                if (liveResp.getLiveType() == 3) {
                    startGroupActivity(StreamingFragment.class, bundle);
                } else {
                    startGroupActivity(LiveStreamingFragment.class, bundle);
                }
                activity.finish();
            }

        }
    }

    @Override
    public void onLocation(AMapLocation location) {
        // The fix itself is ignored, and updateLocation reads everything from the helper.
        updateLocation();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_livestart;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        initLocator();
        // Pairs with the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        initCameraPreview();
        arguments = getArguments();
        // Without arguments an empty bundle is created, so the putString below and later page
        // openings always have one.
        if (arguments != null) {
            coverUrl = arguments.getString("coverUrl");
            liveType = arguments.getInt("liveType");
        } else {
            arguments = new Bundle();
        }
        coverAdapter = new UploadCoverAdapter(this);
        coverAdapter.setCoverChangeListener(new UploadCoverAdapter.CoverChangeListener() {
            @Override
            public void onCoverChanged() {
                dismissProgress();
            }

        });
        // Marks this page as the origin for pages opened with arguments.
        arguments.putString("from", getClass().getSimpleName());
    }

    /**
     * 初始化摄像头预览，延迟滑入顶部栏和切换栏
     */
    private void initCameraPreview() {
        cameraHelper = new VideoRecordHelper(activity);
        cameraHelper.setCameraId(cameraId);
        // Without camera permission, the surface is attached later in onPermissionGranted.
        if (hasPermission(TakePhotoActivity.CAMERA_PERMISSIONS)) {
            cameraHelper.setSurfaceView(surfaceView);
        } else {
            onPermissionChecker(TakePhotoActivity.CAMERA_PERMISSIONS);
        }
        final View landLayout = findViewById(R.id.top_layout);
        final View rightLayout = findViewById(R.id.layout_switch);
        // After 800 ms the top bar and switch bar appear and slide down over 200 ms.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                landLayout.setVisibility(View.VISIBLE);
                AnimationBuilder.with(Techniques.SlideInDown).duration(200L).playOn(landLayout);
                rightLayout.setVisibility(View.VISIBLE);
                AnimationBuilder.with(Techniques.SlideInDown).duration(200L).playOn(rightLayout);
            }
        }, 800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        cameraHelper.releaseCamera();
        // Stops locating and drops this fragment as the location listener.
        locationHelper.stopLocation();
        // Clearing listeners on the shared helper stops callbacks to this destroyed fragment.
        locationHelper.clearListeners();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        cameraHelper.setSurfaceView(surfaceView);
        // The preview is opened only here. With permission already granted, initCameraPreview only
        // attaches the surface.
        cameraHelper.openPreview();
    }

    @Override
    public void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        ((TakePhotoActivity) getActivity()).onCameraPermissionDenied();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.onPageResume();
        // Tries to start the stream again on return, if a reply is stored and no stream has
        // started yet.
        startLiveStream(liveResp);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onSelectImageCallback(String imageUrl) {
        super.onSelectImageCallback(imageUrl);
        showSelectedCover(imageUrl);
    }

    private void loadCover() {
        ImageLoader2.getInstance().displayImage(cover, coverUrl);
    }

    public void updateLocation() {
        // Province, city and district names are joined with no separator. The ids come from the
        // numeric codes through parseInt.
        address = locationHelper.getProvinceName() + locationHelper.getCityName() + locationHelper.getDistrictName();
        areaId = Integer.parseInt(locationHelper.getProvinceCode());
        provinceId = Integer.parseInt(locationHelper.getCityCode());
        cityId = Integer.parseInt(locationHelper.getDistrictCode());
        tvLocation.setText(locationHelper.getCityName() + " " + locationHelper.getDistrictName());
        tvLocation.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_dingwei, 0, 0, 0);
    }

    public void initLocator() {
        locationHelper = LocationHelper.getInstance(getContext());
        // Stopping and clearing the shared helper first removes earlier listeners, so only this
        // fragment gets updates once locating restarts.
        locationHelper.stopLocation();
        locationHelper.clearListeners();
        locationHelper.addListener(this);
        locationHelper.startLocation();
    }
}
