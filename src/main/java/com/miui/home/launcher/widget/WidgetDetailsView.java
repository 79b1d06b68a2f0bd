/*
 * The child views are looked up in onFinishInflate, so setDetailsView works only after inflation
 * has finished; before that the fields are null. setDetailsView fills the title, description and
 * preview for one widget. The back button calls the callback if one is set and does nothing
 * otherwise.
 */
package com.miui.home.launcher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.R;

/**
 * The details of one widget in the picker: title, description and preview; its back button
 * returns to the thumbnail list.
 */
public class WidgetDetailsView extends LinearLayout {
    private WidgetDetailsCallback mCallback;
    private TextView mTitle;
    private TextView mDescription;
    private ImageView mPreview;
    private FrameLayout mPreviewContainer;

    public WidgetDetailsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mTitle = findViewById(R.id.widget_details_title);
        this.mDescription = findViewById(R.id.widget_details_description);
        this.mPreview = findViewById(R.id.widget_details_preview);
        this.mPreviewContainer = findViewById(R.id.widget_details_preview_container);
        // The callback is read when the click happens, so one set after inflation still applies.
        findViewById(R.id.widget_details_back).setOnClickListener(v -> {
            if (this.mCallback != null) {
                this.mCallback.onButtonClick();
            }
        });
    }

    public void setWidgetDetailsCallback(WidgetDetailsCallback widgetDetailsCallback) {
        this.mCallback = widgetDetailsCallback;
    }

    /** A live preview view, when given, is shown in place of the preview image. */
    public void setDetailsView(String description, String title, View view, Drawable drawable) {
        this.mTitle.setText(title);
        this.mDescription.setText(description);
        // This drops the previous widget's live preview, so at most one live view is shown at a
        // time.
        this.mPreviewContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, and addView throws if it still has one, so it is
            // detached from wherever it was first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.mPreviewContainer.addView(view);
            // The image is cleared so a drawable from an earlier widget does not stay beside the
            // live view.
            this.mPreview.setImageDrawable(null);
        } else {
            // A null drawable leaves the image empty.
            this.mPreview.setImageDrawable(drawable);
        }
    }
}
