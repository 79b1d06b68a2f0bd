/*
 * Bound to one SystemUiProxyWrapper. run() invokes its _lambda$new$0$SystemUiProxyWrapper with no
 * arguments, whenever the holder of this Runnable executes it.
 */
package com.miui.home.recents;

public final class _$$Lambda$SystemUiProxyWrapper$myWAy2B17ydbLNl8OVKVQXrEMWA implements Runnable {
    private final SystemUiProxyWrapper f$0;

    public _$$Lambda$SystemUiProxyWrapper$myWAy2B17ydbLNl8OVKVQXrEMWA(SystemUiProxyWrapper systemUiProxyWrapper) {
        this.f$0 = systemUiProxyWrapper;
    }

    @Override
    public final void run() {
        this.f$0._lambda$new$0$SystemUiProxyWrapper();
    }
}
