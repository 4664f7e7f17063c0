package com.camera.forphone8.osstyle.filter;

import android.view.View;
import android.widget.AdapterView;

import com.camera.forphone8.osstyle.filter.model.EffectEntry;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final MainCameraActivity.FilterPagerAdapter activity;
    /**
     * position is the category page fixed at construction; position1 is the item within that page.
     */
    final int position;

    FilterItemClickListener(MainCameraActivity.FilterPagerAdapter activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        activity.mainActivity.applyFilter((EffectEntry) activity.mainActivity.filterCategories.get(position).getEffects().get(position1));
        // The preference is saved only when there are more than two categories.
        if (activity.mainActivity.filterCategories.size() > 2) {
            activity.mainActivity.enableSaveWithFilter();
        }
    }
}
