// Stand-in for the miuix animation engine's animation config (see miuix.animation.Folme): the
// ease is kept but not run; the listeners are told of each change.
package miuix.animation.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miuix.animation.listener.TransitionListener;
import miuix.animation.property.FloatProperty;

public class AnimConfig {
    public final List<TransitionListener> listeners = new ArrayList<>();
    public final Map<FloatProperty, AnimSpecialConfig> specials = new HashMap<>();
    public int ease;
    public float[] easeFactors;

    public AnimConfig setEase(int style, float... factors) {
        this.ease = style;
        this.easeFactors = factors;
        return this;
    }

    public AnimConfig addListeners(TransitionListener... add) {
        Collections.addAll(listeners, add);
        return this;
    }

    public AnimConfig removeListeners(TransitionListener... remove) {
        for (TransitionListener listener : remove) {
            listeners.remove(listener);
        }
        return this;
    }

    public AnimConfig setSpecial(FloatProperty property, AnimSpecialConfig config) {
        specials.put(property, config);
        return this;
    }
}
