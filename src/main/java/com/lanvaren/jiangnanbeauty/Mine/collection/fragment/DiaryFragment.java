/*
 * Shows the user's collected diary entries in a paged, pull-to-refresh list and lets them follow
 * authors or delete selected entries. collectionDiaryOne fetches the page held in the shared page
 * field into list, which backs adapter. Row checkboxes and CollectionEBusBean messages from
 * elsewhere update each row's isCheck flag, and del_goods_id is rebuilt from those flags. A type
 * 13 message sends del_goods_id to collectionDel. A successful delete or follow resets page to 1
 * and reloads. Every network callback that does not apply a page rolls back a load-more increment,
 * so page stays in step with the rows shown.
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
import com.lanvaren.jiangnanbeauty.Mine.collection.bean.CollectionDiaryBean;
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
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryFragment extends MyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private View view;
    private Unbinder unbinder;
    private View emptyView;
    /**
     * Passed to setGone for each row's checkbox: true shows the selection boxes (edit mode), false
     * hides them.
     */
    private boolean check_visble;
    /**
     * Read once in initView and sent unchanged with every list, delete and follow request.
     */
    private String token;
    private String page_size = "10";
    /**
     * 1-based page number: refresh and reloads set it to 1, load-more increments it before
     * fetching, and unapplied responses decrement it again, never below 1.
     */
    private int page = 1;
    /**
     * Ids of the checked rows as strings. setCheckAll and isCheck rebuild it from the rows'
     * isCheck flags, and a type 13 message joins it with commas for collectionDel.
     */
    private List<String> del_goods_id = new ArrayList<>();
    /**
     * Backs adapter. A page 1 response replaces its contents and later pages are appended.
     */
    private List<CollectionDiaryBean.DataBeanX.DataBean> list = new ArrayList<>();
    private List<String> list_img = new ArrayList<>();

    /**
     * Binds one collected diary row: avatar, texts, counts, like state, follow button style, image
     * grid and the selection checkbox.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<CollectionDiaryBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_collection_diary_layout, list) {
        @Override
        protected void convert(BaseViewHolder helper, CollectionDiaryBean.DataBeanX.DataBean item) {

            CheckBox commodity_select = (CheckBox) helper.getView(R.id.commodity_select);
            CheckBox zan_check = (CheckBox) helper.getView(R.id.zan_check);
            View line_v = helper.getView(R.id.line_v);
            RecyclerView recyclerView_img = (RecyclerView) helper.getView(R.id.recyclerView_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), helper.<ImageView>getView(R.id.iv_avatar));
            // setGone(id, false) hides the product block and label list for every row. The
            // checkbox shows only in edit mode, and follow clicks go to the child-click listener
            // set in events().
            helper.setText(R.id.nick_name, item.getNick_name())
                    .setText(R.id.text_content, item.getText())
                    .setText(R.id.lun_num, item.getComment_num()+"")
                    .setText(R.id.zan_num, item.getFabulous_num()+"")
                    .setGone(R.id.product_layout, false)
                    .setGone(R.id.commodity_select, check_visble)
                    .setGone(R.id.label_recyclerview,false)
                    .addOnClickListener(R.id.follow);
            // Hides the divider under the last row only. With 3 rows, position 2 gets an invisible
            // line and positions 0 and 1 a visible one.
            if (helper.getLayoutPosition() == list.size()-1){
                line_v.setVisibility(View.INVISIBLE);
            } else {
                line_v.setVisibility(View.VISIBLE);
            }
            // Image thumbnails are laid out two per grid row.
            recyclerView_img.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Each row gets its own list so images from other rows do not show in this grid.
            List<String> row_img = new ArrayList<>();
            // getImage holds image URLs separated by commas, so "a.jpg,b.jpg" gives two cells. A
            // null or empty value leaves the grid empty.
            if (!TextUtils.isEmpty(item.getImage())){
                String[] strs = item.getImage().split(",");
                row_img.addAll(Arrays.asList(strs));
            }
            recyclerView_img.setAdapter(newImgAdapter(row_img));
            // The checkbox state comes from the model, so a recycled row view shows this item's
            // selection rather than the previous item's.
            commodity_select.setChecked(item.isCheck);

            // A fabulous value of 1 marks the entry as liked; any other value leaves the like box
            // unchecked.
            zan_check.setChecked(item.getFabulous()==1?true:false);
            // A follow value of 1 gives the filled green "followed" button with white text.
            // Anything else gives the outlined button with the follow label.
            if (item.getFollow() == 1){
                helper.setBackgroundRes(R.id.follow,R.drawable.bg_solid_green_corner_14)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext,R.color.white))
                        .setText(R.id.follow,"已关注");
            }else {
                helper.setBackgroundRes(R.id.follow,R.drawable.bg_stroke_35c9ba)
                        .setTextColor(R.id.follow, ContextCompat.getColor(mContext,R.color.blue_green_00dac4))
                        .setText(R.id.follow,"关注");
            }
            // Besides adding or removing this row's id, setCheckAll stores the flag on the model.
            // Through isCheck it then rebuilds del_goods_id from every row and reports whether all
            // rows are selected.
            commodity_select.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    del_goods_id.add(item.getId()+"");
                }else {
                    del_goods_id.remove(item.getId()+"");
                }
                setCheckAll(helper.getPosition(),isChecked);
            });
        }
    };

    /**
     * Builds an image adapter over the given URL list, one cell per URL. Each diary row passes its
     * own list, so grids never share data.
     */
    private BaseQuickAdapter newImgAdapter(List<String> imgs) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout, imgs) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtil.getInstance().setPic(mContext,item,helper.<ImageView>getView(R.id.product_img));
            }
        };
    }

    /**
     * Backed by list_img.
     */
    public BaseQuickAdapter adapter_img = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_collection_diary_img_layout,list_img) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtil.getInstance().setPic(mContext,item,helper.<ImageView>getView(R.id.product_img));
        }
    };


    /**
     * The views must be bound before initView, which uses recyclerView. events() runs after
     * initView, so the listeners attach to the adapter already set on the list.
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
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        token = getUserInfo.getusertoken(mContext);
        // The adapter shows this full-size view whenever list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.no_data_layout, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        recyclerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // Adds 15dp of left and right padding, converted to pixels for the current screen density.
        recyclerView.setPadding(CommonUtil.dip2px(mContext, 15.0F),0,
                CommonUtil.dip2px(mContext, 15.0F),0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        // Loads the first page as soon as the list is set up.
        collectionDiaryOne();
    }

    private void events() {

        //item子控件点击事件
        adapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // The follow button calls followAdd with the row author's user id and type "0". Other
            // child views registered on the adapter are ignored.
            switch (view.getId()){
                case R.id.follow:
                    followAdd(list.get(position).getUser_id()+"","0");
                    break;
            }
        }));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen using the entry's diary id, not the collection row id.
                MyDiaryNoteDetailActivity.start(mContext,list.get(position).getDiary_id() + "");
            }
        });

        swipeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, and the callbacks undo the step if no rows
                // are applied.
                page++;
                collectionDiaryOne();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                collectionDiaryOne();
            }
        });

    }


    //商品全选，局部控制  isCheck
    public void setCheckAll(int postion, boolean isCheck) {
        // Stores one row's flag, then isCheck rebuilds the selected ids and posts the select-all
        // state. The refresh is posted only while the RecyclerView is mid-layout, because
        // notifying during layout throws IllegalStateException.
        list.get(postion).isCheck = isCheck;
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

    //商品全选，全局控制  isCheck
    public void setCheckAll(boolean isCheck) {
        // Selects or clears every row at once, as requested by a type 8 message.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isCheck = isCheck;
        }
        // With true, every row id is collected. With false, every flag was just cleared, so the
        // loop adds nothing and the id list ends empty.
        if (isCheck){
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add(list.get(i).getId()+"");
            }
        }else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck)
                    del_goods_id.add(list.get(i).getId()+"");
            }
        }
        // Notifying while the RecyclerView computes layout throws, so the refresh is deferred with
        // post in that case and done at once otherwise.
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
    //判断是否全选中并发送AllSelectBean
    public void isCheck() {
        // Starts from true and drops to false on any unchecked row, so an empty list counts as all
        // selected. For example, 3 rows with one unchecked give false, and del_goods_id receives
        // the two checked ids.
        boolean isCheck = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck==false) {
                isCheck = false;
            }
        }
        if (isCheck){
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                del_goods_id.add(list.get(i).getId()+"");
            }
        }else {
            del_goods_id.clear();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCheck)
                    del_goods_id.add(list.get(i).getId()+"");
            }
        }
        // The AllSelectBean carries whether every row is selected, so a subscriber can keep a
        // select-all control in step.
        AllSelectBean allselectbean = new AllSelectBean();
        allselectbean.flag = isCheck;
        EventBus.getDefault().post(allselectbean);
    }

    /**
     * Runs on the main thread because every branch touches views or adapter state. Types other
     * than 3, 8 and 13 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyBtn(CollectionEBusBean event) {
        if (event.getType() == 3) {
            // Type 3 switches edit mode: the carried state shows or hides all row checkboxes.
            check_visble = event.isDelectState();
            adapter.notifyDataSetChanged();
        }else if (event.getType() == 8) {
            setCheckAll(event.isDelectState());
        }else if (event.getType() == 13) {
            if (del_goods_id.size()>0){
                // With ids "5" and "9" this sends "5,9". A single id is sent as it is.
                String goods_id = del_goods_id.size()==1?del_goods_id.get(0):TextUtils.join(",",del_goods_id);
                collectionDel(goods_id);
            }else {
                // With nothing selected, a toast asks the user to pick items and no request is
                // made.
                Toast.makeText(mContext,"请选择收藏的项目",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches one page of collected diaries for token, page and page_size and applies it to list
     * when the server reports success.
     */
    private void collectionDiaryOne() {
        RetrofitUtil.getInstance().getRetrofitApi().collectionDiaryOne(token,page,page_size)
                .enqueue(new Callback<CollectionDiaryBean>() {
                    @Override
                    public void onResponse(Call<CollectionDiaryBean> call, Response<CollectionDiaryBean> response) {
                        // Both indicators are stopped because the same method serves
                        // pull-to-refresh and load-more.
                        swipeRefresh.finishLoadMore();
                        swipeRefresh.finishRefresh();
                        // A non-200 HTTP status leaves the list unchanged and undoes a load-more
                        // page advance.
                        if (response.code() ==200){
                            // The body carries its own code apart from the HTTP status: 200
                            // applies the rows, 9 means the login has expired, and any other value
                            // undoes a load-more step.
                            int code = response.body().getCode();
                            switch (code) {
                                case 200:
                                    if (page==1){
                                        list.clear();
                                    }
                                    list.addAll(response.body().getData().getData());
                                    // When nothing is collected, edit mode is switched off and a
                                    // CancelAllSelectBean with flag true is posted.
                                    if (list.size() == 0) {
                                        check_visble = false;
                                        CancelAllSelectBean cancelAllSelectBean = new CancelAllSelectBean();
                                        cancelAllSelectBean.flag = true;
                                        EventBus.getDefault().post(cancelAllSelectBean);
                                    }
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 9:
                                    // The fragment may be detached by the time the response
                                    // arrives, and then there is no context for the toast or the
                                    // login screen.
                                    if (getContext() == null) {
                                        break;
                                    }
                                    Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    // Clears the stored user data, then opens LoginActivity so the
                                    // user signs in again.
                                    getUserInfo.removeuserdata(getContext());
                                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent1);
                                    break;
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
                    public void onFailure(Call<CollectionDiaryBean> call, Throwable t) {
                        swipeRefresh.finishLoadMore();
                        swipeRefresh.finishRefresh();
                        // A failed load-more restores the previous page number, so the next
                        // load-more asks for the same page again.
                        if (page > 1) {
                            page--;
                        }
                        // The toast is skipped when the fragment is no longer attached.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Deletes the given comma-separated collection ids. On success the select-all state is reset
     * and page 1 is reloaded.
     */
    private void collectionDel(String goods_id) {
        RetrofitUtil.getInstance().getRetrofitApi().collectionDel(token,goods_id)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code() ==200){
                            // The body is a JSON string whose integer "code" decides the outcome.
                            // Codes other than 200 and 9 do nothing.
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            int code = jsonObject.getInteger("code");
                            jsonObject.getString("msg");
                            switch (code) {
                                case 200:
                                    // Posting flag false resets the select-all state before the
                                    // list reloads from the first page.
                                    AllSelectBean allselectbean = new AllSelectBean();
                                    allselectbean.flag = false;
                                    EventBus.getDefault().post(allselectbean);
                                    page = 1;
                                    collectionDiaryOne();
                                    break;
                                case 9:
                                    Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(getContext());
                                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent1);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Stops both indicators and reports that the request failed.
                        swipeRefresh.finishLoadMore();
                        swipeRefresh.finishRefresh();
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends a follow request for the given user id with the given type. On success page 1 is
     * reloaded so the button styles match the server.
     */
    private void followAdd(String follow_id, String type) {
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(token,follow_id,type)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.code() ==200){
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            int code = jsonObject.getInteger("code");
                            jsonObject.getString("msg");
                            switch (code) {
                                case 200:
                                    // Reloads the rows from the first page so the follow button
                                    // reflects the new state.
                                    page = 1;
                                    collectionDiaryOne();
                                    break;
                                case 9:
                                    Toast.makeText(getContext(), "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(getContext());
                                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                                    startActivity(intent1);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the fragment with no arguments; it reads everything it needs itself when its view is
     * created.
     */
    public static DiaryFragment newInstance() {
        DiaryFragment fragment = new DiaryFragment();
        return fragment;
    }
}
