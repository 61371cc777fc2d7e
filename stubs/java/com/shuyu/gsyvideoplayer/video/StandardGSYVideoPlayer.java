package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served; a renderer): a black frame
 * with the thumb and a back button. It plays nothing: starting (startPlayLogic, or a tap on the
 * thumb) only reports onPrepared for the URL given to setUp.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout mThumbImageViewLayout;
    private final ImageView mBackButton;
    private VideoAllCallBack mVideoAllCallBack;
    private String mUrl;
    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setContentDescription("返回");
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** There is no full screen here, so there is nothing to lock. */
    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
    }

    public void startPlayLogic() {
        post(mPrepared);
    }

    /** Nothing plays, so pausing and resuming change nothing. */
    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
        removeCallbacks(mPrepared);
    }
}
