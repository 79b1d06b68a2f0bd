package com.miui.home.launcher;

import com.miui.home.launcher.compat.UserPresentAnimationCompat;
import com.miui.home.launcher.hotseats.HotSeats;
import com.miui.home.launcher.uninstall.UninstallController;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.miui.home.R;
import com.miui.home.launcher.common.HapticFeedbackCompat;
import com.miui.home.launcher.common.ConflictsManager;
import com.miui.home.launcher.debug.LauncherFinishReceiver;
import com.miui.home.launcher.anim.NoWordSwitchAnimHelper;
import com.miui.home.launcher.common.messages.DefaultScreenPreviewVisibilityMessage;
import com.miui.home.launcher.common.messages.EditModeChangedMessage;
import com.miui.home.launcher.common.messages.EditStateChangedMessage;
import com.miui.home.launcher.multiselect.MultiSelectModeMenu;
import com.miui.home.launcher.multiselect.MultiSelectMonitor;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.launcher.allapps.AllAppsContainerView;
import com.miui.home.launcher.allapps.AllAppsStore;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.bigicon.BigIconPositionInfo;
import com.miui.home.launcher.common.ResultRunnable;
import com.miui.home.launcher.folder.AppPredictHelper;
import com.miui.home.launcher.gadget.GadgetInfo;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.sound.SoundPoolHelper;
import com.miui.home.launcher.wallpaper.DesktopWallpaperManager;
import com.miui.home.recents.views.RecentsContainer;
import com.miui.home.recents.views.RecentsView;
import com.miui.launcher.utils.LauncherUtils;

import com.miui.home.launcher.commercial.cloudSettings.CloudSettingsController;
import com.miui.home.launcher.commercial.privacy.PrivacyAuthorizationObserver;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.overlay.LauncherOverlay;
import com.miui.home.launcher.overlay.LauncherOverlayGoogle;
import com.miui.home.launcher.overlay.OverlayLauncherClient;
import com.miui.launcher.overlay.client.LauncherClient;
import com.miui.launcher.overlay.client.LauncherClientCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import miuix.os.Build;

/**
 * The home screen activity. It shows the workspace, the row of home screens, and registers itself
 * with the Application while it runs. It lays the screens out with DeviceConfig's grid and shows
 * what the LauncherModel loads from the launcher database.
 */
public class Launcher extends FragmentActivity implements LauncherModel.Callbacks, View.OnClickListener, View.OnLongClickListener {
    private static final int DEFAULT_SCREEN_COUNT = 2;

