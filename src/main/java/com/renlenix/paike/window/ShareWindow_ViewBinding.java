/*
 * ButterKnife binding for ShareWindow, created by ButterKnife.bind in its onCreate. For seven view
 * ids it finds the view in the layout, stores six of them in the dialog's fields, and attaches a
 * debouncing click listener that forwards to onViewClicked. Each view is also kept here, so unbind
 * can detach every listener and clear every field. unbind works once only.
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
 * 分享窗口
 */

public class ShareWindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ShareWindow target;
    private View qzoneView;
    private View qqView;
    private View wxView;
    private View wxFriendsView;
    private View reportView;
    private View shieldView;
    private View cancelView;

    @UiThread
    public ShareWindow_ViewBinding(ShareWindow shareWindow) {
        // Searches the decor view, so the dialog's content must already be set.
        this(shareWindow, shareWindow.getWindow().getDecorView());
    }

    @UiThread
    public ShareWindow_ViewBinding(final ShareWindow target, View view) {
        this.target = target;

        View source;
        // Views are bound in the order tv_share_qzone, tv_share_qq, tv_share_wx,
        // tv_share_wx_friends, tv_report, tv_shield, tv_cancel. A missing id makes
        // findRequiredView throw, and the message names the field.
        source = Utils.findRequiredView(view, R.id.tv_share_qzone, "field 'tvShareQZone' and method 'onViewClicked'");
        target.tvShareQZone = Utils.castView(source, R.id.tv_share_qzone, "field 'tvShareQZone'", TextView.class);
        qzoneView = source;
        // The debounce flag is shared, so after one tap on any of these seven views, the next
        // quick tap is dropped until the main thread re-enables clicks.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        source = Utils.findRequiredView(view, R.id.tv_share_qq, "field 'tvShareQq' and method 'onViewClicked'");
        target.tvShareQq = Utils.castView(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
        qqView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        source = Utils.findRequiredView(view, R.id.tv_share_wx, "field 'tvShareWx' and method 'onViewClicked'");
        target.tvShareWx = Utils.castView(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
        wxView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        source = Utils.findRequiredView(view, R.id.tv_share_wx_friends, "field 'tvShareWxFriends' and method 'onViewClicked'");
        target.tvShareWxFriends = Utils.castView(source, R.id.tv_share_wx_friends, "field 'tvShareWxFriends'", TextView.class);
        wxFriendsView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        source = Utils.findRequiredView(view, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
        target.tv_report = Utils.castView(source, R.id.tv_report, "field 'tv_report'", TextView.class);
        reportView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        source = Utils.findRequiredView(view, R.id.tv_shield, "field 'tv_shield' and method 'onViewClicked'");
        target.tv_shield = Utils.castView(source, R.id.tv_shield, "field 'tv_shield'", TextView.class);
        shieldView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_cancel has no field in ShareWindow, so only its view and listener are kept, and the
        // message names the method alone.
        source = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareWindow target = this.target;
        // Checked before anything is cleared, so a second call changes nothing and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only six fields are nulled because tv_cancel never had one. All seven listeners are
        // detached below.
        target.tvShareQZone = null;
        target.tvShareQq = null;
        target.tvShareWx = null;
        target.tvShareWxFriends = null;
        target.tv_report = null;
        target.tv_shield = null;

        // Detaching drops the listeners' references to the dialog, so the views no longer keep it
        // reachable.
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        wxFriendsView.setOnClickListener(null);
        wxFriendsView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        shieldView.setOnClickListener(null);
        shieldView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
