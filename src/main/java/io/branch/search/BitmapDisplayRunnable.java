/*
 * Puts a loaded bitmap into the callback's image view and makes it visible; it touches views, so
 * it must run on the UI thread.
 */
package io.branch.search;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Shows a loaded image in the callback's view, scaled to its size in pixels. */
public class BitmapDisplayRunnable implements Runnable {
    private final ImageLoadCallback callback;
    private final Bitmap bitmap;

    public BitmapDisplayRunnable(ImageLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A positive size scales the bitmap to a size-by-size square, for example 48 by 48; zero
        // or less shows it unscaled.
        Bitmap shown = callback.size > 0 ? Bitmap.createScaledBitmap(bitmap, callback.size, callback.size, true) : bitmap;
        callback.imageView.setImageDrawable(new BitmapDrawable(callback.resources, shown));
        callback.imageView.setVisibility(View.VISIBLE);
    }
}
