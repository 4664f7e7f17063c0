/*
 * Colour-matrix filter giving the Inkwell black-and-white look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Inkwell: black and white with a little extra contrast.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class InkwellFilter extends GPUImageColorMatrixFilter {

    public InkwellFilter(Context context) {
        // Identical rows make r, g and b equal. The weights sum to 1.20 with offset -0.10, so 0.5
        // stays 0.5 while 0.25 becomes 0.20 and 0.75 becomes 0.80.
        super(1.0f, new float[]{
                0.36f, 0.70f, 0.14f, -0.10f,
                0.36f, 0.70f, 0.14f, -0.10f,
                0.36f, 0.70f, 0.14f, -0.10f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
