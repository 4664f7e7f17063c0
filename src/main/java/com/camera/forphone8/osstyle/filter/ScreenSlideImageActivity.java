/*
 * Full-screen gallery that pages through the device's media-store images and videos with a
 * ViewPager. It offers share, edit, set-as-wallpaper and delete for the page being shown. onCreate
 * loads items once, builds PageAdapter over it and registers PageChangeListener, which keeps
 * position, currentItem and the "NN/total" counter in numberView current. The package-private
 * fields are shared with the dialog listeners: DeleteConfirmListener edits items and rebuilds the
 * pager, and WallpaperClickListener reads currentItem. Back and edit both leave by starting
 * another activity and finishing this one.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.fragment.SlidePageFragment;
import com.camera.forphone8.osstyle.filter.model.FilterInfo;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;
import com.camera.forphone8.osstyle.filter.view.DepthPageTransformer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class ScreenSlideImageActivity extends FragmentActivity implements View.OnClickListener {

    private static final int PREVIEW_LIMIT = 5;
    ViewPager pager;
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    PagerAdapter pagerAdapter;
    /**
     * The item on screen, or null when the gallery is empty; onClick and the dialog listeners act
     * on it.
     */
    FilterInfo currentItem;
    TextView numberView;
    /**
     * Pads page numbers to two digits, so 3 becomes "03" and 12 stays "12".
     */
    DecimalFormat pageFormat;
    /**
     * Index of the shown page in items; PageChangeListener and DeleteConfirmListener keep it in
     * range.
     */
    int position = 0;
    /**
     * Media found at startup. Its order is the page order, and DeleteConfirmListener removes
     * entries from it in place.
     */
    List<FilterInfo> items;
    private TextView noPictureView;
    private TextView shareLabel;
    private TextView editLabel;
    private TextView wallpaperLabel;
    private TextView deleteLabel;
    private LinearLayout deleteLayout;
    private LinearLayout editLayout;
    private LinearLayout shareLayout;
    private LinearLayout screenLayout;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        // No action bar or toolbar here: the player's show/hide of them needs an AppCompatActivity.
        JCVideoPlayer.ACTION_BAR_EXIST = JCVideoPlayer.TOOL_BAR_EXIST = false;
        // Queried only here, so the pages show the media that existed when the activity was
        // created.
        items = FilterUtils.queryMediaStoreImages(this);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new PageAdapter();
        pager.setAdapter(pagerAdapter);
        noPictureView = (TextView) findViewById(R.id.tv_noPicture);
        numberView = (TextView) findViewById(R.id.tv_number_image);
        pageFormat = new DecimalFormat("00");
        // Null or empty result: the pager is hidden and the no-picture text shown, and currentItem
        // stays null, which onClick checks.
        if (items == null || items.size() == 0) {
            noPictureView.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            numberView.setText("0/0");
        } else {
            noPictureView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            currentItem = items.get(0);
            // Matches what pageFormat gives for the first page, e.g. "01/7".
            numberView.setText("01/" + items.size());
        }
        // From here on, every swipe updates position, currentItem and numberView.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        initViews();
        // true asks for reverse drawing order while DepthPageTransformer animates the swipe.
        pager.setPageTransformer(true, new DepthPageTransformer());
    }

    private void initViews() {
        deleteLayout = (LinearLayout) findViewById(R.id.lnl_delete);
        editLayout = (LinearLayout) findViewById(R.id.lnl_edit);
        screenLayout = (LinearLayout) findViewById(R.id.lnl_screen);
        shareLayout = (LinearLayout) findViewById(R.id.lnl_share);
        shareLabel = (TextView) findViewById(R.id.tv_share);
        editLabel = (TextView) findViewById(R.id.tv_edit);
        wallpaperLabel = (TextView) findViewById(R.id.tv_wallpager);
        deleteLabel = (TextView) findViewById(R.id.tv_delete);
        // All four action areas go to this activity's onClick, which dispatches on the view id.
        deleteLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        screenLayout.setOnClickListener(this);
        //settype face

        typeface = Typeface.createFromAsset(getAssets(), "fonts/fontsan.otf");
        numberView.setTypeface(typeface);
        shareLabel.setTypeface(typeface);
        editLabel.setTypeface(typeface);
        wallpaperLabel.setTypeface(typeface);
        deleteLabel.setTypeface(typeface);
    }

    @Override
    public void onClick(View view) {
        // Every action works on currentItem, the page last reported by PageChangeListener; an empty
        // gallery has none.
        if (currentItem == null) return;
        switch (view.getId()) {
            case R.id.lnl_share:
                FilterUtils.shareImage(currentItem.getPath(), this);
                break;
            case R.id.lnl_edit:
                openEditor();
                break;
            case R.id.lnl_screen:
                showWallpaperDialog();
                break;
            case R.id.lnl_delete:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player, including pages built off screen, when the activity leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    private void showWallpaperDialog() {
        // Confirming runs WallpaperClickListener on currentItem; the negative button only
        // dismisses.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle("" + getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.setWallpager))
                .setPositiveButton(getResources().getString(R.string.ok_delete), new WallpaperClickListener(this))
                .setNegativeButton(getResources().getString(R.string.no_delete), new CancelWallpaperListener(this));
        alertDialog.create().show();
    }

    private void showDeleteDialog() {
        // The confirm button hands over to DeleteConfirmListener, which deletes the file and
        // updates items, position and the pager.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle("" + getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.note_delete))
                .setPositiveButton(getResources().getString(R.string.ok_delete), new DeleteConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.no_delete), new CancelDeleteListener(this));
        alertDialog.create().show();
    }

    // Scans the file's name under DCIM/camera, then removes the scanned entry and the file
    private void scanAndDelete(Context context, String path,
                               final File file) {
        // Takes the name after the last '/', e.g. "/sdcard/Pictures/a.jpg" gives "a.jpg"; a path
        // with no '/' is kept whole.
        String fileName = path
                .substring(path.lastIndexOf("/") + 1);
        try {
            // The scanned path is rebuilt under the external storage's DCIM/camera from the name
            // alone. MediaScanListener removes the entry and the file once the scan reports.
            MediaScannerConnection.scanFile(context,
                    new String[]{
                            Environment.getExternalStorageDirectory()
                                    .toString()
                                    + "/DCIM/camera/" + fileName}, null,

                    new MediaScanListener(this, context, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openEditor() {
        // The editor gets the current file's path under "pathImageEdit" and a "fromCameraOS9" flag
        // set to true.
        Intent i = new Intent(ScreenSlideImageActivity.this, ShowPhotoActivity.class);
        i.putExtra("fromCameraOS9", true);
        i.putExtra("pathImageEdit", currentItem.getPath());
        // The page index is saved through MediaHelper before this activity finishes, since
        // position is lost with it.
        MediaHelper.saveSlidePosition(ScreenSlideImageActivity.this, position);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainCameraActivity instead of the previous stack entry; super is not
        // called.
        startActivity(new Intent(ScreenSlideImageActivity.this,
                MainCameraActivity.class));
        finish();
    }


    /**
     * Builds one page per entry of items directly, without fragments. getCount follows items, so
     * after items changes the pager needs a new adapter, as DeleteConfirmListener provides.
     */
    class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View v = LayoutInflater.from(ScreenSlideImageActivity.this)
                    .inflate(R.layout.item_viewpager_slideimage, container, false);
            ImageView imgView = (ImageView) v.findViewById(R.id.item_imgSlide);
            JCVideoPlayerStandard videoPlayer = (JCVideoPlayerStandard) v.findViewById(R.id.custom_videoplayer_standard);
            // Each page layout holds both an image view and a video player; only the one matching
            // the item's type is shown.
            if (items.get(position).isImage()) {
                videoPlayer.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                // Glide loads the file into the image view asynchronously.
                com.bumptech.glide.Glide.with(ScreenSlideImageActivity.this).load(items.get(position).getPath())
                        .into(imgView);
            } else {
                videoPlayer.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                FilterInfo item = items.get(position);
                videoPlayer.setUp(
                        item.getPath(), JCVideoPlayer.SCREEN_LAYOUT_LIST, item.getExtra());
                // Clicks the player's start button as soon as the page is built. ViewPager builds
                // the neighbours of the shown page ahead of time, so a neighbouring video can
                // start before it is visible; onPause stops all players.
                videoPlayer.startButton.performClick();
            }
            container.addView(v, 0);
            return v;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view once the pager no longer keeps it.
            container.removeView((View) object);
        }
    }

}
