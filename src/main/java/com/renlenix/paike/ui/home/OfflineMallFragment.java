/*
 * Loads the offline mall web page inside the shared JS fragment, with its toolbar shown and titled
 * 线下商城. The page address is the mall's base address with the current user's id appended. The
 * toolbar gets a top margin equal to the status bar's height so it sits below the bar.
 */
package com.renlenix.paike.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.renlenix.paike.base.BaseJsFragment;
import com.renlenix.paike.contans.UrlConstant;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.UserUtils;

/**
 * 线下商城
 */
public class OfflineMallFragment extends BaseJsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String concatenation puts the id right after the base address, so the constant must end
        // where the id belongs. This runs after super.onCreate has returned.
        url = UrlConstant.H5_URL_OFFLINE_MALL_HOME + UserUtils.getUserId();
    }

    @Override
    protected boolean hasFitsSystemWindows() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // getStatusBarHeight returns 0 when the platform has no such dimension, which leaves the
        // toolbar flush with the top.
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(getActivity());
        llToolbar.setLayoutParams(layoutParams);
    }

    @Override
    protected String getViewTitle() {
        return "线下商城";
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }
}
