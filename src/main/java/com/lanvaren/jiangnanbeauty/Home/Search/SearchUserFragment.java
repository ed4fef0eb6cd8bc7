/*
 * Shows a paged list of users matching a search text, each row with a follow button, inside a
 * pull-to-refresh layout. The text comes from the arguments set by newInstance and can later be
 * replaced by searchContent, which triggers a refresh. Refresh and load-more both go through
 * userList, which fetches ten entries for the current page, replaces or extends the list shared
 * with the adapter, and switches between the list and the empty-state text. A follow tap calls
 * followAdd, and a successful follow reloads from page one.
 */
package com.lanvaren.jiangnanbeauty.Home.Search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import com.lanvaren.jiangnanbeauty.Home.bean.UserListBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.R;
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

public class SearchUserFragment extends MyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private View view;
    private Unbinder unbinder;
    /**
     * Page number sent to the server, starting at 1. Load-more raises it before the request, and a
     * failed request for page 2 or later lowers it again, so it stays at the last page that
     * loaded.
     */
    private int page = 1;
    /**
     * Backing list given to the adapter when the adapter is built. userList changes it in place
     * and then calls notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<UserListBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Binds one user row: the avatar through GlideUtil, the nick name, a line with diary and post
     * counts, and a follow button. The button is registered for child clicks so events() can
     * handle it apart from a tap on the row.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<UserListBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_follow_layout, list) {
        @Override
        protected void convert(final BaseViewHolder holder, final UserListBean.DataBeanX.DataBean item) {
            CircleImageView imageView = holder.getView(R.id.iv_head);
            GlideUtil.getInstance().setPic(mContext,item.getHeader_pic(),imageView);

            holder.setText(R.id.name,item.getNick_name())
                    .setText(R.id.num,item.getDiary()+"篇日记 | "+item.getInvitation()+"篇帖子")
                    .addOnClickListener(R.id.follow);

            // Only the value 1 gets the filled "followed" style; any other value, including 0,
            // gets the outlined "follow" style.
            if(item.getFollow()==1){
                holder.setBackgroundRes(R.id.follow,R.drawable.bg_solid_green_corner_14)
                        .setTextColor(R.id.follow,ContextCompat.getColor(mContext,R.color.white))
                        .setText(R.id.follow,"已关注");
            }else {
                holder.setBackgroundRes(R.id.follow,R.drawable.bg_stroke_35c9ba)
                        .setTextColor(R.id.follow,ContextCompat.getColor(mContext,R.color.blue_green_00dac4))
                        .setText(R.id.follow,"关注");
            }
        }

    };

    /**
     * Search text sent with each userList request; initView sets it from the arguments and
     * searchContent overwrites it.
     */
    private String name;

    /**
     * Before onCreateView has bound the views this returns at once and the text is not kept.
     * Otherwise autoRefresh drives the onRefresh listener set in events(), which resets page to 1
     * and calls userList with the new name.
     */
    public void searchContent(String text) {
        if (swipeRefresh == null) {
            return;
        }
        name=text;
        swipeRefresh.autoRefresh();
    }

    /**
     * Stores the search text under the key "text", which initView reads back from getArguments().
     */
    public static SearchUserFragment newInstance(String text) {
        Bundle args = new Bundle();
        args.putString("text", text);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds recyclerView, noDataTv and swipeRefresh here, and initView uses those
        // fields, so it must run after the bind.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        Bundle arguments = getArguments();
        // Expects the fragment to have been built through newInstance, which is what puts the
        // "text" argument in place.
        name=arguments.getString("text");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Loads page 1 at once, without going through the refresh layout.
        userList();

        events();
    }

    private void events() {
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The member id is sent as a string, and the type argument is the fixed "0" whatever
            // the row's current follow state.
            if (view.getId() == R.id.follow){
                // On success followAdd reloads the list from the first page so the follow
                // state is redrawn.
                followAdd(list.get(position).getMember_id()+"","0");
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped user's home page, passing the member id as a string.
                HomePageActivity.start(mContext,list.get(position).getMember_id()+"");
            }
        });
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; userList lowers it again if the request fails.
                page++;
                userList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; userList clears the list when page is 1.
                page = 1;
                userList();
            }
        });
    }

    private void userList() {
        // Sends the token, the search name, the page and a fixed page size of "10". The callback
        // reads page when the response arrives, not when the request was sent.
        RetrofitUtil.getInstance().getRetrofitApi().userList(getUserInfo.getusertoken(mContext),name, page,"10").enqueue(new Callback<UserListBean>() {
            @Override
            public void onResponse(Call<UserListBean> call, Response<UserListBean> response) {
                // Both spinners are stopped whatever started the request, because refresh and
                // load-more share this method.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                if(response.code()==200){
                    int code = response.body().getCode();
                    switch (code){
                        case 200:
                            // Page 1 replaces the list and later pages add to it. For example,
                            // after pages 1 and 2 the list holds up to 20 users, and a refresh
                            // brings it back to the 10 from page 1.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // An empty first page shows the no-data text instead of the list. An
                            // empty later page leaves the list visible, because earlier items are
                            // still in it.
                            if (list.size() == 0 && list != null){
                                noDataTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                noDataTv.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();

                            break;

                        // Server code 9 shows a re-login toast, clears the stored user data and
                        // opens LoginActivity.
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Any other server code counts as a failed load, and a load-more page
                            // is rolled back. For example, page 3 returns to 2, so the next
                            // load-more asks for 3 again. Page 1 is never lowered.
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
            public void onFailure(Call<UserListBean> call, Throwable t) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadMore();
                // A network failure shows the no-data text even when earlier pages are already in
                // the list.
                noDataTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (page > 1) {
                    page--;
                }
                // Skips the toast if the fragment is no longer attached when the callback runs.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void followAdd(String memberId, String type) {
        // Sends the token, member id and type. The response body arrives as a raw string and is
        // parsed with fastjson.
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(getUserInfo.getusertoken(mContext),memberId,type)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if(response.code()==200){
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            //获取返回码信息
                            int code = jsonObject.getInteger("code");
                            String msg = jsonObject.getString("msg");
                            // Codes other than 200 and 9, and HTTP statuses other than 200, end
                            // without any feedback to the user.
                            switch (code){
                                case 200:
                                    page = 1;
                                    userList();
                                    break;
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Stops any running refresh or load-more spinner before showing the
                        // failure toast.
                        swipeRefresh.finishLoadMore();
                        swipeRefresh.finishRefresh();
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
