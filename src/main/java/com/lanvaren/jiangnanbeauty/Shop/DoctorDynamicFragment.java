/*
 * Shows a doctor's posts in a two-column staggered grid with pull-to-refresh and load more. It
 * uses the same diaryList request as DoctorDiaryFragment, but with "1" as the second argument.
 * initView reads the doctor id set by newInstance, builds the adapter over Tab_list, and sends the
 * first request. Refresh resets page to 1 and the response clears the list; load more raises page
 * and the response appends. A failed request steps page back, so the next load more asks for the
 * same page again.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.StringUtils;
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

public class DoctorDynamicFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The adapter holds Tab_list by reference; the response callback edits that list in place and
     * then notifies.
     */
    private CommonAdapter Tabadapter;
    private String id;//医生id
    private int page =1;//页码
    private List<SearchDiaryBean.DataBeanX.DataBean> Tab_list;//日记数据源

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when onCreateView never assigned the Unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        // Throws a NullPointerException when the fragment was created without arguments;
        // newInstance supplies them.
        id = getArguments().getString("id");//获取医生id
        Tab_list=new ArrayList<>();

        // Each grid cell shows the first picture from other_img (through StringUtils.getFirstPic),
        // plus the avatar, title, author and like count.
        Tabadapter=new CommonAdapter<SearchDiaryBean.DataBeanX.DataBean>(mContext,R.layout.item_recomm,Tab_list) {
            @Override
            protected void convert(ViewHolder holder, SearchDiaryBean.DataBeanX.DataBean o, int position) {
                View view = holder.getConvertView();
                ImageView iv_recomm=(ImageView)holder.getConvertView().findViewById(R.id.iv_img);//内容图片
                ImageView iv_boutique=(ImageView)holder.getConvertView().findViewById(R.id.iv_boutique);//精品
                TextView tv_title=(TextView) holder.getConvertView().findViewById(R.id.tv_title);//标题
                CircleImageView civ_user=(CircleImageView)holder.getConvertView().findViewById(R.id.iv_user);//用户头像
                TextView tv_user=(TextView) holder.getConvertView().findViewById(R.id.tv_user);//用户名
                CheckBox civ_like=(CheckBox) holder.getConvertView().findViewById(R.id.iv_like);//点赞
                TextView tv_like=(TextView) holder.getConvertView().findViewById(R.id.tv_like);//点赞数
                LinearLayout ll_user=(LinearLayout) holder.getConvertView().findViewById(R.id.ll_user);//用户名layout
                GlideUtil.getInstance().setPic(mContext, StringUtils.getFirstPic(o.getOther_img()),iv_recomm);
                GlideUtil.getInstance().setPic(mContext,o.getHeader_pic(),civ_user);
                // The essence badge shows only when is_essence is 1; any other value removes it
                // from the layout, which also resets recycled cells.
                iv_boutique.setVisibility(o.getIs_essence()==1?View.VISIBLE:View.GONE);//标记精华
                tv_title.setText(o.getName());
                tv_user.setText(o.getNick_name());
                tv_like.setText(String.valueOf(o.getFabulous_num()));
                // The like box is set from data on every bind, checked only when fabulous is 1, so
                // recycled cells never keep an old state.
                civ_like.setChecked(o.getFabulous() == 1);

                //会员标记
                ImageView iv_logo=(ImageView)  view.findViewById(R.id.iv_logo);
                // Uses the same rule as the diary list: flags 1 and 2 pick different images, and
                // any other value hides the logo.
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
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the post through PostItemActivity.start, passing its id as a string.
                PostItemActivity.start(mContext, Tab_list.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(Tabadapter);
        // Two columns laid out vertically; cells may differ in height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));


        // The first page is requested before the refresh and load-more listeners are attached.
        diaryList();


        // Load more stays off while the content doesn't fill the screen, so a short first page
        // can't trigger a request for page 2.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);

        //刷新
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response clear the list before filling it.
                page=1;
                diaryList();
            }
        });
        //加载更多
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again in onFailure; for example, 2
                // becomes 3, then a failure brings it back to 2.
                page++;
                diaryList();
            }
        });


    }

    private void diaryList(){
        // The same request as the diary tab except for "1" in the second argument; page is read
        // when the call is built.
        RetrofitUtil.getInstance().getRetrofitApi().diaryList("", "1", page, "10", "1", getUserInfo.getusertoken(mContext), "", "", id, "")
                .enqueue(new Callback<SearchDiaryBean>() {
            @Override
            public void onResponse(Call<SearchDiaryBean> call, Response<SearchDiaryBean> response) {
                // Once the view is unbound, the whole response is dropped, including the list
                // update, so no released view is touched.
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();

                if (response.code()==200){
                    switch(response.body().getCode()){
                        case 200:
                            //只有首页才清空，加载更多时追加
                            if (page == 1) {
                                Tab_list.clear();
                            }
                            Tab_list.addAll(response.body().getData().getData());
                            Tabadapter.notifyDataSetChanged();
                            break;
                        // Code 9 shows a toast, removes the stored user data, and starts
                        // LoginActivity.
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
                // The step back runs before the null check, so page is restored even when the view
                // is gone; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });

      }


    /**
     * Stores the doctor id under "id", the key initView reads, so getArguments() is non-null
     * there.
     */
    public static DoctorDynamicFragment newInstance(String id) {
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        DoctorDynamicFragment fragment=new DoctorDynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
