/*
 * Base dialog for share sheets built on the Umeng social SDK. shareVideoType wraps the link in a
 * UMWeb with a title, a description and a thumbnail from imageUrl. It starts the share on the
 * chosen platform with the shared callback and dismisses itself at once, without waiting for the
 * result. The callback shows toasts for failure and cancellation and sends success to
 * onShareSuccess, which subclasses can override to replace the 分享成功 toast.
 */
package com.renlenix.paike.window;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;

import com.renlenix.paike.R;
import com.renlenix.paike.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Base of the share sheets: shares a web link with title, description and thumbnail to one
 * platform, closes the sheet and reports the share's outcome.
 */
public class BaseShareWindow extends Dialog {

    private Activity activity;

    public BaseShareWindow(@NonNull Activity activity) {
        // The activity is kept because both the thumbnail and ShareAction are built from it.
        super(activity, R.style.dialog_dim_common_style);
        this.activity = activity;
    }

    public void shareVideoType(SHARE_MEDIA share_media, String videoUrl, String title, String desc, String imageUrl) {
        UMWeb web = new UMWeb(videoUrl);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
        dismiss();
    }

    protected void onShareSuccess(SHARE_MEDIA share_media) {
        ToastUtils.show("分享成功");
    }

    /**
     * This field is set at construction, so it exists before any share can run.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            onShareSuccess(share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("分享取消");
        }
    };
}
