/*
 * Search results screen for one store, with a title bar and two swipeable tabs of results.
 * onCreate binds the views, reads the search text and store id from the launching Intent, then
 * builds the tabs and pages. Both result fragments get the same search text and store id. Tab i
 * shows page i, and two listeners keep the pager and tab bar in step: selecting a tab moves the
 * pager, and swiping the pager selects the tab. The static start method builds the Intent whose
 * extras onCreate reads.
 */
package com.lanvaren.jiangnanbeauty.Shop.Search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchInfoActivity extends MyAppCompatActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled from a string-array resource in initView; its length sets how many tabs are built.
     */
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order is fixed: index 0 is the project results and index 1 the other result fragment,
     * matching tab indexes 0 and 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    private String searchContent; //搜索的详细内容
    private String hospitalId; //门店id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_info);
        // Must come before initView, which uses the bound viewPager and tablayout.
        ButterKnife.bind(this);
        // Both extras are null if the activity was started without them; start always supplies
        // both keys.
        searchContent = getIntent().getStringExtra("content");
        hospitalId = getIntent().getStringExtra("hospitalId");
        initView();

    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("搜索");
        mTitles = getResources().getStringArray(R.array.mTitles_hospital_search_result);
        // Clearing first means calling initView again would not add a second set of tabs.
        mTabEntities.clear();
        // Handles pager-to-tab sync; the tab-to-pager direction is set up further down.
        viewPager.addOnPageChangeListener(new MyPagerChangeListener());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // Both fragments receive the same arguments, so each runs the same search against its own
        // list.
        fragments.add(ShopSearchProjectFragment.newInstance(searchContent, hospitalId));
        fragments.add(ShopSearchDirtyFragment.newInstance(searchContent, hospitalId));
        adapter = new TabFragmentPagerAdapter(mContext.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Only positions 0 and 1 are handled; any other page index leaves the selected tab
            // unchanged.
            switch (position) {
                case 0:
                    tablayout.setCurrentTab(0);
                    break;
                case 1:
                    tablayout.setCurrentTab(1);
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The back icon in the title bar closes the screen.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The "content" and "hospitalId" keys here must stay the same as the ones read in onCreate.
     */
    public static void start(Activity activity, String content, String hospitalId) {
        final Intent intent = new Intent(activity, ShopSearchInfoActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("hospitalId", hospitalId);
        activity.startActivity(intent);
    }

    /**
     * Tab model for CommonTabLayout holding only a title; both icon getters return 0 in place of
     * an icon resource.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
