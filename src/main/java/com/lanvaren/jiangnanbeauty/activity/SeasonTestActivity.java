/*
 * Runs a questionnaire screen that can start with an intake form (name, age, sex) and then shows
 * one question at a time. All questions sit in dataBeanList, and the adapter's list dataBeans is
 * refilled with only the current one, chosen by apositon. An answer is stored as an option number
 * 1 to 5 on the question and moves on after a one-second delay. Submitting sums the chosen scores,
 * uploads them with a JSON answer list, and may load a follow-up exam. Leaving early saves the
 * answers to shared preferences, and they are restored the next time the same exam's questions
 * load.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New4;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.TestVipAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GeteExamListBean;
import com.lanvaren.jiangnanbeauty.bean.SeasonSaveExamBean;
import com.lanvaren.jiangnanbeauty.bean.VipSaveAnswerBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_sex;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SeasonTestActivity extends MyAppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.bt_shangyibu)
    TextView bt_shangyibu;
    @BindView(R.id.bt_wancheng)
    Button bt_wancheng;

    @BindView(R.id.tv_jindu)
    TextView tv_jindu;
    @BindView(R.id.tv_zong)
    TextView tv_zong;

    @BindView(R.id.ll_ceshibefore)
    LinearLayout ll_ceshibefore;

    @BindView(R.id.title_text)
    TextView title_text;

    /**
     * Every question of the current exam, replaced on each successful question load. Each item's
     * ischeck holds the chosen option 1 to 5, and 0 is treated as unanswered by the submit-button
     * check and by the save-on-exit encoding.
     */
    private List<GeteExamListBean.DataBean> dataBeanList;
    private TestVipAdapter testSensitivityAdapter;
    /**
     * Index into dataBeanList of the question on screen; also drives the "n / total" counter,
     * which shows apositon + 1.
     */
    int apositon = 0;
    /**
     * Backing list handed to the adapter; the code only ever fills it with the single current
     * question, so the RecyclerView shows one item.
     */
    private List<GeteExamListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Used only for postDelayed in the answer listener; handleMessage adds no behaviour.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Lock held while a delayed advance is pending: a second answer or a previous-step click is
     * ignored until the posted Runnable sets it back to true.
     */
    boolean isenable = true;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_age)
    EditText et_age;

    private AlertDialog_sex alertDialog_sex;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.bt_jinru)
    Button bt_jinru;
    /**
     * One flag per intake input; the three listeners below enable the enter button only when all
     * three are true.
     */
    boolean isname = false;
    boolean isage = false;
    boolean issex = false;
    @BindView(R.id.ll_ti)
    LinearLayout ll_ti;

    /**
     * Starts from the intent (default 0), then is overwritten by the server's exam id after the
     * intake form or after a submit that returns a follow-up exam.
     */
    private int exam_id;

    @BindView(R.id.tv_detail)
    TextView tv_detail;

    private int tzid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season_test);
        ButterKnife.bind(this);
        // The title set here is later replaced by the exam title from the intent or server.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setTitleText("肤质测试问卷");

        String title = getIntent().getStringExtra("text");
        String detail = getIntent().getStringExtra("detail");
        String name = getIntent().getStringExtra("name");
        exam_id = getIntent().getIntExtra("exam_id", 0);
        tzid = getIntent().getIntExtra("tzid", 0);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state uses dark grey text and disabled uses white text; the same check
                // repeats in the age watcher and the sex dialog, so all three inputs keep the
                // button in step.
                if (et_name.getText().toString().length() > 0) {
                    isname = true;
                } else {
                    isname = false;
                }
                if (isage && isname && issex) {
                    bt_jinru.setEnabled(true);
                    bt_jinru.setTextColor(0xff545454);
                } else {
                    bt_jinru.setEnabled(false);
                    bt_jinru.setTextColor(0xffffffff);
                }
            }
        });
        et_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_age.getText().toString().length() > 0) {
                    isage = true;
                } else {
                    isage = false;
                }
                if (isage && isname && issex) {
                    bt_jinru.setEnabled(true);
                    bt_jinru.setTextColor(0xff545454);
                } else {
                    bt_jinru.setEnabled(false);
                    bt_jinru.setTextColor(0xffffffff);
                }
            }
        });

        alertDialog_sex = new AlertDialog_sex(this);
        alertDialog_sex.setYesOnclickListener(new AlertDialog_sex.onYesOnclickListener() {
            @Override
            public void onYesClick(boolean isFemale) {
                if (isFemale) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
                // issex is only ever set to true, so once a sex has been picked it stays satisfied
                // even if the dialog is reopened.
                issex = true;
                if (isage && isname && issex) {
                    bt_jinru.setEnabled(true);
                    bt_jinru.setTextColor(0xff545454);
                } else {
                    bt_jinru.setEnabled(false);
                    bt_jinru.setTextColor(0xffffffff);
                }
            }
        });


        dataBeanList = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        testSensitivityAdapter = new TestVipAdapter(dataBeans, this);
        recycler_view.setAdapter(testSensitivityAdapter);
        testSensitivityAdapter.setClickListener(new TestVipAdapter.onListener() {
            @Override
            public void OnListeneroption(int position,int option) {

                // The position argument is not used; the answer always goes to the question at
                // apositon.
                if (!isenable) {
                    return;
                }
                isenable = false;
                dataBeanList.get(apositon).setIscheck(option);
                testSensitivityAdapter.notifyDataSetChanged();
                // After one second, advance unless on the last question. Example with 5 questions:
                // answering at index 3 moves to index 4 and shows "5/5", and the submit button
                // appears only if question 5 already has an answer (after going back). Answering
                // at index 4 takes the else branch and shows submit without moving.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (apositon < dataBeanList.size()) {  //未超出列表时，上一步按钮可以点击
                            bt_shangyibu.setEnabled(true);
                            bt_shangyibu.setTextColor(0xff545454);
                            if (apositon < dataBeanList.size() - 1) {  //列表中间切换，
                                apositon++;
                                dataBeans.clear();
                                dataBeans.add(dataBeanList.get(apositon));
                                tv_jindu.setText(apositon + 1 + "");
                                tv_zong.setText("/" + dataBeanList.size());
                                bt_wancheng.setVisibility(View.GONE);
                                if (apositon == dataBeanList.size() - 1) {  //切换到最后一条时，如果有过选择判断是否全部选择完成确定是否显示提交按钮

                                    if (dataBeanList.get(dataBeanList.size() - 1).getIscheck() != 0) {
                                        bt_wancheng.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else { //已到最后一条，显示提交按钮


                                bt_wancheng.setVisibility(View.VISIBLE);

                            }
                        }
                        testSensitivityAdapter.notifyDataSetChanged();
                        isenable = true;
                    }
                }, 1000);

            }

            @Override
            public void OnListener(int position) {

            }
        });

        // An empty or missing name shows the intake form and waits for save_season_info; otherwise
        // the question list for the intent's exam_id loads at once.
        if (name == null || "".equals(name)) {  //判断第一次进入还是历史答题进入
            ll_ceshibefore.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
            ll_ti.setVisibility(View.GONE);
        } else {
            ll_ceshibefore.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            ll_ti.setVisibility(View.VISIBLE);
            title_text.setText(title);
            get_questions_list();
        }

    }


    @OnClick({R.id.rl_sex, R.id.bt_jinru, R.id.bt_shangyibu, R.id.bt_wancheng, R.id.title_leftIco})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_leftIco:
                qxDialog();
                break;
            case R.id.rl_sex:
                alertDialog_sex.show();
                break;
            // The text "男" is sent as "1" and any other text as "2"; since the button is enabled
            // only after the sex dialog, the other text is "女".
            case R.id.bt_jinru:
                if (tv_sex.getText().toString().equals("男")) {
                    save_season_info(et_name.getText().toString(), et_age.getText().toString(), "1");
                } else {
                    save_season_info(et_name.getText().toString(), et_age.getText().toString(), "2");
                }


                break;
            case R.id.bt_shangyibu:
                // Goes back one question without a lower-bound check; it depends on the button
                // being disabled at index 0, which the code does here and after each new exam
                // loads.
                if (!isenable) {
                    return;
                }
                apositon -= 1;
                dataBeans.clear();
                dataBeans.add(dataBeanList.get(apositon));
                testSensitivityAdapter.notifyDataSetChanged();
                tv_jindu.setText(apositon + 1 + "");
                tv_zong.setText("/" + dataBeanList.size());

                if (apositon == 0) {
                    bt_shangyibu.setEnabled(false);
                    bt_shangyibu.setTextColor(0xffffffff);
                }
                // Submit is hidden after stepping back; it reappears through the answer listener.
                bt_wancheng.setVisibility(View.GONE);
                break;
            case R.id.bt_wancheng:
                // Builds the total score and answer list from each question's chosen option: the
                // matching score_x string is parsed and added through TestUtils.add, and an entry
                // with the question id, option key and option text is recorded. Example: choices a
                // (score_a "2") and c (score_c "3.5") give 5.5 and two entries; unanswered
                // questions add nothing.
                double score = 0D;
                List<VipSaveAnswerBean> questions = new ArrayList<>();
                for (int i = 0; i < dataBeanList.size(); i++) {
                    switch (dataBeanList.get(i).getIscheck()) {
                        case 1:
                            String score_a = dataBeanList.get(i).getScore_a();
                            score = TestUtils.add(score, Double.valueOf(score_a));
                            questions.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_a", dataBeanList.get(i).getOption_a()));
                            break;
                        case 2:
                            String score_b = dataBeanList.get(i).getScore_b();
                            score = TestUtils.add(score, Double.valueOf(score_b));
                            questions.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_b", dataBeanList.get(i).getOption_b()));
                            break;
                        case 3:
                            String score_c = dataBeanList.get(i).getScore_c();
                            score = TestUtils.add(score, Double.valueOf(score_c));
                            questions.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_c", dataBeanList.get(i).getOption_c()));
                            break;
                        case 4:
                            String score_d = dataBeanList.get(i).getScore_d();
                            score = TestUtils.add(score, Double.valueOf(score_d));
                            questions.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_d", dataBeanList.get(i).getOption_d()));
                            break;
                        case 5:
                            String score_e = dataBeanList.get(i).getScore_e();
                            score = TestUtils.add(score, Double.valueOf(score_e));
                            questions.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_e", dataBeanList.get(i).getOption_e()));
                            break;
                    }
                }

                wcDialog(score, new Gson().toJson(questions));

                break;

        }
    }

    /**
     * Extras read back in onCreate: an empty name makes the screen start with the intake form, and
     * tzid and exam_id go into every request.
     */
    public static void start(Activity activity, String title, String name, String detail, int exam_id, int tzid) {
        Intent intent = new Intent(activity, SeasonTestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("text", title);
        intent.putExtra("detail", detail);
        intent.putExtra("name", name);
        intent.putExtra("tzid", tzid);
        intent.putExtra("exam_id", exam_id);
        activity.startActivity(intent);
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SeasonTestActivity.this.finish();
        }
    };

    /**
     * Confirmation before upload; only the confirm button calls seasonsave_exam_answer, and cancel
     * just closes the dialog.
     */
    private void wcDialog(double score, String question_info) {
        AlertDialog_New4 alertDialog_new4 = new AlertDialog_New4(this);
        alertDialog_new4.setMessage("提交后将无法修改，是否确定提交？");
        alertDialog_new4.setYesColor(0xffff9ecb);
        alertDialog_new4.setNoColor(0xffa8a8a8);
        alertDialog_new4.setNoOnclickListener("取消", new AlertDialog_New4.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                alertDialog_new4.dismiss();
                alertDialog_new4.cancel();
            }
        });
        alertDialog_new4.setYesOnclickListener("确定", new AlertDialog_New4.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                alertDialog_new4.dismiss();
                alertDialog_new4.cancel();
                seasonsave_exam_answer(score, question_info);

            }
        });
        alertDialog_new4.show();
    }


    /**
     * The dialog's yes and no roles are swapped here: the yes button labelled "取消" only closes it,
     * while the no button labelled "确定" saves progress and finishes.
     */
    private void qxDialog() {
        AlertDialog_New4 alertDialog_new4 = new AlertDialog_New4(this);
        alertDialog_new4.setMessage("现在退出将无法提交完整问卷，是否确定退出？");
        alertDialog_new4.setNoColor(0xffff9ecb);
        alertDialog_new4.setYesColor(0xffa8a8a8);
        alertDialog_new4.setYesOnclickListener("取消", new AlertDialog_New4.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                alertDialog_new4.dismiss();
                alertDialog_new4.cancel();
            }
        });
        alertDialog_new4.setNoOnclickListener("确定", new AlertDialog_New4.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                alertDialog_new4.dismiss();
                alertDialog_new4.cancel();
                // Encodes answers in order as letters and stops at the first unanswered question,
                // because default sets i past the end. Example: ischeck 2, 1, 0, 3 gives "b,a,",
                // and the trailing comma is cut to "b,a".
                String hh = "";
                for (int i = 0; i < dataBeanList.size(); i++) {
                    switch (dataBeanList.get(i).getIscheck()) {
                        case 1:
                            hh += "a,";
                            break;
                        case 2:
                            hh += "b,";
                            break;
                        case 3:
                            hh += "c,";
                            break;
                        case 4:
                            hh += "d,";
                            break;
                        case 5:
                            hh += "e,";
                            break;
                        default:
                            i = dataBeanList.size();
                            break;
                    }
                }
                SharedPreferencesUtils.setParam(SeasonTestActivity.this, "seasontestquestions", hh.length() > 0 ? hh.substring(0, hh.length() - 1) : hh);
                // Saved as tzid + "_" + exam_id (for example 7 and 12 give "7_12"), so
                // get_questions_list restores the letters only for the same exam.
                SharedPreferencesUtils.setParam(SeasonTestActivity.this, "seasontestexamid", tzid + "_" + exam_id);
                finish();
            }
        });
        alertDialog_new4.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through the exit dialog, so progress is always
        // offered for saving before leaving.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            qxDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends the intake data with the user token and tzid; on success, switches to the question
     * view and takes the exam id and title from the response. exam_id is set before
     * get_questions_list because that request uses it.
     */
    private void save_season_info(String name, String age, String sex) {
        Call<SeasonSaveExamBean> call = RetrofitUtil.getInstance().getRetrofitApi().save_season_info(getUserInfo.getusertoken(this), tzid + "", name, age, sex);
        call.enqueue(new BaseRetrofitCallBack<SeasonSaveExamBean>(mContext) {

            @Override
            public void onSuccess(SeasonSaveExamBean base) {
                ll_ceshibefore.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                ll_ti.setVisibility(View.VISIBLE);
                // Reset to 0 because get_questions_list restores progress by counting up from the
                // current apositon.
                apositon = 0;
                SeasonSaveExamBean.DataBean.ExamDataBean exam_data = base.getData().getExam_data();

                title_text.setText(exam_data.getTitle());
                exam_id = exam_data.getId();
                bt_wancheng.setVisibility(View.GONE);
                bt_shangyibu.setEnabled(false);
                bt_shangyibu.setTextColor(0xffffffff);
                get_questions_list();
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);


            }

        });
    }


    /**
     * Loads the questions for exam_id, applies any saved answers, and shows the question at
     * apositon.
     */
    private void get_questions_list() {
        Call<GeteExamListBean> call = RetrofitUtil.getInstance().getRetrofitApi().get_questions_list(getUserInfo.getusertoken(this), exam_id + "");
        call.enqueue(new BaseRetrofitCallBack<GeteExamListBean>(mContext) {

            @Override
            public void onSuccess(GeteExamListBean base) {
                List<GeteExamListBean.DataBean> data = base.getData();
                dataBeanList.clear();
                dataBeanList.addAll(data);
                String seasontestquestions = (String) SharedPreferencesUtils.getParam(SeasonTestActivity.this, "seasontestquestions", "");
                String seasontestexamid = (String) SharedPreferencesUtils.getParam(SeasonTestActivity.this, "seasontestexamid", "");
                // Restores only when saved letters exist and the saved key matches this tzid and
                // exam_id pair.
                if (seasontestquestions != null && !"".equals(seasontestquestions) && (tzid + "_" + exam_id).equals(seasontestexamid)) {
                    String[] split = seasontestquestions.split(",");
                    for (int i = 0; i < split.length; i++) {
                        // Each saved letter moves apositon forward by one and sets that question's
                        // ischeck, provided the list has at least as many questions as saved
                        // letters. Example: "b,a" with 4 questions moves apositon from 0 to 2 and
                        // marks q0 as 2 and q1 as 1, so the screen shows 3/4.
                        if (dataBeanList.size() >= split.length) {
                            apositon++;
                            bt_shangyibu.setEnabled(true);
                            bt_shangyibu.setTextColor(0xff545454);
                            if (apositon < dataBeanList.size()) {  //列表中间切换，
                                bt_wancheng.setVisibility(View.GONE);
                            } else { //已答完全部题目，显示提交按钮
                                bt_wancheng.setVisibility(View.VISIBLE);
                            }
                            String s = split[i];
                            if (s.equals("a")) {
                                dataBeanList.get(i).setIscheck(1);
                            } else if (s.equals("b")) {
                                dataBeanList.get(i).setIscheck(2);
                            } else if (s.equals("c")) {
                                dataBeanList.get(i).setIscheck(3);
                            } else if (s.equals("d")) {
                                dataBeanList.get(i).setIscheck(4);
                            } else if (s.equals("e")) {
                                dataBeanList.get(i).setIscheck(5);
                            }

                        }
                    }

                }

                // When every question was restored, apositon equals the size here, so it is
                // clamped to the last question while submit stays visible.
                if (apositon >= dataBeanList.size()) {
                    apositon = dataBeanList.size() - 1;
                }
                dataBeans.clear();
                dataBeans.add(dataBeanList.get(apositon));
                testSensitivityAdapter.notifyDataSetChanged();
                tv_jindu.setText(apositon + 1 + "");
                tv_zong.setText("/" + dataBeanList.size());
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);

            }

        });
    }

    /**
     * Uploads token, tzid, exam id, the score as text and the JSON answer list.
     */
    private void seasonsave_exam_answer(double score, String question_info) {
        Call<SeasonSaveExamBean> call = RetrofitUtil.getInstance().getRetrofitApi().seasonsave_exam_answer(getUserInfo.getusertoken(this), tzid + "", exam_id + "", score + "", question_info);
        call.enqueue(new BaseRetrofitCallBack<SeasonSaveExamBean>(mContext) {

            @Override
            public void onSuccess(SeasonSaveExamBean base) {

                // Only the saved answers are removed; the saved exam key stays, but without
                // answers it restores nothing.
                SharedPreferencesUtils.removeParam(SeasonTestActivity.this, "seasontestquestions");
                // No follow-up exam, or one without a title, ends the screen; otherwise the
                // follow-up exam starts from its first question with the same reset steps as after
                // the intake form.
                if (base.getData() == null || base.getData().getExam_data() == null || "".equals(base.getData().getExam_data()) || base.getData().getExam_data().getTitle() == null || "".equals(base.getData().getExam_data().getTitle())) {
                    finish();
                } else {
                    SeasonSaveExamBean.DataBean.ExamDataBean exam_data = base.getData().getExam_data();
                    apositon = 0;
                    title_text.setText(exam_data.getTitle());
                    exam_id = exam_data.getId();
                    bt_wancheng.setVisibility(View.GONE);
                    bt_shangyibu.setEnabled(false);
                    bt_shangyibu.setTextColor(0xffffffff);
                    get_questions_list();
                }
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);


            }

        });
    }
}
