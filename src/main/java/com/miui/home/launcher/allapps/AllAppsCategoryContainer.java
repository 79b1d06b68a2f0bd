package com.miui.home.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miui.home.R;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.allapps.category.AllAppsCategoryListContainer;
import com.miui.home.launcher.allapps.category.AppCategorySelectFragment;
import com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawableUtils;

import java.util.List;

/**
 * The drawer's category pages with, over them, the editor of a category while one is edited.
 */
public class AllAppsCategoryContainer extends AllAppsCategoryListContainer {
    private static final String EDIT_TAG = "category_edit";

    public AllAppsCategoryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AppCategorySelectFragment getEditFragment() {
        Fragment fragment = mLauncher.getSupportFragmentManager().findFragmentByTag(EDIT_TAG);
        return fragment instanceof AppCategorySelectFragment && fragment.isAdded() && !fragment.isRemoving()
                ? (AppCategorySelectFragment) fragment : null;
    }

    /** Opens the editor of the category (a new one for an id of 0 or less). */
    public void editCategory(int categoryId) {
        findViewById(R.id.category_edit_container).setVisibility(View.VISIBLE);
        mLauncher.getSupportFragmentManager().beginTransaction()
                .replace(R.id.category_edit_container, AppCategorySelectFragment.newInstance(categoryId), EDIT_TAG)
                .commitNowAllowingStateLoss();
    }

    public boolean isEditContainerShow() {
        return getEditFragment() != null;
    }

    public AppCategorySelectFragment getCategoryEditor() {
        return getEditFragment();
    }

    /** The editor takes the back press while it is open. */
    public boolean onBackPressed() {
        AppCategorySelectFragment editor = getEditFragment();
        return editor != null && editor.onBackPressed();
    }

    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        return LayerAdaptiveIconDrawableUtils.getAllShortcutIconsFromParent(getActiveRecyclerView());
    }
}
