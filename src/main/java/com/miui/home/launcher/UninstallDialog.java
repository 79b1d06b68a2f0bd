package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.home.launcher.uninstall.UninstallController;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The uninstall panel the drop target bar stretches down from the top of the screen. It asks
 * about the dropped items; its OK hands them to a RemoveItemsWorker, its cancel closes it.
 */
public class UninstallDialog extends LinearLayout {
    private final ArrayList<ShortcutInfo> mItems = new ArrayList<>();
    private DropTargetBar mDropTargetBar;
    private TextView mMessage;
    private Button mOkButton;

    public UninstallDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMessage = findViewById(R.id.uninstall_panel_message);
        mOkButton = findViewById(R.id.uninstall_panel_ok);
        mOkButton.setOnClickListener(v -> {
            mOkButton.setEnabled(false);
            AsyncTaskExecutorHelper.getParallelExecutor().execute(new RemoveItemsWorker(new ArrayList<>(mItems)));
        });
        findViewById(R.id.uninstall_panel_cancel).setOnClickListener(v -> mDropTargetBar.hideUninstallDialog());
    }

    void bind(DropTargetBar bar, List<ShortcutInfo> items) {
        mDropTargetBar = bar;
        mItems.clear();
        mItems.addAll(items);
        mMessage.setText(items.size() == 1
                ? getResources().getString(R.string.uninstall_dialog_message, items.get(0).mTitle)
                : getResources().getString(R.string.uninstall_dialog_message_multi, items.size()));
        mOkButton.setEnabled(false);
    }

    /** The number of the panel's items whose apps can be uninstalled; OK acts only when some can. */
    public int checkUninstallApp() {
        int count = 0;
        for (ShortcutInfo info : new ArrayList<>(mItems)) {
            if (UninstallController.isUninstallValid(info, (Launcher) getContext(), false)) {
                count++;
            }
        }
        return count;
    }

    void onUninstallAppChecked(int count) {
        mOkButton.setEnabled(count > 0);
    }

    public void stretctHeightTo(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    /** Off the main thread asks the system to uninstall the apps (their icons go when it reports
     * them removed), then closes the panel. */
    class RemoveItemsWorker implements Runnable {
        private final List<ShortcutInfo> mRemoveItems;

        RemoveItemsWorker(List<ShortcutInfo> items) {
            mRemoveItems = items;
        }

        @Override
        public void run() {
            Launcher launcher = (Launcher) getContext();
            for (ShortcutInfo info : mRemoveItems) {
                launcher.getUninstallController().uninstallApp(info);
            }
            launcher.runOnUiThread(new RemoveItemsWorkerRunnable(this));
        }

        void _lambda$run$0$UninstallDialog$RemoveItemsWorker() {
            mDropTargetBar.hideUninstallDialog();
        }
    }
}
