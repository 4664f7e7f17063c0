/*
 * Wraps a list of EffectEntry objects. The list reference is kept as given, so later changes to
 * the caller's list show through.
 */
package com.camera.forphone8.osstyle.filter.model;

import java.util.List;

public class FilterGroup {
    private List<EffectEntry> effects;

    public FilterGroup(List<EffectEntry> effects) {
        this.effects = effects;
    }

    public List<EffectEntry> getEffects() {
        return effects;
    }

    public void setEffects(List<EffectEntry> effects) {
        this.effects = effects;
    }
}
