/*
 * Recommends up to five recent tasks (single apps or app pairs) for the hot seats list, leaving
 * out those whose user ids and package names already match a hot seat item. Task stack changes
 * arrive through the task stack listener or, on T and later, the event bus; each one posts a
 * debounced message to a main-looper handler. When the device is in fold large-screen or pad mode,
 * the handler runs an async pass that loads the task stack, filters and ranks tasks, maps them to
 * PairShortcutInfo and merges them into mRecentsRecommendApps in place, then tells the bound
 * container. getRecommendApps hands out one cached PairShortcutInfo per user and package pair.
 */
package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.UserHandle;
import android.util.Pair;

import com.android.systemui.shared.recents.model.Task;
import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.system.TaskStackChangeListener;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.PairShortcutInfo;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.RecentsModel;
import com.miui.home.recents.messages.RecentTasksChangedEvent;
import com.miui.home.recents.util.PairUtils;
import com.miui.launcher.utils.LauncherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotSeatsListRecentsAppProvider {
    private final Context mContext;
    private final Supplier<List<ItemInfo>> mHotSeatItemFetcher;
    /**
     * Current recommendations, changed in place by rearrangeRecentsRecommendTasks so entries that
     * survive keep their slots; getRecommendApps reads it.
     */
    private final List<PairShortcutInfo> mRecentsRecommendApps = new ArrayList<>();
    /**
     * Lower bound on task last-active time. It starts at 0, so the first pass sees every task.
     * After each pass it becomes the oldest time among the chosen tasks, which all pass the same
     * bound, so it never decreases.
     */
    private long mMinTaskActiveTime = 0L;
    /**
     * Keyed by user and then by package list, so the same app or pair always maps to one
     * PairShortcutInfo instance.
     */
    private final PairShortcutCache mRecommendShortcutCache = new PairShortcutCache();
    private final TaskStackChangeListener mTaskStackChangeListener = new TaskStackChangeListener() {
        @Override
        public void onTaskStackChangedBackground() {
            HotSeatsListRecentsAppProvider.this.onTaskStackChangedBackground();
        }
    };
    private HotSeatsListRecentsAppProvider$RecommendContainer mRecommendContainer;
    private Handler mHandler;

    public HotSeatsListRecentsAppProvider(Supplier<List<ItemInfo>> hotSeatItemFetcher) {
        this.mContext = Application.getLauncherApplication();
        this.mHotSeatItemFetcher = hotSeatItemFetcher;
        // Message what 0 is the single pending update that postUpdateRecommendTasks schedules.
        this.mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Outside fold large-screen or pad mode, messages are dropped without evaluating.
                if (isNeedUpdateRecommend()) {
                    if (msg.what == 0) {
                        Launcher launcher = Application.getLauncher();
                        // Evaluates at once when there is no launcher, no transition manager or no
                        // running open animation; otherwise retries every 100 ms until the
                        // animation ends.
                        if (launcher == null || launcher.getAppTransitionManager() == null ||
                                !launcher.getAppTransitionManager().isOpenAnimRunning()) {
                            handleUpdateRecommendTasks(true);
                        } else {
                            postUpdateRecommendTasks(100);
                        }
                    }
                }
            }
        };
        // The first evaluation passes no callback, so the container is not notified.
        this.mHandler.post(() -> {
            evaluateRecentsRecommendTasksAsync(null);
        });
    }

    /**
     * The first lambda loads the task stack; the second filters it, fills the list and then runs
     * the callback, if one is given, after the merge.
     */
    private void evaluateRecentsRecommendTasksAsync(Runnable recentsRecommendTasksUpdated) {
        AsyncTaskExecutorHelper.execParallel(
                voids -> RecentsModel.getInstance(mContext).getTaskStack(),
                stack -> {
                    // Step1. 找出Hot Seats定制区域存在指定ComponentName应用对应包名和UserId
                    Set<Pair<List<Integer>, List<String>>> hotSeatsUserIdAndPackageNames =
                            mHotSeatItemFetcher.get().stream()
                            .filter(info -> info.getTargetComponent() != null)
                            .map(info -> new Pair<>(getItemUserIds(info), getItemPackageNames(info)))
                            .collect(Collectors.toSet());
                    // Used as a raw list by PairUtils.findPairShortcutInfo to match each chosen
                    // task to a launcher app entry.
                    List supportedAppModelList =
                            Application.getInstance().getModel().getAllAppList().getAllAppsList();
                    // Step2. 遍历Recents中的所有对应应用
                    List<Task> recentTasks = ((List<Task>) stack.getStackTasks()).stream()
                            .filter(task -> task.getLastActiveTime() >= mMinTaskActiveTime)
                            .filter(task -> filterSupportLaunchPairApp(task))
                            .sorted((o1, o2) -> Long.compare(o2.getLastActiveTime(), o1.getLastActiveTime()))
                            .filter(task -> {
                                // 按照先近后远，筛掉Hot Seats定制区域存在指定应用对应的最近任务，按照数量返回最新的更多的最近应用。
                                Pair<List<Integer>, List<String>> taskUserIdAndPackageNames =
                                        new Pair<>(getTaskUserIds(task), getTaskPackageNames(task));
                                // Set.add returns false for a user-and-package pair already
                                // present, so this drops tasks that match hot seat items and older
                                // duplicates of newer tasks. Tasks are sorted newest first before
                                // this step. Example: tasks A(30), B(20), A(10) with B in the hot
                                // seats leave only A(30). List order counts, so packages [x, y]
                                // differ from [y, x].
                                return hotSeatsUserIdAndPackageNames.add(taskUserIdAndPackageNames);
                            }).limit(getLimitCount())
                            .collect(Collectors.toList());
                    // If no task is chosen, the previous bound is kept.
                    mMinTaskActiveTime = recentTasks.stream().map(Task::getLastActiveTime)
                            .min(Long::compareTo)
                            .orElseGet(() -> this.mMinTaskActiveTime);
                    // Step3. 排除没有桌面图标的最近应用，或者说不能用启动器应用
                    List<PairShortcutInfo> recommendApps =
                            recentTasks.stream().map(task -> PairUtils.findPairShortcutInfo(task, supportedAppModelList))
                                    .filter(Objects::nonNull)
                                    .filter(info -> info.getShortcutInfo1() != null)
                                    .collect(Collectors.toList());
                    // Step4. 将更新后快捷访问区应用与新拿到的快捷访问区应用列表作比较，移动列表中快捷访问区减少的应用位置。
                    rearrangeRecentsRecommendTasks(mRecentsRecommendApps, recommendApps);
                    // Runs only after the list is merged, so a notified container reads the new
                    // state.
                    if (recentsRecommendTasksUpdated != null) {
                        recentsRecommendTasksUpdated.run();
                    }
                },
                null);
    }

    /**
     * When pair launching is not supported, tasks made of multiple tasks are dropped.
     */
    private boolean filterSupportLaunchPairApp(Task task) {
        return DeviceConfig.sIsSupportLaunchPairApp ? true : !task.hasMultipleTasks();
    }

    /**
     * The target package comes first, then the extra pair package when a ShortcutInfo has one.
     * This mirrors the order in getTaskPackageNames.
     */
    private List<String> getItemPackageNames(ItemInfo info) {
        List<String> result = new ArrayList<>();
        result.add(info.getTargetComponent().getPackageName());
        if (info instanceof ShortcutInfo) {
            ShortcutInfo si = (ShortcutInfo) info;
            if (si.getExtraPairPackageName() != null) {
                result.add(si.getExtraPairPackageName());
            }
        }
        return result;
    }

    /**
     * The extra pair user id is added only when isPairIcon is true.
     */
    private List<Integer> getItemUserIds(ItemInfo info) {
        List<Integer> result = new ArrayList<>();
        result.add(LauncherUtils.getUserId(info.user));
        if (info instanceof ShortcutInfo) {
            ShortcutInfo si = (ShortcutInfo) info;
            if (si.isPairIcon()) {
                result.add(si.getExtraPairUserId());
            }
        }
        return result;
    }

    /**
     * Caps the recommendations at five tasks.
     */
    private int getLimitCount() {
        return 5;
    }

    /**
     * Pair tasks yield [cti1 package, cti2 package], matching the order of the hot seat item
     * lists.
     */
    private List<String> getTaskPackageNames(Task t) {
        List<String> result = new ArrayList<>();
        if (t.hasMultipleTasks()) {
            result.add(t.cti1Key.getComponent().getPackageName());
            result.add(t.cti2Key.getComponent().getPackageName());
        } else {
            result.add(t.key.getComponent().getPackageName());
        }
        return result;
    }

    private List<Integer> getTaskUserIds(Task t) {
        List<Integer> result = new ArrayList<>();
        if (t.hasMultipleTasks()) {
            result.add(t.cti1Key.userId);
            result.add(t.cti2Key.userId);
        } else {
            result.add(t.key.userId);
        }
        return result;
    }

    /**
     * Updates run only in fold large-screen mode or on pad devices.
     */
    final boolean isNeedUpdateRecommend() {
        return Application.getInstance().isInFoldLargeScreenMode() || Utilities.isPadDevice();
    }

    private void notifyRecommendUpdated() {
        if (mRecommendContainer != null) {
            mRecommendContainer.onRecommendUpdate();
        }
    }

    /**
     * A 300 ms delay lets a burst of stack changes collapse into one update.
     */
    private void onTaskStackChangedBackground() {
        postUpdateRecommendTasks(300);
    }

    /**
     * Removing the pending message first means only the last call within the delay fires.
     */
    final void postUpdateRecommendTasks(long delay) {
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Removed entries are replaced in their own slots by new ones, in the new list's order, and
     * any new entries left over are appended. Example: old [A,B,C] and new [B,D,E] give [D,B,E];
     * old [A,B] and new [B] give [B]. Matching relies on PairShortcutInfo.equals.
     */
    private void rearrangeRecentsRecommendTasks(List<PairShortcutInfo> oldRecentsRecommendApplist,
                                                List<PairShortcutInfo> newRecentsRecommendApplist) {
        List<PairShortcutInfo> appsToReduce = new ArrayList<>(oldRecentsRecommendApplist);
        appsToReduce.removeAll(newRecentsRecommendApplist);
        List<PairShortcutInfo> appsToAppend = new ArrayList<>(newRecentsRecommendApplist);
        appsToAppend.removeAll(oldRecentsRecommendApplist);
        for (PairShortcutInfo ri : appsToReduce) {
            int riPos = oldRecentsRecommendApplist.indexOf(ri);
            if (riPos >= 0) {
                oldRecentsRecommendApplist.remove(riPos);
                if (!appsToAppend.isEmpty()) {
                    oldRecentsRecommendApplist.add(riPos, appsToAppend.remove(0));
                }
            }
        }
        oldRecentsRecommendApplist.addAll(appsToAppend);
    }

    /**
     * The bound container receives onRecommendUpdate after each notifying pass.
     */
    public void bindRecommendContainer(HotSeatsListRecentsAppProvider$RecommendContainer recommendContainer) {
        this.mRecommendContainer = recommendContainer;
    }

    /**
     * Returns a new list, so callers can change it without touching the state here. Each entry is
     * the cached instance for its user and packages.
     */
    public List<PairShortcutInfo> getRecommendApps() {
        List<PairShortcutInfo> copy = new ArrayList<>();
        for (PairShortcutInfo info : mRecentsRecommendApps) {
            copy.add(mRecommendShortcutCache.getGroupShortcutInfo(info));
        }
        return copy;
    }

    /**
     * The pass runs either way; the flag only decides whether the container is notified.
     */
    public void handleUpdateRecommendTasks(boolean reloadRecentsTasks) {
        evaluateRecentsRecommendTasksAsync(() -> {
            if (reloadRecentsTasks) {
                notifyRecommendUpdated();
            }
        });
    }

    /**
     * From T onward, recent task events also go through the same debounce as listener callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecentTasksChangedEvent event) {
        if (Utilities.ATLEAST_T) {
            onTaskStackChangedBackground();
        }
    }

    /**
     * Registration runs on the background thread. The isRegistered check keeps a repeated attach
     * from subscribing twice.
     */
    public void onAttachedToWindow() {
        BackgroundThread.post(() -> {
            ActivityManagerWrapper.getInstance().registerTaskStackListener(mTaskStackChangeListener);
            if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
                AsyncTaskExecutorHelper.getEventBus().register(this);
            }
        });
    }

    public void onDetachedFromWindow() {
        BackgroundThread.post(() -> {
            ActivityManagerWrapper.getInstance().unregisterTaskStackListener(mTaskStackChangeListener);
            if (AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
                AsyncTaskExecutorHelper.getEventBus().unregister(this);
            }
        });
    }

    /**
     * Drops every cached key for the item's user whose package list contains its package, so the
     * next lookup builds a fresh PairShortcutInfo.
     */
    public void removeCache(ShortcutInfo info) {
        HashMap<List<String>, PairShortcutInfo> hashMap = mRecommendShortcutCache.get(info.user);
        if (hashMap != null) {
            hashMap.keySet().removeIf(pName -> pName.contains(info.getPackageName()));
        }
    }

    /**
     * Refreshes the list without notifying the container.
     */
    public void requestUpdateRecommendTasks() {
        handleUpdateRecommendTasks(false);
    }

    private static class PairShortcutCache extends HashMap<UserHandle, HashMap<List<String>, PairShortcutInfo>> {
        /**
         * Gets the entry for this app or pair, creating it on first use. The entry is keyed by the
         * first shortcut's user.
         */
        public PairShortcutInfo getGroupShortcutInfo(PairShortcutInfo info) {
            ShortcutInfo shortcutInfo1 = info.getShortcutInfo1();
            ShortcutInfo shortcutInfo2 = info.getShortcutInfo2();
            boolean isPairShortcut = info.hasPairApp();
            UserHandle user = shortcutInfo1.user;
            HashMap<List<String>, PairShortcutInfo> hashMap = get(user);
            if (hashMap == null) {
                hashMap = new HashMap<>();
                put(user, hashMap);
            }
            List<String> pName = new ArrayList<>();
            pName.add(shortcutInfo1.getPackageName());
            if (isPairShortcut) {
                pName.add(shortcutInfo2.getPackageName());
            } else {
                // A null second element keeps every key at size two, so a single app [p, null]
                // never matches a pair [p, q].
                pName.add(null);
            }
            PairShortcutInfo pairShortcutInfo = hashMap.get(pName);
            if (pairShortcutInfo == null) {
                pairShortcutInfo = new PairShortcutInfo(shortcutInfo1, shortcutInfo2);
                hashMap.put(pName, pairShortcutInfo);
            }
            return pairShortcutInfo;
        }
    };
}
