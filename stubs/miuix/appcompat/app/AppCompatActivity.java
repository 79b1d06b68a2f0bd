// Stand-in for the miuix UI library's AppCompatActivity: a FragmentActivity with the library's
// action bar (expand state, resizable) over the window's own.
package miuix.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar mActionBar;

    /** The library declares the view it finds as present (callers check nothing). */
    @androidx.annotation.NonNull
    @Override
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public ActionBar getAppCompatActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return null;
        }
        if (mActionBar == null) {
            mActionBar = new ActionBar(actionBar);
        }
        return mActionBar;
    }
}
