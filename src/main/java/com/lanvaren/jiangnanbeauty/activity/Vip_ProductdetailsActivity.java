/*
 * Shows one product's detail page: the id from the launching intent drives a single product-info
 * request, and its success callback fills the price, name, banner, detail-image list and comment
 * list. Both RecyclerViews are wired to lists this activity owns before the request starts, so the
 * callback only refills those lists and notifies the adapters. The callback also stores
 * is_special, type, name, price and thumbnail in fields that the click handler reads later. A tap
 * on buy or message before the response arrives therefore sees is_special 0 and empty strings.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodsplAdapter;
import com.lanvaren.jiangnanbeauty.adapter.GoodsxqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Goods_commentBean;
import com.lanvaren.jiangnanbeauty.bean.Product_infoBean;

import java.util.ArrayList;
import java.util.List;

public class Vip_ProductdetailsActivity extends MyAppCompatActivity {
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.tv_plnum)
    TextView tv_plnum;
    @BindView(R.id.tv_qbpl)
    TextView tv_qbpl;
    @BindView(R.id.recy_xq)
    RecyclerView recy_xq;
    @BindView(R.id.tv_mes)
    TextView tv_mes;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_lqprice)
    TextView tv_lqprice;
    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;
    @BindView(R.id.recy_pl)
    RecyclerView recy_pl;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_zwpl)
    TextView tv_zwpl;
    private int islingqu;
    /**
     * Set from the response; 2 routes the buy button to OpenCustomActivity, and any other value
     * (including the initial 0) goes to UsernewVipActivity.
     */
    private int is_special;
    /**
     * Product type from the response, passed on only when the buy button goes to
     * UsernewVipActivity.
     */
    private int type;
    private GoodsxqAdapter goodsxqAdapter;
    private GoodsplAdapter goodsplAdapter;
    private String id;
    /**
     * Detail-image list handed to goodsxqAdapter; the callback refills it in place and notifies
     * rather than assigning a new list.
     */
    private List<String> image_arr = new ArrayList<>();
    /**
     * Start as empty strings so the message card built in onClick never gets null before the
     * response fills them.
     */
    private String goods_name = "", product_price = "", thumbnail = "";
    /**
     * Comment rows for goodsplAdapter, rebuilt from the product-info comments in the callback.
     */
    List<Goods_commentBean.DataBeanX.DataBean> pllist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_productdetails);
        ButterKnife.bind(this);
        // The only extra read here; it keys the request and the buy, comment and message actions.
        id = getIntent().getStringExtra("id");

        // Show the header bar and fade in the title as the page scrolls
        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is in pixels; the header bar appears only after scrolling past 150.
                if (scrollY > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }

                // Color.argb wants 0..255, so alpha is clamped at 255; below that scrollY is the
                // alpha, e.g. scrollY 200 gives alpha 200 of 255, so the title darkens as the
                // visible header scrolls from 151 up to 255.
                if (scrollY > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    title_text.setTextColor(Color.argb(scrollY, 84, 84, 84));
                }
            }
        });

        // Adapters are attached before getData so the callback can just notify them once the lists
        // are filled.
        recy_pl.setLayoutManager(new LinearLayoutManager(this));
        goodsplAdapter = new GoodsplAdapter(pllist, this);
        recy_pl.setAdapter(goodsplAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recy_xq.setLayoutManager(linearLayoutManager);
        goodsxqAdapter = new GoodsxqAdapter(image_arr, this);
        recy_xq.setAdapter(goodsxqAdapter);

        getData();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context such as the
     * application.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, Vip_ProductdetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String orderid, int size) {
        Intent intent = new Intent(context, Vip_ProductdetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("orderid", orderid);
        intent.putExtra("islingqu", 1);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_return, R.id.tv_buy, R.id.tv_qbpl, R.id.tv_mes, R.id.title_leftIco, R.id.ll_tou})
    public void onClick(View view) {
        // Both back controls finish the page.
        switch (view.getId()) {
            case R.id.iv_return:
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_buy:
                // After either destination starts, the page finishes, so it is not left on the
                // back stack.
                if (is_special == 2) {
                    OpenCustomActivity.start(Vip_ProductdetailsActivity.this, id);
                } else {
                    UsernewVipActivity.start(Vip_ProductdetailsActivity.this, type, is_special);

                }
                finish();
                break;
            case R.id.tv_qbpl:
                QuanPlActivity.start(Vip_ProductdetailsActivity.this, id, 2);
                break;
            case R.id.tv_mes:
                // The card info is set before the SDK is initialised, using the fields filled by
                // the last successful response.
                ImkfUtils.setcardinfo(thumbnail, goods_name, "", product_price, id);
                ImkfUtils.initSdk(Vip_ProductdetailsActivity.this, 1);
                break;
        }
    }


    /**
     * Sends the user token and product id; all UI updates happen in onSuccess on the response.
     */
    private void getData() {
        RetrofitUtil.getInstance().getRetrofitApi().special_product_info(getUserInfo.getusertoken(Vip_ProductdetailsActivity.this),
                id)
                .enqueue(new BaseRetrofitCallBack<Product_infoBean>(mContext) {
                    @Override
                    public void onSuccess(Product_infoBean bean) {
                        Product_infoBean.DataBean dataBean = bean.getData();
                        is_special = dataBean.getIs_special();
                        type = dataBean.getType();
                        // Values 1 and 3 get one buy label; every other value, 2 included, gets
                        // the other.
                        if (is_special == 1 || is_special == 3) {
                            tv_buy.setText("\u9886\u53d6\u62a4\u80a4\u5957\u88c5");
                        } else {
                            tv_buy.setText("\u5f00\u901a\u5b9a\u5236\u8ba1\u5212");
                        }
                        goods_name = dataBean.getProduct_name();
                        product_price = dataBean.getProduct_price();
                        thumbnail = dataBean.getThumbnail();

                        tv_price.setText("\u00a5" + dataBean.getProduct_price());
                        // ORs in the strike-through flag, keeping the view's existing paint flags,
                        // so show_price appears crossed out beside product_price.
                        tv_yuanprice.setPaintFlags(tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_yuanprice.setText("\u00a5" + dataBean.getShow_price());
                        tv_goodsname.setText(goods_name);

                        // Banner images
                        List<String> pic_arr = dataBean.getPic_arr();
                        // setData takes models and tips of equal length, so each image gets one
                        // matching empty tip; e.g. 3 pictures give 3 URLs and 3 empty strings.
                        List<String> localImageList = new ArrayList<>();
                        List<String> localImageListM = new ArrayList<>();
                        for (int i = 0; i < pic_arr.size(); i++) {
                            localImageList.add(pic_arr.get(i));
                            localImageListM.add("");
                        }
                        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                // Each banner page loads its URL with Glide, falling back to the
                                // launcher drawable while loading and on error.
                                Glide.with(mContext)
                                        .load(model)
                                        .placeholder(R.drawable.ic_launcher_foreground)
                                        .error(R.drawable.ic_launcher_foreground)
                                        .centerCrop()
                                        .dontAnimate()
                                        .into(itemView);
                            }
                        });
                        banner.setData(localImageList, localImageListM);
                        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                            @Override
                            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                // Opens the previewer over the full pic_arr at the tapped
                                // position, with a numeric page indicator.
                                ImageLookUtils.iL(Vip_ProductdetailsActivity.this, ImageLookUtils.setData(pic_arr),
                                        position, GPreviewBuilder.IndicatorType.Number);
                            }
                        });
                        // A single image does not auto-scroll; any other count, zero included,
                        // turns autoplay on.
                        if (pic_arr.size() == 1) {
                            banner.setAutoPlayAble(false);
                        } else {
                            banner.setAutoPlayAble(true);
                        }

                        // Product detail images
                        image_arr.clear();
                        // Cleared first so a repeat response replaces the old detail images
                        // instead of appending.
                        image_arr.addAll(dataBean.getImage_arr());
                        goodsxqAdapter.notifyDataSetChanged();

                        // Comments
                        List<Product_infoBean.DataBean.CommentBean> comment = dataBean.getComment();
                        // A null comment list leaves the comment header and views as the layout
                        // set them.
                        if (comment != null) {
                            if (comment.size() > 0) {
                                // The header shows the server's comment_count, not the size of
                                // this list, so the two may differ.
                                tv_plnum.setText("\u5546\u54c1\u8bc4\u4ef7\uff08" + dataBean.getComment_count() + "\uff09");
                                recy_pl.setVisibility(View.VISIBLE);
                                tv_zwpl.setVisibility(View.GONE);
                                pllist.clear();
                                // Each comment is copied field by field into the Goods_commentBean
                                // row type, which is the element type GoodsplAdapter was built
                                // with.
                                for (int j = 0; j < comment.size(); j++) {
                                    Goods_commentBean.DataBeanX.DataBean dataBean1 = new Goods_commentBean.DataBeanX.DataBean();
                                    dataBean1.setId(comment.get(j).getId());
                                    dataBean1.setComment_image(comment.get(j).getComment_image());
                                    dataBean1.setContent(comment.get(j).getContent());
                                    dataBean1.setCreate_time(comment.get(j).getCreate_time());
                                    dataBean1.setHeader_pic(comment.get(j).getHeader_pic());
                                    dataBean1.setNick_name(comment.get(j).getNick_name());
                                    dataBean1.setSpecial_flag(comment.get(j).getSpecial_flag());
                                    pllist.add(dataBean1);
                                }
                                goodsplAdapter.notifyDataSetChanged();
                            } else {
                                // An empty list swaps the RecyclerView for the no-comments text
                                // and shows a zero count.
                                tv_zwpl.setVisibility(View.VISIBLE);
                                recy_pl.setVisibility(View.GONE);
                                tv_plnum.setText("\u5546\u54c1\u8bc4\u4ef7\uff080\uff09");
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure is left to the base callback; the page keeps its empty initial
                        // state.
                        super.onFail(msg);
                    }
                });
    }
}
