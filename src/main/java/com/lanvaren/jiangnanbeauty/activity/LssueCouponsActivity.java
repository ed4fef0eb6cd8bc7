/*
 * Shows the coupons that can be issued in the current city as a pull-to-refresh list, and issues a
 * chosen coupon. citydataBeanList is the one list shared with the adapter. A fetch clears and
 * refills it in place, then notifies the adapter. Tapping a row opens a dialog, and confirming
 * sends that row's coupon id with the value entered in the dialog. The list is fetched once in
 * onCreate and again on each pull-to-refresh.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.CityCouponcenterAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CityUnioCouponListBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_CityYhq;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LssueCouponsActivity extends MyAppCompatActivity {
    private TextView noDataTv;
    private RecyclerView reycler;
    private SmartRefreshLayout swipe_refresh;
    private CityCouponcenterAdapter cityCouponcenterAdapter;
    /**
     * Created once and handed to the adapter; fetches must mutate it in place rather than replace
     * it, or the adapter would keep showing the old list.
     */
    List<CityUnioCouponListBean.DataBean> citydataBeanList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lssue_coupons);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("发放优惠券");
        reycler = (RecyclerView)findViewById(R.id.recyclerView);
        swipe_refresh= (SmartRefreshLayout)findViewById(R.id.swipe_refresh);
        noDataTv=(TextView)findViewById(R.id.noDataTv);
        reycler.setLayoutManager(new LinearLayoutManager(this));
        cityCouponcenterAdapter = new CityCouponcenterAdapter(citydataBeanList, this);
        reycler.setAdapter(cityCouponcenterAdapter);
        cityCouponcenterAdapter.setClickListener(new CityCouponcenterAdapter.onListener() {
            @Override
            public void OnListener(int pos) { //发放优惠券
            // The coupon id is read at click time and captured, so the dialog sends the id the
            // user tapped even if a refresh reorders the list before they confirm.
            final  int ii=citydataBeanList.get(pos).getId();
                    final  AlertDialog_CityYhq  alertDialog_cityYhq=new AlertDialog_CityYhq(LssueCouponsActivity.this);
                    alertDialog_cityYhq.show();
                    alertDialog_cityYhq.setYesOnclickListener(new AlertDialog_CityYhq.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String bbbs) {
                            // Converts the int id to a String for the request; bbbs is whatever
                            // text the dialog passes back on confirm.
                            send_city_union_coupon(ii+"",bbbs);
                            alertDialog_cityYhq.dismiss();
                        }
                    });
            }
        });
        // Only pull-to-refresh is enabled; the whole list comes back in one request, with no
        // paging.
        swipe_refresh.setEnableLoadMore(false);
        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                get_city_union_coupon_list();
            }
        });
        // Initial load happens without the refresh animation, since it does not go through the
        // refresh layout.
        get_city_union_coupon_list();
    }
    /**
     * Field initializers run when the object is constructed, so this listener is already non-null
     * when onCreate passes it to TitleBuilder above.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();

    private void get_city_union_coupon_list(){ //查询当前所属城市所有联盟商家可发放的优惠券
        RetrofitUtil.getInstance().getRetrofitApi().get_city_union_coupon_list(getUserInfo.getusertoken(LssueCouponsActivity.this)).enqueue(new BaseRetrofitCallBack<CityUnioCouponListBean>(LssueCouponsActivity.this) {
            @Override
            public void onSuccess(CityUnioCouponListBean data) {
                List < CityUnioCouponListBean.DataBean > dataBeanList= data.getData();
                // The spinner is stopped first, so it ends even if the list update below throws.
                swipe_refresh.finishRefresh();
                citydataBeanList.clear();
                citydataBeanList.addAll(dataBeanList);
                // An empty result hides the RecyclerView and shows the no-data text instead.
                if (citydataBeanList!=null&&citydataBeanList.size() != 0) {
                    reycler.setVisibility(View.VISIBLE);
                    noDataTv.setVisibility(View.GONE);
                } else {
                    reycler.setVisibility(View.GONE);
                    noDataTv.setVisibility(View.VISIBLE);
                }
                cityCouponcenterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The base callback handles the failure message; this override only has to stop
                // the pull-to-refresh spinner.
                swipe_refresh.finishRefresh();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LssueCouponsActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
    /**
     * A successful issue only shows a toast; the coupon list is not refetched afterwards.
     */
    private void send_city_union_coupon( String union_coupon_id, String number){//发放优惠券
        RetrofitUtil.getInstance().getRetrofitApi().send_city_union_coupon(getUserInfo.getusertoken(this),union_coupon_id,number).enqueue(new BaseRetrofitCallBack< BaseData >(this) {
            @Override
            public void onSuccess(BaseData data) {
                 ToastUtils.showToast("发放成功");
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }
}
