/*
 * Colour-matrix filter giving the Hudson look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Hudson: cool and bright, with a blue tint.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class HudsonFilter extends GPUImageColorMatrixFilter {

    public HudsonFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Blue gets the largest weight sum (1.15) and
        // offset (0.12), so grey 0.5 becomes r 0.495, g 0.565, b 0.695.
        super(1.0f, new float[]{
                0.90f, 0.05f, 0.00f, 0.02f,
                0.00f, 1.00f, 0.05f, 0.04f,
                0.00f, 0.05f, 1.10f, 0.12f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
