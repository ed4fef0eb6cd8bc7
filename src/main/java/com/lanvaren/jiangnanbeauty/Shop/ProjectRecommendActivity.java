/*
 * Shows one of three paginated recommendation lists, chosen by the "type" intent extra: "project",
 * "doctor" or "hospital". initView uses that value to pick the endpoint path, the header-banner
 * request (getImage2, getImage3 or getImage4), the row layout and the adapter. Every adapter reads
 * rows by position from the shared list that getHttp fills one page at a time. Pull-to-refresh
 * resets the page and clears the list, load-more advances the page, and setRecycleStatus ends both
 * animations and switches between the list and the empty-state text after every reply. onResume
 * and onPause report page start and end to MobclickAgent under a name tied to the same type value.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.SquareRoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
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

/**
 * mContext, used throughout for Glide, adapters and intents, is not declared here, so it is
 * inherited from MyAppCompatActivity.
 */
public class ProjectRecommendActivity extends MyAppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Despite its name this is an ImageView; the banner request for the current type loads its
     * header picture into it.
     */
    @BindView(R.id.tv_project_recommend)
    ImageView tvProjectRecommend;

    /**
     * Built in initView before any getImage call is started, so each banner callback can push the
     * fetched title into it.
     */
    TitleBuilder titleBuilder;

    /**
     * One-based page index sent as the "page" query parameter. Load-more increments it, refresh
     * resets it to 1, and a failed request steps it back when it is above 1.
     */
    private int page = 1;//页数

    /**
     * Path suffix that getHttp appends to its base address. initView sets it per type; if type
     * matches no case it stays empty.
     */
    private String url = "";//接口

    /**
     * The row adapter built in initView for the current type; it wraps the same list object that
     * getHttp appends to.
     */
    private CommonAdapter adapter;
    /**
     * Shared by reference between getHttp, the adapter and the click listeners, so list.add plus
     * adapter.notifyDataSetChanged is enough to update the screen. It is only created inside the
     * switch cases in initView.
     */
    private List<Object> list;

    /**
     * Read from the "type" intent extra. It selects the branch in initView and the analytics page
     * name in onResume and onPause.
     */
    private String type="";
    /**
     * Holds the title from the most recent banner response, copied into the title bar as soon as
     * it arrives.
     */
    private String title_text;

    /**
     * setContentView and ButterKnife.bind must run before initView, because initView immediately
     * uses the bound recyclerView and swipeRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_recommend);
        ButterKnife.bind(this);

        initView();

    }

    //人气项目列表
    private void getImage2(){
        // Asynchronously fetches banner "2", used by the "project" list. On success it loads
        // app_image with a rounded transform of radius 10 into the header image and replaces the
        // empty title. Only onSuccess is overridden here.
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .getImage("2")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean response) {
                        Glide.with(mContext).load(response.getData().getApp_image())
                                .transform(new GlideRoundTransform(mContext, 10))
                               .into(tvProjectRecommend);
                        // Storing the title and then setting it on the builder updates the title
                        // bar that initView created with empty text.
                        title_text=response.getData().getTitle();
                        titleBuilder.setTitleText(title_text);
                    }
                });
    }
    //爆款医院列表
    private void getImage3(){
        // Same as getImage2 but requests banner "3", which initView uses for the "hospital" list.
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .getImage("3")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean response) {
                        Glide.with(mContext).load(response.getData().getApp_image())
                                .transform(new GlideRoundTransform(mContext, 10))
                        .into(tvProjectRecommend);
                        title_text=response.getData().getTitle();
                        titleBuilder.setTitleText(title_text);
                    }
                });
    }
    //名医推荐列表
    private void getImage4(){
        // Same as getImage2 but requests banner "4", which initView uses for the "doctor" list.
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .getImage("4")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean response) {
                        Glide.with(mContext).load(response.getData().getApp_image())
                                .transform(new GlideRoundTransform(mContext, 10))
                        .into(tvProjectRecommend);
                        title_text=response.getData().getTitle();
                        titleBuilder.setTitleText(title_text);
                    }
                });
    }

    private void initView() {
        // The title starts empty and is filled later by the banner callback. The left icon uses
        // LeftReturnListener, which closes the screen.
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("");

        // The switch below depends on this extra. Each case does the same four things: starts its
        // banner request, sets url, creates list, and builds the adapter and click handler.
        type=getIntent().getStringExtra("type");

        switch (type) {
            case "project":
               //人气项目
                getImage2();
                url = "home/shop_recommend";
                list = new ArrayList<>();
                // Each project row is one JSONObject from list. It shows the order count, name,
                // price, header picture, an optional rank badge and an optional member-price
                // strip.
                adapter = new CommonAdapter<Object>(mContext, R.layout.item_project_recommend, list) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        View itemView = holder.getConvertView();
                        LinearLayout ll_xmvip = (LinearLayout) itemView.findViewById(R.id.ll_xmvip);
                        ImageView iv_xmvip = (ImageView) itemView.findViewById(R.id.iv_xmvip);
                        TextView tv_ykprice = (TextView) itemView.findViewById(R.id.tv_ykprice);
                        TextView tv_reserve = (TextView) itemView.findViewById(R.id.tv_reserve);
                        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                        ImageView iv = (ImageView) itemView.findViewById(R.id.iv);

                        ImageView iv_jiangpai= (ImageView) itemView.findViewById(R.id.iv_jiangpai);
                        // Both rank views are hidden at the start of every bind because rows are
                        // recycled. Without this, a reused view could keep the medal or "NO." text
                        // of an earlier row.
                        iv_jiangpai.setVisibility(View.GONE);
                        TextView tv_label_rank= itemView.findViewById(R.id.row_num);
                        tv_label_rank.setVisibility(View.GONE);

                        // The cast relies on getHttp having stored only JSONObject items in list.
                        JSONObject jsonObject = (JSONObject) list.get(position);
                        try {
                            tv_reserve.setText("预约量" + jsonObject.getString("ordernum"));
                            // Both alternative prices are worked out for every row from the
                            // "price" string, using TestUtils.sub with 3650.0 and 7300.0. At most
                            // one of them is shown, further down.
                            double yk_price = TestUtils.sub(Double.valueOf(jsonObject.getString("price")), 3650.0);
                            double bj_price = TestUtils.sub(Double.valueOf(jsonObject.getString("price")), 7300.0);
                            // The displayed price is the raw "price" string, so its formatting
                            // comes straight from the server text.
                            tv_price.setText("￥ " + jsonObject.getString("price"));
                            tv_title.setText(jsonObject.getString("name"));
                            GlideUtil.getInstance().setPic(mContext, jsonObject.getString("header_pic"), iv);
                            // A rank badge appears only when ranking.flag is 1. Order 1, 2 or 3
                            // shows a medal drawable; any other order shows text instead, so order
                            // 5 becomes "NO.5".
                            JSONObject jsonObject2=jsonObject.getJSONObject("ranking");
                            if (jsonObject2.getInt("flag") == 1) {
                                int jp=jsonObject2.getInt("order");
                                if(jp==1){
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);

                                }else if(jp==2){
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);

                                }else if(jp==3) {
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);

                                }else {
                                    tv_label_rank.setVisibility(View.VISIBLE);
                                    tv_label_rank.setText("NO."+jp);
                                }
                            }else{
                                iv_jiangpai.setVisibility(View.GONE);
                                tv_label_rank.setVisibility(View.GONE);
                            }


                            // INVISIBLE, unlike the GONE used in the nested goods rows, keeps the
                            // strip's space in the layout when no member price applies.
                            ll_xmvip.setVisibility(View.INVISIBLE);
                            // is_special is checked first. If both is_special and is_platinum are
                            // 1, only the first price and the xm_vip icon are shown.
                            if (jsonObject.getInt("is_special") == 1) {
                                ll_xmvip.setVisibility(View.VISIBLE);
                                tv_ykprice.setText("￥ " + yk_price);
                                // The text colors are opaque ARGB values; the platinum branch uses
                                // a different one.
                                tv_ykprice.setTextColor(0xff465E82);
                                iv_xmvip.setImageResource(R.drawable.xm_vip);
                            } else {
                                if (jsonObject.getInt("is_platinum") == 1) {
                                    ll_xmvip.setVisibility(View.VISIBLE);
                                    tv_ykprice.setText("￥ " + bj_price);
                                    tv_ykprice.setTextColor(0xffE6B58B);
                                    iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // A tap opens ProjectDetailsActivity, passing the row's "goods_id" as a string
                // extra.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        JSONObject jsonObject = (JSONObject) list.get(position);
                        try {
                            startActivity(new Intent(mContext, ProjectDetailsActivity.class)
                                    .putExtra("goods_id",jsonObject.getString("goods_id")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Returning false leaves long presses unconsumed.
                        return false;
                    }
                });
                // The project list is a plain vertical list.
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                break;
            case "doctor":
                //名医推荐
                getImage4();
                url = "home/doctor_recommend";
                list = new ArrayList<>();

                // Each doctor row shows a rating, picture, name, a summary line, hospital name,
                // label chips, a goods grid and an optional rank badge.
                adapter = new CommonAdapter<Object>(mContext, R.layout.item_doctor, list) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        View itemView = holder.getConvertView();
                        ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
                        ImageView iv_jiangpai = (ImageView) itemView.findViewById(R.id.iv_jiangpai);
                        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                        TextView tv_info = (TextView) itemView.findViewById(R.id.tv_info);
                        TextView tv_hospital = (TextView) itemView.findViewById(R.id.tv_hospital);
                        RatingBar stars = (RatingBar) itemView.findViewById(R.id.ratingbar_star);
                        RecyclerView rv_tab = (RecyclerView) itemView.findViewById(R.id.rv_tab);
                        RecyclerView rv_img = (RecyclerView) itemView.findViewById(R.id.rv_img);
                        TextView tv_label_rank = (TextView) itemView.findViewById(R.id.tv_label_rank);


                        JSONObject jsonObject = (JSONObject) list.get(position);
                        try {
                            // evaluationnum is read as a string and parsed to a float rating. For
                            // example, "4.5" gives four and a half stars.
                            stars.setRating(Float.parseFloat(jsonObject.getString("evaluationnum")));
                            GlideUtil.getInstance().setPic(mContext, jsonObject.getString("header_pic"), iv);
                            tv_title.setText( jsonObject.getString("name"));

                            // The fields are joined with "|". For example, position "A", ordernum
                            // "12" and demonum "3" give "A|12预约量|3案例".
                            tv_info.setText(jsonObject.getString("position") + "|"
                                    + jsonObject.getString("ordernum") + "预约量|"
                                    + jsonObject.getString("demonum") + "案例");
                            tv_hospital.setText(jsonObject.getString("hospital_name"));
                            // Both rank views are reset before the ranking check further down, for
                            // the same recycling reason as in project rows.
                            iv_jiangpai.setVisibility(View.GONE);
                            tv_label_rank.setVisibility(View.GONE);
                            ArrayList<Object> Tab_list = new ArrayList<>();
                            // doctor_label is read as a string and parsed again as an array, and
                            // each element is parsed as an object whose "name" becomes one chip.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("doctor_label"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_pc = new JSONObject(jsonArray.getString(i));
                                Tab_list.add(jsonObject_pc.getString("name"));
                            }
                            // A new chip adapter is created every time this row is bound. It reads
                            // Tab_list, which the inner class captures, rather than its o
                            // argument.
                            CommonAdapter commonAdapter = new CommonAdapter<Object>(mContext, R.layout.item_doctor_tab, Tab_list) {
                                @Override
                                protected void convert(ViewHolder holder, Object o, int position) {
                                    View itemView = holder.getConvertView();
                                    TextView tv = (TextView) itemView.findViewById(R.id.tv);
                                    tv.setText((String) Tab_list.get(position));
                                }
                            };
                            // Tapping a chip does nothing; the listener is attached with an empty
                            // body.
                            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            rv_tab.setAdapter(commonAdapter);
                            // The chips flow into three columns.
                            rv_tab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


                            // The doctor's "goods" array is turned into JSONObjects and shown in a
                            // nested three-column grid that uses the same cell logic as the
                            // hospital rows.
                            ArrayList<Object> List = new ArrayList<>();
                            JSONArray jsonArray1 = new JSONArray(jsonObject.getString("goods"));
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject_pc = new JSONObject(jsonArray1.getString(i));
                                List.add(jsonObject_pc);
                            }
                            CommonAdapter commonAdapter1 = new CommonAdapter<Object>(mContext, R.layout.item_simple_commodity, List) {
                                @Override
                                protected void convert(ViewHolder holder, Object o, int position) {
                                    View itemView = holder.getConvertView();
                                    SquareRoundImageView iv = (SquareRoundImageView) itemView.findViewById(R.id.iv);
                                    TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                                    TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                                    LinearLayout ll_xmvip = (LinearLayout) itemView.findViewById(R.id.ll_xmvip);
                                    ImageView iv_xmvip = (ImageView) itemView.findViewById(R.id.iv_xmvip);
                                    TextView tv_ykprice = (TextView) itemView.findViewById(R.id.tv_ykprice);
                                    JSONObject jsonObject1 = (JSONObject) List.get(position);
                                    try {
                                        GlideUtil.getInstance().setPic(mContext, jsonObject1.getString("header_pic"), iv);
                                        tv_title.setText(jsonObject1.getString("name"));

                                        // The price label uses getDouble, so a value of 199 is
                                        // shown as "￥ 199.0". The member prices below are derived
                                        // from the same field read as a string.
                                        tv_price.setText("￥ " + jsonObject1.getDouble("now_price"));
                                        double yk_price = TestUtils.sub(Double.valueOf(jsonObject1.getString("now_price")), 3650.0);
                                        double bj_price = TestUtils.sub(Double.valueOf(jsonObject1.getString("now_price")), 7300.0);

                                        // The strip starts GONE on every bind and is shown only
                                        // when is_special or, failing that, is_platinum equals 1.
                                        ll_xmvip.setVisibility(View.GONE);
                                        if (jsonObject1.getInt("is_special") == 1) {
                                            ll_xmvip.setVisibility(View.VISIBLE);
                                            tv_ykprice.setText("￥ " + yk_price);
                                            tv_ykprice.setTextColor(0xff465E82);
                                            iv_xmvip.setImageResource(R.drawable.xm_vip);
                                        } else {
                                            if (jsonObject1.getInt("is_platinum") == 1) {
                                                ll_xmvip.setVisibility(View.VISIBLE);
                                                tv_ykprice.setText("￥ " + bj_price);
                                                tv_ykprice.setTextColor(0xffE6B58B);
                                                iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // Tapping a goods cell opens ProjectDetailsActivity with that cell's
                            // goods_id, taken from the nested list and not from the doctor row.
                            commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    JSONObject jsonObject = (JSONObject) List.get(position);
                                    try {
                                        startActivity(new Intent(mContext, ProjectDetailsActivity.class)
                                                .putExtra("goods_id",jsonObject.getString("goods_id")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            rv_img.setAdapter(commonAdapter1);
                            rv_img.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                            // Same badge rule as the project rows: flag 1 enables it, orders 1 to
                            // 3 use medal drawables, and other orders show "NO." and the number.
                            JSONObject jsonObject2=jsonObject.getJSONObject("ranking");
                            if (jsonObject2.getInt("flag") == 1) {
                               int jp=jsonObject2.getInt("order");
                               if(jp==1){
                                   iv_jiangpai.setVisibility(View.VISIBLE);
                                   GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);

                               }else if(jp==2){
                                   iv_jiangpai.setVisibility(View.VISIBLE);
                                   GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);

                               }else if(jp==3) {
                                   iv_jiangpai.setVisibility(View.VISIBLE);
                                   GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);

                               }else {
                                   tv_label_rank.setVisibility(View.VISIBLE);
                                   tv_label_rank.setText("NO."+jp);
                               }
                            }else{
                                iv_jiangpai.setVisibility(View.GONE);
                                tv_label_rank.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                // A tap on a doctor row opens DoctorInfoActivity with the doctor's name and
                // doctor_id. The id is read as an int and passed as a string.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        try {
                            JSONObject jsonObject = (JSONObject) list.get(position);
                            DoctorInfoActivity.start(mContext, jsonObject.getString("name"), String.valueOf(jsonObject.getInt("doctor_id")));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                break;
            case "hospital":
                // 爆款医院列表 hospital_recommend
                getImage3();
                url = "home/hospital_recommend";
                list = new ArrayList<>();
                // Each hospital row shows an image, name, counts line, score stars, a sub-score
                // line, a goods grid and an optional rank badge.
                adapter = new CommonAdapter<Object>(mContext, R.layout.item_hospital, list) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        View itemView = holder.getConvertView();
                        RecyclerView rv = itemView.findViewById(R.id.rv);
                        TextView tv_title = itemView.findViewById(R.id.tv_title);
                        TextView tv_info = itemView.findViewById(R.id.tv_info);
                        RatingBar stars = itemView.findViewById(R.id.ratingbar_star);
                        TextView tv_rank = itemView.findViewById(R.id.tv_rank);
                        // The holder calls and the direct setVisibility(GONE) calls that follow
                        // both hide the badge views. The later calls leave them GONE until the
                        // ranking check runs.
                        holder.setVisible(R.id.iv_jiangpai, false);
                        holder.setVisible(R.id.tv_label_rank, false);

                        ImageView iv= (ImageView) itemView.findViewById(R.id.iv);
                        ImageView iv_jiangpai= (ImageView) itemView.findViewById(R.id.iv_jiangpai);
                        iv_jiangpai.setVisibility(View.GONE);
                        TextView tv_label_rank= itemView.findViewById(R.id.tv_label_rank);
                        tv_label_rank.setVisibility(View.GONE);

                        JSONObject jsonObject = (JSONObject) list.get(position);
                        try {
                            GlideUtil.getInstance().setPic(mContext,jsonObject.getString("image"),iv);
                            tv_title.setText(jsonObject.getString("name"));
                            // The counts are joined with "|", and a trailing "|" follows the last
                            // one. For example, 5, 8, 20 and 3 give "5医生|8项目|20预约量|3案例|".
                            tv_info.setText(jsonObject.getString("doctor_num") + "医生|"
                                    + jsonObject.getString("goods_num") + "项目|"
                                    + jsonObject.getString("appointment_num") + "预约量|"
                                    + jsonObject.getString("cases_num") + "案例|");
                            // score is parsed from a string to a float for the star bar.
                            stars.setRating(Float.parseFloat(jsonObject.getString("score")));
                            // The four sub-scores are placed one after another with only their
                            // labels in between; no separator sits between a value and the next
                            // label.
                            tv_rank.setText("环境： " + jsonObject.getString("ambient")
                                            + "服务： " + jsonObject.getString("serve")
                                            + "效果： " + jsonObject.getString("effect")
                                            + "专业度： " + jsonObject.getString("professionalism")
                            );
                            // Each hospital's "goods" array is parsed again into JSONObjects and
                            // bound in a three-column grid. A new nested adapter is created on
                            // every bind.
                            ArrayList<Object> List = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("goods"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_pc = new JSONObject(jsonArray.getString(i));
                                List.add(jsonObject_pc);
                            }
                            CommonAdapter commonAdapter = new CommonAdapter<Object>(mContext, R.layout.item_simple_commodity, List) {
                                @Override
                                protected void convert(ViewHolder holder, Object o, int position) {
                                    View itemView = holder.getConvertView();
                                    SquareRoundImageView iv = (SquareRoundImageView) itemView.findViewById(R.id.iv);
                                    TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                                    TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                                    LinearLayout ll_xmvip = (LinearLayout) itemView.findViewById(R.id.ll_xmvip);
                                    ImageView iv_xmvip = (ImageView) itemView.findViewById(R.id.iv_xmvip);
                                    TextView tv_ykprice = (TextView) itemView.findViewById(R.id.tv_ykprice);
                                    JSONObject jsonObject = (JSONObject) List.get(position);
                                    try {
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("header_pic"), iv);
                                        tv_title.setText(jsonObject.getString("name"));

                                        tv_price.setText("￥ " + jsonObject.getDouble("now_price"));
                                        double yk_price = TestUtils.sub(Double.valueOf(jsonObject.getString("now_price")), 3650.0);
                                        double bj_price = TestUtils.sub(Double.valueOf(jsonObject.getString("now_price")), 7300.0);

                                        ll_xmvip.setVisibility(View.GONE);
                                        if (jsonObject.getInt("is_special") == 1) {
                                            ll_xmvip.setVisibility(View.VISIBLE);
                                            tv_ykprice.setText("￥ " + yk_price);
                                            tv_ykprice.setTextColor(0xff465E82);
                                            iv_xmvip.setImageResource(R.drawable.xm_vip);
                                        } else {
                                            if (jsonObject.getInt("is_platinum") == 1) {
                                                ll_xmvip.setVisibility(View.VISIBLE);
                                                tv_ykprice.setText("￥ " + bj_price);
                                                tv_ykprice.setTextColor(0xffE6B58B);
                                                iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // Tapping a goods cell opens ProjectDetailsActivity with that item's
                            // goods_id.
                            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    JSONObject jsonObject = (JSONObject) List.get(position);
                                    try {
                                        startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra("goods_id",jsonObject.getString("goods_id")));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            rv.setAdapter(commonAdapter);
                            rv.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));

                            // Same rank rule as the other row types: flag 1 enables it, medals for
                            // 1 to 3, "NO." text above that.
                            JSONObject jsonObject2=jsonObject.getJSONObject("ranking");
                            if (jsonObject2.getInt("flag") == 1) {
                                int jp=jsonObject2.getInt("order");
                                if(jp==1){
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);

                                }else if(jp==2){
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);

                                }else if(jp==3) {
                                    iv_jiangpai.setVisibility(View.VISIBLE);
                                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);

                                }else {
                                    tv_label_rank.setVisibility(View.VISIBLE);
                                    tv_label_rank.setText("NO."+jp);
                                }
                            }else{
                                iv_jiangpai.setVisibility(View.GONE);
                                tv_label_rank.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // A tap on a hospital row opens HospitalInfoActivity with the row's integer "id"
                // turned into a string.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        try {
                            JSONObject jsonObject = (JSONObject) list.get(position);
                            HospitalInfoActivity.start(ProjectRecommendActivity.this, ""+jsonObject.getInt("id"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                break;
        }

        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // does not trigger page 2 by itself.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets page to 1 and empties the list before the request. getHttp only
                // appends, so without the clear the old rows would stay and new ones would be
                // added after them.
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
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the same page is requested again next time.
                page++;
                getHttp();
            }
        });
        // First load, page 1 of the endpoint chosen above. It runs only after the adapter and
        // listeners exist, so the reply has somewhere to go.
        getHttp();

    }

    /**
     * Called after every reply, error or parse failure. It stops both the refresh and load-more
     * animations, whichever was running, and then picks the empty or list view from the list size.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        // An empty list after a reply shows the no-data text and hides the list; any rows at all
        // show the list.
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
     * Sends a GET to the fixed base address plus url, asking for page page with 20 rows per page.
     * Rows are appended to list, never replaced.
     */
    private void getHttp() {
        OkHttpUtils.get().url("https://www.shop-api.example/index/" + url)
                .addParams("page", page + "")
                .addParams("limit", 20 + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("okhttpError", e + "");
                // Stepping back only above 1 keeps page at one or more. A failed load-more on page
                // 3 returns it to 2, while a failed first load stays at 1.
                if (page > 1) {
                    page--;
                }
                setRecycleStatus();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("okhttpResponse", response + "");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is expected to look like {"code":"200","data":{"data":[...]}}. The
                    // nested values are read as strings and parsed again. Any other code adds no
                    // rows, but the adapter and status are still updated.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                        JSONArray jsonArray = new JSONArray(jsonObject1.getString("data"));
                        // Each array element is parsed again as its own JSONObject. These become
                        // the rows that the adapters cast back with (JSONObject)
                        // list.get(position).
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject_post = new JSONObject(jsonArray.getString(i));
                            list.add(jsonObject_post);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setRecycleStatus();
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    setRecycleStatus();
                }
            }
        });
    }


    /**
     * 排名标签设置
     *
     * @param ranking      排名
     * @param isHotProduct 热门类型名称
     * @param tvRank       排名文字
     * @param ivRank       排名图标
     * @param colorPath    颜色地址
     */
    private void setRankLabel(int ranking, String isHotProduct, TextView tvRank, ImageView ivRank, int colorPath) {
        // The label appears only when ranking is under 20 and isHotProduct is not "0". Values "1"
        // to "3" show a medal image and hide the text. Larger numbers show the formatted text on
        // the colorPath background. For example, ranking 5 with "7" shows rank_label filled with
        // "7".
        if (ranking < 20 && !TextUtils.equals("0", isHotProduct)) {
            // isHotProduct is parsed as an int for this comparison, but the switch below matches
            // on the exact strings "1", "2" and "3".
            if (Integer.parseInt(isHotProduct) <= 3) {
                switch (isHotProduct) {
                    case "1":
                        GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, ivRank);
                        break;
                    case "2":
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, ivRank);
                        break;
                    case "3":
                        GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, ivRank);
                        break;
                }
                tvRank.setVisibility(View.GONE);
                ivRank.setVisibility(View.VISIBLE);
            } else {
                tvRank.setVisibility(View.VISIBLE);
                ivRank.setVisibility(View.GONE);
                // The string resource rank_label supplies the format, and the rank string is put
                // into it.
                tvRank.setText(String.format(getString(R.string.rank_label), isHotProduct));
                tvRank.setBackground(getDrawable(colorPath));
            }

        } else {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.GONE);
        }
    }
    /**
     * Starts analytics page tracking under a name chosen by type. For any other type neither
     * onPageStart nor the matching onPageEnd is called.
     */
    @Override
    protected  void onResume(){
        super.onResume();
        switch (type) {
            case "project":
                //人气项目
                MobclickAgent.onPageStart("人气项目列表");
                break;
            case "doctor":
                //名医推荐
                MobclickAgent.onPageStart("名医推荐列表");
                break;
            case "hospital":
                // 爆款医院列表 hospital_recommend
                MobclickAgent.onPageStart("火爆医院列表");
                break;
        }
    }
    /**
     * Must report the same name that onResume started for this type, so the two switches have to
     * be changed together.
     */
    @Override
    protected  void onPause(){
        super.onPause();
        switch (type) {
            case "project":
                //人气项目
                MobclickAgent.onPageEnd("人气项目列表");
                break;
            case "doctor":
                //名医推荐
                MobclickAgent.onPageEnd("名医推荐列表");
                break;
            case "hospital":
                // 爆款医院列表 hospital_recommend
                MobclickAgent.onPageEnd("火爆医院列表");
                break;
        }
    }
    /**
     * Set up when the activity object is constructed, before onCreate, so it already exists when
     * initView passes it to the title builder. A tap on the left title icon finishes the activity.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();

        }
    };


}
