/*
 * Completion callback for a media scan started from ScreenSlideImageActivity. Once the scanner
 * reports, it removes the MediaStore entry named by the returned uri and then deletes the file on
 * disk. When the scan yields no uri, only the file is deleted.
 */
package com.camera.forphone8.osstyle.filter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.io.File;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ScreenSlideImageActivity activity;
    final Context context;
    final File file;

    MediaScanListener(ScreenSlideImageActivity activity, Context context, File file) {
        this.activity = activity;
        this.context = context;
        this.file = file;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            context.getContentResolver().delete(uri, null, null);
        }
        file.delete();
        System.out.println("file Deleted :" + file.getPath());
        Log.i("ExternalStorage", "Scanned " + path + ":");
        Log.i("ExternalStorage", "-> uri=" + uri);
    }
}
