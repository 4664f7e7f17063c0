/*
 * Receives the media scanner's completion callback and only logs the scanned path with the uri it
 * was given, under the "MediaScan" tag.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("MediaScan", "Scanned " + path + " -> " + uri);
    }
}
