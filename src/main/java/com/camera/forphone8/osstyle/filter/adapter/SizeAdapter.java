/*
 * Lists the photo size labels given as strings. The row whose index equals the index stored by
 * MediaHelper.getPhotoSizeIndex is drawn in the highlight colors, and every other row in plain
 * colors. The stored index is read on every bind, so calling notifyDataSetChanged after it changes
 * moves the highlight.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.ultils.MediaHelper;

public class SizeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One row per entry; getCount is the array length.
     */
    private String[] sizes;

    public SizeAdapter(Context context, String[] sizes) {
        this.context = context;
        // No inflater is set here; getView fetches one on every call.
        this.sizes = sizes;
    }

    @Override
    public int getCount() {
        return sizes.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SizeHolder holder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // A newly inflated row gets a SizeHolder, which is kept in its tag for later
            // recycling.
            View v = inflater.inflate(R.layout.item_photo_size, parent, false);
            holder = SizeHolder.create((LinearLayout) v);
            v.setTag(holder);
        } else {
            holder = (SizeHolder) convertView.getTag();
        }

        // Highlight the currently selected size
        if (MediaHelper.getPhotoSizeIndex(context) == position) {
            holder.divider.setBackgroundColor(Color.parseColor("#dd4250"));
            holder.label.setTextColor(Color.parseColor("#dd4250"));
        } else {
            holder.divider.setBackgroundColor(Color.parseColor("#447e7e7e"));
            holder.label.setTextColor(Color.parseColor("#303030"));
        }
        // The label is set on every bind, so a recycled row shows the size for its new position.
        holder.label.setText(sizes[position]);

        // This is either the newly inflated row or the recycled convertView, because a holder's
        // root is the row it was created from.
        return holder.root;
    }

    /**
     * An immutable bundle of a row and its two child views, built only through create.
     */
    private static class SizeHolder {

        public final LinearLayout root;
        public final View divider;
        public final TextView label;

        private SizeHolder(final LinearLayout root, final View divider, final TextView label) {
            this.root = root;
            this.divider = divider;
            this.label = label;
        }

        public static SizeHolder create(final LinearLayout root) {
            // The divider's color marks selection alongside the label's text color.
            final View divider = root.findViewById(R.id.view);

            final TextView textView = (TextView) root.findViewById(R.id.item_tv_size);
            return
                    new SizeHolder(root, divider, textView);
        }
    }
}
