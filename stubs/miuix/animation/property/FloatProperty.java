// Stand-in for the miuix animation engine's animatable float (see miuix.animation.Folme).
package miuix.animation.property;

public abstract class FloatProperty<T> {
    private final String mName;

    public FloatProperty(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract float getValue(T target);

    public abstract void setValue(T target, float value);
}
