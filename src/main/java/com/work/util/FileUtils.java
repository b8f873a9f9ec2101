package com.work.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's working folders for media (a work folder with its "image" folder, and a video
 * folder) and plain file helpers.
 */
public class FileUtils {

    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * The app's storage root: its external files folder when external is asked for and the
     * external storage is mounted, else its internal files folder.
     */
    public static String getStorageDir(Context context, boolean external) {
        File dir = null;
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Free bytes available to the app on the volume holding dir.
     */
    public static long getAvailableSpace(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }

    /**
     * Sets the permissions of path from an octal mode such as "666". The platform knows owner and
     * everybody only, so the group bits count with the others' bits.
     */
    public static void chmod(String mode, String path) {
        File file = new File(path);
        int bits = Integer.parseInt(mode, 8);
        boolean ownerRead = (bits & 0400) != 0;
        boolean ownerWrite = (bits & 0200) != 0;
        boolean ownerExec = (bits & 0100) != 0;
        boolean allRead = (bits & 044) != 0;
        boolean allWrite = (bits & 022) != 0;
        boolean allExec = (bits & 011) != 0;
        file.setReadable(allRead, false);
        file.setWritable(allWrite, false);
        file.setExecutable(allExec, false);
        if (ownerRead != allRead) {
            file.setReadable(ownerRead, true);
        }
        if (ownerWrite != allWrite) {
            file.setWritable(ownerWrite, true);
        }
        if (ownerExec != allExec) {
            file.setExecutable(ownerExec, true);
        }
    }

    /**
     * The media work folder (trimmed clips, music, generated video), created when missing.
     */
    public String getWorkDir() {
        return dir("work");
    }

    /**
     * The folder of videos made for upload, created when missing.
     */
    public String getVideoDir() {
        return dir("video");
    }

    private String getImageDir() {
        File dir = new File(getWorkDir(), "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private String dir(String name) {
        File dir = new File(getStorageDir(context, true), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes bitmap as name into the work folder's "image" folder and returns its path; PNG when
     * name ends in ".png", else JPEG (quality 80, ".jpg" added when name has no extension).
     * Null when it cannot be written.
     */
    public String saveBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        boolean png = name.toLowerCase().endsWith(".png");
        String fileName = png || name.contains(".") ? name : name + ".jpg";
        File file = new File(getImageDir(), fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Empties the work folder's "image" folder.
     */
    public void clearImages() {
        deleteFiles(getImageDir(), null);
    }

    /**
     * Empties dir (sub-folders too) except the file at keepPath, which may be null.
     */
    public void cleanDir(String dir, String keepPath) {
        deleteFiles(dir, keepPath);
    }

    /**
     * Deletes the files in dir, and the contents of its sub-folders, except the file at
     * keepPath (null keeps none). The folders themselves stay.
     */
    public void deleteFiles(String dir, String keepPath) {
        if (dir == null) {
            return;
        }
        File keep = keepPath == null ? null : new File(keepPath).getAbsoluteFile();
        delete(new File(dir), keep);
    }

    private void delete(File dir, File keep) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delete(file, keep);
            } else if (keep == null || !file.getAbsoluteFile().equals(keep)) {
                file.delete();
            }
        }
    }
}
