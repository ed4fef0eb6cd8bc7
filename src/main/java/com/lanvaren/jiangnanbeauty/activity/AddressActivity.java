/*
 * Shows the signed-in user's addresses by reloading them from the server in every onResume,
 * including the first one, which follows onCreate. onCreate builds the title bar, wraps the shared
 * list field in the adapter and sets both click handlers. getList later refills that same list and
 * switches between the RecyclerView and the empty-state text.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.AddressAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddressListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's addresses. The edit icon of a row and the add button open NewaddressActivity,
 * which saves or deletes; the list reloads on coming back.
 */
public class AddressActivity extends MyAppCompatActivity {

    /**
     * Shown only while the loaded list has at least one address; hidden together with noDataTv's
     * opposite state.
     */
    private RecyclerView recyclerView;
    private TextView noDataTv;
    /** The adapter keeps this list itself, so it is refilled in place. */
    private final List<AddressListBean.DataBean> list = new ArrayList<>();
    private AddressAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish())
                .setTitleText("收货地址");
        recyclerView = findViewById(R.id.recyclerView);
        noDataTv = findViewById(R.id.noDataTv);
        // The adapter is created once, over the list field; later reloads change the list's
        // contents, never the list object.
        addressAdapter = new AddressAdapter(list, this);
        // position indexes the same list the adapter draws, so list.get(position) is the bean of
        // the tapped row. The row's id and every displayed field are passed so the next screen can
        // start filled in.
        addressAdapter.setClickListener(position -> {
            AddressListBean.DataBean bean = list.get(position);
            NewaddressActivity.start(this, true, bean.getId(), bean.getName(), bean.getTel(),
                    bean.getProvince(), bean.getAddress(), bean.getIs_default());
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        findViewById(R.id.tv_add).setOnClickListener(v -> NewaddressActivity.start(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return to this screen, so an address saved or deleted elsewhere shows up
        // without any result callback.
        getList();
    }

    private void getList() {
        // The request carries the stored user token. The callback runs only on success, so a
        // failed call leaves the previous rows on screen.
        RetrofitUtil.getInstance().getRetrofitApi().address_list(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<AddressListBean>(this) {
                    @Override
                    public void onSuccess(AddressListBean data) {
                        // Clearing first makes a reload replace the rows instead of appending
                        // duplicates. A null data array leaves the list empty, which shows
                        // noDataTv.
                        list.clear();
                        if (data.getData() != null) {
                            list.addAll(data.getData());
                        }
                        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                        noDataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        // Must follow the list change, since the adapter reads the list directly
                        // and would otherwise draw stale rows.
                        addressAdapter.notifyDataSetChanged();
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }
}
