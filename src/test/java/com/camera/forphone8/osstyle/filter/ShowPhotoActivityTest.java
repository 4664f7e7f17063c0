/*
 * Robolectric tests for the photo editor. `setUp` writes a 40x20 JPEG, red on the left half and
 * blue on the right. `open(true)` starts the activity with the gallery's extras, `open(false)`
 * starts it with none, and both drain the main looper. `openEditor` then clicks `lnl_done_sticker`
 * to pass from the preview phase into editing. The same control ids change role with the phase: in
 * preview `lnl_close_text` and `lnl_shape` turn the photo left and right, while in the editor they
 * open the text and shape tools. Helpers reach list cells inside `HListView`'s nested groups, fake
 * a tap with a down and up event, and read the bitmaps that views show.
 */
package com.camera.forphone8.osstyle.filter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.adapter.FilterAdapter;
import com.camera.forphone8.osstyle.filter.model.FilterEntry;
import com.camera.forphone8.osstyle.filter.model.NamedItem;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import it.sephiroth.android.library.widget.HListView;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** The editor's jobs, opened on a JPEG as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.DeviceCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPhotoActivityTest {
    /**
     * The JPEG that every test opens and that the gallery-style save writes over.
     */
    private File photo;
    /**
     * Set by `open`. `view`, `click`, `item` and the other helpers all act on it.
     */
    private ShowPhotoActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.install();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        photo = new File(dir, "IMG_1.jpg");
        // 40x20: red left half, blue right half
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled blue first, then x 0 to 20 is painted red, so the left half
        // is red and the right half blue.
        b.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(b).drawRect(0, 0, 20, 20, red);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // JPEG is lossy, which is why `red` tests thresholds instead of exact colours.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    private ShowPhotoActivity open(boolean fromGallery) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class);
        // Only the gallery route carries the path. Without it the editor has no photo file, which
        // the save test uses to reach the Pictures folder.
        if (fromGallery) intent.putExtra("fromCameraOS9", true).putExtra("pathImageEdit", photo.getAbsolutePath());
        activity = Robolectric.buildActivity(ShowPhotoActivity.class, intent).setup().get();
        // Drains work posted during startup, so the shown bitmap and the layout sizes are in place
        // before any assertion.
        idle();
        return activity;
    }

    private ShowPhotoActivity openEditor() {
        open(true);
        click(R.id.lnl_done_sticker);
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private View item(int listId, int position) {
        HListView list = view(listId);
        // The cell is reached through the list's first child and that child's first child. Only
        // cells that have been laid out can be found this way, and the position counts within that
        // inner group.
        return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    private void clickItem(int listId, int position) {
        item(listId, position).performClick();
        idle();
    }

    private static void touch(View v) {
        // A down and an up at the same point, 10 ms apart, form a plain tap that the view's touch
        // handling treats as a selection.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private int color(int res) {
        // Turns a colour resource into the ARGB int that pixels, text colours and colour filters
        // are compared against.
        return activity.getResources().getColor(res);
    }

    private Bitmap photoShown() {
        // The cast expects `iv_photo` to hold a `BitmapDrawable`. Any other drawable fails the
        // test with a `ClassCastException`.
        return ((BitmapDrawable) ((ImageView) view(R.id.iv_photo)).getDrawable()).getBitmap();
    }

    /** The photo shows fitted and centred in its view. */
    private void assertCentred(Bitmap shown) {
        ImageView photoView = view(R.id.iv_photo);
        RectF bounds = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        // Maps the bitmap's bounds through the view's image matrix into view coordinates. The
        // asserts then want the centre at the view's centre and the longer mapped side equal to
        // the view height, each within 1 px.
        photoView.getImageMatrix().mapRect(bounds);
        assertEquals(photoView.getWidth() / 2f, bounds.centerX(), 1);
        assertEquals(photoView.getHeight() / 2f, bounds.centerY(), 1);
        assertEquals(photoView.getHeight(), Math.max(bounds.width(), bounds.height()), 1);
    }

    private static boolean red(int pixel) {
        // Strong red with little blue, which tolerates JPEG error. A pixel from the blue half
        // fails the blue test.
        return Color.red(pixel) > 180 && Color.blue(pixel) < 80;
    }

    private View lastOnCanvas() {
        ViewGroup canvas = view(R.id.rlt_img);
        // The child added last is the newest item on the canvas and the one drawn on top.
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }

    @Test
    public void previewShowsPhotoAndEachRotationTurnsItA90FromWhereItStands() {
        open(true);
        Bitmap shown = photoShown();
        assertEquals(40, shown.getWidth());
        assertTrue(red(shown.getPixel(5, 10)));
        assertCentred(shown);

        // Turning left makes 40x20 into 20x40, and the red half moves to the bottom, so (10,35) is
        // red and (10,5) is not.
        click(R.id.lnl_close_text); // left: -90°, the red left half goes to the bottom
        shown = photoShown();
        assertEquals(20, shown.getWidth());
        assertTrue(red(shown.getPixel(10, 35)) && !red(shown.getPixel(10, 5)));
        assertCentred(shown);

        // Two left turns make 180°, so the 40x20 shape returns with red on the right.
        click(R.id.lnl_close_text); // left again: red on the right
        shown = photoShown();
        assertEquals(40, shown.getWidth());
        assertTrue(red(shown.getPixel(35, 10)) && !red(shown.getPixel(5, 10)));
        assertCentred(shown);

        // Each turn starts from the current picture, so one right turn undoes one of the two left
        // turns.
        click(R.id.lnl_shape); // right: one turn back, red at the bottom
        shown = photoShown();
        assertEquals(20, shown.getWidth());
        assertTrue(red(shown.getPixel(10, 35)) && !red(shown.getPixel(10, 5)));
        assertCentred(shown);

        // Two right turns cancel the two left turns, so red is back on the left.
        click(R.id.lnl_shape); // right again: the photo as it was
        shown = photoShown();
        assertEquals(40, shown.getWidth());
        assertTrue(red(shown.getPixel(5, 10)) && !red(shown.getPixel(35, 10)));
    }

    @Test
    public void backgroundListSetsTheCanvasColourOrPattern() {
        open(true);
        View canvas = view(R.id.rlt_img);
        // Item 0 is a flat colour and becomes a `ColorDrawable`. Item 15 becomes a
        // `BitmapDrawable` whose pixels must match the `repeat_shape01` resource, compared with
        // `sameAs`.
        clickItem(R.id.hlist_crop_bg, 0);
        assertEquals(color(R.color.colorff2121), ((ColorDrawable) canvas.getBackground()).getColor());
        clickItem(R.id.hlist_crop_bg, 15);
        Bitmap pattern = BitmapFactory.decodeResource(activity.getResources(), R.drawable.repeat_shape01);
        assertTrue(((BitmapDrawable) canvas.getBackground()).getBitmap().sameAs(pattern));
    }

    @Test
    public void editPhaseFilterPickReachesGpuImageViewWithItsIntensity() throws Exception {
        openEditor();
        HListView filters = view(R.id.hlist_filter);
        assertEquals(View.VISIBLE, filters.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_save).getVisibility());
        // The preset's position is found by its name, so reordering presets does not break the
        // test. A missing name ends in an `IndexOutOfBoundsException` from `get`.
        List<FilterEntry> presets = FilterUtils.getFilterPresets();
        assertTrue(filters.getAdapter() instanceof FilterAdapter);
        assertEquals(presets.size(), filters.getAdapter().getCount());
        int sunset = 0;
        while (!presets.get(sunset).getName().equals("Sunset")) sunset++; // SATURATION at 86
        try {
            clickItem(R.id.hlist_filter, sunset);
            Object filter = activity.gpuImageView.getFilter();
            assertTrue(filter instanceof GPUImageSaturationFilter);
            // The private saturation field is read by reflection. 1.72 matches 86 taken from a
            // 0–100 scale onto 0–2.
            Field saturation = GPUImageSaturationFilter.class.getDeclaredField("mSaturation");
            saturation.setAccessible(true);
            assertEquals(1.72f, saturation.getFloat(filter), 0.001f);
            // 1992 and Tomorow are both Monochrome: each cell gets its own, at its own intensity
            FilterAdapter adapter = (FilterAdapter) filters.getAdapter();
            // `getView` with no recycled view builds a new cell each time. Cells 13 and 21 are the
            // two Monochrome presets, and each holds its own filter with its own intensity.
            GPUImageView first = adapter.getView(13, null, filters).findViewById(R.id.img_filter);
            GPUImageView second = adapter.getView(21, null, filters).findViewById(R.id.img_filter);
            assertTrue(second.getFilter() instanceof GPUImageMonochromeFilter);
            Field intensity = GPUImageMonochromeFilter.class.getDeclaredField("mIntensity");
            intensity.setAccessible(true);
            assertEquals(0.57f, intensity.getFloat(first.getFilter()), 0.001f);
            assertEquals(0.42f, intensity.getFloat(second.getFilter()), 0.001f);
        } finally {
            // Runs even when an assertion fails, so a capture left waiting does not outlive the
            // test.
            releaseCapture();
        }
    }

    /** Host limit: no GL thread draws here, so GPUImageView.capture in FilteredBitmapTask waits for ever; interrupt it. */
    private static void releaseCapture() throws InterruptedException {
        // Polls up to 200 times, sleeping 10 ms each round. Every round scans the stack of every
        // live thread for a frame in `GPUImageView.capture`, interrupts the first thread found
        // there, calls `Host.settle` and returns.
        for (int i = 0; i < 200; i++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement e : t.getStackTrace()) {
                    if (e.getClassName().endsWith("GPUImageView") && e.getMethodName().equals("capture")) {
                        t.interrupt();
                        Host.settle();
                        return;
                    }
                }
            }
            // Draining the looper each round lets the posted work that starts the capture run.
            idle();
            Thread.sleep(10);
        }
        fail("FilteredBitmapTask never reached GPUImageView.capture");
    }

    @Test
    public void shapeIsAddedTintedFadedRotatedDoneAndRemoved() {
        openEditor();
        click(R.id.lnl_shape);
        // In the editor `lnl_shape` fills `hlist_crop_bg` with shapes instead of backgrounds.
        clickItem(R.id.hlist_crop_bg, 1); // shape_01: black disc on transparent
        ImageView shape = activity.shapeImage;
        assertSame(shape, lastOnCanvas());
        // replaceColor order: transparent becomes grey first, then black becomes transparent
        Bitmap drawn = ((BitmapDrawable) shape.getDrawable()).getBitmap();
        // The order of replacements matters: the corner was transparent and is now grey, and the
        // centre was black and is now transparent. Replacing black first would make the centre
        // transparent, and the second pass would then turn it grey as well.
        assertEquals(color(R.color.coloracacac), drawn.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(128, 128));

        // The tap selects the shape: the colour layout shows and `lnl_color` hides.
        touch(shape);
        assertEquals(View.VISIBLE, view(R.id.include_color_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.lnl_color).getVisibility());
        // Colour 4 is applied as an `SRC_ATOP` filter. `PorterDuffColorFilter` equality compares
        // colour and mode, so a fresh instance can be compared.
        clickItem(R.id.hlistColorShape, 4);
        assertEquals(new PorterDuffColorFilter(color(R.color.colorff2121), PorterDuff.Mode.SRC_ATOP), shape.getColorFilter());
        ((SeekBar) view(R.id.sbBlur)).setProgress(5);
        assertEquals(0.5f, shape.getAlpha(), 0.001f);

        // Rotating replaces the drawable with a new bitmap that has the tint drawn into it, so the
        // corner that was grey now holds the tint colour itself.
        click(R.id.lnl_rotateRightShape); // the tinted drawing is what turns
        Bitmap turned = ((BitmapDrawable) shape.getDrawable()).getBitmap();
        assertNotSame(drawn, turned);
        assertEquals(color(R.color.colorff2121), turned.getPixel(0, 0));

        Bitmap half = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888); // drawn on its left half only
        // A default `Paint` is opaque black, so columns 0 to 49 are filled and the right half
        // stays transparent.
        new Canvas(half).drawRect(0, 0, 50, 100, new Paint());
        shape.setImageBitmap(half);
        click(R.id.lnl_rotateRightShape);
        click(R.id.lnl_rotateRightShape); // 90° each: the left half ends on the right
        turned = ((BitmapDrawable) shape.getDrawable()).getBitmap();
        int w = turned.getWidth(), h = turned.getHeight();
        // Two quarter turns make 180°, so sampling at 10% and 90% of the width finds the left side
        // empty and the right side filled. The filled side holds the tint colour because the turn
        // draws the tint in.
        assertEquals(Color.TRANSPARENT, turned.getPixel(w / 10, h / 2));
        assertEquals(color(R.color.colorff2121), turned.getPixel(w * 9 / 10, h / 2));

        // Done deselects the shape and keeps it on top of the canvas, and the colour layout gives
        // way to `lnl_color` again.
        click(R.id.lnl_doneShape);
        assertSame(shape, lastOnCanvas());
        assertEquals(View.GONE, view(R.id.include_color_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lnl_color).getVisibility());

        touch(shape);
        // Colour 5 still reaches the selected shape after its list has been refilled.
        click(R.id.lnl_shape); // the shape list is refilled while the colours show
        clickItem(R.id.hlistColorShape, 5);
        assertEquals(new PorterDuffColorFilter(color(R.color.color2b5ca9), PorterDuff.Mode.SRC_ATOP), shape.getColorFilter());
        touch(shape);
        // Removing detaches the view from the canvas and brings the background row back.
        click(R.id.lnl_removeShape);
        assertNull(shape.getParent());
        assertEquals(View.VISIBLE, view(R.id.lnl_bg).getVisibility());
    }

    @Test
    public void stickerCategoryOpensItsFolderAndTheStickerIsAddedSelectedAndRecoloured() {
        openEditor();
        // In the editor a second click on this control shows the six sticker categories in
        // `hlist_crop_bg`.
        click(R.id.lnl_done_sticker);
        HListView list = view(R.id.hlist_crop_bg);
        assertEquals(6, list.getAdapter().getCount());
        // Category 2 refills the list with asset paths from its own folder. Clicking item 0 then
        // puts that asset, pixel for pixel, on the canvas.
        clickItem(R.id.hlist_crop_bg, 2);
        String path = ((StyleItem) list.getAdapter().getItem(0)).getName();
        assertTrue(path, path.startsWith("image/listStickerType03/"));
        clickItem(R.id.hlist_crop_bg, 0);
        ImageView sticker = (ImageView) lastOnCanvas();
        assertTrue(((BitmapDrawable) sticker.getDrawable()).getBitmap().sameAs(FilterUtils.loadAssetBitmap(activity, path)));

        touch(sticker);
        assertEquals(View.VISIBLE, view(R.id.include_color_layout).getVisibility());
        clickItem(R.id.hlistColorShape, 5);
        assertEquals(new PorterDuffColorFilter(color(R.color.color2b5ca9), PorterDuff.Mode.SRC_ATOP), sticker.getColorFilter());
    }

    @Test
    public void textIsAddedEditedLiveRefontedRecolouredAndDeleted() {
        openEditor();
        // In the editor this adds a text view with the placeholder string and shows the text
        // tools.
        click(R.id.lnl_close_text);
        assertEquals(View.VISIBLE, view(R.id.layout_fonttext_include).getVisibility());
        TextView text = (TextView) lastOnCanvas();
        assertEquals(activity.getString(R.string.double_click_input_text), text.getText().toString());

        click(R.id.row_lnl_edt_text);
        EditText input = view(R.id.edt_text);
        assertEquals(View.VISIBLE, view(R.id.layout_edtiText).getVisibility());
        // Typing into the edit field updates the canvas text at once.
        input.setText("Hello");
        assertEquals("Hello", text.getText().toString());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        keyboard.hideSoftInputFromWindow(input.getWindowToken(), 0); // put away by the user: done leaves it away
        // Done does not reopen the soft keyboard.
        click(R.id.img_done_editext);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        click(R.id.row_lnl_fonttext);
        assertEquals(View.VISIBLE, view(R.id.lnl_font).getVisibility());
        HListView fonts = view(R.id.lv_font);
        int abel = 0;
        while (!((NamedItem) fonts.getAdapter().getItem(abel)).getName().equals("Abel-Regular.ttf")) abel++;
        item(R.id.lv_font, abel).findViewById(R.id.tv_nameLeft).performClick();
        Paint expected = new Paint();
        expected.setTextSize(text.getTextSize());
        expected.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Abel-Regular.ttf"));
        // The typeface is checked by the width it gives "Hello" at the view's text size, within
        // 0.01 px.
        assertEquals(expected.measureText("Hello"), text.getPaint().measureText("Hello"), 0.01f);

        click(R.id.row_lnl_text_color);
        // After the colour row, `hlist_crop_bg` lists text colours, and position 4 is colorff2121.
        clickItem(R.id.hlist_crop_bg, 4);
        assertEquals(color(R.color.colorff2121), text.getCurrentTextColor());

        click(R.id.row_lnl_delete_text);
        assertNull(text.getParent());
    }

    @Test
    public void withNoTextEditFontColourAndDeleteOnlyAskForText() {
        openEditor();
        click(R.id.lnl_close_text);
        click(R.id.row_lnl_add_text);
        click(R.id.row_lnl_delete_text);
        click(R.id.row_lnl_delete_text); // the second delete takes the text that remains
        assertEquals(2, ((ViewGroup) view(R.id.rlt_img)).getChildCount()); // the photo and GPUImageView
        // With no text on the canvas, each of these four tools only shows the prompt.
        int[] tools = {R.id.row_lnl_edt_text, R.id.row_lnl_fonttext, R.id.row_lnl_text_color, R.id.row_lnl_delete_text};
        for (int id : tools) {
            click(id);
            assertEquals("Enter text, please!", ShadowToast.getTextOfLatestToast());
        }
        // One toast per click, so no tool shows the prompt twice or shows another toast.
        assertEquals(tools.length, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, view(R.id.layout_fonttext_include).getVisibility());
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndOpensShare() throws Exception {
        openEditor();
        // The canvas width is read before saving. The saved JPEG must be this wide, since the
        // canvas itself is written.
        int side = view(R.id.rlt_img).getWidth();
        click(R.id.img_save);
        assertEquals("Picture was saved in albums.", ShadowToast.getTextOfLatestToast());
        assertEquals(side, BitmapFactory.decodeFile(photo.getAbsolutePath()).getWidth()); // over the opened file
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), share.getStringExtra("image"));
        // The saved path also becomes the stored last image path.
        assertEquals(photo.getAbsolutePath(), MediaHelper.getLastImagePath(activity));

        open(false); // a new capture: no photo to turn, and it goes under Pictures/<name_save>/
        click(R.id.lnl_close_text);
        click(R.id.lnl_done_sticker);
        click(R.id.img_save);
        File saved = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("image"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.name_save));
        assertEquals(folder, saved.getParentFile());
        // The new capture is saved with the canvas side as its height.
        assertEquals(side, BitmapFactory.decodeFile(saved.getAbsolutePath()).getHeight());

        // with a file where that folder goes, nothing is written, so nothing is said saved or shared
        assertTrue(saved.delete() && folder.delete() && folder.createNewFile());
        click(R.id.img_save);
        assertEquals("Picture could not be saved.", ShadowToast.getTextOfLatestToast());
        // A failed save starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksOnlyInEditModeAndYesReturnsToTheCamera() {
        // In preview, back returns to the camera at once, with no dialog.
        open(true).onBackPressed();
        assertEquals(MainCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        openEditor().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In the editor, back only opens the dialog. The camera starts only after the positive
        // button and a drained looper.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MainCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replaceColorSwapsExactMatchesOnly() {
        open(true);
        // The second pixel is one step from black in each channel. It must stay as it is, and a
        // null bitmap gives null.
        Bitmap src = Bitmap.createBitmap(new int[]{Color.BLACK, 0xFF010101}, 2, 1, Bitmap.Config.ARGB_8888);
        Bitmap out = activity.replaceColor(src, Color.BLACK, Color.RED);
        assertEquals(Color.RED, out.getPixel(0, 0));
        assertEquals(0xFF010101, out.getPixel(1, 0));
        assertNull(activity.replaceColor(null, Color.BLACK, Color.RED));
    }
}
