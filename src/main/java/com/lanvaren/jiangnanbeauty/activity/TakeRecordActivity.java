/*
 * Shows the user's skin-test records. onCreate attaches a RecyclerView to skinloglist and requests
 * the list with the user token. onRestart requests it again, so the list is refreshed whenever the
 * user comes back to this screen. Each response replaces the list contents in place. The code then
 * shows either the list or the view_hide placeholder, depending on whether any record came back.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.TakeRecordAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetskinloglistBean;

import java.util.ArrayList;
import java.util.List;

/*测肤记录*/
public class TakeRecordActivity extends AppCompatActivity {

    private TakeRecordAdapter takeRecordAdapter;
    private RecyclerView recycler;
    /**
     * Placeholder view shown instead of the list when there are no records.
     */
    private RelativeLayout viewById;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_record);

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("测肤记录");


        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // skinloglist is created where the field is declared, further down, so it already exists
        // when the adapter takes it here.
        takeRecordAdapter = new TakeRecordAdapter(skinloglist, this);
        recycler.setAdapter(takeRecordAdapter);
        viewById = findViewById(R.id.view_hide);
        get_skin_log_list();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        get_skin_log_list();
    }

    /**
     * The adapter holds this same list. Its contents are replaced in place on each response and
     * the list object is never reassigned.
     */
    List<GetskinloglistBean.DataBean> skinloglist = new ArrayList<>();

    private void get_skin_log_list() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_log_list(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<GetskinloglistBean>(this) {
                    @Override
                    public void onSuccess(GetskinloglistBean getskinloglistBean) {
                        List<GetskinloglistBean.DataBean> data = getskinloglistBean.getData();
                        // Clearing before addAll means repeated fetches from onRestart replace the
                        // records rather than append duplicates.
                        skinloglist.clear();
                        skinloglist.addAll(data);
                        takeRecordAdapter.notifyDataSetChanged();
                        // For example, an empty data array hides the recycler and shows the
                        // placeholder, while three records do the reverse.
                        if (skinloglist.size() > 0) {
                            recycler.setVisibility(View.VISIBLE);
                            viewById.setVisibility(View.GONE);
                        } else {
                            recycler.setVisibility(View.GONE);
                            viewById.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TakeRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private View.OnClickListener LeftReturnListener = (view) -> {

        finish();
    };
}
