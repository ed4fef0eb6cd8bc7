/*
 * Shows one user's invitation diaries in a single pull-to-refresh list, switching between three
 * data sets: those the user released, replied to, or liked. The released set loads first when the
 * view is built. HomePageSelectBean events received through EventBus change the active set, and
 * each change restarts paging at page 1. Each loader fetches a page and, on success, puts its own
 * adapter on the shared RecyclerView. It clears its backing list on page 1 and appends on later
 * pages. All three share one page counter that failures step back. Follow taps call followAdd,
 * which reloads page 1 of the replied or liked set on success.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.FabulousBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomeMyDiaryInvitaionBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomePageSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.ReplyeDiaryListBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps a single page/selectType pair for whichever list is active, so any code that switches
 * lists must also reset page.
 */
public class HomeDiaryFragment extends MyFragment {

    private Unbinder unbinder;
    private View view;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sent as a string in every list request; it sets how many rows each page brings.
     */
    private String page_size = "10";
    /**
     * Starts at 1; raised by load-more, reset to 1 by refresh, tab change and a successful follow,
     * and lowered again when a request fails.
     */
    private int page = 1;
    /**
     * 1 = released, 2 = replied, 3 = liked; any other value matches no switch case, so no load
     * starts.
     */
    private int selectType = 1;
    private String token;
    /**
     * These three lists are declared before the adapter fields on purpose: field initializers run
     * in order, so the adapters below receive these non-null lists; moving the adapters above them
     * would pass null.
     */
    private List<HomeMyDiaryInvitaionBean.DataBeanX.DataBean> list_release = new ArrayList<>();
    private List<String> list_img = new ArrayList<>();
    private List<ReplyeDiaryListBean.DataBeanX.DataBean> list_replye = new ArrayList<>();
    private List<FabulousBean.DataBeanX.DataBean> list_fabulous = new ArrayList<>();
    private View emptyView;

    /**
     * Read from the fragment arguments in initView; only myDiaryInvitation sends it, and the row
     * binders test it for emptiness.
     */
    String userId;

    /**
     * Putting userId into the arguments Bundle, rather than a field, lets Android restore it when
     * the fragment is recreated; initView reads it back under the same "userId" key.
     */
    public static HomeDiaryFragment newInstance(String userId) {
        HomeDiaryFragment fragment = new HomeDiaryFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain swipe_refresh, noDataTv and recyclerView, because
        // ButterKnife.bind on the next line fills the @BindView fields from those ids.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initView runs before events and already starts the first request, but the callback only
        // touches swipeRefresh and the list after the network returns, by which point events has
        // attached the listeners.
        initView();
        events();
        return view;
    }

    private void initView() {
        // The guard avoids a second registration if the view is rebuilt while the fragment
        // instance lives on; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        userId = getArguments().getString("userId");

        // The token is read once here and reused by every later request, including the follow
        // call.
        token = getUserInfo.getusertoken(mContext);
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the released adapter gets this empty view; the replied and liked adapters have
        // none.
        adapter_release.setEmptyView(emptyView);

        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // Puts 15dp of side padding on the list, converted to pixels for the device density.
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);


