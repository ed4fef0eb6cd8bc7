/*
 * Shows one diary with its comment thread and lets the user comment, reply, like, collect, hide,
 * delete and share it. onCreate reads the diary id, a display type and an optional goods id from
 * the launching Intent. initView wires the refresh layout, keyboard listener, title bar and
 * adapter callbacks, and initData then fires the detail request and the first comment-page
 * request. Each reply arrives in an OkHttpUtils or Retrofit callback that updates shared fields
 * (toggle flags, counts, page number, target positions) and redraws through setDrawable or the
 * adapter. A reply code of 9 clears the stored user data and opens LoginActivity.
 */
package com.lanvaren.jiangnanbeauty.Mine.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.lanvaren.jiangnanbeauty.Mine.adapter.DiaryDetailAdapter;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryCommentResult;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryDetail;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryNoteRefresh;
import com.lanvaren.jiangnanbeauty.Mine.footprint.CurrencyDialog;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.ShareUtils;
import com.lanvaren.jiangnanbeauty.Utils.Share_addintegral;
import com.lanvaren.jiangnanbeauty.Utils.SoftKeyboardUtil;
import com.lanvaren.jiangnanbeauty.Utils.StringUtils;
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
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests built with .tag(this) are cancelled together in onDestroy. The reply-target and
 * like-target position fields hold -1 whenever no target is pending.
 */
