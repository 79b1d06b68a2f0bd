// Stand-in for the MAML engine's variable store (vendor engine, served by no registry): named
// numbers and strings that expressions read as #name and @name.
package com.miui.maml.data;

import java.util.HashMap;

public class Variables {
    private final HashMap<String, Object> mValues = new HashMap<>();

    public void put(String name, double value) {
        mValues.put(name, value);
    }

    public void put(String name, String value) {
        mValues.put(name, value);
    }

    public Object get(String name) {
        return mValues.get(name);
    }

    /** A string that reads as a number counts as one; anything else is 0. */
    public double getDouble(String name) {
        Object v = mValues.get(name);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble((String) v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
