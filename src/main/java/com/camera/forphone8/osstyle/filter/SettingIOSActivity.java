/*
 * Settings screen for the camera. Three checkboxes mirror flags stored through MediaHelper, one
 * row opens a bottom dialog for choosing the photo size, and another opens the app's store page.
 * onCreate reads the stored values into the views before attaching TouchPhotoCheckListener,
 * SoundCheckListener and LocationCheckListener, which then write every toggle back. The back arrow
 * and the back key both leave by starting MainCameraActivity and finishing this activity.
 */
package com.camera.forphone8.osstyle.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.adapter.SizeAdapter;
import com.camera.forphone8.osstyle.filter.ultils.CameraUtils;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

public class SettingIOSActivity extends Activity implements View.OnClickListener {

    /**
     * Package-private so each check listener can reach its own box.
     */
    CheckBox touchCheckBox, soundCheckBox, locationCheckBox;
    /**
     * Shows the current photo-size label; PhotoSizeItemListener rewrites it after a pick.
     */
    TextView sizeValueView;
    private ImageView backButton;
    private LinearLayout photoSizeLayout, savePathLayout, rateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        backButton = (ImageView) findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);
        touchCheckBox = (CheckBox) findViewById(R.id.cbTouchTakePhoto);
        soundCheckBox = (CheckBox) findViewById(R.id.cbSound);
        locationCheckBox = (CheckBox) findViewById(R.id.cbLocation);
        photoSizeLayout = (LinearLayout) findViewById(R.id.llPhotoSize);
        rateLayout = (LinearLayout) findViewById(R.id.llRateApp);
        savePathLayout = (LinearLayout) findViewById(R.id.llSavepath);
        sizeValueView = (TextView) findViewById(R.id.tvSizeValue);
        // Runs before the listeners are attached, so setting the boxes from stored values does not
        // fire them and write the same values back.
        syncCheckBoxes();
        touchCheckBox.setOnCheckedChangeListener(new TouchPhotoCheckListener(this));
        soundCheckBox.setOnCheckedChangeListener(new SoundCheckListener(this));
        locationCheckBox.setOnCheckedChangeListener(new LocationCheckListener(this));

        photoSizeLayout.setOnClickListener(this);
        savePathLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        // The stored index selects the label, so it must lie within resolutionOptions.
        sizeValueView.setText(CameraUtils.resolutionOptions[MediaHelper.getPhotoSizeIndex(this)]);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Reopens the camera screen. overridePendingTransition comes right after finish so
                // that the slide animation applies to this transition.
                startActivity(new Intent(SettingIOSActivity.this, MainCameraActivity.class));
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);

                break;
            case R.id.llPhotoSize:
                showPhotoSizeDialog();
                break;
            case R.id.llRateApp:
                rateApp();
                break;
        }
    }

    /**
     * Copies each stored flag into its checkbox; e.g. with sound stored off, soundCheckBox ends
     * unchecked.
     */
    private void syncCheckBoxes() {
        if (MediaHelper.isTouchTakePhoto(this)) {
            touchCheckBox.setChecked(true);
        } else {
            touchCheckBox.setChecked(false);
        }
        if (MediaHelper.isSoundEnabled(this)) {
            soundCheckBox.setChecked(true);
        } else {
            soundCheckBox.setChecked(false);
        }
        if (MediaHelper.isLocationEnabled(this)) {
            locationCheckBox.setChecked(true);
        } else {
            locationCheckBox.setChecked(false);
        }
    }


    public void rateApp() {
        // Tries the store app through the market scheme first.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app handles market links, so the same details page opens as a web URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void showPhotoSizeDialog() {
        final Dialog dialog = new Dialog(SettingIOSActivity.this);
        // requestFeature must come before setContentView, because the window refuses features once
        // content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ll_photo_size);
        // Full width, with the height of its content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) dialog
                .findViewById(R.id.lvPhotoSize);
        Button btnHuy = (Button) dialog.findViewById(R.id.btnHuy);
        // Rows follow resolutionOptions in order, so PhotoSizeItemListener can store the row
        // position as the size index.
        listView.setAdapter(new SizeAdapter(this, CameraUtils.resolutionOptions));
        listView.setOnItemClickListener(new PhotoSizeItemListener(this, dialog));
        btnHuy.setOnClickListener(new DialogCloseListener(this, dialog));

        // The transparent window background lets the layout's own shape show. Bottom gravity and
        // the dialog_animation style pin the dialog to the lower edge.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back arrow but plays the mirrored slide animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SettingIOSActivity.this, MainCameraActivity.class));
            finish();
            overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

        }
        return super.onKeyDown(keyCode, event);
    }

}
