// Stand-in for the miuix animation engine's state animation (see Folme). to/setTo take an
// AnimState, or a tag, property/value pairs and AnimConfigs in any order.
package miuix.animation;

import miuix.animation.base.AnimConfig;

public interface IStateStyle {
    IStateStyle to(Object... args);

    IStateStyle setTo(Object... args);

    IStateStyle fromTo(Object from, Object to, AnimConfig... configs);

    void cancel();
}
