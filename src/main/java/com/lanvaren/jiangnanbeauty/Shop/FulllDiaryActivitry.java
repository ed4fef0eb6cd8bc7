/*
 * Shows a paged, pull-to-refresh list of diary entries for one goods item, with a row of tab
 * labels above it whose counts come from the same server reply. initView wires two CommonAdapters
 * over Tab_list and Comment_list and a SmartRefreshLayout: refresh resets page to 1 and clears
 * both lists, load-more increments page, and both then call getHttp. getHttp sends goods_id,
 * is_new, page and the user token; a reply with code "200" rebuilds the tab labels and appends
 * diary objects. Both callbacks end in setRecycleStatus, which stops the refresh animations and
 * swaps the list for the empty-state text. Tapping a tab changes is_new and triggers autoRefresh,
 * which goes through the same refresh path.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DividerItemDecoration;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.view.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FulllDiaryActivitry extends MyAppCompatActivity {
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
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Only Strings may go in here, because the tab adapter casts each item to String when binding.
     */
    private List<Object> Tab_list;//tab的数据集合
    /**
     * Holds one JSONObject per diary entry; both the row binder and the row click listener cast
     * items back to JSONObject.
     */
    private List<Object> Comment_list;//日记的数据集合
    private CommonAdapter Tabadapter;
    private CommonAdapter Comment_adapter;
    /**
     * 1-based page number sent to the server; reset to 1 on refresh, raised on load-more and
     * lowered again if that request fails.
     */
    private int page=1;
    /**
     * Filter sent as the is_new query parameter: "0" when the first tab was tapped (and at start),
     * "2" for any other tab.
     */
    private String is_new="0";
    private String goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_diary);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Registers an image loader with the preview library, which the before/after image taps
        // below open through ImageLookUtils.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        // Read once here and sent unchanged with every page request.
        goods_id = getIntent().getStringExtra("goods_id");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("下单日记");
        Tab_list = new ArrayList<>();
        Tabadapter = new CommonAdapter<Object>(mContext, R.layout.item_tab, Tab_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                TextView textView=holder.getConvertView().findViewById(R.id.tv);
                textView.setText((String) Tab_list.get(position));
            }
        };
        // Any tab except position 0 maps to "2"; autoRefresh fires onRefresh, so the lists are
        // cleared and page 1 is reloaded with the new filter.
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(position==0){
                    is_new="0";
                }else {
                    is_new="2";
                }
                swipeRefresh.autoRefresh();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTab.setAdapter(Tabadapter);
        // Three columns, while the reply handler only ever adds two labels.
        rvTab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        Comment_list = new ArrayList<>();
        Comment_adapter = new CommonAdapter<Object>(mContext, R.layout.item_diary, Comment_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View itemview = holder.getConvertView();
                TextView tv_diary_user = itemview.findViewById(R.id.tv_diary_user);
                TextView tv_diary_time = itemview.findViewById(R.id.tv_diary_time);
                TextView tv_diary_attention = itemview.findViewById(R.id.tv_diary_attention);
                TextView tv_diary_text = itemview.findViewById(R.id.tv_diary_text);
                ImageView iv_diary_before = itemview.findViewById(R.id.iv_diary_before);
                TextView iv_diary_before_jing = itemview.findViewById(R.id.iv_diary_before_jing);
                ImageView iv_diary_after = itemview.findViewById(R.id.iv_diary_after);
                TextView iv_diary_after_jing = itemview.findViewById(R.id.iv_diary_after_jing);
                CircleImageView iv_diary = itemview.findViewById(R.id.iv_diary);
                LinearLayout ll_commodity = itemview.findViewById(R.id.ll_commodity);
                TextView tv_diary_pinglun = itemview.findViewById(R.id.tv_diary_pinglun);
                TextView tv_diary_zan = itemview.findViewById(R.id.tv_diary_zan);
                ImageView iv_logo = itemview.findViewById(R.id.iv_logo);


                // position indexes Comment_list directly, since that list is the adapter's data.
                JSONObject json = (JSONObject) Comment_list.get(position);
                // A missing or wrong-typed key throws JSONException, which is caught below, so
                // every binding step after the failing one is skipped for this row.
                try {

                    GlideUtil.getInstance().setPic(mContext,json.getString("user_image"),iv_diary);//头像

                    tv_diary_user.setText(json.getString("user_name"));//昵称
                    tv_diary_time.setText(json.getString("time"));//时间

                    // Exactly "0" picks the not-following background; any other value picks the
                    // following one.
                    if(json.getString("is_fans").equals("0")){
                        tv_diary_attention.setBackgroundResource(R.drawable.weiguanzhu);
                    }else {
                        tv_diary_attention.setBackgroundResource(R.drawable.guanzhu);
                    }
                    tv_diary_text.setText(json.getString("text"));//内容


                    GlideUtil.getInstance().setPic(mContext,json.getString("positive_img"),iv_diary_before);//术前
                    GlideUtil.getInstance().setPic(mContext,json.getString("side_img"),iv_diary_after);//术后

                    // Index 0 is the before image and index 1 the after image; the two tap
                    // handlers pass that index so the preview opens on the tapped picture with a
                    // numeric indicator.
                    final List imgg = new ArrayList();//存储图片数据
                    imgg.add(json.getString("positive_img"));
                    imgg.add(json.getString("side_img"));

                    iv_diary_before.setOnClickListener((v) -> {

                        ImageLookUtils.iL((Activity) mContext, ImageLookUtils.setData(imgg), 0, GPreviewBuilder.IndicatorType.Number);

                    });

                    iv_diary_after.setOnClickListener((v) -> {
                        ImageLookUtils.iL((Activity) mContext, ImageLookUtils.setData(imgg), 1, GPreviewBuilder.IndicatorType.Number);
                    });

                    // The commodity block is hidden for every row in this list.
                    ll_commodity.setVisibility(View.GONE);

                    //不是精华，隐藏钻石
                    if(json.getString("is_essence").equals("0")){
                        iv_diary_before_jing.setVisibility(View.GONE);
                        iv_diary_after_jing.setVisibility(View.GONE);
                    }else {//是精华，显示钻石
                        iv_diary_before_jing.setVisibility(View.VISIBLE);
                        iv_diary_after_jing.setVisibility(View.VISIBLE);
                    }

                    //评论数量点赞
                    tv_diary_pinglun.setText(json.getString("comment_num"));
                    tv_diary_zan.setText(json.getString("fabulous_num"));
                    // 1 shows vip_logo, 2 shows vip_bjlogo, and any other number hides the logo;
                    // getInt also accepts a numeric string such as "2".
                    int special_flag=json.getInt("special_flag");

                    if(special_flag==1){
                        iv_logo.setVisibility(View.VISIBLE);
                        iv_logo.setImageResource(R.drawable.vip_logo);
                    }else if(special_flag==2){
                        iv_logo.setVisibility(View.VISIBLE);
                        iv_logo.setImageResource(R.drawable.vip_bjlogo);
                    }else {
                        iv_logo.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        };
        Comment_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the entry's "id"; a missing id is only logged.
                JSONObject json = (JSONObject) Comment_list.get(position);

                try {
                    MyDiaryNoteDetailActivity.start(mContext,json.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(Comment_adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // Load-more does not fire while the rows do not fill the screen, so a short first page
        // cannot trigger a request for page 2.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are emptied and the adapters notified before the request, so old rows
                // never remain above the new page 1.
                page = 1;
                Tab_list.clear();
                Comment_list.clear();
                Tabadapter.notifyDataSetChanged();
                Comment_adapter.notifyDataSetChanged();
                getHttp();

            }
        });
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, onError lowers it again, e.g. a failed
                // page 3 leaves page at 2, so the next load-more asks for 3 again.
                page = page + 1;
                getHttp();
            }
        });
        // First load runs without the refresh gesture, with page 1 and is_new "0".
        getHttp();

    }


    /**
     * Finishes both the refresh and the load-more animation whatever started the request; when
     * Comment_list is empty, for example when page 1 returns no entries, the empty-state text
     * replaces the list.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        if (Comment_list.size() > 0) {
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
     * Requests up to 10 entries per page and expects code, then data holding diary_count,
     * diary_new_count and list, whose own data is the array of entries.
     */
    private void getHttp(){
        OkHttpUtils.get()
                .url("https://www.shop.example/index/home/diary_list")
                .addParams("goods_id",goods_id)
                .addParams("is_new",is_new)
                .addParams("limit", "10")
                .addParams("page", page+"")
                .addParams("token", getUserInfo.getusertoken(mContext))// 用户token
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError",String.valueOf(e));
                        // Undoes the increment from onLoadMore; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Any other code leaves both lists unchanged, though the adapters are
                            // still notified and the status updated below.
                            if (code.equals("200")){
                                // getString returns the text of a nested object too, so this parse
                                // works whether data arrives as an object or as a JSON string.
                                JSONObject data = new JSONObject(jsonObject.getString("data"));
                                String diary_count = data.getString("diary_count");
                                String diary_new_count = data.getString("diary_new_count");

                                // Labels are rebuilt on every page, so load-more refreshes the
                                // counts without adding duplicate tabs.
                                Tab_list.clear();
                                Tab_list.add("全部("+diary_count+")");
                                Tab_list.add("最热("+diary_new_count+")");

                                JSONObject list = new JSONObject(data.getString("list"));
                                JSONArray json = new JSONArray(list.getString("data"));
                                // Entries are appended, so load-more pages accumulate; only
                                // onRefresh empties the list.
                                for (int i=0;i<json.length();i++){
                                    JSONObject jsonObject1 = new JSONObject(json.getString(i));
                                    Comment_list.add(jsonObject1);
                                }
                                }

                            Tabadapter.notifyDataSetChanged();
                            Comment_adapter.notifyDataSetChanged();
                            setRecycleStatus();

                        } catch (JSONException e) {
                            // Entries appended before the parse error stay in the list and are
                            // shown.
                            e.printStackTrace();
                            Tabadapter.notifyDataSetChanged();
                            Comment_adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        }
                    }
                });

    }


    // 左边返回监听
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The title bar's left icon closes the screen.
            finish();
        }
    };
}
