package com.pelrono.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dialog.alert.base.DialogBuilder;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.android.PullToRefreshActivity;
import com.pelrono.android.ToolBarActivity;
import com.pelrono.crop.CropImage;
import com.pelrono.crop.ImagePicker;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.navigation.FragmentNavigator;
import com.pelrono.permission.PermissionCallback;
import com.pelrono.permission.PermissionManager;

import java.util.Locale;

/**
 * A page of the app. Its view comes from onCustomContentView, else the layout of
 * onCustomContentId / onInitContentView, else the layout named after the class ("fragment_" plus
 * the class name without "Fragment", lower case). onInitView runs once the view exists and
 * onInitValue once the activity is created. The page reaches its host activity, the logged-in
 * user, permissions, photo picking and in-activity navigation from here.
 */
public class BaseHomeFragment extends ManagerFragment implements View.OnClickListener, ResponseListener {

    /**
     * The page's view, set before onInitView.
     */
    public View mContentView;
    /**
     * The host activity as a Context; set on attach.
     */
    public Context context;
    /**
     * The host activity, under the names the pages use for it; set on attach, null when the host
     * is no PullToRefreshActivity.
     */
    public PullToRefreshActivity pageTracker;
    public PullToRefreshActivity hostActivity;
    public PullToRefreshActivity baseActivity;
    public PullToRefreshActivity mActivity;
    /**
     * The host's title bar; set when the view is created, null without one.
     */
    public ToolBarActivity.TitleBar titleBar;

