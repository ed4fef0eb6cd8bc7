/*
 * Shows the user's collected posts as a paged list and lets them select rows and cancel those
 * collections in one request. collectionDiary fills the shared list that backs adapter: page 1
 * replaces the rows, later pages append, and a failed load-more steps page back. Each row's
 * checkbox sets the item's isCheck flag, and isCheck rebuilds del_goods_id from those flags and
 * posts AllSelectBean. CollectionEBusBean events arrive over EventBus: type 4 shows or hides the
 * checkboxes, type 9 selects or clears every row, and type 14 sends the selected ids to
 * collectionDel, which reloads from page 1 on success. The fragment registers with EventBus in
 * initView and unregisters in onDestroy.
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
import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.AllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CancelAllSelectBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionDiaryBenBean;
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionEBusBean;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostFragment extends MyFragment {

    private Unbinder unbinder;
    private View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Read once in initView, so every request from this instance sends the same token.
     */
    private String token;
    private String page_size = "10";
    /**
     * One-based page number. It is advanced before a load-more request and stepped back when that
     * request fails, so it names the last page that loaded.
     */
    private int page = 1;
    /**
     * Passed to setGone for each row's checkbox, so true shows the checkboxes. Type 4 events set
     * it, and an empty result clears it.
     */
    private boolean check_visble;
    /**
     * Ids of the selected rows as strings. They are rebuilt from the isCheck flags and joined with
     * commas for deletion.
     */
    private List<String> del_goods_id = new ArrayList<>();
    /**
     * The adapter is given this same list object, so it is only changed in place with clear and
     * addAll.
     */
    private List<CollectionDiaryBenBean.DataBeanX.DataBean> list = new ArrayList<>();
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false lets the layout take its params from container without attaching it,
        // because the returned view is attached by the fragment host.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_coupon, container, false);
        // Must run before initView and events, which use recyclerView and swipeRefresh.
        unbinder = ButterKnife.bind(this, view);
        initView();
        events();

        return view;
    }

    private void initView() {
        // onCreateView can run again for the same instance while registration lasts until
        // onDestroy, and EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = getUserInfo.getusertoken(mContext);

        // Inflated without a parent, so MATCH_PARENT params are set explicitly. The adapter shows
        // this view whenever list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        int color = ContextCompat.getColor(mContext, R.color.white);
        recyclerView.setBackgroundColor(color);
        //添加间距
        int padding = CommonUtil.dip2px(mContext, 15.0F);
        recyclerView.setPadding(padding, 0, padding, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        // The first request uses page 1.
        collectionDiary();
    }

    private void events() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
        //条目点击跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as the index into list, the adapter's data.
                PostItemActivity.start(mContext, "" + list.get(position).getDiary_id());
            }
        });
        //刷新加载
        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this request fails, collectionDiary steps page back again.
                page++;
                collectionDiary();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the success branch clear list before adding, so a refresh replaces
                // rows instead of appending.
                page = 1;
                collectionDiary();
            }
        });
    }

    /**
     * Called from a row's checkbox listener. It stores the flag, then isCheck rebuilds the
     * selected ids and reports whether all rows are selected. It only refreshes the adapter when
     * called during a layout pass, as happens when convert calls setChecked.
     */
    public void setCheckAll(int position, boolean b) {
        //更新当前条目的选中状态
        list.get(position).isCheck = b;
        isCheck();
        // RecyclerView throws if notified while computing layout, so the refresh is posted to run
        // after the pass.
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
     * Handles type 9 events. Every flag is set to b before the ids are rebuilt. When b is false,
     * the loop finds no checked rows, so del_goods_id ends empty. For example, three rows with b
     * true give three ids.
     */
    public void setCheckAll(boolean b) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = b;
        }
        if (b) {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add("" + list.get(i).getId());
            }
        } else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck) {
                    del_goods_id.add("" + list.get(i).getId());
                }
            }
        }

        // The refresh is deferred while a layout pass is running; otherwise it is immediate.
        if (recyclerView.isComputingLayout()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        } else adapter.notifyDataSetChanged();
    }

    /**
     * flag stays true only if every row is checked, so an empty list also reports all selected
     * with no ids. Example: with two rows and one checked, flag is false and del_goods_id holds
     * that one id.
     */
    public void isCheck() {
        //当前是否是全选
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isCheck) {
                flag = false;
            }
        }
        if (flag) {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add("" + list.get(i).getId());
            }
        } else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck) {
                    del_goods_id.add("" + list.get(i).getId());
                }
            }
        }

        // Tells other subscribers whether the whole list is now selected.
        AllSelectBean bean = new AllSelectBean();
        bean.flag = flag;
        EventBus.getDefault().post(bean);
    }

    /**
     * MAIN thread mode keeps the adapter updates below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn(CollectionEBusBean bean) {
        // Rebinding every row applies the new checkbox visibility.
        if (bean.getType() == 4) {
            check_visble = bean.isDelectState();
            adapter.notifyDataSetChanged();
        } else if (bean.getType() == 9) {
            setCheckAll(bean.isDelectState());
        } else if (bean.getType() == 14) {//点击取消收藏
            // Several ids are joined with commas, so "5" and "8" become "5,8". With no selection a
            // toast is shown and no request is made.
            if (del_goods_id.size() > 0) {
                String id;
                if (del_goods_id.size() == 1) {
                    id = del_goods_id.get(0);
                } else {
                    id = TextUtils.join(",", del_goods_id);
                }
                collectionDel(id);
            } else {
                Toast.makeText(mContext, "请选择收藏的项目", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //图片与标签
    private List<String> list_img = new ArrayList<>();
    /**
     * These two lists back adapter_img and adapter_label. convert builds its own lists for each
     * row.
     */
    private List<String> list_label = new ArrayList<>();
    /**
     * Field initializers run in textual order, so list must be declared above this line or a null
     * list would be handed to the adapter.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<CollectionDiaryBenBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, CollectionDiaryBenBean.DataBeanX.DataBean item) {
            CheckBox commodity_select = helper.getView(R.id.commodity_select);
            CheckBox zan_check = helper.getView(R.id.zan_check);
            View view = helper.getView(R.id.line_v);

            RecyclerView recyclerView_img = helper.getView(R.id.recyclerView_img);
            RecyclerView lable_recyclerView = helper.getView(R.id.label_recyclerview);

            ImageView iv_avatar = helper.getView(R.id.iv_avatar);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), iv_avatar);
            ImageView product_img = helper.getView(R.id.product_img);
            GlideUtil.getInstance().setPic(mContext, item.getGoods_image(), product_img);

            // setGone shows the view when its flag is true and hides it otherwise. The image and
            // label lists are always shown, the product layout and follow views are hidden, and
            // the checkbox follows check_visble.
            helper.setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getName())
                    .setText(R.id.lun_num, item.getComment_num() + "")
                    .setText(R.id.zan_num, item.getFabulous_num() + "")
                    .setGone(R.id.commodity_select, check_visble)
                    .setGone(R.id.label_recyclerview, true)
                    .setGone(R.id.recyclerView_img, true)
                    .setGone(R.id.product_layout, false)
                    .setGone(R.id.follow, false);

            // Hides the divider under the last row only.
            if (helper.getLayoutPosition() == list.size() - 1) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            //图
            recyclerView_img.setLayoutManager(new GridLayoutManager(mContext, 2));
            List<String> list_img = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getOther_img())) {
                String[] split = item.getOther_img().split(",");
                List<String> list_1 = Arrays.asList(split);
                list_img.addAll(list_1);
            }
            // Each bind creates a fresh adapter over that row's own list.
            recyclerView_img.setAdapter(newImgAdapter(list_img));
            //标签
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            lable_recyclerView.setLayoutManager(manager);
            List<String> list_label = new ArrayList<>();
            if (!TextUtils.isEmpty(item.getLabel())) {
                String[] split = item.getLabel().split(",");
                List<String> list_1 = Arrays.asList(split);
                list_label.addAll(list_1);
            }
            lable_recyclerView.setAdapter(newLabelAdapter(list_label));

            // Checked state comes from the item rather than the view, because row views are
            // recycled across items.
            commodity_select.setChecked(item.isCheck);
            // The like box is checked only when getFabulous returns 1.
            zan_check.setChecked(item.getFabulous() == 1);

            commodity_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                //记录或移除待删除的id
                if (isChecked) {
                    del_goods_id.add(item.getId() + "");
                } else {
                    del_goods_id.remove(item.getId() + "");
                }
                // isCheck then rebuilds del_goods_id from all the flags, replacing the add or
                // remove above.
                setCheckAll(helper.getPosition(), isChecked);
            });

        }
    };
    //图
    public BaseQuickAdapter adapter_img = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, list_img) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView product_img = helper.getView(R.id.product_img);
            GlideUtil.getInstance().setPic(mContext, item, product_img);
        }
    };
    //标签
    public BaseQuickAdapter adapter_label = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_post_label_layout, list_label) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text_label, item);
        }
    };

    private BaseQuickAdapter newImgAdapter(List<String> data) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView product_img = helper.getView(R.id.product_img);
                GlideUtil.getInstance().setPic(mContext, item, product_img);
            }
        };
    }

    private BaseQuickAdapter newLabelAdapter(List<String> data) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_post_label_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.text_label, item);
            }
        };
    }

    /**
     * Sends token, page, page_size and a fixed "3". Both refresh indicators are stopped on every
     * outcome.
     */
    private void collectionDiary() {//获取收藏日记列表
        RetrofitUtil.getInstance().getRetrofitApi().collectionDiary(token, page, page_size, "3").enqueue(new Callback<CollectionDiaryBenBean>() {
            @Override
            public void onResponse(Call<CollectionDiaryBenBean> call, Response<CollectionDiaryBenBean> response) {
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Any HTTP status other than 200 leaves the list untouched and undoes a load-more
                // page advance.
                if (response.code() == 200) {
                    // On HTTP 200 the body is read without a null check.
                    int code = response.body().getCode();
                    switch (code) {
                        case 200:
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.body().getData().getData());
                            // An empty result hides the checkboxes and posts CancelAllSelectBean
                            // so the delete bar is hidden.
                            if (list.size() == 0) {//条目为零时 隐藏删除栏
                                check_visble = false;
                                CancelAllSelectBean bean = new CancelAllSelectBean();
                                bean.flag = true;
                                EventBus.getDefault().post(bean);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        // Clears the stored user data and opens LoginActivity, unless the fragment
                        // is detached and has no context.
                        case 9:
                            if (getContext() == null) {
                                break;
                            }
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        // On other codes the load-more advance is undone; page 1 stays as it is.
                        default:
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
                swipeRefresh.finishLoadMore();
                swipeRefresh.finishRefresh();
                // Example: on page 2, load-more sets 3; if that request fails, page returns to 2
                // so the next load-more asks for page 3 again.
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
     * id is one id or several joined with commas. The raw body string is parsed with fastjson to
     * read "code".
     */
    private void collectionDel(String id) {//取消收藏
        RetrofitUtil.getInstance().getRetrofitApi().collectionDel(token, id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    JSONObject jsonobject = JSON.parseObject(response.body());
                    int code = jsonobject.getInteger("code");
                    String message = jsonobject.getString("msg");
                    switch (code) {
                        case 200:
                            // Posts that the selection is no longer complete, then reloads from
                            // the first page.
                            AllSelectBean bean = new AllSelectBean();
                            bean.flag = false;
                            EventBus.getDefault().post(bean);

                            page = 1;
                            collectionDiary();
                            break;
                        case 9:
                            Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(getContext());
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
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
     * Takes no arguments; the fragment reads everything it needs from the user data and the
     * server.
     */
    public static PostFragment newInstance() {
        return new PostFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus does not keep delivering to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
