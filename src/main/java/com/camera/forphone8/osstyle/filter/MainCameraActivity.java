/*
 * Runs the app's camera screen in three modes kept in cameraMode: video (0), photo (1) and square
 * (2). Horizontal swipes and the category tabs both switch modes, and both end in the same view
 * and filter-list changes. Photo and square use CameraHolder's camera, which feeds GPUImage on
 * cameraPreview so GPU filters show live; a capture goes through takePhoto together with a
 * snapshot of the sticker layer. Video uses the separate camera field on cameraSurfaceView, which
 * CameraLoadTask opens and MediaRecorder records from. Entering video releases the holder's
 * camera, and leaving video releases the video camera and resumes the holder, so the code never
 * keeps both open on purpose.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.forphone8.osstyle.filter.adapter.BackgroundAdapter;
import com.camera.forphone8.osstyle.filter.adapter.EmojiPagerAdapter;
import com.camera.forphone8.osstyle.filter.adapter.FilterTabAdapter;
import com.camera.forphone8.osstyle.filter.animation.AnimationType;
import com.camera.forphone8.osstyle.filter.animation.AnimatorBuilder;
import com.camera.forphone8.osstyle.filter.callback.EmojiListener;
import com.camera.forphone8.osstyle.filter.model.EffectEntry;
import com.camera.forphone8.osstyle.filter.model.FilterGroup;
import com.camera.forphone8.osstyle.filter.model.FilterInfo;
import com.camera.forphone8.osstyle.filter.model.Label;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.AudioSurfaceView;
import com.camera.forphone8.osstyle.filter.ultils.CameraProvider;
import com.camera.forphone8.osstyle.filter.ultils.CameraUtils;
import com.camera.forphone8.osstyle.filter.ultils.DrawingView;
import com.camera.forphone8.osstyle.filter.ultils.FilterFactory;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.ultils.ImageParameters;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;
import com.camera.forphone8.osstyle.filter.ultils.PhotoSaver;
import com.camera.forphone8.osstyle.filter.view.IconPageIndicator;
import com.camera.forphone8.osstyle.filter.view.SquareCameraPreview;
import com.camera.forphone8.osstyle.filter.view.StickerView;
import com.madrid.lona.abc.AFC;
import com.madrid.lona.abc.RateDialog;
import com.viewpagerindicator.CirclePageIndicator;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Registered as the SurfaceHolder callback of both surface views and as the click listener of the
 * toolbar, shutter, record and sticker buttons; as an item-click listener it turns a sticker grid
 * entry into a StickerView.
 */
