/*
 * Turns effect choices into GPUImage filters. createFilterForType switches on EffectType and
 * builds one of three kinds: a library filter with starting values, a two-input filter fed a
 * bundled image through blend, or one of the colour-matrix classes in the filters package.
 * FilterAdjuster then wraps such a filter and, each time a percentage arrives, converts it through
 * range into the parameter that filter type uses. The factory keeps no state, so its calls can
 * come in any order.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.filters.AmaroFilter;
import com.camera.forphone8.osstyle.filter.filters.EarlybirdFilter;
import com.camera.forphone8.osstyle.filter.filters.Filter1977;
import com.camera.forphone8.osstyle.filter.filters.FilterType;
import com.camera.forphone8.osstyle.filter.filters.HefeFilter;
import com.camera.forphone8.osstyle.filter.filters.HudsonFilter;
import com.camera.forphone8.osstyle.filter.filters.InkwellFilter;
import com.camera.forphone8.osstyle.filter.filters.LomoFilter;
import com.camera.forphone8.osstyle.filter.filters.LordKelvinFilter;
import com.camera.forphone8.osstyle.filter.filters.NashvilleFilter;
import com.camera.forphone8.osstyle.filter.filters.SierraFilter;
import com.camera.forphone8.osstyle.filter.filters.SutroFilter;
import com.camera.forphone8.osstyle.filter.filters.ToasterFilter;
import com.camera.forphone8.osstyle.filter.filters.ValenciaFilter;
import com.camera.forphone8.osstyle.filter.filters.WaldenFilter;
import com.camera.forphone8.osstyle.filter.filters.XproIIFilter;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Builds a new GPUImage filter for each effect type, and adjusts a filter's main parameter.
 */
public class FilterFactory {

    /**
     * createFilterForType switches on these constants by name. The I_ constants select the classes
     * in the filters package, with I_BRANNAN selecting FilterType.
     */
    public enum EffectType {
        CONTRAST, GRAYSCALE, SHARPEN, EMBOSS, GAMMA, BRIGHTNESS, INVERT, SATURATION, EXPOSURE,
        MONOCHROME, RGB, VIGNETTE, TONE_CURVE,
        BLEND_COLOR_DODGE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_LIGHTEN, BLEND_DIVIDE,
        LOOKUP_AMATORKA, DILATION, SKETCH, TOON, BULGE_DISTORTION, HAZE, LEVELS_FILTER_MIN,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO,
        I_LORDKELVIN, I_NASHVILLE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Single-method callback that receives the chosen filter; nothing in this class calls it.
     */
    public interface FilterCallback {
        void onFilterChosen(GPUImageFilter filter);
    }

