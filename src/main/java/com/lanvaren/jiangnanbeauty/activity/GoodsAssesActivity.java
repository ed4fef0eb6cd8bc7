/*
 * Lets the user write a review for each product of an order, attach pictures to each product, and
 * submit all reviews in one request. Products arrive as a serialized AddAssesBean list. Each
 * product's picture list ends with an "add" placeholder of type "1", and real pictures are type
 * "2". Submitting calls upLoadPic(0), which uploads one product's pictures to object storage
 * asynchronously, stores each returned URL in ossPath, and then moves on to the next product.
 * After the last product it builds a JSON array of content, goods id and comma-joined image URLs
 * and posts it through getplData. The upload callbacks share count and picRetried.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.google.gson.Gson;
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
import java.util.Map;
import java.util.UUID;

public class GoodsAssesActivity extends MyAppCompatActivity {

    @BindView(R.id.recycler_pj)
    RecyclerView recycler_pj;
    @BindView(R.id.cv_newadd)
    TextView cv_newadd;
    private GoodsAssesAdapter goodsAssesAdapter;


    /**
     * Products under review, shared with the adapter. onCreate replaces this list with the intent
     * extra. The picker result, deletePic and the upload steps then change each item's picture
     * list in place.
     */
    List<AddAssesBean> list = new ArrayList<>();//商品
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_asses);

        ButterKnife.bind(this);


        //初始化标题栏
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener)
                .setTitleText("评价");

        // The extra is the ArrayList put under "data" by start, and the cast relies on that type.
        list = (List<AddAssesBean>) getIntent().getSerializableExtra("data");
        orderid = getIntent().getStringExtra("orderid");//订单
        // Seeds every product with exactly one placeholder entry, so the adapter shows an add
        // button before any picture is chosen.
        for (int i = 0; i < list.size(); i++) {
            List<AddAssesBean.PicInfo> picInfos = new ArrayList<>();
            AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
            picInfo.setType("1");//1添加 2图片
            picInfos.add(picInfo);
            list.get(i).setList(picInfos);
        }

        recycler_pj.setLayoutManager(new LinearLayoutManager(this));
        goodsAssesAdapter = new GoodsAssesAdapter(list, this);
        goodsAssesAdapter.setClickListener(new GoodsAssesAdapter.onListener() {
            @Override
            public void OnListener(int pos) {

            }

            @Override
            public void addPic(int pos, int count) {
                //添加照片
                addpos = pos;
                // addpos is set first because onActivityResult only receives the request code and
                // must still know which product to add to.
                openAlbum(count);
            }

            @Override
            public void deletePic(int pos, int index) {
                // Removes the picture at index from the same list object that the adapter reads.
                list.get(pos).getList().remove(index);
            }
        });
        recycler_pj.setAdapter(goodsAssesAdapter);
    }

    @OnClick({R.id.cv_newadd})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cv_newadd:
