/*
 * Hosts two RecommendFragment pages, built with arguments 2 and 3, inside a ViewPagerSlide, with a
 * MagicIndicator tab strip above them. mTitles and fragmentList are kept in the same order, so tab
 * i names page i. initVp sets up the pager before initTitleMagicIndicator binds the indicator to
 * it, and both start at currCount. Tapping a tab records its index and moves the pager, while
 * ViewPagerHelper makes the indicator follow swipes.
 */
package com.renlenix.paike.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renlenix.paike.R;
import com.renlenix.paike.base.BaseFragment;
import com.renlenix.paike.base.BaseFragmentPageAdapter;
import com.renlenix.paike.ui.home.RecommendFragment;
import com.renlenix.paike.utils.DensityUtil;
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

public class MyVideoFragment extends BaseFragment {

    @BindView(R.id.myIndicator)
    MagicIndicator myIndicator;
    @BindView(R.id.my_viewpager)
    ViewPagerSlide myViewpager;

    /**
     * Rebuilt on every initView call, unlike mTitles.
     */
    ArrayList<Fragment> fragmentList;
    /**
     * Tab labels. The size check in initView keeps them from being added twice when the view is
     * rebuilt for the same instance.
     */
    private List<String> mTitles = new ArrayList<>();

    //当前的页面下标
    private int currCount = 0;

    /**
     * Arguments are an empty Bundle, and nothing is read back from them.
     */
    public static MyVideoFragment newInstance() {
        Bundle args = new Bundle();
        MyVideoFragment fragment = new MyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the first initView fills the titles, since the list lives with the fragment
        // instance and survives view recreation. Without the check, a second pass would show four
        // tabs for two pages.
        if (mTitles.size() == 0) {
            mTitles.add("喜欢");
            mTitles.add("我发布的");
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(RecommendFragment.newInstance(2));
        fragmentList.add(RecommendFragment.newInstance(3));

        initVp();
        initTitleMagicIndicator();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }




    private void initVp() {
        myViewpager.setSlide(0);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        myViewpager.setOffscreenPageLimit(2);
        // Using the child fragment manager ties the pages to this fragment's lifecycle.
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter<>(getChildFragmentManager(), fragmentList);
        myViewpager.setAdapter(adapter);
        // Restores the last tapped tab when the view is rebuilt, since currCount outlives the
        // view.
        myViewpager.setCurrentItem(currCount);
    }


    private void initTitleMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setText(mTitles.get(index));
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.text_hint));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.red_text_1));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only taps update currCount; a swipe moves the pager without changing it.
                        currCount = index;
                        myViewpager.setCurrentItem(index);
                    }
                });
                // dp2px converts 15dp into pixels, which is why the size is given in
                // COMPLEX_UNIT_PX.
                commonPagerTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(15));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red_text_1));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);//设置指示器的长度随着文字长度而改变(与文字长度相等)
                // Lifts the underline 8dp, converted to pixels, above the bottom edge.
                indicator.setYOffset(DensityUtil.dp2px(8));
                return indicator;
            }
        });

        myIndicator.setNavigator(commonNavigator);
        // Selects the starting tab directly, because ViewPagerHelper only forwards page changes
        // made after binding.
        myIndicator.onPageSelected(currCount);
        //设置分割线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between tabs, not at the ends, and are padded 8dp at top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DensityUtil.dp2px(8));
        ViewPagerHelper.bind(myIndicator, myViewpager);
    }

}
