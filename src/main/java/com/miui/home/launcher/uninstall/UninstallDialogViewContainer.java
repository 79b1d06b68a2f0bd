/*
 * Dialog body view listing shortcuts with their icon and title, under a message. onFinishInflate
 * caches the icon container and message view, so bindShortcut must run only after inflation.
 * bindShortcut clears the container, resolves each icon, and asks an AsyncLayoutInflater for one
 * icon view per shortcut. Each view is filled and appended in the inflater's callback, so icons
 * appear only after bindShortcut has returned.
 */
package com.miui.home.launcher.uninstall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.util.Consumer;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ShortcutInfo;

import java.util.List;

/**
 * The body of the uninstall and delete dialogs: the icons and names of the shortcuts asked about,
 * and the question above them.
 */
public class UninstallDialogViewContainer extends LinearLayout {
    private ViewGroup mIconsContainer;
    private TextView mMessage;

    public UninstallDialogViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIconsContainer = findViewById(R.id.uninstall_icons_container);
        mMessage = findViewById(R.id.uninstall_message);
    }

    /** Shows the given shortcuts in place of those shown before. */
    public void bindShortcut(Context context, List<ShortcutInfo> list) {
        mIconsContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(context);
        for (ShortcutInfo shortcutInfo : list) {
            // AppInfo entries draw their icon through the application's icon cache; other
            // shortcuts use the drawable they already hold.
            Drawable icon = shortcutInfo instanceof AppInfo
                    ? ((AppInfo) shortcutInfo).getIconDrawable(context, Application.getLauncherApplication(context).getIconCache(), null)
                    : shortcutInfo.getIconDrawable();
            new UninstallDialogViewContainerBindConsumer(this, asyncLayoutInflater, layoutInflater, shortcutInfo).accept(icon);
        }
        // With exactly one shortcut that has a title, the single-item message names it; otherwise
        // the plural message gets the count, so three shortcuts give the multi message with 3, and
        // an empty list gives it with 0.
        CharSequence title = list.size() == 1 ? list.get(0).mTitle : null;
        mMessage.setText(title == null
                ? getResources().getString(R.string.uninstall_dialog_message_multi, list.size())
                : getResources().getString(R.string.uninstall_dialog_message, title));
    }

    /** Adds one shortcut's icon view, inflated off the main thread, once its icon is known. */
    void _lambda$bindShortcut$1$UninstallDialogViewContainer(AsyncLayoutInflater asyncLayoutInflater, LayoutInflater layoutInflater, ShortcutInfo shortcutInfo, Drawable icon) {
        inflateShortcutIcon(asyncLayoutInflater, view -> {
            ((ImageView) view.findViewById(R.id.uninstall_icon)).setImageDrawable(icon);
            ((TextView) view.findViewById(R.id.uninstall_title)).setText(shortcutInfo.mTitle);
            // Tagging the view with its shortcut lets the view be mapped back to the shortcut it
            // shows.
            view.setTag(shortcutInfo);
            // Runs in the inflater's callback on the main thread, so each view joins the container
            // only once its layout has been inflated.
            mIconsContainer.addView(view);
        });
    }

    private void inflateShortcutIcon(AsyncLayoutInflater asyncLayoutInflater, Consumer<View> consumer) {
        // The container is passed only as the parent for layout params; AsyncLayoutInflater does
        // not attach the view, so the callback adds it explicitly.
        asyncLayoutInflater.inflate(R.layout.uninstall_dialog_icon, mIconsContainer, new UninstallDialogViewContainerInflateListener(consumer));
    }

    /**
     * Passes only the inflated view on to the consumer; the resource id and parent are ignored.
     */
    static void _lambda$inflateShortcutIcon$2(Consumer consumer, View view, int resId, ViewGroup parent) {
        consumer.accept(view);
    }
}
