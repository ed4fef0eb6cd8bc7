/*
 * Shows a paged list of one of four message kinds, chosen by the "type" extra. That value indexes
 * both the title labels and the four endpoint paths in urls, so it must lie between 0 and 3.
 * Pull-to-refresh sets pageNum to 1 and load-more increments it, and both then call getMessage.
 * getMessage posts page, page size and token, and on success replaces the list for page 1 or
 * appends to it otherwise. Load-more stays enabled only while the server reports pages beyond the
 * current one, and following a user from a row refreshes the list on success.
 */
package com.lanvaren.jiangnanbeauty.Mes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mes.adapter.MessageBaseAdapter;
import com.lanvaren.jiangnanbeauty.Mes.adapter.MessageClassifyAdapter;
import com.lanvaren.jiangnanbeauty.Mes.adapter.MessageTipAdapter;
import com.lanvaren.jiangnanbeauty.Mes.bean.MessageTip;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageTipActivity extends MyAppCompatActivity {

    public static final int TYPE_LIKE = 0;
    public static final int TYPE_COLLECTION = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_FANS = 3;
    public static final String TYPE = "type";
    @BindView(R.id.rv_tip)
    RecyclerView rvTip;
    @BindView(R.id.srl_tip)
    SmartRefreshLayout srlTip;

    /**
     * Fixed in onCreate and then used by the title, the adapter, the click switch and the endpoint
     * choice.
     */
    private int type = TYPE_LIKE;
    private MessageTipAdapter messageTipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_tip);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(TYPE, TYPE_LIKE);
        initView();
    }

    private void initView() {

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText(MessageClassifyAdapter.labels[type]);

        // Stays disabled until the first reply shows that more pages exist.
        srlTip.setEnableLoadMore(false);
        srlTip.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent. getMessage lowers it again if the page comes
                // back empty or the request fails.
                pageNum++;
                getMessage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getMessage();
            }
        });
        messageTipAdapter = new MessageTipAdapter(this, type, new MessageBaseAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {

                switch (type) {
                    case TYPE_LIKE:
                        break;
                    case TYPE_COLLECTION:
                        break;
                    case TYPE_REPLY:
                        break;
                    case TYPE_FANS:
                        break;
                }

            }

        });
        messageTipAdapter.setOnFollowListener(new MessageTipAdapter.followListener() {
            @Override
            public void onFollowListener(Context con, int i) {
                // Sends the tapped row's user id. The list is refreshed only if the server answers
                // with code 200.
                followAdd(messageTipAdapter.getData().get(i).getUser_id(), "0");
            }
        });
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        rvTip.setAdapter(messageTipAdapter);
        // Fires onRefresh, so the first page loads through the same path as a manual
        // pull-to-refresh.
        srlTip.autoRefresh();
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * The key must match TYPE, which onCreate reads, falling back to TYPE_LIKE when the extra is
     * absent.
     */
    public static void start(Context con, int type) {
        Intent intent = new Intent(con, MessageTipActivity.class);
        intent.putExtra("type", type);
        con.startActivity(intent);
    }

    /**
     * Ends both indicators because the caller does not track whether a refresh or a load-more
     * started the request.
     */
    private void finishRefreshAnimation() {
        if (srlTip != null) {
            srlTip.finishRefresh();
            srlTip.finishLoadMore();
        }
    }

    /**
     * The next page to request. It is 1-based, matching the page value sent to the server.
     */
    private int pageNum = 1;
    /**
     * Kept as a String because it goes straight into the form parameters.
     */
    private final String PAGE_SIZE = "10";
    /**
     * Order must match the TYPE_ constants; for example, TYPE_REPLY (2) selects the third path.
     */
    private final String[] urls = {"news/newsFabulousList", "news/newsCollectionList", "news/newsReplyList", "news/newsFansList",};

    private void getMessage() {
        OkHttpUtils.post()
                .url("https://www.shop.example/index/" + urls[type])
                .addParams("page", String.valueOf(pageNum))
                .addParams("pagesize", PAGE_SIZE)
                .addParams("token", getUserInfo.getusertoken(this))
                .build()
                .execute(new BaseHttpCallback<MessageTip>(this, MessageTip.class) {

                    @Override
                    public void onSuccess(MessageTip data) {
                        finishRefreshAnimation();
                        // An empty or missing page undoes the increment from onLoadMore. For
                        // example, load-more moves pageNum from 3 to 4, nothing comes back, and
                        // pageNum returns to 3, so the next attempt asks for page 4 again.
                        if (data.getData() == null || data.getData().getData() == null || data.getData().getData().size() == 0) {
                            pageNum--;
                            return;
                        }
                        // Page 1 means a refresh, so the old rows are replaced rather than kept.
                        if (pageNum == 1) {
                            messageTipAdapter.setData(data.getData().getData());
                        } else {
                            messageTipAdapter.addData(data.getData().getData());
                        }
                        // Takes the server's page number over the local counter.
                        pageNum = data.getData().getCurrent_page();
                        // With current_page 2 and last_page 5, load-more stays on; with 5 and 5,
                        // it is turned off.
                        srlTip.setEnableLoadMore(data.getData().getCurrent_page() >= data.getData().getLast_page() ? false : true);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Base handling runs first. Then the spinners stop and the counter is
                        // rolled back, as for an empty page.
                        super.onFail(code, msg);
                        finishRefreshAnimation();
                        pageNum--;
                    }
                });
    }

    private void followAdd(String userid, String type) {
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .followAdd(getUserInfo.getusertoken(mContext), userid, type)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only HTTP 200 bodies are parsed, and the JSON "code" field then decides
                        // the outcome. Code 200 refreshes the list, code 9 clears stored user data
                        // and opens the login screen, and other values are ignored.
                        if (response.code() == 200) {
                            JSONObject json = JSON.parseObject(response.body());
                            int code = json.getInteger("code");
                            String msg = json.getString("msg");
                            switch (code) {
                                case 200:
                                    srlTip.autoRefresh();
                                    break;
                                case 9:
                                    Toast.makeText(MessageTipActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MessageTipActivity.this);
                                    Intent lg = new Intent(MessageTipActivity.this, LoginActivity.class);
                                    startActivity(lg);
                                    break;
                            }

                        }

                    }

                    // A network failure stops both indicators and shows a short toast.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        srlTip.finishLoadMore();
                        srlTip.finishRefresh();
                        Toast.makeText(MessageTipActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
