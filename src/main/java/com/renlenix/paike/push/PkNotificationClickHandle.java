/*
 * Handles taps on Umeng push notifications. Custom-action taps and default launches both reach
 * launchApp. When the message's extra map holds a videoId, launchApp opens the video detail
 * screen; otherwise it falls back to the library's normal app launch. handleMessage only logs the
 * after-open action once the base handling has run.
 */
package com.renlenix.paike.push;

import android.content.Context;
import android.text.TextUtils;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.utils.ActivityCollector;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PkNotificationClickHandle extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        super.dealWithCustomAction(context, uMessage);
        Debuger.printfError("自定义打开通知");
        launchApp(context, uMessage);
    }

    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        super.handleMessage(context, uMessage);
        Debuger.printfError("handleMessage", uMessage.after_open);
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        Debuger.printfError("launchApp", uMessage.title);
        Debuger.printfError("launchApp", uMessage.custom);
        String videoId = uMessage.extra.get("videoId");
        // An empty or missing videoId leaves the launch to the base handler.
        if (TextUtils.isEmpty(videoId)) {
            super.launchApp(context, uMessage);
        } else {
            // When an activity is on top, the detail screen starts from it. Otherwise startByPush
            // adds FLAG_ACTIVITY_NEW_TASK for the bare context. A non-numeric videoId makes
            // Integer.parseInt throw NumberFormatException.
            if (ActivityCollector.getTopActivity() != null)
                VideoDetailActivity.start(ActivityCollector.getTopActivity(), Integer.parseInt(videoId));
            else
                VideoDetailActivity.startByPush(context, Integer.parseInt(videoId));
        }
    }
}
