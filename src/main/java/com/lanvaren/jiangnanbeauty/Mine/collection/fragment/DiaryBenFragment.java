/*
 * Lists the user's collected diary entries page by page and lets them be selected and deleted in
 * batches, with the selection mode driven over EventBus. onCreateView binds the views, initView
 * registers for events and loads page 1, and events wires follow taps, row taps and
 * pull-to-refresh or load-more. collectionDiary fills list, the data the adapter draws; checking a
 * row sets isCheck on its bean and rebuilds del_goods_id, which a type 12 CollectionEBusBean sends
 * to collectionDel. Selection state goes back out as AllSelectBean and CancelAllSelectBean, and a
 * successful delete or follow reloads from page 1.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.AllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CancelAllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionDiaryBenBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEBusBean;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryBenFragment extends MyFragment {
    /**
     * ButterKnife fills both bound fields in onCreateView; they are null until bind runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    /**
     * Placeholder the adapter shows whenever list has no rows; built once in initView.
     */
    private View emptyView;
    /**
     * token is read once in initView and sent with every request; page_size goes to the server as
     * the string "10".
     */
    private String token, page_size = "10";
    /**
     * One-based page of the last request: load-more raises it before calling, and a failed or
     * non-200 answer lowers it again, never below 1, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * True while row checkboxes are shown; set by a type 2 event and reset to false when a load
     * leaves the list empty.
     */
    private boolean check_visble;
    /**
     * Ids, as strings, of the checked rows; isCheck() and setCheckAll(boolean) rebuild it from
     * every bean's isCheck, so after each change it matches the checked rows, and it is what a
     * type 12 event deletes.
     */
    private List<String> del_goods_id = new ArrayList<>();
    /**
     * Rows of all pages loaded so far; the adapter draws this same list, so code mutates it and
     * then calls notifyDataSetChanged.
     */
    private List<CollectionDiaryBenBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Each row builds its own image list and image adapter when bound; these two fields are not
     * used by the rows.
     */
    private List<String> list_img = new ArrayList<>();
    /**
     * Binds one collected diary row: avatar, product image and texts, the divider, a grid of up to
     * two images, the select and like checkboxes and the follow button style.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<CollectionDiaryBenBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, CollectionDiaryBenBean.DataBeanX.DataBean item) {
            CheckBox commodity_select = helper.getView(R.id.commodity_select);
            CheckBox zan_check = helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView recyclerView_img = helper.getView(R.id.recyclerView_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), (ImageView) helper.getView(R.id.iv_avatar));
            GlideUtil.getInstance().setPic(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.product_img));
            // setGone shows the select checkbox only while check_visble is true and always hides
            // the label list; the follow tap goes to the item child listener set in events.
            helper.setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getName())
                    .setText(R.id.product_name, item.getGoods_name())
                    .setText(R.id.people_num, item.getOrdernum() + "人已预定")
                    .setText(R.id.product_money, "¥" + item.getPrice())
                    .setText(R.id.lun_num, "" + item.getComment_num())
                    .setText(R.id.zan_num, "" + item.getFabulous_num())
                    .setGone(R.id.commodity_select, check_visble)
                    .setGone(R.id.label_recyclerview, false)
                    .addOnClickListener(R.id.follow);
            // The last row hides its divider while keeping its space; with 3 rows, position 2
            // hides it and positions 0 and 1 show it.
            if (helper.getLayoutPosition() == list.size() - 1) {
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            // The grid gets its own image list and adapter, built below for this row.
            recyclerView_img.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Positive image first, then new image; blank or null strings are skipped, so the grid
            // holds 0, 1 or 2 cells.
            List<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getPositive_img())) {
                imgs.add(item.getPositive_img());
            }
            if (!TextUtils.isEmpty(item.getNew_img())) {
                imgs.add(item.getNew_img());
            }
            recyclerView_img.setAdapter(newImgAdapter(imgs));
            // Check state comes from the bean's isCheck field, so it survives row recycling and
            // select-all.
            commodity_select.setChecked(item.isCheck);
            // The like box is checked only when getFabulous() returns 1; the like count is shown
            // separately in zan_num.
            zan_check.setChecked(item.getFabulous() == 1);
            // A follow value of 1 draws the filled green followed style; any other value draws the
            // outlined follow style.
            if (item.getFollow() == 1) {
                helper.setBackgroundRes(R.id.follow, R.drawable.bg_solid_green_corner_14)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext, R.color.white))
                        .setText(R.id.follow, "已关注");
            } else {
                helper.setBackgroundRes(R.id.follow, R.drawable.bg_stroke_35c9ba)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext, R.color.blue_green_00dac4))
                        .setText(R.id.follow, "关注");
            }
            // A tap adds or removes this row's id, then setCheckAll(position, isChecked) stores
            // the flag on the bean, rebuilds del_goods_id from every row and posts AllSelectBean.
            commodity_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    del_goods_id.add(item.getId() + "");
                } else {
                    del_goods_id.remove(item.getId() + "");
                }
                setCheckAll(helper.getPosition(), isChecked);
            });
        }
    };
    private View view;
    private Unbinder unbinder;
    public BaseQuickAdapter adapter_img = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setGone(R.id.before, helper.getLayoutPosition() == 0 && list_img.size() > 1)
                    .setGone(R.id.after, helper.getLayoutPosition() != 0 && list_img.size() > 1);
            GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
        }
    };

    /**
     * Builds a separate image adapter over one row's own list, so each row's before and after
     * labels depend on its own image count.
     */
    private BaseQuickAdapter newImgAdapter(List<String> imgs) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // With two images, cell 0 shows the before label and cell 1 the after label; with
                // a single image neither label shows.
                helper.setGone(R.id.before, helper.getLayoutPosition() == 0 && imgs.size() > 1)
                        .setGone(R.id.after, helper.getLayoutPosition() != 0 && imgs.size() > 1);
                GlideUtil.getInstance().setPic(mContext, item, (ImageView) helper.getView(R.id.product_img));
            }
        };
    }

    /**
     * Inflates the fragment_coupon layout and binds the views before initView, which needs
     * recyclerView and swipeRefresh to be set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice; the check matters because
        // onCreateView can run again for this instance while unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = getUserInfo.getusertoken(mContext);
        // Inflated with no parent, so its layout params are set by hand to fill the list area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // 15 dp side padding converted to pixels for the screen density.
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15.0F), 0, CommonUtil.dip2px(mContext, 15.0F), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first load uses page 1, which clears list before adding.
        collectionDiary();
    }

    private void events() {
        // position indexes list directly; the row's user id and u_type are sent as strings.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.follow:
                    followAdd(list.get(position).getUser_id() + "", list.get(position).getU_type() + "");
                    break;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the diary by its diary_id, not by the collection id used for
                // deletion.
                MyDiaryNoteDetailActivity.start(mContext, list.get(position).getDiary_id() + "");
            }
        });
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; collectionDiary rolls it back if that page
                // cannot be loaded.
                page++;
                collectionDiary();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to 1 so the response replaces list instead of appending to it.
                page = 1;
                collectionDiary();
            }
        });
    }

    /**
     * 设置子布局数据
     */
    public void setCheckAll(int position, boolean b) {
        // Stores the check on the bean, then isCheck() rebuilds the ids and posts AllSelectBean. A
        // redraw is posted only when RecyclerView is mid-layout, because notifying the adapter
        // during layout throws; otherwise the tapped checkbox already shows its new state.
        list.get(position).isCheck = b;
        isCheck();
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Select-all or clear-all from a type 7 event: every bean gets b, so del_goods_id ends with
     * every id when b is true and empty when false. No AllSelectBean is posted here.
     */
    public void setCheckAll(boolean b) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = b;
        }
        if (b) {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add(list.get(i).getId() + "");
            }
        } else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck) {
                    del_goods_id.add(list.get(i).getId() + "");
                }
            }
        }
        // Notify now, or post the notify to run after layout if RecyclerView is computing one.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * flag stays true only if no row is unchecked, so an empty list yields true. Both branches
     * leave del_goods_id holding the checked ids; for example 3 rows with 2 checked gives flag
     * false and those 2 ids. The result is posted as AllSelectBean.
     */
    public void isCheck() {
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck == false) {
                flag = false;
            }
        }
        if (flag) {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add(list.get(i).getId() + "");
            }
        } else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck) {
                    del_goods_id.add(list.get(i).getId() + "");
                }
            }
        }
        AllSelectBean allSelectBean = new AllSelectBean();
        allSelectBean.flag = flag;
        EventBus.getDefault().post(allSelectBean);
    }

    /**
     * Delivered on the main thread so the handler can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn(CollectionEBusBean collectionEBusBean) {
        // Type 2 shows or hides checkboxes, type 7 selects or clears all rows, type 12 deletes the
        // selection and ignores the boolean; other types do nothing.
        if (collectionEBusBean.getType() == 2) {
            check_visble = collectionEBusBean.isDelectState();
            adapter.notifyDataSetChanged();
        } else if (collectionEBusBean.getType() == 7) {
            setCheckAll(collectionEBusBean.isDelectState());
        } else if (collectionEBusBean.getType() == 12) {
            if (del_goods_id.size() > 0) {
                // One id is sent as is; several are joined with commas, so ids 5 and 8 become 5,8.
                collectionDel(del_goods_id.size() == 1 ? del_goods_id.get(0) : TextUtils.join(",", del_goods_id));
            } else {
                Toast.makeText(mContext, "请选择收藏的项目", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the current page with page_size and a fixed "1" argument. Retrofit delivers enqueue
     * callbacks on the Android main thread, so views are updated directly in them.
     */
    private void collectionDiary() {
        RetrofitUtil.getInstance().getRetrofitApi().collectionDiary(token, page, page_size, "1").enqueue(new Callback<CollectionDiaryBenBean>() {
            @Override
            public void onResponse(Call<CollectionDiaryBenBean> call, Response<CollectionDiaryBenBean> response) {
                // Both spinners stop whatever the outcome, since either a refresh or a load-more
                // may have started this call.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only HTTP 200 is handled; another status undoes a load-more page advance. Body
                // code 9 clears stored user data and opens LoginActivity.
                if (response.code() == 200) {
                    switch (response.body().getCode()) {
                        case 9:
                            // getContext() is null once the fragment is detached, so no toast or
                            // login screen is shown then.
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // Page 1 replaces the rows; any later page is appended.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // An empty list after a load hides the checkboxes and posts
                            // CancelAllSelectBean with flag true. A load-more that returns nothing
                            // keeps the earlier rows, so it does not reach this branch.
                            if (list.size() == 0) {
                                check_visble = false;
                                CancelAllSelectBean cancelAllSelectBean = new CancelAllSelectBean();
                                cancelAllSelectBean.flag = true;
                                EventBus.getDefault().post(cancelAllSelectBean);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                            // Any other body code counts as a failed page, so a load-more advance
                            // is undone.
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
            public void onFailure(Call<CollectionDiaryBenBean> call, Throwable t) {
                // Network or parse failure: undo a load-more advance, stop the spinners, and toast
                // only while attached.
                if (page > 1) {
                    page--;
                }
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * ids is a single id or a comma-joined list. The reply body is a JSON string whose integer
     * code decides the outcome; codes other than 9 and 200 are ignored.
     */
    private void collectionDel(String ids) {
        RetrofitUtil.getInstance().getRetrofitApi().collectionDel(token, ids).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    jsonObject.getString("msg");
                    switch (code) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            // After a delete, not-all-selected is posted and the list reloads from
                            // the first page.
                            AllSelectBean allSelectBean = new AllSelectBean();
                            allSelectBean.flag = false;
                            EventBus.getDefault().post(allSelectBean);
                            page = 1;
                            collectionDiary();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Stops the spinners and shows a failure toast; the list and selection are left as
                // they were.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the user behind a row. On code 200 the list reloads from page 1 so each follow
     * button redraws from server state; code 9 sends the user to login.
     */
    private void followAdd(String id, String u_type) {
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token, id, u_type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    jsonObject.getString("msg");
                    switch (code) {
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        case 200:
                            page = 1;
                            collectionDiary();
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
     * Pairs with the registration in initView so the bus keeps no reference to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Takes no arguments; the list needs only the stored token.
     */
    public static DiaryBenFragment newInstance() {

        return new DiaryBenFragment();
    }
}
