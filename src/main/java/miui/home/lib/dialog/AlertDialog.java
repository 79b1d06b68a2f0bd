/*
 * AlertDialog is a Dialog that hands its content to an AlertController. The controller is built in
 * the constructor from the themed context and the dialog's window. Each setter and getter forwards
 * to that controller, and the controller installs its views during onCreate. Builder only records
 * values: title, message, checkbox, cancelability and up to three buttons. create() then replays
 * them onto a new dialog. Button constants map to array slots by -whichButton - 1.
 */
package miui.home.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher's alert dialog: title, message, an optional view and checkbox, and up to three
 * buttons in a bottom panel that AlertController lays out and keeps clear of the keyboard.
 */
public class AlertDialog extends Dialog implements DialogInterface {
    /**
     * Created in the constructor before any setter can run, so every forwarded call finds a
     * controller.
     */
    final AlertController mAlert;

    protected AlertDialog(Context context) {
        // A theme id of 0 lets Dialog fall back to the default dialog theme of the context.
        this(context, 0);
    }

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must follow super(): getContext() then returns the themed context and getWindow() the
        // window Dialog has just made.
        mAlert = new AlertController(getContext(), this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the controller installs its views into a window the dialog
        // has already set up.
        mAlert.installContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAlert.onStart();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // super updates the window's own title, and the controller gets the same text for the
        // title it shows.
        mAlert.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    public void setView(View view) {
        mAlert.setView(view);
    }

    public void setCheckBox(boolean isChecked, CharSequence message) {
        mAlert.setCheckBox(isChecked, message);
    }

    public boolean isChecked() {
        return mAlert.isChecked();
    }

    /**
     * whichButton is one of DialogInterface's BUTTON_* constants, as Builder.create passes -1, -2
     * or -3.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener);
    }

    /** The button for BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3), once created. */
    public Button getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    public void setOnDialogShowAnimListener(OnDialogShowAnimListener listener) {
        mAlert.setShowAnimListener(listener);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * Dialogs are cancelable unless the caller turns this off.
         */
        private boolean mCancelable = true;
        private boolean mChecked;
        private CharSequence mCheckBoxMessage;
        /**
         * Slot = -whichButton - 1: BUTTON_POSITIVE (-1) goes to 0, BUTTON_NEGATIVE (-2) to 1 and
         * BUTTON_NEUTRAL (-3) to 2.
         */
        private final CharSequence[] mButtonText = new CharSequence[3];
        private final DialogInterface.OnClickListener[] mButtonListener = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setCheckBox(boolean isChecked, CharSequence message) {
            mChecked = isChecked;
            mCheckBoxMessage = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_POSITIVE, mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, mContext.getText(textId), listener);
        }

        private Builder setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
            // For example BUTTON_NEGATIVE gives -(-2) - 1 = 1. A value outside -1..-3 would throw
            // ArrayIndexOutOfBoundsException.
            mButtonText[-whichButton - 1] = text;
            mButtonListener[-whichButton - 1] = listener;
            return this;
        }

        public AlertDialog create() {
            // Uses the one-argument constructor, so built dialogs get theme 0.
            AlertDialog dialog = new AlertDialog(mContext);
            // Without a title, Dialog.setTitle is never called.
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            // Unlike the title, the message is forwarded even when null.
            dialog.setMessage(mMessage);
            if (mCheckBoxMessage != null) {
                dialog.setCheckBox(mChecked, mCheckBoxMessage);
            }
            // Inverse of the slot mapping: slot 1 becomes -1 - 1 = -2 (BUTTON_NEGATIVE). Slots
            // with no text are skipped, but a null listener is passed as it is.
            for (int i = 0; i < mButtonText.length; i++) {
                if (mButtonText[i] != null) {
                    dialog.setButton(-i - 1, mButtonText[i], mButtonListener[i]);
                }
            }
            dialog.setCancelable(mCancelable);
            return dialog;
        }
    }
}
