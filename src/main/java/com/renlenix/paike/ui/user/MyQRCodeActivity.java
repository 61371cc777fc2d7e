/*
 * Shows the user's QR code and waits for an incoming transfer. On start it draws the QR image from
 * the cached user, refreshes the user from the server and redraws, and starts a poll asking
 * whether a transfer has arrived. The poll loops through the handler: a response with no transfer,
 * a non-200 code or a failure posts a message delayed by two seconds, and handling it calls
 * requestReceiptInfo again. A found transfer opens ReceiptSuccessActivity and finishes this
 * screen, and finish clears pending messages so the loop stops.
 */
package com.renlenix.paike.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.bean.ReceiptBean;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;

public class MyQRCodeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_qr)
    ImageView ivQr;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyQRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1,true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTopTitle.setText("我的二维码");
        // Draws the cached QR first so the screen is not blank while the user request is in
        // flight.
        updateMyQrView();
        requestMyQr();
        requestReceiptInfo();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_qr_code;
    }

    public void requestMyQr(){
        int userId = UserUtils.getUserId();
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.citycam.example/api/user/info")
                .addParam("userId", userId + "").build();
        OkHttpUtil.getDefault(this).doPostAsync(
                info,
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String result, String msg, int code, HttpInfo info) {
                        // Only a 200 code with a parseable body updates anything; other codes and
                        // failures leave the cached user and image as they were.
                        if (code == 200) {
                            UserBean userBean = GsonUtils.json2bean(result, UserBean.class);
                            if (null != userBean) {
                                // Saving must come before updateMyQrView, because the view reads
                                // the QR address from the stored user, not from userBean.
                                UserUtils.saveUser(userBean);
                                // A state of 1 shows a dialog whose button closes the screen. The
                                // QR image is still redrawn below while the dialog is up.
                                if ( userBean.getState() == 1) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage("账户已被冻结，请联系客服")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            })
                                            .show();
                                }
                                updateMyQrView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, int errCode, HttpInfo info) {

                    }
                });
    }

    @Override
    public void finish() {
        // Removing every pending message with a null token stops the polling loop, so no delayed
        // message calls requestReceiptInfo after the screen closes.
        super.finish();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void requestReceiptInfo() {
        int userId = UserUtils.getUserId();
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.citycam.example/api/user/transfer/poll")
                .addParam("userId", userId + "").build();
        OkHttpUtil.getDefault(this).doPostAsync(
                info,
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String result, String msg, int code, HttpInfo info) {
                        // Responses arriving after finish are dropped, which also keeps them from
                        // scheduling another poll.
                        if (isFinishing()) return;
                        if (code == 200) {
                            ReceiptBean receiptBean = GsonUtils.json2bean(result, ReceiptBean.class);
                            // An id of 0 is read as no transfer yet. For example, a body parsed to
                            // a bean with id 0 schedules message 100 and another request two
                            // seconds later.
                            if (null != receiptBean && receiptBean.getId() != 0) {
                                ReceiptSuccessActivity.start(activity,receiptBean);
                                finish();
                            } else {
                                // 100 marks an empty poll and 101 an error, but handleMessage
                                // treats both the same way.
                                handler.sendEmptyMessageDelayed(100, 2 * 1000);
                            }
                        } else {
                            handler.sendEmptyMessageDelayed(101, 2 * 1000);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, int errCode, HttpInfo info) {
                        if (isFinishing()) return;
                        // Each failed attempt shows its error text and retries after two seconds,
                        // so a lasting outage shows a toast every two seconds.
                        ToastUtils.show(errMsg);
                        handler.sendEmptyMessageDelayed(101, 2 * 1000);
                    }
                });
    }

    // 轮询到账信息
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The Handler is built on the constructing thread's Looper, the main one for an
            // Activity, so polls restart on the UI thread. The delay comes from the sender, and
            // either code triggers one new request unless the screen is finishing. Returning false
            // lets the Handler also run its own default handleMessage, which does nothing.
            switch (msg.what) {
                case 100:
                case 101:
                    if (!isFinishing())
                        requestReceiptInfo();
                    break;
            }
            return false;
        }


    });

    public void updateMyQrView(){
        // Loads whatever QR address the stored user holds into ivQr. Calling it again after
        // saveUser replaces the image.
        GlideApp.with(this).load(UserUtils.getUserQrUrl()).into(ivQr);
    }
}
