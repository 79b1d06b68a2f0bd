/*
 * Turns an array of labels into centred text rows whose selected state marks the chosen one. The
 * selection lives only in this adapter: setSelectedIndex stores the index and asks the list to
 * rebind the rows it affects, and onBindViewHolder reads it back when each row is drawn. Each
 * row's click listener is set again on every bind and hands the listener the label and its row.
 */
package com.miui.home.launcher.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.common.OnItemClickListener;

/**
 * The labels under a LabelSeekBar, one text each; the selected one is shown selected and a tap
 * on a label goes to the listener.
 */
public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final CharSequence[] mLabels;
    private final OnItemClickListener<CharSequence> mListener;
    private final ColorStateList mTextColor;
    /**
     * -1 means no label is selected, so the first setSelectedIndex has no old row to refresh.
     */
    private int mSelectedIndex = -1;

    /** textColor: the labels' colours by state (selected), or null for the default text colour. */
    public LabelAdapter(Context context, CharSequence[] labels, OnItemClickListener<CharSequence> listener, ColorStateList textColor) {
        mContext = context;
        mLabels = labels;
        mListener = listener;
        mTextColor = textColor;
    }

    public void setSelectedIndex(int index) {
        // Rebinds only the two rows whose state changes; going from 2 to 5 rebinds rows 2 and 5
        // and leaves the rest as they are.
        if (index != mSelectedIndex) {
            int old = mSelectedIndex;
            mSelectedIndex = index;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        if (mTextColor != null) {
            text.setTextColor(mTextColor);
        }
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(mLabels[position]);
        text.setSelected(position == mSelectedIndex);
        // The position is read when the click happens, not when the row is bound, so a row that
        // has moved since binding still reports its current label and index.
        text.setOnClickListener(v -> mListener.onItemClick(v, mLabels[holder.getAdapterPosition()], holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mLabels.length;
    }
}
