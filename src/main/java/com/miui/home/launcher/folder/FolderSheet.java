/*
 * Shows a bottom sheet over the launcher where the user picks a folder's layout: the default one
 * or one of four big layouts, plus an app-predict toggle for big layouts. The static show()
 * inflates the layout off the main thread, then init() binds the views, loads previews for every
 * layout, applies theme colors and places the sheet, and handleOpen() hides the workspace and
 * blurs the launcher behind it. Clicks only change the pending choice in mFolderType and which
 * preview is visible; nothing is applied to the FolderInfo until OK. Every way of closing (cancel,
 * OK, dragging the handle down, a launcher state change) shows the workspace again, removes the
 * blur, removes the sheet from the drag layer and reports the result to analytics.
 */
package com.miui.home.launcher.folder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.content.ContextCompat;

import com.miui.home.R;
import com.miui.home.launcher.AbstractFloatingView;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragLayer;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.LauncherStateManager;
import com.miui.home.launcher.common.BlurUtils;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.view.BorderLayoutModeChangable;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.settings.FixedAspectRatioLottieAnimView;

import java.lang.reflect.Field;

import miuix.os.Build;
import miuix.slidingwidget.widget.SlidingButton;
import miuix.slidingwidget.widget.SlidingButtonHelper;
import miuix.visual.check.VisualCheckBox;
import miuix.visual.check.VisualCheckedTextView;

/**
 * Listens to its own buttons and check boxes, to touches on the drag handle, and to check changes
 * on the app-predict switch.
 */
