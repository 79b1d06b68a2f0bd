// Stand-in for the miuix animation engine's per-target handle (see Folme).
package miuix.animation;

public interface IFolme {
    IStateStyle state();

    ITouchStyle touch();

    IVisibleStyle visible();
}
