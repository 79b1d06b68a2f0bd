// Stand-in for the vendor framework's miui.app.MiuiFreeFormManager (small-window / freeform
// stacks). Off the vendor OS there are no freeform stacks, so it reports none.
package miui.app;

import java.util.ArrayList;
import java.util.List;

public class MiuiFreeFormManager {
    public static List<MiuiFreeFormStackInfo> getAllFreeFormStackInfosOnDisplay(int displayId) {
        return new ArrayList<>();
    }

    public static class MiuiFreeFormStackInfo {
        public int stackId;
        public String packageName;
        public int userId;
        /** 0 for a normal small window, 1 for a mini one. */
        public int windowState;
    }
}
