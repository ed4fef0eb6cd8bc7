/*
 * Runs the points mall screen. It shows the user's points balance and a task list, both loaded by
 * get_integral_by_user, and a two-column goods grid that is filled page by page through the
 * pull-to-refresh layout. Tapping a good checks the cached balance, then either warns that points
 * are too low or asks for confirmation and redeems it. The fields integral, page, postsmalllist
 * and goodsListGeneration are shared between the callbacks. Every place that resets the goods list
 * bumps goodsListGeneration, so responses to requests sent before the reset are ignored.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Home.BeautyRecordActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New2;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Points_mallAdapter;
import com.lanvaren.jiangnanbeauty.adapter.Points_renwuAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.IntegralByTypeBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralByUserBean;
import com.lanvaren.jiangnanbeauty.bean.IntegralGoodsListBean;
import com.lanvaren.jiangnanbeauty.bean.Points_renwuBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigljgd;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_MrQd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//积分商城

public class PointsMallActivity extends MyAppCompatActivity {
    @BindView(R.id.recycler_jfdh)
    RecyclerView recycler_jfdh;
    @BindView(R.id.recycler_renwu)
    RecyclerView recycler_renwu;
    private Points_mallAdapter points_mallAdapter;
    private Points_renwuAdapter points_renwuAdapter;
    @BindView(R.id.ll_zk)
    LinearLayout ll_zk;
    @BindView(R.id.jf_jl)
    LinearLayout jf_jl;
    @BindView(R.id.smart_mall)
    SmartRefreshLayout smart_mall;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_jqqd)
    TextView tv_jqqd;
    @BindView(R.id.tv_bigturntable)
    ImageView tv_bigturntable;
    /**
     * Both adapters hold these same list instances, so each change to them must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    List<IntegralGoodsListBean.DataBeanX.DataBean> postsmalllist = new ArrayList<>();
    /**
     * Filled only by get_integral_by_user, with unfinished tasks first, so a row's position does
     * not tell which task it is.
     */
    List<Points_renwuBean> points_renwuBeanListnew = new ArrayList<>();

    /**
     * The 1-based page number of the next goods request. onLoadMore increments it before fetching,
     * and every reset sets it back to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_points_mall);

        ButterKnife.bind(this);

        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("积分商城");

        recycler_jfdh.setLayoutManager(new GridLayoutManager(this, 2));
        points_mallAdapter = new Points_mallAdapter(postsmalllist, this);
        recycler_jfdh.setAdapter(points_mallAdapter);
        points_mallAdapter.setClickListener(new Points_mallAdapter.onListener() {
            @Override
            public void OnListener(int id) {
                // The adapter passes the row position, which is turned into the goods id here.
                int id_ = postsmalllist.get(id).getId();
                int type = postsmalllist.get(id).getType();
                // integral holds the balance from the last get_integral_by_user response and stays
                // 0 until one arrives. For example, with a balance of 100 and a score of 150, the
                // insufficient-points dialog opens instead of the confirmation.
                if (integral < postsmalllist.get(id).getScore()) {
                    qxDialog();
                } else {
                    // Type 2 gets the physical-goods warning. Every other type gets the coupon
                    // wording, and dialog_dh branches on the same type check.
                    if (type == 2) {
                        dialog_dh(id_, "实物兑换后将不可退回是否确定兑换", postsmalllist.get(id));
                    } else {
                        dialog_dh(id_, "优惠券兑换后将不可退回是否确定兑换", postsmalllist.get(id));

                    }

                }

            }
        });
        recycler_renwu.setLayoutManager(new LinearLayoutManager(this));
        points_renwuAdapter = new Points_renwuAdapter(points_renwuBeanListnew, this);
        recycler_renwu.setAdapter(points_renwuAdapter);
        get_integral_by_user();
        points_renwuAdapter.setClickListener(new Points_renwuAdapter.onListener() {
            @Override
            public void OnListener(int id) {
                // Switches on the task id because the list order depends on completion. Ids 2 and
                // 3 open BEAUTY_RECORD, ids 4 and 5 open SOCIAL_CIRCLE, and unknown ids do nothing.
                switch (points_renwuBeanListnew.get(id).getId()) {
                    case 1://签到
                        handle_integral_by_type();
                        break;
                    case 2://分享日记
                        BeautyRecordActivity.start(PointsMallActivity.this, BeautyRecordActivity.BEAUTY_RECORD);
                        break;
                    case 3://评论日记
                        BeautyRecordActivity.start(PointsMallActivity.this, BeautyRecordActivity.BEAUTY_RECORD);
                        break;
                    case 4://分享帖子
                        BeautyRecordActivity.start(PointsMallActivity.this, BeautyRecordActivity.SOCIAL_CIRCLE);
                        break;
                    case 5://评论帖子
                        BeautyRecordActivity.start(PointsMallActivity.this, BeautyRecordActivity.SOCIAL_CIRCLE);

                        break;
                    case 6://邀请好友
                        InviteActivity.start(PointsMallActivity.this);
                        break;
                }

            }
        });

        smart_mall.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                get_integral_goods_list();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The order matters here: the list is cleared, the generation is bumped so any
                // load-more still in flight is dropped, and only then is page 1 requested.
                page = 1;
                postsmalllist.clear();
                goodsListGeneration++;
                points_mallAdapter.notifyDataSetChanged();
                get_integral_goods_list();
            }
        });
        // Fires onRefresh, which performs the first goods load.
        smart_mall.autoRefresh();

        // This dialog opens every time the activity is created.
        AlertDialog_Bigljgd dialog_mrqd = new AlertDialog_Bigljgd(this);
        dialog_mrqd.show();

    }

    /**
     * Shows a yes/no confirmation with message ms. On yes, type 2 goods open the order
     * confirmation screen with the name, icon, score as a string and id, so the user can finish
     * there. Other types are redeemed at once through integral_convert_goods.
     */
    public void dialog_dh(int id, String ms, IntegralGoodsListBean.DataBeanX.DataBean dataBean) {
        AlertDialog_New alertDialog_new = new AlertDialog_New(this);
        alertDialog_new.setMessage(ms);
        alertDialog_new.setNoOnclickListener("再想想", () -> {
            alertDialog_new.dismiss();
            alertDialog_new.cancel();
        });
        alertDialog_new.setYesOnclickListener("确定", () -> {
            if (dataBean.getType() == 2) {
                Exchange_ConfirmorderActivity.start(mContext, dataBean.getGoods_name(), dataBean.getGoods_icon(), dataBean.getScore() + "", id);
            } else {
                integral_convert_goods(id);
            }
            alertDialog_new.dismiss();
            alertDialog_new.cancel();
        });
        alertDialog_new.show();
    }

    /**
     * Dispatches clicks from the three views bound in the binding class by view id.
     */
    @OnClick({R.id.ll_zk, R.id.jf_jl, R.id.tv_bigturntable})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_zk://展开
                // Tells the task adapter to show all rows, then hides the expand control because
                // it has no further use.
                points_renwuAdapter.setiszk(true);
                points_renwuAdapter.notifyDataSetChanged();
                ll_zk.setVisibility(View.GONE);

                break;
            case R.id.jf_jl:
                // Passes the currently cached balance to the record screen.
                ProxyRecordActivity.start(this, integral);
                break;
            case R.id.tv_bigturntable:
                BigTurntableActivity.start(this);
                break;
        }
    }


    private View.OnClickListener LeftReturnListener = v -> {
        // 返回按钮事件
        finish();
    };

    /**
     * A counter incremented by onRefresh, by a successful redemption and by onRestart.
     * get_integral_goods_list compares against it to tell stale responses apart.
     */
    private int goodsListGeneration;

    //加载商品
    private void get_integral_goods_list() {
        // Example: a page 2 request is sent at generation 3, then a refresh raises the counter to
        // 4. The page 2 response fails the check below, so it is not appended to the refreshed
        // list.
        final int generation = goodsListGeneration;
        RetrofitUtil.getInstance().getRetrofitApi().get_integral_goods_list(
                getUserInfo.getusertoken(this), page, 10).enqueue(new BaseRetrofitCallBack<IntegralGoodsListBean>(mContext) {
            @Override
            public void onSuccess(IntegralGoodsListBean bean) {
                if (generation != goodsListGeneration) {
                    return;
                }
                // Stops both the refresh and the load-more indicators, because the response may
                // answer either gesture.
                closeRefreshAnimation();
                List<IntegralGoodsListBean.DataBeanX.DataBean> data = bean.getData().getData();
                postsmalllist.addAll(data);
                // The check uses the accumulated list, not just this page. An empty page 1 shows
                // the tv_jqqd hint, while an empty later page keeps the grid visible.
                if (postsmalllist.size() > 0) {
                    recycler_jfdh.setVisibility(View.VISIBLE);
                    tv_jqqd.setVisibility(View.GONE);
                } else {
                    recycler_jfdh.setVisibility(View.GONE);
                    tv_jqqd.setVisibility(View.VISIBLE);
                }
                points_mallAdapter.notifyDataSetChanged();
            }
        });
    }

    //获取用户积分与任务完成情况
    private int integral;

    /**
     * Loads the balance, the banner image and each task's completion state, then rebuilds the task
     * list. It runs on create, after check-in, after a redemption and on restart.
     */
    private void get_integral_by_user() {
        RetrofitUtil.getInstance().getRetrofitApi().get_integral_by_user(
                getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<IntegralByUserBean>(mContext) {
                    @Override
                    public void onSuccess(IntegralByUserBean dayBiao) {
                        IntegralByUserBean.DataBean data = dayBiao.getData();
                        Glide.with(PointsMallActivity.this).load(data.getThumbnail()).centerCrop().into(tv_bigturntable);
                        integral = data.getIntegral();
                        tv_integral.setText(data.getIntegral() + "");
                        List<Points_renwuBean> points_renwuBeanList = new ArrayList<>();
                        points_renwuBeanList.add(new Points_renwuBean(1, "每日签到", "+30积分", "立即签到", data.getDaily_report(), R.drawable.qiandao));
                        points_renwuBeanList.add(new Points_renwuBean(2, "分享日记", "+10积分", "去完成", data.getShare_diary(), R.drawable.fx_rj));
                        points_renwuBeanList.add(new Points_renwuBean(3, "评论日记", "+10积分", "去完成", data.getComment_diary(), R.drawable.pinglun));
                        points_renwuBeanList.add(new Points_renwuBean(4, "分享帖子", "+10积分", "去完成", data.getShare_post(), R.drawable.rijiben));
                        points_renwuBeanList.add(new Points_renwuBean(5, "评论帖子", "+10积分", "去完成", data.getComment_post(), R.drawable.pinglun2));
                        // The completion value is fixed at 2 here, and only 1 counts as complete
                        // below, so the invite task always stays in the unfinished group.
                        points_renwuBeanList.add(new Points_renwuBean(6, "邀请新用户", "+500积分/人", "去完成", 2, R.drawable.yaoqing));
                        // The list is cleared and refilled in two passes, and each pass keeps the
                        // ids in ascending order. For example, if only the daily check-in reports
                        // 1, the order becomes 2, 3, 4, 5, 6, 1.
                        points_renwuBeanListnew.clear();
                        // 未完成的任务排在前面，已完成的排在后面
                        for (int i = 0; i < points_renwuBeanList.size(); i++) {
                            if (points_renwuBeanList.get(i).isIscomplete() != 1) {
                                points_renwuBeanListnew.add(points_renwuBeanList.get(i));
                            }
                        }
                        for (int i = 0; i < points_renwuBeanList.size(); i++) {
                            if (points_renwuBeanList.get(i).isIscomplete() == 1) {
                                points_renwuBeanListnew.add(points_renwuBeanList.get(i));
                            }
                        }
                        points_renwuAdapter.notifyDataSetChanged();
                    }
                });
    }

    //签到
    private void handle_integral_by_type() {
        // Sends the check-in request with type "3". It is triggered by the task whose id is 1.
        RetrofitUtil.getInstance().getRetrofitApi().handle_integral_by_type(
                getUserInfo.getusertoken(this), "3").enqueue(new BaseRetrofitCallBack<IntegralByTypeBean>(mContext) {
            @Override
            public void onSuccess(IntegralByTypeBean dayBiao) {
                // On code 200 the user info is reloaded so the balance and the check-in row
                // update. The dialog then shows the points gained and the streak length from the
                // response.
                if (dayBiao.code == 200) {
                    get_integral_by_user();
                    AlertDialog_MrQd alertDialog_mrqd = new AlertDialog_MrQd(PointsMallActivity.this);
                    alertDialog_mrqd.setMessage("签到成功！获得+" + dayBiao.getData().getNum() + "积分", "已连续签到" + dayBiao.getData().getDay() + "天，连续签到30天额外获得100积分");
                    alertDialog_mrqd.show();
                }
            }
        });
    }

    //商品兑换
    private void integral_convert_goods(int goods_id) {
        // Redeems the goods immediately, passing empty strings for the two trailing parameters.
        // The physical-goods path does not use this method.
        RetrofitUtil.getInstance().getRetrofitApi().integral_convert_goods(
                getUserInfo.getusertoken(this), goods_id, "", "")
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData dayBiao) {
                        // After a successful redemption, both the balance and the goods list are
                        // reloaded with the same reset sequence used by onRefresh.
                        if (dayBiao.code == 200) {
                            ToastUtils.showToast("兑换成功");
                            get_integral_by_user();
                            page = 1;
                            postsmalllist.clear();
                            goodsListGeneration++;
                            points_mallAdapter.notifyDataSetChanged();
                            get_integral_goods_list();
                        }
                    }
                });
    }


    private void closeRefreshAnimation() {
        // The field is null after the bindings are cleared, so this guards callbacks that arrive
        // after that point.
        if (smart_mall != null) {
            smart_mall.finishRefresh();
            smart_mall.finishLoadMore();
        }
    }

    /**
     * When the user comes back from another screen, for example after redeeming or finishing a
     * task, the balance, the tasks and the goods from page 1 are all reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        get_integral_by_user();

        page = 1;
        postsmalllist.clear();
        goodsListGeneration++;
        points_mallAdapter.notifyDataSetChanged();
        get_integral_goods_list();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PointsMallActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * A single-button notice shown when the balance is below the score of the tapped goods.
     */
    private void qxDialog() {
        AlertDialog_New2 alertDialog_new2 = new AlertDialog_New2(this);
        alertDialog_new2.setMessage("当前积分不足，快去做任务获得更多积分吧～");
        alertDialog_new2.setYesOnclickListener("确定", () -> {
            alertDialog_new2.dismiss();
            alertDialog_new2.cancel();
        });
        alertDialog_new2.show();
    }
}
