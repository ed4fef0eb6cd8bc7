/*
 * Displays a skin-analysis report loaded from the server and lets the user open a product list or
 * a detection image from each finding. onCreate reads the "type", "id" and "ismy" extras, shows
 * the loading dialog and enqueues one request: get_skin_info for type 1, get_skin_info_by_id for
 * any other type. The success callback stores the response in getSkinInfoBeanData and fills the
 * bound views, and the failure callback closes the screen. The click handlers and tab switches
 * read getSkinInfoBeanData, so they expect a load to have succeeded first. The sensitivity level
 * is kept in mgdlevel and shared by the load callbacks, onActivityResult and the bt_mgd button,
 * while status changes chosen in AlertDialog_cfzt go out through update_skin_status_by_id.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New3;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetSkinInfoBean;
import com.lanvaren.jiangnanbeauty.bean.RectangeBean;
import com.lanvaren.jiangnanbeauty.view.ArcCircleView;
import com.lanvaren.jiangnanbeauty.view.ProgressBarView;
import com.lanvaren.jiangnanbeauty.view.RadarView;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_cfzt;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_pfjcimg;

import java.util.ArrayList;

/**
 * 肤质报告
 */
public class SkinReportActivity extends MyAppCompatActivity {

    @BindView(R.id.toptitle)
    LinearLayout toptitle;
    @BindView(R.id.tv_yhname)
    TextView tv_yhname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.arcircleview)
    ArcCircleView arcircleview;
    @BindView(R.id.progressbar)
    ProgressBarView progressbar;
    @BindView(R.id.bt_xnd)
    Button bt_xnd;
    @BindView(R.id.tv_xnd)
    TextView tv_xnd;
    @BindView(R.id.tv_xndcontent)
    TextView tv_xndcontent;
    @BindView(R.id.progress_bar5)
    ProgressBarView progress_bar5;
    @BindView(R.id.radarview)
    RadarView radarview;
    @BindView(R.id.tv_skindescription)
    TextView tv_skindescription;
    @BindView(R.id.tv_jfanalysis_name)
    TextView tv_jfanalysis_name;
    @BindView(R.id.bt_mffa)
    Button bt_mffa;
    @BindView(R.id.tv_syph)
    TextView tv_syph;
    @BindView(R.id.tv_syph_name)
    TextView tv_syph_name;
    @BindView(R.id.arcircleview2)
    ArcCircleView arcircleview2;
    @BindView(R.id.bt_mbtl)
    Button bt_mbtl;
    @BindView(R.id.tv_jbdanalysis_content)
    TextView tv_jbdanalysis_content;
    @BindView(R.id.iv_jbd1)
    ImageView iv_jbd1;
    @BindView(R.id.iv_jbd2)
    ImageView iv_jbd2;
    @BindView(R.id.iv_jbd3)
    ImageView iv_jbd3;
    @BindView(R.id.iv_jbd4)
    ImageView iv_jbd4;
    @BindView(R.id.iv_jbd5)
    ImageView iv_jbd5;
    @BindView(R.id.tv_jbd)
    TextView tv_jbd;
    @BindView(R.id.ll_jbd)
    LinearLayout ll_jbd;
    @BindView(R.id.tv_jzd_name)
    TextView tv_jzd_name;
    @BindView(R.id.tv_jzd)
    TextView tv_jzd;
    @BindView(R.id.bt_jzd)
    Button bt_jzd;
    @BindView(R.id.tv_mgdj1)
    TextView tv_mgdj1;
    @BindView(R.id.tv_mgdj2)
    TextView tv_mgdj2;
    @BindView(R.id.tv_mgdj3)
    TextView tv_mgdj3;
    @BindView(R.id.tv_mgdj4)
    TextView tv_mgdj4;
    @BindView(R.id.bt_mgd)
    Button bt_mgd;
    @BindView(R.id.ll_ll1)
    LinearLayout ll_ll1;
    @BindView(R.id.ll_ll2)
    LinearLayout ll_ll2;
    @BindView(R.id.ll_ll3)
    LinearLayout ll_ll3;
    @BindView(R.id.ll_ll4)
    LinearLayout ll_ll4;
    @BindView(R.id.ll_mgd1)
    LinearLayout ll_mgd1;
    @BindView(R.id.ll_mgd2)
    LinearLayout ll_mgd2;
    @BindView(R.id.ll_mgd3)
    LinearLayout ll_mgd3;
    @BindView(R.id.ll_mgd4)
    LinearLayout ll_mgd4;
    @BindView(R.id.progress_bar2)
    ProgressBarView progress_bar2;
    @BindView(R.id.tv_black_name)
    TextView tv_black_name;
    @BindView(R.id.tv_black_count)
    TextView tv_black_count;
    @BindView(R.id.bt_blackproblem)
    Button bt_blackproblem;
    @BindView(R.id.progress_bar3)
    ProgressBarView progress_bar3;
    @BindView(R.id.tv_eye_name)
    TextView tv_eye_name;
    @BindView(R.id.tv_eye_count)
    TextView tv_eye_count;
    @BindView(R.id.tv_eyexw)
    TextView tv_eyexw;
    @BindView(R.id.tv_eyeyd)
    TextView tv_eyeyd;
    @BindView(R.id.tv_eyeyq)
    TextView tv_eyeyq;
    @BindView(R.id.bt_eyeproblem)
    Button bt_eyeproblem;
    @BindView(R.id.progress_bar4)
    ProgressBarView progress_bar4;
    @BindView(R.id.tv_pores_count)
    TextView tv_pores_count;
    @BindView(R.id.tv_pores_name)
    TextView tv_pores_name;
    @BindView(R.id.tv_qmk)
    TextView tv_qmk;
    @BindView(R.id.tv_youmk)
    TextView tv_youmk;
    @BindView(R.id.tv_zuomk)
    TextView tv_zuomk;
    @BindView(R.id.tv_xiamk)
    TextView tv_xiamk;
    @BindView(R.id.bt_poresproblem)
    Button bt_poresproblem;
    @BindView(R.id.iv_wbt)
    ImageView iv_wbt;
    @BindView(R.id.progress_bar6)
    ProgressBarView progress_bar6;
    @BindView(R.id.tv_ance_name)
    TextView tv_ance_name;
    @BindView(R.id.tv_ance_count)
    TextView tv_ance_count;
    @BindView(R.id.bt_anceproblem)
    Button bt_anceproblem;
    @BindView(R.id.progress_bar7)
    ProgressBarView progress_bar7;
    @BindView(R.id.tv_skin_name)
    TextView tv_skin_name;
    @BindView(R.id.tv_skin_count)
    TextView tv_skin_count;
    @BindView(R.id.bt_skinproblem)
    Button bt_skinproblem;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_mk)
    ImageView iv_mk;
    @BindView(R.id.nestscroview)
    NestedScrollView nestscroview;
    @BindView(R.id.ll_zh)
    LinearLayout ll_zh;
    @BindView(R.id.ll_wt)
    LinearLayout ll_wt;
    @BindView(R.id.tv_lv1)
    TextView tv_lv1;
    @BindView(R.id.tv_lv2)
    TextView tv_lv2;
    @BindView(R.id.tv_xz1)
    TextView tv_xz1;
    @BindView(R.id.tv_xz2)
    TextView tv_xz2;
    @BindView(R.id.ll_black)
    LinearLayout ll_black;
    @BindView(R.id.ll_eye)
    LinearLayout ll_eye;
    @BindView(R.id.ll_ance)
    LinearLayout ll_ance;
    @BindView(R.id.ll_skin)
    LinearLayout ll_skin;
    @BindView(R.id.ll_pores)
    LinearLayout ll_pores;
    @BindView(R.id.tv_cezt)
    TextView tv_cezt;
    @BindView(R.id.ll_ziji)
    LinearLayout ll_ziji;
    @BindView(R.id.ll_mgd)
    LinearLayout ll_mgd;
    @BindView(R.id.ll_minganti)
    LinearLayout ll_minganti;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    /**
     * Sensitivity level kept as a string. It starts empty, each successful load overwrites it with
     * the server's level, and a finished sensitivity test overwrites it again in onActivityResult.
     * bt_mgd treats "" and "0" as no level and offers the test instead of products.
     */
    private String mgdlevel = "";
    /**
     * Report id from the "id" extra, passed unchanged to whichever load request onCreate picks; it
     * is null when the activity was started through start(Context).
     */
    private String bgid;
    /**
     * Loading dialog built in onCreate and shown before the request; the success and failure
     * callbacks of both loads dismiss it.
     */
    private AlertDialog_jiazai alertDialog_jiazai;
    /**
     * Inner data of the last successful response, null until a load succeeds. Click handlers, tab
     * switches and the status dialog dereference it directly, so they assume the report has
     * already arrived.
     */
    private GetSkinInfoBean.DataBeanX getSkinInfoBeanData;

    /**
     * Receives the sensitivity test result and redraws the four level markers the same way the
     * load callbacks do, so a fresh test result replaces the level the server returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both launches of SensitivityTestActivity: the ll_minganti row
        // and the "test now" button of the bt_mgd prompt.
        switch (requestCode) {
            case 1: //敏感性测试
                // Only result code 2 carries a level; any other result, such as leaving the test
                // with back, keeps mgdlevel and the markers unchanged.
                if (resultCode == 2) {
                    // A missing "level" extra yields 0, which stores "0" in mgdlevel, highlights
                    // no marker and keeps bt_mgd offering the test.
                    int level = data.getIntExtra("level", 0);
                    mgdlevel = level + "";

                    // All four markers return to the unselected style first, so that only the
                    // chosen level ends up highlighted whatever was selected before.
                    tv_mgdj1.setTextColor(0xff00d1be);
                    tv_mgdj2.setTextColor(0xff00d1be);
                    tv_mgdj3.setTextColor(0xff00d1be);
                    tv_mgdj4.setTextColor(0xff00d1be);
                    ll_ll1.setBackgroundResource(R.drawable.zs);
                    ll_ll2.setBackgroundResource(R.drawable.zs);
                    ll_ll3.setBackgroundResource(R.drawable.zs);
                    ll_ll4.setBackgroundResource(R.drawable.zs);
                    ll_mgd1.setBackgroundResource(R.drawable.bailanyuan);
                    ll_mgd2.setBackgroundResource(R.drawable.bailanyuan);
                    ll_mgd3.setBackgroundResource(R.drawable.bailanyuan);
                    ll_mgd4.setBackgroundResource(R.drawable.bailanyuan);
                    // Levels 1 to 4 map to markers 1 to 4; for example level 3 gives tv_mgdj3 the
                    // highlight text color and ll_ll3 and ll_mgd3 the zs2 and lanyuan2
                    // backgrounds. Any other level leaves every marker in the reset style.
                    switch (level) {
                        case 1:
                            tv_mgdj1.setTextColor(0xffffffff);
                            ll_ll1.setBackgroundResource(R.drawable.zs2);
                            ll_mgd1.setBackgroundResource(R.drawable.lanyuan2);
                            break;
                        case 2:
                            tv_mgdj2.setTextColor(0xffffffff);
                            ll_ll2.setBackgroundResource(R.drawable.zs2);
                            ll_mgd2.setBackgroundResource(R.drawable.lanyuan2);
                            break;
                        case 3:
                            tv_mgdj3.setTextColor(0xffffffff);
                            ll_ll3.setBackgroundResource(R.drawable.zs2);
                            ll_mgd3.setBackgroundResource(R.drawable.lanyuan2);
                            break;
                        case 4:
                            tv_mgdj4.setTextColor(0xffffffff);
                            ll_ll4.setBackgroundResource(R.drawable.zs2);
                            ll_mgd4.setBackgroundResource(R.drawable.lanyuan2);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks up each view by id
        // in the inflated layout.
        setContentView(R.layout.activity_skin_report);
        ButterKnife.bind(this);
        // The title bar's left icon runs LeftReturnListener, which finishes the activity just like
        // iv_return does.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("朋友的肤质报告");

        Intent intent = getIntent();
        // Without a "type" extra the default 1 routes the load through get_skin_info below.
        int type = intent.getIntExtra("type", 1);
        bgid = intent.getStringExtra("id");


        // These images are fixed drawables loaded once here; they do not depend on the report
        // data.
        Glide.with(this).load(R.drawable.jbd_1).into(iv_jbd1);
        Glide.with(this).load(R.drawable.jbd_2).into(iv_jbd2);
        Glide.with(this).load(R.drawable.jbd_3).into(iv_jbd3);
        Glide.with(this).load(R.drawable.jbd_4).into(iv_jbd4);
        Glide.with(this).load(R.drawable.jbd_5).into(iv_jbd5);
        Glide.with(this).load(R.drawable.weibiaoti).into(iv_wbt);
        Glide.with(this).load(R.drawable.testeyeyes).into(iv_eye);
        Glide.with(this).load(R.drawable.testmk).into(iv_mk);

        // The dialog is built only if absent and reused afterwards.
        if (alertDialog_jiazai == null) {
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }
        // The dialog stays up until one of the load callbacks dismisses it.
        alertDialog_jiazai.show();
        // Type 1 loads through get_skin_info together with the ismy flag; every other type loads
        // through get_skin_info_by_id, which always fills the member header and the status label
        // and never hides the product buttons.
        switch (type) {
            case 1:
                // ismy defaults to 1, so callers that omit the extra, including start(Context),
                // get the ismy == 1 behavior with its automatic status dialog after loading.
                int ismy = intent.getIntExtra("ismy", 1);
                get_skin_info(bgid, ismy);
                // For ismy other than 1 the ll_ziji and ll_mgd sections are hidden right away,
                // while the request is still pending, and the activity's own toptitle bar is
                // shown. fitsSystemWindows is switched off on ll_report so it does not pad itself
                // for the system bars in this mode.
                if (ismy != 1) {
                    ll_ziji.setVisibility(View.GONE);
                    ll_mgd.setVisibility(View.GONE);

                    ll_report.setFitsSystemWindows(false);
                    toptitle.setVisibility(View.VISIBLE);
                }
                break;
            default:
                get_skin_info_by_id(bgid);
                break;
        }
    }

    /**
     * One handler serves all listed ids; tv_bjzt, iv_wenhao, tv_ddtu, tv_bdtu, rl_xz1 and rl_xz2
     * are not bound as fields and exist here only as click targets. Most branches read
     * getSkinInfoBeanData and so expect a loaded report.
     */
    @OnClick({R.id.bt_anceproblem, R.id.bt_blackproblem, R.id.tv_bjzt, R.id.bt_eyeproblem, R.id.iv_wenhao, R.id.ll_minganti, R.id.bt_jzd, R.id.bt_mffa, R.id.tv_ddtu, R.id.bt_mgd, R.id.bt_poresproblem, R.id.bt_skinproblem, R.id.bt_xnd, R.id.rl_xz1, R.id.rl_xz2, R.id.bt_mbtl, R.id.iv_return, R.id.tv_bdtu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bjzt://编辑状态
                // A new status dialog is built on each click. Confirming it writes the chosen text
                // into tv_cezt and makes it visible at once, then sends the numeric status, so the
                // label changes before the server has answered.
                AlertDialog_cfzt alertDialog_cfzt = new AlertDialog_cfzt(this);
                alertDialog_cfzt.setYesOnclickListener("", new AlertDialog_cfzt.onYesOnclickListener() {
                    @Override
                    public void onYesClick(int status, String txt) {
                        alertDialog_cfzt.dismiss();
                        tv_cezt.setText(txt);
                        tv_cezt.setVisibility(View.VISIBLE);
                        // The report id sent here comes from the loaded data, not from bgid; both
                        // id and status travel as strings built by concatenation.
                        update_skin_status_by_id(getSkinInfoBeanData.getId() + "", status + "");
                    }
                });
                alertDialog_cfzt.show();
                break;
            case R.id.iv_wenhao:
                // Opens an information dialog only; no report data is read.
                new AlertDialog_pfjcimg(this).show();
                break;
            case R.id.ll_minganti:
                // The result returns through onActivityResult under request code 1.
                startActivityForResult(new Intent(this, SensitivityTestActivity.class), 1);
                break;
            // rl_xz1 and rl_xz2 work as a two-tab switch: each shows its own underline (tv_lv1 or
            // tv_lv2), darkens and bolds its own label, greys and unbolds the other, and swaps
            // ll_zh with ll_wt.
            case R.id.rl_xz1://综合层赋值
                tv_lv1.setVisibility(View.VISIBLE);
                tv_lv2.setVisibility(View.GONE);
                tv_xz1.setTextColor(0xff333333);
                tv_xz2.setTextColor(0xff8d8d8d);
                tv_xz1.getPaint().setFakeBoldText(true);
                tv_xz2.getPaint().setFakeBoldText(false);
                ll_zh.setVisibility(View.VISIBLE);
                ll_wt.setVisibility(View.GONE);

                // The composite tab's bars are fed again from the stored report every time this
                // tab is selected. progress_bar5 gets the exquisite degree scaled by 10.0 exactly
                // as the load callbacks do, so the two places must change together.
                progressbar.setData(getSkinInfoBeanData.getData().getComposite().getFirm().getDegree());
                progress_bar5.setData(TestUtils.mul(getSkinInfoBeanData.getData().getComposite().getExquisite().getDegree(), 10.0));
                // Both tab handlers scroll the NestedScrollView back to its top after swapping the
                // visible content.
                nestscroview.smoothScrollTo(0, 0);
                break;
            // Mirror of the rl_xz1 branch for the problem tab.
            case R.id.rl_xz2:
                tv_lv1.setVisibility(View.GONE);
                tv_lv2.setVisibility(View.VISIBLE);
                tv_xz1.setTextColor(0xff8d8d8d);
                tv_xz2.setTextColor(0xff333333);
                tv_xz1.getPaint().setFakeBoldText(false);
                tv_xz2.getPaint().setFakeBoldText(true);
                ll_zh.setVisibility(View.GONE);
                ll_wt.setVisibility(View.VISIBLE);

                // The five problem bars (blackhead, eye, pores, acne, skin spot) are fed again
                // from the stored report with raw degrees, without the 10.0 scaling used for
                // progress_bar5.
                progress_bar2.setData(getSkinInfoBeanData.getData().getProblem().getBlackhead().getDegree());
                progress_bar3.setData(getSkinInfoBeanData.getData().getProblem().getEye().getDegree());
                progress_bar4.setData(getSkinInfoBeanData.getData().getProblem().getPores().getDegree());

                progress_bar6.setData(getSkinInfoBeanData.getData().getProblem().getAcne().getDegree());
                progress_bar7.setData(getSkinInfoBeanData.getData().getProblem().getSkin_spot().getDegree());
                nestscroview.smoothScrollTo(0, 0);
                break;

            // Every product button below follows one pattern: the item's name, its value turned
            // into a string by concatenation, and its type go to Skin_analysisgoodsActivity.start.
            // The load callbacks show a button only when the item's is_flag is 1, and
            // get_skin_info hides all of them when ismy is not 1.
            case R.id.bt_jzd: {
                //紧致
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getComposite().getFirm().getName(), getSkinInfoBeanData.getData().getComposite().getFirm().getValue() + "", getSkinInfoBeanData.getData().getComposite().getFirm().getType());
            }
            break;
            case R.id.bt_mgd: {
                // With no usable level ("" or "0") the button offers the sensitivity test instead:
                // accepting starts SensitivityTestActivity with request code 1, declining
                // dismisses the prompt. Any other non-empty level opens the products for the
                // sensitive item.
                if (mgdlevel.equals("") || mgdlevel.equals("0")) {
                    AlertDialog_New3 alertDialog_ = new AlertDialog_New3(SkinReportActivity.this);
                    alertDialog_.setMessage("进行敏感度测试后可获取抗敏方案，是否现在进行测试？", "2");
                    alertDialog_.setNoOnclickListener("稍后再测", () -> {
                        alertDialog_.dismiss();
                        alertDialog_.cancel();
                    });
                    alertDialog_.setYesOnclickListener("立即测试", () -> startActivityForResult(new Intent(SkinReportActivity.this, SensitivityTestActivity.class), 1));
                    alertDialog_.show();
                } else {
                    //敏感性
                    Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getComposite().getSensitive().getName(), getSkinInfoBeanData.getData().getComposite().getSensitive().getValue() + "", getSkinInfoBeanData.getData().getComposite().getSensitive().getType());
                }
            }
            break;
            case R.id.bt_xnd: {
                //细腻度
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getComposite().getExquisite().getName(), getSkinInfoBeanData.getData().getComposite().getExquisite().getValue() + "", getSkinInfoBeanData.getData().getComposite().getExquisite().getType());
            }
            break;
            case R.id.bt_mffa: {
                //水油平衡
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getComposite().getBalance().getName(), getSkinInfoBeanData.getData().getComposite().getBalance().getValue() + "", getSkinInfoBeanData.getData().getComposite().getBalance().getType());
            }
            break;
            case R.id.bt_mbtl: {
                //净白度
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getComposite().getWhitening().getName(), getSkinInfoBeanData.getData().getComposite().getWhitening().getValue() + "", getSkinInfoBeanData.getData().getComposite().getWhitening().getType());
            }
            break;
            case R.id.bt_blackproblem: {
                //黑头
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getProblem().getBlackhead().getName(), getSkinInfoBeanData.getData().getProblem().getBlackhead().getValue() + "", getSkinInfoBeanData.getData().getProblem().getBlackhead().getType());
            }
            break;
            case R.id.bt_eyeproblem: {
                //眼部
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getProblem().getEye().getName(), getSkinInfoBeanData.getData().getProblem().getEye().getValue() + "", getSkinInfoBeanData.getData().getProblem().getEye().getType());
            }
            break;
            case R.id.bt_poresproblem: {
                //毛孔粗大
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getProblem().getPores().getName(), getSkinInfoBeanData.getData().getProblem().getPores().getValue() + "", getSkinInfoBeanData.getData().getProblem().getPores().getType());
            }
            break;
            case R.id.bt_skinproblem: {
                //斑点
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getProblem().getSkin_spot().getName(), getSkinInfoBeanData.getData().getProblem().getSkin_spot().getValue() + "", getSkinInfoBeanData.getData().getProblem().getSkin_spot().getType());
            }
            break;
            case R.id.bt_anceproblem: {
                //痘痘
                Skin_analysisgoodsActivity.start(this, getSkinInfoBeanData.getData().getProblem().getAcne().getName(), getSkinInfoBeanData.getData().getProblem().getAcne().getValue() + "", getSkinInfoBeanData.getData().getProblem().getAcne().getType());
            }
            break;
            // The detection-image buttons copy the item's rectangle list into a new ArrayList and
            // pass it along with the report's single image_url, so acne boxes and spot boxes are
            // paired with the same photo.
            case R.id.tv_ddtu://痘痘检测图
            {
                ArrayList<RectangeBean> mlist = new ArrayList<>();
                mlist.addAll(getSkinInfoBeanData.getData().getProblem().getAcne().getRectangle());
                DetectionFigureActivity.start(this, getSkinInfoBeanData.getImage_url(), mlist);
            }
            break;
            case R.id.tv_bdtu: //斑点检测图
            {
                // Same steps as tv_ddtu, using the skin-spot rectangles.
                ArrayList<RectangeBean> mlist = new ArrayList<>();
                mlist.addAll(getSkinInfoBeanData.getData().getProblem().getSkin_spot().getRectangle());
                DetectionFigureActivity.start(this, getSkinInfoBeanData.getImage_url(), mlist);
            }
            break;
        }
    }

    /**
     * 左侧返回
     */
    private View.OnClickListener LeftReturnListener = view -> {
        // Same effect as the iv_return branch of onClick.
        finish();
    };

    /**
     * Starts the report with no extras, so type and ismy fall back to 1 and bgid is null.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
     * context, start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SkinReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Full launcher: bgid becomes the "id" extra, type picks the load request in onCreate and ismy
     * picks the viewing mode for type 1.
     */
    public static void start(Context context, String bgid, int type, int ismy) {
        Intent intent = new Intent(context, SkinReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", bgid);
        intent.putExtra("type", type);
        intent.putExtra("ismy", ismy);
        context.startActivity(intent);
    }

    //dp px
    private int dp2px(Context context, float dp) {
        // Converts dp to pixels with the screen density and rounds to nearest by adding 0.5 before
        // the int cast truncates; for example 108 dp at density 2.0 gives 216.5, stored as 216,
        // and 32 dp at density 2.75 gives 88.5, stored as 88.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(Context context, float spVal) {
        // Same rounding for sp, but with scaledDensity, which includes the user's font-size
        // setting; 30 sp at scaledDensity 3.0 gives 90.5, stored as 90.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    //获取检测结果
    private void get_skin_info(String bgid, int ismy) {
        // Sends the user token, bgid and ismy as a string; the loading dialog shown in onCreate is
        // dismissed in both outcomes of the callback below.
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_info(getUserInfo.getusertoken(SkinReportActivity.this), bgid, ismy + "")
                .enqueue(new BaseRetrofitCallBack<GetSkinInfoBean>(SkinReportActivity.this) {
                    @Override
                    public void onSuccess(GetSkinInfoBean data) {
                        if (alertDialog_jiazai != null) {
                            alertDialog_jiazai.dismiss();
                        }
                        // Stored first because every later step here, and every later click, reads
                        // this field.
                        getSkinInfoBeanData = data.getData();
                        // For ismy == 1 the status dialog opens without being asked for and the
                        // member header is filled; for other values the header keeps its layout
                        // contents and the tolerance degree is cleared instead.
                        if (ismy == 1) {
                            AlertDialog_cfzt alertDialog_cfzt = new AlertDialog_cfzt(SkinReportActivity.this);
                            alertDialog_cfzt.setYesOnclickListener("", new AlertDialog_cfzt.onYesOnclickListener() {
                                @Override
                                public void onYesClick(int status, String txt) {
                                    // Unlike the tv_bjzt handler, confirming here sets tv_cezt's
                                    // text without changing its visibility.
                                    alertDialog_cfzt.dismiss();
                                    tv_cezt.setText(txt);
                                    update_skin_status_by_id(getSkinInfoBeanData.getId() + "", status + "");
                                }
                            });
                            // The listener is attached before showing, so confirming sends the
                            // status with the id of the report just loaded.
                            alertDialog_cfzt.show();

                            //获取个人信息
                            Glide.with(SkinReportActivity.this).load(getSkinInfoBeanData.getMember().getHeader_pic()).placeholder(R.drawable.yonghuming).into(iv_icon);
                            // Header texts come straight from the member object; month_count
                            // becomes a string through concatenation.
                            tv_yhname.setText(getSkinInfoBeanData.getMember().getNick_name());
                            tv_time.setText(getSkinInfoBeanData.getMember().getLogTime());
                            tv_id.setText("报告ID:" + getSkinInfoBeanData.getMember().getSkin_no());
                            tv_num.setText(getSkinInfoBeanData.getMember().getMonth_count() + "");
                        } else {
                            // Clearing the tolerance degree changes what the radar shows below:
                            // the degree <= 0 check turns its label into " ? ". For example a
                            // tolerance of 6.3 is set to 0.0, so index 3 of degreemTitle becomes "
                            // ? " and index 3 of mData is computed from 0.0. The summary object is
                            // changed in place, so later reads of it also see 0.0.
                            getSkinInfoBeanData.getData().getComposite().getSummary().getTolerance().setDegree(0.0);
                        }
                        // Local shortcuts into the stored report; composite feeds the upper
                        // sections, and problem, taken further down, feeds the problem sections.
                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean composite = getSkinInfoBeanData.getData().getComposite();
                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean.WhiteningBean whitening = getSkinInfoBeanData.getData().getComposite().getWhitening();
                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean.SummaryBean summary = getSkinInfoBeanData.getData().getComposite().getSummary();

                        // Only the exquisite bar is scaled by 10.0 before display; the other bars
                        // get their raw degree. The rl_xz1 branch of onClick repeats this scaling.
                        progress_bar5.setData(TestUtils.mul(getSkinInfoBeanData.getData().getComposite().getExquisite().getDegree(), 10.0));

                        //细腻度
                        tv_xnd.setText(composite.getExquisite().getAnalysis_name());
                        tv_xndcontent.setText(composite.getExquisite().getAnalysis_content());
                        // Pattern used for every item: is_flag 1 shows the product button with the
                        // item's name as its text, any other value hides it.
                        if (composite.getExquisite().getIs_flag() == 1) {
                            bt_xnd.setText(composite.getExquisite().getName());
                            bt_xnd.setVisibility(View.VISIBLE);
                        } else {
                            bt_xnd.setVisibility(View.GONE);
                        }

                        //肌肤水油平衡
                        tv_syph_name.setText(composite.getBalance().getAnalysis_name());
                        tv_syph.setText(composite.getBalance().getAnalysis_content());
                        if (composite.getBalance().getIs_flag() == 1) {
                            bt_mffa.setText(composite.getBalance().getName());
                            bt_mffa.setVisibility(View.VISIBLE);
                        } else {
                            bt_mffa.setVisibility(View.GONE);
                        }

                        // Both arc views get the same styling, 108 dp wide with 30 sp text and the
                        // same colors; the first shows the skin age as both text and progress, the
                        // second the total score.
                        arcircleview.setWidth(dp2px(SkinReportActivity.this, 108));
                        arcircleview.setText("" + summary.getSkin_age());
                        arcircleview.setTextSize(sp2px(SkinReportActivity.this, 30));
                        arcircleview.setTextColor(0xff02d1be);
                        arcircleview.setProgress(summary.getSkin_age());
                        arcircleview.setCircleBackgroundColor(0xffe8ecf0);
                        arcircleview.setProgressColor(0xff02d1be);

                        arcircleview2.setWidth(dp2px(SkinReportActivity.this, 108));
                        // The total score is cut to an int by intValue, which truncates instead of
                        // rounding, so 86.9 shows and fills as 86.
                        arcircleview2.setText("" + Double.valueOf(summary.getTotal_score()).intValue());
                        arcircleview2.setTextSize(sp2px(SkinReportActivity.this, 30));
                        arcircleview2.setTextColor(0xff02d1be);
                        arcircleview2.setProgress(Double.valueOf(summary.getTotal_score()).intValue());
                        arcircleview2.setCircleBackgroundColor(0xffe8ecf0);
                        arcircleview2.setProgressColor(0xff02d1be);


                        //净白度
                        tv_jbdanalysis_content.setText(whitening.getAnalysis_content());
                        if (whitening.getIs_flag() == 1) {
                            bt_mbtl.setText(whitening.getName());
                            bt_mbtl.setVisibility(View.VISIBLE);
                        } else {
                            bt_mbtl.setVisibility(View.GONE);
                        }

                        // Skin-type name and description fill tv_jfanalysis_name and
                        // tv_skindescription.
                        tv_jfanalysis_name.setText(summary.getSkin_type().getAnalysis_name());
                        tv_skindescription.setText(summary.getSkin_type().getAnalysis_content());

                        // Axis labels of the radar. The three arrays given to setData are
                        // positional, index 0 health, 1 young, 2 whitening, 3 tolerance, 4 firm, 5
                        // exquisite, so every change must keep all three in the same order and
                        // length.
                        String[] mTitle = {"健康度", "年轻度", "净白度", "耐受度", "紧致度", "细腻度"};

                        // Text shown for each axis: the degree formatted by
                        // TestUtils.formatDouble4.
                        String[] degreemTitle = {TestUtils.formatDouble4(summary.getHealth().getDegree()), TestUtils.formatDouble4(summary.getYoung().getDegree()), TestUtils.formatDouble4(summary.getWhitening().getDegree()), TestUtils.formatDouble4(summary.getTolerance().getDegree()), TestUtils.formatDouble4(summary.getFirm().getDegree()), TestUtils.formatDouble4(summary.getExquisite().getDegree())};
                        // Plotted value for each axis: the degree passed to TestUtils.div2 with
                        // 10.0 and 2.
                        Double[] mData = {TestUtils.div2(summary.getHealth().getDegree(), 10.0, 2), TestUtils.div2(summary.getYoung().getDegree(), 10.0, 2), TestUtils.div2(summary.getWhitening().getDegree(), 10.0, 2), TestUtils.div2(summary.getTolerance().getDegree(), 10.0, 2), TestUtils.div2(summary.getFirm().getDegree(), 10.0, 2), TestUtils.div2(summary.getExquisite().getDegree(), 10.0, 2)};


                        // A tolerance degree of zero or below is labelled " ? " instead of a
                        // number; only the label changes, the plotted value at index 3 still comes
                        // from the degree.
                        if (summary.getTolerance().getDegree() <= 0) {
                            degreemTitle[3] = " ? ";
                        }
                        // setData receives the axis labels, the plotted values and the value
                        // labels, in that order.
                        radarview.setData(mTitle, mData, degreemTitle);


                        //计算净白度
                        int mContent = composite.getWhitening().getDegree();
                        // The whitening degree, an int, moves ll_jbd in steps of 32 dp: 1 gives 32
                        // dp, 2 gives 64, 3 gives 96 and 4 gives 128. Any other value, 0 included,
                        // leaves the current translation untouched, so the marker stays at its
                        // layout position on a first load.
                        tv_jbd.setText("" + composite.getWhitening().getContent());
                        if (mContent == 1) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 32));
                        } else if (mContent == 2) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 64));
                        } else if (mContent == 3) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 96));
                        } else if (mContent == 4) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 128));
                        }

                        // The firm degree is read once here and handed to progressbar after the
                        // firm texts and button are set.
                        double degree = composite.getFirm().getDegree();

                        //计算紧致度
                        tv_jzd_name.setText(composite.getFirm().getAnalysis_name());
                        tv_jzd.setText(composite.getFirm().getAnalysis_content());
                        if (composite.getFirm().getIs_flag() == 1) {
                            bt_jzd.setText(composite.getFirm().getName());
                            bt_jzd.setVisibility(View.VISIBLE);
                        } else {
                            bt_jzd.setVisibility(View.GONE);
                        }

                        progressbar.setData(degree);

                        //计算敏感度
                        if (composite.getSensitive().getIs_flag() == 1) {
                            bt_mgd.setText(composite.getSensitive().getName());
                            bt_mgd.setVisibility(View.VISIBLE);
                        } else {
                            bt_mgd.setVisibility(View.GONE);
                        }

                        // Same reset-then-highlight steps as onActivityResult, driven here by the
                        // server's level string, which is also copied into mgdlevel so bt_mgd and
                        // a later test result work from the same value.
                        tv_mgdj1.setTextColor(0xff00d1be);
                        tv_mgdj2.setTextColor(0xff00d1be);
                        tv_mgdj3.setTextColor(0xff00d1be);
                        tv_mgdj4.setTextColor(0xff00d1be);
                        ll_ll1.setBackgroundResource(R.drawable.zs);
                        ll_ll2.setBackgroundResource(R.drawable.zs);
                        ll_ll3.setBackgroundResource(R.drawable.zs);
                        ll_ll4.setBackgroundResource(R.drawable.zs);

                        ll_mgd1.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd2.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd3.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd4.setBackgroundResource(R.drawable.bailanyuan);
                        // The level from the server must be non-null, since equals is called on it
                        // next; strings other than "1" to "4" leave every marker unselected.
                        mgdlevel = composite.getSensitive().getLevel();
                        if (mgdlevel.equals("1")) {
                            tv_mgdj1.setTextColor(0xffffffff);
                            ll_ll1.setBackgroundResource(R.drawable.zs2);
                            ll_mgd1.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("2")) {
                            tv_mgdj2.setTextColor(0xffffffff);
                            ll_ll2.setBackgroundResource(R.drawable.zs2);
                            ll_mgd2.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("3")) {
                            tv_mgdj3.setTextColor(0xffffffff);
                            ll_ll3.setBackgroundResource(R.drawable.zs2);
                            ll_mgd3.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("4")) {
                            tv_mgdj4.setTextColor(0xffffffff);
                            ll_ll4.setBackgroundResource(R.drawable.zs2);
                            ll_mgd4.setBackgroundResource(R.drawable.lanyuan2);
                        }

                        // Each problem section repeats the same steps: its degree goes to its bar,
                        // its analysis name to the title, a value of 0 hides its ll_ container,
                        // its analysis content goes to the count text, and is_flag decides the
                        // product button.
                        GetSkinInfoBean.DataBeanX.DataBean.ProblemBean problem = getSkinInfoBeanData.getData().getProblem();
                        progress_bar2.setData(problem.getBlackhead().getDegree());
                        // Blackhead, acne and spot titles get a fixed suffix after the analysis
                        // name; eye and pores titles use the name alone.
                        tv_black_name.setText(problem.getBlackhead().getAnalysis_name() + "黑头问题");
                        if (problem.getBlackhead().getValue() == 0) {
                            ll_black.setVisibility(View.GONE);
                        } else {
                            ll_black.setVisibility(View.VISIBLE);
                        }
                        tv_black_count.setText(problem.getBlackhead().getAnalysis_content());
                        //黑头
                        if (problem.getBlackhead().getIs_flag() == 1) {
                            bt_blackproblem.setVisibility(View.VISIBLE);
                            bt_blackproblem.setText(problem.getBlackhead().getName());
                        } else {
                            bt_blackproblem.setVisibility(View.GONE);
                        }
                        progress_bar3.setData(problem.getEye().getDegree());
                        tv_eye_name.setText(problem.getEye().getAnalysis_name());
                        if (problem.getEye().getValue() == 0) {
                            ll_eye.setVisibility(View.GONE);
                        } else {
                            ll_eye.setVisibility(View.VISIBLE);
                        }
                        tv_eye_count.setText(problem.getEye().getAnalysis_content());
                        //眼部
                        if (problem.getEye().getIs_flag() == 1) {
                            bt_eyeproblem.setText(problem.getEye().getName());
                            bt_eyeproblem.setVisibility(View.VISIBLE);
                        } else {
                            bt_eyeproblem.setVisibility(View.GONE);
                        }

                        progress_bar6.setData(problem.getAcne().getDegree());
                        tv_ance_name.setText(problem.getAcne().getAnalysis_name() + "痘痘问题");
                        if (problem.getAcne().getValue() == 0) {
                            ll_ance.setVisibility(View.GONE);
                        } else {
                            ll_ance.setVisibility(View.VISIBLE);
                        }
                        tv_ance_count.setText(problem.getAcne().getAnalysis_content());
                        //痘痘
                        if (problem.getAcne().getIs_flag() == 1) {
                            bt_anceproblem.setVisibility(View.VISIBLE);
                            bt_anceproblem.setText(problem.getAcne().getName());
                        } else {
                            bt_anceproblem.setVisibility(View.GONE);
                        }

                        progress_bar7.setData(problem.getSkin_spot().getDegree());
                        tv_skin_name.setText(problem.getSkin_spot().getAnalysis_name() + "斑点问题");
                        if (problem.getSkin_spot().getValue() == 0) {
                            ll_skin.setVisibility(View.GONE);
                        } else {
                            ll_skin.setVisibility(View.VISIBLE);
                        }
                        tv_skin_count.setText(problem.getSkin_spot().getAnalysis_content());
                        //斑点
                        if (problem.getSkin_spot().getIs_flag() == 1) {
                            bt_skinproblem.setVisibility(View.VISIBLE);
                            bt_skinproblem.setText(problem.getSkin_spot().getName());
                        } else {
                            bt_skinproblem.setVisibility(View.GONE);
                        }
                        // Concatenation with "" turns each eye detail into a string; a null value
                        // would appear as the text "null".
                        tv_eyeyq.setText("" + problem.getEye().getDark_circle_str());
                        tv_eyexw.setText("" + problem.getEye().getEye_finelines_str());
                        tv_eyeyd.setText("" + problem.getEye().getEye_pouch_str());
                        GetSkinInfoBean.DataBeanX.DataBean.ProblemBean.PoresBean pores = problem.getPores();

                        tv_pores_name.setText(pores.getAnalysis_name());
                        if (pores.getValue() == 0) {
                            ll_pores.setVisibility(View.GONE);
                        } else {
                            ll_pores.setVisibility(View.VISIBLE);
                        }
                        tv_pores_count.setText(pores.getAnalysis_content());
                        //毛孔
                        if (pores.getIs_flag() == 1) {
                            bt_poresproblem.setVisibility(View.VISIBLE);
                            bt_poresproblem.setText(pores.getName());
                        } else {
                            bt_poresproblem.setVisibility(View.GONE);
                        }
                        // The four face regions are checked one by one: a count above 0 writes
                        // that region's "enlarged pores" text, 0 or below writes its "no enlarged
                        // pores" text.
                        if (pores.getPores_forehead() > 0) {
                            tv_qmk.setText("前额有毛孔粗大");
                        } else {
                            tv_qmk.setText("前额无毛孔粗大");
                        }
                        if (pores.getPores_right_cheek() > 0) {
                            tv_youmk.setText("右脸颊有毛孔粗大");
                        } else {
                            tv_youmk.setText("右脸颊无毛孔粗大");
                        }
                        if (pores.getPores_left_cheek() > 0) {
                            tv_zuomk.setText("左脸颊有毛孔粗大");
                        } else {
                            tv_zuomk.setText("左脸颊无毛孔粗大");
                        }
                        if (pores.getPores_jaw() > 0) {
                            tv_xiamk.setText("下巴有毛孔粗大");
                        } else {
                            tv_xiamk.setText("下巴无毛孔粗大");
                        }
                        // The pores bar is set last, after its texts and button.
                        progress_bar4.setData(pores.getDegree());

                        // Runs after every is_flag check above, so for ismy other than 1 all nine
                        // product buttons end hidden whatever their flags say; placed earlier,
                        // those checks would show them again. bt_mgd is not among them; onCreate
                        // hides ll_mgd in this mode.
                        if (ismy != 1) {
                            bt_mbtl.setVisibility(View.GONE);
                            bt_mffa.setVisibility(View.GONE);
                            bt_jzd.setVisibility(View.GONE);
                            bt_xnd.setVisibility(View.GONE);

                            bt_eyeproblem.setVisibility(View.GONE);
                            bt_anceproblem.setVisibility(View.GONE);
                            bt_skinproblem.setVisibility(View.GONE);
                            bt_blackproblem.setVisibility(View.GONE);
                            bt_poresproblem.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // The base callback handles the message first; then the dialog is
                        // dismissed and the activity finishes, so no unfilled report stays on
                        // screen.
                        super.onFail(msg);
                        if (alertDialog_jiazai != null) {
                            alertDialog_jiazai.dismiss();
                        }
                        finish();
                    }
                });
    }


    //获取检测记录
    private void get_skin_info_by_id(String bgid) {
        // Loads a report by id alone. Compared with get_skin_info, its success callback always
        // fills the member header, never opens the status dialog, keeps the tolerance degree as
        // received, leaves the product buttons to their is_flag values, and ends by showing the
        // stored skin status in tv_cezt.
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_info_by_id(getUserInfo.getusertoken(SkinReportActivity.this), bgid)
                .enqueue(new BaseRetrofitCallBack<GetSkinInfoBean>(SkinReportActivity.this) {
                    @Override
                    public void onSuccess(GetSkinInfoBean data) {
                        // Dismissed before any view is filled, as in get_skin_info.
                        if (alertDialog_jiazai != null) {
                            alertDialog_jiazai.dismiss();
                        }
                        // Stored before any view is filled, since the click handlers read this
                        // field later.
                        getSkinInfoBeanData = data.getData();
                        //获取个人信息
                        Glide.with(SkinReportActivity.this).load(getSkinInfoBeanData.getMember().getHeader_pic()).placeholder(R.drawable.yonghuming).into(iv_icon);
                        // The member header is filled for every report loaded this way, with no
                        // ismy check.
                        tv_yhname.setText(getSkinInfoBeanData.getMember().getNick_name());
                        tv_time.setText(getSkinInfoBeanData.getMember().getLogTime());
                        tv_id.setText("报告ID:" + getSkinInfoBeanData.getMember().getSkin_no());
                        tv_num.setText(getSkinInfoBeanData.getMember().getMonth_count() + "");

                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean composite = getSkinInfoBeanData.getData().getComposite();
                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean.WhiteningBean whitening = getSkinInfoBeanData.getData().getComposite().getWhitening();
                        GetSkinInfoBean.DataBeanX.DataBean.CompositeBean.SummaryBean summary = getSkinInfoBeanData.getData().getComposite().getSummary();

                        // Same 10.0 scaling of the exquisite degree as in get_skin_info and in the
                        // rl_xz1 branch.
                        progress_bar5.setData(TestUtils.mul(getSkinInfoBeanData.getData().getComposite().getExquisite().getDegree(), 10.0));

                        //细腻度
                        tv_xnd.setText(composite.getExquisite().getAnalysis_name());
                        tv_xndcontent.setText(composite.getExquisite().getAnalysis_content());
                        if (composite.getExquisite().getIs_flag() == 1) {
                            bt_xnd.setText(composite.getExquisite().getName());
                            bt_xnd.setVisibility(View.VISIBLE);
                        } else {
                            bt_xnd.setVisibility(View.GONE);
                        }

                        //肌肤水油平衡
                        tv_syph_name.setText(composite.getBalance().getAnalysis_name());
                        tv_syph.setText(composite.getBalance().getAnalysis_content());
                        if (composite.getBalance().getIs_flag() == 1) {
                            bt_mffa.setText(composite.getBalance().getName());
                            bt_mffa.setVisibility(View.VISIBLE);
                        } else {
                            bt_mffa.setVisibility(View.GONE);
                        }

                        arcircleview.setWidth(dp2px(SkinReportActivity.this, 108));
                        arcircleview.setText("" + summary.getSkin_age());
                        arcircleview.setTextSize(sp2px(SkinReportActivity.this, 30));
                        arcircleview.setTextColor(0xff02d1be);
                        arcircleview.setProgress(summary.getSkin_age());
                        arcircleview.setCircleBackgroundColor(0xffe8ecf0);
                        arcircleview.setProgressColor(0xff02d1be);

                        arcircleview2.setWidth(dp2px(SkinReportActivity.this, 108));
                        arcircleview2.setText("" + Double.valueOf(summary.getTotal_score()).intValue());
                        arcircleview2.setTextSize(sp2px(SkinReportActivity.this, 30));
                        arcircleview2.setTextColor(0xff02d1be);
                        arcircleview2.setProgress(Double.valueOf(summary.getTotal_score()).intValue());
                        arcircleview2.setCircleBackgroundColor(0xffe8ecf0);
                        arcircleview2.setProgressColor(0xff02d1be);


                        //净白度
                        tv_jbdanalysis_content.setText(whitening.getAnalysis_content());
                        if (whitening.getIs_flag() == 1) {
                            bt_mbtl.setText(whitening.getName());
                            bt_mbtl.setVisibility(View.VISIBLE);
                        } else {
                            bt_mbtl.setVisibility(View.GONE);
                        }

                        tv_jfanalysis_name.setText(summary.getSkin_type().getAnalysis_name());
                        tv_skindescription.setText(summary.getSkin_type().getAnalysis_content());

                        String[] mTitle = {"健康度", "年轻度", "净白度", "耐受度", "紧致度", "细腻度"};
                        // Same axis order as mTitle; here the plotted values are built first, and
                        // mTitles plays the part that degreemTitle plays in get_skin_info.
                        Double[] mData = {TestUtils.div2(summary.getHealth().getDegree(), 10.0, 2), TestUtils.div2(summary.getYoung().getDegree(), 10.0, 2), TestUtils.div2(summary.getWhitening().getDegree(), 10.0, 2), TestUtils.div2(summary.getTolerance().getDegree(), 10.0, 2), TestUtils.div2(summary.getFirm().getDegree(), 10.0, 2), TestUtils.div2(summary.getExquisite().getDegree(), 10.0, 2)};

                        String[] mTitles = {TestUtils.formatDouble4(summary.getHealth().getDegree()), TestUtils.formatDouble4(summary.getYoung().getDegree()), TestUtils.formatDouble4(summary.getWhitening().getDegree()), TestUtils.formatDouble4(summary.getTolerance().getDegree()), TestUtils.formatDouble4(summary.getFirm().getDegree()), TestUtils.formatDouble4(summary.getExquisite().getDegree())};

                        // The tolerance is not cleared first on this path, so " ? " appears only
                        // when the server itself sends zero or less.
                        if (summary.getTolerance().getDegree() <= 0) {
                            mTitles[3] = " ? ";
                        }
                        radarview.setData(mTitle, mData, mTitles);

                        //计算净白度
                        int mContent = composite.getWhitening().getDegree();
                        // Same 32 dp per step mapping as in get_skin_info; values outside 1 to 4
                        // leave ll_jbd where it is.
                        tv_jbd.setText("" + composite.getWhitening().getContent());
                        if (mContent == 1) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 32));
                        } else if (mContent == 2) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 64));
                        } else if (mContent == 3) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 96));
                        } else if (mContent == 4) {
                            ll_jbd.setTranslationX(dp2px(SkinReportActivity.this, 128));
                        }

                        double degree = composite.getFirm().getDegree();

                        //计算紧致度
                        tv_jzd_name.setText(composite.getFirm().getAnalysis_name());
                        tv_jzd.setText(composite.getFirm().getAnalysis_content());
                        if (composite.getFirm().getIs_flag() == 1) {
                            bt_jzd.setText(composite.getFirm().getName());
                            bt_jzd.setVisibility(View.VISIBLE);
                        } else {
                            bt_jzd.setVisibility(View.GONE);
                        }

                        // The firm bar is fed after the firm texts and button, as in
                        // get_skin_info.
                        progressbar.setData(degree);

                        //计算敏感度
                        if (composite.getSensitive().getIs_flag() == 1) {
                            bt_mgd.setText(composite.getSensitive().getName());
                            bt_mgd.setVisibility(View.VISIBLE);
                        } else {
                            bt_mgd.setVisibility(View.GONE);
                        }
                        tv_mgdj1.setTextColor(0xff00d1be);
                        tv_mgdj2.setTextColor(0xff00d1be);
                        tv_mgdj3.setTextColor(0xff00d1be);
                        tv_mgdj4.setTextColor(0xff00d1be);
                        ll_ll1.setBackgroundResource(R.drawable.zs);
                        ll_ll2.setBackgroundResource(R.drawable.zs);
                        ll_ll3.setBackgroundResource(R.drawable.zs);
                        ll_ll4.setBackgroundResource(R.drawable.zs);

                        ll_mgd1.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd2.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd3.setBackgroundResource(R.drawable.bailanyuan);
                        ll_mgd4.setBackgroundResource(R.drawable.bailanyuan);
                        // Overwrites mgdlevel with the server's level, replacing any value left by
                        // an earlier test result; the same non-null requirement applies as in
                        // get_skin_info.
                        mgdlevel = composite.getSensitive().getLevel();
                        if (mgdlevel.equals("1")) {
                            tv_mgdj1.setTextColor(0xffffffff);
                            ll_ll1.setBackgroundResource(R.drawable.zs2);
                            ll_mgd1.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("2")) {
                            tv_mgdj2.setTextColor(0xffffffff);
                            ll_ll2.setBackgroundResource(R.drawable.zs2);
                            ll_mgd2.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("3")) {
                            tv_mgdj3.setTextColor(0xffffffff);
                            ll_ll3.setBackgroundResource(R.drawable.zs2);
                            ll_mgd3.setBackgroundResource(R.drawable.lanyuan2);
                        } else if (mgdlevel.equals("4")) {
                            tv_mgdj4.setTextColor(0xffffffff);
                            ll_ll4.setBackgroundResource(R.drawable.zs2);
                            ll_mgd4.setBackgroundResource(R.drawable.lanyuan2);
                        }


                        // Problem sections are filled exactly as in get_skin_info, but no later
                        // step hides their product buttons.
                        GetSkinInfoBean.DataBeanX.DataBean.ProblemBean problem = getSkinInfoBeanData.getData().getProblem();
                        progress_bar2.setData(problem.getBlackhead().getDegree());
                        tv_black_name.setText(problem.getBlackhead().getAnalysis_name() + "黑头问题");
                        if (problem.getBlackhead().getValue() == 0) {
                            ll_black.setVisibility(View.GONE);
                        } else {
                            ll_black.setVisibility(View.VISIBLE);
                        }
                        tv_black_count.setText(problem.getBlackhead().getAnalysis_content());
                        //黑头
                        if (problem.getBlackhead().getIs_flag() == 1) {
                            bt_blackproblem.setVisibility(View.VISIBLE);
                            bt_blackproblem.setText(problem.getBlackhead().getName());
                        } else {
                            bt_blackproblem.setVisibility(View.GONE);
                        }
                        progress_bar3.setData(problem.getEye().getDegree());
                        tv_eye_name.setText(problem.getEye().getAnalysis_name());
                        if (problem.getEye().getValue() == 0) {
                            ll_eye.setVisibility(View.GONE);
                        } else {
                            ll_eye.setVisibility(View.VISIBLE);
                        }
                        tv_eye_count.setText(problem.getEye().getAnalysis_content());
                        //眼部
                        if (problem.getEye().getIs_flag() == 1) {
                            bt_eyeproblem.setText(problem.getEye().getName());
                            bt_eyeproblem.setVisibility(View.VISIBLE);
                        } else {
                            bt_eyeproblem.setVisibility(View.GONE);
                        }

                        progress_bar6.setData(problem.getAcne().getDegree());
                        tv_ance_name.setText(problem.getAcne().getAnalysis_name() + "痘痘问题");
                        if (problem.getAcne().getValue() == 0) {
                            ll_ance.setVisibility(View.GONE);
                        } else {
                            ll_ance.setVisibility(View.VISIBLE);
                        }
                        tv_ance_count.setText(problem.getAcne().getAnalysis_content());
                        //痘痘
                        if (problem.getAcne().getIs_flag() == 1) {
                            bt_anceproblem.setVisibility(View.VISIBLE);
                            bt_anceproblem.setText(problem.getAcne().getName());
                        } else {
                            bt_anceproblem.setVisibility(View.GONE);
                        }

                        progress_bar7.setData(problem.getSkin_spot().getDegree());
                        tv_skin_name.setText(problem.getSkin_spot().getAnalysis_name() + "斑点问题");
                        if (problem.getSkin_spot().getValue() == 0) {
                            ll_skin.setVisibility(View.GONE);
                        } else {
                            ll_skin.setVisibility(View.VISIBLE);
                        }
                        tv_skin_count.setText(problem.getSkin_spot().getAnalysis_content());
                        //斑点
                        if (problem.getSkin_spot().getIs_flag() == 1) {
                            bt_skinproblem.setVisibility(View.VISIBLE);
                            bt_skinproblem.setText(problem.getSkin_spot().getName());
                        } else {
                            bt_skinproblem.setVisibility(View.GONE);
                        }
                        tv_eyeyq.setText("" + problem.getEye().getDark_circle_str());
                        tv_eyexw.setText("" + problem.getEye().getEye_finelines_str());
                        tv_eyeyd.setText("" + problem.getEye().getEye_pouch_str());

                        GetSkinInfoBean.DataBeanX.DataBean.ProblemBean.PoresBean pores = problem.getPores();

                        tv_pores_name.setText(pores.getAnalysis_name());
                        if (pores.getValue() == 0) {
                            ll_pores.setVisibility(View.GONE);
                        } else {
                            ll_pores.setVisibility(View.VISIBLE);
                        }
                        tv_pores_count.setText(pores.getAnalysis_content());
                        //毛孔
                        if (pores.getIs_flag() == 1) {
                            bt_poresproblem.setVisibility(View.VISIBLE);
                            bt_poresproblem.setText(pores.getName());
                        } else {
                            bt_poresproblem.setVisibility(View.GONE);
                        }
                        if (pores.getPores_forehead() > 0) {
                            tv_qmk.setText("前额有毛孔粗大");
                        } else {
                            tv_qmk.setText("前额无毛孔粗大");
                        }
                        if (pores.getPores_right_cheek() > 0) {
                            tv_youmk.setText("右脸颊有毛孔粗大");
                        } else {
                            tv_youmk.setText("右脸颊无毛孔粗大");
                        }
                        if (pores.getPores_left_cheek() > 0) {
                            tv_zuomk.setText("左脸颊有毛孔粗大");
                        } else {
                            tv_zuomk.setText("左脸颊无毛孔粗大");
                        }
                        if (pores.getPores_jaw() > 0) {
                            tv_xiamk.setText("下巴有毛孔粗大");
                        } else {
                            tv_xiamk.setText("下巴无毛孔粗大");
                        }
                        progress_bar4.setData(pores.getDegree());

                        // Made visible first so that only the default branch has to hide it again.
                        // Status codes 1 to 5 pick one of five fixed labels; any other code, such
                        // as 0, leaves tv_cezt hidden.
                        tv_cezt.setVisibility(View.VISIBLE);
                        switch (getSkinInfoBeanData.getSkin_status()) {
                            case 1://1纯素颜
                                tv_cezt.setText("纯素颜");
                                break;
                            case 2://2刚护肤
                                tv_cezt.setText("刚护肤");
                                break;
                            case 3://3化妆后
                                tv_cezt.setText("化妆后");
                                break;
                            case 4://4医美恢复期
                                tv_cezt.setText("医美恢复期");
                                break;
                            case 5://5特殊时期
                                tv_cezt.setText("特殊时期");
                                break;
                            default:
                                tv_cezt.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // As in get_skin_info, a failure closes the screen after the base callback
                        // has handled the message.
                        super.onFail(msg);
                        if (alertDialog_jiazai != null) {
                            alertDialog_jiazai.dismiss();
                        }
                        finish();
                    }
                });
    }

    //编辑检测状态
    private void update_skin_status_by_id(String id, String status) {
        // Sends the token, the report id and the new status as strings. The success callback does
        // nothing, so the screen keeps the label the caller has already written, and any failure
        // handling is left to BaseRetrofitCallBack.
        RetrofitUtil.getInstance().getRetrofitApi().update_skin_status_by_id(getUserInfo.getusertoken(SkinReportActivity.this), id, status)
                .enqueue(new BaseRetrofitCallBack<BaseData>(SkinReportActivity.this) {
                    @Override
                    public void onSuccess(BaseData data) {

                    }
                });
    }

}
