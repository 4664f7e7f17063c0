/*
 * Colour-matrix filter giving the 1977 look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * 1977: a pink, slightly faded look.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class Filter1977 extends GPUImageColorMatrixFilter {

    public Filter1977(Context context) {
        // Intensity 1.0 applies the matrix in full. The offsets lift black to r 0.08, g 0.02, b
        // 0.12, a pink-violet floor under the shadows.
        super(1.0f, new float[]{
                1.00f, 0.05f, 0.05f, 0.08f,
                0.00f, 0.85f, 0.00f, 0.02f,
                0.05f, 0.00f, 0.90f, 0.12f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
