/*
 * Bottom sheet for choosing a video: pick one from the gallery, record one with the camera, or
 * cancel. onCreate sets the layout and the ButterKnife binding, then stretches the window to full
 * width and pushes it to the bottom with a slide animation. Clicks reach onViewClicked through the
 * generated binding. Both the pick and the record choice launch PictureSelector against the owning
 * activity and then close the sheet. The activity receives the result under
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.renlenix.paike.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.renlenix.paike.R;
import com.renlenix.paike.my.CustomRecordActivity2;
import com.renlenix.paike.utils.DensityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PostWindow extends Dialog {

    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_shoot)
    TextView tvShoot;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Owning activity. PictureSelector and CustomRecordActivity2 are launched from it, so their
     * results go to its onActivityResult rather than to this dialog.
     */
    private Activity activity;

    public PostWindow(@NonNull Activity activity) {
        super(activity, R.style.dialog_dim_common_style);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_post);
        // Must follow setContentView, because the generated binding looks up the three text views
        // in the decor view and throws if any of them is missing.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_to_bottom_anim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            // y equals the screen height, so the window is offset down to the bottom edge. With
            // MATCH_PARENT width it spans the screen like a bottom sheet.
            layoutParams.y = DensityUtil.getScreenHeight(getContext());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(layoutParams);
        }
    }

    @OnClick({R.id.tv_upload, R.id.tv_shoot, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload:
                openAlbum();
                break;
            case R.id.tv_shoot:
                openShoot();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum(){
        // Exactly one video must be chosen, since min and max are both 1.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//加载视频类型
                .maxSelectNum(1)// 最大视频选择数量 int
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览视频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 选择视频缩放图片效果 true or false
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .openClickSound(false)// 是否开启点击声音 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
        // Dismissed right after launching. The chosen file comes back to the activity, not to this
        // dialog.
        dismiss();
    }

    /**
     * 打开拍摄
     */
    public void openShoot(){
        // Opens the camera straight into video recording, capped by recordVideoSecond(15). It then
        // dismisses, like openAlbum.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())//加载视频类型
                .maxSelectNum(1)// 最大视频选择数量 int
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 选择视频缩放图片效果 true or false
                .recordVideoSecond(15)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .openClickSound(false)// 是否开启点击声音 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);
        dismiss();
    }

    /**
     * 自定义视频录制界面
     */
    public void customVideo(){
        // Passes 15, the same value openShoot gives to recordVideoSecond, to
        // CustomRecordActivity2. Unlike the other two actions, it leaves the sheet open.
        CustomRecordActivity2.start(activity,15);
    }

    private File getOutputMediaFile() {
        if (!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {// 首先检查SDcard是否存在
            Toast.makeText(activity,"请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        }
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");
        if (!mediaStorageDir.exists()) {     // 创建存储目录
            mediaStorageDir.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());   // 创建视频文件名称
        return new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
    }
}
