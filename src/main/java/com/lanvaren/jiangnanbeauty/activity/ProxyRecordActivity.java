/*
 * Shows the signed-in user's points log as a paged list with two tabs: points received (type 1)
 * and points spent (type 2). The total points passed in through start is shown above the list.
 * onCreate wires the adapter and the pull-to-refresh layout, then calls autoRefresh. onRefresh
 * resets page to 1, empties the shared list and calls get_integral_log_list, while load-more
 * raises page and appends the next 20 rows to the same list. Switching tabs only changes type and
 * triggers another refresh, so page and list are reset through onRefresh. Tapping a row fetches
 * the exchange details for its convert id and shows them in a dialog.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.ProxyRecordAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.IntegralLogListBean;
import com.lanvaren.jiangnanbeauty.bean.Integral_infoBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_dhsw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProxyRecordActivity extends MyAppCompatActivity {

    @BindView(R.id.smart_proxy) SmartRefreshLayout smart_proxy;
    @BindView(R.id.recy_proxy) RecyclerView recy_proxy;
    @BindView(R.id.tv_inte) TextView tv_inte;
    @BindView(R.id.tv_gz) TextView tv_gz;
    @BindView(R.id.tv_hq) TextView tv_hq;
    @BindView(R.id.tv_hq2) TextView tv_hq2;

    int page = 1;//第几页
    int type = 1;//1 获取积分、 2、使用积分
    private ProxyRecordAdapter proxyRecordAdapter;
    /**
     * Backing list shared with the adapter by reference. It is cleared on refresh and appended to
     * on each successful page, and notifyDataSetChanged is what makes the adapter show the change.
     */
    private List<IntegralLogListBean.DataBeanX.DataBean> integrallogdatalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_record);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("积分记录");

        Intent intent= getIntent();
        // Defaults to 0 when the caller supplied no extra, so the header then reads "+0".
        int integralcount = intent.getIntExtra("integral", 0);
        tv_inte.setText("+"+integralcount);//总积分

        recy_proxy.setLayoutManager(new LinearLayoutManager(this));
        proxyRecordAdapter = new ProxyRecordAdapter(integrallogdatalist, this);
        recy_proxy.setAdapter(proxyRecordAdapter);
        proxyRecordAdapter.setClickListener(new ProxyRecordAdapter.onListener() {
            @Override
            public void OnListener(int position) {//点击查看详情
                // position indexes integrallogdatalist directly, because the adapter was given
                // this same list.
                IntegralLogListBean.DataBeanX.DataBean dataBean = integrallogdatalist.get(position);
                get_integral_convert_info(""+dataBean.getConvert_id());
            }
        });

        smart_proxy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, load-more sets page to 3 and, with 20
                // rows per page, asks for rows 41 to 60, which are appended below the existing
                // ones.
                page+=1;
                get_integral_log_list();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing here, before the request, keeps a refresh or tab switch from appending
                // the new first page after rows of the old tab.
                integrallogdatalist.clear();
                get_integral_log_list();
            }
        });

        // autoRefresh runs onRefresh above, which performs the first load.
        smart_proxy.autoRefresh();
    }

    /**
     * 点击事件处理
     * @param view
     */
    @OnClick({R.id.tv_gz,R.id.ll_hq,R.id.ll_xh})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_gz://积分规则
                PointsRuleActivity.start(ProxyRecordActivity.this);
                break;
            case R.id.ll_hq://获取积分
                // type must be set before autoRefresh, because onRefresh reads it when building
                // the request.
                type = 1;
                smart_proxy.autoRefresh();
                // The selected tab's label gets 0xff49cec4 and the other gets 0xff222222; the
                // ll_xh branch mirrors this.
                tv_hq.setTextColor(0xff49cec4);
                tv_hq2.setTextColor(0xff222222);
                break;
            case R.id.ll_xh://使用积分
                type = 2;
                tv_hq.setTextColor(0xff222222);
                tv_hq2.setTextColor(0xff49cec4);
                smart_proxy.autoRefresh();
                break;
        }
    }

    /**
     * 左边返回监听
     */
    private View.OnClickListener LeftReturnListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 积分领取、使用记录
     */
    private void get_integral_log_list() {
        // Sends the user token, the current page, a page size of 20 and the tab type. Results are
        // appended rather than replacing the list, so a caller starting again from page 1 must
        // clear the list first.
        RetrofitUtil.getInstance().getRetrofitApi().get_integral_log_list(getUserInfo.getusertoken(this),page,20,type)
                .enqueue(new BaseRetrofitCallBack<IntegralLogListBean>(mContext) {
                    @Override
                    public void onSuccess(IntegralLogListBean data) {
                        // The refresh animation and the list are updated only when the response
                        // code is 200.
                        if (data.code==200){
                            closeRefreshAnimation();
                            IntegralLogListBean.DataBeanX dataBeanX = data.getData();
                            integrallogdatalist.addAll(dataBeanX.getData());//积分领取记录列表
                            proxyRecordAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Stops the spinner on failure too, before the base class handles the
                        // message.
                        closeRefreshAnimation();
                        super.onFail(msg);
                    }
                });
    }

    /**
     * 获取积分兑换物品详情信息
     */
    private void get_integral_convert_info(String id) {
        RetrofitUtil.getInstance().getRetrofitApi().get_integral_convert_info(getUserInfo.getusertoken(this),id)
                .enqueue(new BaseRetrofitCallBack<Integral_infoBean>(mContext) {
                    @Override
                    public void onSuccess(Integral_infoBean data) {
                        Integral_infoBean.DataBean dataBean = data.getData();
                        // Receiver name, phone and address joined with full-width commas.
                        String r_message=dataBean.getReceiver_name()+"，"+dataBean.getReceiver_phone()+"，"+dataBean.getReceiver_address();
                        String d_message;
                        // Status 2 shows the courier name and tracking number; any other status
                        // shows the fixed placeholder text. Example: status 1 gives d_message
                        // equal to that placeholder.
                        if (dataBean.getStatus()==2){
                            d_message=dataBean.getDelivery_name()+"，"+dataBean.getDelivery_no();
                        }else {
                            d_message="暂无";
                        }
                        AlertDialog_dhsw alertDialog_dhsw = new AlertDialog_dhsw(ProxyRecordActivity.this);
                        alertDialog_dhsw.setData(dataBean.getGoods_name(),r_message,d_message);
                        alertDialog_dhsw.show();
                    }
                });
    }

    /**
     * 跳转
     * @param context
     */
    public static void start(Context context,int integralcount) {
        Intent intent = new Intent(context, ProxyRecordActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this activity be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("integral", integralcount);
        context.startActivity(intent);
    }

    /**
     * 关闭刷新动画
     */
    private void closeRefreshAnimation() {
        // Guarded because a callback can arrive after the views are unbound. Both finish calls are
        // made because this same method ends either a refresh or a load-more.
        if (smart_proxy!=null){
            smart_proxy.finishRefresh();
            smart_proxy.finishLoadMore();
        }
    }
}
