/*
 * Hosts a WebView whose page talks to the app through a JavaScript bridge, and turns the page's
 * requests into native actions. initView reads the url and title extras, configures the web view,
 * registers JSObject as jsAndroid and loads the first page; JSObject then calls back into jsPush,
 * jsLink, jsPay and jsChange. The titles and refreshs maps, keyed by full URL, are filled when a
 * page is pushed and read in onPageFinished to set the header and the pull-to-refresh gesture. A
 * payment goes from jsPay to a server request for pay parameters, then to the WeChat or Alipay
 * SDK, and its outcome arrives through EventBus or a Handler and ends in dealPaySuccess or
 * dealPayFailure, which load a result page. File inputs on the page are routed to an image picker
 * and answered through the stored ValueCallbacks.
 */
package com.renlenix.paike.ui.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseLocationActivity;
import com.renlenix.paike.bean.JsBackBean;
import com.renlenix.paike.bean.JsLinkBean;
import com.renlenix.paike.bean.JsPayBean;
import com.renlenix.paike.bean.JsPopBean;
import com.renlenix.paike.bean.JsPushBean;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.bean.WxResult;
import com.renlenix.paike.bean.pay.WxInfoBean;
import com.renlenix.paike.bean.pay.ZfbInfoBean;
import com.renlenix.paike.bean.pay.ZfbResult;
import com.renlenix.paike.contans.UrlConstant;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.js.JSObject;
import com.renlenix.paike.js.JsCallback;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.utils.CommonUtil;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared base for the other web screens here; subclasses change behaviour by overriding
 * dealPaySuccess, dealPayFailure or onBackPressed.
 */
