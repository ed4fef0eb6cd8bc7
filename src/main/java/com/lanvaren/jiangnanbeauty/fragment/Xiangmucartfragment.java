/*
 * Shows the user's cart with the selected total, and below it a recommended-product grid that
 * loads more pages as the user scrolls. The cart is fetched on every onResume by getHttp, which
 * hands the parsed ShopCarBean data to ShopCarAdapter and then runs calculatePrice. A quantity
 * change saves its target position and new count in mPositionA, mPositionB and mNum. It then calls
 * updateCarNum, and only that call's success callback writes the count into the adapter and
 * recomputes the total. The edit_type flag decides whether tv_submit deletes or checks out the
 * checked items. Both actions take their comma-joined cart ids from getCartsId.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanvaren.jiangnanbeauty.Mine.coupon.CouponCenterActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.CommomDialog;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.OrderSuccessActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeActivity;
import com.lanvaren.jiangnanbeauty.Shop.adapter.ShopCarAdapter;
import com.lanvaren.jiangnanbeauty.Shop.data.ShopCarBean;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.LoadProgressDialog;
import com.lanvaren.jiangnanbeauty.Utils.RecyclerViewSpacesItemDecoration;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.InputDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart fragment. mContext is not declared here, so it comes from MyFragment, and every request and
 * dialog below uses it.
 */
public class Xiangmucartfragment extends MyFragment {


    @BindView(R.id.rv_shopping)       RecyclerView rvShopping;
    @BindView(R.id.rv_recommend)      RecyclerView rvRecommend;
    @BindView(R.id.tv_total_count)    TextView     tvTotalCount;
    @BindView(R.id.tv_full_pick)      TextView     tvFullPick;
    @BindView(R.id.tv_yyj)            TextView     tvYyj;
    @BindView(R.id.tv_yyjhj)          TextView     tvYyjhj;//预约金合计
    @BindView(R.id.tv_submit)         TextView     tvSubmit;//结算/删除
    @BindView(R.id.tv_edit)           TextView     tvEdit;//编辑
    @BindView(R.id.view_hide)         RelativeLayout viewHide;
    @BindView(R.id.no_data_layout)    LinearLayout noDataLayout;
    @BindView(R.id.to_coupon_center)  TextView     toCouponCenter;
    @BindView(R.id.to_shop)           TextView     toShop;
    @BindView(R.id.data_layout)           RelativeLayout     dataLayout;
    @BindView(R.id.swipe_refresh)           SmartRefreshLayout swipeRefresh;
    /**
     * False means checkout mode and true means delete mode. tv_edit flips it, and tv_submit reads
     * it to choose its action.
     */
    private boolean edit_type = false;

