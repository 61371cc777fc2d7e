/*
 * Lets the user send points to the recipient carried in a QRBean, which start() puts into the
 * launch Intent and initView() reads back under the same key. Pressing commit runs
 * commitTransfer(), which checks the typed amount and the recipient before posting a transfer
 * request asynchronously. A response code of 200 opens TransferSuccessActivity with the
 * recipient's mobile and the amount, then closes this screen. The commit button is disabled for
 * the length of each attempt and re-enabled on every exit path.
 */
package com.renlenix.paike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.bean.QRBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Recipient taken from the launch Intent; it is null if the activity was started without the
     * "qrBean" extra, and commitTransfer checks for that before sending.
     */
    QRBean qrBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1, true);
    }

    /**
     * The extra key here must match the one read in initView, or qrBean stays null.
     */
    public static void start(Context context, QRBean qrBean) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra("qrBean", qrBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        qrBean = getIntent().getParcelableExtra("qrBean");

        tvTopTitle.setText("转账");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The hint shows the user's current point balance from UserUtils, so the field reads as
        // empty until the user types.
        etInput.setHint("现有" + UserUtils.getUserJifen() + "积分");
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTransfer();
            }
        });
    }

    public void commitTransfer() {
        // Disabling first stops repeated taps from sending duplicate transfers; each early return
        // and both callbacks below re-enable it.
        tvCommit.setEnabled(false);
        String trans = etInput.getText().toString();
        // Any parse failure leaves this at 0, so empty text, letters or a number past int range
        // such as "99999999999" get the same message as an explicit "0".
        int transfer = 0;
        try {
            transfer = Integer.parseInt(trans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (transfer == 0) {
            ToastUtils.show("请输入有效的转账积分");
            tvCommit.setEnabled(true);
            return;
        }


        // Checked after the amount, so a bad amount is reported first even when the recipient is
        // missing too.
        if (qrBean == null) {
            ToastUtils.show("收款方信息错误，请重新扫码");
            tvCommit.setEnabled(true);
            return;
        }


        HttpInfo info = HttpInfo.Builder().setUrl("https://api.shop.example/api/user/transfer")
                .addParam("userId", "" + UserUtils.getUserId())
                .addParam("toUserMobile", qrBean.getMobile())
                .addParam("transferNum", "" + transfer)
                .build();

        showLoading();
        // The anonymous callback can only capture an effectively final local, and transfer is
        // reassigned above, so its value is copied here.
        final int finalTrans = transfer;
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String response, String message, int code, HttpInfo info) {
                closeLoading();
                tvCommit.setEnabled(true);
                // Only code 200 counts as success; any other code shows the server's message and
                // keeps the user here to retry.
                if (code == 200) {
                    ToastUtils.show(message);
                    TransferSuccessActivity.start(activity, qrBean.getMobile(), finalTrans);
                    // Finishing after starting the success screen removes this form from the back
                    // stack, so going back does not return to a finished transfer.
                    finish();
                } else {
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode, HttpInfo info) {
                closeLoading();
                tvCommit.setEnabled(true);
                ToastUtils.show(errorMsg);
            }
        });
    }
}
