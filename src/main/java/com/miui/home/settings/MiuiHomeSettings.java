/*
 * Builds the screen from an XML resource, finds each preference by key, and sends the three
 * switches' changes to onPreferenceChange. Background tasks decide which rows stay and what the
 * search bar shows. Drawer switches are stored through a PreferenceDataStore that routes booleans
 * to PreferenceUtils. This class and its helper classes write the search bar and assistant
 * switches to system settings. The static accessors and package-visible fields let those helpers,
 * each built with this fragment, reach its state. The icon preview is set up when preferences are
 * created and released in onDestroyView.
 */
package com.miui.home.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.miui.home.R;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.AllAppsSettingChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.settings.preference.IconCustomizePreviewPreference;
import com.miui.launcher.utils.LauncherUtils;

/**
 * The launcher's settings: a preview of the icons over the wallpaper, the home screen's search bar, the personal assistant (the vendor's
 * minus-one screen, or Google's feed when that is the assistant) and the hidden and deleted apps
 * screens. Turning the search bar or the assistant off asks first; each switch reads and writes
 * its system setting. Opened from the drawer, it also shows the drawer's switches (colour filter,
 * categories, most used apps).
 */
public class MiuiHomeSettings extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    /**
     * One key names both the preference and the system setting it mirrors.
     */
    static final String KEY_OPEN_PERSONAL_ASSISTANT = "open_personal_assistant";
    CheckBoxPreference mSearchBarSetting;
    CheckBoxPreference mOpenPersonalAssistant;
    private CheckBoxPreference mGoogleFeed;
    private IconCustomizePreviewPreference mIconPreview;
    private PreferenceGroup mAssistantGroup;
    private AlertDialog mSearchBarDialog;
    private AlertDialog mPersonalAssistantDialog;

    /**
     * These static accessors expose private fields and methods to the helper classes that are
     * constructed with this fragment.
     */
    static Preference _access$100(MiuiHomeSettings settings) {
        return settings.mGoogleFeed;
    }

    static PreferenceGroup _access$200(MiuiHomeSettings settings) {
        return settings.mAssistantGroup;
    }

    static Preference _access$300(MiuiHomeSettings settings) {
        return settings.mOpenPersonalAssistant;
    }

    static void _access$600(MiuiHomeSettings settings, Context context, boolean isOpen) {
        settings.updateSearchBar(context, isOpen);
    }

    static AlertDialog _access$700(MiuiHomeSettings settings) {
        return settings.mSearchBarDialog;
    }

    static AlertDialog _access$900(MiuiHomeSettings settings) {
        return settings.mPersonalAssistantDialog;
    }

    static Boolean _access$1000(MiuiHomeSettings settings) {
        return Utilities.isPersonalAssistantGoogle();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The drawer's switches keep their values where the drawer reads them (PreferenceUtils).
        getPreferenceManager().setPreferenceDataStore(new PreferenceDataStore() {
            // Only booleans are routed. PreferenceDataStore's default put methods for other types
            // throw UnsupportedOperationException.
            @Override
            public void putBoolean(String key, boolean value) {
                PreferenceUtils.getInstance().putBoolean(key, value);
            }

            @Override
            public boolean getBoolean(String key, boolean defValue) {
                return PreferenceUtils.getInstance().getBoolean(key, defValue);
            }
        });
        // The data store is installed before inflating, so persisted preferences take their first
        // value from PreferenceUtils rather than shared preferences.
        setPreferencesFromResource(R.xml.miui_home_settings, rootKey);
        Context context = getPreferenceManager().getContext();
        // findPreference returns null for a key absent from the XML, and these results are used
        // without checks below, so every key must exist in miui_home_settings.
        mSearchBarSetting = findPreference("search_bar");
        mOpenPersonalAssistant = findPreference(KEY_OPEN_PERSONAL_ASSISTANT);
        mGoogleFeed = findPreference("google_feed");
        mAssistantGroup = findPreference("assistant_group");
        mIconPreview = findPreference("icon_preview");
        // Set up here and paired with the release in onDestroyView.
        mIconPreview.initPreviewApp();
        mIconPreview.initPreviewBackground();
        mSearchBarSetting.setOnPreferenceChangeListener(this);
        mOpenPersonalAssistant.setOnPreferenceChangeListener(this);
        mGoogleFeed.setOnPreferenceChangeListener(this);
        // A missing setting counts as on. Both assistant switches start from this same value.
        boolean assistantOpen = LauncherUtils.getBooleanValueFromMiuiSettings(context, KEY_OPEN_PERSONAL_ASSISTANT, true);
        mOpenPersonalAssistant.setChecked(assistantOpen);
        mGoogleFeed.setChecked(assistantOpen);
        // As the search-bar call below shows, the first argument computes a result and the second
        // receives it; here the check's result goes to the remover.
        AsyncTaskExecutorHelper.execParallel(new MiuiHomeSettingsCheckFunction(this), new MiuiHomeSettingsPreferenceRemover(this), null);
        AsyncTaskExecutorHelper.execParallel(new MiuiHomeSettingsSearchBarSupportFunction(this), support -> {
            // support carries two flags: index 0 shows or hides the row, and index 1 sets its
            // checked state.
            mSearchBarSetting.setVisible(support[0]);
            mSearchBarSetting.setChecked(support[1]);
        }, null);
        // Opened from the drawer (its settings button), the page shows the drawer's switches.
        findPreference("drawer_group").setVisible(requireActivity().getIntent().getBooleanExtra("is_drawer_setting", false));
        // Returning true marks the click handled, so the framework does no further handling such
        // as starting an intent. The message names the changed setting for the drawer's
        // subscribers.
        findPreference("pref_key_all_apps_color_filter").setOnPreferenceClickListener(preference -> {
            AsyncTaskExecutorHelper.getEventBus().post(new AllAppsSettingChangeMessage("all_apps_color_filter_switch"));
            return true;
        });
        findPreference("pref_key_app_category_enable").setOnPreferenceClickListener(preference -> {
            AsyncTaskExecutorHelper.getEventBus().post(new AllAppsSettingChangeMessage("app_category_enable"));
            return true;
        });
        // With no click listener on these rows, the framework starts the attached intent when the
        // row is tapped.
        findPreference("hide_apps").setIntent(new Intent(context, AllHideAppActivity.class));
        findPreference("delete_apps").setIntent(new Intent(context, AllDeleteAppActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Released before the view goes, matching the set-up in onCreatePreferences.
        mIconPreview.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every preference routed here is a CheckBoxPreference, so newValue is a Boolean.
        boolean isOpen = (Boolean) newValue;
        Context context = getContext();
        if (preference == mSearchBarSetting) {
            if (isOpen) {
                // Turning the search bar on needs no confirmation, and the write goes through
                // updateSearchBar asynchronously.
                updateSearchBar(context, true);
                return true;
            }
            // The row stops taking taps while the dialog is open. Because true is returned, the
            // checkbox already shows off, and cancelling with back sets it on again.
            mSearchBarSetting.setSelectable(false);
            mSearchBarDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.search_bar_close_title)
                    .setMessage(R.string.search_bar_close_message)
                    .setPositiveButton(android.R.string.ok, new MiuiHomeSettingsSearchBarConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new MiuiHomeSettingsSearchBarCancelListener(this))
                    .setOnCancelListener(dialog -> mSearchBarSetting.setChecked(true))
                    .setOnDismissListener(new MiuiHomeSettingsSearchBarDismissListener(this))
                    .show();
            return true;
        }
        // Turning either assistant switch on, or any change of the feed switch, is written at
        // once. Only turning the assistant switch off reaches the confirmation below.
        if (isOpen || preference == mGoogleFeed) {
            setPersonalAssistantOpen(context, isOpen);
            return true;
        }
        mPersonalAssistantDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.personal_assistant_close_title)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> setPersonalAssistantOpen(context, false))
                .setNegativeButton(android.R.string.cancel, new MiuiHomeSettingsPersonalAssistantCancelListener(this))
                .setOnCancelListener(dialog -> mOpenPersonalAssistant.setChecked(
                        LauncherUtils.getBooleanValueFromMiuiSettings(context, KEY_OPEN_PERSONAL_ASSISTANT, true)))
                .show();
        // Returning true leaves the checkbox off while the dialog is open. Nothing has been
        // written yet, so back restores the stored value.
        return true;
    }

    private void updateSearchBar(Context context, boolean isOpen) {
        // No receiver is passed, so nothing on screen is updated when the write finishes.
        AsyncTaskExecutorHelper.execParallel(new MiuiHomeSettingsSearchBarUpdateFunction(this, context, isOpen), null, null);
    }

    private void setPersonalAssistantOpen(Context context, boolean isOpen) {
        // Stored as 1 or 0 in system settings under the same key the switches read.
        Settings.System.putInt(context.getContentResolver(), KEY_OPEN_PERSONAL_ASSISTANT, isOpen ? 1 : 0);
    }
}
