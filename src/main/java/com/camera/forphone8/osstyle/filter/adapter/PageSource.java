/*
 * Read access to pages: an object per position, plus the count.
 */
package com.camera.forphone8.osstyle.filter.adapter;

public interface PageSource {
    Object getItem(int position);
    int getCount();
}