    /**
     * Each call builds a new filter, so two views given the same type never share parameter
     * changes. The blend types also decode their image again on each call.
     */
    public static GPUImageFilter createFilterForType(Context context, EffectType type) {
        switch (type) {
            // The starting values line up with FilterAdjuster's ranges. Contrast 2.0 is 100
            // percent of 0 to 2, sharpen 2.0 is 75 percent of -4 to 4, and gamma 2.0 is about 67
            // percent of 0 to 3. Brightness 1.5 lies beyond the adjuster's top of 1.0.
            case CONTRAST: return new GPUImageContrastFilter(2.0f);
            case GRAYSCALE: return new GPUImageGrayscaleFilter();
            case SHARPEN: return new GPUImageSharpenFilter(2.0f);
            case EMBOSS: return new GPUImageEmbossFilter();
            case GAMMA: return new GPUImageGammaFilter(2.0f);
            case BRIGHTNESS: return new GPUImageBrightnessFilter(1.5f);
            case INVERT: return new GPUImageColorInvertFilter();
            // Saturation 1.0 and exposure 0.0 both sit at 50 percent of the adjuster's ranges,
            // which are 0 to 2 and -10 to 10.
            case SATURATION: return new GPUImageSaturationFilter(1.0f);
            case EXPOSURE: return new GPUImageExposureFilter(0.0f);
            // Intensity 1.0 equals the adjuster's 100 percent for monochrome.
            case MONOCHROME: return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case RGB: return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
            // Uses the same centre, black colour and 0.3 to 0.75 span as the vignette inside
            // LomoFilter. The adjuster later moves only the 0.3 start.
            case VIGNETTE: return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE: return new GPUImageToneCurveFilter();
            // Each blend type pairs a blend shader with a bundled image as its second input.
            // DISSOLVE and LIGHTEN use the same image.
            case BLEND_COLOR_DODGE: return blend(context, new GPUImageColorDodgeBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92);
            case BLEND_DISSOLVE: return blend(context, new GPUImageDissolveBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
            case BLEND_EXCLUSION: return blend(context, new GPUImageExclusionBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2);
            case BLEND_LIGHTEN: return blend(context, new GPUImageLightenBlendFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93);
            case BLEND_DIVIDE: return blend(context, new GPUImageDivideBlendFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai);
            // The lookup filter takes its colour table from the second input, so it goes through
            // blend as well.
            case LOOKUP_AMATORKA: return blend(context, new GPUImageLookupFilter(), R.drawable.lookup_amatorka);
            case DILATION: return new GPUImageDilationFilter();
            case SKETCH: return new GPUImageSketchFilter();
            case TOON: return new GPUImageToonFilter();
            case BULGE_DISTORTION: return new GPUImageBulgeDistortionFilter();
            case HAZE: return new GPUImageHazeFilter();
            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // Sets the min, middle and max input levels for all channels at once.
                // FilterAdjuster later moves only the middle value, within 0 to 1.
                levels.setMin(0.0f, 3.0f, 1.0f);
                return levels;
            case I_1977: return new Filter1977(context);
            case I_AMARO: return new AmaroFilter(context);
            case I_BRANNAN: return new FilterType(context);
            case I_EARLYBIRD: return new EarlybirdFilter(context);
            case I_HEFE: return new HefeFilter(context);
            case I_HUDSON: return new HudsonFilter(context);
            case I_INKWELL: return new InkwellFilter(context);
            case I_LOMO: return new LomoFilter(context);
            case I_LORDKELVIN: return new LordKelvinFilter(context);
            case I_NASHVILLE: return new NashvilleFilter(context);
            case I_SIERRA: return new SierraFilter(context);
            case I_SUTRO: return new SutroFilter(context);
            case I_TOASTER: return new ToasterFilter(context);
            case I_VALENCIA: return new ValenciaFilter(context);
            case I_WALDEN: return new WaldenFilter(context);
            case I_XPROII: return new XproIIFilter(context);
            // Reached only if a constant has no case, and then fails at run time instead of
            // returning null.
            default: throw new IllegalStateException("No filter of type " + type);
        }
    }

    // A two-input filter whose second input is the given drawable.
    private static GPUImageFilter blend(Context context, GPUImageTwoInputFilter filter, int drawableId) {
        // A new bitmap is decoded on each call, so each filter holds its own second input.
        filter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId));
        return filter;
    }

    /**
     * Maps a 0..100 percentage linearly onto the filter's main parameter; filters without one
     * (and a null filter) are left as they are.
     */
    public static class FilterAdjuster {

        /**
         * The filter is adjusted in place, so changes reach whatever renders this same filter
         * object.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * The first matching instanceof wins. Emboss is tested before the 3x3 sampling class it
         * extends, so it gets intensity rather than line size. percent is not clamped: 150 on
         * contrast gives 3.0. Bulge and haze drive two parameters from one percent, so bulge at 50
         * gives radius 0.5 and scale 0.0. RGB changes only red, and levels only its middle value.
         * Filters with no branch, such as the I_ colour-matrix filters and groups, are left
         * untouched.
         */
        public void adjust(int percent) {
            if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percent, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percent, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) filter).setIntensity(range(percent, 0.0f, 4.0f));
            } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
                ((GPUImage3x3TextureSamplingFilter) filter).setLineSize(range(percent, 0.0f, 5.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percent, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageDissolveBlendFilter) {
                ((GPUImageDissolveBlendFilter) filter).setMix(range(percent, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setRadius(range(percent, 0.0f, 1.0f));
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percent, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageHazeFilter) {
                ((GPUImageHazeFilter) filter).setDistance(range(percent, -0.3f, 0.3f));
                ((GPUImageHazeFilter) filter).setSlope(range(percent, -0.3f, 0.3f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percent, 0.0f, 1.0f), 1.0f);
            }
        }

        /**
         * Linear in percent with float arithmetic. Gamma at 40 gives (3 - 0) × 40 / 100 + 0 = 1.2,
         * and exposure at 25 gives 20 × 25 / 100 - 10 = -5.
         */
        private static float range(int percent, float start, float end) {
            return (end - start) * percent / 100.0f + start;
        }
    }
}
