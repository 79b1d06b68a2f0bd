// Stand-in for the MagicIndicator tab library (net.lucode.hackware.magicindicator), which no
// registry serves: what a MagicIndicator shows and hands the pager's page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
