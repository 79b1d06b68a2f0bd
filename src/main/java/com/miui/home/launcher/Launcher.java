package com.miui.home.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.miui.home.R;
import com.miui.home.launcher.common.ResultRunnable;
import com.miui.home.recents.views.RecentsContainer;
import com.miui.home.recents.views.RecentsView;
import com.miui.launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen activity. It shows the workspace, the row of home screens, and registers itself
 * with the Application while it runs. It lays the screens out with DeviceConfig's grid and shows
 * what the LauncherModel loads from the launcher database.
 */
public class Launcher extends FragmentActivity implements LauncherModel.Callbacks {
    private static final int DEFAULT_SCREEN_COUNT = 2;

    Workspace mWorkspace;
    private boolean mFinishLoading;
    private LauncherState mState = LauncherState.NORMAL;
    private RecentsView mRecentsView;
    private RecentsContainer mRecentsContainer;
    private com.miui.home.recents.QuickstepAppTransitionManagerImpl mAppTransitionManager;
    private com.miui.home.launcher.util.WidgetTypeIconAnimHelper mWidgetTypeIconAnimHelper;
    private LauncherModel mModel;
    private LauncherAppWidgetHost mAppWidgetHost;
    private AppWidgetManager mAppWidgetManager;
    private FolderCling mFolderCling;
    private final ArrayList<LauncherAppWidgetInfo> mWidgetItems = new ArrayList<>();
    private final ArrayList<ItemInfo> mHotseatItems = new ArrayList<>();
    private final HashMap<Long, FolderInfo> mFolders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getLauncherApplication(this).setLauncher(this);
        DeviceConfig.INSTANCE.get(this).Init(this, false);
        mModel = Application.getLauncherApplication(this).getModel();
        mAppWidgetManager = AppWidgetManager.getInstance(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mFolderCling = new FolderCling(this, null);
        mRecentsContainer = new RecentsContainer(this);
        ((ViewGroup) findViewById(R.id.drag_layer)).addView(mRecentsContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mRecentsView = mRecentsContainer.getRecentsView();
        Application.getLauncherApplication(this).getRecentsImpl().addNavStubView((ViewGroup) findViewById(R.id.drag_layer));
        Application.getLauncherApplication(this).getRecentsImpl().addBackStubWindow();
        mAppTransitionManager = new com.miui.home.recents.QuickstepAppTransitionManagerImpl(this);
        mWidgetTypeIconAnimHelper = new com.miui.home.launcher.util.WidgetTypeIconAnimHelper(this);
        for (int i = 0; i < DEFAULT_SCREEN_COUNT; i++) {
            insertScreen(i + 1);
        }
        mModel.startLoader(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        Application.getLauncherApplication(this).clearLauncher(this);
        super.onDestroy();
    }

    private CellLayout insertScreen(long screenId) {
        CellLayout cellLayout = mWorkspace.insertNewScreen(screenId, DeviceConfig.getCellCountX(), DeviceConfig.getCellCountY());
        cellLayout.setPadding(DeviceConfig.getWorkspaceCellPaddingSide(), DeviceConfig.getWorkspaceCellPaddingTop(this), DeviceConfig.getWorkspaceCellPaddingSide(), DeviceConfig.getWorkspaceCellPaddingBottom());
        return cellLayout;
    }

    @Override
    public void startBinding() {
        mFinishLoading = false;
        mWidgetItems.clear();
        mHotseatItems.clear();
        mFolders.clear();
    }

    /** The screens of the database replace those shown; without any, the default empty screens stay. */
    @Override
    public void bindScreens(List<Long> screenIds) {
        if (screenIds.isEmpty()) {
            return;
        }
        mWorkspace.removeAllViews();
        for (long screenId : screenIds) {
            insertScreen(screenId);
        }
    }

    @Override
    public void bindItems(List<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                mHotseatItems.add(item);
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

    @Override
    public void finishBindingItems() {
        mFinishLoading = true;
    }

    /** The view that shows the item: an icon, a folder or a widget; null for other items. */
    public View createItemIcon(ViewGroup parent, ItemInfo item) {
        IconCache iconCache = Application.getLauncherApplication(this).getIconCache();
        if (item instanceof FolderInfo) {
            mFolders.put(item.id, (FolderInfo) item);
            return FolderIcon.fromInfo(this, (FolderInfo) item, iconCache);
        } else if (item instanceof ShortcutInfo) {
            return ShortcutIcon.fromInfo(this, (ShortcutInfo) item, iconCache);
        } else if (item instanceof LauncherAppWidgetInfo) {
            mWidgetItems.add((LauncherAppWidgetInfo) item);
            return createWidgetView((LauncherAppWidgetInfo) item);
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
            view = info.hostView;
        } else {
            view = new FrameLayout(this);
        }
        view.setTag(info);
        return view;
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

    public List<LauncherAppWidgetInfo> getWidgetItems() {
        return mWidgetItems;
    }

    public List<ItemInfo> getHotseatItems() {
        return mHotseatItems;
    }

    public void removeAppWidget(LauncherAppWidgetInfo info) {
        mWidgetItems.remove(info);
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    public FolderInfo getFolderInfoById(long id) {
        return mFolders.get(id);
    }

    public FolderCling getFolderCling() {
        return mFolderCling;
    }

    public boolean isFinishLoading() {
        return mFinishLoading;
    }

    public boolean isInState(LauncherState state) {
        return mState == state;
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

    /** The options an app or task is opened with from the view: it grows out of the view's bounds. */
    public android.app.ActivityOptions getActivityLaunchOptions(View v, android.graphics.Rect rect) {
        return android.app.ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
    }

    public boolean isAssistantOpen() {
        return LauncherUtils.getBooleanValueFromMiuiSettings(this, "open_personal_assistant", true);
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }
}
