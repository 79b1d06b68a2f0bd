/*
 * Builder collects its settings in one CommonDialogParam, and create passes them to createDialog,
 * which inflates either a custom layout or common_dialog, wires the buttons, title and content,
 * and applies window animation, dim amount and show and dismiss listeners. Every view given to
 * setContentView is wrapped in a match-parent FrameLayout and measured once, so its size can be
 * read back. onCreate sizes and positions the window and registers the Home-key watcher and event
 * bus subscription. show and dismiss keep those registrations paired, using a null
 * homeWatcherReceiver as the sign that nothing is registered.
 */
package com.mi.globallauncher.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mi.globallauncher.R;
import com.mi.globallauncher.branchInterface.IHomeKeyWatcher;
import com.mi.globallauncher.messages.CommercialCloseAllOverLauncherWindowMessage;
import com.mi.globallauncher.util.CommercialAsyncTaskExecutorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog built through Builder. While created, it forwards both the Home key and
 * CommercialCloseAllOverLauncherWindowMessage to GeneralDialogCallBack.onHomeKeyPressed. Both
 * listeners are registered in onCreate (and again by show after a dismiss) and released in dismiss.
 */
public class GeneralDialog extends Dialog implements IHomeKeyWatcher.HomeKeyWatcher.HomePressListener {
    /**
     * Receives both the Home key and the close-all message; while null, both are ignored.
     */
    private GeneralDialogCallBack dialogCallBack;
    /**
     * Non-null exactly while a watcher is registered; dismiss sets it back to null so the next
     * show registers again.
     */
    private IHomeKeyWatcher.HomeKeyWatcher homeWatcherReceiver;
    /**
     * Applied to the window in onCreate; 80 is Gravity.BOTTOM, the default from CommonDialogParam.
     */
    private int mGravity;
    /**
     * mHeight, mWidth and mView are set together in setContentView and keep the values from its
     * single measure pass.
     */
    private int mHeight;
    private View mView;
    private int mWidth;

    /**
     * Every setter writes into the same params object and returns this for chaining.
     */
    public static class Builder {
        CommonDialogParam params = new CommonDialogParam();

        public Builder(Activity activity) {
            this.params.activity = activity;
        }

        /**
         * The dialog keeps a reference to this params object, so button listeners changed after
         * create are still the ones called on click, while texts, colors and layout are fixed
         * here.
         */
        public GeneralDialog create() {
            return GeneralDialog.createDialog(this.params);
        }

        public Builder enableMask(boolean enableMask) {
            this.params.enableMask = enableMask;
            return this;
        }

        public Builder setContent(String content) {
            this.params.content = content;
            return this;
        }

        public Builder setContentText(int contentRes) {
            this.params.contentRes = contentRes;
            return this;
        }

        public Builder setCustomView(int customView) {
            this.params.customView = customView;
            return this;
        }

        public Builder setDisAmount(float disAmount) {
            this.params.disAmount = disAmount;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.params.gravity = gravity;
            return this;
        }

        /**
         * The color is a color resource id, read through getResources().getColor; -1 keeps the
         * color from the layout.
         */
        public Builder setNegativeButton(int negativeButtonText, int negativeButtonTextColor, View.OnClickListener negativeButtonListener) {
            CommonDialogParam commonDialogParam = this.params;
            commonDialogParam.negativeButtonText = negativeButtonText;
            commonDialogParam.negativeButtonListener = negativeButtonListener;
            commonDialogParam.negativeButtonTextColor = negativeButtonTextColor;
            return this;
        }

        /**
         * Passes -1 as the color, so the layout's own button color is used.
         */
        public Builder setNegativeButton(int negativeButtonText, View.OnClickListener negativeButtonListener) {
            setNegativeButton(negativeButtonText, -1, negativeButtonListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.params.onDismissListener = onDismissListener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.params.onShowListener = onShowListener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, int positiveButtonTextColor, View.OnClickListener positiveButtonListener) {
            CommonDialogParam commonDialogParam = this.params;
            commonDialogParam.positiveButtonTextColor = positiveButtonTextColor;
            commonDialogParam.positiveButtonText = positiveButtonText;
            commonDialogParam.positiveButtonListener = positiveButtonListener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, View.OnClickListener positiveButtonListener) {
            setPositiveButton(positiveButtonText, -1, positiveButtonListener);
            return this;
        }

        public Builder setTitle(int title) {
            this.params.title = title;
            return this;
        }

        public Builder setWindowAnimation(int animation) {
            this.params.animation = animation;
            return this;
        }
    }

    public interface GeneralDialogCallBack {
        void onHomeKeyPressed();
    }

