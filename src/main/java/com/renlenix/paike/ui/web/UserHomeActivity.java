/*
 * Web screen that keeps all of JsCommonActivity's behaviour and only adds its own start helper
 * with url and title extras.
 */
package com.renlenix.paike.ui.web;

import android.content.Context;
import android.content.Intent;

public class UserHomeActivity extends JsCommonActivity {
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, UserHomeActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }
}
