/*
 * Lists goods for one skin-analysis item. start() passes a title, a value and a type. onCreate
 * shows the title and an empty RecyclerView, then sends one request for goods matching that value
 * and type with the user token. The response is appended to beanList, which the adapter holds, so
 * notifyDataSetChanged is enough to show the rows. Tapping a row opens ProductdetailsActivity with
 * that item's id.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.SkinAnalyGoodsAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetSkinAnalysisGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class Skin_analysisgoodsActivity extends AppCompatActivity {


    /**
     * value and type are kept in fields because get_skin_analysis_goods reads them when it builds
     * the request.
     */
    private String value;
    private String type;

    /**
     * The same list object is handed to SkinAnalyGoodsAdapter. Add to it rather than assigning a
     * new list, or the adapter keeps showing the old one.
     */
    private List<GetSkinAnalysisGoodsBean.DataBean> beanList = new ArrayList<>();
    private SkinAnalyGoodsAdapter skinAnalyGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_analysisgoods);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        value = intent.getStringExtra("value");
        type = intent.getStringExtra("type");

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText(name);


        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        skinAnalyGoodsAdapter = new SkinAnalyGoodsAdapter(beanList, this);
        recyclerview.setAdapter(skinAnalyGoodsAdapter);


        skinAnalyGoodsAdapter.setClickListener(new SkinAnalyGoodsAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // position is an index into beanList, which is the list the adapter draws from, so
                // the tapped row and the item read here agree.
                GetSkinAnalysisGoodsBean.DataBean dataBean = beanList.get(position);

                // Concatenating with "" turns the numeric id into the String that
                // ProductdetailsActivity.start takes.
                ProductdetailsActivity.start(Skin_analysisgoodsActivity.this, dataBean.getId() + "");
            }
        });
        // Sent after the adapter is attached, so the callback always has an adapter to notify.
        get_skin_analysis_goods();


    }

    private void get_skin_analysis_goods() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_analysis_goods(getUserInfo.getusertoken(this),
                value, type)
                .enqueue(new BaseRetrofitCallBack<GetSkinAnalysisGoodsBean>(this) {

                    @Override
                    public void onSuccess(GetSkinAnalysisGoodsBean getSkinAnalysisGoodsBean) {
                        // The list is not cleared first. This holds because the request is sent
                        // only once, from onCreate.
                        beanList.addAll(getSkinAnalysisGoodsBean.getData());
                        skinAnalyGoodsAdapter.notifyDataSetChanged();
                    }
                });
    }

    public static void start(Context context, String name, String value, String type) {
        Intent intent = new Intent(context, Skin_analysisgoodsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Handler for the back icon in the title bar; it closes this screen.
     */
    private View.OnClickListener LeftReturnListener = (view) -> {

        finish();
    };

}
