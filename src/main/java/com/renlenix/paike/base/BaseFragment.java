/*
 * Base fragment that inflates the layout from getLayoutId, binds it with ButterKnife, calls the
 * getBundle hook and, once the view exists, initView. Bindings are released in onDestroyView, and
 * a loading window still showing is dismissed in onDestroy. showLoading/closeLoading create one
 * LoadingWindow on the host activity when first needed and reuse it.
 */
package com.renlenix.paike.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renlenix.paike.R;
import com.renlenix.paike.window.LoadingWindow;

public abstract class BaseFragment extends Fragment {

    protected View mView;
    protected Activity mContext;
    protected Unbinder unbinder;
    protected LoadingWindow loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null when the fragment is attached to a context that is not an Activity.
        if(context instanceof Activity){
            mContext = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(),container,false);
        unbinder = ButterKnife.bind(this,mView);
        // Empty hook for subclasses to read their arguments; it runs after binding and before
        // initView.
        getBundle();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        if(loadDialog!=null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public void getBundle(){

    }

    public void showLoading(){
        if(loadDialog==null){
            // As in the activity version, the default background is applied only when the window
            // is first created.
            loadDialog = new LoadingWindow(getActivity());
            loadDialog.setBackgroundResource(R.drawable.bg_base_loading);
        }
        loadDialog.show();
    }
    public void showLoading(int imgRes){
        if(loadDialog==null){
            loadDialog = new LoadingWindow(getActivity());
        }
        loadDialog.setBackgroundResource(imgRes);
        loadDialog.show();
    }
    public void closeLoading(){
        if(loadDialog!=null){
            loadDialog.dismiss();
        }
    }

    protected boolean isFinish(){
        // True when the fragment has no host activity or the host is finishing; callers use it to
        // skip UI work that arrives late.
        return getActivity() == null || getActivity().isFinishing();
    }
}
