package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.callback.EmojiListener;
import com.camera.forphone8.osstyle.filter.ultils.FilterUtils;

class MainCameraSaveListener implements EmojiListener {

    final MainCameraActivity activity;

    MainCameraSaveListener(MainCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(String tag, String path) {
        // path is the asset path of the sticker bitmap. After adding it, the emoji panel closes
        // and the zoom bar returns.
        activity.addSticker(FilterUtils.loadAssetBitmap(activity, path));
        activity.emojiLayout.setVisibility(View.GONE);
        activity.zoomSeekBar.setVisibility(View.VISIBLE);
    }
}
