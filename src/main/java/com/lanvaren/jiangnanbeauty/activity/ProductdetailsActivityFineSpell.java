/*
 * Shows the detail page of a group-buy product. It requests the product info with the user token
 * and the "id" extra, then fills in the prices, banner, security tags, postage, spec hint, detail
 * images and latest comment, and builds the spec-selection dialog from the returned specs. A
 * second request loads the first ten open groups into a list dialog and into allgroupbean.
 * Buttons, thumbnails and group rows all call goddsxzDialogNew.setPttype with a mode number and
 * then show the dialog; its onptbuyClick callback turns the checked spec options into one order
 * item and opens ConfirmorderActivity. Both dialogs stay null until their requests succeed, so
 * taps before then do nothing.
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

import androidx.annotation.Nullable;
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
import com.lanvaren.jiangnanbeauty.adapter.Finespell_ptlistAdapter;
import com.lanvaren.jiangnanbeauty.adapter.GoodssltAdapter;
import com.lanvaren.jiangnanbeauty.adapter.GoodsxqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.BzDataBean;
import com.lanvaren.jiangnanbeauty.bean.CommentBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.GroupBean;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsBuyListBean;
import com.lanvaren.jiangnanbeauty.bean.GroupGoodsInfoBean;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_ptlist;
import com.lanvaren.jiangnanbeauty.view.dialog.GoddsxzDialogNew;
import com.lanvaren.jiangnanbeauty.view.dialog.GoodebzDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品详情-精品拼团
 */
public class ProductdetailsActivityFineSpell extends MyAppCompatActivity {

    /**
     * Vertical list of detail images, backed by image_arr.
     */
    @BindView(R.id.recy_xq)
    RecyclerView recy_xq;

