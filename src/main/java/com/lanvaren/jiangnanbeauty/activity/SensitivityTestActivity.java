/*
 * Runs a quiz that shows one question at a time. Questions fetched from the server fill
 * dataBeanList, and the adapter shows dataBeans, which holds only the question at index apositon.
 * Picking an option records it on that question. One second later the screen advances, and
 * isenable blocks further picks and back-steps until then. On the last question the finish button
 * appears; it sums a weight for each chosen option, posts the total, and the server's reply opens
 * a dialog whose confirm button returns the reply's level plus one to the caller. Leaving by the
 * title icon or the back key goes through an exit confirmation dialog.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New3;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.TestSensitivityAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetQuestionsListBean;
import com.lanvaren.jiangnanbeauty.bean.SaveQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class SensitivityTestActivity extends MyAppCompatActivity {

    @BindView(R.id.ll_ceshibefore)
    LinearLayout ll_ceshibefore;
    @BindView(R.id.bt_shangyibu)
    Button bt_shangyibu;
    @BindView(R.id.bt_wancheng)
    Button bt_wancheng;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;

    /**
     * Index into dataBeanList of the question on screen. It starts at 0 and changes only through
     * the delayed advance and the previous button.
     */
    int apositon = 0;
    private TestSensitivityAdapter testSensitivityAdapter;

    /**
     * Backing list of the adapter, holding just the current question. It is the same object as
     * dataBeanList.get(apositon), so a choice stored on that object shows up after
     * notifyDataSetChanged.
     */
    private List<GetQuestionsListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * All questions from the server, in order. Each entry's ischeck carries the option picked for
     * it.
     */
    private List<GetQuestionsListBean.DataBean> dataBeanList;

    /**
     * Used only to post the delayed advance; the overridden handleMessage adds nothing to the
     * default.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private View.OnClickListener LeftReturnListener = view -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensitivity_test);
        ButterKnife.bind(this);

        dataBeanList = new ArrayList<>();

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        testSensitivityAdapter = new TestSensitivityAdapter(dataBeans,this);
        recycler_view.setAdapter(testSensitivityAdapter);
        testSensitivityAdapter.setClickListener(new TestSensitivityAdapter.onListener() {
            @Override
            public void OnListener(int position) {
            }

            @Override
            public void OnListeneroption(int position, int youposition) {
                if (!isenable){
                    return;
                }
                isenable = false;
                // Stores the picked option index on the current question itself. Since dataBeans
                // shares that object, the refresh below shows the selection.
                dataBeanList.get(apositon).setIscheck(youposition);
                testSensitivityAdapter.notifyDataSetChanged();
                // Waits 1000 ms so the selection stays visible before the next question replaces
                // it. isenable stays false until the runnable ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 10 questions: at apositon 8 it advances to 9 and shows
                        // "10/10". At apositon 9 it stays put and swaps the previous button for
                        // the finish button.
                        if (apositon < dataBeanList.size()){
                            if (apositon < dataBeanList.size() - 1){
                                apositon = apositon + 1;
                                dataBeans.clear();
                                dataBeans.add(dataBeanList.get(apositon));
                                title_text.setText((apositon + 1) + "/" + dataBeanList.size());
                                // Hides the finish button again, because stepping back from the
                                // last question and answering again advances through this branch.
                                bt_wancheng.setVisibility(View.GONE);
                                bt_shangyibu.setVisibility(View.VISIBLE);
                            }else {
                                //最后一条数据
                                bt_shangyibu.setVisibility(View.GONE);
                                bt_wancheng.setVisibility(View.VISIBLE);
                            }
                        }
                        testSensitivityAdapter.notifyDataSetChanged();
                        // Reopens option picks and the previous button once the step is done.
                        isenable = true;
                    }
                },1000);
            }
        });

        // Questions arrive asynchronously, so the adapter's list stays empty until onSuccess.
        get_questions_list();

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setTitleText("敏感度测试");

    }

    @OnClick({R.id.title_leftIco,R.id.bt_jinru,R.id.bt_shangyibu,R.id.bt_wancheng})
    public void onClick(View view){
        switch (view.getId()){
            // The back icon asks for confirmation rather than closing directly.
            case R.id.title_leftIco:
                qxDialog();
                break;
            // Reveals the quiz in place of the intro panel and shows the counter, e.g. "1/10" on a
            // fresh start.
            case R.id.bt_jinru:
                ll_ceshibefore.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);

                title_text.setText((apositon + 1) + "/" + dataBeanList.size());
                break;
            case R.id.bt_shangyibu:
                // Ignored while a delayed advance is pending, so the index cannot change under the
                // runnable.
                if (!isenable){
                    return;
                }
                // Relies on the button being hidden at index 0 (see below), since get(-1) would
                // throw.
                apositon = apositon - 1;
                dataBeans.clear();
                dataBeans.add(dataBeanList.get(apositon));
                testSensitivityAdapter.notifyDataSetChanged();
                title_text.setText((apositon + 1) + "/" + dataBeanList.size());

                if (apositon == 0){
                    bt_shangyibu.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_wancheng:
                //计算分数
                double fenshu = 0;
                for (int i = 0; i < dataBeanList.size(); i++) {
                    int ischeck = dataBeanList.get(i).getIscheck();
                    switch (ischeck){
                        case 5:
                            fenshu = TestUtils.add(fenshu, 2.5);
                            break;
                        case 4:
                            fenshu = TestUtils.add(fenshu, 4.0);
                            break;
                        case 3:
                            fenshu = TestUtils.add(fenshu, 3.0);
                            break;
                        case 2:
                            fenshu = TestUtils.add(fenshu, 2.0);
                            break;
                        case 1:
                            fenshu = TestUtils.add(fenshu, 1.0);
                            break;
                    }
                }
                // Sent as the double's string form, so 7.5 becomes "7.5" and a whole total such as
                // 10 becomes "10.0".
                save_questions_score(fenshu + "");
                break;
        }
    }


    /**
     * Opened with request code 1. On confirm the caller gets result code 2 with an int extra
     * "level".
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, SensitivityTestActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Expects at least one question. After replacing dataBeanList with the reply it shows the
     * entry at apositon, so an empty list makes that get throw IndexOutOfBoundsException.
     */
    private void get_questions_list(){
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_questions_list(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<GetQuestionsListBean>(this) {
                    @Override
                    public void onSuccess(GetQuestionsListBean getQuestionsListBean) {
                        List<GetQuestionsListBean.DataBean> data = getQuestionsListBean.getData();

                        dataBeanList.clear();
                        dataBeanList.addAll(data);
                        dataBeans.add(dataBeanList.get(apositon));
                        testSensitivityAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Posts the total with the user token. The result dialog appears only on success, carrying the
     * reply's content text and level.
     */
    private void save_questions_score(String fenshu){
        RetrofitUtil.getInstance().getRetrofitApi()
                .save_questions_score(getUserInfo.getusertoken(this), fenshu)
                .enqueue(new BaseRetrofitCallBack<SaveQuestionBean>(this) {
                    @Override
                    public void onSuccess(SaveQuestionBean saveQuestionBean) {
                        wcDialog(saveQuestionBean.getData().getContent(),
                                saveQuestionBean.getData().getLevel());
                    }
                });
    }

    /**
     * 完成弹窗
     */
    private void wcDialog(String title,int level){
        // Confirm passes level + 1 back (level 0 returns 1) and then closes the activity. The
        // other button only closes the dialog and leaves the quiz screen open.
        AlertDialog_New3 adn = new AlertDialog_New3(this);
        adn.setMessage(title,"1");
        adn.setNoOnclickListener("立即取消", ()->{
            adn.dismiss();
            adn.cancel();
        });
        adn.setYesOnclickListener("确定", ()->{
            adn.dismiss();
            adn.cancel();

            Intent intent = new Intent();
            intent.putExtra("level",level + 1);
            setResult(2,intent);
            finish();
        });
        adn.show();
    }

    private void qxDialog(){
        // The "no" listener leaves the activity and the "yes" listener only closes the dialog, so
        // staying on the quiz is the confirm action.
        AlertDialog_New3 adn = new AlertDialog_New3(this);
        adn.setMessage("当前测试很快完成，确定要退出吗？","2"+"");
        adn.setNoOnclickListener("立即退出", ()->{
            adn.dismiss();
            adn.cancel();
            finish();
        });
        adn.setYesOnclickListener("点错了", ()->{
            adn.dismiss();
            adn.cancel();
        });
        adn.show();
    }

    /**
     * Gate shared by option picks and the previous button. It is false only while the one-second
     * advance is pending.
     */
    boolean isenable = true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here and routed to the exit dialog, so the system back action
        // never closes the quiz directly.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            qxDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
