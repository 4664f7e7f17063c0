/*
 * Runs the photo editing screen: it loads a photo from a path given in the launch intent into a
 * zoomable ImageView inside a square canvas, and that canvas is what gets saved. Before edit mode,
 * the bottom buttons rotate the photo or return to the camera; the done button switches into edit
 * mode, where the same buttons open the text, sticker, filter and shape panels. One horizontal
 * list backed by colorAdapter and the shared currentItems list is refilled for each panel, and
 * editMode records which panel is showing so that back, done and remove can restore it. Text,
 * stickers and shapes are added as child views of canvasLayout. Saving draws canvasLayout into a
 * bitmap, writes it as a JPEG and opens the share screen.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.adapter.FilterAdapter;
import com.camera.forphone8.osstyle.filter.adapter.FontAdapter;
import com.camera.forphone8.osstyle.filter.adapter.ShapeAdapter;
import com.camera.forphone8.osstyle.filter.adapter.StyleAdapter;
import com.camera.forphone8.osstyle.filter.callback.FontListener;
import com.camera.forphone8.osstyle.filter.model.FilterEntry;
import com.camera.forphone8.osstyle.filter.model.NamedItem;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.touchscreen.TransformTouchListener;
import com.camera.forphone8.osstyle.filter.ultils.FilterFactory;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.view.EditableTextView;
import com.camera.forphone8.osstyle.filter.view.StickerView;
import com.camera.forphone8.osstyle.filter.view.TextInputDialog;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Handles every panel button in onClick; item clicks, the seek bar, touches and dialog buttons go
 * to separate listener classes that are given this activity.
 */
