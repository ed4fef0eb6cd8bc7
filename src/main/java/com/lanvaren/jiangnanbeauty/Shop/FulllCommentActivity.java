/*
 * Shows a product's reviews in a paged list, under a row of six filter tabs and an average star
 * rating. initView wires the tab grid, the review list and pull-to-refresh, then calls getHttp,
 * which sets the star rating, builds the tabs from the returned counts and loads page one. After
 * that, tab clicks, pull-to-refresh and load-more all go through getnotabHttp. It sends the
 * current page and the five is_* flags to the same endpoint and appends the results to
 * Comment_list. The page, the flags and both lists are shared state read by the request builders
 * and the adapters, and each parsed response ends in setRecycleStatus.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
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

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.DividerItemDecoration;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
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

/**
 * 评价
 */

public class FulllCommentActivity extends MyAppCompatActivity {

    /**
     * ButterKnife fills these fields in ButterKnife.bind(this) in onCreate, so they are null until
     * that call returns.
     */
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
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.rb_star)
    RatingBar rbStar;

    /**
     * 1-based page number sent with each request: reset to 1 on a tab switch or pull-to-refresh,
     * raised by one on load-more.
     */
    private int page=1;

    /**
     * Holds one Bean per filter tab, in the order getHttp builds them: position 0 is all reviews
     * and positions 1 to 5 match the is_* flags.
     */
    private List<Object>Tab_list;
    /**
     * Holds one parsed JSONObject per review row; the adapters cast their items, so only those
     * types may be added to these lists.
     */
    private List<Object>Comment_list;
    private CommonAdapter Tabadapter,Comment_adapter;

    private String goods_id;

    /**
     * Filter flags sent as "0" or "1" strings on every request; clear() resets them all before a
     * tab click sets one, so at most one is "1".
     */
    private String is_new="0"; //最新商品  1是最新
    private String is_image="0"; //有图  1是有图
    private String is_praise="0"; //好评  1是好评
    private String is_append="0"; //是否为追加评论  1是追加
    private String is_results="0"; //的商品效果说明  效果  1是效果的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullcomment);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("全部评价");

        // Read once here and sent as a query parameter with every request.
        goods_id=getIntent().getStringExtra("goods_id");


        Tab_list=new ArrayList<>();
        Tabadapter = new CommonAdapter<Object>(mContext, R.layout.item_tab,Tab_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                View convertView = holder.getConvertView();
                TextView tv=(TextView) convertView.findViewById(R.id.tv);

                // Items are Beans, and position indexes the same list the adapter was built on.
                Bean bean=(Bean)Tab_list.get(position);
                tv.setText(bean.getTab_title());
                // Both branches set a background because a recycled holder keeps the one it had
                // before.
                if (bean.isTab_click()){
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_tab_greenblue));
                }else {
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_tab_lightgreenblue));
                }
            }
        };
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: every tab is unmarked, then only the clicked one is marked;
                // the grid is redrawn when the response handler calls
                // Tabadapter.notifyDataSetChanged.
                for (int i=0;i<Tab_list.size();i++){
                    Bean bean=(Bean)Tab_list.get(i);
                    bean.setTab_click(false);
                }
                Bean bean=(Bean)Tab_list.get(position);
               bean.setTab_click(true);

                // Flags are reset before one is set, so clicking position 2 after position 1 sends
                // is_new=0 and is_image=1; position 0 leaves all five at "0".
                clear();
                switch (position){
                    case 0:
                        break;
                    case 1:
                        is_new="1";
                        break;
                    case 2:
                        is_image="1";
                        break;
                    case 3:
                        is_praise="1";
                        break;
                    case 4:
                        is_append="1";
                        break;
                    case 5:
                        is_results="1";
                        break;
                }
                // A filter change restarts paging; the list is emptied and redrawn before the
                // request so rows from the old tab don't show under the new one.
                page = 1;
                Comment_list.clear();
                Comment_adapter.notifyDataSetChanged();
                getnotabHttp();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTab.setAdapter(Tabadapter);
        // Three columns, so the six tabs form two rows.
        rvTab.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));


        Comment_list=new ArrayList<>();
        Comment_adapter = new CommonAdapter<Object>(mContext, R.layout.item_comment,Comment_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                View convertView = holder.getConvertView();

                ImageView iv_comment=(ImageView) convertView.findViewById(R.id.iv_comment);
                TextView tv_comment=(TextView) convertView.findViewById(R.id.tv_comment);
                RatingBar rb_comment=(RatingBar)convertView.findViewById(R.id.rb_comment);
                TextView tv_comment_date=(TextView) convertView.findViewById(R.id.tv_comment_date);
                TextView tv_comment_project=(TextView) convertView.findViewById(R.id.tv_comment_project);
                TextView tv_comment_text=(TextView) convertView.findViewById(R.id.tv_comment_text);
                RecyclerView rv_comment_pic=(RecyclerView) convertView.findViewById(R.id.rv_comment_pic);
                ImageView iv_logo2=(ImageView) convertView.findViewById(R.id.iv_logo2);

                // Each field is read with getString or getInt, which throw JSONException when a
                // key is missing; the catch below then leaves the rest of this row unset.
                JSONObject jsonObject= (JSONObject)Comment_list.get(position);
                try {
                    GlideUtil.getInstance().setPic(mContext,jsonObject.getString("user_image"),iv_comment);
                    tv_comment.setText(jsonObject.getString("user_name"));
                    // goods_evaluate is read as text and parsed into the row's star rating.
                    rb_comment.setRating(Float.parseFloat(jsonObject.getString("goods_evaluate")));
                    tv_comment_date.setText(jsonObject.getString("time"));
                    tv_comment_text.setText(CommonUtil.utf2String(jsonObject.getString("goods_text")));

                    // goods_image holds a JSON array of image URLs, parsed from its string form
                    // and copied into image_list for the nested grid.
                    JSONArray jsonArray=new JSONArray(jsonObject.getString("goods_image"));
                    final List<String>image_list=new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        image_list.add(jsonArray.getString(i));
                    }
                    // A new adapter and layout manager are made on every bind, so a recycled row
                    // shows only this review's images.
                    CommonAdapter imageadapter = new CommonAdapter<String>(mContext, R.layout.item_image,image_list) {
                        @Override
                        protected void convert(ViewHolder holder, String s, final int position) {
                            View convertView = holder.getConvertView();
                            ImageView iv=(ImageView) convertView.findViewById(R.id.iv);
                            GlideUtil.getInstance().setPic(mContext,image_list.get(position),iv);
                        }
                    };
                    imageadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rv_comment_pic.setAdapter(imageadapter);
                    rv_comment_pic.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
                    imageadapter.notifyDataSetChanged();

                    // Values 1 and 2 each pick a badge, and any other value hides it; GONE must be
                    // set explicitly because the row may be recycled from a badged one.
                    int specialFlag=jsonObject.getInt("special_flag");
                    if (specialFlag==1){
                        iv_logo2.setVisibility(View.VISIBLE);
                        iv_logo2.setImageResource(R.drawable.vip_logo);
                    } else if (specialFlag==2){
                        iv_logo2.setVisibility(View.VISIBLE);
                        iv_logo2.setImageResource(R.drawable.vip_bjlogo);
                    } else {
                        iv_logo2.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        Comment_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with no extras, whichever row is tapped.
                Intent intent=new Intent(mContext,ProjectDetailsActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(Comment_adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more does not fire while the rows don't fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page 1 and keeps the current tab's flags.
                page = 1;
                Comment_list.clear();
                Comment_adapter.notifyDataSetChanged();
                getnotabHttp();
            }
        });
        swipeRefresh.setEnableLoadMore(true);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; the response appends its rows to Comment_list rather
                // than replacing them.
                page++;
                getnotabHttp();
            }
        });

        // The first load goes through getHttp, which also builds the tabs; with all flags still
        // "0", it fetches page 1 of all reviews.
        getHttp();
    }

    /**
     * Puts every flag back to "0", the state used by the all-reviews tab.
     */
    private void clear(){
        is_new="0";
        is_image="0";
        is_praise="0";
        is_append="0";
        is_results="0";
    }

    /**
     * Ends both the refresh and the load-more indicators, then shows noDataTv in place of the list
     * when Comment_list is empty.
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
     * 点击左侧返回时的监听
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    /**
     * Requests up to 10 reviews for the current page and flags and appends them; unlike getHttp,
     * it leaves the tabs and star rating unchanged.
     */
    private void getnotabHttp() {


        OkHttpUtils
                .get()
                .url("https://www.api.example/index/home/goods_evaluate")
                .addParams("goods_id",goods_id)
                .addParams("page",page+"")
                .addParams("limit","10")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("is_new",is_new)
                .addParams("is_image",is_image)
                .addParams("is_praise",is_praise)
                .addParams("is_append",is_append)
                .addParams("is_results",is_results)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are logged; the indicators are ended and a failed later page
                        // is requested again next time.
                        Log.d("okhttpError",String.valueOf(e));
                        // Example: if loading page 3 fails, page drops back to 2, so the next
                        // load-more asks for 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        setRecycleStatus();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse",response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // Only code "200" adds rows; other codes still fall through to the
                            // notify and status calls below.
                            if (jsonObject.getString("code").equals("200")){
                                // Each level is reparsed from its getString form, so data and list
                                // may be objects or strings holding JSON; the rows sit under
                                // data.list.data.
                                JSONObject jsObj=new JSONObject(jsonObject.getString("data"));

                                JSONObject list=new JSONObject(jsObj.getString("list"));
                                JSONArray jsonArray=new JSONArray(list.getString("data"));

                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1=new JSONObject(jsonArray.getString(i));
                                    Comment_list.add(jsonObject1);
                                }
                            }

                            // Also redraws the tab highlight changed in the click handler, along
                            // with the appended rows.
                            Tabadapter.notifyDataSetChanged();
                            Comment_adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Initial load, called once from initView: sets the star rating, builds the six tabs from the
     * count fields and fills Comment_list with page 1.
     */
    private void getHttp() {
        OkHttpUtils
                .get()
                .url("https://www.api.example/index/home/goods_evaluate")
                .addParams("goods_id",goods_id)
                .addParams("page",page+"")
                .addParams("limit","10")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("is_new",is_new)
                .addParams("is_image",is_image)
                .addParams("is_praise",is_praise)
                .addParams("is_append",is_append)
                .addParams("is_results",is_results)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged; no tabs or rows are built.
                        Log.d("okhttpError",String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse",response);
                        // The list is cleared before parsing, so this response replaces any
                        // existing rows.
                        Comment_list.clear();
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")){
                                JSONObject jsObj=new JSONObject(jsonObject.getString("data"));

                                String count=jsObj.getString("count");
                                String new_count=jsObj.getString("new_count");
                                String image_count=jsObj.getString("image_count");
                                String praise_count=jsObj.getString("praise_count");
                                String append_count=jsObj.getString("append_count");
                                String results_count=jsObj.getString("results_count");

                                // star is shown as text and also parsed into the header RatingBar.
                                String star=jsObj.getString("star");

                                tvStar.setText(star);
                                rbStar.setRating(Float.parseFloat(star));

                                // Tab positions here must match the switch in the tab click
                                // handler: 0 all, 1 is_new, 2 is_image, 3 is_praise, 4 is_append,
                                // 5 is_results; only tab 0 starts selected.
                                for (int i=0;i<6;i++){
                                    Bean bean=new Bean();
                                    switch (i){
                                        case 0:
                                            // The title shows the count in brackets, so a count of
                                            // "12" gives 全部(12).
                                            bean.setTab_title("全部("+count+")");
                                            bean.setTab_click(true);
                                            bean.setTab_num(count);
                                            break;
                                        case 1:
                                            bean.setTab_title("最新("+new_count+")");
                                            bean.setTab_click(false);
                                            bean.setTab_num(new_count);
                                            break;
                                        case 2:
                                            bean.setTab_title("有图("+image_count+")");
                                            bean.setTab_click(false);
                                            bean.setTab_num(image_count);
                                            break;
                                        case 3:
                                            bean.setTab_title("好评("+praise_count+")");
                                            bean.setTab_click(false);
                                            bean.setTab_num(praise_count);
                                            break;
                                        case 4:
                                            bean.setTab_title("追加("+append_count+")");
                                            bean.setTab_click(false);
                                            bean.setTab_num(append_count);
                                            break;
                                        case 5:
                                            bean.setTab_title("效果好("+results_count+")");
                                            bean.setTab_click(false);
                                            bean.setTab_num(results_count);
                                            break;
                                    }
                                    Tab_list.add(bean);
                                }


                                JSONObject list=new JSONObject(jsObj.getString("list"));
                                JSONArray jsonArray=new JSONArray(list.getString("data"));
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1=new JSONObject(jsonArray.getString(i));
                                    Comment_list.add(jsonObject1);
                                }
                            }

                            Tabadapter.notifyDataSetChanged();
                            Comment_adapter.notifyDataSetChanged();
                            setRecycleStatus();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }



    /**
     * State of one filter tab: its label, the raw count it was built from and whether it is the
     * selected tab.
     */
    class Bean {
        String tab_title;
        String tab_num;
        boolean tab_click;

        public String getTab_title() {
            return tab_title;
        }

        public void setTab_title(String tab_title) {
            this.tab_title = tab_title;
        }

        public String getTab_num() {
            return tab_num;
        }

        public void setTab_num(String tab_num) {
            this.tab_num = tab_num;
        }

        public boolean isTab_click() {
            return tab_click;
        }

        public void setTab_click(boolean tab_click) {
            this.tab_click = tab_click;
        }
    }

}
