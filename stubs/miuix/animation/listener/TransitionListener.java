// Stand-in for the miuix animation engine's transition listener (see miuix.animation.Folme).
package miuix.animation.listener;

import java.util.Collection;

import miuix.animation.property.FloatProperty;

public class TransitionListener {
    public void onBegin(Object toTag) {
    }

    public void onUpdate(Object toTag, Collection<UpdateInfo> updateList) {
    }

    public void onUpdate(Object toTag, FloatProperty property, float value, boolean isCompleted) {
    }

    public void onComplete(Object toTag) {
    }

    public void onCancel(Object toTag) {
    }
}
