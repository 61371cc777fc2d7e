/*
 * ButterKnife binding for PostWindow, reached from ButterKnife.bind in its onCreate. The
 * constructor fills the three TextView fields from the layout and gives each view a debouncing
 * click listener that forwards to onViewClicked. It keeps the views so that unbind can detach
 * those listeners.
 */
package com.renlenix.paike.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlenix.paike.R;

/**
 * 发布窗口
 */

public class PostWindow_ViewBinding implements Unbinder {
    private PostWindow target;
    private View uploadView;
    private View shootView;
    private View cancelView;

    @UiThread
    public PostWindow_ViewBinding(PostWindow postWindow) {
        // Uses the dialog's decor view, so it must run after setContentView.
        this(postWindow, postWindow.getWindow().getDecorView());
    }

    @UiThread
    public PostWindow_ViewBinding(final PostWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The message string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
        target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
        uploadView = view;
        // The debounce flag is shared by all such listeners, so a quick second tap on any of the
        // three views is ignored instead of starting a second picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot' and method 'onViewClicked'");
        target.tvShoot = Utils.castView(view, R.id.tv_shoot, "field 'tvShoot'", TextView.class);
        shootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PostWindow target = this.target;
        // A second unbind throws. After this check, the fields and listeners are cleared so the
        // dialog and its views can be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpload = null;
        target.tvShoot = null;
        target.tvCancel = null;

        uploadView.setOnClickListener(null);
        uploadView = null;
        shootView.setOnClickListener(null);
        shootView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
