/*
 * Shows two fragment pages in a ViewPager under a two-tab header and keeps the tab styling in step
 * with the page on screen. A tap on either tab container or a swipe between pages ends in
 * setsellayout, which recolors the two labels and toggles the two underline views. A tab tap also
 * moves the pager. The back icon closes the screen, and start opens it from any Context.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.fragment.Package_frag;
import com.lanvaren.jiangnanbeauty.fragment.Package_frag2;

import java.util.ArrayList;
import java.util.List;

public class PackageDetailsActivity extends MyAppCompatActivity {
    /**
     * Page order is the tab order: index 0 (Package_frag) belongs to the ll_dq tab and index 1
     * (Package_frag2) to the ll_yl tab; the adapter is built from this list.
     */
    private  List<Fragment> fragments=new ArrayList<Fragment>();
    private TextView tv_dq,tv_yl;
    private View view_dq,view_yl;
    private TabFragmentPagerAdapter adapter;    //适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        fragments.add(new Package_frag());
        fragments.add(new Package_frag2());
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_dq=(TextView)findViewById(R.id.tv_dq);
        tv_yl=(TextView)findViewById(R.id.tv_yl);
        view_dq=(View)findViewById(R.id.view_dq);
        view_yl=(View)findViewById(R.id.view_yl);
        ImageView iv_fanhui=(ImageView)findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        LinearLayout ll_dq=(LinearLayout)findViewById(R.id.ll_dq);
        LinearLayout ll_yl=(LinearLayout)findViewById(R.id.ll_yl);
        ll_dq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styling is applied here as well as in onPageSelected because ViewPager reports
                // no selection when the tapped tab's page is already current, so the tab is still
                // restyled in that case.
                setsellayout(0);
                viewpager.setCurrentItem(0);
            }
        });
        ll_yl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setsellayout(1);
                viewpager.setCurrentItem(1);
            }
        });
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);   //设置适配器
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes instead of tapping; with two
                // fragments in the list, position is 0 or 1.
                setsellayout(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Any position other than 0 selects the second tab, so 1 and an out-of-range 5 both give the
     * ll_yl styling. The selected label gets the darker #545454 and the other gets #A8A8A8. Only
     * the selected underline is shown; INVISIBLE keeps the other underline's space in the layout,
     * so the header does not shift.
     */
    public void setsellayout(int position){
        if(position==0){
            tv_dq.setTextColor(Color.parseColor("#545454"));
            tv_yl.setTextColor(Color.parseColor("#A8A8A8"));
            view_dq.setVisibility(View.VISIBLE);
            view_yl.setVisibility(View.INVISIBLE);
        }else {
            tv_yl.setTextColor(Color.parseColor("#545454"));
            tv_dq.setTextColor(Color.parseColor("#A8A8A8"));
            view_dq.setVisibility(View.INVISIBLE);
            view_yl.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context ctx){
        Intent intent = new Intent(ctx, PackageDetailsActivity.class);
        // NEW_TASK lets ctx be a non-Activity Context such as the application context, which
        // startActivity would otherwise reject.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