public class MainCameraActivity extends FragmentActivity implements
        SurfaceHolder.Callback, OnClickListener, AdapterView.OnItemClickListener {
    private static final String LOG_TAG = "Thunt";

    /**
     * Static, so code outside this activity can reach the GL preview view; each call to initViews
     * overwrites it with that activity's view.
     */
    public static SquareCameraPreview cameraPreview;
    private SurfaceHolder previewHolder, videoSurfaceHolder;
    private ImageParameters imageParameters;
    /**
     * cameraParameters belongs to the holder's camera and is filled in configureCamera;
     * filterParameters belongs to the video camera and is used by openCamera and the color-effect
     * branch of applyFilter.
     */
    private Parameters cameraParameters, filterParameters;
    private ImageView cameraButton, filterButton, galleryButton;
    private GPUImage gpuImage;
    private CameraProvider cameraProvider;
    /**
     * Owns the photo and square camera, cameraHolder.camera; most camera calls outside video mode
     * go through it, and many of them check it for null first.
     */
    CameraHolder cameraHolder;
    private RelativeLayout currentLayout, topLayout, bottomLayout;
    private LayoutInflater inflater;
    private ImageView flashButton, timerButton, moreSetButton, changeCamButton;
    private LinearLayout photoLayout;
    private AudioSurfaceView cameraSurfaceView;
    /**
     * The video camera, opened at index 0 by openCamera inside CameraLoadTask and released by
     * releaseCamera. The record button does nothing while it is null.
     */
    Camera camera;
    /**
     * True from prepareRecorder until stopRecording; while set, onTouchEvent ignores touch focus
     * and swipes, so the mode cannot change mid-recording.
     */
    private boolean isRecording;

    private ProgressDialog loadingDialog;
    private Matrix matrix;

    SharedPreferences preferences;
    private ViewPager filterPager;
    private CirclePageIndicator filterIndicator;

    private static final int MIN_PREVIEW_WIDTH = 640;
    /**
     * chooseHighResSizes uses it as the minimum for both the width and the height of the preview
     * size it looks for.
     */
    private static final int MIN_PICTURE_WIDTH = 1280;
    private static final int CAPTURE_DELAY = 300;
    DrawingView drawingView;
    DiscreteSeekBar zoomSeekBar;

    private int videoHeight, videoWidth;
    private RelativeLayout pictureLayout;
    RelativeLayout stickerLayout, emojiLayout;
    private ImageView pictureImage;
    /**
     * Bitmap of the sticker layer, drawn just before a capture and handed to PhotoSaver in
     * takePhoto together with the camera frame.
     */
    private Bitmap snapshot;
    private List<StyleItem> filterItems;
    private FilterTabAdapter filterAdapter;
    private FilterPagerAdapter pagerAdapter;
    private BackgroundAdapter effectAdapter;
    private RelativeLayout filterPagerLayout;
    private GPUImageFilter gpuFilter;
    private FilterFactory.FilterAdjuster filterAdjuster;
    ImageView timerImage;
    private ImageView videoButton;

    /**
     * Countdown for the self-timer; created anew for each timed shutter press with the stored
     * delay in milliseconds.
     */
    private CaptureTimer captureTimer;
    View coverTop, coverBottom;
    private TextView timeText;
    private MediaRecorder mediaRecorder;
    /**
     * recordStartTime is taken in prepareRecorder as the reference point for the running recording
     * clock.
     */
    long recordStartTime, recordElapsed;
    private long seconds, minutes, hours;
    private String hoursText, minutesText, secondsText;
    private OrientationListener orientationListener;
    private RelativeLayout squareLayout;
    private boolean isSquareMode;
    private int screenWidth, screenHeight;
    private ImageView addStickerButton;
    StickerView activeSticker;

    /**
     * Every sticker added in addSticker, in order of creation; activeSticker is the one currently
     * in edit.
     */
    ArrayList<View> stickerViews;
    private ViewPager emojiPager;
    List<Label> peopleEmojis, natureEmojis, bodyEmojis, coupleEmojis, packEmojis, animalEmojis;

    EmojiPagerAdapter emojiAdapter;
    private IconPageIndicator emojiIndicator;
    HorizontalScrollView categoryScroll;
    /**
     * Width in pixels of one category tab; highlightCategory also scrolls by this amount for each
     * step of the mode number.
     */
    int categoryWidth;
    /**
     * Holds only the VIDEO, PHOTO and SQUARE labels, in that order, so a label's index equals the
     * matching cameraMode value.
     */
    private ArrayList<TextView> categoryLabels = new ArrayList<TextView>();

    EmojiListener stickerListener = new MainCameraSaveListener(this);
    Camera.AutoFocusCallback autoFocusCallback = new FocusCancelCallback(this);

    /**
     * X position of the last ACTION_DOWN recorded while touch focus is enabled; ACTION_UP
     * subtracts it to get the swipe distance.
     */
    int touchStartX = 0;
    private Runnable recordTimerTask = new RecordTimerRunnable(this);
    private boolean flashOn = false;
    private boolean focusLocked = false;
    /**
     * 0 is video, 1 photo and 2 square; it starts at 1 because initViews inflates the photo
     * controls.
     */
    private int cameraMode = 1;
    /**
     * Flipped by the record button before calling startRecording or stopRecording; startRecording
     * clears it again when the recorder fails, and onBackPressed checks it to warn about an
     * unsaved video.
     */
    boolean isRecordingVideo = false;
    Handler handler = new Handler();
    private File videoFile = null;
    /**
     * Set by setDrawingView; until then the focus square is not drawn after a tap.
     */
    private boolean drawingReady = false;
    private boolean touchFocusEnabled = false;
    /**
     * Top edge in pixels of the clear square in square mode, computed in showSquareOverlay and
     * passed to PhotoSaver with each capture.
     */
    private int topHeight = 0;
    /**
     * Self-timer length as stored through MediaHelper: 0, 4 or 6 seconds.
     */
    private int timerDelay = 0;

    /**
     * Six tab icons for the emoji pager; EmojiLoadTask tells the indicator to show 6 tabs to
     * match.
     */
    private Object[] emojiIcons = {
            R.drawable.emoji_1f00d,
            R.drawable.adore,
            R.drawable.emoji_1f33c,
            R.drawable.emoji_1f4aa,
            R.drawable.emoji_1f46a,
            R.drawable.emoji_u1f42f
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_camera);
        initViews();
        AFC.add(this);

    }

    /**
     * Binds the views, creates the helpers and sets up both surfaces. previewHolder belongs to the
     * GL view that GPUImage renders on, and videoSurfaceHolder to the plain surface the video
     * camera draws on. It ends with the filter pager, the timer icon, the screen size and the
     * category tabs.
     */
    private void initViews() {

        cameraButton = (ImageView) findViewById(R.id.img_Camera);
        galleryButton = (ImageView) findViewById(R.id.imgGallery);
        filterButton = (ImageView) findViewById(R.id.imgFilter);
        topLayout = (RelativeLayout) findViewById(R.id.rlTop);
        currentLayout = (RelativeLayout) findViewById(R.id.relCurrent);
        bottomLayout = (RelativeLayout) findViewById(R.id.relBottom);
        flashButton = (ImageView) findViewById(R.id.imgFlash);
        timerButton = (ImageView) findViewById(R.id.imgTimeCam);
        moreSetButton = (ImageView) findViewById(R.id.imgMoreSet);
        changeCamButton = (ImageView) findViewById(R.id.imgChangeCam);
        timerImage = (ImageView) findViewById(R.id.imgTime);
        pictureLayout = (RelativeLayout) findViewById(R.id.rltPicture);
        pictureImage = (ImageView) findViewById(R.id.imgPicture);
        stickerLayout = (RelativeLayout) findViewById(R.id.rltSticker);
        filterPagerLayout = (RelativeLayout) findViewById(R.id.llPagerFilter);
        addStickerButton = (ImageView) findViewById(R.id.imgAddSticker);
        stickerViews = new ArrayList<View>();
        timerDelay = MediaHelper.getTimerSeconds(this);

        filterPager =(ViewPager) findViewById(R.id.pagerFilter);
        zoomSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarZoom);
        filterIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
        emojiLayout = (RelativeLayout) findViewById(R.id.rltEmoji);
        emojiPager = (ViewPager) findViewById(R.id.vpEmoji);
        coverTop = findViewById(R.id.cover_top_view);
        coverBottom = findViewById(R.id.cover_bottom_view);
        timeText = (TextView) findViewById(R.id.tvTime);
        videoButton = (ImageView) findViewById(R.id.imgVideo);

        // Enabled here so getCameraRotation has a sensor reading for the first capture; until the
        // first event arrives the latched orientation is 0.
        orientationListener = new OrientationListener(this);
        orientationListener.enable();

        loadingDialog = new ProgressDialog(this);
        squareLayout = (RelativeLayout) findViewById(R.id.layout_square);

        // The same preferences file that onResume and enableSaveWithFilter write the
        // save_with_filter flag into; this object is also handed to PhotoSaver.
        preferences = getSharedPreferences("applecamera", MODE_PRIVATE);

        findViewById(R.id.lnl_ChangeCam).setOnClickListener(this);
        findViewById(R.id.lnl_Flash).setOnClickListener(this);
        findViewById(R.id.lnl_MoreSet).setOnClickListener(this);
        findViewById(R.id.lnl_TimeCame).setOnClickListener(this);
        cameraProvider = new CameraProvider(this);
        cameraHolder = new CameraHolder();
        imageParameters = new ImageParameters();

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        timerButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        addStickerButton.setOnClickListener(this);

        // Runs in the background: the gallery thumbnail and the emoji lists appear once its
        // onPostExecute has run.
        new EmojiLoadTask().execute();
        imageParameters.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        gpuImage = new GPUImage(this);
        cameraPreview = (SquareCameraPreview) findViewById(R.id.camera_preview_view);
        // GPUImage renders into cameraPreview; the frames come later, when
        // CameraHolder.configureCamera calls setUpCamera with the opened camera.
        gpuImage.setGLSurfaceView(cameraPreview);
        previewHolder = cameraPreview.getHolder();
        previewHolder.addCallback(this);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraSurfaceView = (AudioSurfaceView) findViewById(R.id.surfaceView_camera);
        videoSurfaceHolder = cameraSurfaceView.getHolder();
        videoSurfaceHolder.addCallback(this);
        videoSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        inflater = LayoutInflater.from(this);
        // The photo controls come first because cameraMode starts at 1; every mode change replaces
        // this child of currentLayout.
        View v = inflater.inflate(R.layout.view_photo, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentLayout.addView(v, params);

        photoLayout = (LinearLayout) v.findViewById(R.id.ll3);
        photoLayout.setOnClickListener(this);

        // Three groups, so the pager shows three pages in photo modes; video mode replaces this
        // list with a single sample group.
        filterCategories = new ArrayList<FilterGroup>();
        filterCategories.add(0, new FilterGroup(FilterUtils.getFilterGroupOne(MainCameraActivity.this)));
        filterCategories.add(1, new FilterGroup(FilterUtils.getFilterGroupTwo(MainCameraActivity.this)));
        filterCategories.add(2, new FilterGroup(FilterUtils.getEffectFilters(MainCameraActivity.this)));

        pagerAdapter = new FilterPagerAdapter();
        filterPager.setAdapter(pagerAdapter);
        filterIndicator.setViewPager(filterPager);
        filterIndicator.setFillColor(getResources().getColor(R.color.black));
        filterIndicator.setStrokeColor(getResources().getColor(R.color.black));
        matrix = new Matrix();
        // Both calls only raise flags; tap focus and the focus square depend on them.
        enableTouchFocus();
        drawingView = (DrawingView)findViewById(R.id.drawing_surface);
        setDrawingView(drawingView);

        // A stored 4 shows the 3 s icon and any other non-zero value, in practice 6, the 5 s icon:
        // the countdown's first tick comes just under the full time, so 4000 ms starts the display
        // at 3.
        if (MediaHelper.getTimerSeconds(this) == 0) {
            timerButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_time_none_normal));
        } else {
            if (MediaHelper.getTimerSeconds(this) == 4) {
                timerButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_time_3s_normal));
            } else {
                timerButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_time_5s_normal));
            }
        }
        // These raw display sizes feed the square overlay arithmetic in showSquareOverlay.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        MediaHelper.setStartupValue(this, 0);

        emojiPager.addOnPageChangeListener(new PagerPageChangeListener(this));

        // Builds the mode tabs last, after the views they scroll and colour exist.
        setupCategoryTabs();
    }

    /**
     * Chooses the filter path from what is on screen. While the GL preview is visible (photo or
     * square) the effect's category becomes a GPUImage filter. Otherwise the video camera gets a
     * built-in color effect picked by label. Both paths close the filter pager and bring back the
     * controls.
     */
    public void applyFilter(EffectEntry effect) {
        if(cameraPreview.getVisibility() == View.VISIBLE)
        {
            // setGpuFilter replaces the current filter only when it is of a different class; see
            // there.
            setGpuFilter(FilterFactory.createFilterForType(MainCameraActivity.this, effect.getCategory()),effect.getIntensity());
            filterPagerLayout.setVisibility(View.GONE);
            cameraButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.VISIBLE);
            currentLayout.setVisibility(View.VISIBLE);
            zoomSeekBar.setVisibility(View.VISIBLE);
            CameraUtils.hideWithAnimation(filterPagerLayout, 5);
            if (isSquareMode) {
                squareLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // Video path: the label is compared case-insensitively with the names below. A label
            // not listed leaves whatever color effect the parameters already carried, so the
            // previous look stays.
            filterParameters = camera.getParameters();
            if(effect.getLabel().equalsIgnoreCase("filter_1977"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_MONO);
            }else if(effect.getLabel().equalsIgnoreCase("balackboard"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_BLACKBOARD);
            }else if(effect.getLabel().equalsIgnoreCase("White_board"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_WHITEBOARD);
            }else if(effect.getLabel().equalsIgnoreCase("Negative"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_NEGATIVE);
            }else if(effect.getLabel().equalsIgnoreCase("None"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_NONE);
            }else if(effect.getLabel().equalsIgnoreCase("Chrome"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_AQUA);
            }else if(effect.getLabel().equalsIgnoreCase("Blue"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_SEPIA);
            }else if(effect.getLabel().equalsIgnoreCase("Transfer"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_SOLARIZE);
            }else if(effect.getLabel().equalsIgnoreCase("Posterize"))
            {
                filterParameters.setColorEffect(Parameters.EFFECT_POSTERIZE);
            }
            // Needs the video camera: this branch is reached only while cameraPreview is hidden,
            // which CameraLoadTask does when it opens that camera.
            camera.setParameters(filterParameters);
            filterPagerLayout.setVisibility(View.GONE);
            videoButton.setVisibility(View.VISIBLE);
            currentLayout.setVisibility(View.VISIBLE);
            zoomSeekBar.setVisibility(View.VISIBLE);
            CameraUtils.hideWithAnimation(filterPagerLayout, 5);
        }
    }

    /**
     * Focuses on a 200 px square around the screen centre, using the preview's size for the
     * mapping. On a 1080 x 1920 preview the centre 540,960 gives a rect of -186,-105 to 185,104.
     */
    final void focusAtCenter() {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int x = metrics.widthPixels/2;
        int y = metrics.heightPixels/2;
        Rect touchRect = new Rect(x - 100, y - 100, x + 100, y + 100);
        // Map screen coordinates into the camera's -1000..1000 focus area space
        final Rect targetFocusRect = new Rect(
                touchRect.left * 2000/cameraPreview.getWidth() - 1000,
                touchRect.top * 2000/cameraPreview.getHeight() - 1000,
                touchRect.right * 2000/cameraPreview.getWidth() - 1000,
                touchRect.bottom * 2000/cameraPreview.getHeight() - 1000);
        // The focus square is shown for one second, after which FocusResetRunnable runs.
        autoFocusAt(targetFocusRect);
        if (drawingReady) {
            drawingView.showFocusArea(true, touchRect);
            drawingView.invalidate();
            new Handler().postDelayed(new FocusResetRunnable(this), 1000);
        }
    }

    /**
     * Square mode's sizes: the first supported preview size with both sides at least 1280, or the
     * first listed size if none qualifies, then a picture size with exactly the same dimensions,
     * or the first listed picture size. Both values are written into cameraParameters.
     */
    private void chooseHighResSizes()
    {
        Camera.Size previewSize = cameraParameters.getSupportedPreviewSizes().get(0);
        for(Camera.Size size : cameraParameters.getSupportedPreviewSizes())
        {
            if(size.width >= MIN_PICTURE_WIDTH && size.height >= MIN_PICTURE_WIDTH)
            {
                previewSize = size;
                break;
            }
        }
        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        // Matching picture and preview sizes keeps the saved picture's framing equal to what was
        // previewed.
        Camera.Size pictureSize = cameraParameters.getSupportedPictureSizes().get(0);
        for(Camera.Size size : cameraParameters.getSupportedPictureSizes())
        {
            if(size.width == previewSize.width && size.height == previewSize.height)
            {
                pictureSize = size;
                break;
            }
        }
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
    }

    /**
     * Reopens the holder's camera at its last index and resets the save_with_filter flag. In video
     * mode it then starts CameraLoadTask, which releases the holder's camera again before opening
     * the video one.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // onStop disabled it: shots after coming back follow how the device is held.
        orientationListener.enable();
        if (cameraHolder != null) {
            cameraHolder.resume();
        }
        // Each return to the screen starts with save_with_filter false; enableSaveWithFilter is
        // what sets it back to true.
        SharedPreferences.Editor editor = getSharedPreferences("applecamera", MODE_PRIVATE).edit();
        editor.putBoolean("save_with_filter", false);
        editor.apply();
        // ResumeCameraRunnable is given this activity and runs two seconds after resuming.
        new Handler().postDelayed(new ResumeCameraRunnable(this), 2000);

        // Needs the camera CameraHolder just opened, if it could. The zoom bar spans the camera's
        // zoom steps, 0 to getMaxZoom().
        if (cameraHolder.camera != null) {
            int maxZoomLevel = cameraHolder.camera.getParameters().getMaxZoom();
            zoomSeekBar.setMax(maxZoomLevel);
        }

        zoomSeekBar.setOnProgressChangeListener(new ZoomSeekListener(this));
        // Back in video mode, onPause released the video camera: it is opened again as on entering.
        if (cameraMode == 0) {
            new CameraLoadTask().execute();
        }
    }

    /**
     * Dispatches every click wired in initViews by view id; ids not handled here fall through to
     * default and do nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.lnl_ChangeCam:
                cameraHolder.switchCamera();
                break;
            case R.id.lnl_MoreSet:
                Intent intent = new Intent(this, SettingIOSActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                break;
            case R.id.lnl_Flash:
                // Drives the torch only through the holder's camera. In video mode CameraLoadTask
                // has released that camera, so a press there changes nothing, and the button is
                // hidden in that mode anyway.
                if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    // no flash available on this device
                    Toast.makeText(MainCameraActivity.this, getResources().getString(R.string.not_flash_suport), Toast.LENGTH_LONG).show();
                } else if (cameraHolder.camera != null) {
                    if (flashOn) {
                        flashOn = false;
                        CameraUtils.setTorchEnabled(flashOn, cameraHolder.camera);
                        flashButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_flashlight_off_normal));
                    } else {
                        flashOn = true;
                        CameraUtils.setTorchEnabled(flashOn, cameraHolder.camera);
                        flashButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_flashlight_on_normal));
                    }
                }

                break;
            // The TimeCame row and the record button share this branch; both toggle recording. Outside
            // VIDEO, or with a video camera that could not be opened, there is nothing to record with.
            case R.id.lnl_TimeCame:
            case R.id.imgVideo:
                if (camera == null) {
                    break;
                }
                if (isRecordingVideo) {
                    isRecordingVideo = false;
                    stopRecording();
                } else {
                    isRecordingVideo = true;
                    startRecording();
                }

                break;
            // The self-timer cycles through stored values 0, 4, 6 and back to 0. timerDelay is
            // updated with the stored value so the next shutter press uses it without reading
            // preferences again.
            case R.id.imgTimeCam:

                if (MediaHelper.getTimerSeconds(this) == 0) {
                    MediaHelper.setTimerSeconds(this, 4);
                    timerDelay = 4;
                    timerButton.setImageBitmap(null);
                    timerButton.setImageResource(R.drawable.carema_index_btn_time_3s_normal);
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_3);
                    animateView(timerImage, 6);
                } else {
                    if (MediaHelper.getTimerSeconds(this) == 4) {
                        MediaHelper.setTimerSeconds(this, 6);
                        timerDelay = 6;
                        timerButton.setImageBitmap(null);
                        timerButton.setImageResource(R.drawable.carema_index_btn_time_5s_normal);
                        timerImage.setImageResource(R.drawable.carema_index_icon_time_5);
                        animateView(timerImage, 6);

                    } else {
                        timerDelay = 0;
                        MediaHelper.setTimerSeconds(this, 0);
                        timerButton.setImageDrawable(getResources().getDrawable(R.drawable.carema_index_btn_time_none_normal));
                    }
                }
                break;
            case R.id.imgGallery:
                intent = new Intent(this, ScreenSlideImageActivity.class);
                startActivity(intent);
                break;
            // galleryButton is visible in photo and square and INVISIBLE in video, where
            // CameraLoadTask hides it, so its visibility tells which of the shutter or record
            // button to hide or bring back.
            case R.id.imgFilter:
                if(filterPagerLayout.getVisibility() == View.VISIBLE)
                {
                    if(galleryButton.getVisibility() == View.VISIBLE)
                    {
                        cameraButton.setVisibility(View.VISIBLE);
                    }else {
                        videoButton.setVisibility(View.VISIBLE);
                    }
                    currentLayout.setVisibility(View.VISIBLE);
                    zoomSeekBar.setVisibility(View.VISIBLE);
                    CameraUtils.hideWithAnimation(filterPagerLayout, 5);
                    if (isSquareMode)
                    {
                        squareLayout.setVisibility(View.VISIBLE);
                        showSquareOverlay();
                    }
                }else {
                    emojiLayout.setVisibility(View.GONE);
                    if(galleryButton.getVisibility() == View.VISIBLE)
                    {
                        cameraButton.setVisibility(View.GONE);
                    }else {
                        videoButton.setVisibility(View.GONE);
                    }
                    filterPagerLayout.setVisibility(View.VISIBLE);
                    CameraUtils.showWithAnimation(filterPagerLayout, 3);
                    currentLayout.setVisibility(View.INVISIBLE);
                    squareLayout.setVisibility(View.GONE);
                    zoomSeekBar.setVisibility(View.GONE);
                }
                break;
            // Opening the sticker panel also takes the current sticker out of edit mode, so its
            // frame and handles do not show.
            case R.id.imgAddSticker:
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    CameraUtils.hideWithAnimation(emojiLayout, 5);
                } else {
                    emojiLayout.setVisibility(View.VISIBLE);
                    zoomSeekBar.setVisibility(View.GONE);
                    CameraUtils.showWithAnimation(emojiLayout, 3);
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                }
                break;
            case R.id.img_Camera:
                {
                    // No photo without the holder's camera, e.g. when it was busy.
                    if (cameraHolder.camera == null) {
                        break;
                    }
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    // The sticker layer is drawn into a full-size ARGB_8888 bitmap now, with
                    // editing turned off, so the saved picture carries the stickers without their
                    // edit frame.
                    snapshot = Bitmap.createBitmap(stickerLayout.getWidth(), stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(snapshot);
                    stickerLayout.draw(canvas);
                    // With no timer, focusing starts at once with ShutterAutoFocusCallback.
                    // Otherwise CaptureTimer counts down and takes its own snapshot at one second
                    // left.
                    if (timerDelay == 0) {
                        cameraHolder.camera.autoFocus(new ShutterAutoFocusCallback(this));
                    } else {
                        // With timerDelay 6 this is a 6000 ms countdown ticking each second,
                        // showing 5, 4, 3, 2, 1.
                        captureTimer = new CaptureTimer(timerDelay * 1000, 1000);
                        captureTimer.start();
                        cameraHolder.camera.startPreview();
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Uses the holder's camera when there is one, otherwise the video camera. Any exception from
     * setting parameters or starting autofocus is caught and logged, so a failed focus does not
     * end the touch handling.
     */
    public void autoFocusAt(Rect focusRect){
        try {
            // Autofocus at specified point
            if(cameraHolder.camera != null) {
                setFocusArea(focusRect, cameraHolder.camera, Camera.Parameters.FOCUS_MODE_AUTO);
                cameraHolder.camera.autoFocus(autoFocusCallback);
            } else {
                setFocusArea(focusRect, camera, Camera.Parameters.FOCUS_MODE_AUTO);
                camera.autoFocus(autoFocusCallback);

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(LOG_TAG, "Unable to autofocus");
        }
    }

    /**
     * Applies the parameters twice. First it sets a focus mode different from the requested one,
     * the first supported of fixed, infinity, macro and auto, and applies that. Then it re-reads
     * the parameters, sets the focus and metering areas, and sets the requested mode. A camera
     * that supports none of the four apart from the requested mode gets its parameters applied
     * unchanged in the first step.
     */
    private void setFocusArea(Rect focusRect, Camera camera, String mode) {
        Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();

        if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)
                && !mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)
                && !mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (modes.contains(Parameters.FOCUS_MODE_MACRO)
                && !mode.equalsIgnoreCase(Parameters.FOCUS_MODE_MACRO)) {
            parameters.setFocusMode(Parameters.FOCUS_MODE_MACRO);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)
                && !mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        //set params
        camera.setParameters(parameters);

        // Re-read after the first setParameters so the second round starts from what the camera
        // accepted.
        parameters = camera.getParameters();
        List<Camera.Area> areas = new ArrayList<Camera.Area>();

        // A single area with weight 1000, the top of the 1 to 1000 weight range of Camera.Area. It
        // is applied only where the camera reports at least one focus or metering area.
        areas.add(new Camera.Area(focusRect, 1000));
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        if(parameters.getMaxNumMeteringAreas() > 0){
            parameters.setMeteringAreas(areas);
        }
        parameters.setFocusMode(mode);
        //set params
        camera.setParameters(parameters);
    }

    /**
     * Releases whichever camera is open: the holder's in photo and square, the video camera
     * otherwise. onResume reopens the holder's camera.
     */
    @Override
    protected void onPause()
    {
        if (cameraHolder.camera != null)
        {
            cameraHolder.pause();
        }else if(camera != null)
        {
            releaseCamera();
        }
        super.onPause();
    }

    /**
     * Stops the orientation listener until onResume and releases any camera still open, with the
     * same preview-stop and callback-clear steps as the release methods.
     */
    @Override
    public void onStop()
    {
        orientationListener.disable();
        if (cameraHolder.camera != null)
        {
            stopCameraPreview();
            cameraHolder.camera.setPreviewCallback(null);
            cameraHolder.camera.release();
            cameraHolder.camera = null;
        }else if(camera != null)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        super.onStop();
    }

    /**
     * Clears the focus-lock flag and tells the preview view focus is not ready before stopping the
     * preview, so no focus state survives the release.
     */
    private void stopCameraPreview()
    {
        setFocusLocked(false);
        setFocusReady(false);
        cameraHolder.camera.stopPreview();
    }

    /**
     * When RateDialog's showRate returns true, the press does nothing else. Otherwise it closes an
     * open filter pager, in photo or video layout as told by galleryButton, or asks to confirm
     * leaving, with a different message while recording.
     */
    @Override
    public void onBackPressed() {
        if(!RateDialog.build(this).setNumberShow(3).showRate()) {
            if (filterPagerLayout.getVisibility() == View.VISIBLE && galleryButton.getVisibility() == View.VISIBLE) {
                cameraButton.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.VISIBLE);
                zoomSeekBar.setVisibility(View.VISIBLE);
                CameraUtils.hideWithAnimation(filterPagerLayout, 5);
                if (isSquareMode) {
                    showSquareOverlay();
                }
            } else if (filterPagerLayout.getVisibility() == View.VISIBLE && galleryButton.getVisibility() == View.INVISIBLE) {
                cameraSurfaceView.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.VISIBLE);
                currentLayout.setVisibility(View.VISIBLE);
                zoomSeekBar.setVisibility(View.VISIBLE);
                CameraUtils.hideWithAnimation(filterPagerLayout, 5);
            } else if (isRecordingVideo) {
                showVideoExitDialog();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Both SurfaceViews register this callback; each field takes only its own view's surface.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == cameraSurfaceView.getHolder()) {
            videoSurfaceHolder = holder;
        } else {
            previewHolder = holder;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        previewHolder = holder;
    }

    /**
     * Any surface going away frees the recorder, if there is one, with the same reset and release
     * steps as releaseMediaRecorder.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Picks the supported video size with the largest area that fits inside width by height; among
     * equal areas the first found stays. With limits 1920 x 1080 and sizes 1280 x 720, 1920 x 1080
     * and 3840 x 2160 it returns 1920 x 1080. It returns null when no size fits.
     */
    private Size findVideoSize(int width, int height, Parameters parameters) {

        Size optimalVideoSize = null;
        List<Size> videoSizes = parameters.getSupportedVideoSizes();
        for (Size size : videoSizes) {
            if (size.width <= width && size.height <= height) {
                if ((optimalVideoSize != null)
                        && (optimalVideoSize.width * optimalVideoSize.height >= size.width
                        * size.height)) {
                    // skip this resolution because it is not larger than the one
                    // already found
                } else {
                    optimalVideoSize = size;
                }
            }
        }
        return optimalVideoSize;
    }

    /**
     * Computes the JPEG rotation from the current device orientation for the holder's camera
     * index, then takes a picture with only the last callback set, a PhotoSaver. PhotoSaver gets
     * the mode, the square's top edge, the square flag and the sticker snapshot, so the saved
     * image can be cropped and overlaid.
     */
    final void takePhoto(){
        final int rotation = getCameraRotation(cameraHolder.cameraIndex);
        final ImageParameters takenImageParameters = imageParameters.createCopy();
        if (takenImageParameters != null) {
            takenImageParameters.isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            cameraHolder.camera.takePicture(null, null, null,
                    new PhotoSaver(getApplicationContext(), gpuImage,
                            rotation, galleryButton,
                            preferences, cameraMode, topHeight,
                            matrix, isSquareMode, snapshot,
                            pictureLayout, pictureImage));
        }
    }

    /**
     * Replaces the filter only when none is set yet or the new one is of a different class.
     * Choosing another effect whose filter has the same class keeps the current filter and its
     * adjustment. A new adjuster is made for each new filter.
     */
    private void setGpuFilter(GPUImageFilter filter, int intensity) {
        if (gpuFilter == null || (filter != null && !gpuFilter.getClass().equals(filter.getClass()))) {
            gpuFilter = filter;
            gpuImage.setFilter(gpuFilter);
            filterAdjuster = new FilterFactory.FilterAdjuster(gpuFilter);
            // Intensities of 50 and above keep the filter as created; lower values go to the
            // adjuster.
            if(intensity < 50)
            {
                if (filterAdjuster != null) {
                    filterAdjuster.adjust(intensity);
                }
            }

        }
    }

    /**
     * A press focuses on the touched point and marks where the finger started; a release compares
     * the end point with that start to detect a mode swipe. Both are skipped while recording.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                if (!isRecording) {
                    if (touchFocusEnabled) {
                        float eventX = event.getX();
                        float eventY = event.getY();
                        Rect touchRect = new Rect(
                                (int)(eventX - 100),
                                (int)(eventY - 100),
                                (int)(eventX + 100),
                                (int)(eventY + 100));
                        // Maps the 200 px square around the touch into the camera's -1000..1000
                        // area space. Multiplying before dividing keeps the integer result
                        // precise. On a 1080-wide preview, a touch at x=540 gives left =
                        // 440*2000/1080 - 1000 = -186 and right = 640*2000/1080 - 1000 = 185. Near
                        // an edge the square is cut at -1000 or 1000, the bounds the camera takes.
                        // A zero-sized preview would divide by zero.
                        final Rect targetFocusRect = new Rect(
                                Math.max(-1000, touchRect.left * 2000/cameraPreview.getWidth() - 1000),
                                Math.max(-1000, touchRect.top * 2000/cameraPreview.getHeight() - 1000),
                                Math.min(1000, touchRect.right * 2000/cameraPreview.getWidth() - 1000),
                                Math.min(1000, touchRect.bottom * 2000/cameraPreview.getHeight() - 1000));
                        autoFocusAt(targetFocusRect);
                        if (drawingReady) {
                            drawingView.showFocusArea(true, touchRect);
                            drawingView.invalidate();
                            new Handler().postDelayed(new FocusClearRunnable(this), 1000);
                        }
                        // The start point is recorded only when touch focus is enabled; otherwise
                        // a release measures from the previous recorded press.
                        touchStartX = (int)event.getX();
                    }
                }
                break;
            // After any release the tabs are rescrolled and recoloured, even when the movement was
            // too short to change mode.
            case MotionEvent.ACTION_UP:
                if (!isRecording) {
                    double dX = event.getX() - touchStartX;
                    handleSwipe(dX);
                    highlightCategory(cameraMode);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    /**
     * A swipe needs more than 80 px of horizontal travel. Moving left steps video to photo and
     * photo to square, moving right steps photo to video and square to photo, so one swipe moves
     * one mode. With touchStartX 500 and release at 380, dX is -120, so photo becomes square.
     */
    private void handleSwipe(double dX) {
        if (dX < -80) {
            if (cameraMode == 1) {
                cameraMode = 2;
                isSquareMode = true;
                filterButton.setVisibility(View.VISIBLE);
                showCovers();
                showSquareOverlay();
                currentLayout.removeAllViews();
                View v = inflater.inflate(R.layout.view_square, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.addView(v, params);
                CameraUtils.startViewAnimation(this, v, R.anim.right_in);

                // Square mode switches the stored sizes to the larger matching preview and picture
                // pair.
                chooseHighResSizes();

            } else if (cameraMode == 0) {
                cameraMode = 1;
                isSquareMode = false;
                filterCategories = new ArrayList<FilterGroup>();
                filterCategories.add(0, new FilterGroup(FilterUtils.getFilterGroupOne(MainCameraActivity.this)));
                filterCategories.add(1, new FilterGroup(FilterUtils.getFilterGroupTwo(MainCameraActivity.this)));
                filterCategories.add(2, new FilterGroup(FilterUtils.getEffectFilters(MainCameraActivity.this)));
                pagerAdapter = new FilterPagerAdapter();
                filterPager.setAdapter(pagerAdapter);
                squareLayout.setVisibility(View.GONE);
                moreSetButton.setVisibility(View.VISIBLE);
                timerButton.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
                cameraButton.setVisibility(View.VISIBLE);
                cameraButton.setEnabled(true);
                videoButton.setVisibility(View.GONE);
                changeCamButton.setVisibility(View.VISIBLE);
                flashButton.setVisibility(View.VISIBLE);
                galleryButton.setVisibility(View.VISIBLE);
                currentLayout.removeAllViewsInLayout();
                cameraPreview.setVisibility(View.VISIBLE);
                addStickerButton.setVisibility(View.VISIBLE);
                cameraSurfaceView.setVisibility(View.GONE);
                releaseCamera();
                cameraHolder.resume();
                View v = inflater.inflate(R.layout.view_photo, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                currentLayout.addView(v, params);
                // Puts the stored sizes back to the 4:3 choices used in photo mode after leaving
                // square.
                Camera.Size previewSizeRatio = getPreviewSize(cameraParameters);
                Camera.Size pictureSizeRatio = getPictureSize(cameraParameters);
                cameraParameters.setPreviewSize(previewSizeRatio.width, previewSizeRatio.height);
                cameraParameters.setPictureSize(pictureSizeRatio.width, pictureSizeRatio.height);
            }
        } else if (dX > 80) {
            // Entering video from photo: CameraLoadTask swaps the cameras and layout, and the
            // filter pager gets a single sample group.
            if (cameraMode == 1) {
                cameraMode = 0;
                new CameraLoadTask().execute();
                filterCategories = new ArrayList<FilterGroup>();
                filterCategories.add(new FilterGroup(FilterUtils.getSampleFilters(MainCameraActivity.this)));
                pagerAdapter = new FilterPagerAdapter();
                filterPager.setAdapter(pagerAdapter);
            } else if (cameraMode == 2) {
                cameraMode = 1;
                isSquareMode = false;

                squareLayout.setVisibility(View.GONE);
                filterButton.setVisibility(View.VISIBLE);
                hideSquareCover();
                currentLayout.removeAllViews();
                View v = inflater.inflate(R.layout.view_photo, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.addView(v, params);
            }
        }
    }

    /**
     * Ticks once a second and shows the remaining whole seconds as an icon. At one second left it
     * takes the sticker snapshot and starts autofocus for the picture.
     */
    class CaptureTimer extends CountDownTimer {
        final MainCameraActivity mainActivity = MainCameraActivity.this;

        CaptureTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is truncated to whole seconds, so 3999 ms shows 3. Values above 5
            // match no case.
            switch ((int)(millisUntilFinished / 1000)) {
                case 5:
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_5);
                    break;
                case 4:
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_4);
                    break;
                case 3:
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_3);
                    break;
                case 2:
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_2);

                    break;
                // The snapshot is taken here, not at the shutter press, so stickers moved during
                // the countdown are captured where they end up.
                case 1:
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    snapshot = Bitmap.createBitmap(stickerLayout.getWidth(), stickerLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(snapshot);
                    stickerLayout.draw(canvas);
                    cameraHolder.camera.autoFocus(new PhotoCaptureFocusCallback(this));
                    timerImage.setImageResource(R.drawable.carema_index_icon_time_1);
                    break;

                default:
                    break;
            }
            animateView(timerImage, 6);

        }

        /**
         * Cancels the stored timer; nothing else happens when the countdown ends.
         */
        @Override
        public void onFinish() {
            captureTimer.cancel();
        }
    }

    /**
     * animationIndex indexes AnimationType by declaration order, so reordering that enum changes which
     * animation plays. The visibility change always applies to timerImage, whatever view is
     * passed.
     */
    private void animateView(final View v, int animationIndex)
    {
        timerImage.setVisibility(View.VISIBLE);
        AnimatorBuilder.with(AnimationType.values()[animationIndex])
                .duration(800)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new AnimatorShowListener(this))
                .playOn(v);
    }

    /**
     * Slides the top cover up and the bottom cover out over 600 ms; the listeners take over when
     * the animations end.
     */
    private void hideSquareCover() {
        AnimatorBuilder.with(AnimationType.SLIDE_UP)
                .duration(600)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new MainCameraShowHideAnimListener(this))
                .playOn(coverTop);

        AnimatorBuilder.with(AnimationType.SLIDE_OUT)
                .duration(600)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new MainCameraHideAnimListener(this))
                .playOn(coverBottom);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Releases only the video camera; the holder's camera has its own releaseCamera.
     */
    final void releaseCamera()
    {
        if (camera != null)
        {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Display-orientation formula: a front-facing result is mirrored by subtracting it from 360. A
     * back sensor at 90 with the display at ROTATION_0 gives 90. A front sensor at 270 gives (270
     * + 0) % 360 = 270, then (360 - 270) % 360 = 90. The layout rotation is kept as well for later
     * use. cameraId is the index the camera was opened at.
     */
    private void setCameraOrientation(int cameraId, Camera camera)
    {
        int degrees = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);

        WindowManager windowManager = getWindowManager();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // Front facing
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        imageParameters.displayOrientation = result;
        imageParameters.layoutOrientation = degrees;

        camera.setDisplayOrientation(imageParameters.displayOrientation);
    }

    /**
     * Turns raw sensor degrees into the nearest right angle for getCameraRotation. Unknown
     * readings are skipped, so the last known value stays.
     */
    private static class OrientationListener extends OrientationEventListener
    {
        private int orientation;

        public OrientationListener(Context context)
        {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation)
        {
            if (orientation != ORIENTATION_UNKNOWN)
            {
                this.orientation = calculateOrientation(orientation);
            }
        }

        /**
         * Buckets a reading into 0, 90, 180 or 270 around the right angles: 100 gives 90, 200
         * gives 180, 300 gives 270, and both 30 and 330 give 0.
         */
        private int calculateOrientation(int orientation)
        {
            int newOrientation;

            if (orientation <= 315 && orientation > 45)
            {
                if (orientation > 45 && orientation <= 135)
                {
                    newOrientation = 90;
                }
                else if (orientation > 135 && orientation <= 225)
                {
                    newOrientation = 180;
                }
                else if (orientation > 225 && orientation <= 315)
                {
                    newOrientation = 270;
                }
                else
                {
                    throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
                }
            }
            else
            {
                newOrientation = 0;
            }

            return newOrientation;
        }

        private int lastOrientation;

        /**
         * Copies the live value. getLatchedOrientation latches before returning, so it gives the
         * latest reading.
         */
        public void latch()
        {
            lastOrientation = orientation;
        }

        public int getLatchedOrientation()
        {
            latch();
            return lastOrientation;
        }
    }

    /**
     * Sets up the video camera and the recorder in the order MediaRecorder requires: unlock the
     * camera, hand it over, set the sources, the profile, then the rotation hint, the size, the
     * output file and the preview surface. It also starts the clock runnable and hides the flash
     * and filter buttons for the recording.
     */
    public void prepareRecorder() {
        videoButton.setBackgroundResource(R.drawable.carema_video_btn_shot_normal);
        recordStartTime = System.currentTimeMillis();
        handler.removeCallbacks(recordTimerTask);
        handler.postDelayed(recordTimerTask, 0);
        flashButton.setVisibility(View.INVISIBLE);
        filterButton.setVisibility(View.GONE);
        // The camera has to be unlocked before MediaRecorder can use it; releaseMediaRecorder
        // locks it again.
        camera.unlock();
        isRecording = true;
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // Both sources must be set before setProfile, which fills in the formats, encoders and a
        // default size from the high-quality profile.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
        // The rotation of camera 0, the one openCamera opened, already counts the device: with the
        // device at 0 and a back sensor mounted at 90, the hint is 90.
        int orientationHint = getCameraRotation(0);
        mediaRecorder.setOrientationHint(orientationHint);
        // Set after the profile, so this size, taken from the video camera's supported list in
        // openCamera, replaces the profile's default.
        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        // With no file, prepare() in startRecording fails and recording is undone there.
        File file = createVideoFile();
        mediaRecorder.setOutputFile(file == null ? null : file.getAbsolutePath());
        mediaRecorder.setPreviewDisplay(videoSurfaceHolder.getSurface());
    }

    /**
     * Prepares and starts the recorder. A failure in prepare or start clears the recording flag
     * and goes through stopRecording, so the controls and clock are put back.
     */
    public void startRecording() {
        prepareRecorder();
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            Toast.makeText(this, R.string.recording, Toast.LENGTH_SHORT).show();
        } catch (IllegalStateException e) {
            Log.e("error", "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            // stopRecording puts the controls and the clock back and releases the recorder.
            isRecordingVideo = false;
            stopRecording();
        } catch (IOException e) {
            e.printStackTrace();
            isRecordingVideo = false;
            stopRecording();
        }
    }

    /**
     * Stops the clock, restores the controls and finishes the file. A recorder that cannot stop
     * cleanly, for example with no frames recorded, throws, and the partial file is deleted. The
     * finally block releases the recorder and relocks the camera on both paths; only a successful
     * stop is handed to the media scanner.
     */
    public void stopRecording() {
        isRecording = false;
        videoButton.setBackgroundResource(R.drawable.carema_video_btn_save_normal);
        handler.removeCallbacks(recordTimerTask);
        filterButton.setVisibility(View.VISIBLE);
        timeText.setText("00:00");
        assert mediaRecorder != null;
        try {
            mediaRecorder.stop();
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Stopping failed, the output file is unusable
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
            return;
        } finally {
            releaseMediaRecorder();
        }
        if (videoFile != null && videoFile.exists()) {
            CameraUtils.scanMediaFile(this, Uri.fromFile(videoFile));
        }
    }

    /**
     * Builds a .mp4 path under DCIM/Camera on external storage, named from a string resource and
     * the current time in milliseconds. The result is also kept in videoFile, which stopRecording
     * uses to delete or scan it; null means the directory could not be made.
     */
    private File createVideoFile() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(this, R.string.cannot_record, Toast.LENGTH_SHORT).show();
            videoFile = null;
        } else {
            String fileName = getResources().getString(R.string.name_save)
                    + System.currentTimeMillis() + ".mp4";
            videoFile = new File(dir.getAbsolutePath(), fileName);
        }
        return videoFile;
    }

    /**
     * Gives the video camera back to this activity with lock(), which has to follow the recorder's
     * release because prepareRecorder unlocked it.
     */
    void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            camera.lock();
        }
    }

    // Formats the elapsed recording time as mm:ss
    void updateRecordTime(float elapsedMillis) {
        // Computes seconds, minutes and hours separately from the elapsed milliseconds, then keeps
        // seconds and minutes within 0 to 59. 75500 ms gives 75 s, so 15 s and 1 min, shown as
        // 01:15.
        seconds = (long) (elapsedMillis / 1000.0F);
        minutes = (long) (elapsedMillis / 1000.0F / 60.0F);
        hours = (long) (elapsedMillis / 1000.0F / 60.0F / 60.0F);
        seconds = seconds % 60;
        secondsText = String.valueOf(seconds);
        if (seconds == 0) {
            secondsText = "00";
        }
        if (seconds < 10 && seconds > 0) {
            secondsText = "0" + secondsText;
        }
        minutes = minutes % 60;
        minutesText = String.valueOf(minutes);
        if (minutes == 0) {
            minutesText = "00";
        }
        if (minutes < 10 && minutes > 0) {
            minutesText = "0" + minutesText;
        }
        // Hours are padded like the others but not shown: 3700000 ms shows 01:40.
        hoursText = String.valueOf(hours);
        if (hours == 0) {
            hoursText = "00";
        }
        if (hours < 10 && hours > 0) {
            hoursText = "0" + hoursText;
        }
        timeText.setText(minutesText + ":" + secondsText);
    }

    /**
     * Rotation for a saved image from the device orientation and the sensor mounting: a back
     * sensor at 90 with the device at 90 gives 180, a front sensor at 270 with the device at 90
     * gives (270 - 90 + 360) % 360 = 180.
     */
    private int getCameraRotation(int cameraId)
    {
        final int deviceOrientation = orientationListener.getLatchedOrientation();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
        {
            result = (cameraInfo.orientation - deviceOrientation + 360) % 360;
        }
        else
        {
            result = (deviceOrientation + cameraInfo.orientation) % 360;
        }
        return result;
    }

    private void setFocusLocked(boolean focusLocked)
    {
        this.focusLocked = focusLocked;
    }

    private void setFocusReady(boolean ready)
    {
        if (cameraPreview != null)
        {
            cameraPreview.setIsFocusReady(ready);
        }
    }

    /**
     * Shows both square covers, then slides them in from the top and the bottom over one second.
     */
    private void showCovers() {

        coverTop.setVisibility(View.VISIBLE);
        coverBottom.setVisibility(View.VISIBLE);

        AnimatorBuilder.with(AnimationType.SLIDE_IN_TOP)
                .duration(1000)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new MainCameraNoopAnimListener(this))
                .playOn(coverTop);

        AnimatorBuilder.with(AnimationType.SLIDE_IN_BOTTOM)
                .duration(1000)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new MainCameraNoopAnimListenerB(this))
                .playOn(coverBottom);
    }

    /**
     * Preview and picture sizes both go through findBestSize, each with its own minimum constant
     * passed in.
     */
    private Size getPreviewSize(Parameters parameters) {
        List<Size> sizes = parameters.getSupportedPreviewSizes();
        return findBestSize(sizes, MIN_PREVIEW_WIDTH);
    }

    private Size getPictureSize(Parameters parameters) {
        List<Size> sizes = parameters.getSupportedPictureSizes();
        return findBestSize(sizes, MIN_PICTURE_WIDTH);
    }

    /**
     * Keeps the widest size whose width and height give the same result under integer division by
     * 4 and 3. 640 x 480 gives 160 and 160 and qualifies, while 1280 x 720 gives 320 and 240 and
     * does not. Because of truncation, near-4:3 sizes also pass: 642 x 481 gives 160 and 160.
     */
    private Size findBestSize(List<Size> sizes, int minWidth) {
        Size best = null;

        for (Size size : sizes) {
            boolean isDesiredRatio = (size.width / 4) == (size.height / 3);
            boolean isBetterSize = (best == null) || size.width > best.width;

            if (isDesiredRatio && isBetterSize) {
                best = size;
            }
        }

        if (best == null) {
            // With no 4:3 size at all, the last size in the list is used.
            best = sizes.get(sizes.size() - 1);
        }

        return best;
    }

    /**
     * Adds masks above and below a clear square as wide as the screen. Each mask is the height of
     * its toolbar plus an equal share of the rest of the screen.
     */
    private void showSquareOverlay()
    {
        squareLayout.setVisibility(View.VISIBLE);
        View v = inflater.inflate(R.layout.view_square_camera, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView mainTopView=(TextView)v.findViewById(R.id.lnl_spacetop);
        TextView mainBottomView=(TextView)v.findViewById(R.id.lnl_spacebottom);
        // On a 1080 x 1920 screen with a 150 px top bar and a 330 px bottom bar: (1920 - 150 - 330
        // - 1080) / 2 - 5 = 175. The masks become 325 and 505 px high, leaving 1090 px for the
        // square.
        int topH = (screenHeight - topLayout.getHeight() - bottomLayout.getHeight() - screenWidth)/2 - 5;
        // topHeight, the top of the clear square, is handed to PhotoSaver with each capture.
        topHeight = topLayout.getHeight() + topH;
        RelativeLayout.LayoutParams mainTopParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLayout.getHeight() + topH);
        RelativeLayout.LayoutParams mainBottomParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayout.getHeight() + topH);
        mainTopParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mainBottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mainTopView.setLayoutParams(mainTopParam);
        mainBottomView.setLayoutParams(mainBottomParam);
        squareLayout.addView(v, params);
    }

    /**
     * The result of the choice is handled by ExitDialogConfirmListener and DialogDismissListener.
     */
    private void showExitDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(""+ getResources().getString(R.string.app_name));
        dialog.setMessage("Are you sure want to exit?");
        dialog.setPositiveButton("Yes", new ExitDialogConfirmListener(this));
        dialog.setNegativeButton("Cancel", new DialogDismissListener(this));
        dialog.create().show();
    }

    /**
     * Shown instead of the plain exit dialog while recording, with its own confirm and dismiss
     * listeners.
     */
    private void showVideoExitDialog()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(""+ getResources().getString(R.string.app_name));
        dialog.setMessage("Video not saved, Are you sure want to exit?");
        dialog.setPositiveButton("Yes", new ExitDialogConfirmListenerB(this));
        dialog.setNegativeButton("Cancel", new DialogDismissListenerB(this));
        dialog.create().show();
    }

    /**
     * Opens camera index 0 for video, with continuous-picture focus where supported and no color
     * effect, and previews it on the video surface. It then stores the second supported video size
     * for prepareRecorder. Any exception is printed and ignored; when open itself fails, camera
     * stays null and the record button does nothing.
     */
    private void openCamera()
    {
        int cameraId = 0;
        try {
            camera = Camera.open(cameraId);
            // Fills imageParameters with the computed display and layout orientation; the camera's
            // display orientation is then set to a fixed 90 before preview starts.
            setCameraOrientation(cameraId, camera);
            filterParameters = camera.getParameters();
            Size size = getPreviewSize(filterParameters);
            filterParameters.setPreviewSize(size.width, size.height);

            if(filterParameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)){
                filterParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            filterParameters.setColorEffect(Parameters.EFFECT_NONE);
            camera.setParameters(filterParameters);
            try {
                camera.setPreviewDisplay(videoSurfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.autoFocus(null);
            Parameters params = camera.getParameters();
            List<Camera.Size> videoSizes;
            videoSizes = params.getSupportedVideoSizes();
            // Index 1 of the supported list becomes the recording size, so the list must hold at
            // least two entries for this step to succeed.
            videoHeight = videoSizes.get(1).height;
            videoWidth = videoSizes.get(1).width;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void enableTouchFocus() {
        touchFocusEnabled = true;
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        drawingReady = true;
    }

    /**
     * Marks in preferences that the next saved picture should include the filter; onResume clears
     * the mark again.
     */
    final void enableSaveWithFilter() {
        SharedPreferences.Editor editor = getSharedPreferences("applecamera", MODE_PRIVATE).edit();
        editor.putBoolean("save_with_filter", true);
        editor.apply();
    }

    /**
     * Switches the screen to video mode. onPreExecute runs on the UI thread and swaps in the video
     * layout, surface and buttons; doInBackground frees the holder's camera before opening the
     * video one, so the two are never opened together by this task.
     */
    class CameraLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            loadingDialog.setMessage("Camera loading...");
            loadingDialog.show();
            isSquareMode = false;
            moreSetButton.setVisibility(View.GONE);
            timerButton.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.VISIBLE);
            changeCamButton.setVisibility(View.GONE);
            addStickerButton.setVisibility(View.GONE);
            flashButton.setVisibility(View.GONE);
            currentLayout.removeAllViews();
            squareLayout.setVisibility(View.GONE);
            galleryButton.setVisibility(View.INVISIBLE);
            View v = inflater.inflate(R.layout.view_video, null);
            cameraPreview.setVisibility(View.GONE);
            cameraSurfaceView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentLayout.addView(v, params);
            CameraUtils.startViewAnimation(MainCameraActivity.this, v, R.anim.left_in);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            cameraHolder.releaseCamera();
            openCamera();
            loadingDialog.dismiss();
            return null;
        }
    }

    /**
     * One page per filter group, each a grid of that group's effects. The count is read from
     * filterCategories, so the adapter is recreated each time that list is rebuilt.
     */
    class FilterPagerAdapter extends PagerAdapter {
        final MainCameraActivity mainActivity = MainCameraActivity.this;

        @Override
        public int getCount() {
            return filterCategories.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view = LayoutInflater.from(MainCameraActivity.this).inflate(R.layout.item_viewpager_slidegrid,
                    container, false);

            GridView grvFilter = (GridView) view.findViewById(R.id.grv_filter);
            // filterAdapter always holds the adapter of the page built most recently, not
            // necessarily the page on screen.
            filterAdapter = new FilterTabAdapter(filterCategories.get(position).getEffects(), MainCameraActivity.this);
            grvFilter.setAdapter(filterAdapter);

            grvFilter.setOnItemClickListener(new FilterItemClickListener(this,position));

            // Each click listener receives its page position, so a tap can find the effect in the
            // matching group.
            container.addView(view, 0);
            return view;
        }
    }

    /**
     * Holds the photo and square camera together with its index. resume and switchCamera open it,
     * pause releases it, and an open camera is configured and connected to GPUImage and the
     * preview view before it is used.
     */
    class CameraHolder
    {
        Camera camera;
        private int cameraIndex = 0;

        private CameraHolder()
        {}

        public void resume()
        {
            configureCamera(cameraIndex);
            if (camera != null) {
                setCameraOrientation(cameraIndex, camera);
            }
        }

        public void pause()
        {
            releaseCamera();
        }

        /**
         * Releases the current camera and clears GPUImage's image before opening the next index.
         * The index wraps: with two cameras it goes 0, 1, 0.
         */
        public void switchCamera()
        {
            releaseCamera();
            gpuImage.deleteImage();
            cameraIndex = (cameraIndex + 1) % cameraProvider.getNumberOfCameras();
            configureCamera(cameraIndex);
        }

        /**
         * Sets 4:3 preview and picture sizes and auto focus where supported, and applies them.
         * Then it hands the camera to GPUImage with the display rotation, mirroring horizontally
         * for a front camera, and restarts the preview.
         */
        private void configureCamera(int index)
        {
            camera = openCameraAt(index);
            // A busy or missing camera leaves the holder without one, and the screen without a
            // preview.
            if (camera == null) {
                return;
            }

            cameraParameters = camera.getParameters();
            Camera.Size previewSize = getPreviewSize(cameraParameters);
            Camera.Size pictureSize = getPictureSize(cameraParameters);
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
            if(cameraParameters.getSupportedFocusModes().contains(Parameters.FOCUS_MODE_AUTO))
            {
                cameraParameters.setFocusMode(Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(cameraParameters);
            // The provider computes the rotation GPUImage needs to show the frames upright for
            // this index.
            int rotation = cameraProvider.getCameraDisplayOrientation(MainCameraActivity.this, cameraIndex);
            CameraProvider.CameraInfoResult cameraInfoResult = new CameraProvider.CameraInfoResult();
            cameraProvider.getCameraInfo(cameraIndex, cameraInfoResult);
            final boolean flipHorizontal = cameraInfoResult.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            gpuImage.setUpCamera(camera, rotation, flipHorizontal, false);

            if (camera != null) {
                camera.stopPreview();
            }
            camera.startPreview();
            cameraPreview.setCamera(camera);
        }

        private Camera openCameraAt(int index)
        {
            Camera camera = null;
            try {
                camera = cameraProvider.openCamera(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return camera;
        }

        /**
         * Does nothing when no camera could be opened.
         */
        private void releaseCamera()
        {
            if (camera == null) {
                return;
            }
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Lists local camera media in the background, then fills the gallery thumbnail and the emoji
     * lists on the UI thread. The lists are first set to empty ones so they are not null before
     * the assets are read.
     */
    private class EmojiLoadTask extends AsyncTask<Void, Void, List<FilterInfo>>{
        @Override
        protected List<FilterInfo> doInBackground(Void... params) {
            List<FilterInfo> cameraMedia = FilterUtils.getLocalCameraMedia(MainCameraActivity.this);

            peopleEmojis = new ArrayList<Label>();
            natureEmojis = new ArrayList<Label>();
            bodyEmojis = new ArrayList<Label>();
            coupleEmojis = new ArrayList<Label>();
            packEmojis = new ArrayList<Label>();
            animalEmojis = new ArrayList<Label>();

            return cameraMedia;
        }

        @Override
        protected void onPostExecute(List<FilterInfo> cameraMedia) {
            onEmojiPacksLoaded(cameraMedia);
        }

        /**
         * Loads the first media item into the gallery button with Glide, centre-cropped with a
         * cross-fade, and shows the button even when there is no media.
         */
        protected void onEmojiPacksLoaded(List<FilterInfo> cameraMedia){
            if (cameraMedia != null && cameraMedia.size() > 0) {
                com.bumptech.glide.Glide.with(MainCameraActivity.this)
                        .load(cameraMedia.get(0).getPath())
                        .centerCrop()
                        .crossFade()
                        .into(galleryButton);
            }

            galleryButton.setVisibility(View.VISIBLE);

            peopleEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/people");
            natureEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/nature");
            bodyEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/body");
            coupleEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/couple");
            packEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/pack");
            animalEmojis = FilterUtils.listAssetItems(MainCameraActivity.this, "emoji/animal");

            // The pager is built from the six icons and the people list only; the other lists are
            // loaded but not passed in here.
            emojiAdapter = new EmojiPagerAdapter(MainCameraActivity.this, emojiIcons, peopleEmojis, stickerListener, false);
            emojiPager.setAdapter(emojiAdapter);
            emojiIndicator = (IconPageIndicator) findViewById(R.id.sliding_tabs);
            emojiIndicator.setViewPager(emojiPager, false, 6);
            super.onPostExecute(cameraMedia);
        }

    }

    /**
     * Each sticker fills stickerLayout and starts 100 px in from the top-left corner, then becomes
     * the one in edit; MainCameraStickerEditListener receives the sticker's edit events.
     */
    public void addSticker(Bitmap stickerImage) {
        final StickerView sticker = new StickerView(this);
        sticker.setBitmap(stickerImage);
        sticker.setOperationListener(new MainCameraStickerEditListener(this,sticker));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        sticker.setPadding(100, 100, 0, 0);
        stickerLayout.addView(sticker, params);
        stickerViews.add(sticker);
        setActiveSticker(sticker);
    }

    /**
     * Keeps at most one sticker in edit: the previous one leaves edit mode before the new one
     * enters it.
     */
    private void setActiveSticker(StickerView s) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }
        activeSticker = s;
        s.setInEdit(true);
    }

    @Override
    public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        // The grid item's name is used as the asset path of the sticker image.
        Bitmap stickerImage = FilterUtils.loadAssetBitmap(this, ((StyleItem)gridView.getItemAtPosition(position)).getName());
        addSticker(stickerImage);
    }

    /**
     * Builds seven equal tabs with two blank tabs on each side, so VIDEO, PHOTO and SQUARE can
     * each scroll to the middle of a five-tab screen. Each tab gets its index as a tag and a click
     * listener; the strip gets a swipe listener and a first switch posted to run after layout.
     */
    void setupCategoryTabs()
    {
        categoryScroll = (HorizontalScrollView)findViewById(R.id.scrollViewCategory);
        LinearLayout tabHolder = (LinearLayout)findViewById(R.id.scrollViewContrainCategory);
        // Five tabs fit across the screen, less 5 px each; on a 1080 px wide screen each tab is
        // 211 px.
        int width = getResources().getDisplayMetrics().widthPixels / 5 - 5;
        categoryWidth = width;
        LayoutInflater inflater = LayoutInflater.from(this);
        String[] categories = new String[] {"", "", "VIDEO", "PHOTO", "SQUARE", "", ""};
        for (int i = 0; i < categories.length; i++)
        {
            View tab = inflater.inflate(R.layout.item_category_camera, tabHolder, false);
            tab.getLayoutParams().width = width;
            tab.setTag(i);
            TextView categoryText = (TextView)tab.findViewById(R.id.textViewName);
            categoryText.setText(categories[i]);
            // Indices 2, 3 and 4 are the named tabs; the blank ones are never coloured.
            if (i >= 2 && i < 5){
                categoryLabels.add(categoryText);
            }
            tabHolder.addView(tab);

            tab.setOnClickListener(new TabClickListener(this, tab));
        }

        categoryScroll.setHorizontalScrollBarEnabled(false);
        categoryScroll.setOnTouchListener(new TabSwipeTouchListener(this));
        categoryScroll.post(new DelayedTabSwitchRunnable(this));
    }

    /**
     * Scrolling by cat tab widths puts tabs cat to cat + 4 on screen with tab cat + 2, the mode's
     * name, in the middle: cat 0 centres VIDEO, 2 centres SQUARE. The matching label turns orange
     * and the others white.
     */
    void highlightCategory(int cat) {
        categoryScroll.smoothScrollTo(categoryWidth * cat, 0);

        for (int i = 0; i < categoryLabels.size(); i++) {
            TextView categoryText = categoryLabels.get(i);
            categoryText.setTextColor(getResources().getColor(i == cat ? R.color.orange_light : R.color.white));
        }
    }

    /**
     * Same transitions as a swipe, but any mode is reached in one step. Leaving video rebuilds the
     * photo filter groups, releases the video camera and resumes CameraHolder before the overlay
     * is set up. Between photo and square only the overlay and sizes change. Entering video hides
     * the square's covers, reopens the camera in CameraLoadTask and shows the single sample filter
     * group.
     */
    void switchMode(int cat) {
        // The blank tabs beside the three modes give cat -2, -1, 3 or 4: no mode.
        if (cameraMode == cat || cat < 0 || cat > 2) return;
        // Leaving video: cat 1 gets the photo controls, cat 2 the square controls plus the overlay
        // and covers.
        if (cameraMode == 0) {
            cameraMode = cat;
            isSquareMode = false;
            filterCategories = new ArrayList<FilterGroup>();
            filterCategories.add(0, new FilterGroup(FilterUtils.getFilterGroupOne(MainCameraActivity.this)));
            filterCategories.add(1, new FilterGroup(FilterUtils.getFilterGroupTwo(MainCameraActivity.this)));
            filterCategories.add(2, new FilterGroup(FilterUtils.getEffectFilters(MainCameraActivity.this)));
            pagerAdapter = new FilterPagerAdapter();
            filterPager.setAdapter(pagerAdapter);
            squareLayout.setVisibility(View.GONE);
            moreSetButton.setVisibility(View.VISIBLE);
            timerButton.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            cameraButton.setVisibility(View.VISIBLE);
            cameraButton.setEnabled(true);
            videoButton.setVisibility(View.GONE);
            changeCamButton.setVisibility(View.VISIBLE);
            flashButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.VISIBLE);
            currentLayout.removeAllViewsInLayout();
            cameraPreview.setVisibility(View.VISIBLE);
            addStickerButton.setVisibility(View.VISIBLE);
            cameraSurfaceView.setVisibility(View.GONE);
            releaseCamera();
            cameraHolder.resume();
            View v = inflater.inflate(cameraMode == 1 ? R.layout.view_photo : R.layout.view_square, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentLayout.addView(v, params);
            Camera.Size previewSizeRatio = getPreviewSize(cameraParameters);
            Camera.Size pictureSizeRatio = getPictureSize(cameraParameters);
            cameraParameters.setPreviewSize(previewSizeRatio.width, previewSizeRatio.height);
            cameraParameters.setPictureSize(pictureSizeRatio.width, pictureSizeRatio.height);
            if (cameraMode == 1) {
                isSquareMode = false;
            } else {
                showSquareOverlay();
                showCovers();
                isSquareMode = true;
            }
        } else if (cat != 0) {
            cameraMode = cat;
            if (cameraMode == 1) {
                isSquareMode = false;
                squareLayout.setVisibility(View.GONE);
                filterButton.setVisibility(View.VISIBLE);
                hideSquareCover();
                currentLayout.removeAllViews();
                View v = inflater.inflate(R.layout.view_photo, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.addView(v, params);
            } else {
                isSquareMode = true;
                filterButton.setVisibility(View.VISIBLE);
                showCovers();
                showSquareOverlay();
                currentLayout.removeAllViews();
                View v = inflater.inflate(R.layout.view_square, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                currentLayout.addView(v, params);
                CameraUtils.startViewAnimation(this, v, R.anim.right_in);
                chooseHighResSizes();
            }
        } else if (cat == 0) {
            if (cameraMode == 2) {
                hideSquareCover();
            }
            cameraMode = 0;
            new CameraLoadTask().execute();
            filterCategories = new ArrayList<FilterGroup>();
            filterCategories.add(new FilterGroup(FilterUtils.getSampleFilters(MainCameraActivity.this)));
            pagerAdapter = new FilterPagerAdapter();
            filterPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * The filter groups the pager shows: three groups in photo and square, one sample group in
     * video. It is rebuilt on each switch into or out of video and always replaced together with
     * pagerAdapter.
     */
    public List<FilterGroup> filterCategories;

}
