/*
 * Shows time-limited sale sessions as tabs over a ViewPager of fragments. On creation it requests
 * the session list with the user token. On success it builds one fragment and one custom tab view
 * per session, labels each tab from its start time and flag, and opens the page of the last
 * in-progress session. Tab selection and page changes drive each other through two listeners, and
 * setStatus enlarges and bolds the selected tab's text. A failed or empty response hides the pager
 * and shows the placeholder layout instead.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack2;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.LimitbuyListBean;
import com.lanvaren.jiangnanbeauty.fragment.SeckIllFragment;

import java.util.ArrayList;
import java.util.List;

public class SeckillActivity extends MyAppCompatActivity {
    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_quesheng)
    LinearLayout iv_quesheng;
    /**
     * Filled in the success callback in the same order as the tabs, so fragment index equals tab
     * position.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        ButterKnife.bind(this);
        // The request is asynchronous, so the listeners below are attached before any tab exists
        // and act on tabs added later.
        get_limit_time_list();

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                // Moving the pager here pairs with MyPagerChangeListener, which selects the tab
                // when the page changes by swiping.
                viewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting an already selected tab only restyles it, which ends the loop between
            // pager and tab selection.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //当选项已被选中，再次点击该选项卡时调用
                setStatus(tab);
            }
        });


        viewpager.setOnPageChangeListener(new MyPagerChangeListener());

    }

    /**
     * 获取限时购的数据列表
     */
    private void get_limit_time_list() {
        RetrofitUtil.getInstance().getRetrofitApi().get_limit_time_list(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack2<LimitbuyListBean>(this) {

            @Override
            public void onSuccess(LimitbuyListBean limitbuyListBean) {

                // Any code other than 200 is treated like an empty list: the placeholder is shown.
                if(limitbuyListBean.code==200){
                    List<LimitbuyListBean.DataBean> data = limitbuyListBean.getData();
                    // Index of the page to open first; it stays 0 when no session has flag 1.
                    int key=0;
                    for (int i=0;i<data.size();i++){
                        // Id and flag are passed as strings so each fragment can load its own
                        // session.
                        fragments.add(SeckIllFragment.newInstance(data.get(i).getId()+"",data.get(i).getFlag()+""));
                        TabLayout.Tab tab = tablayout.newTab();
                        View view = LayoutInflater.from(SeckillActivity.this).inflate(R.layout.seckill_tab, null);
                        TextView tv_time=view.findViewById(R.id.tv_time);
                        // The start time is in seconds; the 1000L multiplier turns it into
                        // milliseconds in long arithmetic.
                        tv_time.setText(DateUtil.timeStamp2Date(data.get(i).getStart_time()*1000L,"MM/dd HH:mm"));//获取时间并转换
                        TextView tv_type=view.findViewById(R.id.tv_type);
                        //获取显示的标题，并处理标题
                        if(data.get(i).getFlag()==1&&i<data.size()-1){
                            if(data.get(i+1).getFlag()==1){
                                tv_type.setText("已开抢");
                            }else{
                                tv_time.setText("秒杀");
                                tv_type.setText("进行中");
                                key=i;
                            }
                        }else if(data.get(i).getFlag()==1){
                            tv_time.setText("秒杀");
                            tv_type.setText("进行中");
                            key=i;
                        } else{
                            tv_type.setText("即将开抢");
                        }
                        tab.setCustomView(view);
                        tablayout.addTab(tab);
                    }
                    // The adapter is set only when there is data, so an empty list never gives the
                    // pager zero pages.
                    if(data.size()>0) {
                        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                        viewpager.setAdapter(adapter);
                        // Keeps up to ten pages on each side alive, so switching tabs does not
                        // recreate their fragments.
                        viewpager.setOffscreenPageLimit(10);
                        // Opening the in-progress page fires onPageSelected when it differs from
                        // the current page, which selects and styles the matching tab.
                        viewpager.setCurrentItem(key);
                        viewpager.setVisibility(View.VISIBLE);
                        iv_quesheng.setVisibility(View.GONE);
                    }else {
                        viewpager.setVisibility(View.GONE);
                        iv_quesheng.setVisibility(View.VISIBLE);

                    }
        }else {
                    viewpager.setVisibility(View.GONE);
                    iv_quesheng.setVisibility(View.VISIBLE);

                }
        }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * 设置tab选中的状态
     */
    private void setStatus(TabLayout.Tab tab) {
        // Every tab is restyled, so the previously selected tab loses its large bold text.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            // Assumes each tab has the custom view set when the list loaded.
            View view = tablayout.getTabAt(i).getCustomView();
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_type = view.findViewById(R.id.tv_type);

            TextPaint paint = tv_time.getPaint();
            TextPaint paint1 = tv_type.getPaint();
            // Selected text is 14sp and bold; all other tabs are 12sp and normal weight.
            if (i == tab.getPosition()) {
                tv_type.setTextSize(14);
                tv_time.setTextSize(14);
                paint.setFakeBoldText(true);
                paint1.setFakeBoldText(true);
            } else {
                tv_time.setTextSize(12);
                tv_type.setTextSize(12);
                paint.setFakeBoldText(false);
                paint1.setFakeBoldText(false);
            }
        }
    }

    @OnClick({R.id.title_leftIco})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;

        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SeckillActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting the tab calls onTabSelected, which sets the same page again without
            // changing it.
            tablayout.getTabAt(position).select();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
