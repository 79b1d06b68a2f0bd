package com.miui.home.recents;

import android.graphics.Bitmap;

import com.android.systemui.shared.recents.model.ThumbnailData;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Blurs the snapshots of tasks shown blurred (screening, privacy protected) off the main thread:
 * each is shrunk and drawn back to its size with filtering, so no detail of the app stays readable.
 */
public class ThumbnailBlurManager {
    /** The snapshot is shrunk by this factor before it is drawn back at its size. */
    private static final int BLUR_SCALE = 16;
    private final ConcurrentLinkedQueue<BlurRequest> mPending = new ConcurrentLinkedQueue<>();
    private final Function<Void, Object> mBlurFunction;

    public ThumbnailBlurManager() {
        this.mBlurFunction = new _$$Lambda$ThumbnailBlurManager$C7S54kgPUlHoYcwMxHYypmAdtig(this);
    }

    /** Blurs the snapshot on a worker thread; done gets the blurred copy on the main thread. */
    public void blur(ThumbnailData snapshot, Consumer<ThumbnailData> done) {
        this.mPending.add(new BlurRequest(snapshot, done));
        AsyncTaskExecutorHelper.execParallel(this.mBlurFunction, result -> ((BlurRequest) result).deliver(), null);
    }

    /** Takes the oldest waiting request and blurs its snapshot. */
    Object _lambda$new$0$ThumbnailBlurManager(Void unused) {
        BlurRequest request = this.mPending.poll();
        ThumbnailData snapshot = request.mSnapshot;
        ThumbnailData blurred = new ThumbnailData(blur(snapshot.thumbnail));
        blurred.orientation = snapshot.orientation;
        blurred.insets.set(snapshot.insets);
        blurred.scale = snapshot.scale;
        blurred.thumbnailInfo = snapshot.thumbnailInfo;
        request.mResult = blurred;
        return request;
    }

    private static Bitmap blur(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / BLUR_SCALE), Math.max(1, bitmap.getHeight() / BLUR_SCALE), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    private static final class BlurRequest {
        final ThumbnailData mSnapshot;
        final Consumer<ThumbnailData> mDone;
        ThumbnailData mResult;

        BlurRequest(ThumbnailData snapshot, Consumer<ThumbnailData> done) {
            this.mSnapshot = snapshot;
            this.mDone = done;
        }

        void deliver() {
            this.mDone.accept(this.mResult);
        }
    }
}
