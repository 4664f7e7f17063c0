package com.camera.forphone8.osstyle.filter.model;

import com.camera.forphone8.osstyle.filter.ultils.FilterFactory.EffectType;

/**
 * Holder for an effect type with a name, an index and an intensity. Values are stored unchecked, and
 * nulls are kept.
 */
public class FilterEntry {
    private int index;
    private String name;
    private EffectType type;
    /**
     * Filter strength for FilterAdjuster.adjust; values above 100 are not applied.
     */
    private int intensity;

    public FilterEntry(int index,String name,EffectType type,int intensity){
        this.index = index;
        this.name = name;
        this.type = type;
        this.intensity = intensity;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EffectType getType() {
        return type;
    }

    public void setType(EffectType type) {
        this.type = type;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
