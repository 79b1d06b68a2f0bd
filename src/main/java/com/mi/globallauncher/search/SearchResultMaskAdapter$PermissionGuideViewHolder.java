/*
 * Binds the permission guide row in the search mask list and handles its two buttons. The
 * constructor looks up the title, content, request and close text views. updateView fills in fixed
 * strings, picks text colors from the adapter's light or dark background, and attaches click
 * handlers that remember the bound position. Both handlers work the same way: they take the row
 * out of the adapter's shared item list when that position still exists, refresh the list, record
 * the click in the commercial preferences, and then report to the adapter's listener if one is
 * set.
 */
package com.mi.globallauncher.search;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchInterface;

class PermissionGuideViewHolder extends ViewHolder {
    TextView btnClose;
    TextView permissionButton;
    TextView permissionGuideContent;
    TextView permissionGuideTitle;
    /**
     * Owning adapter. It supplies the item list, listener, context and background brightness that
     * every method here relies on.
     */
    final SearchResultMaskAdapter adapter;

    PermissionGuideViewHolder(SearchResultMaskAdapter adapter, View v) {
        super();
        this.adapter = adapter;
        this.permissionGuideTitle = (TextView) v.findViewById(R.id.permission_guide_title);
        this.permissionGuideContent = (TextView) v.findViewById(R.id.permission_guide_content);
        this.permissionButton = (TextView) v.findViewById(R.id.btn_request_permission);
        this.btnClose = (TextView) v.findViewById(R.id.btn_close);
    }

    /**
     * Removes the row at pos only when pos is within the item list. The click is recorded even if
     * nothing was removed, so the guide counts as handled either way. The listener gets whether
     * the uni-search permission button was clicked.
     */
    private void onCloseBtnClicked(int pos) {
        if (!(adapter.getItems() == null || adapter.getItems().size() <= pos)) {
            adapter.getItems().remove(pos);
            adapter.notifyDataSetChanged();
        }
        BranchInterface.getCommercialPref().setMaskViewPermissionButtonClicked();
        if (!(adapter.getListener() == null)) {
            adapter.getListener().onCloseButtonClick(BranchInterface.getCommercialPref().isUniSearchPermissionButtonClicked());
        }
    }

    /**
     * Removes the row and writes the preference the same way as the close path. The listener then
     * hears onPermissionShow first and onPermissionButtonClick second. onPermissionButtonClick is
     * given whether the preference store holds the key uni_search_permission_button_clicked at
     * all, not that flag's value.
     */
    private void onPermissionBtnClicked(int pos) {
        // A position equal to or past the list size is skipped, for example pos 3 with three
        // items. The preference and listener steps below still run.
        if (!(adapter.getItems() == null || adapter.getItems().size() <= pos)) {
            adapter.getItems().remove(pos);
            adapter.notifyDataSetChanged();
        }
        BranchInterface.getCommercialPref().setMaskViewPermissionButtonClicked();
        if (!(adapter.getListener() == null)) {
            adapter.getListener().onPermissionShow();
            adapter.getListener().onPermissionButtonClick(BranchInterface.getCommercialPref().containKey("uni_search_permission_button_clicked"));
        }
    }

    private void updateTextColorAndContent() {
        this.permissionGuideTitle.setText(R.string.request_permission_title);
        this.permissionGuideContent.setText(R.string.request_permission_msg);
        this.permissionButton.setText(R.string.btn_request_permission);
        // Light backgrounds get black text, and the return keeps the white colors below from
        // overwriting it.
        if (adapter.isLightBackground()) {
            this.permissionGuideTitle.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.black));
            this.permissionGuideContent.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.alpha80black));
            this.btnClose.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.alpha30black));
            return;
        }
        this.permissionGuideTitle.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.white));
        this.permissionGuideContent.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.alpha80white));
        this.btnClose.setTextColor(ContextCompat.getColor(adapter.getContext(), R.color.alpha30white));
    }

    @Override
    void updateView(int position) {
        updateTextColorAndContent();
        // position is captured now, so a later click acts on the index this row had when it was
        // last bound.
        this.permissionButton.setOnClickListener(view -> lambda$updateView$0$SearchResultMaskAdapter$PermissionGuideViewHolder(position, view));
        this.btnClose.setOnClickListener(view -> lambda$updateView$1$SearchResultMaskAdapter$PermissionGuideViewHolder(position, view));
    }

    public void lambda$updateView$0$SearchResultMaskAdapter$PermissionGuideViewHolder(int position, View v) {
        onPermissionBtnClicked(position);
    }

    public void lambda$updateView$1$SearchResultMaskAdapter$PermissionGuideViewHolder(int position, View v) {
        onCloseBtnClicked(position);
    }
}
