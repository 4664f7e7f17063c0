/*
 * Click handler for the colour list: it tints the selected shape with the colour whose resource id
 * the clicked StyleItem returns from getHeight.
 */
package com.camera.forphone8.osstyle.filter;

import android.view.View;

import com.camera.forphone8.osstyle.filter.model.StyleItem;

import it.sephiroth.android.library.widget.AdapterView;

class ShowPhotoColorItemListener implements AdapterView.OnItemClickListener {

    final ShowPhotoActivity activity;

    ShowPhotoColorItemListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StyleItem item = (StyleItem) parent.getItemAtPosition(position);
        // getHeight is used as a colour resource id and resolved through getResources;
        // selectedShape must already be set.
        activity.selectedShape.setColorFilter(activity.getResources().getColor(item.getHeight()));

    }
}
