package com.miui.launcher.appprediction;

import android.app.prediction.AppPredictionContext;
import android.app.prediction.AppPredictionManager;
import android.app.prediction.AppPredictor;
import android.app.prediction.AppTarget;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Google's app prediction for the drawer: a session of the system's app predictor for the
 * launcher's "home" surface. Each update replaces the predicted apps (most likely first) and
 * tells the listeners, which rebuild their rows.
 */
public class GoogleRecommendApp implements AppPredictor.Callback {
    private static final String TAG = "GoogleRecommendApp";
    private static final int PREDICTED_COUNT = 12;
    private static GoogleRecommendApp sInstance;

    public interface OnDateChangedListener {
        void onDataChanged();
    }

    private final List<ComponentName> mPredictedApps = new ArrayList<>();
    // Held weakly: each apps list keeps its own listener.
    private final Set<OnDateChangedListener> mListeners = Collections.newSetFromMap(new WeakHashMap<>());
    private AppPredictor mPredictor;

    public static synchronized GoogleRecommendApp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleRecommendApp(context.getApplicationContext());
        }
        return sInstance;
    }

    private GoogleRecommendApp(Context context) {
        AppPredictionManager manager = context.getSystemService(AppPredictionManager.class);
        if (manager == null) {
            return;
        }
        try {
            AppPredictor predictor = manager.createAppPredictionSession(new AppPredictionContext.Builder(context)
                    .setUiSurface("home").setPredictedTargetCount(PREDICTED_COUNT).build());
            mPredictor = predictor;
            predictor.registerPredictionUpdates(context.getMainExecutor(), this);
            predictor.requestPredictionUpdate();
        } catch (RuntimeException e) {
            // The predictor service is not on every device.
            Log.w(TAG, "no app prediction", e);
        }
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        mListeners.add(listener);
    }

    /** The predicted apps, most likely first. */
    public List<ComponentName> getPredictedApps() {
        return new ArrayList<>(mPredictedApps);
    }

    @Override
    public void onTargetsAvailable(List<AppTarget> targets) {
        mPredictedApps.clear();
        for (AppTarget target : targets) {
            if (target.getClassName() != null) {
                mPredictedApps.add(new ComponentName(target.getPackageName(), target.getClassName()));
            }
        }
        for (OnDateChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onDataChanged();
        }
    }
}
