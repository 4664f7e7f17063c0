/*
 * Colour-matrix filter giving the Sierra look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Sierra: soft and faded, low contrast.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class SierraFilter extends GPUImageColorMatrixFilter {

    public SierraFilter(Context context) {
        // Each channel only scales itself and then gets an offset, which squeezes the range: black
        // becomes 0.14, 0.12, 0.12 and white becomes 0.92, 0.87, 0.84.
        super(1.0f, new float[]{
                0.78f, 0.00f, 0.00f, 0.14f,
                0.00f, 0.75f, 0.00f, 0.12f,
                0.00f, 0.00f, 0.72f, 0.12f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
