/*
 * Base screen for the app's pages. onCreate picks the content view, records the class name used
 * for the layout and title lookups, and creates the tips popup and alert animations before calling
 * initViews. It keeps one reference for each dialog kind (alert, tip list, list sheet, action
 * sheet), so showing a new one replaces the old, and the dismiss helpers, the back key and network
 * results all close them through those fields. A loading overlay is added straight to the window
 * manager and has to be removed before the screen is destroyed. Network results arrive through
 * onResult, which hides the overlay and reacts to a failed request.
 */
package com.pelrono.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.widget.anim.library.animation.FadeInDownAnimator;
import com.widget.anim.library.animation.FadeOutDownAnimator;
import com.dialog.action.sheet.ActionSheetBuilder;
import com.dialog.widget.base.ButtonDialog;
import com.dialog.widget.base.CustomDialog;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;
import com.umeng.analytics.MobclickAgent;
import com.work.util.NetworkUtils;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.permission.PermissionCallback;
import com.pelrono.permission.PermissionManager;
import com.pelrono.ui.TipsPopup;
import com.pelrono.view.LoadingView;

import java.util.Locale;

public class BaseHomeActivity extends ToolBarActivity implements ResponseListener {

    /**
     * Set by getLayoutIdFromClassName; showActivityTitle reads it, so it stays null until that
     * method has run.
     */
    public String simpleClassName;
    /**
     * Created in onCreate; network results, slides and back presses dismiss it, so those paths
     * need onCreate to have run first.
     */
    public TipsPopup tipsPopup;
    public View contentView;
    /**
     * Created once in onCreate and handed to each alert built here; the dismiss animation is used
     * only when the params ask for it.
     */
    private com.widget.anim.library.animation.BaseViewAnimator alertShowAnim, alertDismissAnim;
    /**
     * Both are non-null only while the loading overlay is attached; isProgressShowing and
     * removeProgressView test this pair.
     */
    private android.view.WindowManager windowManager = null;
    private android.view.View progressView = null;

    /**
     * The dialog of each kind currently held; showing a new one replaces the field, and
     * dismissAllDialogs closes and clears it.
     */
    private ButtonDialog<?> alertDialog;
    private NormalListDialog tipDialog;
    private com.flyco.dialog.widget.ActionSheetDialog listDialog;
    private ActionSheetBuilder sheetDialog;

    /**
     * Hook for subclasses, called at the end of onCreate once the content view, animations and
     * tips popup exist; exceptions it throws are caught and printed there.
     */
    public void initViews() {

    }

    public boolean hasPermissions(String[] permissions) {
        return PermissionManager.getInstance().hasPermissions(BaseHomeActivity.this, permissions);
    }

