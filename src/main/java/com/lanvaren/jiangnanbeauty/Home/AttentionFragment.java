/*
 * Hosts two pages, AttentionDiaryFragment then AttentionPostFragment, in a ViewPager driven by two
 * radio buttons. onCreateView only inflates and binds. The pages, adapter and listeners are set up
 * in initView, which setUserVisibleHint runs the first time the fragment becomes visible. Radio
 * clicks move the pager and page changes check the matching radio, so the two stay in step.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.base.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends MyFragment {
    private Unbinder unbinder;
    private View view;
    private TabFragmentPagerAdapter adapter;
    /**
     * Index order here is the page order the radio listeners and onPageSelected use: 0 for
     * diaries, 1 for posts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] mTitles;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    private boolean isFrist = true;
    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_attention, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initView() {
        mTitles = getResources().getStringArray(R.array.mTitles_home_attention);
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        fragments.add(new AttentionDiaryFragment());
        fragments.add(new AttentionPostFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        rb_one.setChecked(true);
        rb_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(0);
            }
        });
        rb_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFrist makes setup run once, so later visibility changes leave the pager alone.
        // initView needs the bound views, so this path assumes onCreateView has already run.
        if (isFrist && isVisibleToUser) {
            isFrist = false;
            initView();
        }
    }

    /**
     * A tab entry that carries only a title; both icon getters return 0.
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
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Only pages 0 and 1 exist; any other index leaves the radios unchanged.
            switch (arg0) {
                case 0:
                    rb_one.setChecked(true);
                    break;
                case 1:
                    rb_two.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}
