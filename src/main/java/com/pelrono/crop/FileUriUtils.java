package com.pelrono.crop;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Utility class for exposing file Uris through the application's FileProvider.
 */
public class FileUriUtils
{

    /**
     * Get uri from shared file provider if the sdk is >= 24, otherwise return the given uri.
     */
    public static Uri getCompatUri(Context context, Uri uri)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return uri;
        } else {
            return getFileProviderUri(context, uri);
        }
    }

    /**
     * Get uri from shared file provider.
     */
    public static Uri getFileProviderUri(Context context, Uri uri)
    {
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".fileProvider",
                new File(uri.getPath()));
    }
}
