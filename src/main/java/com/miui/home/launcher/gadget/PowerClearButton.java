/*
 * Clear button variant that clears by reflection. It builds a process config from the int 2 and
 * passes it to a kill method of a process manager class. Any failure is only printed to the stack
 * trace, and nothing is cleared.
 */
package com.miui.home.launcher.gadget;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PowerClearButton extends ClearButton {
    public PowerClearButton(Context context) {
        super(context);
    }

    protected void initClearIcon() {
        this.mClearIcon.setImageResource(2131231349);
    }

    protected void doClear() {
        // Classes and members are looked up by name on every clear. A missing class, constructor
        // or method throws here and is caught below.
        try {
            Class<?> mClsProcessConfig = Class.forName("miui.process.ProcessConfig");
            Constructor mCnstProcessConfig = mClsProcessConfig.getDeclaredConstructor(new Class[]{Integer.TYPE});
            Object[] constructorArgs = new Object[1];
            constructorArgs[0] = Integer.valueOf(2);
            Object mProcessConfig = mCnstProcessConfig.newInstance(constructorArgs);
            Class<?> mClsProcessManager = Class.forName("miui.process.ProcessManager");
            Method mMdhKill = mClsProcessManager.getDeclaredMethod("kill", new Class[]{mClsProcessConfig});
            Object[] killArgs = new Object[1];
            killArgs[0] = mProcessConfig;
            // The Class object is passed as the receiver, which Method.invoke ignores only for a
            // static method. Otherwise the call throws and lands in the catch.
            mMdhKill.invoke(mClsProcessManager, killArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
