/*
 * Shows a new-user offer product page: getData sends the stored user token and the intent's id to
 * a Retrofit endpoint, and its success callback fills the banner, prices, guarantee tags, spec
 * label, detail images, spec thumbnails and the first comment. That callback also stores is_buy,
 * goods_id and the name, price and thumbnail in fields, and rebuilds both dialogs. The click
 * handlers and list listeners read these fields. Until the first response arrives, the dialogs are
 * null and the ids are zero or empty, so most taps do nothing. The page reloads on every restart.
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
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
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
import com.lanvaren.jiangnanbeauty.bean.NewUserGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;
import com.lanvaren.jiangnanbeauty.view.dialog.GoddsxzDialogNew;
import com.lanvaren.jiangnanbeauty.view.dialog.GoodebzDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductdetailsActivityNewUser extends MyAppCompatActivity {
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_plname)
    TextView tv_plname;
    @BindView(R.id.tv_pltime)
    TextView tv_pltime;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    @BindView(R.id.iv_pltx)
    ImageView iv_pltx;
    @BindView(R.id.tv_qbpl)
    TextView tv_qbpl;
    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.tv_plnum)
    TextView tv_plnum;
    @BindView(R.id.tv_postal_fee)
    TextView tv_postal_fee;
    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.recy_xq)
    RecyclerView recy_xq;
    @BindView(R.id.tv_mes)
    LinearLayout tv_mes;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_xz)
    TextView tv_xz;
    @BindView(R.id.rc_slt)
    RecyclerView rc_slt;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_newbuy)
    TextView tv_newbuy;
    /**
     * Rebuilt on every successful load and null before the first one, which is why the click
     * handlers check it before calling show.
     */
    private GoddsxzDialogNew goddsxzDialogNew;
    private GoodebzDialog goodebzDialog;
    /**
     * Thumbnails from the first spec group that has any. The same list object is held by
     * goodssltAdapter, so it is cleared and refilled in place and then the adapter is notified.
     */
    List<String> sltlist=new ArrayList<>();
    private GoodssltAdapter goodssltAdapter;
    /**
     * Detail images, shared by reference with goodsxqAdapter in the same way as sltlist.
     */
    private List<String> image_arr = new ArrayList<>();
    private GoodsxqAdapter goodsxqAdapter;
    /**
     * goods_name, real_price and thumbnail start empty and hold the latest response's values. They
     * feed the customer-service card and the order bean.
     */
    private String goods_name = "";
    private String real_price = "";
    private String thumbnail = "";
    private List<SpecsBean> specs;
    private String id;
    private List<String> security_arr;
    /**
     * When this is 1, buying goes through the spec dialog on this page. Any other value, including
     * the default 0 before loading, sends buy taps to the regular product page.
     */
    private int is_buy;
    /**
     * Regular product id, used for the full comment list and the fallback product page. It stays 0
     * until the data loads, and 0 makes the buy fallback do nothing.
     */
    private int goods_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails_newuser);
        ButterKnife.bind(this);
        // This id is used for the request, the service card, the spec dialog and the order bean.
        id = getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_slt.setLayoutManager(linearLayoutManager1);
        goodssltAdapter = new GoodssltAdapter(sltlist,ProductdetailsActivityNewUser.this);
        rc_slt.setAdapter(goodssltAdapter);
        // Tapping a thumbnail opens the spec dialog only when the offer can be bought here (is_buy
        // == 1).
        goodssltAdapter.setClickListener(new GoodssltAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                if (is_buy==1){
                    goddsxzDialogNew.show();
                }
            }
        });
        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int i, int i1, int i2, int i3) {
                if (i1 > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }
                if (i1 > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    title_text.setTextColor(Color.argb(i1, 84, 84, 84));
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recy_xq.setLayoutManager(linearLayoutManager);
        goodsxqAdapter = new GoodsxqAdapter(image_arr, ProductdetailsActivityNewUser.this);
        recy_xq.setAdapter(goodsxqAdapter);
        // getData is called after both adapters are attached, so its notifyDataSetChanged calls
        // reach lists that are already bound.
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here refreshes is_buy, prices and the dialogs whenever the user comes back to
        // this activity.
        getData();
    }

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ProductdetailsActivityNewUser.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    /**
     * ll_buy and title_leftIco are bound only for clicks and have no field.
     */
    @OnClick({R.id.iv_return, R.id.tv_mes, R.id.ll_bz, R.id.tv_buy, R.id.ll_buy, R.id.title_leftIco, R.id.tv_qbpl, R.id.ll_xz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mes:// 客服
                // The card info is set before the SDK starts, with an empty string as the third
                // argument.
                ImkfUtils.setcardinfo(thumbnail, goods_name, "", real_price, id);
                ImkfUtils.initSdk(this, 1);
                break;
            case R.id.title_leftIco:
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_qbpl:
                QuanPlActivity.start(this, goods_id + "", 1);
                break;
            case R.id.tv_buy:
            case R.id.ll_buy:
                // If is_buy is 1, the spec dialog opens. Otherwise the regular product page opens,
                // but only once goods_id has been loaded.
                if (is_buy==1){
                    if (goddsxzDialogNew!=null){
                        goddsxzDialogNew.show();
                    }
                }else if (goods_id!=0){
                    ProductdetailsActivity.start(this,goods_id+"");
                }

                break;
            case R.id.ll_bz:
                if (goodebzDialog!=null){
                    goodebzDialog.show();
                }
                break;
            case R.id.ll_xz:
                if (goddsxzDialogNew!=null){
                    if (is_buy==1){
                        goddsxzDialogNew.show();
                    }
                }
                break;
        }
    }


    /**
     * Each success overwrites every field and view it touches and creates new dialogs. A failure
     * only delegates to the base callback, so the page keeps whatever it showed before.
     */
    private void getData() {
        String usertoken = getUserInfo.getusertoken(this);
        RetrofitUtil.getInstance().getRetrofitApi().get_new_user_goods_info(usertoken, id).enqueue(new BaseRetrofitCallBack<NewUserGoodsInfoBean>(mContext) {
            @Override
            public void onSuccess(NewUserGoodsInfoBean data) {
                NewUserGoodsInfoBean.DataBean dataBean = data.getData();
                is_buy=dataBean.getIs_buy();
                goods_id=dataBean.getGoods_id();
                if (is_buy==1){
                    tv_newbuy.setVisibility(View.GONE);
                    tv_buy.setText("立即购买");
                }else {
                    tv_newbuy.setVisibility(View.VISIBLE);
                    tv_buy.setText("原价购买");
                }
                goods_name = dataBean.getGoods_name();
                real_price = dataBean.getReal_price();
                thumbnail = dataBean.getThumbnail();
                // OR-ing the flag keeps the existing paint flags, so setting it again on a reload
                // changes nothing.
                tv_yuanprice.setPaintFlags(tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("￥" + dataBean.getReal_price());
                tv_yuanprice.setText("￥" + dataBean.getShow_price());

                tv_goodsname.setText(goods_name);
                List<String> pic_arr = dataBean.getPic_arr();
                // tips is filled with one empty caption per image so it has the same size as lists
                // when both are passed to setData.
                List<String> lists = new ArrayList<>();
                List<String> tips = new ArrayList<>();
                for (int i = 0; i < pic_arr.size(); i++) {
                    lists.add(pic_arr.get(i));
                    tips.add("");
                }
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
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
                });
                banner.setData(lists, tips);
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        // Tapping a banner image opens a preview of all the pictures, starting at
                        // the tapped position, with a numeric indicator.
                        ImageLookUtils.iL(ProductdetailsActivityNewUser.this, ImageLookUtils.setData(pic_arr), position, GPreviewBuilder.IndicatorType.Number);
                    }
                });
                // A single image has nothing to cycle through, so autoplay is switched off.
                if (pic_arr.size() == 1) {
                    banner.setAutoPlayAble(false);
                } else {
                    banner.setAutoPlayAble(true);
                }

                // Guarantee names come from the local DAO and are matched by parsing each
                // security_arr entry as a Long. A non-numeric entry would throw
                // NumberFormatException. Names are added in DAO order, each followed by "·". For
                // example, matches A and B give "A·B·", and the trailing mark is then cut to give
                // "A·B". If nothing matches, the text stays empty.
                List<BzDataBean> bzDataBeans = MyApplication.getSession4().getBzDataBeanDao().loadAll();

                security_arr = dataBean.getSecurity_arr();
                String bz = "";
                for (int i = 0; i < bzDataBeans.size(); i++) {
                    BzDataBean bzDataBean = bzDataBeans.get(i);
                    for (int j = 0; j < security_arr.size(); j++) {
                        if (bzDataBean.getId().equals(Long.valueOf(security_arr.get(j)))){
                            bz+=bzDataBean.getName()+"·";
                        }
                    }
                }
                if (bz.length()>0){
                    bz=bz.substring(0,bz.length()-1);
                }
                tv_bz.setText(bz);
                // The new dialog gets the raw security_arr, and its only listener dismisses it.
                goodebzDialog = new GoodebzDialog(ProductdetailsActivityNewUser.this, new GoodebzDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View v) {
                        goodebzDialog.dismiss();
                    }
                }, security_arr);
                // is_free == 1 shows the free-shipping text. Every other value, including 3, shows
                // the postal fee here, even though the order bean treats 3 differently.
                if (dataBean.getIs_free() == 1) {
                    tv_postal_fee.setText("免运费");
                } else {
                    tv_postal_fee.setText("¥" + dataBean.getPostal_fee());
                }

                specs = dataBean.getSpecs();
                // Lists the spec group names after the prompt. For example, groups Colour and Size
                // give "请选择：Colour；Size；". The dialog can later overwrite this through onxzClick.
                String spe = "请选择：";
                for (int i = 0; i < specs.size(); i++) {
                    spe = spe + specs.get(i).getName() + "；";
                }
                tv_xz.setText(spe);
                image_arr.clear();
                image_arr.addAll(dataBean.getImage_arr());
                goodsxqAdapter.notifyDataSetChanged();


                // Collects the non-empty thumbnails of the first spec group that has at least one,
                // then stops. For example, if group 0 has none and group 1 has three, the strip
                // shows those three, and later groups are ignored.
                sltlist.clear();
                for (int i = 0; i < specs.size(); i++) {
                    SpecsBean specsBean = specs.get(i);
                    List<SpecsBean.ListBean> list = specsBean.getList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getThumbnail()!=null&&!"".equals(list.get(j).getThumbnail())){
                            sltlist.add(list.get(j).getThumbnail());
                        }
                    }
                    if (sltlist.size()>0){
                        break;
                    }
                }
                goodssltAdapter.notifyDataSetChanged();
                // The dialog receives the spec list, the real price and the page id. Its callbacks
                // update the spec label and build the order.
                goddsxzDialogNew = new GoddsxzDialogNew(ProductdetailsActivityNewUser.this, specs, dataBean.getReal_price(), 2, 0, 3, id, new GoddsxzDialogNew.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        goddsxzDialogNew.dismiss();
                    }

                    @Override
                    public void onxzClick(String ss) {
                        tv_xz.setText(ss);
                    }

                    @Override
                    public void onbuyClick(String a, String mark) {
                        // Reads the check flags on dataBean's spec lists. Each checked option adds
                        // "group::name;;" to cs and "name;" to name. For example, Colour Red and
                        // Size M give "Colour::Red;;Size::M;;" and "Red;M;".
                        String cs = "";
                        String name = "";
                        for (int i = 0; i < dataBean.getSpecs().size(); i++) {
                            List<SpecsBean.ListBean> list = dataBean.getSpecs().get(i).getList();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).isIscheck()) {
                                    cs += (list.get(j).getGroup() + "::" + list.get(j).getName() + ";;");
                                    name+= list.get(j).getName() + ";";
                                }
                            }
                        }
                        // With at least one option checked, the last two characters (the trailing
                        // ";;") are cut, giving "Colour::Red;;Size::M". With none checked, cs
                        // stays empty and a toast asks the user to choose.
                        if (cs.length() > 1) {
                            cs = cs.substring(0, cs.length() - 2);

                            ArrayList<ConfirBean> confirBeans = new ArrayList<>();
                            // The quantity is always "1". The fee is "0" when is_free is 1, a
                            // pay-on-delivery text when it is 3, and the postal fee otherwise.
                            String num="1";
                            String fee="";
                            if (dataBean.getIs_free()==1){
                                fee="0";
                            } else if (dataBean.getIs_free()==3){
                                fee="邮费到付";
                            }else {
                                fee=dataBean.getPostal_fee();
                            }

                            // The page id is passed in two argument positions of the order bean.
                            ConfirBean confirBean = new ConfirBean(cs, id, goods_name, num,name, dataBean.getThumbnail(),mark,fee,id);
                            confirBeans.add(confirBean);
                            // Opens the confirm-order screen with the single bean, false and 4 as
                            // its other arguments.
                            ConfirmorderActivity.start(mContext, confirBeans, false,4);
                        } else {
                            ToastUtils.showToast("请选择商品");
                        }
                    }

                    // The group-buy and add callbacks have nothing to do on this page and are left
                    // empty.
                    @Override
                    public void onptbuyClick(String a, int num, String names, String aa) {

                    }

                    @Override
                    public void onaddClick() {

                    }
                });

                CommentBean comment = dataBean.getComment();
                // With a null comment, ll_pl keeps whatever visibility it already had. With a
                // comment but a count of 0, the section is hidden.
                if (comment != null) {
                    if (dataBean.getComment_count() > 0) {
                        tv_plnum.setText("商品评价（" + dataBean.getComment_count() + "）");
                        ll_pl.setVisibility(View.VISIBLE);
                        //  头像
                        if (comment.getHeader_pic() != null) {
                            // A missing avatar URL shows the default drawable, and a failed load
                            // falls back to the same drawable.
                            Glide.with(ProductdetailsActivityNewUser.this).load(comment.getHeader_pic()).error(R.drawable.yonghuming).into(iv_pltx);
                        } else {
                            Glide.with(ProductdetailsActivityNewUser.this).load(R.drawable.yonghuming).into(iv_pltx);
                        }
                        tv_plname.setText(comment.getNick_name());
                        long create_time = comment.getCreate_time();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // create_time is in seconds, so it is multiplied by 1000 to give the
                        // milliseconds Date expects. The 1000L literal makes the multiply use long
                        // arithmetic. The day is formatted in the device's default time zone.
                        Date curDate = new Date(create_time * 1000L);
                        String str = simpleDateFormat.format(curDate);
                        tv_pltime.setText(str);
                        tv_plcount.setText(comment.getContent());

                        // special_flag 1 and 2 choose different badge drawables. Any other value
                        // hides the badge, so a badge from an earlier load does not linger.
                        if (comment.getSpecial_flag() == 1) {
                            iv_logo.setVisibility(View.VISIBLE);
                            iv_logo.setImageResource(R.drawable.vip_logo);
                        } else if (comment.getSpecial_flag() == 2) {
                            iv_logo.setVisibility(View.VISIBLE);
                            iv_logo.setImageResource(R.drawable.vip_bjlogo);
                        }  else {
                            iv_logo.setVisibility(View.GONE);
                        }
                    } else {
                        ll_pl.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFail(String message) {
                // Failure handling is entirely the base callback's, and no view or field is reset.
                super.onFail(message);
            }
        });
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating
     * to int, which rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
