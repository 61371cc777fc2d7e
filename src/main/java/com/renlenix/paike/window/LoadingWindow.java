/*
 * Shows a centered loading dialog built from R.layout.window_loading. Its pixel size is kept in
 * width and height, which are set by a constructor, the setters or show(int, int). The size is
 * copied into the window attributes only inside show(), so a change made while the dialog is
 * showing waits for the next show. setBackgroundResource has an effect only after onCreate, which
 * Dialog runs on the first show.
 */
package com.renlenix.paike.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.renlenix.paike.R;
import com.renlenix.paike.utils.DensityUtil;

public class LoadingWindow extends Dialog {

    /**
     * Null until onCreate runs.
     */
    FrameLayout fl_load;

    private int width, height;

    /**
     * Default size is 90 by 120, each passed through DensityUtil.dp2px.
     */
    public LoadingWindow(@NonNull Context context) {
        this(context, DensityUtil.dp2px(90), DensityUtil.dp2px(120));
    }

    public LoadingWindow(@NonNull Context context,int width,int height) {
        super(context, R.style.dialog_common_style);
        this.width=width;
        this.height=height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_loading);
        fl_load = findViewById(R.id.fl_load);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sizing runs after super.show(), once the window exists. If the window is null, only the show
     * happens.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            onWindowAttributesChanged(layoutParams);
        }
    }

    public void show(int width,int height){
        this.width=width;
        this.height=height;
        show();
    }

    public int getWidth() {
        return width;
    }

    public LoadingWindow setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LoadingWindow setHeight(int height) {
        this.height = height;
        return this;
    }

    public LoadingWindow setBackgroundResource(int resId){
        if(fl_load!=null){
            fl_load.setBackgroundResource(resId);
        }
        return this;
    }
}
