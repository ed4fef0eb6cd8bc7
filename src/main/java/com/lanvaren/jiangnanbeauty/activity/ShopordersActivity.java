/*
 * Shows product orders as tabs: a CommonTabLayout strip and a ViewPager of six ShopOrderFragment
 * pages that stay in step. start() passes the tab to open as the "index" extra. onCreate reads
 * that extra, builds text tabs from the mOrders_order string array and creates one fragment per
 * string argument. Tapping a tab moves the pager through OnTabSelectListener, and swiping the
 * pager moves the tab highlight through MyPagerChangeListener. The two views share the position
 * only through these listeners, not through a stored field.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.lanvaren.jiangnanbeauty.fragment.ShopOrderFragment;

import java.util.ArrayList;
import java.util.List;

/*商品订单*/
public class ShopordersActivity extends MyAppCompatActivity {

    /**
     * Tab index asked for by the caller. It is read once in onCreate, defaults to 0 when the extra
     * is absent and is not updated when the user changes tabs.
     */
    private int current = 0;

    /**
     * 商品订单
     *
     * @param context
     * @param index 要选中的标签页
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, ShopordersActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start() be called with a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Tab titles. Tab i and page i are matched only by position, so this array's order must line
     * up with the fragments list.
     */
    private String[] mTitles;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    private TabFragmentPagerAdapter adapter;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Text-only tab entry: both icon getters return 0, so the tab layout gets no icon resource.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoporders);
        ButterKnife.bind(this);

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("商品订单");


        Intent intent = getIntent();
        current = intent.getIntExtra("index", 0);
        mTitles = getResources().getStringArray(R.array.mOrders_order);
        // Clearing before filling keeps the tab entries from doubling if this code runs again on
        // the same instance.
        mTabEntities.clear();
        myViewPager.addOnPageChangeListener(new MyPagerChangeListener());

        // The limit of 8 is above the six pages, so every fragment stays created while the user
        // switches tabs instead of being rebuilt.
        myViewPager.setOffscreenPageLimit(8);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // Page order must match the titles in mOrders_order. Each fragment gets its own string
        // argument; for example, page 1 gets "-1" and page 2 gets "8".
        fragments.add(ShopOrderFragment.newInstance("0"));
        fragments.add(ShopOrderFragment.newInstance("-1"));
        fragments.add(ShopOrderFragment.newInstance("8"));
        fragments.add(ShopOrderFragment.newInstance("1"));
        fragments.add(ShopOrderFragment.newInstance("2"));
        fragments.add(ShopOrderFragment.newInstance("3"));
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        myViewPager.setAdapter(adapter);


        // Tab data is set before setCurrentTab below, so the selected index refers to tabs that
        // exist.
        tablayout.setTabData(mTabEntities);
        // ViewPager clamps an out-of-range index to the nearest page, so index 9 would show page
        // 5.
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

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Maps a page position to the same tab index. Positions above 5 match no case and
            // leave the tab unchanged, which fits the six pages.
            switch (position) {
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
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    }

    /**
     * Handler for the back icon in the title bar; it closes this screen.
     */
    private View.OnClickListener LeftReturnListener = (view) -> {

        finish();
    };
}
