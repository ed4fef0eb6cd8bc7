/*
 * Shows a paged, pull-to-refresh list of followed users' diary entries, ten per page. Each request
 * goes through getHttp, whose callback replaces the list when the server reports page 1 and
 * appends otherwise. It then syncs mPageNum to the server's current page and enables load-more
 * only while pages remain. The list field is the adapter's backing list, mutated in place, and the
 * adapter itself is built lazily on the first page-1 reply. setRecycleStatus ends both refresh
 * indicators and toggles the empty-state text after every reply, success or failure.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentionDiaryFragment extends MyFragment {
    private Unbinder unbinder;
    private View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * The same instance the adapter reads from, so it is only cleared and filled, never replaced.
     */
    private List<HomeComment.DataBeanX.DataBean> list;
    private CommonAdapter adapter;
    /**
     * Sent as the page parameter. Pull-to-refresh resets it to 1, load-more increments it before
     * requesting, and a successful reply overwrites it.
     */
    private int mPageNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.base_refresh_activity2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        list = new ArrayList<>();
        adapter = null;
        // 0 is the value the first getHttp call below sends.
        mPageNum = 0;

        // Keeps load-more from firing when the rows do not fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            getHttp();
        });
        // Load-more stays off until a successful reply shows current_page below last_page.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request. Failure paths step it back by one, and success replaces
            // it with the server's page.
            mPageNum++;
            getHttp();
        });
        getHttp();
    }

    protected void hideErrorView() {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    protected void showErrorView() {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Called after every reply, so neither spinner is left running. An empty list hides the
     * RecyclerView and shows noDataTv instead.
     */
    protected void setRecycleStatus() {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        if (list.size() > 0) {
            hideErrorView();
        } else {
            showErrorView();
        }
    }
    private void getHttp() {
        OkHttpUtils.get().url("https://www.api.example/index/personal/myDiaryFollow")
                .addParams("page", String.valueOf(mPageNum))
                .addParams("pagesize", "10")
                .addParams("token", getUserInfo.getusertoken(getContext()))
                .build().execute(new BaseHttpCallback<HomeComment>(getContext(), HomeComment.class) {
            @Override
            public void onSuccess(HomeComment homeComment) {
                // A reply with no data block or item list counts as a failed page. For example, a
                // load-more that moved the counter from 2 to 3 drops it back to 2, so the next
                // attempt asks for 3 again.
                if (homeComment.getData() == null || homeComment.getData().getData() == null) {
                    mPageNum--;
                } else {
                    // The branch follows the server's current_page, not the page requested, so any
                    // reply for page 1 replaces the whole list.
                    if (homeComment.getData().getCurrent_page() == 1) {  //加载第一页
                        // keep the list instance shared with the adapter
                        list.clear();
                        list.addAll(homeComment.getData().getData());
                        if (adapter == null) {
                            initAdapter();
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Records the old size before appending so only the new rows are
                        // announced. With 10 rows present and 10 arriving, the range starts at 10
                        // with count 10, covering positions 10 to 19.
                        int curSize = list.size();
                        list.addAll(homeComment.getData().getData());
                        adapter.notifyItemRangeInserted(curSize, homeComment.getData().getData().size());
                    }
                    mPageNum = homeComment.getData().getCurrent_page();
                    // Example: current_page 2 with last_page 3 keeps load-more on, while 3 of 3
                    // turns it off.
                    swipeRefresh.setEnableLoadMore(!(homeComment.getData().getCurrent_page() >= homeComment.getData().getLast_page()));
                }
                setRecycleStatus();
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // Undoes the increment so the same page is requested on the next load-more.
                mPageNum--;
                setRecycleStatus();
            }
        });
    }
    private void initAdapter() {
        (adapter = new CommonAdapter<HomeComment.DataBeanX.DataBean>(mContext, R.layout.item_diary, list) {
            @Override
            protected void convert(ViewHolder holder, HomeComment.DataBeanX.DataBean bean, int position) {
                View convertView = holder.getConvertView();
                CircleImageView ivDiary = convertView.findViewById(R.id.iv_diary);
                TextView tvDiaryUser = convertView.findViewById(R.id.tv_diary_user);
                TextView tvDiaryAttention = convertView.findViewById(R.id.tv_diary_attention);
                TextView tvDiaryText = convertView.findViewById(R.id.tv_diary_text);
                ImageView ivDiaryBefore = convertView.findViewById(R.id.iv_diary_before);
                TextView ivDiaryBeforeJing = convertView.findViewById(R.id.iv_diary_before_jing);
                ImageView ivDiaryAfter = convertView.findViewById(R.id.iv_diary_after);
                TextView ivDiaryAfteJing = convertView.findViewById(R.id.iv_diary_after_jing);
                ImageView ivCommodity = convertView.findViewById(R.id.iv_commodity);
                TextView tvCommodityTitle = convertView.findViewById(R.id.tv_commodity_title);
                TextView tvCommodityPrice = convertView.findViewById(R.id.tv_commodity_price);
                TextView tvCommodityYuding = convertView.findViewById(R.id.tv_commodity_yuding);
                TextView tvDiaryPinglun = convertView.findViewById(R.id.tv_diary_pinglun);
                TextView tvDiaryZan = convertView.findViewById(R.id.tv_diary_zan);
                LinearLayout llCommodity = convertView.findViewById(R.id.ll_commodity);


                GlideUtil.getInstance().setPic(mContext, bean.getHeader_pic(), ivDiary);
                tvDiaryUser.setText(bean.getNick_name());
                // The follow, essence and like flags arrive as strings and are parsed here; only
                // the value 1 counts as set.
                if (Integer.valueOf(bean.getFollow()) == 1) {
                    tvDiaryAttention.setBackgroundResource(R.drawable.guanzhu);
                } else {
                    tvDiaryAttention.setBackgroundResource(R.drawable.weiguanzhu);
                }
                tvDiaryText.setText(bean.getName());
                GlideUtil.getInstance().setPic(mContext, bean.getPositive_img(), ivDiaryBefore);
                ivDiaryBeforeJing.setVisibility(Integer.valueOf(bean.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
                // The after-photo badge is always hidden; only the before-photo badge follows
                // is_essence.
                ivDiaryAfteJing.setVisibility(View.GONE);
                GlideUtil.getInstance().setPic(mContext, bean.getNew_img(), ivDiaryAfter);
                GlideUtil.getInstance().setPic(mContext, bean.getGoods_image(), ivCommodity);
                tvCommodityTitle.setText(bean.getGoods_name());
                // The price and the order count are each placed into their string resource
                // templates. The count is turned into a string first.
                tvCommodityPrice.setText(String.format(mContext.getString(R.string.order_price), bean.getPrice()));
                tvCommodityYuding.setText(String.format(mContext.getString(R.string.diary_product_order), String.valueOf(bean.getOrdernum())));
                tvDiaryPinglun.setText(String.valueOf(bean.getComment_num()));
                tvDiaryZan.setText(String.valueOf(bean.getFabulous_num()));
                // Draws xinxin180 when the like flag is 1 and xinxin2180 otherwise, to the left of
                // the like count.
                tvDiaryZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(Integer.valueOf(bean.getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180), null, null, null);
                tvDiaryZan.setCompoundDrawablePadding(2);
                llCommodity.setBackgroundResource(R.drawable.bg_solid_grey_trans_14_corner_4);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the row in list by its adapter position and opens that diary's detail
                // by id.
                MyDiaryNoteDetailActivity.start(mContext, list.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