    private ShopCarAdapter   shopCarAdapter;
    private CommonAdapter  Recommendadapter;
    private List<Object>   Recommend_list;
    private LoadProgressDialog loadProgressDialog;
    private InputDialog        inputDialog;
    /**
     * mPositionA, mPositionB and mNum hold the one quantity change still waiting on the server. If
     * a second change starts before the first returns, it overwrites them, and the first success
     * callback then applies the second change's values.
     */
    private int mPositionA;
    private int mPositionB;
    private int mNum;
    /**
     * Recommendation page number, starting at 1. Load-more raises it before the request, and a
     * failed request lowers it again so the same page is asked for next time.
     */
    private int tab_page = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.xiangmucart_frag, container, false);
        // Views must be bound before initView, because initView sets adapters and listeners on
        // them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
       // Built once and shared by getHttp and the delete request, each of which shows it and later
       // dismisses it.
       loadProgressDialog=new LoadProgressDialog(mContext,getResources().getString(R.string.loading_text));
        // Item clicks are ignored. Only the hospital, product, quantity and input callbacks below
        // act.
        shopCarAdapter = new ShopCarAdapter(getContext(), new BaseEmptyAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {

            }
        }, new ShopCarAdapter.OnClickListener() {
            @Override
            public void clickHospital(int position) {
                // Top-level adapter entries carry the hospital id, so position indexes the outer
                // list only.
                HospitalInfoActivity.start(getContext(), shopCarAdapter.getData().get(position).getHospital_id());
            }

            @Override
            public void clickProduct(int positionA, int positionB) {
                // positionA picks the outer entry and positionB the child item within it.
                ProjectDetailsActivity.start(getContext(),  shopCarAdapter.getData().get(positionA).getChild().get(positionB).getGoods_id());
            }

            @Override
            public void clickAddOrSubtraction(int positionA, int positionB, int type) {  //type 1是加，其他是减
                mPositionA = positionA;
                mPositionB = positionB;
                mNum = Integer.parseInt(shopCarAdapter.getData().get(positionA).getChild().get(positionB).getNum()) + (type == 1 ? 1 : -1);
                // The adapter is not changed here. The shown count changes only when
                // updateCarNum's request succeeds.
                updateCarNum(shopCarAdapter.getData().get(positionA).getChild().get(positionB).getCar_id(), mNum + "");
            }

            @Override
            public void calculate() {
                // The adapter calls this when item selection changes, so the footer total stays in
                // step with the checks.
                calculatePrice();
            }

            @Override
            public void showInput(int positionA, int positionB, String num) {
                // A new dialog is built on each tap, prefilled with the item's current count.
                inputDialog = new InputDialog(getContext(), num);
                inputDialog.setOnSureListener(new InputDialog.SureListener() {
                    @Override
                    public void onSureListener(Context context, String num) {
                        mPositionA = positionA;
                        mPositionB = positionB;
                        // The typed text is parsed for the local count but sent to the server as
                        // typed. parseInt throws on non-numeric input.
                        mNum = Integer.parseInt(num);
                        updateCarNum(shopCarAdapter.getData().get(positionA).getChild().get(positionB).getCar_id(), num);
                        // The dialog closes as soon as the request is sent, before the server
                        // answers.
                        inputDialog.dismiss();
                    }
                });
                inputDialog.show();
            }
        });

        rvShopping.setAdapter(shopCarAdapter);
        rvShopping.setLayoutManager(new LinearLayoutManager(mContext));
        HashMap<String, Integer> spaces = new HashMap<>();
        spaces.put("bottom_decoration", 20);
        // The decoration gets the value 20 under the bottom_decoration key.
        rvShopping.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaces));

