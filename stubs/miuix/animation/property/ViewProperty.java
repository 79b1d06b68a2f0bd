// Stand-in for the miuix animation engine's view properties (see miuix.animation.Folme).
package miuix.animation.property;

import android.view.View;

/**
 * Only five properties here, each reading and writing the View value of its name; the miuix class
 * offers more, such as rotation.
 */
public abstract class ViewProperty extends FloatProperty<View> {
    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        public float getValue(View v) { return v.getScaleX(); }
        public void setValue(View v, float value) { v.setScaleX(value); }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        public float getValue(View v) { return v.getScaleY(); }
        public void setValue(View v, float value) { v.setScaleY(value); }
    };
    public static final ViewProperty ALPHA = new ViewProperty("alpha") {
        public float getValue(View v) { return v.getAlpha(); }
        public void setValue(View v, float value) { v.setAlpha(value); }
    };
    public static final ViewProperty TRANSLATION_X = new ViewProperty("translationX") {
        public float getValue(View v) { return v.getTranslationX(); }
        public void setValue(View v, float value) { v.setTranslationX(value); }
    };
    public static final ViewProperty TRANSLATION_Y = new ViewProperty("translationY") {
        public float getValue(View v) { return v.getTranslationY(); }
        public void setValue(View v, float value) { v.setTranslationY(value); }
    };

    public ViewProperty(String name) {
        super(name);
    }
}
