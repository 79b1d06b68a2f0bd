// Stand-in for the MAML engine's folme AnimatedProperty (vendor engine, served by no registry): a
// named value of an element that an animation reads and writes.
package com.miui.maml.folme;

import com.miui.maml.elements.AnimatedScreenElement;

public abstract class AnimatedProperty {
    private final String mName;

    public AnimatedProperty(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract float getValue(AnimatedScreenElement element);

    public abstract void setValue(AnimatedScreenElement element, float value);

    public abstract void setVelocityValue(AnimatedScreenElement element, float velocity);
}
