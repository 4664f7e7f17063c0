/*
 * Every value the capture depends on is passed in at construction, so the callback works from the
 * state at shutter time and does not read the screen again. onPictureTaken chains several steps,
 * each replacing the bitmap: ImageHelper's decode, a rotation, the optional GPUImage filter, the
 * sticker overlay and the square crop. The result then goes to CameraUtils for saving. Whatever
 * fails along the way, the preview is restarted at the end.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The JPEG callback of a capture: turns the picture upright, applies the live filter when
 * "save_with_filter" is on, draws the sticker layer over the part the preview shows, crops the
 * square left clear on screen in square mode, saves it to DCIM/Camera, shows it briefly and on
 * the gallery button, then restarts the preview.
 */
public class PhotoSaver implements Camera.PictureCallback {

    private final Context context;
    private final GPUImage gpuImage;
    private final int rotation;
    private final ImageView galleryButton;
    private final SharedPreferences preferences;
    /**
     * Height in screen pixels of the bar above the square; dividing it by scale gives picture
     * pixels.
     */
    private final int topHeight;
    /**
     * Applied to the decoded picture before the rotation; it is copied and never changed.
     */
    private final Matrix matrix;
    private final boolean isSquareMode;
    private final Bitmap stickerSnapshot;
    private final RelativeLayout pictureLayout;
    private final ImageView pictureImage;

    public PhotoSaver(Context context, GPUImage gpuImage, int rotation, ImageView galleryButton,
                      SharedPreferences preferences, int cameraMode, int topHeight, Matrix matrix,
                      boolean isSquareMode, Bitmap stickerSnapshot, RelativeLayout pictureLayout,
                      ImageView pictureImage) {
        this.context = context;
        this.gpuImage = gpuImage;
        this.rotation = rotation;
        this.galleryButton = galleryButton;
        this.preferences = preferences;
        this.topHeight = topHeight;
        this.matrix = matrix;
        this.isSquareMode = isSquareMode;
        this.stickerSnapshot = stickerSnapshot;
        this.pictureLayout = pictureLayout;
        this.pictureImage = pictureImage;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            Bitmap bitmap = ImageHelper.decodeByteArray(context, data);
            // Copied so that postRotate does not alter the matrix the caller passed in.
            Matrix turn = new Matrix(matrix);
            turn.postRotate(rotation);
            // A 90 or 270 degree turn swaps width and height, so a 2000x1500 decode becomes
            // 1500x2000.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
            if (preferences.getBoolean("save_with_filter", false)) {
                bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
            }
            // The preview (GPUImage's) centre-crops the picture to fill the screen: shown is the
            // part of the picture on screen, at scale screen pixels per picture pixel.
            DisplayMetrics screen = context.getResources().getDisplayMetrics();
            // Example: a 1500x2000 picture on a 1080x1920 screen gives scale max(0.72, 0.96) =
            // 0.96, left (1500 - 1125) / 2 = 187.5 and top 0. So shown spans x 187.5 to 1312.5
            // over the full height.
            float scale = Math.max(screen.widthPixels / (float) bitmap.getWidth(), screen.heightPixels / (float) bitmap.getHeight());
            float left = (bitmap.getWidth() - screen.widthPixels / scale) / 2;
            float top = (bitmap.getHeight() - screen.heightPixels / scale) / 2;
            RectF shown = new RectF(left, top, bitmap.getWidth() - left, bitmap.getHeight() - top);
            if (stickerSnapshot != null) {
                // Canvas needs a mutable bitmap, and the one from the steps above may not be.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The sticker layer covers the preview, so it is drawn over the part shown.
                new Canvas(bitmap).drawBitmap(stickerSnapshot, null, shown, null);
            }
            if (isSquareMode) {
                // The square left clear on screen: as wide as the screen, topHeight from its top.
                int side = Math.min(Math.round(shown.width()), Math.min(bitmap.getWidth(), bitmap.getHeight()));
                // Continuing the example with topHeight 192: side = min(1125, 1500) = 1125 and y =
                // 192 / 0.96 = 200, which lies within 0 to 2000 - 1125 = 875. The crop is
                // 1125x1125 at (188, 200); the clamp keeps the square inside the picture.
                int y = Math.max(0, Math.min(Math.round(top + topHeight / scale), bitmap.getHeight() - side));
                bitmap = Bitmap.createBitmap(bitmap, Math.round(left), y, side, side);
            }
            CameraUtils.saveBitmapToGallery(context, bitmap, false);
            // A 150x150 centre crop for the gallery button.
            galleryButton.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 150, 150));
            pictureImage.setImageBitmap(bitmap);
            pictureLayout.setVisibility(View.VISIBLE);
            // The full picture stays on screen for one second.
            pictureLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pictureLayout.setVisibility(View.GONE);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Taking a picture stops the camera preview, so it is restarted here whether or not saving
        // worked.
        camera.startPreview();
    }
}
