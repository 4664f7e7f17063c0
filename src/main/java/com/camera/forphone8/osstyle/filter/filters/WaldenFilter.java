/*
 * Colour-matrix filter giving the Walden look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Walden: a washed-out yellow.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class WaldenFilter extends GPUImageColorMatrixFilter {

    public WaldenFilter(Context context) {
        // Red and green share a weight sum of 0.95 and an offset of 0.15 while blue drops to 0.80,
        // so grey 0.5 becomes r 0.625, g 0.625, b 0.40.
        super(1.0f, new float[]{
                0.85f, 0.10f, 0.00f, 0.15f,
                0.05f, 0.90f, 0.00f, 0.15f,
                0.10f, 0.10f, 0.60f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
