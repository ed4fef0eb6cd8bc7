/*
 * Lets the user rate a finished order (goods, doctor, hospital environment and service scores,
 * text and up to six pictures), or add a follow-up review with only text and pictures when the
 * intent extra "review" is "1". initView sets up the screen for the chosen mode; in the first mode
 * it waits for order details from the server before building the picture grid. The grid's list
 * holds the picked images plus a trailing "add" placeholder, which is filled by Matisse results in
 * onActivityResult. On submit, onViewClicked collects the local paths, then ossUpload compresses
 * and uploads them one at a time, building the comma-separated files string. Only after that does
 * it call post or evaluate_add.
 */
package com.lanvaren.jiangnanbeauty.Shop.Order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanvaren.jiangnanbeauty.Constant;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.LoadProgressDialog;
import com.lanvaren.jiangnanbeauty.Utils.MyGlideEngine;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.WrapContentGridLayoutManager;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderAssessActivity extends MyAppCompatActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.red_1)
    TextView red1;
    @BindView(R.id.red_2)
    TextView red2;
    @BindView(R.id.red_3)
    TextView red3;
    @BindView(R.id.rb_doctor_star)
    RatingBar rbDoctorStar;
    @BindView(R.id.rb_hospital_huanjing)
    RatingBar rbHospitalHuanjing;
    @BindView(R.id.rb_hospital_fuwu)
    RatingBar rbHospitalFuwu;
    @BindView(R.id.hospital_layout)
    LinearLayout hospitalLayout;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_niming)
    TextView tvNiming;
    @BindView(R.id.doctor_layout)
    LinearLayout doctorLayout;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.star_head)
    TextView starHead;


    /**
     * Created in initView, either at once in follow-up mode or after the order request succeeds,
     * so it stays null until then.
     */
    private CommonAdapter adapter;
    /**
     * Items are always Bean instances, cast back everywhere. At most one is the shared add_Bean
     * placeholder, kept as the last item while fewer than six images are picked.
     */
    private List<Object> list = new ArrayList<>();

    private LoadProgressDialog loadProgressDialog;//加载进度条

    private String order_id = "";
    /**
     * Order id taken from the intent extra "id"; sent as "order_id" both to fetch the order and to
     * post the review.
     */
    private String id;//订单ID

    /**
     * goods_id and doctor_id start empty and are filled only from a successful order_show
     * response, so post sends empty strings if that request failed.
     */
    private String goods_id = "";
    private String doctor_id = "";
    /**
     * Flag sent as "type" by post; only "0" and "1" occur, and setNimingType switches between
     * them.
     */
    private String niming_type = "0";



    //处理标题栏左侧图片点击事件
    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private String goodsName;
    private String goodsPic;
    private String evaluateId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_assess);
        ButterKnife.bind(this);


        initView();
    }

    /**
     * Flips niming_type and swaps the checkbox icon to match. The icon set in initView shows the
     * unchecked state, which matches the initial "0".
     */
    private void setNimingType() {
        switch (niming_type){
            case "0":
                niming_type="1";
                @SuppressLint("UseCompatLoadingForDrawables")
                Drawable dw = getResources().getDrawable(R.drawable.icon_gouwuche_xuanzhong);
                tvNiming.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);
                break;
            case "1":
                niming_type="0";
                @SuppressLint("UseCompatLoadingForDrawables")
                Drawable dw1 = getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong);
                tvNiming.setCompoundDrawablesWithIntrinsicBounds(dw1, null, null, null);
                break;
        }
    }

    /**
     * Read once in initView; it selects both the screen layout and whether submitting calls post
     * or evaluate_add.
     */
    private String review;//review 1追评 0评价

    private void initView() {
        // A missing or empty extra falls back to "0", which is the full review mode.
        review = TextUtils.isEmpty(getIntent().getStringExtra("review"))?"0":getIntent().getStringExtra("review");

        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener)
                .setTitleText("评价");

        // Shown on submit and dismissed by the request callbacks or by an upload failure.
        loadProgressDialog=new LoadProgressDialog(mContext,getResources().getString(R.string.loading_text));

        id = getIntent().getStringExtra("id");

        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable dw = getResources().getDrawable(R.drawable.icon_gouwuche_weixuanzhong);
        tvNiming.setCompoundDrawablesWithIntrinsicBounds(dw, null, null, null);

        // A single listener is shared by all four bars. Dragging a bar to 0 snaps it back to 1
        // with a toast, so every rating sent is at least 1.
        RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = new RatingBar.OnRatingBarChangeListener() {//评分改变时
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if(v==0){
                    ratingBar.setRating(1);
                    ToastUtils.showToast("用户评分最少一分");
                }
            }
        };

        rbStar.setOnRatingBarChangeListener(onRatingBarChangeListener);
        rbHospitalFuwu.setOnRatingBarChangeListener(onRatingBarChangeListener);
        rbHospitalHuanjing.setOnRatingBarChangeListener(onRatingBarChangeListener);
        rbDoctorStar.setOnRatingBarChangeListener(onRatingBarChangeListener);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500, e.g. "37/500" after 37 characters; this only
                // counts and does not cut the text.
                tvTextNum.setText(s.toString().length()+"/500");
            }
        });

        // Follow-up mode: goods name, picture and the review id come from the intent, and no
        // network call is made before the form is usable.
        if(TextUtils.equals(review,"1")){
            goodsName = getIntent().getStringExtra("goods_name");
            goodsPic = getIntent().getStringExtra("goods_pic");

            evaluateId = getIntent().getStringExtra("evaluate_id");


            GlideUtil.getInstance().setPic(mContext,goodsPic,ivGoods);
            tvName.setText(goodsName);
            // The doctor, hospital, option and star views are hidden because evaluate_add sends
            // only the text and the image URLs.
            doctorLayout.setVisibility(View.GONE);
            hospitalLayout.setVisibility(View.GONE);
            tvNiming.setVisibility(View.GONE);
            tvTextNum.setVisibility(View.GONE);
            starHead.setVisibility(View.GONE);
            rbStar.setVisibility(View.GONE);
            tvSubmit.setText("发布");

            // The grid starts with just the placeholder, so the first tap on it allows 7 - 1 = 6
            // picks.
            add_Bean.setName("add");
            add_Bean.setDrawable(getResources().getDrawable(R.drawable.pj_tupian_icon));
            list=new ArrayList<>();
            list.add(add_Bean);

            // The placeholder draws its drawable with the delete mark hidden; picked images draw
            // their Uri with the delete mark shown.
            adapter = new CommonAdapter<Object>(mContext, R.layout.item_pick_image, list) {
                @Override
                protected void convert(ViewHolder holder, Object o, int p) {
                    View view = holder.getConvertView();
                    ImageView iv = view.findViewById(R.id.iv);
                    ImageView del = view.findViewById(R.id.del);
                    Bean bean = (Bean) o;
                    if(bean.getName().equals("add")){
                        GlideUtil.getInstance().setPic(mContext,bean.getDrawable(),iv);
                        del.setVisibility(View.GONE);
                    }else {
                        GlideUtil.getInstance().setPic(mContext, bean.getUri(), iv);
                        del.setVisibility(View.VISIBLE);
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int p) {
                    // A tap on the placeholder opens the picker, and a tap on any image removes
                    // it.
                    if (((Bean)list.get(p)).getName().equals("add")) {
                        // The picker opens after the permission request finishes, even if access
                        // was refused. Camera capture is enabled only when CAMERA was granted.
                        rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA).subscribe(b -> {
                            // maxSelectable is 7 minus the list size, and the size includes the
                            // placeholder. For example, with three images the list holds 4 items,
                            // so 3 more may be picked, which keeps the total at six.
                            Matisse.from(mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(7-list.size())
                                    .capture(rp.isGranted(Manifest.permission.CAMERA))
                                    .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(1024);
                        });
                    }else{
                        // When six images fill the grid there is no placeholder, so it is added
                        // back first. Removing at p still hits the tapped image, because the
                        // placeholder goes at the end.
                        if(!((Bean)list.get(list.size()-1)).getName().equals("add"))
                            list.add(add_Bean);
                        list.remove(p);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int p) {
                    return false;
                }
            });
            rvPic.setAdapter(adapter);
            // Three columns, so six images fill two rows.
            WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(3, RecyclerView.VERTICAL);
            rvPic.setLayoutManager(manager);
        }else {

            // Full review mode: the order is fetched first, and the grid and its listeners are
            // built only when the response code is "200".
            String url="https://www.shop.example/index/others/order_show";

            OkHttpUtils.get().url(url)
                    .addParams("order_id",id)
                    .addParams("token", getUserInfo.getusertoken(mContext))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("okhttpError", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                // The code is compared as a string, and "data" is read with
                                // getString and parsed again, which org.json allows whether it
                                // arrives as an object or as text.
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));

                                    // These ids are stored for post; the goods picture and the
                                    // goods and doctor names go straight to the views.
                                    order_id = object.getString("order_id");
                                    goods_id = object.getString("goods_id");
                                    doctor_id = object.getString("doctor_id");

                                    GlideUtil.getInstance().setPic(mContext,object.getString("goods_header_pic"),ivGoods);

                                    tvName.setText(object.getString("goods_name"));
                                    tvDoctorName.setText(object.getString("doctor_name"));

                                    // The grid is built the same way as in follow-up mode; list is
                                    // replaced with a new list holding only the placeholder.
                                    add_Bean.setName("add");
                                    add_Bean.setDrawable(getResources().getDrawable(R.drawable.pj_tupian_icon));
                                    list=new ArrayList<>();
                                    list.add(add_Bean);

                                    // Each item binds the same way as the follow-up grid: the
                                    // placeholder hides its delete mark, and an image shows it.
                                    adapter = new CommonAdapter<Object>(mContext, R.layout.item_pick_image, list) {
                                        @Override
                                        protected void convert(ViewHolder holder, Object o, int p) {
                                            View view = holder.getConvertView();
                                            ImageView iv = view.findViewById(R.id.iv);
                                            ImageView del = view.findViewById(R.id.del);
                                            Bean bean = (Bean) o;
                                            if(bean.getName().equals("add")){
                                                GlideUtil.getInstance().setPic(mContext,bean.getDrawable(),iv);
                                                del.setVisibility(View.GONE);
                                            }else {
                                                GlideUtil.getInstance().setPic(mContext, bean.getUri(), iv);
                                                del.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    };
                                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int p) {
                                            // The tap rules match follow-up mode: the placeholder
                                            // opens the picker limited to 7 minus the list size,
                                            // and an image is removed.
                                            if (((Bean)list.get(p)).getName().equals("add")) {
                                                rp.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA).subscribe(b -> {
                                                    Matisse.from(mContext)
                                                            .choose(MimeType.ofImage())
                                                            .countable(true)
                                                            .maxSelectable(7-list.size())
                                                            .capture(rp.isGranted(Manifest.permission.CAMERA))
                                                            .captureStrategy(new CaptureStrategy(false, Constant.fileprovider))
                                                            .imageEngine(new MyGlideEngine())
                                                            .forResult(1024);
                                                });
                                            }else{
                                                // This puts the placeholder back before removing
                                                // when the grid held six images.
                                                if(!((Bean)list.get(list.size()-1)).getName().equals("add"))
                                                    list.add(add_Bean);
                                                list.remove(p);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int p) {
                                            return false;
                                        }
                                    });
                                    rvPic.setAdapter(adapter);
                                    WrapContentGridLayoutManager manager = new WrapContentGridLayoutManager(3, RecyclerView.VERTICAL);
                                    rvPic.setLayoutManager(manager);
                                } else {
                                    // On a non-200 code only the server's msg is shown, and the
                                    // grid is never built.
                                    ToastUtils.showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * Sends the full review as GET parameters. Ratings are float strings such as "4.0", and
     * goods_image is the comma-separated URL list from ossUpload, or empty with no pictures. It
     * must run after uploading so files is complete.
     */
    private void post() {
        String url="https://www.shop.example/index/others/evaluate";

        OkHttpUtils.get().url(url)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("order_id",id)
                .addParams("type",niming_type)
                .addParams("goods_id",goods_id)
                .addParams("goods_evaluate",""+rbStar.getRating())
                .addParams("goods_image",files)
                .addParams("goods_text",et.getText().toString())
                .addParams("doctor_id",doctor_id)
                .addParams("doctor_evaluate",""+rbDoctorStar.getRating())
                .addParams("science",""+rbHospitalHuanjing.getRating())
                .addParams("server",""+rbHospitalFuwu.getRating())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        loadProgressDialog.dismiss();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // On "200" the activity finishes. The server msg is shown as a toast
                            // whether or not it succeeded.
                            if (jsonObject.getString("code").equals("200")) {
                                finish();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts the follow-up review for evaluateId with only the text and image URLs. It is called
     * instead of post when review is "1".
     */
    private void evaluate_add() {
        String url="https://www.shop.example/index/others/shop_evaluate_add";

        OkHttpUtils.get().url(url)
                .addParams("token", getUserInfo.getusertoken(mContext))
                .addParams("id",evaluateId)
                .addParams("goods_image",files)
                .addParams("goods_text",et.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("okhttpError", String.valueOf(e));
                        loadProgressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("okhttpResponse", String.valueOf(response));
                        loadProgressDialog.dismiss();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                finish();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 多文件上传
     *
     * @param filePathMultiple 多文件本地原始地址
     * @param context          上下文
     * @param pic_dir           文件上传oss标识
     */
    public void uploadFiles(List<String> filePathMultiple, Context context, String pic_dir) {
        // With no pictures, the review is sent at once with files left as it is. Otherwise the
        // upload chain sends it after the last picture.
        if(filePathMultiple==null||filePathMultiple.size()==0){
            if(TextUtils.equals(review,"1")){
                evaluate_add();
            }else
                post();
            return;
        }
        ossUpload(filePathMultiple, context, pic_dir);
    }

    /**
     * Built up by successful uploads as comma-separated OSS URLs, e.g. "u1" then "u1,u2". It is
     * cleared only when an upload fails.
     */
    private String files="";
    /**
     * Handles the head of the list and then calls itself from the upload callback, so pictures
     * upload strictly one after another and the list is used up as it goes. When the list is
     * empty, the review request is sent.
     */
    private void ossUpload(List<String> filePathMultiple, Context context,  String pic_dir) {
        if(filePathMultiple.size()<=0){
            if(TextUtils.equals(review,"1")){
                evaluate_add();
            }else
                post();
            return;
        }
        String file=filePathMultiple.get(0);
        // An empty path or a file that no longer exists is dropped and skipped without stopping
        // the chain.
        if(TextUtils.isEmpty(file)){
            filePathMultiple.remove(0);
            ossUpload(filePathMultiple,context,pic_dir);
            return;
        }
        File f=new File(file);
        if(!f.exists()){
            filePathMultiple.remove(0);
            ossUpload(filePathMultiple,context,pic_dir);
            return;
        }
        // Luban compresses the image into a new file before upload; 200 is passed to ignoreBy as
        // the size below which it leaves an image as it is.
        Luban.with(this)
                .load(f)                                    // 传入要压缩的图片
                .ignoreBy(200)                                  // 忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // An empty path or a .gif file is not compressed, in any letter case, so
                        // animated images are uploaded unchanged.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("压缩", "开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        String obj = "";
                        if (file.isFile()) {
                            // text is the extension with its dot. The key becomes pic_dir, a
                            // random UUID, "_", the base name and the extension, e.g.
                            // "Android/<uuid>_photo.jpg" for photo.jpg.
                            String text = file.getName().substring(file.getName().lastIndexOf("."));
                            // a random part keeps same-named files apart
                            obj = pic_dir + UUID.randomUUID() + "_" + file.getName().substring(0, file.getName().lastIndexOf(".")) + text;
                        }
                        // The upload goes to the fixed bucket; its public URL is rebuilt from the
                        // object key in the success callback.
                        PutObjectRequest put = new PutObjectRequest("example-bucket", obj, path);
                        // 异步上传时可以设置进度回调
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            }
                        });
                        // This is the async OSS upload. The next picture starts only from its
                        // success callback, so a failure stops the chain before post or
                        // evaluate_add is reached.
                        OSSUtils.getoss(context).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Adds a comma before every URL except the first, so the server
                                // gets a plain comma-separated list.
                                if(files.equals("")){
                                    files+="http://example-bucket.oss.example/"+request.getObjectKey();
                                }else{
                                    files+=",http://example-bucket.oss.example/"+request.getObjectKey();
                                }

                                // The finished head is removed before recursing, which moves the
                                // chain to the next path.
                                filePathMultiple.remove(0);
                                ossUpload(filePathMultiple,context,pic_dir);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                                // 请求异常
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                    Log.e("RequestId", serviceException.getRequestId());
                                    Log.e("HostId", serviceException.getHostId());
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                                // The review is not sent; the next submit uploads every picture again.
                                files = "";
                                // Dismissing the dialog and showing the toast are posted to the UI
                                // thread, since this callback runs from the OSS client.
                                runOnUiThread(() -> {
                                    loadProgressDialog.dismiss();
                                    ToastUtils.showToast("图片上传失败，请重试");
                                });
                            }
                        });
                    }

                    // A compression failure is only logged: the chain stops, and neither request
                    // is sent.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("压缩", "失败");
                    }
                }).launch();
    }




    /**
     * A single placeholder instance is shared by every grid. It is added and removed by identity,
     * and its name "add" marks it in convert and the click handlers.
     */
    Bean add_Bean = new Bean();


    /**
     * A grid item. name is "add" for the placeholder and "image" for a picked picture. uri feeds
     * the thumbnail and path feeds the upload, so only images set them.
     */
    class Bean{
        String name;
        String path;
        Drawable drawable;
        Uri uri;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code passed to forResult in both pickers.
        if(requestCode==1024&&resultCode==RESULT_OK){
            List<Uri> results = Matisse.obtainResult(data);
            List<String> pathResult = Matisse.obtainPathResult(data);
            // Removes the trailing placeholder; it is always last when the picker opens, because
            // only tapping it opens the picker.
            list.remove(list.size()-1);
            // Matisse returns Uris and file paths as parallel lists, so index i of each refers to
            // the same picked image.
            for (int i = 0; i <results.size() ; i++) {
                Bean bean = new Bean();
                bean.setName("image");
                bean.setUri(results.get(i));
                bean.setPath(pathResult.get(i));
                list.add(bean);
            }
            // The placeholder is added back unless six images now fill the grid.
            if(list.size()!=6)
                list.add(add_Bean);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_niming, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_niming:
                setNimingType();
                break;
            case R.id.tv_submit:
                // Collects the path of every item with a Uri, which leaves out the placeholder.
                // The new list is handed to uploadFiles, and ossUpload empties it as it uploads.
                loadProgressDialog.show();
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Bean bean = (Bean) list.get(i);
                    if(bean.getUri()!=null)
                        strings.add(bean.getPath());
                }
                // Objects are stored under the "Android/" key prefix.
                uploadFiles(strings,mContext,"Android/");
                break;
        }
    }
}
