/*
 * Pager adapter that serves fragments by position from the list given at construction and
 * remembers the page the pager last made primary, so callers can reach the visible fragment
 * through getCurrItem.
 */
package com.renlenix.paike.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class BaseFragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;

    public BaseFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList){
        super(fm);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    private T    currItem;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object item) {
        // The pager calls this whenever the primary page changes, so currItem follows the visible
        // page; it is null until the first call.
        currItem = (T) item;
        super.setPrimaryItem(container, position, item);
    }

    /**
     * 当前显示的页面
     * @return
     */
    public T getCurrItem() {
        return currItem;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
