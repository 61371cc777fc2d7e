/*
 * Wraps the inflated trimmer activity layout and exposes its VideoTrimmerView child as
 * trimmerView. The static inflate overloads build the layout and hand it to bind, which checks the
 * root's layout tag before it constructs the binding. The constructor maps tagged and id-listed
 * views into a two-slot array, then invalidates so the data binding runtime schedules a pass.
 * mDirtyFlags, guarded by this object's lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share. executeBindings clears it and binds nothing else,
 * since the layout here has no variables or observed fields.
 */
package com.renlenix.paike.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renlenix.paike.R;
import com.renlenix.paike.ui.video.widget.VideoTrimmerView;

public class ActivityTrimmerLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.trimmer_view, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final VideoTrimmerView trimmerView;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityTrimmerLayoutBinding(@NonNull final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has read it, and setRootTag then stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.trimmerView = (VideoTrimmerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing a value, so callers get true whatever they pass.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the same lock that invalidateAll uses makes
            // hasPendingBindings report false until the next invalidation.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTrimmerLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrimmerLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityTrimmerLayoutBinding)android.databinding.DataBindingUtil
            .<ActivityTrimmerLayoutBinding>inflate(inflater, R.layout.activity_trimmer_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTrimmerLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrimmerLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_trimmer_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTrimmerLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTrimmerLayoutBinding bind(@NonNull final View view, @Nullable final android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout carries a different tag, so it is rejected here with a
        // RuntimeException.
        if (!"layout/activity_trimmer_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTrimmerLayoutBinding(bindingComponent, view);
    }
}
