/*
 * Lets the user describe a recorded video and publish it. The video path arrives as an intent
 * extra. On commit the code fetches an upload token, uploads the file, then posts the description,
 * video URL and stored location to the publish endpoint. Each step starts the next from its
 * success callback, so the order token, upload, publish is fixed. One progress dialog is shared by
 * all steps: the token request creates it, and it is dismissed on any failure or on the final
 * response. Location fetched at startup is saved through UserUtils and read back when publishing.
 */
package com.renlenix.paike.ui.upload;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseApplication;
import com.renlenix.paike.base.BaseLocationActivity;
import com.renlenix.paike.base.SimplePermissionListener;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * 发布
 */
public class UploadActivity extends BaseLocationActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mHintTextView)
    TextView mHintTextView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Created lazily by buildDialog and reused; the network callbacks dereference it without a
     * null check, which holds because requestUploadToken builds it first.
     */
    private ProgressDialog mProgressDialog;
    DecimalFormat dFormat = new DecimalFormat("0.00");
    /**
     * File path of the video to upload, read from the intent in initView; uploadVideo checks that
     * the file exists before uploading.
     */
    String videoPath;

    /**
     * Opens this screen for a result; the caller receives RESULT_OK under requestCode only after a
     * successful publish.
     */
    public static void start(Activity activity, String videoPath, int requestCode) {
        Intent intent = new Intent(activity, UploadActivity.class);
        intent.putExtra("videoPath", videoPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1, true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("videoPath");
        tvTopTitle.setText("发布");
        ivBack.setOnClickListener(view -> onBackPressed());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count against 50, for example 12/50 after typing
                // twelve characters.
                mHintTextView.setText(mEditText.getText().toString().length() + "/" + 50);
            }
        });

        tvCommit.setOnClickListener(view -> commitPost());
        location();
    }

    public void location() {
        // Asks for storage and coarse location permissions together; once granted, each location
        // update overwrites the city, longitude and latitude stored in UserUtils, which
        // saveVideoPost sends later.
        requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, new SimplePermissionListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                startLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        String cityName = aMapLocation.getCity();
                        double longitude = aMapLocation.getLongitude();//获取经度
                        double latitude = aMapLocation.getLatitude();//获取纬度
                        UserUtils.saveCityName(cityName);
                        UserUtils.saveLongitude(longitude);
                        UserUtils.saveLatitude(latitude);
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                super.onDenied(deniedPermissions);
                // Without permission nothing is stored here, so publishing sends whatever location
                // UserUtils already holds.
                showMissingPermissionDialog("您禁用了应用的定位权限，无法为您准确推荐同城信息...", null);
            }
        }, false);

    }

    /**
     * Creates and shows the dialog on the first call, then only replaces its message; callers
     * still call show so that a dismissed dialog appears again.
     */
    private ProgressDialog buildDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", msg);
        }
        mProgressDialog.setMessage(msg);
        return mProgressDialog;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation: the positive button performs the normal back action and closes
        // the screen, while the negative button just keeps the user here. The back arrow in the
        // toolbar routes through this too.
        new AlertDialog.Builder(this)
                .setMessage("视频尚未发布，是否留下发布？")
                .setNegativeButton("继续发布", null)
                .setPositiveButton("返回编辑", (dialog, which) -> {
                    dialog.dismiss();
                    super.onBackPressed();
                })
                .show();
    }

    public void commitPost() {
        String content = mEditText.getText().toString();
        // Blank text stops the flow before any network request, with a prompt toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请说点什么吧");
        } else {
            requestUploadToken(content);
        }
    }

    private void requestUploadToken(final String description) {
        // Formats the uploading message with an empty percentage, because no upload progress
        // exists yet.
        buildDialog(getResources().getString(R.string.uploading, "")).show();
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/qiniu/uptoken")
                .addParam("userId", UserUtils.getUserId() + "")
                .build();

        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(final String result, String msg, int code, HttpInfo info) {
                // Ignores the reply if the activity is closing, so no dialog or toast is touched
                // after leaving.
                if (isFinishing()) {
                    return;
                }
                if (code == 200) {
                    // A 200 reply with an empty body is treated as a failure, because the body
                    // itself is passed on as the upload token.
                    if (TextUtils.isEmpty(result)) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.show("获取上传凭证失败");
                    } else {
                        uploadVideo(description, result);
                    }
                } else {
                    // Non-200 replies show the message supplied with the response.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                // Network failures dismiss the dialog and show a fixed failure toast.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ToastUtils.show("获取上传凭证失败");
            }
        });
    }

    public void uploadVideo(final String description, String uptoken) {
        File videoFile = new File(videoPath);
        // A missing file ends the flow here, dismissing the dialog opened by the token request.
        if (!videoFile.exists()) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            ToastUtils.show("视频文件不存在或者已经损坏");
            return;
        }
        UploadManager uploadManager = BaseApplication.getUploadManager();
        // Only a progress handler is passed among the options; each progress tick rewrites the
        // shared dialog text.
        UploadOptions uploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        Log.i("qiniu", key + ": " + percent);
                        // Converts the fraction to a whole percent by truncation, for example
                        // 0.427 gives (int) 42.7 = 42, shown as 42%.
                        buildDialog(getResources().getString(R.string.uploading, (int) (100 * percent) + "%")).show();
                    }
                }, null);
        // Uses the file name as the storage key, so the public URL built on success ends with that
        // name.
        uploadManager.put(videoPath, videoFile.getName(), uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        Log.e("qiniu", String.valueOf(response));
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            String fullUrl = "http://img.shortvideo.example/" + key;
                            // The dialog stays open here; saveVideoPost dismisses it when the
                            // publish request finishes.
                            saveVideoPost(description, fullUrl);
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            ToastUtils.show("上传视频失败");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n "
                                + response);
                    }
                }, uploadOptions);
    }

    public void saveVideoPost(String description, String videoUrl) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/publish")
                .addParam("userId", UserUtils.getUserId() + "")
                .addParam("description", description)
                .addParam("videoUrl", videoUrl)
                .addParam("city", UserUtils.getCityName())
                .addParam("longitude", UserUtils.getLongitude() + "")
                .addParam("latitude", UserUtils.getLatitude() + "")
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(final String result, String msg, int code, HttpInfo info) {
                if (isFinishing()) {
                    return;
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The server message is shown for any code, but only a 200 reply sets RESULT_OK
                // and closes the screen.
                ToastUtils.show(msg);
                if (code == 200) {
                    //发布成功
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A transport failure keeps the screen open, so the user can commit again, which
                // repeats the whole token, upload and publish sequence.
                ToastUtils.show("发布失败");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload;
    }
}
