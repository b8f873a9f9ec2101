/*
 * Runs the app's home screen: it switches between a shopping fragment and a home fragment, shows
 * the current city, routes deep-link extras and taps on its toolbar icons to other pages, and
 * reacts to network results. Server calls form a chain through onResult: an app-version result
 * leads to requestQueryLive, its result to handleQueryLive, and that to requestRegistrationInfo
 * and handleRegistrationInfo. initData also requests the live-game count, whose result can add a
 * draggable floating view to the window. The floating view, the location listener and the EventBus
 * registration are all released in onDestroy, and the floating view is also removed when
 * back-press exits.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.amap.api.location.AMapLocation;
import com.dialog.widget.base.BaseDialog;
import com.dialog.widget.base.CustomDialog;
import com.talretro.app.R;
import com.talretro.app.event.VideoEvent;
import com.talretro.app.factory.HomeLeftMenu;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.CityFragment;
import com.talretro.app.fragment.HomeFragment;
import com.talretro.app.fragment.HomeShoppingFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.LiveStreamingFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.headLine.HeadLineListFragment;
import com.talretro.app.fragment.live.StreamingFragment;
import com.talretro.app.fragment.news.NewsHomeFragment;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.zxing.QrCodeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.AppVersionResp;
import com.work.api.open.model.client.live.OpenLiveGame;
import com.work.api.open.model.live.BaseLiveReq;
import com.work.api.open.model.live.GetDictionaryItemResp;
import com.work.api.open.model.live.LiveGameCountReq;
import com.work.api.open.model.live.LiveGameCountResp;
import com.work.api.open.model.live.OffLiveReq;
import com.work.api.open.model.live.OnLiveReq;
import com.work.api.open.model.live.OnLiveResp;
import com.work.api.open.model.live.QueryLiveReq;
import com.work.api.open.model.live.QueryLiveResp;
import com.work.api.open.model.live.RegistrationInfoReq;
import com.work.api.open.model.live.RegistrationInfoResp;
import com.work.util.AppStateUtil;
import com.work.util.CacheUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.download.DownLoadService;
import com.pelrono.ui.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marked as the default router target for the MLink library, so links with no specific route open
 * this activity.
 */
@MLinkDefaultRouter
public class MainActivity extends BaseActivity implements View.OnClickListener, LocationHelper.OnLocationListener {

    private ImageView toggleIcon;
    private TextView locationText;
    private HomeFragment homeFragment;
    private View menuTips;
    private HomeLeftMenu menuHelper;
    private String cityName;
    private HomeShoppingFragment shoppingFragment;
    private LocationHelper locationHelper;

    /**
     * Saved as "isConflict" in onSaveInstanceState; a restored instance with it set opens the
     * login screen instead of the home content.
     */
    public boolean conflictFlag = false;

    /**
     * Together with accountRemovedShown, keeps the conflict and account-removed notices from
     * running logout twice within one instance.
     */
    private boolean conflictShown;
    private boolean accountRemovedShown;
    /**
     * Time of the last back press that showed the exit hint; compared against a 2000 ms window in
     * onBackPressed.
     */
    private long lastBackPressTime = 0;
    private WindowManager windowManager;
    private View floatingView;

    /**
     * Local copy of the cached "alerted" flag, reread from the cache each time registration info
     * arrives.
     */
    boolean alerted = false;

    /**
     * coverUrl and liveType are filled when the user resumes an ongoing live session and later
     * copied into the bundle in startLiveStream.
     */
    String coverUrl;
    int liveType;

    private void showConflictDialog() {
        conflictShown = true;
        ToastUtil.showText(this, "帐号在别处登录");
        logout();
    }

    private void showAccountRemovedDialog() {
        accountRemovedShown = true;
        ToastUtil.showText(this, "帐号被移除,请重新登录");
        logout();
    }

