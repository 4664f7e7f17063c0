/*
 * Builds the X-Pro II look as a filter group: a colour matrix, then a vignette, applied in list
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
 * X-Pro II: cross-processed, hard yellow-green highlights, blue shadows, dark corners.
 */
public class XproIIFilter extends GPUImageFilterGroup {

    public XproIIFilter(Context context) {
        // The matrix raises red and green gain and lowers blue gain but adds 0.10 to blue, so
        // black gets a blue floor and grey 0.5 becomes r 0.55, g 0.575, b 0.50. The vignette
        // starts at 0.4 from the centre and is full black at 0.8, later than LomoFilter's.
        super(Arrays.<GPUImageFilter>asList(new GPUImageColorMatrixFilter(1.0f, new float[]{
                1.30f, 0.00f, 0.00f, -0.10f,
                0.00f, 1.35f, 0.00f, -0.10f,
                0.00f, 0.00f, 0.80f, 0.10f,
                0.00f, 0.00f, 0.00f, 1.00f}),
                new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.4f, 0.8f)));
    }
}
