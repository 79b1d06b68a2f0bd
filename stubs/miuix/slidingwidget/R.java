// Stand-in for the miuix sliding switch library's resource ids: the app's own attributes of the
// same names (res/values/folder_sheet.xml).
package miuix.slidingwidget;

public final class R {
    public static final class styleable {
        public static final int[] SlidingButton = com.miui.home.R.styleable.SlidingButton;
        public static final int SlidingButton_slidingBarOnColor = com.miui.home.R.styleable.SlidingButton_slidingBarOnColor;
        public static final int SlidingButton_slidingBarOffColor = com.miui.home.R.styleable.SlidingButton_slidingBarOffColor;
    }
}
