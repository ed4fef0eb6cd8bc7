/*
 * Lists categories and returns the one the user taps. The list starts with a local "全部" row whose
 * class_id is "". load() then appends each category from the class menu reply. A tap on any row
 * sets RESULT_OK with that row's text and class_id and finishes the screen.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.ClassMenuBean;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Picks the category that SaleActivity lists: "全部" (class_id "") or one category of the class
 * menu. The choice goes back (RESULT_OK) as the "text" and "class_id" extras.
 */
public class SaleTypeActivity extends MyAppCompatActivity {

    /** One row: a category's label and its class_id. */
    private static class Type {
        final String text;
        final String classId;

        Type(String text, String classId) {
            this.text = text;
            this.classId = classId;
        }
    }

    /**
     * Shared by the adapter and by load(). Rows are only ever appended, and each append is
     * followed by notifyDataSetChanged.
     */
    private final List<Type> types = new ArrayList<>();
    private CommonAdapter<Type> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_type);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish()).setTitleText("全部分类");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<Type>(mContext, R.layout.item_sale_left, types) {
            @Override
            protected void convert(ViewHolder holder, Type type, int position) {
                holder.setText(R.id.tv, type.text);
                // The lambda captures this row's Type, so the result always matches the label that
                // was tapped.
                holder.getConvertView().setOnClickListener(v -> {
                    Intent data = new Intent();
                    data.putExtra("text", type.text);
                    data.putExtra("class_id", type.classId);
                    setResult(RESULT_OK, data);
                    finish();
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Added before the request so the screen can return "全部" even if the menu never loads.
        types.add(new Type("全部", ""));
        adapter.notifyDataSetChanged();
        load();
    }

    private void load() {
        OkHttpUtils.get().url("https://www.shop.example/index/home/class_menu")
                .addParams("client", "app")
                .addParams("is_recommend", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure only the "全部" row is available to pick.
                ToastUtils.showToast("网络异常！");
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    ClassMenuBean menu = new Gson().fromJson(s, ClassMenuBean.class);
                    // A reply with another code or with no data leaves the list at "全部".
                    if (menu.code != 200 || menu.getData() == null) return;
                    // the menu's own "全部" entry (class_id 0) is the first row already
                    for (ClassMenuBean.DataBean category : menu.getData()) {
                        // For example, a reply with class_id 0, 3 and 7 adds two rows whose
                        // class_id extras are "3" and "7"; + "" turns each number into a string.
                        if (category.getClass_id() != 0) {
                            types.add(new Type(category.getText(), category.getClass_id() + ""));
                        }
                    }
                    // Called once after the loop, so the rows appear together.
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        });
    }
}
