/*
 * Shows a paged list and a header figure in one of two modes chosen by the is_city_union extra:
 * city income records with a balance, or beauty point records with a point count.
 * SmartRefreshLayout drives the loading. A refresh resets mPageNum to 1 and reloads the list and
 * header. Load-more increments mPageNum and appends the next page, and mLoadedPage rolls it back
 * if the request fails. get_transaction_pwd stores is_set, which decides where the withdraw button
 * leads.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.BeautySpotListAdapter;
import com.lanvaren.jiangnanbeauty.adapter.CityBeautySpotListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AccessoryIndexBean;
import com.lanvaren.jiangnanbeauty.bean.CityGetBeautyBean;
import com.lanvaren.jiangnanbeauty.bean.CityUnionIndexBean;
import com.lanvaren.jiangnanbeauty.bean.GetBeautyBean;
import com.lanvaren.jiangnanbeauty.bean.GetTransactionBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_wenhao;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的美人点
 */
public class BeautySpotActivity extends MyAppCompatActivity {
    @BindView(R.id.iv_mrdbj)
    ImageView iv_mrdbj;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smart_layout;
    @BindView(R.id.recy_dian)
    RecyclerView recy_dian;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.tv_textqian)
    TextView tv_textqian;
    @BindView(R.id.bt_withdraw)
    Button bt_withdraw;
    @BindView(R.id.tv_dian)
    TextView tv_dian;
    /**
     * Number of the page to request next. Example: after page 2 has loaded, load-more sets it to
     * 3; if that request fails it goes back to 2, so the next load-more asks for page 3 again.
     */
    int mPageNum = 1;
    // Last page loaded, which is the last page the list holds.
    private int mLoadedPage = 1;
    private List<GetBeautyBean.DataBeanX.DataBean> beautylist = new ArrayList<>();
    private List<CityGetBeautyBean.DataBeanX.DataBean> citybeautylist = new ArrayList<>();
    private BeautySpotListAdapter beautySpotListAdapter;
    private CityBeautySpotListAdapter cityBeautySpotListAdapter;
    /**
     * The values 1, 3 and 4 select the city income mode. Any other value, including the default 0
     * when the extra is missing, selects the beauty point mode.
     */
    private int is_city_union;
    /**
     * Stays 0 until get_transaction_pwd succeeds; while it is 0 the withdraw button does nothing.
     */
    private int is_set = 0;// 1设置过  2未设置过
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty_spot);
        ButterKnife.bind(this);
        String hhrqian = getIntent().getStringExtra("hhrqian");
        is_city_union = getIntent().getIntExtra("is_city_union", 0);
        // The button is enabled only when the extra equals exactly 1; a missing extra reads as 0
        // and disables it.
        if (getIntent().getIntExtra("is_withdraw", 0) == 1) {
            bt_withdraw.setEnabled(true);
        } else {
            bt_withdraw.setEnabled(false);
        }
        recy_dian.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built, but only the one chosen below is attached. Each adapter keeps
        // its own list, which the request callbacks fill in place.
        beautySpotListAdapter = new BeautySpotListAdapter(beautylist, this);
        cityBeautySpotListAdapter = new CityBeautySpotListAdapter(citybeautylist, this);
        // 判断 是否是市级树   否 加入 美人点
        // 是 加入  收益
        if(is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
            recy_dian.setAdapter(cityBeautySpotListAdapter);
            // The value passed in is shown until the header request started by the first refresh
            // replaces it.
            tv_dian.setText(hhrqian + "");
            title_text.setText("我的收益");
            tv_textqian.setText("余额（元）");
        }else{
            recy_dian.setAdapter(beautySpotListAdapter);
            tv_dian.setText( hhrqian + "");
            title_text.setText("我的美人点");
            tv_textqian.setText("当前美人点（点）");
        }
        Glide.with(this).load(R.drawable.hhr_mymrd).into(iv_mrdbj);

        // This listener is the only path that loads the list on first show. autoRefresh below
        // triggers onRefresh, which runs the first page request.
        smart_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request, so the call asks for the next
                // page; the fail handler undoes this step.
                mPageNum++;
                if(is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
                    get_city_income_list();
                }else{
                    get_beauty_point_list();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh also reloads the header figure, while load-more reloads only the list.
                mPageNum = 1;
                if(is_city_union == 1 || is_city_union == 3 || is_city_union == 4) {
                    get_city_income_list();
                    get_city_union_index();
                }else{
                    get_beauty_point_list();
                    accessory_index();
                }
            }
        });
        smart_layout.autoRefresh();
        // is_set is fetched on its own, outside the refresh, and is fetched again in onRestart.
        get_transaction_pwd();
    }

    @OnClick({R.id.title_leftIco, R.id.iv_wenhao, R.id.bt_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.iv_wenhao:
                AlertDialog_wenhao alertDialog_wenhao = new AlertDialog_wenhao(mContext);
                alertDialog_wenhao.setaaa(3);
                alertDialog_wenhao.show();
                break;
            case R.id.bt_withdraw:
                // A value of 1 opens the withdraw screen, and 2 opens the PIN screen with argument
                // 2. Any other value, such as 0 before the status request has succeeded, ignores
                // the click.
                if(is_set == 1){
                    WithdrawActivity.start(this, is_city_union);
                }else if(is_set == 2){
                    EditYesPinActivity.start(this, 2);
                }
                break;
        }
    }

    /**
     * 获取 美人点 列表
     */
    private void get_beauty_point_list() {
        // The page number is sent as a string with a fixed page size of "20".
        RetrofitUtil.getInstance().getRetrofitApi().get_beauty_point_list(getUserInfo.getusertoken(this), mPageNum + "", "20").enqueue(new BaseRetrofitCallBack<GetBeautyBean>(this) {
            @Override
            public void onSuccess(GetBeautyBean bean) {
                // Called first so that whichever indicator is running, refresh or load-more, stops
                // before the list changes.
                closeRefreshAnimation();
                GetBeautyBean.DataBeanX data = bean.getData();
                // Page 1 replaces the list; any later page is appended. mLoadedPage is updated
                // only after the append, so it always names the last page the list holds.
                if(mPageNum == 1){
                    beautylist.clear();
                }
                beautylist.addAll(data.getData());
                mLoadedPage = mPageNum;
                beautySpotListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // Restores the page number to the last page that loaded, so a failed load-more
                // does not skip a page.
                mPageNum = mLoadedPage;
                closeRefreshAnimation();
            }
        });
    }

    private void get_city_income_list() {
        // Same paging flow as get_beauty_point_list, but with the city income list and its
        // adapter.
        RetrofitUtil.getInstance().getRetrofitApi().get_city_income_list(getUserInfo.getusertoken(this), mPageNum + "", "20").enqueue(new BaseRetrofitCallBack<CityGetBeautyBean>(this) {
            @Override
            public void onSuccess(CityGetBeautyBean bean) {
                closeRefreshAnimation();
                CityGetBeautyBean.DataBeanX data = bean.getData();
                if(mPageNum == 1){
                    citybeautylist.clear();
                }
                citybeautylist.addAll(data.getData());
                mLoadedPage = mPageNum;
                cityBeautySpotListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                mPageNum = mLoadedPage;
                closeRefreshAnimation();
            }
        });
    }

    private void closeRefreshAnimation() {
        // The binding's unbind sets smart_layout to null, and a network callback can arrive after
        // that, so the check avoids calling into a cleared field.
        if (smart_layout != null) {
            smart_layout.finishRefresh();
            smart_layout.finishLoadMore();
        }
    }

    /**
     * @param context
     * @param hhrqian    合伙人 美人点
     * @param withdraw   是否有提现
     * @param is_city_union   是否为市级联盟合伙人
     */
    public static void start(Context context, String hhrqian,int is_city_union, int withdraw) {
        // The extra keys must match the ones read in onCreate: hhrqian, is_withdraw and
        // is_city_union.
        Intent intent = new Intent(context, BeautySpotActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hhrqian", hhrqian);
        intent.putExtra("is_withdraw", withdraw);
        intent.putExtra("is_city_union", is_city_union);
        context.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPageNum = 1;
        if(is_city_union == 1 || is_city_union == 3|| is_city_union == 4) {
            get_city_income_list();
            get_city_union_index();
        }else{
            get_beauty_point_list();
            accessory_index();
        }
        get_transaction_pwd();
    }

    /**
     *  获取 当前美人点
     */
    private void accessory_index() {
        RetrofitUtil.getInstance().getRetrofitApi().accessory_index(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<AccessoryIndexBean>(this){
            @Override
            public void onSuccess(AccessoryIndexBean bean) {
                int beauty_point = bean.getData().getBeauty_point();
                // In beauty point mode the header shows the integer point count from this call and
                // replaces the passed-in value.
                tv_dian.setText(beauty_point + "");
            }
        });
    }

    /**
     *   获取城市联盟 头部收益
     */
    private void get_city_union_index() {
        RetrofitUtil.getInstance().getRetrofitApi().get_city_union_index(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<CityUnionIndexBean>(this){
            @Override
            public void onSuccess(CityUnionIndexBean bean) {
                String income_amount = bean.getData().getIncome_amount();
                // In city mode the header shows the income amount string as returned.
                tv_dian.setText(income_amount + "");
            }
        });
    }

    /**
     *   查看是否设置过 交易密码
     */
    private void get_transaction_pwd() {
        RetrofitUtil.getInstance().getRetrofitApi().get_transaction_pwd(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetTransactionBean>(mContext){
            @Override
            public void onSuccess(GetTransactionBean bean) {
                is_set = bean.getData().getIs_set();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }
        });
    }
}
