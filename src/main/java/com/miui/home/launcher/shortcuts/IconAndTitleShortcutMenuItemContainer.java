/*
 * A single shortcut-menu row that shows one item's icon and title and runs its click action.
 * bindShortcutMenuItem hides the icon when there is no drawable, uses the long title only if its
 * measured width fits the row, and wraps the item's listener so a click also calls
 * ItemInfo.onLaunch and hides the keyboard; reset undoes all of this. In horizontal orientation,
 * onLayout limits the title to one or two lines based on the row height. A change to the line
 * limit drops the title's cached layout through TextView's hidden nullLayouts method, which the
 * static initializer looks up once. Touch events turn a blur background on and off when blur is
 * supported.
 */
package com.miui.home.launcher.shortcuts;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.common.BlurUtilities;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.util.UiThreadHelper;

import java.lang.reflect.Method;
import java.util.Locale;

public class IconAndTitleShortcutMenuItemContainer extends LinearLayout {
    /**
     * Stays null if the reflective lookup fails, and nullLayouts then does nothing.
     */
    private static Method sNullLayoutMethod = null;

    static {
        try {
            sNullLayoutMethod = TextView.class.getDeclaredMethod("nullLayouts");
            sNullLayoutMethod.setAccessible(true);
        } catch (Exception e) {
            Log.w("IconAndTitleShortcutMenuItemContainer", "Failed to get TextView#nullLayouts() method", e);
        }
    }

    private ImageView mIcon;
    /**
     * Set to true by bindShortcutMenuItem and to false by reset, so callers can tell whether the
     * row currently holds an item.
     */
    private boolean mHasData;
    private TextView mTitle;

    public IconAndTitleShortcutMenuItemContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void bindIcon(ShortcutMenuItem shortcutMenuItem) {
        if (shortcutMenuItem.getIconDrawable() == null) {
            mIcon.setVisibility(GONE);
            return;
        }
        mIcon.setVisibility(VISIBLE);
        mIcon.setImageDrawable(shortcutMenuItem.getIconDrawable());
    }

    private float calculateWordsWidth(CharSequence charSequence) {
        if (charSequence == null) {
            return 0.0f;
        }
        return mTitle.getPaint().measureText(charSequence.toString());
    }

    private void changeMaxLines(int i) {
        // The line limit is changed only when it differs, so repeated layout passes do not throw
        // away the title's layout each time.
        if (mTitle.getMaxLines() != i) {
            mTitle.setMaxLines(i);
            nullLayouts();
        }
    }

    private int getMenuItemTitleMaxWidth() {
        // The room left for text is the fixed layout-params width minus three resource dimensions
        // minus the title's total left and right padding.
        return (int) (getLayoutParams().width - getResources().getDimension(2131165707)
                - getResources().getDimension(2131165706) - getResources().getDimension(2131165705)
                - mTitle.getTotalPaddingLeft() - mTitle.getTotalPaddingRight());
    }

    private CharSequence getSuitableTitle(ShortcutMenuItem shortcutMenuItem) {
        CharSequence longTitle = shortcutMenuItem.getLongTitle();
        // A null long title, or one wider than the room, falls back to the short title. For
        // example, a long title measuring 180px against 160px of room gives the short title.
        if (longTitle == null || calculateWordsWidth(longTitle) > ((float) getMenuItemTitleMaxWidth())) {
            return shortcutMenuItem.getShortTitle();
        }
        return longTitle;
    }

    private int getViewHeight() {
        return getResources().getDimensionPixelSize(2131165307);
    }

    private boolean isTouchPointInView(int i, int i2) {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect.contains(i, i2);
    }

    // Drops the title's cached layout so a changed max line count takes effect.
    private void nullLayouts() {
        // Skipped when the title has no layout yet, because there is nothing to drop.
        if (!(mTitle.getLayout() == null || sNullLayoutMethod == null)) {
            try {
                sNullLayoutMethod.invoke(mTitle);
            } catch (Exception e) {
                Log.w("IconAndTitleShortcutMenuItemContainer", "Failed to invoke TextView#nullLayouts() method", e);
            }
        }
    }

    private void setBlur() {
        BlurUtilities.resetBlurColor(this);
        BlurUtilities.setViewBlur(this, 1);
        BlurUtilities.setViewBackgroundBlur(this, 0);
        BlurUtilities.setBlurRoundRect(this, getResources().getDimensionPixelSize(2131166945));
        BlurUtilities.setBlurRadius(this, getResources().getDimensionPixelSize(2131166941));
        // The blur tint is chosen by dark mode, then applied together with the corner radius and
        // blur radius set above.
        int i = 335544320;
        if (DeviceConfig.isDarkMode()) {
            i = 352321535;
        }
        BlurUtilities.setBlurColor(this, i, 3);
    }

    public void bindShortcutMenuItem(ShortcutMenuItem shortcutMenuItem, ItemInfo info) {
        bindIcon(shortcutMenuItem);
        mTitle.setText(getSuitableTitle(shortcutMenuItem));
        OnClickListener onClickListener = shortcutMenuItem.getOnClickListener();
        // With a null listener the container's current click listener is left unchanged; reset is
        // what clears it.
        if (onClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view);
                    // Only the item's listener and the keyboard hiding run when no ItemInfo was
                    // passed.
                    if (info != null) {
                        info.onLaunch();
                    }
                    UiThreadHelper.hideKeyboardAsync(getContext(), view.getWindowToken());
                }
            });
        }
        mHasData = true;
    }

    public boolean hasData() {
        return mHasData;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        mIcon = (ImageView) findViewById(2131362260);
        mTitle = (TextView) findViewById(2131362267);
        // Ellipsizing at the end is set only when the default locale's language is Chinese, and
        // only once at inflation.
        if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) {
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5;
        TextView textView = mTitle;
        int maxLines = textView.getMaxLines();
        int lineHeight = Utilities.getLineHeight(textView);
        // Only a horizontal layout (orientation 0) with a positive line height recomputes the
        // limit; otherwise the current limit stays. Example: height 96 and line height 40 give
        // 96/40 = 2 lines; height 30 gives 0, which is clamped up to 1.
        if (lineHeight <= 0 || getOrientation() != 0) {
            i5 = maxLines;
        } else {
            i5 = Math.min(2, Math.max(1, getViewHeight() / lineHeight));
        }
        // This runs before super.onLayout so that the children are laid out with the new line
        // limit.
        changeMaxLines(i5);
        super.onLayout(z, i, i2, i3, i4);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (BlurUtilities.isBlurSupported()) {
            // DOWN (0) applies the blur, MOVE (2) outside the on-screen bounds clears it, and UP
            // (1) or CANCEL (3) clears it. The event still reaches super so that clicks fire.
            if (motionEvent.getAction() == 0) {
                setBlur();
            } else if (motionEvent.getAction() == 2) {
                if (!isTouchPointInView((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    BlurUtilities.clearAllBlur(this);
                }
            } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                BlurUtilities.clearAllBlur(this);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void reset() {
        mTitle.setText(null);
        mIcon.setImageDrawable(null);
        setOnClickListener(null);
        mHasData = false;
    }

    public void setIconScaleType(ImageView.ScaleType scaleType) {
        mIcon.setScaleType(scaleType);
    }

    public void setTitleTextColor(int i) {
        mTitle.setTextColor(i);
    }
}
