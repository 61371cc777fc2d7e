/*
 * Plays back a recorded video file whose path arrives in the "videoPath" extra, and lets the user
 * reject or accept it. Playback starts half a second after setup. The close button just finishes
 * the screen. The OK button first posts a VideoPath event with the path on the default EventBus.
 * Pausing and resuming the screen pauses and resumes the player, and finish releases it.
 */
package com.renlenix.paike.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.base.SampleListener;
import com.renlenix.paike.weight.video.PkVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class PlayVideoActivity2 extends BaseActivity {
    @BindView(R.id.mPlayer)
    PkVideoPlayer mPlayer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    private String mVideoPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_video2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mColorId = R.color.black;
        // getExtras() must be non-null, so this screen has to be started with the bundle that
        // CustomRecordActivity2.onRecordCompleted builds.
        mVideoPath = getIntent().getExtras().getString("videoPath");
        mPlayer.getBackButton().setVisibility(View.GONE);
        mPlayer.setVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Releases the player if preparation finishes after the screen has begun closing.
                if (isFinishing()) {
                    mPlayer.release();
                }
            }
        });
        // The player gets a file URL made by prefixing the plain path.
        mPlayer.setUp("file:///" + mVideoPath, false, "");
        // Playback starts 500 ms after setup, not at once.
        mPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlayer.startPlayLogic();
            }
        }, 500);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VideoPath(mVideoPath));
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onVideoPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onVideoResume();
        }
    }

    @Override
    public void finish() {
        // Releasing inside finish covers both buttons and any other caller of finish, so the
        // player is freed whichever way the screen closes.
        super.finish();
        if (mPlayer != null) {
            mPlayer.release();
        }

    }
}
