// Stand-in for the vendor widget library's layout factory (served by no registry): while a widget's
// layout is inflated, it makes the library's own views (com.miui.miuiwidget.views.*), which the
// RemoteViews class filter would refuse, and gives subclasses a hook before and after each view.
package com.miui.miuiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

public class MIUIWidgetLayoutFactory implements LayoutInflater.Factory2 {
    private static final String TAG = "MIUIWidgetLayoutFactory";
    private static final String VIEWS_PACKAGE = "com.miui.miuiwidget.views.";

    protected void onPreCreateView(View parent, String name, Context context, AttributeSet attrs) {
    }

    protected void onPostCreateView(View parent, View view) {
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        onPreCreateView(parent, name, context, attrs);
        View view = null;
        if (name.startsWith(VIEWS_PACKAGE)) {
            try {
                view = (View) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                        .newInstance(context, attrs);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "cannot make " + name, e);
            }
        }
        onPostCreateView(parent, view);
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
