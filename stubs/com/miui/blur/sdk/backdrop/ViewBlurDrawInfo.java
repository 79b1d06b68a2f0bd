// Stand-in for the vendor blur library's ViewBlurDrawInfo (served by no registry): what a blurred
// view tells its binder when it draws.
package com.miui.blur.sdk.backdrop;

public interface ViewBlurDrawInfo {
    float getParentAlpha();
}
