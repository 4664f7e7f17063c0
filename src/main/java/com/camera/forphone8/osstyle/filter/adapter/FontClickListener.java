/*
 * Click handler tied to one row position. It reports that row's font name to the adapter's
 * listener.
 */
package com.camera.forphone8.osstyle.filter.adapter;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final FontAdapter adapter;
    final int position;

    FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The name is read when the click happens, so it comes from the adapter's list at that
        // moment.
        adapter.listener.onFontSelected("" + adapter.items.get(position).getName());
    }
}
