/*
 * Lets the user write a review with pictures for each item handed in through the intent, then
 * uploads the pictures and posts the review. onCreate gives every item a picture list that holds
 * one add-picture entry (type "1"), and GoodsAssesAdapter shows those lists. Adapter callbacks
 * record the tapped item in addpos and open the picker. onActivityResult inserts the picked images
 * (type "2") before that entry. The submit tap uploads one item's pictures at a time, and
 * callbacks are counted in the shared count field. After the last item it builds GoodsPlAddBean
 * objects and sends the first one to one of two endpoints, chosen by type.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.MyGlideEngine;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.GoodsAssesAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GoodsPlAddBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public class Vip_GoodsAssesActivity extends MyAppCompatActivity {

    @BindView(R.id.recycler_pj)
    RecyclerView recycler_pj;
    @BindView(R.id.cv_newadd)
    TextView cv_newadd;

    private GoodsAssesAdapter goodsAssesAdapter;
    /**
     * The list passed in by onCreate replaces this value; the adapter, the picker result and the
     * upload callbacks all read and change the same list.
     */
    List<AddAssesBean> list = new ArrayList<>();

    /**
     * Request code given to the picker; onActivityResult acts only on results that carry it.
     */
    public static final int PIC_REQUEST = 1001;

    /**
     * Index of the item whose add-picture button was last tapped; picked images are added to that
     * item's list.
     */
    private int addpos = 0;

    /**
     * Number of upload callbacks received for the item now uploading; upLoadPic sets it to zero
     * and onPicUploadDone increments it under a lock.
     */
    private int count;
    /** Whether the failed pictures of this submission have already been uploaded once more. */
    private boolean picRetried;
    private String orderid;

    /**
     * 1 sends the review through getplData; any other value, including the default 0 when the
     * extra is missing, uses comment_season_suit.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity_goods_asses);
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("评价");

        type = getIntent().getIntExtra("type",0);

        // The "data" extra must be present, as start puts it; a null list would make the loop
        // below throw.
        list = (List<AddAssesBean>) getIntent().getSerializableExtra("data");
        orderid = getIntent().getStringExtra("orderid");
        // Each item gets a fresh list with a single placeholder entry, so upload, insertion and
        // reset logic can rely on the placeholder being last.
        for (int i = 0; i < list.size(); i++) {

            List<AddAssesBean.PicInfo> listData = new ArrayList<>();
            AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
            picInfo.setType("1");
            listData.add(picInfo);

            list.get(i).setList(listData);
        }

        recycler_pj.setLayoutManager(new LinearLayoutManager(this));
        goodsAssesAdapter = new GoodsAssesAdapter(list, this);

        goodsAssesAdapter.setClickListener(new GoodsAssesAdapter.onListener() {
            @Override
            public void addPic(int pos, int count) {
                addpos = pos;
                openAlbum(count);
            }

            @Override
            public void OnListener(int pos) {

            }

            @Override
            public void deletePic(int pos, int index) {
                list.get(pos).getList().remove(index);
            }
        });
        recycler_pj.setAdapter(goodsAssesAdapter);

    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @OnClick({R.id.cv_newadd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_newadd:
                // Only the text of item 0 is checked; null or empty text shows a toast and nothing
                // is uploaded.
                if (list.size() > 0) {
                    String s = list.get(0).getCount();

                    if (s == null || "".equals(s)){
                        ToastUtils.showToast("请填写评价内容");
                        return;
                    }

                }

                // The retry allowance is reset on each submit tap, and uploading always begins at
                // item 0.
                picRetried = false;
                upLoadPic(0);
                break;
        }
    }

    public static void start(Context context, ArrayList<AddAssesBean> list, String orderid,int type) {
        Intent intent = new Intent(context, Vip_GoodsAssesActivity.class);
        // NEW_TASK lets start be called from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", list);
        intent.putExtra("orderid", orderid);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }


    private void openAlbum(int count) {
        rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // The result returns to onActivityResult under PIC_REQUEST, and maxSelectable
                    // limits the pick to the count passed from the adapter.
                    Matisse.from(mContext)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(count)
                            .capture(rp.isGranted(Manifest.permission.CAMERA))
                            .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                            .imageEngine(new MyGlideEngine())
                            .forResult(PIC_REQUEST);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or another request code leaves the lists unchanged.
        if (requestCode == PIC_REQUEST && resultCode == RESULT_OK) {
            List<Uri> path;
            List<String> sPath;

            // The Uri list and path list are parallel, so index i of each describes the same
            // image.
            path = Matisse.obtainResult(data);
            sPath = Matisse.obtainPathResult(data);

            List<AddAssesBean.PicInfo> list1 = list.get(addpos).getList();
            // new pictures go before the trailing add-picture item
            for (int i = 0; i < path.size(); i++) {
                AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                picInfo.setType("2");
                picInfo.setPath(sPath.get(i));
                picInfo.setUri(path.get(i));
                // Inserting at size minus one keeps the placeholder last: [P] becomes [A, P], then
                // [A, B, P].
                list1.add(list1.size() - 1, picInfo);
            }
            // Nine pictures plus the placeholder make ten entries, so the placeholder is dropped
            // and no further pictures can be added to this item.
            if (list1.size() > 9) {
                list1.remove(list1.size() - 1);
            }
            goodsAssesAdapter.notifyDataSetChanged();
        }
    }

    private void upLoadPic(int pos) {
        showWait();

        // Maps each object key to its picture index, so the async callback writes the URL back to
        // the right entry. Each key has a random part, so two files with the same name differ.
        LinkedHashMap<String, Integer> record = new LinkedHashMap<>();
        // Maps each object key to its picture index, so the async callback writes the URL back to
        // the right entry. Each key has a random part, so two files with the same name differ.
        List<AddAssesBean.PicInfo> picInfos = list.get(pos).getList();

        // drop the add-picture item before uploading
        if (picInfos.get(picInfos.size() - 1).getType().equals("1")) {
            picInfos.remove(picInfos.size() - 1);
        }
        // Reset here so a retry of the same item counts its callbacks from zero again.
        count = 0;

        // An item with no pictures builds and sends the review right away, and the upload loop
        // below then runs zero times.
        if (picInfos.size() == 0) {
            dismissWait();

            List<GoodsPlAddBean> beans = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                AddAssesBean assesBean = list.get(i);
                GoodsPlAddBean bean = new GoodsPlAddBean();
                bean.setContent(assesBean.getCount());
                bean.setGoods_id(assesBean.getGoods_id());

                List<AddAssesBean.PicInfo> list = assesBean.getList();
                // Joins the uploaded URLs with commas: "u1,", "u2," becomes "u1,u2," and then
                // "u1,u2" after the trailing comma is cut. No pictures gives "".
                String url = "";
                for (int i1 = 0; i1 < list.size(); i1++) {
                    url+=list.get(i1).ossPath+",";
                }
                if (url.length() > 0){
                    url = url.substring(0,url.length()-1);
                }
                bean.setImage(url);

                beans.add(bean);
            }
            // Although a bean is built for every item, only beans.get(0) is sent.
            if (beans.size() > 0) {
                if (type == 1) {
                    getplData(beans.get(0).getGoods_id(), beans.get(0).getContent(), beans.get(0).getImage());
                } else {
                    comment_season_suit(beans.get(0).getGoods_id(), beans.get(0).getContent(), beans.get(0).getImage());
                }
            }
        }


        // The loop stops at the first entry without a Uri or whose file is missing, and later
        // entries in the list are not uploaded.
        for (int i = 0; i < picInfos.size(); i++) {
            if (picInfos.get(i) == null || picInfos.get(i).uri == null)
                break;
            File file = new File(picInfos.get(i).path);

            if (!file.exists()) {
                break;
            }
            String objectKey;

            if (file.isFile()) {
                // For ".../IMG_1.jpg" the key is "Android/<random>_IMG_1.jpg".
                objectKey = "Android/" + UUID.randomUUID() + "_" + file.getName();
            } else {
                objectKey = "";
            }
            // The key is recorded before the upload starts, so the callback always finds its
            // index.
            record.put(objectKey, i);

            PutObjectRequest put = new PutObjectRequest(
                    "jiangnanmeiren", objectKey, file.getPath());

            // The SDK may run these callbacks off the main thread. That is why count is changed
            // under a lock and the failure toast is posted with runOnUiThread.
            OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    String s1 = "http://media-bucket.oss.example/";
                    String s2 = request.getObjectKey();
                    // The object key gives the picture's index in item pos, and that entry's
                    // ossPath receives the public URL.
                    list.get(pos).getList().get(record.get(request.getObjectKey())).ossPath = s1 + s2;

                    // The item finishes once every upload has reported back and each has its URL.
                    if (onPicUploadDone(pos)) {
                        // Once the last item's pictures are done the review is built and sent;
                        // otherwise the next item starts. Items are handled one after another
                        // because they share count.
                        if (list.size() - 1 == pos) {
                            dismissWait();

                            List<GoodsPlAddBean> beans = new ArrayList<>();

                            for (int i = 0; i < list.size(); i++) {
                                AddAssesBean assesBean = list.get(i);
                                GoodsPlAddBean bean = new GoodsPlAddBean();
                                bean.setContent(assesBean.getCount());
                                bean.setGoods_id(assesBean.getGoods_id());

                                List<AddAssesBean.PicInfo> list = assesBean.getList();
                                String url = "";
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    url+=list.get(i1).ossPath+",";
                                }
                                if (url.length() > 0){
                                    url = url.substring(0,url.length()-1);
                                }
                                bean.setImage(url);

                                beans.add(bean);
                            }
                            if (beans.size() > 0) {

                                if (type == 1) {
                                    getplData(beans.get(0).getGoods_id(), beans.get(0).getContent(), beans.get(0).getImage());
                                } else {
                                    comment_season_suit(beans.get(0).getGoods_id(), beans.get(0).getContent(), beans.get(0).getImage());
                                }
                            }
                        } else {
                            upLoadPic(pos + 1);
                        }

                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    LogUtils.dTag("upPic", "上传图片失败");
                    // A failure is still counted, so the item reaches its total and
                    // onPicUploadDone can decide whether to retry.
                    onPicUploadDone(pos);
                }
            });

        }
    }

    /**
     * Counts one finished upload of item pos, success or failure. Returns true once all of the
     * item's uploads have reported back and every picture has an ossPath. If some failed, the item
     * is uploaded once more; if that fails too, the submission is given up with a message.
     */
    private boolean onPicUploadDone(int pos) {
        // Counts one finished upload of item pos, whether it succeeded or failed. Returns true
        // once all of the item's uploads have reported back and every picture has an ossPath.
        List<AddAssesBean.PicInfo> picInfos = list.get(pos).getList();
        // The lock keeps two callbacks from losing an increment. With three pictures, only the
        // third callback sees count equal to 3 and goes on to check the URLs.
        synchronized (this) {
            count++;
            if (count != picInfos.size()) {
                return false;
            }
        }
        // One missing URL makes the whole item upload again under new random keys, including
        // pictures that already succeeded.
        for (AddAssesBean.PicInfo picInfo : picInfos) {
            if (TextUtils.isEmpty(picInfo.ossPath)) {
                // picRetried covers the whole submission, not one item. After one retry anywhere,
                // any later failure shows the toast and the review is not sent.
                if (!picRetried) {
                    picRetried = true;
                    upLoadPic(pos);
                } else {
                    dismissWait();
                    runOnUiThread(() -> ToastUtils.showToast("图片上传失败，请重试"));
                }
                // Returns false after starting a retry as well; the callbacks of the new uploads
                // decide whether the submission goes on.
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the user token, goods id, text and comma-joined image URLs. Code 200 closes the
     * screen, and the server message is shown as a toast either way.
     */
    private void getplData(String goods_id, String content, String image) {
        RetrofitUtil.getInstance().getRetrofitApi()
                .comment_special_product(getUserInfo.getusertoken(this),
                        goods_id,content,image).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
            @Override
            public void onSuccess(BaseData response) {
                if (response.code == 200){
                    finish();
                }
                ToastUtils.showToast(response.msg);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);

                // On failure every item's picture list goes back to a lone placeholder, so the
                // user picks pictures again before resubmitting.
                for (int i = 0; i < list.size(); i++) {

                    List<AddAssesBean.PicInfo> listData = new ArrayList<>();
                    AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                    picInfo.setType("1");
                    listData.add(picInfo);

                    list.get(i).setList(listData);
                }

                goodsAssesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same flow as getplData against the other endpoint, used when type is not 1: code 200 closes
     * the screen and a failure resets every item's pictures.
     */
    private void comment_season_suit(String goods_id, String content, String image) {
        RetrofitUtil.getInstance().getRetrofitApi()
                .comment_season_suit(getUserInfo.getusertoken(this),
                goods_id,content,image).enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData response) {
                        if (response.code == 200) {
                            finish();
                        }
                        ToastUtils.showToast(response.msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                        for (int i = 0; i < list.size(); i++) {

                            List<AddAssesBean.PicInfo> listData = new ArrayList<>();
                            AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                            picInfo.setType("1");
                            listData.add(picInfo);

                            list.get(i).setList(listData);
                        }

                        goodsAssesAdapter.notifyDataSetChanged();
                    }
                });
    }
}
