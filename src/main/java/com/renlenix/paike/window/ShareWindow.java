/*
 * Bottom sheet of actions for one video: share to four Umeng platforms, report, shield or cancel.
 * onCreate sets the layout, binds the views with ButterKnife and docks the window at the bottom at
 * full width. Sharing goes through BaseShareWindow.shareVideoType. The base class's success hook
 * feeds back into the optional Listener, which also receives report and shield clicks together
 * with this window.
 */
package com.renlenix.paike.window;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlenix.paike.R;
import com.renlenix.paike.bean.HttpVideoBean;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.UserUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareWindow extends BaseShareWindow {

    @BindView(R.id.tv_share_wx)
    TextView tvShareWx;
    @BindView(R.id.tv_share_wx_friends)
    TextView tvShareWxFriends;
    @BindView(R.id.tv_share_qq)
    TextView tvShareQq;
    @BindView(R.id.tv_share_qzone)
    TextView tvShareQZone;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_shield)
    TextView tv_shield;

    /**
     * The video the sheet acts on. It must be non-null, since every click reads it, cancel
     * included.
     */
    private HttpVideoBean videoBean;
    private Listener listener;
    /**
     * Never read or written.
     */
    private boolean isGod;

    public ShareWindow(@NonNull Activity activity, HttpVideoBean videoBean) {
        super(activity);
        this.videoBean = videoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_share_common);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_to_bottom_anim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = DensityUtil.getScreenHeight(getContext());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(layoutParams);
        }
    }

    @OnClick({R.id.tv_share_wx,R.id.tv_share_wx_friends,R.id.tv_share_qq,R.id.tv_share_qzone,R.id.tv_cancel,R.id.tv_report,R.id.tv_shield})
    public void onViewClicked(View view) {
        // Share link built from the current user id and the video id. The title is the same text
        // for all four platforms, and the image is the video's head_img.
        String videoUrl="https://h5.videoshare.example/share?userId="+ UserUtils.getUserId()+"&videoId="+videoBean.getId();
        String desc=videoBean.getDescription();
        switch (view.getId()) {
            case R.id.tv_share_wx:
                shareVideoType(SHARE_MEDIA.WEIXIN, videoUrl, "同城拍客精选视频", desc, videoBean.getHead_img());
                break;
            case R.id.tv_share_wx_friends:
                shareVideoType(SHARE_MEDIA.WEIXIN_CIRCLE, videoUrl, "同城拍客精选视频", desc, videoBean.getHead_img());
                break;
            case R.id.tv_share_qq:
                shareVideoType(SHARE_MEDIA.QQ,videoUrl, "同城拍客精选视频",desc,videoBean.getHead_img());
                break;
            case R.id.tv_share_qzone:
                shareVideoType(SHARE_MEDIA.QZONE, videoUrl, "同城拍客精选视频", desc, videoBean.getHead_img());
                break;
            case R.id.tv_report:
                // Report and shield are only forwarded. The window stays open, and the listener
                // receives it so it can dismiss or update it. With no listener, these clicks do
                // nothing.
                if(listener != null) {
                    listener.onReport(this, videoBean);
                }
                break;
            case R.id.tv_shield:
                if(listener != null) {
                    listener.onShield(this, videoBean);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * onShareSuccess on the listener runs once the share reports success, not when it fails or is
     * cancelled.
     */
    @Override
    public void shareVideoType(SHARE_MEDIA share_media, String videoUrl, String title, String desc, String imageUrl) {
        super.shareVideoType(share_media, videoUrl, title, desc, imageUrl);
    }

    /**
     * Calls the base hook first, then passes the video to the listener if one is set.
     */
    @Override
    protected void onShareSuccess(SHARE_MEDIA share_media) {
        super.onShareSuccess(share_media);
        if (listener != null) {
            listener.onShareSuccess(videoBean);
        }
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Returns this so it can be chained, e.g. new ShareWindow(activity,
     * bean).setListener(l).show().
     */
    public ShareWindow setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stored as a raw type, so T is unchecked. The callbacks here always pass the HttpVideoBean
     * given to the constructor.
     */
    public interface Listener<T> {
        void onShareSuccess(T beans);
        void onReport(ShareWindow window, T beans);
        void onShield(ShareWindow window, T beans);
    }
}