        //获取邀请日记列表（我发布的）
        myDiaryInvitation();
    }


    /**
     * Wires clicks and paging for all three adapters at once; each handler indexes its own list
     * with the adapter position, so the list and adapter must stay in step.
     */
    private void events() {
        adapter_release.setOnItemChildClickListener(((adapter, view, i) -> {
            if (view.getId() == R.id.follow) {
                // Every follow tap sends followType "0" with the row author's user_id turned into
                // a string.
                followAdd(list_release.get(i).getUser_id() + "", "0");
            }
        }));
        adapter_replye.setOnItemChildClickListener(((adapter, view, i) -> {
            if (view.getId() == R.id.follow) {
                followAdd(list_replye.get(i).getUser_id() + "", "0");
            }
        }));
        adapter_fabulous.setOnItemChildClickListener(((adapter, view, i) -> {
            if (view.getId() == R.id.follow) {
                followAdd(list_fabulous.get(i).getUser_id() + "", "0");
            }
        }));

        adapter_release.setOnItemClickListener(((adapter, view, i) -> {
            // Released rows open MyDiaryNoteDetailActivity with the row id, while replied and
            // liked rows below open DiaryDetailActivity with diary_log_id or diary_id and the
            // extra argument 1.
            MyDiaryNoteDetailActivity.start(mContext, list_release.get(i).getId() + "");
        }));
        adapter_replye.setOnItemClickListener((((adapter, view, i) -> {
            DiaryDetailActivity.start(mContext, list_replye.get(i).getDiary_log_id() + "", 1);
        })));
        adapter_fabulous.setOnItemClickListener(((adapter, view, i) -> {
            DiaryDetailActivity.start(mContext, list_fabulous.get(i).getDiary_id() + "", 1);
        }));

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request so the call asks for the next page; for
                // example page 1 becomes 2, and if that request fails the handler lowers it back
                // to 1.
                page++;
                switch (selectType) {
                    case 1://我发布的邀请日记
                        myDiaryInvitation();
                        break;
                    case 2://我评论(回复)的邀请日记
                        replyeDiaryList();
                        break;
                    case 3://我点赞的邀请日记
                        fabulousDiaryList();
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler clear the active list before adding
                // rows, so refresh replaces rather than appends.
                page = 1;
                switch (selectType) {
                    case 1://我发布的邀请日记
                        myDiaryInvitation();
                        break;
                    case 2://我评论(回复)的邀请日记
                        replyeDiaryList();
                        break;
                    case 3://我点赞的邀请日记
                        fabulousDiaryList();
                        break;
                }
            }

        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageSelect(HomePageSelectBean homePageSelectBean) {
        // Only the type and page change here; the RecyclerView keeps showing the old adapter until
        // the new request succeeds and calls setAdapter.
        selectType = homePageSelectBean.getType();
        page = 1;
        Log.e("hp", selectType + "");
        switch (selectType) {
            case 1://我发布的邀请日记
                myDiaryInvitation();
                break;
            case 2://我评论(回复)的邀请日记
                replyeDiaryList();
                break;
            case 3://我点赞的邀请日记
                fabulousDiaryList();
                break;
        }
    }

    private void myDiaryInvitation() {

        // Unlike the other two loaders, this call uses a plain Callback and sends userId, so it
        // reads HTTP and body codes itself.
        RetrofitUtil.getInstance().getRetrofitApi().myDiaryInvitation(token, "0", page, page_size, userId).enqueue(new Callback<HomeMyDiaryInvitaionBean>() {
            @Override
            public void onResponse(Call<HomeMyDiaryInvitaionBean> call, Response<HomeMyDiaryInvitaionBean> response) {
                // Stopping both spinners first means they end for every HTTP result, including
                // non-200 codes, which the rest of this method does nothing with.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (response.code() == 200) {
                    // The server puts its own status in the body: 200 is data, 9 asks the user to
                    // log in again, and anything else counts as failure.
                    switch (response.body().getCode()) {
                        case 200:
                            // Setting the adapter on each success is what swaps the visible list
                            // to the released set after a tab change.
                            recyclerView.setAdapter(adapter_release);
                            if (page == 1) {
                                list_release.clear();
                            }
                            list_release.addAll(response.body().getData().getData());
                            adapter_release.notifyDataSetChanged();
                            break;
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            // Clears the stored user data before opening LoginActivity.
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Undoing the increment makes the next load-more ask for the same page
                            // again.
                            page--;
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMyDiaryInvitaionBean> call, Throwable t) {
                // On a network or parsing failure the same rollback applies as for a bad body
                // code, and a toast appears.
                page--;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void replyeDiaryList() {
        // BaseRetrofitCallBack splits results into onSuccess and onFail; this loader, like the
        // liked one, sends only token and paging, not userId.
        RetrofitUtil.getInstance().getRetrofitApi().replyeDiaryList(token, page, page_size).enqueue(new BaseRetrofitCallBack<ReplyeDiaryListBean>(mContext) {
            @Override
            public void onSuccess(ReplyeDiaryListBean bean) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // As with the released loader, the adapter swap happens only on success.
                recyclerView.setAdapter(adapter_replye);
                if (page == 1) {
                    list_replye.clear();
                }
                list_replye.addAll(bean.getData().getData());
                adapter_replye.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                // The base class handles the failure message first; page is then stepped back as
                // in the other loaders.
                super.onFail(msg);
                page--;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }
        });
    }

    private void fabulousDiaryList() {
        RetrofitUtil.getInstance().getRetrofitApi().fabulousDiaryList(token, page, page_size).enqueue(new BaseRetrofitCallBack<FabulousBean>(mContext) {
            @Override
            public void onSuccess(FabulousBean bean) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                recyclerView.setAdapter(adapter_fabulous);
                if (page == 1) {
                    list_fabulous.clear();
                }
                list_fabulous.addAll(bean.getData().getData());
                adapter_fabulous.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                page--;
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 新增关注
     *
     * @param followUserId
     */
    private void followAdd(String followUserId, String followType) {
        // The body comes back as a raw string and is parsed with fastjson, so code and msg are
        // read by key rather than from a bean.
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token, followUserId, followType).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    switch (code) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            //刷新接口
                            page = 1;
                            switch (selectType) {
                                case 2://我评论(回复)的邀请日记
                                    replyeDiaryList();
                                    break;
                                case 3://我点赞的邀请日记
                                    fabulousDiaryList();
                                    break;
                            }
                            break;
                        default:
                            // A body code other than 9 or 200 only stops the spinners.
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds released rows, the only type that shows the product block with goods image, name,
     * booked count and price.
     */
    public BaseQuickAdapter adapter_release = new BaseQuickAdapter<HomeMyDiaryInvitaionBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list_release) {
        @Override
        protected void convert(BaseViewHolder helper, HomeMyDiaryInvitaionBean.DataBeanX.DataBean item) {
            List<String> list_img = new ArrayList<>();
            CheckBox zan_check = helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView img_recyclerView = helper.getView(R.id.recyclerView_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), (ImageView) helper.getView(R.id.iv_avatar));
            GlideUtil.getInstance().setPic(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.product_img));
            helper
                    .setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getName())
                    .setText(R.id.product_name, item.getGoods_name())
                    .setText(R.id.people_num, item.getOrdernum() + "人已预定")
                    .setText(R.id.product_money, "¥" + item.getPrice())
                    .setText(R.id.lun_num, item.getComment_num() + "")
                    .setText(R.id.zan_num, item.getFabulous_num() + "")
                    .setGone(R.id.product_layout, true)
                    .setGone(R.id.commodity_select, false)
                    .setGone(R.id.label_recyclerview, false)
                    .setGone(R.id.yin_cang, selectType == 1 && TextUtils.isEmpty(userId))
                    .setGone(R.id.follow, selectType != 1)
                    .addOnClickListener(R.id.follow);
            //最后一条数据，无分割线
            if (helper.getLayoutPosition() == list_release.size() - 1) {
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            // A new inner adapter is made on every bind, backed by this row's own list_img, which
            // is filled just below.
            BaseQuickAdapter img_adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {

                    // The view with id after shows only on the last image and before only on the
                    // first, so with two images the first shows before and the second shows after.
                    GlideUtil.getInstance().setPic(mContext, item, helper.getView(R.id.product_img));
                    helper
                            .setGone(R.id.after, helper.getLayoutPosition() == list_img.size() - 1)
                            .setGone(R.id.before, helper.getLayoutPosition() == 0);
                }
            };
            // Two columns place the up to two images side by side.
            img_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            img_recyclerView.setAdapter(img_adapter);
            list_img.clear();
            // Adds positive_img first and new_img second, skipping each one that is null or empty,
            // so a row has zero, one or two images.
            if (!TextUtils.isEmpty(item.getPositive_img())) {
                list_img.add(item.getPositive_img());
            }
            if (!TextUtils.isEmpty(item.getNew_img())) {
                list_img.add(item.getNew_img());
            }
            // Needed because list_img is filled after setAdapter, when the inner adapter has
            // already read an empty list.
            img_adapter.notifyDataSetChanged();
            //点赞红心
            zan_check.setChecked(item.getFabulous() == 1);
            //是否关注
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

    /**
     * Binds replied rows: text comes from getText, images from a comma-separated field, and the
     * product block stays hidden.
     */
    public BaseQuickAdapter adapter_replye = new BaseQuickAdapter<ReplyeDiaryListBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list_replye) {
        @Override
        protected void convert(BaseViewHolder helper, ReplyeDiaryListBean.DataBeanX.DataBean item) {
            List<String> list_img = new ArrayList<>();
            CheckBox zan_check = helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView img_recyclerView = helper.getView(R.id.recyclerView_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), (ImageView) helper.getView(R.id.iv_avatar));
            helper
                    .setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getText())
                    .setText(R.id.lun_num, item.getComment_num() + "")
                    .setText(R.id.zan_num, item.getFabulous_num() + "")
                    .setGone(R.id.product_layout, false)
                    .setGone(R.id.commodity_select, false)
                    .setGone(R.id.label_recyclerview, false)
                    .setGone(R.id.yin_cang, selectType == 1 && TextUtils.isEmpty(userId))
                    .setGone(R.id.follow, selectType != 1)
                    .addOnClickListener(R.id.follow);
            //最后一条数据，无分割线
            if (helper.getLayoutPosition() == list_replye.size() - 1) {
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            BaseQuickAdapter img_adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {

                    GlideUtil.getInstance().setPic(mContext, item, helper.getView(R.id.product_img));
                    // The before and after views are hidden for every image in this adapter.
                    helper
                            .setGone(R.id.after, false)
                            .setGone(R.id.before, false);
                }
            };
            img_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            img_recyclerView.setAdapter(img_adapter);
            list_img.clear();
            if (!TextUtils.isEmpty(item.getImage())) {
                // The image field is split on commas; for example "a.jpg,b.jpg" gives two cells in
                // the two-column grid.
                list_img.addAll(Arrays.asList(item.getImage().split(",")));
            }
            img_adapter.notifyDataSetChanged();
            //点赞红心
            zan_check.setChecked(item.getFabulous() == 1);
            //是否关注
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

    /**
     * Binds liked rows the same way as replied rows, but sets no text_content and always shows the
     * heart as checked.
     */
    public BaseQuickAdapter adapter_fabulous = new BaseQuickAdapter<FabulousBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list_fabulous) {
        @Override
        protected void convert(BaseViewHolder helper, FabulousBean.DataBeanX.DataBean item) {
            List<String> list_img = new ArrayList<>();
            CheckBox zan_check = helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView img_recyclerView = helper.getView(R.id.recyclerView_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), (ImageView) helper.getView(R.id.iv_avatar));
            helper
                    .setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.lun_num, item.getComment_num() + "")
                    .setText(R.id.zan_num, item.getFabulous_num() + "")
                    .setGone(R.id.product_layout, false)
                    .setGone(R.id.commodity_select, false)
                    .setGone(R.id.label_recyclerview, false)
                    .setGone(R.id.yin_cang, selectType == 1 && TextUtils.isEmpty(userId))
                    .setGone(R.id.follow, selectType != 1)
                    .addOnClickListener(R.id.follow);
            //最后一条数据，无分割线
            if (helper.getLayoutPosition() == list_fabulous.size() - 1) {
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            BaseQuickAdapter img_adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {

                    GlideUtil.getInstance().setPic(mContext, item, helper.getView(R.id.product_img));
                    helper
                            .setGone(R.id.after, false)
                            .setGone(R.id.before, false);
                }
            };
            img_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            img_recyclerView.setAdapter(img_adapter);
            list_img.clear();
            if (!TextUtils.isEmpty(item.getImage())) {
                list_img.addAll(Arrays.asList(item.getImage().split(",")));
            }
            img_adapter.notifyDataSetChanged();
            //点赞红心
            zan_check.setChecked(true);
            //是否关注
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus stops delivering tab events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
