/*
 * Goods detail page on top of JsCommonActivity. start passes the url and title as intent extras.
 * onLogin puts the logged-in user's id into the current URL's userId parameter, reloads that page
 * and records its title. Back goes through the WebView history until the rewritten originalUrl is
 * showing.
 */
package com.renlenix.paike.ui.content;

import android.content.Context;
import android.content.Intent;

import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.utils.StringUtils;

public class GoodsDetailsActivity extends JsCommonActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onLogin(UserBean userBean) {
        originalUrl = StringUtils.replaceAccessTokenReg(mWebView.getUrl(), "userId", (userBean.getId() + ""));
        mWebView.loadUrl(originalUrl);
        titles.put(originalUrl, tvTopTitle.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Stops walking history at originalUrl, so the page loaded after login is the last one
        // before leaving the screen.
        if (mWebView.canGoBack() && !originalUrl.equals(mWebView.getUrl())) {
            mWebView.goBack();
        } else {
            granddadBackPressed();
        }
    }
}
