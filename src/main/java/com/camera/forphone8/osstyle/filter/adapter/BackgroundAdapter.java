/*
 * Shows a list of StyleItem thumbnails. Each cell's image is decoded from the item's path with
 * ImageUtils.loadBitmap every time the cell is bound. Cells are inflated from listitem_background,
 * and a holder kept in the view's tag means a recycled view is not searched again.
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

public class BackgroundAdapter extends BaseAdapter {

    private List<StyleItem> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches the ImageView found in a newly inflated row, so recycled rows skip findViewById.
     */
    public class BackgroundHolder {
        ImageView image;
    }

    public BackgroundAdapter(List<StyleItem> items, Context context) {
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
        // The id is just the position, so ids change whenever the list is reordered or resized.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is used only for a new view; on recycling it is dropped for the one stored
        // in the tag.
        BackgroundHolder backgroundHolder = new BackgroundHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_background, parent, false);
            backgroundHolder.image = (ImageView) convertView.findViewById(R.id.item_imgShape);
            convertView.setTag(backgroundHolder);
        } else {
            backgroundHolder = (BackgroundHolder) convertView.getTag();
        }

        // Decoding runs on the calling thread for every bind, including recycled rows, so
        // scrolling back decodes again.
        backgroundHolder.image.setImageBitmap(ImageUtils.loadBitmap(context, items.get(position).getPath()));

        return convertView;
    }
}
