/*
 * Shows one product's details. It reads the product id from the launching intent, requests the
 * product from the server, and fills the banner, price, postage, security tags, spec prompt,
 * detail images and latest comment from the reply. The spec-selection dialog is built only inside
 * that reply, and the spec row, add-to-cart, buy and thumbnail taps all open it. The dialog's
 * callbacks either post the checked spec combination to the cart or build a one-item order for the
 * confirm-order screen. Scrolling the page shows a header bar and fades in the title.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodssltAdapter;
import com.lanvaren.jiangnanbeauty.adapter.GoodsxqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.BzDataBean;
import com.lanvaren.jiangnanbeauty.bean.CommentBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_detalBean;
import com.lanvaren.jiangnanbeauty.bean.SpecsBean;
import com.lanvaren.jiangnanbeauty.view.dialog.GoddsxzDialog;
import com.lanvaren.jiangnanbeauty.view.dialog.GoddsxzDialogNew;
import com.lanvaren.jiangnanbeauty.view.dialog.GoodebzDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductdetailsActivity extends MyAppCompatActivity {


    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_postal_fee)
    TextView tv_postal_fee;
    @BindView(R.id.ll_bz)
    LinearLayout ll_bz;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.rc_slt)
    RecyclerView rc_slt;
    @BindView(R.id.recy_xq)
    RecyclerView recy_xq;
    @BindView(R.id.ll_xz)
    LinearLayout ll_xz;
    @BindView(R.id.tv_xz)
    TextView tv_xz;
    @BindView(R.id.tv_mes)
    TextView tv_mes;
    @BindView(R.id.tv_shoppingcart)
    TextView tv_shoppingcart;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_addcart)
    TextView tv_addcart;
    @BindView(R.id.tv_bz)
    TextView tv_bz;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_goodsname)
    TextView tv_goodsname;
    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * Backing list for the horizontal thumbnail adapter; each successful load clears it and
     * notifies the adapter.
     */
    List<String> sltlist = new ArrayList<>();
    private GoddsxzDialog goddsxzDialog;
    private GoodebzDialog goodebzDialog;
    /**
     * Spec groups from the last successful load, also handed to the selection dialog; the checked
     * flags on each group's entries are read back when adding to cart or buying.
     */
    private List<SpecsBean> specs;
    private GoodssltAdapter goodssltAdapter;
    private GoodsxqAdapter goodsxqAdapter;
    /**
     * Backing list for the detail-image adapter, refilled in place with clear and addAll so the
     * adapter keeps the same list reference.
     */
    private List<String> image_arr = new ArrayList<>();


    @BindView(R.id.ll_pl)
    LinearLayout ll_pl;
    @BindView(R.id.iv_pltx)
    ImageView iv_pltx;
    @BindView(R.id.tv_plname)
    TextView tv_plname;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    @BindView(R.id.tv_pltime)
    TextView tv_pltime;
    @BindView(R.id.tv_plnum)
    TextView tv_plnum;
    @BindView(R.id.tv_qbpl)
    TextView tv_qbpl;

    /**
     * Product id from the "id" intent extra, used for the detail request, cart request, comment
     * list and customer-service card.
     */
    private String id;
    /**
     * These start as empty strings so a customer-service card sent before the load finishes
     * carries empty values instead of null.
     */
    private String goods_name = "", real_price = "", thumbnail = "";
    /**
     * Security ids as strings; each is parsed to a long to match the locally stored entries.
     */
    private List<String> security_arr;

    /**
     * Dispatches by the clicked view's id; the back icon and the title's left icon both close the
     * screen.
     */
    @OnClick({2131297321, 2131298104, 2131298571, 2131297039, 2131298450, 2131298186, 2131297351, 2131297165,
            2131298147, 2131298527})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_return:
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_bz:
                // Both dialogs are created in the load callback, so these taps do nothing until
                // the product has arrived.
                if (goodebzDialog != null)
                    goodebzDialog.show();
                break;
            case R.id.ll_xz:
                if (goddsxzDialogNew != null)
                    goddsxzDialogNew.show();
                break;
            case R.id.tv_addcart:
                if (goddsxzDialogNew != null)
                    goddsxzDialogNew.show();
                break;
            case R.id.tv_mes:
                // Fills the chat product card with the loaded thumbnail, name, price and id before
                // starting the customer-service SDK.
                ImkfUtils.setcardinfo(thumbnail, goods_name, "", real_price, id);
                ImkfUtils.initSdk(this,1);
                break;
            case R.id.tv_buy:

                if (goddsxzDialogNew != null)
                    goddsxzDialogNew.show();
                break;
            case R.id.tv_shoppingcart:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;

            case R.id.tv_qbpl:
                // Opens the full comment list for this product.
                QuanPlActivity.start(this, id, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdetails);
        ButterKnife.bind(this);
        // Null if the launcher did not supply the extra, and that null is then sent as the product
        // id.
        id = getIntent().getStringExtra("id");
        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(RecyclerView.HORIZONTAL);
        rc_slt.setLayoutManager(linear);
        goodssltAdapter = new GoodssltAdapter(sltlist, this);
        rc_slt.setAdapter(goodssltAdapter);
        // Any thumbnail tap opens the spec dialog whatever its position, which relies on the
        // dialog having been built by a finished load.
        goodssltAdapter.setClickListener(new GoodssltAdapter.onListener() {
            @Override
            public void OnListener(int po) {
                goddsxzDialogNew.show();
            }
        });

        LinearLayoutManager linear2 = new LinearLayoutManager(this);

        recy_xq.setLayoutManager(linear2);
        goodsxqAdapter = new GoodsxqAdapter(image_arr, this);
        recy_xq.setAdapter(goodsxqAdapter);
        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {

                // The header bar appears only after the page has scrolled more than 150 pixels.
                if (y > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }
                // title fades in with the scroll offset
                if (y > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    // Alpha equals the scroll offset, so y = 100 gives alpha 100 of 255, about 39%
                    // opaque; the branch above caps larger offsets at 255 to stay in the argb
                    // range.
                    title_text.setTextColor(Color.argb(y, 84, 84, 84));
                }
            }
        });

        getData();
    }

    /**
     * Static launcher that puts the product id where onCreate reads it; the new-task flag allows
     * starting from a non-activity context.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ProductdetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void getData() {
        // Requests the product with the user's token; everything below runs on success and
        // replaces the screen's content and both dialogs.
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_by_id(getUserInfo.getusertoken(this), id).enqueue(new BaseRetrofitCallBack<Goods_detalBean>(mContext) {
            @Override
            public void onSuccess(Goods_detalBean data) {
                Goods_detalBean.DataBean data1 = data.getData();
                goods_name = data1.getGoods_name();
                real_price = data1.getReal_price();
                thumbnail = data1.getThumbnail();
                tv_price.setText("¥" + data1.getReal_price());
                tv_goodsname.setText(goods_name);
                List<String> pic_arr = data1.getPic_arr();
                // The banner takes parallel image and caption lists, so each picture gets an empty
                // caption at the same index.
                List<String> pics = new ArrayList<>();
                List<String> desc = new ArrayList<>();
                for (int p = 0; p < pic_arr.size(); p++) {
                    pics.add(pic_arr.get(p));
                    desc.add("");
                }

                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        Glide.with(mContext).load(model).placeholder(R.drawable.lv_zhan_icon).error(R.drawable.lv_zhan_icon).centerCrop().dontAnimate().into(itemView);
                    }
                });
                banner.setData(pics, desc);
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        // Opens the full-screen preview over all pictures, starting at the tapped
                        // one, with a numeric page indicator.
                        ImageLookUtils.iL(ProductdetailsActivity.this, ImageLookUtils.setData(pic_arr), position, GPreviewBuilder.IndicatorType.Number);
                    }
                });
                // Auto-play is off only for exactly one picture; an empty list also takes the
                // auto-play branch.
                if (pic_arr.size() == 1) {
                    banner.setAutoPlayAble(false);
                } else {
                    banner.setAutoPlayAble(true);
                }
                // For each locally stored security entry, its name is appended with a "·" once per
                // matching server id, so the order follows the local table; for example, stored
                // entries A and B both matching gives "A·B·", trimmed below to "A·B".
                List<BzDataBean> bzData = MyApplication.getSession4().getBzDataBeanDao().loadAll();
                security_arr = data1.getSecurity_arr();
                String bzname = "";
                for (int p = 0; p < bzData.size(); p++) {
                    BzDataBean bzDataBean = bzData.get(p);
                    for (int k = 0; k < security_arr.size(); k++) {
                        if (bzDataBean.getId().equals(Long.valueOf(security_arr.get(k)))) {
                            bzname = bzname + bzDataBean.getName() + "·";
                        }
                    }
                }

                // Drops the trailing separator; when nothing matched the text stays empty.
                if (bzname.length() > 0) {
                    bzname = bzname.substring(0, bzname.length() - 1);
                }
                tv_bz.setText(bzname);
                // The security dialog gets the raw id list, not the joined names.
                goodebzDialog = new GoodebzDialog(ProductdetailsActivity.this, new GoodebzDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        goodebzDialog.dismiss();
                    }
                }, security_arr);


                // An is_free of 1 shows the free-shipping text; every other value, including 3,
                // shows the postal fee here, unlike the order built in onbuyClick.
                if (data1.getIs_free() == 1) {
                    tv_postal_fee.setText("免运费");
                } else {
                    tv_postal_fee.setText("¥" + data1.getPostal_fee());
                }
                specs = data1.getSpecs();
                // Prompt lists every spec group name followed by "；", for example groups 颜色 and 尺寸
                // give "请选择：颜色；尺寸；".
                String re = "请选择：";
                for (int i = 0; i < specs.size(); i++) {
                    re = re + specs.get(i).getName() + "；";
                }
                tv_xz.setText(re);

                image_arr.clear();
                image_arr.addAll(data1.getImage_arr());
                goodsxqAdapter.notifyDataSetChanged();


                sltlist.clear();
                // The thumbnail strip is emptied on every load.
                goodssltAdapter.notifyDataSetChanged();

                // A new selection dialog is built on each load from the spec groups, price and
                // product id; the field stays null until this point.
                goddsxzDialogNew = new GoddsxzDialogNew(ProductdetailsActivity.this, specs, data1.getReal_price(), 1, 0, 1, id, new GoddsxzDialogNew.LeaveMyDialogListener() {
                    @Override
                    public void onptbuyClick(String kc, int click, String type, String group) {

                    }

                    @Override
                    public void onClick(View view) {
                        goddsxzDialogNew.dismiss();
                    }

                    @Override
                    public void onxzClick(String re) {
                        // Replaces the spec prompt with the selection text the dialog reports.
                        tv_xz.setText(re);
                    }

                    @Override
                    public void onaddClick() {
                        // Adding to cart reads the checked flags from the shared specs list.
                        getpick_goods_security_list();
                    }

                    @Override
                    public void onbuyClick(String goods, String price) {
                        String sppingid = id;
                        String res = "";
                        String re = "";
                        for (int i = 0; i < data1.getSpecs().size(); i++) {
                            List<SpecsBean.ListBean> list = data1.getSpecs().get(i).getList();
                            for (int p = 0; p < list.size(); p++) {
                                boolean ischeck = list.get(p).isIscheck();
                                if (ischeck) {
                                    re = re + list.get(p).getGroup() + "::" + list.get(p).getName() + ";;";
                                    res = res + list.get(p).getName() + ";";
                                }
                            }
                        }
                        // Any selection leaves at least the trailing ";;", so the length test
                        // means at least one entry is checked, and the substring removes those two
                        // characters.
                        if (re.length() > 1) {
                            re = re.substring(0, re.length() - 2);
                            ArrayList<ConfirBean> confirBeen = new ArrayList<>();
                            // This local shadows the product id field and carries the postage: "0"
                            // when free, a fixed delivery-paid text when is_free is 3, otherwise
                            // the fee.
                            String id = "";
                            if (data1.getIs_free() == 1) {
                                id = "0";
                            } else if (data1.getIs_free() == 3) {
                                id = "邮费到付";
                            } else {
                                id = data1.getPostal_fee();
                            }
                            // Builds a single order line with quantity "1" and the product id in
                            // two positions, then opens the confirm screen.
                            confirBeen.add(new ConfirBean(re, sppingid, goods_name, "1", res, data1.getThumbnail(), price, id, sppingid));
                            ConfirmorderActivity.start(mContext, confirBeen, false, 1);
                        } else {
                            ToastUtils.showToast("请选择商品");
                        }
                    }

                });

                CommentBean data11 = data1.getComment();
                // With no comment object, the comment block keeps whatever visibility the layout
                // gives it; it is hidden only when a comment exists but the count is zero.
                if (!(data11 == null)) {
                    if (data1.getComment_count() > 0) {
                        tv_plnum.setText("商品评价（" + data1.getComment_count() + "）");
                        ll_pl.setVisibility(View.VISIBLE);
                        // A missing avatar URL loads the default avatar directly, and a failed URL
                        // falls back to the same image.
                        if (data11.getHeader_pic() != null) {
                            Glide.with(ProductdetailsActivity.this).load(data11.getHeader_pic()).error(R.drawable.yonghuming).into(iv_pltx);
                        } else {
                            Glide.with(ProductdetailsActivity.this).load(R.drawable.yonghuming).into(iv_pltx);
                        }
                        tv_plname.setText(data11.getNick_name());
                        long time = data11.getCreate_time();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // create_time is in seconds, so it is multiplied by 1000 for Date and
                        // formatted in the device's default time zone.
                        String date = simpleDateFormat.format(new Date(time * 1000L));
                        tv_pltime.setText(date);
                        tv_plcount.setText(data11.getContent());
                        // Special flag 1 and 2 show different badge images; any other value hides
                        // the badge.
                        if (data11.getSpecial_flag() == 1) {
                            iv_logo.setVisibility(View.VISIBLE);
                            iv_logo.setImageResource(R.drawable.vip_logo);
                        } else if (data11.getSpecial_flag() == 2) {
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
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Posts the current spec selection to the cart with quantity "1". Each checked entry becomes
     * "groupName::entryName" joined by ";;". Unlike onbuyClick, it takes the group label from the
     * spec group rather than from the entry. With nothing checked it shows the prompt toast and
     * sends no request. It needs specs from a finished load.
     */
    private void getpick_goods_security_list() {
        String type = "";
        for (int j = 0; j < specs.size(); j++) {
            String name = specs.get(j).getName();
            List<SpecsBean.ListBean> list = specs.get(j).getList();
            for (int p = 0; p < list.size(); p++) {
                boolean check = list.get(p).isIscheck();
                if (check) {
                    type = type + name + "::" + list.get(p).getName() + ";;";
                }
            }
        }
        if (type.length() > 1) {
            type = type.substring(0, type.length() - 2);
            RetrofitUtil.getInstance().getRetrofitApi().add_pick__goods_car_by_id(getUserInfo.getusertoken(this), id, "1", type).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                @Override
                public void onSuccess(BaseData data) {
                    // Shows the server's message, whether it reports success or not.
                    ToastUtils.showToast(data.msg);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);

                }
            });
        } else {
            ToastUtils.showToast("请选择商品");
        }
    }

    /**
     * Selection dialog shared by the click handler, thumbnail listener and load callback; each
     * successful load replaces it.
     */
    GoddsxzDialogNew goddsxzDialogNew;
}
