/*
 * Shows the splash layout, then after a two-second delay opens MainActivity and finishes itself,
 * so back navigation does not return to the splash.
 */
package com.renlenix.paike.ui.start;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseActivity;
import com.renlenix.paike.ui.home.MainActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.v_root)
    RelativeLayout vRoot;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation if the activity was closed during the 2000 ms delay.
                if (activity.isFinishing()) {
                    return;
                }
                MainActivity.start(activity);
                finish();
            }
        }, 2000);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }
}