//=========================此处是为你推荐=============================
        Recommend_list = new ArrayList<>();
        // Recommend_list holds JSONObjects appended by getRecommendHttp. The adapter works on this
        // same list, so notifyDataSetChanged is enough to show new pages.
        Recommendadapter = new CommonAdapter<Object>(mContext, R.layout.item_shop_tab,Recommend_list) {
            @Override
            protected void convert(ViewHolder holder, Object object, final int position) {
                View inflate = holder.getConvertView();
                TextView tv_title=(TextView) inflate.findViewById(R.id.tv_title);
                TextView tv_price=(TextView)inflate.findViewById(R.id.tv_price);
                TextView tv_yuyue=(TextView)inflate.findViewById(R.id.tv_yuyue);
                RoundedImageView iv_img=(RoundedImageView)inflate.findViewById(R.id.iv_img);//图片
                ImageView iv_jiangpai=(ImageView)inflate.findViewById(R.id.iv_jiangpai);//奖牌
                // Badge views are hidden on every bind because holders are recycled. Without this,
                // an unranked item could keep a previous item's medal or rank label.
                iv_jiangpai.setVisibility(View.GONE);
                TextView tv_label_rank=(TextView)inflate.findViewById(R.id.tv_label_rank);//NO
                tv_label_rank.setVisibility(View.GONE);
                LinearLayout ll_bang=(LinearLayout)inflate.findViewById(R.id.ll_bang);
                ll_bang.setVisibility(View.GONE);
                LinearLayout ll_xmvip=(LinearLayout)inflate.findViewById(R.id.ll_xmvip);
                ImageView iv_xmvip=(ImageView)inflate.findViewById(R.id.iv_xmvip);
                TextView tv_ykprice=(TextView)inflate.findViewById(R.id.tv_ykprice);

                JSONObject jsonObject2 = (JSONObject) Recommend_list.get(position);
                try {
                    tv_title.setText(jsonObject2.getString("name"));//标题
                    //处理原价
                    tv_price.setText("￥ "+jsonObject2.getString("price"));
                    tv_yuyue.setText("预约量 "+jsonObject2.getString("ordernum"));
                    // Both values come from TestUtils.sub on the price with 3650 and 7300. They
                    // are computed for every item, though only one is shown, and only when a VIP
                    // flag is set.
                    double v1 = TestUtils.sub(Double.valueOf(jsonObject2.getString("price")), 3650);
                    double v2 = TestUtils.sub(Double.valueOf(jsonObject2.getString("price")), 7300);
                    //图片
                    GlideUtil.getInstance().setPic(mContext,jsonObject2.getString("header_pic"),iv_img);
                    //ranking是否有奖牌
                    JSONObject storeObject = jsonObject2.getJSONObject("ranking");
                    // A ranking flag of 1 shows the ranking row. Order 1, 2 or 3 shows a medal
                    // image, and any other order shows a text label, so order 7 shows "NO.7".
                    if (storeObject.getInt("flag") == 1) {
                        ll_bang.setVisibility(View.VISIBLE);
                        int paihang=storeObject.getInt("order");
                        if (paihang==1){
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.icon_yiyuanxiangqing_yisheng_jingpai,iv_jiangpai);
                        }else if (paihang==2){
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_2,iv_jiangpai);

                        }else if (paihang==3){
                            iv_jiangpai.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().setPic(mContext, R.drawable.img_paihang_3,iv_jiangpai);
                        }else {
                            tv_label_rank.setVisibility(View.VISIBLE);
                            tv_label_rank.setText("NO."+paihang);
                        }
                    }
                    //VIP特惠
                    ll_xmvip.setVisibility(View.GONE);
                    // is_special is checked first, so an item with both flags set shows the
                    // 3650-based price and the plain VIP icon.
                    if (jsonObject2.getInt("is_special")==1){
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ "+v1);
                        tv_ykprice.setTextColor(Color.parseColor("#465e82"));
                        iv_xmvip.setImageResource(R.drawable.xm_vip);
                    }else if (jsonObject2.getInt("is_platinum")==1){//铂金vip
                        ll_xmvip.setVisibility(View.VISIBLE);
                        tv_ykprice.setText("￥ "+v2);
                        tv_ykprice.setTextColor(Color.parseColor("#e6b58b"));
                        iv_xmvip.setImageResource(R.drawable.xm_bjvip);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Recommendadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                JSONObject jsonObject = (JSONObject) Recommend_list.get(position);
                try {
                    // The detail screen is opened with the item's goods_id as the extra.
                    startActivity(new Intent(mContext, ProjectDetailsActivity.class)
                            .putExtra("goods_id",jsonObject.getString("goods_id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false means long presses are not consumed.
                return false;
            }
        });
        rvRecommend.setAdapter(Recommendadapter);
        // Two vertical columns of different heights.
        rvRecommend.setLayoutManager( new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Load-more will not trigger while the grid is shorter than the screen.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //刷新
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Pull-to-refresh is disabled, so the empty refresh listener above never runs. Only
        // load-more fetches new data.
        swipeRefresh.setEnableRefresh(false);
        swipeRefresh.setEnableLoadMore(true);
        //加载
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. The error paths in getRecommendHttp undo
                // the increment.
                tab_page++;
                getRecommendHttp();
            }
        });



        // Opens the full category screen with the "全部分类" title and "0" as the second argument.
        toShop.setOnClickListener(view -> FullTypeActivity.start(mContext,"全部分类","0"));
        // The first recommendation page loads once, when the view is created. onResume reloads
        // only the cart.
        getRecommendHttp();
    }

    /**
     * Delete mode hides both deposit-total views and relabels the buttons. Checkout mode restores
     * them.
     */
    private void edit() {
        if (edit_type) {
            tvYyjhj.setVisibility(View.INVISIBLE);
            tvYyj.setVisibility(View.INVISIBLE);
            tvSubmit.setText("删除");
            tvEdit.setText("完成");
        } else {
            tvYyjhj.setVisibility(View.VISIBLE);
            tvYyj.setVisibility(View.VISIBLE);
            tvSubmit.setText("结算");
            tvEdit.setText("编辑");
        }
    }

    @OnClick({R.id.to_coupon_center, R.id.tv_edit, R.id.tv_full_pick, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_coupon_center:
                CouponCenterActivity.start(mContext);
                break;
            case R.id.tv_edit:
                edit_type = !edit_type;
                edit();
                break;
            case R.id.tv_full_pick:
                // The flag flips first, and then every item's check is set to match it.
                isFullType = !isFullType;
                shopCarAdapter.setAllCheck(isFullType);
                if (isFullType) {
                    tvFullPick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_xuanzhong), null, null, null);
                } else {
                    tvFullPick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong), null, null, null);
                }
                // The total must be recomputed after a bulk check change, because setAllCheck
                // alone does not update the footer.
                calculatePrice();
                break;
            case R.id.tv_submit:
                if (edit_type) {
                    // Delete needs confirmation. An empty selection is detected only after the
                    // user confirms.
                    new CommomDialog(mContext, R.style.dialog, "确认删除选中商品吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                String cartId = getCartsId();
                                if(TextUtils.isEmpty(cartId)) {
                                    ToastUtils.showToast("前选中后在进行删除");
                                    return;
                                }
                                loadProgressDialog.show();
                                // The token goes with the comma-joined cart ids so the server can
                                // remove them in one call.
                                OkHttpUtils.get()
                                        .url("https://www.shop.example/index/Others/del_cart")
                                        .addParams("cart_id", cartId)
                                        .addParams("token", getUserInfo.getusertoken(mContext))
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Log.d("okhttpError", String.valueOf(e));
                                                loadProgressDialog.dismiss();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Log.d("okhttpResponse", String.valueOf(response));
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    String code = jsonObject.getString("code");
                                                    // Only code "200" reloads the cart, which rebuilds
                                                    // the list and the total. The server's msg is shown
                                                    // as a toast for any code.
                                                    switch (code) {
                                                        case "200":
                                                            getHttp();
                                                            break;
                                                    }
                                                    ToastUtils.showToast(jsonObject.getString("msg"));
                                                    loadProgressDialog.dismiss();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    // The progress dialog is dismissed on every path
                                                    // that returns normally, so it never stays on screen
                                                    // after a malformed reply.
                                                    loadProgressDialog.dismiss();
                                                }
                                            }
                                        });
                            }
                        }
                    }).setPositiveButton("确定").setNegativeButton("取消").setTitle("删除商品").show();


                } else {
                    // Checkout passes the same comma-joined ids to OrderSuccessActivity as the
                    // cart_id extra.
                    String cartId = getCartsId();
                    if(TextUtils.isEmpty(cartId)) {
                        ToastUtils.showToast("请选择商品后在进行结算");
                        return;
                    }
                    startActivity(new Intent(mContext,OrderSuccessActivity.class).putExtra("cart_id",cartId));
                }
                break;
        }
    }

    /**
     * Full-pick state used by the tv_full_pick toggle. onResume resets it to false.
     */
    private boolean isFullType = false;

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded every time the fragment resumes, so changes made on other screens
        // appear. The full-pick flag and icon are reset to unchecked at the same time.
        getHttp();
        isFullType = false;
        tvFullPick.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong), null, null, null);
    }

    /**
     * Fetches the whole cart. On code 200, the result is parsed a second time with Gson into
     * ShopCarBean.
     */
    private void getHttp(){
        loadProgressDialog.show();
        OkHttpUtils.get()
                .url("https://www.shop.example/index/Others/cart_show")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            switch (code) {
                                case "200":
                                    ShopCarBean shopCarBean = new Gson().fromJson(response, ShopCarBean.class);
                                    // An empty cart shows the no-data layout. The adapter keeps
                                    // its previous data and the total is not recomputed in that
                                    // case.
                                    if (shopCarBean.getData().size()==0){
                                        dataLayout.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                    }else {
                                        dataLayout.setVisibility(View.VISIBLE);
                                        noDataLayout.setVisibility(View.GONE);
                                        shopCarAdapter.setData(shopCarBean.getData());
                                        calculatePrice();
                                    }
                                    break;
                            }
                            // Dismissed for any code, not only 200.
                            loadProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Requests four recommended items per page with every filter left empty. Results are appended
     * without clearing, so the list grows page after page.
     */
    private void getRecommendHttp(){
        OkHttpUtils.get()
                .url("https://www.shop.example/index/home/shop")
                .addParams("class_id", "")
                .addParams("multiple", "")
                .addParams("appointment", "")
                .addParams("price", "")
                .addParams("name", "")
                .addParams("hospital_id", "")
                .addParams("limit", "4")
                .addParams("page", tab_page+"")
                .addParams("cases", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        tab_page--;
                        swipeRefresh.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The items sit two levels deep, in data.data. Each element is
                            // re-parsed from its string form into a JSONObject.
                            JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                            JSONArray jsonArray = new JSONArray(dataObject.getString("data"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = new JSONObject(jsonArray.getString(i));
                                Recommend_list.add(jsonObject2);
                            }
                            Recommendadapter.notifyDataSetChanged();
                            // Both finish calls run. finishRefresh has no effect while refresh is
                            // disabled.
                            swipeRefresh.finishLoadMore();
                            swipeRefresh.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed page rolls back the page number, just as a network error
                            // does.
                            tab_page--;
                            swipeRefresh.finishLoadMore();
                        }
                    }
                });
    }

    private void updateCarNum(String carId, String num) {
        // The new count is sent as a string along with the user's token.
        RetrofitUtil.getInstance().getRetrofitApi().updateCarNum(carId, getUserInfo.getusertoken(getContext()), num).enqueue(new BaseRetrofitCallBack<BaseData>(getContext()) {
            @Override
            public void onSuccess(BaseData result) {
                // The saved positions and count are applied only after the server accepts the
                // change, then the total is recomputed.
                shopCarAdapter.upNum(mPositionA, mPositionB, mNum);
                calculatePrice();
            }

            @Override
            public void onFail(String failMsg) {
                // Failure leaves the local count unchanged and only runs the base handling.
                super.onFail(failMsg);
            }
        });
    }

    /**
     * Reset on each calculatePrice call, so it never carries over between runs.
     */
    double totalPrice = 0;

    /**
     * Adds advance_price times num over the checked child items, skipping any whose advance_price
     * is null. For example, checked items at 99.5 × 2 and 120 × 1 give 319.0 and count 3, and the
     * footer shows "￥ 319.0" and "共3个项目".
     */
    private void calculatePrice() {
        totalPrice = 0;
        int count = 0;
        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            for (int j = 0; j < shopCarAdapter.getData().get(i).getChild().size(); j++) {
                if (shopCarAdapter.getData().get(i).getChild().get(j).isCheck){
                    if (shopCarAdapter.getData().get(i).getChild().get(j).getAdvance_price()!=null){
                        totalPrice += Double.parseDouble(shopCarAdapter.getData().get(i).getChild().get(j).getAdvance_price()) * Integer.parseInt(shopCarAdapter.getData().get(i).getChild().get(j).getNum());
                        count+= Integer.parseInt(shopCarAdapter.getData().get(i).getChild().get(j).getNum());
                    }
                }
            }
        }
        // Formatting with "%.2f" rounds to two decimals. Locale.US makes sure the decimal
        // separator is a point, so Double.valueOf can parse it back. Converting back to a double
        // drops trailing zeros, so 319.00 shows as 319.0.
        totalPrice = Double.valueOf(String.format(Locale.US, "%.2f", totalPrice));
        tvYyj.setText("￥ " + totalPrice);
        tvTotalCount.setText("共"+count+"个项目");
    }

    /**
     * Joins the car_id of each checked child with commas and removes the trailing comma. Checked
     * ids 12 and 15 give "12,15", and an empty selection gives "", which both submit paths treat
     * as nothing selected.
     */
    private String getCartsId() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < shopCarAdapter.getData().size(); i++) {
            for (int j = 0; j < shopCarAdapter.getData().get(i).getChild().size(); j++) {
                if (shopCarAdapter.getData().get(i).getChild().get(j).isCheck) {
                    buffer.append(shopCarAdapter.getData().get(i).getChild().get(j).getCar_id() + ",");
                }
            }
        }
        if (buffer.toString().endsWith(",")) {
            return buffer.subSequence(0, buffer.length() - 1).toString();
        } else {
            return buffer.toString();
        }
    }
}
