/*
 * Shows a web page in a WebView with a JavaScript bridge: onCreate reads the URL from the
 * arguments, and initView sets up the toolbar, WebView settings, clients and pull-to-refresh,
 * registers a JSObject as jsAndroid and loads the URL. Page scripts call back through the
 * JsCallback methods, which load new pages, open login or video screens, or show toasts. A
 * UserBean posted on EventBus reloads the current page with that user's id; registration happens
 * in initView and unregistration in onDestroyView. Subclasses change the toolbar, back button,
 * title and title color through the protected hooks.
 */
package com.renlenix.paike.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renlenix.paike.R;
import com.renlenix.paike.bean.JsBackBean;
import com.renlenix.paike.bean.JsLinkBean;
import com.renlenix.paike.bean.JsPayBean;
import com.renlenix.paike.bean.JsPopBean;
import com.renlenix.paike.bean.JsPushBean;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.contans.UrlConstant;
import com.renlenix.paike.js.JSObject;
import com.renlenix.paike.js.JsCallback;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseJsFragment extends BaseLocationFragment implements JsCallback, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.ll_toolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.view_root)
    public View view_root;
    @BindView(R.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R.id.progressBar1)
    public ProgressBar progressBar1;
    @BindView(R.id.mRefreshView)
    public SwipeRefreshLayout mRefreshView;

    /**
     * Chrome client that drives progressBar1 from the page's load progress.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webview", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive after the host is gone or finishing, when the bound
            // views should not be touched.
            if (isFinish()) {
                return;
            }
            // At 100 the bar hides; any lower value shows it at that value, e.g. 40 shows a bar at
            // 40.
            if (newProgress == 100) {
                progressBar1.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar1.setProgress(newProgress);//设置进度值
            }
        }

    };

    /**
     * Page loaded by initView; set from the "url" argument with a fixed default when that key is
     * missing, and left null when the fragment has no arguments.
     */
    protected String url;

    protected int getTitleTextColor(){
        return getResources().getColor(R.color.red_text_1);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_js_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url",
                    "https://h5.webapp.example");
        }
    }

    /**
     * Stores the URL under the "url" key that onCreate reads back.
     */
    public static BaseJsFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        BaseJsFragment fragment = new BaseJsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Cache and history are cleared before anything loads, so each new view starts without
        // pages from an earlier one.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        if (showToolbar()) {
            llToolbar.setVisibility(View.VISIBLE);
        } else {
            llToolbar.setVisibility(View.GONE);
        }
        if (showBack()) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back arrow steps back in the WebView's history rather than leaving the
                    // fragment.
                    mWebView.goBack();
                }
            });
        } else {
            ivBack.setVisibility(View.GONE);
        }
        tvTopTitle.setText(getViewTitle());
        tvTopTitle.setTextColor(getTitleTextColor());
        Log.e("h5url==",url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//是否可管理缩放比例
        webSettings.setDomStorageEnabled(true);//允许DOM存储
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(webChromeClient);
        // The bridge is added before loadUrl so the first page can already call jsAndroid.
        registerHandler(mWebView);

        mRefreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshView.setOnRefreshListener(this);
        mWebView.loadUrl(url);
    }

    protected boolean hasFitsSystemWindows() {
        return true;
    }

    /**
     * webView 添加 js 对象
     *
     * @param webView
     */
    protected void registerHandler(WebView webView) {
        // Exposes JSObject to page scripts under the name jsAndroid; it reports back to this
        // fragment through the JsCallback methods below.
        webView.addJavascriptInterface(new JSObject(getActivity(), this), "jsAndroid");
    }

    @Override
    public void jsPush(JsPushBean jsBean) {
        // The new URL is always the fixed host followed by whatever JSObject.pathOf returns for
        // the bean's URL.
        String url = "https://h5.webapp.example" + JSObject.pathOf(jsBean.getUrl());
        // When the page asks for location and the URL has no lng yet, the stored longitude and
        // latitude are appended after "?" or "&", e.g. "/shop" gets "?lng=…&lat=…" while
        // "/shop?id=2" gets "&lng=…&lat=…".
        if (jsBean.isGetSite() && !url.contains("lng=")) {
            url = url + (url.contains("?") ? "&" : "?") + "lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
        }
        tvTopTitle.setText(jsBean.getTitle());
        mWebView.loadUrl(url);
    }

    @Override
    public void jsPay(JsPayBean jsBean) {

    }

    @Override
    public void jsBack(JsBackBean jsBean) {

    }

    @Override
    public void jsLink(JsLinkBean jsBean) {
        // Checked in order: login opens LoginActivity for a result under REQUEST_CODE_LOGIN, video
        // detail opens that video, map shows a toast, and any other type shows its raw link type
        // as a toast.
        if(jsBean.isLogin()){
            LoginActivity.start(this, UrlConstant.REQUEST_CODE_LOGIN);
        }else if(jsBean.isVideoDetail()){
            VideoDetailActivity.start(getActivity(),jsBean.getVideoId());
        }else if(jsBean.isMap()){
            ToastUtils.show("导航");
        }else{
            ToastUtils.show(jsBean.getLinkType());
        }
    }

    @Override
    public void jsChange(JsPopBean jsBean) {

    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right after the reload starts, so pull-to-refresh only triggers
        // the reload and progressBar1 shows its progress.
        mWebView.reload();
        mRefreshView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroyed after super.onDestroy and the field cleared, so code running later must check
        // mWebView for null.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    protected class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getActivity() != null && !getActivity().isFinishing())
                return;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // 其他网站或 http 的链接交给浏览器，不让它们调用 jsAndroid
            if (JSObject.leavesSite(view.getUrl(), request.getUrl().toString())) {
                // Returning true stops the WebView from loading the URL itself because the
                // external viewer takes it; other URLs keep the default handling.
                startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * 是否显示标题栏
     *
     * @return
     */
    protected boolean showToolbar() {
        return false;
    }

    /**
     * 是否显示返回
     *
     * @return
     */
    protected boolean showBack() {
        return false;
    }

    /**
     * 页面标题
     *
     * @return
     */
    protected String getViewTitle() {
        return "";
    }

    /**
     * Runs on the main thread, as WebView calls require; passes the current URL, the key "userId"
     * and the user's id to StringUtils.replaceAccessTokenReg and loads the URL it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean userBean) {
        String reload = StringUtils.replaceAccessTokenReg(mWebView.getUrl(),"userId", userBean.getId() + "");
        mWebView.loadUrl(reload);
    }
}
