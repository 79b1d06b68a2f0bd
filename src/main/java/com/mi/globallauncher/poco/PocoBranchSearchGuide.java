/*
 * Full-screen view of the POCO launcher that asks for privacy agreement before Branch search is
 * turned on. After getPocoBranchSearchGuideView inflates it, initPocoBranchSearchGuideView must
 * run to bind the check box, the privacy text and the button listeners; those fields stay null
 * before it. Taps on close or agree reach the caller's listener through handleGuideViewClick, and
 * setTextLinkOpenWithWebView rewrites the privacy links into the guide's own link spans.
 * onAgreeBtnClicked and onHide write the preferences that decide whether this guide and
 * BranchSearchGuide appear again.
 */
package com.mi.globallauncher.poco;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.util.BranchSwitchController;
import com.mi.globallauncher.util.CommonUtilities;
import com.mi.globallauncher.view.BranchSearchGuide;

/**
 * The POCO launcher's full-screen search guide: a close button, the privacy check box with its
 * text and the agree button. Shown once: hiding it records the show time.
 */
public class PocoBranchSearchGuide extends LinearLayout {
    public interface BranchGuideViewClickListener {
        void onCloseBtnClicked();

        void onAgreeBtnClicked();
    }

    private CheckBox mCheckPrivacy;
    private TextView mPrivacyText;

    public PocoBranchSearchGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PocoBranchSearchGuide getPocoBranchSearchGuideView(Activity activity) {
        return (PocoBranchSearchGuide) LayoutInflater.from(activity).inflate(R.layout.poco_branch_search_guide, null);
    }

    /** The POCO launcher in a Branch region shows it until it has been shown once. */
    static boolean needToShowPocoSearchGuide() {
        // onHide writes this key through setBranchSearchGuideShowTime, so once the guide has been
        // hidden this returns false.
        return CommonUtilities.isPocoLauncher() && BranchSwitchController.isIndiaRegion()
                && !BranchInterface.getCommercialPref().containKey("branch_search_guide_show_time");
    }

    public void initPocoBranchSearchGuideView(boolean lightMode, BranchGuideViewClickListener listener, boolean showClose) {
        mCheckPrivacy = findViewById(R.id.check_privacy);
        mPrivacyText = findViewById(R.id.txt_privacy);
        View close = findViewById(R.id.btn_close);
        // With showClose false the button is GONE, so it takes no layout space either.
        close.setVisibility(showClose ? VISIBLE : GONE);
        close.setOnClickListener(new PocoBranchSearchGuideViewClickListener(listener));
        findViewById(R.id.btn_agree).setOnClickListener(new PocoBranchSearchGuideViewClickListener(listener));
        mPrivacyText.setOnClickListener(PocoBranchSearchGuidePrivacyClickListener.INSTANCE);
        setBackgroundColor(ContextCompat.getColor(getContext(), lightMode ? R.color.white : R.color.black));
    }

    static void handleGuideViewClick(BranchGuideViewClickListener listener, View v) {
        // Any view other than btn_close or btn_agree is ignored.
        if (v.getId() == R.id.btn_close) {
            listener.onCloseBtnClicked();
        } else if (v.getId() == R.id.btn_agree) {
            listener.onAgreeBtnClicked();
        }
    }

    /** A tap on the privacy text outside its links ticks or unticks the box. */
    static void handlePrivacyTextClick(View v) {
        View parent = (View) v.getParent();
        // Climbs the ancestors until it reaches the guide itself; the walk ends when a parent is
        // not a View (the window root), which leaves parent null and the tap ignored.
        while (parent != null && !(parent instanceof PocoBranchSearchGuide)) {
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        if (parent != null) {
            CheckBox box = ((PocoBranchSearchGuide) parent).mCheckPrivacy;
            box.setChecked(!box.isChecked());
        }
    }

    static void setTextLinkOpenWithWebView(Activity activity, TextView textView, boolean lightMode) {
        SpannableString text = new SpannableString(textView.getText());
        // Each URLSpan is swapped for a PocoBranchSearchGuideLinkSpan over the same start and end,
        // with its URL passed as both arguments.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new PocoBranchSearchGuideLinkSpan(span.getURL(), span.getURL(), activity, lightMode),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the text view would not pass taps to the spans, so the links
        // would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static void openGuideLink(Activity activity, int page, boolean lightMode) {
        // BranchSearchGuide opens page 1 (privacy), 2 (terms) or 3 (about) under the configured
        // server, and does nothing for any other page number or when the server setting is unset.
        BranchSearchGuide._access$000(activity, page, lightMode);
    }

    public boolean isPrivacyCheckBoxChecked() {
        return mCheckPrivacy.isChecked();
    }

    public CheckBox getPrivacyCheckBox() {
        return mCheckPrivacy;
    }

    public TextView getPrivacyTextView() {
        return mPrivacyText;
    }

    /** Agreeing turns Branch search on. */
    public void onAgreeBtnClicked() {
        BranchInterface.branchSearchIns().setBranchInitSwitchOn(true, false);
        // Marking Branch as opened also makes BranchSearchGuide.needToShowSearchGuide return false
        // from now on.
        BranchInterface.getCommercialPref().setBranchHasBeenOpened(true);
    }

    public void onHide() {
        // Recording the time creates the key that both needToShowPocoSearchGuide and
        // BranchSearchGuide.needToShowSearchGuide check, so neither guide shows again.
        BranchInterface.getCommercialPref().setBranchSearchGuideShowTime(System.currentTimeMillis());
    }
}
