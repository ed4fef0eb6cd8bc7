/*
 * Runs the collection screen: five fragment pages in a ViewPager with a sliding tab strip, plus a
 * bottom select-all/delete bar shown while editing. No user action changes data here; each one
 * becomes a CollectionEBusBean posted on the default EventBus, and its type code holds both the
 * action and the current tab. In the other direction, the activity subscribes to AllSelectBean and
 * CancelAllSelectBean, which keep the checkbox in step and end edit mode. delectState is the
 * edit-mode flag: the title toggle reads it and the cancel event resets it. initView registers
 * with EventBus and onDestroy unregisters.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.AllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CancelAllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEBusBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.DiaryBenFragment;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.DiaryFragment;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.EncyclopediasFragment;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.PostFragment;
import com.lanvaren.jiangnanbeauty.Mine.collection.fragment.ProjectFragment;
import com.lanvaren.jiangnanbeauty.Mine.coupon.MainPagerAdapter;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends MyAppCompatActivity implements TabLayout.OnTabSelectedListener{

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
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.ad_collection)
    LinearLayout adCollection;
    @BindView(R.id.all_select)
    CheckBox allSelect;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Edit-mode flag, true while the bottom bar is visible; RightReturnListener flips it and
     * onCancelAllSelect forces it back to false.
     */
    private boolean delectState = false;
    /**
     * Read from R.array.mTitles_collection and indexed by pager position, so it needs at least
     * five entries or getPageTitle throws.
     */
    private String[] tabTitles;
    /**
     * Pages in tab order; an index here is the tab index that the switch statements below turn
     * into type codes.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    TitleBuilder titleBuilder;
    CurrencyDialog currencyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("我的收藏")
                .setRightTextnobac("编辑")
                .setRightTvnobacListening(RightReturnListener);
        // Shown by the delete button; nothing is deleted until its sure callback runs.
        currencyDialog = new CurrencyDialog(this, "确定删除已选收藏吗？", "取消", "确定");
        tabTitles = getResources().getStringArray(R.array.mTitles_collection);
        // This order fixes which fragment sits at each tab index, and so which type codes reach
        // it.
        fragments.add(ProjectFragment.newInstance());
        fragments.add(DiaryBenFragment.newInstance());
        fragments.add(DiaryFragment.newInstance());
        fragments.add(PostFragment.newInstance());
        fragments.add(EncyclopediasFragment.newInstance());
        // The adapter hands back the same pre-built fragment instances and does not create new
        // ones per position.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }
        });
        // Titles are passed explicitly; from here on, getCurrentTab follows the pager and gives
        // the tab index used by all three posting paths.
        slidingTab.setViewPager(viewPager,tabTitles);
        // Maps tab 0..4 to type 6..10 (tab + 6) and sends the checkbox's new checked state; e.g. a
        // tap on tab 3 that checks the box posts type 9 with true. Any other tab index posts
        // nothing.
        allSelect.setOnClickListener(v -> {
            CollectionEBusBean bean = new CollectionEBusBean();
            switch (slidingTab.getCurrentTab()) {
                case 0:
                    bean.setDelectState(allSelect.isChecked());
                    bean.setType(6);
                    EventBus.getDefault().post(bean);
                    break;
                case 1:
                    bean.setDelectState(allSelect.isChecked());
                    bean.setType(7);
                    EventBus.getDefault().post(bean);
                    break;
                case 2:
                    bean.setDelectState(allSelect.isChecked());
                    bean.setType(8);
                    EventBus.getDefault().post(bean);
                    break;
                case 3:
                    bean.setDelectState(allSelect.isChecked());
                    bean.setType(9);
                    EventBus.getDefault().post(bean);
                    break;
                case 4:
                    bean.setDelectState(allSelect.isChecked());
                    bean.setType(10);
                    EventBus.getDefault().post(bean);
                    break;
            }
        });
        // Only opens the confirmation dialog; the delete post waits for its sure callback.
        btnDelete.setOnClickListener(v -> {
            currencyDialog.show();
        });
        currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity) {
                // A confirmed delete maps tab 0..4 to type 11..15 with delectState false; e.g. tab
                // 1 posts type 12. The dialog is dismissed after the switch whatever the tab.
                CollectionEBusBean bean = new CollectionEBusBean();
                switch (slidingTab.getCurrentTab()) {
                    case 0:
                        bean.setDelectState(false);
                        bean.setType(11);
                        EventBus.getDefault().post(bean);
                        break;
                    case 1:
                        bean.setDelectState(false);
                        bean.setType(12);
                        EventBus.getDefault().post(bean);
                        break;
                    case 2:
                        bean.setDelectState(false);
                        bean.setType(13);
                        EventBus.getDefault().post(bean);
                        break;
                    case 3:
                        bean.setDelectState(false);
                        bean.setType(14);
                        EventBus.getDefault().post(bean);
                        break;
                    case 4:
                        bean.setDelectState(false);
                        bean.setType(15);
                        EventBus.getDefault().post(bean);
                        break;
                }
                currencyDialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread so the checkbox can be touched. setChecked does not fire the click
     * listener, so this cannot post a select-all bean back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAllSelect(AllSelectBean bean) {
        allSelect.setChecked(bean.flag);
    }

    /**
     * Leaves edit mode only when flag is true: it hides the bar, resets the labels and clears
     * delectState so the next title tap enters edit mode again. A false flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelAllSelect(CancelAllSelectBean bean) {
        if (bean.flag){
            relativeLayout.setVisibility(View.GONE);
            stateText.setText("管理收藏");
            titleBuilder.setRightTextnobac("编辑");
            delectState = false;
        }
    }

    /**
     * Moves the pager to the chosen tab; the other two tab callbacks do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private View.OnClickListener LeftReturnListener =
            (View v) -> {
                finish();
            };
    /**
     * Toggles edit mode, then posts type tab + 1 (1..5) with the new flag; e.g. entering edit mode
     * on tab 0 posts type 1 with true, and leaving it posts type 1 with false. The post runs on
     * both branches, after delectState has flipped.
     */
    private View.OnClickListener RightReturnListener =
            (View v) -> {
                if (!delectState) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    titleBuilder.setRightTextnobac("完成");
                    delectState = true;
                }else {
                    relativeLayout.setVisibility(View.GONE);
                    titleBuilder.setRightTextnobac("编辑");
                    delectState = false;
                }
                CollectionEBusBean bean = new CollectionEBusBean();
                bean.setDelectState(delectState);
                bean.setType(slidingTab.getCurrentTab() + 1);
                EventBus.getDefault().post(bean);
            };
    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
