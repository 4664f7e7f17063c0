/*
 * Prepares the Robolectric device the camera-screen tests run on, and lets them wait for its
 * background work. install runs before each test. It clears the busy flag, registers a back camera
 * (id 0, 90 degrees) and a front camera (id 1, 270 degrees), reports the GL ES level, registers
 * the media provider and points the public folders at the storage root. settle drains the main
 * looper and the AsyncTask pool. DeviceCamera and DeviceRecorder take effect only where a test
 * lists them in @Config. DeviceCamera.busy is static state shared by install, open and the tests
 * that set it.
 */
package com.camera.forphone8.osstyle.filter;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

import host.MediaStoreProvider;

/** Host stand-in: the device under Robolectric (two cameras, OpenGL ES 2, the media store, DCIM in the storage root, a camera that shoots, a recorder). */
public final class Host {

    /**
     * Must run before each activity starts, since the static busy flag and the camera table
     * otherwise carry over from an earlier test.
     */
    public static void install() {
        DeviceCamera.busy = false;
        ShadowCamera.clearCameraInfo();
        // Each id doubles as its facing value, so id 0 is the back camera and id 1 the front one.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Registered under the "media" authority that MediaStore URIs use, so the screen's media
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // as on a device, the public folders (DCIM, Pictures) lie in the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Runs the main looper until the background tasks are done. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Stops after 200 rounds of about 10 ms, roughly two seconds, so a task that never ends
        // leaves the assertions to fail instead of hanging the test.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
                // Idles once more because a finished task posts its result to the main looper; the
                // second count check catches a task that the result started.
                shadowOf(Looper.getMainLooper()).idle();
                if (pool.getActiveCount() == 0) return;
            }
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }

    /** A camera that focuses at once and hands a real JPEG frame to the picture callback; while busy, another app holds it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static boolean busy;
        @RealObject Camera camera;

        @Implementation
        protected static Camera open(int cameraId) {
            // Throws instead of returning a camera, so the screen's open path meets an exception
            // as on a device whose camera is taken.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports success inside the autoFocus call, so code waiting on focus runs before
            // autoFocus returns.
            if (callback != null) callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            camera.stopPreview(); // a device stops the preview to shoot
            // The frame is landscape, as a sensor delivers it; the app must rotate it by the
            // camera's orientation to save it upright.
            Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            // red grows along the frame's width, the upright picture's height, so a crop can be read back
            int[] pixels = new int[640 * 480];
            // i % 640 is the column, so red runs from 0 at column 0 to 255 at column 639; green
            // 120 and blue 200 stay fixed so tests can tell picture from overlay.
            for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 640 * 255 / 639, 120, 200);
            frame.setPixels(pixels, 0, 640, 0, 0, 640, 480);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the JPEG callback is served, and the preview stays stopped until the app
            // restarts it.
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** A recorder as a device's: prepare fails with no file to write, stop fails unless recording, and the orientation hint is kept. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        int orientationHint;

        @Implementation
        protected void setOrientationHint(int degrees) {
            orientationHint = degrees;
        }

        @Implementation
        protected void prepare() {
            // raise lets prepare throw IOException although this method declares none.
            if (getOutputPath() == null) Host.<RuntimeException>raise(new IOException("No valid output file"));
            super.prepare();
        }

        @Implementation
        protected void stop() {
            // Stopping a recorder that never started throws, so the app must track whether
            // recording began.
            if (getState() != STATE_RECORDING) throw new IllegalStateException();
            super.stop();
        }
    }

    /** Throws a checked exception where the shadowed method declares none, as the real one does. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable e) throws T {
        throw (T) e;
    }
}
