/*
 * Colour-matrix filter giving the Lord Kelvin look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Lord Kelvin: a strong yellow-orange glow.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class LordKelvinFilter extends GPUImageColorMatrixFilter {

    public LordKelvinFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Blue keeps only half its value, so grey 0.5
        // becomes r 0.72, g 0.585, b 0.25.
        super(1.0f, new float[]{
                1.10f, 0.10f, 0.00f, 0.12f,
                0.05f, 1.00f, 0.00f, 0.06f,
                0.00f, 0.00f, 0.50f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
