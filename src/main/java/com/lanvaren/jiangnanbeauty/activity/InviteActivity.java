/*
 * Loads the user's integral_num, invite code and list of invited users in one request, then shows
 * the list or the tv_wuyq notice. The screen also lets the user copy the code and open a share
 * dialog. That dialog is built only when the request succeeds, with a bitmap that ShareView
 * renders from the code, so bt_yq does nothing before then. Activity results go to the share SDK
 * so its share flows can finish.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ShareView;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.InviteAcitListAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.InvitelistBean;
import com.lanvaren.jiangnanbeauty.view.dialog.InviteDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面
 */
public class InviteActivity extends MyAppCompatActivity {
    @BindView(R.id.ll_yqtou)
    LinearLayout ll_yqtou;
    @BindView(R.id.recycler_yqjl)
    RecyclerView recycler_yqjl;

    List<InvitelistBean.DataBean.InviteBean> stringList = new ArrayList<>();
    private InviteAcitListAdapter inviteAcitListAdapter;
    @BindView(R.id.bt_yq)
    TextView bt_yq;
    @BindView(R.id.iv_tu)
    ImageView iv_tu;
    @BindView(R.id.tv_wuyq)
    TextView tv_wuyq;
    @BindView(R.id.tv_yqm)
    TextView tv_yqm;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_fz)
    TextView tv_fz;
    private InviteDialog inviteDialog;

    private View.OnClickListener LeftReturnListener = view -> finish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Binding must follow setContentView, since the @BindView fields are found in the layout
        // just set and every line below uses them.
        ButterKnife.bind(this);
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("邀请有礼");
        Glide.with(this).load(R.drawable.yqmian).into(iv_tu);

        recycler_yqjl.setHasFixedSize(true);
        recycler_yqjl.setNestedScrollingEnabled(false);
        recycler_yqjl.setLayoutManager(new LinearLayoutManager(this));
        inviteAcitListAdapter = new InviteAcitListAdapter(stringList, this);
        recycler_yqjl.setAdapter(inviteAcitListAdapter);
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that open another app return here, and the share SDK needs the result to
        // report success or cancellation.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.bt_yq, R.id.tv_fz})
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.bt_yq:

                // inviteDialog stays null until getData succeeds, so taps before then, or after a
                // failed request, show nothing.
                if (inviteDialog != null) {
                    inviteDialog.show();
                }
                break;
            case R.id.tv_fz:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("simple text", tv_yqm.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                break;
        }
    }


    private void getData() {

        RetrofitUtil.getInstance().getRetrofitApi().get_invite_by_user(getUserInfo.getusertoken(InviteActivity.this))
                .enqueue(new BaseRetrofitCallBack<InvitelistBean>(mContext) {
            @Override
            public void onSuccess(InvitelistBean bean) {
                InvitelistBean.DataBean dataBean = bean.getData();
                // Prefixing "" turns the value into text; passing an int straight to setText would
                // be read as a string resource id.
                tv_jifen.setText("" + dataBean.getIntegral_num());
                tv_yqm.setText("" + dataBean.getRandom_no());
                //邀请列表
                List<InvitelistBean.DataBean.InviteBean> invite = dataBean.getInvite();
                // Cleared and refilled in place because the adapter was created with this same
                // list instance.
                stringList.clear();
                stringList.addAll(invite);
                if (stringList.size() > 0) {
                    tv_wuyq.setVisibility(View.GONE);
                    recycler_yqjl.setVisibility(View.VISIBLE);
                } else {
                    tv_wuyq.setVisibility(View.VISIBLE);
                    recycler_yqjl.setVisibility(View.GONE);
                }
                inviteAcitListAdapter.notifyDataSetChanged();


                ShareView shareView = new ShareView(InviteActivity.this);
                // The share image encodes only the invite code and is rebuilt on each successful
                // load.
                Bitmap mBitmap = shareView.setLocationInfo("" + dataBean.getRandom_no());
                //邀请弹框
                inviteDialog = new InviteDialog(InviteActivity.this, new InviteDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View v) {
                        inviteDialog.dismiss();
                    }
                }, mBitmap);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteActivity.class);
        // NEW_TASK lets callers pass a non-activity context, such as the application context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