public class JsCommonActivity extends BaseLocationActivity implements JsCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Opens the screen without a title extra, so title is null and the first page's header text is
     * cleared when it finishes loading.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, JsCommonActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, JsCommonActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    /**
     * File-chooser callbacks from the page, held until the picker returns: the first is the old
     * single-Uri form, the second the array form used from 5.0. Each must be answered once and
     * then cleared.
     */
    protected ValueCallback<Uri> uploadMessage;
    protected ValueCallback<Uri[]> uploadMessageAboveL;
    @BindView(R.id.tv_top_title)
    protected TextView tvTopTitle;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.mWebView)
    protected WebView mWebView;
    @BindView(R.id.mRefreshView)
    public SwipeRefreshLayout mRefreshView;

    @BindView(R.id.tv_top_right)
    public TextView tv_top_right;

    @BindView(R.id.progressBar1)
    public ProgressBar progressBar1;
    /**
     * URL from the launching intent; it is loaded once in initView and used as the title key for
     * the first page.
     */
    protected String originalUrl;
    protected String title = "";
    /**
     * Lookups use the exact URL string that onPageFinished receives. A page reached by a URL not
     * recorded here gets a null title and keeps refresh enabled.
     */
    protected HashMap<String, String> titles = new HashMap<>();
    protected HashMap<String, Boolean> refreshs = new HashMap<>();
    /**
     * True while the activity is paused or not yet resumed; it starts true because onResume has
     * not run.
     */
    protected boolean isPause = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }


    @Override
    protected void initView(@Nullable Bundle bundle) {
        // Pairs with the unregister in onDestroy; the @Subscribe handlers below get login and
        // WeChat pay results only between these two calls.
        EventBus.getDefault().register(this);
        originalUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView.clearHistory();
        Log.e("h5url==", originalUrl);
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the page to reach the jsAndroid bridge registered below.
        settings.setJavaScriptEnabled(true);
        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(webChromeClient);
        registerHandler(mWebView);
        // Seeds the title map so the first page shows the intent title once it finishes loading.
        titles.put(originalUrl, title);
        mRefreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshView.setOnRefreshListener(this);
        // Loading comes last so the clients, bridge and maps are in place before any page callback
        // fires.
        mWebView.loadUrl(originalUrl);
    }

    /**
     * Subclasses can override this to register a different bridge. JSObject is built with this
     * activity for both of its arguments and is exposed to page scripts under the name jsAndroid.
     */
    protected void registerHandler(WebView mWebView) {
        mWebView.addJavascriptInterface(new JSObject(this, this), "jsAndroid");
    }

    @Override
    public void jsPush(final JsPushBean pushBean) {
        String url = "https://h5.myshop.example" + JSObject.pathOf(pushBean.getUrl());
        if (pushBean.isGetSite() && !url.contains("lng=")) {
            url += (url.contains("?") ? "&" : "?") + "lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
        }
        refreshs.put(url, pushBean.isGetRefresh());
        titles.put(url, pushBean.getTitle());
        mWebView.loadUrl(url);
    }

    @Override
    public void jsLink(JsLinkBean linkBean) {
        if (linkBean.isLogin()) {
            LoginActivity.start(this, UrlConstant.REQUEST_CODE_LOGIN);
        } else if (linkBean.isVideoDetail()) {
            VideoDetailActivity.start(this, linkBean.getVideoId());
        } else if (linkBean.isMap()) {
            goMap(linkBean);
        } else if (linkBean.isMe()) {
            // The string events reach other subscribers, not this one, since this class subscribes
            // only to UserBean and WxResult.
            finish();
            EventBus.getDefault().post("go_me");

        } else if (linkBean.isIndex()) {
            finish();
            EventBus.getDefault().post("go_index");
        } else if (linkBean.isShop()) {
            finish();
            EventBus.getDefault().post("go_shop");
        } else if (linkBean.isSeller()) {
            finish();
            EventBus.getDefault().post("go_seller");
        } else {
            ToastUtils.show(linkBean.getLinkType());
        }
    }

    @Override
    public void jsBack(JsBackBean backBean) {

    }

    /**
     * Payment currently in progress, set by each pay step so the asynchronous result (Handler
     * message or WxResult event) knows which order to report. It is null until the first jsPay,
     * and while null WxResult events are ignored.
     */
    private JsPayBean payBean;

    @Override
    public void jsPay(JsPayBean payBean) {
        if (payBean != null) {
            getPayInfoByType(payBean);
        } else {
            ToastUtils.show("获取支付参数失败");
        }
    }

    /**
     * Set by the page through jsChange; while true, back asks for confirmation instead of leaving.
     */
    private boolean amend;

    @Override
    public void jsChange(JsPopBean backBean) {
        amend = backBean.isAmend();
    }


    /**
     * Tries navigation apps in a fixed order, stopping at the first that launches: AMap by its URI
     * scheme, then Baidu Map through an intent URI, then Google Maps. If none is installed, or the
     * installed ones' URIs fail to parse, it opens a web navigation page in LocationWeb. The
     * address is province, city, district and street joined together and URL-encoded once for
     * every target.
     */
    public void goMap(JsLinkBean goLocationBean) {
        String address = Uri.encode(goLocationBean.getProvince() + goLocationBean.getCity() + goLocationBean.getDistrict() + goLocationBean.getAddress());
        boolean intented = false;
        String app_name = getResources().getString(R.string.app_name);
        if (CommonUtil.isAvilible(this, "com.autonavi.minimap")) {
            try {
                String url = "androidamap://navi?sourceApplication=" + app_name + "&poiname=" + address + "&lat=" + goLocationBean.getLat() + "&lon=" + goLocationBean.getLng() + "&dev=0";
                // Intent.getIntent parses the URI string; a URISyntaxException leaves intented
                // false, so the next app is tried.
                Intent intent = Intent.getIntent(url);
                startActivity(intent); //启动调用

                intented = true;
            } catch (URISyntaxException e) {
                intented = false;
                e.printStackTrace();
            }
        }
        if (!intented && CommonUtil.isAvilible(this, "com.baidu.BaiduMap")) {
            try {

                String url = "intent://map/direction?" +
                        "destination=latlng:" + goLocationBean.getLat() + "," + goLocationBean.getLng() + "|name:" + address + "&mode=driving&region=北京&src=新疆和田#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

                Intent intent = Intent.getIntent(url);
                startActivity(intent); //启动调用
                intented = true;
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
                intented = false;
            }
        }
        if (!intented) {
            if (CommonUtil.isAvilible(this, "com.google.android.apps.maps")) {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + goLocationBean.getLat() + "," + goLocationBean.getLng() + ", + Sydney +Australia");
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
                intented = true;
            }
        }
        // The web fallback takes coordinates as longitude then latitude, while the Baidu and
        // Google URIs above put latitude first.
        if (!intented) {
            LocationWeb.start(this, "https://uri.amap.com/navigation" +
                    "?from=" + UserUtils.getLongitude() + "," + UserUtils.getLatitude() + ",我的位置" +
                    "&to=" + goLocationBean.getLng() + "," + goLocationBean.getLat() + "," + address +
                    "&mode=car&policy=1" +
                    "&src=" + app_name +
                    "&coordinate=gaode" +
                    "&callnative=0", "导航");
        }
    }


    /**
     * Stores the bean, posts payType and orderCode to the pay-parameter endpoint and shows a
     * loading indicator until the reply. On code 200 the JSON is parsed as WeChat or Alipay
     * parameters depending on isWXPay, and an unparseable body counts as a failure. Any other code
     * only toasts the message and keeps the current page, while a transport failure toasts and
     * also loads the failure page.
     */
    public void getPayInfoByType(final JsPayBean payBean) {
        this.payBean = payBean;
        HttpInfo httpInfo = HttpInfo.Builder().setUrl("https://api.myshop.example/api/pay/getParams")
                .addParam("payType", payBean.getPayType() + "")
                .addParam("orderCode", payBean.getOrderCode())
                .build();
        showLoading();
        OkHttpUtil.getDefault(this).doPostAsync(httpInfo, new OkHttpCallback() {
            @Override
            public void onSuccess(String json, String msg, int code, HttpInfo info) {
                closeLoading();
                Log.e("getPayInfoByType", json);
                if (code == 200) {
                    if (payBean.isWXPay()) {
                        WxInfoBean wxInfo = GsonUtils.json2bean(json, WxInfoBean.class);
                        if (wxInfo != null) {
                            payByWx(wxInfo, payBean);
                        } else {
                            dealPayFailure(payBean);
                        }

                    } else {
                        ZfbInfoBean zfbInfo = GsonUtils.json2bean(json, ZfbInfoBean.class);
                        if (zfbInfo != null) {
                            payByZFB(zfbInfo.getPayUrl(), payBean);
                        } else {
                            dealPayFailure(payBean);
                        }

                    }
                } else {
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onFailure(String msg, int code, HttpInfo info) {
                closeLoading();
                ToastUtils.show(msg);
                dealPayFailure(payBean);
            }
        });
    }

    /**
     * Hands the server-signed prepay fields to the WeChat SDK unchanged. The outcome does not come
     * back here; it arrives later as a WxResult event. Without WeChat installed, only a toast is
     * shown and no result page is loaded.
     */
    public void payByWx(WxInfoBean wxBean, JsPayBean payBean) {
        this.payBean = payBean;
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您没有安装微信");
        } else {
            api.registerApp(wxBean.getAppid());
            PayReq request = new PayReq();
            request.appId = wxBean.getAppid();
            request.partnerId = wxBean.getPartnerid();
            request.prepayId = wxBean.getPrepayid();
            request.packageValue = wxBean.getPackageX();
            request.nonceStr = wxBean.getNoncestr();
            request.timeStamp = wxBean.getTimestamp();
            request.sign = wxBean.getSign();
            request.extData = "app data";
            api.sendReq(request);
        }
    }

    /**
     * Message code the Alipay worker thread uses when posting its result to mHandler.
     */
    private static final int ZFB_PAY_FLAG = 1;

    /**
     * payV2 blocks until the user finishes paying, so it runs on a new thread. The raw result map
     * is posted to mHandler, which was created on the main thread as an activity field, so the
     * result pages can safely touch the web view.
     */
    public void payByZFB(final String orderInfo, JsPayBean payBean) {
        this.payBean = payBean;
        Log.e("orderInfo", orderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(JsCommonActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = ZFB_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZFB_PAY_FLAG:
                    ZfbResult payResult = new ZfbResult((Map) msg.obj);
                    Log.e("ZFB_PAY_FLAG", payResult.toString());
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both outcomes run on the main thread here, which is required for
                        // loadUrl.
                        dealPaySuccess(payBean);
                    } else {
                        dealPayFailure(payBean);
                    }
                    break;
            }
        }
    };

    /**
     * Default failure page, identified by the bean's id and the current user; ApplySellerActivity
     * overrides it. payBean must be non-null.
     */
    public void dealPayFailure(JsPayBean payBean) {
        String url = "https://h5.myshop.example/payFailed?id=" + payBean.getId() + "&userId=" + UserUtils.getUserId();
        mWebView.loadUrl(url);
    }

    /**
     * The success page carries the user id and current coordinates; the bean is not read here, but
     * overrides receive it.
     */
    public void dealPaySuccess(JsPayBean payBean) {
        String url = "https://h5.myshop.example/paySucceed?userId=" + UserUtils.getUserId() + "&lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude();
        mWebView.loadUrl(url);
    }


    @Override
    public void onRefresh() {
        mWebView.reload();
        mRefreshView.setRefreshing(false);
    }

    /**
     * Shows page load progress and routes file-input requests to the image picker.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("onJsAlert", "url：" + url);
            Log.e("onJsAlert", "message：" + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Skips view updates once the activity is finishing.
            if (isFinishing()) return;
            // At 100 the bar is hidden; any lower value shows it again, so a reload or a new page
            // brings it back.
            if (newProgress == 100) {
                progressBar1.setVisibility(View.GONE);
            } else {
                progressBar1.setVisibility(View.VISIBLE);
                progressBar1.setProgress(newProgress);
            }
        }

        // For Android 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true takes ownership of the callback. It must later be answered with a Uri
            // array or null, in onActivityResult or closeUpload.
            uploadMessageAboveL = filePathCallback;
            uploadPicture();
            return true;
        }

        // 旧版本系统的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            uploadPicture();
        }
    };

    /**
     * Updates the header and refresh gesture for each finished page and decides which navigations
     * leave the web view.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isFinishing()) return;
            if (tvTopTitle != null) {
                // A URL missing from the map yields null, which clears the title text.
                tvTopTitle.setText(titles.get(url));
            }
            if (mRefreshView != null) {
                Boolean refresh = refreshs.get(url);
                // Pages with no recorded flag keep pull-to-refresh enabled.
                mRefreshView.setEnabled(refresh == null ? true : refresh);
            }

        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        //同站的 https 链接还是在当前的webview里跳转，其他网站或 http 的链接跳到浏览器那边，不让它们调用 jsAndroid
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("loadUrl==", url);
            if (url.startsWith("tel:")) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(mIntent);
                return true;
            }
            if (JSObject.leavesSite(view.getUrl(), url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Opens the gallery for exactly one image, with the camera allowed and no cropping; the choice
     * comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private void uploadPicture() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.JPEG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result == null || result.size() == 0) {
                    closeUpload();
                    return;
                }
                // Only the first item is used, matching single-selection mode; its path is wrapped
                // as a file Uri.
                Uri uri = Uri.fromFile(new File(result.get(0).getPath()));
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uri);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                    uploadMessageAboveL = null;
                }
            }
        } else {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                closeUpload();
            }
        }
    }

    /**
     * Sending null tells the page the choice was cancelled, so its file input can open the chooser
     * again.
     */
    public void closeUpload() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (amend) {
            new AlertDialog.Builder(this).setMessage("当前页尚有未保存信息，是否保存修改").setNegativeButton("离开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    amend = false;
                    onBackPressed();
                }
            })
                    .setPositiveButton("留下", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs the inherited back handling directly, for subclasses that want to skip the
     * unsaved-changes prompt and web history.
     */
    protected void granddadBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserBean message) {
        onLogin(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxResult message) {
        if (payBean == null) {
            return;
        }
        if (message.result == 0) {
            dealPaySuccess(payBean);
        } else if (message.result == -1) {
//                            失败
            dealPayFailure(payBean);
        } else if (message.result == -2) {
//                            失败
            dealPayFailure(payBean);
        }
    }

    /**
     * Reloads the current page with its userId parameter rewritten by
     * StringUtils.replaceAccessTokenReg. The current header text is filed under the new URL so
     * onPageFinished keeps showing it; loading is asynchronous, so the put lands before the page
     * can finish.
     */
    protected void onLogin(UserBean message) {
        String url = mWebView.getUrl();
        url = StringUtils.replaceAccessTokenReg(url, "userId", message.getId() + "");
        mWebView.loadUrl(url);
        titles.put(url, tvTopTitle.getText().toString());
    }


    /**
     * Returns false in this class; the method is public so subclasses can override it.
     */
    public boolean dealBack() {
        return false;

    }
}
