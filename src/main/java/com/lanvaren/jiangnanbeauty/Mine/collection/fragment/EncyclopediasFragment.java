/*
 * Shows the user's collected encyclopedia items in a pull-to-refresh list and lets them pick items
 * to remove. pedia() fetches the items with the stored token and refills the shared list. Each
 * row's CheckBox writes its item's isCheck flag back to that list. isCheck() then rebuilds
 * del_goods_id from those flags and posts an AllSelectBean that says whether every row is
 * selected. Commands arrive as CollectionEBusBean events: type 5 shows or hides the checkboxes,
 * type 10 selects or clears all rows, and type 15 sends the selected ids to collectionDel, which
 * reloads the list on success. The EventBus registration made in initView is removed only in
 * onDestroy, so events can arrive while the view is gone.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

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
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.AllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CancelAllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEBusBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEpBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收藏的百科项目Fragment
 */
public class EncyclopediasFragment extends MyFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set to null by unbind in onDestroyView; the
     * network callbacks test swipeRefresh for null to tell whether the view still exists.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;


    private View view;
    private Unbinder unbinder;

    /**
     * Read once in initView and sent with both the list request and the delete request.
     */
    private String token;
    //无数据
    private View emptyView;

    /**
     * Ids, as strings, of the rows whose isCheck flag is set; rebuilt from the list in isCheck and
     * setCheckAll so it follows the flags, and joined with commas for deletion.
     */
    private List<String> del_goods_id = new ArrayList<>();
    /**
     * Passed to setGone for each row's CheckBox, so true shows the checkboxes; changed by type-5
     * events and set to false when a load returns no items.
     */
    private boolean check_visble;
    /**
     * Backing list handed to the adapter; pedia clears and refills it in place so the adapter
     * keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<CollectionEpBean.DataBeanX.DataBean> list = new ArrayList<>();
    public BaseQuickAdapter adapter = new BaseQuickAdapter<CollectionEpBean.DataBeanX.DataBean, BaseViewHolder>(
        R.layout.item_collection_ep_layout, list) {
        @Override
        protected void convert(final BaseViewHolder helper, CollectionEpBean.DataBeanX.DataBean item) {
            CheckBox check = helper.getView(R.id.commodity_select);
            helper.setText(R.id.wikipedia_tab, item.getWikipedia_tab())
                .setText(R.id.name, item.getName())
                .setText(R.id.wikipedia, "项目介绍：" + item.getWikipedia_desc())

                .setText(R.id.wikipedia_price, item.getWikipedia_price())
                .setGone(R.id.commodity_select, check_visble);
            // Restores the row's stored selection; the new listener is attached on the next
            // statement.
            check.setChecked(item.isCheck);
            //设置CheckBox点击事件
            check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Ids are kept as strings, so remove() matches by string equality on the same
                    // getId() + "" form.
                    del_goods_id.add(item.getId() + "");
                } else {
                    del_goods_id.remove(item.getId() + "");
                }
                // Writes the new state into the list item and recomputes del_goods_id and the
                // select-all flag.
                setCheckAll(helper.getPosition(), isChecked);
            });
        }
    };

    public static EncyclopediasFragment newInstance() {
        EncyclopediasFragment fragment = new EncyclopediasFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared fragment_coupon layout and binds its views before initView uses
        // them.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }


    private void initView() {
        // The fragment stays registered until onDestroy, so a recreated view would otherwise
        // register twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        token = getUserInfo.getusertoken(mContext);

        // The whole list comes in one request, so only pull-to-refresh is used.
        swipeRefresh.setEnableLoadMore(false);
        // Inflated without a parent, so its layout params are set explicitly to fill the list
        // area.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.setEmptyView(emptyView);

        // 15 dp horizontal padding on both sides, converted to pixels.
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        pedia();
    }

    private void events() {

        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the item's name, its class_id as a string, and "1".
                BKDetailActivity.start(mContext, list.get(position).getName(), list.get(position).getClass_id() + "", "1");
            }
        });
        swipeRefresh.setOnRefreshListener(refreshLayout -> pedia());
    }

    /**
     * 设置单个条目的选中状态
     *
     * @param position
     */
    public void setCheckAll(int position, boolean isCheck) {
        list.get(position).isCheck = isCheck;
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
     * 全选或全不选
     *
     * @param isCheck
     */
    public void setCheckAll(boolean isCheck) {
        // Both branches rebuild del_goods_id from the flags. With 3 rows, true yields all 3 ids;
        // false clears every flag, so the second loop adds none and the set ends empty.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = isCheck;
        }
        if (isCheck) {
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
        // recyclerView can be null here because events still arrive after onDestroyView. Notifying
        // while RecyclerView computes layout throws IllegalStateException, so the refresh is
        // deferred with post.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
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
     * 单选按钮状态判断
     */
    public void isCheck() {
        // Stays true only if every row is checked, so an empty list also reports true. Example: 2
        // of 3 rows checked gives false and del_goods_id holds those 2 ids; both branches keep
        // just the checked rows.
        boolean is = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck) {
                is = false;
            }
        }
        if (is) {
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
        allSelectBean.flag = is;
        EventBus.getDefault().post(allSelectBean);

    }

    /**
     * 修改按钮的状态
     *
     * @param collectionEBusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn(CollectionEBusBean collectionEBusBean) {
        // Delivered on the main thread, so the adapter can be touched directly.
        if (collectionEBusBean.getType() == 5) {
            check_visble = collectionEBusBean.isDelectState();
            adapter.notifyDataSetChanged();
        } else if (collectionEBusBean.getType() == 10) {
            setCheckAll(collectionEBusBean.isDelectState());
        } else if (collectionEBusBean.getType() == 15) {
            if (del_goods_id.size() > 0) {
                // A single id is sent as it is; several are joined, for example "3,7,9".
                collectionDel(del_goods_id.size() == 1 ? del_goods_id.get(0) : TextUtils.join(",", del_goods_id));
            } else {
                Toast.makeText(mContext, "请选择收藏的项目", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void pedia() {
        RetrofitUtil.getInstance().getRetrofitApi()
            .pedia(token)
            .enqueue(new Callback<CollectionEpBean>() {
                @Override
                public void onResponse(Call<CollectionEpBean> call, Response<CollectionEpBean> response) {
                    // Returns without touching views once onDestroyView has unbound them.
                    if (swipeRefresh == null) {
                        return;
                    }
                    swipeRefresh.finishRefresh();
                    // Only an HTTP 200 is examined; inside it, body code 200 replaces the list,
                    // code 9 clears the stored user data and opens login, and any other code is
                    // ignored.
                    if (response.code() == 200) {
                        switch (response.body().getCode()) {
                            case 200:
                                list.clear();
                                list.addAll(response.body().getData().getData());
                                // With no items left there is nothing to select, so the checkboxes
                                // are hidden and a CancelAllSelectBean with flag true is posted.
                                if (list.size() == 0) {
                                    check_visble = false;
                                    CancelAllSelectBean cancelAllSelectBean = new CancelAllSelectBean();
                                    cancelAllSelectBean.flag = true;
                                    EventBus.getDefault().post(cancelAllSelectBean);
                                }
                                adapter.notifyDataSetChanged();
                                break;
                            case 9:
                                Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                getUserInfo.removeuserdata(getContext());
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                        }

                    }
                }

                @Override
                public void onFailure(Call<CollectionEpBean> call, Throwable t) {
                    // Skips UI work when the view is gone or the fragment is detached.
                    if (swipeRefresh == null || getContext() == null) {
                        return;
                    }
                    swipeRefresh.finishRefresh();
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
    }

    /**
     * The reply is read as a raw string and parsed with fastjson to get its "code" field.
     */
    private void collectionDel(String id) {
        RetrofitUtil.getInstance().getRetrofitApi()
            .collectionDel(token, id)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        JSONObject object = JSON.parseObject(response.body());
                        switch (object.getInteger("code")) {
                            case 200:
                                // On success, posts a not-all-selected state and reloads the list
                                // so the deleted items disappear.
                                AllSelectBean allSelectBean = new AllSelectBean();
                                allSelectBean.flag = false;
                                EventBus.getDefault().post(allSelectBean);
                                pedia();
                                break;
                            case 9:
                                Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                getUserInfo.removeuserdata(getContext());
                                Intent intent = new Intent(getContext(), LoginActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (swipeRefresh == null || getContext() == null) {
                        return;
                    }
                    swipeRefresh.finishLoadMore();
                    swipeRefresh.finishRefresh();
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is a field that outlives the view; detaching it releases the old
        // RecyclerView so a new one can take it in initView.
        recyclerView.setAdapter(null);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the isRegistered guard in initView; this is the only place the fragment
        // leaves the bus.
        EventBus.getDefault().unregister(this);
    }


}
