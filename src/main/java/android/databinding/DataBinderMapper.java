/*
 * Lets the data binding runtime turn a layout id or a root view's tag into a generated binding,
 * and a BR id back into its name; any id or tag it does not know yields null or 0.
 */
package android.databinding;

import android.view.View;

import com.renlenix.paike.R;
import com.renlenix.paike.databinding.ActivityTrimmerLayoutBinding;

/**
 * What the data binding compiler generates for the app: activity_trimmer_layout is the only
 * binding layout, and BR holds only _all.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_trimmer_layout) {
            return ActivityTrimmerLayoutBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Bindings built from several root views are never produced here; the result is always null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        // Because equals is called on the literal, a null tag also falls through to 0.
        if ("layout/activity_trimmer_layout_0".equals(tag)) {
            return R.layout.activity_trimmer_layout;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        return id == com.renlenix.paike.BR._all ? "_all" : null;
    }
}
