/*
 * Hosts two cart pages in a ViewPager under a sliding tab strip. onCreate builds the goods
 * fragment and the project fragment in the same order as tabTitles and gives the pager an adapter
 * that serves those instances. It then hands the pager and the titles to the tab strip.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MainPagerAdapter;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.fragment.Goodecartfragment;
import com.lanvaren.jiangnanbeauty.fragment.Xiangmucartfragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: two tabs, the goods cart and the project cart. Each page loads and edits its own cart; this
 * screen only holds them.
 */
public class ShoppingCartActivity extends MyAppCompatActivity {

    /**
     * Index i titles fragments.get(i), so both lists must keep the same order and length.
     */
    private final String[] tabTitles = {"商品", "项目"};
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("购物车");
        SlidingTabLayout slidingTab = findViewById(R.id.sliding_tab);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The order must match tabTitles.
        fragments.add(new Goodecartfragment());
        fragments.add(new Xiangmucartfragment());
        // getItem returns the instances built above, not new ones, and getCount follows the list.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        // Called after setAdapter, because the strip takes its tabs from this pager.
        slidingTab.setViewPager(viewPager, tabTitles);
    }

    /**
     * Field initializers run at construction, so the listener exists before onCreate passes it to
     * the title bar, even though it is declared below.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();
}
