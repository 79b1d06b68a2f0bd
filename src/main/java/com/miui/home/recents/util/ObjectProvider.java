/*
 * Generic lookup that returns a value of type T for a key of type P.
 */
package com.miui.home.recents.util;

public interface ObjectProvider<T, P> {
  T get(P p);
}
