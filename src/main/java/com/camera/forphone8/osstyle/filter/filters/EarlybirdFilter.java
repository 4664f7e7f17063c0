/*
 * Colour-matrix filter giving the Earlybird look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Earlybird: a faded sepia-warm vintage look.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class EarlybirdFilter extends GPUImageColorMatrixFilter {

    public EarlybirdFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Row sums of 1.05, 0.95 and 0.85 warm the
        // greys: 0.5 becomes r 0.605, g 0.525, b 0.445.
        super(1.0f, new float[]{
                0.45f, 0.50f, 0.10f, 0.08f,
                0.30f, 0.55f, 0.10f, 0.05f,
                0.25f, 0.40f, 0.20f, 0.02f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
