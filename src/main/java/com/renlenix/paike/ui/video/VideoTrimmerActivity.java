/*
 * Hosts the trimming screen. call passes the source and destination paths as extras, and onCreate
 * hands them to the trimmer view with this activity as its listener. The view's callbacks then
 * drive a progress dialog, a failure toast and closing. onStartTrim must come before
 * onProgressUpdate and onFinish, because it creates the dialog those two use.
 */
package com.renlenix.paike.ui.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renlenix.paike.R;
import com.renlenix.paike.databinding.ActivityTrimmerLayoutBinding;
import com.renlenix.paike.ui.upload.UploadActivity;
import com.renlenix.paike.ui.video.interfaces.TrimVideoListener;
import com.renlenix.paike.utils.ToastUtils;

/**
 * 视频裁剪: keeps the chosen part of inputPath in outputPath, then opens the upload page with it.
 */
public class VideoTrimmerActivity extends AppCompatActivity implements TrimVideoListener {

    private ActivityTrimmerLayoutBinding mBinding;
    private ProgressDialog mProgressDialog;

    public static void call(Activity activity, String inputPath, String outputPath) {
        Intent intent = new Intent(activity, VideoTrimmerActivity.class);
        // These extra keys must match the ones read back in onCreate.
        intent.putExtra("inputPath", inputPath);
        intent.putExtra("outputPath", outputPath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_trimmer_layout);
        mBinding.trimmerView.initVideo(getIntent().getStringExtra("inputPath"),
                getIntent().getStringExtra("outputPath"), this);
    }

    @Override
    public void onStartTrim() {
        mProgressDialog = ProgressDialog.show(this, "", "裁剪中...");
    }

    @Override
    public void onProgressUpdate(float progress) {
        // A progress of 0.426 becomes (int) 42.6 = 42 and shows as 裁剪中...42%.
        mProgressDialog.setMessage("裁剪中..." + (int) (100 * progress) + "%");
    }

    @Override
    public void onSuccess(String uri) {
        // The upload page takes over; its result is not needed here.
        UploadActivity.start(this, uri, 1);
        // Closing here takes the trimmer off the back stack, so leaving the upload page does not
        // return to it.
        finish();
    }

    @Override
    public void onFailure(String message) {
        // The screen stays open after a failure so the user can pick another range; onFinish still
        // dismisses the dialog.
        ToastUtils.show("视频裁剪失败:" + message);
    }

    @Override
    public void onFinish() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onCancel() {
        // Cancelling closes the screen without trimming anything.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the preview player so it does not keep running after the screen is gone.
        mBinding.trimmerView.onDestroy();
    }
}
