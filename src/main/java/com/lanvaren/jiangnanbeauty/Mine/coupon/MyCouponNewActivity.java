/*
 * Shows the signed-in user's coupons in a list and lets them exchange a typed code for a new
 * coupon. onCreate wires the title bar, the two buttons and the adapter around one shared list.
 * getList reloads that list from the server on every onResume, on pull-to-refresh and after a
 * successful exchange. Each reload clears and refills the list in place, switches between the list
 * and the empty text, and notifies the adapter, so the views set up in onCreate must exist before
 * any reply arrives.
 */
package com.lanvaren.jiangnanbeauty.Mine.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.CouponusageHistoryActivity;
import com.lanvaren.jiangnanbeauty.adapter.CouponcenterMyAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Coupon_MyListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's coupons, a coupon-code exchange, and the way to the usage record and the
 * coupon center.
 */
public class MyCouponNewActivity extends MyAppCompatActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefresh;
    private TextView noDataTv;
    private EditText etCode;
    /** The adapter keeps this list itself, so it is refilled in place. */
    private final List<Coupon_MyListBean.DataBean.InfoBean> list = new ArrayList<>();
    /**
     * Created once in onCreate over list; later reloads only notify it and never replace it.
     */
    private CouponcenterMyAdapter couponcenterMyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_new);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("我的优惠券")
                .setRightTextnobac("使用记录")
                .setRightTvnobacListening(v -> CouponusageHistoryActivity.start(this));
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        noDataTv = findViewById(R.id.noDataTv);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_convert).setOnClickListener(v -> convert());
        findViewById(R.id.to_coupon_center).setOnClickListener(v -> CouponCenterActivity.start(this));

        couponcenterMyAdapter = new CouponcenterMyAdapter(list, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponcenterMyAdapter);
        // getList sends no page value and replaces the whole list, so only pull-to-refresh is kept
        // and loading more is turned off.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnRefreshListener(refreshLayout -> getList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coupons claimed in the coupon center show on coming back.
        getList();
    }

    private void getList() {
        // A null category leaves the field out, so every category comes back.
        RetrofitUtil.getInstance().getRetrofitApi().get_my_coupon_list(getUserInfo.getusertoken(this), null)
                .enqueue(new BaseRetrofitCallBack<Coupon_MyListBean>(this) {
                    @Override
                    public void onSuccess(Coupon_MyListBean data) {
                        // finishRefresh is called in both onSuccess and onFail, so a pull ends
                        // whichever way the request goes.
                        swipeRefresh.finishRefresh();
                        // Cleared before the null checks, so a reply with no data or no info
                        // empties the screen and shows noDataTv instead of keeping the old
                        // coupons.
                        list.clear();
                        if (data.getData() != null && data.getData().getInfo() != null) {
                            list.addAll(data.getData().getInfo());
                        }
                        // Exactly one of the list and the empty text is visible; with zero coupons
                        // recyclerView is GONE and noDataTv is VISIBLE.
                        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        noDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        couponcenterMyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Keeps the base callback's own failure handling; the override only adds
                        // ending the refresh.
                        super.onFail(msg);
                        swipeRefresh.finishRefresh();
                    }
                });
    }

    /** Exchanges the typed code for a coupon; on success the field clears and the list reloads. */
    private void convert() {
        String code = etCode.getText().toString().trim();
        // The check runs on the trimmed text, so a code of only spaces is refused before any
        // request.
        if (stringIsEmpty(code)) {
            ToastUtils.showToast("请输入兑换码");
            return;
        }
        hideKeyboard(etCode.getWindowToken());
        RetrofitUtil.getInstance().getRetrofitApi().convert_code(getUserInfo.getusertoken(this), code)
                .enqueue(new BaseRetrofitCallBack<BaseData>(this) {
                    @Override
                    public void onSuccess(BaseData data) {
                        // The field is cleared and the list reloaded only here; with no onFail
                        // override, a failed exchange leaves the typed code in place for another
                        // try.
                        ToastUtils.showToast(data.msg);
                        etCode.setText("");
                        getList();
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCouponNewActivity.class));
    }
}
