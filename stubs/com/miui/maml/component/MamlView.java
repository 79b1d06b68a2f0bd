// Stand-in for the MAML engine's MamlView (vendor engine, served by no registry): shows the MAML
// package at a path (a folder or a zip file holding manifest.xml and its images) by loading it
// into a ScreenElementRoot and drawing that, scaled from the manifest's screenWidth to the view's
// width. Host commands go to the root; the root's commands go to the extern-command listener.
package com.miui.maml.component;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miui.maml.ScreenContext;
import com.miui.maml.ScreenElementRoot;

import org.w3c.dom.Element;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class MamlView extends FrameLayout {
    private static final String TAG = "MamlView";

    public interface OnExternCommandListener {
        void onCommand(String command, Double arg, String msg);
    }

    protected ScreenElementRoot mRoot;
    private String mPath;
    private final int mMaxVersion;
    private OnExternCommandListener mExternCommandListener;

    public MamlView(Context context, String path, int maxVersion) {
        super(context);
        mMaxVersion = maxVersion;
        setWillNotDraw(false);
        if (path != null) {
            setPathThenVisible(path);
        }
    }

    /**
     * Loads the package at path unless it is the one already shown, then shows the view. A package
     * that cannot be read, or whose manifest asks for a newer version than maxVersion, leaves the
     * view unloaded.
     */
    public void setPathThenVisible(String path) {
        if (mRoot != null && TextUtils.equals(path, mPath)) {
            setVisibility(VISIBLE);
            return;
        }
        onDestroy();
        ScreenContext context = new ScreenContext(getContext(), path);
        try (InputStream in = context.openFile("manifest.xml")) {
            Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            String version = manifest.getAttribute("version");
            if (!version.isEmpty() && Integer.parseInt(version.trim()) > mMaxVersion) {
                Log.w(TAG, "version " + version + " of " + path + " is above " + mMaxVersion);
                return;
            }
            ScreenElementRoot root = new ScreenElementRoot(context);
            root.setViewHost(this);
            root.setOnExternCommandListener(mExternCommandListener);
            root.load(manifest);
            mRoot = root;
            mPath = path;
        } catch (Exception e) {
            Log.w(TAG, "cannot load " + path, e);
            return;
        }
        setVisibility(VISIBLE);
        invalidate();
    }

    public boolean isLoaded() {
        return mRoot != null;
    }

    public void onDestroy() {
        removeAllViews();
        mRoot = null;
        mPath = null;
    }

    public void onResume() {
        if (mRoot != null) {
            mRoot.onCommand("resume");
            invalidate();
        }
    }

    public void onPause() {
        if (mRoot != null) {
            mRoot.onCommand("pause");
        }
    }

    public void sendCommand(String command) {
        if (mRoot != null) {
            mRoot.onCommand(command);
            invalidate();
        }
    }

    public void putVariableNumber(String name, double value) {
        if (mRoot != null) {
            mRoot.getVariables().put(name, value);
        }
    }

    public void putVariableString(String name, String value) {
        if (mRoot != null) {
            mRoot.getVariables().put(name, value);
        }
    }

    public void requestUpdate() {
        postInvalidate();
    }

    /** Draws one frame now, paused or not. */
    public void doRender() {
        invalidate();
    }

    public void setOnExternCommandListener(OnExternCommandListener listener) {
        mExternCommandListener = listener;
        if (mRoot != null) {
            mRoot.setOnExternCommandListener(listener);
        }
    }

    /** The manifest's disableCutRoundCorner="true". */
    public boolean disableCutRoundCorner() {
        return mRoot != null && Boolean.parseBoolean(mRoot.getRawAttr("disableCutRoundCorner"));
    }

    /** The manifest's cornerCutType, e.g. "rounded_rect"; "" when it names none. */
    public String getCornerCutType() {
        return mRoot == null ? "" : mRoot.getRawAttr("cornerCutType");
    }

    private float getScale() {
        String screenWidth = mRoot.getRawAttr("screenWidth");
        try {
            float w = Float.parseFloat(screenWidth);
            return w > 0 && getWidth() > 0 ? getWidth() / w : 1f;
        } catch (NumberFormatException e) {
            return 1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRoot != null) {
            int save = canvas.save();
            float scale = getScale();
            canvas.scale(scale, scale);
            mRoot.render(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRoot != null) {
            float scale = getScale();
            MotionEvent scaled = MotionEvent.obtain(event);
            scaled.setLocation(event.getX() / scale, event.getY() / scale);
            boolean handled = mRoot.onTouch(scaled);
            scaled.recycle();
            if (handled) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
