/*
 * Shows one diary book: an owner header, a paged list of entries in a RecyclerView, and owner-only
 * controls for hiding or deleting it, plus following, collecting and sharing. Data enters through
 * getData, which the SmartRefreshLayout triggers on pull-to-refresh, on load-more and on every
 * autoRefresh call. Its response feeds bindUser for the header and either creates the
 * DiaryNoteDetailAdapter or appends or replaces its rows. The fields mPageNum, order, type, status
 * and userId are shared state: the response handler rewrites them, and later requests and clicks
 * read them. Hiding, reordering, following and a DiaryNoteRefresh event each end by reloading page
 * one rather than patching the list by hand.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.adapter.DiaryNoteDetailAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryNoteDetail;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryNoteRefresh;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryRefresh;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.Mine.homepage.HomePageActivity;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.Share_addintegral;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened through start with only a diary id. Whether the viewer may control the diary is decided
 * later from the server response, not from the intent.
 */
public class MyDiaryNoteDetailActivity extends MyAppCompatActivity {

    /**
     * Intent key for an initial CONTROL or BROWSE mode. start never sets it, so initData falls
     * back to BROWSE until bindUser recomputes type.
     */
    public static final String DIARY_TYPE = "DIARY_TYPE";
    /**
     * CONTROL shows the more icon and the hidden-state icon, while BROWSE shows the follow button
     * instead. The value is also passed to the adapter and to DiaryDetailActivity.
     */
    public static final int CONTROL = 0;
    public static final int BROWSE = 1;
    Unbinder bind;
    @BindView(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data_count)
    TextView tvDataCount;
    @BindView(R.id.tv_observe)
    TextView tvObserve;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.iv_browse)
    ImageView ivBrowse;
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.srl_diary)
    SmartRefreshLayout srlDiary;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    /**
     * One-based page to request. It is reset to 1 on refresh, raised on load-more, lowered again
     * when a load-more fails, and finally overwritten with the page the server says it returned.
     */
    private int mPageNum = 1;
    /**
     * Entries per page, sent as the pagesize form field exactly as written, which is why it is a
     * string.
     */
    public static final String PAGE_SIZE = "5";
    /**
     * Sort order sent with each request and handed to the adapter, toggled between ORDER_ASC and
     * ORDER_DESC. Initialising from a static constant declared below is legal because static
     * fields are set before any instance exists.
     */
    private int order = ORDER_ASC;
    public static final int ORDER_ASC = 1;
    public static final int ORDER_DESC = 2;

    /**
     * Starts as the intent value and is overwritten by bindUser on every response with data:
     * CONTROL when the signed-in member id equals the diary's user id, otherwise BROWSE.
     */
    private int type;
    String diaryId;
    /**
     * Diary owner id from the latest response. It is null until the first response and is used by
     * the follow request and the avatar click.
     */
    private String userId;
    private static final String DIARY_ID = "DIARY_ID";

    DiaryNoteDetailAdapter diaryNoteDetailAdapter;

    /**
     * Created lazily on the first tap on the more icon, then reused.
     */
    EasyPopup controlPop;
    /**
     * Label inside controlPop. It is null until initPop runs, which is why getData checks it
     * before updating.
     */
    TextView tvHide;
    /**
     * Visibility status from the server. 0 makes the menu and the dialog offer hiding; any other
     * value offers showing.
     */
    int status;

    CurrencyDialog currencyDialog;
    private View.OnClickListener LeftReturnListener = v -> {
        finish();
    };
    private View.OnClickListener RightReturnListener = v -> {
        share();
    };
    private ShareDialog shareDialog;
    private String img;
    /**
     * Holds the bitmap most recently loaded for sharing, written from inside the anonymous Glide
     * target.
     */
    final Bitmap[] bitmap = {null};

    /**
     * Share SDK callbacks. The dialog closes as soon as sharing starts, and only a successful
     * result awards points through Share_addintegral with type "4".
     */
    private UMShareListener umShareListener = new UMShareListener() {
       @Override
       public void onStart(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
       }
       @Override
       public void onResult(SHARE_MEDIA platform) {
           Share_addintegral.handle_integral_by_type(MyDiaryNoteDetailActivity.this, "4");
           Toast.makeText(MyDiaryNoteDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
       }
       @Override
       public void onError(SHARE_MEDIA platform, Throwable t) {
           Toast.makeText(MyDiaryNoteDetailActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
       }
       @Override
       public void onCancel(SHARE_MEDIA platform) {
           Toast.makeText(MyDiaryNoteDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
       }
    };

    /**
     * Builds the share dialog once and wires each of its four platform buttons to doShare with the
     * matching SHARE_MEDIA. Later calls only show the existing dialog.
     */
    private void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setOnQQListener(new ShareDialog.QQListener() {
                @Override
                public void onQQListener(Activity activity) {
                    doShare(SHARE_MEDIA.QQ);
                }
            });
            shareDialog.setOnWBListener(new ShareDialog.WBListener() {
                @Override
                public void onWBListener(Activity activity) {
                    doShare(SHARE_MEDIA.SINA);
                }
            });
            shareDialog.setOnWXFListener(new ShareDialog.WXFListener() {
                @Override
                public void onWXFListener(Activity activity) {
                    doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            });
            shareDialog.setOnWXListener(new ShareDialog.WXListener() {
                @Override
                public void onWXListener(Activity activity) {
                    doShare(SHARE_MEDIA.WEIXIN);
                }
            });
        }
        shareDialog.show();
    }


    /**
     * Shares the diary using the owner's header picture as the image and the diary name as both
     * title and text. The picture is first fetched with Glide as a bitmap, so the share call runs
     * later in onResourceReady; if the image never loads, nothing is shared.
     */
    private void doShare(SHARE_MEDIA type) {
        // 数据尚未加载完成时无法分享
        if (diaryNoteDetailAdapter == null) {
            return;
        }
        img = diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getHeader_pic();
        Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource,
                    Transition<? super Bitmap> transition) {
                bitmap[0] = resource;
                ShareUtils.ymShare(MyDiaryNoteDetailActivity.this, type, umShareListener, bitmap[0], "http://share-page.example/agreement/share/", diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getName(), diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getName());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_diary_note_detail);
        ButterKnife.bind(this);
        // The guard matters because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
        // initData must run before initView, because initView starts the first refresh and getData
        // sends diaryId.
        initData();
        initView();
    }

    /**
     * 注册注解，onEvent方法刷新日记本
     *
     * @param change
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiaryNoteRefresh change) {
        // 更新UI
        if (srlDiary != null) {
            // autoRefresh goes through onRefresh, so the page counter is reset to 1 before the
            // reload.
            srlDiary.autoRefresh();

        }
    }

    private void initData() {
        // getStringExtra yields null when the extra is absent, so a launch that bypasses start
        // sends a null id.
        diaryId = getIntent().getStringExtra(DIARY_ID);
        type = getIntent().getIntExtra(DIARY_TYPE, BROWSE);

    }

    private void initView() {
        // The left icon closes the screen and the right icon opens the share dialog.
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("日记")
                .setRightIco(R.drawable.fenxiang_icon)
                .setRightIcoListening(RightReturnListener);

        // Load-more stays off until a response reports more pages than the current one.
        srlDiary.setEnableLoadMore(false);
        srlDiary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. onError rolls it back, and a successful response
                // replaces it with the server's current page.
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                getData();
            }
        });
        // This is the first load: it triggers onRefresh, so there is no separate initial request.
        srlDiary.autoRefresh();
    }

    /**
     * Posts the token, page, page size, diary id and sort order, then applies the JSON reply. Code
     * 400 closes the screen with the server message. Code 200 updates the list, paging and badge.
     * Code 9 clears the stored user and opens login. Any other code only refreshes the header when
     * data is present.
     */
    private void getData() {
        OkHttpUtils.post()
                .url("https://www.beauty-api.example/index/diarypersonal/diaryDetails")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("page", String.valueOf(mPageNum))
                .addParams("pagesize", PAGE_SIZE)
                .addParams("id", diaryId)
                .addParams("order", String.valueOf(order))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops whichever indicator is running, then undoes a load-more increment.
                        // Page 1 is never lowered, so a failed refresh retries page 1.
                        finishRefreshAnimation();
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finishRefreshAnimation();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Code 400 is checked before the Gson parse, so such replies never
                            // reach the adapter.
                            if (code == 400) {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                                finish();
                            } else {

                                Log.e("TAG", jsonObject.toString());
                                DiaryNoteDetail diaryNoteDetail = new Gson().fromJson(response,
                                        DiaryNoteDetail.class);
                                // The header and the menu label are refreshed whenever data is
                                // present, even when the code is not 200.
                                if (diaryNoteDetail.getData() != null) {
                                    status = diaryNoteDetail.getData().getStatus();
                                    if (tvHide != null) {
                                        tvHide.setText(status == 0 ? "隐藏该本日记" : "显示该本日记");
                                    }
                                    bindUser(diaryNoteDetail);
                                }
                                if (diaryNoteDetail.getCode() == 200) {
                                    // The first success creates the adapter from the whole detail.
                                    // bindUser has already run above, so the adapter receives the
                                    // recomputed type rather than the intent value.
                                    if (diaryNoteDetailAdapter == null) {
                                        initAdapter(diaryNoteDetail);
                                        bindUser(diaryNoteDetail);
                                    } else {
                                        // A page other than the first is appended to the current
                                        // rows. Page one replaces them and re-applies order, which
                                        // is how a refresh or a sort toggle reaches the list.
                                        // Example: with pages 1 and 2 shown, a refresh returns
                                        // current_page 1 and swaps in just that page's entries.
                                        if (diaryNoteDetail.getData()
                                                .getList()
                                                .getCurrent_page() != 1) {
                                            diaryNoteDetailAdapter.addDiary(diaryNoteDetail.getData()
                                                    .getList()
                                                    .getData());
                                        } else {
                                            diaryNoteDetailAdapter.setDiaryNoteDetail(diaryNoteDetail.getData()
                                                    .getList()
                                                    .getData());
                                            diaryNoteDetailAdapter.notifyOrder(order);
                                        }
                                    }

                                    // Example: current_page 2 of last_page 3 enables load-more. 3
                                    // of 3 disables it, so a further swipe cannot request page 4.
                                    if (diaryNoteDetail.getData()
                                            .getList()
                                            .getCurrent_page() < diaryNoteDetail.getData()
                                            .getList()
                                            .getLast_page()) {
                                        srlDiary.setEnableLoadMore(true);
                                    } else {
                                        srlDiary.setEnableLoadMore(false);
                                    }

                                    // Syncing with the server's page means the next onLoadMore
                                    // requests current_page + 1.
                                    mPageNum = diaryNoteDetail.getData()
                                            .getList()
                                            .getCurrent_page();

                                    // Flag 1 shows vip_logo, 2 shows vip_bjlogo, and any other
                                    // value hides the badge.
                                    int special_flag = diaryNoteDetail.getData().getSpecial_flag();
                                    if (special_flag == 1) {
//VIP
                                        iv_logo.setVisibility(View.VISIBLE);
                                        iv_logo.setImageResource(R.drawable.vip_logo);
                                    } else if (special_flag == 2) {
                                        iv_logo.setVisibility(View.VISIBLE);
                                        iv_logo.setImageResource(R.drawable.vip_bjlogo);
                                    } else {

                                        iv_logo.setVisibility(View.GONE);
                                    }
                                } else if (diaryNoteDetail.getCode() == 9) {
                                    // Code 9 clears the stored user data and opens login, leaving
                                    // this screen open underneath.
                                    Toast.makeText(MyDiaryNoteDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyDiaryNoteDetailActivity.this);
                                    Intent intent = new Intent(MyDiaryNoteDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            // Only JSON errors are caught here. The toast asks the user to retry.
                            e.printStackTrace();
                            ToastUtils.showToast("网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 设置用户信息
     *
     * @param detail 日记本信息
     */
    private void bindUser(DiaryNoteDetail detail) {
        // The owner id is stored for the follow request and the avatar click, then compared with
        // the signed-in member id to choose CONTROL or BROWSE.
        userId = detail.getData().getUser_id();
        type = TextUtils.equals(UserLive.getMemberId(), userId) ? CONTROL : BROWSE;

        GlideUtil.getInstance().setPic(civUserPic, detail.getData().getHeader_pic());
        tvName.setText(detail.getData().getNick_name());
        // The format string takes the diary's time and its entry count, in that order.
        tvDataCount.setText(String.format(getString(R.string.diary_data_count_create), detail.getData()
                .getTime(), detail.getData()
                .getDiary_num()));

        // Visitors see only the follow button. A fan value of 2 shows the follow label; any other
        // value shows the already-following label.
        if (type == BROWSE) {
            ivBrowse.setVisibility(View.GONE);
            ivOperate.setVisibility(View.GONE);
            tvObserve.setVisibility(View.VISIBLE);
            tvObserve.setText(detail.getData().getFan() == 2 ? "关注" : "已关注");

        } else {

            // Owners see the more icon, and ivBrowse appears only when status is 1.
            ivOperate.setVisibility(View.VISIBLE);
            tvObserve.setVisibility(View.GONE);
            ivBrowse.setVisibility(detail.getData().getStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creates the list adapter from the first successful response and routes its callbacks. These
     * cover collecting, opening the linked product for both product and talk taps, flipping the
     * sort order, and opening one entry.
     */
    private void initAdapter(DiaryNoteDetail detail) {
        diaryNoteDetailAdapter = new DiaryNoteDetailAdapter(this,
                detail,
                type,
                order,
                new DiaryNoteDetailAdapter.DiaryControlListener() {
                    @Override
                    public void clickCollection() {
                        doCollection();
                    }

                    @Override
                    public void clickProduct() {
                        Intent intent = new Intent(MyDiaryNoteDetailActivity.this, ProjectDetailsActivity.class);
                        // goods_id is read from the detail the adapter holds.
                        intent.putExtra("goods_id", diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getGoods_id());
                        startActivity(intent);
                    }

                    @Override
                    public void clickTalk() {
                        Intent intent = new Intent(MyDiaryNoteDetailActivity.this, ProjectDetailsActivity.class);
                        intent.putExtra("goods_id", diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getGoods_id());
                        startActivity(intent);
                    }

                    @Override
                    public void clickOrder() {
                        // Flipping order and then calling autoRefresh reloads page one, where
                        // setDiaryNoteDetail and notifyOrder apply the new order.
                        order = order == ORDER_DESC ? ORDER_ASC : ORDER_DESC;

                        srlDiary.autoRefresh();
                    }

                    @Override
                    public void clickItem(int pos) {
                        // pos indexes the adapter's stored list. The entry id, the current type
                        // and the product id go to DiaryDetailActivity.
                        DiaryDetailActivity.start(MyDiaryNoteDetailActivity.this, diaryNoteDetailAdapter.getDiaryNoteDetail()
                                .getData()
                                .getList()
                                .getData()
                                .get(pos)
                                .getId(), type, diaryNoteDetailAdapter.getDiaryNoteDetail().getData().getGoods_id());
                    }
                });
        rvDiary.setLayoutManager(new LinearLayoutManager(this));
        rvDiary.setAdapter(diaryNoteDetailAdapter);
    }

    /**
     * Sends an add-collection request for this diary with the literal argument "1". On code 200 it
     * asks the adapter to update its collected state. The wait dialog is dismissed first in every
     * callback path.
     */
    private void doCollection() {
        showWait();
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .add_collection(diaryId, "1", getUserInfo.getusertoken(this))
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                        dismissWait();
                        try {
                            // A null body, as Retrofit gives for a non-2xx reply, is reported as a
                            // network error instead of being parsed.
                            if (response.body() == null) {
                                ToastUtils.showToast("网络异常，请重试");
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                if (diaryNoteDetailAdapter != null) {
                                    diaryNoteDetailAdapter.notifyCollection();
                                }
                            } else {
                                ToastUtils.showToast("网络异常，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("网络异常，请重试");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        dismissWait();
                        ToastUtils.showToast("网络异常，请重试");
                    }
                });
    }

    @OnClick({R.id.tv_observe, R.id.iv_operate, R.id.civ_user_pic})
    public void onClick(View view) {
        // Handles three views bound through ButterKnife's @OnClick: follow, the more menu and the
        // avatar.
        switch (view.getId()) {
            case R.id.tv_observe://关注btn
                doObserve();
                break;
            case R.id.iv_operate://更多btn
                // The popup is built on first use, so its label reflects the status known at that
                // moment.
                if (controlPop == null) {
                    initPop();
                }
                controlPop.showAsDropDown(ivOperate);

                break;
            case R.id.civ_user_pic:
//点击头像
                HomePageActivity.start(mContext, userId);
                break;
        }
    }

    /**
     * 关注
     */
    private void doObserve() {
        // Sends a follow request for the owner with the literal flag "0". The wait dialog is
        // dismissed on every path.
        showWait();
        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .followAdd(getUserInfo.getusertoken(this), userId, "0")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                        dismissWait();
                        // Only HTTP 200 is parsed. Any other status dismisses the wait dialog and
                        // shows no message.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("code") == 200) {
                                    ToastUtils.showToast(jsonObject.getString("msg"));
                                    tvObserve.setVisibility(View.VISIBLE);
                                    // Reloading page one refreshes the fan value, so bindUser
                                    // relabels the button.
                                    mPageNum = 1;
                                    getData();
                                } else if (jsonObject.getInt("code") == 9) {
                                    Toast.makeText(MyDiaryNoteDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                                    getUserInfo.removeuserdata(MyDiaryNoteDetailActivity.this);
                                    Intent intent = new Intent(MyDiaryNoteDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {

                                    ToastUtils.showToast("网络异常，请稍后重试");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("网络异常，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        ToastUtils.showToast("网络异常，请稍后重试");
                        dismissWait();
                    }
                });
    }

    private void initPop() {
        // While open, the popup dims llParent at 0.4, and it closes on focus loss or an outside
        // tap.
        controlPop = EasyPopup.create(this)
                .setContentView(R.layout.diary_control_layout)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(llParent)
                .apply();

        // Kept in a field so each getData response can update the label once the popup exists.
        tvHide = ((TextView) controlPop.findViewById(R.id.tv_hide));
        tvHide.setText(status == 0 ? "隐藏该本日记" : "显示该本日记");
        // Both menu actions start their work before dismissing the popup.
        controlPop.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            deleteDiary();
            if (controlPop != null) {
                controlPop.dismiss();

            }
        });
        controlPop.findViewById(R.id.tv_hide).setOnClickListener(v -> {
            hideDiary();
            if (controlPop != null) {
                controlPop.dismiss();

            }
        });

    }

    /**
     * 删除日记本
     */
    private void deleteDiary() {
        // Asks the server to delete this diary. On code 200 the screen closes and a MyDiaryRefresh
        // event is posted so subscribers elsewhere can reload their lists.
        showWait();
        OkHttpUtils.post()
                .url("https://www.beauty-api.example/index/diary/myDiaryDel")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id", diaryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        ToastUtils.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtils.showToast("日记本删除成功");
                                finish();
                                EventBus.getDefault().post(new MyDiaryRefresh());
                            } else {
                                ToastUtils.showToast("日记本删除失败，请重试");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("日记本删除失败，请重试");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 确认隐藏或显示日记本
     */
    private void hideDiary() {
        // Shows a confirmation dialog. Only its sure button continues on to doHide, through
        // hideListener.
        String status_str = status == 0 ? "隐藏" : "显示";
        currencyDialog = new CurrencyDialog(this, "确定要" + status_str + "该日记本吗?", "取消", "确定");
        currencyDialog.setOnSureListener(hideListener);
        currencyDialog.show();

    }

    /**
     * 切换日记本的隐藏状态
     */
    private void doHide() {
        // Toggles visibility on the server. The request carries only the token and the id, so the
        // server decides the new state.
        showWait();
        OkHttpUtils.post()
                .url("https://www.beauty-api.example/index/diary/myDiaryShow")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id", diaryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        ToastUtils.showToast("操作失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                // autoRefresh reloads status and the menu label, while ivBrowse is
                                // flipped locally right away.
                                srlDiary.autoRefresh();
                                ivBrowse.setVisibility(ivBrowse.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                            } else {
                                ToastUtils.showToast("操作失败，请重试");
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("隐藏失败，请重试");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs the toggle request, then closes the confirmation dialog.
     */
    private CurrencyDialog.SureListener hideListener = dialog -> {
        doHide();
        if (currencyDialog != null) {
            currencyDialog.dismiss();

        }
    };

    /**
     * Performs the same toggle as the adapter's clickOrder callback.
     */
    private void controlOrder() {
        order = order == ORDER_DESC ? ORDER_ASC : ORDER_DESC;
        srlDiary.autoRefresh();
    }

    /**
     * Stops both indicators because the callers do not track whether a refresh or a load-more
     * started the request.
     */
    private void finishRefreshAnimation() {
        if (srlDiary != null) {
            srlDiary.finishRefresh();
            srlDiary.finishLoadMore();

        }
    }

    /**
     * Entry point that passes only the diary id. The mode is decided from the response.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MyDiaryNoteDetailActivity.class);
        starter.putExtra(DIARY_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();

        }
        // Unregistering stops DiaryNoteRefresh events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from platform apps opened for sharing to the share SDK, so
        // umShareListener receives its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
