package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.model.StyleItem;
import com.camera.forphone8.osstyle.filter.ultils.FilterFactory;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Grid of live previews in which every cell renders the same source bitmap through its
 * FilterEntry's filter type.
 */
public class FilterAdapter extends BaseAdapter {

    private List<com.camera.forphone8.osstyle.filter.model.FilterEntry> items;
    private Context context;
    private LayoutInflater inflater;
    private Bitmap sourceImage;
    private GPUImageFilter filter;
    private FilterFactory.FilterCallback filterCallback;
    private FilterFactory.FilterAdjuster filterAdjuster;
    private List<StyleItem> colors;

    public class FilterHolder {
        GPUImageView filterView;
    }

    public FilterAdapter(List<com.camera.forphone8.osstyle.filter.model.FilterEntry> items, Context context, Bitmap bitmap, List<StyleItem> colors) {
        this.items = items;
        this.context = context;
        this.sourceImage = bitmap;
        this.colors = colors;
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
        FilterHolder holder = new FilterHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_filter, parent, false);
            holder.filterView = (GPUImageView) convertView.findViewById(R.id.img_filter);
            convertView.setTag(holder);
        } else {
            holder = (FilterHolder) convertView.getTag();
        }

        holder.filterView.setImage(sourceImage);

        // A fresh filter is built on every bind and put on this cell.
        applyFilter(FilterFactory.createFilterForType(context, items.get(position).getType()), holder.filterView);

        // Adjust values above 100 are skipped. The adjuster wraps the filter just applied to this
        // cell.
        if (items.get(position).getIntensity() <= 100 && filterAdjuster != null) {
            filterAdjuster.adjust(items.get(position).getIntensity());
        }
        holder.filterView.requestRender();

        return convertView;
    }

    // Puts each new filter on the cell being bound, whatever the class of the one before.
    private void applyFilter(GPUImageFilter f, GPUImageView imageView) {
        // The filter and its adjuster fields hold the last cell's. A null f never replaces a
        // filter that is already set.
        if (filter == null || f != null) {
            filter = f;
            imageView.setFilter(filter);
            filterAdjuster = new FilterFactory.FilterAdjuster(filter);
        }
    }
}
