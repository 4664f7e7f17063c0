/*
 * Colour-matrix filter giving the Brannan look, selected by FilterFactory for I_BRANNAN.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Brannan: high contrast, muted colours, a yellow cast.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class FilterType extends GPUImageColorMatrixFilter {

    public FilterType(Context context) {
        // Intensity 1.0 applies the matrix in full. Each row's weights sum to 1.30, and the lower
        // blue offset turns grey 0.5 into r 0.53, g 0.53, b 0.45.
        super(1.0f, new float[]{
                1.03f, 0.23f, 0.04f, -0.12f,
                0.12f, 1.14f, 0.04f, -0.12f,
                0.12f, 0.23f, 0.95f, -0.20f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
