/*
 * A GLSurfaceView camera preview that turns touches into zoom and tap-to-focus requests. setCamera
 * stores the Camera and reads its zoom range. Pinch events pass through the ScaleGestureDetector
 * to ScaleListener, which changes the zoom by one level per callback. When focusEnabled is true,
 * ACTION_DOWN maps the touch into the camera's -1000 to 1000 focus space and asks activity to
 * focus there, optionally drawing a ring on drawingView. A non-null camera must be set before any
 * pinch or focus touch, and activity before a focus tap.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.camera.forphone8.osstyle.filter.MainCameraActivity;
import com.camera.forphone8.osstyle.filter.ultils.DrawingView;

import java.util.ArrayList;
import java.util.List;

public class SquareCameraPreview extends GLSurfaceView {
	public static final String TAG = SquareCameraPreview.class.getSimpleName();

	private static final double ASPECT_RATIO = 3d / 4d;

	// Data for zooming
	private ScaleGestureDetector scaleDetector;
	private boolean zoomSupported;
	private int maxZoom;
	private static final int ZOOM_IN = 1;
	private static final int ZOOM_OUT = 0;
	private int zoomDirection = ZOOM_IN;
	private static final int DEFAULT_ZOOM_DIRECTION = ZOOM_IN;

	// Data for Focusing
	private float focusX, focusY;
	private static final int NO_POINTER = -1;
	private int activePointer = NO_POINTER;
	private boolean focusReady;
	private boolean focusInProgress;
	private Camera.Area focusArea;
	private ArrayList<Camera.Area> focusAreas;
	private static final int FOCUS_HALF_SIZE = 100;
	private static final int FOCUS_BOUND = 1000;
	private static final int FOCUS_MIN = -1000;

	private MainCameraActivity hostActivity;
	private Camera camera;
	
	DrawingView drawingView;
	MainCameraActivity activity;
	
	private boolean showFocusRing=false;
	private boolean focusEnabled=false;

	public SquareCameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchHandling(context);
		
		Paint drawingRectPaint = new Paint(); 
		drawingRectPaint.setColor(Color.GREEN);
		drawingRectPaint.setStrokeWidth(3);
		drawingRectPaint.setStyle(Paint.Style.STROKE);
	}

	public SquareCameraPreview(Context context) {
		super(context);
		initTouchHandling(context);

		Paint drawingRectPaint = new Paint(); 
		drawingRectPaint.setColor(Color.GREEN);
		drawingRectPaint.setStrokeWidth(3);
		drawingRectPaint.setStyle(Paint.Style.STROKE);
	}

	private void initTouchHandling(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

		// A single Area, with weight 1000, is reused for every focus request; updateFocusRect
		// rewrites its rect in place, and focusAreas always holds just this one entry.
		focusArea = new Camera.Area(new Rect(), FOCUS_BOUND);
		focusAreas = new ArrayList<>();
		focusAreas.add(focusArea);
	}

	/**
	 * Reports the sizes the parent offers, with no aspect-ratio change, so the preview fills
	 * whatever space it is given.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {      
		int previewHeight = MeasureSpec.getSize(heightMeasureSpec);
		int previewWidth = MeasureSpec.getSize(widthMeasureSpec);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
		setMeasuredDimension(previewWidth, previewHeight);
	}

	public int getViewWidth() {
		return getWidth();
	}

	public int getViewHeight() {
		return getHeight();
	}

	/**
	 * Caches zoom support and the highest zoom level; if zoom is unsupported maxZoom keeps its
	 * earlier value, and null leaves both fields unchanged.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		if (this.camera != null) {
			Camera.Parameters params = camera.getParameters();
			zoomSupported = params.isZoomSupported();
			if (zoomSupported) {
				maxZoom = params.getMaxZoom();
			}
		}


	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the scale detector first, whether or not focus handling is enabled.
		scaleDetector.onTouchEvent(event);

		if (focusEnabled) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				float x = event.getX();
				float y = event.getY();

				Rect touchRect = new Rect(
						(int)(x - FOCUS_HALF_SIZE),
						(int)(y - FOCUS_HALF_SIZE),
						(int)(x + FOCUS_HALF_SIZE),
						(int)(y + FOCUS_HALF_SIZE));


				// Maps view pixels to focus space, where -1000 is the left or top edge and 1000
				// the right or bottom. On a 1080 px wide view, a touch at x = 540 gives left 440 *
				// 2000 / 1080 - 1000 = -186 and right 185. Touches within 100 px of an edge give
				// values beyond ±1000, and they are not clamped here.
				final Rect targetFocusRect = new Rect(
						touchRect.left * 2000/this.getWidth() - 1000,
						touchRect.top * 2000/this.getHeight() - 1000,
						touchRect.right * 2000/this.getWidth() - 1000,
						touchRect.bottom * 2000/this.getHeight() - 1000);
				activity.autoFocusAt(targetFocusRect);

				if(showFocusRing) {
					drawingView.showFocusArea(true, touchRect);
					drawingView.invalidate();
					//Prepare to clear the draw rect
					new Handler().postDelayed(new FocusResetRunnable(this), 1000);
				}
					
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// On release, applyAutoFocus runs only when focusInProgress and focusReady are
				// both true; focusReady comes from setIsFocusReady.
				if (focusInProgress && focusReady) {
					applyAutoFocus(camera.getParameters());
				}
				activePointer = NO_POINTER;
			} else if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
				// A second finger cancels any running autofocus.
				camera.cancelAutoFocus();
				focusInProgress = false;
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				activePointer = NO_POINTER;
			}
		}
		return false;
	}

	/**
	 * Moves one zoom level per scale callback, kept within 0 to maxZoom, and writes the parameters
	 * at once, so a long pinch steps through several levels.
	 */
	private void applyZoom(Camera.Parameters params) {
		int currentZoomLevel = params.getZoom();
		if (zoomDirection == ZOOM_IN) {
			if (currentZoomLevel < maxZoom) {
				currentZoomLevel++;
			}
		} else if (zoomDirection == ZOOM_OUT) {
			if (currentZoomLevel > 0) {
				currentZoomLevel--;
			}
		}
		params.setZoom(currentZoomLevel);
		camera.setParameters(params);
	}

	/**
	 * Changes the camera only if the rect centred on focusX and focusY fits the focus space and
	 * the camera lists FOCUS_MODE_AUTO. In that case it sets the shared area list, switches to
	 * auto mode and starts focusing with a FocusCallback; otherwise the parameters are left
	 * untouched.
	 */
	private void applyAutoFocus(Camera.Parameters params) {
		if (updateFocusRect(focusX, focusY)) {
			List<String> allModes = params.getSupportedFocusModes();
			if (allModes != null && allModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				Log.d(TAG, "" + focusAreas.size());
				params.setFocusAreas(focusAreas);
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				camera.setParameters(params);

				camera.autoFocus(new FocusCallback(this));
			}
		}
	}

	public void setIsFocusReady(boolean isReady) {
		focusReady = isReady;
	}

	/**
	 * Builds a 100-unit square around x and y and accepts it only if all four edges lie within
	 * -1000 to 1000. For example, x = 980 gives right = 1030, so the square is rejected and the
	 * previous area rect stays.
	 */
	private boolean updateFocusRect(float x, float y) {
		int left = (int) (x - 50);
		int right = (int) (x + 50);
		int top = (int) (y - 50);
		int bottom = (int) (y + 50);

		boolean result = false;
		// Only if the focus rect is within the preview do we make changes
		if (FOCUS_MIN <= left && left <= FOCUS_BOUND &&
				FOCUS_MIN <= right && right <= FOCUS_BOUND &&
				FOCUS_MIN <= top && top <= FOCUS_BOUND &&
				FOCUS_MIN <= bottom && bottom <= FOCUS_BOUND) {
			result = true;
			focusArea.rect.set(left, top, right, bottom);
		}

		return result;
	}


	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Truncating the scale factor gives the direction code: 1.05 becomes 1 (ZOOM_IN) and
			// 0.95 becomes 0 (ZOOM_OUT). A factor of 2 or more matches neither branch in
			// applyZoom, so the zoom is written back unchanged.
			zoomDirection = (int) (detector.getScaleFactor());
			applyZoom(camera.getParameters());
			return true;
		}
	}

}
