/*
 * Shows one received transfer. It reads a ReceiptBean from the launch intent under the key
 * receiptBean and fills in the sender's avatar, the amount, the name and the phone from it. A
 * button opens the points page in JsCommonActivity and closes this screen. start builds the intent
 * with that extra, so callers should launch through it.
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
import com.renlenix.paike.bean.ReceiptBean;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.CircleImageView;

public class ReceiptSuccessActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_from_name)
    TextView tvFromName;
    @BindView(R.id.tv_from_phone)
    TextView tvFromPhone;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    ReceiptBean receiptBean;

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1,true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The key must match the one start writes. If the extra is absent, the bean is null and
        // the reads below throw.
        receiptBean = getIntent().getParcelableExtra("receiptBean");
        tvTopTitle.setText("到账信息");
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon goes through onBackPressed, so it behaves like the system back
                // key.
                onBackPressed();
            }
        });
        GlideApp.with(this).load(receiptBean.getLogo()).into(ivUserHead);
        // The amount gets a leading plus sign; for example, a transfer_num of 50 shows as +50.
        tvNum.setText("+"+receiptBean.getTransfer_num());
        tvFromName.setText(receiptBean.getNick_name());
        tvFromPhone.setText(receiptBean.getMobile());
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The points page is keyed by the current user's id, not the sender's.
                JsCommonActivity.start(activity,
                        "https://h5.citycam.example/meIntegral?userId=" + UserUtils.getUserId(),
                        "我的积分");
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_receipt_success;
    }

    /**
     * ReceiptBean is put in as a Parcelable extra, matching the getParcelableExtra call in
     * initView.
     */
    public static void start(Context context,ReceiptBean receiptBean) {
        Intent intent = new Intent(context, ReceiptSuccessActivity.class);
        intent.putExtra("receiptBean", receiptBean);
        context.startActivity(intent);
    }
}
