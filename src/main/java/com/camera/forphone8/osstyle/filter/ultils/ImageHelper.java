/*
 * Decodes camera JPEG bytes into a Bitmap sized near the screen, and writes bitmaps as JPEG files
 * in the public DCIM/Camera folder. Decoding reads only the header first to pick a sample size,
 * then decodes once at that size. Saving can mirror the picture before compressing it.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageHelper {

    /**
     * Decodes the JPEG at the largest power-of-two reduction that still covers the screen.
     */
    public static Bitmap decodeByteArray(Context context, byte[] jpeg) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are filled
        // in.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        int size = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Example: a 4000x3000 picture on a 1080x1920 screen gives screen 1920 and size 4000.
        // 4000/2 = 2000 ≥ 1920, so sample becomes 2; 4000/4 = 1000 < 1920 stops the loop, and the
        // picture decodes at 2000x1500. The screen > 0 test stops endless doubling when the
        // metrics report zero.
        while (screen > 0 && size / (sample * 2) >= screen) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
    }

    /**
     * Writes the bitmap, flipped left to right when mirror is set, as a JPEG under DCIM/Camera.
     * Returns its file uri, or null when it cannot be written.
     */
    public static Uri saveImage(Context context, Bitmap bitmap, boolean mirror) {
        if (mirror) {
            Matrix matrix = new Matrix();
            // The negative x scale flips left to right, and createBitmap moves the result back so
            // it starts at 0,0.
            matrix.preScale(-1, 1);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When opening or writing the stream fails, the caller gets null and no file uri.
            return null;
        }
        return Uri.fromFile(file);
    }
}
