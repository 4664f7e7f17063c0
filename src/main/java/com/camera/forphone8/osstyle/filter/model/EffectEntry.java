package com.camera.forphone8.osstyle.filter.model;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import com.camera.forphone8.osstyle.filter.ultils.FilterFactory.EffectType;

/**
 * Holds a GPUImageFilter with its label, intensity, category and icon.
 */
public class EffectEntry {
    private String label;
    private GPUImageFilter filter;
    private int intensity;
    private EffectType category;
    /**
     * Drawable resource shown for the entry in the filter tabs.
     */
    private int iconResId;

    /**
     * Arguments are stored as given. No range check on intensity or iconResId, and null label,
     * filter or category are accepted.
     */
    public EffectEntry(String label, GPUImageFilter filter, int intensity, EffectType category, int iconResId) {
        this.iconResId = iconResId;
        this.label = label;
        this.filter = filter;
        this.intensity = intensity;
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }


    public EffectType getCategory() {
        return category;
    }

    public void setCategory(EffectType category) {
        this.category = category;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
