/*
 * Shows a row of color radio buttons that filter the all-apps list by color type, and a search
 * icon that switches back to the text search bar. onFinishInflate reads both enable flags from
 * AllAppsSettingHelper, computes the reveal radius and fills the color map. init must supply the
 * all-apps container before any selection, and setUpColorFilterContainerView must bind the radio
 * group before setupColorFilterView builds buttons. A selection filters the AlphabeticalAppsList,
 * marks the grid adapter as selecting until the filter is applied, and checks the matching button.
 * A RevealDrawable drawn in dispatchDraw runs the reveal, and its listener passes progress to an
 * outline provider on the apps view.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.allapps.AllAppsCategoryContainer;
import com.miui.home.launcher.allapps.AllAppsGridAdapter;
import com.miui.home.launcher.allapps.AllAppsRecyclerView;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;
import com.miui.home.launcher.allapps.BaseAllAppsContainerView;
import com.miui.home.launcher.allapps.anim.RevealDrawable;
import com.miui.home.launcher.allapps.anim.RevealOutlineProvider;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.graphics.IconPalette;
import com.miui.home.recents.anim.ConnectAnimManager;

import java.lang.ref.WeakReference;
import java.util.TreeSet;

public class ColorFilterContainerView extends RelativeLayout {
    /**
     * Re-read from mAllAppsContainerView on every selectColor call, so animateRecycleView,
     * shouldContainerScroll and playRevealAnim need a selectColor call before them.
     */
    private AllAppsCategoryContainer mCategoryContainer;
    private BaseAllAppsContainerView mAllAppsContainerView;
    private RadioGroup mColorFilterGroup;
    /**
     * Maps a color type to a color resource id; unknown types fall back to R.color.color_None at
     * each lookup.
     */
    private SparseIntArray mColorMap;
    private View mColorFilterSearchBarIcon;
    private AllAppsSearchBarController mSearchBarController;
    private Launcher mLauncher;
    private RevealDrawable mRevealDrawable;
    private int mRevealAnimRadius;
    private boolean isColorFilterAnimOpen;
    /**
     * Type 0 is the unfiltered "all" item; any other value means a color filter is chosen.
     */
    private int mSelectedColorType = 0;
    private boolean isColorFilterEnabled;

    public ColorFilterContainerView(Context context) {
        this(context, null);
    }

    public ColorFilterContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorFilterContainerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById in setUpColorFilterContainerView can reach them.
        LayoutInflater.from(context).inflate(R.layout.color_filter_container_view, this, true);
    }

    public void init(BaseAllAppsContainerView containerView) {
        mAllAppsContainerView = containerView;
    }

    /**
     * Readies the recycler's animation and schedules it to play on the next layout pass; runs both
     * from playRevealAnim and when a reveal begins.
     */
    private void animateRecycleView() {
        AllAppsRecyclerView rv = (AllAppsRecyclerView) mCategoryContainer.getAllAppsRecyclerView();
        if (rv != null) {
            rv.setAnimation();
            rv.scheduleLayoutAnimation();
        }
    }

    public void setColorFilterEnabled(boolean enabled) {
        isColorFilterEnabled = enabled;
    }

    public boolean isColorFilterEnabled() {
        return isColorFilterEnabled;
    }

    public void setColorFilterAnimOpen(boolean open) {
        isColorFilterAnimOpen = open;
    }

    private void changeToColorFilter() {
        setVisibility(VISIBLE);
        // Alpha and visibility are both set so the search bar drawer is fully hidden while this
        // view replaces it.
        mLauncher.getSearchBar().getDrawerLayout().setAlpha(0.0f);
        mLauncher.getSearchBar().getDrawerLayout().setVisibility(GONE);
    }

    private void changeToSearchBar() {
        // The search bar drawer comes back only while the all-apps container is visible, so it
        // stays hidden when the drawer is off screen.
        if (mAllAppsContainerView.getVisibility() == VISIBLE) {
            mLauncher.getSearchBar().getDrawerLayout().setAlpha(1.0f);
            mLauncher.getSearchBar().getDrawerLayout().setVisibility(VISIBLE);
        }
        // INVISIBLE rather than GONE keeps this view's layout space.
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLauncher = Launcher.getLauncher(this);
        isColorFilterEnabled = AllAppsSettingHelper.getInstance().isColorSearchEnabled();
        isColorFilterAnimOpen = AllAppsSettingHelper.getInstance().isColorAnimEnabled();
        // The screen diagonal in pixels, so the reveal circle covers the whole screen from any
        // origin; for example 1080 by 2400 gives sqrt(1166400 + 5760000), about 2631.
        mRevealAnimRadius = (int) Math.sqrt(Math.pow(Application.getInstance().getResources().getDisplayMetrics().widthPixels, 2) + Math.pow(Application.getInstance().getResources().getDisplayMetrics().heightPixels, 2));
        // Must run before any button drawable or reveal animation looks up a color.
        setUp();
    }

    /**
     * Rebuilds one button per color type in ascending TreeSet order and then checks type 0; does
     * nothing until the radio group is bound.
     */
    public void setupColorFilterView(final AlphabeticalAppsList appsList, TreeSet<Integer> colorSet) {
        if (mColorFilterGroup == null) {
            return;
        }
        mColorFilterGroup.removeAllViews();
        Log.d("ColorFilter", "color filter size = " + colorSet.size());
        int iconSizeWithChat = getResources().getDimensionPixelSize(R.dimen.color_filter_item_size);
        for (Integer color : colorSet) {
            final RadioButton rb = new RadioButton(getContext());
            final Integer colorType = color;
            final int maxIconSize = iconSizeWithChat;
            // Type 0 gets a fixed square; other types get zero width and weight 1, so they split
            // the group's remaining space equally.
            if (colorType == 0) {
                rb.setId(0);
                rb.setLayoutParams(new RadioGroup.LayoutParams(maxIconSize, maxIconSize));
            } else {
                // The button id equals its color type, which lets RadioGroup.check(colorType)
                // select a button by type.
                rb.setId(color);
                rb.setLayoutParams(new RadioGroup.LayoutParams(0, maxIconSize, 1));
            }
            // Both are cleared so that only the compound drawable set after layout is visible.
            rb.setBackground(null);
            rb.setButtonDrawable(null);

            // The drawable size depends on the measured button width, which is only known after
            // layout; the listener removes itself so it runs once per button.
            rb.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    rb.removeOnLayoutChangeListener(this);
                    updateColorFilterItemDrawable(rb, colorType, maxIconSize);
                }
            });
            rb.setOnClickListener(new ColorFilterClickListener(this, colorType, appsList));
            mColorFilterGroup.addView(rb);
        }
        Log.d("ColorFilter", "button count = " + mColorFilterGroup.getChildCount());
        mColorFilterGroup.clearCheck();
        mColorFilterGroup.check(0);
    }

    /**
     * Tapping the color already selected resets to type 0 and plays the reveal from the first
     * button, which holds the smallest type; any other tap selects that color and reveals from the
     * tapped button.
     */
    public void _lambda$setupColorFilterView$0$ColorFilterContainerView(Integer colorType, AlphabeticalAppsList appsList, View v) {
        ConnectAnimManager.getInstance().cancelClosingAnim();
        if (mSelectedColorType == colorType) {
            resetRadioGroup(appsList,false, false);
            playRevealAnim(mColorFilterGroup.getChildAt(0), 0);
        } else {
            selectColor(appsList, colorType, false, false);
            playRevealAnim(v, colorType);
        }
    }

    /**
     * post defers the filtering to this view's message queue; onBindInitial leaves the adapter's
     * selecting flag untouched. The selected type is stored first, so the scrollbar check below
     * already sees the new type, and it stays stored even when the method returns early for a
     * missing recycler or adapter.
     */
    public void selectColor(final AlphabeticalAppsList appsList, final int colorType, boolean post, boolean onBindInitial) {
        this.mCategoryContainer = this.mAllAppsContainerView.getCategoryContainer();
        mSelectedColorType = colorType;
        AllAppsRecyclerView recyclerView_recent = (AllAppsRecyclerView) ((AllAppsCategoryContainer) mCategoryContainer).getAllAppsRecyclerView();
        if (recyclerView_recent == null) {
            return;
        }
        recyclerView_recent.showScrollbar(!isFilteringAppsWithColor());
        AllAppsGridAdapter layoutAdapter = (AllAppsGridAdapter) recyclerView_recent.getAdapter();
        if (layoutAdapter == null) {
            return;
        }
        if (!onBindInitial) {
            layoutAdapter.setColorSelecting(true);
        }
        if (post) {
            post(() -> applyColorFilter(appsList, colorType, layoutAdapter, true, onBindInitial));
        } else {
            applyColorFilter(appsList, colorType, layoutAdapter, false, onBindInitial);
        }
    }

    /**
     * For example, with type 3 and no matching apps, resetRadioGroup calls selectColor with 0, and
     * that call filters without the empty check, clears the selecting flag and checks button 0.
     * The check skips type 0, so the fallback cannot repeat.
     */
    private void applyColorFilter(AlphabeticalAppsList appsList, int colorType, AllAppsGridAdapter layoutAdapter, boolean post, boolean onBindInitial) {
        appsList.filterAppsWithColor(colorType);
        if (appsList.getAdapterItems().size() == 0 && colorType != 0) {
            resetRadioGroup(appsList,post, onBindInitial);
            return;
        }
        if (!onBindInitial) {
            layoutAdapter.setColorSelecting(false);
        }
        mColorFilterGroup.clearCheck();
        mColorFilterGroup.check(colorType);
    }

    public boolean isFilteringAppsWithColor() {
        // True only when the feature is enabled and a non-zero type is chosen; an enabled filter
        // with type 0 counts as not filtering.
        return isColorFilterEnabled && getSelectedColorType() != 0;
    }

    public int getSelectedColorType() {
        return mSelectedColorType;
    }

    /**
     * distinct is passed on as selectColor's post flag.
     */
    public void resetRadioGroup(AlphabeticalAppsList alphabeticalAppsList, boolean distinct, boolean onBindInitial) {
        mColorFilterGroup.clearCheck();
        mColorFilterGroup.check(0);
        selectColor(alphabeticalAppsList, 0, distinct, onBindInitial);
    }

    /**
     * Example: with maxIconSize 48 and a button 40 wide, the offset is 4 and the bounds are (0, 4,
     * 40, 44). The type 0 drawable comes from IconPalette and always uses the full maxIconSize
     * square; other types use the filter drawable tinted with their mapped color.
     */
    private void updateColorFilterItemDrawable(final RadioButton radioButton, final int item, int maxIconSize) {
        Log.d("ColorFilter", "button width = " + radioButton.getWidth() + " , button height = " + radioButton.getHeight());
        int iconSize;
        int drawableOffset;
        if (radioButton.getWidth() >= maxIconSize) {
            drawableOffset = 0;
            iconSize = maxIconSize;
        } else {
            // Center a shrunken icon vertically when the button is narrower than the icon
            drawableOffset = (maxIconSize - radioButton.getWidth()) / 2;
            iconSize = radioButton.getWidth();
        }
        int colorRes = this.mColorMap.get(item, R.color.color_None);
        Drawable itemDrawable;
        if (item == 0) {
            itemDrawable = ContextCompat.getDrawable(getContext(), IconPalette.getColorItemAllDrawableId());
            itemDrawable.setBounds(0, 0, maxIconSize, maxIconSize);
        } else {
            itemDrawable = ContextCompat.getDrawable(getContext(), R.drawable.all_apps_color_filter);
            itemDrawable.setTint(ContextCompat.getColor(getContext(), colorRes));
            itemDrawable.setBounds(0, drawableOffset, iconSize, drawableOffset + iconSize);
        }
        // setCompoundDrawables keeps the bounds set above, unlike the intrinsic-bounds variant, so
        // the computed size and offset take effect.
        radioButton.setCompoundDrawables(null, itemDrawable, null, null);
    }

    /**
     * Tapping the search icon hides this view, cancels a running reveal, focuses the search input
     * and opens the soft keyboard.
     */
    public void setUpColorFilterContainerView() {
        mColorFilterGroup = findViewById(R.id.color_filter_container);
        mColorFilterSearchBarIcon = findViewById(R.id.color_filter_search_icon);
        mColorFilterSearchBarIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSearchBarState(false);
                if (mRevealDrawable != null && mRevealDrawable.isAnimating()) {
                    mRevealDrawable.cancel();
                }
                mSearchBarController = mAllAppsContainerView.getSearchBarController();
                mSearchBarController.onFocusChange(mColorFilterGroup, true);
                EditText editText = mSearchBarController.getInput();
                // requestFocus does nothing on a view that is not focusable, so both flags are set
                // first.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                ((InputMethodManager) mLauncher.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
            }
        });
        setTag(R.id.tag_color_filter_anim, false);
    }

    public void changeSearchBarState(boolean useColorFilterSearchBar) {
        if (useColorFilterSearchBar) {
            changeToColorFilter();
        } else {
            changeToSearchBar();
        }
    }

    public void hideColorFilter() {
        setVisibility(INVISIBLE);
    }

    /**
     * Returns true when the content is shorter than the list (range 800 against height 1200) or
     * when the list is scrolled to the top; any non-zero offset, such as 350, returns false.
     */
    public boolean shouldContainerScroll(MotionEvent ev) {
        RecyclerView rv = mCategoryContainer.getAllAppsRecyclerView();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        ((AllAppsRecyclerView) rv).getCurrentScrollY();
        if (rv.computeVerticalScrollRange() < rv.getHeight()) {
            return true;
        }
        if (rv.computeVerticalScrollOffset() != 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The reveal is drawn over the children, and invalidate asks for the next frame for as
        // long as the drawable reports it is animating.
        super.dispatchDraw(canvas);
        if (mRevealDrawable != null && mRevealDrawable.isAnimating()) {
            mRevealDrawable.draw(canvas);
            invalidate();
        }
    }

    public void cancelRevealAnim() {
        if (mRevealDrawable != null && mRevealDrawable.isAnimating()) {
            mRevealDrawable.cancel();
        }
    }

    /**
     * The origin is the center of the tapped button in this view's coordinates. With the group's
     * left at 24, the button's x at 100 and a width of 48, originX is 148. originY uses half the
     * width, which treats the button as square. invalidate then starts the drawing through
     * dispatchDraw.
     */
    public void playRevealAnim(final View view, final int item) {
        View contentView = mCategoryContainer.getAllAppsView();
        if (!isColorFilterAnimOpen || contentView == null) {
            return;
        }
        // Cancels any previous reveal so that only one drawable is animating.
        cancelRevealAnim();
        animateRecycleView();
        int animColor = mColorMap.get(item, R.color.color_None);
        int buttonWidth = view.getWidth();
        float originX = mColorFilterGroup.getLeft() + view.getX() + buttonWidth / 2;
        float originY = mColorFilterGroup.getTop() + buttonWidth / 2;

        final int[] coordinate = new int[2];
        mRevealDrawable = new RevealDrawable(originX, originY, view.getWidth(), mRevealAnimRadius, getContext().getResources().getColor(animColor));
        mRevealDrawable.setInterpolator(new AccelerateDecelerateInterpolator());
        mRevealDrawable.setDuring(500);
        Utilities.getDescendantCoordRelativeToAncestor(view, this, coordinate, true);

        // The outline provider takes the button center relative to this view and a Y below the
        // content view's bottom, and grows from the button width up to the screen diagonal.
        final RevealOutlineProvider outlineProvider = new RevealOutlineProvider(contentView, coordinate[0] + buttonWidth / 2, contentView.getBottom() + mColorFilterGroup.getTop() + buttonWidth / 2, buttonWidth, mRevealAnimRadius);
        mRevealDrawable.setRevealListener(new ColorFilterRevealPrgListener(outlineProvider));

        invalidate();

    }

    /**
     * Fills the map for types 0 to 6.
     */
    public void setUp() {
        mColorMap = new SparseIntArray();
        mColorMap.put(0, R.color.color_None);
        mColorMap.put(1, R.color.color_Rainbow);
        mColorMap.put(2, R.color.color_Red);
        mColorMap.put(3, R.color.color_Orange);
        mColorMap.put(4, R.color.color_Yellow);
        mColorMap.put(5, R.color.color_Violet);
        mColorMap.put(6, R.color.color_Blue);
    }

    /**
     * Holds the outline provider through a weak reference so the listener does not keep it alive;
     * each callback skips its work once the provider has been cleared.
     */
    private final class ColorFilterRevealPrgListener implements RevealDrawable.RevealProgressListener {
        WeakReference<RevealOutlineProvider> mProviderWeakReference;

        public ColorFilterRevealPrgListener(RevealOutlineProvider provider) {
            mProviderWeakReference = new WeakReference<>(provider);
        }

        @Override
        public void onProgress(float percent) {
            if (mProviderWeakReference != null && mProviderWeakReference.get() != null) {
                mProviderWeakReference.get().setProgress(percent);
            }

        }

        @Override
        public void onRevealBegin() {
            animateRecycleView();
        }

        @Override
        public void onRevealCancel() {
            // Cancel and end both restore the content view's outline.
            if (mProviderWeakReference != null && mProviderWeakReference.get() != null) {
                mProviderWeakReference.get().restoreOutLine();
            }
        }

        @Override
        public void onRevealEnd() {
            if (mProviderWeakReference != null && mProviderWeakReference.get() != null) {
                mProviderWeakReference.get().restoreOutLine();
            }
        }
    }
}
