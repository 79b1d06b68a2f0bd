package com.miui.home.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;


import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * The message badges of apps and folders. Apps send the count of their unread messages with the
 * update broadcast (the component and the text); the icons of that component show it as a
 * superscript, and the folders that hold them refresh their badge. A system setting turns the numbers off:
 * the icons then show a plain mark.
 */
public class ApplicationsMessage {
    public static final String ACTION_MESSAGE_UPDATE = "android.intent.action.APPLICATION_MESSAGE_UPDATE";
    public static final String EXTRA_COMPONENT_NAME = "android.intent.extra.update_application_component_name";
    public static final String EXTRA_MESSAGE_TEXT = "android.intent.extra.update_application_message_text";
    /** Settings.System key: 0 hides the numbers of the badges. */
    public static final String SUPERSCRIPT_COUNT_KEY = "launcher_superscript_count";

    private final Launcher mLauncher;
    private final MessageReceiver mMessageReceiver = new MessageReceiver();
    private final ScriptCountObserver mScriptCountObserver;
    private final java.util.HashMap<ComponentName, Integer> mCounts = new java.util.HashMap<>();
    private boolean mShowCount = true;

    public ApplicationsMessage(Launcher launcher) {
        mLauncher = launcher;
        mScriptCountObserver = new ScriptCountObserver(new Handler(Looper.getMainLooper()));
    }

    /** Starts listening for the broadcasts and the setting. */
    public void register() {
        mLauncher.registerReceiver(mMessageReceiver, new IntentFilter(ACTION_MESSAGE_UPDATE), Context.RECEIVER_EXPORTED);
        initSuperscriptCountObserver(mLauncher.getContentResolver());
    }

    public void unRegisterListener() {
        mLauncher.unregisterReceiver(mMessageReceiver);
        mLauncher.getContentResolver().unregisterContentObserver(mScriptCountObserver);
    }

    private void initSuperscriptCountObserver(ContentResolver resolver) {
        AsyncTaskExecutorHelper.getParallelExecutor().execute(new SuperscriptCountObserverRunnable(resolver, SUPERSCRIPT_COUNT_KEY, mScriptCountObserver));
    }

    static void _lambda$initSuperscriptCountObserver$0(ContentResolver resolver, String key, ScriptCountObserver observer) {
        resolver.registerContentObserver(Settings.System.getUriFor(key), false, observer);
        observer.dispatchChange(false, null);
    }

    /** Shows the component's count on each of its icons and refreshes the folders that hold them. */
    void updateMessage(ComponentName component, int count) {
        if (count > 0) {
            mCounts.put(component, count);
        } else {
            mCounts.remove(component);
        }
        java.util.HashSet<FolderInfo> folders = new java.util.HashSet<>();
        for (ShortcutInfo info : mLauncher.getAllShortcutInfos()) {
            if (component.equals(info.getComponentName())) {
                if (info.getBuddyIconView() != null) {
                    info.getBuddyIconView().setMessageText(messageText(count));
                }
                if (info.isInFolder()) {
                    folders.add(mLauncher.getFolderInfoById(info.container));
                }
            }
        }
        for (FolderInfo folder : folders) {
            if (folder != null) {
                updateFolderMessage(folder);
            }
        }
    }

    /** The badge text of a folder: the sum of its apps' counts, as messageText gives it. */
    String getFolderMessageText(FolderInfo folder) {
        int count = 0;
        for (ShortcutInfo item : folder.getContents()) {
            count += mCounts.getOrDefault(item.getComponentName(), 0);
        }
        return messageText(count);
    }

    /** The badge text: the count, "" for the plain mark when numbers are off, null for none. */
    private String messageText(int count) {
        if (count <= 0) {
            return null;
        }
        return mShowCount ? String.valueOf(count) : "";
    }

    /** Receives the counts that apps send. */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra(EXTRA_COMPONENT_NAME);
            ComponentName component = name == null ? null : ComponentName.unflattenFromString(name);
            if (component == null) {
                return;
            }
            int count;
            try {
                String text = intent.getStringExtra(EXTRA_MESSAGE_TEXT);
                count = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            new Handler(Looper.getMainLooper()).post(new MessageReceiverRunnable(this, component, count));
        }

        public void _lambda$onReceive$1$ApplicationsMessage$MessageReceiver(ComponentName component, int count) {
            updateMessage(component, count);
        }
    }

    /** Follows the setting of the numbers; a change redraws every badge. */
    public class ScriptCountObserver extends ContentObserver {
        public ScriptCountObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            mShowCount = Settings.System.getInt(mLauncher.getContentResolver(), SUPERSCRIPT_COUNT_KEY, 1) != 0;
            for (ComponentName component : new java.util.ArrayList<>(mCounts.keySet())) {
                updateMessage(component, mCounts.get(component));
            }
        }
    }

    /** Refreshes the badge of the folder's icon from what its apps show. */
    public static void updateFolderMessage(FolderInfo folderInfo) {
        new FolderMessageFunction(folderInfo).apply(null);
    }

    static Object _lambda$updateFolderMessage$2(FolderInfo folderInfo, Void v) {
        folderInfo.updateNewInstallNotification();
        FolderIcon icon = folderInfo.getBuddyIconView();
        if (icon != null) {
            icon.updateMessage();
        }
        return null;
    }
}
