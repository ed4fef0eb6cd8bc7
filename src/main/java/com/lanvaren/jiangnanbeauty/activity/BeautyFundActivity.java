/*
 * Shows two horizontal lists of items, filled from one network call with the "silver" and
 * "platinum" groups, with buttons that open further screens. onCreate wires the views, builds one
 * adapter per list over the shared ykxmlist and bjxmlist, attaches click listeners and then calls
 * pick_base_info("1"). The response callback fills those same lists in place and notifies the
 * adapters. A tap on any item first checks login. A logged-in tap logs an analytics event for the
 * first four positions and opens the item's details by goods id.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Pick_xmAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BeautyFundActivity extends MyAppCompatActivity {

    @BindView(R.id.recy_xm)
    RecyclerView recy_xm;
    @BindView(R.id.recy_bj)
    RecyclerView recy_bj;
    /**
     * Each adapter holds a reference to one of the two lists below, so the lists are filled in
     * place and never replaced; a new list object would not reach the adapter.
     */
    private Pick_xmAdapter pick_xmAdapter, pick_bjxmAdapter;
    List<Pick_base_infoBean.DataBean.XmBean> ykxmlist = new ArrayList<>();
    List<Pick_base_infoBean.DataBean.XmBean> bjxmlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_fund);
        ButterKnife.bind(this);

        ((ImageView) findViewById(R.id.title_leftIco)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((ImageView) findViewById(R.id.iv_open)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra "1" is passed unchanged to OpenCustomActivity.start.
                OpenCustomActivity.start(BeautyFundActivity.this, "1");
            }
        });

        ((TextView) findViewById(R.id.tv_ckyklist)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number 1 or 2 given to PickVipListActivity matches the type passed to the
                // adapter for each list: 1 for recy_xm, 2 for recy_bj.
                PickVipListActivity.start(BeautyFundActivity.this, 1);
            }
        });

        ((TextView) findViewById(R.id.tv_ckbjlist)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickVipListActivity.start(BeautyFundActivity.this, 2);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_xm.setLayoutManager(layoutManager);
        // The third argument is 1 here and 2 for the second list; the data lists themselves start
        // empty and are filled by pick_base_info.
        pick_xmAdapter = new Pick_xmAdapter(ykxmlist, this, 1);
        recy_xm.setAdapter(pick_xmAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_bj.setLayoutManager(layoutManager1);
        pick_bjxmAdapter = new Pick_xmAdapter(bjxmlist, this, 2);
        recy_bj.setAdapter(pick_bjxmAdapter);

        // This replaces the adapter created a few lines above, so the click listener set further
        // down lands on this instance, the one recy_xm now shows; moving that listener above this
        // line would attach it to a discarded adapter.
        pick_xmAdapter = new Pick_xmAdapter(ykxmlist, this, 1);
        recy_xm.setAdapter(pick_xmAdapter);

        pick_bjxmAdapter.setClickListener(new Pick_xmAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                // A user who is not logged in is sent to login and the details page is not opened.
                if (!getUserInfo.userdata_boolean(BeautyFundActivity.this)) {
                    LoginActivity.start(BeautyFundActivity.this);
                } else {
                    // Only positions 0 to 3 log an event, so a tap at position 4 logs nothing but
                    // still opens the details page.
                    switch (pos) {
                        case 0:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items1");
                            break;
                        case 1:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items2");
                            break;
                        case 2:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items3");
                            break;
                        case 3:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items4");
                            break;
                    }
                    // The position indexes bjxmlist directly, so it depends on this list and the
                    // adapter's list being the same object.
                    ProjectDetailsActivity.start(mContext, bjxmlist.get(pos).getGoods_id() + "");
                }
            }
        });

        pick_xmAdapter.setClickListener(new Pick_xmAdapter.onListener() {
            @Override
            public void OnListener(int pos) {
                if (!getUserInfo.userdata_boolean(BeautyFundActivity.this)) {
                    LoginActivity.start(BeautyFundActivity.this);
                } else {
                    switch (pos) {
                        case 0:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items1");
                            break;
                        case 1:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items2");
                            break;
                        case 2:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items3");
                            break;
                        case 3:
                            MobclickAgent.onEvent(BeautyFundActivity.this, "selection-items4");
                            break;
                    }
                    ProjectDetailsActivity.start(mContext, ykxmlist.get(pos).getGoods_id() + "");
                }
            }
        });

        // With "1" both lists are cleared before refilling.
        pick_base_info("1");
    }

    /**
     * Only a response whose code is 200 changes the lists; any other code leaves them as they
     * were.
     */
    private void pick_base_info(final String s) {// 获取相关项目
        RetrofitUtil.getInstance().getRetrofitApi().pick_base_info(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<Pick_base_infoBean>(mContext) {
            @Override
            public void onSuccess(Pick_base_infoBean bean) {
                if (bean.code == 200) {
                    Pick_base_infoBean.DataBean data = bean.getData();
                    // With s equal to "1" both lists are emptied first, so the size checks below
                    // refill both. With any other value a list is refilled only while it is still
                    // empty, so already loaded data is kept.
                    if (s.equals("1")) {
                        ykxmlist.clear();
                        bjxmlist.clear();
                    }
                    if (ykxmlist.size() == 0) {
                        List<Pick_base_infoBean.DataBean.XmBean> silver = data.getSilver();
                        // The silver group goes to the recy_xm list and the platinum group to the
                        // recy_bj list.
                        ykxmlist.addAll(silver);
                        pick_xmAdapter.notifyDataSetChanged();
                    }
                    if (bjxmlist.size() == 0) {
                        List<Pick_base_infoBean.DataBean.XmBean> platinum = data.getPlatinum();
                        bjxmlist.addAll(platinum);
                        pick_bjxmAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BeautyFundActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
