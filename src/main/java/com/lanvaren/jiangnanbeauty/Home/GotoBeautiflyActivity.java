/*
 * Shows a consultation screen with a five-column grid of categories, a four-column grid of
 * showcase images and a header image, all filled from network responses. onCreate binds the views
 * and calls initView. initView builds both adapters over empty lists, attaches them to their
 * RecyclerViews and only then starts the two requests, so the callbacks can refill those lists and
 * notify the adapters. A tap on either grid opens FullTypeActivity with a title and the item's
 * class id as text, and a tap on the header starts the customer service SDK. onResume and onPause
 * open and close a page-tracking span under one page name.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.Home.bean.CousultationBean;
import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.Home.bean.GetYunxinBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GotoBeautiflyActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    /**
     * Category items. This exact list instance stays with Typeadapter; it is only cleared and
     * refilled, never replaced.
     */
    private List<CousultationBean.DataBean.HomeBean> Type_list;
    private CommonAdapter Typeadapter;
    /**
     * Showcase items, kept in place for showAdapter in the same way as Type_list.
     */
    private List<CousultationBean.DataBean.ShowBean> Show_list;
    private CommonAdapter showAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_beautiful);
        // Binding searches the inflated layout, so it must follow setContentView; the @BindView
        // fields stay null until this line runs.
        ButterKnife.bind(this);

        // initView uses the bound fields, so it has to come after bind.
        initView();
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("变美咨询");

        Type_list = new ArrayList<>();

        // Each cell loads the item's picture into the circular view with id iv and writes the
        // item's name into tv.
        Typeadapter = new CommonAdapter<CousultationBean.DataBean.HomeBean>(mContext, R.layout.item_type, Type_list) {
            @Override
            protected void convert(ViewHolder holder, CousultationBean.DataBean.HomeBean homeBean, int i) {
                CircleImageView circleImageView = holder.getConvertView().findViewById(R.id.iv);
                GlideUtil.getInstance().setPic(mContext, homeBean.getPic(), circleImageView);
                holder.setText(R.id.tv, homeBean.getName());
            }
        };

        Typeadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A class id of 0 gets a fixed title string instead of the item's own name. Both
                // branches pass the id as text; for example, 0 becomes "0".
                if (Type_list.get(position).getClass_id() == 0) {
                    FullTypeActivity.start(mContext, "全部分类", "" + Type_list.get(position).getClass_id());
                } else {
                    FullTypeActivity.start(mContext, Type_list.get(position).getName(), "" + Type_list.get(position).getClass_id());

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false means long presses are not consumed here.
                return false;
            }
        });

        rvType.setAdapter(Typeadapter);
        // Five vertical columns, so the category grid fills rows of five cells.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(5, LinearLayoutManager.VERTICAL);
        rvType.setLayoutManager(manager);

        Show_list = new ArrayList<>();

        showAdapter = new CommonAdapter<CousultationBean.DataBean.ShowBean>(mContext, R.layout.item_img_layout, Show_list) {
            @Override
            protected void convert(ViewHolder holder, CousultationBean.DataBean.ShowBean showBean, int i) {
                RoundedRectangleImageView productImg = holder.getConvertView().findViewById(R.id.product_img);
                GlideUtil.getInstance().setPic(mContext, showBean.getImage(), productImg);
            }
        };

        showAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Showcase taps always use the item's own name; unlike the category grid, there is
                // no special case for class id 0.
                FullTypeActivity.start(mContext, Show_list.get(position).getName(), "" + Show_list.get(position).getClass_id());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvShow.setAdapter(showAdapter);
        // Four vertical columns for the showcase grid.
        StaggeredGridLayoutManager showmanager = new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
        rvShow.setLayoutManager(showmanager);

        // Tapping the header image opens customer service chat
        headImg.setOnClickListener(v -> {
            ImkfUtils.initSdk(GotoBeautiflyActivity.this, 0);
        });

        // Both requests start only after the adapters and click listeners are in place, so each
        // response has an adapter ready to notify.
        getImage();
        consultation();
    }

    private void yunxin_admin_token() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .yunxin_admin_token("0")
                .enqueue(new BaseRetrofitCallBack<GetYunxinBean>(mContext) {
                    @Override
                    public void onSuccess(GetYunxinBean dataBean) {
                        QYNimUtil.P2pTalk(mContext, dataBean.getData().getAccid());

                    }
                });
    }

    /**
     * 变美咨询分类列表
     */
    private void consultation() {
        // A single response carries both the category list and the showcase list, and this
        // callback fills both grids from it.
        RetrofitUtil.getInstance().getRetrofitApi()
                .consultation()
                .enqueue(new BaseRetrofitCallBack<CousultationBean>(this) {
                    @Override
                    public void onSuccess(CousultationBean dataBean) {
                        // Clearing before addAll makes a repeated response replace the rows
                        // instead of appending duplicates.
                        Type_list.clear();
                        Type_list.addAll(dataBean.getData().getHome());
                        Typeadapter.notifyDataSetChanged();
                        Show_list.clear();
                        Show_list.addAll(dataBean.getData().getShow());
                        showAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Requests an image with a fixed argument and draws the returned app_image value into headImg
     * through GlideUtil.
     */
    private void getImage() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .getImage("10")
                .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext) {
                    @Override
                    public void onSuccess(GetImageBean dataBean) {
                        GlideUtil.getInstance().setPic(mContext, dataBean.getData().getApp_image(), headImg);
                    }
                });
    }

    /**
     * The back icon in the title bar just closes the activity.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so the tracked span covers the
        // time the screen is in the foreground.
        MobclickAgent.onPageStart("变美咨询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("变美咨询");

    }
}
