/*
 * Click handler for one page of the filter pager: it looks up the tapped effect by page and
 * position in the activity's category list and applies it.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final MainCameraActivity.FilterPagerAdapter adapter;
    /**
     * page is the category page fixed at construction; position is the item within that page.
     */
    final int page;

    FilterItemClickListener(MainCameraActivity.FilterPagerAdapter adapter, int page) {
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The category at page must exist and hold more than position effects, or get throws.
        adapter.mainActivity.applyFilter(adapter.mainActivity.filterCategories.get(page).getEffects().get(position));
        // Saving with the filter is enabled only when more than two categories are loaded.
        if (adapter.mainActivity.filterCategories.size() > 2) {
            adapter.mainActivity.enableSaveWithFilter();
        }
    }
}
