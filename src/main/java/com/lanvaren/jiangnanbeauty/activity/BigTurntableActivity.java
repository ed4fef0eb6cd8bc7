/*
 * Runs a prize-wheel screen: it loads the wheel's prizes, cost and point balance from the server,
 * asks the server for a draw, and spins the wheel to the prize the server picked.
 * get_activity_info fills the shared state (id1, score, is_free, integral_num and the
 * prize-to-angle list big_beanList), and the draw button uses it. lottery_prize_by_user sends id1,
 * looks up the returned prize id in big_beanList and hands its angle to addstart. When the spin
 * ends, addstart's listener updates the labels, refreshes the prize record and shows the result
 * dialog through zjdialog.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.BigTurntableBean;
import com.lanvaren.jiangnanbeauty.bean.Big_bean;
import com.lanvaren.jiangnanbeauty.bean.Big_prize_byuserBean;
import com.lanvaren.jiangnanbeauty.bean.Prize_list_byBean;
import com.lanvaren.jiangnanbeauty.view.Big_TurntableView;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigdaku;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigjf;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigjfbz;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigyhj;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigzjsw;
import com.lanvaren.jiangnanbeauty.view.dialog.Big_jiluDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class BigTurntableActivity extends MyAppCompatActivity {
    @BindView(R.id.iv_choutou)
    ImageView iv_choutou;
    @BindView(R.id.ivbig_zhen)
    ImageView ivbig_zhen;
    @BindView(R.id.iv_big_pan)
    Big_TurntableView iv_big_pan;
    @BindView(R.id.rl_chou)
    RelativeLayout rl_chou;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    float[]floats={45,90,135,180,225,270,315,360,};
    /**
     * Extra rotation added to each spin: 1080 to 2160 degrees is three to six full turns, so the
     * wheel circles several times before it stops on the prize angle.
     */
    float[]floats2={1080,1440,1800,2160,};
    @BindView(R.id.tv_jf)
    Button tv_jf;
    @BindView(R.id.tv_oncejf)
    TextView tv_oncejf;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_zs)
    ImageView iv_zs;
    /**
     * Activity id from the info response, sent with every draw request; it stays 0 until that
     * response arrives.
     */
    private int id1;
    /**
     * Point balance, set by the info response and overwritten by each draw response before the
     * spin ends.
     */
    private int integral_num;
    private AlertDialog_Bigzjsw alertDialog_zjsw;
    private AlertDialog_Bigjf alertDialog_jf;
    private AlertDialog_Bigjfbz alertDialog_my;
    private AlertDialog_Bigyhj alertDialog_yhj;
    private Big_jiluDialog big_jiluDialog;
    private AlertDialog_Bigdaku alertDialog_daku;
    private ObjectAnimator spinAnimator;

    /**
     * Points one draw costs, as the info response reports it.
     */
    private int score;
    /** 1 while the day's first draw is free, as the server reports it; a spin uses it up. */
    private int is_free;
    /**
     * Maps each prize id to the wheel angle that brings it under the pointer, in the order the
     * info response lists the prizes.
     */
    List<Big_bean>big_beanList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_turntable);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("幸运大转盘");
        Glide.with(this).load(R.drawable.choutou).into(iv_choutou);
        Glide.with(this).load(R.drawable.bigzhuangshi).into(iv_zs);
        get_activity_info();
        alertDialog_my = new AlertDialog_Bigjfbz(this);
        alertDialog_daku = new AlertDialog_Bigdaku(this);
        // The record is fetched here and again after each spin; until its first response,
        // big_jiluDialog is null and tapping tv_jp does nothing.
        prize_list_by_user();
    }
    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancelling a running animator also fires
        // onAnimationEnd, which would touch views, start a request and show a dialog for a
        // destroyed activity.
        if (spinAnimator != null) {
            spinAnimator.removeAllListeners();
            spinAnimator.cancel();
        }
        super.onDestroy();
    }
    private View.OnClickListener LeftReturnListener = v -> finish();
    @OnClick({R.id.tv_jp,R.id.rl_chou,R.id.tv_hdgz})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_jp:
                if(big_jiluDialog!=null){
                    big_jiluDialog.show();
                }
                break;
            case  R.id.rl_chou:
                // A balance equal to the cost is enough; only a smaller balance opens the
                // not-enough-points dialog, unless the day's first draw is still free.
                if (integral_num < score && is_free != 1) {
                    alertDialog_my.show();
                } else {
                    // Blocks repeat taps; the spin's end listener, or a draw that starts no spin,
                    // turns it back on.
                    rl_chou.setEnabled(false);
                    lottery_prize_by_user();
                }
                break;

            case R.id.tv_hdgz:
                scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                break;
        }
    }
    /**
     * Spins the wheel to angle end plus a random number of full turns. For example, the third
     * prize has end 180; if the random index is 1, it adds 1440, so the wheel turns 1620 degrees
     * (four and a half turns) and stops on that slot.
     */
    public void addstart(int end, int type, String name) {
        Random random = new Random();
        int anInt = random.nextInt(4);
        float aFloat = floats2[anInt];
        // Every spin starts again from 0, so the previous resting angle is dropped and only end
        // decides where the wheel stops.
        ObjectAnimator iv_allShare_open = ObjectAnimator.ofFloat(iv_big_pan, "rotation", 0f, end+aFloat);
        iv_allShare_open.setInterpolator(new DecelerateInterpolator());
        // Random duration from 2500 to 4499 ms; the decelerate interpolator slows the wheel toward
        // the end.
        int i = random.nextInt(2000)+2500;
        iv_allShare_open.setDuration(i);
        iv_allShare_open.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // These steps run only once the wheel stops, so the new balance, the used-up free
                // draw and the result stay hidden until then.
                rl_chou.setEnabled(true);
                is_free = 0;
                tv_oncejf.setText(score+"积分/次");
                tv_jf.setText("当前积分："+integral_num);
                prize_list_by_user();

                zjdialog(type,name);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Kept so that onDestroy can cancel the spin and the draw callback can tell whether a spin
        // has started.
        spinAnimator = iv_allShare_open;
        iv_allShare_open.start();
    }

    /**
     * 获取大转盘初始化信息
     */
    private void get_activity_info() {
        // Loads the wheel's setup; the draw request needs id1 from this response.
        Call<BigTurntableBean> call = RetrofitUtil.getInstance().getRetrofitApi().get_activity_info(getUserInfo.getusertoken(BigTurntableActivity.this));
        call.enqueue(new BaseRetrofitCallBack<BigTurntableBean>(mContext) {
            @Override
            public void onSuccess(BigTurntableBean bean) {
                BigTurntableBean.DataBean data = bean.getData();
                id1 = data.getId();
                integral_num = data.getIntegral_num();
                tv_jf.setText("当前积分："+data.getIntegral_num());
                score = data.getScore();
                // is_free == 1 shows the free label and lets onClick draw below score.
                is_free = data.getIs_free();
                if(data.getIs_free()==1){
                    tv_oncejf.setText("每日首次免费");
                }else {
                    tv_oncejf.setText(data.getScore()+"积分/次");
                }
                tv_count.setText(data.getContent());
                List<BigTurntableBean.DataBean.PrizeBean> prize = data.getPrize();
                iv_big_pan.setData(prize);
                // Cleared first so that a second load does not add the same prizes twice.
                big_beanList.clear();
                // Angles start at 270 and drop 45 per prize, one slot each: prize 0 gets 270,
                // prize 1 gets 225, prize 2 gets 180, and the eighth gets -45.
                int j=270;
                for (int i = 0;i<prize.size();i++){
                    int id = prize.get(i).getId();
                    Big_bean big_bean=new Big_bean();
                    big_bean.setId(id);
                    big_bean.setAngle(j);
                    big_beanList.add(big_bean);
                        j=j-45;
                }

            }
        });
    }
    /**
     *  用户抽奖
     */
    private void lottery_prize_by_user() {
        // The server picks the prize; the client only spins to show it.
        Call<Big_prize_byuserBean> call = RetrofitUtil.getInstance().getRetrofitApi().lottery_prize_by_user(getUserInfo.getusertoken(BigTurntableActivity.this),id1);
        call.enqueue(new BaseRetrofitCallBack<Big_prize_byuserBean>(mContext) {
            @Override
            public void onSuccess(Big_prize_byuserBean bean) {
                Big_prize_byuserBean.DataBean data = bean.getData();
                int id = data.getId();
                // The new balance is stored now, but tv_jf shows it only when the spin ends.
                integral_num = data.getIntegral_num();
               // A linear search by prize id; if the id matches no entry, no spin starts.
               for (int i =0;i<big_beanList.size();i++){
                  int  id2 = big_beanList.get(i).getId();
                  if(id2==id){
                      addstart(big_beanList.get(i).getAngle(),data.getPrize_type(),data.getPrize_name());
                      break;
                  }
               }
            }

            @Override
            public void onResponse(Call<Big_prize_byuserBean> call, Response<Big_prize_byuserBean> response) {
                super.onResponse(call, response);
                // If the spin has started by now, the button stays disabled until its end listener
                // runs; otherwise nothing else would turn it back on.
                if (spinAnimator == null || !spinAnimator.isRunning()) {
                    rl_chou.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<Big_prize_byuserBean> call, Throwable t) {
                super.onFailure(call, t);
                // A failed request starts no spin, so the button is turned back on here.
                rl_chou.setEnabled(true);
            }
        });
    }
    /**
     * 中奖信息弹窗
     */
    public void zjdialog(int n,String name) {
          // Prize type 1 opens the fixed dialog with no name. Type 2 shows the name plus the claim
          // instructions. Types 3 and 4 show the name alone. Any other type shows nothing.
          switch (n){
              case 1:
                  alertDialog_daku.show();
                  break;
              case 2:
                  // A new dialog is built for each win, so the message from the last win is not
                  // reused.
                  alertDialog_jf =new AlertDialog_Bigjf(this)  ;
                  alertDialog_jf.setMessage(name+"  请于30个工作日之内联系微信客服：service_demo01领取，过期作废。");
                  alertDialog_jf.show();
                  break;
              case 3:
                  alertDialog_jf =new AlertDialog_Bigjf(this)  ;
                  alertDialog_jf.setMessage(name);
                  alertDialog_jf.show();
                  break;
              case 4:
                  alertDialog_jf =new AlertDialog_Bigjf(this)  ;
                  alertDialog_jf.setMessage(name);
                  alertDialog_jf.show();
                  break;
          }
    }
    /**
     * 中奖纪录弹窗
     */
    private void prize_list_by_user() {
        // Fetches the user's prize record and builds the dialog that tv_jp opens.
        Call<Prize_list_byBean> call = RetrofitUtil.getInstance().getRetrofitApi().prize_list_by_user(getUserInfo.getusertoken(BigTurntableActivity.this));
        call.enqueue(new BaseRetrofitCallBack<Prize_list_byBean>(mContext) {
            @Override
            public void onSuccess(Prize_list_byBean bean) {
                List<Prize_list_byBean.DataBean> data = bean.getData();
                // Each response replaces the dialog, so tv_jp always opens the latest record.
                big_jiluDialog = new Big_jiluDialog(BigTurntableActivity.this, new Big_jiluDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View mView) {
                        big_jiluDialog.dismiss();
                    }
                }, data);
            }
        });
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, BigTurntableActivity.class);
        // NEW_TASK lets callers start this from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
