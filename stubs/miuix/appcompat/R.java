// Stand-in for the miuix UI library's resource ids that the app's screens look up; each is the app's
// own resource of the same name (the library's drawables stay in R$drawable).
package miuix.appcompat;

public final class R {
    public static final class id {
        public static final int loading_progress = com.miui.home.R.id.loading_progress;
    }
}
