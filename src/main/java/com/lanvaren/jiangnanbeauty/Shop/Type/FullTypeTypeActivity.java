/*
 * Shows a two-pane category picker: the left list holds top-level categories and the right list
 * holds the selected one's subgroups, each with a wrapped grid of leaf categories. Data is first
 * read from a JSON string cached in shared preferences, if one exists, and is then always
 * refreshed by class_menu's network request, which saves the raw response under "classify_string".
 * Tapping a left row sets newPosition and swaps the right list to that row's children. Tapping a
 * leaf returns its text and id to the calling activity and closes this screen. Left_list and
 * Right_list are the live backing lists of their adapters, so they are changed in place and
 * followed by notifyDataSetChanged.
 */
package com.lanvaren.jiangnanbeauty.Shop.Type;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.ClassMenuBean;
import com.lanvaren.jiangnanbeauty.Utils.SharePreferenceUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FullTypeTypeActivity extends MyAppCompatActivity {
    /**
     * Backing list of Left_adapter; entries whose class_id is 0 are removed after every load.
     */
    private List<ClassMenuBean.DataBean> Left_list;
    private CommonAdapter Left_adapter;
    /**
     * Backing list of Right_adapter. Right_adapter keeps this exact reference, so the list is
     * refilled with clear and addAll, never reassigned.
     */
    private List<ClassMenuBean.DataBean.ChildBeanX> Right_list;
    private CommonAdapter Right_adapter;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.to_shop_cart)
    ImageView toShopCart;

    /**
     * Index in Left_list of the highlighted row; it starts at 0 to match the loads below, which
     * fill Right_list from entry 0.
     */
    private int newPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_type_type);
        // Binding must come before initView and events, which use rvLeft, rvRight and toShopCart.
        ButterKnife.bind(this);

        initView();

        events();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("全部分类");


        Left_list = new ArrayList<>();
        Left_adapter = new CommonAdapter<ClassMenuBean.DataBean>(mContext, R.layout.item_sale_left, Left_list) {
            @Override
            protected void convert(ViewHolder holder, ClassMenuBean.DataBean dataBean, int position) {
                View convertView = holder.getConvertView();
                TextView tv = (TextView) convertView.findViewById(R.id.tv);
                // A class_id of 0 hides the row's text.
                if (dataBean.getClass_id() == 0) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setText(dataBean.getText());
                    // The selected row gets the icon, blue_green text and a white background.
                    if (position == newPosition) {
                        Drawable drawable = getResources().getDrawable(R.drawable.quanbu_fl_biaoqian_icon);// 图在左边
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv.setTextColor(getResources().getColor(R.color.blue_green));
                        tv.setBackgroundColor(getResources().getColor(R.color.white));
                        tv.setCompoundDrawablePadding(20);
                    } else {
                        // The else branch resets icon and colors because a recycled row may still
                        // carry the highlight from an earlier bind.
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tv.setTextColor(getResources().getColor(R.color.black));
                        tv.setBackgroundColor(getResources().getColor(R.color.blue_green_bg));
                    }
                }
            }
        };
        Left_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: tapping the third row sets newPosition to 2, and the full refresh
                // repaints both the old and the new highlighted row.
                newPosition = position;
                Left_adapter.notifyDataSetChanged();

                Right_list.clear();
                Right_list.addAll(Left_list.get(position).getChild());
                Right_adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvLeft.setAdapter(Left_adapter);
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));


        Right_list = new ArrayList<>();
        // Each right row shows a subgroup title above a nested RecyclerView of that subgroup's
        // leaf items.
        Right_adapter = new CommonAdapter<ClassMenuBean.DataBean.ChildBeanX>(mContext, R.layout.item_sale_right_title, Right_list) {
            @Override
            protected void convert(ViewHolder holder, ClassMenuBean.DataBean.ChildBeanX childBeanX, int position) {
                View convertView = holder.getConvertView();
                RecyclerView rv_right_item = (RecyclerView) convertView.findViewById(R.id.rv_right_item);
                holder.setText(R.id.tv, childBeanX.getText());

                // A new item_list is made on each bind, and the click listener below captures it,
                // so a click position always indexes this row's own leaves.
                List<ClassMenuBean.DataBean.ChildBeanX.ChildBean> item_list = new ArrayList<>();
                CommonAdapter<ClassMenuBean.DataBean.ChildBeanX.ChildBean> rv_right_item_adapter = new CommonAdapter<ClassMenuBean.DataBean.ChildBeanX.ChildBean>(mContext, R.layout.item_sale_right_text_class, item_list) {
                    @Override
                    protected void convert(ViewHolder holder, ClassMenuBean.DataBean.ChildBeanX.ChildBean child2, int position) {
                        View convertView = holder.getConvertView();
                        holder.setText(R.id.tv, child2.getText());


                    }
                };
                rv_right_item_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent(mContext, FullTypeActivity.class);
                        intent.putExtra("data", item_list.get(position).getText());
                        // Appending "" turns the int id into its decimal text; for example, 12
                        // becomes "12".
                        intent.putExtra("classId", item_list.get(position).getClass_id() + "");
                        // The caller receives the label as "data" and the id as a String under
                        // "classId".
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv_right_item.setAdapter(rv_right_item_adapter);
                // Leaves flow horizontally and wrap onto new lines, with each item centered.
                rv_right_item.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.CENTER;
                            }
                        })
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .build());


                // The leaves are loaded after the adapter and layout manager are attached, then
                // the nested list is refreshed.
                item_list.clear();
                item_list.addAll(childBeanX.getChild());
                rv_right_item_adapter.notifyDataSetChanged();

            }
        };
        Right_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRight.setAdapter(Right_adapter);
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));

        // A cached menu lets content show at once. With no cache, the wait indicator covers the
        // screen until the request returns.
        String classify_string = SharePreferenceUtil.getClassifyString(this);
        if (!TextUtils.isEmpty(classify_string)){
            Gson gson = new Gson();
            ClassMenuBean classMenuBean = gson.fromJson(classify_string, ClassMenuBean.class);

            Left_list.clear();
            Left_list.addAll(classMenuBean.getData());
            // After a remove, i-- makes the loop recheck index i, because the next element has
            // shifted into it. Example: ids [0, 0, 5] lose both zeros and leave [5].
            for (int i = 0; i < Left_list.size(); i++) {
                if (Left_list.get(i).getClass_id() == 0) {
                    Left_list.remove(i--);
                }
            }
            Left_adapter.notifyDataSetChanged();

            Right_list.clear();
            // The right pane starts with the first remaining category's children, which matches
            // newPosition 0.
            Right_list.addAll(Left_list.get(0).getChild());
            Right_adapter.notifyDataSetChanged();
        }else {
            showWait();
        }
        // The request runs even when cached data was shown, so the cache is replaced by fresh
        // data.
        class_menu();
    }

    private void events() {
        // Opens the cart on top of this screen without closing it.
        toShopCart.setOnClickListener(v->{
            startActivity(new Intent(mContext,ShoppingCartActivity.class));
        });
    }

    /**
     * 返回按钮监听
     */
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Requests the category menu with client=app and is_recommend=0.
     */
    private void class_menu() {
        showWait();
        OkHttpUtils.get().url("https://www.shop.example/index/home/class_menu")
                .addParams("client", "app")
                .addParams("is_recommend", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the lists keep whatever the cache gave them.
                dismissWait();
                ToastUtils.showToast("网络异常！");
            }

            @Override
            public void onResponse(String s, int i) {
                dismissWait();
                try {
                    Gson gson = new Gson();
                    ClassMenuBean classMenuBean = gson.fromJson(s, ClassMenuBean.class);
                    // Only code 200 replaces the lists and updates the cache. Any other code
                    // leaves both untouched.
                    if (classMenuBean.code == 200) {
                        Left_list.clear();
                        Left_list.addAll(classMenuBean.getData());
                        // Same in-place filtering as the cached load: removing an id-0 entry and
                        // stepping j back rechecks the shifted element.
                        for (int j = 0; j < Left_list.size(); j++) {
                            if (Left_list.get(j).getClass_id() == 0) {
                                Left_list.remove(j--);
                            }
                        }
                        Left_adapter.notifyDataSetChanged();

                        Right_list.clear();
                        Right_list.addAll(Left_list.get(0).getChild());
                        Right_adapter.notifyDataSetChanged();

                        // The raw response string is stored, so the next opening can parse it
                        // without waiting on the network.
                        SharePreferenceUtil.put(FullTypeTypeActivity.this,"classify_string",s);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or refilling the lists shows the same message as a
                    // network error.
                    ToastUtils.showToast("网络异常！");
                }

            }
        });
    }
}
