package com.camera.forphone8.osstyle.filter.model;

import com.camera.forphone8.osstyle.filter.ultils.FilterFactory.EffectType;

/**
 * Holder for an effect type with a name, an index and a priority. Values are stored unchecked, and
 * nulls are kept.
 */
public class FilterEntry {
    private int index;
    private String name;
    private EffectType type;
    /**
     * Only stored. This class neither sorts nor compares by it.
     */
    private int priority;

    public FilterEntry(int index,String name,EffectType type,int priority){
        this.index = index;
        this.name = name;
        this.type = type;
        this.priority = priority;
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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
