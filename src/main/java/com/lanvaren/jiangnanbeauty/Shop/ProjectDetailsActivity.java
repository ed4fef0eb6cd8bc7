/*
 * Shows the detail screen for one shop item, chosen by the goods_id extra. onCreate binds the
 * views, wires the share dialog and calls initView, which reads goods_id and sets up the
 * recommended-items grid, its paging and the scroll behavior. Each onResume then reloads
 * everything: getHttp fetches the item detail and the first diary entry and restarts the
 * recommended list at page one, while getGoodsComments fetches the first comment and its count
 * tabs. The responses fill fields such as accId, hospitalId, doctorId, title_text, img and
 * collectionSelect, which the click handler, the share callbacks and add_collection read later.
 * Dialogs for purchase options and labels exist only once the detail response has carried their
 * data.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.coupon.CouponCenterActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.BaoZhangDialog;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CouponDialog;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.ShoppingDialog;
import com.lanvaren.jiangnanbeauty.Shop.data.GoodsDetailBean;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.QYNimUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.UsedUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.ImageLoader;
import com.lanvaren.jiangnanbeauty.view.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * 项目详情页
 */
public class ProjectDetailsActivity extends MyAppCompatActivity {

    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * tvHour, tvMin and tvSec receive the countdown digits on every tick of countDownTimer, which
     * getHttp sets up.
     */
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_shoppingcart)
    TextView tvShoppingcart;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_yuyuejin)
    LinearLayout llYuyuejin;
    @BindView(R.id.tv_yuyuejin)
    TextView tvYuyuejin;
    @BindView(R.id.tv_daoyuan)
    TextView tvDaoyuan;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_baozhang)
    TextView tvBaozhang;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_doctor_rank)
    TextView tvDoctorRank;
    @BindView(R.id.tv_user_eva)
    TextView tvUserEva;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_diary)
    LinearLayout llDiary;
    @BindView(R.id.rv_user_comment_pic)
    RecyclerView rvUserCommentPic;
    @BindView(R.id.ll_user_comment)
    LinearLayout llUserComment;
    /**
     * tvBuy, tvAddcart and llChoose all open the same shoppingDialog in onViewClicked, and they do
     * nothing until getHttp has built it.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_commodity)
    LinearLayout llCommodity;
    @BindView(R.id.iv_commodity)
    ImageView ivCommodity;
    @BindView(R.id.tv_commodity_title)
    TextView tvCommodityTitle;
    @BindView(R.id.tv_commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.tv_commodity_yuding)
    TextView tvCommodityYuding;
    @BindView(R.id.iv_diary)
    CircleImageView ivDiary;
    @BindView(R.id.iv_diary_before)
    ImageView ivDiaryBefore;
    @BindView(R.id.iv_diary_after)
    ImageView ivDiaryAfter;
    @BindView(R.id.tv_diary_text)
    TextView tvDiaryText;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.ll_shop_comment)
    LinearLayout llShopComment;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * Badge next to the first comment's author; getGoodsComments sets its image and visibility
     * from special_flag.
     */
    @BindView(R.id.iv_logo2)
    ImageView iv_logo2;
    @BindView(R.id.title_text1)
    TextView title_text1;
    @BindView(R.id.iv_xmvip)
    ImageView iv_xmvip;
    @BindView(R.id.tv_ykpricee)
    TextView tv_ykpricee;
    @BindView(R.id.tv_hospital_rank)
    TextView tvHospitalRank;

    @BindView(R.id.iv_diary_before_jing)
    TextView ivDiaryBeforeJing;

    @BindView(R.id.tv_diary_user)
    TextView tvDiaryUser;
    @BindView(R.id.tv_diary_time)
    TextView tvDiaryTime;
    @BindView(R.id.iv_diary_after_jing)
    TextView ivDiaryAfterJing;
    @BindView(R.id.tv_diary_pinglun)
    TextView tvDiaryPinglun;
    @BindView(R.id.tv_full_diary)
    TextView tvFullDiary;
    @BindView(R.id.tv_full_comment)
    TextView tvFullComment;
    @BindView(R.id.tv_hospital_title)
    TextView tvHospitalTitle;
    @BindView(R.id.tv_hospital_yuyue)
    TextView tvHospitalYuyue;
    @BindView(R.id.rb_hospital)
    RatingBar rbHospital;
    @BindView(R.id.tv_hospital_guanzhu)
    TextView tvHospitalGuanzhu;
    @BindView(R.id.iv_hospital)
    CircleImageView ivHospital;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.iv_doctor)
    CircleImageView ivDoctor;
    /**
     * Badge for the first diary author, driven by special_flag the same way as iv_logo2.
     */
    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.rv_doctor_tab)
    RecyclerView rvDoctorTab;
    @BindView(R.id.rb_comment)
    RatingBar rbComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_comment)
    CircleImageView ivComment;
    @BindView(R.id.rv_comment_tab)
    RecyclerView rvCommentTab;
    @BindView(R.id.rv_comment_pic)
    RecyclerView rvCommentPic;
    @BindView(R.id.tv_comment_text)
    TextView tvCommentText;
    @BindView(R.id.tv_diary_zan)
    TextView tvDiaryZan;
    @BindView(R.id.ll_doctor_rank)
    LinearLayout llDoctorRank;
    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;
    /**
     * Renders the item's description HTML from the detail response and is configured again on each
     * getHttp response.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    @BindView(R.id.ll_baozhang)
    LinearLayout llBaozhang;
    @BindView(R.id.ll_hospital)
    LinearLayout llHospital;
    @BindView(R.id.tv_yuyuee)
    TextView tvYuyuee;
    /**
     * Created in onCreate rather than bound; each of its four platform listeners loads img as a
     * bitmap before sharing.
     */
    ShareDialog shareDialog;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.tv_del_price)
    TextView tvDelPrice;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_pricee)
    TextView tvPricee;
    /**
     * Second collection icon, kept in step with ivCollection by both getHttp and add_collection
     * through the wsc2 and ysc2 drawables.
     */
    @BindView(R.id.iv_sc)
    ImageView iv_sc;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_comment_project)
    TextView tvCommentProject;
    @BindView(R.id.rv_diary_tab)
    RecyclerView rvDiaryTab;
    @BindView(R.id.rv_shop_comment_pic)
    RecyclerView rvShopCommentPic;
    @BindView(R.id.tv_diary_attention)
    TextView tvDiaryAttention;
    /**
     * Header bar that appears once the page is scrolled past 150 px and hides above that, through
     * the scroll listener in initView.
     */
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    /**
     * Null until a detail response with at least one label arrives; the ll_baozhang click checks
     * for null before showing it.
     */
    private BaoZhangDialog baoZhangDialog;


    /**
     * Holds the first doctor's label strings, which are shown in wrapping flexbox rows.
     */
    private CommonAdapter<String> doctorTabAdapter;
    /**
     * Adapter and backing list for the six comment count tabs; both are rebuilt on every comments
     * response that contains at least one comment.
     */
    private CommonAdapter Comment_Tab_adapter;
    private List<Object> Comment_Tab_list;
    /**
     * Adapter for the comment picture grid, backed by image_list.
     */
    private CommonAdapter commonAdapter;
    /**
     * Adapter and list for the two diary count tabs, rebuilt in the diary response.
     */
    private CommonAdapter Diary_adapter;
    private List<Object> Diary_list;
    /**
     * Null until the detail response carries goods_param; the buy, add-to-cart and choose taps do
     * nothing while it is null.
     */
    private ShoppingDialog shoppingDialog;

    /**
     * Read from the intent in initView and sent with every item request, so it must be set before
     * onResume fires the first loads.
     */
    private String goods_id;
    private CouponDialog couponDialog;
    /**
     * Recommended items, stored as JSONObject entries. The list grows by one page per load-more
     * and is cleared when getHttp restarts paging.
     */
    private List<Object> Tab_list;
    private CommonAdapter Tabadapter;
    /**
     * One-based page of the recommended list. It is incremented before each load-more request and
     * stepped back on failure, so the same page is retried.
     */
    private int tab_page = 1;
    /**
     * Picture URLs taken from the comments response; the list is cleared and refilled on each
     * response.
     */
    List<String> image_list = new ArrayList<>();
    /**
     * "0" means not collected and any other value means collected. It is seeded from is_collection
     * in getHttp and flipped locally after each successful add_collection.
     */
    private String collectionSelect = "0";
    /**
     * Read once in initView and used by add_collection; getHttp and the other loaders fetch the
     * token again on each call.
     */
    private String token;
    /**
     * Only one timer should run at a time: getHttp cancels the previous timer before creating
     * another, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Chat account for tv_mes. It is set from the hospital's admin_od with "k" appended, and the
     * chat starts only when it is non-null.
     */
    String accId;
    /**
     * Filled by getHttp when the hospital block has an id; ll_hospital ignores taps while it is
     * empty.
     */
    String hospitalId;
    String doctorId;
    String doctorName;
    /**
     * Item name and first banner URL from getHttp. The share callbacks use title_text as both
     * title and text, and img as the source of the thumbnail.
     */
    String title_text;
    String img;
    private JSONArray banner_image;
    /**
     * One-element array so the anonymous Glide targets can store the loaded thumbnail; each share
     * overwrites slot 0.
     */
    final Bitmap[] bitmap = {null};
    /**
     * Text form of the item price, set in getHttp.
     */
    String pricee;

    /**
     * A single listener serves all four share platforms and reports each outcome as a short toast
     * that names the platform.
     */
    UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The share dialog is dismissed as soon as the SDK starts sharing, whichever platform
            // was picked.
            shareDialog.dismiss();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailsActivity.this,platform+" 分享成功啦",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ProjectDetailsActivity.this,platform+" 分享失败啦",Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ProjectDetailsActivity.this,platform+" 分享取消了",Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Finishes this activity on click, which has the same effect as iv_return and title_leftIco in
     * onViewClicked.
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProjectDetailsActivity.this.finish();
        }
    };
    /**
     * Shows shareDialog on click, the same as iv_btmfx in onViewClicked.
     */
    private View.OnClickListener RightReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareDialog.show();
        }
    };

    /**
     * Order matters here. The layout must be set and bound before initView touches views, and
     * ZoomMediaLoader must be initialized before any image preview opens from the banner or the
     * diary pictures.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);
        shareDialog = new ShareDialog(mContext);
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        shareDialog.setOnWXListener(new ShareDialog.WXListener() {
            @Override
            public void onWXListener(Activity activity) {
                // Loads img as a Bitmap and calls ymShare only once Glide delivers it, so nothing
                // is shared if the image never loads. The other three platforms repeat this with a
                // different SHARE_MEDIA constant.
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] =resource;
                        ShareUtils.ymShare(ProjectDetailsActivity.this,SHARE_MEDIA.WEIXIN,umShareListener,bitmap[0],"http://share-host.example/agreement/share/",title_text,title_text);
                    }
                });
            }
        });
        // Same flow as above, sharing to SHARE_MEDIA.WEIXIN_CIRCLE.
        shareDialog.setOnWXFListener(new ShareDialog.WXFListener() {
            @Override
            public void onWXFListener(Activity activity) {
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] =resource;
                        ShareUtils.ymShare(ProjectDetailsActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE,umShareListener,bitmap[0],"http://share-host.example/agreement/share/",title_text,title_text);
                    }
                });
            }
        });
        // Same flow, sharing to SHARE_MEDIA.QQ.
        shareDialog.setOnQQListener(new ShareDialog.QQListener() {
            @Override
            public void onQQListener(Activity activity) {
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] =resource;
                        ShareUtils.ymShare(ProjectDetailsActivity.this,SHARE_MEDIA.QQ,umShareListener,bitmap[0],"http://share-host.example/agreement/share/",title_text,title_text);
                    }
                });
            }
        });
        // Same flow, sharing to SHARE_MEDIA.SINA.
        shareDialog.setOnWBListener(new ShareDialog.WBListener() {
            @Override
            public void onWBListener(Activity activity) {
                Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bitmap[0] =resource;
                        ShareUtils.ymShare(ProjectDetailsActivity.this,SHARE_MEDIA.SINA,umShareListener,bitmap[0],"http://share-host.example/agreement/share/",title_text,title_text);
                    }
                });
            }
        });
        // initView runs last so that goods_id is read and the recommended adapter exists before
        // onResume starts the first requests.
        initView();

    }
    /**
     * Passes every activity result on to UMShareAPI, so the share SDK can finish a share that went
     * through another app and then call umShareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Launches the screen for one item. goods_id is the only extra, and initView reads it back
     * under the same key.
     */
    public static void start(Context context, String goods_id) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("goods_id", goods_id);
        context.startActivity(intent);
    }

    /**
     * Stops the countdown so its ticks no longer write to this screen's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Reloads on every resume, so returning from another screen refreshes collection state, counts
     * and prices; getHttp also restarts the diary and recommended loads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getHttp();
        getGoodsComments();
    }

    /**
     * Fetches a single comment (limit 1, page 1) with every filter set to "0", then fills the
     * first-comment card, the six count tabs and the picture grid. An empty list hides the whole
     * comment block. Non-"200" codes and JSON errors leave the views as they were.
     */
    private void getGoodsComments() {
        OkHttpUtils.get()
                .url("https://www.app-api.example/index/home/goods_evaluate")
                .addParams("goods_id", goods_id)
                .addParams("page", "1")
                .addParams("limit", "1")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("is_new", "0")
                .addParams("is_image", "0")
                .addParams("is_praise", "0")
                .addParams("is_append", "0")
                .addParams("is_results", "0")
                .build()
                .execute(new StringCallback() {
                    // Network errors are only logged, and the comment views keep their previous
                    // content.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", response);
                        try {
                            // The payload is nested: data holds the counts and a list object, and
                            // the data field of that list object is the comment array. Each level
                            // is re-parsed from its string form.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                                JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("list"));
                                JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                                if (jsonArray.length() != 0) {
                                    JSONObject jsonObject3 = new JSONObject(jsonArray.getString(0));
                                    GlideUtil.getInstance().setPic(mContext,jsonObject3.getString("user_image"),ivComment);
                                    tvComment.setText(jsonObject3.getString("user_name"));
                                    rbComment.setRating(Float.parseFloat(jsonObject3.getString("goods_evaluate")));
                                    tvCommentDate.setText(jsonObject3.getString("time"));
                                    // goods_text goes through CommonUtil.utf2String before it is
                                    // displayed.
                                    tvCommentText.setText(CommonUtil.utf2String(jsonObject3.getString("goods_text")));
                                    // The six counts are added in a fixed order that convert maps
                                    // back to labels by position: index 0 is count and index 5 is
                                    // results_count.
                                    Comment_Tab_list = new ArrayList<>();
                                    Comment_Tab_list.add(jsonObject1.getString("count"));
                                    Comment_Tab_list.add(jsonObject1.getString("new_count"));
                                    Comment_Tab_list.add(jsonObject1.getString("image_count"));
                                    Comment_Tab_list.add(jsonObject1.getString("praise_count"));
                                    Comment_Tab_list.add(jsonObject1.getString("append_count"));
                                    Comment_Tab_list.add(jsonObject1.getString("results_count"));
                                    // convert picks the label by position, so the order of this
                                    // list and the if-chain below must stay in step.
                                    Comment_Tab_adapter = new CommonAdapter<Object>(mContext, R.layout.item_tab, Comment_Tab_list) {
                                        @Override
                                        protected void convert(ViewHolder holder, Object o, int position) {
                                            View convertView = holder.getConvertView();
                                            TextView tv = convertView.findViewById(R.id.tv);
                                            tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_tab_f0fbfd2));

                                            // Every entry was added as a String, so this cast
                                            // holds for each position.
                                            String s = (String) Comment_Tab_list.get(position);
                                            if (position == 0) {
                                                tv.setText("全部(" + s + ")");
                                            } else if (position == 1) {
                                                tv.setText("最新(" + s + ")");
                                            } else if (position == 2) {
                                                tv.setText("有图(" + s + ")");
                                            } else if (position == 3) {
                                                tv.setText("好评(" + s + ")");
                                            } else if (position == 4) {
                                                tv.setText("追加(" + s + ")");
                                            } else if (position == 5) {
                                                tv.setText("效果好(" + s + ")");
                                            }
                                        }
                                    };
                                    // Tab clicks are accepted but do nothing.
                                    Comment_Tab_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                    rvCommentTab.setAdapter(Comment_Tab_adapter);
                                    // Three columns, so the six tabs form two rows.
                                    rvCommentTab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));


                                    // The picture adapter is built over image_list before the list
                                    // is refilled below, and notifyDataSetChanged afterwards asks
                                    // the grid to redraw.
                                    commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_image, image_list) {
                                        @Override
                                        protected void convert(ViewHolder holder, String o, int position) {
                                            ImageView iv = holder.getConvertView().findViewById(R.id.iv);
                                            GlideUtil.getInstance().setPic(mContext,o,iv);
                                        }
                                    };
                                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                    rvCommentPic.setAdapter(commonAdapter);
                                    rvCommentPic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                                    // Pictures from every comment in the array are collected, not
                                    // only from the first. Each comment's goods_image is itself a
                                    // JSON array of URL strings.
                                    image_list.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject4 = new JSONObject(jsonArray.getString(i));
                                        JSONArray goods_image = new JSONArray(jsonObject4.getString("goods_image"));
                                        for (int j = 0; j < goods_image.length(); j++) {
                                            String pic = goods_image.getString(j);
                                            image_list.add(pic);
                                        }
                                    }
                                    commonAdapter.notifyDataSetChanged();

                                    // special_flag 1 and 2 select one of two badge drawables for
                                    // the comment author; any other value, for example 0, hides
                                    // the badge.
                                    int special_flag = jsonObject3.getInt("special_flag");
                                    if (special_flag ==1) {
                                        iv_logo2.setVisibility(View.VISIBLE);
                                        iv_logo2.setImageResource(R.drawable.vip_logo);
                                    }else {
                                        if (special_flag == 2){
                                            iv_logo2.setVisibility(View.VISIBLE);
                                            iv_logo2.setImageResource(R.drawable.vip_bjlogo);
                                        }else {
                                            iv_logo2.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // With no comments the whole comment section disappears, and
                                    // the tabs and grid are not built.
                                    llComment.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads goods_id and the token, strikes through the old price, builds the recommended grid
     * with its paging, creates the coupon dialog and installs the scroll handler. It makes no
     * network call itself.
     */
    private void initView() {
        // goods_id comes from the extra written by start or by the recommended-item click below.
        goods_id = getIntent().getStringExtra("goods_id");
        token = getUserInfo.getusertoken(ProjectDetailsActivity.this);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the other paint flags and draws a line through the
        // old price.
        tvDelPrice.setPaintFlags(tvDelPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Tab_list = new ArrayList<>();
        // Each recommended item is a raw JSONObject from the shop response, rendered with
        // item_shop_tab.
        Tabadapter = new CommonAdapter<Object>(mContext, R.layout.item_shop_tab, Tab_list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                View convertView = holder.getConvertView();
                TextView tvtitle = convertView.findViewById(R.id.tv_title);
                TextView tvprice = convertView.findViewById(R.id.tv_price);
                TextView tvyuyue = convertView.findViewById(R.id.tv_yuyue);
                RoundedImageView iv_img = convertView.findViewById(R.id.iv_img);
                LinearLayout ll_bang = convertView.findViewById(R.id.ll_bang);
                // The badges start hidden on every bind because holders are reused; the ranking
                // and membership branches below turn on only what this item needs.
                ll_bang.setVisibility(View.GONE);
                ImageView ivjiangpai = convertView.findViewById(R.id.iv_jiangpai);
                ivjiangpai.setVisibility(View.GONE);
                TextView tvrank = convertView.findViewById(R.id.tv_label_rank);
                tvrank.setVisibility(View.GONE);
                LinearLayout ll_xmvip = convertView.findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip = convertView.findViewById(R.id.iv_xmvip);
                TextView tv_ykprice = convertView.findViewById(R.id.tv_ykprice);

                JSONObject jsonObject = (JSONObject) Tab_list.get(position);
                try {
                    tvtitle.setText(jsonObject.getString("name"));
                    tvprice.setText("￥ " + jsonObject.getString("price"));
                    tvyuyue.setText("预约量 " + jsonObject.getString("ordernum"));

                    // Both values come from TestUtils.sub applied to the price with 3650.0 and
                    // 7300.0. sub is shown when is_special is 1 and sub1 when is_platinum is 1.
                    double sub = TestUtils.sub(Double.valueOf(jsonObject.getString("price")), 3650.0);
                    double sub1 = TestUtils.sub(Double.valueOf(jsonObject.getString("price")), 7300.0);


                    GlideUtil.getInstance().setPic(mContext, jsonObject.getString("header_pic"), iv_img);
                    // ranking must be present as an object. When its flag is 1 the rank strip
                    // shows medal drawables for orders 1 to 3 and plain text otherwise; for
                    // example, order 7 shows "NO.7".
                    JSONObject ranking = jsonObject.getJSONObject("ranking");
                    if (ranking.getInt("flag") == 1) {
                        ll_bang.setVisibility(View.VISIBLE);
                        int order = ranking.getInt("order");
                        if (order == 1) {
                            ivjiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, ivjiangpai);
                        } else if (order == 2) {
                            ivjiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, ivjiangpai);
                        } else if (order == 3) {
                            ivjiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, ivjiangpai);
                        } else {
                            tvrank.setVisibility(View.VISIBLE);
                            tvrank.setText("NO." + order);
                        }
                    }

                    ll_xmvip.setVisibility(View.GONE);
                    // is_special is checked first, so an item with both is_special and is_platinum
                    // set to 1 shows only the first style.
                    if (jsonObject.getInt("is_special") == 1) {
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ " + sub);
                        tv_ykprice.setTextColor(0xff465e82);
                        iv_xmvip.setImageResource(R.drawable.xm_vip);
                    } else {
                        if (jsonObject.getInt("is_platinum") == 1) {
                            ll_xmvip.setVisibility(View.VISIBLE);
                            tv_ykprice.setText("￥ " + sub1);
                            tv_ykprice.setTextColor(0xffe6b58b);
                            iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Tapping a recommendation opens another instance of this activity for that item's
        // goods_id.
        Tabadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                JSONObject jsonObject = (JSONObject) Tab_list.get(position);

                try {
                    startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra("goods_id", jsonObject.getString("goods_id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRecommend.setAdapter(Tabadapter);
        // Two columns of staggered cards.
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Pull-to-refresh is switched off and only load-more is used, so the refresh listener is
        // empty. Load-more stays inactive while the content does not fill the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        swipeRefresh.setEnableRefresh(false);
        swipeRefresh.setEnableLoadMore(true);
        // Each load-more asks for the next page; getRecommendHttp appends the results and ends the
        // loading state.
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                tab_page++;
                getRecommendHttp();
            }
        });

        // The coupon dialog closes on its iv_close button and ignores other ids.
        couponDialog = new CouponDialog(mContext, new CouponDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        couponDialog.dismiss();
                        break;
                }
            }
        }, ProjectDetailsActivity.this);


        //监听滑动
        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Two thresholds drive the header: the bar appears once scrollY exceeds 150, and
                // the title's alpha follows scrollY up to 255. For example, scrollY 100 hides the
                // bar with alpha 100, 200 shows it with alpha 200, and 400 is clamped to a full
                // 255.
                if (scrollY > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }
                if (scrollY>255){
                    title_text1.setTextColor(Color.argb(255,84,84,84));
                }else {
                    title_text1.setTextColor(Color.argb(scrollY,84,84,84));
                }
            }
        });


    }

    /**
     * Shows a coupon summary built from man and jian; for example, "100" and "20" give 满100减20.
     * The argument must be an org.json JSONObject or the cast throws ClassCastException, and a
     * missing key throws JSONException to the caller.
     */
    public void getCoupon(Object o) throws JSONException {
        JSONObject okjo = (JSONObject) o;
        tvCoupon.setText("满"+okjo.getString("man")+"减"+okjo.getString("jian"));
    }

    /**
     * Shows the given text as the current choice summary in tvChoose.
     */
    public void getShopping(String s) {
        tvChoose.setText(s);
    }

    /**
     * One handler serves all the listed ids. Several actions depend on fields filled by getHttp:
     * tv_mes needs accId, ll_hospital needs hospitalId, and the three purchase ids need
     * shoppingDialog, and each of these is skipped while its field is unset.
     */
    @OnClick({R.id.tv_addcart, R.id.tv_buy, R.id.ll_choose, R.id.ll_yuyuejin, R.id.ll_coupon, R.id.ll_rank, R.id.ll_hospital, R.id.iv_return, R.id.iv_btmfx, R.id.tv_full_comment, R.id.iv_collection, R.id.tv_shoppingcart, R.id.tv_mes, R.id.doctor_layout, R.id.ll_baozhang, R.id.title_leftIco, R.id.tv_hospital, R.id.iv_btmfx2, R.id.iv_sc, R.id.tv_full_diary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mes:
                // P2P呼叫
                if (accId != null) {
                    QYNimUtil.P2pTalk(mContext, accId);
                }
                break;
            case R.id.tv_hospital:
                // Unlike ll_hospital, this tap opens the hospital page without checking
                // hospitalId.
                HospitalInfoActivity.start(mContext, hospitalId);
                break;
            case R.id.ll_hospital:
                // An empty hospitalId returns early and skips the navigation.
                if (TextUtils.isEmpty(hospitalId)){
                    return;
                }
                HospitalInfoActivity.start(ProjectDetailsActivity.this, hospitalId);
                break;
            // Both collection icons call the same toggle.
            case R.id.iv_sc:
                add_collection();
                break;
            case R.id.iv_collection:
                add_collection();
                break;
            case R.id.title_leftIco:
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_btmfx:
            case R.id.iv_btmfx2:
                shareDialog.show();
                break;
            case R.id.tv_full_comment:
                // The full comment and diary lists open with this item's goods_id.
                startActivity(new Intent(mContext, FulllCommentActivity.class)
                        .putExtra("goods_id", goods_id));
                break;
            case R.id.tv_full_diary:
                startActivity(new Intent(mContext, FulllDiaryActivitry.class)
                        .putExtra("goods_id", goods_id));
                break;
            case R.id.ll_yuyuejin:
                // Information-only dialog with a single positive button; its close listener does
                // nothing.
                new CommomDialog(mContext, R.style.dialog, "预约金是您在示例商城购买项目时预先支付的定金，身下的项目尾款可以到店进行线下支付。\n" +
                        "即：项目价格=预约金+项目尾款 " +
                        "注：预约金在您消费前可退，消费后无法退款。", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                    }
                }).setPositiveButton("确定").setTitle("什么是预约金").show();

                break;
            // Opens the coupon center screen rather than couponDialog.
            case R.id.ll_coupon:
                CouponCenterActivity.start(ProjectDetailsActivity.this);
                break;
            case R.id.ll_rank:
                startActivity(new Intent(mContext, RankActivity.class).putExtra("title","项目"));
                break;
            // Choose, buy and add-to-cart all open the same options dialog.
            case R.id.ll_choose:
            case R.id.tv_buy:
            case R.id.tv_addcart:
                if (shoppingDialog!=null){
                    shoppingDialog.show();
                }
                break;
            case R.id.ll_baozhang:
                if (baoZhangDialog != null) {
                    baoZhangDialog.show();
                }
                break;
            case R.id.doctor_layout:
                // Opens the doctor page with the first doctor's name and id, which stay null until
                // a detail response that includes a doctor arrives.
                DoctorInfoActivity.start(ProjectDetailsActivity.this,doctorName,doctorId);
                break;
            case R.id.tv_shoppingcart:
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
        }
    }

    /**
     * Starts three independent requests whose responses can arrive in any order: the item detail,
     * the first diary entry and page one of the recommended list. The detail response fills most
     * of the screen and the fields that later taps and shares read.
     */
    private void getHttp() {
        OkHttpUtils.get()
                .url("https://www.app-api.example/index/home/project_show")
                .addParams("goods_id", goods_id)
                .addParams("token", getUserInfo.getusertoken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse1", String.valueOf(response));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // After the code check, the whole response is parsed again with
                                // Gson into GoodsDetailBean, and every field below comes from that
                                // bean.
                                GoodsDetailBean goodsDetailBean = new Gson().fromJson(response, GoodsDetailBean.class);
                                // The chat account is admin_od with "k" appended; for example,
                                // admin_od 15 gives "15k".
                                accId =goodsDetailBean.getData().getHospital().getAdmin_od()+"k";
                                // The banner takes one title per image, so an empty title is added
                                // for each banner URL to keep the two lists the same length.
                                List<String> title = new ArrayList<>();
                                for (int i = 0; i < goodsDetailBean.getData().getBanner_image().size(); i++) {
                                    title.add("");
                                }
                                List<String> goods_image = goodsDetailBean.getData().getBanner_image();
                                banner.setData(goods_image, title);
                                // Each banner page is loaded by Glide with center crop, using the
                                // launcher foreground as both placeholder and error image.
                                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                        Glide.with(mContext)
                                                .load(model)
                                                .placeholder(R.drawable.ic_launcher_foreground)
                                                .error(R.drawable.ic_launcher_foreground)
                                                .centerCrop()
                                                .dontAnimate()
                                                .into(itemView);
                                    }
                                });
                                // Tapping a page opens the zoomable preview over all banner
                                // images, starting at the tapped position.
                                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                                    @Override
                                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                                        ImageLookUtils.iL(mContext,
                                                ImageLookUtils.setData(goods_image),
                                                position,
                                                GPreviewBuilder.IndicatorType.Number);

                                    }
                                });
                                // Autoplay is off for exactly one image; with two or more, or with
                                // none, it is on.
                                if (goodsDetailBean.getData().getBanner_image().size() == 1) {
                                    banner.setAutoPlayAble(false);
                                } else {
                                    banner.setAutoPlayAble(true);
                                }
                                // is_activity "0" hides the activity strip; any other value,
                                // including null, shows it.
                                if (TextUtils.equals(goodsDetailBean.getData().getIs_activity(), "0")) {
                                    llActivity.setVisibility(View.GONE);
                                } else {
                                    llActivity.setVisibility(View.VISIBLE);
                                }
                                // The countdown runs only when the activity block exists with a
                                // non-empty activity_id. end_time is in seconds, so it is
                                // multiplied by 1000 before being compared with
                                // System.currentTimeMillis.
                                if (goodsDetailBean.getData().getActivity() != null && !TextUtils.isEmpty(goodsDetailBean.getData().getActivity().getActivity_id())) {
                                    long l = Long.parseLong(goodsDetailBean.getData().getActivity().getEnd_time()) * 1000;
                                    // Cancel first because getHttp runs on every onResume;
                                    // otherwise an older timer would keep writing to the same
                                    // digit views.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    // Counts down the milliseconds remaining until end_time, in
                                    // one-second ticks.
                                    countDownTimer = new CountDownTimer(l - System.currentTimeMillis(), 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            //每秒执行一次。
                                            if (!mContext.isFinishing()) {
                                                // Splits the remaining time into hours, minutes and
                                                // seconds with no day part. For example, 3,725,000
                                                // ms gives 1 h, 2 min and 5 s, and 90,000,000 ms
                                                // gives 25 h. The + 0 terms change nothing.
                                                long HOUR = millisUntilFinished / (1000 * 60 * 60) + 0;
                                                long MIN = (millisUntilFinished - (HOUR * 1000 * 60 * 60)) / (1000 * 60) + 0;
                                                long SEC = (millisUntilFinished - (HOUR * 1000 * 60 * 60) - (MIN * 1000 * 60)) / 1000 + 0;
                                                // DateUtil.setTIME formats each part before it is
                                                // shown.
                                                tvHour.setText(DateUtil.setTIME(HOUR));
                                                tvMin.setText(DateUtil.setTIME(MIN));
                                                tvSec.setText(DateUtil.setTIME(SEC));
                                            }

                                        }

                                        @Override
                                        public void onFinish() {
                                        }
                                    };
                                    // The activity prices and order count are written only when an
                                    // activity is present; otherwise these views keep whatever
                                    // they held.
                                    countDownTimer.start();
                                    tvActivityPrice.setText("￥ " + goodsDetailBean.getData().getNow_price());
                                    tvDelPrice.setText("￥ " + goodsDetailBean.getData().getOld_price());
                                    tvYuyue.setText("预约量 " + goodsDetailBean.getData().getOrdernum());
                                }


                                // title_text and img feed the share callbacks, and img stays as it
                                // was when the banner list is empty.
                                title_text = goodsDetailBean.getData().getName();
                                if (goodsDetailBean.getData().getBanner_image().size()>0){
                                    img = goodsDetailBean.getData().getBanner_image().get(0);
                                }

                                tvTitle.setText(goodsDetailBean.getData().getName());
                                pricee =goodsDetailBean.getData().getPrice()+"";
                                tvPricee.setText("￥ " + goodsDetailBean.getData().getPrice());
                                tvYuyuee.setText("预约量 " + goodsDetailBean.getData().getOrdernum());
                                // is_collection "0" selects the empty icons wsc and wsc2; anything
                                // else selects ysc and ysc2. collectionSelect takes the same value
                                // so add_collection knows which way to flip.
                                ivCollection.setImageResource(TextUtils.equals(goodsDetailBean.getData().getIs_collection(), "0") ? R.drawable.wsc : R.drawable.ysc);
                                iv_sc.setImageResource(TextUtils.equals(goodsDetailBean.getData().getIs_collection(), "0") ? R.drawable.wsc2 : R.drawable.ysc2);
                                collectionSelect = goodsDetailBean.getData().getIs_collection();
                                // project_pai "0" shows the not-ranked text; otherwise the value
                                // is appended after NO., so "3" ends in NO.3.
                                if (TextUtils.equals(goodsDetailBean.getData().getProject_pai(), "0")) {
                                    tvRank.setText("暂时未入排行榜");
                                } else {
                                    tvRank.setText("已入项目排行榜NO." + goodsDetailBean.getData().getProject_pai());
                                }
                                // The coupon row shows a fixed label here, and getCoupon can
                                // replace it later.
                                tvCoupon.setText("领券中心");
                                // With at least one label, the names are joined with commas
                                // (labels A and B show "A,B"), and baoZhangDialog is built from
                                // the same list. With none, the text and the dialog stay as
                                // before.
                                if (goodsDetailBean.getData().getLabel() != null && goodsDetailBean.getData().getLabel().size() > 0) {
                                    List<String> baozhang = new ArrayList<>();
                                    for (int i = 0; i < goodsDetailBean.getData().getLabel().size(); i++) {
                                        baozhang.add(goodsDetailBean.getData().getLabel().get(i).getName());
                                    }
                                    tvBaozhang.setText(baozhang.size() == 1 ? baozhang.get(0) : TextUtils.join(",", baozhang));

                                    baoZhangDialog = new BaoZhangDialog(mContext, new BaoZhangDialog.LeaveMyDialogListener() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.iv_close:
                                                    baoZhangDialog.dismiss();
                                                    break;
                                            }
                                        }
                                    }, goodsDetailBean.getData().getLabel());
                                }
                                // The options dialog is built only when goods_param is present. It
                                // also receives the doctor list, header picture, goods_id and
                                // whether the activity is shown, and it reports the chosen price
                                // and deposit back through onjie.
                                if (goodsDetailBean.getData().getGoods_param() != null) {
                                    shoppingDialog = new ShoppingDialog(mContext, new ShoppingDialog.LeaveMyDialogListener() {
                                        @Override
                                        public void onClick(View view) {
                                            switch (view.getId()) {
                                                case R.id.iv_close:
                                                    shoppingDialog.dismiss();
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onjie(String price, String deposit) {
                                            tvYuyuejin.setText("￥ " + deposit);
                                            if (price != null && deposit != null) {
                                                double sub1 = Double.valueOf(price) - Double.valueOf(deposit);
                                                tvDaoyuan.setText("￥ " + sub1);
                                            }

                                        }


                                    }, goodsDetailBean.getData().getDoctor(), goodsDetailBean.getData().getGoods_param(), goodsDetailBean.getData().getHeader_pic(), ProjectDetailsActivity.this, goods_id,
                                            goodsDetailBean.getData().getActivity() != null && goodsDetailBean.getData().getActivity().isIs_show());
                                }
                                // The hospital card and hospitalId are filled only when the
                                // hospital block has an id. score must be numeric text for
                                // Float.parseFloat.
                                if (goodsDetailBean.getData().getHospital() != null && goodsDetailBean.getData().getHospital().getId() != null) {
                                    GlideUtil.setPic(ivHospital,goodsDetailBean.getData().getHospital().getImage());
                                    tvHospitalTitle.setText(goodsDetailBean.getData().getHospital().getName());
                                    rbHospital.setRating(Float.parseFloat(goodsDetailBean.getData().getHospital().getScore()));
                                    tvHospitalGuanzhu.setText("关注人数：" + goodsDetailBean.getData().getHospital().getFens_num() + " 人");
                                    tvHospitalYuyue.setText("可预订项目：" + goodsDetailBean.getData().getHospital().getGoods_num() + " 件");
                                    // hospital_pai is compared as a number here, unlike
                                    // project_pai, and 0 means not ranked.
                                    if (goodsDetailBean.getData().getHospital().getHospital_pai() == 0) {
                                        tvHospitalRank.setText("暂时未入排行榜");
                                    } else {
                                        tvHospitalRank.setText("已入项目排行榜NO." + goodsDetailBean.getData().getHospital().getHospital_pai());
                                    }
                                    hospitalId = goodsDetailBean.getData().getHospital().getId();
                                }
                                // Only the first doctor is shown. An absent or empty doctor list
                                // leaves the doctor card, doctorId and doctorName unchanged.
                                if (goodsDetailBean.getData().getDoctor() != null) {
                                    if (goodsDetailBean.getData().getDoctor().size() > 0) {
                                        GlideUtil.setPic(ivDoctor,goodsDetailBean.getData().getDoctor().get(0).getHeader_pic());
                                        tvDoctorTitle.setText(goodsDetailBean.getData().getDoctor().get(0).getName());
                                        doctorId =goodsDetailBean.getData().getDoctor().get(0).getDoctor_id();
                                        doctorName =goodsDetailBean.getData().getDoctor().get(0).getName();
                                        // pai "0" hides the doctor rank row; otherwise the rank
                                        // number is shown.
                                        if (TextUtils.equals(goodsDetailBean.getData().getDoctor().get(0).getPai(), "0")) {
                                            llDoctorRank.setVisibility(View.GONE);
                                        } else {
                                            tvDoctorRank.setText("已入医生排行榜No." + goodsDetailBean.getData().getDoctor().get(0).getPai());
                                        }
                                        // Labels are shown without the delete icon, on the same
                                        // tab background used elsewhere.
                                        doctorTabAdapter = new CommonAdapter<String>(mContext, R.layout.item_tag_third_select_label, goodsDetailBean.getData().getDoctor().get(0).getLabel()) {
                                            @Override
                                            protected void convert(ViewHolder holder, String s, int position) {
                                                TextView textView = holder.getConvertView().findViewById(R.id.tv_label);
                                                textView.setText(s);
                                                View viewById = holder.getConvertView().findViewById(R.id.tv_label);
                                                viewById.setBackground(ContextCompat.getDrawable(ProjectDetailsActivity.this, R.drawable.shape_tab_f0fbfd2));
                                                holder.getConvertView().findViewById(R.id.iv_delete).setVisibility(View.GONE);
                                            }
                                        };
                                        rvDoctorTab.setAdapter(doctorTabAdapter);
                                        // Flexbox rows that wrap and align to the start let labels
                                        // of different widths flow onto new lines.
                                        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(ProjectDetailsActivity.this);
                                        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                                        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                                        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                        rvDoctorTab.setLayoutManager(flexboxLayoutManager);
                                    }
                                }


                                tvUserEva.setText("用户评价（" + goodsDetailBean.getData().getEvaluate_count_num() + "）");
                                // The description HTML is wrapped by UsedUtil.getHtmlData and
                                // loaded with no base URL.
                                webView.loadDataWithBaseURL(null, UsedUtil.getHtmlData(goodsDetailBean.getData().getDesc()), "text/html", "utf-8", null);
                                //设置js解析
                                webView.getSettings().setJavaScriptEnabled(true);
                                // setMixedContentMode exists from API 21 onward, hence the version
                                // check.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                                }
                                // Links load inside this WebView; returning true tells the WebView
                                // that the app has handled the navigation.
                                webView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return true;
                                    }
                                });
                                webView.setWebChromeClient(new WebChromeClient() {
                                });

                                // The item badge uses the same precedence as the recommended list:
                                // is_special 1 wins, then is_platinum 1. With neither, the badge
                                // and the derived price both stay hidden.
                                if (goodsDetailBean.getData().getIs_special() ==1) {
                                    double price = TestUtils.sub(goodsDetailBean.getData().getPrice(), 3650.0);
                                    tv_ykpricee.setText("¥"+price);
                                    tv_ykpricee.setVisibility(View.VISIBLE);

                                    iv_xmvip.setVisibility(View.VISIBLE);
                                    tv_ykpricee.setTextColor(0xff465e82);
                                    iv_xmvip.setImageResource(R.drawable.xm_vip);
                                }else {
                                    tv_ykpricee.setVisibility(View.GONE);
                                    iv_xmvip.setVisibility(View.GONE);
                                    if (goodsDetailBean.getData().getIs_platinum() ==1) {
                                        double price = TestUtils.sub(goodsDetailBean.getData().getPrice(), 7300.0);
                                        tv_ykpricee.setText("¥"+price);
                                        tv_ykpricee.setVisibility(View.VISIBLE);
                                        tv_ykpricee.setTextColor(0xffe6b58b);
                                        iv_xmvip.setVisibility(View.VISIBLE);
                                        iv_xmvip.setImageResource(R.drawable.xm_bjvip);
                                    }
                                }
                            } else if (jsonObject.getString("code").equals("400")) {
                                // Code "400" shows the server message; other non-200 codes change
                                // nothing.
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        // Diary request for one entry from page one. Unlike the comment request, this response is
        // parsed without checking code.
        OkHttpUtils.get()
                .url("https://www.app-api.example/index/home/diary_list")
                .addParams("goods_id", goods_id)
                .addParams("limit", "1")
                .addParams("page", "1")
                .addParams("is_new", "")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    // Diary errors are only logged.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                            JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("list"));
                            JSONArray jsonArray = new JSONArray(jsonObject2.getString("data"));
                            // An empty list hides the diary section, and so does a diary_count of
                            // "0" even when the array holds an entry.
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject3 = new JSONObject(jsonArray.getString(0));
                                String diary_count = jsonObject1.getString("diary_count");
                                String diary_new_count = jsonObject1.getString("diary_new_count");

                                if (diary_count.equals("0")) {
                                    llDiary.setVisibility(View.GONE);
                                } else {
                                    // Two tabs, the total count and the new count, labelled by
                                    // position in convert; a new adapter replaces the old one on
                                    // each response.
                                    Diary_list = new ArrayList<>();
                                    Diary_list.add(diary_count);
                                    Diary_list.add(diary_new_count);
                                    Diary_adapter = new CommonAdapter<Object>(mContext, R.layout.item_tab, Diary_list) {
                                        @Override
                                        protected void convert(ViewHolder holder, Object o, int position) {
                                            View convertView = holder.getConvertView();
                                            TextView tv = convertView.findViewById(R.id.tv);
                                            tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_tab_f0fbfd2));

                                            String s = (String) Diary_list.get(position);
                                            if (position == 0) {
                                                tv.setText("全部(" + s + ")");
                                            } else if (position == 1) {
                                                tv.setText("最热(" + s + ")");
                                            }
                                        }
                                    };
                                    Diary_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                            return false;
                                        }
                                    });
                                    rvDiaryTab.setAdapter(Diary_adapter);
                                    rvDiaryTab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

                                    // The card shows only the first diary entry.
                                    GlideUtil.getInstance().setPic(mContext,jsonObject3.getString("user_image"),ivDiary);

                                    tvDiaryUser.setText(jsonObject3.getString("user_name"));
                                    tvDiaryTime.setText(jsonObject3.getString("time"));
                                    // is_fans "0" shows the not-following background; anything
                                    // else shows the following one.
                                    if (jsonObject3.getString("is_fans").equals("0")) {
                                        tvDiaryAttention.setBackgroundResource(R.drawable.weiguanzhu);
                                    } else {
                                        tvDiaryAttention.setBackgroundResource(R.drawable.guanzhu);
                                    }
                                    tvDiaryText.setText(jsonObject3.getString("text"));
                                    GlideUtil.getInstance().setPic(mContext,jsonObject3.getString("positive_img"),ivDiaryBefore);

                                    // The after picture falls back to positive_img when new_img is
                                    // empty, so both pictures show the same image in that case.
                                    String Newimg = jsonObject3.getString("new_img");
                                    String positive = jsonObject3.getString("positive_img");
                                    if (Newimg == null || "".equals(Newimg)) {
                                        GlideUtil.getInstance().setPic(mContext,positive,ivDiaryAfter);
                                    } else {
                                        GlideUtil.getInstance().setPic(mContext,Newimg,ivDiaryAfter);
                                    }
                                    // The preview list holds positive_img and side_img. Tapping
                                    // the before image opens index 0, and tapping the after image
                                    // opens index 1, which is side_img.
                                    List<String> datas = new ArrayList<>();
                                    datas.add(jsonObject3.getString("positive_img"));
                                    datas.add(jsonObject3.getString("side_img"));
                                    ivDiaryBefore.setOnClickListener(v -> {
                                        ImageLookUtils.iL(mContext,
                                                ImageLookUtils.setData(datas),
                                                0,
                                                GPreviewBuilder.IndicatorType.Number);
                                    });
                                    ivDiaryAfter.setOnClickListener(v -> {
                                        ImageLookUtils.iL(mContext,
                                                ImageLookUtils.setData(datas),
                                                1,
                                                GPreviewBuilder.IndicatorType.Number);
                                    });
                                    // The commodity block inside the diary card is always hidden.
                                    llCommodity.setVisibility(View.GONE);

                                    // is_essence "0" hides both picture marks; any other value
                                    // shows both.
                                    if (jsonObject3.getString("is_essence").equals("0")) {
                                        ivDiaryBeforeJing.setVisibility(View.GONE);
                                        ivDiaryAfterJing.setVisibility(View.GONE);
                                    } else {
                                        ivDiaryBeforeJing.setVisibility(View.VISIBLE);
                                        ivDiaryAfterJing.setVisibility(View.VISIBLE);
                                    }
                                    tvDiaryPinglun.setText(jsonObject3.getString("comment_num"));
                                    tvDiaryZan.setText(jsonObject3.getString("fabulous_num"));

                                    // Tapping the diary card opens that diary by its id.
                                    llDiary.setOnClickListener(v -> {
                                        try {
                                            MyDiaryNoteDetailActivity.start(mContext,jsonObject3.getString("id"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    });
                                    // Same badge rule as the comment card: 1 and 2 each pick a
                                    // drawable, and any other value hides the badge.
                                    int special_flag = jsonObject3.getInt("special_flag");
                                    if (special_flag ==1) {
                                        iv_logo.setVisibility(View.VISIBLE);
                                        iv_logo.setImageResource(R.drawable.vip_logo);
                                    }else {
                                        if (special_flag == 2){
                                            iv_logo.setVisibility(View.VISIBLE);
                                            iv_logo.setImageResource(R.drawable.vip_bjlogo);
                                        }else {
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                llDiary.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        // Restarts the recommended list from page one. The list is cleared and the adapter
        // notified before the first page is requested, so each resume shows a fresh list instead
        // of appending duplicates.
        tab_page = 1;
        Tab_list.clear();
        Tabadapter.notifyDataSetChanged();
        getRecommendHttp();
    }

    /**
     * Requests page tab_page of the shop list with four items and empty filters, and appends the
     * results to Tab_list. On a network error or bad JSON the page counter steps back, never below
     * 1, and load-more ends, so the next swipe retries the same page; a failed page 3 leaves
     * tab_page at 2.
     */
    private void getRecommendHttp() {
        OkHttpUtils.get()
                .url("https://www.app-api.example/index/home/shop")
                .addParams("class_id", "")
                .addParams("multiple", "")
                .addParams("appointment", "")
                .addParams("price", "")
                .addParams("name", "")
                .addParams("hospital_id", "")
                .addParams("limit", "4")
                .addParams("page", tab_page + "")
                .addParams("cases", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        if (tab_page > 1) tab_page--;
                        swipeRefresh.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                            JSONArray jsonArray = new JSONArray(jsonObject1.getString("data"));
                            // Results are appended, never replaced; an empty page adds nothing and
                            // only ends the loading state.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = new JSONObject(jsonArray.getString(i));
                                Tab_list.add(jsonObject2);
                            }
                            // The adapter is notified once, after the whole page has been
                            // appended.
                            Tabadapter.notifyDataSetChanged();
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (tab_page > 1) tab_page--;
                            swipeRefresh.finishLoadMore();
                        }

                    }
                });
    }

    /**
     * Sends the same request whether or not the item is already collected, with "0" and the stored
     * token, and flips the local state on success. Code 9 clears stored user data and opens the
     * login screen. Code 200 swaps both icons and shows the server message. Other codes, and HTTP
     * statuses other than 200, change nothing visible.
     */
    private void add_collection() {
        RetrofitUtil.getInstance().getRetrofitApi().add_collection(goods_id, "0", token).enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response.body());
                    int code = jsonObject.getInteger("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 9) {
                        Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                        //删除用户信息
                        getUserInfo.removeuserdata(mContext);
                        //登录页面
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else if (code == 200) {
                        // The flip uses collectionSelect instead of asking the server again: "0"
                        // becomes "1" with the filled icons, and anything else becomes "0" with
                        // the empty ones.
                        if (collectionSelect.equals("0")) {
                            collectionSelect = "1";
                            Glide.with(mContext)
                                    .load(R.drawable.ysc)
                                    .placeholder(R.drawable.ysc)
                                    .into(ivCollection);
                            Glide.with(mContext)
                                    .load(R.drawable.ysc2)
                                    .placeholder(R.drawable.ysc2)
                                    .into(iv_sc);
                        } else {
                            collectionSelect = "0";
                            Glide.with(mContext)
                                    .load(R.drawable.wsc)
                                    .placeholder(R.drawable.wsc)
                                    .into(ivCollection);
                            Glide.with(mContext)
                                    .load(R.drawable.wsc2)
                                    .placeholder(R.drawable.wsc2)
                                    .into(iv_sc);
                        }
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                // A transport failure only shows a generic toast; the icons and collectionSelect
                // stay as they were.
                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
