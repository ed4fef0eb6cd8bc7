/*
 * Builds a detail screen for the entry named by the class_id extra. It shows a web page for that
 * entry, a sideways list of related goods and a two-column grid of related diaries. onCreate reads
 * the intent extras, sets up the title bar and WebView, then starts two Retrofit requests. Their
 * callbacks refill list and list_diary on the main thread and notify the matching adapter. The
 * collect button sends a request and, on a 200 reply, flips collectionSelect and the icon. In all
 * three callbacks a server code of 9 clears the stored user data and opens LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Mine.bk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaren.jiangnanbeauty.Home.bean.RankingBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchCommodityBean;
import com.lanvaren.jiangnanbeauty.Home.bean.SearchDiaryBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BKDetailActivity extends MyAppCompatActivity {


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
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Created by share() during onCreate. FReturnListener shows it, and umShareListener dismisses
     * it once a share starts.
     */
    ShareDialog shareDialog;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.recyclerView_project)
    RecyclerView recyclerViewProject;
    /**
     * Comes from the "class_id" extra and is never changed. It is the page query value, the
     * collection target and the filter for both list requests. If the caller passed no extra it is
     * null.
     */
    private String class_id;
    View eView;
    View eptView;
    private String title_text;
    @BindView(R.id.recyclerView_diary)
    RecyclerView recyclerViewDiary;
    @BindView(R.id.project_text)
    TextView projectText;
    @BindView(R.id.diary_text)
    TextView diaryText;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    /**
     * Only the four-argument start sets this extra. A value of "1" opens the screen in the
     * collected state; any other value, or none at all, leaves it uncollected.
     */
    private String  myTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b_k_detail);
        // Binding must come after setContentView, because the generated binder looks views up
        // under the window's decor view.
        ButterKnife.bind(this);
        // share() runs before title_text is read. Its listeners read the field only when tapped,
        // so they see the title set just below.
        share();
        // The collect icon is shown on every open. Its drawable is picked by the myTo branch
        // below.
        titleCollection.setVisibility(View.VISIBLE);
        title_text = getIntent().getStringExtra("title");
        class_id =  getIntent().getStringExtra("class_id");
        myTo =  getIntent().getStringExtra("my_to");
        // TextUtils.equals accepts null, so a missing "my_to" extra simply takes the else branch.
        if(TextUtils.equals(myTo,"1")){
            // The flag is set before any request is made. The first tap therefore moves it to "0"
            // and shows the uncollected icon.
            collectionSelect = "1";
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText(title_text).setRightIco(R.drawable.fenxiang_icon)
                    .setRightIcoListening(FReturnListener)
                    .setRightCollectionIco(R.drawable.shouca_hou_icon)
                    .setRightCollectionIcoListening(CReturnListener);

        }else {
            new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                    .setLeftIcoListening(LeftReturnListener)
                    .setTitleText(title_text).setRightIco(R.drawable.fenxiang_icon)
                    .setRightIcoListening(FReturnListener)
                    .setRightCollectionIco(R.drawable.icon_shangpinxiangqing_shouchang)
                    .setRightCollectionIcoListening(CReturnListener);
        }

        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage, the database and the app cache let the page keep local data between loads.
        // The cache files go under the app's own cache directory, set just below.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheMaxSize(8388608);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        // class_id is concatenated without encoding. A null id becomes the text "null" in the
        // query.
        webView.loadUrl("http://app.example/agreement/baike/?class_id=" + class_id);

        // The goods list scrolls horizontally inside its RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewProject.setLayoutManager(linearLayoutManager);
        recyclerViewProject.setAdapter(adapter);
            // The adapter is attached before shop() runs. The asynchronous reply only needs
            // notifyDataSetChanged to appear.
            shop();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, the same list the adapter draws from, so the clicked row
                // and the opened goods_id always match.
                ProjectDetailsActivity.start(mContext, list.get(position).getGoods_id());
            }
        });

        // With nested scrolling off, the diary grid does not take part in a nested-scroll parent's
        // scrolling.
        recyclerViewDiary.setNestedScrollingEnabled(false);
        recyclerViewDiary.setAdapter(adapter_diary);
        // Two vertical staggered columns, so diary cards of different heights pack without gaps.
        recyclerViewDiary.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        diaryList();
        adapter_diary.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric id is turned into a String by concatenating it with "".
                MyDiaryNoteDetailActivity.start(mContext, list_diary.get(position).getId() + "");
            }
        });
    }


    /**
     * Leaves out "my_to", so the screen opens showing the uncollected icon.
     */
    public static void start(Context context, String title, String class_id) {
        Intent intent = new Intent(context, BKDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("class_id", class_id);
        context.startActivity(intent);
    }

    /**
     * Passing "1" as myTo opens the screen already marked as collected.
     */
    public static void start(Context context, String title, String class_id, String myTo) {
        Intent intent = new Intent(context, BKDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("class_id", class_id);
        intent.putExtra("my_to", myTo);
        context.startActivity(intent);
    }



    /**
     * 返回监听
     */
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };

    /**
     * 分享监听
     */
    private View.OnClickListener FReturnListener = view -> {
        shareDialog.show();
    };

    /**
     * 收藏监听
     */
    private View.OnClickListener CReturnListener = view -> {
        // Each tap sends one request. The icon changes only after the server replies with code
        // 200, so fast repeated taps each produce their own toggle.
        add_collection();
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so the share library can complete callbacks
        // for screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    final Bitmap[] bitmap = {null};

    /**
     * All four listeners share the same fixed link and use title_text as both title and text. They
     * pass null as the image and differ only in the SHARE_MEDIA target. Every result is reported
     * through umShareListener.
     */
    private void share() {
        shareDialog = new ShareDialog(mContext);
        shareDialog.setOnWXListener(activity -> {
            String url = "http://app.example/agreement/share/";
            String uTitle = title_text;
            String text = title_text;
            ShareUtils.ymShare(BKDetailActivity.this, SHARE_MEDIA.WEIXIN, umShareListener, null, url, uTitle, text);
        });
        shareDialog.setOnWXFListener(activity -> {
            String url = "http://app.example/agreement/share/";
            String uTitle = title_text;
            String text = title_text;
            ShareUtils.ymShare(BKDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener, null, url, uTitle, text);
        });
        shareDialog.setOnQQListener(new ShareDialog.QQListener() {
            @Override
            public void onQQListener(Activity activity) {
                String url = "http://app.example/agreement/share/";
                String uTitle = title_text;
                String text = title_text;
                ShareUtils.ymShare(BKDetailActivity.this, SHARE_MEDIA.QQ, umShareListener, null, url, uTitle, text);
            }
        });
        shareDialog.setOnWBListener(new ShareDialog.WBListener() {
            @Override
            public void onWBListener(Activity activity) {
                String url = "http://app.example/agreement/share/";
                String uTitle = title_text;
                String text = title_text;
                ShareUtils.ymShare(BKDetailActivity.this, SHARE_MEDIA.SINA, umShareListener, null, url, uTitle, text);
            }
        });

    }

    /**
     * onStart closes the dialog. The other three callbacks each show a toast with the platform
     * name and the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(BKDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(BKDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(BKDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * "1" means collected and "0" means not collected. It changes only on a 200 reply and lives in
     * memory only, so each open starts from the my_to extra.
     */
    private String collectionSelect = "0";
    /**
     * Adding and removing use the same call with the same arguments: class_id, the literal "4" and
     * the user token. Which icon follows depends only on the local flag.
     */
    private void add_collection() {
        RetrofitUtil.getInstance().getRetrofitApi().add_collection(class_id, "4", getUserInfo.getusertoken(BKDetailActivity.this))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only HTTP 200 is parsed. Any other status gets no toast and no change,
                        // and the body is read as a JSON object with fastjson.
                        if (response.code() == 200) {
                            JSONObject json = JSON.parseObject(response.body());
                            int code = json.getInteger("code");
                            String msg = json.getString("msg");
                            // Codes other than 200 and 9 fall through with no effect.
                            switch (code) {
                                case 200:
                                    // Worked example: starting at "0", a 200 reply sets "1" and
                                    // the collected icon. The next 200 reply sets "0" again and
                                    // restores the outline icon.
                                    if (collectionSelect.equals("0")) {
                                        collectionSelect = "1";
                                        GlideUtil.getInstance().setPic(mContext, R.drawable.shouca_hou_icon, titleCollection);
                                    } else {
                                        collectionSelect = "0";
                                        GlideUtil.getInstance().setPic(mContext, R.drawable.icon_shangpinxiangqing_shouchang, titleCollection);
                                    }
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    break;
                                // LoginActivity is started on top of this screen without finishing
                                // it, so back returns here.
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * The backing list for adapter. shop() replaces its contents, and the item click reads it by
     * position.
     */
    private List<SearchCommodityBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * Binds each goods row: image, name, price, booking count, an optional rank badge and an
     * optional member price line.
     */
    public BaseQuickAdapter adapter = new BaseQuickAdapter<SearchCommodityBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_bk_detail, list) {

        @Override
        protected void convert(BaseViewHolder helper, SearchCommodityBean.DataBeanX.DataBean item) {
            ImageView imageView = helper.getView(R.id.head_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), imageView);
            helper.setText(R.id.c_name, item.getName()).setText(R.id.tv_price, "￥" + item.getPrice())
                    .setText(R.id.order_num, "预约量" + item.getOrdernum())
            ;
            // All rank views are hidden first because rows are recycled. Otherwise a reused row
            // could keep the badge of an earlier item.
            View view = helper.getConvertView();
            LinearLayout ll_bang = (LinearLayout) view.findViewById(R.id.ll_bang);
            ll_bang.setVisibility(View.GONE);
            ImageView iv_jiangpai = (ImageView) view.findViewById(R.id.iv_jiangpai);
            iv_jiangpai.setVisibility(View.GONE);
            TextView tv_label_rank = (TextView) view.findViewById(R.id.tv_label_rank);
            tv_label_rank.setVisibility(View.GONE);
            // The rank is read from list at the holder's layout position. A badge appears only
            // when ranking is non-null with flag 1.
            final RankingBean ranking = list.get(helper.getLayoutPosition()).getRanking();
            if (ranking != null && ranking.getFlag() == 1) {
                ll_bang.setVisibility(View.VISIBLE);
                int order = ranking.getOrder();
                // Orders 1 to 3 get medal images, and any other order gets a text label. For
                // example, order 7 shows "NO.7".
                if (order == 1) {
                    iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai, iv_jiangpai);
                } else if (order == 2) {
                    iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2, iv_jiangpai);
                } else if (order == 3) {
                    iv_jiangpai.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3, iv_jiangpai);
                } else {
                    tv_label_rank.setVisibility(View.VISIBLE);
                    tv_label_rank.setText("NO." + order);
                }
            }
            //xm
            double sub = TestUtils.sub(Double.valueOf( item.getPrice()),3650);
            //bj
            double sub1 = TestUtils.sub(Double.valueOf( item.getPrice()),7300);
            // Hidden first for the same recycling reason. When is_special and is_platinum are both
            // 1, is_special wins. The price above must parse as a number, or Double.valueOf throws
            // NumberFormatException.
            helper.setVisible(R.id.ll_xmvip, false);
            if (item.getIs_special() == 1) {
                helper.setVisible(R.id.ll_xmvip, true);
                // Shows sub, worked out above from the price by TestUtils.sub.
                helper.setText(R.id.tv_ykprice, "¥ " + sub);
                helper.setImageResource(R.id.iv_xmvip, R.drawable.xm_vip);
                // Colours are ARGB ints, with 0xff as the fully opaque alpha.
                helper.setTextColor(R.id.tv_ykprice, 0xff465e82);
            } else if (item.getIs_platinum() == 1) {
                helper.setVisible(R.id.ll_xmvip, true);
                helper.setTextColor(R.id.tv_ykprice, 0xffe6b58b);
                // Shows sub1, the second value worked out from the price.
                helper.setText(R.id.tv_ykprice, "¥ " +sub1);
                helper.setImageResource(R.id.iv_xmvip, R.drawable.xm_bjvip);
            }

        }
    };

    /**
     * 获取商品列表
     */
    private void shop() {
        // Only class_id and the user token vary here; every other argument is a fixed literal.
        RetrofitUtil.getInstance().getRetrofitApi().shop(class_id, "0", "0", "0", "", "", "1", 1, "", "", "0", getUserInfo.getusertoken(mContext))
                .enqueue(new Callback<SearchCommodityBean>() {
                    @Override
                    public void onResponse(Call<SearchCommodityBean> call, Response<SearchCommodityBean> response) {
                        // For HTTP 200 the body is assumed to be non-null.
                        if (response.code() == 200) {
                            int code = response.body().getCode();
                            switch (code) {
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 200:
                                    // Clearing before addAll makes a reload replace the rows
                                    // instead of appending to them.
                                    list.clear();
                                    list.addAll(response.body().getData().getData());
                                    // The goods header is shown only when at least one item came
                                    // back.
                                    if (list.size() > 0 && list != null) {
                                        projectText.setVisibility(View.VISIBLE);
                                    } else {
                                        projectText.setVisibility(View.GONE);
                                    }
                                    // The list is changed in place, so the adapter must be told to
                                    // redraw.
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchCommodityBean> call, Throwable t) {
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The backing list for adapter_diary. diaryList() refills it, and the diary click reads it by
     * position.
     */
    private List<SearchDiaryBean.DataBeanX.DataBean> list_diary = new ArrayList<>();
    /**
     * Binds each diary card: cover image, avatar, name, nick name, like count, diary count and
     * badges. For example, a count of 5 shows "5篇日记".
     */
    public BaseQuickAdapter adapter_diary = new BaseQuickAdapter<SearchDiaryBean.DataBeanX.DataBean, BaseViewHolder>(R.layout.item_bk_detail_diary, list_diary) {
        @Override
        protected void convert(BaseViewHolder helper, SearchDiaryBean.DataBeanX.DataBean item) {
            ImageView imageView = helper.getView(R.id.head_img);
            GlideUtil.getInstance().setPic(mContext, item.getNew_img(), imageView);
            ImageView imageView1 = helper.getView(R.id.user_img);
            GlideUtil.getInstance().setPic(mContext, item.getHeader_pic(), imageView1);
            helper.setText(R.id.c_name, item.getName()).setText(R.id.tv_price, item.getNick_name())
                    .setText(R.id.order_num, "" + item.getFabulous_num())
                    .setText(R.id.diary_num, item.getCount() + "篇日记").setGone(R.id.iv_diary_before_jing,
                    TextUtils.equals("" + item.getIs_essence(), "1"));
            CheckBox cb = helper.getView(R.id.iv_like);
            // The like box only mirrors the fabulous field. No listener is attached here, so a tap
            // changes nothing on the server.
            cb.setChecked(TextUtils.equals("" + item.getFabulous(), "1"));

            // special_flag 1 and 2 pick different logos. Any other value hides the logo, which
            // also clears it on recycled cards.
            if (item.getSpecial_flag() == 1){
                helper.setVisible(R.id.iv_logo,true);
                helper.setImageResource(R.id.iv_logo,R.drawable.vip_logo);
            }else if (item.getSpecial_flag() == 2){
                helper.setVisible(R.id.iv_logo,true);
                helper.setImageResource(R.id.iv_logo,R.drawable.vip_bjlogo);
            }else {
                helper.setVisible(R.id.iv_logo,false);
            }
        }
    };


    /**
     * 获取日记列表
     */
    private void diaryList() {
        // Only the user token and class_id vary; the other arguments are fixed literals.
        RetrofitUtil.getInstance().getRetrofitApi().diaryList("", "0", 1, "1", "1", getUserInfo.getusertoken(mContext),
                class_id, "", "", "")
                .enqueue(new Callback<SearchDiaryBean>() {
                    @Override
                    public void onResponse(Call<SearchDiaryBean> call, Response<SearchDiaryBean> response) {
                        if (response.code() == 200) {
                            int code = response.body().getCode();
                            switch (code) {
                                case 9:
                                    Toast.makeText(mContext, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(mContext);
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 200:
                                    // Clearing before addAll makes a reload replace the cards
                                    // instead of appending to them.
                                    list_diary.clear();
                                    list_diary.addAll(response.body().getData().getData());
                                    // The diary header is shown only when at least one diary came
                                    // back.
                                    if (list_diary.size() > 0 && list_diary != null) {
                                        diaryText.setVisibility(View.VISIBLE);
                                    } else {
                                        diaryText.setVisibility(View.GONE);
                                    }
                                    // The list was changed in place, so the whole grid is redrawn.
                                    adapter_diary.notifyDataSetChanged();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchDiaryBean> call, Throwable t) {
                        Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
