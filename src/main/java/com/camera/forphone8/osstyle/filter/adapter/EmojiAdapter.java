/*
 * Fills a grid with Label items. Each cell uses Glide to load the asset file named by the label's
 * second value. The grid's owner can swap the whole list through setItems, and every cell is then
 * rebound against the new list. Each row keeps a holder in its tag, so a recycled row reuses its
 * ImageView lookup.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.camera.forphone8.osstyle.filter.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private List<com.camera.forphone8.osstyle.filter.model.Label> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the one ImageView of a row, found once when the row is inflated.
     */
    class EmojiHolder {
        ImageView image;
    }

    public EmojiAdapter(List<com.camera.forphone8.osstyle.filter.model.Label> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across a call to setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when convertView is recycled.
        EmojiHolder emojiHolder = new EmojiHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_emoji, parent, false);
            emojiHolder.image = (ImageView) convertView.findViewById(R.id.imgGridEmoji);
            convertView.setTag(emojiHolder);
        } else {
            emojiHolder = (EmojiHolder) convertView.getTag();
        }

        Glide
                .with(context)
                .load("file:///android_asset/" + items.get(position).getSecond())
                .into(emojiHolder.image);

        return convertView;
    }

    /**
     * Keeps the given list and redraws. EmojiPagerAdapter calls this on the adapter
     * of the page shown.
     */
    public void setItems(List<com.camera.forphone8.osstyle.filter.model.Label> items) {
        this.items = items;
        // Makes the grid query getCount and getView again, now reading the new list.
        notifyDataSetChanged();
    }
}