    /**
     * Resource fields use -1 for not set, except contentRes, which uses 0, and animation, which
     * starts at 0 and so counts as set for hasAnimation unless it is set to -1.
     */
    static class CommonDialogParam {
        public Activity activity;
        public int animation;
        String content;
        int contentRes;
        int customView;
        public float disAmount;
        boolean enableMask;
        /**
         * 80 is Gravity.BOTTOM, so dialogs sit at the bottom unless setGravity changes this.
         */
        public int gravity = 80;
        View.OnClickListener negativeButtonListener;
        int negativeButtonText;
        int negativeButtonTextColor;
        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnShowListener onShowListener;
        View.OnClickListener positiveButtonListener;
        int positiveButtonText = -1;
        int positiveButtonTextColor;
        public int title;

        /**
         * Private, so only the enclosing class and its Builder can create one; the -1 sentinels
         * are in place before any setter runs.
         */
        private CommonDialogParam() {
            this.negativeButtonText = -1;
            this.positiveButtonTextColor = -1;
            this.negativeButtonTextColor = -1;
            this.title = -1;
            this.customView = -1;
        }

        public boolean hasAnimation() {
            return this.animation != -1;
        }

        boolean hasNegativeButton() {
            return this.negativeButtonText != -1;
        }

        boolean hasPositiveButton() {
            return this.positiveButtonText != -1;
        }

        public boolean isCustomView() {
            return this.customView != -1;
        }
    }

    private GeneralDialog(Context context) {
        this(context, 80);
    }

    /**
     * R.style.GeneralDialogStyle is the theme every instance uses; gravity is stored until
     * onCreate can apply it to the window.
     */
    private GeneralDialog(Context context, int gravity) {
        super(context, R.style.GeneralDialogStyle);
        this.mGravity = gravity;
    }

    private FrameLayout addContentView(View view) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        // -1 is MATCH_PARENT, so the wrapper fills the dialog window.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(view, getContentLayoutParams());
        return frameLayout;
    }

    private static GeneralDialog createDialog(CommonDialogParam commonDialogParam) {
        View view;
        // Gravity goes into the constructor because the window gravity is only set later, in
        // onCreate.
        GeneralDialog generalDialog = new GeneralDialog(commonDialogParam.activity, commonDialogParam.gravity);
        LayoutInflater inflater = LayoutInflater.from(commonDialogParam.activity);
        if (commonDialogParam.hasAnimation()) {
            generalDialog.setAnimation(commonDialogParam.animation);
        }
        // With a custom layout, the button, title and content settings are not applied at all, and
        // the layout must wire its own controls.
        if (commonDialogParam.isCustomView()) {
            view = inflater.inflate(commonDialogParam.customView, null);
        } else {
            view = inflater.inflate(R.layout.common_dialog, null);
            if (commonDialogParam.hasPositiveButton()) {
                TextView positiveButton = (TextView) view.findViewById(R.id.btn_ok);
                // The lambda receives the shared params, so the positive listener is read at click
                // time.
                positiveButton.setOnClickListener(clickedView -> onPositiveButtonClick(commonDialogParam, generalDialog, clickedView));
                if (commonDialogParam.positiveButtonTextColor != -1) {
                    positiveButton.setTextColor(commonDialogParam.activity.getResources().getColor(commonDialogParam.positiveButtonTextColor));
                }
                positiveButton.setText(commonDialogParam.positiveButtonText);
                positiveButton.setVisibility(View.VISIBLE);
            }
            if (commonDialogParam.hasNegativeButton()) {
                TextView negativeButton = (TextView) view.findViewById(R.id.btn_cancel);
                negativeButton.setOnClickListener(clickedView -> onNegativeButtonClick(commonDialogParam, generalDialog, clickedView));
                if (commonDialogParam.negativeButtonTextColor != -1) {
                    negativeButton.setTextColor(commonDialogParam.activity.getResources().getColor(commonDialogParam.negativeButtonTextColor));
                }
                negativeButton.setText(commonDialogParam.negativeButtonText);
                negativeButton.setVisibility(View.VISIBLE);
            }
            TextView titleView = (TextView) view.findViewById(R.id.txt_title);
            // Without a title resource the title view is hidden with GONE, so it takes up no
            // space.
            if (commonDialogParam.title != -1) {
                titleView.setText(commonDialogParam.title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView contentView = (TextView) view.findViewById(R.id.txt_content);
            // Both content sources may be set: the string is applied second and wins. For example,
            // contentRes set and content "Hi" shows "Hi"; content null or "" keeps the contentRes
            // text.
            if (commonDialogParam.contentRes != 0) {
                contentView.setText(commonDialogParam.contentRes);
            }
            if (!TextUtils.isEmpty(commonDialogParam.content)) {
                contentView.setText(commonDialogParam.content);
            }
        }
        // This goes through the overridden setContentView, which wraps and measures the view.
        generalDialog.setContentView(view);
        // disAmount defaults to 0f, so unless setDisAmount is called the window is not dimmed even
        // with the dim flag set in onCreate.
        generalDialog.setDisAmount(commonDialogParam.disAmount);
        generalDialog.setOnShowListener(commonDialogParam.onShowListener);
        generalDialog.setOnDismissListener(commonDialogParam.onDismissListener);
        return generalDialog;
    }

    private FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(-1, -1);
    }

    /**
     * The caller's listener runs before dismiss, so it still sees the dialog showing; the dismiss
     * then releases the watcher and bus registration.
     */
    static void onPositiveButtonClick(CommonDialogParam commonDialogParam, GeneralDialog generalDialog, View view) {
        if (commonDialogParam.positiveButtonListener != null) {
            commonDialogParam.positiveButtonListener.onClick(view);
        }
        generalDialog.dismiss();
    }

    static void onNegativeButtonClick(CommonDialogParam commonDialogParam, GeneralDialog generalDialog, View view) {
        if (commonDialogParam.negativeButtonListener != null) {
            commonDialogParam.negativeButtonListener.onClick(view);
        }
        generalDialog.dismiss();
    }

    /**
     * getWindow is usable here, before show, because Dialog creates its window in its constructor.
     */
    private void setAnimation(int animation) {
        getWindow().setWindowAnimations(animation);
    }

    private void setDisAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
    }

