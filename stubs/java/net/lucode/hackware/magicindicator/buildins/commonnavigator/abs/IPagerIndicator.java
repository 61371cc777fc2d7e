package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator (not served): a view drawn over the titles that marks the selected
 * title.
 */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
