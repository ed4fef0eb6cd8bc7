/*
 * Shows the signed-in user's own reviews as a paged list with pull-to-refresh and load-more, and
 * lets the user delete a review or open OrderAssessActivity to add a follow-up. my_evaluate
 * fetches one page with the stored token into the shared list behind adapter: page 1 replaces the
 * list, later pages append to it. The page counter is shared by refresh, load-more, onResume and
 * deletion, and failed loads roll it back. Deleting stores the tapped position in p and shows a
 * confirmation dialog. On confirm, my_evaluate_del runs and reloads page 1 on success. A server
 * code of 9 clears stored user data and opens LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Mine.evaluate.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderAssessActivity;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.UsedUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEvaluateActivity extends MyAppCompatActivity {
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
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private String token;
    /**
     * Sent unchanged with every list request, so each page asks for up to 10 reviews.
     */
    private String page_size = "10";
    /**
     * One-based index of the last page requested; when it is 1 the response replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Starts at -1, meaning no row chosen; set from the tapped position and read when the dialog
     * is confirmed.
     */
    private int p = -1;//待删除评价
    /**
     * Backing data of adapter, changed in place so the adapter shows the new rows after
     * notifyDataSetChanged.
     */
    private List<MyEvaluateBean.DataBeanX.DataBean> list = new ArrayList<>();
    private List<String> list_photo = new ArrayList<>();
    private List<String> list_review = new ArrayList<>();
    private View emptyView;
    /**
     * Binds one review row: avatar, star rating, decoded text, photo grid and, when child is
     * present, the follow-up review.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<MyEvaluateBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_my_evaluate_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, MyEvaluateBean.DataBeanX.DataBean item) {
            CircleImageView iv_head = helper.getView(R.id.iv_head);
            RatingBar rb_star = helper.getView(R.id.rb_star);
            RecyclerView photo_recycler = helper.getView(R.id.photo_recycler);
            RecyclerView review_recycler = helper.getView(R.id.review_recycler);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), iv_head);
            // Float.valueOf turns the rating into the number of stars shown, e.g. 4 gives 4.0
            // stars.
            rb_star.setRating(Float.valueOf(item.getGoods_evaluate()));
            // setGone(id, flag) shows the view when flag is true and hides it as GONE otherwise,
            // so the follow-up block appears only when is_append is 1, and the divider is hidden
            // only on the last row, e.g. row index 4 of 5. Taps on write_review and
            // delete_evaluate go to the listener set in events().
            helper
                    .setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.project_text, "项目：" + item.getGoods_name())
                    .setText(R.id.remark, UsedUtil.toURLDecoder(item.getGoods_text()))
                    .setText(R.id.evaluate_time, item.getTime())
                    .setGone(R.id.review_layout, item.getIs_append() == 1)
                    .setGone(R.id.line, helper.getLayoutPosition() != list.size() - 1)
                    .addOnClickListener(R.id.write_review)
                    .addOnClickListener(R.id.delete_evaluate);
            // A new layout manager and adapter are set on every bind because rows are recycled and
            // each row has its own photos.
            photo_recycler.setLayoutManager(new GridLayoutManager(mContext, 3));//初始化Grid列表
            List<String> photos = new ArrayList<>();
            // Image URLs arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two grid
            // cells; a null or empty value leaves the grid empty.
            if (!TextUtils.isEmpty(item.getGoods_image())) {
                String[] images = item.getGoods_image().split(",");
                photos.addAll(Arrays.asList(images));
            }
            photo_recycler.setAdapter(imgAdapter(photos));
            // child holds the follow-up review, whose text and images are parsed the same way as
            // the main review.
            if (item.getChild() != null) {
                helper
                        .setText(R.id.review_time, item.getChild().getTime())
                        .setText(R.id.review_content, UsedUtil.toURLDecoder(item.getChild().getGoods_text()));
                review_recycler.setLayoutManager(new GridLayoutManager(mContext, 3));//初始化Grid列表
                List<String> reviews = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getChild().getGoods_image())) {
                    String[] images = item.getChild().getGoods_image().split(",");
                    reviews.addAll(Arrays.asList(images));
                }
                review_recycler.setAdapter(imgAdapter(reviews));
            }
        }
    };

    /**
     * Image adapter over list_photo, using the same cell layout as imgAdapter.
     */
    public BaseQuickAdapter adapter_img = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_evaluate_img_layout, list_photo) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
        }
    };

    public BaseQuickAdapter adapter_review = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_evaluate_img_layout, list_review) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
        }
    };
    CurrencyDialog currencyDialog;

    /**
     * Builds a fresh adapter over the given list, one cell per URL loaded into product_img through
     * GlideUtil; it serves both the photo grid and the follow-up grid of each row.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imgAdapter(List<String> data) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_evaluate_img_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        // Must follow setContentView so the @BindView fields exist before initView and events use
        // them.
        ButterKnife.bind(this);
        // initView creates currencyDialog, and events() registers a listener on it, so this order
        // is required.
        initView();
        events();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("我的评价");
        // Read once here and sent with every list and delete request.
        token = getUserInfo.getusertoken(this);
        currencyDialog = new CurrencyDialog(this, "确定要删除这条评价吗？", "取消", "确定");
        // Inflated with no parent, so its layout params are set explicitly to fill the list; the
        // adapter shows it while list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // 15dp of horizontal padding, converted to pixels for the screen's density.
        recyclerView.setPadding(CommonUtil.dip2px(this, 15), 0, CommonUtil.dip2px(this, 15), 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        my_evaluate();
    }

    private void events() {
        // position indexes list directly, since no header is added to adapter in this class.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.delete_evaluate:
                    // Only the position is stored here; the request waits for the user to confirm
                    // in the dialog.
                    p = position;
                    currencyDialog.show();
                    break;
                case R.id.write_review:
                    Intent intent = new Intent(view.getContext(), OrderAssessActivity.class);
                    // Passes the follow-up flag "1" together with the name, picture and id of the
                    // review being followed up.
                    intent.putExtra("review", "1");
                    intent.putExtra("goods_name", list.get(position).getGoods_name());
                    intent.putExtra("goods_pic", list.get(position).getGoods_pic());
                    intent.putExtra("evaluate_id", "" + list.get(position).getId());
                    startActivity(intent);
                    break;
            }
        });
        currencyDialog.setOnSureListener(activity -> {
            // p stays -1 until a delete button is tapped, so confirming without a chosen row does
            // nothing and leaves the dialog open.
            if (p > -1) {
                // The id is looked up at confirm time from the current contents of list.
                my_evaluate_del("" + list.get(p).getId());
                currencyDialog.dismiss();
            }
        });
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed request or a response with an
                // unexpected code winds it back.
                page++;
                my_evaluate();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                my_evaluate();
            }
        });
    }


    /*
     *  评价列表
     * */
    private void my_evaluate() {
        RetrofitUtil.getInstance().getRetrofitApi().my_evaluate(token, page_size, page).enqueue(new Callback<MyEvaluateBean>() {
            @Override
            public void onResponse(Call<MyEvaluateBean> call, Response<MyEvaluateBean> response) {
                // Both spinners are stopped on every response, whichever gesture started the
                // request.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only HTTP 200 is read; for other statuses nothing changes apart from the stopped
                // spinners.
                if (response.code() == 200) {
                    // getCode is the app-level status in the body: 200 carries data, 9 means the
                    // session is no longer valid, and any other value counts as a failed page.
                    switch (response.body().getCode()) {
                        case 200:
                            // e.g. after pages 1 to 3 have loaded 30 rows, a refresh leaves only
                            // the 10 rows of the new page 1.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        case 9:
                            // This activity is not finished, so it stays below the login screen.
                            Toast.makeText(MyEvaluateActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyEvaluateActivity.this);
                            Intent intent = new Intent(MyEvaluateActivity.this, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Undoes the load-more increment, but never takes page below 1.
                            if (page > 1) {
                                page--;
                            }
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<MyEvaluateBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Same rollback as in onResponse, so the next load-more asks for the same page
                // again.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(MyEvaluateActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * 删除评价
     * */
    private void my_evaluate_del(String evaluate_id) {
        // The body is read as a raw string and parsed with fastjson to get its code field.
        RetrofitUtil.getInstance().getRetrofitApi().my_evaluate_del(token, evaluate_id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObjectAll = JSON.parseObject(response.body());
                    int code = jsonObjectAll.getInteger("code");
                    jsonObjectAll.getString("msg");
                    switch (code) {
                        case 200:
                            // On success the list is reloaded from page 1 instead of removing the
                            // row locally, so it matches the server.
                            page = 1;
                            my_evaluate();
                            break;
                        case 9:
                            // Same session handling as in my_evaluate, with the application
                            // context used for the toast and intent; any code other than 200 or 9
                            // leaves the screen unchanged.
                            Toast.makeText(MyApplication.getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyApplication.getContext());
                            Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Stops any spinner that is still running, then reports the failure.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(MyApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back icon in the title bar closes the screen.
     */
    private View.OnClickListener LeftReturnListener = v -> {
        finish();
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is reloaded every time the screen returns, for example after leaving
        // OrderAssessActivity.
        page = 1;
        my_evaluate();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity, such as the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyEvaluateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
