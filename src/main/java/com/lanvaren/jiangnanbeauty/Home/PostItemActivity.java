/*
 * Shows one post's detail screen: author header, a media banner, the linked product, title, text
 * and tags, bottom counters, the first comments with nested replies, and a two-column grid of
 * recommended posts. onCreate binds the views, and initData then starts the post-detail and
 * recommendation requests side by side. The comment request starts only after the post detail
 * loads. The counters and the collection and like flags come from the post detail. Each successful
 * server toggle changes them locally, and setBottomTip redraws them. Comment likes and replies
 * store their target's list positions in fields before the request, and the callbacks read these
 * and reset them to -1.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.mingle.widget.Utils;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Home.adapter.BannerAdapter;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Home.bean.PostItemBean;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryComment;
import com.lanvaren.jiangnanbeauty.Mine.data.DiaryCommentResult;
import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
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
import com.lanvaren.jiangnanbeauty.base.BaseHttpCallback;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class PostItemActivity extends MyAppCompatActivity {
    /**
     * Intent extra key: start() stores the post id under it and onCreate reads it back into
     * postId.
     */
    public static final String POST_ID = "POST_ID";
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.tv_full)
    TextView tvFull;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.send_ti)
    TextView sendTi;
    @BindView(R.id.send_layout)
    RelativeLayout sendLayout;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_input)
    ConstraintLayout llInput;
    @BindView(R.id.civ_user)
    CircleImageView civUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.riv_pic)
    RoundedRectangleImageView ricPic;
    @BindView(R.id.tv_name_product)
    TextView tvNameProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.cl_product)
    ConstraintLayout clProduct;
    @BindView(R.id.tv_post_title)
    TextView tvPostTitle;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    @BindView(R.id.fl_tag)
    FlexboxLayout flTag;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_collection)
    ImageView titleCollection;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Set by setPostInfo once the detail request succeeds and null before that. The product,
     * full-comment, follow and share paths return early while it is null.
     */
    PostItemBean postData;
    private String postId;
    private CommonAdapter recommendAdapter;
    /**
     * Reassigned from each successful recommendation response; item clicks read the post id from
     * it by adapter position.
     */
    private List<HomeComment.DataBeanX.DataBean> recommendList;
    /**
     * Starts empty and is replaced on each comment fetch. The like and reply position fields are
     * indexes into this list and into each entry's child list.
     */
    private List<DiaryComment.DataBeanX.ListBean.DataBean> commonList = new ArrayList<>();
    private CommonAdapter commentAdapter;
    /**
     * Title-bar handlers passed to TitleBuilder in initView: the left icon closes the screen and
     * the right icon opens the share dialog.
     */
    private View.OnClickListener LeftReturnListener = view -> finish();
    private View.OnClickListener RightReturnListener = view -> share();
    /**
     * Target of a pending comment like. A is the index of the top-level comment, and a B of -1
     * means the top-level comment itself rather than one of its child replies.
     */
    int likeLevelAPosition = -1;
    int likeLevelBPosition = -1;
    /**
     * Target of the next reply, using the same convention: A indexes commonList and a B of -1
     * means replying to the top-level comment.
     */
    int commentLevelAPosition = -1;
    int commentLevelBPosition = -1;
    /**
     * 0 sends a new top-level comment on the post from the send button; 1 sends a reply to the
     * comment picked by the commentLevel positions.
     */
    private int replyType = 0;
    /**
     * Local copies of the post's counters, seeded in setPostInfo and shown by setBottomTip.
     */
    int commentNum;
    int collectionNum;
    int fabulousNum;
    /**
     * collection and fabulous are 1 for the set state, which is drawn with the filled icon. After
     * each confirmed toggle they flip between 1 and 2.
     */
    int collection;
    int fabulous;
    /**
     * Loaded once in onCreate and shared by every comment row and child row for the like icon.
     */
    Drawable yidianzan, weidianzan;
    private MediaController localMediaController;

    /**
     * Callback for liking the post itself. On code 200 it flips fabulous and moves the count to
     * match: fabulous 2 with fabulousNum 5 becomes fabulous 1 with 6, and fabulous 1 with 6
     * becomes 2 with 5.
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
                JSONObject object = new JSONObject(response);
                if (object.getInt("code") == 200) {
                    // The flag and count change only after the server returns 200, so a failed or
                    // unreadable reply leaves the icon and number as they were.
                    fabulous = (fabulous == 1 ? 2 : 1);
                    if (fabulous == 1)
                        fabulousNum++;
                    else
                        fabulousNum--;
                    setBottomTip();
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
     * Callback for liking a comment or reply. likeComment must have set likeLevelAPosition and
     * likeLevelBPosition before the request, because this callback reads them to find which item
     * to update.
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
                JSONObject object = new JSONObject(response);
                if (object.getInt("code") == 200) {
                    // A B position of -1 selects the top-level comment at A; otherwise the child
                    // reply at index B under comment A is updated.
                    if (likeLevelBPosition == -1) {
                        int fabulousNum = commonList.get(likeLevelAPosition).getFabulous_num();
                        int isLike = commonList.get(likeLevelAPosition).getFabulous();
                        // Turns the count around against the old flag: isLike 1 with count 3
                        // becomes isLike 2 with count 2, and isLike 2 with count 3 becomes isLike
                        // 1 with count 4.
                        if (isLike == 1)
                            fabulousNum--;
                        else
                            fabulousNum++;
                        isLike = (isLike == 1 ? 2 : 1);
                        commonList.get(likeLevelAPosition).setFabulous_num(fabulousNum);
                        commonList.get(likeLevelAPosition).setFabulous(isLike);
                    } else {
                        int fabulousNum = commonList.get(likeLevelAPosition).getChild().get(likeLevelBPosition).getFabulous_num();
                        int isLike = commonList.get(likeLevelAPosition).getChild().get(likeLevelBPosition).getFabulous();
                        if (isLike == 1)
                            fabulousNum--;
                        else
                            fabulousNum++;
                        isLike = (isLike == 1 ? 2 : 1);
                        commonList.get(likeLevelAPosition).getChild().get(likeLevelBPosition).setFabulous_num(fabulousNum);
                        commonList.get(likeLevelAPosition).getChild().get(likeLevelBPosition).setFabulous(isLike);
                    }
                    // Only the parent row is refreshed. Its convert builds a new child adapter
                    // from the same child list, so a changed reply is redrawn with it.
                    commentAdapter.notifyItemChanged(likeLevelAPosition);
                } else {
                    ToastUtils.showToast("网络异常，请重试");
                }

                // Both positions return to -1 on every path, success, error code or parse failure,
                // so the next like starts with no leftover target.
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
     * Order matters here: the views are bound first, the like drawables and the MediaController
     * are made before any response can use them, and postId is read before initData sends it in
     * every request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_item);
        ButterKnife.bind(this);
        localMediaController = new MediaController(this);
        yidianzan = getResources().getDrawable(R.drawable.dianzan_yidianzan_icon);
        weidianzan = getResources().getDrawable(R.drawable.dianzan_wei_icon);
        postId = getIntent().getStringExtra(POST_ID);
        tvTalk.setTextColor(ContextCompat.getColor(mContext, R.color.blue_green_00dac4));
        // The screen opens with the tip bar shown and the input bar hidden; the keyboard listener
        // set in initView swaps them from then on.
        llTip.setVisibility(View.VISIBLE);
        llInput.setVisibility(View.GONE);
        initView();
        initData();
    }

    /**
     * Sets up the title bar with back and share actions and ties the input bar's visibility to the
     * soft keyboard.
     */
    private void initView() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)//返回按钮
                .setLeftIcoListening(LeftReturnListener)//返回按钮监听
                .setTitleText("帖子详情")
                .setRightIco(R.drawable.fenxiang_icon)
                .setRightIcoListening(RightReturnListener);

        // When the keyboard shows, the input bar replaces the tip bar; when it hides, the tip bar
        // comes back.
        SoftKeyboardUtil.setListener(this, new SoftKeyboardUtil.OnSoftKeyBoardChangeListener() {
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
    }

    /**
     * Starts two independent requests. Comments are not fetched here but chained from
     * getPostInfo's success, because sending a comment later needs postData.
     */
    private void initData() {
        getPostInfo();
        getRecommends();
    }

    /**
     * Sends the user token and the post id as class_id. The first successful response creates the
     * grid adapter, and later ones notify the existing adapter.
     */
    private void getRecommends() {
        OkHttpUtils.post()
                .url("https://www.api-host.example/index/diarypersonal/recommendDiaryList")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("class_id", postId)
                .build()
                .execute(new BaseHttpCallback<HomeComment>(this, HomeComment.class) {
                    @Override
                    public void onSuccess(HomeComment bean) {
                        recommendList = bean.getData().getData();
                        if (recommendAdapter == null) {
                            initReCommentAdapter();
                        } else {
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Each recommendation cell shows the first picture of other_img, the author's avatar and name,
     * the post name, the like count, and a badge that is shown only when is_essence parses to 1.
     */
    private void initReCommentAdapter() {
        recommendAdapter = new CommonAdapter<HomeComment.DataBeanX.DataBean>(mContext, R.layout.item_recomm, recommendList) {
            @Override
            protected void convert(ViewHolder holder, HomeComment.DataBeanX.DataBean bean, int position) {
                ImageView ivImg = holder.getConvertView().findViewById(R.id.iv_img);
                CircleImageView ivUser = holder.getConvertView().findViewById(R.id.iv_user);
                ImageView ivBoutique = holder.getConvertView().findViewById(R.id.iv_boutique);
                TextView tvTitle = holder.getConvertView().findViewById(R.id.tv_title);
                TextView tvUser = holder.getConvertView().findViewById(R.id.tv_user);
                TextView tvLike = holder.getConvertView().findViewById(R.id.tv_like);
                LinearLayout llUser = holder.getConvertView().findViewById(R.id.ll_user);

                GlideUtil.getInstance().setPic(mContext, StringUtils.getFirstPic(bean.getOther_img()), ivImg);
                GlideUtil.getInstance().setPic(mContext, bean.getHeader_pic(), ivUser);

                ivBoutique.setVisibility(Integer.valueOf(bean.getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
                tvTitle.setText(bean.getName());
                tvUser.setText(bean.getNick_name());
                tvLike.setText(String.valueOf(bean.getFabulous_num()));
            }
        };
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a recommendation opens another instance of this same screen for that
                // post's id.
                start(mContext, recommendList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRecommend.setAdapter(recommendAdapter);
        // Two columns in a vertical staggered grid, so cells of different heights pack under each
        // other.
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Requests page 1 with pagesize 2, so this screen lists at most the first two top-level
     * comments. The tv_full button opens CommentActivity for the rest.
     */
    private void getComments() {
        OkHttpUtils.post()
                .url("https://www.api-host.example/index/diarypersonal/diaryComment")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id", postId)
                .addParams("page", "1")
                .addParams("type", "2")
                .addParams("pagesize", "2")
                .build()
                .execute(new BaseHttpCallback<DiaryComment>(this, DiaryComment.class) {
                    @Override
                    public void onSuccess(DiaryComment bean) {
                        // The list is replaced and a new adapter is built and attached on every
                        // fetch, including the refetch after a comment or reply is sent.
                        commonList = bean.getData().getList().getData();
                        initCommentAdapter();
                    }
                });
    }

    /**
     * Builds the top-level comment rows. Each row can hold its own nested RecyclerView of child
     * replies, which has its own adapter and click handling.
     */
    private void initCommentAdapter() {
        commentAdapter = new CommonAdapter<DiaryComment.DataBeanX.ListBean.DataBean>(mContext, R.layout.item_diary_comment, commonList) {
            @Override
            protected void convert(ViewHolder holder, DiaryComment.DataBeanX.ListBean.DataBean bean, final int position) {
                View itemV = holder.getConvertView();
                final TextView like = itemV.findViewById(R.id.tv_dianzan);

                // The comment text passes through CommonUtil.utf2String before display, the
                // counterpart of the string2Utf8 used when sending.
                GlideUtil.getInstance().setPic(mContext, bean.getUser_image(), itemV.findViewById(R.id.civ_comment));
                ((TextView) itemV.findViewById(R.id.tv_name)).setText(bean.getUser_name());
                ((TextView) itemV.findViewById(R.id.tv_content)).setText(CommonUtil.utf2String(bean.getText()));
                ((TextView) itemV.findViewById(R.id.tv_time)).setText(bean.getTime());

                like.setText(String.valueOf(bean.getFabulous_num()));
                like.setCompoundDrawablesWithIntrinsicBounds(
                        bean.getFabulous() == 1 ? yidianzan : weidianzan, null, null, null);
                // A top-level like passes -1 as the child position so likeComment and getCid
                // target the comment itself.
                like.setOnClickListener(view -> likeComment(position, -1));

                final TextView replyTv = itemV.findViewById(R.id.tv_comment);
                replyTv.setVisibility(View.VISIBLE);
                RecyclerView rv = itemV.findViewById(R.id.rv_comment);
                // The reply count text only reveals the nested list, which starts hidden until
                // tapped.
                replyTv.setOnClickListener(view -> rv.setVisibility(View.VISIBLE));
                // The nested adapter is built only when the comment has children. Otherwise the
                // reveal text is hidden, so an empty child list never shows a toggle.
                if (bean.getChild() != null && bean.getChild().size() > 0) {
                    CommonAdapter<DiaryComment.DataBeanX.ListBean.DataBean.ChildBean> childAdapter = new CommonAdapter<DiaryComment.DataBeanX.ListBean.DataBean.ChildBean>(
                            mContext, R.layout.item_diary_comment, bean.getChild()) {
                        @Override
                        protected void convert(ViewHolder holder, DiaryComment.DataBeanX.ListBean.DataBean.ChildBean t, final int likePosition) {
                            View reV = holder.getConvertView();
                            final TextView likeTV = reV.findViewById(R.id.tv_dianzan);

                            GlideUtil.getInstance().setPic(mContext, t.getUser_image(), reV.findViewById(R.id.civ_comment));
                            ((TextView) reV.findViewById(R.id.tv_name)).setText(t.getUser_name());
                            TextView tv = reV.findViewById(R.id.tv_content);
                            // An empty or "0" puser_id shows the reply text alone; otherwise the
                            // text is prefixed with the replied-to user's buser_name.
                            if (TextUtils.isEmpty(t.getPuser_id()) || "0".equals(t.getPuser_id())) {
                                tv.setText(CommonUtil.utf2String(t.getText()));
                            } else {
                                tv.setText("回复 " + t.getBuser_name() + " " + CommonUtil.utf2String(t.getText()));
                            }
                            ((TextView) reV.findViewById(R.id.tv_time)).setText(t.getTime());

                            likeTV.setText(String.valueOf(t.getFabulous_num()));
                            likeTV.setCompoundDrawablesWithIntrinsicBounds(
                                    t.getFabulous() == 1 ? yidianzan : weidianzan, null, null, null);
                            likeTV.setCompoundDrawablePadding(2);
                            // Captures both the parent row position and the child position, so
                            // likeComment can reach commonList[position].child[likePosition].
                            likeTV.setOnClickListener(view -> likeComment(position, likePosition));

                            ImageView ivlog = reV.findViewById(R.id.iv_logo);
                            int special_flagl = t.getSpecial_flag();
                            // special_flag 1 and 2 each pick a badge image and any other value
                            // hides the badge; the parent row and the post header use the same
                            // mapping.
                            if (special_flagl == 1) {
                                ivlog.setVisibility(View.VISIBLE);
                                ivlog.setImageResource(R.drawable.vip_logo);
                            } else if (special_flagl == 2) {
                                ivlog.setVisibility(View.VISIBLE);
                                ivlog.setImageResource(R.drawable.vip_bjlogo);
                            } else {
                                ivlog.setVisibility(View.GONE);
                            }
                        }
                    };
                    // Tapping a child reply records the parent and child positions, switches
                    // replyType to 1 and opens the keyboard, so the next send goes to
                    // sendCommentCommentary.
                    childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int childPosition) {
                            commentLevelAPosition = position;
                            commentLevelBPosition = childPosition;
                            replyType = 1;
                            showInput(etComment);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int childPosition) {
                            return false;
                        }
                    });
                    rv.setAdapter(childAdapter);
                    rv.setLayoutManager(new LinearLayoutManager(mContext));

                    replyTv.setVisibility(View.VISIBLE);
                } else {
                    replyTv.setVisibility(View.GONE);
                }

                ImageView iv = itemV.findViewById(R.id.iv_logo);

                int special_flag = bean.getSpecial_flag();
                if (special_flag == 1) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.vip_logo);
                } else if (special_flag == 2) {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.vip_bjlogo);
                } else {
                    iv.setVisibility(View.GONE);
                }
            }
        };
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a top-level comment targets it with child position -1, which makes
                // getPuserId return an empty string for the reply request.
                replyType = 1;
                showInput(etComment);
                commentLevelAPosition = position;
                commentLevelBPosition = -1;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvComment.setAdapter(commentAdapter);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Stores the target positions in fields for likeCommentCallBack, then sends like type "0" with
     * the target comment's id.
     */
    private void likeComment(int levelA, int levelB) {
        likeLevelAPosition = levelA;
        likeLevelBPosition = levelB;
        doLike("0", getCid(levelA, levelB), likeCommentCallBack);
    }

    /**
     * Resolves a position pair to a comment id: (1, -1) gives commonList[1]'s id, and (1, 0) gives
     * the id of the first child reply under commonList[1].
     */
    public String getCid(int levelA, int levelB) {
        if (levelB == -1)
            return commonList.get(levelA).getId();
        return commonList.get(levelA).getChild().get(levelB).getId();
    }

    /**
     * Shows the wait dialog for the detail request. On success it fills the screen and only then
     * fetches comments. On failure it closes the screen only when the server message equals the
     * deleted-post text.
     */
    private void getPostInfo() {
        showWait();
        OkHttpUtils.post()
                .url("https://www.api-host.example/index/diarypersonal/onePostDetails")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("id", postId)
                .build()
                .execute(new BaseHttpCallback<PostItemBean>(this, PostItemBean.class) {
                    @Override
                    public void onSuccess(PostItemBean bean) {
                        dismissWait();
                        setPostInfo(bean);
                        getComments();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        dismissWait();
                        if (TextUtils.equals(msg, "帖子已删除")) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Copies the detail into the views and the local counters. The bean is also kept in postData
     * for the click handlers, sharing and comment sending.
     */
    private void setPostInfo(PostItemBean bean) {
        postData = bean;
        GlideUtil.getInstance().setPic(this, bean.getData().getHeader_pic(), civUser);
        tvUserName.setText(bean.getData().getNick_name());
        tvUserTime.setText(bean.getData().getTiem());
        // The follow button is hidden when the post's author is the member currently signed in.
        tvAttention.setVisibility(TextUtils.equals(UserLive.getMemberId(), bean.getData().getUser_id())
                ? View.GONE : View.VISIBLE);
        tvAttention.setText(bean.getData().getFan() == 1 ? "已关注" : "关注");
        // Java evaluates arguments left to right, so initPics runs and may set isFirstVideo to
        // true before isFirstVideo is passed to the adapter.
        bannerAdapter = new BannerAdapter(PostItemActivity.this, initPics(bean), isFirstVideo,
                localMediaController);
        // Auto-looping is turned off when the first banner item comes from positive_img, which is
        // the case isFirstVideo marks.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .isAutoLoop(!isFirstVideo)
                .setIndicator(new CircleIndicator(this))
                .start();
        GlideUtil.getInstance().setPic(mContext, bean.getData().getGoods_image(), ricPic);
        tvNameProduct.setText(bean.getData().getGoods_name());
        tvPrice.setText(String.format(getString(R.string.order_price), bean.getData().getPrice()));
        tvOrder.setText(String.format(getString(R.string.diary_product_order), bean.getData()
                .getOrdernum()));
        tvPostTitle.setText(bean.getData().getName());
        tvPostContent.setText(bean.getData().getText());
        setTagLayout(flTag, bean.getData().getLabel());
        // The counters and flags are seeded here, and from then on only the toggle callbacks and a
        // sent post comment change them.
        commentNum = bean.getData().getComment_num();
        collectionNum = bean.getData().getCollection_num();
        fabulousNum = bean.getData().getFabulous_num();
        collection = bean.getData().getCollection();
        fabulous = bean.getData().getFabulous();
        setBottomTip();
        int special_flag = bean.getData().getSpecial_flag();
        if (special_flag == 1) {
            iv_logo.setVisibility(View.VISIBLE);
            iv_logo.setImageResource(R.drawable.vip_logo);
        } else if (special_flag == 2) {
            iv_logo.setVisibility(View.VISIBLE);
            iv_logo.setImageResource(R.drawable.vip_bjlogo);
        } else {
            iv_logo.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the three bottom counters from the fields, with the filled collection and like icons
     * when their flags equal 1.
     */
    private void setBottomTip() {
        tvCollection.setText(String.valueOf(collectionNum));
        tvLike.setText(String.valueOf(fabulousNum));
        tvComment.setText(String.valueOf(commentNum));
        //设置成选中状态icon
        tvCollection.setCompoundDrawablesWithIntrinsicBounds(getDrawable(
                collection == 1 ? R.drawable.icon_shangpinxiangqing_shouchanghou :
                        R.drawable.icon_shangpinxiangqing_shouchang),
                null, null, null);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(getDrawable(
                fabulous == 1 ? R.drawable.dianzan_yidianzan_icon : R.drawable.dianzan_wei_icon),
                null, null, null);
        //设置文字和图片间隙
        tvCollection.setCompoundDrawablePadding(10);
        tvLike.setCompoundDrawablePadding(10);
    }

    /**
     * Sends postId with type "3" to add_collection. On code 200 it flips collection and moves
     * collectionNum the same way the post like does, then redraws.
     */
    private void doCollection() {
        showWait();
        RetrofitUtil.getInstance().getRetrofitApi().add_collection(postId, "3",
                getUserInfo.getusertoken(this)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                dismissWait();
                // A missing body shows the error toast and leaves the collection state unchanged.
                if (response.body() == null) {
                    ToastUtils.showToast("网络异常，请重试");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.getInt("code") == 200) {
                        collection = (collection == 1 ? 2 : 1);
                        if (collection == 1)
                            collectionNum++;
                        else
                            collectionNum--;
                        setBottomTip();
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
     * Shared like request: type "1" with postId comes from the post's like button, and type "0"
     * with a comment id comes from likeComment. The callback passed in decides what local state
     * changes.
     */
    public void doLike(String type, String pId, StringCallback callBack) {
        showWait();
        OkHttpUtils.post()
                .url("https://www.api-host.example/index/others/add_fabulous")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("type", type)
                .addParams("id", pId)
                .build()
                .execute(callBack);
    }

    /**
     * Does nothing until the post has loaded, because the author id and u_type come from postData.
     */
    private void doObserve() {
        if (postData == null)
            return;
        showWait();
        RetrofitUtil.getInstance().getRetrofitApi().followAdd(getUserInfo.getusertoken(this),
                postData.getData().getUser_id(), postData.getData().getU_type() + "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                dismissWait();
                // With HTTP 200, a body code of 200 shows the server message and sets the button
                // text from data, 1 meaning followed. Code 9 clears stored user data and opens
                // LoginActivity.
                if (response.code() == 200) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.getInt("code") == 200) {
                            ToastUtils.showToast(object.getString("msg"));
                            if (object.getInt("data") == 1) {
                                tvAttention.setText("已关注");
                            } else {
                                tvAttention.setText("关注");
                            }
                        } else if (object.getInt("code") == 9) {
                            Toast.makeText(PostItemActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(PostItemActivity.this);
                            Intent intent = new Intent(PostItemActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("网络异常，请稍后重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("网络异常，请稍后重试");
                    }
                } else {
                    ToastUtils.showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                ToastUtils.showToast("网络异常，请稍后重试");
                dismissWait();
            }
        });
    }

    /**
     * Lets the touch reach its views first, then on each ACTION_DOWN hides the keyboard unless the
     * send layout is pressed, in which case the input keeps focus and the keyboard stays up.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getAction() == ev.ACTION_DOWN) {               //把操作放在用户点击的时候
            if (!sendLayout.isPressed()) {
                hideKeyboard(etComment.getWindowToken());
            } else {//点击的是发送，弹出软键盘
                showInput(etComment);
            }
        }
        return handled;
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.tv_attention, R.id.cl_product, R.id.tv_full, R.id.tv_label_2, R.id.tv_collection,
            R.id.tv_like, R.id.send_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.send_layout:
                // An empty input shows a toast and sends nothing.
                if (TextUtils.isEmpty(etComment.getText())) {
                    ToastUtils.showToast("评论不能为空！");
                    return;
                }
                // replyType picks the request: 1 replies to the stored comment target and anything
                // else posts a new comment on the post.
                if (replyType == 1) {
                    sendCommentCommentary();
                } else {
                    sendPostComment();
                }
                break;
            case R.id.cl_product:
                if (postData == null)
                    return;
                Intent intent = new Intent(this, ProjectDetailsActivity.class);
                intent.putExtra("goods_id", String.valueOf(postData.getData().getGoods_id()));
                startActivity(intent);
                break;
            case R.id.tv_full:
                if (postData == null)
                    return;
                // Passes the current local flags and counters, so the full comment screen starts
                // with the values shown here.
                CommentActivity.start(mContext, postId, String.valueOf(postData.getData()
                        .getUser_id()), collection, fabulous, collectionNum, fabulousNum, commentNum);
                break;
            case R.id.tv_label_2:
                // Resets to a top-level comment, since this tip opens the input without picking a
                // comment.
                replyType = 0;
                showInput(etComment);
                break;
            case R.id.tv_collection:
                doCollection();
                break;
            case R.id.tv_like:
                doLike("1", postId, likeDiaryCallBack);
                break;
            case R.id.tv_attention:
                doObserve();
                break;
        }

    }

    /**
     * Entry point other screens and the recommendation grid use; the id is read back in onCreate.
     */
    public static void start(Context context, String postId) {
        Intent starter = new Intent(context, PostItemActivity.class);
        starter.putExtra(POST_ID, postId);
        context.startActivity(starter);
    }

    BannerAdapter bannerAdapter;
    /**
     * Set to true by initPics when positive_img is present, and read by setPostInfo for the
     * banner.
     */
    private boolean isFirstVideo = false;

    /**
     * Builds the banner list in order: positive_img, side_img, then other_img split on commas. For
     * example, positive "a", an empty side and other "b,c" give [a, b, c] and set isFirstVideo.
     */
    private List<String> initPics(PostItemBean bean) {
        List<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getData().getPositive_img())) {
            pics.add(bean.getData().getPositive_img());
            isFirstVideo = true;
        }

        if (!TextUtils.isEmpty(bean.getData().getSide_img())) {
            pics.add(bean.getData().getSide_img());
        }
        if (!TextUtils.isEmpty(bean.getData().getOther_img())) {
            pics.addAll(Arrays.asList(bean.getData().getOther_img().split(",")));
        }
        return pics;
    }

    /**
     * Builds the same list and in the same order as initPics, and also appends one empty string to
     * tips for each item.
     */
    private List<String> getPics(PostItemBean bean) {          //获取图片
        List<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getData().getPositive_img())) {
            pics.add(bean.getData().getPositive_img());
            isFirstVideo = true;
        }

        if (!TextUtils.isEmpty(bean.getData().getSide_img())) {
            pics.add(bean.getData().getSide_img());
        }
        if (!TextUtils.isEmpty(bean.getData().getOther_img())) {
            pics.addAll(Arrays.asList(bean.getData().getOther_img().split(",")));
        }
        for (int i = 0; i < pics.size(); i++) {
            tips.add("");
        }
        return pics;
    }

    /**
     * Clears the layout, then adds one tag view per comma-separated label with 4dp right and
     * bottom margins. An empty label string splits into one empty entry, so one empty tag is
     * added.
     */
    private void setTagLayout(FlexboxLayout
                                      flexBoxLayout, String labelStr) {           // 标签赋值
        flexBoxLayout.removeAllViews();
        String[] labelSplit = labelStr.split(",");
        for (int i = 0; i < labelSplit.length; i++) {
            TextView tagView = getText(labelSplit[i]);
            //设置label的位置参数
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(CommonUtil.dip2px(mContext, 0), CommonUtil.dip2px(mContext, 0),
                    CommonUtil.dip2px(mContext, 4), CommonUtil.dip2px(mContext, 4));
            flexBoxLayout.addView(tagView, i, lp);
        }
    }

    /**
     * mutate() gives this view its own copy of the background's state, so setting alpha 100 does
     * not change other views that use the same drawable resource.
     */
    private TextView getText(String text) {               //单个标签赋值
        TextView textTv = new TextView(mContext);
        textTv.setText(text);
        textTv.setTextColor(ContextCompat.getColor(mContext, R.color.black_666));
        textTv.setBackgroundResource(R.drawable.bg_post_label_tran10);
        textTv.getBackground().mutate().setAlpha(100);
        textTv.setPadding(Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()), Utils.dpToPx(10, mContext.getResources()), Utils.dpToPx(4, mContext.getResources()));
        textTv.setTextSize(12);
        return textTv;
    }

    /**
     * Makes the input visible and focused before asking for the keyboard, since SHOW_IMPLICIT
     * applies to the view that has focus.
     */
    public void showInput(EditText inputEt) {
        inputEt.setVisibility(View.VISIBLE);
        //获得焦点
        inputEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Posts a top-level comment with type "2" and the author's id as bid, with the text encoded by
     * string2Utf8. On code 200 it clears the input, raises commentNum, refetches comments and
     * redraws the counters. Code 9 sends the user to log in.
     */
    private void sendPostComment() {
        showWait();
        OkHttpUtils.post()
                .url("https://www.api-host.example/index/diary/writeReplyF")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("diary_log_id", postId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("type", "2")
                .addParams("bid", String.valueOf(postData.getData().getUser_id()))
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
                        Gson mGson = new Gson();
                        DiaryCommentResult result = mGson.fromJson(response, DiaryCommentResult.class);
                        if (result.getCode() == 200) {
                            etComment.setText("");
                            etComment.clearFocus();
                            commentNum++;
                            getComments();
                            setBottomTip();
                            ToastUtils.showToast("评论成功");
                            // Calls the points handler with type "7" after a successful comment; a
                            // reply does the same below.
                            Share_addintegral.handle_integral_by_type(PostItemActivity.this, "7");
                        } else if (result.getCode() == 9) {
                            Toast.makeText(PostItemActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(PostItemActivity.this);
                            Intent intent = new Intent(PostItemActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        // The reply target is cleared on any parsed response, so a later reply
                        // must pick its comment again.
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                    }
                });
    }

    /**
     * Sends a reply to the stored target. For A 0 and B -1, pid and cid are both commonList[0]'s
     * id, bid is its user id and puser_id is empty. For a child target, cid, bid and puser_id come
     * from that child.
     */
    private void sendCommentCommentary() {
        showWait();
        OkHttpUtils.get()
                .url("https://www.api-host.example/index/diary/writeReplyT")
                .addParams("token", getUserInfo.getusertoken(this))
                .addParams("diary_log_id", postId)
                .addParams("text", CommonUtil.string2Utf8(etComment.getText().toString()))
                .addParams("pid", commonList.get(commentLevelAPosition).getId())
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
                        Gson mGson = new Gson();
                        DiaryCommentResult result = mGson.fromJson(response, DiaryCommentResult.class);
                        if (result.getCode() == 200) {
                            etComment.setText("");
                            etComment.clearFocus();
                            // Unlike sendPostComment, this does not change commentNum; only the
                            // refetched list shows the new reply.
                            getComments();
                            ToastUtils.showToast("评论成功");
                            Share_addintegral.handle_integral_by_type(PostItemActivity.this, "7");
                        } else if (result.getCode() == 9) {
                            Toast.makeText(PostItemActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
                            getUserInfo.removeuserdata(PostItemActivity.this);
                            Intent intent = new Intent(PostItemActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        commentLevelAPosition = -1;
                        commentLevelBPosition = -1;
                        // Also returns replyType to 0, so the next send without picking a comment
                        // posts on the post itself.
                        replyType = 0;
                    }
                });
    }

    /**
     * An empty string marks a reply to a top-level comment. For a child target it returns that
     * child's user id, the same value as bid.
     */
    private String getPuserId(int levelA, int levelB) {
        if (levelB == -1)
            return "";
        return getBid(levelA, levelB);
    }

    /**
     * Returns the user id of the targeted comment: the top-level one when B is -1, otherwise the
     * child at B.
     */
    private String getBid(int levelA, int levelB) {
        if (levelB == -1)
            return commonList.get(levelA).getUser_id();
        return commonList.get(levelA).getChild().get(levelB).getUser_id();
    }

    private ShareDialog shareDialog;

    /**
     * Creates the dialog once and wires its four buttons to the four SHARE_MEDIA targets; later
     * taps reuse and reshow it.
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

    /**
     * Loads the first picture of other_img as a bitmap, then shares it with the post name as both
     * title and description. Nothing is shared until that bitmap is ready.
     */
    private void doShare(SHARE_MEDIA shareMedia) {
        if (postData == null)
            return;
        img = StringUtils.getFirstPic(postData.getData().getOther_img());
        Glide.with(mContext).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmap[0] = resource;
                ShareUtils.ymShare(PostItemActivity.this, shareMedia, umShareListener,
                        bitmap[0], "http://www.share-host.example/agreement/share/", postData.getData().getName(),
                        postData.getData().getName());
            }
        });
    }

    final Bitmap[] bitmap = {null};
    private String img;

    /**
     * onStart closes the share dialog. A successful share calls the points handler with type "6"
     * and shows a toast, and error or cancel only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
            //开始分享
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Share_addintegral.handle_integral_by_type(PostItemActivity.this, "6");
            Toast.makeText(PostItemActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PostItemActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PostItemActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Forwards activity results to UMShareAPI so the share listener gets its callbacks after the
     * target app returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(PostItemActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The banner adapter exists only once the post has loaded, so the null check covers
        // leaving before the detail arrives.
        super.onDestroy();
        if (bannerAdapter != null)
            bannerAdapter.destroyVideo();
    }

    /**
     * Filled only by getPics, with one empty string per banner item.
     */
    List<String> tips = new ArrayList<>();
}
