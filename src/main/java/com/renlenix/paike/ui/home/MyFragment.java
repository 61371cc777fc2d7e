/*
 * Drives the signed-in user's profile tab: it shows profile, balances, seller state and cache size
 * read from UserUtils, hosts two RecommendFragment pages under a tab indicator, and routes taps to
 * web pages, QR scanning, dialing and the seller flow. Each onResume fires the phone, user,
 * wine-coin, seller and red-packet requests. Their callbacks save results through UserUtils, and
 * the header is redrawn from that store only in updateViewByRefresh. Pull-to-refresh clears three
 * completion flags, reissues requests and tells the child pages to refresh; updateRefreshState
 * waits for all three flags before redrawing and stopping the spinner.
 */
package com.renlenix.paike.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseFragmentPageAdapter;
import com.renlenix.paike.base.BaseLocationFragment;
import com.renlenix.paike.base.SimplePermissionListener;
import com.renlenix.paike.bean.QRBean;
import com.renlenix.paike.bean.RedPacStateBean;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.bean.WineCionBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.ui.login.LoginActivity;
import com.renlenix.paike.ui.user.InviteActivity;
import com.renlenix.paike.ui.user.MyQRCodeActivity;
import com.renlenix.paike.ui.user.TransferActivity;
import com.renlenix.paike.ui.web.ApplySellerActivity;
import com.renlenix.paike.ui.web.JsCommonActivity;
import com.renlenix.paike.ui.web.UserHomeActivity;
import com.renlenix.paike.utils.CacheUtil;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.GlideApp;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.CircleImageView;
import com.renlenix.paike.window.HintWindow;
import com.renlenix.paike.window.model.HintModel;
import com.renlenix.paike.window.model.SimpHintBean;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout calls onRefresh here directly; the AppBar
 * listener set up in initView decides when that gesture is available at all.
 */
