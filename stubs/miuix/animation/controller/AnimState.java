// Stand-in for the miuix animation engine's named target state (see miuix.animation.Folme).
package miuix.animation.controller;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import miuix.animation.property.FloatProperty;

public class AnimState {
    private final Object mTag;
    private final Map<FloatProperty, Float> mValues = new LinkedHashMap<>();

    public AnimState() {
        this(null);
    }

    public AnimState(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public AnimState add(FloatProperty property, float value) {
        mValues.put(property, value);
        return this;
    }

    public Set<FloatProperty> keySet() {
        return mValues.keySet();
    }

    public float get(FloatProperty property) {
        return mValues.get(property);
    }
}
