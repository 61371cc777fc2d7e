/*
 * Hosts a five-tab bottom bar in a FragmentTabHost whose tab ids are the tab titles. The untitled
 * middle tab acts as a publish button: selecting it snaps back to the last real page, then checks
 * login, seller status, frozen flag and seller profile before opening the posting window. The
 * field tag remembers the page to return to; EventBus string events overwrite it, and onResume
 * applies it. At start the activity fetches user info, saving it and showing a closing dialog if
 * the account is frozen, and the customer-service phone. Picked videos and VideoPath events both
 * go to the trimming screen with a fresh cache file name.
 */
package com.renlenix.paike.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.PermissionBaseActivity;
import com.renlenix.paike.base.SimplePermissionListener;
import com.renlenix.paike.bean.UserBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.model.TabInfo;
import com.renlenix.paike.my.VideoPath;
import com.renlenix.paike.ui.video.VideoTrimmerActivity;
import com.renlenix.paike.ui.web.ApplySellerActivity;
import com.renlenix.paike.utils.CommonUtil;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.StatusBarUtil;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.FragmentTabHost;
import com.renlenix.paike.window.PostWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends PermissionBaseActivity {
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.tab_content)
    FrameLayout tabContent;

    /**
     * Becomes true once the seller-info request returns a non-empty profile, so later publish taps
     * skip the request; an empty profile sets it back to false.
     */
    private boolean sellerEdit = false;
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE, 1, true);
    }

    /**
     * Tab to show; because tabs are keyed by title, every value written here must equal a title
     * from the list below.
     */
    String tag = "首页";
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        List<TabInfo> list = new ArrayList<>();
        list.add(new TabInfo(HomeFragment.class, R.drawable.tab_home_selector, "首页"));
        list.add(new TabInfo(MallFragment.class, R.drawable.tab_mall_selector, "商城"));
        // An empty title gives this tab an empty id: getTabItemView draws it as image only, and
        // onTabChanged treats an empty id as the publish action.
        list.add(new TabInfo(AddFragment.class, R.drawable.tab_add_selector, ""));
        list.add(new TabInfo(OfflineMallFragment.class, R.drawable.tab_offline_mall_selector, "线下商城"));
        list.add(new TabInfo(MyFragment.class, R.drawable.tab_my_selector, "我的"));

        // Setup must come before addTab; fragments are placed in the tab_content container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (TabInfo info : list) {
            // The title doubles as the tab id, which is how setCurrentTabByTag and the "我的" check
            // find tabs.
            TabHost.TabSpec spec = mTabHost.newTabSpec(info.getTitle())
                    .setIndicator(getTabItemView(info.getIconRes(), info.getTitle()));
            mTabHost.addTab(spec, info.getContent(), null);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The untitled middle tab is the publish button, not a page
                if (TextUtils.isEmpty(tabId)) {
                    // Snapping back first means the bar never rests on the blank tab, whichever
                    // check below stops the flow.
                    mTabHost.setCurrentTabByTag(tag);
                    if (!UserUtils.isLogin(activity)) return;
                    // Any status other than 1 shows a toast and opens the seller application page
                    // with the user id.
                    if (UserUtils.getSellerStatus() != 1) {
                        ToastUtils.show("只有商家才能发布视频");
                        ApplySellerActivity.start(activity,
                                "https://h5.shop.example/applybusiness?userId=" + UserUtils.getUserId(), "申请成为商家");
                        return;
                    }
                    // A frozen flag of 1 stops publishing with a toast.
                    if (UserUtils.getForzen() == 1) {
                        ToastUtils.show("您的用户被冻结，请联系客服");
                        return;
                    }
                    // With a known profile the posting starts at once; otherwise the profile is
                    // fetched with go set to true, and a non-empty reply starts posting.
                    if (sellerEdit) {
                        goPost();
                    } else {
                        requestSellerInfo(true);
                    }
                    return;
                }
                // The "我的" tab requires login; otherwise the bar returns to the previous tab and
                // tag keeps its old value.
                if ("我的".equals(tabId) && !UserUtils.isLogin(MainActivity.this)) {
                    mTabHost.setCurrentTabByTag(tag);
                    return;
                }
                // Only a real page reaches this line, so later snap-backs return here.
                tag = tabId;
                // The "我的" page gets a transparent status bar; every other page gets a white one.
                if ("我的".equals(tabId)) {
                    StatusBarUtil.setTransparentForImageViewInFragment(MainActivity.this, null, false);
                } else {
                    StatusBarUtil.setColor(MainActivity.this, Color.WHITE, 1, true);
                }
            }
        });
        // Both requests start together at launch and do not depend on each other.
        requestUserInfo();
        requestPhone();
    }

    public void goPost() {
        // Storage, camera and microphone access are requested; the posting window opens only from
        // onGranted, and a denial shows a dialog about the missing permissions.
        requestRuntimePermission(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        }, new SimplePermissionListener() {
            @Override
            public void onGranted() {
                super.onGranted();
                new PostWindow(activity).show();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                super.onDenied(deniedPermission);
                showMissingPermissionDialog("您禁用了应用的读写与拍摄权限.", null);
            }
        }, false);
    }

    /**
     * go gates only the toasts and the edit prompt; a non-empty profile sets sellerEdit and calls
     * goPost either way.
     */
    public void requestSellerInfo(boolean go) {
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.shop.example/api/user/seller/info")
                .addParam("userId", UserUtils.getUserId() + "")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onFailure(String errorMsg, int code, HttpInfo info) {
                if (go) ToastUtils.show("获取商家信息失败");

            }

            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                // A reply arriving after the activity began finishing is dropped, so no dialog or
                // window is shown on a closing screen.
                if (isFinishing()) return;
                if (code == 200) {
                    // An empty body, "{}" or "{ }" counts as no profile, so the next publish tap
                    // asks the server again.
                    if (TextUtils.isEmpty(data) || data.equals("{}") || data.equals("{ }")) {
                        sellerEdit = false;
                        if (go) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("请编辑商家信息，否则不能发布视频")
                                    .setNegativeButton("等会编辑", null)
                                    .setPositiveButton("去编辑", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The edit page receives the user id and the stored
                                            // longitude and latitude as query values.
                                            ApplySellerActivity.start(activity, "https://h5.shop.example/businessinfo?userId="
                                                    + UserUtils.getUserId() + "&lng=" + UserUtils.getLongitude() + "&lat=" + UserUtils.getLatitude() , "编辑商家信息");
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    } else {
                        sellerEdit = true;
                        goPost();
                    }
                } else {
                    if (go) ToastUtils.show("" + msg);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * An empty title shows the image alone in iv_tab_h5 and hides the icon and text views; any
     * other title shows the icon with the title text.
     */
    View getTabItemView(int imgId, String title) {
        View view = getLayoutInflater().inflate(R.layout.tab_item, null, false);

        ImageView iv_tab_h5 = view.findViewById(R.id.iv_tab_h5);
        ImageView iv_tab_icon = view.findViewById(R.id.iv_tab_icon);
        iv_tab_icon.setImageResource(imgId);
        TextView iv_tab_text = view.findViewById(R.id.iv_tab_text);
        if (TextUtils.isEmpty(title)) {
            iv_tab_h5.setImageResource(imgId);
            iv_tab_h5.setVisibility(View.VISIBLE);
            iv_tab_icon.setVisibility(View.GONE);
            iv_tab_text.setVisibility(View.GONE);
        } else {
            iv_tab_text.setText(title);
            iv_tab_icon.setImageResource(imgId);
            iv_tab_h5.setVisibility(View.GONE);
            iv_tab_icon.setVisibility(View.VISIBLE);
            iv_tab_text.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the picture selector's choose request is handled, and only
        // its first selected item is passed on.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                cutVideo(selectList.get(0));
            }
        }
    }

    public void cutVideo(LocalMedia media) {
        String path = media.getPath();
        // The output goes to the cache directory under a millisecond time stamp, so successive
        // trims get different names unless started in the same millisecond.
        String out = CommonUtil.getDiskCachePath2(this) + System.currentTimeMillis() + ".mp4";
        VideoTrimmerActivity.call(this, path, out);
    }

    public void uploadVideo() {
    }

    public void requestUserInfo() {
        int userId = UserUtils.getUserId();
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.shop.example/api/user/info")
                .addParam("userId", userId + "")
                .build();
        // This request is a POST, while the other requests in this class are GETs.
        OkHttpUtil.getDefault(this).doPostAsync(info, new OkHttpCallback() {
            @Override
            public void onFailure(String errorMsg, int code, HttpInfo info) {
            }
            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                if (code == 200) {
                    UserBean userBean = GsonUtils.json2bean(data, UserBean.class);
                    if (userBean != null) {
                        // The stored user data is replaced before the state check, whatever the
                        // state is.
                        UserUtils.saveUser(userBean);
                        // State 1 shows a dialog whose button closes the activity; it is skipped
                        // if the activity is already finishing.
                        if (userBean.getState() == 1 && !isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("账户已被冻结，请联系客服")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }).show();
                        }
                    }
                }
            }
        });
    }

    public void requestPhone() {
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.shop.example/api/config/kefuTel")
                .addParam("2", "2")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {

            @Override
            public void onFailure(String errorMsg, int code, HttpInfo info) {

            }

            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                // Only a non-empty 200 body is saved, so a blank reply never overwrites a stored
                // number.
                if (code == 200
                        && !TextUtils.isEmpty(data)) {
                    UserUtils.saveKefuPhone(data);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so this activity stops receiving events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tab) {
        if ("go_me".equals(tab)) {
            tag = "我的";
        } else if ("go_index".equals(tab)) {
            tag = "首页";
        } else if ("go_shop".equals(tab)) {
            tag = "商城";
        }else if ("go_seller".equals(tab)) {
            tag = "线下商城";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoPath videoPath) {
        // An empty path shows an error toast and nothing is trimmed.
        if (TextUtils.isEmpty(videoPath.getVideoPath())) {
            ToastUtils.show("解析视频错误");
            return;
        }
        String out = CommonUtil.getDiskCachePath2(this) + System.currentTimeMillis() + ".mp4";
        VideoTrimmerActivity.call(this, videoPath.getVideoPath(), out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reselects the remembered tab, which applies any tab set by an event while
        // the activity was in the background.
        mTabHost.setCurrentTabByTag(tag);
    }
}
