/*
 * Shows the comment list of a single post, loaded page by page, and lets the user comment on the
 * post, reply to a comment, like a comment, like or collect the post, and delete their own
 * comments. Callers open it through start(), which packs the post id, author id, like and collect
 * flags and three counts into the intent; onCreate reads them back in initData and then builds the
 * screen in initView, which triggers the first load. Pull-to-refresh and load-more both go through
 * getComments, which uses the shared mPageNum field. Adapter callbacks store level-A and level-B
 * positions in fields that the later send and like responses read. The like and collect responses
 * change the flag and count fields, and setDrawable redraws the bottom bar from them.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Home.adapter.CommentDetailAdapter;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryCommentResult;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_My;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.Share_addintegral;
import com.lanvaren.jiangnanbeauty.Utils.SoftKeyboardUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class CommentActivity extends MyAppCompatActivity {

    /**
     * Intent extra keys written by start() and read back by initData; both sides must use the same
     * constants.
     */
    public static final String POST_ID = "POST_ID";
    public static final String USER_ID = "USER_ID";
    public static final String COLLECTION = "COLLECTION";
    public static final String FABULOUS = "FABULOUS";
    public static final String COUNT1 = "COUNT1";
    public static final String COUNT2 = "COUNT2";
    public static final String COUNT3 = "COUNT3";
    /**
     * Kept as a string because it is sent directly as the pagesize request parameter.
     */
    public static final String PAGE_SIZE = "10";
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.srl_comment)
    SmartRefreshLayout srlComment;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Back arrow in the title bar simply closes the screen.
     */
    private View.OnClickListener LeftReturnListener =  view -> finish();

    /**
     * One-based page index of the comment list; onRefresh resets it to 1, onLoadMore increments
     * it, and each successful load overwrites it with the server's current page.
     */
    private int mPageNum = 1;
    /**
     * Target of a pending reply; -1 means no target, and sendCommentCommentary is chosen only when
     * the level-A position is not -1.
     */
    private int commentLevelAPosition = -1;
    private int commentLevelBPosition = -1;
    /**
     * Target of a pending comment like, set just before the request and read by
     * likeCommentCallBack; both paths of that callback reset it to -1.
     */
    private int likeLevelAPosition = -1;
    private int likeLevelBPosition = -1;
    /**
     * For collection and fabulous, setDrawable treats 1 as active and any other value, including
     * the default 2, as inactive; the callbacks toggle between 1 and 2.
     */
    private int collection = 2;
    private int fabulous = 2;
    private int collectionCount = 0;
    private int fabulousCount = 0;
    private int commentCount = 0;
    private String postId;
    private String userId;
    private String id; //评论Id
    private int replyType = 0; //0：评论作者 1：评论回复
    CommentDetailAdapter commentDetailAdapter;
    /**
     * Handles the result of liking or unliking the post itself and flips the local like state only
     * after the server returns code 200.
     */
    private StringCallback likePostCallBack = new StringCallback() {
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
                    // Toggles between 1 and 2 and moves the count with it, for example fabulous 2
                    // and count 5 become fabulous 1 and count 6.
                    fabulous = fabulous == 1 ? 2 : 1;
                    if (fabulous == 1) fabulousCount++;
                    else fabulousCount--;
                    setDrawable();
                    refreshLast();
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
     * Handles the result of liking a comment, using the positions that clickLike saved before the
     * request was sent.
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
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 200) {
                    // The adapter updates the like at the saved level-A and level-B positions, so
                    // those fields must still hold their values when this response arrives.
                    commentDetailAdapter.controlLike(likeLevelAPosition, likeLevelBPosition);
                    refreshLast();
                } else {
                    ToastUtils.showToast("网络异常，请重试");
                }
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
    private boolean isNoticeRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // initData must run before initView, because initView shows commentCount and calls
        // setDrawable, which reads the counts and flags from the intent.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        postId = intent.getStringExtra(POST_ID);
        userId = intent.getStringExtra(USER_ID);
        collection = intent.getIntExtra(COLLECTION, 2);
        fabulous = intent.getIntExtra(FABULOUS, 2);
        collectionCount = intent.getIntExtra(COUNT1, 0);
        fabulousCount = intent.getIntExtra(COUNT2, 0);
        commentCount = intent.getIntExtra(COUNT3, 0);
    }

    /**
     * Requests the page given by mPageNum for this post and either replaces the list, for page 1,
     * or appends to it, for later pages.
     */
    private void getComments() {
        OkHttpUtils.post()
                .url("https://www.sample-host.example/index/diarypersonal/diaryComment")
                .addParams("id", postId)
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("page", String.valueOf(mPageNum))
                .addParams("pagesize", PAGE_SIZE)
                .addParams("order", "")
                .addParams("type", "2")
                .build()
                .execute(new BaseHttpCallback<DiaryComment>(this, DiaryComment.class) {
                    @Override
                    public void onSuccess(DiaryComment diaryComment) {
                        finishRefreshAnimation();
                        // When the list or its data is null, the adapter and paging state are left
                        // unchanged, and only the refresh animation is stopped.
                        if (diaryComment.getData().getList() != null && diaryComment.getData().getList().getData() != null) {
                            if (mPageNum == 1) {
                                commentDetailAdapter.setComments(diaryComment.getData().getList().getData());
                            } else {
                                commentDetailAdapter.addComments(diaryComment.getData().getList().getData());
                            }
                            // Uses the page number returned by the server rather than the local
                            // guess, so the next load-more continues from the page that was
                            // actually received.
                            mPageNum = diaryComment.getData().getList().getCurrent_page();
                            // Load-more stays enabled only while pages remain: current page 2 of 3
                            // enables it, and current page 3 of 3 disables it.
                            srlComment.setEnableLoadMore(diaryComment.getData().getList().getCurrent_page()
                                    < diaryComment.getData().getList().getLast_page());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        finishRefreshAnimation();
                        // Steps the page back by one, so after a failed load-more the same page is
                        // requested again on the next attempt.
                        mPageNum--;
                    }
                });
    }

    private void initView() {
        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("全部评论");
        // The header count comes from the intent value.
        tvCommentCount.setText("共" + commentCount + "条评论");
        // Swaps the bottom bar with the keyboard: the input row is shown while the keyboard is
        // open, and the tip row with the counters is shown when it closes.
        SoftKeyboardUtil.setListener(CommentActivity.this, new SoftKeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                llTip.setVisibility(View.GONE);
                llInput.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                llTip.setVisibility(View.VISIBLE);
                llInput.setVisibility(View.GONE);
            }
        });
        // Load-more is off until the first response shows that there are more pages.
        srlComment.setEnableLoadMore(false);
        srlComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                getComments();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                getComments();
            }
        });
        // The adapter reports taps by a pair of positions: the top-level comment and, when
        // relevant, a reply under it.
        commentDetailAdapter = new CommentDetailAdapter(this, new CommentDetailAdapter.CommentDetailListener() {
            @Override
            public void replyComment(int levelAPosition, int levelBPosition) {
                // Marks the next send as a reply and remembers the target; onClick checks both
                // replyType and commentLevelAPosition before choosing the reply request.
                replyType = 1;
                showInput(etComment);
                commentLevelAPosition = levelAPosition;
                commentLevelBPosition = levelBPosition;
            }

            @Override
            public void clickLike(int levelAPosition, int levelBPosition) {
                // The positions are saved before the request so that likeCommentCallBack knows
                // which item to update.
                likeLevelAPosition = levelAPosition;
                likeLevelBPosition = levelBPosition;
                doLike("0", commentDetailAdapter.getCid(likeLevelAPosition, likeLevelBPosition), likeCommentCallBack);
            }

            @Override
            public void clickMore(int position) {
                commentDetailAdapter.clickMore(position);
            }
        });
        commentDetailAdapter.setOnItemClickListener(new CommentDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long press only acts on comments whose user id matches the signed-in user; other
                // comments are ignored without any message.
                if (!TextUtils.equals(commentDetailAdapter.getComments().get(position).getUser_id(), getUserInfo.getuserId(mContext)))
                    return;
                if (TextUtils.equals(commentDetailAdapter.getComments().get(position).getDel(), "1")) {
                    ToastUtils.showToast("评论已被删除");
                    return;
                }
                // The comment id is stored in the field and also passed to the dialog, which
                // deletes it when the user confirms.
                id = commentDetailAdapter.getComments().get(position).getId();
                delDialog(id);

            }
        });
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentDetailAdapter);
        setDrawable();
        // Starts the first load by triggering the refresh listener, which sets page 1 and calls
        // getComments.
        srlComment.autoRefresh();
    }

    /**
     * Calls super first so that the send button's pressed state is already updated on ACTION_DOWN.
     * A touch on the send button keeps the keyboard open, and a touch anywhere else hides it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (tvSend.isPressed()) {
                showInput(etComment);
            } else {
                hideKeyboard(etComment.getWindowToken());
            }
        }
        return handled;

    }

    /**
     * Handles the bottom bar and the send button of the input row.
     */
    @OnClick({R.id.tv_label_2, R.id.tv_send, R.id.tv_like, R.id.tv_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_label_2:
                // Resets the reply mode, so a send after this goes to the post even if an older
                // reply target is still stored.
                replyType = 0;
                showInput(etComment);
                break;
            case R.id.tv_like:
                doLike("1", postId, likePostCallBack);
                break;
            case R.id.tv_collection:
                doCollection();
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(etComment.getText())) {
                    ToastUtils.showToast("评论不能为空！");
                    return;
                }
                // Example: after tapping reply on the comment at level-A position 3, replyType is
                // 1 and the position is 3, so the reply request is sent; in any other state a post
                // comment is sent.
                if (replyType == 1 && commentLevelAPosition != -1) {
                    sendCommentCommentary();
                } else {
                    sendPostComment();
                }
                break;
        }
    }

    /**
     * Asks for confirmation before deleting the given comment id; only the confirm button calls
     * diaryReplyDel.
     */
    public void delDialog(String id) {
        AlertDialog_My alertDialog = new AlertDialog_My(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定要删除评论？");
        //自定义按钮文字颜色
        alertDialog.setYesColor(getResources().getColor(R.color.black_222));
        alertDialog.setNoColor(getResources().getColor(R.color.black_222));
        alertDialog.setMessageTvColor(getResources().getColor(R.color.black_222));
        //取消按钮
        alertDialog.setNoOnclickListener("取消", () -> {

            alertDialog.dismiss();
            alertDialog.cancel();
        });
        //确定按钮
        alertDialog.setYesOnclickListener("确定", () -> {
            diaryReplyDel(id);
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    /**
     * 回复评论
     */
    private void sendCommentCommentary() {
        // The wait dialog opened here is closed in both the onError and onResponse paths.
        showWait();
        OkHttpUtils.get()
                .url("https://www.sample-host.example/index/diary/writeReplyT")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("diary_log_id", postId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("pid", String.valueOf(commentDetailAdapter.getComments().get(commentLevelAPosition).getId()))
                .addParams("type", "2")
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
                        // Parses the whole response with Gson. Code 200 means success, code 9
                        // means the session has expired, and any other code gets no message.
                        DiaryCommentResult diaryCommentResult = new Gson().fromJson(response, DiaryCommentResult.class);
                        // On success, reloads the list from page 1, so the new reply appears in
                        // its place, and clears and unfocuses the input.
                        if (diaryCommentResult.getCode() == 200) {
                            mPageNum = 1;
                            getComments();
                            etComment.setText("");
                            etComment.clearFocus();
                            refreshLast();
                            ToastUtils.showToast("评论成功");
                            Share_addintegral.handle_integral_by_type(CommentActivity.this,"7");
                        }else if(diaryCommentResult.getCode()==9){
                            Toast.makeText(CommentActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(CommentActivity.this);
                            Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        // The reply target is cleared after every parsed response, whatever its
                        // code.
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                    }
                });
    }

    /**
     * 帖子评论
     */
    private void sendPostComment() {
        // Sends a top-level comment on the post, addressed to the post author passed in as userId.
        showWait();
        OkHttpUtils.post()
                .url("https://www.sample-host.example/index/diary/writeReplyF")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("diary_log_id", postId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("type", "2")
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
                        DiaryCommentResult diaryCommentResult = new Gson().fromJson(response, DiaryCommentResult.class);
                        if (diaryCommentResult.getCode() == 200) {
                            mPageNum = 1;
                            getComments();
                            etComment.setText("");
                            etComment.clearFocus();
                            // Only top-level comments raise the local comment count. setDrawable
                            // then shows the new value in the bottom bar.
                            commentCount++;
                            setDrawable();
                            refreshLast();
                            ToastUtils.showToast("评论成功");
                            Share_addintegral.handle_integral_by_type(CommentActivity.this,"7");
                        }else if(diaryCommentResult.getCode()==9){
                            Toast.makeText(CommentActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(CommentActivity.this);
                            Intent intent = new Intent(CommentActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                    }
                });
    }

    /**
     * Shared like request: callers pass type "1" with the post id for the post, and type "0" with
     * a comment id for a comment. The given callback must close the wait dialog.
     */
    public void doLike(String type, String id, StringCallback callback) {
        showWait();
        OkHttpUtils.post()
                .url("https://www.sample-host.example/index/others/add_fabulous")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("type", type)
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    /**
     * 删除评论
     */
    private void diaryReplyDel(String id) {
        // Deletes a comment through the Retrofit API. On code 200 it triggers a refresh, which
        // reloads page 1. The server's message is shown either way.
        RetrofitUtil.getInstance().getRetrofitApi().diaryReplyDel(id,getUserInfo.getusertoken(mContext))
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData baseData) {
                if (baseData.code == 200) {
                     srlComment.autoRefresh();
                }
                ToastUtils.showToast(baseData.msg);
            }
        });
    }

    /**
     * Toggles the post's collection through the Retrofit API with type "3". Like the post like,
     * the local flag and count change only after code 200.
     */
    private void doCollection() {
        showWait();
        RetrofitUtil.getInstance().getRetrofitApi().add_collection(postId, "3", getUserInfo.getusertoken(this))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                        dismissWait();
                        // A response with no body is handled the same way as a failed call.
                        if (response.body() == null) {
                            ToastUtils.showToast("网络异常，请重试");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                // Works the same way as the like toggle, for example collection 1
                                // and count 4 become collection 2 and count 3.
                                collection = collection == 1 ? 2 : 1;
                                if (collection == 1) collectionCount++;
                                else collectionCount--;
                                setDrawable();
                                refreshLast();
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
     * Launcher that puts every value initData expects into the intent, so other screens do not
     * need to know the extra keys.
     */
    public static void start(Context context, String postId, String userId, int collection,
                             int fabulous, int collectionCount, int fabulousCount, int commentCount) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(COLLECTION, collection);
        intent.putExtra(FABULOUS, fabulous);
        intent.putExtra(COUNT1, collectionCount);
        intent.putExtra(COUNT2, fabulousCount);
        intent.putExtra(COUNT3, commentCount);
        context.startActivity(intent);
    }

    /**
     * Ends whichever animation is running, refresh or load-more. The null check guards against a
     * view that is not bound.
     */
    private void finishRefreshAnimation() {
        if (srlComment != null) {
            srlComment.finishRefresh();
            srlComment.finishLoadMore();
        }
    }

    /**
     * Returns an empty string for a reply to a top-level comment, where positionB is -1, and
     * otherwise returns the same value as getBid for the chosen reply.
     */
    private String getPuserId(int positionA, int positionB) {
        if (positionB == -1) return "";
        return getBid(positionA, positionB);
    }

    /**
     * Both getBid and getCid pass the same position pair to the adapter, which resolves it to an
     * id.
     */
    private String getBid(int positionA, int positionB) {
        return commentDetailAdapter.getBid(positionA, positionB);
    }

    private String getCid(int positionA, int positionB) {
        return commentDetailAdapter.getCid(positionA, positionB);
    }

    /**
     * Makes the field visible and focused before asking for the keyboard, because SHOW_IMPLICIT is
     * applied to the focused view.
     */
    public void showInput(EditText editText) {
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Redraws the three counters and picks the filled or outlined icon for collect and like from
     * the flags. The compound drawable padding is given in pixels.
     */
    private void setDrawable() {
        tvCollection.setText(String.valueOf(collectionCount));
        tvLike.setText(String.valueOf(fabulousCount));
        tvComment.setText(String.valueOf(commentCount));
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(collection == 1 ? R.drawable.icon_shangpinxiangqing_shouchanghou : R.drawable.icon_shangpinxiangqing_shouchang), null, null, null);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(fabulous == 1 ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon), null, null, null);
        tvCollection.setCompoundDrawablePadding(10);
        tvLike.setCompoundDrawablePadding(10);

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void refreshLast() {
    }
}
