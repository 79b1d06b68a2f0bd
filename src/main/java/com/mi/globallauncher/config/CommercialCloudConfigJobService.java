/*
 * requestCloudConfig sends the package name and the locale tag to the config API on the io
 * scheduler. The answer goes to UpdateGameFlowConsumer, and any error goes to the callback's
 * onFailed. The job service starts a request when the job starts, finishes the job from the
 * callback, and disposes the request if the system stops the job.
 */
package com.mi.globallauncher.config;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.mi.globallauncher.advertise.data.RecommendGameItem;
import com.mi.globallauncher.util.CommercialLogger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fetches the commercial cloud config (the game flow's games) from the commercial server.
 */
public class CommercialCloudConfigJobService extends JobService {
    public interface ConfigCallback {
        void onGameFlowUpdated(List<RecommendGameItem> games);

        void onFailed(Throwable error);
    }

    private Disposable mRequest;

    /** Requests the config; the callback hears the games or the failure, on the request's thread. */
    public static Disposable requestCloudConfig(Context context, ConfigCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pkg", context.getPackageName());
        // The locale is sent as a BCP 47 tag, for example "en-IN".
        params.put("locale", Locale.getDefault().toLanguageTag());
        return new CommercialClient().create(context, CommercialCloudConfigApi.class)
                .requestCloudConfig(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new UpdateGameFlowConsumer(callback), callback::onFailed);
    }

    /**
     * A non-zero code, or a code of 0 with no game list, is reported as a failure carrying that
     * code. For example, code 0 with a null list reports "config code 0".
     */
    static void onUpdateGameFlowCloudConfig(ConfigCallback callback, CommercialConfigResult result) {
        if (result.getCode() != 0 || result.getGameFlow() == null) {
            callback.onFailed(new IllegalStateException("config code " + result.getCode()));
            return;
        }
        CommercialLogger.d("game flow: " + result.getGameFlow().size() + " games");
        callback.onGameFlowUpdated(result.getGameFlow());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        mRequest = requestCloudConfig(this, new ConfigCallback() {
            @Override
            public void onGameFlowUpdated(List<RecommendGameItem> games) {
                jobFinished(params, false);
            }

            @Override
            public void onFailed(Throwable error) {
                jobFinished(params, true);
            }
        });
        return true;
    }

    /**
     * Disposing drops the pending answer, so the callback does not finish a stopped job. Returning
     * true asks for a retry.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        if (mRequest != null) {
            mRequest.dispose();
        }
        return true;
    }
}