//提交评价
                picRetried = false;
                upLoadPic(0);
                break;
        }
    }

    /**
     * data must be an ArrayList so it can be put into the intent as a Serializable extra.
     */
    public static void start(Context context, ArrayList<AddAssesBean> data, String id) {
        Intent intent = new Intent(context, GoodsAssesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);
        intent.putExtra("orderid", id);
        context.startActivity(intent);
    }

    private View.OnClickListener LeftReturnListener = v -> {
        finish();
    };


    //从相册选择图片
    @SuppressLint("CheckResult")
    private void openAlbum(int count) {

        // Once the permission request emits, the picker opens regardless of the grant result,
        // limited to count images. Camera capture is offered only when CAMERA is granted. Results
        // return to onActivityResult under PIC_REQUEST.
        rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(granted -> Matisse.from(mContext)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(count)
                        .capture(rp.isGranted(Manifest.permission.CAMERA))//是否显示拍照
                        .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                        .imageEngine(new MyGlideEngine())
                        .forResult(PIC_REQUEST));

    }

    public static final int PIC_REQUEST = 1001;
    /**
     * Index into list of the product whose add button was tapped.
     */
    private int addpos = 0;//记住点击添加图片的位置

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PIC_REQUEST:
                if (resultCode == RESULT_OK) {
                    List<Uri> piclist = Matisse.obtainResult(data);
                    // The Uri list and the path list from the picker are read in parallel by the
                    // same index i below.
                    List<String> pathlist = Matisse.obtainPathResult(data);
                    //添加到指定第几个商品
                    List<AddAssesBean.PicInfo> picInfos = list.get(addpos).getList();
                    for (int i = 0; i < piclist.size(); i++) {
                        AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                        picInfo.setType("2");//1添加 2图片
                        picInfo.setPath(pathlist.get(i));
                        picInfo.setUri(piclist.get(i));
                        // Inserts each picture before the last entry so the add placeholder stays
                        // at the end. For example, [add] plus two picks becomes [p1, p2, add].
                        picInfos.add(picInfos.size() - 1, picInfo);
                    }
                    //如果是9张已满则去掉+
                    if (picInfos.size() > 9) {
                        picInfos.remove(picInfos.size() - 1);
                    }
                    goodsAssesAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Counts finished uploads, successful or failed, for the product currently uploading. It is
     * reset on each upLoadPic call and compared with the picture count in onPicUploadDone.
     */
    private int count = 0;
    //图片是否已重新上传过一次
    private boolean picRetried;

    /**
     * The next product is started only from the callback that finishes the current one, or
     * directly when it has no pictures. So products are handled one after another, while pictures
     * of one product upload in parallel.
     */
    private void upLoadPic(int pos) {
        showWait();
        // Maps each object key to its picture index so the asynchronous callback can write the URL
        // back to the right entry.
        Map<String, Integer> record = new LinkedHashMap<>();//用来查询上传图片对应的上传到了那张,本地地址

        List<AddAssesBean.PicInfo> picInfos = list.get(pos).getList();
        //判断最后一个是否是添加 如果是去掉  如果不是不用管
        if (picInfos.get(picInfos.size() - 1).getType().equals("1")) {
            picInfos.remove(picInfos.size() - 1);
        }

        count = 0;

        // This product has no pictures. If it is the last product, the reviews are submitted now;
        // otherwise the code recurses to the next product without waiting for any callback.
        if (picInfos.size() == 0) {
            if (list.size() - 1 == pos) {
                dismissWait();
                List<GoodsPlAddBean> plList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AddAssesBean addAssesBean = list.get(i);
                    GoodsPlAddBean goodsPlAddBean = new GoodsPlAddBean();
                    goodsPlAddBean.setContent(addAssesBean.getCount());
                    goodsPlAddBean.setGoods_id(addAssesBean.getGoods_id());

                    List<AddAssesBean.PicInfo> infolist = addAssesBean.getList();
                    String path = "";
                    for (int j = 0; j < infolist.size(); j++) {
                        AddAssesBean.PicInfo picInfo = infolist.get(j);
                        path = path + picInfo.ossPath + ",";
                    }
                    // Drops the trailing comma, so "u1,u2," becomes "u1,u2". A product without
                    // pictures keeps "".
                    if (path.length() > 0) {
                        path = path.substring(0, path.length() - 1);
                    }
                    goodsPlAddBean.setImage(path);
                    plList.add(goodsPlAddBean);
                }

                String data = new Gson().toJson(plList);
                getplData(orderid, data);

            } else {
                int i = pos + 1;
                upLoadPic(i);
            }
        }

        for (int i = 0; i < picInfos.size(); i++) {
            // Only entries that came from the picker carry a Uri. The method returns at the first
            // entry that has no Uri or whose file does not exist.
            if (picInfos.get(i) != null && picInfos.get(i).uri != null) {
                File file = new File(picInfos.get(i).getPath());
                if (file.exists()) {
                    String objKey = "";
                    if (file.isFile()) {
                        // a random part keeps same-named files apart
                        objKey = "Android/" + UUID.randomUUID() + "_" + file.getName();
                    }
                    record.put(objKey, i);
                    PutObjectRequest put = new PutObjectRequest("example-bucket", objKey, file.getPath());
                    // 异步上传
                    OSSUtils.getoss(this).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The public URL is built from the object key carried back in the
                            // request.
                            final String url = "http://example-bucket.oss.example/" + request.getObjectKey();

                            // Looks up the index recorded for this key before the upload started,
                            // and stores the URL in that picture entry.
                            list.get(pos).getList().get(record.get(request.getObjectKey())).ossPath = url;

                            // Only the callback for the product's last upload gets true, and only
                            // when every picture has a URL. That callback then continues the chain
                            // or submits.
                            if (onPicUploadDone(pos)) {
                                if (list.size() - 1 == pos) {
                                    dismissWait();
                                    List<GoodsPlAddBean> plList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        AddAssesBean addAssesBean = list.get(i);
                                        GoodsPlAddBean goodsPlAddBean = new GoodsPlAddBean();
                                        goodsPlAddBean.setContent(addAssesBean.getCount());
                                        goodsPlAddBean.setGoods_id(addAssesBean.getGoods_id());

                                        List<AddAssesBean.PicInfo> infolist = addAssesBean.getList();
                                        String path = "";
                                        for (int j = 0; j < infolist.size(); j++) {
                                            AddAssesBean.PicInfo picInfo = infolist.get(j);
                                            path = path + picInfo.ossPath + ",";
                                        }
                                        if (path.length() > 0) {
                                            path = path.substring(0, path.length() - 1);
                                        }
                                        goodsPlAddBean.setImage(path);
                                        plList.add(goodsPlAddBean);
                                    }

                                    String data = new Gson().toJson(plList);
                                    getplData(orderid, data);

                                } else {
                                    int i = pos + 1;
                                    upLoadPic(i);
                                }
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            LogUtils.dTag("upPic", "上传图片失败");
                            // A failure still counts toward completion, so onPicUploadDone can
                            // later find the empty ossPath. Its return value is not used here.
                            onPicUploadDone(pos);
                        }
                    });
                } else {
                    return;
                }
            } else {
                return;
            }
        }

    }

    /**
     * 记一张图片上传结束（成功或失败）；该商品的图片全部结束且都有ossPath时返回true。
     * 有失败的重新上传一次，再失败则放弃并提示
     */
    private boolean onPicUploadDone(int pos) {
        List<AddAssesBean.PicInfo> picInfos = list.get(pos).getList();
        // The upload callbacks share count, so the increment and the comparison happen under the
        // activity's lock. With 3 pictures, the first two calls return false, and only the third
        // goes on to check the URLs.
        synchronized (this) {
            count++;
            //如果未结束
            if (count != picInfos.size()) {
                return false;
            }
        }
        for (AddAssesBean.PicInfo picInfo : picInfos) {
            if (TextUtils.isEmpty(picInfo.ossPath)) {
                // The retry runs upLoadPic again for the same product. That resets count and
                // uploads every picture of that product again.
                if (!picRetried) {
                    picRetried = true;
                    //第一次有失败的，再进行上传
                    upLoadPic(pos);
                } else {
                    dismissWait();
                    // The toast goes through runOnUiThread because this can run inside an upload
                    // callback.
                    runOnUiThread(() -> ToastUtils.showToast("图片上传失败，请重试"));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the order id and the JSON review array together with the user token.
     */
    private void getplData(String id, String data) {
        RetrofitUtil.getInstance().getRetrofitApi().comment_pick_goods_order(getUserInfo.getusertoken(this), id, data)
                .enqueue(new BaseRetrofitCallBack<BaseData>(mContext) {
                    @Override
                    public void onSuccess(BaseData baseData) {
                        // The screen closes only on code 200, but the server message is toasted in
                        // both cases.
                        if (baseData.code == 200) {
                            //评价成功
                            finish();
                        }
                        ToastUtils.showToast(baseData.msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                        // On a failed request, each product's pictures are replaced by a single
                        // placeholder, discarding the chosen pictures and their ossPath values.
                        // The user must pick pictures again before resubmitting.
                        for (int i = 0; i < list.size(); i++) {
                            List<AddAssesBean.PicInfo> picInfos = new ArrayList<>();
                            AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                            picInfo.setType("1");//1添加 2图片
                            picInfos.add(picInfo);
                            list.get(i).setList(picInfos);
                        }
                        goodsAssesAdapter.notifyDataSetChanged();
                    }
                });
    }
}
