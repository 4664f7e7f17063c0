package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageUtils {

    // Null when the asset cannot be opened or decoded.
    public static Bitmap loadBitmap(Context context, String assetPath) {
        return FilterUtils.loadAssetBitmap(context, assetPath);
    }

    // A Glide-loadable address of the asset.
    public static String getImagePath(Context context, String assetPath) {
        return "file:///android_asset/" + assetPath;
    }
}
