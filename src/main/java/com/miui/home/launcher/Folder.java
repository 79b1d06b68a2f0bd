package com.miui.home.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.launcher.animate.SpringAnimator;

/**
 * An open folder: its title (which a tap turns into an editor to rename it) over the grid of its
 * items. It grows out of its icon's preview when it opens and shrinks back into it when it closes.
 */
public class Folder extends LinearLayout implements DragSource {
    Launcher mLauncher;
    FolderGridView mContent;
    TextView mTitleText;
    private final EditText mTitleEdit;
    private final ImageView mPreview;
    private final View mHeader;
    private final Drawable mBorderLine = new ColorDrawable(0x33ffffff);
    private FolderInfo mInfo;
    private AbsListView.OnScrollListener mOnScrollListener;
    /** Set while the rename editor fades out again. */
    private boolean mRenameCrossfadeReverse;
    private boolean mOpened;
    private boolean mClosing;
    private boolean mShowHeader;
    private boolean mShowBorderLine = true;
    private boolean mAdjustPreviewScale;
    private float mCommonScale = 1.0f;
    private float mStartScaleX = 0.3f;
    private float mStartScaleY = 0.3f;
    private float mPreviewOffsetX;
    private float mPreviewOffsetY;
    private final Rect mPreviewRect = new Rect();
    private final Rect mContentRect = new Rect();
    private SpringAnimator mOpenCloseAnimator;
    /** Where the app dragged out of the folder stood in it. */
    private int mDragOutIndex;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLauncher = (Launcher) context;
        mHeader = new View(context);
        FrameLayout titleFrame = new FrameLayout(context);
        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setOnClickListener(v -> startRename());
        mTitleEdit = new EditText(context);
        mTitleEdit.setSingleLine();
        mTitleEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mTitleEdit.setVisibility(INVISIBLE);
        mTitleEdit.setOnEditorActionListener((v, actionId, event) -> {
            finishRename();
            return true;
        });
        titleFrame.addView(mTitleText);
        titleFrame.addView(mTitleEdit);
        mContent = new FolderGridView(context, null);
        mContent.setOnScrollListener(new Folder$4(this));
        mContent.setOnItemClickListener((parent, view, position, id) -> {
            ShortcutInfo item = (ShortcutInfo) parent.getItemAtPosition(position);
            if (item != null && item.mIntent != null) {
                mLauncher.startActivity(item.mIntent);
            }
        });
        mContent.setOnItemLongClickListener((parent, view, position, id) -> {
            startDragOut((ShortcutInfo) parent.getItemAtPosition(position));
            return true;
        });
        mPreview = new ImageView(context);
        mPreview.setVisibility(INVISIBLE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(titleFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mPreview, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public FolderGridView getContent() {
        return mContent;
    }

    public FolderInfo getInfo() {
        return mInfo;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Shows the folder's title and items. */
    public void bind(FolderInfo info) {
        mInfo = info;
        mTitleText.setText(info.getTitle(getContext()));
        mContent.setAdapter(info.getAdapter(getContext()));
        info.notifyDataSetChanged();
    }

    /** Grows the folder out of its icon's preview. */
    public void open() {
        mOpened = true;
        mClosing = false;
        mContent.setVisibility(VISIBLE);
        mPreview.setVisibility(INVISIBLE);
        startOpenCloseAnimator(0.0f, 1.0f);
    }

    /** Shrinks the folder back into its icon, then takes it off the screen. */
    public void close() {
        if (!mOpened) {
            return;
        }
        if (mTitleEdit.getVisibility() == VISIBLE) {
            finishRename();
        }
        mOpened = false;
        mClosing = true;
        startOpenCloseAnimator(1.0f, 0.0f);
    }

    /** Told by the launcher of the open/close animator's start and end: a close that ran to its end takes the folder off. */
    private final AnimatorListenerAdapter mOpenCloseAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            // A replaced animator (cancelled by the next open or close) is no longer mOpenCloseAnimator.
            if (mClosing && mOpenCloseAnimator != null && !mOpenCloseAnimator.isRunning()) {
                new FolderCloseRunnable(Folder.this).run();
            }
        }
    };

    public AnimatorListenerAdapter getOpenCloseAnimatorListenerAdapter() {
        return mOpenCloseAnimatorListenerAdapter;
    }

    private void startOpenCloseAnimator(float from, float to) {
        if (mOpenCloseAnimator != null) {
            SpringAnimator replaced = mOpenCloseAnimator;
            mOpenCloseAnimator = null;
            replaced.cancel();
        }
        if (mInfo != null && mInfo.icon != null) {
            mInfo.icon.getPreviewPosition(mPreviewRect);
        }
        getGlobalVisibleRect(mContentRect);
        mOpenCloseAnimator = new SpringAnimator(0.9f, 0.3f, from, to);
        mOpenCloseAnimator.setUpdateListener(new Folder$6(this));
        mOpenCloseAnimator.addListener(mLauncher.mFolderOpenCloseListener);
        mOpenCloseAnimator.start();
    }

    void _lambda$onClose$0$Folder() {
        mClosing = false;
        mLauncher.getFolderCling().onFolderClosed();
    }

    /**
     * Takes the item out of the folder and closes it; the item is then dragged over the screens
     * like one of theirs, and a screen it is dropped on keeps it. A drop that nothing takes puts
     * it back (onDragCompleted).
     */
    public void startDragOut(ShortcutInfo item) {
        mDragOutIndex = mInfo.getContents().indexOf(item);
        mInfo.remove(item);
        mInfo.notifyDataSetChanged();
        mInfo.refreshPreviewIcons();
        ShortcutIcon icon = ShortcutIcon.fromInfo(mLauncher, item, Application.getLauncherApplication(mLauncher).getIconCache());
        // The new icon is pictured at a screen cell's size, as the screens' icons are: held by its middle, it lands in the cell under the finger.
        CellLayout cellLayout = mLauncher.getWorkspace().getCurrentCellLayout();
        icon.measure(MeasureSpec.makeMeasureSpec(cellLayout.cellWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellLayout.cellHeight(), MeasureSpec.EXACTLY));
        icon.layout(0, 0, icon.getMeasuredWidth(), icon.getMeasuredHeight());
        mLauncher.closeFolder();
        if (mLauncher.getDragController().startDrag(java.util.Collections.singletonList(icon))) {
            mLauncher.getDragController().getDragObject().dragSource = this;
        } else {
            mInfo.getContents().add(mDragOutIndex, item);
            mInfo.notifyDataSetChanged();
            mInfo.refreshPreviewIcons();
        }
    }

    @Override
    public void onDragCompleted(DropTarget target, DragObject d) {
        if (target == null) {
            mInfo.getContents().add(mDragOutIndex, (ShortcutInfo) d.getDragInfo());
            mInfo.notifyDataSetChanged();
            mInfo.refreshPreviewIcons();
        }
    }

    public void setBackgroundAlpha(float alpha) {
        if (getBackground() != null) {
            getBackground().setAlpha((int) (alpha * 255));
        }
    }

    /** Turns the title into an editor for a new name. */
    public void startRename() {
        mTitleEdit.setText(mTitleText.getText());
        mTitleEdit.setVisibility(VISIBLE);
        mTitleEdit.requestFocus();
        mRenameCrossfadeReverse = false;
        startRenameCrossfade(null);
    }

    /** Takes the editor's text as the folder's name (an empty text keeps the old one) and saves it. */
    public void finishRename() {
        CharSequence title = mTitleEdit.getText();
        if (mInfo != null && !TextUtils.isEmpty(title) && !TextUtils.equals(title, mInfo.getTitle(getContext()))) {
            mInfo.setTitle(title.toString(), getContext());
            mTitleText.setText(title.toString());
        }
        mRenameCrossfadeReverse = true;
        startRenameCrossfade(new Folder$10(this));
    }

    private void startRenameCrossfade(AnimatorListenerAdapter endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(200);
        animator.addUpdateListener(new Folder$1(this));
        if (endListener != null) {
            animator.addListener(endListener);
        }
        animator.start();
    }

    public boolean isRenaming() {
        return mTitleEdit.getVisibility() == VISIBLE;
    }

    static boolean _access$000(Folder folder) {
        return folder.mRenameCrossfadeReverse;
    }

    static View _access$100(Folder folder) {
        return folder.mTitleEdit;
    }

    static Drawable _access$400(Folder folder) {
        return folder.mBorderLine;
    }

    static AbsListView.OnScrollListener _access$500(Folder folder) {
        return folder.mOnScrollListener;
    }

    static float _access$600(Folder folder) {
        return folder.mCommonScale;
    }

    static ImageView _access$800(Folder folder) {
        return folder.mPreview;
    }

    /** Whether the folder is closing into its icon's preview. */
    static boolean _access$1000(Folder folder) {
        return folder.mClosing;
    }

    static boolean _access$1100(Folder folder) {
        return folder.mShowHeader;
    }

    static FolderInfo _access$1400(Folder folder) {
        return folder.mInfo;
    }

    static Rect _access$1500(Folder folder) {
        return folder.mPreviewRect;
    }

    static float _access$1600(Folder folder) {
        return folder.mStartScaleX;
    }

    static float _access$1700(Folder folder) {
        return folder.mStartScaleY;
    }

    static boolean _access$1800(Folder folder) {
        return folder.mAdjustPreviewScale;
    }

    static float _access$1900(Folder folder) {
        return folder.mPreviewOffsetX;
    }

    static float _access$2000(Folder folder) {
        return folder.mPreviewOffsetY;
    }

    static Context _access$2100(Folder folder) {
        return folder.mLauncher;
    }

    static Rect _access$2200(Folder folder) {
        return folder.mContentRect;
    }

    static View _access$2300(Folder folder) {
        return folder.mHeader;
    }

    static boolean _access$2400(Folder folder) {
        return folder.mShowBorderLine;
    }

    static View _access$2500(Folder folder) {
        return folder.mTitleEdit;
    }

    /** What a folder's icon on a screen does for its FolderInfo. */
    public interface FolderCallback {
        void setTitle(CharSequence title);

        void loadItemIcons(boolean animate);

        void loadItemIcons(boolean animate, boolean usePredictList);

        /** Puts the place of the icon's preview in rect; answers the scale it is shown at. */
        float getPreviewPosition(Rect rect);
    }
}
