/*
 * Colour-matrix filter giving the Toaster look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Toaster: a burnt red cast with deeper shadows.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class ToasterFilter extends GPUImageColorMatrixFilter {

    public ToasterFilter(Context context) {
        // Each channel scales only itself, red by 1.35, so after the negative offsets grey 0.5
        // becomes r 0.625, g 0.43, b 0.35.
        super(1.0f, new float[]{
                1.35f, 0.00f, 0.00f, -0.05f,
                0.00f, 1.10f, 0.00f, -0.12f,
                0.00f, 0.00f, 1.00f, -0.15f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
