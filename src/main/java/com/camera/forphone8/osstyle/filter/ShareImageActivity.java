/*
 * Sharing screen for one saved image. The file path arrives as the "image" extra, is shown in a
 * square view as wide as the screen, and is handed to FilterUtils for Facebook, Instagram or the
 * general share action. The save button returns to MainCameraActivity and finishes this activity,
 * while the back button leaves through onBackPressed.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

public class ShareImageActivity extends Activity implements View.OnClickListener {

    private Intent intent;
    private ImageView imageView;
    private String imagePath = "";
    private TextView titleView;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_activity);
        setupViews();
    }

    private void setupViews() {
        intent = getIntent();
        // Null when the extra is missing; TextUtils.isEmpty covers both null and "" before the
        // image view is set.
        imagePath = intent.getStringExtra("image");
        imageView = (ImageView) findViewById(R.id.img_show);
        if (!TextUtils.isEmpty(imagePath)) {
            imageView.setImageURI(Uri.parse(imagePath));
        }
        // The view is made square at the screen width, e.g. 1080 px wide gives 1080 x 1080,
        // whatever the image's aspect.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        // Placed under the top bar rlt_tab, with a top margin from the padding integer resource.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        layoutParams.topMargin = getResources().getInteger(R.integer.padding);
        imageView.setLayoutParams(layoutParams);
        imageView.invalidate();
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_save).setOnClickListener(this);
        findViewById(R.id.img_facebook).setOnClickListener(this);
        findViewById(R.id.img_instagram).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
        // The title uses the Pacifico font from assets/fonts.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
        titleView = (TextView) findViewById(R.id.tv_title_fozo);
        titleView.setTypeface(typeface);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                finish();
                break;
            case R.id.img_save:
                // Starts the camera screen and closes this one.
                Intent intent = new Intent(ShareImageActivity.this, MainCameraActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.img_facebook:
                // All three share actions pass the same path taken from the intent extra.
                FilterUtils.shareToFacebook(this, imagePath);
                break;
            case R.id.img_instagram:
                FilterUtils.shareToInstagram(this, imagePath);
                break;
            case R.id.img_more:
                FilterUtils.shareImage(imagePath, this);
                break;
            default:
                break;
        }
    }
}
