/*
 * Shows one short video with its author, like, comment and share counts. initView reads videoId
 * from the intent, sets up the player and comment window, and calls requestVideoInfo. That call's
 * async response fills videoBean; updateViewByVideo then draws every counter and either starts
 * playback or, for state 1, shows a deleted dialog that closes the screen. Every click other than
 * back, and the follow, like and share updates, read or change videoBean, so those click paths
 * return early while it is null.
 */
package com.renlenix.paike.ui.content;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.base.SampleListener;
import com.renlenix.paike.bean.CommentBean;
import com.renlenix.paike.bean.HttpVideoBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.CircleImageView;
import com.renlenix.paike.weight.video.PkVideoPlayer;
import com.renlenix.paike.window.CommentWindow;
import com.renlenix.paike.window.ShareWindow;
import com.umeng.socialize.UMShareAPI;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.view_root)
    View viewRoot;
    @BindView(R.id.mPlayer)
    PkVideoPlayer mPlayer;
    @BindView(R.id.mBack)
    ImageView mBack;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Read from the "videoId" int extra, and 0 when the extra is absent. Used for the detail
     * request, the comment window and likes.
     */
    private int videoId;

    /**
     * Null until requestVideoInfo parses a response, and still null if parsing fails. Every view
     * update and click path checks it.
     */
    private HttpVideoBean videoBean;
    /**
     * Created once in initView with videoId; its callback reports the new comment total.
     */
    private CommentWindow commentWindow;

    /**
     * Starts the screen in the caller's task; initView reads the id back from the "videoId" extra.
     */
    public static void start(Context context, int videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * 从推送通知进入
     */
    public static void startByPush(Context context, int videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, which is the case when the push handler finds no activity on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onStatusBarColor() {
        mColorId = R.color.black;
        setTranslucentStatus(viewRoot);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent as the video id.
        videoId = getIntent().getIntExtra("videoId", 0);

        if (isTranslucentStatus) {
            // Posted so it runs after layout, when mBack has layout params. It moves the back
            // button down by the status bar height so it is not covered by the translucent status
            // bar.
            mBack.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBack.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = DensityUtil.getStatusBarHeight(activity);
                        mBack.setLayoutParams(layoutParams);
                    }
                }
            });
        }

        // Lets long descriptions scroll inside the text view.
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The player's own back button is hidden; mBack is the screen's back control.
        mPlayer.getBackButton().setVisibility(View.GONE);
        mPlayer.setVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // If the activity is already finishing when preparation completes, the player is
                // released so playback does not start on a closing screen.
                if (isFinishing()) {
                    mPlayer.release();
                }
            }
        });

        requestVideoInfo();

        // The comment count changes only once videoBean has loaded; a comment posted before that
        // is not reflected in the counter.
        commentWindow = new CommentWindow(this, videoId, new CommentWindow.Listener() {
            @Override
            public void commentSuccess(CommentBean bean, int currentCommentNum) {
                if (videoBean != null) {
                    videoBean.setComment_num(currentCommentNum);
                    updateCommentView(currentCommentNum);
                }
            }
        });
    }

    /**
     * Called from the detail request's success callback and does nothing while videoBean is null.
     * A nonzero is_clicked_good counts as liked; for example, 1 gives the red icon.
     */
    public void updateViewByVideo() {
        if (videoBean == null) {
            return;
        }
        GlideApp.with(this).load(videoBean.getLogo()).into(ivUserHead);
        updateAttentionView();
        updateLikeView(videoBean.getIs_clicked_good() != 0, videoBean.getGood_num());
        updateCommentView(videoBean.getComment_num());
        updateShareView(videoBean.getForward_num());
        tvUserName.setText(videoBean.getNick_name());
        tvInfo.setText(videoBean.getDescription());
        // A new ImageView gets the cover image and becomes the player's thumbnail; FIT_CENTER
        // keeps the whole cover visible.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this)
                .asBitmap()
                .load(videoBean.getHead_img())
                .into(imageView);
        mPlayer.setThumbImageView(imageView);
        mPlayer.setNeedLockFull(false);
        GSYVideoType.enableMediaCodec();
        // The dialog text marks state 1 as deleted: the player is never set up, and confirming the
        // dialog closes the screen.
        if (videoBean.getState() == 1) {
            new AlertDialog.Builder(this)
                    .setMessage("该视频已被删除！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            VideoDetailActivity.this.finish();
                        }
                    })
                    .show();
        } else {
            mPlayer.setUp(videoBean.getVideo_url(), true, "");
        }
    }

    /**
     * The follow button shows only on another user's video whose author is not yet followed. For
     * example, user 5 viewing user 8's video with is_follow 0 sees it; is_follow 1, or a user_id
     * of 5, hides it.
     */
    private void updateAttentionView() {
        if (UserUtils.getUserId() != videoBean.getUser_id() && videoBean.getIs_follow() == 0) {
            ivAttention.setVisibility(View.VISIBLE);
        } else {
            ivAttention.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the text color and top drawable between liked (red, yizan) and not liked (white,
     * zan). setBounds with the intrinsic size is needed because setCompoundDrawables draws a
     * drawable only within bounds already set on it.
     */
    private void updateLikeView(boolean isClicked, int count) {
        if (isClicked) {
            tvZan.setTextColor(getResources().getColor(R.color.red_text_1));
            Drawable drawable = getResources().getDrawable(R.mipmap.yizan);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvZan.setCompoundDrawables(null, drawable, null, null);
        } else {
            tvZan.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.mipmap.zan);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvZan.setCompoundDrawables(null, drawable, null, null);
        }
        tvZan.setText(StringUtils.getNumText(count));
    }

    private void updateCommentView(int commentNum) {
        tvPinglun.setTextColor(getResources().getColor(R.color.white));
        tvPinglun.setText(StringUtils.getNumText(commentNum));
    }

    private void updateShareView(int shareNum) {
        tvFenxiang.setTextColor(getResources().getColor(R.color.white));
        tvFenxiang.setText(StringUtils.getNumText(shareNum));
    }

    /**
     * Async GET with the video id and the current user id; the response's per-user fields
     * is_follow and is_clicked_good drive the view. A failed parse and a network failure both show
     * the same load-failed toast and leave the screen without data.
     */
    public void requestVideoInfo() {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/detail")
                .addParam("videoId", videoId + "")
                .addParam("userId", UserUtils.getUserId() + "")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                videoBean = GsonUtils.json2bean(result, HttpVideoBean.class);
                if (videoBean != null) {
                    updateViewByVideo();
                } else {
                    ToastUtils.show("视频加载失败");
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                ToastUtils.show("视频加载失败");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground; onResume resumes it.
        if (mPlayer != null)
            mPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null)
            mPlayer.onVideoResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Releasing here, not in onDestroy, stops the player as soon as the screen closes,
        // including through mBack and the deleted-video dialog.
        if (mPlayer != null)
            mPlayer.release();
    }

    @OnClick({R.id.mBack, R.id.iv_user_head, R.id.iv_attention, R.id.tv_zan, R.id.tv_pinglun, R.id.tv_fenxiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBack:
                finish();
                break;
            case R.id.iv_user_head:
                if (videoBean == null) {
                    return;
                }
                // Merchant page URL built from the seller id, the current user id and the stored
                // longitude and latitude, then opened in the web activity.
                String url = "https://h5.shortvideo.example/particulars" + "?sellerId=" + videoBean.getSeller_id()
                        + "&userId=" + UserUtils.getUserId() + "&lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
                JsCommonActivity.start(this, url, "商家详情");
                break;
            case R.id.iv_attention:
                if (videoBean == null) {
                    return;
                }
                // Users who are not logged in send no follow request.
                if (!UserUtils.isLogin(activity)) {
                    return;
                }
                // Only an author who is not yet followed triggers followUser; after a successful
                // follow the button is hidden.
                if (videoBean.getIs_follow() == 0) {
                    followUser();
                }
                break;
            case R.id.tv_zan:
                if (videoBean == null) {
                    return;
                }
                if (!UserUtils.isLogin(activity)) {
                    return;
                }
                // Sent even if the video is already liked; the server's reply decides the result
                // in likeVideo.
                likeVideo();
                break;
            case R.id.tv_pinglun:
                if (videoBean == null) {
                    return;
                }
                commentWindow.show();
                break;
            case R.id.tv_fenxiang:
                if (videoBean == null) {
                    return;
                }
                ShareWindow mShareWindow = new ShareWindow(this, videoBean);
                mShareWindow.setListener(new ShareWindow.Listener<HttpVideoBean>() {
                    @Override
                    public void onShareSuccess(HttpVideoBean data) {
                        VideoDetailActivity.this.shareSuccess();
                        // The share is reported to the server, and forward_num goes up locally
                        // without waiting for the reply; for example, 7 becomes 8 on screen.
                        videoBean.setForward_num(videoBean.getForward_num() + 1);
                        updateShareView(videoBean.getForward_num());
                    }

                    @Override
                    public void onReport(ShareWindow shareWindow, HttpVideoBean data) {
                        shareWindow.dismiss();
                        // No request is sent for a report. After 1200 ms under the loading
                        // indicator, a report-success dialog opens.
                        showLoading();
                        tvFenxiang.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the dialog if the screen closed during the delay, so
                                // nothing is shown on a finishing activity.
                                if (isFinishing()) {
                                    return;
                                }
                                closeLoading();
                                new AlertDialog.Builder(activity)
                                        .setTitle("举报成功")
                                        .setMessage("我们工作人员会尽快处理")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }, 1200);
                    }

                    @Override
                    public void onShield(ShareWindow shareWindow, HttpVideoBean data) {
                        shareWindow.dismiss();
                        // Shield works the same way: no request, then a 1200 ms delay before the
                        // "submitted" toast.
                        showLoading();
                        tvFenxiang.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                closeLoading();
                                ToastUtils.show("已提交");
                            }
                        }, 1200);
                    }
                });
                mShareWindow.show();
                break;
        }
    }

    //转发成功
    public void shareSuccess() {
        // Async GET whose result is ignored. The caller has already raised the share counter.
        if (videoBean == null) {
            return;
        }
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/share")
                .addParam("videoId", videoBean.getId() + "")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {

            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {

            }
        });
    }

    //关注用户
    public void followUser() {
        // Relies on videoBean being non-null; it is called only from the attention click after
        // that check. Only code 200 marks the author followed and hides the button; any other
        // code, or a failure, shows the message.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/user/follow")
                .addParam("followUserId", videoBean.getUser_id() + "")
                .addParam("userId", UserUtils.getUserId() + "")
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                if (code == 200) {
                    videoBean.setIs_follow(1);
                    updateAttentionView();
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                ToastUtils.show(errMsg);
            }
        });
    }

    //点赞视频
    public void likeVideo() {
        // Uses videoId from the intent, not the id in videoBean.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/video/good")
                .addParam("videoId", videoId + "")
                .addParam("userId", UserUtils.getUserId() + "")
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                // Success adds one to good_num and shows the liked state; for example, 41 becomes
                // 42.
                if (code == 200) {
                    videoBean.setGood_num(videoBean.getGood_num() + 1);
                    updateLikeView(true, videoBean.getGood_num());
                } else {
                    // A non-200 reply whose message contains "10" or "十" still switches the icon
                    // to liked, without changing the count. Any other message is only shown as a
                    // toast.
                    if (!TextUtils.isEmpty(msg) && (msg.contains("10") || msg.contains("十"))) {
                        updateLikeView(true, videoBean.getGood_num());
                        ToastUtils.show(msg);
                    } else {
                        ToastUtils.show(msg);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI, so Umeng share requests started from this activity get
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
