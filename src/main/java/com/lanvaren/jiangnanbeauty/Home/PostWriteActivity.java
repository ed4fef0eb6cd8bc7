/*
 * Collects a post made of a title, body text, picked images, an optional trimmed video, chosen
 * tags and an order product, then uploads the media to OSS and sends the post through Retrofit.
 * Submitting runs commit, then upVideo when a video is set, then upLoadPic; the picture callbacks
 * meet in onPicUploadDone, which counts them, retries the whole round once if any picture failed,
 * and then calls addPostData. Tags come back from the tag selector as a TagEvent over EventBus,
 * while pictures, the video, the trimmed clip and the product come back through onActivityResult.
 * The submit button's enabled state is recomputed by checkInvalid after each change to the title,
 * pictures or tags.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.Mine.adapter.DiaryPicAdapter;
import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryWriteActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Order.DiaryOrderProductActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.TagSelectActivity;
import com.lanvaren.jiangnanbeauty.Shop.TrimVideoActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;
import com.lanvaren.jiangnanbeauty.Shop.data.TagEvent;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.MyGlideEngine;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.RegexUtil;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 发帖子
 */
public class PostWriteActivity extends MyAppCompatActivity {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;
    @BindView(R.id.et_record)
    EditText etRecord;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_tag_content)
    TextView tvTagContent;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_delete_video)
    ImageView ivDeleteVideo;
    /**
     * Holds the picked PicInfo list; its getData() feeds the uploads, receives each ossPath
     * written back by the callbacks and supplies the image string for the post.
     */
    DiaryPicAdapter diaryPicAdapter;
    public static final int PIC_REQUEST = 1001;//选择图片
    public static final int VIDEO_REQUEST = 1002;//选择视频
    /**
     * Number of picture callbacks, success or failure, received in the current upload round;
     * upLoadPic resets it and onPicUploadDone increments it under a lock.
     */
    int count;
    //图片是否已重新上传过一次
    private boolean picRetried;
    //订单产品Id
    private String goodsId;
    //医生Id
    private String doctorId;
    //医院Id
    private String hospitalId;
    //订单产品名
    private String orderName;
    //视频路径
    String videoPath;
    //视频封面
    String firstFrame;
    //返回按钮监听
    private View.OnClickListener LeftReturnListener = view -> finish();
    //打的标签对象
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> tags = new SparseArray<>();
    /**
     * Ordered chosen tags, replaced wholesale by onEvent; checkInvalid requires it to be
     * non-empty, and its class ids become the label string.
     */
    private List<TagData.DataBean.ChildBeanX.ChildBean> tagList = new ArrayList<>();
    /**
     * Stays "" until a video upload succeeds and is cleared when the video is deleted; addPost
     * receives it as-is, so a post without video sends "".
     */
    private String videoOssPath = "";//视频oss路径
    private boolean isControl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_write);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("发帖子");

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows current length over the cap, e.g. "hello" gives "5/20".
                tvTitleCount.setText(s.length() + "/20");
                checkInvalid();
            }
        });
        // The 20-character LengthFilter matches the counter's denominator.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), RegexUtil.emojyFilter});
        etRecord.setFilters(new InputFilter[]{RegexUtil.emojyFilter});
        // addPic opens the album with getLoadPicData() as the most pictures selectable; delete
        // rechecks the button because removing the last picture must disable submit.
        diaryPicAdapter = new DiaryPicAdapter(this, false, new DiaryPicAdapter.OnPicControlListener() {
            @Override
            public void addPic(int num) {
                openPicAlbum(diaryPicAdapter.getLoadPicData());
            }

            @Override
            public void delete(int position) {
                diaryPicAdapter.removePic(position);
                checkInvalid();
            }
        });
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.setAdapter(diaryPicAdapter);
    }

    @OnClick({R.id.iv_delete_video, R.id.iv_video, R.id.ll_tag, R.id.ll_product, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_video:
                // Clearing both the path and the OSS URL means a later commit neither uploads nor
                // sends the old video.
                videoPath = "";
                videoOssPath = "";
                setVideoStatus();
                break;
            case R.id.iv_video://打开相册 选择视频
                if (TextUtils.isEmpty(videoPath)) {
                    openVideoAlbum();
                } else {
                    VideoPlayActivity.start(this, videoPath);
                }
                break;
            // Posted sticky so the selector, started next, still receives it after registering;
            // tag 1 marks it as sent from here, and onEvent skips such events.
            case R.id.ll_tag:
                //标签跳转界面
                EventBus.getDefault().postSticky(new TagEvent(tags, tagList, 1));
                TagSelectActivity.start(this);
                break;
            case R.id.ll_product:
                //跳订单
                DiaryOrderProductActivity.startForResult(this, DiaryOrderProductActivity.POST_REQUEST);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Reset so each submit gets its own single retry round.
        picRetried = false;
        //检测视频
        if (TextUtils.isEmpty(videoPath)) {
            upLoadPic();
        } else {
            upVideo();
        }
    }

    private void upVideo() {
        // The wait dialog stays up until the post succeeds or a step fails.
        showWait();
        File file = new File(videoPath);
        // The trimmed file may have been removed since it was chosen; the submit stops here
        // without uploading.
        if (!file.exists()) {
            ToastUtils.showToast("视频文件不存在，请重新编辑视频");
            dismissWait();
            return;
        }
        String objectName = "";
        if (file.isFile()) {
            // The key is "Android/", a random part and the full file name, e.g. "clip.mp4" gives
            // "Android/<random>_clip.mp4", so that same-named files keep keys of their own. A
            // non-file leaves the key "".
            objectName = "Android/" + UUID.randomUUID() + "_" + file.getName();
        }

        PutObjectRequest put = new PutObjectRequest("media-bucket", objectName, file.getPath());
        // Asynchronous; the failure path posts its toast through runOnUiThread.
        OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is the host followed by the object key above.
                videoOssPath = "http://media-bucket.oss.example/" + request.getObjectKey();
                upLoadPic();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                dismissWait();
                runOnUiThread(() -> ToastUtils.showToast("视频文件上传失败，请重试"));
            }
        });
    }

    private void upLoadPic() {
        showWait();
        // Maps each object key to its list index, because callbacks can arrive in any order; e.g.
        // the third picture's key maps to 2, so its URL lands on that entry.
        Map<String, Integer> record = new HashMap<>();
        List<DiaryWriteActivity.PicInfo> data = diaryPicAdapter.getData();
        // Reset on every round, the retry included.
        count = 0;
        for (int i = 0; i < data.size(); i++) {
            // The loop stops at the first entry with no Uri or no file, and later entries are not
            // sent.
            if (data.get(i) == null || data.get(i).uri == null) {
                break;
            }
            File file = new File(data.get(i).path);
            if (!file.exists()) {
                break;
            }
            String objectName = "";
            if (file.isFile()) {
                // Same key scheme as the video; on a retry round every picture is sent again under
                // a fresh key and its ossPath overwritten.
                objectName = "Android/" + UUID.randomUUID() + "_" + file.getName();
            }
            record.put(objectName, i);
            PutObjectRequest put = new PutObjectRequest("media-bucket", objectName, file.getPath());
            OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The URL is built the same way as the video URL, from the object key.
                    String ossPath = "http://media-bucket.oss.example/" + request.getObjectKey();
                    // The key of the finished request finds the entry to update.
                    diaryPicAdapter.getData().get(record.get(request.getObjectKey())).ossPath = ossPath;
                    onPicUploadDone();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    LogUtils.dTag("upPic", "上传图片失败");
                    // A failure still counts so the round can finish; the entry's missing ossPath
                    // is what isPicAllUploads later finds.
                    onPicUploadDone();
                }
            });
        }
    }

    private void onPicUploadDone() {
        // The lock makes the increment and the comparison one step, so only the callback that
        // brings count up to the list size goes on.
        synchronized (this) {
            count++;
            //如果未结束
            if (count != diaryPicAdapter.getData().size()) {
                return;
            }
        }
        // All uploaded sends the post; the first incomplete round triggers one retry; a second
        // incomplete round gives up with a toast.
        if (isPicAllUploads(diaryPicAdapter.getData())) {
            addPostData();
        } else if (!picRetried) {
            picRetried = true;
            //第一次有失败的，再进行上传
            LogUtils.dTag("upPic", "第一次上传图片有失败的地方，进行第二次上传");
            upLoadPic();
        } else {
            dismissWait();
            runOnUiThread(() -> ToastUtils.showToast("图片上传失败，请重试"));
        }
    }

    private void addPostData() {
        // Sends the token, the trimmed title and body, the comma-joined picture URLs, the
        // comma-joined tag class ids and the video URL.
        RetrofitUtil.getInstance().getRetrofitApi()
                .addPost(getUserInfo.getusertoken(this), etTitle.getText().toString().trim(), etRecord.getText().toString().trim(),
                        getImageString(), getLabelString(), videoOssPath)
                .enqueue(new BaseRetrofitCallBack<BaseData>(this) {
                    @Override
                    public void onSuccess(BaseData data) {
                        dismissWait();
                        ToastUtils.showToast("创建成功");
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        // Keeps the base callback's handling of the message, then closes the wait
                        // dialog.
                        super.onFail(message);
                        dismissWait();
                    }
                });
    }

    /**
     * 设置视频状态
     */
    private void setVideoStatus() {
        // The delete and play icons show only while a video is set, whose thumbnail is drawn from
        // firstFrame.
        ivDeleteVideo.setVisibility(TextUtils.isEmpty(videoPath) ? View.GONE : View.VISIBLE);
        ivPlay.setVisibility(TextUtils.isEmpty(videoPath) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(videoPath)) {
            ivVideo.setImageResource(R.drawable.ft_scsp_icon);
        } else {
            GlideUtil.getInstance().setVideoPic(ivVideo, firstFrame);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PostWriteActivity.class);
        context.startActivity(intent);
    }

    /***
     * 调用相册方法
     */
    private void openPicAlbum(int maxSum) {
        // The picker opens whatever the permission result; in-picker camera capture is offered
        // only if CAMERA was granted.
        rp.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,//语音
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    Matisse.from(mContext)
                            .choose(MimeType.ofImage())
                            .showSingleMediaType(true)
                            .countable(false)
                            .maxSelectable(maxSum)
                            .capture(rp.isGranted(Manifest.permission.CAMERA))
                            .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                            .imageEngine(new MyGlideEngine())
                            .forResult(PIC_REQUEST);
                });
    }

    /***
     * 调用相册方法
     */
    private void openVideoAlbum() {
        // Same permission flow as pictures, but one video at most and no capture.
        rp.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,//语音
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    Matisse.from(mContext)
                            .choose(MimeType.ofVideo())
                            .showSingleMediaType(true)
                            .countable(false)
                            .maxSelectable(1)
                            .capture(false)
                            .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                            .imageEngine(new MyGlideEngine())
                            .forResult(VIDEO_REQUEST);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PIC_REQUEST && resultCode == RESULT_OK) {
            // The two lists are paired by index: uriList holds the Uris and pathList the file
            // paths.
            List<Uri> uriList = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            List<DiaryWriteActivity.PicInfo> choice = new ArrayList<>();
            for (int i = 0; i < uriList.size(); i++) {
                choice.add(new DiaryWriteActivity.PicInfo(pathList.get(i), uriList.get(i)));
            }
            // Adds the picks to the grid, then rechecks the submit button.
            diaryPicAdapter.addPics(choice);
            if (!isControl) {
                isControl = true;
            }
            checkInvalid();
        } else if (requestCode == VIDEO_REQUEST && resultCode == RESULT_OK) {
            // Only the first picked path is sent for trimming; the trimmed clip comes back under
            // TrimVideoActivity.REQUEST.
            List<Uri> uriList = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            //裁剪视频
            TrimVideoActivity.start(this, pathList.get(0));
        } else if (requestCode == DiaryOrderProductActivity.POST_REQUEST && resultCode == RESULT_OK) {
            // Stores the product extras and shows the product name.
            goodsId = data.getStringExtra("goods_id");
            doctorId = data.getStringExtra("doctor_id");
            hospitalId = data.getStringExtra("hospital_id");
            orderName = data.getStringExtra("order_name");
            tvProduct.setText(orderName);
            checkInvalid();
        } else if (requestCode == TrimVideoActivity.REQUEST && resultCode == RESULT_OK) {
            // Sets the local path and cover only; the upload happens at the next commit.
            videoPath = data.getStringExtra("videoPath");
            firstFrame = data.getStringExtra("firstFrame");
            setVideoStatus();
        }
    }

    /***
     * 检查是否提交按钮可用
     */
    private void checkInvalid() {
        // Submit needs a non-empty title, at least one picture and at least one tag; video and
        // product are optional. E.g. title "abc", two pictures, no tags leaves it disabled.
        if (!TextUtils.isEmpty(etTitle.getText()) && diaryPicAdapter.getData() != null && diaryPicAdapter.getData().size() > 0 &&
                tagList != null && tagList.size() > 0) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent event) {
        // Because this activity is registered, it also receives its own sticky event with tag 1,
        // which must not overwrite the selection.
        if (event.tag == 1) {
            return;
        }
        // Takes over the selector's collections in place of the current ones.
        tags = event.sparseArray;
        tagList = event.mData;
        tvTagContent.setText(getTags());
        checkInvalid();
    }

    /**
     * Every tag, the last included, gets a trailing comma, e.g. tags A and B give "A,B,".
     */
    private String getTags() {
        StringBuffer stringBuffer = new StringBuffer();
        for (TagData.DataBean.ChildBeanX.ChildBean mBean : tagList) {
            stringBuffer.append(mBean.getText() + ",");
        }
        return stringBuffer.toString();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /***
     * 检测出图片是否都上传成功
     */
    private boolean isPicAllUploads(List<DiaryWriteActivity.PicInfo> data) {
        // An entry is unfinished only when it has a path but no ossPath; entries without a path
        // pass.
        for (DiaryWriteActivity.PicInfo picInfo : data) {
            if (!TextUtils.isEmpty(picInfo.path) && TextUtils.isEmpty(picInfo.ossPath)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取图片集合
     */
    private String getImageString() {
        // Comma-joined with no trailing comma, e.g. URLs u1 and u2 give "u1,u2".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < diaryPicAdapter.getData().size(); i++) {
            stringBuffer.append(diaryPicAdapter.getData().get(i).ossPath);
            if (i < diaryPicAdapter.getData().size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 获取标签集合
     */
    private String getLabelString() {
        // Class ids joined the same way, e.g. ids 3 and 7 give "3,7"; an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < tagList.size(); i++) {
            stringBuffer.append(tagList.get(i).getClass_id());
            if (i < tagList.size() - 1) {
                stringBuffer.append(",");
            }
        }
        return stringBuffer.toString();
    }
}
