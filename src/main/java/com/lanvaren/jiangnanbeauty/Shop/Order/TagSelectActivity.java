/*
 * Lets the user pick tags from a tag tree fetched from the server, lists the picked tags where
 * each can be deleted, and posts the selection back over EventBus when confirmed. onCreate
 * registers for TagEvent before starting the request, so a sticky TagEvent posted by the caller
 * lands in sparseArray and data first. When the response arrives, setTagData hands those same
 * fields to the adapters: the first-level list chooses which group the second list shows, and
 * clicking a third-level tag adds it to the picked list. Confirming posts a TagEvent marked 2 and
 * closes the screen; onEvent ignores events with that mark.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.adapter.LabelAdapter;
import com.lanvaren.jiangnanbeauty.Shop.adapter.LabelControlAdapter;
import com.lanvaren.jiangnanbeauty.Shop.adapter.SelectTagAdapter;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;
import com.lanvaren.jiangnanbeauty.Shop.data.TagEvent;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagSelectActivity extends MyAppCompatActivity {
    @BindView(R.id.rv_select_tag)
    RecyclerView rvSelectTag;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rv_first_grade)
    RecyclerView rvFirstGrade;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private LabelAdapter labelAdapter;
    private SelectTagAdapter selectTagAdapter;
    LabelControlAdapter labelControlAdapter;
    TagData tagData;
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Selection record handed to selectTagAdapter through setSelectRecord. onEvent can replace it
     * with a record from a sticky event, and deleteTag removes entries through the adapter by the
     * tag's class_id.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> sparseArray = new SparseArray<>();
    /**
     * Picked tags shown in rvSelectTag. It may be seeded by a sticky TagEvent before setTagData
     * passes it to labelControlAdapter.
     */
    private List<TagData.DataBean.ChildBeanX.ChildBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_select);
        ButterKnife.bind(this);
        // Because the subscription is sticky, a TagEvent already posted is delivered during
        // register, before initView and initData run. At that point the adapters are still null,
        // so only the fields are filled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    private void initData() {
        showWait();
        String path = "https://www.shop-api.example/index/home/class_menu";
        OkHttpUtils
                .get()
                .url(path)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        ToastUtils.showToast("网络异常！");
                        Log.d("okhttpError", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        Log.e("TAG", "onResponse: ");
                        try {
                            // This local shadows the field. The field is set only inside
                            // setTagData.
                            TagData tagData = new Gson().fromJson(response, TagData.class);
                            // Any code other than 200 counts as failure. Any exception thrown
                            // while parsing or building the adapters falls into the catch below
                            // and shows the same toast.
                            if (tagData.getCode() != 200) {
                                ToastUtils.showToast("网络异常！");
                            } else {
                                setTagData(tagData);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast("网络异常！");
                        }
                    }
                });
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("选择项目标签");
    }

    private void setTagData(TagData tagData) {
        this.tagData = tagData;
        // The callback receives the index of a first-level item and shows that item's children.
        // The null check is needed because selectTagAdapter is created further down in this
        // method.
        labelAdapter = new LabelAdapter(this, tagData.getData(), index -> {
            if (selectTagAdapter != null) {
                selectTagAdapter.setData(tagData.getData().get(index).getChild());
            }
        });
        rvFirstGrade.setLayoutManager(new LinearLayoutManager(this));
        rvFirstGrade.setAdapter(labelAdapter);
        rvLabel.setLayoutManager(new LinearLayoutManager(this));
        // Only third-level clicks do anything. They use labelControlAdapter, which is assigned
        // below; clicks can only arrive after this method has returned.
        selectTagAdapter = new SelectTagAdapter(this, new SelectTagAdapter.TagController() {
            @Override
            public void clickSecond(TagData.DataBean.ChildBeanX childBeanX) {
            }

            @Override
            public void clickThird(TagData.DataBean.ChildBeanX.ChildBean child) {
                labelControlAdapter.addData(child);
            }
        });
        rvLabel.setAdapter(selectTagAdapter);
        // Shares the possibly seeded record, so tags chosen before the screen opened show as
        // selected.
        selectTagAdapter.setSelectRecord(sparseArray);
        rvSelectTag.setLayoutManager(new FlexboxLayoutManager(this));
        labelControlAdapter = new LabelControlAdapter(this, LabelControlAdapter.CONTROL_DELETE,new LabelControlAdapter.OnTagControlListener() {
            @Override
            public void selectTag(int index) {

            }

            @Override
            public void deleteTag(int index) {
                // The selection is cleared before the tag is removed, because after removeTag the
                // index points at a different item. class_id must parse as an int, or parseInt
                // throws NumberFormatException.
                selectTagAdapter.removeSelect(Integer.parseInt(labelControlAdapter.getData().get(index).getClass_id()));
                labelControlAdapter.removeTag(index);
            }
        });
        labelControlAdapter.setData(data);
        rvSelectTag.setAdapter(labelControlAdapter);
        // Runs last, so both adapters the first-level callback and the third-level clicks rely on
        // already exist.
        labelAdapter.setSelectIndex(0);
    }

    /**
     * Passes no extras. An existing selection reaches this screen only as a sticky TagEvent posted
     * before the activity starts.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TagSelectActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.tv_sure)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The adapters are null when the tag tree never loaded, for example when the
                // request failed. In that case the fields are posted as they stand, which still
                // carry any seeded selection.
                if (selectTagAdapter != null && labelControlAdapter != null) {
                    EventBus.getDefault().post(new TagEvent(selectTagAdapter.getSelectRecord(), labelControlAdapter.getData(),2));
                } else {
                    EventBus.getDefault().post(new TagEvent(sparseArray, data, 2));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The sticky flag lets a selection posted before this screen existed reach it on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TagEvent event) {
        // Events with tag 2 are the ones this screen posts itself
        if (event.tag==2){
            return;
        }
        SparseArray<TagData.DataBean.ChildBeanX.ChildBean> record = event.sparseArray;
        // The fields are replaced as well as the adapters, so a seed that arrives before
        // setTagData is picked up there.
        sparseArray = record;
        List<TagData.DataBean.ChildBeanX.ChildBean> mData = event.mData;
        data=mData;
        if (selectTagAdapter != null) {
            selectTagAdapter.setSelectRecord(record);
        }
        if (labelControlAdapter != null) {
            labelControlAdapter.setData(mData);
        }
        // Removing the sticky event stops the same seed from being delivered again to a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
