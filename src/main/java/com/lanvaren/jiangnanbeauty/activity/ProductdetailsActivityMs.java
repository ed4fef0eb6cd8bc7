/*
 * Shows one product on sale for a limited time. onCreate binds the views and sets up the thumbnail
 * strip, the detail-image list and a scroll listener for the header, then calls getData. getData
 * requests the goods info for the intent's "id" extra. Its success callback fills every section
 * from that single response. It also stores the name, price, thumbnail, buy status, specs and both
 * dialogs in fields that the click handlers read later. getData runs again on every onRestart, so
 * the callback rebuilds its lists and dialogs and replaces any running countdown; onDestroy
 * cancels the last one.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodssltAdapter;
import com.lanvaren.jiangnanbeauty.adapter.GoodsxqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.BzDataBean;
import com.lanvaren.jiangnanbeauty.bean.CommentBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.MsGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;
import com.lanvaren.jiangnanbeauty.view.dialog.GoddsxzDialogNew;
import com.lanvaren.jiangnanbeauty.view.dialog.GoodebzDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class ProductdetailsActivityMs extends MyAppCompatActivity {


    @BindView(R.id.iv_return)
    ImageView iv_return;

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    @BindView(R.id.recy_xq)
    RecyclerView recy_xq;

    @BindView(R.id.tv_djs)
    TextView tv_djs;
    @BindView(R.id.tv_djs2)
    TextView tv_djs2;
    @BindView(R.id.tv_djs3)
    TextView tv_djs3;
    @BindView(R.id.tv_jks)
    TextView tv_jks;

    @BindView(R.id.tv_yqg)
    TextView tv_yqg;

    @BindView(R.id.tv_xz)
    TextView tv_xz;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;

    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;

    @BindView(R.id.tv_plnum)
    TextView tv_plnum;
    @BindView(R.id.iv_pltx)
    ImageView iv_pltx;
    @BindView(R.id.tv_plname)
    TextView tv_plname;
    @BindView(R.id.tv_pltime)
    TextView tv_pltime;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    @BindView(R.id.tv_qbpl)
    TextView tv_qbpl;
    @BindView(R.id.rc_slt)
    RecyclerView rc_slt;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;

    @BindView(R.id.ll_djs)
    LinearLayout ll_djs;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.tv_postal_fee)
    TextView tv_postal_fee;

    @BindView(R.id.ll_ll)
    LinearLayout ll_ll;
    @BindView(R.id.rl_jdt)
    RelativeLayout rl_jdt;

    @BindView(R.id.tv_mes)
    LinearLayout tv_mes;


    /**
     * Backs the vertical detail-image list and shares the image_arr instance, so refilling
     * image_arr and notifying is enough to refresh it.
     */
    private GoodsxqAdapter goodsxqAdapter;

    /**
     * Stays null until the first successful response creates it, which is why the ll_bz click
     * checks for null before showing it.
     */
    private GoodebzDialog goodebzDialog;
    /**
     * Goods id from the "id" intent extra. It is the key for the info request and is also passed
     * to the customer-service card and the order bean.
     */
    private String id;
    /**
     * Created in the success callback right after buy_status is set. A buy_status of 1 therefore
     * means this dialog already exists.
     */
    private GoddsxzDialogNew goddsxzDialogNew;
    private List<SpecsBean> specs;
    /**
     * Numeric goods id from the response; it is used only to open the all-comments page.
     */
    private int goods_id;
    private GoodssltAdapter goodssltAdapter;
    private List<String> security_arr;
    /**
     * Set from the response. 1 enables buying, 2 shows the not-yet-started label and counts down
     * to the start time, and any other value disables buying.
     */
    private int buy_status;
    /**
     * Holds the single running countdown so that a refresh or onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Thumbnails shown in the horizontal strip. They come only from the first spec group that has
     * any non-empty thumbnail.
     */
    List<String> sltlist = new ArrayList<>();

    /**
     * Detail images for recy_xq. The list is cleared and refilled on each response rather than
     * replaced.
     */
    private List<String> image_arr = new ArrayList<>();
    /**
     * Reloads the goods info whenever the screen returns to the foreground, so status, stock and
     * countdown reflect the server again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking timer so that no onTick updates views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Stay empty strings until the response arrives. A customer-service tap before then sends
     * empty card fields.
     */
    private String goods_name = "";

    private String real_price = "";
    private String thumbnail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetailsms);
        ButterKnife.bind(this);
        // May be null if the caller did not use start; it is sent as-is in the request.
        id = getIntent().getStringExtra("id");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The thumbnail strip scrolls horizontally.
        rc_slt.setLayoutManager(linearLayoutManager);
        goodssltAdapter = new GoodssltAdapter(sltlist, this);
        rc_slt.setAdapter(goodssltAdapter);
        goodssltAdapter.setClickListener(new GoodssltAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                // Any thumbnail tap opens the spec dialog, and only while buying is open. The
                // tapped index i is not used.
                if (buy_status == 1) {
                    goddsxzDialogNew.show();
                }

            }
        });
        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Past 150 px the floating header appears. The title alpha follows scrollY and is
                // capped at 255, the top of argb's alpha range. For example, scrollY 100 gives a
                // hidden header and alpha 100, 200 gives a visible header and alpha 200, and 400
                // gives alpha 255.
                if (scrollY > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }

                if (scrollY > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    title_text.setTextColor(Color.argb(scrollY, 84, 84, 84));
                }

            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recy_xq.setLayoutManager(linearLayoutManager2);
        goodsxqAdapter = new GoodsxqAdapter(image_arr, this);
        recy_xq.setAdapter(goodsxqAdapter);

        // First load. The adapters are attached before it, so the callback only needs to notify
        // them.
        getData();
    }

    /**
     * 详情跳转
     *
     * @param mContext
     * @param goods_id
     */
    public static void start(Context mContext, String goods_id) {
        Intent intent = new Intent(mContext, ProductdetailsActivityMs.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
        // application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", goods_id);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.iv_return, R.id.title_leftIco, R.id.ll_xz, R.id.tv_buy, R.id.tv_qbpl, R.id.ll_bz, R.id.tv_mes, 2131297351})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls simply close the screen.
            case R.id.iv_return:
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_bz:
                //保障
                if (goodebzDialog != null) {
                    goodebzDialog.show();
                }
                break;
            case R.id.ll_xz:
                // The spec row responds only while buying is open, and the dialog may still be
                // null before the first response.
                if (buy_status == 1) {
                    if (goddsxzDialogNew != null) {
                        goddsxzDialogNew.show();
                    }
                }

                break;
            // No status check is needed here because the callback disables tv_buy whenever
            // buy_status is not 1.
            case R.id.tv_buy:
                //立即购买
                if (goddsxzDialogNew != null) {
                    goddsxzDialogNew.show();
                }
                break;
            case R.id.tv_qbpl:
                //全部评论
                QuanPlActivity.start(this, goods_id + "", 1);
                break;

            case R.id.tv_mes:
                //客服

                ImkfUtils.setcardinfo(thumbnail, goods_name, "", real_price, id);

                ImkfUtils.initSdk(this, 1);

                break;
        }
    }

    /**
     * Fetches the goods info with the user's token and the intent id. Retrofit's enqueue delivers
     * the callback on the Android main thread, so the views can be touched directly.
     */
    private void getData() {
        Call<MsGoodsInfoBean> call = RetrofitUtil.getInstance().getRetrofitApi()
                .get_limit_goods_info(getUserInfo.getusertoken(ProductdetailsActivityMs.this), id);
        call.enqueue(new BaseRetrofitCallBack<MsGoodsInfoBean>(mContext) {
            @Override
            public void onSuccess(MsGoodsInfoBean bean) {
                MsGoodsInfoBean.DataBean data = bean.getData();
                goods_name = data.getGoods_name();
                goods_id = data.getGoods_id();
                real_price = data.getReal_price();
                thumbnail = data.getThumbnail();

                // ORing in the strike-through flag keeps the existing paint flags, and repeating
                // it on refresh changes nothing.
                tv_yuanprice.setPaintFlags(tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("￥"+data.getReal_price());
                tv_yuanprice.setText("￥"+data.getShow_price());

                // Shows the bought count over the stock, for example "30/100".
                tv_fenshu.setText(data.getBuy_count() + "/" + data.getStock());

                tv_goodsname.setText(goods_name);

                buy_status = data.getBuy_status();

                // Both views are hidden first so that a refresh after a status change does not
                // leave stale views showing. Only the branches that need them turn them back on.
                tv_yqg.setVisibility(View.GONE);
                rl_jdt.setVisibility(View.GONE);


                // Status 1 enables buying and shows the progress bar. Status 2 disables the button
                // and hides the bar. Any other status disables the button and shows the bar with
                // the sold-out text.
                if (buy_status == 1) {
                    tv_buy.setEnabled(true);
                    tv_buy.setText("立即购买");
                    rl_jdt.setVisibility(View.VISIBLE);
                    tv_yqg.setVisibility(View.VISIBLE);
                    tv_yqg.setText("已抢");
                } else if (buy_status == 2) {
                    tv_buy.setEnabled(false);
                    tv_buy.setText("即将开始");

                } else {
                    tv_buy.setEnabled(false);
                    tv_buy.setText("已抢光");
                    rl_jdt.setVisibility(View.VISIBLE);
                    tv_yqg.setVisibility(View.VISIBLE);
                    tv_yqg.setText("已抢光");
                }

                List<String> pic_arr = data.getPic_arr();
                // The banner takes a caption list parallel to the images. One empty caption is
                // added per picture so that both lists have the same length.
                List<String> image = new ArrayList<>();
                List<String> tips = new ArrayList<>();

                for (int i = 0; i < pic_arr.size(); i++) {
                    image.add(pic_arr.get(i));
                    tips.add("");
                }
                BGABanner.Adapter<ImageView, String> adepter = new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        Glide.with(mContext)
                                .load(model)
                                .placeholder(R.drawable.lv_zhan_icon)
                                .error(R.drawable.lv_zhan_icon)
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView);

                    }
                };
                banner.setAdapter(adepter);
                banner.setData(image, tips);
                // Tapping a banner page opens the full-screen previewer over all of pic_arr,
                // starting at the tapped position, with a numeric indicator.
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        ImageLookUtils.iL(ProductdetailsActivityMs.this, ImageLookUtils.setData(pic_arr),
                                position, GPreviewBuilder.IndicatorType.Number);

                    }
                });
                // Auto-play is turned off only when there is exactly one picture.
                if (pic_arr.size() == 1) {
                    banner.setAutoPlayAble(false);
                } else {
                    banner.setAutoPlayAble(true);
                }
                // Guarantee names come from the locally stored table and are matched by id against
                // the server's security_arr strings. Each string is parsed with Long.valueOf and
                // must be numeric. The result follows the table's order, not the server's: table
                // ids 1,2,3 with security_arr ["3","1"] give "name1·name3·" before trimming.
                List<BzDataBean> bzDataBeans = MyApplication.getSession4().getBzDataBeanDao().loadAll();
                security_arr = data.getSecurity_arr();
                String bz = "";
                for (int i = 0; i < bzDataBeans.size(); i++) {
                    BzDataBean bzDataBean = bzDataBeans.get(i);
                    for (int j = 0; j < security_arr.size(); j++) {
                        if (bzDataBean.getId().equals(Long.valueOf(security_arr.get(j)))) {
                            bz += bzDataBean.getName() + "·";
                        }
                    }
                }
                // The trailing "·" is removed. An empty result leaves the label blank.
                if (bz.length() > 0) {
                    bz = bz.substring(0, bz.length() - 1);
                }
                tv_bz.setText(bz);
                // A new dialog is built on every response with the current security_arr and
                // dismisses itself on its own click.
                goodebzDialog = new GoodebzDialog(ProductdetailsActivityMs.this, new GoodebzDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View mView) {
                        goodebzDialog.dismiss();
                    }
                }, security_arr);


                // Only is_free == 1 shows the free-shipping label; every other value shows the fee
                // amount.
                if (data.getIs_free() == 1) {
                    tv_postal_fee.setText("免运费");
                } else {
                    tv_postal_fee.setText("¥" + data.getPostal_fee());
                }
                specs = data.getSpecs();
                // The prompt lists each spec group's name followed by a full-width semicolon, and
                // that semicolon is kept after the last group.
                String xz = "请选择：";
                for (int i = 0; i < specs.size(); i++) {
                    xz += specs.get(i).getName() + "；";
                }
                tv_xz.setText(xz);
                // The shared list is refilled in place so the adapter that holds it sees the new
                // images.
                image_arr.clear();

                image_arr.addAll(data.getImage_arr());
                goodsxqAdapter.notifyDataSetChanged();

                sltlist.clear();

                //展示选中点图片
                for (int i = 0; i < specs.size(); i++) {
                    List<SpecsBean.ListBean> list = specs.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getThumbnail() != null &&
                                !"".equals(list.get(j).getThumbnail())) {
                            sltlist.add(list.get(j).getThumbnail());
                        }
                    }
                    if (sltlist.size() > 0) {
                        break;
                    }

                }
                goodssltAdapter.notifyDataSetChanged();

                // This dialog replaces the previous one on each refresh and receives the same
                // specs list stored in the field.
                goddsxzDialogNew = new GoddsxzDialogNew(ProductdetailsActivityMs.this, specs,
                        data.getReal_price(), 2, 0, 2, id,
                        new GoddsxzDialogNew.LeaveMyDialogListener() {
                            @Override
                            public void onClick(View v) {
                                goddsxzDialogNew.dismiss();
                            }

                            @Override
                            public void onxzClick(String record) {
                                // The dialog's selection summary replaces the prompt text in the
                                // spec row.
                                tv_xz.setText(record);
                            }

                            @Override
                            public void onaddClick() {

                            }

                            // The goods argument is ignored. The order is built from the check
                            // flags in data's spec list and the price the dialog passes in.
                            @Override
                            public void onbuyClick(String goods, String price) {
                                //生成订单

                                String name = "";
                                String guige = "";
                                for (int i = 0; i < data.getSpecs().size(); i++) {
                                    List<SpecsBean.ListBean> list = data.getSpecs().get(i).getList();
                                    for (int j = 0; j < list.size(); j++) {
                                        if (list.get(j).isIscheck()) {
                                            // name joins checked options as "group::value;;" and
                                            // guige as "value;". Colour red and size M give
                                            // "colour::red;;size::M;;" and "red;M;".
                                            name += list.get(j).getGroup() + "::" + list.get(j).getName() + ";;";
                                            guige += list.get(j).getName() + ";";
                                        }
                                    }
                                }
                                // Any checked option adds at least four characters, so a length
                                // above 1 means something was chosen. The last two characters
                                // strip the trailing ";;", while guige keeps its final ";".
                                if (name.length() > 1) {
                                    name = name.substring(0, name.length() - 2);
                                    ArrayList<ConfirBean> confirBeans = new ArrayList<>();

                                    String postal_fee = "";
                                    // The order's fee is "0" for is_free 1, a fixed text label for
                                    // 3, and the server's postal_fee otherwise. This is more cases
                                    // than the label at 382 shows.
                                    if (data.getIs_free() == 1) {
                                        postal_fee = "0";
                                    } else if (data.getIs_free() == 3) {
                                        postal_fee = "邮费到付";
                                    } else {
                                        postal_fee = data.getPostal_fee();
                                    }

                                    // The quantity is fixed at "1", and the intent id fills both
                                    // id slots of the bean.
                                    confirBeans.add(new ConfirBean(name, id, goods_name, "1", guige,
                                            data.getThumbnail(), price, postal_fee, id));

                                    ConfirmorderActivity.start(mContext, confirBeans, false, 2);
                                } else {
                                    ToastUtils.showToast("请选择商品");
                                }
                            }

                            @Override
                            public void onptbuyClick(String goodsid, int num, String price, String id) {

                            }

                        });
                // The comment section is filled only when a comment exists and the count is
                // positive. A null comment leaves ll_pl's visibility as the layout set it.
                CommentBean commentBean = data.getComment();
                if (commentBean != null) {
                    if (data.getComment_count() > 0) {
                        tv_plnum.setText("商品评价（" + data.getComment_count() + "）");
                        ll_pl.setVisibility(View.VISIBLE);
                        // A null avatar URL loads the default drawable directly, and a failed URL
                        // falls back to the same drawable.
                        if (commentBean.getHeader_pic() != null) {
                            Glide.with(ProductdetailsActivityMs.this)
                                    .load(commentBean.getHeader_pic())
                                    .error(R.drawable.yonghuming)
                                    .into(iv_pltx);
                        } else {
                            Glide.with(ProductdetailsActivityMs.this)
                                    .load(R.drawable.yonghuming)
                                    .into(iv_pltx);
                        }
                        tv_plname.setText(commentBean.getNick_name());

                        long time = commentBean.getCreate_time();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // create_time is in seconds. Multiplying by 1000 gives the milliseconds
                        // that Date expects, formatted as year-month-day.
                        String stime = simpleDateFormat.format(new Date(time * 1000));
                        tv_pltime.setText(stime);

                        tv_plcount.setText(commentBean.getContent());
                        // Special flags 1 and 2 choose between two badge images; any other value
                        // hides the badge.
                        if (commentBean.getSpecial_flag() == 1) {
                            iv_logo.setVisibility(View.VISIBLE);
                            iv_logo.setImageResource(R.drawable.vip_logo);
                        } else if (commentBean.getSpecial_flag() == 2) {
                            iv_logo.setVisibility(View.VISIBLE);
                            iv_logo.setImageResource(R.drawable.vip_bjlogo);
                        } else {
                            iv_logo.setVisibility(View.GONE);
                        }
                    } else {
                        ll_pl.setVisibility(View.GONE);
                    }

                }

                // The progress fill is zero wide when nothing is bought or the stock is zero,
                // which also keeps the division below from ever dividing by zero.
                if (data.getBuy_count() == 0 || data.getStock() == 0) {
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ll_ll.getLayoutParams();
                    linearParams.width = 0;
                    ll_ll.setLayoutParams(linearParams);
                } else {
                    //最大宽度
                    int max = dp2px(ProductdetailsActivityMs.this, 60);
                    //百分比
                    double v = TestUtils.div2(data.getBuy_count(), data.getStock(), 2);
                    if (v > 1) {
                        v = 1.00;
                    }
                    Double mul = TestUtils.mul(max, v);

                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ll_ll.getLayoutParams();
                    linearParams.width = mul.intValue();
                    ll_ll.setLayoutParams(linearParams);
                }

                // The timer counts to the start time while status is 2 and to the end time
                // otherwise. Both times are in seconds.
                long cl = System.currentTimeMillis();
                int time =0;
                if(data.getBuy_status() == 2){
                    tv_jks.setText("据开始还剩：");
                    time = data.getStart_time();
                }else{
                    tv_jks.setText("据结束还剩：");
                    time = data.getEnd_time();
                }
                // The old timer is cancelled before a new one is made so that refreshes never
                // leave two timers writing the same digits.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // 1000L forces long arithmetic so that seconds times 1000 cannot overflow int. An
                // end time 120 s away gives 120000 ms with a tick every second. A time already
                // passed gives a non-positive duration, so CountDownTimer finishes at once and the
                // digits keep their previous text.
                mCountDownTimer = new CountDownTimer(time * 1000L -
                        cl, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks arriving while the activity is finishing are skipped.
                        if (!mContext.isFinishing()) {
                            long hour = 1000 * 60 * 60;
                            long minute = 1000 * 60;
                            long second = 1000;

                            // The remaining milliseconds are split into hours, minutes and
                            // seconds, and hours are not wrapped at 24. For example, 3725000 ms
                            // gives h=1, m=2 and s=5, each formatted by DateUtil.setTIME.
                            long h = (millisUntilFinished / hour);
                            long m = (millisUntilFinished - h * hour) / minute;
                            long s = (millisUntilFinished - h * hour - m * minute) / second;

                            tv_djs.setText(DateUtil.setTIME(h));
                            tv_djs2.setText(DateUtil.setTIME(m));
                            tv_djs3.setText(DateUtil.setTIME(s));
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                };
                mCountDownTimer.start(); //倒计时开始
                // The countdown row becomes visible only after a response has started the timer.
                ll_djs.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String json) {
                // Failures are left entirely to the base callback, so all views keep their
                // previous contents.
                super.onFail(json);

            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating. For example, 60 dp at density 2.625 is 157.5, which becomes 158.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
