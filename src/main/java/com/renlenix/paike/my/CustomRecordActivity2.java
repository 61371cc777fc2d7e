/*
 * Runs a camera recording screen that records a video of up to a chosen length and then passes the
 * file to a playback screen. initView configures and prepares the recorder and shows a progress
 * dialog. The recorder's state callbacks then drive the shared recordState field and the UI, and
 * the two buttons in onViewClicked read that field to decide whether to start, end, pause or
 * resume. Once recording completes, PlayVideoActivity2 is started with the saved file path and
 * this screen finishes.
 */
package com.renlenix.paike.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CustomRecordActivity2 extends BaseActivity implements PLRecordStateListener {
    @BindView(R.id.record_surfaceView)
    GLSurfaceView recordSurfaceView;
    @BindView(R.id.record_control)
    ImageView recordControl;
    @BindView(R.id.record_pause)
    ImageView recordPause;
    @BindView(R.id.record_time)
    TextView recordTime;
    PLShortVideoRecorder mShortVideoRecorder;
    private ProgressDialog mProgressDialog;
    private String saveVideoPath;
    /**
     * Default of 15 000 ms; initView always overwrites it from the intent extra.
     */
    private long duration = 15 * 1000;

    /**
     * The time argument is in seconds; initView multiplies it by 1000 to get the maximum duration
     * in milliseconds.
     */
    public static void start(Context context, int time) {
        Intent intent = new Intent(context, CustomRecordActivity2.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_custom2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to 15 seconds; for example, start(context, 30) gives 30 000
        // ms.
        duration = getIntent().getIntExtra("time", 15) * 1000;
        // The path is fixed, so each new recording writes to the same file that PlayVideoActivity2
        // later plays.
        saveVideoPath = "/sdcard/record.mp4";
        // The recorder is created and prepared here, and the lifecycle methods below call resume,
        // pause and destroy on it, so every one of them relies on initView having run first.
        mShortVideoRecorder = new PLShortVideoRecorder();
        //设置录制状态的回调
        mShortVideoRecorder.setRecordStateListener(this);
        // 相机参数设置
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_4_3);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_480P);
        //麦克风设置
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        // 视频编码参数设置
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_480P_1);
        // 1024 * 1000 = 1 024 000 bits per second.
        videoEncodeSetting.setEncodingBitrate(1024 * 1000);
        videoEncodeSetting.setEncodingFps(25);
        videoEncodeSetting.setHWCodecEnabled(true);
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        //录制设置
        PLRecordSetting recordSetting = new PLRecordSetting();
        // The recorder enforces this cap, so the session ends on its own once the total reaches
        // duration.
        recordSetting.setMaxRecordDuration(duration);//设置录制最大时长
        recordSetting.setVideoCacheDir("/sdcard");//设置合成视频缓存文件
        recordSetting.setVideoFilepath(saveVideoPath);
        //准备录制
        mShortVideoRecorder.prepare(recordSurfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, null, recordSetting);

        // The dialog stays up until the recorder reports onReady or onError; both of them dismiss
        // it.
        showDialog("正在初始化照相机");
    }


    @Override
    protected void onResume() {
        super.onResume();
        mShortVideoRecorder.resume();
        // control_play marks the "recording running" state; after onPause the state is PAUSE, shown
        // as control_pause.
        recordPause.setImageResource(recordState == PAUSE ? R.drawable.control_pause : R.drawable.control_play);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the recorder and forces the state to PAUSE, so a tap on
        // record_pause after returning resumes the recording.
        mShortVideoRecorder.pause();
        recordState = PAUSE;
        recordPause.setImageResource(R.drawable.control_pause);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder; no other call on mShortVideoRecorder follows it.
        mShortVideoRecorder.destroy();
    }

    /**
     * These four values form the state held in recordState: INIT until the first section,
     * RECORDING while a section runs, PAUSE after a pause, and STOP after the recorder stops or
     * completes.
     */
    private final int INIT = 0;
    private final int RECORDING = 1;
    private final int PAUSE = 2;
    private final int STOP = 3;
    private int recordState = INIT;
    /**
     * Set by onReady; nothing reads it.
     */
    private boolean ready = false;
    private SimpleDateFormat df = new SimpleDateFormat("mm:ss");

    @Override
    public void onReady() {
        ready = true;
        // The dialog is touched only on the UI thread, whichever thread delivers this callback;
        // the same runOnUiThread pattern is used by the other callbacks that change views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dimissDialog();
            }
        });
    }

    @Override
    public void onError(int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dimissDialog();
                // Init failure only hides the dialog and shows a toast; recordState stays INIT.
                ToastUtils.show("初始化相机失败");
            }
        });

    }

    @Override
    public void onDurationTooShort() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("录制时间过短,请重新录制");
            }
        });

    }


    @Override
    public void onSectionIncreased(long incDurationMs, long totalDurationMs, int sectionCount) {
    }

    @Override
    public void onSectionDecreased(long decDurationMs, long totalDurationMs, int sectionCount) {

    }

    @Override
    public void onRecordStarted() {
        // The state becomes RECORDING only through this callback and onSectionRecording, not in
        // the click handler, so a fast second tap on record_control before the callback arrives
        // still calls beginSection.
        recordState = RECORDING;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordPause.setImageResource(R.drawable.control_play);
                recordPause.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onSectionRecording(final long sectionDurationMs, final long totalDurationMs, int sectionCount) {
        recordState = RECORDING;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows only the length of the current section, not the running total; for
                // example, 65 300 ms shows as "01:05".
                recordTime.setText(long2SM(sectionDurationMs));
            }
        });
    }

    @Override
    public void onRecordStopped() {
        recordState = STOP;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onRecordCompleted() {
        recordState = STOP;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The key "videoPath" must match the key that PlayVideoActivity2.initView reads
                // from the extras.
                Intent intent = new Intent(CustomRecordActivity2.this, PlayVideoActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("videoPath", saveVideoPath);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means returning from the playback screen does not reopen the
                // recorder.
                finish();

            }
        });
    }


    @OnClick({R.id.record_control, R.id.record_pause})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_control:
                // A tap ends the section being recorded; otherwise it starts one.
                if (recordState != RECORDING) {
                    mShortVideoRecorder.beginSection();
                } else {
                    mShortVideoRecorder.endSection();
                }

                break;
            // A tap in INIT or STOP falls through both branches and does nothing.
            case R.id.record_pause:
                if (recordState == RECORDING) {
                    mShortVideoRecorder.pause();
                    recordState = PAUSE;
                    recordPause.setImageResource(R.drawable.control_pause);
                } else if (recordState == PAUSE) {
                    // recordState stays PAUSE here until the next onSectionRecording callback sets
                    // it back to RECORDING.
                    mShortVideoRecorder.resume();
                    recordPause.setImageResource(R.drawable.control_play);
                }
                break;
        }
    }

    /**
     * The dialog is created only once, by ProgressDialog.show, and later calls reuse it and change
     * only its message.
     */
    private ProgressDialog buildDialog(String message) {
        if (mProgressDialog == null)
            mProgressDialog = ProgressDialog.show(this, "", message);
        mProgressDialog.setMessage(message);
        return mProgressDialog;

    }

    private void dimissDialog() {
        // The guard covers the case where the dialog was never built or was already dismissed,
        // since both onReady and onError call this method.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog(String message) {
        buildDialog(message).show();
    }

    /**
     * Formats a duration as minutes:seconds, e.g. 75000 ms gives "01:15"; the Date is formatted in
     * UTC, so no zone offset shifts the minutes, and durations of an hour or more wrap to 00:00.
     */
    public static String long2SM(long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
