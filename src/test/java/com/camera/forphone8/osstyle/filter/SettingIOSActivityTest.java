/*
 * Robolectric tests for the settings screen. They check that the three checkboxes show and write
 * the `MediaHelper` flags, and that the photo size row opens a dialog which stores a chosen index
 * or cancels. They check that the rate row opens a market Uri and falls back to the web page when
 * only a browser can handle it, and that both the back control and the back key return to the
 * camera screen. Preferences are seeded through `MediaHelper` before `start`, because the activity
 * reads them as it is created.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.ultils.CameraUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.DeviceCamera.class)
public class SettingIOSActivityTest {
    /**
     * Shared by the intents, the `MediaHelper` calls and the raw preference read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.install();
    }

    private SettingIOSActivity start() {
        return Robolectric.buildActivity(SettingIOSActivity.class, new Intent(context, SettingIOSActivity.class)).setup().get();
    }

    @Test
    public void checkboxesShowAndStoreTheFlags() {
        // Only the touch flag is set beforehand, so the other two checkboxes start from their
        // unset value, false.
        MediaHelper.setTouchTakePhoto(context, true);
        SettingIOSActivity activity = start();
        CheckBox touch = activity.findViewById(R.id.cbTouchTakePhoto);
        CheckBox sound = activity.findViewById(R.id.cbSound);
        CheckBox location = activity.findViewById(R.id.cbLocation);
        assertTrue(touch.isChecked());
        assertFalse(sound.isChecked());
        assertFalse(location.isChecked());

        // Each click toggles one flag: touch goes from true to false, while sound and location go
        // from false to true.
        touch.performClick();
        sound.performClick();
        location.performClick();
        // The shutter callbacks read this very key.
        SharedPreferences prefs = context.getSharedPreferences("applecamera", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("sound_take_camera", false));
        assertFalse(MediaHelper.isTouchTakePhoto(context));
        assertTrue(MediaHelper.isLocationEnabled(context));
    }

    @Test
    public void photoSizeDialogStoresTheChosenRowOrCancels() {
        // Stored before start, so the value label shows option 2 from its first draw.
        MediaHelper.setPhotoSizeIndex(context, 2);
        SettingIOSActivity activity = start();
        TextView value = activity.findViewById(R.id.tvSizeValue);
        assertEquals(CameraUtils.resolutionOptions[2], value.getText().toString());

        activity.findViewById(R.id.llPhotoSize).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lvPhotoSize);
        assertEquals(CameraUtils.resolutionOptions.length, list.getAdapter().getCount());
        // The adapter's `getView` is called directly with no recycled view, so row colours can be
        // checked without scrolling or layout. The stored row is drawn in #dd4250 and the others
        // are not.
        TextView stored = list.getAdapter().getView(2, null, list).findViewById(R.id.item_tv_size);
        TextView other = list.getAdapter().getView(1, null, list).findViewById(R.id.item_tv_size);
        assertEquals(CameraUtils.resolutionOptions[2], stored.getText().toString());
        assertEquals(Color.parseColor("#dd4250"), stored.getCurrentTextColor());
        assertNotEquals(Color.parseColor("#dd4250"), other.getCurrentTextColor());

        // A click with a null view at position 1 is enough for the listener: it stores 1, updates
        // the label and dismisses the dialog.
        list.performItemClick(null, 1, 0);
        assertEquals(1, MediaHelper.getPhotoSizeIndex(context));
        assertEquals(CameraUtils.resolutionOptions[1], value.getText().toString());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.llPhotoSize).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and keeps the index stored by the earlier pick.
        again.findViewById(R.id.btnHuy).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, MediaHelper.getPhotoSizeIndex(context));
    }

    @Test
    public void rateRowOpensTheStorePageWithWebFallback() {
        SettingIOSActivity activity = start();
        activity.findViewById(R.id.llRateApp).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // By default the Robolectric application does not check that an intent resolves, so the
        // market intent is simply recorded.
        assertEquals("market://details?id=" + context.getPackageName(), market.getDataString());

        // No store app: only a browser answers, so the web page opens.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web Uri gets a resolver; nothing is registered for the market Uri.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // `ActivityNotFoundException`. That makes the market attempt fail, so the web intent is
        // the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.llRateApp).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backButtonAndBackKeyReturnToTheCamera() {
        SettingIOSActivity activity = start();
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(MainCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        SettingIOSActivity other = start();
        // `onKeyDown` is called directly with a back key-down event, not dispatched through the
        // window.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainCameraActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
