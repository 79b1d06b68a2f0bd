// Stand-in for the miuix UI library's resource ids that the app's screens look up; each is the app's
// own resource of the same name (the library's drawables stay in R$drawable).
package miuix.appcompat;

public final class R {
    public static final class id {
        public static final int loading_progress = com.miui.home.R.id.loading_progress;
    }

    public static final class color {
        public static final int foreground_material_light = com.miui.home.R.color.foreground_material_light;
        public static final int foreground_material_dark = com.miui.home.R.color.foreground_material_dark;
        public static final int folder_4x2_stroke_color_normal = com.miui.home.R.color.folder_4x2_stroke_color_normal;
    }

    public static final class dimen {
        public static final int folder_4x2_normal_background_stroke_width = com.miui.home.R.dimen.folder_4x2_normal_background_stroke_width;
    }

    public static final class integer {
        public static final int icon_preview_size = com.miui.home.R.integer.icon_preview_size;
    }
}
