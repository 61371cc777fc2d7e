/*
 * Shows the shop web page inside BaseJsFragment with a toolbar titled "商城" pushed below the status
 * bar. Pages that the web content pushes through the JS bridge open in GoodsDetailsActivity on the
 * same host. The page address is built in onCreate, using the user id current at that moment.
 */
package com.renlenix.paike.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.renlenix.paike.base.BaseJsFragment;
import com.renlenix.paike.bean.JsPushBean;
import com.renlenix.paike.js.JSObject;
import com.renlenix.paike.ui.content.GoodsDetailsActivity;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.UserUtils;

public class MallFragment extends BaseJsFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user id is read once here, so it is fixed for the life of this fragment instance.
        url = "https://h5.shop.example/shop?userId=" + UserUtils.getUserId();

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
        // A top margin equal to the status bar height keeps the toolbar from sitting under the
        // status bar.
        layoutParams.topMargin = DensityUtil.getStatusBarHeight(getActivity());
        llToolbar.setLayoutParams(layoutParams);
    }

    @Override
    protected String getViewTitle() {
        return "商城";
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public void jsPush(JsPushBean bean) {
        // The pushed path is appended to the shop host; for a site-aware push the stored location
        // is added unless the address already carries lng. Examples: "/goods" becomes
        // "/goods?lng=…&lat=…", and "/goods?id=5" gets "&lng=…&lat=…".
        String urlEn = "https://h5.shop.example" + JSObject.pathOf(bean.getUrl());
        if (bean.isGetSite() && !urlEn.contains("lng=")) {
            urlEn += (urlEn.contains("?") ? "&" : "?") + "lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
        }
        GoodsDetailsActivity.start(getActivity(), urlEn, bean.getTitle());
    }
}
