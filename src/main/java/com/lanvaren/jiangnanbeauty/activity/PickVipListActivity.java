/*
 * Shows items in a two-column grid, using the "type" extra to choose which of two lists in the
 * pick_base_info response to show and which header image to load. onCreate builds the grid over
 * xmlist, starts the request and attaches a click handler. The request callback appends into
 * xmlist and refreshes the adapter. A click opens ProjectDetailsActivity for the item's goods id
 * if getUserInfo reports a logged-in user, and LoginActivity otherwise.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.Pick_listxmAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;

import java.util.ArrayList;
import java.util.List;

public class PickVipListActivity extends MyAppCompatActivity {

    /**
     * 1 selects the silver list and the pick_yktou header; any other value selects the platinum
     * list and pick_bjtou. It is read once, in onCreate.
     */
    private int type;
    private Pick_listxmAdapter pick_listxmAdapter;
    /**
     * Handed to the adapter at creation and filled later by the network callback, which then calls
     * notifyDataSetChanged; the click handler looks up items by index in this same list.
     */
    List<Pick_base_infoBean.DataBean.XmBean> xmlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_vip_list);

        // Defaults to 1 when the extra is absent, so a launch that skips start shows the silver
        // list.
        type = getIntent().getIntExtra("type", 1);
        ImageView iv_tou=(ImageView)findViewById(R.id.iv_tou);
        if(type==1){
            Glide.with(this).load(R.drawable.pick_yktou).into(iv_tou);
        }else {
            Glide.with(this).load(R.drawable.pick_bjtou).into(iv_tou);
        }
        ImageView title_leftIco=(ImageView)findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        recycler.setAdapter(pick_listxmAdapter=new Pick_listxmAdapter(xmlist,this,type));
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // onCreate returns. The grid therefore starts empty, and the listener on the next line is
        // attached before any item arrives.
        pick_base_info();
        pick_listxmAdapter.setClickListener(new Pick_listxmAdapter.onListener() {
            @Override
            public void OnListener(int position) {
                // The login check runs at click time rather than at launch, so a user who logs in
                // and comes back goes straight to the details on the next tap.
                if(!getUserInfo.userdata_boolean(PickVipListActivity.this)){
                    LoginActivity.start(PickVipListActivity.this);
                }else {
                    // position comes from the adapter and indexes xmlist; the goods id is appended
                    // to "" to pass it as a String.
                    ProjectDetailsActivity.start(mContext,xmlist.get(position).getGoods_id()+"");
                }
            }
        });
    }


    private View.OnClickListener LeftReturnListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void pick_base_info(){
        RetrofitUtil.getInstance().getRetrofitApi().pick_base_info(getUserInfo.getusertoken(this))
                .enqueue(new BaseRetrofitCallBack<Pick_base_infoBean>(mContext) {
                    @Override
                    public void onSuccess(Pick_base_infoBean pick_base_infoBean) {
                        // With any other code this method leaves the list empty and shows nothing.
                        // Only the list that matches type is appended, so each screen shows one of
                        // the two lists.
                        if(pick_base_infoBean.code==200){
                            if(type==1){
                                xmlist.addAll(pick_base_infoBean.getData().getSilver());
                            }else {
                                xmlist.addAll(pick_base_infoBean.getData().getPlatinum());
                            }
                            pick_listxmAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }



    /**
     * type travels as the "type" extra that onCreate reads. NEW_TASK allows starting from a
     * non-Activity Context.
     */
    public static void start(Context ctx,int type){
        Intent intent = new Intent(ctx, PickVipListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",type);
        ctx.startActivity(intent);
    }
}