    /**
     * Lists the groups held in ptlistgroup; tapping a row opens the spec dialog in mode 3 with
     * that group's id.
     */
    @BindView(R.id.recycler_ptlist)
    RecyclerView recycler_ptlist;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_price2)
    TextView tv_price2;

    @BindView(R.id.tv_yuanprice)
    TextView tv_yuanprice;

    @BindView(R.id.tv_yuanprice2)
    TextView tv_yuanprice2;

    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;

    @BindView(R.id.tv_bz)
    TextView tv_bz;

    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;

    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;

    @BindView(R.id.tv_plcount)
    TextView tv_plcount;

    @BindView(R.id.tv_plname)
    TextView tv_plname;

    @BindView(R.id.iv_pltx)
    ImageView iv_pltx;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.tv_pltime)
    TextView tv_pltime;

    @BindView(R.id.tv_plnum)
    TextView tv_plnum;

    @BindView(R.id.tv_qbpl)
    TextView tv_qbpl;

    @BindView(R.id.tv_xz)
    TextView tv_xz;

    @BindView(R.id.rc_slt)
    RecyclerView rc_slt;

    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.iv_return)
    ImageView iv_return;

    /**
     * Header bar that appears only after the page scrolls past 150 px.
     */
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;

    @BindView(R.id.netscro)
    NestedScrollView netscro;

    @BindView(R.id.tv_postal_fee)
    TextView tv_postal_fee;

    /**
     * Group section, shown only when the detail response carries at least one group.
     */
    @BindView(R.id.ll_pt)
    LinearLayout ll_pt;

    @BindView(R.id.tv_jiren)
    TextView tv_jiren;

    @BindView(R.id.tv_jrp2)
    TextView tv_jrp2;

    @BindView(R.id.tv_mes)
    TextView tv_mes;


    private GoodsxqAdapter goodsxqAdapter;


    /**
     * Thumbnails taken from the first spec that has any non-empty thumbnail; goodssltAdapter holds
     * this same list, so it is refilled in place rather than replaced.
     */
    List<String> sltlist = new ArrayList<>();
    private GoodssltAdapter goodssltAdapter;
    private GoddsxzDialogNew goddsxzDialogNew;
    private List<SpecsBean> specs;//商品规格
    private Finespell_ptlistAdapter finespell_ptlistAdapter;
    private GoodebzDialog goodebzDialog;
    /**
     * Detail image URLs, cleared and refilled in place because goodsxqAdapter holds this instance.
     */
    private List<String> image_arr = new ArrayList<>();
    /**
     * Security tag ids from the response as strings, matched numerically against the locally
     * stored tag table.
     */
    private List<String> security_arr;
    private String goods_name = "";
    private String real_price = "";
    private String thumbnail = "";
    /**
     * Product id from the response; it differs from id, the intent extra used as the request key.
     * It stays 0 until the first detail load succeeds.
     */
    private int goods_id;
    /**
     * Groups from the detail response; the same instance is shared with finespell_ptlistAdapter
     * and passed to the spec dialog on every open.
     */
    private List<GroupBean> ptlistgroup = new ArrayList<>();
    private AlertDialog_ptlist alertDialog_ptlist;
    /**
     * Groups from the buy-list request; when a group id is resolved at order time, this list is
     * searched after ptlistgroup, so a match here wins.
     */
    List<GroupBean> allgroupbean = new ArrayList<>();
    private String show_price = "";
    /**
     * Value of the "id" intent extra; it keys both requests and the customer-service card.
     */
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails_finespell);
        ButterKnife.bind(this);

        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header shows only past 150 px of scroll and hides again at or below it.
                if (scrollY > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }
                // The title alpha follows the scroll offset, e.g. scrollY 100 gives alpha 100 of
                // 255; beyond 255 the alpha is clamped to fully opaque.
                if (scrollY > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    title_text.setTextColor(Color.argb(scrollY, 84, 84, 84));
                }
            }
        });


        id = getIntent().getStringExtra("id");


        //商品缩略图
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_slt.setLayoutManager(manager);
        goodssltAdapter = new GoodssltAdapter(sltlist, this);
        rc_slt.setAdapter(goodssltAdapter);
        // The tap position is ignored; any thumbnail opens the spec dialog in mode 4 with no group
        // id.
        goodssltAdapter.setClickListener(new GoodssltAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // The dialog is built only in getData's success callback, so this check skips taps
                // made before the first load.
                if (goddsxzDialogNew != null) {
                    goddsxzDialogNew.setPttype(4, show_price, ptlistgroup, "", goods_id + "");
                    goddsxzDialogNew.show();
                }
            }
        });

        LinearLayoutManager mana = new LinearLayoutManager(this);
        recy_xq.setLayoutManager(mana);
        goodsxqAdapter = new GoodsxqAdapter(image_arr, this);
        recy_xq.setAdapter(goodsxqAdapter);

        recycler_ptlist.setLayoutManager(new LinearLayoutManager(this));
        finespell_ptlistAdapter = new Finespell_ptlistAdapter(ptlistgroup, this);
        recycler_ptlist.setAdapter(finespell_ptlistAdapter);
        finespell_ptlistAdapter.setClickListener(new Finespell_ptlistAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                if (goddsxzDialogNew != null) {
                    // The row position picks the group whose id is passed, as a string, together
                    // with mode 3.
                    goddsxzDialogNew.setPttype(3, show_price, ptlistgroup, ptlistgroup.get(position).getId() + "", goods_id + "");
                    goddsxzDialogNew.show();
                }
            }
        });
        // Both requests are sent at once and their callbacks may arrive in either order.
        getData();
        get_group_goods_buy_list();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the product info on return so prices, groups and dialogs are rebuilt; the buy
        // list is not requested again.
        getData();
    }

    /**
     * NEW_TASK lets callers start this page from a context that is not an Activity.
     */
    public static void start(Context context, String id) {
        Intent stat = new Intent(context, ProductdetailsActivityFineSpell.class);
        stat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stat.putExtra("id", id);
        context.startActivity(stat);
    }

    /**
     * The two close targets both finish; ll_xz, ll_buy and ll_ddgm open the same spec dialog and
     * differ only in mode 4, 1 and 2.
     */
    @OnClick({R.id.title_leftIco, R.id.iv_return, R.id.tv_ptckqb,R.id.tv_qbpl, R.id.ll_xz, R.id.ll_bz, R.id.ll_ddgm, R.id.tv_mes,R.id.ll_buy, 2131297351})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_mes:
                // The card uses thumbnail, goods_name, real_price and id, which are set by getData
                // and stay empty strings until it succeeds; the card is set before the SDK starts.
                ImkfUtils.setcardinfo(thumbnail, goods_name, "", real_price, id);
                ImkfUtils.initSdk(this, 1);
                break;
            case R.id.tv_ptckqb:
                // This dialog exists only after the buy-list request succeeds.
                if (alertDialog_ptlist != null) {
                    alertDialog_ptlist.show();
                }
                break;
            case R.id.tv_qbpl:
                // Passes goods_id from the response, not the intent id.
                QuanPlActivity.start(this, goods_id + "", 1);
                break;
            case R.id.ll_xz:
                if (goddsxzDialogNew != null) {
                    goddsxzDialogNew.setPttype(4, show_price, ptlistgroup, "", goods_id + "");
                    goddsxzDialogNew.show();
                }
                break;
            case R.id.ll_bz:
                if (goodebzDialog != null) {
                    goodebzDialog.show();
                }
                break;
            case R.id.ll_buy:
                if (goddsxzDialogNew != null) {
                    // Mode 1, with no group id.
                    goddsxzDialogNew.setPttype(1, show_price, ptlistgroup, "", goods_id + "");
                    goddsxzDialogNew.show();
                }
                break;
            case R.id.ll_ddgm:
                if (goddsxzDialogNew != null) {
                    // Mode 2, with no group id.
                    goddsxzDialogNew.setPttype(2, show_price, ptlistgroup, "", goods_id + "");
                    goddsxzDialogNew.show();
                }
                break;
        }
    }

    /**
     * Fetches the product info and, on success, rebuilds every product-dependent view and both
     * dialogs from the response; it runs on create and on each restart.
     */
    private void getData() {
        RetrofitUtil.getInstance().getRetrofitApi().get_group_goods_info(getUserInfo.getusertoken(this), id).enqueue(new BaseRetrofitCallBack<GroupGoodsInfoBean>(mContext) {
            @Override
            public void onSuccess(GroupGoodsInfoBean response) {
                GroupGoodsInfoBean.DataBean dataBean = response.getData();
                // These four fields are kept for onClick, the customer-service card and the order
                // callback.
                goods_id = dataBean.getGoods_id();
                goods_name = dataBean.getGoods_name();
                real_price = dataBean.getReal_price();
                thumbnail = dataBean.getThumbnail();
                //添加中划线
                tv_yuanprice.setPaintFlags(tv_yuanprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price.setText("￥" + dataBean.getReal_price());
                tv_price2.setText("￥" + dataBean.getReal_price());
                show_price = dataBean.getShow_price();
                tv_yuanprice.setText("￥" + dataBean.getShow_price());
                tv_yuanprice2.setText("￥" + dataBean.getShow_price());
                tv_goodsname.setText(goods_name);
                tv_jiren.setText(dataBean.getGroup_amount() + "人拼");
                tv_jrp2.setText(dataBean.getGroup_amount() + "人拼");
                // Clear and addAll keep the instance shared with the adapter and the spec dialog.
                ptlistgroup.clear();
                ptlistgroup.addAll(dataBean.getGroup());
                if (ptlistgroup.size() > 0) {
                    ll_pt.setVisibility(View.VISIBLE);
                } else {
                    ll_pt.setVisibility(View.GONE);
                }
                finespell_ptlistAdapter.notifyDataSetChanged();
                List<String> pic_arr = dataBean.getPic_arr();
                List<String> imgsUrl = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // A parallel list of empty titles is built because the banner's setData takes one
                // title per image.
                for (int i = 0; i < pic_arr.size(); i++) {
                    imgsUrl.add(pic_arr.get(i));
                    titles.add("");
                }

                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                        Glide.with(mContext)
                                .load(model)
                                .placeholder(R.drawable.lv_zhan_icon)// 占位图
                                .error(R.drawable.lv_zhan_icon)// 错误图
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView);
                    }
                });
                banner.setData(imgsUrl, titles);
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                        // The preview opens at the tapped position over the pic_arr of this same
                        // response.
                        ImageLookUtils.iL(ProductdetailsActivityFineSpell.this, ImageLookUtils.setData(pic_arr), position, GPreviewBuilder.IndicatorType.Number);
                    }
                });


                // With a single image there is nothing to rotate, so auto-play is turned off.
                if (pic_arr.size() == 1) {
                    banner.setAutoPlayAble(false);
                } else {
                    banner.setAutoPlayAble(true);
                }


                // Tag names come from the locally stored table; the response carries only tag ids.
                List<BzDataBean> bzDataBeanList = MyApplication.getSession4().getBzDataBeanDao().loadAll();

                String bzname = "";

                security_arr = dataBean.getSecurity_arr();
                // The outer loop runs over the stored table, so names appear in table order, e.g.
                // table ids 1,2,3 with security_arr ["3","1"] yield the names of 1 and 3 in that
                // order.
                for (int i = 0; i < bzDataBeanList.size(); i++) {
                    BzDataBean bzDataBean = bzDataBeanList.get(i);

                    for (int j = 0; j < security_arr.size(); j++) {
                        // Each string id is parsed with Long.valueOf and compared to the stored
                        // Long id by equals.
                        if (bzDataBean.getId().equals(Long.valueOf(security_arr.get(j)))) {
                            bzname = bzname + bzDataBean.getName() + "·";
                        }
                    }
                }
                // Removes the trailing "·" separator; when nothing matched, the text stays empty.
                if (bzname.length() > 0) {
                    bzname = bzname.substring(0, bzname.length() - 1);
                }

                tv_bz.setText(bzname);

                // A new tag dialog replaces the previous one on each load and is given the same
                // security_arr.
                goodebzDialog = new GoodebzDialog(ProductdetailsActivityFineSpell.this, new GoodebzDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        goodebzDialog.dismiss();
                    }
                }, security_arr);

                // is_free 1 shows free postage; any other value shows the fee here, although the
                // order path treats 3 separately.
                if (dataBean.getIs_free() == 1) {
                    tv_postal_fee.setText("免运费");
                } else {
                    tv_postal_fee.setText("¥" + dataBean.getPostal_fee());
                }

                specs = dataBean.getSpecs();
                // Builds the spec hint, e.g. specs A and B give "请选择：A；B；" with the trailing
                // separator kept.
                String speschose = "请选择：";
                for (int i = 0; i < specs.size(); i++) {
                    speschose = speschose + specs.get(i).getName() + "；";
                }

                tv_xz.setText(speschose);

                image_arr.clear();
                image_arr.addAll(dataBean.getImage_arr());
                goodsxqAdapter.notifyDataSetChanged();

                sltlist.clear();

                // Stops after the first spec that yields a thumbnail, e.g. spec 0 has none and
                // spec 1 has two, so those two are shown and spec 2 is never read.
                for (int i = 0; i < specs.size(); i++) {
                    List<SpecsBean.ListBean> list = specs.get(i).getList();
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getThumbnail() != null && !"".equals(list.get(j).getThumbnail())) {
                            sltlist.add(list.get(j).getThumbnail());
                        }

                    }
                    if (sltlist.size() > 0) {
                        break;
                    }
                }
                goodssltAdapter.notifyDataSetChanged();

                // Rebuilt on each load so it holds the current specs and price.
                goddsxzDialogNew = new GoddsxzDialogNew(ProductdetailsActivityFineSpell.this, specs, dataBean.getReal_price(), 3, 0, 4, id, new GoddsxzDialogNew.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        goddsxzDialogNew.dismiss();
                    }

                    @Override
                    public void onxzClick(String xz) {
                        // The chosen spec text replaces the "请选择：" hint.
                        tv_xz.setText(xz);
                    }

                    // Plain buy and add-to-cart callbacks do nothing on this page; orders go
                    // through onptbuyClick.
                    @Override
                    public void onbuyClick(String price, String num) {

                    }

                    @Override
                    public void onaddClick() {
                    }

                    @Override
                    public void onptbuyClick(String sku, int num, String groupId, String price) {
                        String goods_attr_ids = "";
                        String skuname = "";
                        // Collects checked options as "group::name;;" pairs, e.g. options A in
                        // group G1 and B in group G2 give "G1::A;;G2::B;;" and skuname "A;B;".
                        for (int i = 0; i < specs.size(); i++) {
                            List<SpecsBean.ListBean> list = specs.get(i).getList();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).isIscheck()) {
                                    goods_attr_ids = goods_attr_ids + list.get(j).getGroup() + "::" + list.get(j).getName() + ";;";
                                    skuname = skuname + list.get(j).getName() + ";";
                                }
                            }
                        }
                        // With nothing checked the string is empty, so a toast is shown and no
                        // order starts; otherwise the trailing ";;" is cut, giving "G1::A;;G2::B".
                        if (goods_attr_ids.length() > 1) {
                            goods_attr_ids = goods_attr_ids.substring(0, goods_attr_ids.length() - 2);
                        } else {
                            ToastUtils.showToast("请选择商品");
                            return;
                        }
                        ArrayList<ConfirBean> confirBeanList = new ArrayList<>();

                        // is_free 1 sends "0", is_free 3 sends "邮费到付", and any other value sends
                        // the fee from the response.
                        String postal_fee = "";
                        if (dataBean.getIs_free() == 1) {
                            postal_fee = "0";
                        } else if (dataBean.getIs_free() == 3) {
                            postal_fee = "邮费到付";
                        } else {
                            postal_fee = dataBean.getPostal_fee();
                        }

                        ConfirBean confirBean = null;

                        // The id placed in the order item depends on num: goods_id for 1, the
                        // intent id for 3 and the chosen group id for 5.
                        if (num == 1) {
                            confirBean = new ConfirBean(goods_attr_ids, goods_id + "", goods_name, "1", skuname, dataBean.getThumbnail(), price, postal_fee, goods_id + "");
                        } else if (num == 3) {
                            confirBean = new ConfirBean(goods_attr_ids, id, goods_name, "1", skuname, dataBean.getThumbnail(), price, postal_fee, id);
                        } else if (num == 5) {
                            confirBean = new ConfirBean(goods_attr_ids, groupId, goods_name, "1", skuname, dataBean.getThumbnail(), price, postal_fee, groupId);
                        }

                        confirBeanList.add(confirBean);


                        // Starts from an empty GroupBean, which is kept if no list holds groupId.
                        GroupBean groupBean = new GroupBean();
                        if (num == 5) {
                            for (int i = 0; i < ptlistgroup.size(); i++) {
                                if (("" + ptlistgroup.get(i).getId()).equals(groupId)) {
                                    groupBean = ptlistgroup.get(i);
                                }
                            }
                            // Searched after ptlistgroup, so a group present in both lists is
                            // taken from allgroupbean.
                            for (int i = 0; i < allgroupbean.size(); i++) {
                                if (("" + allgroupbean.get(i).getId()).equals(groupId)) {
                                    groupBean = allgroupbean.get(i);
                                }
                            }
                            // Remaining places in the group, e.g. group_amount 3 and
                            // current_group_amount 1 give "2".
                            int count = groupBean.getGroup_amount() - groupBean.getCurrent_group_amount();

                            ConfirmorderActivity.start2(mContext, confirBeanList, false, num, count + "", groupBean.getHeader_pic());
                        } else {
                            // Any other num opens confirmation without a place count or header
                            // picture.
                            ConfirmorderActivity.start(mContext, confirBeanList, false, num);
                        }
                    }
                });

                CommentBean commentBean = dataBean.getComment();
                // When the response has no comment, ll_pl is left as it was.
                if (commentBean != null) {
                    if (dataBean.getComment_count() > 0) {
                        tv_plnum.setText("商品评价（" + dataBean.getComment_count() + "）");
                        ll_pl.setVisibility(View.VISIBLE);
                        if (commentBean.getHeader_pic() != null) {
                            // A missing avatar URL falls back to the default user image; a load
                            // error falls back to the same image.
                            Glide.with(ProductdetailsActivityFineSpell.this).load(commentBean.getHeader_pic()).error(R.drawable.yonghuming).into(iv_pltx);
                        } else {
                            Glide.with(ProductdetailsActivityFineSpell.this).load(R.drawable.yonghuming).into(iv_pltx);
                        }
                        tv_plname.setText(commentBean.getNick_name());
                        long time = commentBean.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // create_time is in seconds and Date needs milliseconds, e.g. 86400
                        // becomes 86 400 000 ms, one day after the epoch, formatted in the device
                        // time zone.
                        String data = sdf.format(new Date(time * 1000L));
                        tv_pltime.setText(data);
                        tv_plcount.setText(commentBean.getContent());
                        // Flags 1 and 2 each show their own badge; any other value hides the
                        // badge.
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
            }

            @Override
            public void onFail(String info) {
                // Failure handling is left entirely to the base callback.
                super.onFail(info);
            }
        });
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before truncating, e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }

    /**
     * Loads page "1" with ten open groups for the list dialog; it is called only from onCreate.
     */
    private void get_group_goods_buy_list() {
        RetrofitUtil.getInstance().getRetrofitApi().get_group_goods_buy_list(getUserInfo.getusertoken(this), id, "1", "10").enqueue(new BaseRetrofitCallBack<GroupGoodsBuyListBean>(this) {
            @Override
            public void onSuccess(GroupGoodsBuyListBean response) {
                List<GroupBean> group = response.getData().getData();
                // Appends without clearing; allgroupbean serves the group lookup in onptbuyClick.
                allgroupbean.addAll(group);
                // The list dialog is created here, so tv_ptckqb does nothing until this request
                // succeeds.
                alertDialog_ptlist = new AlertDialog_ptlist(ProductdetailsActivityFineSpell.this);
                alertDialog_ptlist.setaaa(group);
                alertDialog_ptlist.setYesOnclickListener(new AlertDialog_ptlist.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String name) {
                        // If the spec dialog is not built yet, the tap neither closes the list nor
                        // opens anything; otherwise the returned string is used as the group id in
                        // mode 3.
                        if (goddsxzDialogNew != null) {
                            alertDialog_ptlist.dismiss();
                            goddsxzDialogNew.setPttype(3, show_price, ptlistgroup, name + "", goods_id + "");
                            goddsxzDialogNew.show();
                        }
                    }
                });
            }

            @Override
            public void onFail(String info) {
                super.onFail(info);
            }
        });
    }
}