    /**
     * onAllGranted is routed to onPermissionGranted and onPermissionDenied to onPermissionRefused,
     * the two overridable hooks below.
     */
    public void requestAppPermissions(String[] permissions) {
        requestAppPermissionsWithCallback(permissions, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(final String msg) {
                onPermissionRefused(msg);
            }
        });
    }

    public void onPermissionGranted() {

    }

    public void onPermissionRefused(final String msg) {

    }

    /**
     * The manager learns the outcome through onRequestPermissionsResult, which forwards the
     * system's grant results to it.
     */
    public void requestAppPermissionsWithCallback(String[] permissions, PermissionCallback callback) {
        PermissionManager.getInstance().requestPermissions(this, permissions, callback);
    }

    /**
     * Opens the system's details page for this app's package, where its permissions can be
     * changed.
     */
    public void openAppSettings() {
        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        mIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(mIntent);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Derives a layout name from the class name, for example LoginActivity gives activity_login.
     * Only the first occurrence of Activity is removed, so ActivityListActivity gives
     * activity_listactivity. getIdentifier returns 0 when no such layout exists, and onCreate then
     * sets no content.
     */
    protected int getLayoutIdFromClassName() {
        simpleClassName = this.getClass().getSimpleName();
        final String layoutResName = ("activity_" + simpleClassName.replaceFirst("Activity", "")).toLowerCase(Locale.ROOT);
        return getResources().getIdentifier(layoutResName, "layout", getPackageName());
    }

    /**
     * Override to give the layout directly; 0 or below falls back to the class-name lookup in
     * onCreate.
     */
    public int getLayoutResId() {
        return -1;
    }

    /**
     * Override to give a ready-made view; it takes precedence over both layout lookups in
     * onCreate.
     */
    public View getContentView() {
        return null;
    }

    /**
     * Acts only when the network is disconnected. It shows a one-button alert; pressing the button
     * closes all dialogs and moves the hint into tipsPopup. Returns false in that case.
     */
    private boolean checkNetwork() {
        boolean connected = true;
        if (NetworkUtils.getInstance().getNetworkState() == NetworkUtils.State.DISCONNECTED) {
            ActionSheetDialog params = new ActionSheetDialog();
            params.setContent(this.getString(R.string.tips_network));
            // The single listener set here replaces the two default ones from buildAlertDialog, so
            // pressing the button also moves the hint into tipsPopup instead of only dismissing.
            buildAlertDialog(params, this.getString(R.string.label_know)).btnNum(1).setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dismissDialogs();
                    tipsPopup.show(R.string.tips_network);
                }
            }});
            connected = false;
        }
        return connected;
    }

    /**
     * 显示加载对话框
     */
    public void showProgressView(boolean cancelable) {
        showProgress(cancelable, null, 0);
    }

    public void showLoading(String showString) {
        showProgress(false, showString, 0);
    }

    public void showLoadingRes(int resId) {
        showLoading(getResources().getString(resId));
    }

    public void showLoadingProgress() {
        showProgress(false, null, 0);
    }

    /**
     * Override to return false to keep the loading overlay up when a network result arrives;
     * handleResponse checks it.
     */
    public boolean isProgressDismissable() {
        return true;
    }

    public void hideProgress() {
        dismissProgress(false);
    }

    /**
     * The title bar shows only for a non-empty title. The item listener is held back until the
     * sheet has closed: a click installs a dismiss listener that calls it and then dismisses, so
     * the caller's code runs with the sheet gone. A null listener only closes the sheet.
     */
    private void setupListDialog(final com.flyco.dialog.widget.ActionSheetDialog dialog, ActionSheetDialog params, final com.flyco.dialog.listener.OnOperItemClickL listener) {
        if (!TextUtils.isEmpty(params.getTitle())) {
            dialog.isTitleShow(true);
            dialog.title(params.getTitle());
        } else {
            dialog.isTitleShow(false);
        }
        dialog.itemTextSize(14f);
        dialog.show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onOperItemClick(parent, view, position, id);
                        }
                    }
                });
                dialog.dismiss();
            }
        });
    }

    public CustomDialog showAlertDialog(ActionSheetDialog params) {
        return showAlertDialog(new CustomDialog(this), params);
    }

    /**
     * The alert set up in the dialog given, so each caller gets back the dialog type it works with.
     */
    public <D extends ButtonDialog<?>> D showAlertDialog(D dialog, ActionSheetDialog params) {
        // Cancel and OK become the two buttons; both only dismiss the dialogs unless the caller
        // sets its own listeners on the returned dialog.
        return buildAlertDialog(dialog, params, getString(R.string.label_cancel), getString(R.string.label_ok));
    }

    public CustomDialog showTipDialog(String content) {
        ActionSheetDialog params = new ActionSheetDialog();
        params.setContent(content);
        // The two-button alert is cut down to one acknowledgement button; its default listener
        // still just dismisses the dialogs.
        return showAlertDialog(params).btnNum(1).btnText(new String[]{getString(R.string.label_know)});
    }

    public <D extends ButtonDialog<?>> D showTipDialog(D dialog, String content) {
        ActionSheetDialog params = new ActionSheetDialog();
        params.setContent(content);
        D tip = showAlertDialog(dialog, params);
        tip.btnNum(1).btnText(new String[]{getString(R.string.label_know)});
        return tip;
    }

    /**
     * A plain list of the menu items, and clicking any item only closes it. The title bar shows
     * whenever the title is non-null, while its text is set only when non-empty.
     */
    public NormalListDialog showMessageDialog(ActionSheetDialog params) {
        tipDialog = new NormalListDialog(this, params.getMenuItems());
        tipDialog.isTitleShow(params.getTitle() != null);
        String title = params.getTitle();
        if (!TextUtils.isEmpty(title)) {
            tipDialog.title(title);
        }
        tipDialog.itemTextSize(14f);
        tipDialog.cornerRadius(2f);
        tipDialog.widthScale(0.75f);
        tipDialog.dividerColor(getResources().getColor(R.color.color_b2b2b2));
        tipDialog.itemTextColor(getResources().getColor(R.color.color_555555));
        tipDialog.show();
        tipDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                tipDialog.dismiss();
            }
        });
        return tipDialog;
    }

    public com.flyco.dialog.widget.ActionSheetDialog showListDialog(final ActionSheetDialog params, final com.flyco.dialog.listener.OnOperItemClickL listener) {
        // Menu items take precedence; the plain items are used only when there are no menu items.
        if (params.getMenuItems() == null) {
            listDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, params.getItems(), null);
        } else {
            listDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, params.getMenuItems(), null);
        }
        setupListDialog(listDialog, params, listener);
        return listDialog;
    }

    public com.flyco.dialog.widget.ActionSheetDialog showListDialogFromItems(String[] strings, com.flyco.dialog.listener.OnOperItemClickL listener) {
        ActionSheetDialog params = new ActionSheetDialog();
        params.setItems(strings);
        return showListDialog(params, listener);
    }

    /**
     * Uses a string resource named like the layout, for example activity_login for LoginActivity,
     * as the toolbar title. getIdentifier gives 0 when there is none, and the title is then left
     * unchanged. simpleClassName must already be set, which onCreate sees to.
     */
    public void showActivityTitle() {
        final String label = ("activity_" + simpleClassName.replaceFirst("Activity", "")).toLowerCase(Locale.ROOT);
        final int labelId = getResources().getIdentifier(label, "string", getPackageName());
        if (labelId > 0) {
            this.setToolbarTitle(labelId);
        }
    }

    // 处理网络请求结果
    public void handleResponse(RequestWork request, ResponseWork response) {
        // On every result the overlay (unless a subclass keeps it) and the tips popup go away; a
        // response with HTTP code -10000 also gets an error toast and, when the network is down,
        // the network alert.
        if (isProgressDismissable()) {
            hideProgress();
        }
        tipsPopup.dismiss();
        if (response.getHttpCode() == -10000) {
            ToastUtil.showTextRes(this, R.string.tips_service_error);
            checkNetwork();
        }
    }

    public void dismissDialogs() {
        dismissAllDialogs(false);
    }

    /**
     * Null unless the alert is showing and has content; buildAlertDialog compares this text with
     * new content so the same alert is not rebuilt.
     */
    protected String getDialogText() {
        String dialogText = null;
        if (alertDialog != null && alertDialog.isShowing() && alertDialog.getContent() != null) {
            dialogText = alertDialog.getContent().toString();
        }
        return dialogText;
    }

    /**
     * With finish true, each showing dialog finishes the screen from its dismiss callback (the
     * alert also on cancel), so the screen closes only if at least one dialog was showing. With
     * false, those listeners are cleared so no pending dismiss callback, such as a list item
     * action, runs. Each showing dialog's field is set to null either way, and the flag is
     * returned unchanged.
     */
    public boolean dismissAllDialogs(boolean finish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            if (finish) {
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                alertDialog.setOnDismissListener(null);
                alertDialog.setOnCancelListener(null);
            }
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            if (finish) {
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                tipDialog.setOnDismissListener(null);
            }
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (listDialog != null && listDialog.isShowing()) {
            if (finish) {
                listDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                listDialog.setOnDismissListener(null);
            }
            listDialog.dismiss();
            listDialog = null;
        }
        if (sheetDialog != null && sheetDialog.isShowing()) {
            if (finish) {
                sheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            } else {
                sheetDialog.setOnDismissListener(null);
            }
            sheetDialog.dismiss();
            sheetDialog = null;
        }
        return finish;
    }

    /**
     * Builds on a fresh CustomDialog; the titles become its buttons in order.
     */
    public CustomDialog buildAlertDialog(final ActionSheetDialog params, String... buttonTitles) {
        return buildAlertDialog(new CustomDialog(this), params, buttonTitles);
    }

    /**
     * Sets the dialog given up as this screen's alert and returns it.
     */
    @SuppressWarnings("unchecked")
    public <D extends ButtonDialog<?>> D buildAlertDialog(D dialog, final ActionSheetDialog params, String... buttonTitles) {
        boolean canShow = true;
        if (alertDialog != null && alertDialog.isShowing()) {
            final String msg = this.getDialogText();
            // The same text already on screen returns the existing alert untouched, without
            // applying the new buttons (when it is of the type asked for).
            if (msg != null && msg.equals(params.getContent()) && dialog.getClass() == alertDialog.getClass()) {
                return (D) alertDialog;
            } else {
                // A different alert is on screen: the new one is shown from the old one's dismiss
                // callback instead of at once, so the two never overlap. The callback reads the
                // field when it runs, by which time the assignment below points it at the new
                // dialog.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        alertDialog.show();
                    }
                });
                alertDialog.dismiss();
                // Tells the rest of this method not to show the new dialog itself.
                canShow = false;
            }
        }
        this.alertDialog = dialog;
        // Cleared first so a title from an earlier use of the same dialog object does not remain
        // when params has none.
        alertDialog.setTitleText(null);
        if (!TextUtils.isEmpty(params.getTitle())) {
            alertDialog.setTitleText(params.getTitle());
        }
        alertDialog.setCancelable(params.isCancelable());
        // With neither content nor title, the dialog returns unshown and without buttons, and the
        // caller must set it up and show it (a title alone is asked as the alert's question).
        if (TextUtils.isEmpty(params.getContent()) && TextUtils.isEmpty(params.getTitle())) {
            alertDialog.setCanceledOnTouchOutside(params.isCanceledOnTouchOutside());
            return dialog;
        }
        alertDialog.setContent(params.getContent());
        alertDialog.setShowAnim(alertShowAnim);
        // The dismiss animation applies only when params asks for one.
        if (params.hasDismissAnim()) {
            alertDialog.setDismissAnim(alertDismissAnim);
        }
        alertDialog.setTitleTextSize(16f);
        alertDialog.setContentTextSize(14f);
        alertDialog.setCornerRadius(0f);
        alertDialog.setDimEnabled(true);
        alertDialog.setTitleTextColor(Color.BLACK);
        alertDialog.btnText(buttonTitles);
        alertDialog.setContentTextColor(ContextCompat.getColor(this, R.color.color_333333));
        // Shown before the window scale and button listeners are set; listeners the caller sets
        // after return replace the defaults below.
        if (canShow) {
            alertDialog.show();
        }
        alertDialog.setWindowScale(0.75f);
        // Both default buttons only dismiss the dialogs; callers needing an action set their own
        // listeners on the returned dialog.
        alertDialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
            public void onBtnClick() {
                dismissDialogs();
            }
        }, new OnBtnClickL() {
            public void onBtnClick() {
                dismissDialogs();
            }
        }});

        alertDialog.setCanceledOnTouchOutside(params.isCanceledOnTouchOutside());
        return dialog;
    }

    /**
     * Attaches Slidr so the screen can be slid away from the given side, with dragging limited to
     * the edge (edge size 0.5) and the velocity and distance thresholds passed to Slidr deciding
     * when a release closes it. Any slide movement dismisses the tips popup.
     */
    public void enableSlide(final SlidrPosition position) {
        Slidr.attach(this,//
                new SlidrConfig.Builder().position(position)//
                        .velocityThreshold(2400.0F)//
                        .distanceThreshold(0.35f)
                        .edge(true)
                        .edgeSize(0.5f)
                        .listener(new SlidrListener() {
                            @Override
                            public void onSlideOpened() {
                            }

                            @Override
                            public void onSlideChange(float percent) {
                                // 隐藏请求弹框
                                tipsPopup.dismiss();
                            }

                            @Override
                            public void onSlideStateChanged(int state) {
                            }

                            @Override
                            public void onSlideClosed() {
                            }
                        })//
                        .build());
    }

    public void enableLeftSlide() {
        enableSlide(SlidrPosition.LEFT);
    }

    /**
     * 显示进度对话框
     */
    public void showProgress(boolean cancelable, String message, int progress) {
        // When the overlay is already attached, only the progress value changes; the other
        // arguments are not applied again until the overlay has been removed.
        if (progressView != null) {
            LoadingView loading = (LoadingView) progressView.findViewById(R.id.progress);
            loading.setProgress(progress);
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            progressView = inflater.inflate(R.layout.progress, null);
            WindowManager.LayoutParams params = null;
            // Not cancelable: a full-width overlay as tall as the screen minus the toolbar,
            // anchored at the bottom so the toolbar stays uncovered; a 1920-pixel screen with a
            // 168-pixel toolbar gives 1752 pixels. Cancelable: a small window in the centre.
            if (!cancelable) {
                // Both variants are not focusable and not touch-modal, so key events such as back
                // still reach the activity and touches outside the window go to the windows behind
                // it.
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(this) - getToolbarHeight(),
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
                params.gravity = Gravity.BOTTOM;
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.RGBA_8888);
                params.gravity = Gravity.CENTER;
            }
            LoadingView loading = (LoadingView) progressView.findViewById(R.id.progress);
            // Starts at zero; the window manager is kept so removeProgressView can take the view
            // off again.
            loading.setProgress(0);
            windowManager = getWindowManager();
            windowManager.addView(progressView, params);
        }
    }

    /**
     * 弹框隐藏
     */
    private void dismissProgress(boolean isFinish) {
        removeProgressView(isFinish);
    }

    /**
     * Reads only the two fields, which removeProgressView clears.
     */
    public boolean isProgressShowing() {
        if (windowManager != null && progressView != null) {
            return true;
        }
        return false;
    }

    /**
     * 移除已显示的菊花
     */
    private void removeProgressView(boolean isFinish) {
        // Does nothing when no overlay is attached, so the screen finishes here only if an overlay
        // was actually removed; handleBack relies on this.
        if (windowManager != null && progressView != null) {
            windowManager.removeView(progressView);
            progressView = null;
            if (isFinish) {
                finish();
            }
        }
    }

    /**
     * 判断Dialog是否处于显示状态
     */
    private boolean isDialogShowing() {
        // && binds tighter than ||, so this is true when any of the four fields holds a showing
        // dialog.
        return alertDialog != null && alertDialog.isShowing() || tipDialog != null && tipDialog.isShowing() || listDialog != null && listDialog
                .isShowing() || sheetDialog != null && sheetDialog.isShowing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the analytics agent so its sessions are
        // tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen is created in portrait, either way up as the
        // sensor reports.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        super.onCreate(savedInstanceState);
        /*---插入缺省页面----*/
        contentView = getContentView();
        if (contentView == null) {
            int layoutResId = getLayoutResId();
            if (layoutResId <= 0) {
                layoutResId = getLayoutIdFromClassName();
            }
            if (layoutResId > 0) {
                contentView = layoutInflater.inflate(layoutResId, null);
                setContentView(contentView);
            }
        } else {
            setContentView(contentView);
        }
        /*---初始化动画---*/
        alertShowAnim = new FadeInDownAnimator();
        alertDismissAnim = new FadeOutDownAnimator();
        /*---默认的请求状态---*/
        tipsPopup = new TipsPopup(this);
        try {
            // 记录类名，供 showActivityTitle 使用
            getLayoutIdFromClassName();
            showActivityTitle();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The overlay is attached through the window manager, not the screen's own view tree, so
        // it is removed here before destruction.
        removeProgressView(false);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the permission manager, which answers the callback given in
        // requestAppPermissionsWithCallback.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A child returning -100000 closes this screen too; -200000 is set as this screen's own
        // result, so its caller sees the same code when this screen finishes.
        if (resultCode == -100000) {
            finish();
        } else if (resultCode == -200000) {
            setResult(-200000);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Back first closes what is on top: showing dialogs are dismissed, and a showing overlay is
     * removed with the screen finished along with it. Only when neither was showing does back
     * finish the screen directly, so a back press over a dialog alone leaves the screen open. The
     * tips popup is dismissed in every case.
     */
    public void handleBack() {
        boolean hasDialog = isDialogShowing();
        if (hasDialog) {
            dismissDialogs();
        }
        boolean hasProgress = isProgressShowing();
        if (hasProgress) {
            dismissProgress(true);
        }
        tipsPopup.dismiss();
        if (!hasDialog && !hasProgress) {
            finish();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork wrapper) {
        // Network results are routed through handleResponse.
        handleResponse(request, wrapper);
    }

    /*
     * The names the screens and their pages call the dialog and progress methods above by.
     */

    public com.flyco.dialog.widget.ActionSheetDialog showActionSheet(ActionSheetDialog params, com.flyco.dialog.listener.OnOperItemClickL listener) {
        return showListDialog(params, listener);
    }

    /**
     * A sheet of the params' title, message and items, with no actions yet: the caller sets its
     * item texts and actions on the sheet returned; an item without an action only closes it.
     */
    public ActionSheetBuilder showActionSheet(ActionSheetDialog params) {
        // A sheet still showing is closed with its dismiss listener cleared, so none of its
        // callbacks fire for the replacement; menu items are preferred over plain items, as in
        // showListDialog.
        if (sheetDialog != null && sheetDialog.isShowing()) {
            sheetDialog.setOnDismissListener(null);
            sheetDialog.dismiss();
        }
        sheetDialog = new ActionSheetBuilder(this);
        sheetDialog.setTitleText(params.getTitle());
        sheetDialog.setContent(params.getContent());
        String[] items = params.getMenuItems() != null ? params.getMenuItems() : params.getItems();
        if (items != null) {
            sheetDialog.setItems(items);
        }
        sheetDialog.setCancelable(params.isCancelable());
        sheetDialog.setCanceledOnTouchOutside(params.isCanceledOnTouchOutside());
        sheetDialog.show();
        return sheetDialog;
    }

    public com.flyco.dialog.widget.ActionSheetDialog showSheet(ActionSheetDialog params, com.flyco.dialog.listener.OnOperItemClickL listener) {
        return showListDialog(params, listener);
    }

    public com.flyco.dialog.widget.ActionSheetDialog showListDialog(String[] items, com.flyco.dialog.listener.OnOperItemClickL listener) {
        return showListDialogFromItems(items, listener);
    }

    /**
     * Same one-button tip as showTipDialog, built on a different dialog type through the generic
     * overload.
     */
    public com.base.ui.dialog.CustomDialog showMessageDialog(String content) {
        return showTipDialog(new com.base.ui.dialog.CustomDialog(this), content);
    }

    public com.base.dialog.widget.CustomDialog showMessage(String content) {
        return showTipDialog(new com.base.dialog.widget.CustomDialog(this), content);
    }

    /**
     * Unlike the showMessage variants, the dialog is not returned.
     */
    public void onMessage(String content) {
        showTipDialog(content);
    }

    public void showLoading() {
        showLoadingProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /**
     * Closes the dialogs, and with finish true the screen too.
     */
    public void closePage(boolean finish) {
        // Unlike dismissAllDialogs(true), which finishes only from a showing dialog's dismiss
        // callback, this finishes directly, so the screen closes even when no dialog was up.
        dismissAllDialogs(false);
        if (finish) {
            finish();
        }
    }
}
