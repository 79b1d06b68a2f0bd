/*
 * Stores what the dialog shows (title, message, custom view, check box and up to three buttons)
 * until installContent builds the views, so setters come before it and onStart after it. Buttons
 * sit in three-slot arrays indexed by -whichButton - 1, which turns the platform constants -1, -2
 * and -3 into slots 0, 1 and 2. A click maps back the same way. The layout, insets and
 * show-animation helpers share the panel margins and animating flags with this class through its
 * static accessors.
 */
package miui.home.lib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import miui.home.lib.dialog.dialoganim.DialogAnimHelper;

/**
 * Builds and runs the dialog's views: a full-window padding view holding the bottom panel. The
 * panel rises with the keyboard (InsetsAnimCallback, or LayoutChangeListener before R), pads to
 * the visible frame in multi-window mode, and plays a show animation (ShowAnimListener). The
 * static accessors are how those helpers reach the controller's state.
 */
public class AlertController {
    /**
     * Converted to pixels once, in the constructor.
     */
    private static final int PANEL_MARGIN_DP = 16;

    private final Context mContext;
    private final DialogInterface mDialog;
    private final Window mWindow;
    /**
     * Stays fixed; mPanelMarginBase starts equal to it and grows by the navigation bar inset in
     * onInsetsChanged.
     */
    private final int mDefaultPanelMargin;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mView;
    private CharSequence mCheckBoxMessage;
    private boolean mChecked;
    /**
     * Slot 0 is positive, 1 negative and 2 neutral, after the -whichButton - 1 mapping.
     */
    private final CharSequence[] mButtonText = new CharSequence[3];
    private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];
    private final Button[] mButtons = new Button[3];
    /**
     * Null until installContent, which creates it only when a check box message was set.
     */
    private CheckBox mCheckBox;

    private FrameLayout mPaddingView;
    private LinearLayout mDialogView;
    private int mPanelMarginBase;
    /**
     * Set and read through the static accessors; this class uses it nowhere else.
     */
    private int mPanelAndImeMargin;
    private boolean mInsetsAnimating;
    private boolean mShowAnimating;
    private OnDialogShowAnimListener mShowAnimListener;
    /**
     * Read once at construction, so a later change to the log property does not affect this
     * dialog.
     */
    private final boolean mLogEnabled = Log.isLoggable("AlertController", Log.DEBUG);

    AlertController(Context context, DialogInterface dialog, Window window) {
        mContext = context;
        mDialog = dialog;
        mWindow = window;
        // e.g. at density 2.75, 16 dp rounds to 44 px.
        mDefaultPanelMargin = dp(PANEL_MARGIN_DP);
        mPanelMarginBase = mDefaultPanelMargin;
    }

    void setTitle(CharSequence title) {
        mTitle = title;
    }

    void setMessage(CharSequence message) {
        mMessage = message;
    }

    void setView(View view) {
        mView = view;
    }

    void setCheckBox(boolean isChecked, CharSequence message) {
        mChecked = isChecked;
        mCheckBoxMessage = message;
    }

    boolean isChecked() {
        // Before installContent there is no box, so the value given to setCheckBox is returned;
        // afterwards the live state is.
        return mCheckBox != null ? mCheckBox.isChecked() : mChecked;
    }

    void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        // BUTTON_NEGATIVE is -2, so -(-2) - 1 = 1 picks the second slot; a value outside -1 to -3
        // throws ArrayIndexOutOfBoundsException.
        mButtonText[-whichButton - 1] = text;
        mButtonListener[-whichButton - 1] = listener;
        // Once the views exist, the label changes in place; before that, installContent picks up
        // the stored text.
        if (mButtons[-whichButton - 1] != null) {
            mButtons[-whichButton - 1].setText(text);
        }
    }

    Button getButton(int whichButton) {
        return mButtons[-whichButton - 1];
    }

    void setShowAnimListener(OnDialogShowAnimListener listener) {
        mShowAnimListener = listener;
    }

    /**
     * Builds every view from the stored fields. Apart from button text, later setter calls are not
     * reapplied to the built views.
     */
    void installContent() {
        mDialogView = new LinearLayout(mContext);
        mDialogView.setOrientation(LinearLayout.VERTICAL);
        mDialogView.setBackgroundColor(Color.WHITE);
        int padding = dp(24);
        mDialogView.setPadding(padding, padding, padding, padding);
        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setId(android.R.id.title);
            title.setText(mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mDialogView.addView(title);
        }
        if (mMessage != null) {
            TextView message = new TextView(mContext);
            message.setId(android.R.id.message);
            message.setText(mMessage);
            mDialogView.addView(message);
        }
        if (mView != null) {
            mDialogView.addView(mView);
        }
        if (mCheckBoxMessage != null) {
            mCheckBox = new CheckBox(mContext);
            mCheckBox.setId(android.R.id.checkbox);
            mCheckBox.setText(mCheckBoxMessage);
            mCheckBox.setChecked(mChecked);
            mDialogView.addView(mCheckBox);
        }
        LinearLayout buttonPanel = new LinearLayout(mContext);
        // Going from slot 2 down to 0 places neutral leftmost and positive rightmost, each with an
        // equal share of the width. Slots without text stay in the layout as GONE views, so
        // mButtons holds three buttons after this loop.
        for (int i = mButtons.length - 1; i >= 0; i--) {
            Button button = new Button(mContext);
            button.setText(mButtonText[i]);
            button.setVisibility(mButtonText[i] == null ? View.GONE : View.VISIBLE);
            // Every button routes its click back to onSetupViewClick.
            button.setOnClickListener(new SetupViewClickListener(this));
            buttonPanel.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mButtons[i] = button;
        }
        mDialogView.addView(buttonPanel);

        mPaddingView = new FrameLayout(mContext);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The panel sits at the bottom of a full-window frame, raised by the base margin.
        panelParams.bottomMargin = mPanelMarginBase;
        mPaddingView.addView(mDialogView, panelParams);
        mWindow.setContentView(mPaddingView);
        // A full-size window with a transparent background lets the frame cover the screen while
        // only the panel draws a background.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Added on every API level; from R onward the insets animation callback below is added as
        // well.
        mWindow.getDecorView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // DISPATCH_MODE_STOP keeps the insets animation from being passed on to the panel's
            // children.
            mDialogView.setWindowInsetsAnimationCallback(
                    new InsetsAnimCallback(this, WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP));
        }
    }

    void onStart() {
        // Reads mDialogView, so installContent has to have run first.
        DialogAnimHelper.executeShowAnim(mDialogView, new ShowAnimListener(this));
    }

    /** A button press runs that button's listener, then closes the dialog. */
    void onSetupViewClick(View v) {
        for (int i = 0; i < mButtons.length; i++) {
            if (v == mButtons[i]) {
                if (mButtonListener[i] != null) {
                    // Reports -i - 1, the constant the button was set with; the dialog is
                    // dismissed even when that button has no listener.
                    mButtonListener[i].onClick(mDialog, -i - 1);
                }
                mDialog.dismiss();
                return;
            }
        }
    }

    private int dp(int value) {
        // Rounded to the nearest pixel, e.g. 24 dp at density 1.5 gives 36.
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    static Context getContext(AlertController controller) {
        return controller.mContext;
    }

    static View getDialogView(AlertController controller) {
        return controller.mDialogView;
    }

    static View getPaddingView(AlertController controller) {
        return controller.mPaddingView;
    }

    static Window getDialogWindow(AlertController controller) {
        return controller.mWindow;
    }

    static int getPanelMarginBase(AlertController controller) {
        return controller.mPanelMarginBase;
    }

    static int getPanelAndImeMargin(AlertController controller) {
        return controller.mPanelAndImeMargin;
    }

    static void setPanelAndImeMargin(AlertController controller, int margin) {
        controller.mPanelAndImeMargin = margin;
    }

    static void setPanelTranslationY(AlertController controller, int translationY) {
        controller.mDialogView.setTranslationY(translationY);
    }

    /**
     * The panel keeps its base margin while the keyboard is away; the part of the keyboard's
     * overlap that the translation already carries is taken off it, down to 0.
     */
    static void applyBottomMargin(AlertController controller, int imeOverlap) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) controller.mDialogView.getLayoutParams();
        // e.g. with a base of 80 px, an overlap of 0 or less keeps 80, an overlap of 30 leaves 50,
        // and an overlap of 100 gives 0 instead of a negative margin.
        params.bottomMargin = Math.max(controller.mPanelMarginBase - Math.max(imeOverlap, 0), 0);
        controller.mDialogView.setLayoutParams(params);
    }

    /** The base margin clears the navigation bar. */
    static void onInsetsChanged(AlertController controller, WindowInsets insets) {
        // e.g. a 44 px default plus a 63 px navigation bar gives 107, which applyBottomMargin then
        // works from.
        controller.mPanelMarginBase = controller.mDefaultPanelMargin
                + insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }

    static boolean isImeAnimating(AlertController controller) {
        return controller.mInsetsAnimating;
    }

    static void setInsetsAnimating(AlertController controller, boolean animating) {
        controller.mInsetsAnimating = animating;
    }

    static void setShowAnimating(AlertController controller, boolean animating) {
        controller.mShowAnimating = animating;
    }

    static OnDialogShowAnimListener getShowAnimListener(AlertController controller) {
        return controller.mShowAnimListener;
    }

    static boolean isLogEnabled(AlertController controller) {
        return controller.mLogEnabled;
    }

    /** A tablet by its smallest width, the way resources pick sw600dp. */
    static boolean isRealTablet(AlertController controller) {
        // The smallest width does not change with orientation, so a phone turned sideways still
        // counts as not a tablet.
        return controller.mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Where the window starts on the screen, vertically. */
    static int getWindowOffset(AlertController controller) {
        int[] location = new int[2];
        // Index 1 is the y coordinate; it is non-zero when the window does not start at the top of
        // the screen, as in multi-window mode.
        controller.mWindow.getDecorView().getLocationOnScreen(location);
        return location[1];
    }
}