    /**
     * Only one callback is kept; a second call replaces the first, and null turns forwarding off.
     */
    public void addNaviCallbackListener(GeneralDialogCallBack generalDialogCallBack) {
        this.dialogCallBack = generalDialogCallBack;
    }

    @Override
    public void dismiss() {
        // After super.dismiss, both registrations are released; clearing the field lets show
        // register again for a later showing.
        super.dismiss();
        if (this.homeWatcherReceiver != null) {
            this.homeWatcherReceiver.unRegister(getContext());
            this.homeWatcherReceiver = null;
        }
        // The isRegistered check means a repeated dismiss does not try to unregister twice.
        if (CommercialAsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            CommercialAsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    /**
     * Returns the view as given, not the FrameLayout wrapper the window holds.
     */
    public View getContentView() {
        return this.mView;
    }

    /**
     * Width and height come from the measure pass in setContentView and are not updated by later
     * layout.
     */
    public int getHeight() {
        return this.mHeight;
    }

    public int getWidth() {
        return this.mWidth;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(this.mGravity);
        // Flag 2 is FLAG_DIM_BEHIND; its strength is the dim amount set in createDialog.
        getWindow().addFlags(2);
        // Dialog calls onCreate only once per instance. After dismiss, show() registers the
        // watcher and the bus again.
        this.homeWatcherReceiver = new IHomeKeyWatcher.HomeKeyWatcher(this);
        this.homeWatcherReceiver.register(getContext());
        // EventBus throws if a subscriber is registered twice, hence the check.
        if (!CommercialAsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            CommercialAsyncTaskExecutorHelper.getEventBus().register(this);
        }
    }

    @Override
    public void onHomeKeyPressed() {
        if (this.dialogCallBack != null) {
            this.dialogCallBack.onHomeKeyPressed();
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread even when the message is posted from a
     * background thread, so the callback can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommercialCloseAllOverLauncherWindowMessage commercialCloseAllOverLauncherWindowMessage) {
        if (this.dialogCallBack != null) {
            // The close-all message reuses the Home-key callback, so callers handle both in one
            // place.
            this.dialogCallBack.onHomeKeyPressed();
        }
    }

    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the layout root's own layout params are dropped and the
        // wrapper's match-parent params apply.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        this.mView = view;
        FrameLayout contentLayout = addContentView(view);
        // Measured before the view is attached, so the stored size reflects this single pass only.
        view.measure(-1, -1);
        this.mWidth = view.getMeasuredWidth();
        this.mHeight = view.getMeasuredHeight();
        // The window gets the wrapper, not the view itself.
        super.setContentView(contentLayout);
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, which registers and sets homeWatcherReceiver, so
        // this block only runs on shows that follow a dismiss.
        super.show();
        if (this.homeWatcherReceiver == null) {
            this.homeWatcherReceiver = new IHomeKeyWatcher.HomeKeyWatcher(this);
            this.homeWatcherReceiver.register(getContext());
            if (!CommercialAsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
                CommercialAsyncTaskExecutorHelper.getEventBus().register(this);
            }
        }
    }
}
