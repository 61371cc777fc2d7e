/*
 * Shows the outcome of a completed transfer: the recipient's phone and the amount, both read from
 * the Intent built by start(). TransferActivity launches it after a successful response. The back
 * arrow and the OK button both close the screen, the first through onBackPressed and the second by
 * calling finish directly.
 */
package com.renlenix.paike.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.utils.StatusBarUtil;

public class TransferSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;
    @BindView(R.id.tv_transfer_num)
    TextView tvTransferNum;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    String phone;
    /**
     * Defaults to 0 when the Intent lacks the "transferNum" extra.
     */
    int transferNum;

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_success;
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1, true);
    }

    /**
     * The extra keys written here must match those read in initView.
     */
    public static void start(Context context, String phone, int transferNum) {
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("transferNum", transferNum);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        transferNum = getIntent().getIntExtra("transferNum", 0);

        tvTopTitle.setText("转账成功");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvToPhone.setText(phone);
        // Appending "" converts the int to text; setText with a bare int would be taken as a
        // string resource id.
        tvTransferNum.setText(transferNum + "");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
