/*
 * Extends ViewPager.OnPageChangeListener, so an implementation can be registered on the pager it
 * is bound to and hear its page changes directly.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.support.v4.view.ViewPager;

/**
 * A tab strip bound to a ViewPager, with icon or text tabs; tabCount is how many tabs share the
 * screen width.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view, boolean textTabs, int tabCount);

    /**
     * Same binding, starting on initialPosition.
     */
    void setViewPager(ViewPager view, int initialPosition, boolean textTabs, int tabCount);

    void setCurrentItem(int item);

    void refresh();

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