    Workspace mWorkspace;
    DragLayer mDragLayer;
    private DragController mDragController;
    /** The icon last clicked to start its app. */
    ShortcutIcon mCurSelectedIcon;
    /** An app closes into its icon: by the full-screen gesture (its floating copy flies home), while the copy flies, and whether it was cut short. */
    boolean mShowFsTransAnimation;
    boolean mIsIconCopyAnimating;
    boolean mIconAnimatingAbort;
    /** The menu the menu key opens (no-word mode). */
    private LauncherMenu mLauncherMenu;
    private final ConflictsManager mConflictsManager = new ConflictsManager();
    private final UninstallController mUninstallController = new UninstallController(this);
    private DropTargetBar mDropTargetBar;
    private SearchBar mSearchBar;
    com.miui.home.launcher.search.SearchEdgeLayout mSearchEdgeLayout;
    private android.database.ContentObserver mPullDownGestureObserver;
    private android.database.ContentObserver mAutoFillEmptyObserver;
    private android.database.ContentObserver mLauncherModeObserver;
    /** The hidden apps' setting (hidden or shown again on the hidden-apps screen): the drawer reads its apps again. */
    private android.database.ContentObserver mHideAppsObserver;
    private android.database.ContentObserver mNoWordObserver;
    private android.database.ContentObserver mOnlyWidgetNoWordObserver;
    private android.database.ContentObserver mMonochromeIconObserver;
    /** The navigation-bar setting (gesture line or buttons): the launcher is laid out again. */
    private android.database.ContentObserver mNavigationBarObserver;
    /** The view holding the screens. */
    View mScreenContent;
    private AppPairController mAppPairController;
    private final com.miui.home.settings.LauncherGestureController mLauncherGestureController = new com.miui.home.settings.LauncherGestureController();
    private EditingEntryThumbnailView mEditingEntryView;
    DefaultScreenPreviewView mWorkspacePreview;
    /** Finishes the launcher on a debug broadcast, while USB debugging is on. */
    private LauncherFinishReceiver mFinishReceiver;
    private android.database.ContentObserver mUsbSwitchObserver;
    private android.database.ContentObserver mDefaultIconObserver;
    private boolean mFinishLoading;
    private LauncherState mState = LauncherState.NORMAL;
    private final LauncherStateManager mStateManager = new LauncherStateManager(this);
    /** The content centre's feed, opened by a swipe up, while the settings say so. */
    private com.miui.home.launcher.overlay.feed.FeedLauncherClient mFeedClient;
    private com.miui.home.launcher.overlay.feed.FeedOverlayTransitionController mFeedOverlayController;
    /** The in-process feed over the screens (the feed app's view, loaded by name). */
    private com.miui.home.launcher.view.HomeFeedContainer mHomeFeedContainer;
    private boolean mBackNewHome;
    private final com.miui.home.launcher.overlay.assistant.AssistantOverlayTransitionController mAssistantOverlayController = new com.miui.home.launcher.overlay.assistant.AssistantOverlayTransitionController(this);
    /** How far the assistant's (minus-one) overlay is open, as it reports it. */
    private float mMinusScreenProgress;
    private SystemUiController mSystemUiController;
    private RecentsView mRecentsView;
    private RecentsContainer mRecentsContainer;
    private com.miui.home.recents.QuickstepAppTransitionManagerImpl mAppTransitionManager;
    private com.miui.home.launcher.util.WidgetTypeIconAnimHelper mWidgetTypeIconAnimHelper;
    private LauncherModel mModel;
    private LauncherAppWidgetHost mAppWidgetHost;
    private AppWidgetManager mAppWidgetManager;
    FolderCling mFolderCling;
    /** True while the folder opens or closes; the folder's open/close animator reports to it. */
    boolean mIsFolderAnimating;
    final android.animation.AnimatorListenerAdapter mFolderOpenCloseListener = new Launcher$13(this);
    private AllAppsStore mAllAppsStore;
    private DesktopWallpaperManager mDesktopWallpaperManager;
    private com.miui.home.launcher.widget.device.MIUIWidgetDeviceAdapter mMIUIWidgetDeviceAdapter;
    private final ArrayList<LauncherAppWidgetInfo> mWidgetItems = new ArrayList<>();
    private final ArrayList<MaMlWidgetInfo> mMaMlItems = new ArrayList<>();
    private final ArrayList<GadgetInfo> mGadgetItems = new ArrayList<>();
    private com.miui.home.launcher.widget.WidgetsPreviewPage mWidgetsPreviewPage;
    private final WidgetSizeOptionUpdateHandler mWidgetSizeOptionUpdateHandler = new WidgetSizeOptionUpdateHandler();
    private final ArrayList<ItemInfo> mHotseatItems = new ArrayList<>();
    private final HashMap<Long, FolderInfo> mFolders = new HashMap<>();
    private LauncherClient mOverlayClient;
    private LauncherClientCallback mLauncherCallbacks;
    private LauncherOverlay mLauncherOverlay;
    private com.miui.home.launcher.overlay.assistant.AssistantDragOverlay mAssistantDragOverlay;
    private boolean mHasBeenResumed;
    int mEditingState = 7;
    private final com.miui.home.launcher.fold.FoldQuitEditModeInterceptor mFoldQuitEditModeInterceptor = new com.miui.home.launcher.fold.FoldQuitEditModeInterceptor(this);
    private AllAppsContainerView mAppsView;
    private SoundPoolHelper mSoundPoolHelper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    ShortcutMenuLayer mShortcutMenuLayer;
    /** The message badges (app notification counts): its receiver and count observer go with the settings observers on destroy (Launcher$21). */
    ApplicationsMessage mNotificationCallback;
    /** The display's rotation as last heard by the display listener (Launcher$6). */
    int mCurrentDisplayRotation;
    /** The shortcut menu layer was hidden for landscape; the display listener shows it again on return to rotation 0. */
    boolean mHideLandscapeShortcutMenuLayer;
    DeviceProfile mDeviceProfile;
    private final android.hardware.display.DisplayManager.DisplayListener mDisplayListener = new Launcher$6(this);
    /** The split screen (sosc) changes fade the menu layer out, reload for the event (Launcher$4), and fade it in. */
    final miuix.animation.base.AnimConfig mSoscHideAnimConfig = new miuix.animation.base.AnimConfig();
    final miuix.animation.base.AnimConfig mSoscShowAnimConfig = new miuix.animation.base.AnimConfig();
    private final miuix.animation.controller.AnimState mSoscHideState = new miuix.animation.controller.AnimState("soscHide").add(miuix.animation.property.ViewProperty.ALPHA, 0.0f);
    final miuix.animation.controller.AnimState mSoscShowState = new miuix.animation.controller.AnimState("soscShow").add(miuix.animation.property.ViewProperty.ALPHA, 1.0f);
    /** The assistant's (minus-one) view is made once its overlay service has connected (Launcher$10). */
    boolean mMinusoneLoading;
    private MinusOneScreenView mMinusOneScreenView;
    /** The folder grid's scroll offset at the last poll while an app in a folder is located (Launcher$19). */
    int mAppLocateFolderScrollOffset = -1;
    /** The assistant's setting (Launcher$43). */
    private android.database.ContentObserver mAssistantObserver;
    /** The lock wallpaper's exchange with its provider (Launcher$50) runs; mNeedLast asks the provider for the last one next time. */
    boolean mIsChangingLockWallpaper;
    boolean mNeedLast;
    /** A wallpaper set as the lock wallpaper by the keyguard's request (Launcher$47). */
    private final android.content.BroadcastReceiver mLockWallpaperReceiver = new Launcher$47(this);
    /** The notice of an offline or revoked MAML widget (its JSON): the model takes the matching widgets away. */
    private final android.content.BroadcastReceiver mOfflineMamlReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            mModel.enqueueModelUpdateTask(new com.miui.home.launcher.model.MamlRemoveTask(intent.getStringExtra("OFFLINE_MAML_BEAN_JSON_DATA")));
        }
    };
    Application mLauncherApp;
    private final WidgetResizeDragController mWidgetResizeDragController = new WidgetResizeDragController(this);
    /** An empty layer over the whole window (kept for items dragged beyond the drag layer); follows the device profile. */
    private SuperDraglayer mSuperDraglayer;
    private final LauncherModel.SecurityHideMessageHandler mSecurityHideMessageHandler = new LauncherModel.SecurityHideMessageHandler(this);
    private com.miui.home.launcher.install.PackageInstallerCompatVL mInstallerSessions;
    long mLastPauseTimeForNewInstall;
    private HotSeats mHotSeats;
    private final UserPresentAnimationCompat mUserPresentAnimation = new com.miui.home.launcher.compat.UserPresentAnimationCompatV12Phone(this);
    com.miui.home.launcher.common.UnlockAnimationStateMachine mUnlockAnimationStateMachine;
    private com.miui.home.launcher.common.CurrentIndexMediatorImpl mCurrentIndexMediator;
    private boolean mIsVisible;
    private boolean mIsResumed;
    /** Whether the clock widgets show the home time zone beside the local one, as last applied. */
    private boolean mUseDualClock;
    /** Screen off and unlock (user present) drive the unlock animation's state machine. */
    private final android.content.BroadcastReceiver mScreenReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mUnlockAnimationStateMachine.onScreenOffFromReceiver();
                updateLockWallpaper(false);
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                mUnlockAnimationStateMachine.onUserPresent();
                // The screens glow once as they show after the unlock.
                ((Background) findViewById(R.id.launcher_background)).startFadeIn();
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                reloadClockIfNeed();
            } else if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                BackgroundThread.post(new Launcher$52(Launcher.this));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.miui.home.launcher.debug.LauncherLoadTrace.startLauncher();
        mLauncherApp = Application.getLauncherApplication(this);
        mLauncherApp.setLauncher(this);
        DeviceConfig.INSTANCE.get(this).Init(this, false);
        mDeviceProfile = DeviceConfig.INSTANCE.get(this).getDeviceProfile(this, false);
        mModel = Application.getLauncherApplication(this).getModel();
        mAppWidgetManager = AppWidgetManager.getInstance(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mScreenContent = mWorkspace;
        mDragLayer = findViewById(R.id.drag_layer);
        mDragController = new DragController(this, mDragLayer);
        mDragLayer.setDragController(mDragController);
        mDragController.addDropTarget(mWorkspace);
        mHotSeats = findViewById(R.id.hot_seats);
        mHotSeats.init(this, mDragController);
        mWorkspace.setOnLongClickListener(this);
        mWorkspace.setScrollToNextScreenAnimListener(mFoldQuitEditModeInterceptor);
        mDropTargetBar = findViewById(R.id.drop_target_bar);
        com.miui.home.launcher.shortcuts.SystemShortcutMenuItem.createAllSystemShortcutMenuItems();
        mShortcutMenuLayer = new ShortcutMenuLayer(this, null);
        mDragLayer.addView(mShortcutMenuLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mSuperDraglayer = new SuperDraglayer(this);
        ((ViewGroup) getWindow().getDecorView()).addView(mSuperDraglayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        com.miui.home.launcher.newInstallIndicator.CN.CNNewInstallIndicatorController.getController().init(false);
        mNotificationCallback = new ApplicationsMessage(this);
        mNotificationCallback.register();
        registerReceiver(mSecurityHideMessageHandler, new android.content.IntentFilter(LauncherModel.SecurityHideMessageHandler.ACTION_SECURITY_HIDE_APPS), android.content.Context.RECEIVER_EXPORTED);
        com.miui.home.launcher.progress.ProgressManager.getManager(this).register(this);
        mInstallerSessions = new com.miui.home.launcher.install.PackageInstallerCompatVL(this);
        mInstallerSessions.register();
        mDropTargetBar.setup(this, mDragController);
        mSearchBar = findViewById(R.id.search_bar);
        mSearchBar.tryUpdate();
        SearchBarStyleData.getInstance().initData();
        if (Build.IS_MMETMA_LAUNCHER) {
            InternationalGlobalSearchUtil.init();
        }
        mSearchEdgeLayout = findViewById(R.id.search_edge_layout);
        mSearchEdgeLayout.refreshSettings();
        mPullDownGestureObserver = new Launcher$40(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("launcher_pulldown_gesture"), false, mPullDownGestureObserver);
        mAutoFillEmptyObserver = new Launcher$29(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("miui_home_enable_auto_fill_empty_cells"), false, mAutoFillEmptyObserver);
        // A pull down opens the global search where the settings say so, else goes to the status bar;
        // a slide up opens the drawer in drawer mode, else the feed.
        mDragLayer.setTouchControllers(new com.miui.home.launcher.uioverrides.GlobalSearchSwipeController(this), new com.miui.home.launcher.uioverrides.StatusBarSwipeController(this),
                new com.miui.home.launcher.uioverrides.AllAppsSwipeController(this), new com.miui.home.launcher.overlay.feed.FeedOverlaySwipeController(this));
        mEditingEntryView = findViewById(R.id.editing_entry_view);
        mWorkspacePreview = findViewById(R.id.default_screen_preview);
        mWorkspacePreview.setWorkspace(mWorkspace);
        mFinishReceiver = new LauncherFinishReceiver(isUsbDebugOn(), this);
        mUsbSwitchObserver = new android.database.ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                if (isUsbDebugOn()) {
                    mFinishReceiver.onUsbSwitchOn(Launcher.this);
                } else {
                    mFinishReceiver.onUsbSwitchOff(Launcher.this);
                }
            }
        };
        getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor(android.provider.Settings.Global.ADB_ENABLED), false, mUsbSwitchObserver);
        mLauncherModeObserver = new Launcher$25(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("elderly_mode"), false, mLauncherModeObserver);
        mHideAppsObserver = new android.database.ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange) {
                mAllAppsStore.reload();
            }
        };
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor(LauncherHideApp.KEY_HIDE_APPS), false, mHideAppsObserver);
        mNoWordObserver = new Launcher$27(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("miui_home_no_word_model"), false, mNoWordObserver);
        mOnlyWidgetNoWordObserver = new Launcher$28(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("miui_home_only_widget_no_word_model"), false, mOnlyWidgetNoWordObserver);
        mMonochromeIconObserver = new Launcher$36(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("miui_home_monochrome_icon"), false, mMonochromeIconObserver);
        mNavigationBarObserver = new Launcher$34(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("force_fsg_nav_bar"), false, mNavigationBarObserver);
        mAssistantObserver = new Launcher$43(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.System.getUriFor("open_personal_assistant"), false, mAssistantObserver);
        mCurrentDisplayRotation = com.miui.launcher.utils.DisplayManagerGlobalUtils.getRotation();
        getSystemService(android.hardware.display.DisplayManager.class).registerDisplayListener(mDisplayListener, mHandler);
        registerReceiver(mLockWallpaperReceiver, new android.content.IntentFilter(Launcher$47.ACTION_SET_LOCK_WALLPAPER), RECEIVER_EXPORTED);
        registerReceiver(mOfflineMamlReceiver, new android.content.IntentFilter("com.miui.home.ACTION_OFFLINE_MAML_NOTIFICATION"), "com.miui.home.permission.OFFLINE_MAML_NOTIFICATION", null, RECEIVER_EXPORTED);
        AsyncTaskExecutorHelper.getEventBus().register(this);
        mDefaultIconObserver = new Launcher$31(this, mHandler);
        getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("is_default_icon"), false, mDefaultIconObserver);
        MultiSelectMonitor monitor = MultiSelectMonitor.getMonitor();
        monitor.setTopMenu((MultiSelectModeMenu) findViewById(R.id.multi_select_mode_menu));
        mDragController.addDragListener(monitor);
        for (Object handler : monitor.getEventBusHandlers()) {
            if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(handler)) {
                AsyncTaskExecutorHelper.getEventBus().register(handler);
            }
        }
        mSoundPoolHelper = new SoundPoolHelper(this);
        mFolderCling = new FolderCling(this, null);
        mDesktopWallpaperManager = new DesktopWallpaperManager(this);
        // The launcher's views follow the wallpaper's colours.
        mDesktopWallpaperManager.addOnWallpaperColorChangedListener(() -> WallpaperUtils.varyViewGroupByWallpaper(mDragLayer));
        mMIUIWidgetDeviceAdapter = com.miui.home.launcher.widget.device.MIUIWidgetDeviceAdapter.getDeviceAdapter(this, mDesktopWallpaperManager);
        mRecentsContainer = new RecentsContainer(this);
        ((ViewGroup) findViewById(R.id.drag_layer)).addView(mRecentsContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mRecentsView = mRecentsContainer.getRecentsView();
        Application.getLauncherApplication(this).getRecentsImpl().addNavStubView((ViewGroup) findViewById(R.id.drag_layer));
        Application.getLauncherApplication(this).getRecentsImpl().addBackStubWindow();
        mAppTransitionManager = new com.miui.home.recents.QuickstepAppTransitionManagerImpl(this);
        mWidgetTypeIconAnimHelper = new com.miui.home.launcher.util.WidgetTypeIconAnimHelper(this);
        com.miui.home.smallwindow.SmallWindowStateHelper.getInstance().init(getApplicationContext(), true, true, true, true);
        for (int i = 0; i < DEFAULT_SCREEN_COUNT; i++) {
            insertScreen(i + 1);
        }
        // The page indicator sits above the dock; the assistant's point leads it while the assistant is on.
        com.miui.home.launcher.pageindicators.MultiSeekBarIndicator screenIndicator = new com.miui.home.launcher.pageindicators.MultiSeekBarIndicator(this);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        indicatorParams.bottomMargin = DeviceConfig.getWorkspaceIndicatorMarginBottom();
        mDragLayer.addView(screenIndicator, indicatorParams);
        mWorkspace.setScreenIndicator(screenIndicator);
        mWorkspace.updateAssistantPoints(false);
        mUnlockAnimationStateMachine = new com.miui.home.launcher.common.UnlockAnimationStateMachine(this);
        mCurrentIndexMediator = new com.miui.home.launcher.common.CurrentIndexMediatorImpl(mWorkspace);
        mCurrentIndexMediator.onCreate();
        android.content.IntentFilter screenFilter = new android.content.IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        screenFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        mUseDualClock = com.miui.home.launcher.gadget.DualClockUtils.shouldUseDualClock();
        registerReceiver(mScreenReceiver, screenFilter);
        mModel.startLoader(this);
        mAllAppsStore = new AllAppsStore(this);
        mAllAppsStore.reload();
        mAppsView = (AllAppsContainerView) getLayoutInflater().inflate(R.layout.all_apps_container, mDragLayer, false);
        mDragLayer.addView(mAppsView);
        getSearchBar().setDrawerLayout(mAppsView.findViewById(R.id.search_bar_holder));
        mAppsView.initialize(mAppsView.findViewById(R.id.all_apps_search_input));
        for (Object handler : mAppsView.getEventBusHandlers()) {
            AsyncTaskExecutorHelper.getEventBus().register(handler);
        }
        // The drawer's pages are made once it is attached and hears of the apps.
        mAppsView.post(mAllAppsStore::notifyCategoriesChanged);
        startCommercial();
        setupAnimations();
        initPocoHideAppsTransfer();
        requestPowerKeeperPermissionIfNeed();
        mHandler.post(new Launcher$8(this));
        // The text content extension (taps on text over apps) runs beside the launcher.
        BackgroundThread.post(new Launcher$2(this));
        startOverlay();
        startFeed();
    }

    /**
     * The minus-one screen, while the user has it on: the Google feed through its client, else
     * the overlay of the assistant app the settings name.
     */
    private void startOverlay() {
        if (!isAssistantOpen()) {
            return;
        }
        if (Utilities.isPersonalAssistantGoogle()) {
            mOverlayClient = new LauncherAssistantCompatGoogle(this).onCreate();
        } else {
            mMinusoneLoading = true;
            mOverlayClient = new OverlayLauncherClient(this, new LauncherClient.ClientOptions(1), mLauncherCallbacks = new LauncherClientCallback() {
                @Override
                public void onOverlayScrollChanged(float progress) {
                    mMinusScreenProgress = progress;
                    if (progress == 0f && mMinusOneScreenView != null) {
                        mMinusOneScreenView.closeMinusOne();
                    }
                }

                @Override
                public void onServiceStateChanged(boolean overlayAttached) {
                    MiuiHomeLog.log("Launcher", "assistant overlay attached=" + overlayAttached);
                    mAssistantDragOverlay.onServiceStateChanged(overlayAttached);
                    setLauncherOverlay(overlayAttached ? (OverlayLauncherClient) mOverlayClient : null);
                    if (overlayAttached && mMinusoneLoading) {
                        new Launcher$10(Launcher.this).accept(null);
                    }
                }

                @Override
                public android.os.Bundle onOverlayCall(String method, String reqId, android.os.Bundle extras) {
                    return mAssistantDragOverlay.onOverlayCall(method, reqId, extras);
                }

                @Override
                public void onOverlayInvoke(String method, String reqId, android.os.Bundle extras) {
                    mAssistantDragOverlay.onOverlayInvoke(method, reqId, extras);
                }
            });
            // Widgets and MAML widgets dragged out of the assistant's overlay come in through it.
            mAssistantDragOverlay = new com.miui.home.launcher.overlay.assistant.AssistantDragOverlay(this, mOverlayClient);
            mAssistantDragOverlay.setDragCallback(new com.miui.home.launcher.overlay.assistant.AssistantDragCallback());
        }
    }

    /** The app drawer opens and closes with springs: the drawer fades in, the screens settle back. */
    private com.miui.home.launcher.animate.SpringAnimator mShowAllAppsSpring;
    private com.miui.home.launcher.animate.SpringAnimator mHideAllAppsSpring;

    private void setupAnimations() {
        mShowAllAppsSpring = new com.miui.home.launcher.animate.SpringAnimator(0.95f, 0.35f, 0.0f, 1.0f);
        mShowAllAppsSpring.setUpdateListener(new LauncherSpringUpdateListener(this));
        mHideAllAppsSpring = new com.miui.home.launcher.animate.SpringAnimator(0.95f, 0.35f, 0.9f, 1.0f);
        mHideAllAppsSpring.setUpdateListener(new LauncherStaticSpringListener(this));
    }

    public void _lambda$setupAnimations$15$Launcher(float alpha) {
        mAppsView.setAlpha(alpha);
    }

    static void _lambda$oQp6NMjnyK_DA_uy4MAy0awe8CM(Launcher launcher, float scale) {
        launcher.mScreenContent.setScaleX(scale);
        launcher.mScreenContent.setScaleY(scale);
    }

    /**
     * Hidden apps kept as "package/class#userSerial" in the preference pref_key_poco_hide_apps move, once,
     * into the hidden apps this launcher keeps.
     */
    private void initPocoHideAppsTransfer() {
        mHandler.post(new LauncherPocoHideRunnable(this));
    }

    public void _lambda$initPocoHideAppsTransfer$6$Launcher() {
        java.util.Set<String> pocoHideApps = com.miui.home.launcher.common.PreferenceUtils.getStringSet(this, "pref_key_poco_hide_apps", null);
        if (pocoHideApps == null) {
            return;
        }
        for (String app : pocoHideApps) {
            int slash = app.indexOf('/');
            int hash = app.lastIndexOf('#');
            if (slash > 0 && hash > slash) {
                LauncherHideApp.addHideApp(getContentResolver(), app.substring(0, slash), app.substring(slash + 1, hash), Long.parseLong(app.substring(hash + 1)));
            }
        }
        com.miui.home.launcher.common.PreferenceUtils.removeKey(this, "pref_key_poco_hide_apps");
        mAllAppsStore.reload();
    }

    /** The power keeper's permission, which lets the launcher run beside the battery saver: asked once. */
    static final String POWER_KEEPER_PERMISSION = "miui.permission.USE_POWER_KEEPER";
    private static final int REQUEST_POWER_KEEPER_PERMISSION = 2;

    private void requestPowerKeeperPermissionIfNeed() {
        mHandler.post(new LauncherPowerKeeperRunnable(this));
    }

    public void _lambda$requestPowerKeeperPermissionIfNeed$0$Launcher() {
        if (isDestroyed() || checkSelfPermission(POWER_KEEPER_PERMISSION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                || com.miui.home.launcher.common.PreferenceUtils.getBoolean(this, "pref_key_power_keeper_permission_requested", false)) {
            return;
        }
        com.miui.home.launcher.common.PreferenceUtils.putBoolean(this, "pref_key_power_keeper_permission_requested", true);
        requestPermissions(new String[]{POWER_KEEPER_PERMISSION}, REQUEST_POWER_KEEPER_PERMISSION);
    }

    /** The feed overlay, where the slide-up gesture opens the content centre: its state follows the launcher's. */
    private void startFeed() {
        if (!mLauncherGestureController.isSupportGestureOpenHomeFeed()) {
            return;
        }
        mFeedClient = new com.miui.home.launcher.overlay.feed.FeedLauncherClient(this);
        mFeedOverlayController = new com.miui.home.launcher.overlay.feed.FeedOverlayTransitionController(this);
        mFeedOverlayController.setOverlay(mFeedClient);
        mStateManager.addStateHandler(mFeedOverlayController);
        mHomeFeedContainer = new com.miui.home.launcher.view.HomeFeedContainer(this);
        mDragLayer.addView(mHomeFeedContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        com.miui.home.launcher.touch.FeedTransController feedTransController = new com.miui.home.launcher.touch.FeedTransController();
        mHomeFeedContainer.createNewHomeView(new com.miui.home.launcher.touch.FeedSwipeController(this, feedTransController), feedTransController);
    }

    /** The launcher went home from the in-process feed by the back key (until the feed shows again). */
    public boolean isBackNewHome() {
        return mBackNewHome;
    }

    public com.miui.home.launcher.overlay.feed.FeedLauncherClient getFeedClient() {
        return mFeedClient;
    }

    public com.miui.home.launcher.overlay.feed.FeedOverlayTransitionController getFeedOverlayController() {
        return mFeedOverlayController;
    }

    public com.miui.home.launcher.overlay.assistant.AssistantOverlayTransitionController getAssistantOverlayController() {
        return mAssistantOverlayController;
    }

    /** The assistant's overlay is (partly) open over the screens. */
    public boolean isMinusScreenShowing() {
        return mMinusScreenProgress > 0f;
    }

    public LauncherState getState() {
        return mState;
    }

    void setState(LauncherState state) {
        mState = state;
        if (state == LauncherState.FEED_STATE) {
            mBackNewHome = false;
        }
    }

    /** The launcher's window fades out (0) while an overlay covers it fully. */
    public void setLauncherWindowAlpha(float alpha) {
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes.alpha != alpha) {
            attributes.alpha = alpha;
            getWindow().setAttributes(attributes);
        }
    }

    /** An overlay settled open or closed: the status bar's clock follows what shows. */
    public void onOverlayScrollEnd() {
        updateStatusBarClock();
    }

    public SearchBar getSearchBar() {
        return mSearchBar;
    }

    /** The search bar's container, which opens the global search. */
    public SearchBar getSearchBarContainer() {
        return mSearchBar;
    }

    /** The app pair being opened from its icon; null while none is (the pair's start view is not in the build). */
    public AppPairController getAppPairController() {
        return mAppPairController;
    }

    public com.miui.home.launcher.search.SearchEdgeLayout getSearchEdgeLayout() {
        return mSearchEdgeLayout;
    }

    public com.miui.home.settings.LauncherGestureController getLauncherGestureController() {
        return mLauncherGestureController;
    }

    public void showPullDownTips(SlideUpDownTipsController.ICallBack callBack) {
        new SlideUpDownTipsController(this).showPullDownTips(callBack);
    }

    /**
     * Whether a gesture of the root layer (pull down) may take the touch: not while a folder or the
     * uninstall dialog is open, the screens scroll or load, or (unless allowed) in editing.
     */
    public boolean canTouchControllerInterceptTouchEvent(boolean allowInEditing) {
        return (allowInEditing || !isInEditing()) && !isFolderShowing() && !isUninstallDialogShowing()
                && !isWorkspaceLocked() && !mWorkspace.isScrolling();
    }

    public boolean isWorkspaceLocked() {
        return isWorkspaceLoading();
    }

    public static Launcher getLauncher(android.content.Context context) {
        while (!(context instanceof Launcher) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Launcher ? (Launcher) context : null;
    }

    /** The launcher a view of it runs in; the application's launcher when the view's context is another. */
    public static Launcher getLauncher(View view) {
        Launcher launcher = getLauncher(view.getContext());
        return launcher != null ? launcher : Application.getLauncher();
    }

    /** The callbacks of the assistant's overlay client; null without the assistant's own overlay. */
    public LauncherClientCallback getLauncherCallbacks() {
        return mLauncherCallbacks;
    }

    public LauncherClient getOverlayClient() {
        return mOverlayClient;
    }

    public void setLauncherOverlay(LauncherOverlay overlay) {
        mLauncherOverlay = overlay;
    }

    public LauncherOverlay getLauncherOverlay() {
        return mLauncherOverlay;
    }

    public boolean isPause() {
        return !mIsResumed;
    }

    public boolean hasBeenResumed() {
        return mHasBeenResumed;
    }

    /**
     * Folder recommendations (global build): whether the app store is there, the user's consent
     * to the ads' privacy policy, and the ad service's cloud switches.
     */
    private void startCommercial() {
        if (Build.IS_MMETMA_LAUNCHER) {
            BackgroundThread.post(DeviceConfig::requestIsAppStoreEnabled);
            PrivacyAuthorizationObserver.getInstance().register(this);
            CloudSettingsController.getInstance().requestCloudSettingsInfo();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsVisible = true;
        mAppWidgetHost.startListening();
        if (mOverlayClient != null) {
            mOverlayClient.onStart();
        }
        if (mFeedClient != null) {
            mFeedClient.onStart();
        }
        if (mMIUIWidgetDeviceAdapter != null) {
            mMIUIWidgetDeviceAdapter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHasBeenResumed = true;
        for (MaMlWidgetInfo info : mMaMlItems) {
            if (info.hostView != null) {
                info.hostView.onResume();
            }
        }
        mIsResumed = true;
        com.miui.home.launcher.operationicon.MarketCustomizeIconManager.onLauncherResume();
        if (mMIUIWidgetDeviceAdapter != null) {
            mMIUIWidgetDeviceAdapter.onResume();
        }
        mUnlockAnimationStateMachine.onResume();
        mCurrentIndexMediator.onResume();
        // Started for the overview command: the start's window animation brings recents up.
        com.miui.home.recents.LauncherInitListener.onLauncherResumed(this);
        if (mFinishLoading) {
            addNewInstallIndicator();
            refreshProgressIcons();
            if (mWorkspace.getCurrentCellLayout() != null) {
                mWorkspace.getCurrentCellLayout().processItemVisibility(new ResumeItemVisibilityWorker(), mWorkspace.getCurrentScreenIndex());
            }
            mHandler.post(new LauncherStaticHashSetRunnable(new java.util.HashSet<>(getAllShortcutInfos())));
        }
        mHandler.post(new LauncherOnResumeRunnable(this));
    }

    /** The app store's guide to the apps on the screens, once the launcher shows. */
    static void _lambda$NJOekdPMOzsFrmcAY8SQC5oqj3g(HashSet allApps) {
        com.miui.home.launcher.common.MarketUtils.startUserGuide(Application.getInstance(), allApps);
    }

    /** After the launcher itself has resumed: the dock lays out again and the drawer updates its tip. */
    public void _lambda$onResume$11$Launcher() {
        mHotSeats.onResume();
        mAppsView.onResume();
        reloadClockIfNeed();
    }

    /** The dual clock is worked out again off the main thread (its setting or the time zone may have changed). */
    public void reloadClockIfNeed() {
        AsyncTaskExecutorHelper.execParallel(v -> com.miui.home.launcher.gadget.DualClockUtils.shouldUseDualClock(), new LauncherReloadClockConsumer(this), null);
    }

    /** Where it changed, the clock widgets take their clock theme again (with or without the home time zone). */
    public void _lambda$reloadClockIfNeed$27$Launcher(Boolean useDualClock) {
        if (useDualClock == mUseDualClock) {
            return;
        }
        mUseDualClock = useDualClock;
        for (MaMlWidgetInfo info : mMaMlItems) {
            if (info.hostView != null && com.miui.home.launcher.maml.MaMlWidgetUtilities.isClock(info)) {
                info.hostView.sendEvent("DUAL_CLOCK");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (MaMlWidgetInfo info : mMaMlItems) {
            if (info.hostView != null) {
                info.hostView.onPause();
            }
        }
        mLastPauseTimeForNewInstall = System.currentTimeMillis();
        mUnlockAnimationStateMachine.onPause();
        mCurrentIndexMediator.onPause();
        mIsResumed = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mUnlockAnimationStateMachine.onWindowFocus();
        }
        mHandler.post(new LauncherWindowFocusRunnable(this));
    }

    /** Once the window has the focus back (a dialog or the shade went), the status bar icons follow the launcher again. */
    public void _lambda$onWindowFocusChanged$76$Launcher() {
        if (hasWindowFocus()) {
            updateStatusBarClock();
        }
    }

    /** Home was pressed while the launcher runs: what stands over it (dialogs, sheets) closes. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            closeAllOverLauncherWindow();
        }
    }

    public void closeAllOverLauncherWindow() {
        mHandler.post(new LauncherCloseOverWindowRunnable(this));
    }

    public void _lambda$closeAllOverLauncherWindow$21$Launcher() {
        AbstractFloatingView.closeOpenViews(this, false, AbstractFloatingView.TYPE_ALL);
        AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.CloseAllOverLauncherWindowMessage());
    }

    /** The user has left the plain home screen: the launcher is paused or in editing, or a folder is open. */
    public boolean hasMoved() {
        return !mIsResumed || isInEditing() || isFolderShowing();
    }

    /** Which screens show now; the gadgets run on those. */
    public com.miui.home.launcher.common.CurrentIndexMediatorImpl getCurrentIndexMediator() {
        return mCurrentIndexMediator;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public View getRootView() {
        return getWindow().getDecorView();
    }

    /** Sets the items of the current screen and the dock to the unlock animation's start; false while loading. */
    public boolean prepareAnimationForUnlock() {
        if (!mFinishLoading) {
            return false;
        }
        mUserPresentAnimation.prepareAnimation();
        return true;
    }

    public void showPresent() {
        mUserPresentAnimation.showAnimation();
    }

    public boolean shouldShowUserPresentAnimation() {
        return mUserPresentAnimation.isPreparedAnimation();
    }

    @Override
    public void onBackPressed() {
        if (isWidgetsPreviewLayoutShowing()) {
            showWidgetsPreviewLayout(false);
            return;
        }
        // An open sheet over the screens (the folder picker) takes back first.
        AbstractFloatingView topView = AbstractFloatingView.getTopOpenView(this);
        if (topView != null && topView.onBackPressed()) {
            return;
        }
        if (isInState(LauncherState.FEED_STATE) && mHomeFeedContainer != null) {
            mBackNewHome = true;
            mHomeFeedContainer.autoShowHideFeed(false, true);
            return;
        }
        if (isInState(LauncherState.ALL_APPS)) {
            if (!mAppsView.onBackPressed()) {
                hideAllApps();
            }
            return;
        }
        if (mFolderCling.isOpened()) {
            mFolderCling.close();
            return;
        }
        // Back leaves multi-select (unchecking the icons), then edit mode.
        if (MultiSelectMonitor.getMonitor().onBackPressed()) {
            exitMultiSelectEditModeIfNeed();
            return;
        }
        if (isInEditing()) {
            setEditingState(7);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsVisible = false;
        if (mMIUIWidgetDeviceAdapter != null) {
            mMIUIWidgetDeviceAdapter.onStop();
        }
        mUnlockAnimationStateMachine.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        Application.getLauncherApplication(this).clearLauncher(this);
        if (mMIUIWidgetDeviceAdapter != null) {
            mMIUIWidgetDeviceAdapter.onDestroy();
        }
        for (Object handler : MultiSelectMonitor.getMonitor().getEventBusHandlers()) {
            AsyncTaskExecutorHelper.getEventBus().unregister(handler);
        }
        MultiSelectMonitor.getMonitor().onDestroy();
        for (Object handler : mAppsView.getEventBusHandlers()) {
            AsyncTaskExecutorHelper.getEventBus().unregister(handler);
        }
        mDropTargetBar.onDestroy();
        unregisterReceiver(mSecurityHideMessageHandler);
        unregisterReceiver(mScreenReceiver);
        unregisterReceiver(com.miui.home.launcher.progress.ProgressManager.getManager(this));
        mInstallerSessions.unregister();
        new Launcher$21(this).run();
        mFinishReceiver.onCancelListener(this);
        getSystemService(android.hardware.display.DisplayManager.class).unregisterDisplayListener(mDisplayListener);
        unregisterReceiver(mLockWallpaperReceiver);
        unregisterReceiver(mOfflineMamlReceiver);
        AsyncTaskExecutorHelper.getEventBus().unregister(this);
        mDesktopWallpaperManager.onDestroy();
        if (mOverlayClient != null) {
            mOverlayClient.onDestroy();
        }
        if (mFeedClient != null) {
            mFeedClient.onDestroy();
        }
        super.onDestroy();
    }

    /** The settings observers of the launcher go (Launcher$21, on destroy). */
    void unregisterContentObserver() {
        getContentResolver().unregisterContentObserver(mUsbSwitchObserver);
        getContentResolver().unregisterContentObserver(mDefaultIconObserver);
        getContentResolver().unregisterContentObserver(mPullDownGestureObserver);
        getContentResolver().unregisterContentObserver(mAutoFillEmptyObserver);
        getContentResolver().unregisterContentObserver(mLauncherModeObserver);
        getContentResolver().unregisterContentObserver(mHideAppsObserver);
        getContentResolver().unregisterContentObserver(mNoWordObserver);
        getContentResolver().unregisterContentObserver(mOnlyWidgetNoWordObserver);
        getContentResolver().unregisterContentObserver(mMonochromeIconObserver);
        getContentResolver().unregisterContentObserver(mNavigationBarObserver);
        getContentResolver().unregisterContentObserver(mAssistantObserver);
    }

    private CellLayout insertScreen(long screenId) {
        return insertScreen(screenId, false);
    }

    /** A screen of the workspace; in the elderly mode the last one is the quick-call screen of contacts. */
    private CellLayout insertScreen(long screenId, boolean quickCall) {
        CellLayout cellLayout = quickCall
                ? mWorkspace.insertNewScreen(new com.miui.home.launcher.oldman.QuickCallCellLayout(this, null), screenId, DeviceConfig.getCellCountX(), DeviceConfig.getCellCountY())
                : mWorkspace.insertNewScreen(screenId, DeviceConfig.getCellCountX(), DeviceConfig.getCellCountY());
        cellLayout.setPadding(DeviceConfig.getWorkspaceCellPaddingSide(), DeviceConfig.getWorkspaceCellPaddingTop(this), DeviceConfig.getWorkspaceCellPaddingSide(), DeviceConfig.getWorkspaceCellPaddingBottom());
        return cellLayout;
    }

    /** Adds an empty screen at the index, which is after the last one, then runs onInserted once it is laid out. */
    public void insertNewScreen(int index, Runnable onInserted) {
        CellLayout cellLayout = insertNewScreen();
        if (cellLayout != null && onInserted != null) {
            new Launcher$23(this, null, cellLayout.getScreenId(), LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, false, null, onInserted).execute();
        }
    }

    /** The device's hooks for a vendor widget's editor; null where vendor widgets are not supported. */
    public com.miui.home.launcher.widget.device.MIUIWidgetDeviceAdapter getMIUIWidgetDeviceAdapter() {
        return mMIUIWidgetDeviceAdapter;
    }

    /** The assistant's widget editing opens or closes the screens' editing with it. */
    public void changeMIUIWidgetEditMode(boolean inEditMode) {
        setEditingState(inEditMode ? 8 : 7);
    }

    /** Adds an empty screen after the last one, saved in the screens table. */
    public CellLayout insertNewScreen() {
        ContentValues values = new ContentValues();
        values.put("screenOrder", mWorkspace.getScreenCount() + 1);
        Uri uri = getContentResolver().insert(LauncherSettings.Screens.CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        CellLayout cellLayout = insertScreen(Long.parseLong(uri.getLastPathSegment()));
        // A preview of the screens showing now takes the new one once it is laid out.
        mHandler.post(new Launcher$78(this));
        return cellLayout;
    }

    @Override
    public void startBinding() {
        mFinishLoading = false;
        NoWordSwitchAnimHelper.INSTANCE.onLauncherStartLoading();
        mWidgetItems.clear();
        mMaMlItems.clear();
        mGadgetItems.clear();
        mHotseatItems.clear();
        mFolders.clear();
        mHotSeats.startLoading();
        mHotSeats.removeAllItemIcons();
    }

    /**
     * The launcher starts over with the settings as they are now (its mode, grid and database):
     * the device configuration is read again, the drawer takes its apps again in the mode now in
     * force, and the model loads and binds anew.
     */
    public void forceReload() {
        DeviceConfig.INSTANCE.get(this).Init(this, true);
        mAppsView.resetAppsWhenLauncherModeChanged();
        mAllAppsStore.reload();
        mModel.startLoader(this);
    }

    /** The no-word setting changed: the switch animation runs and the launcher reloads in the new layout. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(com.miui.home.launcher.common.messages.StartSwitchingNoWordModel message) {
        com.miui.home.launcher.util.noword.NoWordSettingHelperKt.switchNoWordSetting(this::forceReload);
    }

    /** The screens of the database replace those shown; without any, the default empty screens stay. */
    @Override
    public void bindScreens(List<Long> screenIds) {
        if (screenIds.isEmpty()) {
            return;
        }
        mWorkspace.removeAllViews();
        boolean elderlyMan = com.miui.home.launcher.oldman.ElderlyManUtils.isElderlyManEnable(this);
        for (int i = 0; i < screenIds.size(); i++) {
            insertScreen(screenIds.get(i), elderlyMan && i == screenIds.size() - 1);
        }
    }

    /** The quick-call screen of the elderly mode, or null. */
    public com.miui.home.launcher.oldman.QuickCallCellLayout getQuickCallCellLayout() {
        CellLayout last = mWorkspace.getCellLayout(mWorkspace.getScreenCount() - 1);
        return last instanceof com.miui.home.launcher.oldman.QuickCallCellLayout ? (com.miui.home.launcher.oldman.QuickCallCellLayout) last : null;
    }

    @Override
    public void bindItems(List<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                mHotseatItems.add(item);
                if (item instanceof FolderInfo) {
                    mFolders.put(item.id, (FolderInfo) item);
                }
                continue;
            }
            CellLayout cellLayout = mWorkspace.getCellLayoutById(item.screenId);
            if (cellLayout == null) {
                continue;
            }
            View view = createItemIcon(cellLayout, item);
            if (view != null) {
                cellLayout.addViewToCell(view, item.cellX, item.cellY, item.spanX, item.spanY);
            }
        }
    }

    /** Each new app goes to the first screen with a free cell, or to a new screen after the last (in drawer mode the drawer shows it). */
    @Override
    public void bindAppsAdded(List<AppInfo> apps) {
        updateIconWhenInstallForSomeContainer(apps);
        apps.forEach(app -> app.isNewInstalled = true);
        if (isDrawerMode()) {
            for (AppInfo app : apps) {
                addToAppsList(app);
            }
            return;
        }
        for (AppInfo app : apps) {
            CellLayout target = null;
            for (int i = 0; i < mWorkspace.getScreenCount() && target == null; i++) {
                if (mWorkspace.getCellLayout(i).findFirstVacantCell() != null) {
                    target = mWorkspace.getCellLayout(i);
                }
            }
            if (target == null) {
                target = insertNewScreen();
            }
            if (target != null) {
                addItemToWorkspace(app, target.getScreenId(), LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, null);
            }
        }
    }

    /**
     * Icons of the installed apps that already stand in the dock or a folder (put back from a
     * backup before the app came) take the app's icon.
     */
    public void updateIconWhenInstallForSomeContainer(List<AppInfo> apps) {
        List<ShortcutInfo> inContainers = new ArrayList<>();
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (info.container != LauncherSettings.Favorites.CONTAINER_DESKTOP) {
                inContainers.add(info);
            }
        }
        apps.stream().map(new LauncherUpdateIconFunction(inContainers)).filter(java.util.Objects::nonNull).forEach(info -> {
            ShortcutInfo shortcut = (ShortcutInfo) info;
            if (shortcut.getBuddyIconView() != null) {
                shortcut.getBuddyIconView().setIcon(shortcut.getIconDrawable());
            }
        });
    }

    /** The icon in the list for the app's component and user, given the app's icon; null without one. */
    static Object _lambda$updateIconWhenInstallForSomeContainer$73(List shortcuts, AppInfo app) {
        for (ShortcutInfo info : (List<ShortcutInfo>) shortcuts) {
            if (info != app && app.getTargetComponent() != null && app.getTargetComponent().equals(info.getTargetComponent())
                    && java.util.Objects.equals(app.getUser(), info.getUser())) {
                Application application = Application.getInstance();
                info.setIconDrawable(app.getIconDrawable(application, application.getIconCache(), application.getPackageManager().getDefaultActivityIcon()));
                return info;
            }
        }
        return null;
    }

    /** In drawer mode an installed app goes into the drawer's list rather than onto a screen. */
    public void addToAppsList(ShortcutInfo info) {
        mHandler.post(new LauncherAddToAppsListRunnable(this, info));
    }

    public void _lambda$addToAppsList$63$Launcher(ShortcutInfo info) {
        if (info instanceof AppInfo) {
            mAllAppsStore.addApp((AppInfo) info);
        }
    }

    /**
     * A shortcut asked to be installed again (data: its intent, name and icon): the placed ones with
     * that intent take the name and icon given.
     */
    public void updateShortcut(Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (intent != null && info.mIntent != null && intent.toUri(0).equals(info.mIntent.toUri(0))) {
                shortcuts.add(info);
            }
        }
        mHandler.post(new LauncherUpdateShortcutRunnable(this, shortcuts, data));
    }

    public void _lambda$updateShortcut$61$Launcher(List shortcuts, Intent data) {
        for (ShortcutInfo info : (List<ShortcutInfo>) shortcuts) {
            info.updateShortcutInfo(this, data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON), data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), null);
            LauncherModel.updateItemInDatabase(this, info);
            if (info.getBuddyIconView() != null) {
                info.getBuddyIconView().setTitle(info.mTitle);
                if (info.getIconDrawable() != null) {
                    info.getBuddyIconView().setIcon(info.getIconDrawable());
                }
            }
        }
    }

    @Override
    public void bindAppsUpdated(List<AppInfo> apps) {
        IconCache iconCache = Application.getLauncherApplication(this).getIconCache();
        for (AppInfo app : apps) {
            if (app.getBuddyIconView() instanceof ShortcutIcon) {
                ShortcutIcon icon = (ShortcutIcon) app.getBuddyIconView();
                icon.setIcon(app.getIconDrawable(this, iconCache, getPackageManager().getDefaultActivityIcon()));
                icon.setTitle(app.mTitle);
            }
        }
        checkAllUserDeepShortcuts();
    }

    /** The pinned (deep) shortcuts of each user are checked against the apps' own, off the main thread. */
    public void checkAllUserDeepShortcuts() {
        for (UserHandle user : getSystemService(android.os.UserManager.class).getUserProfiles()) {
            BackgroundThread.post(new LauncherDeepShortcutsRunnable(this, user));
        }
    }

    /** Shortcuts the app no longer pins leave the launcher; the others show the app's label, icon and state. */
    public void _lambda$checkAllUserDeepShortcuts$48$Launcher(UserHandle user) {
        List<android.content.pm.ShortcutInfo> pinned;
        try {
            pinned = getSystemService(LauncherApps.class).getShortcuts(new LauncherApps.ShortcutQuery().setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), user);
        } catch (RuntimeException e) {
            Log.w("Launcher", "deep shortcuts of " + user + " not readable", e);
            return;
        }
        HashSet<String> keys = new HashSet<>();
        List<com.miui.launcher.common.ShortcutInfoCompat> shortcuts = new ArrayList<>();
        for (android.content.pm.ShortcutInfo shortcut : pinned) {
            if (!shortcut.isPinned()) {
                continue;
            }
            keys.add(user.getIdentifier() + shortcut.getPackage() + shortcut.getId());
            shortcuts.add(new com.miui.launcher.common.ShortcutInfoCompat(shortcut));
        }
        runOnUiThread(() -> {
            for (ShortcutInfo info : getAllShortcutInfos()) {
                if (info instanceof DeepShortcutInfo && user.equals(info.getUser()) && !keys.contains(((DeepShortcutInfo) info).getDeepShortcutKey())) {
                    removeShortcutIcon(info, true);
                }
            }
        });
        bindShortcutsChangedOnAppUpdate(shortcuts);
    }

    public void bindShortcutsChangedOnAppUpdate(List<com.miui.launcher.common.ShortcutInfoCompat> shortcuts) {
        runOnUiThread(new LauncherBindShortcutsRunnable(this, shortcuts));
    }

    public void _lambda$bindShortcutsChangedOnAppUpdate$53$Launcher(List shortcuts) {
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (!(info instanceof DeepShortcutInfo)) {
                continue;
            }
            for (com.miui.launcher.common.ShortcutInfoCompat shortcut : (List<com.miui.launcher.common.ShortcutInfoCompat>) shortcuts) {
                if (((DeepShortcutInfo) info).getDeepShortcutKey().equals(shortcut.getUserHandle().getIdentifier() + shortcut.getShortcutInfo().getPackage() + shortcut.getShortcutInfo().getId())) {
                    ((DeepShortcutInfo) info).updateDeepShortcutInfo(this, shortcut);
                    LauncherModel.updateItemInDatabase(this, info);
                    if (info.getBuddyIconView() != null) {
                        info.getBuddyIconView().setTitle(info.mTitle);
                        if (info.getIconDrawable() != null) {
                            info.getBuddyIconView().setIcon(info.getIconDrawable());
                        }
                    }
                }
            }
        }
    }

    /** A deep shortcut taken off the launcher is unpinned from its app, off the main thread. */
    public void removeDeepShortcut(int userId, String packageName, String shortcutId) {
        AsyncTaskExecutorHelper.execParallel(new LauncherRemoveDeepShortcutFunction(this, userId, packageName, shortcutId), null, null);
    }

    public Object _lambda$removeDeepShortcut$60$Launcher(int userId, String packageName, String shortcutId, Void param) {
        LauncherApps launcherApps = getSystemService(LauncherApps.class);
        UserHandle user = UserHandle.of(userId);
        List<String> ids = new ArrayList<>();
        try {
            for (android.content.pm.ShortcutInfo shortcut : launcherApps.getShortcuts(new LauncherApps.ShortcutQuery().setPackage(packageName).setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), user)) {
                if (shortcut.isPinned() && !shortcut.getId().equals(shortcutId)) {
                    ids.add(shortcut.getId());
                }
            }
            launcherApps.pinShortcuts(packageName, ids, user);
        } catch (RuntimeException e) {
            Log.w("Launcher", "unpin " + packageName + "/" + shortcutId + " failed", e);
        }
        return null;
    }

    /** Every app icon of a removed app's package and user leaves the launcher and the database. */
    @Override
    public void bindAppsRemoved(List<AppInfo> apps) {
        for (ShortcutInfo info : getAllShortcutInfos()) {
            for (AppInfo app : apps) {
                if (info instanceof AppInfo && app.getPackageName().equals(info.getPackageName()) && app.getUser().equals(info.getUser())) {
                    removeShortcutIcon(info, true);
                    break;
                }
            }
        }
    }

    @Override
    public void finishBindingItems() {
        mFinishLoading = true;
        if (getQuickCallCellLayout() != null) {
            getQuickCallCellLayout().showTitle();
            getQuickCallCellLayout().showAddContactButton();
        }
        mHotSeats.finishLoading();
        AppPredictHelper.INSTANCE.getAppPredictFromService();
        NoWordSwitchAnimHelper.INSTANCE.onLauncherFinishLoading();
        addNewInstallIndicator();
        checkAllAppsLabel();
        checkAllUserDeepShortcuts();
        showOrHideClock();
        // Gadgets of id 12 have no view in this launcher (GadgetInfo.createGadget): their rows go.
        mHandler.post(new Launcher$64(this));
        AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.LoadingFinishMessage());
        com.miui.home.launcher.debug.LauncherLoadTrace.finishLauncher(this);
        mWidgetSizeOptionUpdateHandler.updateWidgetsSizeOption(mWidgetItems.toArray(new LauncherAppWidgetInfo[0]));
        BackgroundThread.post(new LauncherStaticTaskRunnable(this));
    }

    /** After each load: the system's own widgets on the screens are tracked, off the main thread. */
    static void _lambda$Pngo_DKKRgVfGiGEXgwlF2ulN4g(Launcher launcher) {
        com.miui.home.launcher.AnalyticalDataCollector.trackMiuiWidgets(launcher);
    }

    /** Tells the widgets' providers the size (dp) of the cells each widget takes, off the main thread. */
    public class WidgetSizeOptionUpdateHandler {
        public void updateWidgetsSizeOption(LauncherAppWidgetInfo[] widgets) {
            BackgroundThread.post(new LauncherWidgetSizeOptionRunnable(this, widgets));
        }

        public void _lambda$updateWidgetsSizeOption$0$Launcher$WidgetSizeOptionUpdateHandler(LauncherAppWidgetInfo[] widgets) {
            for (LauncherAppWidgetInfo info : widgets) {
                if (info.appWidgetId != -1) {
                    mAppWidgetManager.updateAppWidgetOptions(info.appWidgetId, com.miui.home.launcher.widget.WidgetHostViewLoader.getDefaultOptionsForWidget(Launcher.this, com.miui.home.launcher.widget.PendingAddWidgetInfo.newInstance(info)));
                }
            }
        }
    }

    /**
     * An app icon whose saved title is not its app's label now (the language or the app changed)
     * takes the label: the drawer's entry of the same app has it, else the package manager is
     * asked off the main thread.
     */
    public void checkAllAppsLabel() {
        android.content.pm.PackageManager pm = getPackageManager();
        HashMap<com.miui.home.launcher.util.ComponentKey, AppInfo> drawerApps = new HashMap<>();
        for (AppInfo app : mAllAppsStore.getApps()) {
            drawerApps.put(app.toComponentKey(), app);
        }
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (info.itemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION && info.getIntent() != null && info.getComponentName() != null) {
                AppInfo app = drawerApps.get(new com.miui.home.launcher.util.ComponentKey(info.getComponentName(), info.getUser()));
                BackgroundThread.post(new LauncherCheckAllAppsLabelRunnable(this, info, app, pm, info.getIntent(), app == null));
            }
        }
    }

    public void _lambda$checkAllAppsLabel$50$Launcher(ShortcutInfo info, ShortcutInfo drawerApp, android.content.pm.PackageManager pm, Intent intent, boolean fromPackageManager) {
        CharSequence label;
        if (fromPackageManager) {
            try {
                label = pm.getActivityInfo(intent.getComponent(), 0).loadLabel(pm);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                label = null;
            }
        } else {
            label = drawerApp.getTitle();
        }
        mHandler.post(new Launcher$60(this, android.text.TextUtils.isEmpty(label) || android.text.TextUtils.equals(label, info.getTitle()) ? null : label, info));
    }

    /**
     * Marks the new apps (those the indicator controller names, and apps installed while the
     * launcher runs) that were not opened since the launcher last paused; the usage statistics
     * are read off the main thread.
     */
    public void addNewInstallIndicator() {
        HashSet<ShortcutInfo> newInstalledShortcutInfos = com.miui.home.launcher.newInstallIndicator.NewInstallIndicatorController.getController().getNewInstalledShortcutInfos(mFolders.values(), new HashSet<>());
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (info.isNewInstalled) {
                newInstalledShortcutInfos.add(info);
            }
        }
        if (newInstalledShortcutInfos.isEmpty()) {
            return;
        }
        AsyncTaskExecutorHelper.execParallel(new Launcher$55(this, newInstalledShortcutInfos), new LauncherAddNewInstallIndicatorConsumer(this, newInstalledShortcutInfos), null);
    }

    public void _lambda$addNewInstallIndicator$42$Launcher(HashSet newInstalledShortcutInfos, Map usageStats) {
        ((HashSet<ShortcutInfo>) newInstalledShortcutInfos).stream().filter(new LauncherAddNewInstallIndicatorPredicate(this, usageStats)).forEach(new LauncherAddNewInstallIndicatorShortcutConsumer(this));
    }

    /** Not marked yet, and not used since the last pause. */
    public boolean _lambda$addNewInstallIndicator$40$Launcher(Map usageStats, ShortcutInfo info) {
        return (info.itemFlags & 4) == 0 && !usageStats.containsKey(info.getPackageName());
    }

    /** Sets the mark (item flag 4), saves it, and shows it on the icon and its folder. */
    public void _lambda$addNewInstallIndicator$41$Launcher(ShortcutInfo info) {
        info.itemFlags |= 4;
        LauncherModel.updateItemInDatabase(this, info);
        if (info.getBuddyIconView() != null) {
            info.getBuddyIconView().updateNewInstallIndicator(true);
        }
        FolderInfo folder = info.isInFolder() ? getFolderInfoById(info.container) : null;
        if (folder != null) {
            ApplicationsMessage.updateFolderMessage(folder);
        }
    }

    /** The packages of the shortcuts. */
    public HashSet<String> getPackageNames(HashSet<ShortcutInfo> infos) {
        HashSet<String> names = new HashSet<>();
        for (ShortcutInfo info : infos) {
            if (info.getPackageName() != null) {
                names.add(info.getPackageName());
            }
        }
        return names;
    }

    /** The apps and shortcuts on the screens, in the dock and in the folders. */
    public List<ShortcutInfo> getAllShortcutInfos() {
        List<ShortcutInfo> infos = new ArrayList<>();
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            CellLayout cellLayout = mWorkspace.getCellLayout(i);
            for (int j = 0; j < cellLayout.getChildCount(); j++) {
                if (cellLayout.getChildAt(j).getTag() instanceof ShortcutInfo) {
                    infos.add((ShortcutInfo) cellLayout.getChildAt(j).getTag());
                }
            }
        }
        for (ItemInfo item : mHotseatItems) {
            if (item instanceof ShortcutInfo) {
                infos.add((ShortcutInfo) item);
            }
        }
        for (FolderInfo folder : mFolders.values()) {
            infos.addAll(folder.getContents());
        }
        return infos;
    }

    /** Shows again what each download icon was last told (its picture may have loaded since). */
    public void refreshProgressIcons() {
        mHandler.post(new LauncherRefreshProgressIconsRunnable(this));
    }

    public void _lambda$refreshProgressIcons$45$Launcher() {
        for (ShortcutInfo info : getAllShortcutInfos()) {
            if (info instanceof com.miui.home.launcher.progress.ProgressShortcutInfo && info.getBuddyIconView() != null) {
                com.miui.home.launcher.progress.ProgressShortcutInfo progress = (com.miui.home.launcher.progress.ProgressShortcutInfo) info;
                progress.fillShortcutIcon(info.getBuddyIconView(), this, progress.getIconDrawable(this, Application.getLauncherApplication(this).getIconCache(), null));
            }
        }
    }

    /** A download's progress for the widgets of its package: the MAML widgets still pending show it. */
    public void updateWidgetProgress(String packageName, int status, int percent) {
        for (MaMlWidgetInfo info : mMaMlItems) {
            if (android.text.TextUtils.equals(packageName, info.appPackage) && info.hostView != null
                    && info.hostView.getHostView() instanceof com.miui.home.launcher.gadget.MaMlPendingHostView) {
                ((com.miui.home.launcher.gadget.MaMlPendingHostView) info.hostView.getHostView()).updateProgress(percent);
            }
        }
    }

    public AppWidgetManager getAppWidgetManager() {
        return mAppWidgetManager;
    }

    /**
     * An app asked to add its widget: the user confirms first (and is told when one of it is on the
     * screens already); the widget then goes to the first free cells of the current screen.
     */
    /**
     * Opens (true) or closes the widget picker over the screens: it lists the installed providers
     * again each time it opens. The views that hide under it hear of it through the event bus.
     */
    public void showWidgetsPreviewLayout(boolean show) {
        if (show == isWidgetsPreviewLayoutShowing()) {
            return;
        }
        if (show && mWidgetsPreviewPage == null) {
            mWidgetsPreviewPage = (com.miui.home.launcher.widget.WidgetsPreviewPage) getLayoutInflater().inflate(R.layout.widgets_preview_page, mDragLayer, false);
            mWidgetsPreviewPage.setDragController(mDragController);
            mDragLayer.addView(mWidgetsPreviewPage);
        }
        if (show) {
            mWidgetsPreviewPage.setScreenType(Application.getInstance().isInFoldLargeScreenMode() || com.miui.home.launcher.common.Utilities.isPadDevice()
                    ? com.miui.home.launcher.widget.WidgetThumbnailView.SCREEN_TYPE_LARGE : com.miui.home.launcher.widget.WidgetThumbnailView.SCREEN_TYPE_PHONE);
            mWidgetsPreviewPage.resetAdapter();
        }
        mWidgetsPreviewPage.setVisibility(show ? View.VISIBLE : View.GONE);
        AsyncTaskExecutorHelper.getEventBus().post(new com.miui.home.launcher.common.messages.WidgetsPreviewMessage(show));
    }

    public boolean isWidgetsPreviewLayoutShowing() {
        return mWidgetsPreviewPage != null && mWidgetsPreviewPage.getVisibility() == View.VISIBLE;
    }

    public void installWidget(ComponentName providerName) {
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(-1);
        info.providerName = providerName;
        info.packageName = providerName.getPackageName();
        LauncherInstallWidgetClickListener listener = new LauncherInstallWidgetClickListener(this, info);
        new miui.home.lib.dialog.AlertDialog.Builder(this)
                .setTitle(R.string.install_widget_dialog_title)
                .setMessage(InstallWidgetReceiver.isWidgetAdded(this, providerName) ? R.string.install_widget_dialog_message_added : R.string.install_widget_dialog_message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    public void _lambda$installWidget$55$Launcher(LauncherAppWidgetInfo info, DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new InstallWidgetRunnable(this, info.providerName, -1, 0, 0, null, null).run();
        }
        dialogInterface.dismiss();
    }

    /** Moves each resized icon's view to its new place; icons with no room go to a new screen at the end. */
    @Override
    public void bindAppIconResize(HashMap<ShortcutInfo, BigIconPositionInfo> positions) {
        runOnUiThread(() -> new LauncherBindAppIconResizeConsumer(this, positions).accept(null));
    }

    /** A folder took another size (ConvertSizeController): an icon of the new kind takes the old one's place. */
    public void bindFolderResize(FolderInfo info, com.miui.home.launcher.convertsize.ItemPositionInfo position) {
        runOnUiThread(() -> new LauncherBindFolderResizeConsumer(this, info, position).accept(position.getItemType()));
    }

    public void _lambda$bindFolderResize$83$Launcher(FolderInfo info, com.miui.home.launcher.convertsize.ItemPositionInfo position, Integer folderType) {
        FolderIcon old = info.getBuddyIconView();
        if (old != null && old.getParent() instanceof CellLayout) {
            CellLayout screen = (CellLayout) old.getParent();
            screen.removeView(old);
            FolderIcon icon = FolderIcon.fromInfo(this, info, Application.getLauncherApplication(this).getIconCache());
            screen.addViewToCell(icon, position.getCellX(), position.getCellY(), position.getSpanX(), position.getSpanY());
        }
    }

    public void _lambda$bindAppIconResize$85$Launcher(HashMap allPositions, Void param) {
            HashMap<ShortcutInfo, BigIconPositionInfo> positions = allPositions;
            long newScreenId = -1;
            for (java.util.Map.Entry<ShortcutInfo, BigIconPositionInfo> entry : positions.entrySet()) {
                ShortcutInfo info = entry.getKey();
                BigIconPositionInfo position = entry.getValue();
                CellLayout oldLayout = mWorkspace.getCellLayoutById(info.screenId);
                View view = null;
                for (int i = 0; oldLayout != null && i < oldLayout.getChildCount(); i++) {
                    if (oldLayout.getChildAt(i).getTag() == info) {
                        view = oldLayout.getChildAt(i);
                        oldLayout.removeView(view);
                        break;
                    }
                }
                long screenId = position.getScreenId();
                if (screenId == -1) {
                    if (newScreenId == -1) {
                        CellLayout newScreen = insertNewScreen();
                        if (newScreen == null) {
                            newScreen = insertScreen(mWorkspace.getScreenIdByIndex(mWorkspace.getScreenCount() - 1) + 1);
                        }
                        newScreenId = newScreen.getScreenId();
                    }
                    screenId = newScreenId;
                }
                info.screenId = screenId;
                info.cellX = position.getCellX();
                info.cellY = position.getCellY();
                info.spanX = position.getSpanX();
                info.spanY = position.getSpanY();
                info.mIconType = position.getIconType();
                LauncherModel.updateItemInDatabase(this, info);
                CellLayout newLayout = mWorkspace.getCellLayoutById(screenId);
                if (view != null && newLayout != null) {
                    newLayout.addViewToCell(view, info.cellX, info.cellY, info.spanX, info.spanY);
                }
            }
    }

    /** The icon of an app or shortcut item. */
    public ItemIcon createItemIcon(ViewGroup parent, ShortcutInfo item) {
        return (ItemIcon) createItemIcon(parent, (ItemInfo) item);
    }

    /** The view that shows the item: an icon, a folder or a widget; null for other items. */
    public View createItemIcon(ViewGroup parent, ItemInfo item) {
        IconCache iconCache = Application.getLauncherApplication(this).getIconCache();
        if (item instanceof FolderInfo) {
            mFolders.put(item.id, (FolderInfo) item);
            return FolderIcon.fromInfo(this, (FolderInfo) item, iconCache);
        } else if (item instanceof com.miui.home.launcher.progress.ProgressShortcutInfo) {
            return ProgressShortcutIcon.fromInfo(this, (ShortcutInfo) item, iconCache);
        } else if (item instanceof PairShortcutInfo) {
            return PairShortcutIcon.fromInfo(this, (PairShortcutInfo) item);
        } else if (item instanceof RemoteShortcutInfo) {
            return ShortcutIcon.fromXml(R.layout.cloud_shortcut_icon, this, parent, (ShortcutInfo) item);
        } else if (item instanceof ShortcutInfo) {
            return ShortcutIcon.fromInfo(this, (ShortcutInfo) item, iconCache);
        } else if (item instanceof LauncherAppWidgetInfo) {
            mWidgetItems.add((LauncherAppWidgetInfo) item);
            return createWidgetView((LauncherAppWidgetInfo) item);
        } else if (item instanceof GadgetInfo) {
            mGadgetItems.add((GadgetInfo) item);
            return ((GadgetInfo) item).createGadget(this);
        } else if (item instanceof MaMlWidgetInfo) {
            mMaMlItems.add((MaMlWidgetInfo) item);
            com.miui.home.launcher.maml.MaMlWidgetView view = com.miui.home.launcher.maml.MaMlWidgetView.from((MaMlWidgetInfo) item);
            if (mIsResumed) {
                view.onResume();
            }
            return view;
        }
        return null;
    }

    /**
     * The widget's view from its provider. A widget without an id yet (fresh from the default
     * layout) gets one bound to its provider first, which is saved. A provider that is not
     * installed shows an empty frame in the widget's cells.
     */
    private View createWidgetView(LauncherAppWidgetInfo info) {
        if (info.appWidgetId == -1 && info.providerName != null) {
            int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
            if (mAppWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.providerName)) {
                info.appWidgetId = appWidgetId;
                LauncherModel.updateItemInDatabase(this, info);
            } else {
                mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            }
        }
        AppWidgetProviderInfo providerInfo = info.appWidgetId == -1 ? null : mAppWidgetManager.getAppWidgetInfo(info.appWidgetId);
        View view;
        if (providerInfo != null) {
            info.hostView = mAppWidgetHost.createView(this, info.appWidgetId, providerInfo);
            return LauncherWidgetView.from(this, info);
        } else {
            view = new FrameLayout(this);
        }
        view.setTag(info);
        view.setOnLongClickListener(this);
        return view;
    }

    /** The widgets get new views from their ids (after their package changed), in the same cells: a widget in its frame keeps the frame. */
    public void bindAppWidgetUpdated(List<LauncherAppWidgetInfo> widgets) {
        for (LauncherAppWidgetInfo info : widgets) {
            CellLayout cellLayout = mWorkspace.getCellLayoutById(info.screenId);
            if (cellLayout == null) {
                continue;
            }
            View frame = info.hostView == null ? null : (View) info.hostView.getParent();
            if (frame instanceof LauncherWidgetView && frame.getParent() == cellLayout && info.appWidgetId != -1) {
                // The widget keeps its frame in its cells and takes a new host view.
                ((LauncherWidgetView) frame).onProviderChanged(info);
                continue;
            }
            removeItemView(info);
            cellLayout.addViewToCell(createWidgetView(info), info.cellX, info.cellY, info.spanX, info.spanY);
        }
    }

    /**
     * Adds the app widget to the screen of the frame, at its cells, as a new row; a widget without
     * an id is bound to its provider first. Returns its widget id.
     */
    public int addAppWidget(LauncherAppWidgetInfo info, CellScreen cellScreen) {
        CellLayout cellLayout = cellScreen.getCellLayout();
        info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        info.screenId = cellLayout.getScreenId();
        LauncherModel.addItemToDatabase(this, info);
        cellLayout.addViewToCell(createItemIcon(cellLayout, info), info.cellX, info.cellY, info.spanX, info.spanY);
        return info.appWidgetId;
    }

    /** Adds the MAML widget at its screen and cells (as a new row when asked); onAdded runs after. */
    public void addMaMl(MaMlWidgetInfo info, boolean addToDatabase, Runnable onAdded) {
        if (addToDatabase) {
            LauncherModel.addItemToDatabase(this, info);
        }
        CellLayout cellLayout = mWorkspace.getCellLayoutById(info.screenId);
        View view = createItemIcon(cellLayout, info);
        if (view != null && cellLayout != null) {
            cellLayout.addViewToCell(view, info.cellX, info.cellY, info.spanX, info.spanY);
        }
        if (onAdded != null) {
            onAdded.run();
        }
    }

    public List<MaMlWidgetInfo> getMaMlItems() {
        return mMaMlItems;
    }

    /**
     * Puts the item in the first free cell of the screen (the current one for -1), saves it and
     * shows it; the result runnable gets the item, or null when the screen is full.
     */
    public void addItemToWorkspace(ItemInfo info, long screenId, long container, int cellX, int cellY, ResultRunnable<ItemInfo> resultRunnable) {
        CellLayout cellLayout = screenId == -1 ? mWorkspace.getCurrentCellLayout() : mWorkspace.getCellLayoutById(screenId);
        int[] cell = cellLayout == null ? null : cellLayout.findFirstVacantCell();
        ItemInfo result = null;
        if (cell != null) {
            info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
            info.screenId = cellLayout.getScreenId();
            info.cellX = cell[0];
            info.cellY = cell[1];
            LauncherModel.addItemToDatabase(this, info);
            View view = createItemIcon(cellLayout, info);
            if (view != null) {
                cellLayout.addViewToCell(view, info.cellX, info.cellY, info.spanX, info.spanY);
            }
            result = info;
        }
        if (resultRunnable != null) {
            resultRunnable.setResult(result);
            resultRunnable.run();
        }
    }

    /** A quick-call contact goes to the last screen; FAILED when that screen has no room. */
    public InstallShortcutBroadcastUtils.Result addContactShortcutToQuickCallCellLayout(ShortcutInfo info) {
        CellLayout last = mWorkspace.getCellLayout(mWorkspace.getScreenCount() - 1);
        com.miui.home.launcher.oldman.QuickCallCellLayout quickCall = getQuickCallCellLayout();
        // The add button gives its cell to the contact and goes after it.
        if (quickCall != null) {
            quickCall.hideAddContactButton();
        }
        if (last == null || last.findFirstVacantCell() == null) {
            if (quickCall != null) {
                quickCall.showAddContactButton();
            }
            return InstallShortcutBroadcastUtils.Result.FAILED;
        }
        addItemToWorkspace(info, last.getScreenId(), LauncherSettings.Favorites.CONTAINER_DESKTOP, 0, 0, null);
        if (quickCall != null) {
            quickCall.showAddContactButton();
        }
        return InstallShortcutBroadcastUtils.Result.SUCCEED;
    }

    private static final int REQUEST_CREATE_SHORTCUT = 1;

    /** Asks the app of the intent to make a shortcut; the one it returns goes to the quick-call screen. */
    public void startActivityForCreateShortcut(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_CREATE_SHORTCUT);
        } catch (android.content.ActivityNotFoundException e) {
            android.util.Log.w("Launcher", "no app makes the shortcut " + intent, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_SHORTCUT && resultCode == RESULT_OK && data != null) {
            ShortcutInfo info = mModel.getShortcutInfoIgnoreDuplication(data, LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT);
            if (info != null) {
                addContactShortcutToQuickCallCellLayout(info);
            }
        }
    }

    /**
     * A click on an app or shortcut icon starts what it points at, unless the item handles it; in
     * edit mode it checks an icon of a screen or folder, and a dock icon's does nothing.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof ShortcutInfo) || mDragController.isDragging()
                || isInNormalEditing() && ((ShortcutInfo) tag).isInHotseat()) {
            return;
        }
        ShortcutInfo info = (ShortcutInfo) tag;
        if (isInNormalEditing()) {
            boolean checked = !info.isChecked();
            info.setIsChecked(checked);
            MultiSelectMonitor.getMonitor().onShortCutIconChecked(checked, info);
            return;
        }
        if (info.handleClick(this, v)) {
            return;
        }
        if (info.mIntent != null) {
            mCurSelectedIcon = v instanceof ShortcutIcon ? (ShortcutIcon) v : null;
            clearNewInstallIndicator(info);
            // A custom (operation) icon's deeplink is taken once, when there is one.
            Intent deeplink = com.miui.home.launcher.operationicon.MarketCustomizeIconManager.getLaunchDpIntent(info);
            startActivity(deeplink != null ? deeplink : info.mIntent, tag, v);
            appOnClick();
        }
    }

    /** The app just opened from its icon is tracked, off the main thread. */
    private void appOnClick() {
        AsyncTaskExecutorHelper.execParallel(new LauncherAppOnClickFunction(this), null, null);
    }

    public Object _lambda$appOnClick$28$Launcher(Void param) {
        ShortcutIcon icon = mCurSelectedIcon;
        if (icon != null && icon.getTag() instanceof ShortcutInfo) {
            com.miui.home.launcher.AnalyticalDataCollector.trackAppClickEvent((ShortcutInfo) icon.getTag(), this);
        }
        return null;
    }

    /**
     * An app closes into the icon it was opened from: the icon's layers take part (unless the
     * full-screen gesture's floating copy brings it home), and the copy is marked as flying.
     */
    public void onBackHomeAnimStart(boolean fsGesture) {
        mShowFsTransAnimation = fsGesture;
        mHandler.post(new Launcher$68(this));
    }

    /** The window has reached its icon: the icon's layers rest again once the frame is drawn. */
    public void onBackHomeAnimEnd() {
        mIsIconCopyAnimating = false;
        mShowFsTransAnimation = false;
        if (mCurSelectedIcon != null) {
            mCurSelectedIcon.post(new ShortcutIconResetBackAnimRunnable(mCurSelectedIcon));
        }
    }

    /** An opened app is no longer new: its mark (item flag 4) goes and is saved. */
    private void clearNewInstallIndicator(ShortcutInfo info) {
        if ((info.itemFlags & 4) == 0) {
            return;
        }
        info.itemFlags &= ~4;
        info.isNewInstalled = false;
        LauncherModel.updateItemInDatabase(this, info);
        if (info.getBuddyIconView() != null) {
            info.getBuddyIconView().updateNewInstallIndicator(false);
        }
    }

    /** A long press on an item of a screen or the dock picks it up. */
    @Override
    public boolean onLongClick(View v) {
        if (v == mWorkspace) {
            setEditingState(8);
            BackgroundThread.post(new LauncherStaticActionRunnable(this));
            return true;
        }
        if (v.getTag() instanceof PairShortcutInfo && !(v.getParent() instanceof CellLayout)) {
            // A recent app (or app pair) the fold dock's list suggests offers its menu.
            return mShortcutMenuLayer.showShortcutMenu(v, (ItemInfo) v.getTag());
        }
        if (!(v.getTag() instanceof ItemInfo) || !(v.getParent() instanceof CellLayout || ((ItemInfo) v.getTag()).isInHotseat())) {
            return false;
        }
        if (v instanceof LauncherWidgetView && isInEditing()) {
            mWidgetResizeDragController.startResizeDrag((LauncherWidgetView) v);
        }
        boolean started = mDragController.startDrag(Collections.singletonList(v));
        if (started && ((ItemInfo) v.getTag()).canShowShortcutMenu()) {
            mShortcutMenuLayer.showShortcutMenu(v, (ItemInfo) v.getTag());
        }
        return started;
    }

    /** The long press that opened the editing of the screens is tracked. */
    static void _lambda$ZFvivUCZcNuHa1CaF6RtcxTON4c(Launcher launcher) {
        com.miui.home.launcher.AnalyticalDataCollector.trackLongPressToEditMode(launcher);
    }

    /** The menu key on the home screen opens (or closes) the launcher's menu. */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU && !isInEditing() && !isFolderShowing()) {
            if (mLauncherMenu == null) {
                mLauncherMenu = new LauncherMenu(this);
            }
            if (mLauncherMenu.isShowing()) {
                mLauncherMenu.dismiss();
            } else {
                mLauncherMenu.show();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public ShortcutMenuLayer getShortcutMenuLayer() {
        return mShortcutMenuLayer;
    }

    public void hideShortcutMenuWithoutAnim() {
        mShortcutMenuLayer.hideShortcutMenuWithoutAnim();
    }

    /**
     * The full-screen gesture fades and scales the screens: the shortcut menu layer follows them
     * about the screens' centre, as it shows at this moment (Launcher$80, posted).
     */
    public void changeShortcutMenuLayerAlphaScaleByFsGesture(float alpha, float scale) {
        mHandler.post(new Launcher$80(this, alpha, scale, mWorkspace.getWidth() / 2, mWorkspace.getHeight() / 2, mShortcutMenuLayer.getVisibility() == View.VISIBLE));
    }

    void changeShortcutMenuLayerAlphaScale(float alpha, float scale, int iconPivotX, int iconPivotY, boolean visible) {
        mShortcutMenuLayer.setPivotX(iconPivotX);
        mShortcutMenuLayer.setPivotY(iconPivotY);
        mShortcutMenuLayer.setAlpha(alpha);
        mShortcutMenuLayer.setScaleX(scale);
        mShortcutMenuLayer.setScaleY(scale);
        mShortcutMenuLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the intent as a new task, for the item's user, growing from the view; the start is
     * posted so the click returns first.
     */
    public boolean startActivity(Intent intent, Object tag, View v) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserHandle user = tag instanceof ShortcutInfo ? ((ShortcutInfo) tag).getUser() : null;
        Bundle options = v == null ? null : getActivityLaunchOptions(v, null).toBundle();
        new Handler(Looper.getMainLooper()).post(new LauncherStartActivityRunnable(this, intent, user, options));
        // The app's opening animation is drawn over the drag layer: its drawing is sped up.
        mHandler.post(new Launcher$62(this));
        return true;
    }

    public void _lambda$startActivity$30$Launcher(Intent intent, UserHandle user, Bundle options) {
        try {
            if (user == null || user.equals(Process.myUserHandle()) || intent.getComponent() == null) {
                startActivity(intent, options);
            } else {
                getSystemService(LauncherApps.class).startMainActivity(intent.getComponent(), user, intent.getSourceBounds(), options);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("Launcher", "Unable to launch " + intent, e);
        }
    }

    public boolean isInNormalEditing() {
        return isInNormalEditing(mEditingState);
    }

    public void setEditingState(int editState) {
        setEditingState(editState, null, null);
    }

    /**
     * Enters or leaves edit mode and tells the views through the event bus; leaving it unchecks
     * the icons. onFinished runs after the change.
     */
    public void setEditingState(int editState, Runnable onFinished, EditStateChangeReason reason) {
        if (mFoldQuitEditModeInterceptor.isInterceptQuitEditMode(editState, reason)) {
            mFoldQuitEditModeInterceptor.startScrollToNextScreen();
            return;
        }
        int lastState = mEditingState;
        if (editState != lastState) {
            Log.d("Launcher", "editing state " + lastState + " -> " + editState + " for " + reason);
            mEditingState = editState;
            if (editState == 7) {
                MultiSelectMonitor.getMonitor().clearAllCheckedItems();
            }
            if (lastState == 7 && mWorkspace != null) {
                HapticFeedbackCompat.getInstance().performEnterEditMode(mWorkspace);
            }
            if ((lastState == 7 || editState == 7) && DeviceConfig.showBackGestureInEditingMode()) {
                updateFsgWindowVisibilityState(editState != 7, "typefrom_launcher_editing");
            }
            if (lastState == 7) {
                mEditingEntryView.prepareToShow();
                mEditingEntryView.show();
            } else if (editState == 7) {
                mEditingEntryView.hide();
                if (mWorkspacePreview.getVisibility() == View.VISIBLE) {
                    mWorkspacePreview.hide();
                    AsyncTaskExecutorHelper.getEventBus().post(new DefaultScreenPreviewVisibilityMessage(false));
                }
            }
            AsyncTaskExecutorHelper.getEventBus().post(new EditModeChangedMessage(editState, lastState));
            AsyncTaskExecutorHelper.getEventBus().post(new EditStateChangedMessage(EditStateChangedMessage.MSG_EDIT_STATE_CHANGED, editState, false));
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /** The edit mode's entry strip gives way to the thumbnails of the screens. */
    public void showDefaultScreenPreview() {
        mEditingEntryView.hide();
        mWorkspacePreview.prepareToShow();
        mWorkspacePreview.show();
        AsyncTaskExecutorHelper.getEventBus().post(new DefaultScreenPreviewVisibilityMessage(true));
    }

    /** Multi-select with no icon checked goes back to plain edit mode. */
    public void exitMultiSelectEditModeIfNeed() {
        if (mEditingState == 10 && MultiSelectMonitor.getMonitor().isEmpty()) {
            setEditingState(8);
        }
    }

    /** Whether the checked icons all sit in one folder. */
    public boolean checkedAllItemsInOneFolder() {
        ShortcutInfo[] checked = MultiSelectMonitor.getMonitor().getCheckedShortcutInfos();
        if (checked.length == 0) {
            return false;
        }
        for (ShortcutInfo info : checked) {
            if (!info.isInFolder() || info.container != checked[0].container) {
                return false;
            }
        }
        return true;
    }

    /** The drop target bar's uninstall panel, stretched down from the top. */
    public boolean isUninstallDialogShowing() {
        return mDropTargetBar.isUninstallDialogShowing();
    }

    public boolean isUninstallDialogAnimShowing() {
        return mDropTargetBar.isUninstallDialogAnimShowing();
    }

    /** The screens, moved down while the uninstall panel shows above them. */
    public View getScreen() {
        return mWorkspace;
    }

    /** Whether the launcher's menu (opened by the menu key) shows. */
    public boolean isLauncherMenuShowing() {
        return mLauncherMenu != null && mLauncherMenu.isShowing();
    }

    public ConflictsManager getConflictsManager() {
        return mConflictsManager;
    }

    /** Takes the items off the screens or the dock and out of the database; checked ones are unchecked, widgets give up their ids. */
    public void removeItems(List<? extends ItemInfo> items) {
        for (ItemInfo info : items) {
            if (info instanceof LauncherAppWidgetInfo) {
                removeAppWidget((LauncherAppWidgetInfo) info);
                continue;
            }
            for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
                CellLayout cellLayout = mWorkspace.getCellLayout(i);
                for (int j = cellLayout.getChildCount() - 1; j >= 0; j--) {
                    if (cellLayout.getChildAt(j).getTag() == info) {
                        cellLayout.removeViewAt(j);
                    }
                }
            }
            if (info instanceof ShortcutInfo) {
                MultiSelectMonitor.getMonitor().uncheckShortcut((ShortcutInfo) info);
            }
            if (info.isInHotseat() && mHotseatItems.remove(info)) {
                View icon = info instanceof ShortcutInfo ? ((ShortcutInfo) info).getBuddyIconView() : info instanceof FolderInfo ? ((FolderInfo) info).getBuddyIconView() : null;
                if (icon instanceof ItemIcon) {
                    mHotSeats.removeItemIconWhenDrag((ItemIcon) icon);
                }
            }
            LauncherModel.deleteItemFromDatabase(this, info);
        }
    }

    private boolean isUsbDebugOn() {
        return android.provider.Settings.Global.getInt(getContentResolver(), android.provider.Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public LauncherStateManager getStateManager() {
        return mStateManager;
    }

    /**
     * The system's back gesture takes over from the launcher's gesture bar and back strips while
     * enableBackGesture (in editing, where the system UI offers it), then hands back (Launcher$82).
     */
    public void updateFsgWindowVisibilityState(boolean enableBackGesture, String type) {
        mHandler.post(new Launcher$82(this, enableBackGesture, type));
    }

    /** Back goes to an open sheet: the back-gesture strips show while one is open. */
    public void notifyBackGestureStatus() {
        if (AbstractFloatingView.getTopOpenView(this) != null) {
            Application.getLauncherApplication(this).getRecentsImpl().addBackStubWindow();
        }
    }

    /** The view holding the screens (the edit mode scales it). */
    public View getScreenContent() {
        return mScreenContent;
    }

    /** The sizes changed with the bars: the dock and the app drawer take them. */
    public void onScreenSizeChanged() {
        if (mHotSeats != null) {
            mHotSeats.onScreenSizeChanged();
        }
        if (mAppsView != null) {
            mAppsView.onScreenSizeChanged();
        }
        if (getRecentsView() != null) {
            getRecentsView().updateTaskStackViewBounds(this);
        }
    }

    /**
     * The launcher went into or out of a split of the screen (sosc): the menu layer fades out, the
     * launcher reloads for the split (Launcher$4), then the layer fades in.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, android.content.res.Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        com.miui.launcher.sosc.module.SoscEvent soscEvent = new com.miui.launcher.sosc.module.SoscEvent();
        soscEvent.setHalfSoscSplit(isInMultiWindowMode, newConfig.windowConfiguration.getBounds());
        mSoscHideAnimConfig.addListeners(new Launcher$4(this, soscEvent));
        miuix.animation.Folme.useValue(mShortcutMenuLayer).to(mSoscHideState, mSoscHideAnimConfig);
    }

    /** The split's state becomes the launcher's; its sizes and views are laid out for it. */
    void reloadWithSoscEvent(com.miui.launcher.sosc.module.SoscEvent soscEvent) {
        com.miui.launcher.sosc.module.SoscEvent current = LauncherSoscController.getInstance().getSoscEvent();
        com.miui.launcher.sosc.module.SoscEvent lastSoscEvent = new com.miui.launcher.sosc.module.SoscEvent();
        lastSoscEvent.setHalfSoscSplit(current.isHalfSoscSplit(), current.bounds);
        current.setHalfSoscSplit(soscEvent.isHalfSoscSplit(), soscEvent.bounds);
        if (!mHotSeats.onInterceptSoscEvent(current, lastSoscEvent)) {
            mHotSeats.onSoscEvent(current, lastSoscEvent);
        }
        loadSoscLayout();
    }

    /** The grid and sizes are read again for the split once the views have taken the event. */
    void loadSoscLayout() {
        mHandler.post(new LauncherLoadSoscLayoutRunnable(this));
    }

    public void _lambda$loadSoscLayout$44$Launcher() {
        DeviceConfig.INSTANCE.get(this).loadScreenSizeSosc(this, getResources());
        mDeviceProfile = DeviceConfig.INSTANCE.get(this).getDeviceProfile(this, true);
        onScreenSizeChanged();
    }

    /** Measures and lays the view out again at once, in its present bounds. */
    static void performLayoutNow(View view) {
        if (view == null) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    public DragController getDragController() {
        return mDragController;
    }

    public List<LauncherAppWidgetInfo> getWidgetItems() {
        return mWidgetItems;
    }

    public List<ItemInfo> getHotseatItems() {
        return mHotseatItems;
    }

    public HotSeats getHotSeats() {
        return mHotSeats;
    }

    public UserPresentAnimationCompat getUserPresentAnimation() {
        return mUserPresentAnimation;
    }

    /** The assistant's (minus-one) page, made once its overlay service connected; null before. */
    public MinusOneScreenView getMinusOneScreenView() {
        return mMinusOneScreenView;
    }

    /** The assistant's overlay has connected: the launcher gets its minus-one page. */
    void inflatePaView() {
        if (mMinusOneScreenView == null) {
            mMinusOneScreenView = new MinusOneScreenView(this, null);
        }
    }

    /** The apps and shortcuts loaded: in the dock, on the screens and in the folders. */
    public List<ShortcutInfo> getAllLoadedShortcut() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (ItemInfo item : mHotseatItems) {
            if (item instanceof ShortcutInfo) {
                shortcuts.add((ShortcutInfo) item);
            }
        }
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            CellLayout cellLayout = mWorkspace.getCellLayout(i);
            for (int j = 0; j < cellLayout.getChildCount(); j++) {
                if (cellLayout.getChildAt(j).getTag() instanceof ShortcutInfo) {
                    shortcuts.add((ShortcutInfo) cellLayout.getChildAt(j).getTag());
                }
            }
        }
        for (FolderInfo folder : mFolders.values()) {
            shortcuts.addAll(folder.getContents());
        }
        return shortcuts;
    }

    public void removeAppWidget(LauncherAppWidgetInfo info) {
        mWidgetItems.remove(info);
        removeItemView(info);
        if (info.appWidgetId != -1) {
            mAppWidgetHost.deleteAppWidgetId(info.appWidgetId);
        }
        LauncherModel.deleteItemFromDatabase(this, info);
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    public UninstallController getUninstallController() {
        return mUninstallController;
    }

    public FolderInfo getFolderInfoById(long id) {
        return mFolders.get(id);
    }

    /**
     * A recommended app the store began to download joins the folder it was offered in (its
     * container), at once and without the drag animation: it is saved as the folder's next item.
     */
    public void addRecommendAppToFolderWithoutDragAnimation(RemoteShortcutInfo info) {
        FolderInfo folder = getFolderInfoById(info.container);
        if (folder == null) {
            return;
        }
        info.cellX = folder.count();
        info.cellY = 0;
        LauncherModel.addItemToDatabase(this, info);
        folder.add(info, com.miui.home.launcher.allapps.LauncherModeController.getCurrentMode());
        folder.notifyDataSetChanged();
    }

    public List<FolderInfo> getAllFolders() {
        return new ArrayList<>(mFolders.values());
    }

    /** The packages installed on the device that match the given PackageManager flags. */
    public HashSet<String> getMatchedPackageNames(int flags) {
        HashSet<String> names = new HashSet<>();
        for (android.content.pm.PackageInfo info : getPackageManager().getInstalledPackages(flags)) {
            names.add(info.packageName);
        }
        return names;
    }

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }

    public SoundPoolHelper getSoundPoolHelper() {
        return mSoundPoolHelper;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public boolean isDrawerMode() {
        return LauncherModeController.isDrawerMode();
    }

    public void showError(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /** Takes the view off the screen or dock that holds it. */
    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Takes the shortcut off the launcher: its icon from its screen or folder, and (when asked) its row. */
    public void removeShortcutIcon(ShortcutInfo info, boolean deleteFromDatabase) {
        if (info.container > 0) {
            FolderInfo folderInfo = mFolders.get(info.container);
            if (folderInfo != null) {
                folderInfo.remove(info);
                folderInfo.notifyDataSetChanged();
            }
        }
        if (info.getBuddyIconView() != null) {
            info.getBuddyIconView().onIconRemoved();
        }
        removeFromParent(info.getBuddyIconView());
        mHotseatItems.remove(info);
        if (deleteFromDatabase) {
            LauncherModel.deleteItemFromDatabase(this, info);
            info.onRemovedFromLauncher(this);
            if (info instanceof DeepShortcutInfo) {
                removeDeepShortcut(info.getUserId(), info.getPackageName(), ((DeepShortcutInfo) info).getDeepShortcutId());
            }
        }
    }

    /** Takes the folder's icon off its screen and forgets it; its rows are deleted by the caller. */
    public void removeFolder(FolderInfo info) {
        removeFromParent(info.getBuddyIconView());
        mFolders.remove(info.id);
        mHotseatItems.remove(info);
    }

    /** Auto fill of the cells a removed item leaves belongs to the workspace reordering, not in the build yet: the cells stay empty. */
    public void fillEmpty(ItemInfo info) {
    }

    /** The gadgets of the kind (GadgetInfo.gadgetId) the screens hold. */
    ArrayList<GadgetInfo> getGadgetList(int gadgetId) {
        ArrayList<GadgetInfo> gadgets = new ArrayList<>();
        for (GadgetInfo info : mGadgetItems) {
            if (info.gadgetId == gadgetId) {
                gadgets.add(info);
            }
        }
        return gadgets;
    }

    void bindGadgetsRemoved(ArrayList<GadgetInfo> gadgets) {
        mGadgetItems.removeAll(gadgets);
        removeGadgets(gadgets);
    }

    public void removeGadgets(List<GadgetInfo> gadgets) {
        for (GadgetInfo info : gadgets) {
            removeItemView(info);
            LauncherModel.deleteItemFromDatabase(this, info);
        }
    }

    public void removeMaMl(MaMlWidgetInfo info) {
        mMaMlItems.remove(info);
        removeFromParent(info.hostView);
        removeItemView(info);
        LauncherModel.deleteItemFromDatabase(this, info);
    }

    /** Takes the view whose tag is the item off the item's screen. */
    private void removeItemView(ItemInfo info) {
        CellLayout cellLayout = mWorkspace.getCellLayoutById(info.screenId);
        if (cellLayout == null) {
            return;
        }
        for (int i = cellLayout.getChildCount() - 1; i >= 0; i--) {
            if (cellLayout.getChildAt(i).getTag() == info) {
                cellLayout.removeViewAt(i);
            }
        }
    }

    /** The folder the item is in, or null when it is not in a folder. */
    public FolderInfo getParentFolderInfo(ShortcutInfo info) {
        return mFolders.get(info.container);
    }

    public FolderCling getFolderCling() {
        return mFolderCling;
    }

    /** Opens the folder over the screens. */
    public void openFolder(FolderInfo info) {
        if (mFolderCling.isOpened()) {
            mFolderCling.close();
        }
        mFolderCling.open(info, mDragLayer);
    }

    public void closeFolder() {
        mFolderCling.close();
    }

    /**
     * Shows where an app's icon is: the screens go to its screen and the icon is marked
     * (Launcher$18); an icon in a folder is marked once the folder has opened and scrolled to it
     * (Launcher$19).
     */
    public void locateApp(ShortcutInfo targetInfo) {
        if (getParentFolderInfo(targetInfo) != null) {
            mHandler.post(new Launcher$19(this, targetInfo));
            return;
        }
        int screenIndex = mWorkspace.getScreenIndexById(targetInfo.screenId);
        if (targetInfo.container == LauncherSettings.Favorites.CONTAINER_DESKTOP && screenIndex >= 0) {
            mWorkspace.snapToScreen(screenIndex);
        }
        mHandler.postDelayed(new Launcher$18(this, targetInfo), 300L);
    }

    void onFinishHighlightLocatedApp() {
        mAppLocateFolderScrollOffset = -1;
    }

    public boolean isFolderShowing() {
        return mFolderCling.isOpened();
    }

    /** The editing state: 7 is not editing, 8 is the normal editing of the screens, 10 multi-select. */
    public int getEditingState() {
        return mEditingState;
    }

    public boolean isInEditing() {
        return mEditingState != 7;
    }

    /** 8 is the normal editing, 10 the same with icons checked (multi-select). */
    public static boolean isInNormalEditing(int editingState) {
        return editingState == 8 || editingState == 10;
    }

    public boolean isWorkspaceLoading() {
        return !mFinishLoading;
    }

    public boolean isFinishLoading() {
        return mFinishLoading;
    }

    public AllAppsStore getAllAppsStore() {
        return mAllAppsStore;
    }

    public boolean isInState(LauncherState state) {
        return mState == state;
    }

    /** Opens the app drawer over the workspace. */
    public void showAllApps() {
        if (isInState(LauncherState.ALL_APPS)) {
            return;
        }
        mState = LauncherState.ALL_APPS;
        mStateManager.goToState(mState, false);
        mAppsView.setVisibility(View.VISIBLE);
        mShowAllAppsSpring.start();
        mAppsView.onScrollUpEnd();
        mAppsView.initBranchOnScrollUpEnd(mState, false);
        // The colour filter follows the icons' colours each time the drawer opens (once its
        // pages are laid out).
        mAppsView.post(() -> mAppsView.updateAppsColorInfo(false));
    }

    /** Closes the app drawer: the workspace shows again and the drawer starts over next time. */
    public void hideAllApps() {
        if (!isInState(LauncherState.ALL_APPS)) {
            return;
        }
        mState = LauncherState.NORMAL;
        mStateManager.goToState(mState, false);
        mAppsView.reset();
        mAppsView.setVisibility(View.GONE);
        mHideAllAppsSpring.start();
        mHandler.post(new Launcher$5(this));
    }

    public boolean isInShortcutMenuState() {
        return mShortcutMenuLayer.isShowShortcutMenu();
    }

    public SystemUiController getSystemUiController() {
        if (mSystemUiController == null) {
            mSystemUiController = new SystemUiController(getWindow());
        }
        return mSystemUiController;
    }

    /** The launcher turns with the device only where the device configuration lets it, else it stays upright. */
    public void checkOrientation() {
        setRequestedOrientation(DeviceConfig.isRotatable() ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The status bar hides its clock while the current screen shows a clock widget. */
    public void showOrHideClock() {
        mHandler.post(new LauncherShowOrHideClockRunnable(this));
    }

    public void _lambda$showOrHideClock$36$Launcher() {
        boolean hide = mWorkspace.isScreenHasClockWidget(mWorkspace.getCurrentScreenId());
        android.app.StatusBarManager statusBar = getSystemService(android.app.StatusBarManager.class);
        if (statusBar != null) {
            statusBar.disable(hide ? android.app.StatusBarManager.DISABLE_CLOCK : android.app.StatusBarManager.DISABLE_NONE);
        }
    }

    /** The status bar's icons follow what shows: the drawer's colour mode, or the workspace's. */
    public void updateStatusBarClock() {
        runOnUiThread(new LauncherUpdateStatusBarClockRunnable(this));
    }

    public void _lambda$updateStatusBarClock$37$Launcher() {
        boolean lightMode = isInState(LauncherState.ALL_APPS)
                ? DeviceConfig.getAllAppsColorMode().isLightMode(DeviceConfig.getAllAppsBackgroundAlpha())
                : WallpaperUtils.hasAppliedLightWallpaper();
        getSystemUiController().updateUiState(lightMode);
    }

    /** The navigation bar's icons are set with the status bar's. */
    public void updateNavigationBarColor() {
        _lambda$updateStatusBarClock$37$Launcher();
    }

    /** A tap on an app of the search mask or of the Branch local results opens it like its icon. */
    public void branchOrMaskLocalAppClick(View view) {
        onClick(view);
    }

    public RecentsView getRecentsView() {
        return mRecentsView;
    }

    public RecentsContainer getRecentsContainer() {
        return mRecentsContainer;
    }

    public com.miui.home.recents.QuickstepAppTransitionManagerImpl getAppTransitionManager() {
        return mAppTransitionManager;
    }

    public com.miui.home.launcher.util.WidgetTypeIconAnimHelper getWidgetTypeIconAnimHelper() {
        return mWidgetTypeIconAnimHelper;
    }

    /**
     * The options an app or task is opened with from the view: out of an icon the app's window
     * opens with the launcher's remote animation, else it grows out of the view's bounds.
     */
    public android.app.ActivityOptions getActivityLaunchOptions(View v, android.graphics.Rect rect) {
        if ((v instanceof com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget || v instanceof com.miui.home.recents.views.TaskView) && mAppTransitionManager != null) {
            return mAppTransitionManager.getActivityLaunchOptions(this, v, rect);
        }
        return android.app.ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
    }

    public boolean isAssistantOpen() {
        return Utilities.isPersonalAssistantOn(this);
    }

    /** The assistant was switched on or off in the settings: its overlay starts, or goes with its page. */
    void updateAssistantOpen() {
        if (isAssistantOpen() == (mOverlayClient != null)) {
            return;
        }
        if (mOverlayClient != null) {
            mOverlayClient.onDestroy();
            mOverlayClient = null;
            mLauncherCallbacks = null;
            mMinusOneScreenView = null;
            mMinusoneLoading = false;
        } else {
            startOverlay();
            if (mOverlayClient != null && mIsVisible) {
                mOverlayClient.onStart();
            }
        }
    }

    /**
     * The lock screen's next wallpaper is asked of its provider (Launcher$50) when the screen goes
     * off; the default provider at most once per its update period unless forced.
     */
    public void updateLockWallpaper(boolean forceRefresh) {
        if (!mIsChangingLockWallpaper) {
            new Launcher$50(this, forceRefresh).execute();
        }
    }

    /**
     * Asks the provider of the authority for the lock wallpapers (Launcher$49), sets the first one
     * it offers as the lock wallpaper and records its info; false when it offers none or it cannot
     * be set. Runs off the main thread.
     */
    boolean setLockWallpaperFromProvider(String authority, boolean forceRefresh, String lockWallpaperProvider, boolean needLast) {
        String result;
        try {
            org.json.JSONObject request = new org.json.JSONObject();
            request.put("provider", lockWallpaperProvider);
            request.put("forceRefresh", forceRefresh);
            request.put("needLast", needLast);
            result = new Launcher$49(this, authority, request.toString()).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR).get(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.w("Launcher", "lock wallpaper list of " + authority, e);
            return false;
        }
        com.miui.home.launcher.lockwallpaper.mode.ResultInfo resultInfo;
        try {
            resultInfo = android.text.TextUtils.isEmpty(result) ? null : new com.google.gson.Gson().fromJson(result, com.miui.home.launcher.lockwallpaper.mode.ResultInfo.class);
        } catch (RuntimeException e) {
            Log.w("Launcher", "lock wallpaper list of " + authority + ": " + result, e);
            return false;
        }
        if (resultInfo == null || resultInfo.wallpaperInfos == null || resultInfo.wallpaperInfos.isEmpty()) {
            return false;
        }
        com.miui.home.launcher.lockwallpaper.mode.WallpaperInfo info = resultInfo.wallpaperInfos.get(0);
        if (info == null || info.wallpaperUri == null || !WallpaperUtils.setLockWallpaper(Uri.parse(info.wallpaperUri), true)) {
            return false;
        }
        com.miui.launcher.utils.PortableUtils.updateCurrentWallpaperInfo(this, new com.google.gson.Gson().toJson(info), "content://" + LauncherSettings.AUTHORITY + "/preference");
        return true;
    }

    /** The provider's answer (JSON of a ResultInfo) to the request, or null when it gives none. */
    String getLockWallpaperListFromProvider(String providerUri, String requestJson) {
        try {
            Bundle result = com.miui.launcher.utils.ContentProviderUtils.getResultFromProvider(this, "content://" + providerUri, "getLockWallpaperList", requestJson, null);
            return result == null ? null : result.getString("result");
        } catch (RuntimeException e) {
            Log.w("Launcher", "lock wallpaper provider " + providerUri, e);
            return null;
        }
    }

    public DesktopWallpaperManager getDesktopWallpaperManager() {
        return mDesktopWallpaperManager;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }
}
