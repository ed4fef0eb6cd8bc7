/*
 * Shows the diaries for one hospital. The list is split into tabs by label and loaded ten items
 * per page, with load-more paging. When the view is created, the code fetches the label list,
 * builds one tab per label, and then loads the first page with no label filter. Each tab change or
 * load-more request calls getDiary with the shared classId and pageNum fields. Each reply either
 * replaces the list (page 1) or appends to it, and then turns load-more on or off from the
 * server's page counters. Callbacks can arrive after onDestroyView, so they check the bound views
 * for null before touching them.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeClassifyData;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HospitalDiaryFragment extends MyFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    private CommonAdapter tabAdapter;
    private Unbinder unbinder;
    private View view;
    /**
     * The 1-based page that was last requested. The load-more listener raises it before a request,
     * a failure lowers it again, and a successful reply overwrites it with the server's current
     * page.
     */
    private int pageNum = 1;
    /**
     * Stays null until the label request succeeds. The tab listener reads it by tab position, so
     * its order must match the order in which the tabs were added.
     */
    private HomeClassifyData labels;
    /**
     * The label id of the selected tab, or an empty string for the first tab. Replies whose
     * request id differs from this value are ignored.
     */
    private String classId = "";
    /**
     * The adapter's backing list, shared by reference. Clearing or appending here and then calling
     * notifyDataSetChanged is how the rows change.
     */
    List<HomeComment.DataBeanX.DataBean> diaryList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_hospital_project, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Drops the adapter so that a recreated view gets a fresh adapter attached to the new
     * RecyclerView. unbind() then nulls the bound views, which is what the null checks in late
     * callbacks rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabAdapter = null;
        view = null;
        unbinder.unbind();
    }

    /**
     * initView has already run in onCreateView, so the load-more listener exists before any data
     * arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getProjectLabels();
    }

    private void getProjectLabels() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .getFirstLabels()
                .enqueue(new BaseRetrofitCallBack<HomeClassifyData>(getContext()) {
                    @Override
                    public void onSuccess(HomeClassifyData data) {
                        // A null tabLayout means the view was destroyed before the label reply
                        // arrived, so the reply is ignored.
                        if (tabLayout == null) return;
                        labels = data;
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        for (int i = 0; i < data.getData().size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(data.getData().get(i).getName()));
                        }
                        // The listener is attached only after the tabs exist, so selecting the
                        // first tab automatically while adding it does not trigger a fetch. The
                        // explicit getDiary("") at the end loads the first page instead.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                // The first tab sends an empty class id and therefore no label
                                // filter. Any other tab uses the label at the same index; for
                                // example, tab 2 sends labels.getData().get(2).getClass_id().
                                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                                if (selectedTabPosition == 0) {
                                    classId = "";
                                } else {
                                    classId = labels.getData().get(selectedTabPosition).getClass_id();
                                }
                                // Resetting to page 1 makes the reply replace the current list
                                // rather than append to it.
                                pageNum = 1;
                                getDiary(classId);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        classId = "";
                        pageNum = 1;
                        getDiary("");
                    }
                });
    }

    /**
     * The classId parameter shadows the field. Inside the callback it still holds the id sent with
     * this request, which lets a stale reply be detected.
     */
    private void getDiary(String classId) {
        // The hospital id is read from the hosting activity, so this fragment must be attached to
        // HospitalInfoActivity; any other host makes the cast throw ClassCastException.
        RetrofitUtil.getInstance().getRetrofitApi()
                .getDiaryList(classId, "0", String.valueOf(pageNum), "10", "1",
                        getUserInfo.getusertoken(getContext()), "", "", "", ((HospitalInfoActivity) getActivity()).hospitalId)
                .enqueue(new BaseRetrofitCallBack<HomeComment>(getContext()) {
                    @Override
                    public void onSuccess(HomeComment comment) {
                        finishRefreshAnimation();
                        // A reply for a label that is no longer selected is dropped.
                        if (!TextUtils.equals(classId, HospitalDiaryFragment.this.classId)) return;
                        if (comment.getData() == null) {
                            // A reply without a data body undoes the page increment from
                            // load-more, and never goes below 1.
                            pageNum = Math.max(1, pageNum - 1);
                            return;
                        }
                        // The view was destroyed while the request was pending.
                        if (recyclerView == null) return;
                        // The adapter is created on the first successful reply and again after
                        // every view recreation, because onDestroyView nulls it.
                        if (tabAdapter == null) initAdapter();
                        // On page 1 the old rows are removed first, so switching tabs replaces the
                        // list instead of mixing two labels.
                        if (pageNum == 1) {
                            diaryList.clear();
                            tabAdapter.notifyDataSetChanged();
                        }
                        diaryList.addAll(comment.getData().getData());
                        tabAdapter.notifyDataSetChanged();
                        // pageNum is synced to the page the server actually returned, so the next
                        // load-more asks for the one after it.
                        pageNum = comment.getData().getCurrent_page();
                        // For example, current_page 2 with last_page 2 turns load-more off, while
                        // 2 of 5 leaves it on.
                        if (comment.getData().getCurrent_page() >= comment.getData().getLast_page()) {
                            swipeRefresh.setEnableLoadMore(false);
                        } else {
                            swipeRefresh.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        // Undoes the increment made by load-more. For example, a failed page 3
                        // returns pageNum to 2, and a failed page 1 stays at 1.
                        pageNum = Math.max(1, pageNum - 1);
                        finishRefreshAnimation();
                    }
                });
    }

    /**
     * Pull-to-refresh and load-more both start disabled; load-more is turned on only once a reply
     * reports more pages. Each load-more requests the next page for the currently selected label.
     */
    private void initView() {
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setEnableRefresh(false);
        swipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNum += 1;
            getDiary(classId);
        });
    }

    /**
     * Stops the load-more indicator. The null check covers replies that arrive after the views
     * were unbound.
     */
    private void finishRefreshAnimation() {
        if (swipeRefresh != null) swipeRefresh.finishLoadMore();
    }


    /**
     * Builds the row adapter over diaryList and attaches it with a vertical layout. Clicking a row
     * opens the diary detail for that row's id.
     */
    private void initAdapter() {
        tabAdapter = new CommonAdapter<HomeComment.DataBeanX.DataBean>(getContext(), R.layout.item_diary, diaryList) {
            @Override
            protected void convert(ViewHolder holder, HomeComment.DataBeanX.DataBean dataBean, int position) {
                // 头像 昵称 关注 标题 before和after 商品信息 评论数 点赞数

                CircleImageView ivDiary = holder.getConvertView().findViewById(R.id.iv_diary);
                TextView tvDiaryUser = holder.getConvertView().findViewById(R.id.tv_diary_user);
                TextView tvDiaryAttention = holder.getConvertView().findViewById(R.id.tv_diary_attention);
                TextView tvDiaryText = holder.getConvertView().findViewById(R.id.tv_diary_text);
                ImageView ivDiaryBefore = holder.getConvertView().findViewById(R.id.iv_diary_before);
                TextView tvDiaryBeforeJing = holder.getConvertView().findViewById(R.id.iv_diary_before_jing);
                ImageView ivDiaryAfter = holder.getConvertView().findViewById(R.id.iv_diary_after);
                TextView tvDiaryAfterJing = holder.getConvertView().findViewById(R.id.iv_diary_after_jing);
                ImageView ivCommodity = holder.getConvertView().findViewById(R.id.iv_commodity);
                TextView tvCommodityTitle = holder.getConvertView().findViewById(R.id.tv_commodity_title);
                TextView tvCommodityPrice = holder.getConvertView().findViewById(R.id.tv_commodity_price);
                TextView tvCommodityYuding = holder.getConvertView().findViewById(R.id.tv_commodity_yuding);
                TextView tvDiaryPinglun = holder.getConvertView().findViewById(R.id.tv_diary_pinglun);
                TextView tvDiaryZan = holder.getConvertView().findViewById(R.id.tv_diary_zan);
                ImageView iv_logo = holder.getConvertView().findViewById(R.id.iv_logo);
                LinearLayout ll_xmvip = holder.getConvertView().findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip = holder.getConvertView().findViewById(R.id.iv_xmvip);
                TextView tv_ykprice = holder.getConvertView().findViewById(R.id.tv_ykprice);


                // getPrice is parsed with Double.valueOf, so a non-numeric price throws
                // NumberFormatException. Both adjusted prices are computed for every row, even
                // when no badge is shown.
                double ykPrice = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 3650.0);
                double ykPrice1 = TestUtils.sub(Double.valueOf(dataBean.getPrice()), 7300.0);
                // Rows are recycled, so the VIP strip is hidden first and shown again only for
                // special or platinum items. The special check is made first, so it wins when both
                // flags are set.
                ll_xmvip.setVisibility(View.GONE);
                if (dataBean.getIs_special() == 1) {
                    ll_xmvip.setVisibility(View.VISIBLE);
                    tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(ykPrice)));
                    iv_xmvip.setImageResource(R.drawable.xm_vip);
                    tv_ykprice.setTextColor(0xFF465E82);
                } else if (dataBean.getIs_platinum() == 1) {
                    ll_xmvip.setVisibility(View.VISIBLE);

                    tv_ykprice.setText(String.format(mContext.getString(R.string.order_price), String.valueOf(ykPrice1)));
                    tv_ykprice.setTextColor(0xFFE6B58B);
                    iv_xmvip.setImageResource(R.drawable.xm_bjvip);

                }
                //艺美日记头像
                GlideUtil.getInstance().setPic(mContext, dataBean.getHeader_pic(), ivDiary);
                //艺美日记名称
                tvDiaryUser.setText(dataBean.getNick_name());
                // getFollow is parsed as an integer: 1 shows the followed background, and any
                // other number shows the not-followed one.
                if (Integer.valueOf(dataBean.getFollow()) == 1) {
                    tvDiaryAttention.setBackgroundResource(R.drawable.guanzhu);
                } else {
                    tvDiaryAttention.setBackgroundResource(R.drawable.weiguanzhu);
                }
                //日记标题
                tvDiaryText.setText(dataBean.getName());
                //before照片
                GlideUtil.getInstance().setPic(mContext, dataBean.getPositive_img(), ivDiaryBefore);
                // The essence badge can appear only on the before photo; the badge on the after
                // photo is always hidden.
                tvDiaryBeforeJing.setVisibility(Integer.valueOf(dataBean.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
                tvDiaryAfterJing.setVisibility(View.GONE);
                //after照片
                GlideUtil.getInstance().setPic(mContext, dataBean.getNew_img(), ivDiaryAfter);
                //产品照片
                GlideUtil.getInstance().setPic(mContext, dataBean.getGoods_image(), ivCommodity);
                //产品信息
                tvCommodityTitle.setText(dataBean.getGoods_name());
                //产品价格
                tvCommodityPrice.setText(String.format(mContext.getString(R.string.order_price), dataBean.getPrice()));
                //产品预定
                tvCommodityYuding.setText(String.format(mContext.getString(R.string.diary_product_order), String.valueOf(dataBean.getOrdernum())));
                //评论数量
                tvDiaryPinglun.setText(String.valueOf(dataBean.getComment_num()));
                //点赞数量
                tvDiaryZan.setText(String.valueOf(dataBean.getFabulous_num()));
                // The like count uses one heart icon when getFabulous is 1 and a different one
                // otherwise.
                tvDiaryZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(Integer.valueOf(dataBean.getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180), null, null, null);
                tvDiaryZan.setCompoundDrawablePadding(2);

                // A special_flag of 1 or 2 selects one of two logos; any other value hides the
                // logo.
                if (dataBean.getSpecial_flag() == 1) {
                    iv_logo.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.vip_logo);
                } else if (dataBean.getSpecial_flag() == 2) {
                    iv_logo.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.vip_bjlogo);
                } else {
                    iv_logo.setVisibility(View.GONE);
                }


            }
        };
        tabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Uses the adapter position to look up the item in diaryList, which is the same
                // list the adapter draws from.
                MyDiaryNoteDetailActivity.start(getContext(), diaryList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(tabAdapter);
    }
}
