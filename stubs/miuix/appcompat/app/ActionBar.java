// Stand-in for the miuix UI library's ActionBar: androidx's action bar plus the expand state
// (0 collapsed, 1 expanded) and whether the user may resize it.
package miuix.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar mActionBar;
    private int mExpandState;
    private boolean mResizable;

    ActionBar(android.app.ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        mActionBar.setDisplayHomeAsUpEnabled(show);
    }

    public void setExpandState(int state) {
        mExpandState = state;
    }

    public void setResizable(boolean resizable) {
        mResizable = resizable;
    }
}
