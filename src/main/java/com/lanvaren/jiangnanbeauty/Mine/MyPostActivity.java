/*
 * Shows the signed-in user's own posts in a paged pull-to-refresh list and offers a button to
 * write a new post. initView sets up the title bar, the refresh and load-more listener and the row
 * adapter, then calls autoRefresh, which triggers the first onRefresh. The listeners set pageNum
 * and call getPost. Its callback either replaces or extends posts, syncs pageNum to the page the
 * server reports, and turns load-more on only while later pages remain. Tapping a row opens that
 * post's detail screen by id.
 */
package com.lanvaren.jiangnanbeauty.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.mingle.widget.Utils;
import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Home.PostWriteActivity;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.homepage.bean.HomeMyDiaryInvitaionBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.SquareRoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPostActivity extends MyAppCompatActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Back icon in the title bar closes this screen.
     */
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };
    /**
     * One-based page number shared by the listeners and the response callback. It is raised before
     * a load-more request and lowered again if that request fails, so it ends up at the last page
     * actually loaded.
     */
    private int pageNum = 1;
    /**
     * Sent to the API as a string, so each page holds up to 10 posts.
     */
    public final String PAGE_SIZE = "10";
    private CommonAdapter<HomeMyDiaryInvitaionBean.DataBeanX.DataBean> postAdapter;
    /**
     * Backing rows for the adapter. getPost mutates this list before calling notifyDataSetChanged,
     * and onItemClick reads from it by position.
     */
    private List<HomeMyDiaryInvitaionBean.DataBeanX.DataBean> posts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("帖子");
        // Load-more stays off until the first response shows that a later page exists.
        srl.setEnableLoadMore(false);

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request. getPost steps it back if the request fails.
                pageNum++;
                getPost();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the response handler clears the old rows
                // instead of appending to them.
                pageNum = 1;
                getPost();
            }
        });
        (postAdapter = new CommonAdapter<HomeMyDiaryInvitaionBean.DataBeanX.DataBean>(MyPostActivity.this, R.layout.item_mine_post, posts) {
            @Override
            protected void convert(ViewHolder holder, HomeMyDiaryInvitaionBean.DataBeanX.DataBean dataBean, int i) {
                CircleImageView civHead = holder.itemView.findViewById(R.id.civ_head);
                TextView tvName = holder.itemView.findViewById(R.id.tv_name);
                TextView tvText = holder.itemView.findViewById(R.id.tv_text);
                SquareRoundImageView sivOne = holder.itemView.findViewById(R.id.siv_1);
                SquareRoundImageView sivTwo = holder.itemView.findViewById(R.id.siv_2);
                TextView tvLike = holder.itemView.findViewById(R.id.tv_like);
                TextView tvComment = holder.itemView.findViewById(R.id.tv_comment);
                FlexboxLayout tagFl = holder.itemView.findViewById(R.id.tag_fl);

                GlideUtil.getInstance().setPic(civHead,dataBean.getHeader_pic());
                tvName.setText(dataBean.getNick_name());
                tvText.setText(dataBean.getName());
                // The empty-string check is needed because in Java "".split(",") returns one empty
                // element, which would be treated as one image.
                String[] images= dataBean.getOther_img().isEmpty() ? new String[0] : dataBean.getOther_img().split(",");

                // Only the first two images appear, so "a,b,c" shows a and b. INVISIBLE rather
                // than GONE keeps the row layout the same size whatever the image count.
                if (images.length >= 2){
                    sivOne.setVisibility(View.VISIBLE);
                    sivTwo.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(sivOne,images[0]);
                    GlideUtil.getInstance().setPic(sivTwo,images[1]);
                }else if (images.length == 1){
                    sivOne.setVisibility(View.VISIBLE);
                    sivTwo.setVisibility(View.INVISIBLE);
                    GlideUtil.getInstance().setPic(sivOne,images[0]);
                }else {
                    sivOne.setVisibility(View.INVISIBLE);
                    sivTwo.setVisibility(View.INVISIBLE);
                }

                setTagLayout(tagFl,dataBean.getLabel());
                tvLike.setText(dataBean.getFabulous_num()+"");
                tvComment.setText(dataBean.getComment_num()+"");
                // A fabulous value of 1 selects the liked icon. Any other value shows the
                // not-liked icon.
                tvLike.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(dataBean.getFabulous() == 1?R.drawable.dianzan_yidianzan_icon
                                :R.drawable.dianzan_wei_icon ),null, null, null);
            }
        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position maps directly into posts, and the post id is passed as a string.
                PostItemActivity.start(MyPostActivity.this,posts.get(position).getId()+"");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(postAdapter);
        // Starts the refresh animation and fires onRefresh, which performs the first load with
        // pageNum 1.
        srl.autoRefresh();

    }


    private void getPost() {
        // Requests page pageNum of the user's posts, authenticated by the stored user token.
        RetrofitUtil.getInstance().getRetrofitApi().myDiaryInvitation
                (getUserInfo.getusertoken(this),"1",pageNum,PAGE_SIZE,"")
                .enqueue(new Callback<HomeMyDiaryInvitaionBean>() {
            @Override
            public void onResponse(Call<HomeMyDiaryInvitaionBean> call, Response<HomeMyDiaryInvitaionBean> response) {
                // Stops the spinners first so they end on every path, including the early returns
                // below.
                finishRefreshAnimation();
                HomeMyDiaryInvitaionBean body = response.body();
                // Undoes a failed load-more. For example, after onLoadMore moves pageNum from 2 to
                // 3, a null body or a code other than 200 puts it back to 2, so the next load-more
                // asks for page 3 again. Page 1 is never decremented.
                if ((body == null || body.getCode() != 200) && pageNum > 1) {
                    pageNum--;
                }
                if (body == null) {
                    ToastUtils.showToast("网络异常");
                    return;
                }

                if (body.getCode() == 200) {
                    // A success with no data changes nothing, and load-more keeps its previous
                    // state.
                    if(body.getData() == null){
                        return;
                    }

                    // Only a page-1 response discards the existing rows. Later pages are appended.
                    if(pageNum == 1){
                        posts.clear();
                        postAdapter.notifyDataSetChanged();
                    }

                    posts.addAll(body.getData().getData());
                    postAdapter.notifyDataSetChanged();

                    // Trusts the server's page number over the local counter for the next
                    // load-more.
                    pageNum = body.getData().getCurrent_page();

                    // Load-more is enabled only while current_page is below last_page. For
                    // example, current 2 with last 2 disables it, and current 1 with last 3
                    // enables it.
                    srl.setEnableLoadMore(!(body.getData().getCurrent_page() >= body.getData().getLast_page()));
                }else if(body.getCode() == 9){
                    // token expired: clear the stored user and log in again
                    ToastUtils.showToast("请重新登录");
                    getUserInfo.removeuserdata(MyPostActivity.this);
                    Intent intent = new Intent(MyPostActivity.this,LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Any other code shows the server's message text.
                    ToastUtils.showToast(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<HomeMyDiaryInvitaionBean> call, Throwable t) {
                ToastUtils.showToast("网络异常");
                // Same rollback as in onResponse, so a failed load-more can be retried for the
                // same page.
                if (pageNum > 1) {
                    pageNum--;
                }
                finishRefreshAnimation();
            }
        });
    }

    /**
     * Convenience launcher for this screen from another activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity,MyPostActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        PostWriteActivity.start(this);
    }

    /**
     * The null check covers the case where srl has been cleared by the binding's unbind before a
     * network callback arrives.
     */
    private void finishRefreshAnimation() {
        if(srl!=null){
            srl.finishLoadMore();
            srl.finishRefresh();
        }
    }

    private void setTagLayout(FlexboxLayout tagFl, String label) {
        // Rows are recycled, so chips from a previously bound post must be removed before adding
        // the new ones.
        tagFl.removeAllViews();
        // Each comma-separated label becomes one chip, added in order. For example, "a,b" yields
        // two chips.
        String[] split = label.split(",");
        for (int i = 0; i < split.length; i++) {
            TextView textView = getText(split[i]);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(CommonUtil.dip2px(mContext, 0), CommonUtil.dip2px(mContext, 2), CommonUtil.dip2px(mContext, 2), CommonUtil.dip2px(mContext, 2));     //%左距，%上距，%右距，%下距
            tagFl.addView(textView,i,layoutParams);
        }
    }

    /**
     * Builds one tag chip with grey text on a rounded grey background, 10dp horizontal and 4dp
     * vertical padding, and a 12sp font, since setTextSize with a single argument uses sp.
     */
    private TextView getText(String tagText) {
        TextView textView = new TextView(mContext);
        textView.setText(tagText);
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.black_666));
        textView.setBackgroundResource(R.drawable.bg_solid_grey_corner_14);
        textView.setPadding(Utils.dpToPx(10, mContext.getResources()),Utils.dpToPx(4, mContext.getResources()),Utils.dpToPx(10, mContext.getResources()),Utils.dpToPx(4, mContext.getResources()));
        textView.setTextSize(12);

        return textView;
    }
}
