/*
 * Crops an image in the background and hands the outcome back through the activity result.
 * CropImage.ActivityBuilder calls putOptions to store the crop settings as intent extras, and
 * onCreate reads them back into a fresh CropImageOptions. It then starts CropTask, which decodes a
 * downsampled bitmap, cuts centerFrame out of it, optionally scales it and writes a JPEG. The task
 * returns either the file Uri or the exception it caught, and onPostExecute passes that to
 * finishWith, whose extras CropImage.getActivityResult reads.
 */
package com.pelrono.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image it is started with (see CropImage.ActivityBuilder) and returns the result: the
 * largest centred frame of the requested aspect ratio, scaled to the requested size and saved as
 * a JPEG in the cache directory. It shows nothing and finishes once the crop is written.
 */
public class CropImageActivity extends Activity {

    private static final String EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    private static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    private static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    private static final String EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT";
    private static final String EXTRA_WIDTH = "CROP_IMAGE_EXTRA_WIDTH";
    private static final String EXTRA_HEIGHT = "CROP_IMAGE_EXTRA_HEIGHT";

    /**
     * onCreate reads back these same keys with the same types, so a key changed here must change
     * there too. The shape travels as its enum name.
     */
    static void putOptions(Intent intent, CropImageOptions options) {
        intent.putExtra(EXTRA_SHAPE, options.cropShape.name());
        intent.putExtra(EXTRA_ASPECT_X, options.aspectRatioX);
        intent.putExtra(EXTRA_ASPECT_Y, options.aspectRatioY);
        intent.putExtra(EXTRA_FIX_ASPECT, options.fixAspectRatio);
        intent.putExtra(EXTRA_WIDTH, options.outputRequestWidth);
        intent.putExtra(EXTRA_HEIGHT, options.outputRequestHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        final CropImageOptions options = new CropImageOptions();
        // When no shape extra is present, the shape falls back to RECTANGLE.
        options.cropShape = CropImageView.CropShape.valueOf(intent.getStringExtra(EXTRA_SHAPE) == null
                ? CropImageView.CropShape.RECTANGLE.name() : intent.getStringExtra(EXTRA_SHAPE));
        // The defaults mean an unfixed 1:1 ratio and a width and height of 0; the 0 size skips
        // scaling in doInBackground.
        options.aspectRatioX = intent.getIntExtra(EXTRA_ASPECT_X, 1);
        options.aspectRatioY = intent.getIntExtra(EXTRA_ASPECT_Y, 1);
        options.fixAspectRatio = intent.getBooleanExtra(EXTRA_FIX_ASPECT, false);
        options.outputRequestWidth = intent.getIntExtra(EXTRA_WIDTH, 0);
        options.outputRequestHeight = intent.getIntExtra(EXTRA_HEIGHT, 0);
        // The crop runs off the main thread, and the activity only finishes once onPostExecute
        // delivers the result.
        new CropTask(source, options).execute();
    }

    private void finishWith(Uri uri, Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, uri);
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, error);
        // Both extras are always put, with exactly one of them null: a Uri with RESULT_OK, or an
        // exception with RESULT_CANCELED.
        setResult(error == null ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    /**
     * The frame to keep: with a fixed aspect ratio the largest centred rectangle of that ratio,
     * else the whole image. E.g. 4000x3000 at 1:1 gives the 3000x3000 square from x=500.
     */
    static Rect centerFrame(int width, int height, CropImageOptions options) {
        // A non-positive ratio part falls back to the whole image, so the division below never
        // sees a zero.
        if (!options.fixAspectRatio || options.aspectRatioX <= 0 || options.aspectRatioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        float ratio = (float) options.aspectRatioX / options.aspectRatioY;
        int frameWidth = width;
        // The width is tried first and the height only if it is too tall. E.g. 4000x3000 at 16:9
        // gives ratio 1.78 and frameHeight 2250, which fits, so the frame is 4000x2250.
        int frameHeight = Math.round(width / ratio);
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = Math.round(height * ratio);
        }
        // Integer division puts an odd leftover pixel on the right or bottom. E.g. width 4001 with
        // frame width 3000 gives left 500, leaving 501 on the right.
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    private class CropTask extends AsyncTask<Void, Void, Object> {

        private final Uri source;
        private final CropImageOptions options;

        CropTask(Uri source, CropImageOptions options) {
            this.source = source;
            this.options = options;
        }

        @Override
        protected Object doInBackground(Void... params) {
            // Every exception is caught and returned as the result instead of being thrown, so
            // onPostExecute tells success from failure by the result's type.
            try {
                Bitmap bitmap = decode(source);
                Rect frame = centerFrame(bitmap.getWidth(), bitmap.getHeight(), options);
                Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
                // Scaling happens only when both sizes are positive. A requested size whose ratio
                // differs from the frame stretches the image.
                if (options.outputRequestWidth > 0 && options.outputRequestHeight > 0) {
                    cropped = Bitmap.createScaledBitmap(cropped, options.outputRequestWidth, options.outputRequestHeight, true);
                }
                // The timestamp gives each crop its own file in the cache directory.
                File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                return Uri.fromFile(file);
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            if (result instanceof Uri) {
                finishWith((Uri) result, null);
            } else {
                finishWith(null, (Exception) result);
            }
        }

        /**
         * Reads the image at most about 2048 pixels on its longer side.
         */
        private Bitmap decode(Uri uri) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size, with no pixels, so the sample size can be
            // chosen before the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 1;
            // The sample size doubles until the longer side fits. E.g. 5000x3000 goes 5000 → 2500
            // → 1250, giving sample size 4 and about 1250x750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / decodeOptions.inSampleSize > 2048) {
                decodeOptions.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(uri);
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
                // An undecodable stream yields null here, which becomes an IOException and thus an
                // error result.
                if (bitmap == null) {
                    throw new IOException("cannot decode " + uri);
                }
                return bitmap;
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }
    }
}
