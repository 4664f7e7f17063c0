/*
 * Colour-matrix filter giving the Nashville look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Nashville: peach highlights over lilac, lifted shadows.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class NashvilleFilter extends GPUImageColorMatrixFilter {

    public NashvilleFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. The offsets raise black to r 0.12, g 0.08, b
        // 0.18, and row sums of 1.00, 0.85 and 0.80 bring white to about 1.12, 0.93, 0.98.
        super(1.0f, new float[]{
                0.95f, 0.05f, 0.00f, 0.12f,
                0.05f, 0.75f, 0.05f, 0.08f,
                0.05f, 0.05f, 0.70f, 0.18f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
