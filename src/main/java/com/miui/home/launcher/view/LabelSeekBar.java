/*
 * A vertical layout that pairs a seek bar with a row of text labels taken from the LabelSeekBar
 * styleable. Dragging the bar highlights the label whose section is nearest the progress. Clicking
 * a label moves the bar to the start of that label's section, which then refreshes the highlight
 * through onProgressChanged. The bar's max is split evenly across the gaps between labels.
 */
package com.miui.home.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar.OnSeekBarChangeListener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.common.OnItemClickListener;

import miuix.androidbasewidget.widget.SeekBar;

public class LabelSeekBar extends LinearLayout implements OnSeekBarChangeListener, OnItemClickListener<CharSequence> {
    private LabelAdapter mLabelAdapter;
    private CharSequence[] mLabels;
    private SeekBar mSeekBar;

    public LabelSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LabelSeekBar);
        mLabels = obtainStyledAttributes.getTextArray(0);
        obtainStyledAttributes.recycle();
        View inflate = inflate(context, R.layout.label_seek_bar, this);
        mSeekBar = (SeekBar) inflate.findViewById(R.id.seek_bar);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.desktop_size_label);
        // One grid column per label spreads them across the width; the section math below divides
        // by labels minus one, so at least two labels are needed.
        recyclerView.setLayoutManager(new GridLayoutManager(context, mLabels.length));
        recyclerView.setItemAnimator(null);
        mLabelAdapter = new LabelAdapter(context, mLabels, this, null);
        recyclerView.setAdapter(mLabelAdapter);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    // Maps a progress value to the nearest label section.
    private int getLabelIndex(int i) {
        // Example with max 100 and 5 labels: the section is 25, so progress 12 gives index 0 (12 ≤
        // 12) and 13 gives index 1 (13 ≤ 37); if no threshold is met the result is 0.
        int max = getMax() / (mLabels.length - 1);
        for (int i2 = 0; i2 < mLabels.length; i2++) {
            if (i <= (i2 * max) + (max / 2)) {
                return i2;
            }
        }
        return 0;
    }

    /**
     * Start of section i; with max 100 and 5 labels, index 3 gives progress 75.
     */
    private int getLabelProgress(int i) {
        return getSectionValue() * i;
    }

    private int getSectionValue() {
        return getMax() / (mLabels.length - 1);
    }

    public int getMax() {
        return mSeekBar.getMax();
    }

    public int getProgress() {
        return mSeekBar.getProgress();
    }

    @Override
    public void onItemClick(View view, CharSequence charSequence, int i) {
        // Setting the progress fires onProgressChanged when the value changes, and that call moves
        // the highlight to the clicked label.
        mSeekBar.setProgress(getLabelProgress(i));
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Pads each side of the bar by a quarter of one label column; a 1000px width with 5 labels
        // gives 50px.
        int measuredWidth = (getMeasuredWidth() / mLabels.length) / 4;
        mSeekBar.setPadding(measuredWidth, mSeekBar.getPaddingTop(), measuredWidth, mSeekBar.getPaddingBottom());
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int i, boolean z) {
        // This runs for user drags and for setProgress calls, so the highlight follows the bar in
        // both cases.
        mLabelAdapter.setSelectedIndex(getLabelIndex(i));
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
    }

    public void setMax(int i) {
        mSeekBar.setMax(i);
    }

    public void setProgress(int i) {
        mSeekBar.setProgress(i);
    }
}
