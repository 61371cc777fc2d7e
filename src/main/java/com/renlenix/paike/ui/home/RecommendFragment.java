/*
 * Shows a two-column, paginated grid of videos in one of four modes chosen by the integer passed
 * to newInstance: recommended, same-city, liked, or the user's published works. initView builds
 * the adapter and starts an initial refresh, and both refresh and load-more go through
 * requestDataByType. The same-city mode first asks for permissions and a location fix before
 * calling requestData, while the other modes call it directly. requestData sends the mode-specific
 * request from getHttpInfoByType, which reads the shared pageIndex and location fields, then
 * replaces or appends to datas, the list the adapter displays.
 */
package com.renlenix.paike.ui.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseLocationFragment;
import com.renlenix.paike.base.SimplePermissionListener;
import com.renlenix.paike.bean.HttpVideoBean;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.ui.content.VideoDetailActivity;
import com.renlenix.paike.ui.home.adapter.HomeAdapter;
import com.renlenix.paike.utils.GsonUtils;
import com.renlenix.paike.utils.ToastUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.utils.itemdecoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */

public class RecommendFragment extends BaseLocationFragment implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshView)
    SwipeRefreshLayout mRefreshView;

    /**
     * Mode value restored in onCreate; it picks the endpoint, whether pull-to-refresh is enabled,
     * and whether delete buttons and distances are shown. In getHttpInfoByType any value other
     * than 0, 1 or 2 gets the works request.
     */
    private int type;
    List<HttpVideoBean> datas = new ArrayList<>();
    HomeAdapter adapter;
    Listener listener;

    /**
     * One-based page counter shared by refresh, load-more and getHttpInfoByType. Load-more
     * increments it before requesting, and a failed or empty later page decrements it again so the
     * next attempt asks for the same page. For example, at page 2 load-more makes it 3, and an
     * empty page 3 sets it back to 2.
     */
    private int pageIndex = 1;
    /**
     * The city and the two coordinates below are sent only by the same-city request, and they are
     * overwritten by each location fix.
     */
    String cityName = "";//位置信息
    double longitude;
    double latitude;

    // 为 true 时定位回调不再请求数据
    boolean request = false;

    /**
     * 类型 0 推荐页 1 同城 2 点赞 3 作品
     */
    public static RecommendFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved value wins over the arguments, so the mode survives recreation through
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        } else if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GridItemDecoration itemDecoration = new GridItemDecoration(3, 3);
        mRecyclerView.addItemDecoration(itemDecoration);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new HomeAdapter(datas);
        // Shown by the adapter whenever datas is empty, including after a first page that returns
        // no items.
        adapter.setEmptyView(R.layout.empty_base_no_data,mRecyclerView);
        if (type == 3) {
            adapter.setShowDelete(true);
        }
        adapter.setListener(new HomeAdapter.Listener() {
            @Override
            public void onHeadClick(View view, HttpVideoBean bean, int position) {

            }

            @Override
            public void onDelete(final HttpVideoBean item, final int position) {
                if (type != 3) {//仅作品页可以删除
                    return;
                }
                // Only the positive button deletes, passing the item's id and the adapter position
                // captured when the delete was tapped.
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定永久删除此视频吗?")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteVide(item.getId(),position);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        if (type == 1) {
            adapter.setShowDistance(true);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in get no navigation and no play-count change.
                if (!UserUtils.isLogin(getActivity())) {
                    return;
                }
                HttpVideoBean httpVideoBean = datas.get(position);
                if (httpVideoBean.getState() == 1) {
                    ToastUtils.show("该视频已被删除");
                    return;
                }
                VideoDetailActivity.start(mContext,httpVideoBean.getId());
                // The play count is bumped locally and only this cell is redrawn, so the grid
                // reflects the view without refetching.
                httpVideoBean.setPlay_num(httpVideoBean.getPlay_num()+1);
                //刷新播放数据
                adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Changes the field before requesting; requestData's callbacks roll it back on
                // failure or on an empty page.
                pageIndex ++;
                requestDataByType(pageIndex);
            }
        },mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        initRefreshView();

        // 自动下拉刷新加载数据
        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs once the layout is attached. onRefresh is called by hand
                // because setRefreshing(true) does not notify the refresh listener. This runs for
                // every mode, including those whose pull gesture is disabled.
                mRefreshView.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initRefreshView() {
        // Only the recommended and same-city modes allow pulling to refresh. The liked and works
        // modes load on creation and then only through load-more.
        if (type == 0 || type == 1){
            mRefreshView.setEnabled(true);
            // 设置下拉动画色值
            mRefreshView.setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            mRefreshView.setOnRefreshListener(this);
        } else {
            mRefreshView.setEnabled(false);
        }
    }

    public HttpInfo getHttpInfoByType() {
        // All four requests send pageSize 10 and the current pageIndex field as strings. Same-city
        // adds the city and coordinates, while liked and works add the logged-in user's id.
        return type == 0 ? HttpInfo.Builder()
                .setUrl("https://api.videoapp.example/api/video/list")
                .addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "10")
                .build()
                :
                type == 1 ? HttpInfo.Builder()
                .setUrl("https://api.videoapp.example/api/video/samecity/list")
                .addParam("city", cityName)
                .addParam("longitude", longitude + "")
                .addParam("latitude", latitude + "")
                .addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "10")
                .build()
                :
                type == 2 ? HttpInfo.Builder()
                .setUrl("https://api.videoapp.example/api/user/my/good/videoList")
                .addParam("userId", UserUtils.getUserId() + "")
                .addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "10")
                .build()
                :
                HttpInfo.Builder()
                .setUrl("https://api.videoapp.example/api/user/my/publish/videoList")
                .addParam("userId", UserUtils.getUserId() + "")
                .addParam("pageIndex", pageIndex + "")
                .addParam("pageSize", "10")
                .build();
    }

    /**
     * 请求数据
     * @param pageIndex 分页
     */
    public void requestData(final int pageIndex) {
        // The request uses the field pageIndex; the parameter only decides in the callback whether
        // to replace or append.
        HttpInfo httpInfo = getHttpInfoByType();

        OkHttpUtil.getDefault(this).doGetAsync(
                httpInfo,
                new OkHttpCallback() {
                    @Override
                    public void onSuccess(String result, String errMsg, int code, HttpInfo info) {
                        // The spinner is stopped on any response, whatever its code.
                        mRefreshView.setRefreshing(false);
                        if (code == 200) {
                            List<HttpVideoBean> list
                                    = GsonUtils.json2List(result, HttpVideoBean.class);
                            if (list != null) {
                                // Page 1 replaces the list and later pages append, so a refresh
                                // never duplicates items.
                                if (pageIndex == 1) {
                                    datas.clear();
                                }
                                datas.addAll(list);
                                // A first page triggers a full redraw and reports the new item
                                // count to the listener; later pages do neither.
                                if (pageIndex == 1) {
                                    adapter.loadMoreComplete();
                                    adapter.notifyDataSetChanged();
                                    if (listener != null) {
                                        listener.updateDataCount(type, datas.size());
                                    }
                                } else {
                                    // An empty later page means there is no more data. The counter
                                    // is reset to the last page that had items, and loadMoreEnd
                                    // stops further load-more requests.
                                    if (list.size() != 0) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        RecommendFragment.this.pageIndex --;
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // A null parse result is treated like the end of the data.
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // For a non-200 code the page is rolled back, but never below 1, and
                            // loadMoreFail lets the user retry the same page.
                            if (pageIndex > 1) RecommendFragment.this.pageIndex --;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code, HttpInfo info) {
                        mRefreshView.setRefreshing(false);
                        if (pageIndex > 1) RecommendFragment.this.pageIndex --;
                        adapter.loadMoreFail();
                    }
                }
        );
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear datas before adding the new items.
        pageIndex = 1;
        requestDataByType(pageIndex);

        // The listener is told right away, before the response arrives.
        if (listener != null) {
            listener.onRefresh(type);
        }

    }

    public void requestDataByType(final int pageIndex) {
        if (type != 1) {
            requestData(pageIndex);
        } else {
            // Cached values from the last fix are put back into the fields before the permission
            // check.
            cityName = UserUtils.getCityName();
            longitude = UserUtils.getLongitude();
            latitude = UserUtils.getLatitude();

            // Storage and coarse location permissions are requested together, and location is
            // started only when they are granted.
            requestRuntimePermission(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION},
                    new SimplePermissionListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            startLocation(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    // Each fix overwrites the query fields and stores them through
                                    // UserUtils for the next call.
                                    cityName = aMapLocation.getCity();
                                    longitude = aMapLocation.getLongitude();
                                    latitude = aMapLocation.getLatitude();
                                    UserUtils.saveCityName(cityName);
                                    UserUtils.saveLongitude(longitude);
                                    UserUtils.saveLatitude(latitude);

                                    // Posted onto the view's UI queue, the request uses the page
                                    // number that requestDataByType received, and it is skipped
                                    // while request is true.
                                    mRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!request) {
                                                requestData(pageIndex);
                                            }
                                        }
                                    });

                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            super.onDenied(deniedPermissions);

                            // On denial the spinner stops and nothing is requested, so the grid
                            // keeps its current contents.
                            mRefreshView.setRefreshing(false);
                            showMissingPermissionDialog("您禁用了应用的定位权限，无法为您准确推荐同城信息...", null);
                        }
                    });
        }
    }

    /**
     * Sends the user and video ids, and on code 200 removes the local item at the position
     * captured when the dialog was shown. Position 0 redraws the whole list, other positions
     * animate only the removal, and failures show the returned message in a toast.
     */
    public void deleteVide(int videoId, final int position) {
        HttpInfo httpInfo = HttpInfo.Builder()
                .setUrl("https://api.videoapp.example/api/user/my/publish/videoDelete")
                .addParam("userId", UserUtils.getUserId() + "")
                .addParam("videoId", videoId + "")
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(httpInfo,
                new OkHttpCallback() {

                    @Override
                    public void onSuccess(String result, String errMsg, int code, HttpInfo info) {
                        if (code == 200) {
                            datas.remove(position);
                            if (position != 0) {
                                adapter.notifyItemRemoved(position);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.show(errMsg);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code, HttpInfo info) {
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Each callback's module argument is the fragment's type value, so one listener can serve
     * several tabs.
     */
    public interface Listener {

        void onRefresh(int module);

        void updateDataCount(int module, int dataCount);

    }

}
