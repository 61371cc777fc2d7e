// Stand-in for the Umeng push SDK's notification click handler: a click opens what the message's
// after_open asks for, go_app launching the app and go_custom handing on to dealWithCustomAction.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage uMessage) {
        if ("go_custom".equals(uMessage.after_open)) {
            dealWithCustomAction(context, uMessage);
        } else if ("go_app".equals(uMessage.after_open)) {
            launchApp(context, uMessage);
        }
    }

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }

    public void launchApp(Context context, UMessage uMessage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