public class FolderSheet extends AbstractFloatingView implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so it is shared by every instance. It is true from handleOpen() until the sheet
     * closes, and onTouch() checks it before acting on a cancelled drag.
     */
    public static boolean isFolderSheetViewShow = false;
    private final String TAG = "FolderSheet";
    /**
     * Passed to every loadItemIcons call in this class, so all preview loads for the sheet go
     * through one executor.
     */
    private AsyncTaskExecutorHelper.SerialExecutor mSerialExecutor = new AsyncTaskExecutorHelper.SerialExecutor("Folder Sheet");
    /**
     * The stored app-predict preference value, read once in initListener().
     * trackQuitFolderPicker() compares the current value against it to report whether the setting
     * changed.
     */
    private int mBeforeAppPredictButtonStatus;
    /**
     * The pending layout choice. It starts as the folder's itemType and is replaced by each layout
     * click (2, 21, 22, 23 or 24). It is applied through convertIconSize only when OK is pressed.
     */
    private int mFolderType;
    /**
     * The sheet's translationY taken at ACTION_DOWN. It is restored when a drag ends without
     * dismissing the sheet.
     */
    private float mTranslationY;
    private BorderLayoutModeChangable mBigFolderBorderLayout1x2_3;
    private BorderLayoutModeChangable mBigFolderBorderLayout2x1_3;
    private BorderLayoutModeChangable mBigFolderBorderLayout2x2_4;
    private BorderLayoutModeChangable mBigFolderBorderLayout3x3_9;
    private BorderLayoutModeChangable mDefaultFolderBorderLayout;
    private FixedAspectRatioLottieAnimView mBigFolderSelectBorder1x2_3;
    private FixedAspectRatioLottieAnimView mBigFolderSelectBorder2x1_3;
    private FixedAspectRatioLottieAnimView mBigFolderSelectBorder2x2_4;
    private FixedAspectRatioLottieAnimView mBigFolderSelectBorder2x2_9;
    private FixedAspectRatioLottieAnimView mDefaultFolderSelectBorder;
    private FolderInfo mFolderInfo;
    private ImageView mFolderPickerCancel;
    private ImageView mFolderPickerDragLine;
    private ImageView mFolderPickerOk;
    private ImageView mFolderPickerSelectBigFolderBg;
    private ImageView mFolderPickerSelectBigFolderBg1x2_3;
    private ImageView mFolderPickerSelectBigFolderBg2x1_3;
    private ImageView mFolderPickerSelectDefaultFolderBg;
    private ImageView mFolderPickerSelectWallpaperBg;
    private BaseFolderIconPreviewContainer2X2 mFolderPickerSelectBigFolderImg1x2_3;
    private BaseFolderIconPreviewContainer2X2 mFolderPickerSelectBigFolderImg2x1_3;
    private BaseFolderIconPreviewContainer2X2 mFolderPickerSelectBigFolderImg2x2_4;
    private BaseFolderIconPreviewContainer2X2 mFolderPickerSelectBigFolderImg2x2_9;
    private FolderIconPreviewContainer1X1 mFolderPickerSelectDefaultFolderImg;
    private RelativeLayout mFolderPickerAppPredictExposed;
    private ScrollView mFolderPickerBody;
    private SlidingButton mAppPredictSlidingButton;
    private TextView mFolderPickerAppPredictSummary;
    private TextView mFolderPickerAppPredictTitle;
    private TextView mFolderPickerTitle;
    private VisualCheckBox mBigFolderCheckBox1x2_3;
    private VisualCheckBox mBigFolderCheckBox2x1_3;
    private VisualCheckBox mBigFolderCheckBox2x2_4;
    private VisualCheckBox mBigFolderCheckBox2x2_9;
    private VisualCheckBox mDefaultFolderCheckBox;
    private VisualCheckedTextView mBigFolderName1x2_3;
    private VisualCheckedTextView mBigFolderName2x1_3;
    private VisualCheckedTextView mBigFolderName2x2_4;
    private VisualCheckedTextView mBigFolderName2x2_9;
    private VisualCheckedTextView mDefaultFolderName;
    /**
     * Drag state for the handle: downY is the raw Y at press, eventY is the press offset inside
     * the handle, and moveY is the last raw Y seen during ACTION_MOVE.
     */
    private float downY;
    private float eventY;
    private float moveY;

    /**
     * Tears the sheet down without animation whenever the launcher starts moving to any state
     * other than NORMAL. It repeats handleClose's cleanup and also makes the system bar colors
     * transparent again. It is registered in onAttachedToWindow and removed in
     * onDetachedFromWindow, so it acts only while the sheet is attached.
     */
    LauncherStateManager.StateListener listener = new LauncherStateManager.StateListener() {
        @Override
        public void onStateTransitionStart(LauncherState state) {
            // A transition back into NORMAL is ignored, so the sheet stays open.
            if (state != LauncherState.NORMAL) {
                mIsOpen = false;
                isFolderSheetViewShow = false;
                restoreLauncherBlurWithAnim();
                handleLauncherIconVisible(true);
                Launcher.getLauncher(FolderSheet.this.getContext()).notifyBackGestureStatus();
                // The sheet is removed straight away instead of playing the exit animation that
                // handleClose sets up.
                Launcher.getLauncher(FolderSheet.this.getContext()).getDragLayer().removeView(FolderSheet.this);
                setNavigationBarOrStatusBarTransparent(getContext());
                trackQuitFolderPicker();
            }
        }

        @Override
        public void onStateTransitionComplete(LauncherState state) {
        }
    };

    public FolderSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decides how a drag on the handle ends, using the raw Y where the finger stopped. With a 2400
     * px device height the threshold is 1200: a release at 1300 closes the sheet, while a release
     * at 1000 moves the sheet back to the translation saved at ACTION_DOWN and reruns
     * handleOpen().
     */
    private void closeOrOpenPickerByTouch(float moveY, int screenHalfHeight) {
        if (moveY > screenHalfHeight) {
            handleClose(true);
        } else {
            setTranslationY(mTranslationY);
            handleOpen();
        }
    }

    /**
     * Starts from the default color, then tries to read colorResourceId through the theme's
     * Resources. On any exception it logs the error and keeps the default, so the caller always
     * gets a color.
     */
    private int getColorFromTheme(Context context, @ColorRes int colorResourceId, @ColorRes int colorDefaultResourceId) {
        int color = getContext().getColor(colorDefaultResourceId);
        try {
            Resources resource = context.getTheme().getResources();
            color = resource.getColor(colorResourceId);
        } catch (Exception e) {
            Log.e(TAG, "Color find error");
        }
        return color;
    }

    /**
     * Picks the dark or the light color each time it is called, based on
     * DeviceConfig.isDarkMode(). Callers must call it again after a theme switch, and
     * onDarkModeChange() does so through setFolderPickerDarkModeColor().
     */
    private int getColorWithTheme(Context context, @ColorRes int id, @ColorRes int DARK_MODE_ID) {
        return DeviceConfig.isDarkMode() ? ContextCompat.getColor(context, DARK_MODE_ID) : ContextCompat.getColor(context, id);
    }

    private Drawable getDrawableWithTheme(Context context, @DrawableRes int folderPickerDragLineDrawableId, @DrawableRes int folderPickerDragLineDarkDrawableId) {
        return DeviceConfig.isDarkMode() ? ContextCompat.getDrawable(context, folderPickerDragLineDarkDrawableId) : ContextCompat.getDrawable(context, folderPickerDragLineDrawableId);
    }

    private Drawable getFolderPickerDragLineDrawable(Context context) {
        return getDrawableWithTheme(context, R.drawable.ic_folder_picker_drag_line_light, R.drawable.ic_folder_picker_drag_line_dark);
    }

    /**
     * Uses the dark 1x1 folder drawable only when dark mode is on and Utilities.isMiuiLauncher()
     * is true. Every other case gets the light drawable.
     */
    private Drawable getFolderPickerSelectDefaultFolderBg() {
        Resources res = getResources();
        Drawable bg = (DeviceConfig.isDarkMode() && Utilities.isMiuiLauncher()) ? res.getDrawable(R.drawable.icon_folder1x1_dark) : res.getDrawable(R.drawable.icon_folder1x1);
        // Forces full opacity (255 of 255) on the drawable that is returned.
        bg.setAlpha(255);
        return bg;
    }

    private int getFolderPickerSummaryText(Context context) {
        return getColorWithTheme(context, com.mi.globallauncher.R.color.ui_mode_60_black, R.color.alpha60white);
    }

    private int getFolderPickerTitleColor(Context context) {
        return getColorWithTheme(context, com.mi.globallauncher.R.color.ui_mode_text, com.mi.globallauncher.R.color.alpha90white);
    }

    private Drawable getFolderSheetBigFolderBg1x2_3(Context context) {
        return getDrawableWithTheme(context, 2131234814, 2131234815);
    }

    private Drawable getFolderSheetBigFolderBg2x1_3(Context context) {
        return getDrawableWithTheme(context, 2131234812, 2131234813);
    }

    private Drawable getFolderSheetBigFolderBg2x2_9(Context context) {
        return getDrawableWithTheme(context, R.drawable.ic_big_folder_2x2_9_select_border_bg, R.drawable.ic_big_folder_2x2_9_select_border_bg_dark);
    }

    /**
     * The value 4096 is a single bit (2 to the 12th), which isOfType() tests against a type mask.
     */
    public static int getFolderSheetType() {
        return 4096;
    }

    /**
     * Gives the size label reported on exit. Both branches end up testing the pending type, since
     * the first branch runs only when itemType equals mFolderType. Only type 21 gives "2*2"; types
     * 2, 22, 23 and 24 all give "1*1".
     */
    private String getFolderSizeByType() {
        if (mFolderInfo.itemType == mFolderType) {
            return mFolderInfo.itemType == 21 ? "2*2" : "1*1";
        } else {
            return mFolderType == 21 ? "2*2" : "1*1";
        }
    }

    /**
     * Uses INVISIBLE rather than GONE when hiding, so the workspace, hotseat and search bar keep
     * their layout behind the sheet.
     */
    private void handleLauncherIconVisible(boolean visibility) {
        Launcher launcher = Application.getLauncher();
        launcher.getWorkspace().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        launcher.getHotSeats().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        launcher.getSearchBarContainer().setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Marks the sheet open, tells the launcher so it can update its back-gesture state, hides the
     * launcher icons and blurs the launcher in. handleClose and the state listener undo each of
     * these steps.
     */
    private void handleOpen() {
        mIsOpen = true;
        isFolderSheetViewShow = true;
        Launcher.getLauncher(getContext()).notifyBackGestureStatus();
        handleLauncherIconVisible(false);
        setLauncherBlurWithAnim();
    }

    /**
     * Reaches the SlidingButton's private mHelper field by reflection and reinitialises its
     * resources and drawables from the day/night style. This makes the switch pick up the new
     * theme's colors. If the field is missing or cannot be read, only the stack trace is printed
     * and the switch keeps its old look.
     */
    private void handleSlidingButtonColorDarkModeSyncInternal() {
        try {
            Field f = SlidingButton.class.getDeclaredField("mHelper");
            f.setAccessible(true);
            SlidingButtonHelper value = (SlidingButtonHelper) f.get(mAppPredictSlidingButton);
            // Reads the SlidingButton styleable attributes from the day/night style through the
            // current theme, so the values resolve for the active mode.
            TypedArray styledAttr = getContext().getTheme().obtainStyledAttributes(miui.home.lib.dialog.R.style.Widget_SlidingButtonMiuix3_DayNight, miuix.slidingwidget.R.styleable.SlidingButton);
            value.initResource(getContext(), styledAttr);
            value.initDrawable();
            mAppPredictSlidingButton.requestLayout();
            mAppPredictSlidingButton.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes fresh checked and unchecked colors into the text view's private mCheckedColor and
     * mUncheckedColor fields by reflection. It then sets the current text color directly, because
     * changing those fields alone does not repaint the text. Any reflection failure or null view
     * is caught and only printed.
     */
    private void handleVisualCheckedTextViewColorDarkModeSyncInternal(boolean isDefaultFolderChecked, VisualCheckedTextView visualCheckedTextView) {
        try {
            int checkedColor = getColorFromTheme(getContext(), 2131101020, 2131099889);
            int uncheckedColor = getColorFromTheme(getContext(), 2131101165, 2131099890);

            Field mCheckedColorfield = VisualCheckedTextView.class.getDeclaredField("mCheckedColor");
            mCheckedColorfield.setAccessible(true);
            mCheckedColorfield.set(visualCheckedTextView, checkedColor);

            Field mUncheckedColorfield = VisualCheckedTextView.class.getDeclaredField("mUncheckedColor");
            mUncheckedColorfield.setAccessible(true);
            mUncheckedColorfield.set(visualCheckedTextView, uncheckedColor);

            // Uses the checked color when the check box that goes with this label is checked, and
            // the unchecked color otherwise.
            visualCheckedTextView.setTextColor(isDefaultFolderChecked ? checkedColor : uncheckedColor);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of these steps matters. mFolderInfo must be set before initListener(), which reads
     * isAppPredictOpen() from it. initListener() binds every view that later steps use.
     * initPreviewIcon() reads the switch state that initListener() has just set.
     */
    private void init(FolderInfo info) {
        mFolderInfo = info;
        mFolderType = mFolderInfo.itemType;
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.folder_picker_enter));
        // Binds the views and sets the switch and the check boxes from the folder's current state.
        initListener(info);
        initPreviewIcon();
        if (Build.IS_HYPERART_LAUNCHER) {
            mFolderPickerAppPredictExposed.setVisibility(View.GONE);
        }
        setFolderPickerDarkModeColor();
        // For a folder that is not a big folder, this disables and unchecks the app-predict
        // switch. It overrides the checked state that initListener() took from the folder.
        isDefaultFolder(!mFolderInfo.isBigFolder());
        setFolderPickerLocation();
    }

    /**
     * Adds one empty preview slot per item, capped at 12, so a folder with 20 items gets 12 slots
     * and one with 5 gets 5. It then shows wallpaper-matched placeholders until loadItemIcons
     * fills the slots. The switch state decides whether the loaded icons follow the app-predict
     * list.
     */
    private void initFolderPreviewIcon1x2_3() {
        int itemCount = Math.min(12, mFolderInfo.count());
        FolderPreviewIconView preview = null;
        for (int i = 0; i < itemCount; i++) {
            if (preview == null) {
                preview = new FolderPreviewIconView(getContext());
            }
            if (preview != null) {
                mFolderPickerSelectBigFolderImg1x2_3.addPreView(preview);
                preview = null;
            }
        }
        mFolderPickerSelectBigFolderImg1x2_3.setFolderIconPlaceholderDrawableMatchingWallpaperColor();
        mFolderPickerSelectBigFolderImg1x2_3.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), mAppPredictSlidingButton.isChecked(), mSerialExecutor, false);
    }

    private void initFolderPreviewIcon2x1_3() {
        // Same steps as the 1x2_3 preview, but capped at 7 slots.
        int itemCount = Math.min(7, mFolderInfo.count());
        FolderPreviewIconView preview = null;
        for (int i = 0; i < itemCount; i++) {
            if (preview == null) {
                preview = new FolderPreviewIconView(getContext());
            }
            if (preview != null) {
                mFolderPickerSelectBigFolderImg2x1_3.addPreView(preview);
                preview = null;
            }
        }
        mFolderPickerSelectBigFolderImg2x1_3.setFolderIconPlaceholderDrawableMatchingWallpaperColor();
        mFolderPickerSelectBigFolderImg2x1_3.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), mAppPredictSlidingButton.isChecked(), mSerialExecutor, false);
    }

    private void initFolderPreviewIcon2x2_4() {
        int itemCount = Math.min(7, mFolderInfo.count());
        FolderPreviewIconView preview = null;
        for (int i = 0; i < itemCount; i++) {
            if (preview == null) {
                preview = new FolderPreviewIconView(getContext());
            }
            if (preview != null) {
                mFolderPickerSelectBigFolderImg2x2_4.addPreView(preview);
                preview = null;
            }
        }
        mFolderPickerSelectBigFolderImg2x2_4.setFolderIconPlaceholderDrawableMatchingWallpaperColor();
        mFolderPickerSelectBigFolderImg2x2_4.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), mAppPredictSlidingButton.isChecked(), mSerialExecutor, false);
    }

    private void initFolderPreviewIcon2x2_9() {
        // Capped at 12 slots, like the 1x2_3 preview, with the same placeholder and loading steps.
        int itemCount = Math.min(12, mFolderInfo.count());
        FolderPreviewIconView preview = null;
        for (int i = 0; i < itemCount; i++) {
            if (preview == null) {
                preview = new FolderPreviewIconView(getContext());
            }
            if (preview != null) {
                mFolderPickerSelectBigFolderImg2x2_9.addPreView(preview);
                preview = null;
            }
        }
        mFolderPickerSelectBigFolderImg2x2_9.setFolderIconPlaceholderDrawableMatchingWallpaperColor();
        mFolderPickerSelectBigFolderImg2x2_9.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), mAppPredictSlidingButton.isChecked(), mSerialExecutor, false);
    }

    /**
     * Builds the previews for all five layouts up front, so a later click only has to switch
     * visibility. It then shows the one preview that matches the folder's current itemType: 21
     * shows 2x2_4, 22 shows 2x2_9, 23 shows 2x1_3, 24 shows 1x2_3, and any other value shows the
     * default preview.
     */
    private void initPreviewIcon() {
        mFolderPickerSelectDefaultFolderImg.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), mSerialExecutor);
        initFolderPreviewIcon2x1_3();
        initFolderPreviewIcon1x2_3();
        initFolderPreviewIcon2x2_4();
        initFolderPreviewIcon2x2_9();
        setFolderPickerSelectFolderBg();
        // In each branch the visible call comes last, because the 2x2_4 and 2x2_9 previews share
        // one background view that either hide call would otherwise leave hidden.
        if (mFolderInfo.itemType == 21) {
            setDefaultFolderGone();
            setBigFolderGone2x2_9();
            setBigFolderGone1x2_3();
            setBigFolderGone2x1_3();
            setBigFolderVisible2x2_4();
        } else if (mFolderInfo.itemType == 22) {
            setDefaultFolderGone();
            setBigFolderGone2x2_4();
            setBigFolderGone1x2_3();
            setBigFolderGone2x1_3();
            setBigFolderVisible2x2_9();
        } else if (mFolderInfo.itemType == 23) {
            setDefaultFolderGone();
            setBigFolderGone2x2_4();
            setBigFolderGone1x2_3();
            setBigFolderGone2x2_9();
            setBigFolderVisible2x1_3();
        } else if (mFolderInfo.itemType == 24) {
            setDefaultFolderGone();
            setBigFolderGone2x2_4();
            setBigFolderGone2x1_3();
            setBigFolderGone2x2_9();
            setBigFolderVisible1x2_3();
        } else {
            setDefaultFolderVisible();
            setBigFolderGone2x2_4();
            setBigFolderGone1x2_3();
            setBigFolderGone2x1_3();
            setBigFolderGone2x2_9();
        }
    }

    /**
     * Turns the switch off on HYPERART launcher builds. On other builds it restores the folder's
     * own app-predict state.
     */
    private void internationalNotSupportAppPredict() {
        if (Build.IS_HYPERART_LAUNCHER) {
            mAppPredictSlidingButton.setChecked(false);
        } else {
            mAppPredictSlidingButton.setChecked(mFolderInfo.isAppPredictOpen(true));
        }
    }

    /**
     * Only acts for the default layout. Passing false leaves the switch as it is.
     */
    private void isDefaultFolder(boolean isDefaultFolder) {
        if (isDefaultFolder) {
            mFolderPickerAppPredictExposed.setClickable(false);
            mAppPredictSlidingButton.setEnabled(false);
            mAppPredictSlidingButton.setChecked(false);
        }
    }

    private void restoreLauncherBlurWithAnim() {
        BlurUtils.fastBlurWhenExitFolderPicker(Application.getLauncher(), 0f, true, 280);
    }

    private void setBigFolderGone1x2_3() {
        mFolderPickerSelectBigFolderBg1x2_3.setVisibility(View.GONE);
        mFolderPickerSelectBigFolderImg1x2_3.setVisibility(View.GONE);
    }

    private void setBigFolderGone2x1_3() {
        mFolderPickerSelectBigFolderBg2x1_3.setVisibility(View.GONE);
        mFolderPickerSelectBigFolderImg2x1_3.setVisibility(View.GONE);
    }

    /**
     * mFolderPickerSelectBigFolderBg is also the background for the 2x2_9 preview, so hiding this
     * preview hides 2x2_9's background too.
     */
    private void setBigFolderGone2x2_4() {
        mFolderPickerSelectBigFolderBg.setVisibility(View.GONE);
        mFolderPickerSelectBigFolderImg2x2_4.setVisibility(View.GONE);
    }

    private void setBigFolderGone2x2_9() {
        mFolderPickerSelectBigFolderBg.setVisibility(View.GONE);
        mFolderPickerSelectBigFolderImg2x2_9.setVisibility(View.GONE);
    }

    private void setBigFolderVisible1x2_3() {
        mFolderPickerSelectBigFolderBg1x2_3.setVisibility(View.VISIBLE);
        mFolderPickerSelectBigFolderImg1x2_3.setVisibility(View.VISIBLE);
    }

    private void setBigFolderVisible2x1_3() {
        mFolderPickerSelectBigFolderBg2x1_3.setVisibility(View.VISIBLE);
        mFolderPickerSelectBigFolderImg2x1_3.setVisibility(View.VISIBLE);
    }

    private void setBigFolderVisible2x2_4() {
        mFolderPickerSelectBigFolderBg.setVisibility(View.VISIBLE);
        mFolderPickerSelectBigFolderImg2x2_4.setVisibility(View.VISIBLE);
    }

    private void setBigFolderVisible2x2_9() {
        mFolderPickerSelectBigFolderBg.setVisibility(View.VISIBLE);
        mFolderPickerSelectBigFolderImg2x2_9.setVisibility(View.VISIBLE);
    }

    /**
     * Checks exactly the one box whose type code matches and unchecks the other four. A code
     * outside 2 and 21–24 leaves every box unchecked.
     */
    private void setCheckedBox(int folderType) {
        mDefaultFolderCheckBox.setChecked(folderType == 2);
        mBigFolderCheckBox2x2_4.setChecked(folderType == 21);
        mBigFolderCheckBox2x2_9.setChecked(folderType == 22);
        mBigFolderCheckBox2x1_3.setChecked(folderType == 23);
        mBigFolderCheckBox1x2_3.setChecked(folderType == 24);
    }

    private void setDefaultFolderGone() {
        mFolderPickerSelectDefaultFolderBg.setVisibility(View.GONE);
        mFolderPickerSelectDefaultFolderImg.setVisibility(View.GONE);
    }

    /**
     * Sets the background again each time this preview is shown, so it matches the current dark
     * mode and launcher check in getFolderPickerSelectDefaultFolderBg().
     */
    private void setDefaultFolderVisible() {
        mFolderPickerSelectDefaultFolderBg.setBackground(getFolderPickerSelectDefaultFolderBg());
        mFolderPickerSelectDefaultFolderBg.setVisibility(View.VISIBLE);
        mFolderPickerSelectDefaultFolderImg.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the current light or dark drawables and colors to the handle, the wallpaper
     * backdrop, every selection border, the sheet background, the icons and the text.
     */
    private void setFolderPickerDarkModeColor() {
        mFolderPickerDragLine.setImageDrawable(getFolderPickerDragLineDrawable(getContext()));
        mFolderPickerSelectWallpaperBg.setBackground(getFolderSheetWallpaperBg(getContext()));
        mDefaultFolderSelectBorder.setImageDrawable(getFolderSheetDefaultFolderBg(getContext()));
        mBigFolderSelectBorder1x2_3.setImageDrawable(getFolderSheetBigFolderBg1x2_3(getContext()));
        mBigFolderSelectBorder2x1_3.setImageDrawable(getFolderSheetBigFolderBg2x1_3(getContext()));
        mBigFolderSelectBorder2x2_4.setImageDrawable(getFolderSheetBigFolderBg(getContext()));
        mBigFolderSelectBorder2x2_9.setImageDrawable(getFolderSheetBigFolderBg2x2_9(getContext()));
        setBackground(getFolderSheetBackgroundDrawable(getContext()));
        // Outside fold large-screen mode, this tints the navigation bar if the device has one and
        // the status bar if not. In large-screen mode no bar is tinted here, because
        // setFolderPickerLocation() makes it transparent instead.
        if (!Application.getInstance().isInFoldLargeScreenMode() && DeviceConfig.isHasNavigationBar()) {
            Launcher.getLauncher(getContext()).getWindow().setNavigationBarColor(getNavigationBarColor(getContext()));
        } else if (!Application.getInstance().isInFoldLargeScreenMode() && !DeviceConfig.isHasNavigationBar()) {
            Launcher.getLauncher(getContext()).getWindow().setStatusBarColor(getNavigationBarColor(getContext()));
        }
        mFolderPickerOk.setColorFilter(getFolderPickerTitleColor(getContext()));
        mFolderPickerCancel.setColorFilter(getFolderPickerTitleColor(getContext()));
        mFolderPickerTitle.setTextColor(getFolderPickerTitleColor(getContext()));
        mFolderPickerAppPredictTitle.setTextColor(getFolderPickerTitleColor(getContext()));
        mFolderPickerAppPredictSummary.setTextColor(getFolderPickerSummaryText(getContext()));
    }

    private void setFolderPickerSelectFolderBg() {
        mFolderPickerSelectDefaultFolderBg.setBackground(getFolderPickerSelectDefaultFolderBg());
        mFolderPickerSelectBigFolderBg1x2_3.setBackground(new FolderIcon1x2NormalBackgroundDrawable(getContext(), false));
        mFolderPickerSelectBigFolderBg2x1_3.setBackground(new FolderIcon2x1NormalBackgroundDrawable(getContext(), false));
        mFolderPickerSelectBigFolderBg.setBackground(new FolderIcon4x4NormalBackgroundDrawable(getContext(), false));
    }

    private void setLauncherBlurWithAnim() {
        BlurUtils.fastBlurWhenEnterFolderPicker(Application.getLauncher(), 1.f, true, 280);
    }

    /**
     * Tints the navigation bar when the device has one, and the status bar otherwise, with the
     * sheet color.
     */
    private void setNavigationBarOrStatusBarColor(Context context) {
        if (DeviceConfig.isHasNavigationBar()) {
            Launcher.getLauncher(context).getWindow().setNavigationBarColor(getNavigationBarColor(context));
        } else {
            Launcher.getLauncher(context).getWindow().setStatusBarColor(getNavigationBarColor(context));
        }
    }

    /**
     * Works like setNavigationBarOrStatusBarColor, but uses a fixed color resource in place of the
     * sheet color.
     */
    private void setNavigationBarOrStatusBarTransparent(Context context) {
        if (DeviceConfig.isHasNavigationBar()) {
            Launcher.getLauncher(context).getWindow().setNavigationBarColor(getResources().getColor(2131101152));
        } else {
            Launcher.getLauncher(context).getWindow().setStatusBarColor(getResources().getColor(2131101152));
        }
    }

    /**
     * Entry point. It inflates the sheet layout asynchronously against the drag layer, then binds
     * and opens it in the inflate callback. init() runs before addView, so the sheet is filled in
     * and placed before it is attached.
     */
    public static void show(Launcher launcher, FolderInfo info) {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(launcher);
        DragLayer dragLayer = launcher.getDragLayer();
        asyncLayoutInflater.inflate(R.layout.folder_sheet, dragLayer, (view, resid, parent) -> {
            // If the layout root is not a FolderSheet, the callback returns and nothing is shown.
            if (!(view instanceof FolderSheet)) {
                return;
            }
            FolderSheet folderSheet = (FolderSheet) view;
            folderSheet.init(info);
            launcher.getDragLayer().addView(folderSheet);
            folderSheet.handleOpen();
        });
    }

    /**
     * Reports the folder's grid size from before the change, the size label of the pending choice,
     * and whether the stored app-predict preference differs from the value read when the sheet
     * opened. On HYPERART builds the changed flag is always "false".
     */
    private void trackQuitFolderPicker() {
        String strBefore = mFolderInfo.getFolderGridSize();
        String strAfter = getFolderSizeByType();
        // The ternary binds as: HYPERART ? "false" : (stored value != value at open ? "true" :
        // "false").
        String strAppPredictChanged = Build.IS_HYPERART_LAUNCHER ? "false" : PreferenceUtils.getInt(Application.getLauncher(),
                mFolderInfo.getAppPredictPreferenceKey(), FolderInfo.AppPredictStatus.APP_PREDICT_UNINITIALIZED.getValue())
                != mBeforeAppPredictButtonStatus ? "true" : "false";
        AnalyticalDataCollector.trackQuitFolderPicker(strBefore, strAfter, strAppPredictChanged);
    }

    /**
     * Resizes the default, 2x2_4 and 2x2_9 selection borders to the same square size. It is called
     * after a screen size change.
     */
    private void updateSelectBorderLayoutParams() {
        int stad = getResources().getDimensionPixelSize(2131165608);
        updateSelectBorderLayoutParams(mDefaultFolderSelectBorder, stad);
        updateSelectBorderLayoutParams(mBigFolderSelectBorder2x2_4, stad);
        updateSelectBorderLayoutParams(mBigFolderSelectBorder2x2_9, stad);
    }

    /**
     * Gives the view the same width and height, then sets the params back so the change triggers a
     * new layout.
     */
    private void updateSelectBorderLayoutParams(FixedAspectRatioLottieAnimView view, int stad) {
        ViewGroup.LayoutParams checkBorderLP = view.getLayoutParams();
        checkBorderLP.width = stad;
        checkBorderLP.height = stad;
        view.setLayoutParams(checkBorderLP);
    }

    /**
     * Chooses among four backgrounds: fold large-screen or normal, each in light or dark.
     */
    public Drawable getFolderSheetBackgroundDrawable(Context context) {
        int lightFolderPickerBgId = Application.getInstance().isInFoldLargeScreenMode() ? R.drawable.fold_device_folder_picker_radius_bg_light : R.drawable.folder_picker_radius_bg_light;
        int darkFolderPickerBgId = Application.getInstance().isInFoldLargeScreenMode() ? R.drawable.fold_device_folder_picker_radius_bg_dark : R.drawable.folder_picker_radius_bg_dark;
        return getDrawableWithTheme(context, lightFolderPickerBgId, darkFolderPickerBgId);
    }

    public Drawable getFolderSheetBigFolderBg(Context context) {
        return getDrawableWithTheme(context, R.drawable.ic_big_folder_select_border_bg, R.drawable.ic_big_folder_select_border_bg_dark);
    }

    public Drawable getFolderSheetDefaultFolderBg(Context context) {
        return getDrawableWithTheme(context, R.drawable.ic_default_folder_select_border_bg, R.drawable.ic_default_folder_select_border_bg_dark);
    }

    public Drawable getFolderSheetWallpaperBg(Context context) {
        return getDrawableWithTheme(context, R.drawable.ic_folder_picker_wallpaper_light, R.drawable.ic_folder_picker_wallpaper_dark);
    }

    public int getNavigationBarColor(Context context) {
        return getColorWithTheme(context, R.color.folder_picker_color_light, R.color.folder_picker_color_dark);
    }

    /**
     * Clears the open flags, starts the exit animation, removes the sheet from the drag layer,
     * shows the launcher icons again, removes the blur and reports the exit. The animate argument
     * is not read; every close sets the exit animation.
     */
    @Override
    protected void handleClose(boolean animate) {
        mIsOpen = false;
        isFolderSheetViewShow = false;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.folder_picker_exit);
        setAnimation(animation);
        // The system bars are shown again only when the exit animation ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // On Android R and later, the navigation and status bars are shown through the
                // view's WindowInsetsController, which can be null. Older versions clear the decor
                // view's system UI visibility flags instead.
                if (Utilities.isAtLeastR()) {
                    WindowInsetsController windowInsetsController = getWindowInsetsController();
                    if (windowInsetsController != null) {
                        windowInsetsController.show(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
                    }
                } else {
                    Window window = Launcher.getLauncher(getContext()).getWindow();
                    View decorView = window.getDecorView();
                    // A value of 0 clears every system UI visibility flag.
                    int uiOptions = 0;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The launcher is notified right after the open flags are cleared, so its back-gesture
        // state sees the sheet as closed.
        Launcher.getLauncher(getContext()).notifyBackGestureStatus();
        Launcher.getLauncher(getContext()).getDragLayer().removeView(this);
        handleLauncherIconVisible(true);
        restoreLauncherBlurWithAnim();
        trackQuitFolderPicker();
    }

    /**
     * Looks up every view and connects the click, touch and check listeners. Names, check boxes
     * and borders of the same layout all route to the same branch of onClick. The preview
     * containers are looked up before the switch listener is registered, so a check change during
     * setup finds them already bound.
     */
    public void initListener(FolderInfo info) {
        mFolderPickerBody = findViewById(R.id.folder_picker_body);
        mFolderPickerCancel = findViewById(R.id.folder_picker_cancel);
        mFolderPickerCancel.setOnClickListener(this);
        mFolderPickerOk = findViewById(R.id.folder_picker_ok);
        mFolderPickerOk.setOnClickListener(this);
        mFolderPickerTitle = findViewById(R.id.folder_picker_title);
        mFolderPickerTitle.setText(info.getTitle(getContext()));
        mFolderPickerDragLine = findViewById(R.id.folder_picker_drag_line);
        mFolderPickerDragLine.setOnTouchListener(this);
        mFolderPickerSelectWallpaperBg = findViewById(R.id.folder_picker_select_wallpaper_bg);
        mDefaultFolderName = findViewById(R.id.default_folder_name);
        mDefaultFolderName.setOnClickListener(this);
        mBigFolderName2x1_3 = findViewById(R.id.big_folder_name_2x1_3);
        mBigFolderName2x1_3.setOnClickListener(this);
        mBigFolderName1x2_3 = findViewById(R.id.big_folder_name_1x2_3);
        mBigFolderName1x2_3.setOnClickListener(this);
        mBigFolderName2x2_4 = findViewById(R.id.big_folder_name);
        mBigFolderName2x2_4.setOnClickListener(this);
        mBigFolderName2x2_9 = findViewById(R.id.big_folder_name_2x2_9);
        mBigFolderName2x2_9.setOnClickListener(this);
        mDefaultFolderCheckBox = findViewById(R.id.default_folder_check_box);
        mDefaultFolderCheckBox.setOnClickListener(this);
        mBigFolderCheckBox2x1_3 = findViewById(R.id.big_folder_check_box_2x1_3);
        mBigFolderCheckBox2x1_3.setOnClickListener(this);
        mBigFolderCheckBox1x2_3 = findViewById(R.id.big_folder_check_box_1x2_3);
        mBigFolderCheckBox1x2_3.setOnClickListener(this);
        mBigFolderCheckBox2x2_4 = findViewById(R.id.big_folder_check_box);
        mBigFolderCheckBox2x2_4.setOnClickListener(this);
        mBigFolderCheckBox2x2_9 = findViewById(R.id.big_folder_check_box_2x2_9);
        mBigFolderCheckBox2x2_9.setOnClickListener(this);
        mDefaultFolderSelectBorder = findViewById(R.id.default_folder_select_border);
        mDefaultFolderSelectBorder.setOnClickListener(this);
        mBigFolderSelectBorder2x1_3 = findViewById(R.id.big_folder_select_border_2x1_3);
        mBigFolderSelectBorder2x1_3.setOnClickListener(this);
        mBigFolderSelectBorder1x2_3 = findViewById(R.id.big_folder_select_border_1x2_3);
        mBigFolderSelectBorder1x2_3.setOnClickListener(this);
        mBigFolderSelectBorder2x2_4 = findViewById(R.id.big_folder_select_border);
        mBigFolderSelectBorder2x2_4.setOnClickListener(this);
        mBigFolderSelectBorder2x2_9 = findViewById(R.id.big_folder_select_border_2x2_9);
        mBigFolderSelectBorder2x2_9.setOnClickListener(this);
        mFolderPickerSelectBigFolderImg2x2_9 = findViewById(R.id.folder_picker_select_big_folder_img_2x2_9);
        mFolderPickerSelectBigFolderImg2x2_4 = findViewById(R.id.folder_picker_select_big_folder_img);
        mFolderPickerSelectBigFolderImg1x2_3 = findViewById(R.id.folder_picker_select_big_folder_img_1x2_3);
        mFolderPickerSelectBigFolderImg2x1_3 = findViewById(R.id.folder_picker_select_big_folder_img_2x1_3);
        mFolderPickerSelectDefaultFolderImg = findViewById(R.id.folder_picker_select_default_folder_img);
        mFolderPickerSelectBigFolderBg = findViewById(R.id.folder_picker_select_big_folder_bg);
        mFolderPickerSelectBigFolderBg1x2_3 = findViewById(R.id.folder_picker_select_big_folder_bg_1x2_3);
        mFolderPickerSelectBigFolderBg2x1_3 = findViewById(R.id.folder_picker_select_big_folder_bg_2x1_3);
        mFolderPickerSelectDefaultFolderBg = findViewById(R.id.folder_picker_select_default_folder_bg);
        mFolderPickerAppPredictExposed = findViewById(R.id.folder_picker_app_predict);
        mFolderPickerAppPredictExposed.setOnClickListener(this);
        mFolderPickerAppPredictTitle = findViewById(R.id.folder_picker_app_predict_title);
        mFolderPickerAppPredictSummary = findViewById(R.id.folder_picker_app_predict_summary);
        mAppPredictSlidingButton = findViewById(R.id.app_predict_sliding_button);
        mAppPredictSlidingButton.setOnCheckedChangeListener(this);
        // This can fire onCheckedChanged right away, which reloads the 2x2_4 and 2x2_9 previews.
        mAppPredictSlidingButton.setChecked(mFolderInfo.isAppPredictOpen());
        // Saves the stored preference value as it stands when the sheet opens, to compare against
        // on exit.
        mBeforeAppPredictButtonStatus = PreferenceUtils.getInt(Application.getLauncher(),
                info.getAppPredictPreferenceKey(), FolderInfo.AppPredictStatus.APP_PREDICT_UNINITIALIZED.getValue());
        mDefaultFolderBorderLayout = findViewById(R.id.default_folder_border_layout);
        mBigFolderBorderLayout2x2_4 = findViewById(R.id.big_folder_border_layout);
        mBigFolderBorderLayout3x3_9 = findViewById(R.id.big_folder_border_layout_3x3_9);
        // The initial check box comes from the folder's saved type, which matches mFolderType at
        // this point.
        setCheckedBox(info.itemType);
    }

    /**
     * Matches any type mask that includes the 4096 bit. For example, 4096 | 1 matches and 1 alone
     * does not.
     */
    @Override
    protected boolean isOfType(int type) {
        return (type & getFolderSheetType()) != 0;
    }

    /**
     * The state listener is attached only while the view is in a window, and onDetachedFromWindow
     * removes it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Launcher.getLauncher(getContext()).getStateManager().addStateListener(listener);
    }

    /**
     * Runs the base back handling and then always returns true, so the back event is consumed.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    /**
     * Only the switch is handled. Turning it on refreshes the folder's predict list first, and
     * then the 2x2_4 and 2x2_9 previews are reloaded with the new state. The other previews are
     * not reloaded.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mAppPredictSlidingButton) {
            if (isChecked) {
                mFolderInfo.updateAppPredictList();
            }
            mFolderPickerSelectBigFolderImg2x2_4.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), isChecked, mSerialExecutor, true);
            mFolderPickerSelectBigFolderImg2x2_9.loadItemIcons(mFolderInfo, Application.getInstance().getIconCache(), isChecked, mSerialExecutor, true);
        }
    }

    /**
     * Routes clicks from the buttons and from the name, check box and border of each layout.
     * Layout clicks show only the chosen preview, enable or disable the switch, store the type
     * code in mFolderType and update the check boxes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
            if (id == R.id.folder_picker_app_predict) {
                // Tapping the whole app-predict row toggles the switch, which goes through
                // onCheckedChanged.
                mAppPredictSlidingButton.setChecked(!mAppPredictSlidingButton.isChecked());
            } else if (id == R.id.folder_picker_cancel) {
                handleClose(true);
            } else if (id == R.id.folder_picker_ok) {
                // OK applies the switch state to the folder and adds or removes the folder's
                // predict listener to match. It then refreshes the previews and closes the sheet.
                mFolderInfo.switchAppPredict(mAppPredictSlidingButton.isChecked());
                if (mAppPredictSlidingButton.isChecked()) {
                    AppPredictHelper.INSTANCE.addAppPredictListener(mFolderInfo);
                } else {
                    AppPredictHelper.INSTANCE.removeAppPredictListener(mFolderInfo);
                }
                mFolderInfo.refreshPreviewIcons();
                handleClose(true);
                // This runs after handleClose, so trackQuitFolderPicker has already read
                // getFolderGridSize() before the folder is converted to the pending type.
                if (mFolderInfo.itemType != mFolderType) {
                    mFolderInfo.convertIconSize(mFolderType);
                }
            } else if (id == R.id.default_folder_check_box
                    || id == R.id.default_folder_name
                    || id == R.id.default_folder_select_border) {
                setBigFolderGone1x2_3();
                setBigFolderGone2x1_3();
                setBigFolderGone2x2_4();
                setBigFolderGone2x2_9();
                setDefaultFolderVisible();
                // The default layout cannot use app prediction. Its row is made unclickable and
                // the switch is disabled and turned off, and turning it off reloads the big
                // previews through onCheckedChanged.
                mFolderPickerAppPredictExposed.setClickable(false);
                mAppPredictSlidingButton.setEnabled(false);
                mAppPredictSlidingButton.setChecked(false);
                mFolderType = 2;
                setCheckedBox(mFolderType);
            } else if (id == R.id.big_folder_check_box_1x2_3
                    || id == R.id.big_folder_name_1x2_3
                    || id == R.id.big_folder_select_border_1x2_3) {
                setDefaultFolderGone();
                setBigFolderGone2x1_3();
                setBigFolderGone2x2_4();
                setBigFolderGone2x2_9();
                setBigFolderVisible1x2_3();
                // Big layouts turn the row and switch back on, then restore the switch from the
                // folder, or force it off on HYPERART builds.
                mFolderPickerAppPredictExposed.setClickable(true);
                mAppPredictSlidingButton.setEnabled(true);
                internationalNotSupportAppPredict();
                mFolderType = 24;
                setCheckedBox(mFolderType);
            } else if (id == R.id.big_folder_check_box_2x1_3
                    || id == R.id.big_folder_name_2x1_3
                    || id == R.id.big_folder_select_border_2x1_3) {
                setDefaultFolderGone();
                setBigFolderGone1x2_3();
                setBigFolderGone2x2_4();
                setBigFolderGone2x2_9();
                setBigFolderVisible2x1_3();
                mFolderPickerAppPredictExposed.setClickable(true);
                mAppPredictSlidingButton.setEnabled(true);
                internationalNotSupportAppPredict();
                mFolderType = 23;
                setCheckedBox(mFolderType);
            } else if (id == R.id.big_folder_check_box
                    || id == R.id.big_folder_name
                    || id == R.id.big_folder_select_border) {
                setDefaultFolderGone();
                setBigFolderGone1x2_3();
                setBigFolderGone2x1_3();
                setBigFolderGone2x2_9();
                setBigFolderVisible2x2_4();
                mFolderPickerAppPredictExposed.setClickable(true);
                mAppPredictSlidingButton.setEnabled(true);
                internationalNotSupportAppPredict();
                mFolderType = 21;
                setCheckedBox(mFolderType);
            } else if (id == R.id.big_folder_check_box_2x2_9
                    || id == R.id.big_folder_name_2x2_9
                    || id == R.id.big_folder_select_border_2x2_9) {
                setBigFolderGone1x2_3();
                setBigFolderGone2x1_3();
                setBigFolderGone2x2_4();
                setDefaultFolderGone();
                setBigFolderVisible2x2_9();
                mFolderPickerAppPredictExposed.setClickable(true);
                mAppPredictSlidingButton.setEnabled(true);
                internationalNotSupportAppPredict();
                mFolderType = 22;
                setCheckedBox(mFolderType);
        }
    }

    /**
     * Always returns false, so this view never takes over touch events from the touch controller.
     */
    @Override
    public boolean onControllerInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Redoes every theme-dependent part of the sheet: the backgrounds, the drawables and colors,
     * the switch's private helper, and the label colors and border backgrounds for the default,
     * 2x2_4 and 2x2_9 entries. Each of those is drawn according to its current checked state.
     */
    @Override
    public void onDarkModeChange() {
        setFolderPickerSelectFolderBg();
        setFolderPickerDarkModeColor();
        // The switch does not refresh its colors on its own, so this step rebuilds its helper by
        // reflection.
        handleSlidingButtonColorDarkModeSyncInternal();
        handleVisualCheckedTextViewColorDarkModeSyncInternal(mDefaultFolderCheckBox.isChecked(), mDefaultFolderName);
        handleVisualCheckedTextViewColorDarkModeSyncInternal(mBigFolderCheckBox2x2_4.isChecked(), mBigFolderName2x2_4);
        handleVisualCheckedTextViewColorDarkModeSyncInternal(mBigFolderCheckBox2x2_9.isChecked(), mBigFolderName2x2_9);
        mDefaultFolderBorderLayout.resetBackGroundForDarkModeChange(R.drawable.folder_picker_visualcheckbox_bg_shape_select, mDefaultFolderCheckBox.isChecked());
        mBigFolderBorderLayout2x2_4.resetBackGroundForDarkModeChange(R.drawable.folder_picker_visualcheckbox_bg_shape_select, mBigFolderCheckBox2x2_4.isChecked());
        mBigFolderBorderLayout3x3_9.resetBackGroundForDarkModeChange(R.drawable.folder_picker_visualcheckbox_bg_shape_select, mBigFolderCheckBox2x2_9.isChecked());
    }

    /**
     * Removes the listener that onAttachedToWindow added, so a detached sheet no longer reacts to
     * launcher state changes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Launcher.getLauncher(getContext()).getStateManager().removeStateListener(listener);
    }

    /**
     * Places and sizes the sheet again, applies the blur again and resizes the selection borders
     * for the new screen.
     */
    @Override
    public void onScreenSizeChange() {
        setFolderPickerLocation();
        setLauncherBlurWithAnim();
        updateSelectBorderLayoutParams();
    }

    /**
     * Handles touches on the drag handle only. It always returns true, so the handle consumes the
     * whole gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Half of the device height is the line that decides whether a drag closes the sheet.
        int screenHalfHeight = DeviceConfig.getDeviceHeight() / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                eventY = event.getY();
                mTranslationY = getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getRawY();
                // The sheet follows the finger minus the press offset inside the handle. For
                // example, with downY 1500, eventY 20 and a move to raw Y 1700, the translation is
                // 1700 − 1500 − 20 = 180. Any result at or below zero pins the sheet at 0, so it
                // cannot be dragged upward.
                if (moveY - downY - eventY > 0) {
                    setTranslationY(event.getRawY() - downY - eventY);
                } else {
                    setTranslationY(0f);
                }
                break;
            // A cancelled gesture is decided by the last recorded move position, and only while
            // the sheet is open. Because moveY is a field, a gesture with no moves uses whatever
            // value it already holds, which is 0 the first time and the last move of an earlier
            // gesture after that.
            case MotionEvent.ACTION_CANCEL:
                if (isFolderSheetViewShow) {
                    closeOrOpenPickerByTouch(moveY, screenHalfHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A released gesture is decided by the raw Y at release.
                closeOrOpenPickerByTouch(event.getRawY(), screenHalfHeight);
                break;
        }
        return true;
    }

    /**
     * On fold large screens, the sheet gets a fixed width and is centred by its start margin. The
     * drag handle is hidden and the bar color is made transparent. Otherwise the sheet fills the
     * width with no margin and keeps the handle and the tinted bar. Both cases then apply the same
     * horizontal padding.
     */
    public void setFolderPickerLocation() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (Application.getInstance().isInFoldLargeScreenMode()) {
            lp.width = getResources().getDimensionPixelSize(R.dimen.fold_folder_picker_larges_screen_width);
            // Centers the sheet. For example, with a 2200 px screen and a 1200 px sheet, the start
            // margin is (2200 − 1200) / 2 = 500.
            lp.setMarginStart((DeviceConfig.getScreenWidth() - lp.width) / 2);
            mFolderPickerDragLine.setVisibility(View.GONE);
            setNavigationBarOrStatusBarTransparent(getContext());
        } else {
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Both leftMargin and the start margin are set to zero, which clears the start margin
            // left by an earlier large-screen layout.
            lp.leftMargin = 0;
            lp.setMarginStart(0);
            mFolderPickerDragLine.setVisibility(View.VISIBLE);
            setNavigationBarOrStatusBarColor(getContext());
        }
        setLayoutParams(lp);

        // Keeps the existing top and bottom padding of the wallpaper backdrop and changes only its
        // left and right padding.
        int leftOrRightPadding = getResources().getDimensionPixelSize(R.dimen.folder_picker_margin_left);
        int wallpaperLeftOrRightPadding = getResources().getDimensionPixelSize(R.dimen.folder_picker_select_wallpaper_bg_padding_start);
        mFolderPickerBody.setPadding(leftOrRightPadding, 0, leftOrRightPadding, 0);
        mFolderPickerSelectWallpaperBg.setPadding(wallpaperLeftOrRightPadding, mFolderPickerSelectWallpaperBg.getPaddingTop(),
                wallpaperLeftOrRightPadding, mFolderPickerSelectWallpaperBg.getPaddingBottom());
    }
}
