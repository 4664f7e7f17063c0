/*
 * Shows EffectEntry tiles, each with a text label and an icon resource. Every tile is forced to a
 * square one third of the screen width, and its size is recomputed on each bind. setItems swaps
 * the list and redraws. Rows keep a FilterTabHolder in their tag so that recycled tiles skip view
 * lookups.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.model.EffectEntry;

import java.util.List;

public class FilterTabAdapter extends BaseAdapter {

    private List<EffectEntry> items;
    private LayoutInflater inflater;
    private Context context;

    public FilterTabAdapter(List<EffectEntry> items, Context context) {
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
        FilterTabHolder holder;
        // The inflater is fetched again from the system service on each call, replacing the one
        // the constructor set.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a newly inflated row gets a holder. A recycled row must already carry one in its
        // tag.
        if (convertView == null) {
            holder = new FilterTabHolder();
            convertView = inflater.inflate(R.layout.item_gridview_filter, parent, false);

            holder.container = (RelativeLayout) convertView.findViewById(R.id.rlt_itemFilter);
            holder.name = (TextView) convertView.findViewById(R.id.name_itemFilter);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_surfaceView);
            convertView.setTag(holder);
        } else {
            holder = (FilterTabHolder) convertView.getTag();
        }

        // Integer division sets the size: a width of 1080 px gives 360×360 tiles, and 1081 px also
        // gives 360. The layout params object is changed in place, and the new size takes effect
        // on the row's next layout.
        int size = context.getResources().getDisplayMetrics().widthPixels;
        holder.container.getLayoutParams().width = size / 3;
        holder.container.getLayoutParams().height = size / 3;

        // The label and icon are set on every bind, so a recycled tile never shows its previous
        // entry.
        holder.name.setText(items.get(position).getLabel());
        holder.icon.setImageResource(items.get(position).getIconResId());

        return convertView;
    }

    public void setItems(List<EffectEntry> items) {
        this.items = items;
        // The grid then rebinds all visible tiles from the new list.
        notifyDataSetChanged();
    }

    /**
     * Holds the tile's container, used for sizing, along with its label and icon views.
     */
    class FilterTabHolder {
        RelativeLayout container;
        TextView name;
        ImageView icon;
    }
}
