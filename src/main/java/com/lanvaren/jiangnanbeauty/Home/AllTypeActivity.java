/*
 * Shows a two-pane category browser built from TagData: a left list of top-level entries and a
 * right list of their children. initData draws any cached JSON at once, or shows a wait dialog
 * when there is none. It then requests the menu, and when the reply code is 200 it redraws and
 * saves the reply. The int extra "type" picks the title, is passed to SelectTagAdapter2, and
 * decides where a third-level tap leads: HomeClassifyActivity for TYPE_TYPE, BKDetailActivity for
 * TYPE_BEAUTY. MobclickAgent page timing runs only for TYPE_BEAUTY.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Home.classify.HomeClassifyActivity;
import com.lanvaren.jiangnanbeauty.Mine.bk.BKDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.LabelAdapter2;
import com.lanvaren.jiangnanbeauty.Shop.adapter.SelectTagAdapter2;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;
import com.lanvaren.jiangnanbeauty.Utils.SharePreferenceUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AllTypeActivity extends MyAppCompatActivity {

    private View.OnClickListener LeftReturnListener = click -> finish();
    public static final int TYPE_TYPE = 2;
    public static final int TYPE_BEAUTY = 3;
    /**
     * Defaults to TYPE_TYPE and is overwritten in onCreate before any view setup reads it.
     */
    private int type = TYPE_TYPE;
    @BindView(R.id.rv_first_grade)
    RecyclerView rvFirstGrade;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private SelectTagAdapter2 selectTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_type);
        ButterKnife.bind(this);
        // Read before initView and initData, which both branch on type. A missing extra keeps
        // TYPE_TYPE, and any value other than 2 or 3 gets the TYPE_TYPE title but no navigation on
        // third-level taps.
        type = getIntent().getIntExtra("type", TYPE_TYPE);
        initView();
        initData();
    }

    private void initView() {
        String title = type == TYPE_BEAUTY ? "医美百科" : "全部分类";
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText(title);
    }

    private void initData() {

        //先加载一次缓存
        String localTagData = SharePreferenceUtil.getClassifyString(this);

        // A non-empty cache is drawn at once and no wait dialog appears. The request below runs
        // either way, so cached content is replaced when a good reply arrives.
        if (!TextUtils.isEmpty(localTagData)) {
            TagData tagData = new Gson().fromJson(localTagData, TagData.class);
            setTagData(tagData);
        } else {
            showWait();
        }

        OkHttpUtils.get().url("https://www.api.example/index/home/class_menu")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Runs in both callbacks even when showWait was skipped because the cache was
                // shown.
                dismissWait();
                ToastUtils.showToast("网络异常！");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissWait();
                try {
                    // A parse error or a null result from an empty body lands in the catch below
                    // and shows a toast. A parsed reply with a code other than 200 leaves both the
                    // view and the stored string untouched.
                    TagData goodClass = new Gson().fromJson(response, TagData.class);
                    if (goodClass.getCode() == 200) {
                        setTagData(goodClass);
                        // Saves the raw response string, not the parsed object, and only after
                        // setTagData returned without throwing.
                        SharePreferenceUtil.put(AllTypeActivity.this, "classify_string", response);
                    }
                } catch (Exception e) {
                    ToastUtils.showToast("数据异常！");

                }
            }
        });
    }

    private LabelAdapter2 labelAdapter;

    /**
     * Builds new adapters on every call, so it can run twice per launch (cache, then network) and
     * replace the earlier pair. A tap on a left row swaps the right list to that row's children.
     */
    private void setTagData(TagData tagData) {
        // 左侧
        labelAdapter = new LabelAdapter2(this, tagData.getData(), position -> {
            // The lambda reads the field at click time, so it reaches whichever right adapter is
            // current. The null check covers a callback that arrives before the first assignment
            // below.
            if (selectTagAdapter != null) {
                selectTagAdapter.setData(tagData.getData().get(position).getChild());
            }
        });
        rvFirstGrade.setLayoutManager(new LinearLayoutManager(this));
        rvFirstGrade.setAdapter(labelAdapter);

        // 右侧
        rvLabel.setLayoutManager(new LinearLayoutManager(this));
        selectTagAdapter = new SelectTagAdapter2(this, type, new SelectTagAdapter2.TagController() {
            @Override
            public void clickThird(TagData.DataBean.ChildBeanX.ChildBean childBean) {
                if (type == TYPE_TYPE) {
                    HomeClassifyActivity.start(AllTypeActivity.this, childBean.getClass_id(), childBean.getText(), 3);
                } else if (type == TYPE_BEAUTY) {
                    BKDetailActivity.start(AllTypeActivity.this, childBean.getText(), childBean.getClass_id());
                }
            }

            @Override
            public void clickSecond(TagData.DataBean.ChildBeanX child) {

            }
        });
        rvLabel.setAdapter(selectTagAdapter);

        // 默认进来选中第一个
        labelAdapter.setSelectIndex(0);
    }

    /**
     * Writes the same "type" extra that onCreate reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AllTypeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        AllTypeActivity.start(context, TYPE_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name under the same type
        // check, so each start has a matching end.
        if (type == TYPE_BEAUTY) {
            MobclickAgent.onPageStart("医美百科");//页面名称
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type == TYPE_BEAUTY) {
            MobclickAgent.onPageEnd("医美百科");//页面名称
        }
    }
}
