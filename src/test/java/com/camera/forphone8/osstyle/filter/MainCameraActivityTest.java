/*
 * Robolectric tests of MainCameraActivity, driven through its views, touches, sensor events and
 * lifecycle calls. The screen is 360 x 640 dp at xhdpi, 720 x 1280 px, and native graphics let
 * drawn pixels be read back. setUp calls Host.install. start then launches the screen through the
 * package's launch intent and settles background work. click, tapOn, touch and swipe feed input,
 * and idle advances the main looper in 20 ms frames. Results are read from the activity's fields,
 * the Camera and MediaRecorder shadows, JPEGs in DCIM/Camera, toasts and dialogs. start sets
 * controller and activity, which later lifecycle calls and helpers reuse.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.camera.forphone8.osstyle.filter.model.EffectEntry;
import com.camera.forphone8.osstyle.filter.model.Label;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;
import com.camera.forphone8.osstyle.filter.view.StickerView;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The camera screen's jobs, each from its control, with the app started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.DeviceCamera.class, Host.DeviceRecorder.class}, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainCameraActivityTest {

    // The same application the activity runs in, so preferences and the sensor manager read here
    // are the activity's own.
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainCameraActivity> controller;
    private MainCameraActivity activity;

    @Before
    public void setUp() {
        Host.install();
        ValueAnimator.clearAllAnimations(); // left running by an earlier test; a new process has none
    }

    /** Starts the camera screen as the launcher does. */
    static ActivityController<MainCameraActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the package manager, so the manifest's launcher entry is tested as well as
        // the activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainCameraActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible; settle then lets the tasks
        // started there finish.
        ActivityController<MainCameraActivity> controller = Robolectric.buildActivity(MainCameraActivity.class, launch).setup();
        Host.settle();
        return controller;
    }

    private MainCameraActivity start() {
        controller = launch();
        return activity = controller.get();
    }

    /** Lets time pass frame by frame, as animations and timers see it on a device. */
    private static void idle(long millis) {
        // Steps of 20 ms let each step run the callbacks due by then, as animation frames do; a
        // length not divisible by 20 rounds up, e.g. 30 runs two steps, 40 ms.
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        // performClick returns false when no click listener is set, so an unwired control fails
        // here.
        assertTrue(view(id).performClick());
        Host.settle();
    }

    /** A device property: the parameters the camera with this id reports once opened. */
    static Camera.Parameters device(int id) {
        // zoomBarSetsTheCameraZoom changes keys on the object returned here and expects the
        // screen's camera to report them, so it relies on the shadow keeping these parameters
        // after release.
        Camera camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        camera.release();
        return parameters;
    }

    private static File cameraDir() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    }

    private static File[] photos() {
        // listFiles gives null while the folder does not exist; photos then reports none instead
        // of throwing.
        File[] files = cameraDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    /** Draws the screen once, as a device does after a change (Robolectric draws nothing itself). */
    private Bitmap frame() {
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, 720 x 1280 px here, so pixel coordinates match the
        // coordinates the touch helpers use.
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(frame));
        return frame;
    }

    private static Bitmap decode(File file) throws java.io.IOException {
        byte[] jpeg = java.nio.file.Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent to the activity rather than to a view, so it travels through the window's hierarchy
        // and reaches whatever lies on top at that point.
        activity.dispatchTouchEvent(event);
        // obtain takes events from a pool, so each is recycled after dispatch.
        event.recycle();
    }

    /** A finger's tap on the middle of the view, where the screen shows it. */
    private void tapOn(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // Window coordinates, the space the activity's dispatchTouchEvent uses, so the tap reaches
        // the view drawn over the target's middle.
        touch(MotionEvent.ACTION_DOWN, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        Host.settle();
    }

    private void tab(int index) {
        ((ViewGroup) view(R.id.scrollViewContrainCategory)).getChildAt(index).performClick();
        Host.settle();
    }

    /** The page the pager shows. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages sit side by side at position times pager width, so the shown page is the child
            // whose left edge is currentItem * width; item 1 on a 720 px pager is the child at
            // 720.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) return page;
        }
        throw new AssertionError("no page shown");
    }

    private GridView filterGrid() {
        click(R.id.imgFilter);
        assertEquals(View.VISIBLE, view(R.id.llPagerFilter).getVisibility());
        // Lets the panel open and the pager lay out its pages before the shown page is looked up.
        idle(100);
        return (GridView) currentPage((ViewPager) view(R.id.pagerFilter));
    }

    /** A finger drawn from right to left across the pager, then the frames that scroll it into place. */
    private void swipe(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Eleven events 20 ms apart: a down, nine moves and an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x falls from 0.9 to 0.1 of the pager's width in steps of 0.08 (0.9 - 10 * 0.08 =
            // 0.1), a leftward drag that turns to the next page.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, pager.getWidth() * (0.9f - i * 0.08f), 50, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        // The pager advances its scroll when drawn, so each of the 50 rounds draws the screen and
        // lets 20 ms pass, about a second in all.
        for (int i = 0; i < 50; i++) {
            frame();
            idle(20);
        }
    }

    private static GridView emojiGrid(ViewPager pager) {
        return (GridView) currentPage(pager).findViewById(R.id.grvEmoji);
    }

    /** A device property: the profile MediaRecorder records with. */
    private static void recordsInHighQuality() {
        // Camera 0's QUALITY_HIGH profile: 1280 x 720 video at 30 frames per second and 8000000
        // bit/s, with 48000 Hz two-channel audio; recording tests register it before start.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_HIGH, 2, 2, 8000000, 30, 1280, 720, 3, 96000, 48000, 2));
    }

    private int drawable(ImageView image) {
        // Gives the resource id the drawable was created from, so icons compare as R.drawable
        // values.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startOpensPhotoModeWithPanelsAndThumbnail() throws Exception {
        // The assertion also shows the folder did not exist before this test.
        assertTrue(cameraDir().mkdirs());
        // a green photo of 2024-01-05, then a magenta one of 2024-03-09: the thumbnail is the newest
        long[] taken = {1704444000000L, 1709978400000L};
        // Each file's modification time is also in its name, so magenta is the newest by either
        // order.
        int[] colours = {Color.GREEN, Color.MAGENTA};
        for (int i = 0; i < 2; i++) {
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[i]);
            File file = new File(cameraDir(), "IMG_" + taken[i] + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            assertTrue(file.setLastModified(taken[i]));
        }
        start();
        Camera camera = activity.cameraHolder.camera;
        // The screen opens in photo mode with the back camera previewing through cameraHolder.
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.img_Camera).getVisibility());
        assertEquals(View.GONE, view(R.id.imgVideo).getVisibility());
        // Photo mode has three filter pages; video mode, checked in
        // tabsSwitchBetweenVideoPhotoAndSquare, has one.
        assertEquals(3, ((ViewPager) view(R.id.pagerFilter)).getAdapter().getCount());
        // Child 3 is the photo tab; its orange label marks the selected mode.
        View photo = ((ViewGroup) view(R.id.scrollViewContrainCategory)).getChildAt(3);
        assertEquals(context.getColor(R.color.orange_light), ((TextView) photo.findViewById(R.id.textViewName)).getCurrentTextColor());
        // Six emoji pages, one for each of the six lists checked next.
        assertEquals(6, ((ViewPager) view(R.id.vpEmoji)).getAdapter().getCount());
        for (List<Label> set : Arrays.asList(activity.peopleEmojis, activity.packEmojis, activity.natureEmojis,
                activity.bodyEmojis, activity.coupleEmojis, activity.animalEmojis)) {
            assertFalse(set.isEmpty());
        }
        ImageView gallery = (ImageView) view(R.id.imgGallery);
        // Polls up to 100 times, 20 ms of sleep plus 20 ms of looper each, until Glide has set its
        // drawable.
        for (int i = 0; i < 100 && !(gallery.getDrawable() instanceof GlideDrawable); i++) {
            Thread.sleep(20); // Glide decodes on its own threads
            idle(20);
        }
        Bitmap shown = Bitmap.createBitmap(gallery.getWidth(), gallery.getHeight(), Bitmap.Config.ARGB_8888);
        gallery.draw(new Canvas(shown));
        // Magenta is high red and blue with low green; a green thumbnail fails here, so the newest
        // photo must be the one shown.
        int pixel = shown.getPixel(50, 50);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) > 200);
    }

    /** Holds the device so that gravity pulls along the screen's x (landscape) or y (upright) axis. */
    private void hold(float x, float y) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Reaches listeners only for an accelerometer the test has already added to the shadow
        // sensor manager, as the callers do.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 0}).build());
    }

    @Test
    public void shotsFollowHowTheDeviceIsHeldAfterComingBackToTheScreen() throws Exception {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without this sensor the screen has no accelerometer to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start();
        // Gravity along x is landscape, so the 640 x 480 frame is saved unturned, 640 wide.
        hold(9.8f, 0);
        click(R.id.img_Camera);
        assertEquals(640, decode(photos()[0]).getWidth());
        // Deleted so that photos()[0] below is the next shot.
        assertTrue(photos()[0].delete());
        click(R.id.lnl_MoreSet);
        // Going to settings and back runs the whole pause-to-resume sequence; the reading after it
        // must still turn the shot, so the screen has to listen again on return.
        controller.pause().stop().restart().start().resume();
        Host.settle();
        hold(0, 9.8f);
        click(R.id.img_Camera);
        // Held upright, the back camera's 90 degrees turn the frame, so the photo is 480 wide.
        assertEquals(480, decode(photos()[0]).getWidth());
    }

    @Test
    public void shutterTakesPhotoIntoDcimCamera() throws Exception {
        start();
        click(R.id.img_Camera);
        File[] photos = photos();
        assertEquals(1, photos.length);
        Bitmap saved = decode(photos[0]);
        // the back sensor sits at 90 degrees, so the 640 x 480 frame is saved upright
        assertEquals(480, saved.getWidth());
        assertEquals(640, saved.getHeight());
        // The review picture shows right after the shot and is gone a second later.
        assertEquals(View.VISIBLE, view(R.id.rltPicture).getVisibility());
        assertNotNull(((ImageView) view(R.id.imgPicture)).getDrawable());
        // The gallery button gets a bitmap 150 px wide made from the new photo.
        assertEquals(150, ((BitmapDrawable) ((ImageView) view(R.id.imgGallery)).getDrawable()).getBitmap().getWidth());
        // takePicture stopped the preview, so previewing again shows the screen restarted it after
        // the shot.
        assertTrue(shadowOf(activity.cameraHolder.camera).isPreviewing());
        idle(1000);
        assertEquals(View.GONE, view(R.id.rltPicture).getVisibility());
    }

    @Test
    public void timerCountsDownAndShootsOnTheTickThatReadsOne() {
        start();
        click(R.id.imgTimeCam);
        click(R.id.img_Camera);
        ImageView digit = (ImageView) view(R.id.imgTime);
        int before = 0;
        // Keeps the digit shown on the frame before the photo appeared, checking at most 300
        // frames, six seconds.
        for (int i = 0; i < 300 && photos().length == 0; i++) {
            before = drawable(digit);
            idle(20);
        }
        // The shot comes on the frame where the digit turns from 2 to 1, not after a 0.
        assertEquals(R.drawable.carema_index_icon_time_2, before);
        assertEquals(R.drawable.carema_index_icon_time_1, drawable(digit));
        assertEquals(1, photos().length);
    }

    @Test
    public void timerButtonCyclesAndIsKeptOverARestart() {
        start();
        click(R.id.lnl_TimeCame); // the row around the icon: in PHOTO there is nothing to record with
        // Nothing started a recorder, so the field is still null.
        assertNull(ReflectionHelpers.getField(activity, "mediaRecorder"));
        click(R.id.imgTimeCam);
        // One tap stores 4 seconds while the icon reads 3 s, and the next stores 6 for 5 s; both
        // the stored value and the icon are pinned.
        assertEquals(4, MediaHelper.getTimerSeconds(context));
        // Destroying and starting a new activity shows the setting comes back from storage rather
        // than from the old instance.
        controller.pause().stop().destroy();
        start();
        ImageView button = (ImageView) view(R.id.imgTimeCam);
        assertEquals(R.drawable.carema_index_btn_time_3s_normal, drawable(button));
        click(R.id.imgTimeCam);
        assertEquals(6, MediaHelper.getTimerSeconds(context));
        assertEquals(R.drawable.carema_index_btn_time_5s_normal, drawable(button));
        click(R.id.imgTimeCam);
        // A third tap returns to none, stored as 0, completing the cycle none, 3 s, 5 s.
        assertEquals(0, MediaHelper.getTimerSeconds(context));
        assertEquals(R.drawable.carema_index_btn_time_none_normal, drawable(button));
    }

    @Test
    public void flashTogglesTorchOrSaysThereIsNone() {
        start();
        click(R.id.lnl_Flash);
        // By default the device declares no camera flash, so the first tap only shows a toast.
        assertEquals(context.getString(R.string.not_flash_suport), ShadowToast.getTextOfLatestToast());
        // Once the feature is declared, the same control switches the open camera between torch
        // and off.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Camera camera = activity.cameraHolder.camera;
        click(R.id.lnl_Flash);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.carema_index_btn_flashlight_on_normal, drawable((ImageView) view(R.id.imgFlash)));
        click(R.id.lnl_Flash);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.carema_index_btn_flashlight_off_normal, drawable((ImageView) view(R.id.imgFlash)));
    }

    @Test
    public void startWorksWithOneCameraAndWhileTheCameraIsBusy() {
        // Only a back camera is registered, so switching has no other camera to go to.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        start();
        assertTrue(shadowOf(activity.cameraHolder.camera).isPreviewing());
        // The display orientation follows the back camera's 90 degrees.
        assertEquals(90, shadowOf(activity.cameraHolder.camera).getDisplayOrientation());
        controller.pause().stop();
        Host.DeviceCamera.busy = true; // another app took the camera
        controller.restart().start().resume();
        Host.settle();
        // Reopening failed, so no camera is held; the shutter and switch must then do nothing, and
        // no photo is written.
        assertNull(activity.cameraHolder.camera);
        click(R.id.img_Camera);
        click(R.id.lnl_ChangeCam);
        assertEquals(0, photos().length);
    }

    @Test
    public void switchCameraGoesToTheFrontAndBack() {
        start();
        Camera back = activity.cameraHolder.camera;
        click(R.id.lnl_ChangeCam);
        // The back camera is released before the front one, id 1 from Host.install, is opened.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.cameraHolder.camera).isPreviewing());
        click(R.id.lnl_ChangeCam);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void zoomBarSetsTheCameraZoom() {
        Camera.Parameters device = device(0);
        // Set on the device's parameters before start, so the screen finds a zoomable camera with
        // 30 steps.
        device.set("zoom-supported", "true");
        device.set("max-zoom", "30");
        start();
        SeekBar zoom = (SeekBar) view(R.id.seekbarZoom);
        assertEquals(30, zoom.getMax());
        // setProgress calls the bar's listener, which must pass the value straight through: bar 12
        // is zoom 12.
        zoom.setProgress(12);
        assertEquals(12, activity.cameraHolder.camera.getParameters().getZoom());
    }

    @Test
    public void tapOnPreviewFocusesThereAndShowsTheRingForASecond() {
        start();
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        touch(MotionEvent.ACTION_UP, 200, 400);
        // The tap's square spans 100 to 300 across and 300 to 500 down, scaled onto -1000..1000
        // and rounded down: 100 * 2000 / 720 - 1000 = -722.2 gives -723, and 500 * 2000 / 1280 -
        // 1000 = -218.75 gives -219.
        Camera.Parameters parameters = activity.cameraHolder.camera.getParameters();
        // the 200 px square around the tap, in the camera's -1000..1000 space of the 720 x 1280 preview
        assertEquals(new Rect(-723, -532, -167, -219), parameters.getFocusAreas().get(0).rect);
        assertEquals(0xFFFFCC00, frame().getPixel(100, 400)); // the ring's left side
        idle(1000);
        assertEquals(Color.BLACK, frame().getPixel(100, 400));
    }

    private String modeLabel() {
        // The first child of relCurrent's first child is the label of the current mode.
        return ((TextView) ((ViewGroup) ((ViewGroup) view(R.id.relCurrent)).getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void tabsSwitchBetweenVideoPhotoAndSquare() {
        start();
        Camera photoCamera = activity.cameraHolder.camera;
        // Square mode shows the top cover; leaving it for video must hide the covers within a
        // second.
        tab(4);
        assertEquals(View.VISIBLE, view(R.id.cover_top_view).getVisibility());
        tab(2);
        // Video uses activity.camera, a field apart from cameraHolder.camera, and releases the
        // photo camera first.
        assertTrue(shadowOf(photoCamera).isReleased());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.surfaceView_camera).getVisibility());
        // Video previews on surfaceView_camera and hides the photo preview.
        assertEquals(View.GONE, view(R.id.camera_preview_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgVideo).getVisibility());
        // Video mode has a single filter page.
        assertEquals(1, ((ViewPager) view(R.id.pagerFilter)).getAdapter().getCount());
        idle(1000);
        assertEquals(View.GONE, view(R.id.cover_top_view).getVisibility());
        assertEquals(View.GONE, view(R.id.cover_bottom_view).getVisibility());
        tab(3);
        // Back in photo, the video camera field is cleared and the photo camera previews again.
        assertNull(activity.camera);
        assertTrue(shadowOf(activity.cameraHolder.camera).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.img_Camera).getVisibility());
        assertEquals(3, ((ViewPager) view(R.id.pagerFilter)).getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.cover_top_view).getVisibility());
        tab(2);
        // Square reached from video rather than photo shows the same label.
        tab(4);
        assertEquals("Square 1:1", modeLabel());
        // a blank tab beside the modes changes nothing
        tab(5);
        // After the blank tab, the square tab is still the selected one and the square layout
        // still shows.
        View square = ((ViewGroup) view(R.id.scrollViewContrainCategory)).getChildAt(4);
        assertEquals(context.getColor(R.color.orange_light), ((TextView) square.findViewById(R.id.textViewName)).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.layout_square).getVisibility());
    }

    @Test
    public void swipesStepThroughSquareAndPhotoToVideo() throws Exception {
        start();
        // A drag from x 600 to 300 across the middle of the screen, right to left, goes from photo
        // to square.
        touch(MotionEvent.ACTION_DOWN, 600, 640);
        touch(MotionEvent.ACTION_UP, 300, 640);
        ViewGroup square = (ViewGroup) view(R.id.layout_square);
        assertEquals(View.VISIBLE, square.getVisibility());
        // The square layout holds a single child.
        assertEquals(1, square.getChildCount());
        assertEquals(View.VISIBLE, view(R.id.cover_top_view).getVisibility());
        click(R.id.img_Camera);
        // the square left clear on screen: 720 px wide below the top mask, in the photo shown at twice its size
        Bitmap saved = decode(photos()[0]);
        assertEquals(360, saved.getWidth());
        assertEquals(360, saved.getHeight());
        // The top mask's screen height halved gives the photo row where the square starts; red
        // grows 255 over the photo's 640 rows, so a 200 px mask gives row 100 and red near 100 *
        // 255 / 639 = 39.
        int top = square.findViewById(R.id.lnl_spacetop).getHeight() / 2;
        assertEquals(top * 255 / 639, Color.red(saved.getPixel(180, 2)), 4);
        touch(MotionEvent.ACTION_DOWN, 300, 640);
        // Left to right goes back from square to photo and hides the covers within a second.
        touch(MotionEvent.ACTION_UP, 600, 640);
        assertEquals(View.GONE, square.getVisibility());
        idle(1000);
        assertEquals(View.GONE, view(R.id.cover_top_view).getVisibility());
        assertEquals(View.GONE, view(R.id.cover_bottom_view).getVisibility());
        touch(MotionEvent.ACTION_DOWN, 300, 640);
        // A second left-to-right drag goes from photo on to video.
        touch(MotionEvent.ACTION_UP, 600, 640);
        Host.settle();
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertEquals(View.VISIBLE, view(R.id.surfaceView_camera).getVisibility());
    }

    @Test
    public void filterCellPutsItsFilterOnGpuImageAndSavesWithIt() {
        start();
        GridView grid = filterGrid();
        // Cell 0 of the first filter page is the "1977" look.
        EffectEntry entry = (EffectEntry) grid.getItemAtPosition(0);
        assertEquals("1977", entry.getLabel());
        // With a null view, performItemClick still passes the position to the grid's item
        // listener.
        grid.performItemClick(null, 0, 0);
        // gpuImage and its mFilter are read by reflection; only classes are compared, so the cell
        // and the image may hold separate filter objects.
        Object filter = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "gpuImage"), "mFilter");
        assertEquals(entry.getFilter().getClass(), filter.getClass()); // the look its cell shows
        // Choosing a photo filter stores save_with_filter in the applecamera preferences;
        // videoFilterCellSetsTheCameraColourEffect expects it left false.
        assertTrue(context.getSharedPreferences("applecamera", 0).getBoolean("save_with_filter", false));
        idle(1000);
        // The panel closes within a second of a choice.
        assertEquals(View.GONE, view(R.id.llPagerFilter).getVisibility());
    }

    @Test
    public void videoFilterCellSetsTheCameraColourEffect() {
        start();
        tab(2);
        GridView grid = filterGrid();
        // In video mode the fourth cell, Negative, becomes the camera's own colour effect.
        assertEquals("Negative", ((EffectEntry) grid.getItemAtPosition(3)).getLabel());
        grid.performItemClick(null, 3, 3);
        assertEquals(Camera.Parameters.EFFECT_NEGATIVE, activity.camera.getParameters().getColorEffect());
        assertFalse(context.getSharedPreferences("applecamera", 0).getBoolean("save_with_filter", false));
    }

    @Test
    public void emojiBecomesAStickerThatCanBeSelectedDeletedAndPhotographed() throws Exception {
        start();
        click(R.id.imgAddSticker);
        assertEquals(View.VISIBLE, view(R.id.rltEmoji).getVisibility());
        idle(100);
        ViewPager pager = (ViewPager) view(R.id.vpEmoji);
        // The second emoji page is reached by a finger swipe rather than set directly, so paging
        // by touch is tested too.
        swipe(pager);
        assertEquals(1, pager.getCurrentItem());
        GridView grid = emojiGrid(pager);
        assertTrue(((Label) grid.getItemAtPosition(0)).getSecond().startsWith("emoji/pack/"));
        grid.performItemClick(null, 0, 0);
        ViewGroup layer = (ViewGroup) view(R.id.rltSticker);
        StickerView first = (StickerView) layer.getChildAt(0);
        // A new sticker becomes the active one and the picker closes.
        assertSame(first, activity.activeSticker);
        assertEquals(View.GONE, view(R.id.rltEmoji).getVisibility());
        click(R.id.imgAddSticker);
        idle(100);
        emojiGrid(pager).performItemClick(null, 1, 1);
        StickerView second = (StickerView) layer.getChildAt(1);
        assertSame(second, activity.activeSticker);
        idle(100);
        // Lays out and draws once, so the stickers have their sizes and places before any touch
        // reaches them.
        frame();
        // a 96 px emoji shows centred in the layer's padded area (100 px left and top)
        touch(MotionEvent.ACTION_DOWN, 410, 690);
        // The drag moves the second sticker, which lies over the first, 200 px right and down; the
        // tap that follows at the old spot then hits the first sticker and makes it active.
        touch(MotionEvent.ACTION_MOVE, 610, 890);
        touch(MotionEvent.ACTION_UP, 610, 890);
        touch(MotionEvent.ACTION_DOWN, 410, 690);
        touch(MotionEvent.ACTION_UP, 410, 690);
        assertSame(first, activity.activeSticker);
        touch(MotionEvent.ACTION_DOWN, 362, 642); // its delete control, top left
        touch(MotionEvent.ACTION_UP, 362, 642);
        // Deleting leaves only the second sticker in the layer.
        assertEquals(1, layer.getChildCount());
        assertSame(second, layer.getChildAt(0));
        click(R.id.img_Camera);
        // the preview shows the 480 x 640 photo twice its size, its sides cut: screen (x, y) is photo (60 + x / 2, y / 2)
        Bitmap photo = decode(photos()[0]);
        // The photo point under the moved sticker's centre: 60 + 305 = 365 across and 445 down.
        int pixel = photo.getPixel(60 + 610 / 2, 890 / 2);
        // The centre pixel of the 96 px emoji asset; red and blue must match within 12.
        int emoji = FilterUtils.loadAssetBitmap(context, ((Label) grid.getItemAtPosition(1)).getSecond()).getPixel(48, 48);
        assertEquals(Color.red(emoji), Color.red(pixel), 12);
        assertEquals(Color.blue(emoji), Color.blue(pixel), 12);
        // the star's arms reach 38 px right of its centre, 19 in the photo: beyond them lies the picture
        assertEquals(120, Color.green(photo.getPixel(60 + 610 / 2 + 22, 886 / 2)), 12);
    }

    @Test
    public void recordingWritesMp4IntoDcimCameraWithARunningClock() throws Exception {
        recordsInHighQuality();
        start();
        tab(2);
        View clock = view(R.id.tvTime);
        tapOn(clock); // the clock in the top bar records as the record button does
        assertEquals(context.getString(R.string.recording), ShadowToast.getTextOfLatestToast());
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mediaRecorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        // Tapping the clock starts the recorder at once.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        File video = new File(shadow.getOutputPath());
        assertEquals(cameraDir(), video.getParentFile());
        // The file name is name_save followed by digits and .mp4.
        assertTrue(video.getName().matches(context.getString(R.string.name_save) + "\\d+\\.mp4"));
        Thread.sleep(1100); // the clock reads the wall time
        idle(200);
        // After 1.1 s of wall time and the looper's frames, the clock shows one whole second in
        // mm:ss.
        assertEquals("00:01", ((TextView) clock).getText().toString());
        assertTrue(video.createNewFile()); // what the encoder writes (the host's part)
        tapOn(clock);
        assertEquals(context.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Saving sends, as its first broadcast, a media-scanner request for the video's file URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(video), scan.getData());
    }

    @Test
    public void videoModeReopensItsCameraAfterAPauseAndRecords() {
        recordsInHighQuality();
        start();
        tab(2);
        Camera before = activity.camera;
        // Pausing must release the video camera, and resuming must reopen it into activity.camera
        // while cameraHolder stays empty.
        controller.pause().stop().restart().start().resume();
        Host.settle();
        assertTrue(shadowOf(before).isReleased());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertNull(activity.cameraHolder.camera);
        // The record button then records with the reopened camera.
        click(R.id.imgVideo);
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
    }

    @Test
    public void videoPreviewsOnItsOwnSurfaceAndRecordsTurnedAsTheDeviceIsHeld() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        recordsInHighQuality();
        start();
        // Robolectric brings up no surface, so the callback is called by hand; the video camera
        // must still preview on its own surface, not this one.
        activity.surfaceCreated(((SurfaceView) view(R.id.camera_preview_view)).getHolder()); // the photo preview's surface comes up
        tab(2);
        assertSame(((SurfaceView) view(R.id.surfaceView_camera)).getHolder(), shadowOf(activity.camera).getPreviewDisplay());
        hold(-9.8f, 0); // landscape, turned right: the back sensor at 90 makes it 180
        click(R.id.imgVideo);
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mediaRecorder");
        // The hint is read from the DeviceRecorder shadow that kept it.
        assertEquals(180, ((Host.DeviceRecorder) Shadow.extract(recorder)).orientationHint);
    }

    @Test
    public void recordingWithNoFolderToSaveIntoSaysSoAndStaysStopped() throws Exception {
        recordsInHighQuality();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile()); // a file where the folder goes
        start();
        tab(2);
        click(R.id.imgVideo);
        // Failing to record leaves no recorder, the flag false and the button on its idle image,
        // with a toast to say so.
        assertEquals(context.getString(R.string.cannot_record), ShadowToast.getTextOfLatestToast());
        assertNull(ReflectionHelpers.getField(activity, "mediaRecorder"));
        assertFalse(activity.isRecordingVideo);
        assertEquals(R.drawable.carema_video_btn_save_normal, shadowOf(view(R.id.imgVideo).getBackground()).getCreatedFromResId());
    }

    /** The rate prompt that "Yes" on the exit question opens. */
    private static List<Dialog> ratePrompts() {
        List<Dialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps only alert dialogs still showing whose message starts with the Play Store
            // text, so a second copy of the prompt counts as two.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith("Please go to the Play Store")) {
                prompts.add(dialog);
            }
        }
        return prompts;
    }

    @Test
    public void exitWithNoCameraOpenShowsOneRatePrompt() {
        start();
        tab(2);
        activity.releaseCamera(); // the video camera could not be opened
        activity.onBackPressed();
        // Answers yes to the exit question.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Exactly one prompt shows, even with no camera left to release.
        assertEquals(1, ratePrompts().size());
    }

    @Test
    public void backShowsTheRatePromptFirstThenClosesThePanelThenAsksToExit() {
        // Seeds the rate_dialog count so that the first back press shows the rate prompt, as the
        // assertions below expect.
        context.getSharedPreferences("rate_dialog", 0).edit().putInt("count", 2).commit();
        start();
        click(R.id.imgFilter);
        activity.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        idle(1000);
        // The filter panel stays open while the prompt is up.
        assertEquals(View.VISIBLE, view(R.id.llPagerFilter).getVisibility());
        rate.dismiss();
        // With the prompt dismissed, back closes the filter panel and opens no new dialog.
        activity.onBackPressed();
        idle(1000);
        assertEquals(View.GONE, view(R.id.llPagerFilter).getVisibility());
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
        // A third back press, with nothing left open, asks to exit.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure want to exit?", shadowOf(exit).getMessage().toString());
        Camera camera = activity.cameraHolder.camera;
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // Confirming releases the photo camera and clears the holder.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.cameraHolder.camera);
        // only the prompt's own buttons lead out
        Dialog prompt = ratePrompts().get(0);
        // Back on the rate prompt leaves it showing.
        prompt.onBackPressed();
        Host.settle();
        assertTrue(prompt.isShowing());
        ((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        // The prompt's positive button starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backWhileRecordingWarnsTheVideoIsNotSaved() {
        recordsInHighQuality();
        start();
        tab(2);
        click(R.id.imgVideo);
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mediaRecorder");
        Camera camera = activity.camera;
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // While recording, the question warns that the video is lost; yes releases both the camera
        // and the recorder.
        assertEquals("Video not saved, Are you sure want to exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void settingsAndGalleryButtonsOpenTheirScreens() {
        start();
        click(R.id.lnl_MoreSet);
        // Each button starts its own screen; getNextStartedActivity returns started intents in
        // order.
        assertEquals(SettingIOSActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.imgGallery);
        assertEquals(ScreenSlideImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
