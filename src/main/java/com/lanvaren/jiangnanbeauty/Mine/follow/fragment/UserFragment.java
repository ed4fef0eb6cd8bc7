/*
 * Shows the current user's followed accounts as a paged list, with pull-to-refresh and load-more,
 * and lets the user unfollow an account from a confirmation dialog. initView sets up the list and
 * starts an automatic refresh. Refresh resets page to 1 and load-more increments it, and both then
 * call follow(), which replaces the list on page 1 and appends on later pages. Tapping an item's
 * follow button stores its position in p and shows the dialog. Confirming calls followAdd with
 * type "0", and a successful reply reloads from page 1. A body code of 9 in either request calls
 * getUserInfo.removeuserdata and opens LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Mine.follow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.follow.MyFollowBean;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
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

public class UserFragment extends MyFragment {
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;
    //绑定
    private Unbinder unbinder;
    //提示弹框
    CurrencyDialog currencyDialog;
    //token
    private String token;
    //请求到的数据,每页10条
    private String page_size = "10";
    //当前页数
    private int page = 1;
    //点击位置
    private int p = -1;
    //列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * follow() is called from this layout's refresh and load-more callbacks and from the success
     * branch of followAdd.
     */
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    //数据
    private List<MyFollowBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Shown by the adapter whenever list is empty; created in initView.
     */
    private View emptyView;

    //数据填充
    public BaseQuickAdapter adapter = new BaseQuickAdapter<MyFollowBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_follow_layout, list) {


        // Fills one row with the avatar, the name and a count line, and registers the follow
        // button as a child click for events(); for example, diary 3 and invitation 5 give "3篇日记 |
        // 5篇帖子".
        @Override
        protected void convert(BaseViewHolder helper, MyFollowBean.DataBeanX.DataBean item) {
            CircleImageView ivHead = helper.getView(R.id.iv_head);
            GlideUtil.getInstance().setPic(mContext, item.getImage(), ivHead);
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.num, item.getDiary() + "篇日记 | " + item.getInvitation() + "篇帖子")
                    .addOnClickListener(R.id.follow);
        }
    };





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //绑定
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        // Binding must come before initView, because initView uses recyclerView and swipeRefresh,
        // which stay null until bound.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // events() runs after initView because it sets a listener on currencyDialog, which
        // initView creates.
        events();
        return view;
    }

    private void initView() {
        // The token is read once here and reused by both requests; it is not read again while the
        // fragment lives.
        token = getUserInfo.getusertoken(mContext);
        //取关弹框
        currencyDialog = new CurrencyDialog(mContext,"确定要取消对该用户的关注吗？","取消","确定");
        // Inflated with a null parent, so match-parent layout params are set explicitly to make it
        // fill the list area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        //背景色
        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // 15dp of horizontal padding on each side, converted to pixels; top and bottom padding
        // stay 0.
        recyclerView.setPadding(CommonUtil.dip2px(mContext,15), 0, CommonUtil.dip2px(mContext,15), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Starts a refresh, whose onRefresh sets page to 1 and loads the first page.
        swipeRefresh.autoRefresh();//第一次进入触发自动刷新
    }

    private void events() {
        //点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.follow://取关
                    // The position is kept because the dialog's confirm callback receives no
                    // position, and it needs this to pick which entry to unfollow.
                    p = position;
                    currencyDialog.show();
                    break;
            }

        });
        //跳转个人中心
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The pid is turned into a string by concatenating it with "" before the profile
            // screen is opened.
            HomePageActivity.start(mContext,list.get(position).getPid()+"");
        });

        //取消关注
        currencyDialog.setOnSureListener(new CurrencyDialog.SureListener() {
            @Override
            public void onSureListener(Activity activity) {
                // p starts at -1, so a confirm before any follow button was tapped does nothing.
                if (p>-1){
                    // Type "0" requests an unfollow; the dialog is dismissed as soon as the
                    // request is queued, not when its reply arrives.
                    followAdd(list.get(p).getPid()+"","0");
                    currencyDialog.dismiss();
                }
            }
        });

        //下拉刷新，上拉加载
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and follow() steps it back if the call or
                // the server reply fails; for example, a failed page 3 returns to 2 so the next
                // load-more asks for 3 again.
                page++;
                follow();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes follow() clear the old rows before adding new ones.
                page = 1;
                follow();
            }
        });
    }
    //关注列表
    private void follow() {
        // Requests page_size entries for the current page; both callbacks stop the refresh and
        // load-more indicators first, so neither spinner keeps running.
        RetrofitUtil.getInstance().getRetrofitApi().follow(token, page, page_size, "0").enqueue(new Callback<MyFollowBean>() {
            @Override
            public void onResponse(Call<MyFollowBean> call, Response<MyFollowBean> response) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // A reply that arrives after the fragment has detached stops here, once the
                // indicators are stopped, without touching the list or showing a toast.
                if (getContext()==null){
                    return;
                }
                // Body codes are read only for HTTP 200; another status undoes a load-more page
                // advance.
                if (response.code()==200){
                    int code = response.body().getCode();
                    switch (code){
                        case 9:
                            Toast.makeText(getContext(),"请重新登录",Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // On page 1 the old rows are dropped, so a refresh replaces the list;
                            // later pages append.
                            if (page==1){
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // A full notify redraws every row, and the empty view shows if the
                            // list is still empty.
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            // Any other body code counts as a failure: page 2 falls back to 1, and
                            // page 1 stays at 1.
                            if (page>1){
                                page--;
                            }
                            break;
                    }
                } else if (page>1){
                    page--;
                }
            }

            @Override
            public void onFailure(Call<MyFollowBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // The page steps back before the detached check, so it is adjusted even when no
                // toast can be shown.
                if (page>1){
                    page--;
                }
                if (getContext()==null){
                    return;
                }
                Toast.makeText(getContext(),"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关注或取关后续操作
     * @param follow_id 关注/取关对象id
     * @param type 0-取关
     */
    private void followAdd(String follow_id, String type) {
        // The reply is a raw string parsed with fastjson, and its code and msg fields decide the
        // outcome.
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token,follow_id,type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (getContext()==null){
                    return;
                }
                if (response.code()==200){
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    switch (code){
                        case 9:
                            Toast.makeText(getContext(),"请重新登录",Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // On success the list is requested again from the first page.
                            page = 1;
                            follow();
                            break;
                        default:
                            // Other codes show the server's msg text as is.
                            Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (getContext()==null){
                    return;
                }
                Toast.makeText(getContext(),"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Factory with no arguments; it does the same as calling the constructor.
     */
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }
}
