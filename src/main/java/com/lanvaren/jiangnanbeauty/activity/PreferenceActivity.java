/*
 * Runs a preference survey screen: opening it stores a "preference" flag of 1, attaches an adapter
 * over problist and fetches the questions from the server, whose reply replaces the list contents.
 * On the confirm button, onClick walks each question's parallel boolean and option lists to build
 * one JSON object keyed by the question's param. Single-choice questions become string properties
 * and other questions become arrays. Any question that fails its check stops the walk with no
 * request sent, and a submit answered with code 200 closes the screen.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.SharedPreferencesUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.PrefercenceAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.ProblemBean;

import java.util.ArrayList;
import java.util.List;

//偏好调查
public class PreferenceActivity extends MyAppCompatActivity {

    @BindView(R.id.recycler_probotm)
    RecyclerView recycler_probotm;

    /**
     * The same list instance is handed to the adapter and is refilled in place by get_problem,
     * never reassigned.
     */
    List<ProblemBean.DataBean> problist = new ArrayList<>();
    private PrefercenceAdapter prefercenceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        ButterKnife.bind(this);

        new TitleBuilder(this).setTitleText("偏好调查");
        // The flag is written as soon as the screen opens, before any answer is submitted.
        SharedPreferencesUtils.setParam(this, "preference", 1);
        recycler_probotm.setLayoutManager(new LinearLayoutManager(this));
        prefercenceAdapter = new PrefercenceAdapter(problist, this);
        recycler_probotm.setAdapter(prefercenceAdapter);
        // The fetch starts after the adapter is set, so the success callback always has an adapter
        // to notify.
        get_problem();

    }

    @OnClick({R.id.tv_tg, R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tg:
                finish();
                break;
            case R.id.bt_sure:
                JsonObject jsonObject = new JsonObject();
                // For booleans [false, true, false] and options [a, b, c], a single-choice
                // question yields param "b".
                for (int i = 0; i < problist.size(); i++) {
                    ProblemBean.DataBean dataBean = problist.get(i);
                    String param = dataBean.getParam();
                    List<Boolean> booleans = dataBean.getBooleans();
                    List<String> option = dataBean.getOption();
                    // Only the exact value "single" takes this branch, and every other select
                    // value is handled as multi-choice.
                    if (dataBean.getSelect().equals("single")) {
                        int j = 0;
                        for (int k = 0; k < booleans.size(); k++) {
                            if (booleans.get(k)) {
                                j++;
                                // If several flags are true, each addProperty overwrites the last,
                                // so the last selected option is kept.
                                jsonObject.addProperty(param, option.get(k));
                            }
                        }
                        // No selection aborts the whole submit, but a toast shows only for the
                        // three named params, so other params fail silently.
                        if (j == 0) {
                            if (param.equals("sex"))
                                ToastUtils.showToast("请选择您的性别");
                            if (param.equals("age_scope"))
                                ToastUtils.showToast("请选择年龄段");
                            if (param.equals("is_experience"))
                                ToastUtils.showToast("请选择是否体验过医美项目");
                            return;
                        }
                    } else {
                        JsonArray jsonArray = new JsonArray();
                        int j = 0;
                        for (int k = 0; k < booleans.size(); k++) {
                            if (booleans.get(k)) {
                                j++;
                                jsonArray.add(option.get(k));
                            }
                        }
                        jsonObject.add(param, jsonArray);
                        // With two picks j is 2 and submit stops; the rule holds for every
                        // multi-choice question, though only "interest" gets a message.
                        if (j < 3) {
                            if (param.equals("interest"))
                                ToastUtils.showToast("请选择至少3项感兴趣的医美项目");
                            return;
                        }
                    }
                }

                // Reached only when every question passed its check.
                submit_problem(jsonObject.toString());
                break;
        }
    }


    private View.OnClickListener LeftReturnListener = view -> finish();

    private void get_problem() {
        RetrofitUtil.getInstance().getRetrofitApi()
                .get_problem()
                .enqueue(new BaseRetrofitCallBack<ProblemBean>(mContext) {
                    @Override
                    public void onSuccess(ProblemBean result) {
                        // Clearing first makes a repeated fetch replace the questions rather than
                        // append to them.
                        problist.clear();
                        List<ProblemBean.DataBean> data = result.getData();
                        problist.addAll(data);
                        prefercenceAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 完成问题调查
     */
    private void submit_problem(String json) {
        RetrofitUtil.getInstance().getRetrofitApi()
                .submit_problem(getUserInfo.getusertoken(PreferenceActivity.this), json)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData result) {
                        // Any other code leaves the screen open with the answers intact.
                        if (result.code == 200)
                            PreferenceActivity.this.finish();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PreferenceActivity.class);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
