/*
 * Holds one value, and setValue reports whether it actually changed by comparing first by identity
 * and then with equals.
 */
package com.miui.home.launcher.common;

public class ChangeableValue<T> {
    private T value;

    public ChangeableValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public boolean setValue(T value) {
        T currentValue = this.value;
        // If the stored value is null and the new value is not, the equals call throws
        // NullPointerException.
        if (currentValue == value || currentValue.equals(value)) {
            return false;
        }
        this.value = value;
        return true;
    }
}
