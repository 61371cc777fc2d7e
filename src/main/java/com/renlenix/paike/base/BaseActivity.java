/*
 * Base activity that each screen extends: onCreate registers the activity with ActivityCollector,
 * locks portrait, inflates the layout from getLayout, binds views with ButterKnife, colors the
 * status bar and only then calls initView. Subclasses supply just the layout and initView. The two
 * setTranslucentStatus overloads switch the status bar between colored and translucent, and
 * showLoading/closeLoading share one LoadingWindow created on first use.
 */
package com.renlenix.paike.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renlenix.paike.R;
import com.renlenix.paike.utils.APPUtil;
import com.renlenix.paike.utils.ActivityCollector;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.window.LoadingWindow;

public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Unbinder unbinder;
    /**
     * Color resource read by onStatusBarColor and setTranslucentStatus(View); it is read inside
     * onCreate, so a subclass must set a new value before super.onCreate runs for it to affect the
     * first coloring.
     */
    protected int mColorId = R.color.colorPrimary;
    protected boolean isTranslucentStatus = false;
    protected LoadingWindow loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        ActivityCollector.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The content view must exist before ButterKnife.bind looks up the bound views in it;
        // initView runs last so subclasses see bound views and an already colored status bar.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        onStatusBarColor();
        initView(savedInstanceState);
    }

    protected void onStatusBarColor(){
        StatusBarUtil.setColor(this,getResources().getColor(mColorId),1);
    }

    /**
     * 设置状态栏是否半透明
     * @param isTranslucentStatus true 设置状态栏半透明，false 取消半透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean isTranslucentStatus) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int trans = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (isTranslucentStatus) {
            // Sets or clears only the translucent-status bit and leaves the window's other flags
            // untouched.
            winParams.flags |= trans;
        } else {
            winParams.flags &= ~trans;
        }
        win.setAttributes(winParams);
        this.isTranslucentStatus = isTranslucentStatus;
    }

    /**
     * Picks by device: with a navigation bar the root fits system windows and the bar is colored;
     * without one, KitKat or later makes the status bar translucent with the root not fitting;
     * older devices get the color without fitting.
     */
    protected void setTranslucentStatus(View rootView){
        if(APPUtil.checkDeviceHasNavigationBar(this)){
            rootView.setFitsSystemWindows(true);
            StatusBarUtil.setColor(this,getResources().getColor(mColorId),0);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            rootView.setFitsSystemWindows(false);
            setTranslucentStatus(true);
        }else{
            rootView.setFitsSystemWindows(false);
            StatusBarUtil.setColor(this,getResources().getColor(mColorId),0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }


    protected abstract int getLayout();

    protected abstract void initView(@Nullable Bundle savedInstanceState);


    public void showLoading(){
        // The window is created once and reused; the default background is applied only here, so
        // after showLoading(int) a later showLoading() keeps that image.
        if(loadDialog==null){
            loadDialog = new LoadingWindow(this);
            loadDialog.setBackgroundResource(R.drawable.bg_base_loading);
        }
        loadDialog.show();
    }
    public void showLoading(int imgRes){
        if(loadDialog==null){
            loadDialog = new LoadingWindow(this);
        }
        loadDialog.setBackgroundResource(imgRes);
        loadDialog.show();
    }
    public void closeLoading(){
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
    }
}