public class DiaryDetailActivity extends MyAppCompatActivity {
    /**
     * Intent extra keys shared by onCreate and both start methods; the display type travels under
     * the literal "DIARY_TYPE" key instead of a constant.
     */
    private static final String DIARY_ID = "DIARY_ID";
    private static final String GOODS_ID = "GOODS_ID";
    @BindView(R.id.srl_diary)
    SmartRefreshLayout srlDiary;
    @BindView(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data_count)
    TextView tvDataCount;
    @BindView(R.id.tv_observe)
    TextView tvObserve;
    @BindView(R.id.iv_browse)
    ImageView ivBrowse;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Sent as "id" or "diary_log_id" in every request this screen makes.
     */
    private String diaryId;
    /**
     * Null when the activity was launched through the three-argument start; it is forwarded
     * unchanged to ProjectDetailsActivity.
     */
    private String goodsId;
    private DiaryDetailAdapter diaryDetailAdapter;
    /**
     * Author id taken from the detail reply in bindUser and sent as "bid" by sendDiaryComment;
     * null until that reply has been bound.
     */
    private String userId;
    /**
     * Last parsed detail reply; doShare returns without sharing while it or its data is null.
     */
    private DiaryDetail diaryDetail;
    private View.OnClickListener LeftReturnListener = view -> {
        finish();
    };
    private View.OnClickListener RightReturnListener = view -> {
        share();
    };
    /**
     * One-based comment page. Load-more increments it before the request, failed requests
     * decrement it, and a successful reply overwrites it with the server's current_page.
     */
    private int page = 1;
    public static final String PAGE_SIZE = "5";
    /**
     * First- and second-level adapter positions of the comment being replied to, set by
     * replyComment and read by sendCommentCommentary; -1 means no reply target.
     */
    private int commentLevelAPosition = -1;
    private int commentLevelBPosition = -1;
    /**
     * Positions of the comment being liked, kept in fields because the shared likeCommentCallBack
     * needs them once the reply arrives.
     */
    private int likeLevelAPosition = -1;
    private int likeLevelBPosition = -1;
    /**
     * 0 sends a top-level diary comment, 1 sends a reply to the stored comment position; checked
     * when the send button is pressed.
     */
    private int replyType = 0;
    /**
     * Toggle flags where 1 means active; setDrawable compares against 1 only, and each successful
     * toggle flips between 1 and 2.
     */
    private int collection = 2;
    private int fabulous = 2;
    /**
     * Counts shown by setDrawable; local toggles adjust them by one, and the next detail reply
     * overwrites them with server values.
     */
    private int collectionCount = 0;
    private int fabulousCount = 0;
    private int commentCount = 0;
    /**
     * Display mode from the DIARY_TYPE extra, defaulting to 1; bindUser uses it to choose between
     * viewer and owner controls.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);
        ButterKnife.bind(this);
        // Unbinder kept so onDestroy can release the bound views.
        bind = ButterKnife.bind(this);
        diaryId = getIntent().getStringExtra(DIARY_ID);
        // Read before initView and initData, because bindUser branches on this value when the
        // detail reply arrives.
        type=getIntent().getIntExtra("DIARY_TYPE",1);
        goodsId = getIntent().getStringExtra(GOODS_ID);
        initView();
        initData();
    }

    private void initView() {
        // Forces the secondary title bar's top margin to 0 through its LinearLayout parameters.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTitleSecond.getLayoutParams();
        layoutParams.topMargin = 0;
        llTitleSecond.setLayoutParams(layoutParams);
        // Swaps the tip bar for the input bar while the soft keyboard is up and swaps back when it
        // hides, so the comment field is only visible during typing.
        SoftKeyboardUtil.setListener(this, new SoftKeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int i) {
                llTip.setVisibility(View.GONE);
                llInput.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int i) {
                llTip.setVisibility(View.VISIBLE);
                llInput.setVisibility(View.GONE);
            }
        });
        // Left icon closes the screen, right icon opens the share dialog.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("日记详情")
                .setRightIco(R.drawable.fenxiang_icon).setRightIcoListening(RightReturnListener);
        // Load-more stays disabled until a comment reply reports that a later page exists.
        srlDiary.setEnableLoadMore(false);
        srlDiary.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is advanced before the request; getComments rolls it back on failure, so a
                // failed load of page 3 leaves page at 2.
                page++;
                getComments();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and reloads the header as well, so counts and
                // flags are refreshed from the server too.
                page = 1;
                getDiaryDetail();
                getComments();
            }
        });
        // Adapter callbacks route row actions back to this activity; the talk callback does
        // nothing.
        diaryDetailAdapter = new DiaryDetailAdapter(this, new DiaryDetailAdapter.OnCommentClickListener() {
            @Override
            public void clickTalk() {
            }

            @Override
            public void replyComment(int firstPosition, int secondPosition) {
                // Marks the next send as a reply and remembers which comment it targets; the
                // positions stay set until a reply request finishes.
                replyType = 1;
                showInput(etComment);
                commentLevelAPosition = firstPosition;
                commentLevelBPosition = secondPosition;
            }

            @Override
            public void clickLike(int firstPosition, int secondPosition) {
                // Type "0" targets a comment; the id comes from the adapter for the stored
                // positions, and likeCommentCallBack reads the same positions back.
                likeLevelAPosition = firstPosition;
                likeLevelBPosition = secondPosition;
                doLike("0", diaryDetailAdapter.getCid(likeLevelAPosition, likeLevelBPosition), likeCommentCallBack);
            }

            @Override
            public void clickProduct() {
                Intent intent = new Intent(DiaryDetailActivity.this, ProjectDetailsActivity.class);
                // Uses the goods id from the launching Intent, which may be null.
                intent.putExtra("goods_id",goodsId);
                startActivity(intent);
            }

            @Override
            public void clickMore(int firstPosition) {
                diaryDetailAdapter.clickMore(firstPosition);
            }
        });
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setAdapter(diaryDetailAdapter);
    }

    /**
     * Posts a top-level comment on the diary, sending the author id from bindUser as "bid". Runs
     * only when replyType is 0 and the input is non-empty.
     */
    private void sendDiaryComment() {
        showWait();
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/diary/writeReplyF")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
                .addParams("diary_log_id", diaryId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("type", "1")
                .addParams("bid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        DiaryCommentResult diaryComment = new Gson().fromJson(response
                                , DiaryCommentResult.class);
                        // On success the comment list restarts at page 1 and the header reloads.
                        // commentCount is also bumped locally, so a count of 3 shows 4 at once,
                        // before getDiaryDetail overwrites it with the server count.
                        if (diaryComment.getCode() == 200) {
                            page = 1;
                            getDiaryDetail();
                            getComments();
                            etComment.setText("");
                            etComment.clearFocus();
                            commentCount++;
                            setDrawable();
                            ToastUtils.showToast("评论成功");
                            // Passes type "5" after a comment, whereas a completed share passes
                            // "4".
                            Share_addintegral.handle_integral_by_type(DiaryDetailActivity.this, "5");
                        } else if (diaryComment.getCode() == 9) {
                            Toast.makeText(DiaryDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(DiaryDetailActivity.this);
                            Intent intent = new Intent(DiaryDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        // Reply-target positions are cleared whatever the result code.
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                    }
                });
    }

    /**
     * Sends a reply to the comment at the stored positions. The parent id is read from the comment
     * list at the first-level position minus one, so first-level position 3 reads
     * getComments().get(2).
     */
    private void sendCommentCommentary() {
        showWait();
        OkHttpUtils.get()
                .url("https://www.diary-service.example/index/diary/writeReplyT")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
                .addParams("diary_log_id", diaryId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("pid", String.valueOf(diaryDetailAdapter.getComments()
                        .get(commentLevelAPosition - 1).getId()))
                .addParams("type", "1")
                .addParams("puser_id", getPuserId(commentLevelAPosition, commentLevelBPosition))
                .addParams("cid", getCid(commentLevelAPosition, commentLevelBPosition))
                .addParams("bid", getBid(commentLevelAPosition, commentLevelBPosition))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissWait();
                        DiaryCommentResult diaryComment = new Gson().fromJson(response
                                , DiaryCommentResult.class);
                        // Unlike sendDiaryComment, the local comment count is not bumped here; the
                        // reloaded detail supplies it.
                        if (diaryComment.getCode() == 200) {
                            page = 1;
                            getDiaryDetail();
                            getComments();
                            etComment.setText("");
                            etComment.clearFocus();
                            ToastUtils.showToast("评论成功");
                            Share_addintegral.handle_integral_by_type(DiaryDetailActivity.this, "5");
                        } else if (diaryComment.getCode() == 9) {
                            Toast.makeText(DiaryDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(DiaryDetailActivity.this);
                            Intent intent = new Intent(DiaryDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                        // Resetting replyType makes the next send a top-level comment unless a
                        // reply is chosen again.
                        replyType = 0;
                    }
                });
    }

    /**
     * Loads one comment page for the diary with a page size of 5 and either replaces or extends
     * the adapter list.
     */
    private void getComments() {
        showWait();
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/diarypersonal/diaryComment")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
                .addParams("id", diaryId)
                .addParams("page", String.valueOf(page))
                .addParams("type", "1")
                .addParams("pagesize", PAGE_SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finishAnimation();
                        // Rolls back the page advanced by onLoadMore so the next load-more retries
                        // the same page.
                        page--;
                        dismissWait();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finishAnimation();
                        dismissWait();
                        DiaryComment diaryComment = new Gson().fromJson(response, DiaryComment.class);
                        if (diaryComment.getCode() == 200) {
                            // Server page 1 replaces the adapter's comments; any later page is
                            // appended to them.
                            if (diaryComment.getData().getList().getCurrent_page() == 1) {
                                diaryDetailAdapter.setComments(diaryComment.getData().getList().getData());
                            } else {
                                diaryDetailAdapter.addComments(diaryComment.getData().getList().getData());
                            }
                            // Keeps the local page in step with what the server actually returned.
                            page = diaryComment.getData().getList().getCurrent_page();
                            // Load-more is enabled only while more pages remain: page 2 of 4
                            // enables it, page 4 of 4 disables it.
                            srlDiary.setEnableLoadMore(diaryComment.getData().getList().getCurrent_page()
                                    < diaryComment.getData().getList().getLast_page());
                        } else if (diaryComment.getCode() == 9) {
                            Toast.makeText(DiaryDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(DiaryDetailActivity.this);
                            Intent intent = new Intent(DiaryDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Any code other than 200 or 9 rolls the page back as on a network
                            // error.
                            page--;
                        }
                    }
                });
    }

    /**
     * Handles the bound bottom-bar and header views by id.
     */
    @OnClick({R.id.iv_operate, R.id.tv_collection, R.id.tv_label_2, R.id.tv_like, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_label_2:
                // Opens the input for a top-level comment, clearing any earlier reply mode.
                replyType = 0;
                showInput(etComment);
                break;
            case R.id.tv_send:
                // Blank input is rejected before any request is built.
                if (TextUtils.isEmpty(etComment.getText())) {
                    ToastUtils.showToast("评论不能为空！");
                    return;
                }
                if (replyType == 1) {
                    sendCommentCommentary();
                } else {
                    sendDiaryComment();
                }
                break;
            case R.id.tv_like:
                // Type "2" targets the diary itself, and likeDiaryCallBack updates the header
                // counts.
                doLike("2", diaryId, likeDiaryCallBack);
                break;
            case R.id.tv_collection:
                doCollection();
                break;
            case R.id.iv_operate:
                // The popup is created on first use; tvHide stays null until then, which is why
                // getDiaryDetail checks it.
                if (controlPop == null) {
                    initPop();
                }
                controlPop.showAsDropDown(ivOperate);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the diary's collected state through the Retrofit API, passing "2" along with the
     * diary id and token.
     */
    private void doCollection() {
        showWait();
        RetrofitUtil.getInstance().getRetrofitApi().add_collection(diaryId, "2", getUserInfo.getusertoken(this))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                        dismissWait();
                        // The wait indicator is dismissed first; the activity's views are only
                        // touched if it still exists.
                        if (isDestroyed()) {
                            return;
                        }
                        if (response.body() == null) {
                            ToastUtils.showToast("网络异常，请重试");
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(response.body());
                            if (result.getInt("code") == 200) {
                                // Flips the flag and moves the count with it, e.g. flag 2 with
                                // count 7 becomes flag 1 with count 8.
                                collection = collection == 1 ? 2 : 1;
                                if (collection == 1) {
                                    collectionCount++;
                                } else {
                                    collectionCount--;
                                }
                                setDrawable();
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

    /**
     * Shared callback for diary likes; the same flip-and-count logic as collection applies to
     * fabulous.
     */
    private StringCallback likeDiaryCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissWait();
            ToastUtils.showToast("网络异常，请重试");
        }

        @Override
        public void onResponse(String response, int id) {
            dismissWait();
            try {
                JSONObject result = new JSONObject(response);
                if (result.getInt("code") == 200) {
                    // Flag 2 with count 5 becomes flag 1 with count 6; another success returns it
                    // to 2 and 5.
                    fabulous = fabulous == 1 ? 2 : 1;
                    if (fabulous == 1) {
                        fabulousCount++;
                    } else {
                        fabulousCount--;
                    }
                    setDrawable();
                } else {
                    ToastUtils.showToast("网络异常，请重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("网络异常，请重试");
            }
        }
    };
    /**
     * Shared callback for comment likes; it relies on likeLevelAPosition and likeLevelBPosition
     * set by clickLike.
     */
    private StringCallback likeCommentCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissWait();
            ToastUtils.showToast("网络异常，请重试");
            likeLevelAPosition = -1;
            likeLevelBPosition = -1;
        }

        @Override
        public void onResponse(String response, int id) {
            dismissWait();
            try {
                JSONObject result = new JSONObject(response);
                if (result.getInt("code") == 200) {
                    // The adapter updates the liked comment at the stored positions.
                    diaryDetailAdapter.controlLike(likeLevelAPosition, likeLevelBPosition);
                } else {
                    ToastUtils.showToast("网络异常，请重试");
                }
                // Like-target positions are cleared on every outcome so a stale target is never
                // reused.
                likeLevelAPosition = -1;
                likeLevelBPosition = -1;
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("网络异常，请重试");
                likeLevelAPosition = -1;
                likeLevelBPosition = -1;
            }
        }
    };

    /**
     * Posts a like for a diary or comment; the caller picks the type and the callback that applies
     * the result.
     */
    public void doLike(String type, String id, StringCallback callback) {
        showWait();
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/others/add_fabulous")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("type", type)//2:表示日记本,0表示评论
                .addParams("id", id)
                .build().execute(callback);
    }

    /**
     * Loads the header and the first comment page in parallel; the two requests finish
     * independently.
     */
    private void initData() {
        getDiaryDetail();
        getComments();
    }

    /**
     * Fetches the diary header and author info. It shows no wait indicator, but stops the refresh
     * animation on both outcomes.
     */
    private void getDiaryDetail() {
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/diarypersonal/oneDiaryDetails")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
                .addParams("id", diaryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        finishAnimation();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finishAnimation();
                        Gson gson = new Gson();
                        diaryDetail = gson.fromJson(response, DiaryDetail.class);
                        if (diaryDetail.getCode() == 200) {
                            // Stores the hidden/shown status; 0 selects the hide wording in the
                            // popup and in the confirm dialog.
                            status = diaryDetail.getData().getStatus();
                            if (tvHide != null) {
                                tvHide.setText(status == 0 ? "隐藏该本日记" : "显示该本日记");
                            }
                            // The adapter renders the diary header before the author row and
                            // counters are bound here.
                            diaryDetailAdapter.bindHead(diaryDetail);
                            bindUser(diaryDetail);
                            // special_flag 1 and 2 each select a logo image; any other value hides
                            // the logo.
                            int vip_flag = diaryDetail.getData().getSpecial_flag();
                            if (vip_flag == 1) {
                                iv_logo.setVisibility(View.VISIBLE);
                                iv_logo.setImageResource(R.drawable.vip_logo);
                            } else if (vip_flag == 2) {
                                iv_logo.setVisibility(View.VISIBLE);
                                iv_logo.setImageResource(R.drawable.vip_bjlogo);
                            } else {
                                iv_logo.setVisibility(View.GONE);
                            }
                        } else if (diaryDetail.getCode() == 9) {
                            Toast.makeText(DiaryDetailActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(DiaryDetailActivity.this);
                            Intent intent = new Intent(DiaryDetailActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fills the author row, chooses controls by display type and loads the server's counts and
     * flags.
     */
    private void bindUser(DiaryDetail diaryDetail) {
        userId = diaryDetail.getData().getUser_id();
        GlideUtil.getInstance().setPic(this, diaryDetail.getData().getHeader_pic(), civUserPic);
        tvName.setText(diaryDetail.getData().getNick_name());
        tvDataCount.setText(diaryDetail.getData().getStart_time());
        // Type 1 hides the owner controls and shows tvObserve only when fan is 2; any other type
        // shows the operate menu and shows the browse icon only when status is 1.
        if (type==1){
            ivBrowse.setVisibility(View.GONE);
            ivOperate.setVisibility(View.GONE);
            tvObserve.setVisibility(diaryDetail.getData().getFan() == 2 ? View.VISIBLE : View.GONE);
        }else {
            ivOperate.setVisibility(View.VISIBLE);
            tvObserve.setVisibility(View.GONE);
            ivBrowse.setVisibility(diaryDetail.getData().getStatus() == 1 ? View.VISIBLE : View.GONE);
        }

        // Server values replace any locally adjusted counts and flags.
        collectionCount = diaryDetail.getData().getCollection_num();
        fabulousCount = diaryDetail.getData().getFabulous_num();
        commentCount = diaryDetail.getData().getComment_num();
        collection = diaryDetail.getData().getCollection();
        fabulous = diaryDetail.getData().getFabulous();
        setDrawable();
    }

    /**
     * Redraws the three counters and the collection and like icons from the current fields; the
     * icons show the active state only when the flag equals 1.
     */
    private void setDrawable() {
        tvCollection.setText(String.valueOf(collectionCount));
        tvLike.setText(String.valueOf(fabulousCount));
        tvComment.setText(String.valueOf(commentCount));
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(getDrawable(collection == 1 ?
                        R.drawable.icon_shangpinxiangqing_shouchanghou : R.drawable.icon_shangpinxiangqing_shouchang),
                null, null, null);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(getDrawable(fabulous == 1 ?
                        R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon),
                null, null, null);
        // Padding is in pixels between each icon and its count text.
        tvCollection.setCompoundDrawablePadding(10);
        tvLike.setCompoundDrawablePadding(10);
    }

    Unbinder bind;

    /**
     * Launches the screen with a goods id so the product row can open ProjectDetailsActivity.
     */
    public static void start(Context context, String id, int type, String goodsId) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(DIARY_ID, id);
        intent.putExtra("DIARY_TYPE", type);
        intent.putExtra(GOODS_ID, goodsId);
        context.startActivity(intent);
    }
    /**
     * Launches the screen without a goods id, so goodsId reads back as null.
     */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra(DIARY_ID, id);
        intent.putExtra("DIARY_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Stops both refresh and load-more, since either gesture may have started the request.
     */
    private void finishAnimation() {
        if (srlDiary != null) {
            srlDiary.finishRefresh();
            srlDiary.finishLoadMore();
        }
    }

    /**
     * Focuses the field and asks the input method to show the keyboard; the keyboard listener then
     * reveals the input bar.
     */
    public void showInput(EditText editText) {
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A first-level target (second position -1) has no parent user; otherwise the second-level
     * comment's bid is used.
     */
    private String getPuserId(int firstLevelPosition, int secondLevelPosition) {
        if (secondLevelPosition == -1) {
            return "";
        } else {
            return getBid(firstLevelPosition, secondLevelPosition);
        }
    }

    private String getBid(int firstLevelPosition, int secondLevelPosition) {
        return diaryDetailAdapter.getBid(firstLevelPosition, secondLevelPosition);
    }

    private String getCid(int firstLevelPosition, int secondLevelPosition) {
        return diaryDetailAdapter.getCid(firstLevelPosition, secondLevelPosition);
    }

    @Override
    protected void onDestroy() {
        // Cancels tagged pending requests before the views are unbound, so their callbacks do not
        // run against released views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Owner popup with hide and delete actions, built lazily by initPop.
     */
    private EasyPopup controlPop;
    TextView tvHide;
    /**
     * Diary visibility status from the detail reply; it stays 0 until that reply arrives.
     */
    int status;

    /**
     * Builds the owner popup with a 0.4 dim over llParent and wires its two actions; tvHide is
     * kept so later detail replies can update its wording.
     */
    private void initPop() {
        controlPop = EasyPopup.create(this)
                .setContentView(R.layout.diary_control_layout)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimView(llParent).apply();
        tvHide = (TextView) controlPop.findViewById(R.id.tv_hide);
        tvHide.setText(status == 0 ? "隐藏该本日记" : "显示该本日记");
        // Delete runs at once with no confirmation, then the popup is dismissed.
        controlPop.findViewById(R.id.tv_delete).setOnClickListener(view -> {
            deleteDiary();
            if (controlPop != null) {
                controlPop.dismiss();
            }
        });
        // Hide opens a confirmation dialog first; the request is sent only from hideListener.
        controlPop.findViewById(R.id.tv_hide).setOnClickListener(view -> {
            hideDiary();
            if (controlPop != null) {
                controlPop.dismiss();
            }
        });
    }

    /**
     * Deletes the diary; this request is built without a tag.
     */
    private void deleteDiary() {
        showWait();
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/diary/oneDiaryDel")
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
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
                            JSONObject result = new JSONObject(response);
                            if (result.getInt("code") == 200) {
                                ToastUtils.showToast("日记删除成功");
                                // Closes the screen and posts DiaryNoteRefresh so EventBus
                                // subscribers can reload their diary lists.
                                finish();
                                EventBus.getDefault().post(new DiaryNoteRefresh());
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

    CurrencyDialog currencyDialog;

    /**
     * Builds the confirmation dialog with wording chosen from the current status.
     */
    private void hideDiary() {
        String action = status == 0 ? "隐藏" : "显示";
        currencyDialog = new CurrencyDialog(this, "确定要" + action + "该日记本吗?", "取消", "确定");
        currencyDialog.setOnSureListener(hideListener);
        currencyDialog.show();
    }

    /**
     * On confirm, sends the hide/show request and closes the dialog.
     */
    private CurrencyDialog.SureListener hideListener = activity -> {
        doHide();
        if (currencyDialog != null) {
            currencyDialog.dismiss();
        }
    };

    /**
     * Sends only the token and diary id; the resulting status comes back through the
     * getDiaryDetail call made on success.
     */
    private void doHide() {
        OkHttpUtils.post()
                .url("https://www.diary-service.example/index/diary/oneDiaryShow")
                .tag(this)
                .addParams("token", getUserInfo.getusertoken(DiaryDetailActivity.this))
                .addParams("id", diaryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast("操作失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getInt("code") == 200) {
                                // Flips the browse icon immediately, before the reloaded detail
                                // sets status and the popup wording.
                                ivBrowse.setVisibility(ivBrowse.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                getDiaryDetail();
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
     * Created on the first share and reused afterwards.
     */
    private ShareDialog shareDialog;

    /**
     * Each of the four dialog choices calls doShare with its SHARE_MEDIA target.
     */
    private void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setOnWXListener(activity -> doShare(SHARE_MEDIA.WEIXIN));
            shareDialog.setOnWXFListener(activity -> doShare(SHARE_MEDIA.WEIXIN_CIRCLE));
            shareDialog.setOnWBListener(new ShareDialog.WBListener() {
                @Override
                public void onWBListener(Activity activity) {
                    doShare(SHARE_MEDIA.SINA);
                }
            });
            shareDialog.setOnQQListener(new ShareDialog.QQListener() {
                @Override
                public void onQQListener(Activity activity) {
                    doShare(SHARE_MEDIA.QQ);
                }
            });
        }
        shareDialog.show();
    }

    private String img;
    /**
     * One-element array holding the loaded bitmap so it can be handed to ShareUtils from inside
     * the Glide target.
     */
    final Bitmap[] bitmap = {null};

    /**
     * Loads the diary's first image as a bitmap and only starts the share once Glide delivers it,
     * using the goods name as both title and description.
     */
    private void doShare(SHARE_MEDIA type) {
        if (diaryDetail == null || diaryDetail.getData() == null) {
            return;
        }
        // StringUtils picks the first picture from the diary's image field.
        img = StringUtils.getFirstPic(diaryDetail.getData().getImage());
        Glide.with(mContext)
                .asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                DiaryDetailActivity.this.bitmap[0] = resource;
                ShareUtils.ymShare(DiaryDetailActivity.this, type, umShareListener, DiaryDetailActivity.this.bitmap[0],
                        "http://www.share-page.example/agreement/share/", diaryDetail.getData().getGoods_name(), diaryDetail.getData().getGoods_name());
            }
        });
    }

    /**
     * Receives the share SDK's lifecycle events for every share started from doShare.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The share dialog is closed as soon as the share starts.
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A completed share passes type "4".
            Share_addintegral.handle_integral_by_type(DiaryDetailActivity.this, "4");
            Toast.makeText(DiaryDetailActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(DiaryDetailActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(DiaryDetailActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish shares that returned
        // through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
