/*
 * Shows StyleItem thumbnails: Glide loads each item's path, resolved by ImageUtils.getImagePath,
 * center-crops it, and shows icon_close if loading fails. saveBitmap is separate from binding. It
 * shrinks a bitmap to 100×100, writes it as a JPEG into the app's private files directory, and
 * returns a file Uri to the result. On any exception it returns null.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Random;

public class ShapeAdapter extends BaseAdapter {

    private List<StyleItem> items;
    private LayoutInflater inflater;
    private Context context;

    public class ShapeHolder {
        LinearLayout container;
        ImageView image;
    }

    public ShapeAdapter(List<StyleItem> items, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when the row is recycled.
        ShapeHolder shapeHolder = new ShapeHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_shape, parent, false);
            shapeHolder.image = (ImageView) convertView.findViewById(R.id.item_imgShape);
            convertView.setTag(shapeHolder);
        } else {
            shapeHolder = (ShapeHolder) convertView.getTag();
        }

        // Loading is asynchronous. Glide cancels any earlier request for the same recycled
        // ImageView before starting this one.
        Glide.with(context)
                .load(ImageUtils.getImagePath(context, items.get(position).getPath()))
                .centerCrop()
                .error(R.drawable.icon_close)
                .into(shapeHolder.image);

        return convertView;
    }

    // Saves a 100x100 copy of the bitmap in the app's files directory and returns its Uri, or null on failure
    public Uri saveBitmap(Bitmap input) {
        try {
            // Both sides become 100 regardless of aspect ratio, so a 400×200 bitmap is stretched
            // to 100×100. Passing true turns on filtering while scaling.
            input = Bitmap
                    .createScaledBitmap(input, 100, 100, true);

            // The name uses a random int, which can be negative, e.g. "Image-42.jpeg". If the name
            // repeats, the older file with that name is overwritten.
            File f = new File(context.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            // openFileOutput accepts only a bare file name, so f.getName() is passed, and the file
            // ends up at f's path in getFilesDir(), readable by this app only.
            FileOutputStream fo = context.openFileOutput(f.getName(), Context.MODE_PRIVATE);

            try {
                // Quality 100 is the highest JPEG setting, so the file favors image quality over
                // size.
                input.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                fo.flush();
            } finally {
                // The stream is closed even if compress or flush throws. The exception then
                // reaches the outer catch.
                fo.close();
            }

            String sPath = f.getAbsolutePath();
            return Uri.fromFile(new File(sPath));
        } catch (Exception e) {
            // Any failure, whether scaling, opening, writing or closing, is logged here, and the
            // caller gets null.
            Log.e("Your Error Message", e.getMessage());
            return null;
        }
    }
}
