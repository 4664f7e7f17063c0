/*
 * Robolectric tests for the gallery slide screen. Each test writes JPEGs, and a few bytes under
 * .mp4 names, into DCIM folders on the emulated external storage, with modification times set
 * minutes back. It then starts the activity and checks the pager's order and counter, and what
 * share, edit, wallpaper and delete do when their controls and dialog buttons are clicked. The
 * nested shadow stands in for the wallpaper service and keeps the bitmap it receives. `start`
 * keeps the controller so a test can drive lifecycle steps such as pause. `confirm` clicks a
 * control, answers the dialog it opens, and drains the main looper.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.DeviceCamera.class, ScreenSlideImageActivityTest.Wallpaper.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenSlideImageActivityTest {
    /** The device's wallpaper service: Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and does not load on SDK 35. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Only `setBitmap` writes this. The wallpaper test reads its width to learn which picture
         * reached the service, so it needs no instance of the shadow.
         */
        static Bitmap set;

        /**
         * Replaces the four-argument `setBitmap` overload. It records the bitmap and returns a
         * fixed value instead of touching any real wallpaper.
         */
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            set = bitmap;
            return 1;
        }
    }

    // The Robolectric application, used to build intents and to look up system services and
    // preferences.
    private final Context context = RuntimeEnvironment.getApplication();
    private File camera;

    @Before
    public void setUp() {
        Host.install();
        // Tests also create sibling folders such as `100ANDRO` and `Screenshots` under the parent
        // of this folder, `DCIM`.
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
    }

    /** A small JPEG (or, for a .mp4 name, a few bytes) dated `age` minutes back. */
    private File media(File dir, String name, int age) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".mp4")) out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            else Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Ordering follows this date. For example, age 30 puts the file 1,800,000 ms in the past,
        // which ranks it behind a file of age 10.
        f.setLastModified(System.currentTimeMillis() - age * 60_000L);
        return f;
    }

    // Kept in a field so the video test can call `pause()` on the same activity that `start`
    // created.
    private ActivityController<ScreenSlideImageActivity> controller;

    private ScreenSlideImageActivity start() {
        // `setup()` runs create, start, resume and visible, so the pager and its pages exist
        // before any assertion.
        controller = Robolectric.buildActivity(ScreenSlideImageActivity.class, new Intent(context, ScreenSlideImageActivity.class)).setup();
        return controller.get();
    }

    private String counter(ScreenSlideImageActivity a) {
        return ((TextView) a.findViewById(R.id.tv_number_image)).getText().toString();
    }

    // The looper is drained after the button click so that work the dialog handler posts has
    // finished before the caller asserts on files, toasts or the pager.
    private void confirm(ScreenSlideImageActivity a, int control, int button) {
        a.findViewById(control).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagerShowsDcimMediaNewestFirstWithCounter() throws Exception {
        // Ages are 30, 10 and 20 minutes, so newest-first order is b.jpg, c.mp4, a.jpg. The
        // Screenshots file is the newest of all, yet the count of 3 shows it is not listed, while
        // the video from another DCIM folder is.
        File old = media(camera, "a.jpg", 30);
        File newest = media(camera, "b.jpg", 10);
        File video = media(new File(camera.getParentFile(), "100ANDRO"), "c.mp4", 20);
        media(new File(camera.getParentFile(), "Screenshots"), "s.jpg", 1);
        ScreenSlideImageActivity a = start();
        assertEquals(3, a.pager.getAdapter().getCount());
        assertEquals(newest.getPath(), a.items.get(0).getPath());
        assertEquals(video.getPath(), a.items.get(1).getPath());
        assertEquals(old.getPath(), a.items.get(2).getPath());
        // The current position is padded to two digits and the total is not: the first of three
        // pages reads "01/3".
        assertEquals("01/3", counter(a));
        assertEquals(View.GONE, a.findViewById(R.id.tv_noPicture).getVisibility());

        // Turning the pager updates both the counter text and `currentItem`, which the actions
        // work on.
        a.pager.setCurrentItem(2);
        assertEquals("03/3", counter(a));
        assertEquals(old.getPath(), a.currentItem.getPath());
    }

    @Test
    public void emptyGalleryShowsNoPictureAndActionsDoNothing() {
        ScreenSlideImageActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_noPicture).getVisibility());
        assertEquals(View.GONE, a.pager.getVisibility());
        // With no media the counter is "0/0", without the padding used when pages exist.
        assertEquals("0/0", counter(a));
        a.findViewById(R.id.lnl_share).performClick();
        a.findViewById(R.id.lnl_edit).performClick();
        a.findViewById(R.id.lnl_delete).performClick();
        // None of the three actions starts an activity or opens a dialog when there is no item.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void videoPlaysInThePlayerAndPauseReleasesIt() throws Exception {
        ConnectivityManager net = context.getSystemService(ConnectivityManager.class);
        // The connectivity shadow reports a connected Wi-Fi network before the activity starts.
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File video = media(camera, "v.mp4", 1);
        media(camera, "a.jpg", 5);
        ScreenSlideImageActivity a = start();
        // The video is 1 minute old and the JPEG 5, so the video is page 0.
        assertFalse(a.items.get(0).isImage());
        assertTrue(a.items.get(1).isImage());
        JCVideoPlayerStandard player = null;
        // The pager holds more than one page view. Each page has a player, and only the page
        // showing a video makes its player visible; that player is the one kept.
        for (int i = 0; i < a.pager.getChildCount(); i++) {
            JCVideoPlayerStandard p = a.pager.getChildAt(i).findViewById(R.id.custom_videoplayer_standard);
            if (p.getVisibility() == View.VISIBLE) player = p;
        }
        assertEquals(video.getPath(), player.url);
        // A state other than normal shows that playback began as soon as the video page was shown.
        assertNotEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        // Pausing the activity returns that same player to the normal state.
        controller.pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void shareSendsTheFileThroughAChooser() throws Exception {
        File f = media(camera, "a.jpg", 1);
        ScreenSlideImageActivity a = start();
        a.findViewById(R.id.lnl_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void editOpensTheEditorOnTheShownFile() throws Exception {
        media(camera, "a.jpg", 5);
        File shown = media(camera, "b.jpg", 10);
        ScreenSlideImageActivity a = start();
        // b.jpg is 10 minutes old and a.jpg 5, so b.jpg sits at index 1. Editing therefore has to
        // follow the shown page, not the first one.
        a.pager.setCurrentItem(1);
        a.findViewById(R.id.lnl_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), edit.getComponent().getClassName());
        // These are the same two extras that `ShowPhotoActivityTest.open(true)` passes when it
        // opens the editor as the gallery does.
        assertTrue(edit.getBooleanExtra("fromCameraOS9", false));
        assertEquals(shown.getPath(), edit.getStringExtra("pathImageEdit"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wallpaperIsSetAfterTheDialog() throws Exception {
        media(camera, "a.jpg", 1);
        // Age 0 makes the video page 0, so the first wallpaper attempt runs on the video and the
        // second, after turning to page 1, runs on the 64x48 JPEG.
        media(camera, "v.mp4", 0);
        ScreenSlideImageActivity a = start();
        confirm(a, R.id.lnl_screen, DialogInterface.BUTTON_POSITIVE); // a video has no picture to set
        assertEquals("Setting WallPaper Failed!!", ShadowToast.getTextOfLatestToast());
        a.pager.setCurrentItem(1);
        confirm(a, R.id.lnl_screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
        assertEquals(64, Wallpaper.set.getWidth());
    }

    @Test
    public void deleteRemovesTheFileRebuildsThePagerAndLeavesWhenEmpty() throws Exception {
        File older = media(camera, "a.jpg", 10);
        File newer = media(camera, "b.jpg", 5);
        ScreenSlideImageActivity a = start();
        // The negative button leaves the file alone.
        confirm(a, R.id.lnl_delete, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());

        // The positive button deletes the shown page (b.jpg, the newer file) and rebuilds the
        // pager with the one that remains.
        confirm(a, R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, a.pager.getAdapter().getCount());
        assertEquals("01/1", counter(a));

        // The second delete acts on the page now shown, and the empty gallery hands over to the camera.
        confirm(a, R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(MainCameraActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Emptying the gallery also clears the stored last image path.
        assertEquals("", MediaHelper.getLastImagePath(context));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deletingTheLastPageShowsThePreviousOneAndMovesTheLastImagePath() throws Exception {
        media(camera, "a.jpg", 30);
        File middle = media(camera, "b.jpg", 20);
        File newest = media(camera, "c.jpg", 10);
        ScreenSlideImageActivity a = start();
        // The last image path is set to the newest file after start. Deleting page 0 (c.jpg) moves
        // that path to the next file, b.jpg.
        MediaHelper.setLastImagePath(context, newest.getPath());
        confirm(a, R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertEquals(middle.getPath(), MediaHelper.getLastImagePath(context));

        // The list is now [b.jpg, a.jpg], and page 1 is the last page. Deleting it leaves b.jpg
        // shown, with a count of one.
        a.pager.setCurrentItem(1);
        confirm(a, R.id.lnl_delete, DialogInterface.BUTTON_POSITIVE);
        assertEquals("01/1", counter(a));
        assertEquals(middle.getPath(), a.currentItem.getPath());
    }
}