    /**
     * Only two fragments take part, so showing one means hiding the other; a fragment is added to
     * the container on first use and later only shown or hidden.
     */
    private void switchFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment);
        }
        transaction.show(fragment);
        transaction.hide(fragment == shoppingFragment ? homeFragment : shoppingFragment);
        // Allowing state loss lets the switch run even after the instance state has been saved,
        // such as from a late network callback.
        transaction.commitAllowingStateLoss();
        // The tag records which fragment is visible; onBackPressed and the toggle click read it to
        // decide the next switch, and the icon shows the page a tap would switch to.
        toggleIcon.setTag(fragment);
        toggleIcon.setImageResource(fragment == shoppingFragment ? R.mipmap.icon_tool_live : R.mipmap.icon_tool_shopping);
    }

    /**
     * Every path ends in exactly one requestQueryLive call: at once when the request failed or no
     * newer version exists, or after either dialog button is pressed.
     */
    private void handleAppVersion(final AppVersionResp versionResp) {
        if (versionResp.isSuccess()) {
            int versionCode = versionResp.getVersionCode();
            AppStateUtil.AppInfo appInfo = AppStateUtil.getAppInfo(this);
            ((Boolean) versionResp.getPositionParams(0)).booleanValue();
            // Only a server version code strictly greater than the installed one shows the dialog;
            // equal codes skip straight to the live query.
            if (versionCode > appInfo.getVersionCode()) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
                actionSheetDialog.setTitle("新版本");
                // The notes carry literal backslash-n pairs, which are turned into real line
                // breaks for the dialog text.
                actionSheetDialog.setMessage(versionResp.getNotes().replace("\\n", "\n"));
                CustomDialog dialog = showAlertDialog(actionSheetDialog);
                dialog.setButtonTexts(new String[]{"下次再说", "立刻下载"});
                dialog.setButtonTextSizes(new float[]{12.0F, 15.0F});
                dialog.setButtonListeners(new BaseDialog.OnButtonClickListener[]{new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        dismissAlertDialog();
                        requestQueryLive();
                    }
                }, new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        dismissAlertDialog();
                        // Update type 1 downloads through the background service, type 2 opens a
                        // separate screen with the URL, and any other type downloads nothing but
                        // still continues to the live query.
                        if (versionResp.getUpdateType() == 1) {
                            Intent intent = new Intent(MainActivity.this, DownLoadService.class);
                            intent.putExtra("url", versionResp.getDownloadUrl());
                            startService(intent);
                        }
                        else if (versionResp.getUpdateType() == 2) {
                            Intent intent = new Intent(MainActivity.this, UploadActivity.class);
                            intent.putExtra("url", versionResp.getDownloadUrl());
                            startActivityForResult(intent, 0);
                        }
                        requestQueryLive();
                    }
                }});
                return;
            }
            requestQueryLive();
            return;
        }
        requestQueryLive();
    }

    private void showFloatingGame(final OpenLiveGame openLiveGame) {
        // Not focusable and not touch-modal, so the floating view takes only the touches that land
        // on it and leaves keys and other touches to the activity window.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.RGBA_8888);
        windowManager = getWindowManager();
        // The view is created and added once; later calls reuse it and only refresh the image when
        // the game changed.
        if (floatingView == null) {
            floatingView = LayoutInflater.from(this).inflate(R.layout.loading_activity_red, null);
            // Starting x is set to the screen width, placing the view against the right side when
            // first added.
            params.x = ScreenUtil.getScreenWidth(this);
            windowManager.addView(floatingView, params);
            // Dragging moves the floating view; a tap without movement opens the game page.
            floatingView.setOnTouchListener(new View.OnTouchListener() {

                // startX and startY hold the layout position at touch-down, downX and downY the
                // raw finger position, so a move is applied as an offset from where the drag
                // began.
                private int startX;
                private int startY;
                private int downX;
                private int downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            startX = params.x;
                            startY = params.y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            int moveX = (int) event.getRawX();
                            int moveY = (int) event.getRawY();

                            // For example, touch-down at raw (300, 500) with the view at (0, 0),
                            // then a move to (340, 520), places the view at (40, 20).
                            int newX = moveX - downX + startX;
                            int newY = moveY - downY + startY;
                            params.x = newX;
                            params.y = newY;
                            windowManager.updateViewLayout(v, params);
                            break;
                        case MotionEvent.ACTION_UP:
                            int upX = (int) event.getRawX();
                            int upY = (int) event.getRawY();

                            // Movement under 10 pixels on both axes counts as a tap: down at (100,
                            // 200) and up at (105, 206) opens the game page, while up at (130,
                            // 200) is treated as a drag end.
                            if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", openLiveGame.getUrl());
                                openPage(WebViewFragment.class, bundle);
                            }
                            break;
                        default:
                            break;
                    }
                    return false;
                }

            });
        }

        // The tag holds the game last shown; when the image and page URL both match it, only the
        // tag is refreshed and the image is not reloaded.
        OpenLiveGame currOpenGame = (OpenLiveGame) floatingView.getTag();
        if (currOpenGame != null) {
            String imgUrl = openLiveGame.getImgUrl();
            String url = openLiveGame.getUrl();

            boolean sameImage = imgUrl.equals(currOpenGame.getImgUrl());
            boolean sameUrl = url.equals(currOpenGame.getUrl());

            if (sameImage && sameUrl) {
                floatingView.setTag(openLiveGame);
                return;
            }
        }

        SimpleDraweeView image = (SimpleDraweeView) floatingView.findViewById(R.id.image);
        ImageLoader2.getInstance().load(image, openLiveGame.getImgUrl(), true, null);
        floatingView.setTag(openLiveGame);
    }

    /**
     * Both "type" and "id" must be present, even for types that do not use the id; unknown types
     * do nothing.
     */
    private void handleDeepLink(Bundle bundle) {
        String type = bundle.getString("type");
        String id = bundle.getString("id");

        if (type == null || id == null)
            return;

        if ("a1".equals(type)) {
            AppHelper.openProductOrStore(this, id, "", "");
        }
        else if ("a2".equals(type)) {
            AppHelper.openStore(this, id, "");
        }
        else if ("a3".equals(type)) {
            // The live-room case reads the room from "covId" and its own "liveType" extra rather
            // than from "id".
            int liveType = bundle.getInt("liveType");
            AppHelper.openLiveRoom(this, 1, bundle.getString("covId"), null, 2, liveType);
        }
        else if ("a4".equals(type)) {
            AppHelper.openUserHome(this, id);
        }
        else if ("a5".equals(type)) {
            openPage(NewsHomeFragment.class);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        locationText = (TextView) findViewById(R.id.location);
        toggleIcon = (ImageView) findViewById(R.id.toggle_home);
        menuTips = findViewById(R.id.menu_tips);
        menuHelper = new HomeLeftMenu(this, findViewById(R.id.menu));
        menuHelper.setBadgeView(menuTips);
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        // The shopping fragment reloads only when a location fix arrived, but the city text is
        // updated in either case from whatever the helper holds.
        if (aMapLocation != null) {
            shoppingFragment.loadData();
        }
        // Stored as "city,district" so the city page receives both parts when the location label
        // is tapped.
        cityName = locationHelper.getCityName() + "," + locationHelper.getDistrictName();
        locationText.setText(locationHelper.getCityName());

    }

    public void startLiveStream(OnLiveResp resp) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveinfo", resp);
        bundle.putInt("mCurrentCameraId", 0);
        bundle.putString("coverUrl", coverUrl);
        bundle.putInt("liveType", liveType);
        // Live type 3 opens StreamingFragment; every other type opens LiveStreamingFragment with
        // the same bundle.
        if (resp.getLiveType() == 3) {
            openPage(StreamingFragment.class, bundle);
        }
        else {
            openPage(LiveStreamingFragment.class, bundle);
        }
    }

    public void handleQueryLive(final QueryLiveResp resp) {
        // Flag 1 means the server reports an ongoing live session, so the user must choose to
        // resume it or end it; the dialog cannot be dismissed otherwise.
        if (resp.getFlag() == 1) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
            actionSheetDialog.setMessage("正在直播");
            actionSheetDialog.setCancelable(false);
            CustomDialog dialog = showAlertDialog(actionSheetDialog);
            dialog.setButtonTexts(new String[]{"继续直播", "退出"});
            dialog.setButtonListeners(new BaseDialog.OnButtonClickListener[]{new BaseDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    dismissAlertDialog();
                    coverUrl = resp.getLiveRoomCoverPath();
                    liveType = resp.getType();
                    // Resuming reuses the session's title, type, password, category and area code,
                    // with city and town codes of 0 and an empty full area name.
                    requestOnLive(resp.getConversationTitle(), resp.getType(), resp.getMerchantPassword(),
                            resp.getAnchorCateId(), resp.getAreaCode(), 0, 0, "");
                    // Both buttons also request registration info, so the registration check runs
                    // whichever choice is made.
                    requestRegistrationInfo();
                }
            }, new BaseDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    // The loading indicator is hidden again in onResult when the off-live response
                    // arrives.
                    showLoading();
                    requestOffLive();
                    dismissAlertDialog();
                    requestRegistrationInfo();
                }
            }});
        }
        else {
            requestRegistrationInfo();
        }
    }

    public void handleRegistrationInfo(RegistrationInfoResp resp) {
        int archiveLevel = resp.getStageStatus();
        int checkStatus = resp.getCheckStatus();
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();

        // The rejection notice is shown only once.
        alerted = CacheUtil.getBoolean("alerted", false);
        // A check status of -1 takes priority; the promotion message is considered only when the
        // rejection dialog is not shown.
        if (checkStatus == -1 && !alerted) {
            actionSheetDialog.setTitle("Sorry");
            actionSheetDialog.setMessage(resp.getActiveName() + "报名信息审核未通过!");
            CustomDialog dialog = showAlertDialog(actionSheetDialog);
            dialog.setButtonTexts(new String[]{"重新提交", "取消"});
            dialog.setButtonListeners(new BaseDialog.OnButtonClickListener[]{new BaseDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    dismissAlertDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlBuilder.buildUrl("") + "index.html#/signup");
                    openPage(WebViewFragment.class, bundle);
                }
            }, new BaseDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    dismissAlertDialog();
                }
            }});
            CacheUtil.put("alerted", true);
        }
        else if (archiveLevel > 4) {
            Map<Integer, String> map = new HashMap<>();
            map.put(5, "复赛");
            map.put(6, "决赛");
            map.put(7, "总决赛");

            actionSheetDialog.setMessage("恭喜您成功晋级" + map.get(archiveLevel) + "!");
            CustomDialog dialog = showAlertDialog(actionSheetDialog);
            dialog.setButtonTexts(new String[]{"我知道了"}).setButtonCount(1).setButtonTextColors(new int[]{getResources().getColor(R.color.colorPrimary_02)});
            dialog.setButtonListeners(new BaseDialog.OnButtonClickListener[]{new BaseDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    dismissAlertDialog();
                }
            }});
        }
    }

    /**
     * Sends the start-live request with the caller's values; its OnLiveResp reaches onResult and
     * opens the streaming page through startLiveStream.
     */
    public void requestOnLive(String conversationTitle, int type, String merchantPassword, String anchorCateId,
                              int areaCode, int areaCodeCity, int areaCodeTown, String areaFullName) {
        OnLiveReq request = new OnLiveReq();
        request.setToken(getToken2());
        request.setAreaCode(areaCode);
        request.setAreaCodeCity(areaCodeCity);
        request.setAreaCodeTown(areaCodeTown);
        request.setAreaFullName(areaFullName);
        request.setConversationTitle(conversationTitle);
        request.setType(type);
        request.setMerchantPassword(merchantPassword);
        request.setAnchorCateId(anchorCateId);
        LiveApi.getInstance().sendOnLive(request, this);
    }

    @Override
    public void initData() {
        super.initData();

        // Registration is needed for changeCity to receive posted city strings; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        findViewById(R.id.icon_search).setOnClickListener(this);
        findViewById(R.id.zxing).setOnClickListener(this);
        findViewById(R.id.news).setOnClickListener(this);
        shoppingFragment = new HomeShoppingFragment();
        homeFragment = new HomeFragment();
        // The shopping fragment is shown first, which also sets the toggle icon's tag used by back
        // handling.
        switchFragment(shoppingFragment);
        toggleIcon.setOnClickListener(this);
        locationText.setOnClickListener(this);
        locationHelper = LocationHelper.getInstance(this);

        // A cached city skips location lookup; otherwise the helper is stopped and restarted with
        // this activity as listener so onLocation fires with a fresh fix.
        if (!TextUtils.isEmpty(CacheUtil.getString("cityName"))) {
            cityName = CacheUtil.getString("cityName");
            // With a cached "A,B" value the label shows "B"; a value without a comma shows the
            // whole string.
            locationText.setText(cityName.split(",").length == 2 ? cityName.split(",")[1] : cityName.split(",")[0]);
        }
        else {
            locationText.setText(locationHelper.getCityName());
            locationHelper.stopLocation();
            locationHelper.addListener(this);
            locationHelper.startLocation();
        }

        // Its LiveGameCountResp decides in onResult whether the floating game view appears.
        requestLiveGameCount();
    }

    public void requestLiveGameCount() {
        LiveGameCountReq request = new LiveGameCountReq();
        LiveApi.getInstance().sendLiveGameCount(request, this);
    }

    @Override
    public boolean shouldHideToolbar() {
        return false;
    }

    public void requestQueryLive() {
        QueryLiveReq request = new QueryLiveReq();
        request.setToken(getToken2());
        LiveApi.getInstance().sendQueryLive(request, this);
    }

    /**
     * Receives every String posted to the default EventBus on the main thread, in "A,B" or
     * single-name form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(String realCityName) {
        cityName = realCityName;
        String[] cityArray = realCityName.split(",");

        // For "A,B" the label shows "B"; for "A" the district is empty and the label shows "A".
        String province = cityArray[0];
        String district = cityArray.length == 2 ? cityArray[1] : "";

        if (TextUtils.isEmpty(district)) {
            locationText.setText(province);
        }
        else {
            locationText.setText(district);
        }

        // The shopping list refreshes for the newly chosen city.
        shoppingFragment.triggerRefresh();
    }

    public HomeLeftMenu getMenuHelper() {
        return menuHelper;
    }

    @Override
    public void onBackPressed() {
        // With the home fragment showing, back returns to the shopping fragment; only from the
        // shopping fragment does the double-press exit apply.
        if (shoppingFragment != toggleIcon.getTag()) {
            switchFragment(shoppingFragment);
        }
        else if ((System.currentTimeMillis() - this.lastBackPressTime) > 2000) {
            ToastUtil.showText(getApplicationContext(), "再按一次退出应用程序");
            this.lastBackPressTime = System.currentTimeMillis();
        }
        else {
            // The floating view belongs to the window manager, not the activity layout, so it is
            // removed here before finishing.
            if (windowManager != null && floatingView != null) {
                windowManager.removeView(floatingView);
                floatingView = null;
            }
            LocationHelper.getInstance(getApplicationContext()).stopLocation();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location: {
                Bundle bundle = new Bundle();
                bundle.putString("cityName", cityName);
                openPage(CityFragment.class, bundle);
                break;
            }
            case R.id.toggle_home: {
                // The tag tells which fragment is visible, and the click switches to the other
                // one.
                switchFragment(toggleIcon.getTag() == shoppingFragment ? homeFragment : shoppingFragment);
                break;
            }
            case R.id.news: {
                openPage(HeadLineListFragment.class);
                break;
            }
            case R.id.icon_search: {
                openPage(SearchFragment.class);
                break;
            }
            case R.id.zxing: {
                startActivity(new Intent(this, QrCodeActivity.class));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored state with either flag set opens the login screen and skips intent handling
        // and the deferred MLink routing.
        if ((savedInstanceState != null) && savedInstanceState.getBoolean("account_removed", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        else if ((savedInstanceState != null) && savedInstanceState.getBoolean("isConflict", false)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        else {
            Intent intent = getIntent();
            if (intent != null) {
                // The conflict notice takes priority over the account-removed notice; deep-link
                // extras are still handled afterwards.
                if (intent.getBooleanExtra("conflict", false) && !conflictShown) {
                    showConflictDialog();
                }
                else if (intent.getBooleanExtra("account_removed", false) && !accountRemovedShown) {
                    showAccountRemovedDialog();
                }

                if (intent.getExtras() != null) {
                    handleDeepLink(intent.getExtras());
                }
            }

            // Runs MLink's deferred routing after a normal start.
            MLinkAPIFactory.createAPI(this).deferredRouter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts a VideoEvent for all live types before unregistering, so other subscribers can
        // react to this screen closing.
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setLiveType(VideoEvent.LiveType.ALL);
        EventBus.getDefault().post(videoEvent);

        EventBus.getDefault().unregister(this);
        if (windowManager != null && floatingView != null) {
            // Immediate removal is used here because the activity window is being torn down.
            windowManager.removeViewImmediate(floatingView);
            floatingView = null;
        }
        // Listeners are cleared before stopping so the helper keeps no reference to this destroyed
        // activity.
        locationHelper.clearListeners();
        locationHelper.stopLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent reuses this instance, so deep-link extras are routed again here.
        if (intent.getExtras() != null) {
            handleDeepLink(intent.getExtras());
        }

        // An intent carrying a URI goes to the MLink router; otherwise MLink's checkYYB runs
        // instead.
        Uri data = intent.getData();
        if (data != null) {
            MLinkAPIFactory.createAPI(this).router(data);
        }
        else {
            MLinkAPIFactory.createAPI(this).checkYYB();
        }
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        // Loading is hidden for every result, including ones handled by the superclass.
        hideLoading();

        if (responseWork.isSuccess()) {
            if (responseWork instanceof QueryLiveResp) {
                handleQueryLive((QueryLiveResp) responseWork);
            }
            else if (responseWork instanceof OnLiveResp) {
                startLiveStream((OnLiveResp) responseWork);
            }
            else if (responseWork instanceof RegistrationInfoResp) {
                handleRegistrationInfo((RegistrationInfoResp) responseWork);
            }
            else if (responseWork instanceof GetDictionaryItemResp) {
                GetDictionaryItemResp resp = (GetDictionaryItemResp) responseWork;
                BaseLiveReq request = (BaseLiveReq) requestWork;
                // The request's type id tells which gift list came back; each is cached as JSON
                // under its own key.
                if ("system_livegift_type_id".equals(request.getTypeId())) {
                    CacheUtil.put("gift", JsonParser.getInstance().toJson(resp));
                }
                else if ("system_livegift_type_id_tp".equals(request.getTypeId())) {
                    CacheUtil.put("votegift", JsonParser.getInstance().toJson(resp));
                }
            }
            else if (responseWork instanceof AppVersionResp) {
                handleAppVersion((AppVersionResp) responseWork);
            }
            else if (responseWork instanceof LiveGameCountResp) {
                LiveGameCountResp resp = (LiveGameCountResp) responseWork;
                OpenLiveGame liveTimeIphone = resp.getLiveTimeIphone();
                // The floating game view appears only when the server sets isDisplay to 1; other
                // values leave any existing view as it is.
                if (liveTimeIphone.getIsDisplay() == 1) {
                    showFloatingGame(liveTimeIphone);
                }
            }
            else {
                super.onResult(requestWork, responseWork);
            }
        }
        else {
            // A failed version check is still passed to handleAppVersion so the live query chain
            // continues.
            if (responseWork instanceof AppVersionResp) {
                handleAppVersion((AppVersionResp) responseWork);
            }
            else {
                super.onResult(requestWork, responseWork);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        menuHelper.updateUser();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("isConflict", this.conflictFlag);
        // The account-removed flag is always saved as false, so only the conflict flag can send a
        // restored instance to login.
        bundle.putBoolean("account_removed", false);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public void showLiveStartFragment() {
        // Calls the base behaviour first, then opens the live start page.
        super.showLiveStartFragment();
        openPage(LiveStartFragment.class);
    }

    public void requestRegistrationInfo() {
        RegistrationInfoReq request = new RegistrationInfoReq();
        request.setToken(getToken2());
        LiveApi.getInstance().sendRegistrationInfo(request, this);
    }

    public void requestOffLive() {
        OffLiveReq request = new OffLiveReq();
        request.setToken(getToken2());
        LiveApi.getInstance().sendOffLive(request, this);
    }

}
