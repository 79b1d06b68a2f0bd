/*
 * OkHttp callback that decodes a response body into a Bitmap for an ImageView. A decoded bitmap is
 * handed to BitmapDisplayRunnable along with this callback, whose size and resources fields are
 * public. A network failure, or any exception while decoding, hides the view instead. View changes
 * are posted to the view because OkHttp callbacks run off the main thread.
 */
package io.branch.search;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ImageLoadCallback implements Callback {
    public final ImageView imageView;
    public final int size;
    public final Resources resources;

    public ImageLoadCallback(ImageView imageView, int size, Resources resources) {
        this.imageView = imageView;
        this.size = size;
        this.resources = resources;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        imageView.post(new Runnable() {
            @Override public void run() { imageView.setVisibility(View.GONE); }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream in = null;
        try {
            in = response.body().byteStream();
            // decodeStream returns null for data it cannot decode; that case is thrown so it takes
            // the same hide-the-view path as other errors.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new NullPointerException("Bitmap is null");
            } else {
                imageView.post(new BitmapDisplayRunnable(this, bitmap));
            }
        } catch (Exception e) {
            Logger.logError("BranchDeepViewFragment.loadImage", e);
            imageView.post(new Runnable() {
                @Override public void run() { imageView.setVisibility(View.GONE); }
            });
        } finally {
            // The stream and the response are closed whether decoding succeeded or failed.
            if (in != null) {
                in.close();
            }
            response.close();
        }
    }

}
