/*
 * Shows a two-column, pull-to-refresh, paged grid of shop items for one category, each loaded page
 * coming from the server through shop(). The category id and heading come from the launching
 * intent. Picking another category in FullTypeTypeActivity replaces them, with the choice returned
 * through onActivityResult. The four sort headers and the search box rewrite shared filter fields,
 * reset page to 1 and call shop(). Its callback replaces or extends Tab_list and redraws the
 * adapter. Each grid cell shows rank badges and a member price line derived from the item's own
 * fields.
 */
package com.lanvaren.jiangnanbeauty.Shop.Type;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchCommodityBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Request state (filters, classId, page) lives in fields between clicks and network callbacks, so
 * each request sends whatever the last user action left there.
 */
public class FullTypeActivity extends MyAppCompatActivity {
    private String titleName;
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
    @BindView(R.id.tv_full_project)
    TextView tvFullProject;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    /**
     * Backing list shared by the adapter and the response callback; it is cleared only when page 1
     * arrives, so later pages accumulate for load-more.
     */
    private List<SearchCommodityBean.DataBeanX.DataBean> Tab_list;
    private CommonAdapter Tabadapter;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * 1-based page of the current request. Refresh and every filter change reset it to 1 and
     * load-more raises it. An empty or failed later page lowers it back, so the same page is asked
     * for again: page 3 empty gives 2, and the next load-more requests 3 again.
     */
    private int page = 1;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.to_shop_cart)
    ImageView toShopCart;
    @BindView(R.id.multiple_text)
    TextView multipleText;
    @BindView(R.id.appointment_text)
    TextView appointmentText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.cases_text)
    TextView casesText;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Keyword sent with every request; it stays "" until Enter is pressed in the search box, then
     * keeps that text for later sorts and pages.
     */
    private String name = "";
    /**
     * Sort flags are sent as strings. Price cycles "0", "1", "2", "1"…, while multiple,
     * appointment and cases toggle between "0" and "1". Choosing any one sets the other three to
     * "0". Multiple starts as "1", so the first load uses that sort.
     */
    private String price = "0";
    private String multiple = "1";
    private String appointment = "0";
    private String cases = "0";
    /**
     * Category id sent with every request; taken from the intent, then replaced by the category
     * picker's result.
     */
    private String classId = "";
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_type);
        // Views must be bound before evnets() and initView() run, because both attach listeners to
        // them and write into them.
        ButterKnife.bind(this);
        evnets();
        initView();
    }

    private void initView() {
        // When the screen is opened through start(Context) these extras are absent, so
        // getStringExtra yields null for both.
        titleName = getIntent().getStringExtra("titleName");
        classId = getIntent().getStringExtra("classId");
        new TitleBuilder(FullTypeActivity.this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("全部分类");
        tvFullProject.setText(titleName);

        Tab_list = new ArrayList<>();
        // The adapter holds Tab_list itself, so the callback only edits the list and calls
        // notifyDataSetChanged.
        Tabadapter = new CommonAdapter<SearchCommodityBean.DataBeanX.DataBean>(mContext, R.layout.item_shop_tab, Tab_list) {
            @Override
            protected void convert(ViewHolder holder, SearchCommodityBean.DataBeanX.DataBean dataBean, int position) {
                View inflate = holder.getConvertView();

                LinearLayout ll_bang = (LinearLayout) inflate.findViewById(R.id.ll_bang);
                LinearLayout ll_xmvip = (LinearLayout) inflate.findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip = (ImageView) inflate.findViewById(R.id.iv_xmvip);
                TextView tv_ykprice = (TextView) inflate.findViewById(R.id.tv_ykprice);
                // Cells are recycled, so the rank bar, medal and rank label are hidden first and
                // shown again only when this item qualifies.
                ll_bang.setVisibility(View.GONE);
                ImageView iv_jiangpai = (ImageView) inflate.findViewById(R.id.iv_jiangpai);
                iv_jiangpai.setVisibility(View.GONE);
                TextView tv_label_rank = (TextView) inflate.findViewById(R.id.tv_label_rank);
                tv_label_rank.setVisibility(View.GONE);

                ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
                GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), iv_img);
                // getPrice() must parse as a number, because both member prices below are
                // Double.valueOf(price) minus a fixed amount; for example 9000 gives 5350 and
                // 1700.
                holder.setText(R.id.tv_title, dataBean.getName())
                        .setText(R.id.tv_price, "￥ " + dataBean.getPrice())
                        .setText(R.id.tv_yuyue, "预约量" + dataBean.getOrdernum());
                //会员价
                double nian_price = TestUtils.sub(Double.valueOf(dataBean.getPrice()), Double.valueOf(3650));
                //白金会员价
                double byk_price = TestUtils.sub(Double.valueOf(dataBean.getPrice()), Double.valueOf(7300));
                //金牌标签 名次排列
                RankingBean ranking = Tab_list.get(position).getRanking();
                // A null ranking leaves the rank views hidden by the reset above. Flag 1 shows the
                // rank bar, with a medal image for orders 1 to 3 and "NO.n" text for any other
                // order, so order 7 shows "NO.7".
                if (ranking != null) {
                    if (ranking.getFlag() == 1) {
                        ll_bang.setVisibility(View.VISIBLE);
                        int order = ranking.getOrder();
                        if (order == 1) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.icon_yiyuanxiangqing_yisheng_jingpai), iv_jiangpai);
                        } else if (order == 2) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_2), iv_jiangpai);
                        } else if (order == 3) {
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_3), iv_jiangpai);
                        } else {
                            tv_label_rank.setVisibility(View.VISIBLE);
                            tv_label_rank.setText("NO." + order);
                        }
                    } else {
                        iv_jiangpai.setVisibility(View.GONE);
                        tv_label_rank.setVisibility(View.GONE);
                    }
                }


                // is_special is checked first, so an item with both flags shows the price minus
                // 3650 with the first icon; is_platinum shows the price minus 7300 only when
                // is_special is not 1.
                ll_xmvip.setVisibility(View.GONE);
                if (dataBean.getIs_special() == 1) {
                    ll_xmvip.setVisibility(View.VISIBLE);
                    tv_ykprice.setText("￥ " + nian_price);
                    tv_ykprice.setTextColor(Color.parseColor("#465E82"));
                    iv_xmvip.setImageResource(R.drawable.xm_vip);
                } else if (dataBean.getIs_platinum() == 1) { //白金
                    ll_xmvip.setVisibility(View.VISIBLE);
                    tv_ykprice.setText("￥ " + byk_price);
                    tv_ykprice.setTextColor(Color.parseColor("#E6B58B"));
                    iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                }

            }
        };
        // Tapping opens the detail screen for that item's goods id; long presses return false so
        // they are not consumed.
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                ProjectDetailsActivity.start(mContext, Tab_list.get(i).getGoods_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        recyclerView.setAdapter(Tabadapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // Load-more stays off while the items do not fill the screen, so a short first page does
        // not trigger a second request on its own.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the callback clear the list before adding the fresh
                // results.
                page = 1;
                shop();
            }
        });
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; the callback lowers it again if that page comes back
                // empty or fails.
                page++;
                shop();
            }
        });

        toShopCart.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ShoppingCartActivity.class));
        });
        // First load, using the default multiple sort and an empty keyword.
        shop();
    }

    private void evnets() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces both a down and an up event; checking ACTION_DOWN sends one
                // request per press. Returning false lets the EditText still handle the key
                // itself.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    name = etSearch.getText().toString();
                    page = 1;
                    shop();
                }
                return false;
            }
        });
        multipleText.setOnClickListener(view -> {
            // While multiple is "1" the other three flags are always "0", since every path that
            // sets any flag to "1" clears the rest. Turning it off therefore leaves all four at
            // "0"; turning it on clears the others and recolours every header.
            if (TextUtils.equals(multiple, "1")) {
                multiple = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                multiple = "1";
                price = "0";
                appointment = "0";
                cases = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            // Every sort change restarts paging so the new order replaces the list instead of
            // being appended to it.
            page = 1;
            shop();
        });
        appointmentText.setOnClickListener(view -> {
            // Same toggle pattern as multiple: on clears the other three and highlights only this
            // header; off leaves every flag at "0".
            if (TextUtils.equals(appointment, "1")) {
                appointment = "0";
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                appointment = "1";
                multiple = "0";
                price = "0";
                cases = "0";
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            page = 1;
            shop();
        });
        priceText.setOnClickListener(view -> {
            // Price never returns to "0" by its own taps. The first tap sets "1", after which it
            // alternates "2", "1", "2"… Only another header resets it, so this header stays
            // highlighted on every tap.
            switch (price) {
                case "0":
                    price = "1";
                    multiple = "0";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
                case "1":
                    multiple = "0";
                    price = "2";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
                case "2":
                    multiple = "0";
                    price = "1";
                    cases = "0";
                    appointment = "0";
                    priceText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                    multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                    break;
                default:
                    break;
            }
            page = 1;
            shop();
        });
        casesText.setOnClickListener(view -> {
            // Same toggle pattern as appointment, applied to the cases flag.
            if (TextUtils.equals(cases, "1")) {
                cases = "0";
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            } else {
                cases = "1";
                multiple = "0";
                price = "0";
                appointment = "0";
                casesText.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_43D8C9));
                multipleText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                appointmentText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.black_222));
            }
            page = 1;
            shop();
        });
    }

    private void shop() {
        // Arguments are positional, so this order must match the API method's declaration:
        // classId, multiple, appointment, price, name, "", "15", page, cases, "", "0", token.
        RetrofitUtil.getInstance().getRetrofitApi()
                .shop(classId,
                        multiple,
                        appointment,
                        price,
                        name,
                        "",
                        "15",
                        page,
                        cases,
                        "",
                        "0",
                        getUserInfo.getusertoken(mContext))
                .enqueue(new Callback<SearchCommodityBean>() {
                    @Override
                    public void onResponse(Call<SearchCommodityBean> call, Response<SearchCommodityBean> response) {
                        // Both indicators are stopped first, whichever gesture started the
                        // request, so no spinner stays up. For HTTP statuses other than 200
                        // nothing else happens and page keeps its value.
                        swipeRefresh.finishRefresh();
                        swipeRefresh.finishLoadMore();
                        if (response.code() == 200) {
                            // The body's own code, not the HTTP status, picks between success,
                            // re-login and the fallback.
                            int code = response.body().getCode();
                            switch (code) {
                                case 200:
                                    // Page 1 replaces the list; later pages append to it.
                                    if (page == 1) {
                                        Tab_list.clear();
                                    }
                                    if (response.body().getData().getData().size() > 0) {
                                        Tab_list.addAll(response.body().getData().getData());
                                    } else {
                                        // An empty later page means no more items, so page drops
                                        // back to the last page that had some, e.g. 4 becomes 3.
                                        if (page > 1) {
                                            page--;
                                        }
                                    }
                                    // The empty-state text replaces the grid only when nothing has
                                    // loaded at all.
                                    if (Tab_list.size() == 0 && Tab_list != null) {
                                        noDataTv.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        noDataTv.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    Tabadapter.notifyDataSetChanged();
                                    break;
                                // The list and page are left untouched before switching to the
                                // login screen.
                                case 9://请重新登录 清除用户信息，前往登录界面
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                default:
                                    // Any other code undoes the load-more increment so the next
                                    // attempt asks for the same page.
                                    if (page > 1) {
                                        page--;
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchCommodityBean> call, Throwable t) {
                        swipeRefresh.finishRefresh();
                        swipeRefresh.finishLoadMore();
                        // A failure hides the grid even when earlier pages are loaded, and undoes
                        // a load-more increment.
                        noDataTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.tv_full_project)
    public void onViewClicked() {
        // Request code 1024 must match the value checked in onActivityResult.
        Intent intent = new Intent(mContext, FullTypeTypeActivity.class);
        mContext.startActivityForResult(intent, 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data changes the category. The heading shows the "data" extra and
        // classId takes the "classId" extra. The list then reloads from page 1, keeping the
        // current sort and keyword.
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                //获取返回的数据
                if (data != null) {
                    tvFullProject.setText(data.getStringExtra("data"));
                    classId = data.getStringExtra("classId");
                    page = 1;
                    shop();
                }
            }
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FullTypeActivity.class);
        // NEW_TASK lets this be called from a non-Activity context; this form sets no title or
        // category extras.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * @param title   标题
     * @param classId 分类id
     */
    public static void start(Context context, String title, String classId) {
        // Title becomes the heading text and classId the category for every request until the
        // picker replaces it.
        Intent starter = new Intent(context, FullTypeActivity.class);
        starter.putExtra("titleName", title);
        starter.putExtra("classId", classId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
