/*
 * Shows three follow lists (users, hospitals and doctors) in a ViewPager under a SlidingTabLayout.
 * The fragments are built once in onCreate and kept in fragments. An anonymous MainPagerAdapter
 * serves them by position and takes each title from tabTitles at the same index. fragments and
 * tabTitles must keep the same length and order, or getPageTitle would mislabel a page or index
 * past the array.
 */
package com.lanvaren.jiangnanbeauty.Mine.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MainPagerAdapter;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.DoctorFragment;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.HospitalFragment;
import com.lanvaren.jiangnanbeauty.Mine.follow.fragment.UserFragment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: one tab per followed kind. Each page loads and unfollows on its own.
 */
public class MyFollowActivity extends MyAppCompatActivity {

    /** In the order of the pages' follow types: users "0", hospitals "1", doctors "2". */
    private final String[] tabTitles = {"用户", "医院", "医生"};
    /**
     * Filled in onCreate in tab order; getItem hands out these same instances and never builds new
     * ones.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("我的关注");
        SlidingTabLayout slidingTab = findViewById(R.id.sliding_tab);
        ViewPager viewPager = findViewById(R.id.view_pager);
        fragments.add(UserFragment.newInstance());
        fragments.add(HospitalFragment.newInstance());
        fragments.add(DoctorFragment.newInstance());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position
                // yet, and keeps the returned one after that.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // SlidingTabLayout needs the adapter set first and the titles count equal to the page
        // count, so it must follow setAdapter with the same three titles.
        slidingTab.setViewPager(viewPager, tabTitles);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFollowActivity.class));
    }
}
