/*
 * Builds a new diary entry from a title, body text, one product order, project tags, an operation
 * date and up to three photos, then posts it to the server. Input arrives through text watchers, a
 * date picker, and results from the photo picker, the product screen and an EventBus tag event.
 * Each of these re-runs checkInvalid, which enables the commit button only when the form is
 * complete. Committing first uploads each stored photo to OSS, and each success writes its URL
 * into the shared pics map. Only when every filled slot has a URL does commit send the form; a
 * success response posts MyDiaryRefresh and closes the screen.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.Mine.data.MyDiaryRefresh;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.data.TagData;
import com.lanvaren.jiangnanbeauty.Shop.data.TagEvent;
import com.lanvaren.jiangnanbeauty.Utils.CommonUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.MyGlideEngine;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDiaryActivity extends MyAppCompatActivity {
    /**
     * Request code handed to Matisse in openAlbum and matched in onActivityResult to recognise the
     * picker's result.
     */
    public static final int PIC_REQUEST = 1024;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_tag_content)
    TextView tvTagContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_positive)
    ImageView ivPositive;
    @BindView(R.id.iv_close_positive)
    ImageView ivClosePositive;
    @BindView(R.id.iv_side)
    ImageView ivSide;
    @BindView(R.id.iv_close_side)
    ImageView ivCloseSide;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.iv_close_other)
    ImageView ivCloseOther;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Overlay that checkInvalid shows over the commit button while the form is incomplete and
     * hides once it is complete.
     */
    @BindView(R.id.view_hide)
    View  hide;



    /**
     * These five fields start from the launch intent and are all replaced when a product is picked
     * in DiaryOrderProductActivity. goodsId, doctorId and hospitalId must be non-empty before
     * commit is enabled.
     */
    String orderId;
    String goodsId;
    String doctorId;
    String hospitalId;
    String orderName;
    /**
     * 上传图片的标签
     */
    int picTag = 0;
    /**
     * Slot keys for pics. getImageView and controlDeleteIcon map each key to its own preview and
     * delete views.
     */
    public static final int TAG_POSITIVE = 0;
    public static final int TAG_SIDE = 1;
    public static final int TAG_OTHER = 2;
    /**
     * 按标签保存的图片
     */
    Map<Integer,PicTag> pics = new HashMap<>();


    /**
     * Created in onCreate, before any click can reach openAlbum. openAlbum also asks it whether
     * CAMERA was granted.
     */
    protected RxPermissions rp;
    /**
     * Chosen operation date, null until the picker returns one. checkInvalid requires it, and
     * commit formats it without a null check.
     */
    private Date selectData;

    /**
     * Current tag selection. It is handed to TagSelectActivity in a sticky event and replaced by
     * the event that comes back in onEvent.
     */
    private SparseArray<TagData.DataBean.ChildBeanX.ChildBean> tags = new SparseArray<>();
    private List<TagData.DataBean.ChildBeanX.ChildBean> tagList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_diary);
        ButterKnife.bind(this);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // CENTER_INSIDE keeps the placeholder icons at their own size inside the photo slots.
        ivPositive.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivSide.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivOther.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        rp = new RxPermissions(this);
         initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {

        new TitleBuilder(this)
                .setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("新建日记本");

        orderId = getIntent().getStringExtra("order_id");
        goodsId = getIntent().getStringExtra("goodsId");
        doctorId = getIntent().getStringExtra("doctorId");
        hospitalId = getIntent().getStringExtra("hospitalId");
        orderName = getIntent().getStringExtra("orderName");
        tvProduct.setText(orderName);
        // The title counts toward form validity, so each edit updates the "n/20" counter and
        // re-checks the form.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTitleNum.setText((s == null ? 0 : s.length()) + "/20");
                checkInvalid();
            }
        });
        // Body text only updates its "n/300" counter; checkInvalid does not look at it, so an
        // empty body does not block commit.
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTextNum.setText((s == null ? 0 : s.length()) + "/300");
            }
        });
        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    etText.setTextIsSelectable(true);
                }
            }
        });
    }
    /**
     * One handler for all clicks. Slot clicks first set picTag, the shared state that
     * onActivityResult reads later to know which slot the picked photo belongs to.
     */
    @OnClick({
            R.id.iv_close_other,
            R.id.iv_close_positive,
            R.id.iv_close_side,
            R.id.tv_commit,
            R.id.iv_positive,
            R.id.iv_other,
            R.id.iv_side,
            R.id.ll_time_select,
            R.id.ll_project_tag_select,
            R.id.ll_product_select
    })
    public  void onClick(View v){
        switch (v.getId()){
            case R.id.iv_other:
                picTag = TAG_OTHER;
                openAlbum();
            break;
            case R.id.iv_side:
                picTag = TAG_SIDE;
                openAlbum();
                break;
            case R.id.iv_positive:
                picTag = TAG_POSITIVE;
                openAlbum();

                break;
            case R.id.iv_close_other:
                picTag = TAG_OTHER;
                controlDeleteIcon(picTag,false);
                ;break;
            case R.id.iv_close_side:
                picTag = TAG_SIDE;
                controlDeleteIcon(picTag,false);
                break;
            case R.id.iv_close_positive:
                picTag = TAG_POSITIVE;
                controlDeleteIcon(picTag,false);
                break;
            case R.id.tv_commit:
                // Stops only when no slot was ever filled. A deleted photo leaves a null value
                // behind, so size counts it.
                if(pics.size() == 0){
                    ToastUtils.showToast("至少上传一张照片");
                    return;
                }
                upLoadPic();
                    break;
            case R.id.ll_product_select:
                chooseProduct();
                break;
            case R.id.ll_project_tag_select:
                chooseTag();
                break;
            case R.id.ll_time_select:
                chooseTime();
                 break;
            default:
                break;
        }
    }

    private void chooseProduct() {
        DiaryOrderProductActivity.startForResult(this,DiaryOrderProductActivity.DIARY_REQUEST);
    }

    private void chooseTag() {
        // The event carries tag value 1. Because this activity is itself subscribed, it also
        // receives this event, and onEvent ignores it for that reason.
        EventBus.getDefault().postSticky(new TagEvent(tags, tagList, 1));
        TagSelectActivity.start(this);

    }

    private void chooseTime() {
        initTimePicker();
    }
    /**
     * Offers year, month and day only. The range ends at the current moment, so a future date
     * cannot be chosen, and on reopening the picker starts at the date chosen before.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970,1,1);
        Calendar endDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        if (selectData != null) {
            currentDate.setTime(selectData);
        }
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectData = date;
                tvTime.setText(CommonUtil.formatString(date.getTime()));
                checkInvalid();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(currentDate)
                .build()
                .show();
    }

    private void openAlbum() {

        // A filled slot does not reopen the picker; the user must delete the photo with the close
        // icon first.
        if(pics.get(picTag) != null){
            return;
        }
        // The picker opens once the permission request finishes. Camera capture inside it is
        // offered only when CAMERA was granted.
        rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(
                        aBoolean -> Matisse.from(mContext)
                                .choose(MimeType.ofImage())
                                .countable(false)
                                .maxSelectable(1)
                                .capture(rp.isGranted(Manifest.permission.CAMERA))
                                .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                                .imageEngine(new MyGlideEngine())
                                .forResult(PIC_REQUEST));
    }
    /**
     * Commit is enabled only when all of these hold: a non-empty title, at least one non-null
     * photo slot, at least one tag, non-empty goods, doctor and hospital ids, and a selected date.
     */
    private void checkInvalid(){
        if(
            !TextUtils.isEmpty(etTitle.getText()) &&
            (pics.get(TAG_POSITIVE)!= null||pics.get(TAG_SIDE)!= null||pics.get(TAG_OTHER)!= null) &&
            tagList != null && tagList.size()>0 &&
            !TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(doctorId)
            && !TextUtils.isEmpty(hospitalId) && selectData != null){
            hide.setVisibility(View.GONE);
            tvCommit.setEnabled(true);
        }else {
            hide.setVisibility(View.VISIBLE);
            tvCommit.setEnabled(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PIC_REQUEST && resultCode == RESULT_OK) {
            // 图片的Uri
            List<Uri> uris = Matisse.obtainResult(data);
            // 文件在手机的路径
            List<String> paths = Matisse.obtainPathResult(data);
            // Updates the existing PicTag in place if the slot has one. Otherwise, including after
            // a delete that left null, it stores a new one. Only the first picked item is used,
            // since maxSelectable is 1.
            if(pics.containsKey(picTag) && pics.get(picTag)!= null){
                pics.get(picTag).mPicPath = paths.get(0);
                pics.get(picTag).mPicUri = uris.get(0);
            }else {
                pics.put(picTag,new PicTag(picTag,paths.get(0),uris.get(0)));
            }
            // This call must come before the Glide load. It resets the slot to its placeholder
            // drawable, so running it later would overwrite the loaded photo.
            controlDeleteIcon(picTag,true);
            GlideUtil.getInstance().setPic(getImageView(picTag),pics.get(picTag).mPicPath);
            checkInvalid();
        }else if(requestCode == DiaryOrderProductActivity.DIARY_REQUEST && resultCode == RESULT_OK){
            // A picked product replaces every order field, including values that came in the
            // launch intent.
            goodsId = data.getStringExtra("goods_id");
            doctorId = data.getStringExtra("doctor_id");
            hospitalId = data.getStringExtra("hospital_id");
            orderName  = data.getStringExtra("order_name");
            orderId = data.getStringExtra("order_id");
            tvProduct.setText(orderName);
            checkInvalid();
        }
    }

    /**
     * With isShow false it hides the close icon, restores the placeholder and stores null for the
     * slot rather than removing the key. Every reader of pics therefore checks for null, and the
     * form is re-checked.
     */
    private void controlDeleteIcon(int pos,boolean isShow) {

       if(pos == TAG_POSITIVE){
           ivClosePositive.setVisibility(isShow?View.VISIBLE:View.GONE );
           ivPositive.setImageResource(R.drawable.xjrjb_zm_icon);
       }else if(pos == TAG_SIDE){
           ivCloseSide.setVisibility(isShow?View.VISIBLE:View.GONE);
           ivSide.setImageResource(R.drawable.xjrjb_cem_icon);
       }else if(pos == TAG_OTHER){
           ivCloseOther.setVisibility(isShow?View.VISIBLE:View.GONE);
           ivOther.setImageResource(R.drawable.xjrjb_qita_icon);
       }
       if(!isShow){
           pics.put(pos,null);
           checkInvalid();
       }
    }
    /**
     * Unknown slot keys fall back to the front-view image.
     */
    private ImageView getImageView(int pos){
        switch (pos){
            case TAG_POSITIVE:return ivPositive;
            case TAG_OTHER:return ivOther;
            case TAG_SIDE:return ivSide;
                default:return ivPositive;
        }
    }
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Starts with no order extras. Commit stays disabled until a product is picked through
     * DiaryOrderProductActivity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewDiaryActivity.class);
        context.startActivity(starter);
    }
    public static void start(Context context, String orderId, String goodsId, String doctorId, String hospitalId,String orderName) {
        Intent starter = new Intent(context, NewDiaryActivity.class);
        starter.putExtra("order_id", orderId);
        starter.putExtra("goodsId", goodsId);
        starter.putExtra("doctorId", doctorId);
        starter.putExtra("hospitalId", hospitalId);
        starter.putExtra("orderName", orderName);
        context.startActivity(starter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagEvent event) {

        // Tag value 1 marks the event this screen posts itself in chooseTag. Any other value is
        // taken as the returned selection.
        if (event.tag == 1) {
            return;
        }

        tags = event.sparseArray;
        tagList = event.mData;
        tvTagContent.setText(getTags());
        checkInvalid();
    }
    /**
     * Builds the display text with a trailing comma: tags A and B become "A,B,".
     */
    private String getTags() {

        StringBuffer t = new StringBuffer();
        for (TagData.DataBean.ChildBeanX.ChildBean tag : tagList) {
            t.append(tag.getText() + ",");
        }
        return t.toString();
    }
    /**
     * Sent only from checkForCommit, after every filled slot has an ossPath. Slots that were never
     * filled or were deleted send "" for their image field.
     */
    private void  commit(){
        OkHttpUtils
                .post()
                .url("https://www.app.example/index/diary/myDiaryAdd")
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("name",etTitle.getText().toString().trim())
                .addParams("text",etText.getText().toString().trim())
                .addParams("label_id",getTagString())
                .addParams("goods_id",goodsId)
                .addParams("hospital_id",hospitalId)
                .addParams("doctor_id",doctorId)
                .addParams("operation_time",CommonUtil.formatString(selectData.getTime()))
                .addParams("positive_img",getOssString(TAG_POSITIVE))
                .addParams("side_img",getOssString(TAG_SIDE))
                .addParams("other_img",getOssString(TAG_OTHER))
                .addParams("order_id",orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissWait();
                        Log.e("TAG", "onError: "+e.getMessage() );
                        ToastUtils.showToast("数据异常，请重新提交");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Code 200 counts as success; another code shows its msg and keeps the
                        // entry. MyDiaryRefresh tells listeners to reload diaries before this
                        // screen closes.
                        dismissWait();
                        Log.e("TAG", "onResponse: " );
                        try {
                            JSONObject object = new JSONObject(response);
                            // JSONObject.getString also coerces a numeric code, so both 200 and
                            // "200" pass this check.
                            if (!object.getString("code").equals("200")) {
                                ToastUtils.showToast(object.getString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            ToastUtils.showToast("数据异常，请重新提交");
                            return;
                        }
                        EventBus.getDefault().post(new MyDiaryRefresh());
                        NewDiaryActivity.this.finish();
                    }
                });
    }
    /**
     * Joins class ids with commas and no trailing comma: ids 3 and 7 become "3,7"; an empty list
     * gives "".
     */
    private String getTagString() {

        StringBuffer t = new StringBuffer();
        for (int i = 0; i<tagList.size();i++){

             t.append(tagList.get(i).getClass_id());
            if(i<tagList.size()-1){
                t.append(",");
            }
        }
        return t.toString();
    }
    /** Uploads of the current submit that have not succeeded yet. */
    private int uploading;

    private void upLoadPic() {
        showWait();
        uploading = 0;
        // Maps each object key back to its slot key, so the success callback can find which PicTag
        // to update.
        final Map<String, Integer> record = new HashMap<>();

        for (final Map.Entry<Integer, PicTag> entry : pics.entrySet()) {
            // removed pictures leave null entries behind; skip them
            if(entry == null || entry.getValue() == null || entry.getValue().mPicUri == null){
               continue;
            }

            File file = new File(entry.getValue().mPicPath);
            if (!file.exists()) {

                // A missing file ends the loop, so later slots are not uploaded this round. Their
                // empty ossPath then keeps checkForCommit from committing.
                break;
            }
            String put = "";
            if (file.isFile()) {
                // The key keeps the file name behind a random part: "IMG_1.jpg" becomes
                // "Android/<random>_IMG_1.jpg", so that same-named files keep keys of their own.
                put = "Android/" + UUID.randomUUID() + "_" + file.getName();
            }
            record.put(put, entry.getKey());
            PutObjectRequest putObjectRequest = new PutObjectRequest("jiangnanmeiren", put, file.getPath());
            // an earlier submit's URL no longer counts, so only this round's last upload commits
            entry.getValue().ossPath = "";
            // Counted before the async call starts, so a fast success cannot bring the count to
            // zero while other uploads are still being started.
            uploading++;
            OSSUtils.getoss(this).asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The base URL followed by the object key.
                    String ossurl = "http://media.oss.example/" + request.getObjectKey();
                    // Runs once per finished upload, one at a time on the main thread; only the
                    // call that finds every filled slot with an ossPath goes on to commit.
                    runOnUiThread(() -> {
                        pics.get(record.get(request.getObjectKey())).ossPath = ossurl;
                        uploading--;
                        checkForCommit();
                    });

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // The failed slot keeps an empty ossPath, so no later success in the same
                    // round reaches commit. The user has to press commit again, which re-uploads
                    // every slot.
                    runOnUiThread(() -> {
                        dismissWait();
                        ToastUtils.showToast("图片上传失败，请重新提交");
                    });
                }
            });


        }
    }
    /**
     * Upload is complete when no non-null slot still has an empty ossPath. Once no upload is left
     * running, a slot still without one (a photo whose file is gone) takes the else branch.
     */
    private void checkForCommit(){
        // A single filled slot that still lacks an ossPath makes the form not ready.
        boolean isUploadOver = true;
        for (Map.Entry<Integer, PicTag> entry : pics.entrySet()){
            if(entry != null && entry.getValue() != null && TextUtils.isEmpty(entry.getValue().ossPath)){
                isUploadOver = false;
                break;
            }
        }

        // Through upLoadPic, this runs on the main thread from each success callback, so the pics
        // map is never read while another callback writes it.
        if(isUploadOver){
            commit();
        }else if (uploading == 0) {
            dismissWait();
            runOnUiThread(() -> ToastUtils.showToast("清添加图片"));
        }
    }
    /**
     * Returns "" both for a slot key that was never set and for a slot cleared to null by
     * controlDeleteIcon.
     */
    private String getOssString(int pos) {
        if(pics.containsKey(pos) && pics.get(pos) != null){
            return pics.get(pos).ossPath;
        }
        return "";
    }

    /**
     * One photo slot. mPicPath feeds the preview and the upload. A non-null mPicUri marks the slot
     * as uploadable. ossPath stays "" until this round's upload of the slot succeeds.
     */
    public static class PicTag{
        public PicTag(int mTag, String mPicPath,Uri uri) {
            this.mTag = mTag;
            this.mPicPath = mPicPath;
            mPicUri = uri;
        }
        public int mTag;
        public String mPicPath;
        public Uri mPicUri;
        public String ossPath = "";
    }
}
