/*
 * Shows a sale or activity listing whose launching "type" extra picks the banner image and the
 * list endpoint; type "2" also fills a progress bar in each row. initView builds the title,
 * adapter and refresh listeners and makes the first request. Every later reload goes through
 * getHttp, which reads the shared page and filter fields: pull-to-refresh, load-more, the four
 * sort tabs, or a category picked in SaleTypeActivity. Each successful response restarts a single
 * countdown timer, replaces the rows in list and ends the spinners through setRecycleStatus.
 * onDestroy cancels the timer.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.advertisement)
    ImageView advertisement;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.time_head)
    TextView timeHead;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_anli)
    TextView tvAnli;
    @BindView(R.id.tv_full_project)
    TextView tvFullProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Holds the rows as parsed JSONObjects. The adapter is given this same instance, so it is
     * cleared and refilled in place and never reassigned after initView.
     */
    private List<Object> list;
    private CommonAdapter adapter;
    TitleBuilder titleBuilder;
    String title_text;
    /**
     * Holds the 1-based page number sent to the server. Refresh resets it to 1, load-more
     * increments it, and a failed request steps it back.
     */
    private int page = 1;
    private String type;
    /**
     * At most one timer runs at a time: getHttp cancels the previous timer before creating a new
     * one, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Copied from the latest response and read in convert to show or hide each row's progress
     * area; it is false until the first response arrives.
     */
    private boolean is_show;

    /**
     * These are query filters sent with every request, with "0" meaning off. change_type resets
     * the four sort flags together, so only one tab is active. class_id comes from the category
     * picker and change_type leaves it alone.
     */
    private String multiple = "0", appointment = "0", price = "0", class_id = "", cases = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale);
        // Must run before initView, which uses the bound views; type is read first because
        // initView branches on it.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initView();
    }

    /**
     * Loads the banner for slot "1" into advertisement and takes its title as the screen title.
     * The call is asynchronous, so the title stays empty until it returns.
     */
    private void getImage() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .getImage("1")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean getImageBean) {
                        GlideUtil.getInstance().setPic(mContext, getImageBean.getData().getApp_image(), advertisement);
                        title_text = getImageBean.getData().getTitle();
                        titleBuilder.setTitleText(title_text);
                    }
                });

    }

    /**
     * Does the same as getImage for slot "8"; initView uses it for every type other than "1",
     * including a missing extra.
     */
    private void getImage8() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .getImage("8")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean getImageBean) {
                        GlideUtil.getInstance().setPic(mContext, getImageBean.getData().getApp_image(), advertisement);
                        title_text = getImageBean.getData().getTitle();
                        titleBuilder.setTitleText(title_text);
                    }
                });

    }

    private void initView() {
        // titleBuilder is assigned before the image request starts, so the callback can set the
        // title text on it.
        titleBuilder = new TitleBuilder(mContext)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("");
        // TextUtils.equals accepts null, so a missing "type" extra falls through to getImage8
        // rather than throwing.
        if (TextUtils.equals(type, "1")) {
            getImage();
        } else {
            getImage8();
        }

        list = new ArrayList<>();
        adapter = new CommonAdapter<Object>(mContext, R.layout.item_sale, list) {
            @Override
            protected void convert(ViewHolder holder, Object s, int position) {
                View convertView = holder.getConvertView();
                RelativeLayout rl_progress = convertView.findViewById(R.id.rl_progress);
                TextView tv_del_price = convertView.findViewById(R.id.tv_del_price);
                ProgressBar progress_bar = convertView.findViewById(R.id.progress_bar);
                ImageView iv = convertView.findViewById(R.id.iv);
                TextView tv_title = convertView.findViewById(R.id.tv_title);
                TextView tv_reserve = convertView.findViewById(R.id.tv_reserve);
                TextView tv_price = convertView.findViewById(R.id.tv_price);
                TextView progress_num = convertView.findViewById(R.id.progress_num);
                // OR-ing in the strike-through flag keeps the view's other paint flags. It is
                // reapplied on every bind because row views are recycled.
                tv_del_price.setPaintFlags(tv_del_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                JSONObject jsonObject = (JSONObject) list.get(position);
                // Both branches set visibility, so a recycled row never keeps the progress state
                // of the row it showed before.
                if (is_show) {
                    holder.setVisible(R.id.rl_progress, true);
                } else {
                    holder.setVisible(R.id.rl_progress, false);
                }
                try {

                    // Only type "2" rows use num and end_num. num is the bar's maximum and end_num
                    // its progress, so num "50" with end_num "20" fills 20 of 50 steps.
                    if (TextUtils.equals(type, "2")) {
                        String num = jsonObject.getString("num");
                        String end_num = jsonObject.getString("end_num");
                        progress_bar.setMax(Integer.parseInt(num));
                        progress_bar.setProgress(Integer.parseInt(end_num));
                        progress_num.setText(end_num + "%");
                    }
                    GlideUtil.getInstance().setPic(mContext, jsonObject.getString("header_pic"), iv);
                    tv_title.setText(jsonObject.getString("name"));
                    tv_reserve.setText("预约量" + jsonObject.getString("ordernum"));
                    tv_price.setText("￥ " + jsonObject.getDouble("now_price"));
                    tv_del_price.setText("￥ " + jsonObject.getDouble("old_price"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the tapped row's goods_id; a row without that key
                // only logs the exception.
                JSONObject jsonObject = (JSONObject) list.get(position);
                try {
                    startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra("goods_id", jsonObject.getString("goods_id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is not offered while the rows do not fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page and clearing at once shows an empty list while the first page
                // reloads.
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getHttp();
            }
        });
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, and onError steps it back if that page
                // fails.
                page++;
                getHttp();
            }
        });
        getHttp();
    }


    /**
     * Called at the end of every request outcome. It stops both the refresh and the load-more
     * animations, then shows the empty-text view in place of the list when list has no rows.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        if (list.size() > 0) {
            hideErrorView();
        } else {
            showErrorView();
        }
    }

    protected void hideErrorView() {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Initialised with the field declaration, before onCreate runs, so it already exists when
     * initView passes it to the title builder.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Fetches one page of up to 20 rows for the current page and filters. "type" "2" selects
     * purchase_list and anything else selects activity_list. An error steps a load-more page back
     * and ends the spinners.
     */
    private void getHttp() {
        String api;
        if (TextUtils.equals(type, "2")) {
            api = "home/purchase_list";
        } else {
            api = "home/activity_list";
        }
        // Sends the current page, a fixed limit of 20 and all five filter fields on every call,
        // whichever action triggered it.
        OkHttpUtils.get()
                .url("https://www.shop.example/index/" + api)
                .addParams("page", page + "")
                .addParams("limit", "20")
                .addParams("multiple", multiple)
                .addParams("appointment", appointment)
                .addParams("price", price)
                .addParams("class_id", class_id)
                .addParams("cases", cases)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        // page never drops below 1, so a failed first-page or refresh request
                        // keeps page at 1.
                        if (page > 1) {
                            page--;
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Any code other than "200" leaves list unchanged and only refreshes
                            // the views further down.
                            if (obj.getString("code").equals("200")) {
                                JSONObject data = new JSONObject(obj.getString("data"));
                                data.getString("activity_id");
                                data.getString("pic");
                                // Server times are in seconds; multiplying by 1000 gives the
                                // milliseconds that CountDownTimer expects.
                                long start_time = (data.getLong("start_time")) * 1000;
                                long end_time = (data.getLong("end_time")) * 1000;
                                long now_time = (data.getLong("now_time")) * 1000;
                                is_show = data.getBoolean("is_show"); //活动是否开始
                                timeHead.setText(!is_show ? "活动开始倒计时" : "活动结束倒计时");
                                // Sets the timer duration to end_time minus start_time while
                                // is_show is false, and to now_time as given otherwise.
                                long l = !is_show ? (end_time - start_time) : now_time;
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Ticks every 1000 ms. onFinish is empty, so the labels keep the
                                // values from the last tick.
                                countDownTimer = new CountDownTimer(l, 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        // Skips label updates once the activity is finishing.
                                        if (!mContext.isFinishing()) {
                                            long HOUR = l / 3600000;// 求出小时
                                            long MIN = (l - HOUR * 3600000) / 60000; // 求出分钟
                                            // For example, l = 3,725,000 ms gives HOUR 1, then MIN
                                            // (3,725,000 − 3,600,000) / 60,000 = 2, then SEC
                                            // (125,000 − 120,000) / 1000 = 5.
                                            long SEC = (l - HOUR * 3600000 - MIN * 60000) / 1000;
                                            tvHour.setText(DateUtil.setTIME(HOUR));
                                            tvMin.setText(DateUtil.setTIME(MIN));
                                            tvSec.setText(DateUtil.setTIME(SEC));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();

                                // The rows sit two levels down: data's "data" is an object whose
                                // own "data" field holds the array.
                                JSONObject data2 = new JSONObject(data.getString("data"));
                                JSONArray data3 = new JSONArray(data2.getString("data"));
                                // Clearing here replaces whatever was shown with exactly this
                                // response's rows.
                                list.clear();
                                for (int i = 0; i < data3.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(data3.getString(i));
                                    list.add(jsonObject);
                                }
                            }
                            // Runs after both "200" and other codes, so the spinners always stop.
                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        } catch (JSONException e) {
                            // On malformed JSON the list keeps whatever it held, including rows
                            // added before the failure, and the spinners still stop.
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_zonghe, R.id.tv_yuyue, R.id.tv_jiage, R.id.tv_anli})
    public void onViewClicked(View view) {
        // Each tab first calls change_type to clear all four sort flags and colours. It then turns
        // on only its own flag and reloads using the current page.
        switch (view.getId()) {
            case R.id.tv_zonghe:
                change_type();
                tvZonghe.setTextColor(getResources().getColor(R.color.blue_green));
                multiple = "1";
                getHttp();
                break;
            case R.id.tv_yuyue:
                change_type();
                tvYuyue.setTextColor(getResources().getColor(R.color.blue_green));
                appointment = "1";
                getHttp();
                break;
            case R.id.tv_jiage:
                // The price tab cycles 0 → 1 → 2 → 1. The first tap, and every tap from 2, sets 1
                // with the sheng icon; a tap from 1 sets 2 with the jiang icon. The branch is
                // chosen before change_type resets price to "0".
                if (price.equals("0")) {
                    change_type();
                    tvJiage.setTextColor(getResources().getColor(R.color.blue_green));
                    Drawable drawable_sheng = getResources().getDrawable(R.drawable.icon_shangcheng_paixu_sheng);
                    tvJiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_sheng, null);
                    price = "1";
                } else if (price.equals("1")) {
                    change_type();
                    tvJiage.setTextColor(getResources().getColor(R.color.blue_green));
                    Drawable drawable_jiang = getResources().getDrawable(R.drawable.icon_shangcheng_paixu_jiang);
                    tvJiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_jiang, null);
                    price = "2";
                } else if (price.equals("2")) {
                    change_type();
                    tvJiage.setTextColor(getResources().getColor(R.color.blue_green));
                    Drawable drawable_sheng = getResources().getDrawable(R.drawable.icon_shangcheng_paixu_sheng);
                    tvJiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_sheng, null);
                    price = "1";
                }
                getHttp();
                break;
            case R.id.tv_anli:
                change_type();
                tvAnli.setTextColor(getResources().getColor(R.color.blue_green));
                cases = "1";
                getHttp();
                break;
        }
    }

    /**
     * Restores every sort tab to black and the neutral price icon, and sets all four sort flags to
     * "0"; class_id is left unchanged.
     */
    private void change_type() {
        multiple = "0";
        appointment = "0";
        price = "0";
        cases = "0";
        int black = getResources().getColor(R.color.black);
        tvZonghe.setTextColor(black);
        tvYuyue.setTextColor(black);
        tvJiage.setTextColor(black);
        tvAnli.setTextColor(black);
        Drawable drawable_shang = getResources().getDrawable(R.drawable.icon_shangcheng_paixun);
        tvJiage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_shang, null);
    }

    @OnClick(R.id.tv_full_project)
    public void onViewClicked() {
        // Request code 1024 pairs with the check in onActivityResult.
        startActivityForResult(new Intent(mContext, SaleTypeActivity.class), 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data updates the label and class_id and reloads;
        // cancelling keeps the current category.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    tvFullProject.setText(data.getStringExtra("text"));
                    class_id = data.getStringExtra("class_id");
                    getHttp();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's ticks from reaching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, SaleActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
