/*
 * Shows the user's orders as five swipeable tabs, each an OrderFragment built with a status index
 * "0" to "4". The ViewPager and the CommonTabLayout are kept in sync in both directions: picking a
 * tab moves the pager, and paging selects the matching tab. start() passes the tab to open first
 * in the "current" extra, and initView applies it to both widgets. onResume and onPause report the
 * start and end of an analytics page view.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.content.Context;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FullOrderActivity extends MyAppCompatActivity {
    /**
     * One tab entry is made per title in this array, while the pager always gets exactly five
     * fragments.
     */
    private String[] mTitles;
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
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    /**
     * Tab to show first; it comes from the "current" extra and defaults to 0.
     */
    private int current = 0;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_order);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("我的订单");
        current = getIntent().getIntExtra("current", 0);
        mTitles = getResources().getStringArray(R.array.mTitles_order);
        // The list is emptied before it is filled so the tab entries match the titles one for one.
        mTabEntities.clear();
        myViewPager.addOnPageChangeListener(new FullOrderActivity.MyPagerChangeListener());
        // With five pages, a limit of 4 keeps every fragment alive while the user swipes.
        myViewPager.setOffscreenPageLimit(4);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new FullOrderActivity.TabEntity(mTitles[i]));
        }
        // Fragment position matches its index string, so tab i shows the fragment built with
        // String.valueOf(i).
        fragments.add(OrderFragment.newInstance("0"));
        fragments.add(OrderFragment.newInstance("1"));
        fragments.add(OrderFragment.newInstance("2"));
        fragments.add(OrderFragment.newInstance("3"));
        fragments.add(OrderFragment.newInstance("4"));
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);
        // Tab data must be set before setCurrentTab, and pager and tabs both get the same starting
        // index.
        tablayout.setTabData(mTabEntities);
        myViewPager.setCurrentItem(current);
        tablayout.setCurrentTab(current);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                myViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Text-only tab entry; returning 0 for both icons means no icon resource.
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

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Pages 0 to 4 select the tab with the same index; any other index leaves the tab bar
            // unchanged.
            switch (arg0) {
                case 0:
                    tablayout.setCurrentTab(0);
                    break;
                case 1:
                    tablayout.setCurrentTab(1);
                    break;
                case 2:
                    tablayout.setCurrentTab(2);
                    break;
                case 3:
                    tablayout.setCurrentTab(3);
                    break;
                case 4:
                    tablayout.setCurrentTab(4);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public static void start(Context context, int current) {
        Intent starter = new Intent(context, FullOrderActivity.class);
        starter.putExtra("current", current);
        // NEW_TASK lets start() be called from a Context that is not an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted as one page view.
        MobclickAgent.onPageStart("订单列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单列表");
    }

}
