// Stand-in for the miuix animation engine (Folme), which no registry serves. There is no frame
// engine here: a state change sets each property to its target at once and tells the config's
// listeners (begin, one update, complete) straight away.
package miuix.animation;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class Folme {
    private static final Map<Object, FolmeImpl> sTargets = new WeakHashMap<>();

    public static IFolme useAt(View... views) {
        return get(views[0]);
    }

    public static IStateStyle useValue(Object... targets) {
        return get(targets.length > 0 ? targets[0] : new Object()).state();
    }

    private static synchronized FolmeImpl get(Object target) {
        FolmeImpl folme = sTargets.get(target);
        if (folme == null) {
            folme = new FolmeImpl(target);
            sTargets.put(target, folme);
        }
        return folme;
    }
}