public class ShowPhotoActivity extends Activity implements View.OnClickListener{
    private static final int requestCode = 1;
    LinearLayout fontLayout, bgLayout;
    private LinearLayout filterButton, shapeButton, stickerButton;
    LinearLayout textFontLayout;
    private LinearLayout closeTextButton;
    private HListView fontList,cropBgList;
    ImageView backBgButton;
    private ImageView backFontButton,saveButton;
    private LinearLayout fileFolderLayout, textColorButton;
    private TextView titleView;
    private StyleAdapter colorAdapter;
    private ImageView doneIcon,filterIcon,shapeIcon,closeTextIcon;
    TextInputDialog editorPanel;
    private EditText textInput;
    private FontAdapter fontAdapter;
    /**
     * Stickers and text overlays created by addStickerView and addTextOverlay; each fills the
     * whole canvas.
     */
    ArrayList<View> overlayViews;
    ImageView shapeImage;
    private FilterAdapter filterAdapter;
    private List<FilterEntry> filterEffects;
    private List<StyleItem> filterColors;
    HListView filterList;
    private Intent launchIntent;
    private SharedPreferences prefs;
    private boolean isNewCapture;
    private Typeface titleTypeface;
    private List<NamedItem> fonts;
    /**
     * The photo as decoded at start; both photo rotations start from it, so repeated turns do not
     * resample an already rotated copy.
     */
    public Bitmap originalBitmap;
    StickerView activeSticker;
    EditableTextView activeText;
    private GPUImageFilter gpuFilter;
    GPUImageView gpuImageView;
    FilterFactory.FilterAdjuster filterAdjuster;
    private PhotoViewAttacher photoAttacher;
    /**
     * Panels clear and refill this same list and then notify colorAdapter, which was built on it,
     * so the panel contents change without making a new adapter.
     */
    List<StyleItem> currentItems;
    List<StyleItem> colorShapeItems;
    private ShapeAdapter shapeAdapter;
    int shapeChangeCount = 0;
    /**
     * Plain text views from addTextView; while this is empty, the font, delete, edit and colour
     * buttons only show a toast.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    RelativeLayout canvasLayout,editTextLayout;
    /**
     * Target of the delete and edit buttons; it is set to the newest view on add and to the last
     * remaining one on delete.
     */
    TextView currentTextView;
    FontListener fontListener = new FontChangeListener(this);
    private String currentImagePath = "";
    RelativeLayout colorLayout;
    /**
     * Values used below are "setColorText", "colorShape", "sticker", "filter", "shape",
     * "clickShape", "clickSticker" and the empty string; the back, remove and done handlers branch
     * on them.
     */
    String editMode = "background";
    String fontName;
    private ImageView photoView;
    /**
     * When true, saveImage first puts savedBitmap (the filtered render from FilteredBitmapTask)
     * into photoView, so the capture shows the filter.
     */
    boolean useSavedBitmap;
    ImageView selectedShape;
    StyleAdapter colorShapeAdapter;
    private String bgPath = "";
    HListView colorShapeList;
    private LinearLayout removeShapeLayout, rotateLeftLayout, rotateRightLayout,doneShapeLayout;
    LinearLayout includeColorLayout;
    /**
     * Shape views from addShapeView; the remove-shape button takes selectedShape out of this list
     * and off the canvas.
     */
    private List<ImageView> shapeViews = new ArrayList<ImageView>();
    /**
     * False until the done button is first pressed; it decides whether the photo buttons rotate
     * and go back to the camera, or act as the text, filter and shape tabs.
     */
    private boolean inEditMode = false;
    private SeekBar blurSeekBar;
    private TransformTouchListener shapeTouchListener;
    private TextWatcherListener textWatcher;
    /**
     * Both counters start at 1, so their difference is the net number of presses; rotateBitmap
     * raises one of them only after the angle has been computed from them.
     */
    int rotateRightCount = 1, rotateLeftCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_photo);
        // Assumes a new capture unless initViews finds the edit extra; saveBitmap uses this flag
        // to choose between a new file and overwriting currentImagePath.
        isNewCapture = true;
        prefs = getSharedPreferences("frontflash", Context.MODE_PRIVATE);
        initViews();

    }

    /**
     * Looks up views, wires listeners, loads the photo and builds the adapters. addColorItems must
     * run before colorAdapter is built on currentItems, and initShapeViews must run before the
     * seek bar and colour-shape list get their listeners, or those fields are still null.
     */
    private void initViews() {
        launchIntent = getIntent();
        // Only a launch with this extra set to true gives a path to load and later overwrite; any
        // other launch keeps the default path and stays a new capture.
        if(launchIntent.getBooleanExtra("fromCameraOS9",false)){
            isNewCapture = false;
            currentImagePath = launchIntent.getStringExtra("pathImageEdit");
        }
        photoView = (ImageView) findViewById(R.id.iv_photo);
        cropBgList = (HListView) findViewById(R.id.hlist_crop_bg);
        filterList = (HListView) findViewById(R.id.hlist_filter);
        canvasLayout = (RelativeLayout) findViewById(R.id.rlt_img);
        saveButton = (ImageView) findViewById(R.id.img_save);

        editTextLayout = (RelativeLayout) findViewById(R.id.layout_edtiText);
        fontList = (HListView) findViewById(R.id.lv_font);


        closeTextButton = (LinearLayout) findViewById(R.id.lnl_close_text);
        filterButton = (LinearLayout) findViewById(R.id.lnl_filter);
        findViewById(R.id.row_lnl_fonttext).setOnClickListener(this);
        findViewById(R.id.row_lnl_delete_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_add_text).setOnClickListener(this);
        findViewById(R.id.row_lnl_edt_text).setOnClickListener(this);
        findViewById(R.id.img_done_editext).setOnClickListener(this);



        backBgButton = (ImageView) findViewById(R.id.img_back_bg);

        backFontButton = (ImageView) findViewById(R.id.img_back_font);
        fileFolderLayout = (LinearLayout) findViewById(R.id.lnl_fileFolder);
        titleView = (TextView) findViewById(R.id.tv_title_fozo);

        findViewById(R.id.img_back_font).setOnClickListener(this);

        textInput = (EditText) findViewById(R.id.edt_text);
        colorLayout = (RelativeLayout) findViewById(R.id.lnl_color);



        stickerButton = (LinearLayout) findViewById(R.id.lnl_done_sticker);

        textFontLayout = (LinearLayout) findViewById(R.id.layout_fonttext_include);
        bgLayout = (LinearLayout) findViewById(R.id.lnl_bg);
        fontLayout = (LinearLayout) findViewById(R.id.lnl_font);
        shapeButton = (LinearLayout) findViewById(R.id.lnl_shape);
        filterButton = (LinearLayout) findViewById(R.id.lnl_filter);
        textColorButton = (LinearLayout) findViewById(R.id.row_lnl_text_color);


        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        // Hidden until edit mode begins; it later holds the canvas snapshot that filters are
        // applied to.
        gpuImageView.setVisibility(View.GONE);

        closeTextIcon = (ImageView) findViewById(R.id.img_close_text);
        doneIcon = (ImageView) findViewById(R.id.img_done);
        filterIcon = (ImageView) findViewById(R.id.img_filter);

        shapeIcon = (ImageView) findViewById(R.id.img_shape);



        filterButton.setOnClickListener(this);

        shapeButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        closeTextButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backBgButton.setOnClickListener(this);
        backFontButton.setOnClickListener(this);
        fileFolderLayout.setOnClickListener(this);

        titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        titleView.setTypeface(titleTypeface);
        filterEffects = FilterUtils.getFilterPresets();
        filterColors = FilterUtils.getSecondaryColorPalette();
        currentItems = new ArrayList<>();
        shapeAdapter = new ShapeAdapter(currentItems, ShowPhotoActivity.this);
        overlayViews = new ArrayList<>();
        // Decoded at full size from the path; the same bitmap is shown and kept as originalBitmap
        // for rotation.
        Bitmap photoBitmap = BitmapFactory.decodeFile(currentImagePath);
        photoView.setImageBitmap(photoBitmap);
        originalBitmap = photoBitmap;
        // Adds pinch zoom and pan to photoView; every later setImageBitmap on it is followed by
        // photoAttacher.update() so the attacher measures the new image.
        photoAttacher = new PhotoViewAttacher(photoView);
        addColorItems();
        colorAdapter = new StyleAdapter(currentItems,
                ShowPhotoActivity.this, "type_color");
        cropBgList.setHeaderDividersEnabled(true);
        cropBgList.setFooterDividersEnabled(true);
        // The first panel shown lists the colours and patterns filled in by addColorItems.
        cropBgList.setAdapter(colorAdapter);

        cropBgList.setOnItemClickListener(new ShowPhotoItemClickListener(this));
        editorPanel = new TextInputDialog(this);
        // The text-input dialog reports its result through a listener that receives this activity.
        editorPanel.setOnTextInputListener(new ShowPhotoTextStyleListener(this));

        // The canvas is made a square as wide as the display, so its width equals its height in
        // pixels; saving and filtering both capture exactly this size.
        int maxW = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // square preview area below the tab bar
        params.width = maxW;
        params.height = maxW;
        params.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        params.topMargin = getResources().getInteger(R.integer.padding);

        canvasLayout.setLayoutParams(params);
        canvasLayout.invalidate();
        // Font names are read from the assets folder "fonts"; choosing one goes through
        // fontListener.
        fonts = FilterUtils.listAssetNames(this, "fonts");
        fontAdapter = new FontAdapter(fonts, ShowPhotoActivity.this, fontListener);

        fontList.setAdapter(fontAdapter);


        // Must come before the next two lines, which use fields this call sets.
        initShapeViews();
        blurSeekBar.setOnSeekBarChangeListener(
                new ShowPhotoAlphaSeekListener(ShowPhotoActivity.this));
        colorShapeList.setOnItemClickListener(new ShowPhotoColorItemListener(ShowPhotoActivity.this));

        // The background back button starts hidden while bgPath is empty; the panel handlers show
        // or hide it as the mode changes.
        if(bgPath.equalsIgnoreCase("")){
            backBgButton.setVisibility(View.GONE);
        }
        filterList.setOnItemClickListener(new ShowPhotoFilterItemListener(this));
    }


    /**
     * Dispatches on view id; the text, done, filter and shape tab buttons do different things
     * depending on inEditMode, and the back, remove and done shape buttons depend on editMode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Back arrow of the list panel; what it returns to depends on the panel recorded in
            // editMode, and other modes do nothing.
            case R.id.img_back_bg: {
                // Set by the text-colour button, so back leaves the palette and shows the text
                // tools again.
                if (editMode.equalsIgnoreCase("setColorText")) {

                    bgLayout.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.VISIBLE);

                } else if (editMode.equalsIgnoreCase("colorShape")) {
                    // Refills the shared list with the shape list but only notifies the adapter,
                    // so the adapter keeps whatever item type it last had.
                    fontLayout.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    this.currentItems.clear();
                    this.currentItems.addAll(FilterUtils.getShapeList());

                    colorAdapter.notifyDataSetChanged();
                } else if (editMode.equalsIgnoreCase("sticker")) {
                    // From a sticker category, back clears editMode and shows the category list
                    // again, hiding the back button because that list is the top level.
                    editMode = "";
                    textFontLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.GONE);
                    currentItems.clear();
                    currentItems.addAll(FilterUtils.listAssetShapes(this,
                            "image/listTypeSticker"));
                    colorAdapter.notifyDataSetChanged();
                    backBgButton.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.img_back_font: {

                // Leaves the font list and shows the text tools again.
                fontLayout.setVisibility(View.GONE);
                textFontLayout.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.lnl_fileFolder: {
                fileFolderLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.lnl_close_text: {

                if (!inEditMode) {
                    // Before edit mode this button rotates the photo left. The angle is the net
                    // count of left and right presses (both raised by rotateBitmap), applied to
                    // originalBitmap, so each press turns the photo shown a further 90°.
                    int rotate = (rotateLeftCount - rotateRightCount + 1) * 90;
                    // With both counters at 1, the first press computes (1-1+1)*90 = 90 and draws
                    // -90; rotateLeftCount becomes 2, so a second press computes 180.
                    photoView.setImageBitmap(rotateBitmap(originalBitmap, -rotate, false));
                    photoAttacher.update();
                } else {
                    // In edit mode this button is the text tab: it shows the text tools and at
                    // once adds a new placeholder text view to the canvas.
                    backBgButton.setVisibility(View.VISIBLE);
                    bgLayout.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.VISIBLE);
                    fontLayout.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.GONE);
                    highlightTextTab();

                    addTextView();
                }
                break;
            }

            case R.id.row_lnl_fonttext: {
                // The font list is shown only if there is at least one text view to apply a font
                // to.
                if (textViews.size() == 0) {
                    FilterUtils.showShortToast("Enter text, please!", ShowPhotoActivity.this);
                } else {
                    fontLayout.setVisibility(View.VISIBLE);
                    textFontLayout.setVisibility(View.GONE);
                }
                break;
            }


            case R.id.row_lnl_delete_text: {
                if (textViews.size() == 0) {
                    FilterUtils.showShortToast("Enter text, please!", ShowPhotoActivity.this);
                } else {
                    // Removes the current text view from both the canvas and the list, then makes
                    // the last one remaining current; once the list is empty, currentTextView is
                    // null and the size checks above stop further use.
                    canvasLayout.removeView(currentTextView);
                    textViews.remove(currentTextView);
                    currentTextView = textViews.isEmpty() ? null : textViews.get(textViews.size() - 1);
                }
                break;
            }

            case R.id.row_lnl_add_text: {
                addTextView();
                break;
            }

            case R.id.row_lnl_edt_text: {
                if (textViews.size() == 0) {
                    FilterUtils.showShortToast("Enter text, please!", ShowPhotoActivity.this);
                } else {
                    // Copies the current text into the input field and puts the cursor at its end,
                    // so typing continues the existing text.
                    final int textLength = currentTextView.getText().toString().length();
                    textInput.requestFocus();
                    FilterUtils.showKeyboard(this);
                    editTextLayout.setVisibility(View.VISIBLE);
                    bgLayout.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    textInput.setText("" + currentTextView.getText().toString());
                    textInput.setEnabled(true);
                    textInput.setSelection(textLength);

                    // One watcher at a time, however often edit is pressed.
                    textInput.removeTextChangedListener(textWatcher);
                    textWatcher = new TextWatcherListener(ShowPhotoActivity.this);
                    textInput.addTextChangedListener(textWatcher);
                }
                break;
            }
            // Closes the input panel and keyboard and returns to the text tools; the text already
            // reached the view through the watcher.
            case R.id.img_done_editext: {
                editTextLayout.setVisibility(View.GONE);
                textFontLayout.setVisibility(View.VISIBLE);
                FilterUtils.hideKeyboard(this);
                break;
            }
            case R.id.row_lnl_text_color:
                if (textViews.size() == 0) {
                    FilterUtils.showShortToast(
                            "Enter text, please!", ShowPhotoActivity.this);
                } else {
                    // Recording "setColorText" lets the back arrow return to the text tools
                    // instead of another panel.
                    editMode = "setColorText";
                    bgLayout.setVisibility(View.VISIBLE);
                    textFontLayout.setVisibility(View.GONE);
                    currentItems.clear();
                    currentItems.addAll(FilterUtils.getColorPalette());
                    // updateItems passes a type tag with the list, so the same adapter draws these
                    // entries as colour swatches.
                    colorAdapter.updateItems(currentItems, "type_color");
                }
                break;
            case R.id.img_save:
                // The GPU preview is hidden before the canvas is drawn for saving.
                gpuImageView.setVisibility(View.GONE);
                saveImage();
                break;
            case R.id.lnl_done_sticker:
                // Ends any sticker or text editing and deselects both overlays, so their edit
                // frames are not left showing.
                photoView.setEnabled(false);
                photoView.setClickable(false);
                gpuImageView.setEnabled(false);
                photoView.setSelected(false);
                editMode = "";
                gpuImageView.setVisibility(View.VISIBLE);
                fontLayout.setVisibility(View.GONE);
                editTextLayout.setVisibility(View.GONE);

                if (activeText != null) {
                    activeText.setInEdit(false);
                }

                if (activeSticker != null) {
                    activeSticker.setInEdit(false);
                }

                textFontLayout.setVisibility(View.INVISIBLE);
                // The first press enters edit mode: it swaps the tab icons, shows save, filter and
                // shape, snapshots the canvas for the filter panel and opens it. After that the
                // button is the sticker tab and opens the sticker categories.
                if(!inEditMode){
                    inEditMode = true;
                    closeTextIcon.setImageResource(R.drawable.custom_menutext);
                    doneIcon.setImageResource(R.drawable.custom_menusticker);
                    filterIcon.setImageResource(R.drawable.custom_menufilter);
                    shapeIcon.setImageResource(R.drawable.custom_menushape);
                    saveButton.setVisibility(View.VISIBLE);
                    filterButton.setVisibility(View.VISIBLE);
                    shapeButton.setVisibility(View.VISIBLE);
                    bgLayout.setVisibility(View.GONE);
                    // Must run after the canvas has been laid out, as it draws the canvas at its
                    // current width and height.
                    setupFilterPanel();
                    highlightFilterTab();
                    filterList.setVisibility(View.VISIBLE);
                    textFontLayout.setVisibility(View.GONE);
                }
                else {
                    textFontLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.VISIBLE);
                    filterList.setVisibility(View.GONE);
                    currentItems.clear();
                    currentItems.addAll(FilterUtils.listAssetShapes(this,
                            "image/listTypeSticker"));
                    // Tagged "type_sticker" so the adapter shows the category entries; picking one
                    // leads to loadStickerType.
                    colorAdapter.updateItems(currentItems, "type_sticker");
                    backBgButton.setVisibility(View.GONE);
                    highlightStickerTab();
                }
                break;
            case R.id.lnl_filter:
                if (!inEditMode) {
                    // Before edit mode this button leaves the editor for the camera and finishes
                    // this activity, so back does not return here.
                    Intent startCaptureImageActivity = new Intent(ShowPhotoActivity.this,
                            MainCameraActivity.class);
                    startActivity(startCaptureImageActivity);
                    finish();
                } else {
                    if (activeText != null) {
                        activeText.setInEdit(false);
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    // In edit mode it only shows the filter list; the filter itself is chosen
                    // through the list's item listener.
                    editMode = "filter";
                    fontLayout.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.GONE);
                    bgLayout.setVisibility(View.GONE);
                    filterList.setVisibility(View.VISIBLE);
                    textFontLayout.setVisibility(View.GONE);
                    highlightFilterTab();
                }
                break;
            case R.id.lnl_shape: {
                if(!inEditMode){
                    // Same scheme as the left rotation, counted the other way, so one press each
                    // way comes back to the original.
                    int rotate = (rotateRightCount - rotateLeftCount + 1) * 90;
                    photoView.setImageBitmap(rotateBitmap(originalBitmap, rotate, true));
                    photoAttacher.update();
                }
                else {
                    fontLayout.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    // "shape" mode shows the shape list tagged "type_background"; the back button
                    // is hidden because this list is the top of the shape panel.
                    editMode = "shape";
                    bgLayout.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.GONE);
                    filterList.setVisibility(View.GONE);
                    this.currentItems.clear();
                    this.currentItems.addAll(FilterUtils.getShapeList());
                    colorAdapter.updateItems(currentItems, "type_background");
                    highlightShapeTab();
                    backBgButton.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.lnl_removeShape: {
                // Removes selectedShape from the canvas and from shapeViews, then returns to the
                // shape or sticker list depending on whether a shape or a sticker had been tapped;
                // in any other mode only the removal happens.
                canvasLayout.removeView(selectedShape);
                shapeViews.remove(selectedShape);
                if (editMode.equalsIgnoreCase("clickShape")) {
                    editMode = "shape";
                    fontLayout.setVisibility(View.GONE);
                    includeColorLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.VISIBLE);
                    currentItems.clear();
                    bgLayout.setVisibility(View.VISIBLE);
                    currentItems.addAll(FilterUtils.getShapeList());
                    colorAdapter.notifyDataSetChanged();
                    backBgButton.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    highlightShapeTab();
                } else  if(editMode.equalsIgnoreCase("clickSticker"))
                {
                    // Leaving a tapped sticker clears editMode and shows the sticker categories
                    // again.
                    editMode = "";
                    fontLayout.setVisibility(View.GONE);
                    includeColorLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.VISIBLE);
                    currentItems.clear();
                    bgLayout.setVisibility(View.VISIBLE);
                    currentItems.addAll(FilterUtils.listAssetShapes(this,
                            "image/listTypeSticker"));
                    colorAdapter.notifyDataSetChanged();
                    backBgButton.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    highlightStickerTab();
                }
                break;
            }
            case R.id.lnl_rotateLeftShape: {
                // Rotates what the shape view currently draws, not a stored original, so each
                // press turns it a further 90°.
                int rotate = 90;
                // Takes the view's drawing cache as the source, so the bitmap being turned is what
                // the view shows at its current size.
                selectedShape.buildDrawingCache();
                Bitmap bmp = selectedShape.getDrawingCache();
                selectedShape.setImageBitmap(rotateBitmap(bmp, -rotate, false));
                break;
            }
            case R.id.lnl_rotateRightShape: {
                // The same, 90° the other way.
                int rotate = 90;
                selectedShape.buildDrawingCache();
                Bitmap bmp = selectedShape.getDrawingCache();
                selectedShape.setImageBitmap(rotateBitmap(bmp, rotate, true));
                break;
            }
            case R.id.lnl_doneShape: {
                // Same panel restore as the remove button, but the shape stays on the canvas.
                if (editMode.equalsIgnoreCase("clickShape")) {
                    editMode = "shape";
                    fontLayout.setVisibility(View.GONE);
                    includeColorLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.VISIBLE);
                    currentItems.clear();
                    bgLayout.setVisibility(View.VISIBLE);
                    currentItems.addAll(FilterUtils.getShapeList());
                    colorAdapter.notifyDataSetChanged();
                    backBgButton.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    highlightShapeTab();
                } else  if(editMode.equalsIgnoreCase("clickSticker"))
                {
                    editMode = "";
                    fontLayout.setVisibility(View.GONE);
                    includeColorLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.VISIBLE);
                    currentItems.clear();
                    bgLayout.setVisibility(View.VISIBLE);
                    currentItems.addAll(FilterUtils.listAssetShapes(this,
                            "image/listTypeSticker"));
                    colorAdapter.notifyDataSetChanged();
                    backBgButton.setVisibility(View.GONE);
                    textFontLayout.setVisibility(View.GONE);
                    highlightStickerTab();
                }
                break;
            }



        }
    }



    /**
     * Adds a sticker drawn from the given drawable, sized to fill the canvas, with its edit
     * callbacks, and makes it the only overlay in edit mode.
     */
    private void addStickerView(int imageResId) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(imageResId);
        stickerView.setOperationListener(new ShowPhotoStickerEditListener(ShowPhotoActivity.this, stickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(stickerView, params);
        overlayViews.add(stickerView);
        setActiveSticker(stickerView);
    }

    /**
     * Adds a white text overlay using the font asset name given, also filling the canvas, and
     * makes it the one overlay in edit mode.
     */
    private void addTextOverlay() {
        EditableTextView editableTextView = new EditableTextView(this, Color.WHITE, 0L, "Abel-Regular.ttf");
        editableTextView.setImageResource(R.drawable.icon_addtext);
        editableTextView.setOperationListener(new ShowPhotoTextEditListener(this, editableTextView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(editableTextView, params);
        overlayViews.add(editableTextView);
        setActiveText(editableTextView);

    }


    /**
     * The saved picture is whatever canvasLayout draws at its current size, including the photo,
     * overlays, shapes and text views; only after a successful write does it report success and
     * open the share screen with the written path.
     */
    private void saveImage() {
        // Without this, the capture would show the unfiltered photo still held by photoView.
        if (useSavedBitmap) {
            photoView.setImageBitmap(savedBitmap);
        }
        // ARGB_8888 at the canvas size; for a square canvas 1080 wide this is 1080×1080 pixels,
        // about 4.7 MB.
        Bitmap uiCapture = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(uiCapture);
        canvasLayout.draw(canvas);
        if (!saveBitmap(uiCapture)) {
            FilterUtils.showShortToast("Picture could not be saved.", this);
            return;
        }
        FilterUtils.showShortToast("Picture was saved in albums.", this);

        // outputFile was set by saveBitmap just above and is the file that was written.
        Intent i = new Intent(this, ShareImageActivity.class);
        i.putExtra("image", outputFile.getAbsolutePath());
        startActivity(i);

    }

    /************Xu ly save hinh************/
    private File outputFile;

    /**
     * Chooses the target file, writes the bitmap as a JPEG at quality 90, asks the media scanner
     * to index it and records its path under "imgGallery" in prefs. It returns false on any
     * exception, with the temporary file deleted.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String sdcard = storageDir.toString();
        File saveFolder = new File(sdcard + "/"
                + getResources().getString(R.string.name_save));
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        // The name is the app's save name followed by the current time in milliseconds, so two
        // saves made in different milliseconds get different files.
        String name = getResources().getString(R.string.name_save)+ Calendar.getInstance().getTime().getTime() + ".jpg";
        // An edited photo is overwritten in place; a new capture goes into the save folder under
        // Pictures, which is created first if missing.
        if (!isNewCapture) {
            outputFile = new File(currentImagePath);
        }
        else {
            outputFile = new File(saveFolder, name);
        }
        // Written beside the target, then renamed over it, so a failed write leaves an edited
        // photo as it was. The result tells saveImage whether the file is there to share.
        File written = new File(outputFile.getPath() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(written);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            if (!written.renameTo(outputFile)) {
                throw new IOException("cannot replace " + outputFile);
            }
            scanFile(outputFile);
            // The path is stored only after the rename succeeds, so the preference never points at
            // a half-written file.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("imgGallery", "" + outputFile.getAbsolutePath());
            editor.apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            written.delete();
            return false;
        }
    }

    /**
     * Broadcasts the media scanner intent for the file, so galleries list the new or overwritten
     * picture.
     */
    private void scanFile(File file) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(file));
        sendBroadcast(scanFileIntent);
    }



    /**
     * Resolves a content URI through the resolver, reading the "_data" column of the first row; if
     * the query returns no cursor, the URI's own path is used.
     */
    public String getPathFromUri(Uri uri ) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String path;
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex("_data"));
            cursor.close();
        }
        return path;
    }

    /************end save hinh************/


    private void addColorItems() {
        // Fills the shared list with 15 colour resources followed by 11 pattern drawables; the
        // resource id is the third constructor argument.
        this.currentItems.add(new StyleItem("", 0, R.color.colorff2121));
        this.currentItems.add(new StyleItem("", 0, R.color.color2b5ca9));
        this.currentItems.add(new StyleItem("", 0, R.color.colorf073ab));
        this.currentItems.add(new StyleItem("", 0, R.color.colorfdb934));
        this.currentItems.add(new StyleItem("", 0, R.color.color75a454));
        this.currentItems.add(new StyleItem("", 0, R.color.color6f589c));
        this.currentItems.add(new StyleItem("", 0, R.color.color90d7eb));
        this.currentItems.add(new StyleItem("", 0, R.color.coloree5c71));
        this.currentItems.add(new StyleItem("", 0, R.color.colorf48221));
        this.currentItems.add(new StyleItem("", 0, R.color.color9c95c9));
        this.currentItems.add(new StyleItem("", 0, R.color.colordbc4f6));
        this.currentItems.add(new StyleItem("", 0, R.color.coloreec3f6));
        this.currentItems.add(new StyleItem("", 0, R.color.colorf589b5));
        this.currentItems.add(new StyleItem("", 0, R.color.colore46a7c));
        this.currentItems.add(new StyleItem("", 0, R.color.color4b4a4a));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape01));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape02));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape03));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape04));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape05));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape06));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeate_shape07));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape08));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape09));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape11));
        this.currentItems.add(new StyleItem("", 0, R.drawable.repeat_shape13));
    }

    /**
     * Draws the canvas into a bitmap and uses that one snapshot both as the GPU preview image and
     * as the picture the filter list is built from, so filters apply to the photo with its
     * overlays as they were at that moment.
     */
    private void setupFilterPanel() {
        Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(),
                canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvasLayout.draw(canvas);
        gpuImageView.setImage(bitmap);
            filterList.setVisibility(View.VISIBLE);
        filterAdapter = new FilterAdapter(filterEffects,
                this, bitmap, filterColors);
        filterList.setAdapter(filterAdapter);
            filterList.setCacheColorHint(Color.TRANSPARENT);
            filterList.requestFocus(0);
    }

    void setFilter(GPUImageFilter filter) {
        // The filter is replaced only when none is set yet or the new one is a different class;
        // choosing a filter of the class already set keeps the current instance and its adjuster,
        // and a null argument is ignored once a filter is set.
        if (this.gpuFilter == null || (filter != null && !this.gpuFilter.getClass().equals(filter.getClass()))) {
            this.gpuFilter = filter;
            this.gpuImageView.setFilter(this.gpuFilter);
            // A new adjuster is made for every new filter, so the adjuster always acts on the
            // filter shown.
            this.filterAdjuster = new FilterFactory.FilterAdjuster(this.gpuFilter);
        }

    }

    /**
     * Turns off edit mode on both the current sticker and the current text before activating the
     * new sticker, so at most one overlay shows its edit frame.
     */
    private void setActiveSticker(StickerView stickerView) {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
        if (activeText != null)
            activeText.setInEdit(false);
        activeSticker = stickerView;
        activeSticker.setInEdit(true);

    }

    /**
     * Same rule as setActiveSticker, with the text overlay becoming the active one.
     */
    private void setActiveText(EditableTextView textView) {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
        if (activeText != null)
            activeText.setInEdit(false);
        activeText = textView;
        activeText.setInEdit(true);

    }

    /**
     * Returns a new bitmap in which every pixel exactly equal to fromColor, alpha included,
     * becomes targetColor; a null source gives null.
     */
    public Bitmap replaceColor(Bitmap src, int fromColor, int targetColor) {
        if (src == null) {
            return null;
        }
        // Source image size
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        //get pixels
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // The comparison is on the full ARGB int, so with fromColor Color.TRANSPARENT (0x00000000)
        // a pixel of 0x01000000 is left unchanged.
        for (int x = 0; x < pixels.length; ++x) {
            pixels[x] = (pixels[x] == fromColor) ? targetColor : pixels[x];
        }
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        //set pixels
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }


    /**
     * Before edit mode back returns to the camera like the filter button; after it, the user must
     * confirm leaving, because edits are only kept by saving.
     */
    @Override
    public void onBackPressed() {

        if (!inEditMode) {
            Intent startCaptureImageActivity = new Intent(ShowPhotoActivity.this,
                    MainCameraActivity.class);
            startActivity(startCaptureImageActivity);
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Yes and Cancel each go to a listener given this activity.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("" + getResources().getString(R.string.app_name))
                .setMessage("Picture not saved, Are you sure you want to exit?")
                .setPositiveButton("Yes", new GoHomeListener(ShowPhotoActivity.this))
                .setNegativeButton("Cancel", new CancelDialogListener(ShowPhotoActivity.this))
                .create().show();
    }

    /**
     * Maps category index 0 to 5 to the asset folders listStickerType01 to listStickerType06 and
     * refills the shared list; setting "sticker" lets the back arrow return to the categories. Any
     * other index changes nothing.
     */
    void loadStickerType(int typeSticker) {

        switch (typeSticker) {
            case 0:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType01"));
                colorAdapter.notifyDataSetChanged();
                break;
            case 1:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType02"));
                colorAdapter.notifyDataSetChanged();

                break;
            case 2:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType03"));
                colorAdapter.notifyDataSetChanged();

                break;
            case 3:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType04"));
                colorAdapter.notifyDataSetChanged();

                break;
            case 4:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType05"));
                colorAdapter.notifyDataSetChanged();

                break;
            case 5:
                editMode = "sticker";
                currentItems.clear();
                currentItems.addAll(FilterUtils.listAssetShapes(this,
                        "image/listStickerType06"));
                colorAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * Builds a semi-transparent overlay filling the canvas from a drawable; the value of getHeight
     * is used as the resource id. The field shapeImage keeps only the most recent one.
     */
    void addResourceShape(StyleItem styleItem) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        shapeImage = new ImageView(this);
        Bitmap main = BitmapFactory.decodeResource(getResources(), styleItem.getHeight());
        // The order matters: transparent pixels turn grey first, then black pixels turn
        // transparent. Reversed, the pixels made transparent from black would then turn grey as
        // well.
        Bitmap tmp = replaceColor(main, Color.TRANSPARENT, getResources().getColor(R.color.coloracacac));
        Bitmap output = replaceColor(tmp, Color.BLACK, Color.TRANSPARENT);
        shapeImage.setImageBitmap(output);
        shapeImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // An alpha of 0.6 lets the photo show through the grey part.
        shapeImage.setAlpha(0.6f);
        shapeImage.setOnTouchListener(new TransformTouchListener(
                -1, new ShapeModeListener(ShowPhotoActivity.this)));
        canvasLayout.addView(shapeImage, params);

    }

    /**
     * Adds a centred 30 sp text view showing a placeholder prompt in white, with touch handling
     * for moving it; it becomes currentTextView and joins textViews, so the text tools now act on
     * it.
     */
    private void addTextView() {
        TextView newTextView = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        newTextView.setLayoutParams(params);
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Playball-Regular.ttf");
        newTextView.setTypeface(typeface);
        newTextView.setText("" + getResources().getString(R.string.double_click_input_text));
        newTextView.setTextColor(Color.parseColor("#ffffff"));
        newTextView.setOnTouchListener(new TransformTouchListener(
                -1, new TextModeListener(
                ShowPhotoActivity.this, newTextView)));
        currentTextView = newTextView;
        canvasLayout.addView(newTextView);

        textViews.add(newTextView);


    }

    /**
     * Adds the given bitmap as a centred view at its own size; touches go to a listener given this
     * view, and the view is tracked in shapeViews so it can be removed later.
     */
    void addShapeView(Bitmap resource) {
        ImageView shapeView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        shapeView.setLayoutParams(params);
        shapeView.setImageBitmap(resource);
        shapeView.setOnTouchListener(new TransformTouchListener(
                -1, new StickerSelectListener(
                ShowPhotoActivity.this, shapeView)));
        canvasLayout.addView(shapeView);

        shapeViews.add(shapeView);

    }

    /**
     * Raising the counter here is what moves the next photo press a further 90°. A
     * 90° turn swaps the sides, so a 1080×1920 bitmap comes back 1920×1080. The last argument
     * enables bilinear filtering.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float angle, boolean isRight) {
        // A new capture opened without a photo has nothing to turn.
        if (bitmap == null) {
            return null;
        }
        if (isRight) {
            rotateRightCount++;
        } else {
            rotateLeftCount++;
        }
        // Rotation is about the origin; createBitmap works out the bounds of the turned image so
        // the result is not cut off.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }



    /**
     * Each highlight method marks one tab with the pressed background and gives the other three
     * the app colour, so exactly one of the four looks selected.
     */
    private void highlightFilterTab() {
        filterButton.setBackgroundResource(R.drawable.btn_press);
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
    }

    final void highlightTextTab() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundResource(R.drawable.btn_press);
    }

    private void highlightShapeTab() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundResource(R.drawable.btn_press);
    }

    private void highlightStickerTab() {
        filterButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        closeTextButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        shapeButton.setBackgroundColor(getResources().getColor(R.color.color_app_new));
        stickerButton.setBackgroundResource(R.drawable.btn_press);
    }


