/*
 * Builds a full-width popup that lists city codes fetched from the server. The constructor
 * inflates login_diqupop and wires a RecyclerView to a CityCodeAdapter over cityCodelist. It then
 * starts the asynchronous Retrofit request and configures the popup as focusable, closed by
 * outside touches, animated and with a transparent background. When the request succeeds, the
 * callback appends the fetched entries to the shared list and notifies the adapter.
 * backgroundAlpha is a separate helper that changes the alpha of a given activity's window.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.adapter.CityCodeAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetCityCodeBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 自定义的PopWindow
 */

public class CustomPopWindow extends PopupWindow {
    private static final String TAG = "CustomPopWindow";
    // 上下文
    private Activity context;
    // 布局文件
    private final View view;

    //条目的点击事件监听
    private View.OnClickListener itemClick;
    private RecyclerView recycode;
    /**
     * Owned by this popup and shared with the adapter; the request callback appends into it.
     */
    private List<GetCityCodeBean.DataBean> cityCodelist = new ArrayList<>();
    private CityCodeAdapter cityCodeAdapter;

    public CustomPopWindow(Activity activity, View.OnClickListener itemClick) {
        // 构造PopWindow对象
        super(activity);

        // 获取LayoutInflater对象
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 获取layout布局文件
        view = layoutInflater.inflate(R.layout.login_diqupop, null);
        this.itemClick = itemClick;
        this.context = activity;
        // view is assigned first because both steps use it; initView runs first, so the request is
        // already enqueued when the window properties are set.
        initView();
        initPopWindow();
    }

    private void initView() {
        recycode = view.findViewById(R.id.recycode);
        recycode.setLayoutManager(new LinearLayoutManager(context));
        cityCodeAdapter = new CityCodeAdapter(cityCodelist, context);
        recycode.setAdapter(cityCodeAdapter);
        // The request starts as soon as the popup is constructed, not when it is shown.
        get_city_code();
    }

    /**
     * 获取城市编码
     */
    private void get_city_code() {
        Call<GetCityCodeBean> city_code = RetrofitUtil.getInstance().getRetrofitApi().get_city_code();
        city_code.enqueue(new BaseRetrofitCallBack<GetCityCodeBean>(context) {
            @Override
            public void onSuccess(GetCityCodeBean response) {
                // Entries are appended rather than replacing the list; the request is issued once
                // per popup instance, from initView.
                cityCodelist.addAll(response.getData());
                cityCodeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                // Failure handling is left to BaseRetrofitCallBack, and the list keeps whatever it
                // held.
                super.onFail(error);
            }
        });
    }

    private void initPopWindow() {
        // 设置特性
        this.setContentView(view);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点、外部点击与动画效果
        this.setFocusable(true);
        // Together with the focusable flag and the background drawable set below, a touch outside
        // the popup closes it.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    // 设置屏幕透明度
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // bgAlpha runs from 0 (transparent) to 1 (opaque); setAttributes is needed to apply the
        // change, because editing the returned params alone does not update the window.
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
