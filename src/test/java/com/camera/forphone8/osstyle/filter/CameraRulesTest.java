/*
 * Robolectric tests that launch MainCameraActivity through MainCameraActivityTest, with the camera
 * shadow from Host. They check four rules: size choice, orientation bucketing, the record clock's
 * text and FilterAdjuster's percent mapping. Private members are reached through
 * ReflectionHelpers, so renaming orientationListener, getLatchedOrientation or the filter fields
 * breaks these tests.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.ultils.FilterFactory.FilterAdjuster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** The rules the camera screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.DeviceCamera.class, qualifiers = "w360dp-h640dp-xhdpi")
public class CameraRulesTest {

    @Before
    public void setUp() {
        Host.install();
    }

    @Test
    public void cameraTakesTheWidestFourByThreeSizesElseTheLastListed() {
        // The size lists are written into these parameters before the activity launches, so its
        // choice reads them.
        Camera.Parameters sizes = MainCameraActivityTest.device(0);
        sizes.set("preview-size-values", "1280x720,640x480,800x600,176x144");
        sizes.set("picture-size-values", "1920x1080,1280x720");
        Camera.Parameters set = MainCameraActivityTest.launch().get().cameraHolder.camera.getParameters();
        // Of the 4:3 sizes 640x480 and 800x600 the wider one is taken; 1280x720 is listed first
        // but is 16:9.
        assertEquals(800, set.getPreviewSize().width);
        assertEquals(600, set.getPreviewSize().height);
        assertEquals(1280, set.getPictureSize().width); // no 4:3 picture size: the last listed
    }

    @Test
    public void deviceAngleFallsIntoQuarterTurnsAndAnUnknownOneKeepsTheLast() {
        Object listener = ReflectionHelpers.getField(MainCameraActivityTest.launch().get(), "orientationListener");
        // Each pair is an angle and the expected result: 46 to 135 gives 90, 136 to 225 gives 180,
        // 226 to 315 gives 270, and 316 and above or 0 to 45 gives 0. After 100 sets 90, an
        // unknown angle leaves 90 latched.
        int[][] buckets = {{0, 0}, {45, 0}, {46, 90}, {135, 90}, {136, 180}, {225, 180}, {226, 270}, {315, 270}, {316, 0},
                {100, 90}, {OrientationEventListener.ORIENTATION_UNKNOWN, 90}};
        for (int[] bucket : buckets) {
            ((OrientationEventListener) listener).onOrientationChanged(bucket[0]);
            assertEquals("angle " + bucket[0], bucket[1], (int) ReflectionHelpers.callInstanceMethod(listener, "getLatchedOrientation"));
        }
    }

    @Test
    public void recordClockShowsZeroPaddedMinutesAndSeconds() {
        MainCameraActivity activity = MainCameraActivityTest.launch().get();
        TextView clock = (TextView) activity.findViewById(R.id.tvTime);
        // Milliseconds become mm:ss with seconds rounded down: 75500 is 75 s, shown as 01:15, and
        // 3599999 is just under an hour, 59:59.
        Object[][] times = {{0f, "00:00"}, {9000f, "00:09"}, {75500f, "01:15"}, {600000f, "10:00"}, {3599999f, "59:59"}};
        for (Object[] time : times) {
            activity.updateRecordTime((Float) time[0]);
            assertEquals(time[1], clock.getText().toString());
        }
    }

    @Test
    public void adjusterMapsThePercentOntoEachFiltersOwnRange() {
        // The percent maps linearly onto each range: 50 lands mid-range in 0..2 and 0..4, and 0
        // and 100 reach the ends of -1..1.
        assertEquals(1.0f, adjusted(new GPUImageContrastFilter(), 50, "mContrast"), 1e-6f);     // 0..2
        assertEquals(-1.0f, adjusted(new GPUImageBrightnessFilter(), 0, "mBrightness"), 1e-6f); // -1..1
        assertEquals(1.0f, adjusted(new GPUImageBrightnessFilter(), 100, "mBrightness"), 1e-6f);
        assertEquals(2.0f, adjusted(new GPUImageEmbossFilter(), 50, "mIntensity"), 1e-6f);      // 0..4, not the 3x3 line size
    }

    private static float adjusted(GPUImageFilter filter, int percent, String field) {
        new FilterAdjuster(filter).adjust(percent);
        // Reads the private field in which the filter keeps the value the adjuster set.
        return ReflectionHelpers.getField(filter, field);
    }
}
