// Stand-in for the miuix animation engine's per-property update (see miuix.animation.Folme).
package miuix.animation.listener;

import miuix.animation.property.FloatProperty;

public class UpdateInfo {
    public final FloatProperty property;
    private final float mValue;
    public boolean isCompleted = true;

    public UpdateInfo(FloatProperty property, float value) {
        this.property = property;
        this.mValue = value;
    }

    public float getFloatValue() {
        return mValue;
    }
}
