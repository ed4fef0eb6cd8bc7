/*
 * Shows shipment tracking for one order. It reads an order id and a type code from the launching
 * Intent, uses the type to pick one of three tracking endpoints, and fills the header, status
 * label and tracking list from the GetTransportBean that comes back. The three request methods
 * handle the response the same way; only their mapping from status code to label differs. Tracking
 * entries are kept in two lists: transport_info feeds the adapter with a preview of at most two
 * entries, and transport_info2 holds the full list that the expand button swaps in. When the
 * response state is not "-1", a WebView shows the trail page inside a NestedViewGroup, and the
 * group's scroll callback switches the header between a transparent and a compact opaque look.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodwldetalAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetTransportBean;
import com.lanvaren.jiangnanbeauty.view.NestedViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that takes its order id and type only from Intent extras, so it should be opened through
 * start() or with the same "order_id" and "type" keys.
 */
public class LogisticsDetailsActivity extends MyAppCompatActivity {

    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;
    @BindView(R.id.iv_thumbnail)
    ImageView iv_thumbnail;
    @BindView(R.id.tv_kdname)
    TextView tv_kdname;
    @BindView(R.id.tv_kdno)
    TextView tv_kdno;
    @BindView(R.id.tv_fz)
    TextView tv_fz;
    @BindView(R.id.ll_recycler)
    RecyclerView ll_recycler;
    @BindView(R.id.ll_recycler2)
    RecyclerView ll_recycler2;
    /**
     * Created anew in each success callback and set on both recycler views, so it is null until
     * the first response arrives.
     */
    private GoodwldetalAdapter goodwldetalAdapter;
    /**
     * Id sent to whichever endpoint the type selects; it comes from the "order_id" extra and may
     * be null if the extra is missing.
     */
    private String order_id;
    /**
     * The list the adapter displays: the success handler adds the first one or two entries as a
     * preview, and the expand click replaces its contents with the full list.
     */
    private List<GetTransportBean.DataBean.TransportInfoBean> transport_info = new ArrayList<>();
    /**
     * Full tracking list exactly as returned by the server; it stays null until a response has
     * been handled.
     */
    private List<GetTransportBean.DataBean.TransportInfoBean> transport_info2;
    @BindView(R.id.tv_zt1)
    TextView tv_zt1;
    @BindView(R.id.tv_zt2)
    TextView tv_zt2;
    @BindView(R.id.iv_thumbnail2)
    ImageView iv_thumbnail2;
    @BindView(R.id.ll_zhankai)
    LinearLayout ll_zhankai;
    @BindView(R.id.ll_zt)
    LinearLayout ll_zt;
    @BindView(R.id.dd_view_group)
    NestedViewGroup dd_view_group;
    @BindView(R.id.t_map_view)
    WebView web_view;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;
    @BindView(R.id.target_layout)
    LinearLayout target_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_details);
        ButterKnife.bind(this);
        // A missing "order_id" extra gives null here, which is then passed unchanged to the
        // request.
        order_id = getIntent().getStringExtra("order_id");
        // Defaults to 0 when the extra is absent, so a plain launch without a type goes to the
        // by-order endpoint.
        int anInt = getIntent().getIntExtra("type", 0);
        // The trail page loaded later into this WebView needs JavaScript turned on.
        web_view.getSettings().setJavaScriptEnabled(true);
        ll_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Both lists get a vertical layout manager now, because only one of them becomes visible,
        // and which one depends on the response state.
        ll_recycler2.setLayoutManager(new LinearLayoutManager(this));
        // Type 0 requests by order, 1 requests by id, and any other value (for example 2 or -5)
        // falls through to the season endpoint.
        if(anInt == 0){
            get_transport_by_order();
        }else if (anInt == 1){
            get_transport_by_id();
        }else {
            get_season_transport_info();
        }


        // 25dp converted to pixels for this screen; for example, at density 3.0 this gives 75px.
        final int topThreshold = dip2px(this, 25);
        // Drives the collapsing header: as the scrollable target nears the top, the compact
        // thumbnail and status appear on an opaque header.
        dd_view_group.setOnScrollListener(new NestedViewGroup.IScrollListener() {
            @Override
            public void onTargetToTopDistance(int distance) {
                Log.e("=", "target top :" + distance);
                // At or below the threshold the compact header shows with an opaque white bar over
                // a light grey (0xfff8f8f8, fully opaque) target. Above it, both backgrounds
                // become fully transparent (alpha 0), so the content behind them shows through.
                if(distance<=topThreshold){
                    iv_thumbnail.setVisibility(View.VISIBLE);
                    tv_zt1.setVisibility(View.VISIBLE);
                    ll_tou.setBackgroundColor(Color.WHITE);
                    target_layout.setBackgroundColor(0xfff8f8f8);
                }else {
                    iv_thumbnail.setVisibility(View.GONE);
                    tv_zt1.setVisibility(View.GONE);
                    ll_tou.setBackgroundColor(0x00ffffff);
                    target_layout.setBackgroundColor(0x00ffffff);
                }

            }

            @Override
            public void onHeaderToTopDistance(int distance) {

            }
        });
        tv_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the carrier tracking number currently shown in tv_kdno, under the clip
                // label "order_sn". If no response has filled it yet, whatever text the layout
                // gives is copied.
                cm.setPrimaryClip(ClipData.newPlainText("order_sn", tv_kdno.getText()));
                ToastUtils.showToast("复制成功");
            }
        });
        title_leftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the back icon's only action; no result is set.
                finish();
            }
        });
        // Expands the preview into the full tracking list. After one use the button hides itself.
        ll_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first stops the one or two preview entries from showing twice once the
                // full list is added.
                transport_info.clear();
                // transport_info2 and the adapter are assigned in the same success callback, so
                // this check skips the refresh when no response has arrived yet.
                if (transport_info2 != null) {
                    transport_info.addAll(transport_info2);
                    goodwldetalAdapter.notifyDataSetChanged();
                }
                ll_zhankai.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the user token and order_id to the by-order endpoint and builds the whole screen in
     * the success callback; failures go to the base callback.
     */
    private void get_transport_by_order() {
        RetrofitUtil.getInstance().getRetrofitApi().get_transport_by_order(getUserInfo.getusertoken(this), order_id)
                .enqueue(new BaseRetrofitCallBack<GetTransportBean>(LogisticsDetailsActivity.this) {
                    @Override
                    public void onSuccess(GetTransportBean subjects) {
                        GetTransportBean.DataBean data = subjects.getData();
                        // State "-1" means no trail page: the list shows in ll_recycler2 outside
                        // the nested group, and the header stays opaque with the compact thumbnail
                        // and status always visible. Any other state loads the trail URL, fills in
                        // the carrier name and number, and starts with a transparent header that
                        // the scroll listener then controls.
                        if (data.getState().equals("-1")) {
                            ll_recycler2.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.GONE);
                            ll_tou.setBackgroundColor(Color.WHITE);
                            iv_thumbnail.setVisibility(View.VISIBLE);
                            tv_zt1.setVisibility(View.VISIBLE);
                        } else {
                            // The client is set before loadUrl so that the first page and any
                            // links it opens load inside this WebView.
                            String trailUrl = data.getTrailUrl();
                            //点击链拦截,控制在webview里打开,不另起activity打开
                            web_view.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            web_view.loadUrl(trailUrl);
                            web_view.setVisibility(View.VISIBLE);
                            tv_kdname.setText(data.getDelivery_name());
                            tv_kdno.setText(data.getDelivery_no());
                            ll_zt.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.VISIBLE);
                            ll_tou.setBackgroundColor(0x00ffffff);
                            iv_thumbnail.setVisibility(View.GONE);
                            tv_zt1.setVisibility(View.GONE);
                            ll_recycler2.setVisibility(View.GONE);
                        }
                        // The full list is kept for the expand button, while the adapter only gets
                        // the preview built below.
                        transport_info2 = data.getTransport_info();
                        // The expand button appears only when there are more entries than the
                        // preview holds. For example, 5 entries show 2 with the button visible,
                        // and exactly 2 entries show both with no button.
                        if (data.getTransport_info().size() > 2) {
                            ll_zhankai.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhankai.setVisibility(View.GONE);
                        }
                        // Builds the preview from the first two entries, or from the single one if
                        // there is only one; an empty list adds nothing.
                        if (data.getTransport_info().size() > 1) {
                            transport_info.add(data.getTransport_info().get(0));
                            transport_info.add(data.getTransport_info().get(1));
                        } else {
                            if (data.getTransport_info().size() > 0)
                                transport_info.add(data.getTransport_info().get(0));
                        }
                        // The adapter also gets the whole data bean and the state, alongside the
                        // preview list.
                        goodwldetalAdapter = new GoodwldetalAdapter(transport_info, LogisticsDetailsActivity.this, subjects.getData(),data.getState());
                        ll_recycler.setAdapter(goodwldetalAdapter);
                        // The same adapter is shared by both recycler views; the state branch
                        // above decides which one is visible.
                        ll_recycler2.setAdapter(goodwldetalAdapter);
                        //设置缩略图
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail);
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail2);
                        // Order status codes mapped to labels for this endpoint. Codes not listed
                        // (for example 0 or 6) leave both labels with their layout text.
                        int status = data.getStatus();
                        switch (status) {
                            case -1:
                                tv_zt1.setText("待支付");
                                tv_zt2.setText("待支付");
                                break;
                            case 1:
                                tv_zt1.setText("待发货");
                                tv_zt2.setText("待发货");
                                break;
                            case 2:
                                tv_zt1.setText("待收货");
                                tv_zt2.setText("待收货");
                                break;
                            case 3:
                                tv_zt1.setText("待评价");
                                tv_zt2.setText("待评价");
                                break;
                            case 4:
                                tv_zt1.setText("订单关闭");
                                tv_zt2.setText("订单关闭");
                                break;
                            case 5:
                                tv_zt1.setText("交易完成");
                                tv_zt2.setText("交易完成");
                                break;
                            case 7:
                                tv_zt1.setText("退款成功");
                                tv_zt2.setText("退款成功");
                                break;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Nothing is done beyond the base class's failure handling; the views keep
                        // their layout defaults.
                        super.onFail(msg);

                    }
                });
    }

    /**
     * Same flow as the by-order request, but it goes to the by-id endpoint and uses its own status
     * labels.
     */
    private void get_transport_by_id() {
        RetrofitUtil.getInstance().getRetrofitApi().get_transport_by_id(getUserInfo.getusertoken(this), order_id)
                .enqueue(new BaseRetrofitCallBack<GetTransportBean>(LogisticsDetailsActivity.this) {
                    @Override
                    public void onSuccess(GetTransportBean subjects) {
                        GetTransportBean.DataBean data = subjects.getData();
                        // Same layout switch as the by-order handler: state "-1" shows the plain
                        // list with the compact header fixed on, and anything else shows the trail
                        // page and carrier details.
                        if (data.getState().equals("-1")) {
                            ll_recycler2.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.GONE);
                            ll_tou.setBackgroundColor(Color.WHITE);
                            iv_thumbnail.setVisibility(View.VISIBLE);
                            tv_zt1.setVisibility(View.VISIBLE);
                        } else {
                            String trailUrl = data.getTrailUrl();
                            //点击链拦截,控制在webview里打开,不另起activity打开
                            web_view.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            web_view.loadUrl(trailUrl);
                            web_view.setVisibility(View.VISIBLE);
                            tv_kdname.setText(data.getDelivery_name());
                            tv_kdno.setText(data.getDelivery_no());
                            ll_zt.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.VISIBLE);
                            ll_tou.setBackgroundColor(0x00ffffff);
                            iv_thumbnail.setVisibility(View.GONE);
                            tv_zt1.setVisibility(View.GONE);
                            ll_recycler2.setVisibility(View.GONE);
                        }
                        // As in the by-order handler, the full list is kept for the expand button,
                        // with a preview of at most two entries.
                        transport_info2 = data.getTransport_info();
                        if (data.getTransport_info().size() > 2) {
                            ll_zhankai.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhankai.setVisibility(View.GONE);
                        }
                        if (data.getTransport_info().size() > 1) {
                            transport_info.add(data.getTransport_info().get(0));
                            transport_info.add(data.getTransport_info().get(1));
                        } else {
                            if (data.getTransport_info().size() > 0)
                                transport_info.add(data.getTransport_info().get(0));
                        }
                        goodwldetalAdapter = new GoodwldetalAdapter(transport_info, LogisticsDetailsActivity.this, subjects.getData(),data.getState());
                        ll_recycler.setAdapter(goodwldetalAdapter);
                        ll_recycler2.setAdapter(goodwldetalAdapter);
                        //设置缩略图
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail);
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail2);
                        int status = data.getStatus();
                        // The codes mean different things here: 1 is awaiting pickup (待领取), 2 is
                        // awaiting shipment and 4 is completed. So the same number gives a
                        // different label than in the by-order mapping.
                        switch (status) {
                            case -1:
                                tv_zt1.setText("待支付");
                                tv_zt2.setText("待支付");
                                break;
                            case 1:
                                tv_zt1.setText("待领取");
                                tv_zt2.setText("待领取");
                                break;
                            case 2:
                                tv_zt1.setText("待发货");
                                tv_zt2.setText("待发货");
                                break;
                            case 3:
                                tv_zt1.setText("待收货");
                                tv_zt2.setText("待收货");
                                break;
                            case 4:
                                tv_zt1.setText("已完成");
                                tv_zt2.setText("已完成");
                                break;
                            case 5:
                                tv_zt1.setText("待评价");
                                tv_zt2.setText("待评价");
                                break;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * Requests tracking from the season endpoint, used for any type other than 0 or 1, and handles
     * the response the same way as the other two methods.
     */
    private void get_season_transport_info() {
        RetrofitUtil.getInstance().getRetrofitApi().get_season_transport_info(getUserInfo.getusertoken(this), order_id)
                .enqueue(new BaseRetrofitCallBack<GetTransportBean>(LogisticsDetailsActivity.this) {
                    @Override
                    public void onSuccess(GetTransportBean subjects) {
                        GetTransportBean.DataBean data = subjects.getData();
                        // The layout switch on state "-1" is the same as in the other two
                        // handlers.
                        if (data.getState().equals("-1")) {
                            ll_recycler2.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.GONE);
                            ll_tou.setBackgroundColor(Color.WHITE);
                            iv_thumbnail.setVisibility(View.VISIBLE);
                            tv_zt1.setVisibility(View.VISIBLE);
                        } else {
                            String trailUrl = data.getTrailUrl();
                            //点击链拦截,控制在webview里打开,不另起activity打开
                            web_view.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            web_view.loadUrl(trailUrl);
                            web_view.setVisibility(View.VISIBLE);
                            tv_kdname.setText(data.getDelivery_name());
                            tv_kdno.setText(data.getDelivery_no());
                            ll_zt.setVisibility(View.VISIBLE);
                            dd_view_group.setVisibility(View.VISIBLE);
                            ll_tou.setBackgroundColor(0x00ffffff);
                            iv_thumbnail.setVisibility(View.GONE);
                            tv_zt1.setVisibility(View.GONE);
                            ll_recycler2.setVisibility(View.GONE);
                        }
                        // The expand logic and the two-entry preview are the same as in the other
                        // handlers.
                        transport_info2 = data.getTransport_info();
                        if (data.getTransport_info().size() > 2) {
                            ll_zhankai.setVisibility(View.VISIBLE);
                        } else {
                            ll_zhankai.setVisibility(View.GONE);
                        }
                        if (data.getTransport_info().size() > 1) {
                            transport_info.add(data.getTransport_info().get(0));
                            transport_info.add(data.getTransport_info().get(1));
                        } else {
                            if (data.getTransport_info().size() > 0)
                                transport_info.add(data.getTransport_info().get(0));
                        }
                        goodwldetalAdapter = new GoodwldetalAdapter(transport_info, LogisticsDetailsActivity.this, subjects.getData(),data.getState());
                        ll_recycler.setAdapter(goodwldetalAdapter);
                        ll_recycler2.setAdapter(goodwldetalAdapter);
                        //设置缩略图
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail);
                        Glide.with(LogisticsDetailsActivity.this).load(data.getThumbnail()).into(iv_thumbnail2);
                        int status = data.getStatus();
                        // This mapping has no -1 case and uses 4 for completed trade (交易完成). Any
                        // other code leaves the labels unchanged.
                        switch (status) {
                            case 1:
                                tv_zt1.setText("待发货");
                                tv_zt2.setText("待发货");
                                break;
                            case 2:
                                tv_zt1.setText("待收货");
                                tv_zt2.setText("待收货");
                                break;
                            case 3:
                                tv_zt1.setText("待评价");
                                tv_zt2.setText("待评价");
                                break;
                            case 4:
                                tv_zt1.setText("交易完成");
                                tv_zt2.setText("交易完成");
                                break;

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * Builds the launch Intent with the two extras that onCreate reads. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context, such as an application context, start this screen. type picks
     * the endpoint: 0 by order, 1 by id, anything else season.
     */
    public static void start(Context context, String order_id, int type) {
        Intent starter = new Intent(context, LogisticsDetailsActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("order_id", order_id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    private View.OnClickListener LeftReturnListener = v -> finish();

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5, so the int cast
     * rounds to the nearest pixel. For example, 25dp at density 2.625 gives 65.625 + 0.5 = 66.125,
     * which becomes 66.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
