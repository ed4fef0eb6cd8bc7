/*
 * Hosts the search result screen: a ViewPager of seven result fragments, each built with the query
 * passed in the intent, kept in step with a tab strip in both directions. The search box is
 * pre-filled with that query. Pressing Enter sends the new text to every fragment through its
 * searchContent method, chosen by position. Tabs, pages and the casts in doSearch are all matched
 * by index, so the fragment order in initView decides which tab shows which results.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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

/**
 * desc : 搜索结果界面，帖子、社区、商品、医院、医生
 */
public class SearchResultActivity extends MyAppCompatActivity {
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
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
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_text)
    ImageView clearText;
    /**
     * Tab titles from a string array resource; their count sets the number of tab entities, and
     * tabs are matched to pages by index.
     */
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;
    /**
     * Index i here is page i and tab i, and doSearch casts by the same index.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("搜索");

        // start() puts the query under this key; it is null if the activity was launched without
        // the extra.
        name = getIntent().getStringExtra("name");  //搜索内容
        etSearch.setText(name);

        mTitles = getResources().getStringArray(R.array.mTitles_search_result);
        //tab
        mTabEntities.clear();
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        myViewPager.setOffscreenPageLimit(6);

        fragments.add(SearchCommodityFragment.newInstance(name));   //商品排序Fragment
        fragments.add(SearchDiaryFragment.newInstance(name));   //日记排序Fragment
        fragments.add(SearchPostFragment.newInstance(name));    //帖子Fragment
        fragments.add(SearchHospitalFragment.newInstance(name));    //医院Fragment
        fragments.add(SearchDoctorsFragment.newInstance(name));   //社区(医生)Fragment
        fragments.add(SearchBaikeFragment.newInstance(name));   //百科词条Fragment
        fragments.add(SearchUserFragment.newInstance(name));   //美友Fragment

        // The adapter receives the fragments list, and doSearch reads the fragments back through
        // getMlist rather than from this field.
        adapter = new TabFragmentPagerAdapter(mContext.getSupportFragmentManager(), fragments);

        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        // A limit of seven pages on each side covers all seven fragments, so each keeps its views,
        // and a search from the box reaches every list, not just the visible one.
        myViewPager.setOffscreenPageLimit(7);

        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager triggers its page listener, which sets this same tab again.
                myViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Only key-down of Enter searches, so one press fires once and not again on key-up;
        // returning false lets the edit text handle the key as usual.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // 键盘事件
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                doSearch(etSearch.getText().toString());
            }
            return false;
        });

        clearText.setOnClickListener(v -> {
            // Clearing the box does not search again; the results stay until Enter is pressed.
            etSearch.setText("");
        });
    }

    //搜索数据
    private void doSearch(String name) {
        // Casts each fragment by its index, so the order here must match the order of adding in
        // initView; a fragment at an unexpected position would throw ClassCastException.
        List<Fragment> mlist = ((TabFragmentPagerAdapter) myViewPager.getAdapter()).getMlist();
        if (mlist == null && mlist.size() == 0) {
            return;
        }
        for (int i = 0; i < mlist.size(); i++) {
            Fragment fragment = mlist.get(i);
            switch (i) {
                case 0:
                    ((SearchCommodityFragment) fragment).searchContent(name); //商品排序搜索
                    break;
                case 1:
                    ((SearchDiaryFragment) fragment).searchContent(name);  //日记排序搜索
                    break;
                case 2:
                    ((SearchPostFragment) fragment).searchContent(name);  //帖子搜索
                    break;
                case 3:
                    ((SearchHospitalFragment) fragment).searchContent(name); //社区(医院)搜索
                    break;
                case 4:
                    ((SearchDoctorsFragment) fragment).searchContent(name); //社区(医生)搜索
                    break;
                case 5:
                    ((SearchBaikeFragment) fragment).searchContent(name);  //百科词条搜索
                    break;
                case 6:
                    ((SearchUserFragment) fragment).searchContent(name);  //美友搜索
                    break;
            }
        }
    }


    /**
     * 跳转
     */
    public static void start(Context activity, String content) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity, such as the
        // application context.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("name", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Each case selects the tab at the same index, keeping the tab strip on the swiped
            // page; positions above 6 are ignored.
            switch (i) {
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
                case 5:
                    tablayout.setCurrentTab(5);
                    break;
                case 6:
                    tablayout.setCurrentTab(6);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 左侧点击监听
     */
    private View.OnClickListener LeftReturnListener = v -> {
        // Field initialisers run before onCreate, so this listener exists when initView gives it
        // to the title bar's left icon.
        finish();
    };

    /**
     * A title-only tab entry; both icon getters return 0, so the tabs get no icons.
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
