/*
 * Shows a screen for inviting friends. It has a titled toolbar whose back icon closes the screen,
 * and two public handlers, inviteQQ and inviteWX, that each pass one SHARE_MEDIA platform to
 * shareImageType. shareImageType builds a web-link share card from the stored user's id, nickname
 * and logo and hands it to a ShareAction. The handlers take a View argument, which is the
 * signature a layout onClick attribute requires.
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
import com.renlenix.paike.utils.UserUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1,true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTopTitle.setText("邀请好友");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }

    public void inviteQQ(View view) {
        shareImageType(SHARE_MEDIA.QQ);
    }

    public void inviteWX(View view) {
        shareImageType(SHARE_MEDIA.WEIXIN);
    }


    /**
     * 分享样式
     */
    public void shareImageType(SHARE_MEDIA shareMedia) {
        // The invite link carries the current user's id as a query parameter, so each user's
        // shared link identifies its sender.
        String webUrl = "https://h5.citycam.example/invite?userId=" + UserUtils.getUserId();
        String title = UserUtils.getNickName()+"邀请你加入同城拍客";

        UMImage thumb = new UMImage(this, UserUtils.getLogo());
        UMWeb web = new UMWeb(webUrl);
        web.setTitle("一份热情的邀请");
        web.setDescription(title);
        web.setThumb(thumb);

        // Shares from the activity field held by BaseActivity. No callback is registered, so
        // success or cancel is not reported back to this screen.
        new ShareAction(activity).setPlatform(shareMedia).withMedia(web).setCallback(null).share();
    }
}
