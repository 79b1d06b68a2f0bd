/*
 * Array adapter for the rows of a checked-choice list in the dialog. Each row gets a press
 * animation when it is first created, and its text size is adjusted on every bind. Item ids are
 * row positions, and the adapter reports them as stable.
 */
package miui.home.lib.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import miuix.appcompat.internal.util.EasyModeHelper;
import miuix.internal.util.AnimHelper;

class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public CheckedItemAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A null convertView means the superclass just inflated a new row, so the press animation
        // is added once per row view, not again each time a row is recycled.
        if (convertView == null) {
            AnimHelper.addPressAnim(view);
        }
        // The row layout must contain a view with android.R.id.text1, because the resulting
        // TextView is passed on to be resized.
        TextView textViewObj =  view.findViewById(android.R.id.text1);
        EasyModeHelper.updateTextViewSize(textViewObj);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
