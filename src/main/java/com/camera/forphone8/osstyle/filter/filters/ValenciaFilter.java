/*
 * Colour-matrix filter giving the Valencia look.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * Valencia: warm, light and slightly washed out.
 * Each row gives one output channel from r, g, b and an offset.
 */
public class ValenciaFilter extends GPUImageColorMatrixFilter {

    public ValenciaFilter(Context context) {
        // Intensity 1.0 applies the matrix in full. Row sums of 1.00, 1.00 and 0.95 with small red
        // and green offsets turn grey 0.5 into r 0.58, g 0.54, b 0.475.
        super(1.0f, new float[]{
                0.86f, 0.12f, 0.02f, 0.08f,
                0.06f, 0.92f, 0.02f, 0.04f,
                0.06f, 0.11f, 0.78f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f});
    }
}
