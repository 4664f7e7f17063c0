/*
 * Colour-matrix filter giving the Hefe look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Hefe: strong contrast with warm, rich colours.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class HefeFilter extends GPUImageColorMatrixFilter {

    public HefeFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Row sums of 1.40, 1.25 and 1.05 with negative
        // offsets turn grey 0.5 into r 0.55, g 0.445, b 0.305.
        super(1.0f, new float[]{
                1.50f, -0.05f, -0.05f, -0.15f,
                -0.05f, 1.35f, -0.05f, -0.18f,
                -0.05f, -0.10f, 1.20f, -0.22f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
