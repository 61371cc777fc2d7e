/*
 * Signs a user in with a phone number and an SMS code. Tapping the code link checks the number,
 * starts a 60-second countdown that relabels the link and blocks repeat requests, and posts the
 * number to the SMS endpoint; a failed request stops the countdown early. Logging in checks both
 * fields and posts them. On success it stores the user, registers a push alias, returns the user
 * id as the activity result, broadcasts the user on EventBus and closes. Views come from
 * ButterKnife bindings, and the countdown is cancelled whenever the activity finishes.
 */
package com.renlenix.paike.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.view_root)
    LinearLayout viewRoot;
    /**
     * Obtained in initView and used after a successful login to tie push messages to the user's
     * id.
     */
    PushAgent mPushAgent;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * Callers that pass a request code get RESULT_OK and a "userId" extra once login succeeds;
     * closing without logging in leaves the result unset here.
     */
    public static void start(Activity context,int code) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent,code);
    }
    /**
     * Starting through the fragment routes the result to that fragment's onActivityResult.
     */
    public static void start(Fragment context,int code) {
        Intent intent = new Intent(context.getActivity(), LoginActivity.class);
        context.startActivityForResult(intent,code);
    }



    @Override
    protected void onStatusBarColor() {
        setTranslucentStatus(viewRoot);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mPushAgent = PushAgent.getInstance(LoginActivity.this);
        // A transparent highlight hides the tap background on the link, and LinkMovementMethod is
        // what lets the span below receive clicks at all.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString("注册即表示同意《用户协议》");

        ClickableSpan clickableSpan = new ProtocolClickableSpan();

        // Indices 7 to 13 cover the bracketed agreement title, which ends the 13-character text,
        // so only that part is clickable.
        spannableString.setSpan(clickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);

        ivClose.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the close icon, the code link and the login button, chosen by view
        // id.
        switch (view.getId()){
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }



    class ProtocolClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.red_text_1));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            JsCommonActivity.start(LoginActivity.this, "https://h5.shortvideo.example/useragreement", "用户协议");
        }
    }

    /**
     * True while the countdown runs, so further taps on the code link send no new request; set on
     * each tick and cleared in onFinish.
     */
    public boolean timing=false;

    public void getCode(){
        if (timing){
            return;
        }
        String userPhone = etUserName.getText().toString().trim();
        if (!StringUtils.isPhone(userPhone)) {
            ToastUtils.show("请输入有效手机号码");
            return;
        }
        // The countdown starts before the request so the link is locked at once; the request
        // callbacks undo it if sending fails.
        downTimer.start();
        getCode(userPhone);
    }
    /**
     *获取验证码
     */
    public void getCode(String phone) {
        // 创建请求
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/common/sms")
                .addParam("mobile", phone)
                .build();
        // 调用请求
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                if (code == 200) {
                    //成功
                    ToastUtils.show(msg);
                    tvTest.setText(result);
                } else {
                    ToastUtils.show(msg);
                    // Calling onFinish by hand restores the link label and clears timing at once;
                    // cancel then stops the remaining ticks, which would otherwise set timing back
                    // to true.
                    downTimer.onFinish();
                    downTimer.cancel();
                }
            }

            @Override
            public void onFailure(String error_msg, int error_code, HttpInfo info) {
                downTimer.onFinish();
                downTimer.cancel();
                ToastUtils.show(error_msg);
            }
        });
    }
    /**
     * Runs for 60 seconds with one tick per second; with 59000 ms left the label shows 59 seconds.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Leaves the views untouched while the screen is closing.
            if (isFinishing()) {
                return;
            }
            timing=true;
            tvGetCode.setText("获取验证码(" + millisUntilFinished / 1000 + "秒)");
            tvGetCode.setTextColor(getResources().getColor(R.color.text_black_2));
            tvGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                return;
            }
            timing=false;
            tvGetCode.setText("获取验证码");
            tvGetCode.setTextColor(getResources().getColor(R.color.red_text_1));
            tvGetCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    };

    @Override
    public void finish() {
        // Cancelling here keeps ticks and onFinish from reaching the views after the screen
        // closes, including a countdown still running when login succeeds.
        downTimer.cancel();
        super.finish();
    }
    /**
     *登录
     */
    public void login() {

        String userPhone = etUserName.getText().toString().trim();
        String code = etUserPassword.getText().toString().trim();

        if (!StringUtils.isPhone(userPhone)) {
            ToastUtils.show("请输入有效手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // Only reached when the phone passes StringUtils.isPhone and the code is non-empty; the
        // code's format is not otherwise checked here.
        login(userPhone, code);
    }

    public void login(String phone, String code) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo.example/api/user/login")
                .addParam("mobile", phone)
                .addParam("platform", "1")
                .addParam("verifyCode", code)
                .build();
        // 调用请求
        showLoading();
        OkHttpUtil.getDefault(LoginActivity.this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                // The loading indicator opened by showLoading is closed on every outcome: success,
                // error code or failure.
                closeLoading();
                // Login succeeds on code 200 even if the result cannot be parsed; then userId
                // becomes "0" and nothing is posted on the event bus.
                if (code == 200) {
                    UserBean userBean = GsonUtils.json2bean(result, UserBean.class);
                    if (userBean != null) {
                        UserUtils.saveUser(userBean);
                        // The alias is the user id as text under the "Paike" type; its outcome is
                        // only logged.
                        mPushAgent.addAlias(userBean.getId()+"", "Paike", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.e("PUSH","addAlias 友盟设置别名："+isSuccess+" \n"+message);
                            }
                        });
                    }
                    Intent data = new Intent();
                    data.putExtra("userId", userBean==null?"0":userBean.getId()+"");
                    setResult(RESULT_OK, data);

                    if (userBean != null) {
                        // Posted before finish so subscribers learn of the signed-in user.
                        EventBus.getDefault().post(userBean);
                    }
                    finish();
                } else {
                    //登录失败
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFailure(String error_msg, int error_code, HttpInfo info) {
                closeLoading();
                ToastUtils.show(error_msg);
            }
        });
    }

}
