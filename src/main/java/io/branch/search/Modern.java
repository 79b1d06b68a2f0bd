/*
 * DialogFragment that hands dialog creation, view inflation and view binding to static
 * BranchDeepViewFragment helpers. Binding receives the fragment arguments and a Runnable that lets
 * the bound view close this dialog.
 */
package io.branch.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class Modern extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return BranchDeepViewFragment.createDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return BranchDeepViewFragment.createView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        // super runs first so the fragment's own handling completes before the view is bound.
        super.onViewCreated(root, savedInstanceState);
        // getArguments may return null when no arguments were set; bindView receives whatever is
        // present.
        BranchDeepViewFragment.bindView(root, getArguments(), new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
