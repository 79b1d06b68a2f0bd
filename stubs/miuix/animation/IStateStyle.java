// Stand-in for the miuix animation engine's state animation (see Folme). to/setTo take an
// AnimState, or a tag, property/value pairs and AnimConfigs in any order.
package miuix.animation;

public interface IStateStyle {
    IStateStyle to(Object... args);

    IStateStyle setTo(Object... args);

    void cancel();
}
