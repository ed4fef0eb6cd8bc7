/*
 * Shows one paged list of posts, loaded from one of three server endpoints chosen by selectType.
 * newInstance puts the userId in the arguments. onCreateView binds the views and runs initView,
 * which registers on the EventBus, reads userId and the token, sets up the list and loads the
 * first page; events then wires item taps and pull-to-refresh and load-more. A HomePageSelectBean
 * event switches selectType and reloads from page 1. Each loader's callback stops the indicators,
 * replaces or appends to the shared list depending on page, and moves page back on failure or an
 * unrecognised response code.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomeMyDiaryInvitaionBean;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomePageSelectBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.UsedUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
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

public class HomePostFragment extends MyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    private View emptyView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Page size sent with every request.
     */
    private String page_size = "10";
    /**
     * One-based page number shared by all three loaders. onRefresh and onHomePageSelect set it to
     * 1, onLoadMore raises it before the request, and failed or rejected responses lower it again.
     */
    private int page = 1;
    /**
     * Picks the loader: 1 uses myDiaryInvitation, 2 uses replyePostList, 3 uses fabulousPostList,
     * and other values send no request. The row binding also checks it to decide whether
     * reply_layout is visible.
     */
    private int selectType = 1;
    /**
     * Data behind the adapter. Loaders clear it on page 1 and append to it on later pages, and
     * item clicks read post ids from it by position.
     */
    private List<HomeMyDiaryInvitaionBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Each row fills its own image and label lists when it binds. For rows, setGone(id, true)
     * shows a view and false hides it.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<HomeMyDiaryInvitaionBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list) {
        // Runs for each row as it is shown: it fills texts, images and visibility from item, then
        // builds that row's nested image grid and label strip.
        @Override
        protected void convert(BaseViewHolder helper, HomeMyDiaryInvitaionBean.DataBeanX.DataBean item) {
            // New lists on every bind, so each row's nested adapters hold only that row's images
            // and labels. They shadow the fragment fields of the same names.
            List<String> list_img = new ArrayList<>();
            List<String> list_label = new ArrayList<>();
            CheckBox commodity_select = helper.getView(R.id.commodity_select);
            CheckBox zanCheck = helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView rv_img = helper.getView(R.id.recyclerView_img);
            RecyclerView label_recyclerview = helper.getView(R.id.label_recyclerview);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), (ImageView) helper.getView(R.id.iv_avatar));
            GlideUtil.getInstance().setPic(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.product_img));
            // Counts are turned into strings first, because an int argument would be taken as a
            // string resource id.
            helper.setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getName())
                    .setText(R.id.lun_num, item.getComment_num() + "")
                    .setText(R.id.zan_num, item.getFabulous_num() + "")
                    .setText(R.id.reply_content, UsedUtil.toURLDecoder(item.getReply()))
                    .setGone(R.id.commodity_select, false)
                    .setGone(R.id.label_recyclerview, true)
                    .setGone(R.id.recyclerView_img, true)
                    .setGone(R.id.product_layout, false)
                    .setGone(R.id.reply_layout, selectType == 2 ? true : false)
                    .setGone(R.id.follow, false);
            // The divider under the last row is hidden only when that row has no reply. For
            // example, with 5 rows, position 4 with an empty reply becomes INVISIBLE and still
            // keeps its space.
            if (helper.getLayoutPosition() == list.size() - 1 && TextUtils.isEmpty(item.getReply())) {
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            // Nested adapters are rebuilt on every bind, so a recycled row never shows another
            // row's images or labels.
            BaseQuickAdapter adapter_img = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
                    helper.setGone(R.id.after, false).setGone(R.id.before, false);
                }
            };
            BaseQuickAdapter adapter_label = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_post_label_layout, list_label) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.text_label, item);
                }
            };
            // Extra images are laid out in a two-column grid.
            rv_img.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_img.setAdapter(adapter_img);
            list_img.clear();
            // other_img holds comma-separated image addresses, so "a.jpg,b.jpg" gives two grid
            // cells. A null or empty value leaves the grid empty.
            if (!TextUtils.isEmpty(item.getOther_img())) {
                String other_img_list[] = item.getOther_img().split(",");
                list_img.addAll(Arrays.asList(other_img_list));
            }
            // The adapter was handed list_img before it was filled, so it must be told that the
            // data changed.
            adapter_img.notifyDataSetChanged();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            label_recyclerview.setLayoutManager(linearLayoutManager);
            label_recyclerview.setAdapter(adapter_label);
            list_label.clear();
            // label uses the same comma-separated form and fills the horizontal label strip.
            if (!TextUtils.isEmpty(item.getLabel())) {
                String label_list[] = item.getLabel().split(",");
                list_label.addAll(Arrays.asList(label_list));
            }
            adapter_label.notifyDataSetChanged();
            // The like box is checked only when fabulous is 1.
            zanCheck.setChecked(item.getFabulous() == 1 ? true : false);
        }
    };
    private String userId;
    private List<String> list_img = new ArrayList<>();
    private List<String> list_label = new ArrayList<>();
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    private void initView() {
        // Guarded because initView runs on every onCreateView while only onDestroy unregisters,
        // and registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Needs arguments containing userId, as set by newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        userId = getArguments().getString("userId");
        token = getUserInfo.getusertoken(mContext);
        // The adapter shows this view in place of rows whenever list is empty, and it fills the
        // whole area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // 15dp of side padding, converted to pixels for the screen density.
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15.0F), 0, CommonUtil.dip2px(mContext, 15.0F), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The first load always uses the type-1 endpoint at page 1, which matches the starting
        // selectType.
        myDiaryInvitation();
    }


    private void events() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
        });
        // Opens the post detail screen with the id of the tapped row, read from list at that
        // position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PostItemActivity.start(mContext, list.get(position).getId() + "");
        });
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page goes up before the request; the loader lowers it again if the page is not
                // added.
                page++;
                // Same dispatch on selectType as onHomePageSelect, so load-more continues
                // whichever list is currently shown.
                switch (selectType) {
                    case 1:
                        myDiaryInvitation();
                        break;
                    case 2:
                        replyePostList();
                        break;
                    case 3:
                        fabulousPostList();
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the loader clear list before adding the result, which
                // replaces the old rows.
                page = 1;
                switch (selectType) {
                    case 1:
                        myDiaryInvitation();
                        break;
                    case 2:
                        replyePostList();
                        break;
                    case 3:
                        fabulousPostList();
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. The stored selectType decides which loader
     * refresh and load-more use later. page is reset to 1 here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePageSelect(HomePageSelectBean data) {
        selectType = data.getType();
        page = 1;
        Log.e("hp", selectType + "");
        // Reloads the first page of the newly chosen list right away.
        switch (selectType) {
            case 1:
                myDiaryInvitation();
                break;
            case 2:
                replyePostList();
                break;
            case 3:
                fabulousPostList();
                break;
        }
    }

    /**
     * Loads one page of this user's posts, passing page, page_size, userId and a fixed "1". The
     * other two loaders send no userId.
     */
    private void myDiaryInvitation() {
        RetrofitUtil.getInstance().getRetrofitApi().myDiaryInvitation(token, "1", page, page_size, userId).enqueue(new Callback<HomeMyDiaryInvitaionBean>() {
            @Override
            public void onResponse(Call<HomeMyDiaryInvitaionBean> call, Response<HomeMyDiaryInvitaionBean> response) {
                // Both indicators are stopped because the callback cannot tell whether refresh or
                // load-more started the request.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only HTTP 200 is handled; any other HTTP status stops the indicators and leaves
                // page and list unchanged.
                if (response.code() == 200) {
                    // The body's own code decides the outcome. 9 clears stored user data and opens
                    // login, 200 shows the page, and any other code undoes the page step.
                    switch (response.body().getCode()) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // Page 1 replaces the list and later pages append to it. After a
                            // refresh, old rows are dropped; after one load-more, the page 2 rows
                            // are added below.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            // Undoes onLoadMore's increment. For example, a rejected request for
                            // page 3 leaves page at 2, so the next load-more asks for page 3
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
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                // A network or parsing failure also moves page back, and a toast is shown as well.
                page--;
            }
        });
    }

    /**
     * Same callback handling as myDiaryInvitation, for the selectType 2 list, requested with only
     * token, page and page_size.
     */
    private void replyePostList() {
        RetrofitUtil.getInstance().getRetrofitApi().replyePostList(token, page, page_size).enqueue(new Callback<HomeMyDiaryInvitaionBean>() {
            @Override
            public void onResponse(Call<HomeMyDiaryInvitaionBean> call, Response<HomeMyDiaryInvitaionBean> response) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (response.code() == 200) {
                    // Body codes 9, 200 and the rest are handled exactly as in myDiaryInvitation.
                    switch (response.body().getCode()) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            page--;
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMyDiaryInvitaionBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                page--;
            }
        });
    }

    /**
     * Same callback handling, for the selectType 3 list, also requested without userId.
     */
    private void fabulousPostList() {
        RetrofitUtil.getInstance().getRetrofitApi().fabulousPostList(token, page, page_size).enqueue(new Callback<HomeMyDiaryInvitaionBean>() {
            @Override
            public void onResponse(Call<HomeMyDiaryInvitaionBean> call, Response<HomeMyDiaryInvitaionBean> response) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            page--;
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeMyDiaryInvitaionBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                // Like the other loaders, a failure here makes the next load-more retry the same
                // page.
                page--;
            }
        });
    }
    /**
     * Matches the registration in initView, so the bus stops delivering HomePageSelectBean events
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores userId in the arguments that initView reads. For example, newInstance("42") makes
     * every type-1 request carry userId "42".
     */
    public static HomePostFragment newInstance(String userId) {
        HomePostFragment fragment = new HomePostFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
