/*
 * Builds a bottom sheet whose rows come from the queued HintModel items. addHint and setListener
 * only record state. onCreate turns that state into views once, so items added after the dialog is
 * created do not appear. A tap on a row hands the dialog, the row view, its index and its item to
 * the listener and leaves dismissing to it, while the cancel row just dismisses. The window is
 * made full width and content height, gets a slide animation and is given a y offset equal to the
 * screen height to push it toward the bottom edge.
 */
package com.renlenix.paike.window;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlenix.paike.R;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.window.model.HintModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the added hints in order, plus cancel; a tap on a hint goes to the listener,
 * which decides whether to dismiss.
 */
public class HintWindow extends Dialog {

    /**
     * Insertion order is display order, and only onCreate reads this list.
     */
    private List<HintModel> hints = new ArrayList<>();
    private Listener listener;

    public HintWindow(@NonNull Activity activity) {
        super(activity, R.style.dialog_dim_common_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_hint);
        LinearLayout llHint = findViewById(R.id.ll_hint);
        for (int i = 0; i < hints.size(); i++) {
            // Copied into finals so each anonymous listener captures its own row's index and item,
            // not the loop counter.
            final int position = i;
            final HintModel hint = hints.get(i);
            // Inflated with the container as parent but not attached, so the item layout's params
            // are kept; addView below attaches it.
            TextView tvHint = (TextView) getLayoutInflater().inflate(R.layout.item_hint, llHint, false);
            tvHint.setText(hint.getHint());
            tvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap on a hint does nothing and the dialog stays
                    // open.
                    if (listener != null) {
                        listener.onItemClick(HintWindow.this, view, position, hint);
                    }
                }
            });
            llHint.addView(tvHint);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.dialog_bottom_to_bottom_anim);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = DensityUtil.getScreenHeight(getContext());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Applies the edited attributes so the new size and offset take effect.
            onWindowAttributesChanged(layoutParams);
        }
    }

    public HintWindow addHint(HintModel hint) {
        hints.add(hint);
        return this;
    }

    public HintWindow setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onItemClick(HintWindow window, View view, int position, HintModel hint);
    }
}
