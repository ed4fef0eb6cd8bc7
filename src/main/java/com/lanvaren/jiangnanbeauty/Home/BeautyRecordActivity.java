/*
 * Lists content filtered by label tabs in one of two modes chosen by the "type" extra,
 * BEAUTY_RECORD or SOCIAL_CIRCLE. onCreate reads the mode, and initView sets the title, top image
 * and tab listener. getTabs then fetches the labels, adds one tab per label and, on its first
 * reply, places a single ClassifyGoodsFragment for the first label. Selecting a tab later tells
 * that same fragment, found by its tag, to switch to the chosen label's class_id. The mode also
 * picks the analytics page name started in onResume and ended in onPause.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.classify.ClassifyGoodsFragment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class BeautyRecordActivity extends MyAppCompatActivity {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private View.OnClickListener LeftReturnListener = view -> finish();
    ClassifyGoodsFragment classifyGoodsFragment;
    /**
     * Used both when adding the fragment and when finding it again on tab selection.
     */
    private String tag = "diaryFra";
    /**
     * Labels from the latest getTabs reply; tab positions index into its data list.
     */
    private HomeClassifyData classifyData;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * BEAUTY_RECORD unless the intent carries a type; onCreate overwrites it.
     */
    private int type = BEAUTY_RECORD;  //美丽记和社交圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_record);

        ButterKnife.bind(this);

        // Read before initView, because the title and top image depend on it.
        type = getIntent().getIntExtra("type", BEAUTY_RECORD);
        initView();
        getTabs();
    }

    private void getTabs() {
        OkHttpUtils.post()
                .url("https://www.app-host.example/index/home/class_label")
                .addParams("class_id", "")
                .build()
                .execute(new BaseHttpCallback<HomeClassifyData>(this, HomeClassifyData.class) {
                    @Override
                    public void onSuccess(HomeClassifyData dat) {
                        classifyData = dat;

                        // Tabs are added in list order, so tab i maps to dat.getData().get(i).
                        for (int i=0;i<dat.getData().size();i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(dat.getData().get(i).getName()));
                        }
                        // The fragment is created only once; a repeated reply still adds its tabs
                        // but reuses the fragment.
                        if (classifyGoodsFragment == null) {
                            initFragment();
                        }
                    }
                });
    }

    private void initFragment() {
        // Starts on the first label's class_id. It passes TYPE_DIARY for BEAUTY_RECORD and TYPE_SOCIAL otherwise.
        classifyGoodsFragment = ClassifyGoodsFragment.newInstance(type == BEAUTY_RECORD ? ClassifyGoodsFragment.TYPE_DIARY : ClassifyGoodsFragment.TYPE_SOCIAL,
                classifyData.getData().get(0).getClass_id(), 2);
        // CommitAllowingStateLoss lets the commit go through even if the reply arrives after the
        // activity's state was saved.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_container,classifyGoodsFragment, tag).commitAllowingStateLoss();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText(type == BeautyRecordActivity.BEAUTY_RECORD ? "美丽记" : "达人社圈");

        // Any type other than BEAUTY_RECORD shows the image, but only SOCIAL_CIRCLE fetches one
        // for it.
        ivTop.setVisibility(type == BeautyRecordActivity.BEAUTY_RECORD ? View.GONE : View.VISIBLE);
        if (type == BeautyRecordActivity.SOCIAL_CIRCLE) {
            getImage();
        }

        // Scrollable so any number of labels fits in the strip.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skipped until initFragment has added the fragment, which starts on label 0;
                // after that the selected position indexes classifyData.
                if (getSupportFragmentManager().findFragmentByTag(tag) !=null){
                    ((ClassifyGoodsFragment) getSupportFragmentManager().findFragmentByTag(tag)).chooseType(
                            classifyData.getData().get(tabLayout.getSelectedTabPosition()).getClass_id(),
                            2
                    );
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getImage() {
        // Fetches the top image once; the reply is only drawn into ivTop.
        RetrofitUtil.getInstance().getRetrofitApi().getImage("12")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean dat) {
                        GlideUtil.getInstance().setPic(mContext, dat.getData().getApp_image(), ivTop);
                    }
                });
    }

    /**
     * Launches this screen in the given mode, BEAUTY_RECORD or SOCIAL_CIRCLE.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, BeautyRecordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same name picked from type, so each onPageStart pairs with an
        // onPageEnd.
        if (type == BEAUTY_RECORD) {
            MobclickAgent.onPageStart("美丽记");
        } else {
            MobclickAgent.onPageStart("达人社圈");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type == BEAUTY_RECORD) {
            MobclickAgent.onPageEnd("美丽记");
        } else {
            MobclickAgent.onPageEnd("达人社圈");
        }
    }

    public final static int BEAUTY_RECORD = 1;    //美丽记
    public final static int SOCIAL_CIRCLE = 2;    //达人社圈
}