public class MyFragment extends BaseLocationFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_cwsj)
    TextView tvCwsj;
    @BindView(R.id.tv_gzsj)
    TextView tvGzsj;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_content)
    TextView tvUserContent;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.rl_cwsj)
    RelativeLayout rlCwsj;
    @BindView(R.id.rl_wdjf)
    RelativeLayout rlWdjf;
    @BindView(R.id.rl_wdtj)
    RelativeLayout rlWdtj;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_clean_cache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_seller)
    ImageView ivSeller;
    @BindView(R.id.tv_freeze)
    TextView tvFreeze;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_jiubi)
    TextView tvJiuBi;
    @BindView(R.id.iv_right_4)
    ImageView ivRight4;
    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.mRefreshView)
    SwipeRefreshLayout mRefreshView;
    @BindView(R.id.iv_red_pack)
    ImageView ivRedPack;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;

    /**
     * Tab labels for the indicator, one per page in fragmentList and in the same order; the
     * navigator adapter reads this list live, so it is rebuilt in place and followed by
     * notifyDataSetChanged.
     */
    private List<String> mTitles = new ArrayList<>();

    /**
     * Selected page index, restored in initVp and initTitleMagicIndicator when the view is built;
     * only title taps write it, so swiping between pages leaves it unchanged.
     */
    private int currCount = 0;
    /**
     * Request code that ties the CaptureActivity result back to onActivityResult; results carrying
     * any other code are ignored there.
     */
    private final int REQUEST_CODE = 10000;

    /**
     * Completion flags for the three requests that gate the refresh spinner. They start true so
     * replies arriving outside a pull-to-refresh redraw the view at once; onRefresh sets them
     * false and each callback sets its own back to true on success or failure alike.
     */
    private boolean phoneEnd = true;
    private boolean userEnd = true;
    private boolean coinEnd = true;

    //商家信息是否待修改
    private boolean sellerEdit = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Posted so the toolbar already carries its layout params when this runs; the top margin
        // equal to the status bar height is only applied from API 19 up.
        toolBar.post(new Runnable() {
            @Override
            public void run() {
                if (toolBar == null) return; // view already destroyed (tab left at once)
                CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolBar.getLayoutParams();
                if(layoutParams != null && Build.VERSION.SDK_INT >= 19){
                    layoutParams.topMargin = DensityUtil.getStatusBarHeight(getActivity());
                    toolBar.setLayoutParams(layoutParams);
                }
            }
        });

        // Same deferral for the card, whose top margin is status bar height plus dp2px(45); for
        // example a 60 px status bar and 135 px from dp2px give a 195 px margin.
        mCardView.post(new Runnable() {
            @Override
            public void run() {
                if (mCardView == null) return;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCardView.getLayoutParams();
                if(layoutParams != null && Build.VERSION.SDK_INT >= 19){
                    layoutParams.topMargin = DensityUtil.getStatusBarHeight(getActivity()) + DensityUtil.dp2px(45);
                    mCardView.setLayoutParams(layoutParams);
                }
            }
        });

        //appBar展开收缩监听，控制下拉刷新开启或关闭
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // While the bar is even partly collapsed the offset is negative, for example -120, so
            // refresh is disabled and a downward drag scrolls the app bar open instead of
            // triggering a refresh.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //全部展开时verticalOffset=0，开启下拉刷新
                if (verticalOffset >= 0) {
                    mRefreshView.setEnabled(true);
                }else {
                    mRefreshView.setEnabled(false);
                }
            }
        });

        // Guarded because mTitles is a field that outlives view recreation; without the check a
        // second initView would append two more labels and the indicator would show four tabs for
        // two pages.
        if (mTitles.size() == 0) {
            mTitles.add("喜欢(" + UserUtils.getLikeNum() + ")");
            mTitles.add("我发布的(" + UserUtils.getUserVideoNum() + ")");
        }
        // Rebuilt each time the view is created; index 0 pairs with the first label and index 1
        // with the second, and onRefresh iterates this same list to refresh the children.
        fragmentList = new ArrayList<>();
        fragmentList.add(RecommendFragment.newInstance(2));
        fragmentList.add(RecommendFragment.newInstance(3));

        // The pager gets its adapter first so the indicator built next binds to a pager that
        // already holds its pages.
        initVp();
        initTitleMagicIndicator();

        mRefreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each reply saves into UserUtils; because the flags are normally true at this point, each
        // of the three gated callbacks redraws the view on its own arrival.
        // requestSellerInfo(false) only primes sellerEdit and opens nothing.
        requestPhone(false);
        requestUserInfo();
        requestUserWineCoin();
        requestSellerInfo(false);
        requestRedPack();
    }

    //初始化viewpager
    ArrayList<RecommendFragment> fragmentList;

    public void initVp() {
        // A limit of 2 keeps both child pages alive while the other is shown, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        // Child fragment manager is used because the pages are nested inside this fragment.
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currCount);
    }

    /**
     * Kept as a field so updateViewByRefresh can notify it when the counts change; it stays null
     * until initTitleMagicIndicator runs, which is why that caller checks for null.
     */
    CommonNavigatorAdapter commonNavigatorAdapter;

    public void updateViewByRefresh() {
        // Returns early when isFinish reports true, since network callbacks can land after the
        // host is gone and every step below touches views.
        if (isFinish()) {
            return;
        }
        // Labels embed the like and video counts, so a like count of 5 gives a first tab of 喜欢(5);
        // clearing before re-adding keeps exactly two entries.
        mTitles.clear();
        mTitles.add("喜欢(" + UserUtils.getLikeNum() + ")");
        mTitles.add("我发布的(" + UserUtils.getUserVideoNum() + ")");
        if (commonNavigatorAdapter != null) {
            commonNavigatorAdapter.notifyDataSetChanged();
        }

        // Every header value comes from UserUtils rather than a response object, so callers must
        // save fresh data there before calling this.
        GlideApp.with(this)
                .load(UserUtils.getLogo())
                .into(ivUserHead);
        tvUserName.setText(UserUtils.getNickName());
        tvUserContent.setText(UserUtils.getUserContant());
        tvJifen.setText(UserUtils.getUserJifen());
        tvJiuBi.setText(UserUtils.getUserJiuBi());
        //商家
        tvGzsj.setText(UserUtils.getCollectSellerNum() + "");
        // Seller status 1 shows the seller badge and switches the row to the edit wording; any
        // other value hides the badge and shows the apply wording.
        if (UserUtils.getSellerStatus() == 1) {
            ivSeller.setVisibility(View.VISIBLE);
            tvCwsj.setText("编辑商家信息");
        } else {
            ivSeller.setVisibility(View.GONE);
            tvCwsj.setText("申请成为商家");
        }
        // A frozen flag of 1 shows the frozen label; the same flag sends the seller row to the
        // frozen page in onViewClicked.
        if (UserUtils.getForzen() == 1) {
            tvFreeze.setVisibility(View.VISIBLE);
        } else {
            tvFreeze.setVisibility(View.GONE);
        }
        updateCacheSize();
    }

    private void initTitleMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles evenly across the full width.
        commonNavigator.setAdjustMode(true);

        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from mTitles so notifyDataSetChanged picks up rebuilt labels without a
                // new adapter.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_hint));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the index lets a recreated view reopen on the page last tapped.
                        currCount = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                // The size is already converted to pixels by dp2px, so COMPLEX_UNIT_PX avoids
                // scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(15));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_text_1));
                // Wrap-content mode makes the underline as wide as the title text, and the 8 dp
                // offset sets its vertical position.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                int offset = DensityUtil.dp2px(8);
                indicator.setYOffset(offset);
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // Marks the saved page as selected before any pager callback arrives, so the underline
        // starts on the right tab.
        mIndicator.onPageSelected(currCount);
        //设置间距
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(8));

        // Links pager scroll and selection events to the indicator so swipes move the underline
        // and recolor the titles.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /*
     * 更新缓存大小显示
     */
    void updateCacheSize() {
        // Starts empty so a failure in the size lookup clears the label rather than leaving an old
        // value.
        String cacheSize = "";
        try {
            cacheSize = CacheUtil.getBkAllCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }

    /**
     * One handler for all bound click targets; most cases open a web page whose query carries the
     * current user id, titled for that page.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_user_name, R.id.tv_user_content, R.id.ll_jiubi, R.id.ll_jifen, R.id.ll_gzsj,
            R.id.rl_cwsj, R.id.rl_wdjf, R.id.rl_wdtj, R.id.rl_wddd, R.id.rl_clean_cache, R.id.iv_more, R.id.iv_scan, R.id.iv_red_pack,R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                //功能
                showMore();
                break;
            case R.id.iv_red_pack:
                //领取积分
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/getRedBag?userId=" + UserUtils.getUserId(), "领取积分");
                break;
            case R.id.tv_kefu:
                //拨打客服电话
                callService();
                break;
            case R.id.iv_scan:
                //扫一扫
                goScan();
                break;
            // Head image, name and bio all open the same profile page.
            case R.id.iv_user_head:
            case R.id.tv_user_name:
            case R.id.tv_user_content:
                //打开人主页
                UserHomeActivity.start(getActivity(), "https://h5.shortvideo-mall.example/info?userId=" + UserUtils.getUserId(), "个人信息");
                break;
            case R.id.ll_jiubi:
                //酒币
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/winecoin?userId=" + UserUtils.getUserId(), "酒币");
                break;
            case R.id.ll_jifen:
                //积分
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/meIntegral?userId=" + UserUtils.getUserId(), "我的积分");
                break;
            // The followed-sellers page also receives the stored longitude and latitude alongside
            // the user id.
            case R.id.ll_gzsj:
                //关注的商家
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/mylikebusiness?userId=" + UserUtils.getUserId() + "&lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude(), "关注的商家");
                break;
            case R.id.rl_cwsj:
                //成为商家
                if (UserUtils.getForzen() == 1) {
                    // A frozen user goes to the frozen page, and the break skips both the location
                    // and seller checks.
                    JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/freezeseller");
                    break;
                }
                // A stored longitude of 0 is treated as having no location yet; only then is
                // coarse location permission requested and a fix taken before continuing.
                if (UserUtils.getLongitude() == 0) {
                    requestRuntimePermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new SimplePermissionListener() {
                        @Override
                        public void onGranted() {
                            // The fix is saved to UserUtils first so the seller pages opened next,
                            // and later ones, carry those coordinates.
                            startLocation(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    String cityName = aMapLocation.getCity();
                                    double longitude = aMapLocation.getLongitude();
                                    double latitude = aMapLocation.getLatitude();
                                    UserUtils.saveCityName(cityName);
                                    UserUtils.saveLongitude(longitude);
                                    UserUtils.saveLatitude(latitude);
                                    // Status 0 opens the application page; any other status lets
                                    // requestSellerInfo choose between the create and edit pages.
                                    if (UserUtils.getSellerStatus() == 0) {
                                        ApplySellerActivity.start(getActivity(), "https://h5.shortvideo-mall.example/applybusiness?userId=" + UserUtils.getUserId(), "申请成为商家");
                                    } else {
                                        requestSellerInfo(true);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            super.onDenied(deniedList);
                            // Denial ends the flow with an explanatory dialog; no seller page
                            // opens.
                            showMissingPermissionDialog("您关闭了应用的定位权限，无法获取到您的位置信息", null);
                        }
                    });
                } else {
                    // Same branching as the location callback, taken directly when coordinates are
                    // already stored.
                    if (UserUtils.getSellerStatus() == 0) {
                        ApplySellerActivity.start(getActivity(), "https://h5.shortvideo-mall.example/applybusiness?userId=" + UserUtils.getUserId(), "申请成为商家");
                    } else {
                        requestSellerInfo(true);
                    }
                }
                break;
            case R.id.rl_wddd:
                //我的订单
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/order?userId=" + UserUtils.getUserId(), "我的订单");
                break;
            case R.id.rl_wdjf:
                //我的积分
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/meIntegral?userId=" + UserUtils.getUserId(), "我的积分");
                break;
            case R.id.rl_wdtj:
                //我的推荐
                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/myrecommon?userId=" + UserUtils.getUserId(), "我的推荐");
                break;
            case R.id.rl_clean_cache:
                //清理缓存
                cleanCache();
                break;
        }
    }

    /**
     * Four menu entries; onItemClick receives their position in add order, so reordering the
     * addHint calls changes which action each entry runs.
     */
    public void showMore() {
        new HintWindow(getActivity())
                .addHint(new SimpHintBean("二维码"))
                .addHint(new SimpHintBean("转账"))
                .addHint(new SimpHintBean("邀请"))
                .addHint(new SimpHintBean("退出登录"))
                .setListener(new HintWindow.Listener() {
                    @Override
                    public void onItemClick(HintWindow window, View view, int position, HintModel hint) {
                        switch (position) {
                            case 0:
                                //二维码
                                MyQRCodeActivity.start(getActivity());
                                break;
                            case 1:
                                //转账
                                JsCommonActivity.start(getActivity(), "https://h5.shortvideo-mall.example/transfer?userId="+UserUtils.getUserId(), "转账");
                                break;
                            case 2:
                                //邀请
                                InviteActivity.start(getActivity());
                                break;
                            case 3:
                                //退出登录
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("确认退出登录吗？")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            // Runs only after the user confirms: user data is
                                            // cleared, the login screen starts, and the header is
                                            // redrawn from the emptied store.
                                            UserUtils.cleanUser();
                                            LoginActivity.start(getActivity());
                                            updateViewByRefresh();
                                        })
                                        .show();
                                break;
                        }
                        // Dismissed after every choice, including logout, whose confirmation
                        // dialog is a separate window and stays open.
                        window.dismiss();
                    }

                }).show();
    }

    /*
     * 扫一扫
     */
    public void goScan() {
        // The scanner starts only once every listed permission is granted; REQUEST_CODE marks its
        // result for onActivityResult.
        requestRuntimePermission(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.WAKE_LOCK

                },
                new SimplePermissionListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();

                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        super.onDenied(deniedList);
                        showMissingPermissionDialog("您禁用了应用的相机相关权限，扫一扫无法使用...", null);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or extras are dropped; only the success and failure result types
        // are handled, and any other type falls through silently.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // The scanned text is parsed as JSON into a QRBean; a non-null bean is taken as a
                // payee code and opens the transfer screen, otherwise the raw text is shown with a
                // hint to scan a payee code.
                QRBean qrBean = GsonUtils.json2bean(result, QRBean.class);
                if (qrBean != null) {
                    TransferActivity.start(getActivity(), qrBean);
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("扫描内容为:" + result + "\n如需转账，请扫描收款方二维码")
                            .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void callService() {
        // With a cached number the dialer opens at once via ACTION_DIAL, which shows the number
        // without placing the call. Without one, requestPhone(true) opens the dialer only once the
        // number arrives.
        if (!TextUtils.isEmpty(UserUtils.getKefuPhone())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + UserUtils.getKefuPhone()));
            startActivity(intent);
            //提前请求数据
            requestPhone(false);
        } else {
            requestPhone(true);
        }
    }

    /*
     * 获取红包记录
     */
    public void requestRedPack() {
        int userId = UserUtils.getUserId();
        // The red-packet check is not part of the refresh gate, so it never holds the spinner.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo-mall.example/api/goods/check/redPacket")
                .addParam("userId", "" + userId)
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                // Only code 200 changes the icon: visible when has_redpacket is 1, hidden
                // otherwise. Other codes keep the current visibility, while a failure hides it.
                if (code == 200) {
                    RedPacStateBean redPacStateBean = GsonUtils.json2bean(result, RedPacStateBean.class);
                    if (redPacStateBean != null && redPacStateBean.getHas_redpacket() == 1) {
                        ivRedPack.setVisibility(View.VISIBLE);
                    } else {
                        ivRedPack.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                ivRedPack.setVisibility(View.GONE);
            }
        });
    }

    /*
     * 请求获取客服电话
     */
    public void requestPhone(boolean immediate) {
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo-mall.example/api/config/kefuTel")
                .addParam("2", "2")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                // The flag is set before anything else so the gate still opens when the body is
                // empty or the code is not 200.
                phoneEnd = true;
                // The raw body is stored as the number only when it is non-empty with code 200,
                // and immediate dialing uses that same value.
                if (code == 200 && !TextUtils.isEmpty(result)) {
                    UserUtils.saveKefuPhone(result);
                    if (immediate) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + result));
                        startActivity(intent);
                    }
                }
                updateRefreshState();
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                phoneEnd = true;
                updateRefreshState();
            }
        });
    }


    /*
     * 请求获取用户信息
     */
    public void requestUserInfo() {
        int userId = UserUtils.getUserId();
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo-mall.example/api/user/info")
                .addParam("userId", "" + userId)
                .build();
        // User data is saved before the frozen check, so the redraw that follows shows the stored
        // state even while the frozen dialog is up.
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                userEnd = true;
                if (code == 200) {
                    UserBean userBean = GsonUtils.json2bean(result, UserBean.class);
                    if (userBean != null) {
                        UserUtils.saveUser(userBean);
                        //账户已被冻结
                        if (userBean.getState() == 1) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage("账户已被冻结，请联系客服")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        if (!isFinish()) {
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                }
                updateRefreshState();
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                userEnd = true;
                updateRefreshState();
            }
        });
    }

    /*
     * 酒币接口
     */
    public void requestUserWineCoin() {
        int userId = UserUtils.getUserId();
        HttpInfo info = HttpInfo.Builder()
                .setUrl("https://api.shortvideo-mall.example/api/jiubi/data")
                .addParam("userId", "" + userId)
                .build();
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onSuccess(String result, String msg, int code, HttpInfo info) {
                coinEnd = true;
                if (code == 200) {
                    // Only the wine-coin count is stored here; the label shows it at the next
                    // updateViewByRefresh.
                    WineCionBean wineCionBean = GsonUtils.json2bean(result, WineCionBean.class);
                    if (wineCionBean != null) {
                        UserUtils.saveUserJiuBi(wineCionBean.getJiubiNum());
                    }
                }
                updateRefreshState();
            }

            @Override
            public void onFailure(String errMsg, int errCode, HttpInfo info) {
                coinEnd = true;
                updateRefreshState();
            }
        });
    }

    /*
     * 清理缓存
     */
    public void cleanCache() {
        new AlertDialog.Builder(getActivity())
                .setMessage("确定清除缓存吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The label is set to a fixed 0 KB rather than recomputing the size after
                    // cleaning.
                    CacheUtil.cleanApplicationData(mContext);
                    tvCacheSize.setText("0 KB");
                    dialog.dismiss();
                })
                .show();
    }

    /*
     * 获取申请商家信息
     */
    public void requestSellerInfo(boolean startActivity) {
        // When sellerEdit is already true, a user-triggered call opens the edit page at once
        // without a request. For example, if the onResume call found seller data, the next tap on
        // the seller row skips the network entirely.
        if (startActivity && sellerEdit) {
            ApplySellerActivity.start(getActivity(), "https://h5.shortvideo-mall.example/businessinfoedit?userId=" + UserUtils.getUserId() , "修改商家信息");
        }else{
            HttpInfo info = HttpInfo.Builder()
                    .setUrl("https://api.shortvideo-mall.example/api/user/seller/info")
                    .addParam("userId", "" + UserUtils.getUserId())
                    .build();
            OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
                @Override
                public void onSuccess(String result, String msg, int code, HttpInfo info) {
                    // Skips everything once the host has finished, since this callback may open
                    // activities and write fields.
                    if (isFinish()) {
                        return;
                    }
                    if (code == 200) {
                        // An empty body or an empty JSON object means no seller data yet, so
                        // sellerEdit becomes false and the create page opens with coordinates when
                        // asked. Any other body sets sellerEdit true and opens the edit page
                        // instead.
                        if (TextUtils.isEmpty(result) || result.equals("{}") || result.equals("{ }")) {
                            //没有数据，打开商家信息编辑
                            sellerEdit = false;
                            if (startActivity) {
                                ApplySellerActivity.start(getActivity(), "https://h5.shortvideo-mall.example/businessinfo?userId=" + UserUtils.getUserId()+"&lng="+UserUtils.getLongitude()+"&lat="+UserUtils.getLatitude(), "编辑商家信息");
                            }
                        }else{
                            //有数据，打开修改商家信息
                            sellerEdit = true;
                            if (startActivity) {
                                ApplySellerActivity.start(getActivity(), "https://h5.shortvideo-mall.example/businessinfoedit?userId=" + UserUtils.getUserId(), "修改商家信息");
                            }
                        }
                    } else if(startActivity){
                        ToastUtils.show(msg + "");
                    }
                }

                @Override
                public void onFailure(String errMsg, int errCode, HttpInfo info) {
                    if (startActivity) {
                        ToastUtils.show("获取商家信息失败");
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Reset first; the spinner stops only after all three gated requests below have reported.
        // Seller info is not re-requested on refresh.
        phoneEnd = false;
        userEnd = false;
        coinEnd = false;

        //刷新接口
        requestPhone(false);
        requestUserInfo();
        requestUserWineCoin();
        requestRedPack();
        //通知子界面刷新
        for (RecommendFragment fragment : fragmentList) {
            // Each child page refreshes itself; its completion does not affect the spinner.
            fragment.onRefresh();
        }

    }

    /*
     * 检查是否全部更新结束
     */
    private void updateRefreshState() {
        // Redraw and spinner stop happen only once all three flags are true. For example, after
        // onRefresh the phone reply sets phoneEnd, the user reply sets userEnd, and only the
        // wine-coin reply, if it comes last, passes this check.
        if (phoneEnd && userEnd && coinEnd) {
            updateViewByRefresh();
            mRefreshView.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view bound by the @BindView fields above.
        return R.layout.fragment_my;
    }

}
