/*
 * Shows the signed-in user's fans as a paged, pull-to-refresh list and lets the user follow or
 * unfollow each fan or open that fan's home page. initView sets up the title bar, reads the token,
 * wires the adapter and loads the first page. events then registers the row clicks, the confirm
 * dialog and the refresh and load-more gestures. fans() fills the shared `list` that the adapter
 * displays. followAdd sends a follow request, and on success starts a refresh that resets `page`
 * to 1 and reloads every row, so the follow states shown come from the server.
 */
package com.lanvaren.jiangnanbeauty.Mine.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFansActivity extends MyAppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Each request sends a page size of 10. `page` is the 1-based page to request: load-more
     * raises it, and a failed or rejected request lowers it again, so the next load-more asks for
     * the same page.
     */
    private String page_size = "10";
    private int page = 1;
    private String token;
    /**
     * The adapter is built on this same list object, so fans() must change it in place and then
     * notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<MyFansBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Holds the row whose follow button was tapped last, or -1 if none has been tapped. The
     * confirm dialog's listener gets no position, so it reads the row from here.
     */
    private int selectedPosition = -1;
    CurrencyDialog currencyDialog;

    /**
     * Each row shows the avatar through Glide, the nickname, and the diary and post counts. The
     * follow button and the avatar are registered as child clicks so that events() receives them.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<MyFansBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_follow_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, MyFansBean.DataBeanX.DataBean item) {
            CircleImageView imageView = (CircleImageView) helper.getView(R.id.iv_head);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), imageView);
            helper.setText(R.id.name, item.getNick_name())
                    .setText(R.id.num, item.getDiary() + "篇日记 | " + item.getInvitation() + "篇帖子")
                    .addOnClickListener(R.id.follow)
                    .addOnClickListener(R.id.iv_head);
            // A follow value of 1 gets the filled green button with white text and the followed
            // label; any other value gets the outlined button with the plain follow label.
            if (item.getFollow() == 1) {
                helper.setBackgroundRes(R.id.follow, R.drawable.bg_solid_green_corner_14)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext, R.color.white))
                        .setText(R.id.follow, "已关注");
            } else {
                helper.setBackgroundRes(R.id.follow, R.drawable.bg_stroke_35c9ba)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext, R.color.blue_green_00dac4))
                        .setText(R.id.follow, "关注");
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);

        // Binding has to come first because initView uses recyclerView and swipeRefresh straight
        // away.
        ButterKnife.bind(this);
        initView();
        events();
    }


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

    private View emptyView;

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).
                setLeftIcoListening(LeftReturnListener)
                .setTitleText("我的粉丝");

        // The token is read once and reused by every request, so it must be set before the first
        // fans() call below.
        token = getUserInfo.getusertoken(this);

        // A single dialog is created here and reused for every unfollow confirmation.
        currencyDialog = new CurrencyDialog(this, "确定要取消对该用户的关注吗？", "取消", "确定");

        // The empty view is inflated without a parent, so its layout params are set by hand to
        // fill the list. The adapter shows it while `list` is empty.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        recyclerView.setPadding(CommonUtil.dip2px(this, 15), 0, CommonUtil.dip2px(this, 15), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first page loads here without any gesture; the swipe listeners are only added later
        // in events().
        fans();
    }


    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void events() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow button acts: it asks before an unfollow and follows back at once.
            if (view.getId() == R.id.follow) {
                selectedPosition = position;
                if (list.get(position).getFollow() == 1) {
                    currencyDialog.show();
                } else {
                    followAdd(list.get(position).getUser_id() + "", "0");
                }
            }
        });
        // Tapping anywhere else on a row opens that fan's home page, passing the user id as a
        // string.
        adapter.setOnItemClickListener((adapter, view, position) -> HomePageActivity.start(mContext, list.get(position).getUser_id() + ""));

        currencyDialog.setOnSureListener(activity -> {
            // The guard skips a confirm that arrives before any row was chosen. The dialog is
            // dismissed only inside this branch.
            if (selectedPosition > -1) {
                followAdd(list.get(selectedPosition).getUser_id() + "", "0");
                currencyDialog.dismiss();
            }
        });
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 2 loaded this requests page 3; if that call fails, page
                // goes back to 2.
                page++;
                fans();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes fans() clear the list before adding, so a refresh replaces
                // rows instead of appending them.
                page = 1;
                fans();
            }
        });
    }

    /**
     * 我的粉丝
     */
    private void fans() {
        Call<MyFansBean> call = RetrofitUtil.getInstance().getRetrofitApi().fans(token, page, page_size);
        call.enqueue(new Callback<MyFansBean>() {
            @Override
            public void onResponse(Call<MyFansBean> call, Response<MyFansBean> response) {
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only an HTTP 200 response is examined; from there the `code` field in the body
                // decides the outcome.
                if (response.code() == 200) {
                    int code = response.body().getCode();
                    switch (code) {
                        case 200:
                            // Page 1 replaces the content and later pages append. For example,
                            // refreshing after three pages drops about 30 rows and shows the first
                            // 10 again.
                            if (page == 1)
                                list.clear();
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        // Code 9 clears the stored user data and opens the login screen on top of
                        // this one.
                        case 9:
                            Toast.makeText(MyFansActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyFansActivity.this);
                            Intent intent = new Intent(MyFansActivity.this, LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Any other body code undoes the load-more increment; page 1 stays at
                            // 1.
                            if (page > 1)
                                page--;
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<MyFansBean> call, Throwable t) {
                if (page > 1)
                    page--;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(MyFansActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关注
     */
    private void followAdd(String user_id, String type) {
        // The response arrives as a raw string, which fastjson parses to read `code` and `msg`.
        Call<String> call = RetrofitUtil.getInstance().getRetrofitApi().followAdd(token, user_id, type);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 200:
                            // Success reloads the list instead of updating one row: autoRefresh
                            // fires onRefresh, which resets `page` to 1 and calls fans().
                            swipeRefresh.autoRefresh();
                            break;
                        case 9:
                            Toast.makeText(MyFansActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(MyFansActivity.this);
                            Intent intent = new Intent(MyFansActivity.this, LoginActivity.class);
                            startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The refresh indicators are stopped in case a gesture is still running when the
                // follow call fails.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(MyFansActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
