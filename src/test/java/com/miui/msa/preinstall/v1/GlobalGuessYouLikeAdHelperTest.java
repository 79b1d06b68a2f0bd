/*
 * Tests the folder recommendation ad helper against a bound NoAdsService that serves no ads.
 * installAdsService registers the ads package, resolves its action to that service and gives
 * Robolectric the service's binder for bindService. Every call then runs through offMainThread,
 * because the helper refuses the main thread and its connection callback arrives only when the
 * main looper is idled. Without the package installed, loading recommendations returns null rather
 * than an empty list.
 */
package com.miui.msa.preinstall.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;

import com.miui.msa.global.guessyoulike.v1.GlobalFolderInfo;
import com.miui.msa.global.guessyoulike.v1.GlobalImageCallback;
import com.miui.msa.standin.NoAdsService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The folder "guess you like" client against the system-ads app's stand-in, which serves no ads.
@RunWith(RobolectricTestRunner.class)
public class GlobalGuessYouLikeAdHelperTest {
    /**
     * The package the helper binds to; the intent, resolve info and component below must all use
     * it to match.
     */
    private static final String MSA = "com.miui.msa.global";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void askingOffTheMainThreadGetsNoAdsAndNoImage() throws Exception {
        installAdsService();
        GlobalGuessYouLikeAdHelper helper = GlobalGuessYouLikeAdHelper.getInstance(app);
        // Once the service connects, both the ad list and the cloud-control configs come back
        // empty rather than null.
        assertTrue(offMainThread(() -> helper.loadGlobalFolderRecommendAdInfo(new GlobalFolderInfo())).isEmpty());
        assertTrue(offMainThread(() -> helper.getGlobalColudControl()).getConfigs().isEmpty());

        List<String> images = new ArrayList<>();
        GlobalImageCallback callback = new GlobalImageCallback() {
            @Override
            public void onImageLoadSuccess(String url, Uri uri) {
                images.add("loaded " + url);
            }

            @Override
            public void onImageLoadFailed(String url) {
                images.add("failed " + url);
            }
        };
        // loadImage reports through the callback. Running it off the main thread and waiting until
        // it returns lets the list be checked straight after.
        offMainThread(() -> {
            helper.loadImage("https://img.invalid/a.png", callback);
            return null;
        });
        // Exactly one callback arrives, the failure for the requested URL, and no success is
        // recorded.
        assertEquals(List.of("failed https://img.invalid/a.png"), images);
        assertTrue(GlobalGuessYouLikeAdHelper.access$100().isEmpty());
    }

    /**
     * Called on the test's main thread, the helper throws a RuntimeException instead of binding.
     */
    @Test(expected = RuntimeException.class)
    public void mainThreadCallIsRefused() {
        GlobalGuessYouLikeAdHelper.getInstance(app).getGlobalColudControl();
    }

    @Test
    public void withoutTheAdsAppThereIsNothingToAsk() throws Exception {
        // No ads package is installed, so there is no service to ask and the result is null.
        assertNull(offMainThread(() -> GlobalGuessYouLikeAdHelper.getInstance(app).loadGlobalFolderRecommendAdInfo(new GlobalFolderInfo())));
    }

    private void installAdsService() {
        PackageInfo info = new PackageInfo();
        info.packageName = MSA;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The intent must carry the same action and package the helper uses, or Robolectric finds
        // neither the resolve info nor the binder.
        Intent intent = new Intent(NoAdsService.ACTION_GLOBAL).setPackage(MSA);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = MSA;
        resolve.serviceInfo.name = NoAdsService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolve);
        // Binding is answered with the binder from a created NoAdsService's own onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(MSA, NoAdsService.class.getName()),
                Robolectric.buildService(NoAdsService.class).create().get().onBind(intent));
    }

    // The helpers refuse the main thread and wait for onServiceConnected, which the main looper delivers.
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // A new single-thread executor for each call, shut down in finally even when the call
        // throws.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = executor.submit(call);
            // Idling the main looper every 5 ms delivers onServiceConnected while the worker
            // waits; without this the worker's call would not complete.
            while (!result.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // get rethrows a failure of the call wrapped in an ExecutionException.
            return result.get();
        } finally {
            executor.shutdown();
        }
    }
}
