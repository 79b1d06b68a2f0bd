// Stand-in for the MAML engine's ScreenElementRoot (vendor engine, served by no registry): builds
// the elements of a MAML manifest through ScreenElementFactory, keeps the variables their
// expressions read, loads their images from the context's package and draws them on a Canvas.
// The host's "pause" / "resume" commands pause and resume it; the elements of the stand-in take no
// other commands and send none.
package com.miui.maml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.miui.maml.component.MamlView;
import com.miui.maml.data.Variables;
import com.miui.maml.elements.ScreenElement;
import com.miui.maml.elements.ScreenElementFactory;
import com.miui.maml.util.MamlLog;
import com.miui.maml.util.Utils;

import org.w3c.dom.Element;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenElementRoot {
    private final ScreenContext mContext;
    private final Variables mVariables = new Variables();
    private final ScreenElementFactory mFactory = new ScreenElementFactory();
    private final RendererController mController = new RendererController();
    private final List<ScreenElement> mElements = new ArrayList<>();
    private final HashMap<String, Bitmap> mBitmaps = new HashMap<>();
    private Element mManifest;
    private ViewGroup mViewHost;
    private boolean mPaused = true;
    private MamlView.OnExternCommandListener mExternCommandListener;

    public ScreenElementRoot(ScreenContext context) {
        mContext = context;
    }

    public ScreenContext getContext() {
        return mContext;
    }

    public Variables getVariables() {
        return mVariables;
    }

    public ScreenElementFactory getFactory() {
        return mFactory;
    }

    public RendererController getRendererController() {
        return mController;
    }

    /** Builds one element for each child of the manifest's root element. */
    public void load(Element manifest) {
        mManifest = manifest;
        mElements.clear();
        Utils.traverseXmlElementChildren(manifest, null, child -> {
            ScreenElement element = mFactory.createInstance(child, this);
            if (element != null) {
                mElements.add(element);
            }
        });
        mController.requestRender();
    }

    /** The tag of the manifest's root element, e.g. "Widget" or "Clock". */
    public String getRootTag() {
        return mManifest == null ? null : mManifest.getTagName();
    }

    /** An attribute of the manifest's root element; "" when it has none. */
    public String getRawAttr(String name) {
        return mManifest == null ? "" : mManifest.getAttribute(name);
    }

    /** The view the elements that draw in views of their own (layers) put their views in. */
    public void setViewHost(ViewGroup host) {
        mViewHost = host;
    }

    public ViewGroup getViewHost() {
        return mViewHost;
    }

    public void onCommand(String command) {
        if ("pause".equals(command)) {
            mPaused = true;
        } else if ("resume".equals(command)) {
            mPaused = false;
            mController.requestRender();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void setOnExternCommandListener(MamlView.OnExternCommandListener listener) {
        mExternCommandListener = listener;
    }

    public List<ScreenElement> getElements() {
        return mElements;
    }

    public void render(Canvas canvas) {
        for (ScreenElement element : mElements) {
            element.render(canvas);
        }
        mController.doneRender();
    }

    /** The engine's button: touches inside the named element go to its listener. */
    public interface ButtonActionListener {
        boolean onButtonDown(String name);

        boolean onButtonUp(String name);
    }

    private final HashMap<String, ButtonActionListener> mButtonListeners = new HashMap<>();

    /** Makes the named element a button for the listener; false when the root has no such element. */
    public boolean setButtonListener(String name, ButtonActionListener listener) {
        for (ScreenElement element : mElements) {
            if (name.equals(element.getName()) && element instanceof com.miui.maml.elements.AnimatedScreenElement) {
                mButtonListeners.put(name, listener);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the touch point (in the manifest's units) in touch_x / touch_y; a press or release
     * inside a button element goes to its listener.
     */
    public boolean onTouch(MotionEvent event) {
        mVariables.put("touch_x", event.getX());
        mVariables.put("touch_y", event.getY());
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false;
        }
        for (ScreenElement element : mElements) {
            ButtonActionListener listener = mButtonListeners.get(element.getName());
            if (listener == null) {
                continue;
            }
            com.miui.maml.elements.AnimatedScreenElement button = (com.miui.maml.elements.AnimatedScreenElement) element;
            float x = event.getX() - button.getLeft();
            float y = event.getY() - button.getTop();
            if (x >= 0 && y >= 0 && x < button.getWidth() && y < button.getHeight()) {
                return action == MotionEvent.ACTION_DOWN ? listener.onButtonDown(element.getName()) | true : listener.onButtonUp(element.getName());
            }
        }
        return false;
    }

    /** The image of that name in the context's folder, or null when there is none. */
    public Bitmap getBitmap(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (!mBitmaps.containsKey(name)) {
            Bitmap bitmap = null;
            try (InputStream in = mContext.openFile(name)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                MamlLog.w("ScreenElementRoot", "no image " + name);
            }
            mBitmaps.put(name, bitmap);
        }
        return mBitmaps.get(name);
    }
}
