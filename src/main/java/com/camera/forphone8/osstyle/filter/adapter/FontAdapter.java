/*
 * Lists NamedItem font file names, drawing each row in the typeface loaded from assets under
 * "fonts/". Tapping a row's label goes through FontClickListener, which reads this adapter's items
 * and listener to report the chosen name. For that reason both fields are package-private rather
 * than private. A holder in each row's tag skips repeated view lookups.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.callback.FontListener;

import java.util.List;

public class FontAdapter extends BaseAdapter {

    /**
     * Package-private so that FontClickListener can read the name at the clicked position.
     */
    List<com.camera.forphone8.osstyle.filter.model.NamedItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives onFontSelected when a row's label is tapped.
     */
    FontListener listener;


    public static class FontHolder {
        TextView label;
    }

    public FontAdapter(List<com.camera.forphone8.osstyle.filter.model.NamedItem> items, Context context, FontListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Used only for a new row; a recycled row takes the holder from its tag.
        FontHolder holder = new FontHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_font, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.tv_nameLeft);
            convertView.setTag(holder);
        } else {
            holder = (FontHolder) convertView.getTag();
        }

        // A new listener is attached on every bind, capturing this position, so a recycled row
        // reports its current item rather than the one it showed before.
        holder.label.setOnClickListener(new FontClickListener(this, position));
        // The font file is read from assets on every bind; for example, a name of "a.ttf" loads
        // "fonts/a.ttf".
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + items.get(position).getName());
        Log.d("fontdebug", "font: " + items.get(position).getName());
        holder.label.setTypeface(typeface);

        return convertView;
    }
}
