/*
 * Shows a doctor's diary entries in a vertical list inside a pull-to-refresh layout, and reloads
 * the list after a follow tap. onCreateView inflates the layout and binds three views, then calls
 * initView. initView reads the doctor id from the arguments, so the fragment must be built through
 * newInstance. Tab_list is shared: diaryList refills it on success and the adapter reads each row
 * from it. followAdd sends a follow request for a row's author and calls diaryList again on
 * success, so the follow state is redrawn. A body code of 9 from either request clears stored user
 * data and opens LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorDiaryFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The adapter holds Tab_list by reference, so diaryList changes that same list in place
     * (clear, then addAll) and notifies, rather than swapping in a new list.
     */
    private CommonAdapter Tabadapter;
    private String id;//医生id
    /**
     * Sent with every request and reset to 1 on refresh; because initView turns load more off,
     * only the refresh path sets it in practice.
     */
    private int page =1;//页码
    private List<SearchDiaryBean.DataBeanX.DataBean> Tab_list;//日记数据源

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container; the layout must contain recyclerView, noDataTv
        // and swipe_refresh, or the binding below throws.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        // Binding must come before initView, which uses recyclerView and swipeRefresh at once; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; request callbacks that arrive later see swipeRefresh as
        // null, which is why they check it.
        unbinder.unbind();
    }

    private void initView() {
        // getArguments() is non-null only when arguments were set, as newInstance does; without
        // them this line throws a NullPointerException.
        id = getArguments().getString("id");//获取医生id
        Tab_list=new ArrayList<>();

        Tabadapter=new CommonAdapter<SearchDiaryBean.DataBeanX.DataBean>(mContext,R.layout.item_diary,Tab_list){
            @Override
            protected void convert(ViewHolder holder, SearchDiaryBean.DataBeanX.DataBean o, int position) {

            View view = holder.getConvertView();

                // Both values come from TestUtils.sub with the row's price and a fixed constant;
                // at most one is shown, chosen by the special/platinum flags below.
                double sub = TestUtils.sub(o.getPrice(), 3650);
                double sub2 = TestUtils.sub(o.getPrice(), 7300);

                CircleImageView civ_diary=(CircleImageView)view.findViewById(R.id.iv_diary);//头像
                ImageView iv_before=(ImageView)view.findViewById(R.id.iv_diary_before);//日记术前
                ImageView iv_after=(ImageView)view.findViewById(R.id.iv_diary_after);//日记术后
                ImageView iv_commodity=(ImageView)view.findViewById(R.id.iv_commodity);//日记商品图片



                GlideUtil.getInstance().setPic(mContext,o.getHeader_pic(),civ_diary);
                GlideUtil.getInstance().setPic(mContext,o.getPositive_img(),iv_before);
                GlideUtil.getInstance().setPic(mContext,o.getNew_img(),iv_after);
                GlideUtil.getInstance().setPic(mContext,o.getGoods_image(),iv_commodity);

                // Counts are concatenated onto an empty string to pass them as text; the two
                // "jing" badges are hidden for every row in this list.
                holder.setText(R.id.tv_diary_user,o.getNick_name())
                        .setText(R.id.tv_diary_text,o.getName())
                        .setText(R.id.tv_commodity_title,o.getGoods_name())
                        .setText(R.id.tv_commodity_price,"￥"+o.getPrice())
                        .setText(R.id.tv_commodity_yuding,o.getOrdernum()+" 人已预定")
                        .setText(R.id.tv_diary_pinglun,""+o.getComment_num())
                        .setText(R.id.tv_diary_zan,""+o.getFabulous_num())
                        .setVisible(R.id.iv_diary_before_jing,false)
                        .setVisible(R.id.iv_diary_after_jing,false);


                // Hidden first so a recycled row doesn't keep an old badge; is_special is checked
                // first, so with special=1 and platinum=1 the row shows sub with the xm_vip icon.
                holder.setVisible(R.id.ll_xmvip,false);
                if (o.getIs_special()==1){
                    holder.setVisible(R.id.ll_xmvip,true);
                    holder.setText(R.id.tv_ykprice,"￥"+sub);
                    holder.setTextColor(R.id.tv_ykprice,0xFF465E82);
                    holder.setImageResource(R.id.iv_xmvip,R.drawable.xm_vip);
                }else if (o.getIs_platinum()==1) {
                    holder.setVisible(R.id.ll_xmvip,true);
                    holder.setText(R.id.tv_ykprice,"￥"+sub2);
                    holder.setTextColor(R.id.tv_ykprice,0xFFE6B58B);
                    holder.setImageResource(R.id.iv_xmvip,R.drawable.xm_bjvip);
                }
                // Follow 1 picks the followed background, any other value the unfollowed one, so
                // every bind resets it.
                if (o.getFollow()==1){
                    holder.setBackgroundRes(R.id.tv_diary_attention,R.drawable.guanzhu);
                }else {
                    holder.setBackgroundRes(R.id.tv_diary_attention,R.drawable.weiguanzhu);
                }
                // The listener reads the row at the position it was bound at and passes that
                // author's user_id and u_type as strings to followAdd.
                holder.setOnClickListener(R.id.tv_diary_attention, v -> followAdd(Tab_list.get(position).getUser_id()+"",Tab_list.get(position).getU_type()+""));

                ImageView iv_logo=(ImageView)  view.findViewById(R.id.iv_logo);

                // special_flag 1 and 2 choose different logos; any other value hides the logo,
                // which also clears one left over from a recycled row.
                if (o.getSpecial_flag()==1){
                    iv_logo.setVisibility(View.VISIBLE);

                    iv_logo.setImageResource(R.drawable.vip_logo);
                }else if (o.getSpecial_flag()==2){
                    iv_logo.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.vip_bjlogo);
                }else {
                    iv_logo.setVisibility(View.GONE);
                }

        }
        };
        // A tap opens ProjectDetailsActivity for the row's project. Long presses are not consumed.
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra("goods_id", Tab_list.get(position).getGoods_id() + ""));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(Tabadapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // The first request is sent as soon as the adapter is attached, before the refresh
        // listeners are set up.
        diaryList();

        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);

        //刷新
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; since every successful response clears Tab_list, the
                // list is replaced, not grown.
                page=1;
                diaryList();
            }
        });
        //禁止加载更多
        swipeRefresh.setEnableLoadMore(false);
        //加载更多
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises page before requesting; this runs only if load more is enabled, which
                // setEnableLoadMore(false) above turns off.
                page++;
                diaryList();
            }
        });


    }

    private void diaryList(){
        // Sends "0" as the second argument and the doctor id as the ninth; DoctorDynamicFragment
        // makes the same call with "1" there. The token is read from stored user info on each
        // call.
        RetrofitUtil.getInstance().getRetrofitApi().diaryList("", "0", page, "10", "1", getUserInfo.getusertoken(mContext), "", "", id, "")
                .enqueue(new Callback<SearchDiaryBean>() {
                    @Override
                    public void onResponse(Call<SearchDiaryBean> call, Response<SearchDiaryBean> response) {
                        // Stops both spinners whichever gesture started the request, but only
                        // while the view is still bound.
                        if (swipeRefresh != null) {
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                        }

                        // Two status checks apply: the HTTP code must be 200, and then the body's
                        // own code picks the branch. Any other HTTP code ends after the spinners
                        // stop, with no message.
                        if (response.code()==200){
                            switch(response.body().getCode()){
                                case 200:
                                    // Every success replaces the whole list with this response's
                                    // rows, whatever page was requested.
                                    Tab_list.clear();
                                    Tab_list.addAll(response.body().getData().getData());
                                    Tabadapter.notifyDataSetChanged();
                                    break;
                                // Code 9 logs the user out locally: it shows a toast, removes the
                                // stored user data, then starts LoginActivity.
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent1 = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent1);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchDiaryBean> call, Throwable t) {
                        if (swipeRefresh != null) {
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                        }
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });

      }



    /**
     * Follows the given user; id and type are a row's user_id and u_type as strings. The body
     * comes back as a raw String and is parsed here, not mapped to a bean.
     */
    private void followAdd(String id, String type) {
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(getUserInfo.getusertoken(mContext), id, type)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code() == 200) {
                            // fastjson parses the body into an object, and its integer "code"
                            // selects the branch.
                            JSONObject object= JSON.parseObject(response.body());
                            int code =object.getInteger("code");
                            String msg=object.getString("msg");
                            switch (code){
                                case 9:
                                    Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(getContext());
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 200:
                                    // On success the list is reloaded at the current page, so each
                                    // row's follow background is redrawn from fresh data.
                                    diaryList();
                                    break;
                                default:
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Returns early once the view or host context is gone; otherwise it stops
                        // the spinners and shows the failure toast.
                        if (swipeRefresh == null || getContext() == null) {
                            return;
                        }
                        swipeRefresh.finishLoadMore();
                        swipeRefresh.finishRefresh();
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Stores the doctor id under "id", the key initView reads; creating the fragment here is what
     * makes getArguments() non-null.
     */
    public static DoctorDiaryFragment newInstance(String id) {
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        DoctorDiaryFragment fragment=new DoctorDiaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
