// Stand-in for the app-store SDK's home user guide (com.market.sdk.homeguide, not served): where
// and how the guided app's icon and title are drawn on the home screen.
package com.market.sdk.homeguide;

public class ViewConfig {
    public int iconPaddingLeft;
    public int iconPaddingTop;
    public int iconPaddingRight;
    public int iconPaddingBottom;
    public int titlePaddingLeft;
    public int titlePaddingTop;
    public int titlePaddingRight;
    public int titlePaddingBottom;
    public int titleTextColor;
    public float titleTextSize;
    public int titleWidth;
    public int titleHeight;
    public int[] titleLocation = new int[2];
    public int[] iconLocation = new int[2];
}
