/*
 * Shows a category screen at one of two levels. At level 2 it loads second-level labels into a
 * TabLayout, shows the selected label's child labels in a three-column grid, and shows a banner.
 * At level 3 it loads and shows a detail record for one class id. Both paths call initViewPager,
 * which builds four ClassifyGoodsFragment pages (goods, diary, hospital, doctor) held in one
 * shared list; later label choices and search text are pushed to every page. Tapping the child
 * label that is already selected switches this same activity to level 3, and back then returns to
 * level 2 instead of closing the screen.
 */
package com.lanvaren.jiangnanbeauty.Home.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Home.adapter.ThirdLabelAdapter;
import com.lanvaren.jiangnanbeauty.Home.bean.EncyclopediasDetailBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeSecondClassifyData;
import com.lanvaren.jiangnanbeauty.Mes.MessageNoticeActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.AdvBean;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyActivity extends MyAppCompatActivity {

    ThirdLabelAdapter thirdLabelAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.rv_third)
    RecyclerView rvThird;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.ll_bg)
    ConstraintLayout llBg;
    @BindView(R.id.ll_group_third)
    ConstraintLayout llGroupThird;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_detail)
    TextView tvDetailDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cl_third_detail)
    ConstraintLayout clThirdDetail;
    @BindView(R.id.adv)
    RoundedImageView adv;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    ConstraintLayout seach;
    private String classId, name;
    private String[] tabs;
    private AdvBean.DataBean advdata;
    /**
     * Used as the title bar's back icon action; it goes through onBackPressed so the level-3 back
     * rule also applies here.
     */
    private View.OnClickListener LeftReturnListener = v -> onBackPressed();
    /**
     * Defaults to 2 when the intent has no extra; initData acts only on 2 and 3.
     */
    private int level = 2;//1一级标签，2二级标签 3三级标签
    /**
     * True only while level 3 was entered from the level-2 grid in this activity; getDetail and
     * onBackPressed read it.
     */
    private boolean isBackFinish = false;
    //二级标签
    List<HomeSecondClassifyData.DataBean> labels = new ArrayList<>();
    /**
     * Index into labels of the selected second-level tab; it stays -1 until setThird first runs.
     */
    private int secondPosition = -1;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tab_item)
    TabLayout tabItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_classify);
        ButterKnife.bind(this);
        // At level 2 classId is sent as "id" to the class list request; at level 3 it is sent as
        // "class_id" to the detail request.
        classId = getIntent().getStringExtra("classId");
        name = getIntent().getStringExtra("name");
        level = getIntent().getIntExtra("level", 2);
        // initView must run before initData because the request callbacks use thirdLabelAdapter.
        initView();
        initData();
    }


    private void initData() {
        // Any other level, such as 1, loads nothing.
        if (level == 2) {
            getClassifyData();
        } else if (level == 3) {
            getDetail();
        }
    }

    private void getDetail() {
        // The wait dialog is dismissed in both onSuccess and onFail.
        showWait();
        OkHttpUtils.post().url("https://www.shop.example/index/home/baike_show").addParams("class_id", classId).build().execute(
                new BaseHttpCallback<EncyclopediasDetailBean>(HomeClassifyActivity.this, EncyclopediasDetailBean.class) {
                    @Override
                    public void onSuccess(EncyclopediasDetailBean bean) {
                        dismissWait();
                        tvDetailName.setText(bean.getData().getName());
                        tvLabel1.setText(bean.getData().getWikipedia_tab());
                        tvDetailDetail.setText(bean.getData().getWikipedia_desc());
                        tvPrice.setText("价格区间：" + bean.getData().getWikipedia_price());
                        // When level 3 was reached from the grid, the pager already exists, so it
                        // is not built again.
                        if (!isBackFinish) {
                            initViewPager(bean.getData().getClass_id());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        dismissWait();
                        // Dismisses the wait dialog first, then lets the base callback handle the
                        // error.
                        super.onFail(code, msg);
                    }
                });
    }


    private void getClassifyData() {
        OkHttpUtils.post().url("https://www.shop.example/index/diarypersonal/findClass").addParams("id", classId).build().execute(
                new BaseHttpCallback<HomeSecondClassifyData>(HomeClassifyActivity.this, HomeSecondClassifyData.class) {
                    @Override
                    public void onSuccess(HomeSecondClassifyData bean) {
                        // Replaces the list; setThird, select and the tab listener all index into
                        // it by position.
                        labels = bean.getData();
                        /**为TabLayout添加tab名称**/
                        for (int i = 0; i < labels.size(); i++) {
                            // Tab 0 gets the selected style and the rest the unselected one,
                            // matching the TabLayout, which starts with its first tab selected.
                            if (i == 0) {
                                tabItem.addTab(tabItem.newTab().setCustomView(gettabview(labels.get(i).getName(), 0)));
                            } else {
                                tabItem.addTab(tabItem.newTab().setCustomView(gettabview(labels.get(i).getName(), 1)));
                            }
                        }
                        tabItem.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tabItem.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                tv_name.setTextColor(0xff545454);
                                View view_xian = view.findViewById(R.id.view_xian);
                                view_xian.setVisibility(View.VISIBLE);
                                // Tabs were added in the same order as labels, so the selected tab
                                // position is also the index of its label. The grid and the pages
                                // are then reloaded for that label.
                                setThird(tabItem.getSelectedTabPosition());
                                setFragmentsClassId(labels.get(tabItem.getSelectedTabPosition()).getClass_id());
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                tv_name.setTextColor(0xffA8A8A8);
                                View view_xian = view.findViewById(R.id.view_xian);
                                view_xian.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });
                        // Shows the first label's children right away, without waiting for a tap.
                        if (labels != null && labels.size() > 0) {
                            setThird(0);
                        }

                        // The pager is built only once. For example, labels [A(a1, a2), B(b1)] on
                        // the first load start every page on a1.
                        if (fragments == null || fragments.size() == 0) {
                            if (labels != null && labels.size() > 0) {
                                String class_id = labels.get(0).getChild().get(0).getClass_id();
                                initViewPager(class_id);
                            }
                        }
                    }
                });
    }


    private void initViewPager(String id) {
        // Tab titles come from a string array and are matched to the pages by index.
        tabs = getResources().getStringArray(R.array.mTitles_labels_tab);//fragment tab
        // Keeps up to four neighbouring pages on each side, so once the pages are created they are
        // not destroyed while swiping.
        vpHome.setOffscreenPageLimit(4);
        vpHome.setAdapter(new HomePagerAdapter(getSupportFragmentManager() , getFragments(id) ));
        slidingTab.setViewPager(vpHome, tabs);
        slidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    /**
     * 二级标签
     *
     * @param position
     */
    private void setThird(int position) {
        // Saved so select and the switch to level 3 know whose children the grid shows.
        secondPosition = position;
        thirdLabelAdapter.setData(labels.get(position).getChild());
        // Each label switch collapses the grid and selects its first child.
        thirdLabelAdapter.setExpand(false);
        thirdLabelAdapter.choose(0);
        // The "more" control appears only past 9 children (three full rows of three). For example,
        // 9 children hides it and 10 shows it.
        tvMore.setVisibility(labels.get(position).getChild().size() <= 9 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText(name);
        // RegexUtil's emoji filter is applied to the search text.
        etSearch.setFilters(new InputFilter[]{RegexUtil.emojyFilter});
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Pressing Enter sends the trimmed text to every page.
                    setFragmentsContent(etSearch.getText().toString().trim());
                    hideKeyboard(etSearch.getWindowToken());
                }
                // Returning false lets the key event continue to its default handling.
                return false;
            }
        });
        thirdLabelAdapter = new ThirdLabelAdapter(this, (position) -> {
            // A tap on the child that is already selected, while at level 2, opens its detail. For
            // example, with child 2 selected, tapping 2 switches to level 3, while tapping 4
            // selects 4 and reloads the pages.
            if (thirdLabelAdapter.getSelectPosition() == position && level == 2) {
                isBackFinish = true;
                level = 3;
                // classId is overwritten with the child's id, and getDetail then posts it.
                classId = labels.get(secondPosition).getChild().get(position).getClass_id();
                getDetail();
                setView(level);
            } else {
                thirdLabelAdapter.choose(position);
                select(position);
            }
        });
        rvThird.setLayoutManager(new GridLayoutManager(this, 3));
        rvThird.setAdapter(thirdLabelAdapter);

        // advdata stays null until adv() returns, so earlier taps do nothing. Types 1, 2 and 3
        // open a project, a message notice or a product, with param_id passed as a string.
        adv.setOnClickListener(v -> {
            if (advdata != null) {
                MobclickAgent.onEvent(this, "home-streamer");
                if (advdata.getType() == 1) {
                    //项目
                    ProjectDetailsActivity.start(mContext, advdata.getParam_id() + "");
                } else if (advdata.getType() == 2) {
                    //链接
                    MessageNoticeActivity.start(this, "", "消息", advdata.getParam_id() + "");
                } else if (advdata.getType() == 3) {
                    //商品
                    ProductdetailsActivity.start(mContext, advdata.getParam_id() + "");
                }
            }
        });
        // Lays out the screen for the level passed in the intent.
        setView(level);
    }

    private void setView(int level) {
        if (level == 2) {
            // Only level 2 requests the banner, so every setView(2), including the one on back
            // from level 3, sends a new request.
            llBg.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            adv();
            llAdv.setVisibility(View.VISIBLE);
        } else {
            llBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            llAdv.setVisibility(View.GONE);
        }
        // The label grid and the detail block are never visible at the same time.
        llGroupThird.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
        clThirdDetail.setVisibility(level == 2 ? View.GONE : View.VISIBLE);
    }

    private void adv() {
        RetrofitUtil.getInstance().getRetrofitApi().adv("2").enqueue(new BaseRetrofitCallBack<AdvBean>(mContext) {
            @Override
            public void onSuccess(AdvBean bean) {
                // The image is loaded from the bean's text field before advdata is stored.
                GlideUtil.getInstance().setPic(mContext, bean.getData().getText(), adv);
                advdata = bean.getData();
            }
        });
    }

    private void select(int position) {
        // Looks up the child in the currently selected label's children, using secondPosition.
        setFragmentsClassId(labels.get(secondPosition).getChild().get(position).getClass_id());
    }


    /**
     * 启动页面
     *
     * @param mContext 上下文
     * @param classId  标签id
     * @param name     标签名
     * @param level    标签层级
     */

    public static void start(Context mContext, String classId, String name, int level) {
        Intent intent = new Intent(mContext, HomeClassifyActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("name", name);
        intent.putExtra("level", level);
        mContext.startActivity(intent);
    }

    /**
     * ButterKnife routes clicks on these three ids here.
     */
    @OnClick({R.id.iv_clear, R.id.tv_more, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            case R.id.tv_more:
                // Expanding the adapter shows all of the label's children.
                if(thirdLabelAdapter != null) thirdLabelAdapter.setExpand(true);
                break;
            case R.id.iv_add:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
        }
    }

    public static class HomePagerAdapter extends FragmentPagerAdapter {
        public List<ClassifyGoodsFragment> fragments;

        public HomePagerAdapter(FragmentManager fm, List<ClassifyGoodsFragment> fragments) {
            // With this behaviour only the page on screen reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keep the list pointing at the fragment actually attached, which may be a restored one.
            ClassifyGoodsFragment fragment = (ClassifyGoodsFragment) super.instantiateItem(container, position);
            // The list is the same object as the activity's fragments field, so this also updates
            // the list that the activity iterates.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Shared by reference with HomePagerAdapter through getFragments.
     */
    List<ClassifyGoodsFragment> fragments = new ArrayList<>();

    private List<ClassifyGoodsFragment> getFragments(String id) {
        // The id is used only while the list is empty; later calls return the same four instances
        // unchanged.
        if (fragments.size() == 0) {
            fragments.add(ClassifyGoodsFragment.newInstance(ClassifyGoodsFragment.TYPE_GOODS, id, 1));
            fragments.add(ClassifyGoodsFragment.newInstance(ClassifyGoodsFragment.TYPE_DIARY, id, 1));
            fragments.add(ClassifyGoodsFragment.newInstance(ClassifyGoodsFragment.TYPE_HOSPITAL, id, 1));
            fragments.add(ClassifyGoodsFragment.newInstance(ClassifyGoodsFragment.TYPE_DOCTOR, id, 1));
        }
        return fragments;
    }

    private void setFragmentsClassId(String id) {
        // Every page receives the id through chooseType together with the value 1.
        HomeClassifyActivity.HomePagerAdapter adapter = (HomeClassifyActivity.HomePagerAdapter) vpHome.getAdapter();
        for (ClassifyGoodsFragment fragment : adapter.fragments) {
            fragment.chooseType(id, 1);
        }
    }

    private void setFragmentsContent(String content) {
        HomeClassifyActivity.HomePagerAdapter adapter = (HomeClassifyActivity.HomePagerAdapter) vpHome.getAdapter();
        // Search text entered before the pager exists is dropped.
        if (adapter == null) {
            return;
        }
        for (ClassifyGoodsFragment fragment : adapter.fragments) {
            fragment.setSearchContent(content);
        }
    }


    @Override
    public void onBackPressed() {
        // Restores the level-2 layout without reloading the labels; classId keeps the child's id.
        if (isBackFinish && level == 3) {
            level = 2;
            isBackFinish = false;
            setView(2);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 创建自定义tab布局
     */
    public View gettabview(String name, int i) {
        // Inflated with no parent because the TabLayout attaches it as a custom view. An i of 0
        // gives the selected colour and a visible underline; any other value gives the unselected
        // colour with the underline hidden but still taking space.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = v.findViewById(R.id.tv_name);
        tv.setText(name);
        View view_xian = v.findViewById(R.id.view_xian);
        if (i == 0) {
            tv.setTextColor(0xff545454);
            view_xian.setVisibility(View.VISIBLE);
        } else {
            tv.setTextColor(0xffA8A8A8);
            view_xian.setVisibility(View.INVISIBLE);
        }
        return v;
    }
}
