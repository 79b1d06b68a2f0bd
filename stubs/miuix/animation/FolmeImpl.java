// Stand-in for the miuix animation engine (see Folme): sets the targets' properties and tells the
// listeners at once.
package miuix.animation;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import miuix.animation.base.AnimConfig;
import miuix.animation.controller.AnimState;
import miuix.animation.listener.TransitionListener;
import miuix.animation.listener.UpdateInfo;
import miuix.animation.property.FloatProperty;

class FolmeImpl implements IFolme, IStateStyle, ITouchStyle, IVisibleStyle {
    private final Object mTarget;
    private float mDownScale = 1.0f;

    FolmeImpl(Object target) {
        mTarget = target;
    }

    @Override
    public IStateStyle state() {
        return this;
    }

    @Override
    public ITouchStyle touch() {
        return this;
    }

    @Override
    public IVisibleStyle visible() {
        return this;
    }

    @Override
    public void show(AnimConfig... configs) {
        setVisible(true, IVisibleStyle.VisibleType.SHOW, configs);
    }

    @Override
    public void hide(AnimConfig... configs) {
        setVisible(false, IVisibleStyle.VisibleType.HIDE, configs);
    }

    private void setVisible(boolean visible, Object tag, AnimConfig[] configs) {
        if (mTarget instanceof View) {
            ((View) mTarget).setAlpha(visible ? 1.0f : 0.0f);
            ((View) mTarget).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        for (AnimConfig config : configs) {
            for (TransitionListener listener : new ArrayList<>(config.listeners)) {
                listener.onBegin(tag);
                listener.onComplete(tag);
            }
        }
    }

    @Override
    public IStateStyle to(Object... args) {
        apply(args, true);
        return this;
    }

    @Override
    public IStateStyle fromTo(Object from, Object to, AnimConfig... configs) {
        apply(new Object[] {from}, false);
        Object[] args = new Object[configs.length + 1];
        args[0] = to;
        System.arraycopy(configs, 0, args, 1, configs.length);
        return to(args);
    }

    @Override
    public IStateStyle setTo(Object... args) {
        apply(args, false);
        return this;
    }

    /**
     * Empty because no animation ever runs here, while Folme's cancel stops the running ones.
     */
    @Override
    public void cancel() {
    }

    @SuppressWarnings("unchecked")
    private void apply(Object[] args, boolean notify) {
        Object tag = null;
        List<UpdateInfo> updates = new ArrayList<>();
        List<TransitionListener> listeners = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof AnimState) {
                AnimState state = (AnimState) arg;
                tag = state.getTag();
                for (FloatProperty property : state.keySet()) {
                    updates.add(set(property, state.get(property)));
                }
            } else if (arg instanceof FloatProperty && i + 1 < args.length && args[i + 1] instanceof Number) {
                updates.add(set((FloatProperty) arg, ((Number) args[i + 1]).floatValue()));
                i++;
            } else if (arg instanceof AnimConfig) {
                listeners.addAll(((AnimConfig) arg).listeners);
            } else if (arg != null && !(arg instanceof Number)) {
                tag = arg;
            }
        }
        if (!notify) {
            return;
        }
        for (TransitionListener listener : listeners) {
            listener.onBegin(tag);
            listener.onUpdate(tag, updates);
            for (UpdateInfo update : updates) {
                listener.onUpdate(tag, update.property, update.getFloatValue(), update.isCompleted);
            }
            listener.onComplete(tag);
        }
    }

    @SuppressWarnings("unchecked")
    private UpdateInfo set(FloatProperty property, float value) {
        property.setValue(mTarget, value);
        return new UpdateInfo(property, value);
    }

    /**
     * The touch types are ignored, so any call sets the pressed scale; a call meant for the
     * released state (Folme's TouchType.UP) also changes how far the view shrinks on press.
     */
    @Override
    public ITouchStyle setScale(float scale, TouchType... types) {
        mDownScale = scale;
        return this;
    }

    /**
     * The colour is dropped, while Folme's touch style tints the view while it is pressed.
     */
    @Override
    public ITouchStyle setBackgroundColor(int color) {
        return this;
    }

    /**
     * The configs are unused and the scale jumps at once, so no listener hears of touch changes.
     */
    @Override
    public void handleTouchOf(View view, AnimConfig... configs) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            float scale = action == MotionEvent.ACTION_DOWN ? mDownScale : action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 1.0f : v.getScaleX();
            v.setScaleX(scale);
            v.setScaleY(scale);
            return false;
        });
    }
}
