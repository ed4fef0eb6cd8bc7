/*
 * Shows a member's status page and the progress of a five-stage service for that membership.
 * onCreate themes the page from intent extras, builds a five-column benefits grid, and sends two
 * requests. The special-info response overwrites viptype and is_special and fills in dates, counts
 * and the day digits. For status 1 or 3 it then chains to the step request, which resets the
 * stages with setlayout2 and chains to the device-auth request. setlayout picks the colours and
 * stores viplayout, which the device-auth callback reads later; step and iszk are shared with
 * onClick, which folds the stage list and routes taps. onRestart and onNewIntent repeat the
 * refresh chain.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.VipTqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckAuchBean;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.bean.GetStepInfo;
import com.lanvaren.jiangnanbeauty.bean.SpecialInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in the ButterKnife-bound views plus the private fields below, which the
 * network callbacks write and onClick reads; all view work assumes ButterKnife.bind has run in
 * onCreate.
 */
public class UsernewVipActivity extends MyAppCompatActivity {

    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.recyclertq)
    RecyclerView recyclertq;

    @BindView(R.id.iv_zhanshi)
    ImageView iv_zhanshi;
    @BindView(R.id.rl_vipzhanshi)
    RelativeLayout rl_vipzhanshi;
    @BindView(R.id.rl_weijiaru)
    RelativeLayout rl_weijiaru;
    @BindView(R.id.ll_vipbj)
    LinearLayout ll_vipbj;
    @BindView(R.id.rl_activity)
    RelativeLayout rl_activity;

    @BindView(R.id.ll_zhengchang)
    LinearLayout ll_zhengchang;
    @BindView(R.id.ll_guoqi)
    LinearLayout ll_guoqi;
    @BindView(R.id.tv_daoqitime)
    TextView tv_daoqitime;
    @BindView(R.id.tv_ydqtime)
    TextView tv_ydqtime;

    @BindView(R.id.tv_shengnum)
    TextView tv_shengnum;
    @BindView(R.id.tv_jinnum)
    TextView tv_jinnum;
    @BindView(R.id.tv_jjsxtao)
    TextView tv_jjsxtao;
    @BindView(R.id.tv_jjsxjin)
    TextView tv_jjsxjin;
    @BindView(R.id.tv_zksq)
    TextView tv_zksq;
    @BindView(R.id.ll_zksq)
    LinearLayout ll_zksq;
    @BindView(R.id.iv_zksq)
    ImageView iv_zksq;
    @BindView(R.id.tv_qrfhtext)
    TextView tv_qrfhtext;
    @BindView(R.id.tv_sqfh)
    TextView tv_sqfh;
    @BindView(R.id.ll_sqfh)
    LinearLayout ll_sqfh;
    @BindView(R.id.tv_wenjuanscale)
    TextView tv_wenjuanscale;
    @BindView(R.id.tv_cscsm)
    TextView tv_cscsm;
    @BindView(R.id.tv_pfjc)
    TextView tv_pfjc;
    @BindView(R.id.ll_jcjg)
    LinearLayout ll_jcjg;
    @BindView(R.id.tv_jgtext)
    TextView tv_jgtext;
    @BindView(R.id.tv_ckjg)
    TextView tv_ckjg;
    @BindView(R.id.tv_shtext)
    TextView tv_shtext;
    @BindView(R.id.tv_ckxq)
    TextView tv_ckxq;
    @BindView(R.id.tv_qrsh)
    TextView tv_qrsh;
    @BindView(R.id.ll_qrsh)
    LinearLayout ll_qrsh;
    @BindView(R.id.tv_ljsy)
    TextView tv_ljsy;

    @BindView(R.id.tv_wechatnum)
    TextView tv_wechatnum;
    @BindView(R.id.ll_jiance)
    LinearLayout ll_jiance;
    @BindView(R.id.tv_jiance)
    TextView tv_jiance;
    @BindView(R.id.tv_jiancejj)
    TextView tv_jiancejj;

    @BindView(R.id.iv_qy_zuo)
    ImageView iv_qy_zuo;
    @BindView(R.id.iv_qy_you)
    ImageView iv_qy_you;
    @BindView(R.id.iv_dz_zuo)
    ImageView iv_dz_zuo;
    @BindView(R.id.iv_dz_you)
    ImageView iv_dz_you;

    @BindView(R.id.ll_wjcs)
    LinearLayout ll_wjcs;
    @BindView(R.id.ll_lingqukuang)
    LinearLayout ll_lingqukuang;
    /**
     * tv_day1 to tv_day4 show one digit each of the server's get_day string, left-padded with
     * zeros to four digits in get_special_info.
     */
    @BindView(R.id.tv_day1)
    TextView tv_day1;
    @BindView(R.id.tv_day2)
    TextView tv_day2;
    @BindView(R.id.tv_day3)
    TextView tv_day3;
    @BindView(R.id.tv_day4)
    TextView tv_day4;
    @BindView(R.id.tv_day5)
    TextView tv_day5;
    /**
     * iv_jd1 to iv_jd5 are the five stage markers; get_step_info sets each one to a done, current
     * or unselected image according to the server step.
     */
    @BindView(R.id.iv_jd1)
    ImageView iv_jd1;
    @BindView(R.id.iv_jd2)
    ImageView iv_jd2;
    @BindView(R.id.iv_jd3)
    ImageView iv_jd3;
    @BindView(R.id.iv_jd4)
    ImageView iv_jd4;
    @BindView(R.id.iv_jd5)
    ImageView iv_jd5;

    /**
     * Stages 3 to 5 are wrapped in these containers so the fold toggle and the step handler can
     * hide the stages after the current one.
     */
    @BindView(R.id.ll_jd3)
    LinearLayout ll_jd3;
    @BindView(R.id.ll_jd4)
    LinearLayout ll_jd4;
    @BindView(R.id.ll_jd5)
    LinearLayout ll_jd5;

    /**
     * view_jd1 to view_jd4 are the connectors between consecutive markers; get_step_info gives a
     * connector a solid background once the stage before it is done, and setlayout2 gives every
     * connector the dashed one.
     */
    @BindView(R.id.view_jd1)
    View view_jd1;
    @BindView(R.id.view_jd2)
    View view_jd2;
    @BindView(R.id.view_jd3)
    View view_jd3;
    @BindView(R.id.view_jd4)
    View view_jd4;
    @BindView(R.id.tv_shengtao)
    TextView tv_shengtao;
    @BindView(R.id.tv_shengtext)
    TextView tv_shengtext;
    @BindView(R.id.tv_jintext)
    TextView tv_jintext;
    @BindView(R.id.tv_3650jin)
    TextView tv_3650jin;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    @BindView(R.id.tv_qyjs)
    TextView tv_qyjs;
    @BindView(R.id.tv_yijiarutext)
    TextView tv_yijiarutext;

    @BindView(R.id.tv_zaicil)
    TextView tv_zaicil;
    @BindView(R.id.tv_zaici1)
    TextView tv_zaici1;
    @BindView(R.id.tv_zaici2)
    TextView tv_zaici2;
    @BindView(R.id.tv_zaici3)
    TextView tv_zaici3;
    @BindView(R.id.tv_zaici4)
    TextView tv_zaici4;
    @BindView(R.id.bt_fz)
    TextView bt_fz;
    @BindView(R.id.rl_zaici)
    RelativeLayout rl_zaici;

    @BindView(R.id.tv_shouci)
    TextView tv_shouci;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.tv_jiavx)
    TextView tv_jiavx;
    @BindView(R.id.tv_xkf)
    TextView tv_xkf;



    /**
     * Suit expiry in seconds from the server; it is multiplied by 1000 to get milliseconds before
     * formatting.
     */
    private long expire_time;

    /**
     * Theme selector: 1 and 2 pick the two coloured styles. It starts from the intent extra and is
     * replaced by the server's type in get_special_info.
     */
    private int viptype;
    /**
     * Built once in onCreate over the special list; get_config_icon appends to that list and then
     * notifies this adapter.
     */
    private VipTqAdapter vipTqAdapter;

    /**
     * True while the stage list is expanded; the ll_zksq click reads it and flips it, and
     * onRestart sets it back to false because the refresh chain leaves the list collapsed again.
     */
    boolean iszk = false;
    /**
     * Last step reported by get_step_info. It is assigned only inside that callback's guard, so a
     * response that fails the guard leaves the previous value for the fold toggle.
     */
    private int step; //步骤

    /**
     * Benefit items shown in the grid; filled only by get_config_icon, which runs once from
     * onCreate.
     */
    private List<GetConfigIconBean.DataBean.SpecialBean> special = new ArrayList<>();
    /**
     * Theme actually applied by setlayout: a copy of viptype, forced to 0 when is_special is 2.
     * The device-auth callback colours its row from this, not from viptype.
     */
    int viplayout=0;
    private int is_special;  // 2白色    1正常      3过期
    /**
     * Suit total from the last special-info response; a value above 0 lets get_step_info style the
     * stages even when the step is 2.
     */
    private int total_count;

    /**
     * exam_id, bgid and the three text fields are cached from the step response and only passed on
     * to the screens opened in onClick; before the first response they hold 0 or null.
     */
    private int exam_id;
    private int bgid=0;

    private String textdetail;
    private String textname;
    private String texttitle;

    /**
     * Order matters: the views must be bound before setlayout styles them, and the adapter must
     * exist before get_config_icon's callback notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usernew_vip);
        ButterKnife.bind(this);

        // The extras let setlayout theme the page right away; get_special_info later replaces both
        // values with the server's.
        viptype=getIntent().getIntExtra("viptype",0);
        is_special=getIntent().getIntExtra("is_special",0);


        setlayout();
        get_special_info();

        // Five columns, so five benefit items fill one row; the adapter's third argument is passed
        // as given.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclertq.setLayoutManager(gridLayoutManager);
        vipTqAdapter = new VipTqAdapter(special, this,2);
        recyclertq.setAdapter(vipTqAdapter);

        // The grid reports a position: positions 1 to 4 open their screens, and position 0 or
        // anything above 4 does nothing.
        vipTqAdapter.setClickListener(new VipTqAdapter.onListener() {
            @Override
            public void OnListener(int  position) {
                switch (position){
                    case 1:
                        Vip_ProductdetailsActivity.start(UsernewVipActivity.this,"1");
                        break;
                    case 2:
                        TheSkinActivity.start(UsernewVipActivity.this);
                        break;
                    case 3:
                        BeautyFundActivity.start(UsernewVipActivity.this);
                        break;
                    case 4:
                        ImkfUtils.initSdkys(UsernewVipActivity.this);
                        break;
                }
            }
        });

        get_config_icon();  // 获取权益
    }

    /**
     * Returning to the page resets the fold label and icon to the collapsed state before the
     * refresh, because the step handler collapses the stage list again on every response.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        iszk=false;
        tv_zksq.setText("展开");
        iv_zksq.setImageResource(R.drawable.zhankai);
        get_special_info();

    }

    /**
     * A new intent sent to an already running instance only triggers a refresh; its extras are not
     * read, so the server response decides the theme.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        get_special_info();

    }

    /**
     * Fetches the membership summary for the stored user token. Status 1 or 3 fills in dates,
     * counts and day digits and starts the step chain; status 2 sets the stages to an inactive,
     * fully expanded look; any status then re-themes the page through setlayout.
     */
    private void get_special_info() {
        RetrofitUtil.getInstance().getRetrofitApi().get_special_info(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<SpecialInfoBean>(mContext) {
            @Override
            public void onSuccess(SpecialInfoBean bean) {

                SpecialInfoBean.DataBean data = bean.getData();
                // Server values replace the intent extras here, so every later setlayout,
                // get_step_info and device-auth call sees the fresh type and status.
                viptype=  data.getType();
                is_special=data.getStatus();   // 2白色    1正常      3过期
                if (is_special==1||is_special==3){

                    // Server times are in seconds; the 1000L factor turns them into milliseconds
                    // and forces long arithmetic, so a value such as 1,700,000,000 cannot overflow
                    // int when multiplied.
                    String this_time = DateUtil.timeStamp2Date(data.getEnd_time() * 1000L, "yyyy-MM-dd");
                    tv_daoqitime.setText(this_time+"到期");
                    tv_shengnum.setText(""+data.getSuit().getTotal_count());
                    tv_jinnum.setText("*"+data.getVoucher().getTotal_count());


                    expire_time = data.getSuit().getExpire_time();  //套将于
                    String ysxtaoTime = DateUtil.timeStamp2Date(expire_time * 1000L, "yyyy-MM-dd");
                    tv_jjsxtao.setText(data.getSuit().getExpire_count()+"套将于"+ysxtaoTime+"失效");

                    String ysxjinTime = DateUtil.timeStamp2Date(data.getVoucher().getExpire_time() * 1000L, "yyyy-MM-dd");  //金将于
                    // The currency prefix and the literal 3650 are joined to the expiring voucher
                    // count, so an expire count of 2 reads ¥3650*2 followed by the date text.
                    tv_jjsxjin.setText("¥"+"3650*"+data.getVoucher().getExpire_count()+"将于"+ysxjinTime+"失效");

                    // Stored before the step request is sent so that its callback can test the
                    // suit count.
                    total_count = data.getSuit().getTotal_count();
                    get_step_info();  //流程

                    // Splits get_day into single-character strings; for "12" the list becomes
                    // ["1","2"].
                    String get_day = data.getGet_day();  //"0001"
                    List<String> listweekday = new ArrayList<>();
                    for (int i = 0; i < get_day.length(); i++) {
                        listweekday.add(get_day.substring(i, i + 1));
                    }

                    // Pads the front with zeros up to four entries, so ["1","2"] becomes
                    // ["0","0","1","2"]. A string longer than four gives a negative count, nothing
                    // is added, and the size check below leaves the day views unchanged.
                    int i = 4 - listweekday.size();
                    for (int k = 0; k < i; k++) {
                        listweekday.add(0,"0");
                    }

                    if (listweekday.size()==4){
                        tv_day1.setText(listweekday.get(0));
                        tv_day2.setText(listweekday.get(1));
                        tv_day3.setText(listweekday.get(2));
                        tv_day4.setText(listweekday.get(3));
                    }
                }

                if (is_special==1){
                    ll_zhengchang.setVisibility(View.VISIBLE);
                    ll_guoqi.setVisibility(View.GONE);
                }
                // Status 2 shows all five stages with the action buttons and the fold toggle
                // hidden, and marks stages 1 and 2 unselected. Status 2 never reaches
                // get_step_info, so this look is not overwritten within this response.
                if (is_special==2){
                    view_jd4.setVisibility(View.VISIBLE);
                    view_jd3.setVisibility(View.VISIBLE);
                    view_jd2.setVisibility(View.VISIBLE);
                    ll_jd3.setVisibility(View.VISIBLE);
                    ll_jd4.setVisibility(View.VISIBLE);
                    ll_jd5.setVisibility(View.VISIBLE);
                    ll_zksq.setVisibility(View.GONE);
                    tv_qrsh.setVisibility(View.GONE);
                    tv_sqfh.setVisibility(View.GONE);
                    tv_ckjg.setVisibility(View.GONE);
                    tv_cscsm.setVisibility(View.GONE);
                    tv_pfjc.setVisibility(View.GONE);
                    tv_jiance.setVisibility(View.GONE);

                    iv_jd1.setImageResource(R.drawable.weixuan180);
                    iv_jd2.setImageResource(R.drawable.weixuan180);
                    view_jd1.setBackgroundResource(R.drawable.xuxianshape2);
                }
                // Expired status swaps the normal block for the expired block and repeats the end
                // date in a sentence.
                if (is_special==3){
                    ll_zhengchang.setVisibility(View.GONE);
                    ll_guoqi.setVisibility(View.VISIBLE);
                    String this_time = DateUtil.timeStamp2Date(data.getEnd_time() * 1000L, "yyyy-MM-dd");
                    tv_ydqtime.setText("您的量肤定制计划已于"+this_time+"到期");
                }

                // Runs last so that the theme uses the viptype and is_special just read; setlayout
                // also sets viplayout, which the device-auth callback reads later in the chain.
                setlayout();

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Fetches the member's current stage. On success it first sends the device-auth request, then
     * resets every stage through setlayout2, and finally, if the guard passes, paints stages up to
     * the current one in viptype's colours.
     */
    private void get_step_info() {
        RetrofitUtil.getInstance().getRetrofitApi().get_step_info(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetStepInfo>(mContext) {
            @Override
            public void onSuccess(GetStepInfo bean) {
                // Sent before setlayout2 runs, but its response arrives later, so the device row
                // it styles replaces the visible, default state that setlayout2 leaves.
                check_member_device_auth();
                setlayout2();
                // Styling is skipped only when the member has no suits left and is still on step
                // 2. In that case the page keeps setlayout2's grey reset, and the step and cached
                // ids keep their earlier values.
                if (total_count > 0 || bean.getData().getStep()!=2) {
                    bgid = bean.getData().getId();

                    textdetail=bean.getData().getDetail();
                    textname=bean.getData().getName();
                    texttitle=bean.getData().getTitle();
                    exam_id = bean.getData().getExam_id();

                    tv_wenjuanscale.setText("肤质测试问卷（"+bean.getData().getScale()+"%）");

                    // setCompoundDrawables draws nothing unless the drawable has bounds, so each
                    // icon is given its own intrinsic size before it is attached.
                    Drawable drawableh = getResources().getDrawable(R.drawable.lanfeiji);
                    drawableh.setBounds(0, 0, drawableh.getMinimumWidth(), drawableh.getMinimumHeight());
                    Drawable drawableb = getResources().getDrawable(R.drawable.huangfeiji);
                    drawableb.setBounds(0, 0, drawableb.getMinimumWidth(), drawableb.getMinimumHeight());


                    // Stage 1 is marked done for every step that reaches the switch; the style
                    // follows viptype, so any other type leaves stage 1 in the reset look.
                    if (viptype == 1) {
                        iv_jd1.setImageResource(R.drawable.landui);
                        view_jd1.setBackgroundResource(R.drawable.shixianshape);
                    }

                    if (viptype == 2) {
                        iv_jd1.setImageResource(R.drawable.huangdui);
                        view_jd1.setBackgroundResource(R.drawable.shixianshapebj);
                    }

                step=bean.getData().getStep();
                switch (bean.getData().getStep()){
                    // Step 2: stage 1 is done and stage 2 (the questionnaire) is current and its
                    // link is enabled. Stages 3 to 5 are hidden and connector 2 is made invisible
                    // so that the list starts collapsed.
                    case 2:  //问卷调查

                            if (viptype == 1) {

                                tv_wenjuanscale.setTextColor(getResources().getColor(R.color.vip_yk1));
                                tv_cscsm.setTextColor(getResources().getColor(R.color.vip_yk1));
                                tv_cscsm.setCompoundDrawables(null, null, drawableh, null);
                                ll_wjcs.setBackgroundResource(R.drawable.vip_yk_bt3);
                                iv_jd2.setImageResource(R.drawable.lanquan);
                            }

                            if (viptype == 2) {

                                tv_wenjuanscale.setTextColor(getResources().getColor(R.color.vip_bj1));
                                tv_cscsm.setTextColor(getResources().getColor(R.color.vip_bj1));
                                tv_cscsm.setCompoundDrawables(null, null, drawableb, null);
                                ll_wjcs.setBackgroundResource(R.drawable.vip_bj_bt3);
                                iv_jd2.setImageResource(R.drawable.huangquan);
                            }
                        tv_cscsm.setEnabled(true);

                        ll_jd3.setVisibility(View.GONE);
                        ll_jd4.setVisibility(View.GONE);
                        ll_jd5.setVisibility(View.GONE);
                        view_jd2.setVisibility(View.INVISIBLE);
                        ll_zksq.setVisibility(View.VISIBLE);

                        break;
                    // Step 3: stages 1 and 2 are done, stage 3 is current, and the list collapses
                    // after stage 3.
                    case 3:
                        if (viptype == 1) {
                            iv_jd2.setImageResource(R.drawable.landui);
                            iv_jd3.setImageResource(R.drawable.lanquan);
                            view_jd2.setBackgroundResource(R.drawable.shixianshape);
                        }
                        if (viptype == 2) {
                            iv_jd2.setImageResource(R.drawable.huangdui);
                            iv_jd3.setImageResource(R.drawable.huangquan);
                            view_jd2.setBackgroundResource(R.drawable.shixianshapebj);
                        }
                        ll_jd4.setVisibility(View.GONE);
                        ll_jd5.setVisibility(View.GONE);
                        view_jd3.setVisibility(View.INVISIBLE);
                        ll_zksq.setVisibility(View.VISIBLE);
                        break;

                    // Step 4: stages 1 to 3 are done, stage 4 is current, and its apply link is
                    // coloured and enabled. The list collapses after stage 4.
                    case 4:
                        if (viptype == 1) {
                            iv_jd2.setImageResource(R.drawable.landui);
                            iv_jd3.setImageResource(R.drawable.landui);
                            view_jd2.setBackgroundResource(R.drawable.shixianshape);
                            view_jd3.setBackgroundResource(R.drawable.shixianshape);
                            iv_jd4.setImageResource(R.drawable.lanquan);

                            ll_sqfh.setBackgroundResource(R.drawable.vip_yk_bt);
                            tv_sqfh.setTextColor(getResources().getColor(R.color.vip_yk1));
                            tv_qrfhtext.setTextColor(getResources().getColor(R.color.vip_yk1));
                            tv_sqfh.setCompoundDrawables(null, null, drawableh, null);

                        }
                        if (viptype == 2) {
                            iv_jd2.setImageResource(R.drawable.huangdui);
                            iv_jd3.setImageResource(R.drawable.huangdui);
                            view_jd2.setBackgroundResource(R.drawable.shixianshapebj);
                            view_jd3.setBackgroundResource(R.drawable.shixianshapebj);
                            iv_jd4.setImageResource(R.drawable.huangquan);
                            ll_sqfh.setBackgroundResource(R.drawable.vip_bj_bt);
                            tv_sqfh.setTextColor(getResources().getColor(R.color.vip_bj1));
                            tv_qrfhtext.setTextColor(getResources().getColor(R.color.vip_bj1));
                            tv_sqfh.setCompoundDrawables(null, null, drawableb, null);
                        }
                        tv_sqfh.setEnabled(true);

                        ll_jd5.setVisibility(View.GONE);
                        view_jd4.setVisibility(View.INVISIBLE);
                        ll_zksq.setVisibility(View.VISIBLE);

                        break;
                    // Step 5: stages 1 to 4 are done; the apply link shows the applied text
                    // without an icon and stays disabled from setlayout2. The list collapses after
                    // stage 4, like step 4.
                    case 5:
                        if (viptype == 1) {
                            iv_jd2.setImageResource(R.drawable.landui);
                            iv_jd3.setImageResource(R.drawable.landui);
                            iv_jd4.setImageResource(R.drawable.landui);

                            view_jd2.setBackgroundResource(R.drawable.shixianshape);
                            view_jd3.setBackgroundResource(R.drawable.shixianshape);

                        }
                        if (viptype == 2) {
                            iv_jd2.setImageResource(R.drawable.huangdui);
                            iv_jd3.setImageResource(R.drawable.huangdui);
                            iv_jd4.setImageResource(R.drawable.huangdui);

                            view_jd2.setBackgroundResource(R.drawable.shixianshapebj);
                            view_jd3.setBackgroundResource(R.drawable.shixianshapebj);

                        }

                        tv_sqfh.setText("已申请");
                        tv_sqfh.setCompoundDrawables(null, null, null, null);

                        ll_jd5.setVisibility(View.GONE);
                        view_jd4.setVisibility(View.INVISIBLE);
                        ll_zksq.setVisibility(View.VISIBLE);

                        break;
                    // Step 6: stages 1 to 4 are done and stage 5 is current with its confirm link
                    // enabled. No stage is hidden, and the fold toggle stays hidden from
                    // setlayout2, so all five stages remain shown.
                    case 6:
                        if (viptype == 1) {
                            iv_jd2.setImageResource(R.drawable.landui);
                            iv_jd3.setImageResource(R.drawable.landui);
                            view_jd2.setBackgroundResource(R.drawable.shixianshape);

                            iv_jd4.setImageResource(R.drawable.landui);
                            iv_jd5.setImageResource(R.drawable.lanquan);
                            view_jd3.setBackgroundResource(R.drawable.shixianshape);
                            view_jd4.setBackgroundResource(R.drawable.shixianshape);

                            ll_qrsh.setBackgroundResource(R.drawable.vip_yk_bt);
                            tv_qrsh.setTextColor(getResources().getColor(R.color.vip_yk1));
                            tv_shtext.setTextColor(getResources().getColor(R.color.vip_yk1));
                            tv_qrsh.setCompoundDrawables(null, null, drawableh, null);

                        }
                        if (viptype == 2) {
                            iv_jd2.setImageResource(R.drawable.huangdui);
                            iv_jd3.setImageResource(R.drawable.huangdui);
                            view_jd2.setBackgroundResource(R.drawable.shixianshapebj);

                            iv_jd4.setImageResource(R.drawable.huangdui);
                            iv_jd5.setImageResource(R.drawable.huangquan);
                            view_jd3.setBackgroundResource(R.drawable.shixianshapebj);
                            view_jd4.setBackgroundResource(R.drawable.shixianshapebj);

                            ll_qrsh.setBackgroundResource(R.drawable.vip_bj_bt);
                            tv_qrsh.setTextColor(getResources().getColor(R.color.vip_bj1));
                            tv_shtext.setTextColor(getResources().getColor(R.color.vip_bj1));
                            tv_qrsh.setCompoundDrawables(null, null, drawableb, null);
                        }


                        tv_sqfh.setText("已申请");
                        tv_sqfh.setCompoundDrawables(null, null, null, null);
                        tv_qrsh.setEnabled(true);


                        break;
                }



                // Applied after the switch, so any step of 3 or more, including values the switch
                // does not list, marks the questionnaire link as completed and removes its icon.
                if (bean.getData().getStep() >= 3) {
                    tv_cscsm.setText("已完成");
                    tv_cscsm.setCompoundDrawables(null, null, null, null);
                }

                // From step 4 on, the result row is coloured by viptype and its view link is
                // enabled; the link opens VipSkinActivity with the cached bgid.
                if (bean.getData().getStep() >= 4) {
                    if (viptype == 1) {
                        tv_jgtext.setTextColor(getResources().getColor(R.color.vip_yk1));
                        ll_jcjg.setBackgroundResource(R.drawable.vip_yk_bt);
                        Drawable drawablex = getResources().getDrawable(R.drawable.lan_ck);
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        tv_ckjg.setTextColor(getResources().getColor(R.color.vip_yk1));
                        tv_ckjg.setCompoundDrawables(null, null, drawablex, null);
                    }
                    if (viptype == 2) {
                        tv_jgtext.setTextColor(getResources().getColor(R.color.vip_bj1));
                        ll_jcjg.setBackgroundResource(R.drawable.vip_bj_bt);
                        Drawable drawablex = getResources().getDrawable(R.drawable.huang_ck);
                        drawablex.setBounds(0, 0, drawablex.getMinimumWidth(), drawablex.getMinimumHeight());
                        tv_ckjg.setTextColor(getResources().getColor(R.color.vip_bj1));
                        tv_ckjg.setCompoundDrawables(null, null, drawablex, null);
                    }

                    tv_ckjg.setEnabled(true);
                    tv_jgtext.setText("已生成全方位肌肤调理方案");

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
     * Puts the stage section back to its baseline: all stages and connectors visible, every marker
     * unselected, every connector dashed, and every action link grey, white and disabled with the
     * fold toggle hidden. get_step_info calls it before painting so that styles from an earlier
     * response do not remain.
     */
    public void setlayout2(){

        view_jd2.setVisibility(View.VISIBLE);
        view_jd3.setVisibility(View.VISIBLE);
        view_jd4.setVisibility(View.VISIBLE);
        ll_jd3.setVisibility(View.VISIBLE);
        ll_jd4.setVisibility(View.VISIBLE);
        ll_jd5.setVisibility(View.VISIBLE);
        ll_zksq.setVisibility(View.GONE);

        tv_jgtext.setText("等待生成全方位肌肤调理方案");
        tv_jgtext.setTextColor(0xff7b7b7b);
        ll_jcjg.setBackgroundResource(R.drawable.huif8_shape);
        // One icon, given bounds once, is shared by the three links below it; without bounds it
        // would not be drawn.
        Drawable drawableh = getResources().getDrawable(R.drawable.baifeiji);
        drawableh.setBounds(0, 0, drawableh.getMinimumWidth(), drawableh.getMinimumHeight());

        tv_cscsm.setVisibility(View.VISIBLE);
        tv_cscsm.setTextColor(getResources().getColor(R.color.white));
        tv_cscsm.setCompoundDrawables(null, null, drawableh, null);
        tv_cscsm.setEnabled(false);
        tv_cscsm.setText("传送门");

        Drawable drawableb = getResources().getDrawable(R.drawable.bai_ck);
        drawableb.setBounds(0, 0, drawableb.getMinimumWidth(), drawableb.getMinimumHeight());
        tv_ckjg.setVisibility(View.VISIBLE);
        tv_ckjg.setTextColor(getResources().getColor(R.color.white));
        tv_ckjg.setCompoundDrawables(null, null, drawableb, null);
        tv_ckjg.setEnabled(false);

        tv_pfjc.setVisibility(View.VISIBLE);
        tv_jiance.setVisibility(View.VISIBLE);


        // A fully transparent colour clears any coloured questionnaire background left from a step
        // 2 response.
        ll_wjcs.setBackgroundColor(0x00ffffff);
        tv_wenjuanscale.setTextColor(0xff7b7b7b);

        tv_sqfh.setEnabled(false);
        tv_sqfh.setVisibility(View.VISIBLE);
        tv_sqfh.setText("传送门");
        tv_sqfh.setTextColor(0xffffffff);
        tv_sqfh.setCompoundDrawables(null, null, drawableh, null);

        tv_qrsh.setVisibility(View.VISIBLE);
        tv_qrsh.setEnabled(false);
        tv_qrsh.setTextColor(0xffffffff);
        tv_qrsh.setCompoundDrawables(null, null, drawableh, null);
        tv_shtext.setTextColor(0xff7b7b7b);
        ll_qrsh.setBackgroundResource(R.drawable.huif8_shape);

        view_jd4.setBackgroundResource(R.drawable.xuxianshape2);
        view_jd3.setBackgroundResource(R.drawable.xuxianshape2);
        view_jd2.setBackgroundResource(R.drawable.xuxianshape2);
        view_jd1.setBackgroundResource(R.drawable.xuxianshape2);


        iv_jd5.setImageResource(R.drawable.weixuan180);
        iv_jd4.setImageResource(R.drawable.weixuan180);
        iv_jd3.setImageResource(R.drawable.weixuan180);
        iv_jd2.setImageResource(R.drawable.weixuan180);
        iv_jd1.setImageResource(R.drawable.weixuan180);


        tv_qrfhtext.setTextColor(0xff7b7b7b);
        ll_sqfh.setBackgroundResource(R.drawable.huif8_shape);

    }

    /**
     * Applies the page theme. It stores viplayout from viptype, or 0 when is_special is 2, and
     * then styles the whole header, benefit and contact area for layout 1, layout 2 or the
     * non-member look. An expired status then overrides the use button and the voucher amount.
     */
    public void setlayout(){
        viplayout=viptype;
        if (is_special == 2){
            viplayout=0;
        }

        // These four lines undo the expired-state overrides at the end, so a later call with a
        // status other than 3 brings the button and the voucher line back.
        tv_ljsy.setEnabled(true);
        tv_jjsxjin.setVisibility(View.VISIBLE);
        tv_jinnum.setVisibility(View.VISIBLE);
        tv_3650jin.setText("¥3650");

        // Layout 1 and layout 2 set the same views and differ only in drawables and colours, so a
        // view added to one branch needs the matching line in the other.
        if (viplayout==1){

            ll_lingqukuang.setBackgroundResource(R.drawable.vip_lankuang);
            rl_weijiaru.setVisibility(View.GONE);
            ll_vipbj.setVisibility(View.VISIBLE);
            ll_vipbj.setBackgroundResource(R.drawable.vip190jianbian_shape2);  //v背景
            rl_activity.setBackgroundColor(0xfffafafa);  //页面背景
            Glide.with(this).load(R.drawable.uservip_yk).into(iv_zhanshi);
            rl_vipzhanshi.setVisibility(View.VISIBLE);

            tv_yijiarutext.setTextColor(0xffa1b6ca);
            tv_day1.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_day2.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_day3.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_day4.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_shengtext.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_shengnum.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_shengtao.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_jintext.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_3650jin.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_jinnum.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_dz.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_qyjs.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_ckxq.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_ckxq.setBackgroundResource(R.drawable.vip_kuanghuang2);
            tv_ljsy.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_ljsy.setBackgroundResource(R.drawable.vip_kuanghuang2);
            tv_day5.setTextColor(0xffa1b6ca);
            tv_daoqitime.setTextColor(0xffa1b6ca);
            tv_ydqtime.setTextColor(0xffa1b6ca);
            iv_dz_zuo.setImageResource(R.drawable.vip_ykzuo);
            iv_qy_zuo.setImageResource(R.drawable.vip_ykzuo);
            iv_dz_you.setImageResource(R.drawable.vip_ykyou);
            iv_qy_you.setImageResource(R.drawable.vip_ykyou);
            tv_zaicil.setBackgroundResource(R.drawable.vip_yk_bt);
            tv_zaicil.setTextColor(getResources().getColor(R.color.vip_yk2));
            tv_zaici1.setBackgroundResource(R.drawable.vip_yk_bt2);
            tv_zaici2.setBackgroundResource(R.drawable.vip_yk_bt2);
            tv_zaici3.setBackgroundResource(R.drawable.vip_yk_bt2);
            tv_zaici4.setBackgroundResource(R.drawable.vip_yk_bt2);
            rl_zaici.setVisibility(View.VISIBLE);
            bt_fz.setBackgroundResource(R.drawable.whith_hu_shape);
            bt_fz.setTextColor(getResources().getColor(R.color.vip_yk2));
            tv_shouci.setBackgroundResource(R.drawable.vip_yk_bt);
            tv_shouci.setTextColor(getResources().getColor(R.color.vip_yk2));
            tv_shouci.setVisibility(View.VISIBLE);
            ll_wechat.setBackgroundResource(R.drawable.vip_yk_bt);
            tv_jiavx.setTextColor(getResources().getColor(R.color.vip_yk1));
            tv_xkf.setTextColor(getResources().getColor(R.color.vip_yk2));
            tv_wechatnum.setTextColor(getResources().getColor(R.color.vip_yk2));

        }else if (viplayout==2){

            ll_lingqukuang.setBackgroundResource(R.drawable.vip_huangkuang);
            rl_weijiaru.setVisibility(View.GONE);
            ll_vipbj.setVisibility(View.VISIBLE);
            ll_vipbj.setBackgroundResource(R.drawable.vip190jianbian_shape);  //v背景
            rl_activity.setBackgroundColor(0xfffafafa);  //页面背景
            Glide.with(this).load(R.drawable.uservip_bj).into(iv_zhanshi);
            rl_vipzhanshi.setVisibility(View.VISIBLE);

            tv_yijiarutext.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_day1.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_day2.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_day3.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_day4.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_shengtext.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_shengnum.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_shengtao.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_jintext.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_3650jin.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_jinnum.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_dz.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_qyjs.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_ckxq.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_ckxq.setBackgroundResource(R.drawable.vip_kuanghuang);
            tv_ljsy.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_ljsy.setBackgroundResource(R.drawable.vip_kuanghuang);

            tv_day5.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_daoqitime.setTextColor(getResources().getColor(R.color.vip_bj2));

            iv_dz_zuo.setImageResource(R.drawable.vip_bjzuo);
            iv_qy_zuo.setImageResource(R.drawable.vip_bjzuo);
            iv_dz_you.setImageResource(R.drawable.vip_bjyou);
            iv_qy_you.setImageResource(R.drawable.vip_bjyou);
            tv_zaicil.setBackgroundResource(R.drawable.vip_bj_bt);
            tv_zaicil.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_zaici1.setBackgroundResource(R.drawable.vip_bj_bt2);
            tv_zaici2.setBackgroundResource(R.drawable.vip_bj_bt2);
            tv_zaici3.setBackgroundResource(R.drawable.vip_bj_bt2);
            tv_zaici4.setBackgroundResource(R.drawable.vip_bj_bt2);
            rl_zaici.setVisibility(View.VISIBLE);
            bt_fz.setBackgroundResource(R.drawable.whith_hu_shape);
            bt_fz.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_shouci.setBackgroundResource(R.drawable.vip_bj_bt);
            tv_shouci.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_shouci.setVisibility(View.VISIBLE);
            ll_wechat.setBackgroundResource(R.drawable.vip_bj_bt);
            tv_jiavx.setTextColor(getResources().getColor(R.color.vip_bj1));
            tv_xkf.setTextColor(getResources().getColor(R.color.vip_bj2));
            tv_wechatnum.setTextColor(getResources().getColor(R.color.vip_bj2));

            tv_ydqtime.setTextColor(getResources().getColor(R.color.vip_bj2));

        }else {

            // Any viplayout other than 1 or 2, including status 2 or an unknown type, hides the
            // member header and repeat-purchase block and greys the contact row. The day, count
            // and use-button colours are not reset here.
            rl_weijiaru.setVisibility(View.VISIBLE);
            ll_vipbj.setVisibility(View.GONE);
            rl_activity.setBackgroundColor(0xffffffff);
            rl_vipzhanshi.setVisibility(View.GONE);
            tv_dz.setTextColor(0xff7b7b7b);
            tv_qyjs.setTextColor(0xff7b7b7b);
            iv_dz_zuo.setImageResource(R.drawable.vip_nozuo);
            iv_qy_zuo.setImageResource(R.drawable.vip_nozuo);
            iv_dz_you.setImageResource(R.drawable.vip_noyou);
            iv_qy_you.setImageResource(R.drawable.vip_noyou);
            rl_zaici.setVisibility(View.GONE);
            bt_fz.setBackgroundResource(R.drawable.vip_fzshape);
            bt_fz.setTextColor(0xffffffff);
            tv_shouci.setVisibility(View.GONE);
            ll_wechat.setBackgroundResource(R.drawable.huif8_shape);
            tv_jiavx.setTextColor(0xff7b7b7b);
            tv_xkf.setTextColor(0xffA8A8A8);
            tv_wechatnum.setTextColor(0xffA8A8A8);

        }
        // Expired members see the use button disabled and grey, the voucher amount shown as ¥0,
        // and the count and expiring-voucher lines hidden; this runs after any theme branch.
        if (is_special==3){  //过期 特殊情况  （置灰）
            tv_ljsy.setEnabled(false);
            tv_ljsy.setTextColor(0xffd5d5d5);
            tv_ljsy.setBackgroundResource(R.drawable.vip_kuangd5);
            tv_jjsxjin.setVisibility(View.INVISIBLE);
            tv_3650jin.setText("¥0");
            tv_jinnum.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the two extras that onCreate reads. FLAG_ACTIVITY_NEW_TASK lets callers without an
     * Activity context, such as an application context, start this screen.
     */
    public static void start(Context context, int viptype, int is_special) {
        Intent starter = new Intent(context, UsernewVipActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("viptype",viptype);
        starter.putExtra("is_special",is_special);
        context.startActivity(starter);
    }

    /**
     * One handler for every tappable view; the switch on view ids sends each tap to a screen, the
     * fold toggle, finish or the clipboard.
     */
    @OnClick({R.id.title_leftIco, R.id.iv_open, R.id.tv_ckxq,R.id.tv_qrsh,
            R.id.ll_zksq,R.id.tv_sqfh,R.id.tv_cscsm,
            R.id.iv_open2,R.id.tv_pfjc,R.id.bt_fz,R.id.tv_ckjg,R.id.tv_ljsy,R.id.iv_ljxf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ljxf:
                OpenCustomActivity.start(this,"1");
                break;
            case R.id.iv_open:
            case R.id.iv_open2:
                OpenCustomActivity.start(this,"1");
                break;
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.tv_ckxq:
            case R.id.tv_qrsh:
                PackageDetailsActivity.start(this);  // 全部明细
                break;
            // The fold toggle works from the step cached by get_step_info: if the list is expanded
            // it hides the stages after the current one, otherwise it shows all of them. Steps 4
            // and 5 hide the same stage, and other steps only change the label.
            case R.id.ll_zksq:
                if (iszk){

                    switch (step){
                        case 2: //未填写问卷
                            ll_jd3.setVisibility(View.GONE);
                            ll_jd4.setVisibility(View.GONE);
                            ll_jd5.setVisibility(View.GONE);
                            view_jd2.setVisibility(View.INVISIBLE);
                            break;
                        case 3:
                            ll_jd4.setVisibility(View.GONE);
                            ll_jd5.setVisibility(View.GONE);
                            view_jd3.setVisibility(View.INVISIBLE);
                            break;
                        case 4:
                        case 5:
                            ll_jd5.setVisibility(View.GONE);
                            view_jd4.setVisibility(View.INVISIBLE);
                            break;
                    }

                    tv_zksq.setText("展开");
                    iv_zksq.setImageResource(R.drawable.zhankai);
                }else {
                    view_jd4.setVisibility(View.VISIBLE);
                    view_jd3.setVisibility(View.VISIBLE);
                    view_jd2.setVisibility(View.VISIBLE);
                    ll_jd3.setVisibility(View.VISIBLE);
                    ll_jd4.setVisibility(View.VISIBLE);
                    ll_jd5.setVisibility(View.VISIBLE);
                    tv_zksq.setText("收起");
                    iv_zksq.setImageResource(R.drawable.shouqi2);
                }
                // Flipped after the views change, so iszk always describes the state just shown.
                iszk=!iszk;
                break;


            case R.id.tv_cscsm:  //问卷调查

                // Passes the title, name, detail and exam id cached from the last step response;
                // before any response they are null and 0.
                VipTestActivity.start(this,texttitle,textname,textdetail,exam_id);

                break;
            case R.id.tv_pfjc:   //仪器检测
                InstrumentalSkinActivity.start(this);
                break;
            case R.id.tv_sqfh:
                // bgid is the step record id from get_step_info, and 0 before the first response.
                DeliverGoodsActivity.start(this,bgid,1);
                break;
            case R.id.tv_ckjg:

                VipSkinActivity.start(this,bgid);

                break;

            case R.id.tv_ljsy:
                // Opens the main screen with a "current" extra of "2" and does not finish this
                // page.
                Intent intent=new Intent(this, MainActivity.class);
                intent.putExtra("current","2");
                startActivity(intent);
                break;
            case R.id.bt_fz:
                // Copies whatever tv_wechatnum currently shows, as plain text, to the system
                // clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("order_sn", tv_wechatnum.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                break;


        }
    }

    /**
     * Loads the benefit items once, appends them to the list handed to the adapter, and refreshes
     * the grid. It is called only from onCreate, so no earlier items are present to duplicate.
     */
    private void get_config_icon() {
        RetrofitUtil.getInstance().getRetrofitApi().get_config_icon(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<GetConfigIconBean>(this) {
                    @Override
                    public void onSuccess(GetConfigIconBean data) {
                        List<GetConfigIconBean.DataBean.SpecialBean> specials = data.getData().getSpecial();
                        special.addAll(specials);
                        vipTqAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

    /**
     * Decides whether the device-check link can be used. Every response first applies a disabled,
     * coming-soon look. An is_device of 1 then enables the link, and it is coloured from viplayout
     * unless the status is 2.
     */
    private void check_member_device_auth() {
        RetrofitUtil.getInstance().getRetrofitApi().check_member_device_auth(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<CheckAuchBean>(mContext) {
                    @Override
                    public void onSuccess(CheckAuchBean bean) {
                        int is_device = bean.getData().getIs_device();

                        // The baseline is applied on every response because the same views may
                        // have been enabled by an earlier response in this activity.
                        ll_jiance.setBackgroundColor(0x00ffffff);
                        tv_pfjc.setEnabled(false);
                        tv_pfjc.setText("敬请期待");
                        tv_pfjc.setTextColor(0xffffffff);
                        tv_jiancejj.setTextColor(0xff7b7b7b);
                        tv_jiance.setTextColor(0xffa8a8a8);

                        tv_pfjc.setCompoundDrawables(null, null, null, null);

                        Drawable drawableh = getResources().getDrawable(R.drawable.lanfeiji);
                        drawableh.setBounds(0, 0, drawableh.getMinimumWidth(), drawableh.getMinimumHeight());
                        Drawable drawableb = getResources().getDrawable(R.drawable.huangfeiji);
                        drawableb.setBounds(0, 0, drawableb.getMinimumWidth(), drawableb.getMinimumHeight());

                        // Only 1 enables the link; any other value keeps the disabled baseline
                        // above.
                        if (is_device==1){
                            tv_pfjc.setEnabled(true);
                            tv_pfjc.setText("传送门");

                            // With status 2 the link is enabled and relabelled but keeps the white
                            // text and transparent background of the baseline, with no icon.
                            if (is_special ==2){
                                return;
                            }

                            // Uses viplayout from the last setlayout call, so a viplayout other
                            // than 1 or 2 leaves the enabled link in its baseline colours.
                            if (viplayout==1){

                                tv_pfjc.setTextColor(getResources().getColor(R.color.vip_yk1));
                                ll_jiance.setBackgroundResource(R.drawable.vip_yk_bt4);
                                tv_pfjc.setCompoundDrawables(null, null, drawableh, null);
                                tv_jiancejj.setTextColor(0xff465e82);
                                tv_jiance.setTextColor(0xff90bae2);
                            }else if (viplayout==2){

                                tv_pfjc.setTextColor(getResources().getColor(R.color.vip_bj1));
                                ll_jiance.setBackgroundResource(R.drawable.vip_bj_bt4);
                                tv_pfjc.setCompoundDrawables(null, null, drawableb, null);
                                tv_jiancejj.setTextColor(0xffd69166);
                                tv_jiance.setTextColor(0xffe6b58b);

                            }

                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }
}
