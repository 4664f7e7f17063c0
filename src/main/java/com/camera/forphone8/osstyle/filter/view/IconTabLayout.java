/*
 * A LinearLayout built only from a theme attribute; with no XML attributes passed, all its styling
 * comes from the style that attribute names.
 */
package com.camera.forphone8.osstyle.filter.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row holding IconPageIndicator's tabs. The style behind themeAttr may set the divider,
 * showDividers and dividerPadding that LinearLayout draws between tabs.
 */
public class IconTabLayout extends LinearLayout {

    public IconTabLayout(Context context, int themeAttr) {
        super(context, null, themeAttr);
    }
}
