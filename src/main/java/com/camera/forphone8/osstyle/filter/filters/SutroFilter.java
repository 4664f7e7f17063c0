/*
 * Colour-matrix filter giving the Sutro look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Sutro: dark and desaturated, brown-purple.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class SutroFilter extends GPUImageColorMatrixFilter {

    public SutroFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Row sums of 0.85, 0.81 and 0.85 darken
        // everything, so grey 0.5 becomes r 0.425, g 0.405, b 0.445.
        super(1.0f, new float[]{
                0.55f, 0.25f, 0.05f, 0.00f,
                0.12f, 0.64f, 0.05f, 0.00f,
                0.13f, 0.25f, 0.47f, 0.02f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
