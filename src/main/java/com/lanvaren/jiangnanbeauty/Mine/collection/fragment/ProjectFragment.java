/*
 * Shows the user's collected projects as a paged list with pull-to-refresh and load-more, plus a
 * batch-delete mode driven by EventBus messages. onCreateView binds the views, then initView
 * registers for events, wires the adapter and fetches page 1, and events attaches the refresh and
 * click listeners. Refresh resets page to 1 and load-more increments it before calling
 * collectionGoods, which undoes that increment when a fetch fails. Row check boxes update each
 * item's isCheck flag and the shared del_goods_id list, and isCheck then posts whether every row
 * is selected. A type-11 event sends the selected ids to collectionDel, which reloads from page 1
 * on success.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.AllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CancelAllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEBusBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionProjectBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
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

public class ProjectFragment extends MyFragment {

    private View view;
    private Unbinder unbinder;
    private View emptyView;
    private String token;
    /**
     * Sent as a string page size; page is 1-based and is the only paging state shared by refresh,
     * load-more and delete.
     */
    private String page_size = "10";
    private int page = 1;
    /**
     * Controls whether each row's check box is shown; set by type-1 events and forced back to
     * false when a fetch leaves the list empty.
     */
    private boolean check_visble;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Ids are stored as strings; isCheck and setCheckAll(boolean) rebuild this list from the
     * isCheck flags, so it follows the rows' check state after every change.
     */
    private List<String> del_goods_id = new ArrayList<>();//批量删除选择id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        // Binding must happen before initView, which uses recyclerView and swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();
        return view;
    }

    public static ProjectFragment newInstance() {
        ProjectFragment fragment = new ProjectFragment();
        return fragment;
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, so a recreated view must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read once; both the list request and the delete request send this token.
        token = getUserInfo.getusertoken(mContext);
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter shows this view whenever list is empty.
        adapter.setEmptyView(emptyView);
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15), 0, CommonUtil.dip2px(mContext, 15), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first load uses page 1, so collectionGoods replaces rather than appends.
        collectionGoods();
    }

    private void events() {
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; collectionGoods steps it back on failure so the
                // next load-more asks for the same page.
                page++;
                collectionGoods();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes collectionGoods clear list before adding the response.
                page = 1;
                collectionGoods();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                // Details open with getPid, while deletion sends getId.
                intent.putExtra("goods_id", "" + list.get(position).getPid());
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is built on this same list instance, so changes to it appear after
     * notifyDataSetChanged.
     */
    private List<CollectionProjectBean.DataBeanX.DataBean> list = new ArrayList<>();
    public BaseQuickAdapter adapter = new BaseQuickAdapter<CollectionProjectBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_my_foot_print_commodity, list) {
        @Override
        protected void convert(BaseViewHolder holder, final CollectionProjectBean.DataBeanX.DataBean item) {
            CheckBox commodity_select = holder.getView(R.id.commodity_select);
            // The currency sign is the first character, so the half-size span covers only it:
            // "¥99" draws "¥" at 0.5 size and "99" at full size.
            SpannableString ss1 = new SpannableString("¥" + item.getPrice());
            ss1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            GlideUtil.getInstance().setPic(mContext,item.getGoods_image(),(ImageView) holder.getView(R.id.commodity_img));
            // setGone shows the check box only while check_visble is true and hides it otherwise.
            holder.setText(R.id.commodity_name, item.getGoods_name())
                    .setText(R.id.commodity_num, "预约量" + item.getOrdernum())
                    .setText(R.id.commodity_money, ss1)
                    .setGone(R.id.commodity_select, check_visble);
            // a recycled view still carries the listener of its previous item
            commodity_select.setOnCheckedChangeListener(null);
            // Setting the state while no listener is attached keeps binding from firing
            // onCheckedChanged and changing del_goods_id.
            commodity_select.setChecked(item.isCheck);
            commodity_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // These add/remove calls are overwritten straight away, because isCheck
                        // rebuilds del_goods_id from the flags.
                        del_goods_id.add(item.getId() + "");
                    } else {
                        del_goods_id.remove(item.getId() + "");
                    }
                    // Passes the holder's position so the matching item's flag is updated.
                    setCheckAll(holder.getPosition(), isChecked);
                }
            });
        }
    };

    //全选/部分选择
    public void setCheckAll(int position, boolean b) {
        // The flag is stored before isCheck runs, so the rebuilt id list includes this change.
        list.get(position).isCheck = b;
        isCheck();
        // A refresh is posted only while RecyclerView is computing layout; otherwise the check box
        // already shows the new state and nothing is redrawn.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    //是否全选
    public void setCheckAll(boolean b) {//全选、全不选
        // Flags are set first, so with b false the else branch finds no checked item and
        // del_goods_id ends empty.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = b;
        }
        // With b true every id is collected: three rows give three ids.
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
        // Notifying during a layout pass makes RecyclerView throw, so in that case the refresh is
        // deferred with post.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else
            adapter.notifyDataSetChanged();
    }

    public void isCheck() {
        // Starts true, so an empty list is reported as fully selected with no ids.
        boolean isAllCheck = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck) {
                isAllCheck = false;
            }
        }
        if (isAllCheck) {
            // del_goods_id is always cleared and refilled from the flags rather than edited in
            // place.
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
        allSelectBean.flag = isAllCheck;
        // flag tells subscribers whether every row is now selected.
        EventBus.getDefault().post(allSelectBean);
    }

    //EventBus修改删除按钮状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn(CollectionEBusBean eBusBean) {
        // Type 1 switches check-box visibility, type 6 selects or deselects all rows, type 11
        // deletes the selection; other types are ignored.
        if (eBusBean.getType() == 1) {//修改删除按钮状态
            check_visble = eBusBean.isDelectState();
            adapter.notifyDataSetChanged();
        } else if (eBusBean.getType() == 6) {
            setCheckAll(eBusBean.isDelectState());
        } else if (eBusBean.getType() == 11) {//批量删除收藏
            if (del_goods_id.size() > 0) {
                String ids="";
                if(del_goods_id.size()==1){
                    ids=del_goods_id.get(0);
                }else{
                    // Several ids are joined with commas: ["4", "7"] becomes "4,7".
                    ids=TextUtils.join(",",del_goods_id);
                }
                collectionDel(ids);
            }else{
                // Nothing is selected, so no request is sent.
                Toast.makeText(mContext,"请选择收藏的项目",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void collectionGoods() {
        RetrofitUtil.getInstance().getRetrofitApi().collectionGoods(token, page, page_size).enqueue(new Callback<CollectionProjectBean>() {
            @Override
            public void onResponse(Call<CollectionProjectBean> call, Response<CollectionProjectBean> response) {
                // Both indicators are stopped because this one method serves refresh, load-more
                // and post-delete reloads.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Only HTTP 200 is handled; other status codes leave the list unchanged and undo a
                // load-more page advance.
                if (response.code() == 200) {
                    // The HTTP status has passed; this switch reads the code field inside the
                    // body.
                    switch (response.body().getCode()) {
                        case 200:
                            // Page 1 replaces the rows; later pages append to them.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // An empty list turns off check boxes and posts CancelAllSelectBean
                            // with flag true.
                            if (list.size() == 0) {
                                check_visble = false;
                                CancelAllSelectBean cancelAllSelectBean = new CancelAllSelectBean();
                                cancelAllSelectBean.flag = true;
                                EventBus.getDefault().post(cancelAllSelectBean);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case 9:
                            // Skipped when the fragment is no longer attached, since the toast and
                            // the login screen need a context.
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            // Stored user data is cleared before LoginActivity opens.
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Any other body code undoes the page advance: a failed page 3 leaves
                            // page at 2.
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
            public void onFailure(Call<CollectionProjectBean> call, Throwable t) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // A network failure also rolls page back; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * pid may hold several comma-joined ids. On code 200, select-all is reset and the list reloads
     * from the first page.
     */
    private void collectionDel(String pid) {
        // The reply is a raw string that fastjson parses into a JSONObject before its code is
        // read.
        RetrofitUtil.getInstance().getRetrofitApi().collectionDel(token, pid).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    jsonObject.getString("msg");
                    switch (code) {
                        case 200:
                            // Select-all is reported off before the list reloads.
                            AllSelectBean allSelectBean = new AllSelectBean();
                            allSelectBean.flag = false;
                            EventBus.getDefault().post(allSelectBean);
                            // Reload starts from page 1 so the deleted rows leave the list.
                            page = 1;
                            collectionGoods();
                            break;
                        case 9:
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            // Other codes change nothing and show no message.
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Delete does not start either indicator, so these calls only matter if a refresh
                // or load-more is running.
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, which happens only once per instance.
        EventBus.getDefault().unregister(this);
    }
}
