/*
 * Blank page that only supplies its layout; MainActivity mounts it under the untitled middle tab
 * and always switches selection back away from it.
 */
package com.renlenix.paike.ui.home;

import android.os.Bundle;

import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseFragment;

public class AddFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
