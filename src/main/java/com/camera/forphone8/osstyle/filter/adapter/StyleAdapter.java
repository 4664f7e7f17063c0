/*
 * A single thumbnail grid serves three kinds of StyleItem, chosen by the styleType string. For the
 * sticker type, the item's path is decoded into a bitmap. The color and background types set a
 * drawable resource from the item's matching id. updateItems replaces the list and the type
 * together, then redraws.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.ImageUtils;

import java.util.List;

public class StyleAdapter extends BaseAdapter {

    private Context context;
    private List<StyleItem> items;
    private LayoutInflater inflater;
    /**
     * Compared case-insensitively, so "TYPE_COLOR" matches the color branch. Any other value
     * matches no branch, and the image view keeps whatever it showed before.
     */
    private String styleType;

    public class StyleHolder {
        ImageView thumbnail;
    }

    public StyleAdapter(List<StyleItem> items, Context context, String styleType) {
        this.items = items;
        this.context = context;
        this.styleType = styleType;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Used only for a new row; a recycled row supplies its tagged holder instead.
        StyleHolder styleHolder = new StyleHolder();

        if (convertView == null) {
            // Shares the listitem_background layout and its item_imgShape view with
            // BackgroundAdapter.
            convertView = inflater.inflate(R.layout.listitem_background, parent, false);
            styleHolder.thumbnail = (ImageView) convertView.findViewById(R.id.item_imgShape);
            convertView.setTag(styleHolder);
        } else {
            styleHolder = (StyleHolder) convertView.getTag();
        }

        if (styleType.equalsIgnoreCase("type_sticker")) {
            // The bitmap is decoded synchronously on every bind.
            styleHolder.thumbnail.setImageBitmap(ImageUtils.loadBitmap(context, items.get(position).getPath()));
        } else if (styleType.equalsIgnoreCase("type_color")) {
            styleHolder.thumbnail.setImageResource(items.get(position).getColorResId());
        } else if (styleType.equalsIgnoreCase("type_background")) {
            styleHolder.thumbnail.setImageResource(items.get(position).getBackgroundResId());
        }

        return convertView;
    }

    /**
     * Setting the list and the type together before notifying means every rebind reads a matching
     * pair. For example, the color list with "type_color" reads getColorResId.
     */
    public void updateItems(List<StyleItem> items, String styleType) {
        this.items = items;
        this.styleType = styleType;
        notifyDataSetChanged();
    }
}
