package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * The JPEG callback of a capture: turns the picture upright, applies the live filter when
 * "save_with_filter" is on, draws the sticker layer over it, crops the square in square mode,
 * saves it to DCIM/Camera, shows it briefly and on the gallery button, then restarts the preview.
 */
public class PhotoSaver implements Camera.PictureCallback {

    private final Context context;
    private final GPUImage gpuImage;
    private final int rotation;
    private final ImageView galleryButton;
    private final SharedPreferences preferences;
    private final int topHeight;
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
            Matrix turn = new Matrix(matrix);
            turn.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
            if (preferences.getBoolean("save_with_filter", false)) {
                bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
            }
            if (stickerSnapshot != null) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The sticker layer covers the preview, so it is stretched over the whole picture.
                new Canvas(bitmap).drawBitmap(stickerSnapshot, null,
                        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            }
            if (isSquareMode) {
                // topHeight is in screen pixels; the picture spans the screen width.
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                float scale = bitmap.getWidth() / (float) context.getResources().getDisplayMetrics().widthPixels;
                int top = Math.max(0, Math.min((int) (topHeight * scale), bitmap.getHeight() - side));
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, top, side, side);
            }
            CameraUtils.saveBitmapToGallery(context, bitmap, false);
            galleryButton.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, 150, 150));
            pictureImage.setImageBitmap(bitmap);
            pictureLayout.setVisibility(View.VISIBLE);
            pictureLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pictureLayout.setVisibility(View.GONE);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }
}
