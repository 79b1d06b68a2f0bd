package com.mi.globallauncher.view;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;

class SearchGuideSingleLinkSpan extends URLSpan {
    final Activity activity;
    final boolean lightMode;
    final String tempUrl;

    SearchGuideSingleLinkSpan(String url, String tempUrl, Activity activity, boolean lightMode) {
        super(url);
        this.tempUrl = tempUrl;
        this.activity = activity;
        this.lightMode = lightMode;
    }

    public void onClick(View view) {
        if (TextUtils.equals(this.tempUrl, "http://url1")) {
            BranchSearchGuide._access$000(this.activity, 3, this.lightMode);
        }
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // After the default link styling, the color becomes 70% alpha black in light mode and 70%
        // alpha white otherwise, always underlined.
        super.updateDrawState(textPaint);
        Activity activity = this.activity;
        textPaint.setColor(ContextCompat.getColor(activity, this.lightMode ? R.color.alpha70black : R.color.alpha70white));
        textPaint.setUnderlineText(true);
    }
}
