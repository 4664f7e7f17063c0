/*
 * Click handler for the photo editor's filter list: it builds a GPUImage filter for the tapped
 * entry, sets it on the activity, redraws the image view and starts a background task for the
 * filtered bitmap.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.model.FilterEntry;
import com.camera.forphone8.osstyle.filter.ultils.FilterFactory;

import it.sephiroth.android.library.widget.AdapterView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

class ShowPhotoFilterItemListener implements AdapterView.OnItemClickListener {

    final ShowPhotoActivity activity;

    ShowPhotoFilterItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);

        FilterEntry filterEntry = (FilterEntry) parent.getItemAtPosition(position);

        // The filter is created from the entry's type and set before the adjuster check, so any
        // intensity adjustment applies after the filter change.
        GPUImageFilter filter = FilterFactory.createFilterForType(activity, filterEntry.getType());
        activity.setFilter(filter);

        // The intensity is applied only when it is 100 or less and a filterAdjuster exists;
        // otherwise intensity is left as it was.
        if (filterEntry.getIntensity() <= 100 && activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(filterEntry.getIntensity());
        }

        // requestRender redraws with the new filter; useSavedBitmap is set before the task is
        // started.
        activity.gpuImageView.requestRender();
        activity.useSavedBitmap = true;
        // FilteredBitmapTask is an inner class of the activity, hence activity.new.
        activity.new FilteredBitmapTask().execute();
    }
}
