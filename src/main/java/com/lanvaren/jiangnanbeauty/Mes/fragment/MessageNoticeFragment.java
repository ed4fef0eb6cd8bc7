/*
 * Shows a paged list of notice messages inside a pull-to-refresh layout. initView wires the
 * refresh and load-more gestures, which reset or advance mPageNum and then call getMessage.
 * getMessage posts the user token, the page and the page size. Its callback replaces the adapter's
 * data for page 1 and appends it for later pages. It then copies the server's current page back
 * into mPageNum and enables load-more only while pages remain, while onResume posts an
 * UpdateMessageCount event on EventBus.
 */
package com.lanvaren.jiangnanbeauty.Mes.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvaren.jiangnanbeauty.Mes.MessageNoticeActivity;
import com.lanvaren.jiangnanbeauty.Mes.adapter.MessageNoticeAdapter;
import com.lanvaren.jiangnanbeauty.Mes.bean.MessageNoticeData;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.bean.UpdateMessageCount;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class MessageNoticeFragment extends BaseMessageFragment {

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.srl_notice)
    SmartRefreshLayout srlNotice;

    private int mPageNum = 1;

    /**
     * Sent as the "pagesize" form parameter, so it is kept as a string.
     */
    private final String PAGE_SIZE = "10";

    private MessageNoticeAdapter messageNoticeAdapter;

    public static MessageNoticeFragment newInstance() {
        MessageNoticeFragment fragment = new MessageNoticeFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notice;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // Load-more stays off until a successful response reports that more pages exist.
        srlNotice.setEnableLoadMore(false);
        srlNotice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the page before fetching; onFail decrements it again so a retry asks for
                // the same page.
                mPageNum++;
                getMessage();
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess replace the list rather than append to it.
                mPageNum = 1;
                getMessage();
            }
        });

        messageNoticeAdapter = new MessageNoticeAdapter(getContext(), position -> {
            // The item id is turned into a string by concatenating it with "".
            MessageNoticeActivity.start(getContext(), "", "消息",
                    messageNoticeAdapter.getData().get(position).getId() + "");
        });


        rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));

        rvNotice.setAdapter(messageNoticeAdapter);

        // Fires onRefresh, which loads the first page when the view is created.
        srlNotice.autoRefresh();

    }

    @Override
    protected void getArgumentsValue() {

    }

    private void getMessage() {

        OkHttpUtils.post()
                .url("https://api.example/index/news/newsNotice")
                .addParams("token", getUserInfo.getusertoken(getContext()))
                .addParams("page", String.valueOf(mPageNum))
                .addParams("pagesize", PAGE_SIZE)
                .build()
                .execute(new BaseHttpCallback<MessageNoticeData>(getContext(), MessageNoticeData.class) {
                    @Override
                    public void onSuccess(MessageNoticeData data) {
                        // Stops both spinners whichever gesture started the request.
                        finishRefreshAnimation();
                        // Each nested level is checked for null, and an empty page goes to the
                        // else branch.
                        if (data.getData() != null && data.getData().getData() != null && data.getData().getData().size() != 0) {
                            if (mPageNum == 1) {
                                messageNoticeAdapter.setData(data.getData().getData());
                            } else {
                                messageNoticeAdapter.addData(data.getData().getData());
                            }
                            // Trusts the server's page number over the local counter.
                            mPageNum = data.getData().getCurrent_page();
                            // For example, current_page 2 with last_page 3 enables load-more,
                            // while 3 of 3 disables it.
                            srlNotice.setEnableLoadMore(data.getData().getCurrent_page() < data.getData().getLast_page());
                        } else {
                            // An empty first page clears the old rows; an empty later page keeps
                            // them.
                            if (mPageNum == 1) {
                                messageNoticeAdapter.setData(new ArrayList<>());
                            }
                            srlNotice.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        finishRefreshAnimation();
                        mPageNum--;
                    }
                });
    }

    private void finishRefreshAnimation() {
        // The view may already be unbound when a late response arrives, because unbind sets this
        // field to null.
        if (srlNotice != null) {
            srlNotice.finishRefresh();
            srlNotice.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new UpdateMessageCount());
    }
}
