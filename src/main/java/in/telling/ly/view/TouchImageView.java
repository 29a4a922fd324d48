/*
 * Keeps two-finger zoom and one-finger pan in one Matrix that the view draws only while its scale
 * type is MATRIX. At 1x it falls back to FIT_CENTER with the matrix cleared. onTouchEvent feeds
 * every event to both detectors before its own switch: pinches arrive at zoomBy and double taps at
 * resetZoom. The switch then tracks the last finger position so moves become pan offsets.
 */
package in.telling.ly.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with two fingers (1x to 4x around the fingers' focus), pans with one finger
 * while zoomed, and returns to the fitted picture on a double tap. Held by activity_image_scale_zoom.
 */
public class TouchImageView extends AppCompatImageView {

    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;

    /**
     * Holds the fitted transform plus every pinch and pan since the last reset. It is meaningful
     * only in MATRIX mode.
     */
    private final Matrix zoom = new Matrix();
    /**
     * The previous pointer position, from which each move's pan delta is measured.
     */
    private final PointF last = new PointF();
    private float scale = MIN_SCALE;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    /** The current zoom factor: 1 when the picture is fitted, at most {@link #MAX_SCALE}. */
    public float getCurrentZoom() {
        return scale;
    }

    /** Multiplies the zoom by factor around (focusX, focusY), kept within 1x..4x. */
    public void zoomBy(float factor, float focusX, float focusY) {
        // Example: scale 3.5 with factor 1.5 gives 5.25, which is clamped to 4. Scale 1.8 with
        // factor 0.5 gives 0.9, which is clamped to 1 and resets.
        float next = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        // Reaching 1x resets instead of scaling, so any leftover pan is dropped and the picture
        // returns exactly to its fitted place.
        if (next == MIN_SCALE) {
            resetZoom();
            return;
        }
        // On the first zoom, the FIT_CENTER draw matrix is copied before switching modes. Without
        // this, scaling would start from identity and the picture would jump to its raw size at
        // the top left.
        if (getScaleType() != ScaleType.MATRIX) {
            zoom.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // The matrix already contains the old scale, so only the ratio is posted. Going from 2 to
        // 3, for example, posts 1.5.
        zoom.postScale(next / scale, next / scale, focusX, focusY);
        scale = next;
        setImageMatrix(zoom);
    }

    /** Back to the fitted picture. */
    public void resetZoom() {
        scale = MIN_SCALE;
        zoom.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning runs only when zoomed, with one finger and no pinch in progress. last is
                // updated regardless, so the next move does not jump.
                if (scale > MIN_SCALE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    zoom.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    setImageMatrix(zoom);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, tracking continues from another pointer: index 1 if index
                // 0 lifted, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture stream coming, which the detectors need.
        return true;
    }
}
