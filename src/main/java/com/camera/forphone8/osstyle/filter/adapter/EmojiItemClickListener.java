package com.camera.forphone8.osstyle.filter.adapter;

import android.view.View;
import android.widget.AdapterView;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPagerAdapter owner;

    EmojiItemClickListener(EmojiPagerAdapter emojiPagerAdapter) {
        this.owner = emojiPagerAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tapped emoji's path with an empty first argument. The item comes from the
        // grid's adapter, so it must be a Label.
        owner.listener.onEmojiSelected("", ((com.camera.forphone8.osstyle.filter.model.Label) parent.getItemAtPosition(position)).getSecond());
    }
}
