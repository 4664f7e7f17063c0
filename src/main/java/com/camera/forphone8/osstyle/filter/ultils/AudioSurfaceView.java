/*
 * SurfaceView subclass that adds no behaviour. Its three constructors match those used for
 * creation in code, XML inflation, and inflation with a default style attribute.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface the video recorder previews on.
 */
public class AudioSurfaceView extends SurfaceView {

    public AudioSurfaceView(Context context) {
        super(context);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