// initialize shape views

    private void initShapeViews() {
        // Finds the shape colour list, the seek bar and the remove, rotate and done shape buttons,
        // routing those four buttons to onClick.
        colorShapeList = (HListView) findViewById(R.id.hlistColorShape);
        blurSeekBar = (SeekBar) findViewById(R.id.sbBlur);
        removeShapeLayout = (LinearLayout) findViewById(R.id.lnl_removeShape);
        rotateLeftLayout = (LinearLayout) findViewById(R.id.lnl_rotateLeftShape);
        rotateRightLayout = (LinearLayout) findViewById(R.id.lnl_rotateRightShape);
        doneShapeLayout = (LinearLayout) findViewById(R.id.lnl_doneShape);
        includeColorLayout = (LinearLayout) findViewById(R.id.include_color_layout);
        removeShapeLayout.setOnClickListener(this);
        rotateLeftLayout.setOnClickListener(this);
        rotateRightLayout.setOnClickListener(this);
        doneShapeLayout.setOnClickListener(this);
    }


    /**
     * Renders the current GPU filter result in the background, then shows it in photoView on the
     * UI thread and stores it in savedBitmap for saveImage.
     */
    class FilteredBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        Bitmap renderedBitmap;

        protected Bitmap renderFilteredBitmap(Void[] voids) {
            int width = canvasLayout.getWidth();
            int height = canvasLayout.getHeight();
            try {
                // Captures the filtered image at the canvas size; if this is interrupted, the
                // result stays null and null is shown and stored.
                this.renderedBitmap = gpuImageView.capture(width, height);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return this.renderedBitmap;
        }

        protected void showRenderedBitmap(Bitmap result) {
            photoView.setImageBitmap(result);
            photoAttacher.update();
            // Kept so saveImage can put the filtered picture back into photoView before capturing
            // the canvas.
            savedBitmap = result;
            super.onPostExecute(result);

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return renderFilteredBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showRenderedBitmap(result);
        }
    }

    /**
     * Null until FilteredBitmapTask finishes; saveImage uses it only when useSavedBitmap is true.
     */
    private Bitmap savedBitmap = null;

}
