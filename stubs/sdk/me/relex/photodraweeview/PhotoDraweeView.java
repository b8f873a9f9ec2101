// Stand-in for PhotoDraweeView (not served by any registry): a Fresco SimpleDraweeView that
// shows one photo by uri, zooms it with pinch and double tap, pans it while zoomed and reports
// single taps.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Zooms the drawn photo through one matrix that onDraw applies, fed by pinch, double-tap and drag
 * detectors, and reports single taps; in this stub scale changes jump at once, while the library
 * animates them.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // In this stub a double tap only toggles between 2 and 1, while the library steps
                // through its minimum, medium and maximum scales.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener == null || getWidth() == 0 || getHeight() == 0) {
                    return false;
                }
                // The tap is mapped back through the zoom so it names a point on the photo.
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] point = {e.getX(), e.getY()};
                inverse.mapPoints(point);
                // In this stub the tap fractions are of the view's size, while the library
                // measures them against the bounds of the displayed image.
                photoTapListener.onPhotoTap(PhotoDraweeView.this, point[0] / getWidth(), point[1] / getHeight());
                return true;
            }
        });
    }

    /**
     * Shows the photo at this uri from an unzoomed start.
     */
    public void setPhotoUri(Uri uri) {
        matrix.reset();
        invalidate();
        setImageURI(uri);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed photo covering the view, then redraws.
     */
    private void applyMatrix() {
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float minX = getWidth() * (1 - scale);
        float minY = getHeight() * (1 - scale);
        float dx = 0;
        float dy = 0;
        if (values[Matrix.MTRANS_X] > 0) {
            dx = -values[Matrix.MTRANS_X];
        } else if (values[Matrix.MTRANS_X] < minX) {
            dx = minX - values[Matrix.MTRANS_X];
        }
        if (values[Matrix.MTRANS_Y] > 0) {
            dy = -values[Matrix.MTRANS_Y];
        } else if (values[Matrix.MTRANS_Y] < minY) {
            dy = minY - values[Matrix.MTRANS_Y];
        }
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the photo keeps the drag instead of a surrounding pager.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
