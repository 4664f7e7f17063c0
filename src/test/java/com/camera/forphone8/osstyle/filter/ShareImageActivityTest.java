/*
 * Robolectric tests for the share screen, which opens on the path given in the "image" extra.
 * `setUp` writes an 80x60 JPEG that the screen should show. `install` registers a fake
 * `ACTION_SEND` image activity under a package name, so the package manager can resolve a share
 * into that app. `shared` takes the next started chooser and runs the framework's outgoing-intent
 * steps on it. It then returns the inner send intent after checking that its stream is the file's
 * Uri. Tests cover showing, back and save, targeted and general shares, and sharing to an app that
 * is not installed.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.DeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private File image;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // The file's name and folder match what the gallery lists, but only its absolute path
        // reaches the activity, through the extra.
        image = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/edited.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // 80 pixels wide, so `showsTheImageOfTheExtra` can recognise it by the drawable's
            // intrinsic width.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private ShareImageActivity start() {
        Intent intent = new Intent(context, ShareImageActivity.class).putExtra("image", image.getAbsolutePath());
        return Robolectric.buildActivity(ShareImageActivity.class, intent).setup().get();
    }

    private void install(String pkg) {
        // The activity class name is only its package plus ".Share", because the package manager
        // needs only some component to which it can attach a filter.
        ComponentName app = new ComponentName(pkg, pkg + ".Share");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // The literal is well formed, but `addDataType` declares a checked exception. It is
            // rethrown as an `AssertionError` so any failure shows up as a failed test.
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** The share intent inside the chooser that was started last, after Android's check on an intent that leaves the app. */
    private Intent shared(ShareImageActivity a) {
        // `getNextStartedActivity` removes the intent it returns, so each call reads the share
        // started by the latest click, and a second call without a click gets null.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // As ActivityThread does when it binds an app that targets 24 or later: a file:// Uri then throws.
        if (a.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) StrictMode.enableDeathOnFileUriExposure();
        try {
            chooser.migrateExtraStreamToClipData(a);
            chooser.prepareToLeaveProcess(a);
        } finally {
            // Turned off in `finally`, so the StrictMode setting does not outlive this check even
            // when a check throws.
            StrictMode.disableDeathOnFileUriExposure();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    @Test
    public void showsTheImageOfTheExtra() {
        ImageView shown = start().findViewById(R.id.img_show);
        assertNotNull(shown.getDrawable());
        assertEquals(80, shown.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void backAndSaveLeaveTheScreen() {
        ShareImageActivity a = start();
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());

        ShareImageActivity b = start();
        b.findViewById(R.id.img_save).performClick();
        // Save does not share anything. It starts the camera screen and finishes this one.
        assertEquals(MainCameraActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void shareTargetsSendTheFile() {
        // Both packages get a send filter before start, so both targeted buttons find their app.
        install("com.facebook.katana");
        install("com.instagram.android");
        ShareImageActivity a = start();
        a.findViewById(R.id.img_facebook).performClick();
        assertEquals("com.facebook.katana", shared(a).getPackage());
        a.findViewById(R.id.img_instagram).performClick();
        assertEquals("com.instagram.android", shared(a).getPackage());
        a.findViewById(R.id.img_more).performClick();
        // The "more" control leaves the send intent without a package, so every handler may answer
        // it.
        assertNull(shared(a).getPackage());
    }

    @Test
    public void missingAppIsToldNotStarted() {
        // With no package registered, the targeted button starts nothing and shows a toast built
        // from the `dont_install` string and the app's name.
        ShareImageActivity a = start();
        a.findViewById(R.id.img_instagram).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(context.getString(R.string.dont_install) + " Instagram.", ShadowToast.getTextOfLatestToast());
    }
}
