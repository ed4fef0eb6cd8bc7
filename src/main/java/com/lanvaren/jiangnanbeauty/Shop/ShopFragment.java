/*
 * Builds the shop tab screen: a banner carousel, a flash-sale countdown, a grid of category icons,
 * feature images, and a paged two-column product grid filtered by category tabs, plus a city label
 * and a floating service button. onCreateView binds the views, then initView wires the listeners
 * and adapters and starts getHttp (home data) and getProjectLabels (tabs, which then calls
 * getTabHttp). class_id and tab_page are the shared state behind every getTabHttp request, and
 * Tab_list backs Tabadapter. The city is taken from SharedPreferences or from a one-shot AMap
 * location, and most taps first send a logged-out user to LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Home.Search.SearchActivity;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.bean.RecommBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.ShopBean;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.TurnHelper;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.DetectionCameraActivity;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckAuchBean;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_lfjc;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mContext from its base class for adapters, image loading and starting activities, and
 * getContext() for preferences, analytics and login checks.
 */
public class ShopFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    /**
     * Tabadapter is created once in initView over Tab_list. Typeadapter is created again on every
     * successful getHttp over a fresh Type_list, so a reference held from an earlier response
     * points at an adapter no longer attached to rvType.
     */
    private CommonAdapter Tabadapter, Typeadapter;
    /**
     * Stays null until the first pull-to-refresh or the first successful home response. getHttp
     * swaps in a new list each time instead of refilling the old one.
     */
    private List<ShopBean.DataBean.HomeBean> Type_list;
    /**
     * Holds raw JSONObject items from the shop endpoint. getTabHttp clears it when page 1 arrives
     * and appends for later pages, and convert casts each element back to JSONObject, so only
     * JSONObject values may be added.
     */
    private List<Object> Tab_list = new ArrayList<>();
    /**
     * One-based page for getTabHttp. Selecting a tab and loading the labels reset it to 1,
     * load-more adds one, and a failed request takes one away but never below 1. Example: page 3
     * fails, so it returns to 2 and the next load-more asks for 3 again.
     */
    private int tab_page = 1;//选项卡项目页数
    private ArrayList<TabBean> tab_class_list = new ArrayList<>();
    /**
     * Sent as the class_id query parameter. It is empty for the first tab and otherwise copied
     * from the label data at the selected tab's index.
     */
    private String class_id = "";
    /**
     * Banner beans parsed with Gson, in the same order as the banner images, so a banner click at
     * position n reads the type and id of list.get(n).
     */
    private List<RecommBean.DataBean.BannerBean> list = new ArrayList<>();
    /**
     * The same banner JSON parsed a second time with org.json, used only to read each app_url.
     */
    private JSONArray banner_list;
    /**
     * Created only when no city is saved and the location permission check passes. onDestroyView
     * stops it, destroys it and sets it back to null.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private List<HotCity> hotCities;
    /**
     * Built by getcity. It must exist before initView's saved-city branch and before any location
     * result calls setLocatedCity on it.
     */
    private CityPicker cityPicker;
    /**
     * Set in onCreate. setUserVisibleHint can run before onCreate, and this flag keeps the page
     * start and end analytics calls from running until the fragment has been created.
     */
    private boolean isCreated = false;
    /**
     * Created in initView. onViewClicked passes it the current is_device value before every show.
     */
    private AlertDialog_lfjc alertDialog_lfjc;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_wz)
    TextView tv_wz;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private String type;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView because initView uses the bound views at once.
        // get_config_icon runs last and only sets the floating button image.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        get_config_icon();
        return view;
    }

    private void initView() {


        // Pull-to-refresh reloads only the home data through getHttp. The product grid keeps its
        // current pages and tab_page.
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptying the old icon list and notifying hides the stale icons while the request
                // runs. A successful response then replaces both the list and the adapter.
                if (null != Type_list) {
                    Type_list.clear();
                    if (Typeadapter != null) {
                        Typeadapter.notifyDataSetChanged();
                    }
                } else {
                    Type_list = new ArrayList<>();
                }

                getHttp();
            }
        });
        swipeRefresh.setEnableLoadMore(true);
        // The page number goes up before the request is sent, and getTabHttp takes it back down if
        // the request or its parsing fails.
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                tab_page++;
                getTabHttp();
            }
        });

        //轮播图的Adapter
        banner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                SimpleDraweeView draweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                Uri uri = Uri.parse(model);
                draweeView.setImageURI(uri);
            }
        });


        // Binds one product card. Every optional view (rank badge, medal, rank label, member price
        // row) is hidden first because recycled holders keep the visibility set for the item they
        // showed before. Each is shown again only if this item's data asks for it.
        Tabadapter = new CommonAdapter<Object>(mContext, R.layout.item_shop_tab, Tab_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View itemView = holder.getConvertView();
                TextView tv_title = itemView.findViewById(R.id.tv_title);
                TextView tv_price = itemView.findViewById(R.id.tv_price);

                TextView tv_yuyue = itemView.findViewById(R.id.tv_yuyue);
                // The appointment count stays hidden even though its text is filled in below.
                tv_yuyue.setVisibility(View.GONE);


                RoundedImageView iv_img = itemView.findViewById(R.id.iv_img);
                LinearLayout ll_bang = itemView.findViewById(R.id.ll_bang);
                ll_bang.setVisibility(View.GONE);
                ImageView iv_jiangpai = itemView.findViewById(R.id.iv_jiangpai);
                iv_jiangpai.setVisibility(View.GONE);
                TextView tv_label_rank = itemView.findViewById(R.id.tv_label_rank);
                tv_label_rank.setVisibility(View.GONE);

                LinearLayout ll_xmvip = itemView.findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip = itemView.findViewById(R.id.iv_xmvip);
                TextView tv_ykprice = itemView.findViewById(R.id.tv_ykprice);
                // The cast works because getTabHttp adds only JSONObject items to Tab_list.
                JSONObject activity_banner_list = (JSONObject) Tab_list.get(position);

                try {
                    tv_title.setText(activity_banner_list.getString("name"));
                    tv_price.setText("￥ " + activity_banner_list.getString("price"));
                    // Two alternative prices come from TestUtils.sub, given the item price and the
                    // constant 3650 or 7300. Only one of them is shown, and only when is_special
                    // or is_platinum is 1.
                    double xm_price = TestUtils.sub(Double.valueOf(activity_banner_list.getString("price")), 3650);
                    double bj_price = TestUtils.sub(Double.valueOf(activity_banner_list.getString("price")), 7300);
                    tv_yuyue.setText("预约量 " + activity_banner_list.getString("ordernum"));


                    // If any getString or getJSONObject in this block throws because a key is
                    // missing, the catch skips the rest of the card, and the views already reset
                    // above stay hidden.
                    GlideUtil.getInstance().setPic(mContext, activity_banner_list.getString("header_pic"), iv_img);
                    JSONObject ranking = activity_banner_list.getJSONObject("ranking");
                    // A ranking flag of 1 shows the badge row. Orders 1, 2 and 3 load medal
                    // images, and any other order shows text instead; for example, order 7 becomes
                    // "NO.7".
                    if (ranking.getInt("flag") == 1) {
                        ll_bang.setVisibility(View.VISIBLE);
                        int order = ranking.getInt("order");
                        if (order == 1) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);
                        } else if (order == 2) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);
                        } else if (order == 3) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);
                        } else {
                            tv_label_rank.setVisibility(View.VISIBLE);
                            tv_label_rank.setText("NO." + order);
                        }


                    }
                    // The member row is reset on every bind. is_special is checked first, so when
                    // both flags are 1 the row shows the 3650 result with the first style and
                    // is_platinum is never read.
                    ll_xmvip.setVisibility(View.GONE);
                    if (activity_banner_list.getInt("is_special") == 1) {
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ " + xm_price);
                        tv_ykprice.setTextColor(0xff465e82);
                        iv_xmvip.setImageResource(R.drawable.xm_vip);
                    } else if (activity_banner_list.getInt("is_platinum") == 1) {
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ " + bj_price);
                        tv_ykprice.setTextColor(0xffe6b58b);
                        iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        // A logged-out user is sent to LoginActivity. Otherwise the tapped item's goods_id is
        // passed to ProjectDetailsActivity.
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!getUserInfo.userdata_boolean(getContext())) {
                    LoginActivity.start(getContext());
                    return;
                }
                JSONObject activity_banner_list = (JSONObject) Tab_list.get(position);
                try {
                    startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra("goods_id", activity_banner_list.getString("goods_id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTab.setAdapter(Tabadapter);
        // Two-column grid. rvTab stays empty until getTabHttp fills Tab_list and notifies the
        // adapter.
        rvTab.setLayoutManager(new GridLayoutManager(mContext, 2));


        // Both requests are asynchronous, so their callbacks may arrive in either order. getHttp
        // fills the banner, countdown, icons and feature images, while getProjectLabels builds the
        // tabs and then loads the first product page.
        getHttp();
        getProjectLabels();
        //热门城市
        hotCities = new ArrayList<>();
        // These hot cities must be in the list before getcity passes it to the picker builder.
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        // Must come before the branch below, because the saved-city path calls
        // cityPicker.setLocatedCity at once.
        getcity();

        // An empty or missing saved city triggers a one-shot location lookup. Otherwise the city,
        // province and city code saved earlier by the picker or the location listener are
        // restored.
        String city = (String) SharedPreferencesUtils.getParam(getContext(), "city", "");
        if (city == null || "".equals(city)) {
            /**
             * 设置高德地图参数
             */

            rp.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
                // The lookup goes ahead if granted is true or the coarse-location permission is
                // reported as granted. Otherwise nothing happens and tv_wz keeps its layout text.
                if (!granted && !rp.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return;
                }

                //初始化定位
                mLocationClient = new AMapLocationClient(getContext());
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                //初始化AMapLocationClientOption对象
                mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//获取一次定位结果
                mLocationOption.setOnceLocation(true);

//给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                // With once-location set, a single result is delivered to mLocationListener, which
                // saves the city so later launches take the other branch.
                mLocationClient.startLocation();
            });

        } else {
            String province = (String) SharedPreferencesUtils.getParam(getContext(), "province", "");
            String citycode = (String) SharedPreferencesUtils.getParam(getContext(), "citycode", "");
            // The restored values are given to the picker as its located city and shown on the
            // location label.
            cityPicker.setLocatedCity(new LocatedCity(city, province, citycode));
            tv_wz.setText("" + city);
        }

        alertDialog_lfjc = new AlertDialog_lfjc(getContext());
        alertDialog_lfjc.setYesOnclickListener(new AlertDialog_lfjc.onYesOnclickListener() {
            @Override
            public void onYesClick(int type) {
                // Type 1 opens DetectionCameraActivity with mode 1. Any other value opens it with
                // mode 3.
                if (type == 1) {
                    DetectionCameraActivity.start(getContext(), 1);
                } else {
                    DetectionCameraActivity.start(getContext(), 3);
                }

            }
        });

    }

    /**
     * These fields are declared after initView but are filled by ButterKnife.bind in onCreateView
     * before initView runs, so where they sit in the class does not matter.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    /**
     * Loads the home page data. For code 200 it rebuilds the banner, restarts the flash-sale
     * countdown, rebuilds the category icon grid and loads the feature images. For code 400 it
     * shows the server's msg as a toast. Any other code changes no view.
     */
    private void getHttp() {
        OkHttpUtils.get().url("https://www.shop.example/index/home/index").addParams("client", "app").addParams("is_shop", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Log.d("okhttpError", String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("okhttpResponse", String.valueOf(response));
                try {
                    JSONObject succ = new JSONObject(response);
                    // The code is compared as a string, so a numeric code works only if getString
                    // turns it into exactly "200" or "400".
                    switch (succ.getString("code")) {
                        case "200":
                            //轮播banner
                            JSONObject data = new JSONObject(succ.getString("data"));
                            Gson gson = new Gson();
                            Type type_banner = new TypeToken<List<RecommBean.DataBean.BannerBean>>() {
                            }.getType();
                            JSONArray jsonArray_banner = new JSONArray(data.getString("banner"));
                            list.clear();
                            // The list is cleared before filling so its positions match the imgs
                            // list given to the banner. A banner click relies on that match when
                            // it calls list.get(position).
                            list.addAll(gson.fromJson(String.valueOf(jsonArray_banner), type_banner));

                            banner_list = new JSONArray(data.getString("banner"));
                            List<String> imgs = new ArrayList<>();
                            List<String> texts = new ArrayList<>();
                            for (int i = 0; i < banner_list.length(); i++) {
                                JSONObject activity_banner_list = new JSONObject(banner_list.getString(i));
                                imgs.add(activity_banner_list.getString("app_url"));
                                // One empty caption per image keeps the texts list the same size
                                // as imgs for setData.
                                texts.add("");
                            }
                            banner.setData(R.layout.item_fresco, imgs, texts);
                            banner.setDelegate(new BGABanner.Delegate<CardView, String>() {
                                @Override
                                public void onBannerItemClick(BGABanner banner, CardView itemView, String model, int position) {
                                    if (!getUserInfo.userdata_boolean(getContext())) {
                                        LoginActivity.start(getContext());
                                        return;
                                    }
                                    //点击事件
                                    MobclickAgent.onEvent(getContext(), "mall-banner");
                                    TurnHelper.bannerTurn(mContext, list.get(position).getType() + "", list.get(position).getId() + "");
                                }
                            });
                            // Autoplay is turned off when there is exactly one image and on for
                            // any other count, including zero.
                            if (imgs.size() == 1) {
                                banner.setAutoPlayAble(false);
                            } else {
                                banner.setAutoPlayAble(true);
                            }

                            //闪购
                            JSONObject activity_time = new JSONObject(data.getString("activity_time"));
                            String activity_id = activity_time.getString("activity_id");
                            String pic = activity_time.getString("pic");
                            long start_time = activity_time.getLong("start_time");
                            long end_time = activity_time.getLong("end_time");
                            // end_times is read as seconds and multiplied by 1000 to give the
                            // timer its length in milliseconds. Example: 5400 becomes 5,400,000
                            // ms, which is 90 minutes.
                            long end_times = activity_time.getLong("end_times") * 1000;
                            boolean is_show = activity_time.getBoolean("is_show");

                            // The previous timer is cancelled first so a refresh never leaves two
                            // timers writing to the same text views. When is_show is false, no new
                            // timer starts and the labels keep their last text.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (is_show) {
                                // Ticks every 1000 ms until end_times has passed. onFinish does
                                // nothing, so the labels keep the last tick's values.
                                countDownTimer = new CountDownTimer(end_times, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        //界面未关闭时才更新倒计时
                                        if (!mContext.isFinishing()) {
                                            // Splits the remaining time into hours, the minutes
                                            // left over, and the seconds left over. Example:
                                            // 5,025,000 ms gives hour 1, min 83 − 60 = 23, and s
                                            // 5025 − 3600 − 1380 = 45, shown through
                                            // DateUtil.setTIME.
                                            long hour = (millisUntilFinished / (60 * 60 * 1000));
                                            long min = ((millisUntilFinished / (60 * 1000)) - hour * 60);
                                            long s = (millisUntilFinished / 1000 - hour * 60 * 60 - min * 60);
                                            tvHour.setText(DateUtil.setTIME(hour));
                                            tvMin.setText(DateUtil.setTIME(min));
                                            tvSec.setText(DateUtil.setTIME(s));
                                        }
                                    }


                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countDownTimer.start();
                            }

                            //项目图标，mall
                            Type type = new TypeToken<List<ShopBean.DataBean.HomeBean>>() {
                            }.getType();
                            JSONArray jsonArray = new JSONArray(data.getString("home"));
                            // A new list and a new adapter are built on each response and attached
                            // to rvType, replacing whatever the refresh listener cleared.
                            Type_list = new ArrayList<>();
                            Type_list.addAll(gson.fromJson(String.valueOf(jsonArray), type));
                            Typeadapter = new CommonAdapter<ShopBean.DataBean.HomeBean>(mContext, R.layout.item_type, Type_list) {
                                @Override
                                protected void convert(ViewHolder holder, ShopBean.DataBean.HomeBean project_list, int position) {
                                    View itemView = holder.getConvertView();
                                    TextView tv = itemView.findViewById(R.id.tv);
                                    ImageView iv = itemView.findViewById(R.id.iv);

                                    tv.setText(project_list.getName());
                                    GlideUtil.getInstance().setPic(mContext, project_list.getPic(), iv);
                                }
                            };
                            Typeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                    if (!getUserInfo.userdata_boolean(getContext())) {
                                        LoginActivity.start(getContext());
                                        return;
                                    }
                                    // A class_id of 0 opens FullTypeActivity titled "全部分类" (all
                                    // categories). Any other item uses its own name as the title,
                                    // and both pass the class_id as a string.
                                    if (Type_list.get(position).getClass_id() == 0) {
                                        FullTypeActivity.start(mContext, "全部分类", Type_list.get(position).getClass_id() + "");
                                    } else {
                                        FullTypeActivity.start(mContext, Type_list.get(position).getName(), Type_list.get(position).getClass_id() + "");
                                    }
                                    // Analytics events exist only for icon positions 0 to 9. A tap
                                    // on any later icon still navigates but logs nothing.
                                    switch (position) {
                                        case 0:
                                            MobclickAgent.onEvent(getContext(), "mall-icon1");
                                            break;
                                        case 1:
                                            MobclickAgent.onEvent(getContext(), "mall-icon2");
                                            break;
                                        case 2:
                                            MobclickAgent.onEvent(getContext(), "mall-icon3");

                                            break;
                                        case 3:
                                            MobclickAgent.onEvent(getContext(), "mall-icon4");

                                            break;
                                        case 4:
                                            MobclickAgent.onEvent(getContext(), "mall-icon5");

                                            break;
                                        case 5:
                                            MobclickAgent.onEvent(getContext(), "mall-icon6");
                                            break;
                                        case 6:
                                            MobclickAgent.onEvent(getContext(), "mall-icon7");
                                            break;
                                        case 7:
                                            MobclickAgent.onEvent(getContext(), "mall-icon8");
                                            break;
                                        case 8:
                                            MobclickAgent.onEvent(getContext(), "mall-icon9");
                                            break;
                                        case 9:
                                            MobclickAgent.onEvent(getContext(), "mall-icon10");
                                            break;
                                    }

                                }

                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                    return false;
                                }
                            });
                            rvType.setAdapter(Typeadapter);
                            // Five-column vertical staggered grid for the category icons.
                            rvType.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));


                            JSONArray jsonArray_ic = new JSONArray(data.getString("icon"));
                            for (int i = 0; i < jsonArray_ic.length(); i++) {
                                JSONObject jsonObject = new JSONObject(jsonArray_ic.getString(i));
                                // Each icon entry is matched by its exact name and loads its image
                                // into one fixed view. Names not listed here are ignored, and a
                                // view whose name is missing from the response keeps its layout
                                // image.
                                switch (jsonObject.getString("name")) {
                                    case "闪购":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), advertisement);
                                        break;
                                    case "活动":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), ivActivity);
                                        break;
                                    case "项目推荐":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), tvProjectRecommend);
                                        break;
                                    case "医院推荐":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), tvHospitalRecommend);
                                        break;
                                    case "医生推荐":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), idDoctorRecommend);
                                        break;
                                    case "医院排行榜":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), ivHospitalRank);
                                        break;
                                    case "医生排行榜":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), ivDoctorRank);
                                        break;
                                    case "项目排行榜":
                                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), ivProjectRank);
                                        break;
                                }
                            }
                            break;
                        case "400":
                            // The server message is shown as a toast, and the banner, countdown
                            // and icons keep their previous content.
                            ToastUtils.showToast(succ.getString("msg"));

                            break;
                    }
                    // finishLoadMore/finishRefresh run for code 200, 400 and any other code. A
                    // JSONException jumps past them; a network error calls them from onError.
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Shared between successive getHttp responses, which cancel and replace it, and onDestroyView,
     * which cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.ll_clockdown)
    LinearLayout llClockdown;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;

    @BindView(R.id.tv_hospital_recommend)
    ImageView tvHospitalRecommend;
    @BindView(R.id.tv_project_recommend)
    ImageView tvProjectRecommend;
    @BindView(R.id.id_doctor_recommend)
    ImageView idDoctorRecommend;
    @BindView(R.id.iv_hospital_rank)
    RoundedImageView ivHospitalRank;
    @BindView(R.id.iv_doctor_rank)
    RoundedImageView ivDoctorRank;
    @BindView(R.id.iv_project_rank)
    RoundedImageView ivProjectRank;
    @BindView(R.id.rl_clockdown)
    RelativeLayout rlClockdown;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.rl_doctor)
    RelativeLayout rlDoctor;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.iv_activity)
    RoundedImageView ivActivity;
    @BindView(R.id.advertisement)
    RoundedImageView advertisement;
    @BindView(R.id.iv_imkf)
    RemovableView iv_imkf;
    @BindView(R.id.right_layout)
    ConstraintLayout rightLayout;

    /**
     * Fetches the first-level labels and builds one custom tab per entry, so tab position i always
     * matches data index i. The first tab is labeled "推荐" (recommended) and drawn in the selected
     * style, whatever its own name is.
     */
    private void getProjectLabels() {

        RetrofitUtil.getInstance().getRetrofitApi().getFirstLabels().enqueue(new BaseRetrofitCallBack<HomeClassifyData>(getContext()) {
            @Override
            public void onSuccess(HomeClassifyData data) {
                for (int i = 0; i < data.getData().size(); i++) {
                    if (i == 0) {
                        tabLayout.addTab(tabLayout.newTab().setCustomView(gettabview("推荐", 0)));
                    } else {
                        tabLayout.addTab(tabLayout.newTab().setCustomView(gettabview(data.getData().get(i).getName(), 1)));
                    }
                }
                // The listener is attached only after every tab is added, so no selection callback
                // from it fires while the tabs are built. That is why the first page is requested
                // explicitly at the end of onSuccess.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        TextView textView = view.findViewById(R.id.tv_name);
                        textView.setTextColor(0xff545454);
                        View tab_xian = view.findViewById(R.id.view_xian);
                        tab_xian.setVisibility(View.VISIBLE);

                        // Position 0 clears the filter. Any other position reads class_id from the
                        // label data at the same index; for example, tab 2 uses
                        // data.getData().get(2).getClass_id().
                        int position = tabLayout.getSelectedTabPosition();
                        if (position == 0) {
                            class_id = "";
                        } else {
                            class_id = data.getData().get(position).getClass_id();
                        }
                        // Resetting to page 1 makes the response clear Tab_list, so items from the
                        // old category are replaced, not appended to.
                        tab_page = 1;
                        getTabHttp();
                        // Analytics events cover tab positions 0 to 14. Later tabs still load
                        // their products but log nothing.
                        switch (position) {
                            case 0:
                                MobclickAgent.onEvent(getContext(), "mall-tab1");
                                break;
                            case 1:
                                MobclickAgent.onEvent(getContext(), "mall-tab2");
                                break;
                            case 2:
                                MobclickAgent.onEvent(getContext(), "mall-tab3");
                                break;
                            case 3:
                                MobclickAgent.onEvent(getContext(), "mall-tab4");

                                break;
                            case 4:
                                MobclickAgent.onEvent(getContext(), "mall-tab5");

                                break;
                            case 5:
                                MobclickAgent.onEvent(getContext(), "mall-tab6");
                                break;
                            case 6:
                                MobclickAgent.onEvent(getContext(), "mall-tab7");
                                break;
                            case 7:
                                MobclickAgent.onEvent(getContext(), "mall-tab8");
                                break;
                            case 8:
                                MobclickAgent.onEvent(getContext(), "mall-tab9");
                                break;
                            case 9:
                                MobclickAgent.onEvent(getContext(), "mall-tab10");
                                break;
                            case 10:
                                MobclickAgent.onEvent(getContext(), "mall-tab11");
                                break;
                            case 11:
                                MobclickAgent.onEvent(getContext(), "mall-tab12");
                                break;
                            case 12:
                                MobclickAgent.onEvent(getContext(), "mall-tab13");
                                break;
                            case 13:
                                MobclickAgent.onEvent(getContext(), "mall-tab14");
                                break;
                            case 14:
                                MobclickAgent.onEvent(getContext(), "mall-tab15");
                                break;
                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Restores the unselected style, the same grey text and hidden underline
                        // that gettabview gives non-first tabs.
                        View view = tab.getCustomView();
                        TextView textView = view.findViewById(R.id.tv_name);
                        textView.setTextColor(0xffa8a8a8);
                        View tab_xian = view.findViewById(R.id.view_xian);
                        tab_xian.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Loads page 1 for the first tab, whose class_id is still empty at this point.
                tab_page = 1;
                getTabHttp();
            }
        });
    }

    /**
     * Requests one page of up to 10 products for the current class_id. Every other filter is sent
     * as "0" or an empty string. The response replaces Tab_list on page 1 and appends to it on
     * later pages.
     */
    private void getTabHttp() {
        OkHttpUtils.get().url("https://www.shop.example/index/home/shop")
                .addParams("class_id", class_id)
                .addParams("multiple", "0")
                .addParams("appointment", "0")
                .addParams("price", "0")
                .addParams("name", "")
                .addParams("hospital_id", "")
                .addParams("limit", "10")
                .addParams("page", "" + tab_page)
                .addParams("cases", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more rolls the page back so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (tab_page > 1) {
                    tab_page--;
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Log.d("okhttpError", String.valueOf(e));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("okhttpResponse", String.valueOf(response));
                try {
                    if (tab_page == 1) {
                        // Only a page-1 response clears the list, so load-more responses are added
                        // below the items already shown.
                        Tab_list.clear();
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject projectData = new JSONObject(jsonObject.getString("data"));
                    // Products sit at data.data. Each array element is turned into its own
                    // JSONObject before it is added.
                    JSONArray projectArray = new JSONArray(projectData.getString("data"));
                    for (int i = 0; i < projectArray.length(); i++) {
                        JSONObject object = new JSONObject(projectArray.getString(i));
                        Tab_list.add(object);
                    }

                    // An empty result on page 1 hides the grid and shows noDataTv. Any non-empty
                    // list shows the grid and refreshes the adapter.
                    if (Tab_list == null || Tab_list.size() == 0) {
                        rvTab.setVisibility(View.GONE);
                        noDataTv.setVisibility(View.VISIBLE);
                    } else {
                        rvTab.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.GONE);
                        Tabadapter.notifyDataSetChanged();
                    }

                    // Reached only when parsing succeeds. onError and the JSONException handler
                    // end the spinners separately.
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure rolls back the page the same way onError does, and the
                    // adapter is notified because page 1 may already have cleared Tab_list.
                    if (tab_page > 1) {
                        tab_page--;
                    }
                    Tabadapter.notifyDataSetChanged();
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }


    /**
     * Receives the one-shot location result. Error code 0 means success: the city, province and
     * city code are saved to SharedPreferences, so initView skips locating next time, and they are
     * passed to the picker. Any other code is only logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override

        public void onLocationChanged(AMapLocation loc) {

            if (null != loc) {
                //解析定位结果

                if (loc.getErrorCode() == 0) {
                    String city = loc.getCity();
                    tv_wz.setText(city);
                    SharedPreferencesUtils.setParam(getContext(), "city", "" + city);
                    SharedPreferencesUtils.setParam(getContext(), "province", "" + loc.getProvince());
                    SharedPreferencesUtils.setParam(getContext(), "citycode", "" + loc.getCityCode());
                    // The picker's located city is updated here. Choosing a city in the picker
                    // saves preferences but does not call this.
                    cityPicker.setLocatedCity(new LocatedCity(city, loc.getProvince(), loc.getCityCode()));
                } else {

                    Log.e("AmapError", "location Error, ErrCode:"

                            + loc.getErrorCode() + ", errInfo:"

                            + loc.getErrorInfo());

                }

            }

        }

    };

    /**
     * Every listed view requires login first, so a logged-out tap on any of them opens
     * LoginActivity and goes no further.
     */
    @OnClick({R.id.iv_doctor_rank, R.id.iv_hospital_rank,
            R.id.iv_project_rank, R.id.tv_hospital_recommend,
            R.id.tv_project_recommend, R.id.id_doctor_recommend, R.id.advertisement, R.id.tv_search, R.id.tv_wz,
            R.id.rl_clockdown, R.id.ll_jiance, R.id.iv_shopping_cart, R.id.iv_imkf})
    public void onViewClicked(View view) {
        if (!getUserInfo.userdata_boolean(getContext())) {
            LoginActivity.start(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.iv_imkf:
                // Opens the service SDK from the floating button, passing the host activity and 0.
                ImkfUtils.initSdk(getActivity(), 0);
                break;
            case R.id.iv_hospital_rank:
                //医院排行
                MobclickAgent.onEvent(getContext(), "mall-qrganizationlist");
                startActivity(new Intent(mContext, RankActivity.class).putExtra("title", "医院"));

                break;
            case R.id.iv_doctor_rank:
                //医生排行
                MobclickAgent.onEvent(getContext(), "mall-doctorlist");
                startActivity(new Intent(mContext, RankActivity.class).putExtra("title", "医生"));
                break;
            case R.id.iv_project_rank:
                //项目排行
                MobclickAgent.onEvent(getContext(), "mall-projectlist");
                startActivity(new Intent(mContext, RankActivity.class).putExtra("title", "项目"));
                break;
            case R.id.tv_hospital_recommend:
                //医院推荐
                startActivity(new Intent(mContext, ProjectRecommendActivity.class).putExtra("type", "hospital"));
                break;
            case R.id.tv_project_recommend:
                //项目推荐
                startActivity(new Intent(mContext, ProjectRecommendActivity.class).putExtra("type", "project"));
                break;
            case R.id.id_doctor_recommend:
                //医生推荐
                startActivity(new Intent(mContext, ProjectRecommendActivity.class).putExtra("type", "doctor"));
                break;
            case R.id.advertisement:
                //闪购
                SaleActivity.start(mContext, "2");

                break;
            case R.id.rl_clockdown:
                //活动
                SaleActivity.start(mContext, "1");
                break;
            case R.id.tv_search:
                //搜索
                MobclickAgent.onEvent(getContext(), "mall-search");
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.tv_wz:
                //定位城市
                MobclickAgent.onEvent(getContext(), "mall-positioning");
                // Opens the city picker built by getcity, whose onPick updates the label and saved
                // preferences.
                cityPicker.show();
                break;
            case R.id.iv_shopping_cart:
                //购物车
                MobclickAgent.onEvent(getContext(), "mall-shoppingcart");
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.ll_jiance:
                // Passes the is_device value from the latest successful check_member_device_auth
                // response, or 2 if none has arrived yet.
                alertDialog_lfjc.setIs_device(is_device);
                alertDialog_lfjc.show();

                break;
        }
    }

    /**
     * Builds the picker attached to this fragment with no located city at first, so initView or
     * the location listener must supply one. A pick updates tv_wz and saves the city name,
     * province and code under the same keys initView reads.
     */
    public void getcity() {
        cityPicker = CityPicker.from(this)
                .enableAnimation(true)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City city) {
                        tv_wz.setText("" + city.getName());
                        SharedPreferencesUtils.setParam(getContext(), "city", "" + city.getName());
                        SharedPreferencesUtils.setParam(getContext(), "province", "" + city.getProvince());
                        SharedPreferencesUtils.setParam(getContext(), "citycode", "" + city.getCode());

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {

                    }
                });


    }

    /**
     * The device-auth check runs on every visible call for a logged-in user, even before onCreate.
     * Page analytics start on visible and end on hidden, but only once the fragment has been
     * created.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getUserInfo.userdata_boolean(getContext())) {
            check_member_device_auth();
        }
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("商城");       // 手动统计页面开始
        } else {
            MobclickAgent.onPageEnd("商城");
        }


    }

    /**
     * Inflates one tab view. from 0 gives the selected style (dark text, visible underline), and
     * any other value gives the unselected style used by onTabUnselected.
     */
    public View gettabview(String name, int from) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(name);
        View tab_xian = view.findViewById(R.id.view_xian);
        if (from == 0) {
            textView.setTextColor(0xff545454);
            tab_xian.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(0xffa8a8a8);
            tab_xian.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Cancelling the timer stops onTick from writing to views that are being torn down. The
     * location client is stopped, destroyed and set to null so the next initView can create a new
     * one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Plain holder of a class id and a text label, both strings, with getters and setters.
     */
    class TabBean {
        String class_id, text;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    @SuppressLint("CheckResult")
    private void get_config_icon() {

        // Sends the user token. On success, the first service entry's icon replaces the floating
        // button image, and an empty service list leaves it unchanged.
        RetrofitUtil.getInstance().getRetrofitApi().get_config_icon(getUserInfo.getusertoken(getContext())).
                enqueue(new BaseRetrofitCallBack<GetConfigIconBean>(getContext()) {
                    @Override
                    public void onSuccess(GetConfigIconBean data) {
                        List<GetConfigIconBean.DataBean.ServiceBean> service = data.getData().getService();
                        if (service.size() > 0) {
                            String image = service.get(0).getIcon();
                            iv_imkf.setImage(image);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                    }
                });
    }

    //是否可用检测（用户）
    private int is_device = 2;

    @SuppressLint("NewApi")
    private void check_member_device_auth() {

        // Called from setUserVisibleHint each time the page becomes visible to a logged-in user.
        // Each success overwrites is_device, so the dialog uses the newest value.
        RetrofitUtil.getInstance().getRetrofitApi().check_member_device_auth(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<CheckAuchBean>(mContext) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(CheckAuchBean data) {
                is_device = data.getData().getIs_device();

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

            }
        });
    }

}
