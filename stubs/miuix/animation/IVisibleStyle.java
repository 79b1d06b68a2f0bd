// Stand-in for the miuix animation engine's show/hide style (see Folme): the view's alpha and
// visibility change at once and the listeners hear SHOW or HIDE.
package miuix.animation;

import miuix.animation.base.AnimConfig;

public interface IVisibleStyle {
    enum VisibleType {
        SHOW,
        HIDE
    }

    void show(AnimConfig... configs);

    void hide(AnimConfig... configs);
}
