package com.pelrono.crop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.pelrono.android.R;

import java.io.File;

/**
 * ImagePicker class simplifies common task of select image from camera/gallery and optionally crop it.<br>
 * The class handles all results/callbacks of the image picker and the crop: selecting image, getting result image,
 * asking for permissions, etc.<br>
 * Forward onActivityResult and onRequestPermissionsResult of the hosting Fragment or Activity to this class;
 * results are delivered to the given {@link Callback}.
 */
public class ImagePicker
{
    private CharSequence chooserTitle;
    private Uri pickedUri;
    private Uri croppedUri;
    private Callback callback;
    private boolean cropEnabled=true;



    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent)
    {
        handleActivityResult(activity, null, requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        handlePermissionResult(activity, null, requestCode, permissions, grantResults);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent)
    {
        handleActivityResult(null, fragment, requestCode, resultCode, intent);
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults)
    {
        handlePermissionResult(null, fragment, requestCode, permissions, grantResults);

    }

    public void startPickImage(Fragment fragment, Callback callback)
    {
        this.callback = callback;
        fragment.startActivityForResult(CropImage.getPickImageChooserIntent(fragment.getActivity(), getChooserTitle(fragment.getActivity()), false),
                200);
    }

    public void setCropEnabled(boolean cropEnabled)
    {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Start camera capture for image picking, asking for the camera permission first if required.
     */
    public void startCamera(Fragment fragment, Callback callback)
    {
        this.callback = callback;
        if (CropImage.isExplicitCameraPermissionRequired(fragment.getActivity()))
        {
            fragment.requestPermissions(new String[] {Manifest.permission.CAMERA},
                    2011);
        }
        else
        {
            fragment.startActivityForResult(CropImage.getCameraIntent(fragment.getActivity(), null),
                    200);
        }
    }

    /**
     * Handle result of image pick/capture (request code 200) and crop (request code 203) activities.
     */
    private void handleActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent intent)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            Activity useActivity = activity != null ? activity : fragment.getActivity();
            if (requestCode == 200)
            {
                pickedUri = CropImage.getPickImageResultUri(useActivity, intent);
                if (CropImage.isReadExternalStoragePermissionsRequired(useActivity, pickedUri))
                {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    if (activity != null)
                    {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 201);
                    }
                    else
                    {
                        fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                201);
                    }
                }
                else
                {
                    if (activity != null)
                    {
                        handleImageUri(activity, pickedUri);
                    }
                    else
                    {
                        handleImageUri(fragment, pickedUri);
                    }
                }
            }
            else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            {
                handleActivityCropResult(useActivity, CropImage.getActivityResult(intent));
            }
        }
    }

    /**
     * Handle result of permission request for camera capture (request code 2011) or for the chosen image Uri
     * (request code 201).
     */
    private void handlePermissionResult(Activity activity, Fragment fragment, int requestCode, String[] permissions,
                                        int[] grantResults)
    {
        if (requestCode == 2011)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // required permissions granted, start capture image
                if (activity != null)
                {
                    activity.startActivityForResult(CropImage.getCameraIntent(activity, null), 200);
                }
                else
                {
                    fragment.startActivityForResult(CropImage.getCameraIntent(fragment.getActivity(), null),
                            200);
                }
            }
            else
            {
                Callback callback = this.callback;
                if (callback != null)
                {
                    callback.onPermissionResult(requestCode, permissions, grantResults);
                }
            }
        }

        if (requestCode == 201)
        {
            if (pickedUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // required permissions granted, handle the picked image
                if (activity != null)
                {
                    handleImageUri(activity, pickedUri);
                }
                else
                {
                    handleImageUri(fragment, pickedUri);
                }
            }
            else
            {
                Callback callback = this.callback;
                if (callback != null)
                {
                    callback.onPermissionResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * Handle result of crop image activity if opened.
     */
    private void handleActivityCropResult(Context context, CropImageView.CropResult result)
    {
        if (result.getError() == null)
        {
            croppedUri = result.getUri();
            Callback callback = this.callback;
            if (callback != null)
            {
                callback.onCropSuccess(resolveUri(context, croppedUri));
            }
        }
        else
        {
            Log.e("ImagePicker", "handleCropResult error", result.getError());
        }
    }

    /**
     * Handle result of picked image Uri from activity result.
     */
    private void handleImageUri(Activity activity, Uri uri)
    {
        handleImageUri(activity, null, uri);
    }

    /**
     * Handle result of picked image Uri from activity result.
     */
    private void handleImageUri(Fragment fragment, Uri uri)
    {
        handleImageUri(null, fragment, uri);
    }

    /**
     * Handle result of picked image Uri from activity result.
     */
    private void handleImageUri(Activity activity, Fragment fragment, Uri uri)
    {
        if (callback != null)
        {
            Context context = activity != null ? activity : fragment.getContext();
            callback.onImagePicked(resolveUri(context, uri));
        }
        if (cropEnabled)
        {
            CropImage.ActivityBuilder builder = CropImage.activity(uri);
            if (callback != null)
            {
                callback.onConfigureCrop(builder);
            }
            if (activity != null)
            {
                builder.start(activity);
            }
            else
            {
                builder.start(fragment.getActivity(), fragment);
            }
        }
    }

    /**
     * Convert a content URI to a file URI when its file path can be resolved, otherwise return the original URI.
     */
    private Uri resolveUri(Context context, Uri uri)
    {
        if ("content".equals(uri.getScheme()))
        {
            String filePath = getFilePathFromContentUri(context, uri);
            if (!TextUtils.isEmpty(filePath))
            {
                uri = Uri.fromFile(new File(filePath));
            }
        }
        return uri;
    }

    /**
     * Get file path from content URI.
     */
    private static String getFilePathFromContentUri(Context context, Uri uri)
    {
        String filePath = null;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst())
            {
                filePath = cursor.getString(columnIndex);
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Get the chooser title specified by the developer or fallback to the default title.
     */
    protected CharSequence getChooserTitle(Context context)
    {
        return TextUtils.isEmpty(chooserTitle)
                ? context.getString(R.string.pick_image_intent_chooser_title)
                : chooserTitle;
    }

    public static abstract class Callback
    {
        /**
         * Called when an image has been picked.<br>
         * If cropping is enabled, {@link #onCropSuccess(Uri)} is called afterwards when the crop succeeds.
         */
        public abstract void onImagePicked(Uri imageUri);

        /**
         * Called before the crop activity starts to provide a default configuration. Override if you want to apply
         * a different configuration.
         */
        public void onConfigureCrop(CropImage.ActivityBuilder builder)
        {
            builder
                    .setAutoZoomEnabled(false)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setRequestedSize(640, 640)
                    .setAspectRatio(5, 5);
        }

        /**
         * Called if cropping was enabled and was done successfully.
         */
        public void onCropSuccess(Uri croppedUri)
        {

        }

        /**
         * Called when permission is required and denied by the user.
         */
        public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults)
        {

        }
    }}
