package com.pelrono.android;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ui.dialog.widget.CustomDialog;
import com.work.util.ToastUtil;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.fragment.ManagerFragment;

/**
 * The screen layer the app's activities build on: the content hooks (getLayoutId,
 * createContentView, initData), swipe-back, the refresh list shortcuts, and the dialog and
 * message shortcuts used by the screens.
 */
public class TakePhotoActivity extends PullToRefreshActivity {

    /**
     * Taking and picking photos.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Recording a live stream: camera and microphone.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * This screen, for code that needs it as a Context or Activity.
     */
    public final Activity activity = this;

    private long lastClickTime;

    /**
     * After the content and initViews, swipe-back is attached unless the screen turns it off, and
     * then initData runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSwipeBackEnabled()) {
            enableLeftSlide();
        }
        initData();
    }

    /**
     * The page fragment a FragmentManagerActivity hosts; null hosts none.
     */
    protected ManagerFragment getManagerFragment() {
        return null;
    }

    /**
     * The content layout; 0 or less falls back to the layout named after the class.
     */
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * The content view, which wins over getLayoutId; null here.
     */
    public View createContentView() {
        return null;
    }

    @Override
    public View getContentView() {
        return createContentView();
    }

    /**
     * Runs at the end of onCreate, after initViews.
     */
    public void initData() {

    }

    /**
     * Called with an image picked for this screen.
     */
    public void onImageSelected(String image) {

    }

    /**
     * Swipe right to close. isCancelable and shouldHideToolbar are the same switch, so overriding
     * any one of the three with false keeps the screen from being swiped away.
     */
    public boolean isSwipeBackEnabled() {
        return isCancelable();
    }

    public boolean isCancelable() {
        return shouldHideToolbar();
    }

    public boolean shouldHideToolbar() {
        return true;
    }

    /**
     * Pull-down refresh; isPullEnabled and isRefreshable are the same switch.
     */
    @Override
    public boolean isPullRefreshEnabled() {
        return isPullEnabled();
    }

    public boolean isPullEnabled() {
        return isRefreshable();
    }

    public boolean isRefreshable() {
        return super.isPullRefreshEnabled();
    }

    /**
     * Loading more on reaching the end of the list.
     */
    @Override
    public boolean isScrollLoadEnabled() {
        return isLoadMoreEnabled();
    }

    public boolean isLoadMoreEnabled() {
        return super.isScrollLoadEnabled();
    }

    /**
     * A click on the empty view reloads through onReload.
     */
    @Override
    public void reload() {
        onReload();
    }

    public void onReload() {
        refreshDelayed();
    }

    /**
     * The pull-to-refresh recycler list, built on the first call; later calls return the same one.
     */
    public View getContentLayout() {
        if (getRefreshView() == null) {
            getPullRecyclerView();
        }
        return getRefreshView();
    }

    public View createRefreshView() {
        return getContentLayout();
    }

    public View createRefreshListView() {
        return getContentLayout();
    }

    public android.support.v7.widget.RecyclerView findRecyclerView() {
        return getRecyclerView();
    }

    /**
     * Stamps the list's last-updated label.
     */
    public void setupRefresh() {
        updateRefreshTime(getRefreshView());
    }

    /**
     * Starts a pull-down refresh of the list, if there is one.
     */
    public void startRefresh() {
        if (getRefreshView() != null) {
            refreshDelayed();
        }
    }

    public void refreshData() {
        startRefresh();
    }

    public void enableRefresh() {
        startRefresh();
    }

    /**
     * Whether pulling up loads another page; kept for the next responses as well.
     */
    public void setHasMoreData(boolean hasMore) {
        updateHasMoreData(hasMore);
    }

    public void setHasMoreData2(boolean hasMore) {
        updateHasMoreData(hasMore);
    }

    public void setHasMore(boolean hasMore) {
        updateHasMoreData(hasMore);
    }

    public void setPullUpEnabled(boolean hasMore) {
        updateHasMoreData(hasMore);
    }

    public void setEmptyLayout(int layoutId) {
        setEmptyViewLayout(layoutId);
    }

    public void setEmptyView(int layoutId) {
        setEmptyViewLayout(layoutId);
    }

    public void showProgress() {
        showLoadingProgress();
    }

    public void afterDataLoaded() {
        hideProgress();
    }

    /**
     * The logged-in user's token, null for a guest.
     */
    public String getToken() {
        User user = GreenDao.getCurrentUser();
        return user == null ? null : user.getToken();
    }

    public void showToast(String text) {
        ToastUtil.showText(this, text);
    }

    /**
     * The text of the alert on screen, or null.
     */
    public String getShowingMessage() {
        return getDialogText();
    }

    /**
     * An alert with the default cancel and confirm buttons.
     */
    public CustomDialog showDialog(ActionSheetDialog params) {
        return showAlertDialog(new CustomDialog(this), params);
    }

    public CustomDialog showDialog(ActionSheetDialog params, String[] buttonTitles) {
        return buildAlertDialog(new CustomDialog(this), params, buttonTitles);
    }

    public void dismissDialog() {
        dismissDialogs();
    }

    public void dismissAlertDialog() {
        dismissDialogs();
    }

    public void dismissSheet() {
        dismissDialogs();
    }

    public void finishPage(boolean finish) {
        closePage(finish);
    }

    /**
     * Leaves the app: true closes every screen of this task, false only this one.
     */
    public void exitApp(boolean all) {
        dismissDialogs();
        if (all) {
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * True for a second click within 500 ms of the last one counted.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public void onCameraPermissionDenied() {
        showMessage("没有相机或麦克风权限，请在系统设置中允许后再试");
    }
}
