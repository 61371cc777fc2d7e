/*
 * Builds the home screen as a two-page pager, "推荐" and "同城", each a RecommendFragment for index 0
 * and 1, with a tab-title indicator bound above it. The label showing how many members are online
 * is visible only while page 0 is current. initView fills the titles and fragments first, then
 * gives the pager its adapter before the indicator binds to it. The count is fetched on every
 * resume and whenever a child page reports a refresh. The reply is cached in onlineNum and
 * rendered by updateOnlineNum. Page changes call updateOnlineNum too, so the label clears off page
 * 0 and reappears from the cache without a new request. currCount is shared by the title clicks,
 * the page listener and the label logic.
 */
package com.renlenix.paike.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseFragment;
import com.renlenix.paike.base.BaseFragmentPageAdapter;
import com.renlenix.paike.https.OkHttpCallback;
import com.renlenix.paike.utils.DensityUtil;
import com.renlenix.paike.utils.StringUtils;
import com.renlenix.paike.utils.UserUtils;
import com.renlenix.paike.weight.ViewPagerSlide;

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

public class HomeFragment extends BaseFragment implements RecommendFragment.Listener{
    @BindView(R.id.homeIndicator)
    MagicIndicator homeIndicator;
    @BindView(R.id.home_viewpager)
    ViewPagerSlide homeViewpager;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    /**
     * Titles are added only when the list is empty, so running initView again on a retained
     * instance does not duplicate them; the order must match fragmentList, and the size sets how
     * many indicator titles are drawn.
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * Index of the selected page, 0 at first; it is restored to the pager and indicator on rebuild
     * and decides whether the online label is shown.
     */
    private int currCount = 0;
    ArrayList<Fragment> fragmentList;
    /**
     * Last count string from the server; while empty, the label stays blank even on page 0.
     */
    String onlineNum = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mTitles.size() == 0) {
            mTitles.add("推荐");
            mTitles.add("同城");
        }
        fragmentList = new ArrayList<>();

        // The index argument equals the page position; registering this fragment as listener
        // routes each child's refresh to onRefresh, which refetches the count.
        RecommendFragment fragment1 = RecommendFragment.newInstance(0);
        fragment1.setListener(this);
        fragmentList.add(fragment1);
        RecommendFragment fragment2 = RecommendFragment.newInstance(1);
        fragment2.setListener(this);
        fragmentList.add(fragment2);

        // The pager must have its adapter before initTitleMagicIndicator binds the indicator to
        // it.
        initVp();
        initTitleMagicIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here keeps the count current each time the screen comes back.
        requestOnlineNum();
    }

    private void initVp() {
        homeViewpager.setSlide(0);
        // A limit of 2 covers both pages, so swiping between them keeps both fragments alive
        // instead of recreating them.
        homeViewpager.setOffscreenPageLimit(2);
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getChildFragmentManager(), fragmentList);
        homeViewpager.setAdapter(adapter);
        // Restores the remembered page, which is 0 on the first build.
        homeViewpager.setCurrentItem(currCount);
    }

    private void initTitleMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_hint));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red_text_1));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page listener also records the index when the pager reports a
                        // change.
                        currCount = index;
                        homeViewpager.setCurrentItem(index);
                    }
                });
                // dp2px already yields pixels, so the size is given in the pixel unit; 15dp
                // becomes 15 times the screen density.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(15));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_text_1));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(DensityUtil.dp2px(8));
                return indicator;
            }
        });
        homeIndicator.setNavigator(commonNavigator);
        // Marks the stored page selected before binding, so the highlighted title matches the
        // pager on first display.
        homeIndicator.onPageSelected(currCount);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(8));

        // Forwards the pager's scroll and selection events so the underline follows swipes.
        ViewPagerHelper.bind(homeIndicator, homeViewpager);
        homeViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Record the page, then re-render: moving to page 1 blanks the label, and
                // returning to 0 shows the cached count again.
                currCount = position;
                updateOnlineNum();
            }
        });
    }

    private void requestOnlineNum() {
        // The user id is an int turned into a string by concatenation with an empty string.
        HttpInfo info = HttpInfo.Builder().setUrl("https://api.shop.example/api/config/total/member")
                .addParam("userId", "" + UserUtils.getUserId())
                .build();
        OkHttpUtil.getDefault(this).doGetAsync(info, new OkHttpCallback() {
            @Override
            public void onFailure(String errorMsg, int code, HttpInfo info) {
            }

            @Override
            public void onSuccess(String data, String msg, int code, HttpInfo info) {
                // Only a 200 reply is cached; the raw body is passed to StringUtils.getNumText for
                // display.
                if (code == 200) {
                    onlineNum = data;
                    updateOnlineNum();
                }
            }
        });
    }

    private void updateOnlineNum() {
        // Example: with onlineNum "35" on page 0 the label is getNumText("35") followed by "人在线";
        // on page 1, or with an empty cache, it is set to "".
        if (currCount == 0
                && !TextUtils.isEmpty(onlineNum)) {
            tvOnlineNum.setText(StringUtils.getNumText(onlineNum) + "人在线");
        } else {
            tvOnlineNum.setText("");
        }
    }

    @Override
    public void updateDataCount(int module, int dataCount) {

    }

    @Override
    public void onRefresh(int module) {
        // A refresh on either child page refetches the online count.
        requestOnlineNum();
    }
}
