/*
 * Lists the reviews of one product page by page, with the review total beside the header and an
 * empty-state view when there are none. start passes the product id and a type. Type 2 loads from
 * the special-product comment endpoint and any other value loads from the regular one, both at 10
 * reviews per page. Refresh resets page and clears the shared list before loading, and load-more
 * raises page and appends. Tapping an image inside a review opens a numbered full-screen preview
 * of that review's images, starting at the tapped one.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodsplAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Goods_commentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class QuanPlActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco) ImageView title_leftIco;
    @BindView(R.id.title_text) TextView title_text;
    @BindView(R.id.smart_pl) SmartRefreshLayout smart_pl;
    @BindView(R.id.tv_sppj) TextView tv_sppj;
    @BindView(R.id.recycler_pl) RecyclerView recycler_pl;
    @BindView(R.id.view_hide) RelativeLayout view_hide;

    int page = 1;//第几页
    private List<Goods_commentBean.DataBeanX.DataBean> pllist = new ArrayList<>();
    private GoodsplAdapter goodsplAdapter;
    /**
     * Product id from the intent extra; it is null if the caller did not supply it.
     */
    private String id;
    /**
     * Selects the comment endpoint; it defaults to 1 when the extra is missing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_pl);
        ButterKnife.bind(this);

        title_text.setText("商品评价");

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getIntExtra("type",1);

        recycler_pl.setLayoutManager(new LinearLayoutManager(this));
        goodsplAdapter = new GoodsplAdapter(pllist, this);
        recycler_pl.setAdapter(goodsplAdapter);
        goodsplAdapter.setClickListener(new GoodsplAdapter.onListener() {
            @Override
            public void OnListener(int position, int childposition) {//点击查看大图
                // position selects the review in pllist and childposition selects the image within
                // it, which becomes the preview's starting index. Example: tapping the third image
                // of the first review opens that review's images at index 2.
                List<String> comment_image = pllist.get(position).getComment_image();
                ImageLookUtils.iL(QuanPlActivity.this, ImageLookUtils.setData(comment_image),childposition, GPreviewBuilder.IndicatorType.Number);
            }
        });
        smart_pl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and the next 10 reviews are appended.
                page+=1;
                getpick__goods_comment_list();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request so the new first page replaces the old list rather
                // than extending it.
                pllist.clear();
                getpick__goods_comment_list();
            }
        });

        // Triggers onRefresh above for the first load.
        smart_pl.autoRefresh();
    }

    /**
     * 点击事件处理
     * @param view
     */
    @OnClick({R.id.title_leftIco})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    /**
     * 跳转
     * @param context
     */
    public static void start(Context context,String id,int type) {
        Intent intent = new Intent(context, QuanPlActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 商品全部评论接口
     */
    private void getpick__goods_comment_list() {
        // Only the endpoint differs between the two branches; the response handling is the same.
        if (type==2){
            // Page number and page size are sent as strings.
            RetrofitUtil.getInstance().getRetrofitApi().special_product_comment_list(getUserInfo.getusertoken(this),id, page+"","10")
                    .enqueue(new BaseRetrofitCallBack<Goods_commentBean>(mContext) {
                        @Override
                        public void onSuccess(Goods_commentBean data) {
                            if (data.code==200){
                                pllist.addAll(data.getData().getData());
                                int total = data.getData().getTotal();
                                // Shows the server's total count, for example "(37)", which can be
                                // larger than the number of rows loaded so far.
                                tv_sppj.setText("("+total+")");
                                goodsplAdapter.notifyDataSetChanged();
                                closeRefreshAnimation();
                                // The empty check uses the accumulated list, so a later empty page
                                // does not hide rows already shown. Only when nothing has loaded
                                // is the refresh layout replaced by view_hide.
                                if (pllist.size()>0){
                                    view_hide.setVisibility(View.GONE);
                                    smart_pl.setVisibility(View.VISIBLE);
                                }else {
                                    view_hide.setVisibility(View.VISIBLE);
                                    smart_pl.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFail(String response) {
                            super.onFail(response);
                        }
                    });
        }else {
            RetrofitUtil.getInstance().getRetrofitApi().pick__goods_comment_list(getUserInfo.getusertoken(this),id, page+"","10")
                    .enqueue(new BaseRetrofitCallBack<Goods_commentBean>(mContext) {
                        @Override
                        public void onSuccess(Goods_commentBean data) {
                            if (data.code==200){
                                pllist.addAll(data.getData().getData());
                                int total = data.getData().getTotal();
                                tv_sppj.setText("("+total+")");
                                goodsplAdapter.notifyDataSetChanged();
                                closeRefreshAnimation();
                                if (pllist.size()>0){
                                    view_hide.setVisibility(View.GONE);
                                    smart_pl.setVisibility(View.VISIBLE);
                                }else {
                                    view_hide.setVisibility(View.VISIBLE);
                                    smart_pl.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFail(String response) {
                            super.onFail(response);
                        }
                    });
        }

    }

    /**
     * 关闭刷新动画
     */
    private void closeRefreshAnimation() {
        // Ends both refresh and load-more, since either gesture may have started the request.
        if (smart_pl!=null){
            smart_pl.finishRefresh();
            smart_pl.finishLoadMore();
        }
    }
}
