/*
 * Shows the signed-in user's browsing footprints as a paged list of dated groups, each group
 * holding a nested list of items with image, name, booking count and price. footmark() fetches one
 * page with the stored token into list, and the outer adapter binds it; each group's bind builds a
 * nested adapter over that group's items. An edit toggle shows checkboxes and the bar in
 * relativeLayout, and selection lives on the beans as group flags and item flags, kept in step by
 * the two setCheckAll overloads and isCheck. Confirming the dialog sends the selected item ids to
 * footmarkDel, and a successful delete reloads from page 1.
 */
package com.lanvaren.jiangnanbeauty.Mine.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFootPrintActivity extends MyAppCompatActivity {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.ad_foot_print)
    LinearLayout adFootPrint;
    @BindView(R.id.all_select)
    CheckBox allSelect;
    @BindView(R.id.all_text)
    TextView allText;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    private String token;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.noDataTv)
    TextView noDataTv;

    private CommonAdapter adapter;
    /**
     * Groups bound by the outer adapter: footmark() clears it on page 1 and appends on later
     * pages, and every selection method reads and writes the flags on its beans.
     */
    private List<FootPrintBean.DataBeanXX.DataBeanX> list = new ArrayList<>();
    /**
     * Not read by the nested adapters; each group's bind fills a list of its own with that
     * group's items.
     */
    private List<FootPrintBean.DataBeanXX.DataBeanX.DataBean> commodity_list = new ArrayList<>();
    /**
     * Edit mode flag, read by both adapters while binding to show or hide the checkboxes, so it
     * must hold the new mode by the time the rebind runs.
     */
    private boolean delectState = false;
    /**
     * Sent as the page size on every footmark request.
     */
    private String page_size = "10";
    /**
     * Page number, starting at 1; onLoadMore advances it before the request, and failed or
     * rejected requests step it back so the same page is asked for again.
     */
    private int page = 1;
    TitleBuilder titleBuilder;
    CurrencyDialog currencyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_print);
        // Binding must come before initView, which uses the bound views, and initView must come
        // before events, because events sets the listener on the dialog that initView creates.
        ButterKnife.bind(this);
        initView();
        events();
    }

    private void initView() {
        titleBuilder = new TitleBuilder(this)//
                .setLeftIco(R.drawable.fanhui_icon)//
                .setLeftIcoListening(LeftReturnListener)//
                .setTitleText("足迹")//
                .setRightTextnobac("编辑")
                .setRightTvnobacListening(RightReturnListener);

        // Read before footmark() is called at the end of this method, since every request carries
        // the token.
        token = getUserInfo.getusertoken(MyFootPrintActivity.this);
        currencyDialog = new CurrencyDialog(this, "确定删除已选足迹吗？", "取消", "确定");

        // One row per group, binding its time, its group checkbox and a fresh nested adapter over
        // that group's items.
        adapter = new CommonAdapter<FootPrintBean.DataBeanXX.DataBeanX>(this, R.layout.item_my_foot_print, list) {
            @Override
            protected void convert(ViewHolder holder, FootPrintBean.DataBeanXX.DataBeanX footPrintBean, int position) {

                View ll_view = holder.getConvertView();
                CheckBox item_select = (CheckBox) ll_view.findViewById(R.id.item_select);
                RecyclerView commodity_recyclerView = (RecyclerView) ll_view.findViewById(R.id.commodity_recycler);
                // A new list and adapter are made on every bind, so a recycled row never keeps the
                // items of the group it showed before.
                List<FootPrintBean.DataBeanXX.DataBeanX.DataBean> commodity_list = new ArrayList<>();
                CommonAdapter commodity_adapter = new CommonAdapter<FootPrintBean.DataBeanXX.DataBeanX.DataBean>(mContext, R.layout.item_my_foot_print_commodity, commodity_list) {
                    @Override
                    protected void convert(ViewHolder holder, FootPrintBean.DataBeanXX.DataBeanX.DataBean dataBean, int position) {
                        View ll_Commodity = holder.getConvertView();
                        CheckBox commodity_select = (CheckBox) ll_Commodity.findViewById(R.id.commodity_select);
                        RoundedRectangleImageView commodity_img = (RoundedRectangleImageView) ll_Commodity.findViewById(R.id.commodity_img);

                        // The currency sign is drawn at 80% of the text size: a price of 199 shows
                        // as "¥199" with only the "¥" smaller.
                        SpannableString spannableString = new SpannableString("¥" + dataBean.getPrice());
                        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), commodity_img);
                        holder.setText(R.id.commodity_name, dataBean.getName())
                                .setText(R.id.commodity_num, "预约量" + dataBean.getOrdernum());
                        ((TextView) holder.getView(R.id.commodity_money)).setText(spannableString);
                        if (delectState) {
                            commodity_select.setVisibility(View.VISIBLE);
                        } else {
                            commodity_select.setVisibility(View.GONE);
                        }
                        // The checked state comes from the bean on each bind, so a recycled row
                        // shows the model's flag rather than the widget's last state.
                        commodity_select.setChecked(commodity_list.get(position).isSelected());
                        // When this listener runs the CheckBox has already toggled, so isChecked()
                        // is the new state; getValue stores it on the matching bean and returns
                        // its group index, then setCheckAll recomputes the group and header flags
                        // and rebinds.
                        commodity_select.setOnClickListener(v -> {
                            if (!commodity_select.isChecked()) {
                                int p = getValue(commodity_select.isChecked(), commodity_list.get(position));
                                setCheckAll(p, position, commodity_select.isChecked());
                                // On uncheck the box is also cleared directly, besides through the
                                // model and the rebind.
                                commodity_select.setChecked(false);
                            } else {
                                int p = getValue(commodity_select.isChecked(), commodity_list.get(position));
                                setCheckAll(p, position, commodity_select.isChecked());
                            }
                        });
                    }
                };
                if (delectState) {
                    item_select.setVisibility(View.VISIBLE);
                    commodity_adapter.notifyDataSetChanged();
                } else {
                    item_select.setVisibility(View.GONE);
                    commodity_adapter.notifyDataSetChanged();
                }
                // The group box mirrors the group flag; clicking it passes -1 as the item index,
                // which selects or clears the whole group.
                item_select.setChecked(list.get(position).isOneCheck());
                item_select.setOnClickListener(v -> setCheckAll(position, -1, item_select.isChecked()));
                holder.setText(R.id.time, footPrintBean.getTime());
                commodity_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                commodity_recyclerView.setAdapter(commodity_adapter);
                // Fills this group's own list with its items before notifying the nested
                // adapter.
                commodity_list.clear();
                // The nested adapter was built over this same list object, so filling it here is
                // what gives the adapter its rows.
                commodity_list.addAll(footPrintBean.getData());
                commodity_adapter.notifyDataSetChanged();
                commodity_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // A tap opens the project details for the item's pid, passed as a string;
                        // this runs in edit mode too.
                        ProjectDetailsActivity.start(mContext, commodity_list.get(position).getPid() + "");
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The first page is requested only once the adapter is attached, so the response lands in
        // a list that is already bound.
        footmark();
    }

    private void events() {

        // Pull-to-refresh resets to page 1, which makes footmark replace the list; load-more
        // advances the page, so the next page is appended.
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                footmark();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                footmark();
            }
        });
        // This is a click listener, so isChecked() is already the toggled state, and every group
        // and item is set to it.
        allSelect.setOnClickListener(v -> {
            if (allSelect.isChecked()) {
                setCheckAll(true);
            } else {
                setCheckAll(false);
            }
        });
        // The button only opens the confirm dialog; the delete itself runs from the dialog's
        // confirm listener.
        btnDelete.setOnClickListener(v -> currencyDialog.show());
        currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity) {
                // Ids come only from item flags, gathered across all groups; group flags are not
                // consulted.
                List<String> collect_ids = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {

                    for (int j = 0; j < list.get(i).getData().size(); j++) {
                        if (list.get(i).getData().get(j).isSelected()) {
                            collect_ids.add(list.get(i).getData().get(j).getId() + "");
                        }
                    }

                }
                // With no item selected, no request is sent.
                if (collect_ids.size() > 0) {
                    String join;
                    // Ids are joined with commas, so ids 5 and 8 become "5,8"; a single id is sent
                    // on its own.
                    if (collect_ids.size() == 1) {
                        join = collect_ids.get(0);
                    } else {
                        join = TextUtils.join(",", collect_ids);
                    }
                    Log.e("devlog", join);
                    footmarkDel(join);
                }
            }
        });
    }

    /**
     * 全选或取消全选
     */
    private void setCheckAll(boolean checked) {
        //遍历list集合
        for (int i = 0; i < list.size(); i++) {
            //修改选中的状态
            list.get(i).setOneCheck(checked);
            //同时修改孩子的状态
            for (int j = 0; j < list.get(i).getData().size(); j++) {
                list.get(i).getData().get(j).setSelected(checked);
            }
        }
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 修改某组或组内某个商品的选中状态，j 为 -1 时修改整组
     */
    public void setCheckAll(int i, int j, boolean s) {
        //修改当前组的状态
        if (j != -1) {
            //修改选中的状态
            list.get(i).getData().get(j).setSelected(s);
            // A group counts as checked only when each of its items is selected: with two of three
            // selected, selecting the third makes z true; a group with no items also ends up true.
            boolean z = true;
            for (int m = 0; m < list.get(i).getData().size(); m++) {
                if (!list.get(i).getData().get(m).isSelected()) {
                    z = false;
                }
            }
            list.get(i).setOneCheck(z);
        } else {
            // For the whole-group case the group flag and all its item flags take the same value.
            list.get(i).setOneCheck(s);
            for (int k = 0; k < list.get(i).getData().size(); k++) {
                list.get(i).getData().get(k).setSelected(s);
            }

        }
        //判断所有组是否全被选中
        isCheck();
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    /**
     * 判断所有组是否全被选中
     */
    public void isCheck() {
        //遍历List集合
        boolean allChecked = true;
        // All groups must be checked for the header box to be checked; an empty list leaves
        // allChecked true.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isOneCheck()) {
                allChecked = false;
            }
        }
        allSelect.setChecked(allChecked);
    }

    /**
     * 修改商品的选中状态，返回该商品所在组的下标
     *
     * @param t_f  是否选中
     * @param dataBeans 当前商品
     */
    public int getValue(boolean t_f, Object dataBeans) {
        FootPrintBean.DataBeanXX.DataBeanX.DataBean dataBean = (FootPrintBean.DataBeanXX.DataBeanX.DataBean) dataBeans;
        int k = 0;
        // Scans every group and compares each item with equals, setting the flag on every match; k
        // ends as the index of the last group holding a match, or 0 when nothing matches.
        for (int i = 0; i < list.size(); i++) {
            for (int y = 0; y < list.get(i).getData().size(); y++) {
                FootPrintBean.DataBeanXX.DataBeanX.DataBean dataBeanx = list.get(i).getData().get(y);
                if (dataBeanx.equals(dataBean)) {
                    dataBeanx.setSelected(t_f);
                    k = i;
                }
            }
        }
        return k;
    }

    /**
     * 返回事件
     */
    private View.OnClickListener LeftReturnListener = v -> finish();

    /**
     * 编辑事件
     */
    private View.OnClickListener RightReturnListener = v -> {
        // Both branches notify the adapter, and the rebind happens on the next layout pass, after
        // delectState has been flipped, so the checkboxes follow the new mode; the bar in
        // relativeLayout shows only in edit mode.
        if (!delectState) {
            relativeLayout.setVisibility(View.VISIBLE);
            titleBuilder.setRightTextnobac("完成");
            adapter.notifyDataSetChanged();
            delectState = true;
        } else {
            relativeLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            titleBuilder.setRightTextnobac("编辑");
            delectState = false;
        }
    };

    /**
     * 获取足迹列表
     */
    private void footmark() {
        // Requests the current page with the stored token and page size; the response decides
        // whether the list is replaced, appended or left as it was.
        RetrofitUtil.getInstance().getRetrofitApi().footmark(token, page, page_size).enqueue(new Callback<FootPrintBean>() {
            @Override
            public void onResponse(Call<FootPrintBean> call, Response<FootPrintBean> response) {
                // Both indicators are stopped on each response, because either a refresh or a
                // load-more may have started this request.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only HTTP 200 bodies are read; other HTTP codes leave the list as it was and
                // undo a load-more page advance.
                if (response.code() == 200) {
                    // The body carries its own status code, handled apart from the HTTP status.
                    int code = response.body().getCode();
                    switch (code) {
                        case 200:
                            // Page 1 replaces the list, so a refresh or a reload after delete
                            // drops the old groups and their selection flags.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            if (list.size() == 0 || list == null) {
                                // With nothing to show, the no-data text replaces the list and the
                                // edit bar is hidden.
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                relativeLayout.setVisibility(View.GONE);
                            } else {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        // Code 9 clears the stored user data and opens LoginActivity; this
                        // activity is not finished.
                        case 9:
                            Toast.makeText(MyFootPrintActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyFootPrintActivity.this);
                            Intent intent = new Intent(MyFootPrintActivity.this, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Any other body code undoes a load-more advance, so the next
                            // load-more asks for the same page again.
                            if (page > 1) {
                                page--;
                            }
                            break;
                    }
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFailure(Call<FootPrintBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // A failed load-more steps back: if page 3 fails, page returns to 2 and the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(MyFootPrintActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除足迹
     *
     * @param join 以逗号分隔的足迹 id
     */
    private void footmarkDel(String join) {
        // Sends the joined ids with the token; the response body is a raw string, parsed here as
        // JSON.
        RetrofitUtil.getInstance().getRetrofitApi().footmarkDel(token, join).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is dismissed on each outcome, success or failure.
                currencyDialog.dismiss();
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    // Codes other than 200 and 9 only close the dialog, leaving the list and its
                    // selection as they were.
                    switch (code) {
                        case 200:
                            // Reloads from page 1 so the list is replaced.
                            page = 1;
                            footmark();
                            break;
                        case 9:
                            Toast.makeText(MyFootPrintActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyFootPrintActivity.this);
                            Intent intent = new Intent(MyFootPrintActivity.this, LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                currencyDialog.dismiss();
                Toast.makeText(MyFootPrintActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, MyFootPrintActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
