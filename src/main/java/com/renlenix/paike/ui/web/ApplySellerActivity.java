/*
 * Web screen for the seller-application flow. It reuses all of JsCommonActivity's page handling
 * and payment handling. It changes only which result page the web view loads after a payment ends.
 */
package com.renlenix.paike.ui.web;

import android.content.Context;
import android.content.Intent;

import com.renlenix.paike.bean.JsPayBean;
import com.renlenix.paike.utils.UserUtils;

public class ApplySellerActivity extends JsCommonActivity {
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, ApplySellerActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public void dealPayFailure(JsPayBean payBean) {
        // Unlike the base failure page, this one identifies the payment by pay type and order code
        // instead of the bean's id.
        String url = "https://h5.myshop.example/applydefeat?userId=" + UserUtils.getUserId() + "&payType=" + payBean.getPayType() + "&orderNum=" + payBean.getOrderCode();
        mWebView.loadUrl(url);
    }

    @Override
    public void dealPaySuccess(JsPayBean payBean) {
        String url = "https://h5.myshop.example/applysuccess?userId=" + UserUtils.getUserId() + "&lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
        mWebView.loadUrl(url);
    }
}
