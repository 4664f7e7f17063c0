/*
 * Colour-matrix filter giving the Amaro look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Amaro: brighter and more saturated.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class AmaroFilter extends GPUImageColorMatrixFilter {

    public AmaroFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Each row's r, g, b weights sum to 1.00, so a
        // grey v becomes v + 0.05 while colour differences grow.
        super(1.0f, new float[]{
                1.21f, -0.18f, -0.03f, 0.05f,
                -0.09f, 1.12f, -0.03f, 0.05f,
                -0.09f, -0.18f, 1.27f, 0.05f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