    private ImagePicker imagePicker;
    private boolean cropImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof PullToRefreshActivity) {
            PullToRefreshActivity host = (PullToRefreshActivity) context;
            pageTracker = host;
            hostActivity = host;
            baseActivity = host;
            mActivity = host;
        }
        if (context instanceof Activity) {
            onAttachActivity((Activity) context);
        }
    }

    /**
     * Called when the page is attached to its activity.
     */
    public void onAttachActivity(Activity activity) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof ToolBarActivity) {
            titleBar = ((ToolBarActivity) getActivity()).getTitleBar();
        }
        mContentView = onCustomContentView();
        if (mContentView == null) {
            int layoutId = onCustomContentId();
            if (layoutId <= 0) {
                layoutId = onInitContentView();
            }
            if (layoutId <= 0) {
                layoutId = getLayoutIdFromClassName();
            }
            if (layoutId > 0) {
                mContentView = inflater.inflate(layoutId, container, false);
            }
        }
        onInitView();
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onInitValue();
    }

    /**
     * E.g. "SelectApplyFragment" gives "fragment_selectapply"; 0 when there is no such layout.
     */
    private int getLayoutIdFromClassName() {
        String name = ("fragment_" + getClass().getSimpleName().replaceFirst("Fragment", "")).toLowerCase(Locale.getDefault());
        return getResources().getIdentifier(name, "layout", getActivity().getPackageName());
    }

    /**
     * The page's view; wins over the layout hooks. Null here.
     */
    public View onCustomContentView() {
        return null;
    }

    /**
     * The page's layout; 0 here.
     */
    public int onCustomContentId() {
        return 0;
    }

    /**
     * The page's layout when onCustomContentId gives none; 0 here.
     */
    protected int onInitContentView() {
        return 0;
    }

    /**
     * The view exists (mContentView); find and set up the views here.
     */
    public void onInitView() {

    }

    /**
     * The activity is created; load the page's data here.
     */
    public void onInitValue() {

    }

    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /**
     * The host activity.
     */
    public FragmentActivity getRoot() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {

    }

    /**
     * The host's loading overlay: below the title bar, or with cancelable true a small one in the
     * middle that lets touches through.
     */
    public void showProgressLoading(boolean cancelable) {
        if (pageTracker != null) {
            pageTracker.showProgressView(cancelable);
        }
    }

    public void showProgressLoading() {
        showProgressLoading(false);
    }

    public void dismissProgress() {
        if (pageTracker != null) {
            pageTracker.hideProgress();
        }
    }

    /**
     * An alert from the host with the default cancel and confirm buttons; null without a
     * PullToRefreshActivity host.
     */
    public DialogBuilder showDialog(ActionSheetDialog params) {
        return pageTracker == null ? null : pageTracker.showAlertDialog(new DialogBuilder(pageTracker), params);
    }

    public void dismissDialog() {
        if (pageTracker != null) {
            pageTracker.dismissDialogs();
        }
    }

    private FragmentNavigator getNavigator() {
        if (getActivity() instanceof FragmentManagerActivity) {
            return ((FragmentManagerActivity) getActivity()).fragmentDelegate;
        }
        return null;
    }

    /**
     * Shows the page on top of the current one in the same activity; back returns. Without a page
     * navigator the page is laid over the activity's content.
     */
    public void open(ManagerFragment fragment, Bundle bundle) {
        FragmentNavigator navigator = getNavigator();
        if (navigator != null) {
            ManagerFragment current = navigator.getCurrentFragment();
            navigator.navigateTo(current != null ? current : this, fragment, bundle);
        } else if (getActivity() != null) {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment, fragment.getClass().getName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    public void open(ManagerFragment fragment) {
        open(fragment, null);
    }

    /**
     * Like open, with a new page of the given class (public no-argument constructor).
     */
    public void startFragment(Class<? extends ManagerFragment> fragmentClass, Bundle bundle) {
        ManagerFragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass.getName(), e);
        }
        open(fragment, bundle);
    }

    public void startFragment(Class<? extends ManagerFragment> fragmentClass) {
        startFragment(fragmentClass, null);
    }

    /**
     * Closes this page: the current page goes back, a page below the current one is taken out.
     */
    public void close() {
        FragmentNavigator navigator = getNavigator();
        if (navigator != null) {
            if (navigator.getCurrentFragment() == this) {
                navigator.goBack();
            } else {
                navigator.removeFragment(this);
            }
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The logged-in user's token, null for a guest.
     */
    public String getToken() {
        User user = GreenDao.getCurrentUser();
        return user == null ? null : user.getToken();
    }

    public String getUserId() {
        User user = GreenDao.getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean hasPermission(String[] permissions) {
        return PermissionManager.getInstance().hasPermissions(getActivity(), permissions);
    }

    /**
     * Asks for the permissions that are missing; the callback hears the outcome.
     */
    public void onPermissionChecker(String[] permissions, PermissionCallback callback) {
        PermissionManager.getInstance().requestPermissions(this, permissions, callback);
    }

    /**
     * Asks for the permissions that are missing; onPermissionGranted or onPermissionDenied hears
     * the outcome.
     */
    public void onPermissionChecker(String[] permissions) {
        onPermissionChecker(permissions, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String permission) {
                BaseHomeFragment.this.onPermissionDenied(permission);
            }
        });
    }

    public void onPermissionGranted() {

    }

    public void onPermissionDenied(String permission) {

    }

    /**
     * Takes a photo with the camera; the result goes to onSelectImageCallback.
     */
    public void onOpenCamera() {
        onOpenCamera(false);
    }

    /**
     * With crop true the photo is cropped (see onAttrCropImage) before onSelectImageCallback.
     */
    public void onOpenCamera(boolean crop) {
        getImagePicker(crop).startCamera(this, new PickCallback());
    }

    /**
     * Picks an image from the gallery; the result goes to onSelectImageCallback.
     */
    public void onOpenPhoto() {
        onOpenPhoto(false);
    }

    public void onOpenPhoto(boolean crop) {
        getImagePicker(crop).startPickImage(this, new PickCallback());
    }

    private ImagePicker getImagePicker(boolean crop) {
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
        }
        cropImage = crop;
        imagePicker.setCropEnabled(crop);
        return imagePicker;
    }

    /**
     * Lets the page change the crop settings (shape, aspect ratio, size) before cropping; the
     * default is a 640 x 640 square in an oval frame.
     */
    public void onAttrCropImage(CropImage.Attr attr) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * A file uri gives its path, any other uri its text.
     */
    private static String toPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    private class PickCallback extends ImagePicker.Callback {

        @Override
        public void onImagePicked(Uri imageUri) {
            if (!cropImage) {
                onSelectImageCallback(toPath(imageUri));
            }
        }

        @Override
        public void onConfigureCrop(CropImage.ActivityBuilder builder) {
            super.onConfigureCrop(builder);
            onAttrCropImage(builder);
        }

        @Override
        public void onCropSuccess(Uri croppedUri) {
            onSelectImageCallback(toPath(croppedUri));
        }

        @Override
        public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            Log.w("BaseHomeFragment", "no permission to take or read the image");
        }
    }
}
