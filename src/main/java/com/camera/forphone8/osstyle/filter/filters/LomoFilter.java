/*
 * Builds the Lomo look as a filter group: a colour matrix followed by a vignette, run in list
 * order.
 */
package com.camera.forphone8.osstyle.filter.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Lomo: strongly saturated colours with dark corners.
 */
public class LomoFilter extends GPUImageFilterGroup {

    public LomoFilter(Context context) {
        // The matrix rows each sum to 1.00 with no offset, so greys pass unchanged while colours
        // spread apart. The vignette, centred at (0.5, 0.5), starts darkening toward black at 0.3
        // from the centre and is full at 0.75.
        super(Arrays.<GPUImageFilter>asList(new GPUImageColorMatrixFilter(1.0f, new float[]{
                1.35f, -0.29f, -0.06f, 0.00f,
                -0.15f, 1.21f, -0.06f, 0.00f,
                -0.15f, -0.29f, 1.44f, 0.00f,
                0.00f, 0.00f, 0.00f, 1.00f}),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
