/*
 * A URL span that, when clicked, picks an integer argument from tempUrl, passes it with the
 * activity and lightMode to BranchSearchGuide._access$000, then turns off the activity transition.
 * The URL given to URLSpan is not used for the click. Links are drawn underlined in a 70% alpha
 * black or white, depending on lightMode.
 */
package com.mi.globallauncher.view;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;

class SearchGuideLinkSpan extends URLSpan {
    final Activity activity;
    final boolean lightMode;
    final String tempUrl;

    SearchGuideLinkSpan(String url, String tempUrl, Activity activity, boolean lightMode) {
        super(url);
        this.tempUrl = tempUrl;
        this.activity = activity;
        this.lightMode = lightMode;
    }

    public void onClick(View view) {
        if (TextUtils.equals(this.tempUrl, "http://url1")) {
            BranchSearchGuide._access$000(this.activity, 2, this.lightMode);
        } else if (TextUtils.equals(this.tempUrl, "http://url2")) {
            BranchSearchGuide._access$000(this.activity, 1, this.lightMode);
        } else if (TextUtils.equals(this.tempUrl, "http://url3")) {
            BranchSearchGuide._access$000(this.activity, 2, this.lightMode);
        }
        // Runs on every click, even when no branch matched; 0, 0 means no enter or exit animation.
        this.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super applies the default link styling first; the color is then replaced, and the
        // underline is set again explicitly.
        super.updateDrawState(textPaint);
        Activity activity = this.activity;
        textPaint.setColor(ContextCompat.getColor(activity, this.lightMode ? R.color.alpha70black : R.color.alpha70white));
        textPaint.setUnderlineText(true);
    }
}
