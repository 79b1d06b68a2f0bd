/*
 * Builds a link preview in code and fills it. createDialog makes a title-less Dialog. createView
 * builds a scrolling vertical layout holding an image, a title, a description and an OK button.
 * bindView finds those views by their tags and fills them from a Bundle. The ARG_ constants serve
 * as both the tags and the Bundle keys, so createView and bindView must use the same strings. The
 * image is fetched asynchronously with a shared OkHttp client. limitHeightMeasureSpec caps a
 * measured height at a share of the screen.
 */
package io.branch.search;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The preview of a link (its image, title and description, and a button that opens it), built
 * in code and shown as a dialog by Modern.
 */
public final class BranchDeepViewFragment {
    /**
     * Each key is both a Bundle key and a view tag. Renaming one breaks bindView's findViewWithTag
     * lookup.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_DESCRIPTION = "description";
    public static final String ARG_IMAGE_URL = "image_url";
    public static final String ARG_LINK = "link";

    /**
     * One client is shared by every preview, so OkHttp reuses its connection pool and threads.
     */
    private static final OkHttpClient images = new OkHttpClient();

    private BranchDeepViewFragment() {
    }

    @NonNull
    public static Dialog createDialog(@NonNull Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @NonNull
    public static View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Context context = inflater.getContext();
        PercentScrollView scroll = new PercentScrollView(context, null);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // This is 16 dp in pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setTag(ARG_IMAGE_URL);
        // Hidden at first. bindView does not change its visibility itself; it only hands the view
        // to ImageLoadCallback.
        image.setVisibility(View.GONE);
        TextView title = new TextView(context);
        title.setTag(ARG_TITLE);
        TextView description = new TextView(context);
        description.setTag(ARG_DESCRIPTION);
        Button open = new Button(context);
        open.setTag(ARG_LINK);
        open.setText(android.R.string.ok);
        content.addView(image);
        content.addView(title);
        content.addView(description);
        content.addView(open);
        scroll.addView(content);
        return scroll;
    }

    /** Fills the view from the arguments; the button opens the link and then closes the dialog. */
    public static void bindView(@NonNull View root, @Nullable Bundle args, @NonNull Runnable dismiss) {
        // A null Bundle reads as empty, so both texts become null and no image or link is used.
        Bundle a = args != null ? args : Bundle.EMPTY;
        ((TextView) root.findViewWithTag(ARG_TITLE)).setText(a.getString(ARG_TITLE));
        ((TextView) root.findViewWithTag(ARG_DESCRIPTION)).setText(a.getString(ARG_DESCRIPTION));
        String imageUrl = a.getString(ARG_IMAGE_URL);
        ImageView image = root.findViewWithTag(ARG_IMAGE_URL);
        // Only URLs that OkHttp can parse are requested, because Request.Builder.url throws on an
        // invalid one.
        if (!TextUtils.isEmpty(imageUrl) && okhttp3.HttpUrl.parse(imageUrl) != null) {
            // The target size is 96 dp, for example 288 px at density 3.0, and is passed to the
            // callback.
            int size = (int) (96 * root.getResources().getDisplayMetrics().density);
            images.newCall(new Request.Builder().url(imageUrl).build())
                    .enqueue(new ImageLoadCallback(image, size, root.getResources()));
        }
        String link = a.getString(ARG_LINK);
        root.findViewWithTag(ARG_LINK).setOnClickListener(v -> {
            // An empty link only closes the dialog. A failed start is logged, and the dialog still
            // closes. FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
            // Activity.
            if (!TextUtils.isEmpty(link)) {
                try {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    Logger.logError("BranchDeepViewFragment.open", e);
                }
            }
            dismiss.run();
        });
    }

    /** Caps a height measure spec at the given share of the screen height. */
    public static int limitHeightMeasureSpec(@NonNull Resources resources, int heightMeasureSpec, float percent) {
        // On a 2000 px screen with percent 0.8, max is 1600. An EXACTLY spec of 1800 becomes
        // AT_MOST 1600, an UNSPECIFIED spec becomes AT_MOST 1600, and an AT_MOST spec of 1200
        // stays at 1200.
        int max = (int) (resources.getDisplayMetrics().heightPixels * percent);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int limited = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED ? max : Math.min(size, max);
        return View.MeasureSpec.makeMeasureSpec(limited, View.MeasureSpec.AT_MOST);
    }
}
