// Stand-in for the MAML engine's IndexedVariable (vendor engine, served by no registry): one named
// number or string in a Variables store.
package com.miui.maml.data;

public class IndexedVariable {
    private final String mName;
    private final Variables mVariables;
    private final boolean mIsNumber;

    public IndexedVariable(String name, Variables variables, boolean isNumber) {
        mName = name;
        mVariables = variables;
        mIsNumber = isNumber;
    }

    public void set(double value) {
        if (mIsNumber) {
            mVariables.put(mName, value);
        } else {
            mVariables.put(mName, String.valueOf(value));
        }
    }

    public Object get() {
        return mVariables.get(mName);
    }

    public double getDouble() {
        return mVariables.getDouble(mName);
    }
}
