package com.miui.home.launcher.util;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import java.util.Objects;

/**
 * An app's component and the user it runs as: the key of an app across profiles.
 */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;
    private final int mHashCode;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
        this.mHashCode = Objects.hash(componentName, user);
    }

    public static ComponentKey from(LauncherActivityInfo info) {
        return new ComponentKey(info.getComponentName(), info.getUser());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        return Objects.equals(this.componentName, other.componentName) && Objects.equals(this.user, other.user);
    }

    @Override
    public int hashCode() {
        return this.mHashCode;
    }

    /** The flattened component, then "#" and the user, e.g. "com.a/.Main#UserHandle{0}". */
    @Override
    public String toString() {
        return this.componentName.flattenToString() + "#" + this.user;
    }
}
