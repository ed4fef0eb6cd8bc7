/*
 * Shows the signed-in user's diaries in a paged, pull-to-refresh list, and lets each row be
 * opened, extended, deleted or switched between hidden and shown. A SmartRefreshLayout drives
 * getData, which fetches one page by token and page number. It then replaces or appends the
 * adapter's data depending on the page the server reports back. Row callbacks from MyDiaryAdapter
 * either start another activity or open a CurrencyDialog; the chosen row waits in hidePosition or
 * deletePosition until the dialog's sure listener sends the matching request, after which the
 * field goes back to -1. A MyDiaryRefresh event on EventBus, handled on the main thread, restarts
 * the list from page 1.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.adapter.MyDiaryAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryData;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryRefresh;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.NewDiaryActivity;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDiaryActivity extends MyAppCompatActivity {
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    @BindView(R.id.srl_diary)
    SmartRefreshLayout srlDiary;
    /**
     * Sent as the pagesize query parameter on every list request; it is a String because addParams
     * takes string values.
     */
    public static final String PAGE_SIZE="10";
    MyDiaryAdapter diaryAdapter;
    /**
     * The dialog currently shown for a hide or delete confirmation, kept so the shared sure
     * listeners can dismiss it; each new confirmation replaces it.
     */
    CurrencyDialog currencyDialog;
    /**
     * Bound to the title bar's left icon in initView; closes the screen.
     */
    private View.OnClickListener LeftReturnListener = (v) -> {
        finish();
    };

    /**
     * Adapter position waiting for a hide confirmation, or -1 when none is pending; set by
     * hideDiary and reset to -1 once doHide's request succeeds or fails.
     */
    private int hidePosition=-1;
    /**
     * Adapter position waiting for a delete confirmation, or -1 when none is pending; set by
     * deleteDiary and reset to -1 in doDelete's callbacks.
     */
    private int deletePosition=-1;

    /**
     * Registration is guarded by isRegistered because EventBus throws on a second register of the
     * same subscriber; views must be bound before initView, which uses rvDiary and srlDiary.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diary);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("我的日记本");
        // Every row callback except clickHead first calls removeMask, so any open row controls
        // close before the next action. The callbacks get adapter positions and read
        // getData().get(pos - 1), so pos 1 addresses the first diary.
        diaryAdapter=new MyDiaryAdapter(this, new MyDiaryAdapter.OnItemClick() {
            @Override
            public void clickHead() {
                NewDiaryActivity.start(MyDiaryActivity.this);
            }

            @Override
            public void clickItem(int pos) {
                diaryAdapter.removeMask();
                MyDiaryNoteDetailActivity.start(MyDiaryActivity.this,
                        String.valueOf(diaryAdapter.getData().get(pos-1).getId()));
            }

            @Override
            public void clickControl(int pos) {
                diaryAdapter.removeMask();
                // setControl is handed the tapped adapter position only after removeMask has
                // cleared any earlier state.
                diaryAdapter.setControl(pos);
            }

            @Override
            public void clickWrite(int pos) {
                diaryAdapter.removeMask();
                try{
                    // Parses operation_time as yyyy-MM-dd in the device's default time zone, so
                    // getTime gives epoch milliseconds at the start of that day; a null or
                    // malformed value throws into the catch, which shows a toast instead of
                    // starting DiaryWriteActivity.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(diaryAdapter.getData().get(pos-1).getOperation_time());
                    DiaryWriteActivity.start(MyDiaryActivity.this,
                            diaryAdapter.getData().get(pos-1).getId(),date.getTime());
                }catch (Exception e){
                    ToastUtils.showToast("手术时间异常，请重新尝试");
                }
            }

            @Override
            public void clickDelete(int pos) {
                diaryAdapter.removeMask();
                deleteDiary(pos);
            }

            @Override
            public void clickHide(int pos) {
                diaryAdapter.removeMask();
                hideDiary(pos);
            }

            @Override
            public void clickMask(int pos) {
                diaryAdapter.removeMask();
            }
        });
        rvDiary.setLayoutManager(new LinearLayoutManager(this));
        rvDiary.setAdapter(diaryAdapter);
        // Load-more raises mPageNum before fetching and refresh resets it to 1; getData reads the
        // field, and its callbacks roll it back when a page fails.
        srlDiary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum=1;
                getData();
            }
        });

        // Fires onRefresh, so page 1 loads as soon as the screen opens.
        srlDiary.autoRefresh();
    }

    /**
     * Stores the position, then words the confirmation by the diary's status: 0 picks the hide
     * wording and any other value the show wording. The request itself is sent only from
     * hideListener.
     */
    private void hideDiary(int mPos) {
        String s="";
        hidePosition=mPos;
        if(diaryAdapter.getData().get(mPos-1).getStatus()==0) s="隐藏";
        else s="显示";
        currencyDialog=new CurrencyDialog(this,"确定要"+s+"该日记本吗?","取消","确定");
        currencyDialog.setOnSureListener(hideListener);
        currencyDialog.show();
    }

    /**
     * Stores the position for doDelete and asks for confirmation; nothing is sent until
     * deleteListener fires.
     */
    private void deleteDiary(int mPos) {
        deletePosition=mPos;
        currencyDialog=new CurrencyDialog(this,"确定要删除整本日记吗?删除后无法重新创建日记本！","取消","确定");
        currencyDialog.setOnSureListener(deleteListener);
        currencyDialog.show();
    }

    /**
     * Takes no extras because the list is fetched with the stored user token.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDiaryActivity.class));
    }

    /**
     * 1-based page last requested or, after a successful response, the page the server reported;
     * shared between the refresh listener and getData's callbacks.
     */
    private int mPageNum = 1;

    /**
     * Fetches page mPageNum with PAGE_SIZE rows. On a network error the page number steps back,
     * never below 1, so the next load-more retries the same page.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url("https://www.beauty-diary.example/index/diary/myDiary")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("page", "" + mPageNum)
                .addParams("pagesize", PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                        closeRefreshAnimation();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators stop before the body is parsed, so they stop whatever the
                        // response holds.
                        closeRefreshAnimation();
                        MyDiaryData data = new Gson().fromJson(response, MyDiaryData.class);
                        if (data.getCode() == 200) {
                            // Takes the server's current_page as the new mPageNum; load-more turns
                            // off when it equals last_page. With last_page 3, for example, the
                            // third page disables it and a refresh returning page 1 enables it
                            // again.
                            MyDiaryActivity.this.mPageNum = data.getData().getCurrent_page();
                            if(MyDiaryActivity.this.mPageNum==data.getData().getLast_page())
                                srlDiary.setEnableLoadMore(false);
                            else srlDiary.setEnableLoadMore(true);
                            // Page 1 replaces the list, as on a refresh; later pages are appended.
                            if(MyDiaryActivity.this.mPageNum==1) {
                                diaryAdapter.setData(data.getData().getData());
                            }else diaryAdapter.addData(data.getData().getData());
                        }else if (MyDiaryActivity.this.mPageNum > 1) {
                            // A non-200 code undoes the page increment made by onLoadMore, as
                            // onError does.
                            MyDiaryActivity.this.mPageNum--;
                        }
                    }
                });
    }

    /**
     * 关闭刷新动画
     */
    private void closeRefreshAnimation() {

        // Stops both the refresh and the load-more indicators because one callback serves both;
        // the null check covers a callback running after the binding has cleared the field.
        if (srlDiary != null) {
            srlDiary.finishRefresh();
            srlDiary.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the destroyed activity stops receiving
        // MyDiaryRefresh events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it drives the refresh layout; autoRefresh reloads from page
     * 1 and replaces the adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyDiaryRefresh c) {
        if(srlDiary!=null)
            srlDiary.autoRefresh();
    }

    /**
     * Confirm handler for delete: runs doDelete only when a position is pending, and dismisses the
     * dialog either way.
     */
    private CurrencyDialog.SureListener deleteListener=act->{
        if(deletePosition>=0)  doDelete();
        if(currencyDialog!=null)
            currencyDialog.dismiss();
    };

    /**
     * Confirm handler for hide: runs doHide only when a position is pending, and dismisses the
     * dialog either way.
     */
    private CurrencyDialog.SureListener hideListener=act->{
        if(hidePosition>=0)   doHide();
        if(currencyDialog!=null)
            currencyDialog.dismiss();
    };

    /**
     * Sends the id of the diary at deletePosition, whose data index is deletePosition - 1, along
     * with the token. Code 200 removes that row from the adapter without a reload. Code 9 clears
     * stored user data and opens LoginActivity. Any other code, or a body that won't parse, shows
     * a failure toast.
     */
    private void doDelete() {
        showWait();
        // The id is read before the request goes out, so it names the row the user confirmed.
        String id=String.valueOf(diaryAdapter.getData().get(deletePosition-1).getId());
                OkHttpUtils
                .post()
                .url("https://www.beauty-diary.example/index/diary/myDiaryDel")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        deletePosition=-1;
                        dismissWait();
                        ToastUtils.showToast("删除失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        try {
                            JSONObject json=new JSONObject(response);
                            if(json.getInt("code")==200){
                                // deleteDiary gets the adapter position, not the data index.
                                diaryAdapter.deleteDiary(deletePosition);
                            }else if(json.getInt("code")==9){
                                Toast.makeText(MyDiaryActivity.this,"请重新登录",Toast.LENGTH_SHORT).show();
                                getUserInfo.removeuserdata(MyDiaryActivity.this);
                                Intent intent = new Intent(MyDiaryActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast("删除失败，请重试");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("删除失败，请重试");
                            e.printStackTrace();
                        }finally {
                            // Cleared in finally so every outcome, including a JSON error, leaves
                            // no delete pending.
                            deletePosition=-1;
                        }
                    }
                });
    }

    /**
     * Toggles the diary's visibility on the server. Unlike delete, success reloads the whole list
     * through autoRefresh instead of editing one row, which also brings in the diary's new status.
     * The server's msg is shown on success and failure alike, and there is no login redirect here.
     */
    private void doHide() {
        showWait();
        String id=String.valueOf(diaryAdapter.getData().get(hidePosition-1).getId());
        OkHttpUtils
                .post()
                .url("https://www.beauty-diary.example/index/diary/myDiaryShow")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hidePosition=-1;
                        dismissWait();
                        ToastUtils.showToast("隐藏失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        try {
                            JSONObject json=new JSONObject(response);
                            if(json.getInt("code")==200){
                                ToastUtils.showToast(json.getString("msg"));
                                srlDiary.autoRefresh();
                            }else {
                                ToastUtils.showToast(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("隐藏失败，请重试");
                            e.printStackTrace();
                        }finally {
                            // Reset whatever the outcome, as in doDelete.
                            hidePosition=-1;
                        }
                    }
                });
    }
}
