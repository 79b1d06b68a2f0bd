/*
 * URLSpan for guide text that replaces normal URL opening. A click compares tempUrl with two fixed
 * strings and opens guide link 1 or 2 through PocoBranchSearchGuide.openGuideLink. Drawing uses an
 * underlined colour resource chosen by lightMode.
 */
package com.mi.globallauncher.poco;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;

class PocoBranchSearchGuideLinkSpan extends URLSpan {

    final String tempUrl;
    final Activity activity;
    final boolean lightMode;

     PocoBranchSearchGuideLinkSpan(String url, String tempUrl, Activity activity, boolean lightMode) {
        super(url);
        this.tempUrl = tempUrl;
        this.activity = activity;
        this.lightMode = lightMode;
    }

    @Override
    public void onClick(View widget) {
        // Any other tempUrl opens nothing, but the transition override below still runs.
        if (TextUtils.equals(tempUrl, "http://url1")) {
            PocoBranchSearchGuide.openGuideLink(activity, 1, lightMode);
        } else if (TextUtils.equals(tempUrl, "http://url2")) {
            PocoBranchSearchGuide.openGuideLink(activity, 2, lightMode);
        }
        // Passing 0 and 0 turns off the activity transition animation.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, so the colour and underline set after it
        // take effect.
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(activity, lightMode ? R.color.alpha70black : R.color.alpha70white));
        ds.setUnderlineText(true);
    }
}
