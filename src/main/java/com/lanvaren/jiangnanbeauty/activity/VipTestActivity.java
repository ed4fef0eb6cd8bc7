/*
 * Runs a one-question-at-a-time multiple-choice questionnaire and submits the chosen answers with
 * a total score. Without a non-empty "name" extra it first shows a name/age/sex form that
 * save_base_info posts. In either case get_exam_questions_list loads the questions for exam_id
 * into dataBeanList, restores any progress saved on an earlier exit, and shows the current
 * question through the single-item dataBeans list. Picking an option advances after a delay, the
 * previous button steps back, and finishing leads to a confirm dialog, then save_exam_answer and
 * get_step_info, which either closes the screen or loads a follow-up exam in place. Leaving early
 * stores answered options as comma-separated letters under the "testquestions" preference.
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
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetStepInfo;
import com.lanvaren.jiangnanbeauty.bean.GeteExamListBean;
import com.lanvaren.jiangnanbeauty.bean.VipSaveAnswerBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_sex;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation state (apositon, dataBeans, the progress texts and button states) is shared by the
 * answer listener, the click handler and the network callbacks, so each of them updates these
 * together.
 */
public class VipTestActivity extends MyAppCompatActivity {

  @BindView(R.id.title_text)
  TextView title_text;
  @BindView(R.id.recycler_view)
  RecyclerView recycler_view;
  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.et_age)
  EditText et_age;
  @BindView(R.id.tv_sex)
  TextView tv_sex;
  @BindView(R.id.bt_jinru)
  Button bt_jinru;
  @BindView(R.id.ll_ceshibefore)
  LinearLayout ll_ceshibefore;
  @BindView(R.id.ll_ti)
  LinearLayout ll_ti;
  @BindView(R.id.bt_shangyibu)
  TextView bt_shangyibu;
  @BindView(R.id.bt_wancheng)
  Button bt_wancheng;
  @BindView(R.id.tv_jindu)
  TextView tv_jindu;
  @BindView(R.id.tv_zong)
  TextView tv_zong;
  @BindView(R.id.tv_detail)
  TextView tv_detail;

  /**
   * Built over dataBeans, so the code changes dataBeans and then calls notifyDataSetChanged to
   * switch the shown question.
   */
  private TestVipAdapter testSensitivityAdapter;
  private AlertDialog_sex alertDialog_sex;
  /**
   * Each item's ischeck holds the picked option, 1 to 5 for a to e; 0 is treated as unanswered by
   * the finish-button check.
   */
  private List<GeteExamListBean.DataBean> dataBeanList;//保存所有答案及题目

  /**
   * Index into dataBeanList of the question currently shown; the progress text shows it plus one.
   */
  int apositon = 0;
  /**
   * Holds only the current question: every navigation step clears it and adds
   * dataBeanList.get(apositon).
   */
  private List<GeteExamListBean.DataBean> dataBeans = new ArrayList<>();//滑动的list
  /**
   * Defaults to 0 when the extra is missing; get_step_info replaces it when a follow-up exam is
   * loaded.
   */
  private int exam_id;//问卷ID

  /**
   * Used only to delay the advance after an answer; the no-argument constructor binds it to the
   * creating thread's looper, here the main thread.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vip_test);
    ButterKnife.bind(this);
    new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setTitleText("肤质测试问卷");
    Intent intent = getIntent();
    String title = intent.getStringExtra("text");
    String detail = intent.getStringExtra("detail");
    String name = intent.getStringExtra("name");
    exam_id = intent.getIntExtra("exam_id",0);

    // A non-empty name skips the base-info form; only this branch sets the title text from the
    // "text" extra.
    if (name == null || "".equals(name)) {
      ll_ceshibefore.setVisibility(View.VISIBLE);
      recycler_view.setVisibility(View.GONE);
      ll_ti.setVisibility(View.GONE);
    } else {
      ll_ceshibefore.setVisibility(View.GONE);
      recycler_view.setVisibility(View.VISIBLE);
      ll_ti.setVisibility(View.VISIBLE);
      title_text.setText(title);
    }

    // The three flags isname, isage and issex gate the enter button, and each listener recomputes
    // the same condition. Example: with a name typed and a sex chosen but age empty, the button
    // stays disabled.
    et_name.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String ss = et_name.getText().toString();
        if (ss.length() > 0) {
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
        String ss = et_age.getText().toString();
        // Only checks that age is non-empty; any text counts.
        if (ss.length() > 0) {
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
      public void onYesClick(boolean isnv) {
        if (isnv) {
          tv_sex.setText("女");
        } else {
          tv_sex.setText("男");
        }
        // Set on either choice and never cleared, so once a sex is picked only name and age can
        // disable the button.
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
      public void OnListeneroption(int aposition, int bposition) {
        // isenable blocks further taps until the delayed advance has run, so a quick double tap
        // cannot answer or skip a second question.
        if (!isenable) {
          return;
        }
        isenable = false;
        // bposition is stored as ischeck as it stands; the submit and exit code read values 1 to 5
        // as options a to e.
        dataBeanList.get(apositon).setIscheck(bposition);
        testSensitivityAdapter.notifyDataSetChanged();
        // After 1000 ms it advances unless on the last question. Example with 5 questions:
        // answering at index 3 moves to index 4, shows "5" and "/5", and shows finish only if
        // question 5 already has an answer; answering at index 4 keeps the index and shows finish.
        handler.postDelayed(() -> {
          if (apositon < dataBeanList.size()) {
            bt_shangyibu.setEnabled(true);
            bt_shangyibu.setTextColor(0xff545454);
            if (apositon < dataBeanList.size() - 1) {
              apositon++;
              dataBeans.clear();
              dataBeans.add(dataBeanList.get(apositon));
              tv_jindu.setText("" + (apositon + 1));
              tv_zong.setText("/" + dataBeanList.size());
              bt_wancheng.setVisibility(View.GONE);
              if (apositon == dataBeanList.size() - 1) {
                if (dataBeanList.get(dataBeanList.size() - 1).getIscheck() != 0) {
                  bt_wancheng.setVisibility(View.VISIBLE);
                }
              }
            } else {
              bt_wancheng.setVisibility(View.VISIBLE);
            }
          }
          // Second refresh so the adapter picks up the new item placed in dataBeans.
          testSensitivityAdapter.notifyDataSetChanged();
          isenable = true;
        }, 1000);
      }

      @Override
      public void OnListener(int aposition) {

      }
    });

    get_exam_questions_list();

  }
  @OnClick({R.id.bt_jinru, R.id.bt_wancheng, R.id.title_leftIco, R.id.rl_sex, R.id.bt_shangyibu})
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.title_leftIco:
        qxDialog();
        break;
      case R.id.rl_sex:
        alertDialog_sex.show();
        break;
      case R.id.bt_shangyibu:
        // Respects the same guard so stepping back cannot interleave with a pending advance.
        if (!isenable) {
          return;
        }
        // At index 0 the button is disabled, which stops further back presses from reaching this
        // case.
        apositon--;
        dataBeans.clear();
        dataBeans.add(dataBeanList.get(apositon));
        testSensitivityAdapter.notifyDataSetChanged();
        tv_jindu.setText("" + (apositon + 1));
        tv_zong.setText("/" + dataBeanList.size());
        if (apositon == 0) {
          bt_shangyibu.setEnabled(false);
          bt_shangyibu.setTextColor(0xffffffff);
        }
        // Finish is hidden because after stepping back the current question is never the last one.
        bt_wancheng.setVisibility(View.GONE);
        break;
      case R.id.bt_jinru:
        // Sex is sent as "1" when "男" is shown and "2" otherwise.
        if (tv_sex.getText().toString().equals("男")) {
          save_base_info(et_name.getText().toString(), et_age.getText().toString(), "1");
        } else {
          save_base_info(et_name.getText().toString(), et_age.getText().toString(), "2");
        }
        break;
      case R.id.bt_wancheng:
        // Sums the score string of each picked option and adds one answer entry per answered
        // question; items whose ischeck is not 1 to 5 add nothing. Example: a picked with score_a
        // "2" and c with score_c "3.5" gives 5.5 and two entries. Double.valueOf throws
        // NumberFormatException on a non-numeric score.
        double score = 0;
        List<VipSaveAnswerBean> answerBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
          String score_s = "0";
          switch (dataBeanList.get(i).getIscheck()) {
            case 1:
              score_s = dataBeanList.get(i).getScore_a();
              score = TestUtils.add(score, Double.valueOf(score_s));
              answerBeanList.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_a", dataBeanList.get(i).getOption_a()));
              break;
            case 2:
              score_s = dataBeanList.get(i).getScore_b();
              score = TestUtils.add(score, Double.valueOf(score_s));
              answerBeanList.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_b", dataBeanList.get(i).getOption_b()));
              break;
            case 3:
              score_s = dataBeanList.get(i).getScore_c();
              score = TestUtils.add(score, Double.valueOf(score_s));
              answerBeanList.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_c", dataBeanList.get(i).getOption_c()));
              break;
            case 4:
              score_s = dataBeanList.get(i).getScore_d();
              score = TestUtils.add(score, Double.valueOf(score_s));
              answerBeanList.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_d", dataBeanList.get(i).getOption_d()));
              break;
            case 5:
              score_s = dataBeanList.get(i).getScore_e();
              score = TestUtils.add(score, Double.valueOf(score_s));
              answerBeanList.add(new VipSaveAnswerBean(dataBeanList.get(i).getId() + "", "option_e", dataBeanList.get(i).getOption_e()));
              break;
            default:
              break;
          }
        }
        // The answers go out as a JSON array, sent only if the user confirms in wcDialog.
        Gson gson = new Gson();
        String json = gson.toJson(answerBeanList);
        wcDialog(score, json);
        break;
      default:
        break;
    }
  }

  /**
   * The extra keys must match those read in onCreate; passing a non-empty name skips the base-info
   * form.
   */
  public static void start(Activity activity, String text, String name,String detail,int examId) {
    Intent intent = new Intent(activity, VipTestActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("text", text);
    intent.putExtra("detail", detail);
    intent.putExtra("name", name);
    intent.putExtra("exam_id", examId);
    activity.startActivity(intent);
  }

  /**
   * Cleared while an answer's delayed advance is pending and restored when it runs.
   */
  boolean isenable = true;//限制连点异常
  boolean isname = false;
  boolean isage = false;
  boolean issex = false;

  /**
   * Only the confirm button submits, passing along the score and JSON computed before the dialog
   * opened.
   */
  private void wcDialog(double score, String json) {
    AlertDialog_New4 alertDialog = new AlertDialog_New4(this);
    alertDialog.setMessage("提交后将无法修改，是否确定提交？");
    alertDialog.setYesColor(0xffff9ecb);
    alertDialog.setNoColor(0xffa8a8a8);
    alertDialog.setNoOnclickListener("取消", () -> {
      alertDialog.dismiss();
      alertDialog.cancel();
    });
    alertDialog.setYesOnclickListener("确定", () -> {
      alertDialog.dismiss();
      alertDialog.cancel();
      save_exam_answer(score,json);
    });
    alertDialog.show();
  }

  private View.OnClickListener LeftReturnListener = v -> {
    finish();
  };

  /**
   * The buttons are swapped here: the "no" slot is labelled "确定" and exits, while the "yes" slot
   * only closes the dialog.
   */
  private void qxDialog() {
    AlertDialog_New4 alertDialog = new AlertDialog_New4(this);
    alertDialog.setMessage("现在退出将无法提交完整问卷，是否确定退出？");
    alertDialog.setNoColor(0xffff9ecb);
    alertDialog.setYesColor(0xffa8a8a8);
    alertDialog.setYesOnclickListener("取消", () -> {
      alertDialog.dismiss();
      alertDialog.cancel();
    });
    alertDialog.setNoOnclickListener("确定", () -> {
      alertDialog.dismiss();
      alertDialog.cancel();
      String text="";
      // Records letters in question order and stops at the first unanswered question, since the
      // default case sets i past the end. Example: a, c, unanswered, b gives "a,c,", so later
      // answers after a gap are not kept.
      for (int i=0;i<dataBeanList.size();i++){
        switch (dataBeanList.get(i).getIscheck()){
          case 1:
            text=text+"a,";
            break;
          case 2:
            text=text+"b,";
            break;
          case 3:
            text=text+"c,";
            break;
          case 4:
            text=text+"d,";
            break;
          case 5:
            text=text+"e,";
            break;
          default:
            i=dataBeanList.size()+1;
            break;
        }
      }
      // Strips the trailing comma, so "a,c," is stored as "a,c"; with nothing answered an empty
      // string is stored.
      SharedPreferencesUtils.setParam(this,"testquestions",text.length()>0?text.substring(0,text.length()-1):text);
     finish();
    });
    alertDialog.show();

  }

  /**
   * The hardware back key goes through the same exit dialog and saves progress the same way.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      qxDialog();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }


  /*基本信息填写*/
  private void save_base_info(String name, String age, String sex) {
    // On success it swaps the form for the question views; the questions were already requested in
    // onCreate. On failure the form stays visible and the base callback handles the message.
    RetrofitUtil.getInstance().getRetrofitApi().save_base_info(getUserInfo.getusertoken(this),name,age,sex)
            .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
              @Override
              public void onSuccess(BaseData baseData) {
                ll_ceshibefore.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                ll_ti.setVisibility(View.VISIBLE);
              }

              @Override
              public void onFail(String msg) {
                super.onFail(msg);
              }
            });
  }

  /*获取填写信息列表*/
  private void get_exam_questions_list(){
    RetrofitUtil.getInstance().getRetrofitApi().get_exam_questions_list(getUserInfo.getusertoken(this),exam_id+"")
            .enqueue(new BaseRetrofitCallBack<GeteExamListBean>(mContext) {
              @Override
              public void onSuccess(GeteExamListBean getListBean) {
                List<GeteExamListBean.DataBean> data=getListBean.getData();
                // Clear then addAll replaces the questions, which also covers reloading for a
                // follow-up exam.
                dataBeanList.clear();
                dataBeanList.addAll(data);

                // Each saved letter sets the answer of question i and moves apositon one forward;
                // this runs only when there are at least as many questions as saved letters.
                // Example: "a,b" with 5 questions sets questions 0 and 1 to 1 and 2 and shows
                // question 3 with previous enabled. A letter other than a to e still advances
                // apositon.
                String testquestions= (String) SharedPreferencesUtils.getParam(VipTestActivity.this,"testquestions","");
                if (testquestions!=null&&!"".equals(testquestions)){
                  String[] strings=testquestions.split(",");
                  for (int i=0;i<strings.length;i++){
                    if (dataBeanList.size()>=strings.length){
                      apositon++;
                      bt_shangyibu.setEnabled(true);
                      bt_shangyibu.setTextColor(0xff545454);
                      if (apositon<dataBeanList.size()){
                        bt_wancheng.setVisibility(View.GONE);
                      }else {
                        bt_wancheng.setVisibility(View.VISIBLE);
                      }
                      if (strings[i].equals("a")){
                        dataBeanList.get(i).setIscheck(1);
                      }else if (strings[i].equals("b")){
                        dataBeanList.get(i).setIscheck(2);
                      }else if (strings[i].equals("c")){
                        dataBeanList.get(i).setIscheck(3);
                      }else if (strings[i].equals("d")){
                        dataBeanList.get(i).setIscheck(4);
                      }else if (strings[i].equals("e")){
                        dataBeanList.get(i).setIscheck(5);
                      }
                    }
                  }
                }

                // Clamps when every question was restored: 3 letters and 3 questions give apositon
                // 3, clamped to 2, and finish stays visible.
                if (apositon>=dataBeanList.size()){
                  apositon=dataBeanList.size()-1;
                }
                dataBeans.clear();
                // Needs at least one question: with an empty list the clamp sets apositon to -1
                // and get throws.
                dataBeans.add(dataBeanList.get(apositon));
                testSensitivityAdapter.notifyDataSetChanged();
                tv_jindu.setText("" + (apositon + 1));
                tv_zong.setText("/" + dataBeanList.size());
              }

              @Override
              public void onFail(String msg) {
                super.onFail(msg);
              }
            });
  }

  //保存用户填写答案接口
  private void save_exam_answer(double score,String json){
    // The score is sent as its double text, so 5.5 becomes "5.5" and 5 becomes "5.0".
    RetrofitUtil.getInstance().getRetrofitApi().save_exam_answer(getUserInfo.getusertoken(this),exam_id+"",score+"",json)
            .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
              @Override
              public void onSuccess(BaseData baseData) {
                // Removed before get_step_info so a follow-up exam loaded next does not restore
                // this exam's letters.
                SharedPreferencesUtils.removeParam(VipTestActivity.this,"testquestions");
                get_step_info();
              }

              @Override
              public void onFail(String msg) {
                super.onFail(msg);
              }
            });
  }

  /**
   * When step equals 2 it resets navigation and loads the new exam_id on this screen; any other
   * step closes it.
   */
  private void get_step_info(){
    RetrofitUtil.getInstance().getRetrofitApi().get_step_info(getUserInfo.getusertoken(this))
            .enqueue(new BaseRetrofitCallBack<GetStepInfo>(mContext) {
              @Override
              public void onSuccess(GetStepInfo getStepInfo) {
                if (getStepInfo.getData().getStep()!=2){
                  finish();
                }else {
                  // Reset before reloading because the restore loop in get_exam_questions_list
                  // increments apositon from its current value.
                  apositon = 0;
                  title_text.setText(getStepInfo.getData().getTitle());
                  exam_id=getStepInfo.getData().getExam_id();
                  bt_wancheng.setVisibility(View.GONE);
                  bt_shangyibu.setEnabled(false);
                  bt_shangyibu.setTextColor(0xffffffff);
                  get_exam_questions_list();
                }
              }

              @Override
              public void onFail(String msg) {
                super.onFail(msg);
              }
            });
  }
}
