/*
 * Shows the user's season membership screen and drives it from two network requests. On create and
 * on every restart it fetches season info, which sets is_season and the prices and thumbnail, then
 * switches the layout. Only when is_season is 1 does it go on to fetch the season log into the
 * shared list shown by SeasonVipAdapter. Row callbacks open a test screen, open a review screen,
 * or confirm receipt through a dialog and a request that reloads the log. Three entry views open
 * OpenSeasonActivity with the prices last fetched.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New4;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.SeasonVipAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonInfo;
import com.lanvaren.jiangnanbeauty.bean.GetSeasonLog;

import java.util.ArrayList;
import java.util.List;

public class SeaasonVipActivity extends MyAppCompatActivity {

    private ImageView iv_fanhui;
    private NestedScrollView nest_nokt, nest_yeskt;
    /**
     * Starts from the intent extra, defaulting to 2, but each successful season-info response
     * overwrites it. The value 2 selects the not-opened layout, and every other value selects the
     * opened one.
     */
    private int is_season;
    private ImageView iv_nokttou;
    private RelativeLayout rl_rl;
    private View view_yeskttou;
    private RecyclerView recy_yestz;
    private SeasonVipAdapter seasonVipAdapter;
    /**
     * This same list instance is given to the adapter, so it is changed in place rather than
     * replaced, or the adapter would keep showing old rows.
     */
    private List<GetSeasonLog.DataBean.SeasonArrBean> getseasonloglist = new ArrayList<>();
    private TextView tv_pay_price, tv_total_price;
    /**
     * Stays null until the first season log response. The review callback reads it, but rows exist
     * only after that response fills the list.
     */
    private GetSeasonLog.DataBean getseasonlogbean;
    private Button bt_xf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seaason_vip);
        // setLayout is not called here, so the screen keeps its inflated state until season info
        // arrives.
        is_season = getIntent().getIntExtra("is_season", 2);
        nest_nokt = findViewById(R.id.nest_nokt);
        iv_nokttou = findViewById(R.id.iv_nokttou);
        rl_rl = findViewById(R.id.rl_rl);
        view_yeskttou = findViewById(R.id.view_yeskttou);
        nest_yeskt = findViewById(R.id.nest_yeskt);
        ImageView iv_ktkapian = findViewById(R.id.iv_ktkapian);
        Glide.with(this).load(R.drawable.season_kapian).into(iv_ktkapian);
        recy_yestz = findViewById(R.id.recy_yestz);
        seasonVipAdapter = new SeasonVipAdapter(getseasonloglist, this);
        recy_yestz.setAdapter(seasonVipAdapter);
        recy_yestz.setLayoutManager(new LinearLayoutManager(this));
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        // ORing keeps the existing paint flags and adds a strike-through to the original price.
        tv_total_price.setPaintFlags(tv_total_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        LinearLayout ll_kt = findViewById(R.id.ll_kt);
        bt_xf = findViewById(R.id.bt_xf);
        ImageView iv_xf = findViewById(R.id.iv_xf);
        seasonVipAdapter.setClickListener(new SeasonVipAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // The index i is a position in getseasonloglist. The row's exam data supplies the
                // title, detail and exam id, and the row supplies the name and its own id.
                GetSeasonLog.DataBean.SeasonArrBean.ExamDataBean exam_data = getseasonloglist.get(i).getExam_data();
                SeasonTestActivity.start(SeaasonVipActivity.this, exam_data.getTitle(), getseasonloglist.get(i).getName(), exam_data.getDetail(), exam_data.getId(), getseasonloglist.get(i).getId());
            }

            @Override
            public void OnShListener(int i) {
                wcDialog(getseasonloglist.get(i).getId());
            }

            @Override
            public void OnPjListener(int i) {
                // Builds a one-item list for the review screen from the log's season name and
                // thumbnail, the row's suit text, and the row id as the goods id string.
                ArrayList<AddAssesBean> list = new ArrayList<>();
                AddAssesBean addAssesBean = new AddAssesBean();
                addAssesBean.setName(getseasonlogbean.getSeason_name());
                addAssesBean.setText(getseasonloglist.get(i).getSuit());
                addAssesBean.setUrl(getseasonlogbean.getThumbnail());
                addAssesBean.setGoods_id("" + getseasonloglist.get(i).getId());
                list.add(addAssesBean);
                Vip_GoodsAssesActivity.start(SeaasonVipActivity.this, list, "" + getseasonloglist.get(i).getId(), 2);
            }
        });

        // total_price, pay_price and thumbnail are read at click time. A click before season info
        // arrives therefore passes the empty defaults.
        ll_kt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenSeasonActivity.start(SeaasonVipActivity.this, total_price, pay_price, thumbnail);
            }
        });

        bt_xf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenSeasonActivity.start(SeaasonVipActivity.this, total_price, pay_price, thumbnail);
            }
        });

        iv_xf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenSeasonActivity.start(SeaasonVipActivity.this, total_price, pay_price, thumbnail);
            }
        });

        get_season_info();
        iv_fanhui = findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void get_season_info() {
        RetrofitUtil.getInstance().getRetrofitApi().get_season_info(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetSeasonInfo>(this) {
            @Override
            public void onSuccess(GetSeasonInfo t) {
                // is_season must be updated before setLayout and the membership check below, since
                // both read it.
                is_season = t.getData().getIs_season();
                GetSeasonInfo.DataBean data = t.getData();
                total_price = data.getTotal_price();
                pay_price = data.getPay_price();
                thumbnail = data.getThumbnail();
                // The price is shown with a "¥ " prefix, so a pay_price of "99" displays as "¥
                // 99".
                tv_pay_price.setText("¥ " + data.getPay_price());
                tv_total_price.setText("¥ " + data.getTotal_price());
                setLayout();
                if (is_season == 1) {
                    // The log is requested only for members, so a non-member's list stays empty.
                    get_season_log();
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the base callback handles it, and the old prices, is_season and
                // layout stay as they were.
                super.onFail(msg);
            }
        });
    }

    private String total_price = "", pay_price = "", thumbnail = "";

    private void get_season_log() {
        RetrofitUtil.getInstance().getRetrofitApi().get_season_log(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetSeasonLog>(this) {
            @Override
            public void onSuccess(GetSeasonLog t) {
                getseasonlogbean = t.getData();
                // Clearing before addAll makes repeated loads, after a restart or a confirmed
                // receipt, replace the rows instead of appending duplicates.
                getseasonloglist.clear();
                getseasonloglist.addAll(t.getData().getSeasonArr());
                seasonVipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches on every return to this screen, so membership state, prices and, for members,
        // the log are reloaded.
        get_season_info();
    }

    /**
     * 设置布局
     */
    public void setLayout() {
        // Only the exact value 2 shows the not-opened views. For example, an is_season of 1 or 0
        // shows the opened layout with bt_xf visible on a white background.
        if (is_season == 2) {
            nest_nokt.setVisibility(View.VISIBLE);
            iv_nokttou.setVisibility(View.VISIBLE);
            view_yeskttou.setVisibility(View.GONE);
            nest_yeskt.setVisibility(View.GONE);
            rl_rl.setBackgroundColor(0xff2d2d2d);
            bt_xf.setVisibility(View.GONE);
        } else {
            nest_nokt.setVisibility(View.GONE);
            iv_nokttou.setVisibility(View.GONE);
            bt_xf.setVisibility(View.VISIBLE);
            view_yeskttou.setVisibility(View.VISIBLE);
            nest_yeskt.setVisibility(View.VISIBLE);
            rl_rl.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * 收货提示Dialog
     */
    private void wcDialog(int id) {
        AlertDialog_New4 adn = new AlertDialog_New4(this);
        adn.setMessage("确认收货后将无法退换，是否确定收货？");
        // Both buttons close the dialog; only the confirm button sends the request, using the row
        // id captured from the caller.
        adn.setNoOnclickListener("取消", () -> {
            adn.dismiss();
            adn.cancel();
        });
        adn.setYesOnclickListener("确定", () -> {
            adn.dismiss();
            adn.cancel();
            seasonupdate_confirm_receipt(id);
        });
        adn.show();
    }

    /**
     * 确认收货
     */
    private void seasonupdate_confirm_receipt(int id) {
        // The id is sent as a string. On success only the log is reloaded to refresh the rows, not
        // the season info.
        RetrofitUtil.getInstance().getRetrofitApi().seasonupdate_confirm_receipt(getUserInfo.getusertoken(this), "" + id).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData t) {
                get_season_log();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SeaasonVipActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. No is_season extra
        // is added, so onCreate reads the default of 2.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
