/*
 * Shows a face-feature analysis for a photo whose URL arrives as the "picurl" intent extra.
 * onCreate binds the views, shows a loading dialog and wires six horizontal RecyclerViews: one
 * list of face shapes and five recommendation lists. It then sends the analysis request with the
 * user token and the URL. On success the callback fills the text views and rebuilds the face-shape
 * list. It refills each recommendation list whose is_flag is 1 and hides the others. It then loads
 * the photo as a bitmap and crops face regions, using the face rectangle and dense landmarks, into
 * image views. Four Three_partsView renders are cropped two seconds later through a Handler
 * runnable that onDestroy cancels; on failure the screen closes.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.FeaturesAdapter;
import com.lanvaren.jiangnanbeauty.adapter.FeaturesGoodsAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.FeaturesBean;
import com.lanvaren.jiangnanbeauty.bean.FeaturesFaceBean;
import com.lanvaren.jiangnanbeauty.view.FeaturesDhView;
import com.lanvaren.jiangnanbeauty.view.Three_partsView;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_jiazai;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Only screen state lives here: the bound views, the lists the adapters display, and the
 * gender-specific face-shape tables that onSuccess indexes in parallel.
 */
public class FeaturesActivity extends MyAppCompatActivity {
    @BindView(R.id.recycler_one)
    RecyclerView recycler_one;
    @BindView(R.id.recycler_two)
    RecyclerView recycler_two;
    @BindView(R.id.recycler_three)
    RecyclerView recycler_three;
    @BindView(R.id.recycler_four)
    RecyclerView recycler_four;
    @BindView(R.id.recycler_five)
    RecyclerView recycler_five;
    @BindView(R.id.recycler_lian)
    RecyclerView recycler_lian;
    @BindView(R.id.iv_iamge2)
    ImageView iv_iamge2;
    @BindView(R.id.iv_iamge3)
    ImageView iv_iamge3;
    @BindView(R.id.iv_iamge4)
    ImageView iv_iamge4;
    @BindView(R.id.iv_nose)
    ImageView iv_nose;
    @BindView(R.id.tv_face_count)
    TextView tv_face_count;
    @BindView(R.id.tv_jaw_count)
    TextView tv_jaw_count;
    @BindView(R.id.tv_eyebrow_count)
    TextView tv_eyebrow_count;
    @BindView(R.id.tv_eyes_count)
    TextView tv_eyes_count;
    @BindView(R.id.tv_nose_count)
    TextView tv_nose_count;
    @BindView(R.id.tv_mouth_count)
    TextView tv_mouth_count;
    @BindView(R.id.tv_name_face)
    TextView tv_name_face;
    @BindView(R.id.tv_jaw_name)
    TextView tv_jaw_name;
    @BindView(R.id.tv_eyebrow_name)
    TextView tv_eyebrow_name;
    @BindView(R.id.tv_eyes_name)
    TextView tv_eyes_name;
    @BindView(R.id.tv_nose_name)
    TextView tv_nose_name;
    @BindView(R.id.tv_mouth_name)
    TextView tv_mouth_name;
    @BindView(R.id.iv_datou)
    ImageView iv_datou;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.tv_content5)
    TextView tv_content5;
    @BindView(R.id.tv_trianglecontent)
    TextView tv_trianglecontent;
    @BindView(R.id.tv_trianglename)
    TextView tv_trianglename;
    @BindView(R.id.tv_three_partscontent)
    TextView tv_three_partscontent;
    @BindView(R.id.tv_three_partsname)
    TextView tv_three_partsname;
    @BindView(R.id.tv_five_eyescontent)
    TextView tv_five_eyescontent;
    @BindView(R.id.tv_five_eyesname)
    TextView tv_five_eyesname;
    @BindView(R.id.tv_three_eyecontent)
    TextView tv_three_eyecontent;
    @BindView(R.id.tv_three_eyename)
    TextView tv_three_eyename;
    @BindView(R.id.tv_tg)
    TextView tv_tg;
    @BindView(R.id.rl_dh)
    RelativeLayout rl_dh;
    @BindView(R.id.feadh)
    FeaturesDhView feadh;
    @BindView(R.id.three_iv)
    ImageView three_iv;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.iv_brow)
    ImageView iv_brow;
    @BindView(R.id.iv_mouth)
    ImageView iv_mouth;
    @BindView(R.id.iv_jaw)
    ImageView iv_jaw;
    /**
     * Read once in onCreate and reused for the analysis request, the header image, the first
     * face-list entry, the bitmap load and the overlay view. getStringExtra returns null when the
     * extra is absent.
     */
    private String picurl;
    /**
     * Created at most once and shown in onCreate; only onSuccess or onFail dismisses it, so the
     * dialog stays up for the whole request.
     */
    private AlertDialog_jiazai alertDialog_jiazai;
    private FeaturesAdapter featuresAdapter;
    /**
     * Centre-crop plus a rounded-corner transform. It is applied to the jaw, mouth, nose, eye and
     * brow crops, while the four setjawiv2 crops use circleCrop instead.
     */
    private RequestOptions myOptions;
    /**
     * Each goods adapter receives its list in onCreate; onSuccess clears and refills that same
     * list, then notifies the adapter.
     */
    private FeaturesGoodsAdapter xbGoodsAdapter;
    private FeaturesGoodsAdapter mmGoodsAdapter;
    private FeaturesGoodsAdapter eyeGoodsAdapter;
    private FeaturesGoodsAdapter bzGoodsAdapter;
    private FeaturesGoodsAdapter chunGoodsAdapter;
    /**
     * These five lists are mutated in place rather than reassigned, because each adapter was built
     * around this exact instance.
     */
    List<FeaturesBean.HbDataBean> xbgoodslist = new ArrayList<>();
    List<FeaturesBean.HbDataBean> mmgoodslist = new ArrayList<>();
    List<FeaturesBean.HbDataBean> eyegoodslist = new ArrayList<>();
    List<FeaturesBean.HbDataBean> bzgoodslist = new ArrayList<>();
    List<FeaturesBean.HbDataBean> chungoodslist = new ArrayList<>();
    /**
     * Backs recycler_lian. Entry 0 is the analysed photo (type 1), and the rest are the
     * alternative face shapes (type 2) drawn from the tables below.
     */
    List<FeaturesFaceBean> stringList = new ArrayList<>();
    /**
     * Index i here matches index i in mannamelist, manpicklist, womannamelist and womanpicklist.
     * All five arrays have seven entries and must stay aligned if any is edited.
     */
    String[] typelist = {"pointed_face", "oval_face", "diamond_face", "round_face", "long_face", "square_face", "normal_face"};  //脸型种类
    String[] mannamelist = {"清新校草脸", "温润暖男脸", "酷帅男神脸", "国民弟弟脸", "硬朗高级脸", "铂金电影脸", "韩系标准脸"};
    int[] manpicklist = {R.drawable.qxxcnan, R.drawable.wrnnnan, R.drawable.ksnsnan, R.drawable.gmddnan, R.drawable.ylgjnan, R.drawable.bjdynan, R.drawable.hxbznan};
    String[] womannamelist = {"女神瓜子脸", "初恋鹅蛋脸", "玲珑女神脸", "童颜幼态脸", "硬朗高级脸", "铂金电影脸", "韩系标准脸"};
    int[] womanpicklist = {R.drawable.nsgznv, R.drawable.clednv, R.drawable.llnsnv, R.drawable.tyytnv, R.drawable.ylgjnv, R.drawable.bjdynv, R.drawable.hxbznv};
    /**
     * Kept in a field so onDestroy can remove it from the handler if the two-second delay has not
     * yet elapsed; a second onResourceReady would overwrite it.
     */
    private Runnable runnable;
    /**
     * Only postDelayed is used; handleMessage just delegates. The no-argument constructor binds
     * the handler to the looper of the thread creating the activity, so the runnable runs on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Order matters: the adapters and lists must exist before get_city_code, because its success
     * callback refills the lists and notifies every adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features);
        ButterKnife.bind(this);

        // The back icon uses LeftReturnListener, which simply finishes the activity.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon).setLeftIcoListening(LeftReturnListener).setTitleText("五官分析");
        picurl = getIntent().getStringExtra("picurl");
        // The null check keeps a single dialog instance even if this path runs again on the same
        // object.
        if (alertDialog_jiazai == null) {
            alertDialog_jiazai = new AlertDialog_jiazai(this);
        }
        alertDialog_jiazai.show();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_lian.setLayoutManager(linearLayoutManager1);
        featuresAdapter = new FeaturesAdapter(stringList, this);
        // Built here and read later by the crop methods, which run only after the network response
        // and bitmap load.
        myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(this, 3));

        recycler_lian.setAdapter(featuresAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        // recycler_one shows jaw recommendations (xbgoodslist, filled from data.getJaw in
        // onSuccess).
        recycler_one.setLayoutManager(linearLayoutManager2);
        xbGoodsAdapter = new FeaturesGoodsAdapter(xbgoodslist, this);
        recycler_one.setAdapter(xbGoodsAdapter);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        // recycler_two shows eyebrow recommendations (mmgoodslist).
        recycler_two.setLayoutManager(linearLayoutManager3);
        mmGoodsAdapter = new FeaturesGoodsAdapter(mmgoodslist, this);
        recycler_two.setAdapter(mmGoodsAdapter);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        // recycler_three shows eye recommendations (eyegoodslist).
        recycler_three.setLayoutManager(linearLayoutManager4);
        eyeGoodsAdapter = new FeaturesGoodsAdapter(eyegoodslist, this);
        recycler_three.setAdapter(eyeGoodsAdapter);

        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        // recycler_four shows nose recommendations (bzgoodslist).
        recycler_four.setLayoutManager(linearLayoutManager5);
        bzGoodsAdapter = new FeaturesGoodsAdapter(bzgoodslist, this);
        recycler_four.setAdapter(bzGoodsAdapter);

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(this);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        // recycler_five shows mouth recommendations (chungoodslist).
        recycler_five.setLayoutManager(linearLayoutManager6);
        chunGoodsAdapter = new FeaturesGoodsAdapter(chungoodslist, this);
        recycler_five.setAdapter(chunGoodsAdapter);
        // Starts the asynchronous analysis request; nothing below waits for it.
        get_city_code();

        Glide.with(this).load(picurl).into(iv_datou);
        // When the overlay view reports it has finished, the rl_dh cover is hidden. tv_tg gives
        // the user a manual way to do the same.
        feadh.setDhwc(new FeaturesDhView.DhWc() {
            @Override
            public void onDhWc() {
                rl_dh.setVisibility(View.GONE);
            }
        });
        tv_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_dh.setVisibility(View.GONE);
            }
        });
        // The empty listener makes rl_dh clickable, so taps on the overlay are consumed instead of
        // reaching the views underneath.
        rl_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    /**
     * Sends get_face_info with the stored token and picurl. Every screen update happens inside the
     * callbacks; on failure the activity finishes.
     */
    private void get_city_code() {

        RetrofitUtil.getInstance()
                .getRetrofitApi()
                .get_face_info(getUserInfo.getusertoken(this),picurl)
                .enqueue(new BaseRetrofitCallBack<FeaturesBean>(this) {
                    @Override
                    public void onSuccess(FeaturesBean featuresBean) {
                        // Dismisses the dialog first, so it closes even if a later step throws.
                        alertDialog_jiazai.dismiss();
                        FeaturesBean.DataBean data = featuresBean.getData();
                        // Cleared so a repeated response does not append a second set of entries.
                        stringList.clear();
                        String gender = data.getGender();
                        String face_type = data.getFace().getFace_type();
                        // Any gender value other than exactly "male" takes the women's names and
                        // drawables.
                        if (gender.equals("male")) {
                            FeaturesFaceBean featuresFaceBean = new FeaturesFaceBean();
                            // Type 1 marks the analysed photo entry: it carries the analysis name
                            // and the remote URL via setPick, while type 2 entries carry a
                            // drawable id via setPick2.
                            featuresFaceBean.setType(1);
                            featuresFaceBean.setName(data.getFace().getOther_data().getAnalysis_name());
                            featuresFaceBean.setPick(picurl);
                            stringList.add(featuresFaceBean);
                            // Skips the shape equal to face_type. For example, face_type
                            // "round_face" matches index 3, so that alternative is left out and
                            // the list ends up with 1 + 6 = 7 entries. A face_type matching none
                            // of the seven gives 8.
                            for (int i = 0; i < typelist.length; i++) {
                                if (!typelist[i].equals(face_type)) {
                                    FeaturesFaceBean bean = new FeaturesFaceBean();
                                    bean.setType(2);
                                    bean.setName(mannamelist[i]);
                                    bean.setPick2(manpicklist[i]);
                                    stringList.add(bean);
                                }

                            }
                        } else {
                            FeaturesFaceBean featuresFaceBean = new FeaturesFaceBean();
                            featuresFaceBean.setType(1);
                            featuresFaceBean.setName(data.getFace().getOther_data().getAnalysis_name());
                            featuresFaceBean.setPick(picurl);
                            stringList.add(featuresFaceBean);
                            for (int i = 0; i < typelist.length; i++) {
                                if (!typelist[i].equals(face_type)) {
                                    FeaturesFaceBean bean = new FeaturesFaceBean();
                                    bean.setType(2);
                                    bean.setName(womannamelist[i]);
                                    bean.setPick2(womanpicklist[i]);
                                    stringList.add(bean);
                                }
                            }
                        }
                        // One notify after the whole list is rebuilt, rather than per insert.
                        featuresAdapter.notifyDataSetChanged();
                        // The face, jaw, eyebrow, eyes, nose and mouth sections each fill name,
                        // summary and detail views from their own other_data. The four layout
                        // rules below set only their content text.
                        tv_name_face.setText("" + data.getFace().getOther_data().getAnalysis_name());
                        tv_face_count.setText("" + data.getFace().getOther_data().getContent());
                        tv_jaw_name.setText("" + data.getJaw().getOther_data().getAnalysis_name());
                        tv_jaw_count.setText("" + data.getJaw().getOther_data().getAnalysis_content());
                        tv_content1.setText("" + data.getJaw().getOther_data().getContent());

                        tv_eyebrow_name.setText("" + data.getEyebrow().getOther_data().getAnalysis_name());
                        tv_eyebrow_count.setText("" + data.getEyebrow().getOther_data().getAnalysis_content());
                        tv_content2.setText("" + data.getEyebrow().getOther_data().getContent());

                        tv_eyes_name.setText("" + data.getEyes().getOther_data().getAnalysis_name());
                        tv_eyes_count.setText("" + data.getEyes().getOther_data().getAnalysis_content());
                        tv_content3.setText(data.getEyes().getOther_data().getContent());

                        tv_nose_count.setText("" + data.getNose().getOther_data().getAnalysis_content());
                        tv_nose_name.setText("" + data.getNose().getOther_data().getAnalysis_name());
                        tv_content4.setText("" + data.getNose().getOther_data().getContent());

                        tv_mouth_count.setText("" + data.getMouth().getOther_data().getAnalysis_content());
                        tv_mouth_name.setText("" + data.getMouth().getOther_data().getAnalysis_name());
                        tv_content5.setText("" + data.getMouth().getOther_data().getContent());

                        tv_trianglecontent.setText("" + data.getGolden_triangle().getOther_data().getContent());
                        tv_three_partscontent.setText("" + data.getThree_parts().getOther_data().getContent());
                        tv_five_eyescontent.setText("" + data.getFive_eyes().getOther_data().getContent());
                        tv_three_eyecontent.setText("" + data.getThree_eye().getOther_data().getContent());
                        // is_flag 1 means show the mouth recommendations. Otherwise recycler_five
                        // is hidden, but chungoodslist is not cleared, so the adapter keeps its
                        // previous items.
                        if (data.getMouth().getOther_data().getIs_flag() == 1) {
                            List<FeaturesBean.OtherDataBean.GoodsDataBean> goods_data = data.getMouth().getOther_data().getGoods_data();
                            List<FeaturesBean.OtherDataBean.WikiDataBean> wiki_data = data.getMouth().getOther_data().getWiki_data();

                            chungoodslist.clear();

                            // Goods come first as type 1, using goods_id as the id and header_pic
                            // stored in the wikipedia_desc field. Wiki items follow as type 2,
                            // using class_id and the real description. Whatever renders these
                            // items must read wikipedia_desc according to type.
                            for (int i = 0; i < goods_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(goods_data.get(i).getGoods_id());
                                newbean.setName(goods_data.get(i).getName());
                                newbean.setType(1);
                                newbean.setWikipedia_desc(goods_data.get(i).getHeader_pic());
                                chungoodslist.add(newbean);
                            }
                            for (int i = 0; i < wiki_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(wiki_data.get(i).getClass_id());
                                newbean.setName(wiki_data.get(i).getWikipedia_tab());
                                newbean.setType(2);
                                newbean.setWikipedia_desc(wiki_data.get(i).getWikipedia_desc());
                                chungoodslist.add(newbean);
                            }
                            // Notify before making the list visible, so it appears with the new
                            // items.
                            chunGoodsAdapter.notifyDataSetChanged();
                            recycler_five.setVisibility(View.VISIBLE);
                        } else {
                            recycler_five.setVisibility(View.GONE);
                        }

                        // Same build as the mouth block, for the nose into bzgoodslist and
                        // recycler_four: goods as type 1 with the picture in wikipedia_desc, then
                        // wiki items as type 2.
                        if (data.getNose().getOther_data().getIs_flag() == 1) {
                            List<FeaturesBean.OtherDataBean.GoodsDataBean> goods_data = data.getNose().getOther_data().getGoods_data();
                            List<FeaturesBean.OtherDataBean.WikiDataBean> wiki_data = data.getNose().getOther_data().getWiki_data();

                            bzgoodslist.clear();

                            for (int i = 0; i < goods_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(goods_data.get(i).getGoods_id());
                                newbean.setName(goods_data.get(i).getName());
                                newbean.setType(1);
                                newbean.setWikipedia_desc(goods_data.get(i).getHeader_pic());
                                bzgoodslist.add(newbean);
                            }
                            for (int i = 0; i < wiki_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(wiki_data.get(i).getClass_id());
                                newbean.setName(wiki_data.get(i).getWikipedia_tab());
                                newbean.setType(2);
                                newbean.setWikipedia_desc(wiki_data.get(i).getWikipedia_desc());
                                bzgoodslist.add(newbean);
                            }
                            bzGoodsAdapter.notifyDataSetChanged();
                            recycler_four.setVisibility(View.VISIBLE);
                        } else {
                            recycler_four.setVisibility(View.GONE);
                        }
                        // Eyes block, feeding eyegoodslist and recycler_three with the same
                        // goods-then-wiki order.
                        if (data.getEyes().getOther_data().getIs_flag() == 1) {
                            List<FeaturesBean.OtherDataBean.GoodsDataBean> goods_data = data.getEyes().getOther_data().getGoods_data();
                            List<FeaturesBean.OtherDataBean.WikiDataBean> wiki_data = data.getEyes().getOther_data().getWiki_data();

                            eyegoodslist.clear();

                            for (int i = 0; i < goods_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(goods_data.get(i).getGoods_id());
                                newbean.setName(goods_data.get(i).getName());
                                newbean.setType(1);
                                newbean.setWikipedia_desc(goods_data.get(i).getHeader_pic());
                                eyegoodslist.add(newbean);
                            }
                            for (int i = 0; i < wiki_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(wiki_data.get(i).getClass_id());
                                newbean.setName(wiki_data.get(i).getWikipedia_tab());
                                newbean.setType(2);
                                newbean.setWikipedia_desc(wiki_data.get(i).getWikipedia_desc());
                                eyegoodslist.add(newbean);
                            }
                            eyeGoodsAdapter.notifyDataSetChanged();
                            recycler_three.setVisibility(View.VISIBLE);
                        } else {
                            recycler_three.setVisibility(View.GONE);
                        }
                        // Jaw block, feeding xbgoodslist and recycler_one.
                        if (data.getJaw().getOther_data().getIs_flag() == 1) {
                            List<FeaturesBean.OtherDataBean.GoodsDataBean> goods_data = data.getJaw().getOther_data().getGoods_data();
                            List<FeaturesBean.OtherDataBean.WikiDataBean> wiki_data = data.getJaw().getOther_data().getWiki_data();

                            xbgoodslist.clear();

                            for (int i = 0; i < goods_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(goods_data.get(i).getGoods_id());
                                newbean.setName(goods_data.get(i).getName());
                                newbean.setType(1);
                                newbean.setWikipedia_desc(goods_data.get(i).getHeader_pic());
                                xbgoodslist.add(newbean);
                            }
                            for (int i = 0; i < wiki_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(wiki_data.get(i).getClass_id());
                                newbean.setName(wiki_data.get(i).getWikipedia_tab());
                                newbean.setType(2);
                                newbean.setWikipedia_desc(wiki_data.get(i).getWikipedia_desc());
                                xbgoodslist.add(newbean);
                            }
                            xbGoodsAdapter.notifyDataSetChanged();
                            recycler_one.setVisibility(View.VISIBLE);
                        } else {
                            recycler_one.setVisibility(View.GONE);
                        }
                        // Eyebrow block, feeding mmgoodslist and recycler_two.
                        if (data.getEyebrow().getOther_data().getIs_flag() == 1) {
                            List<FeaturesBean.OtherDataBean.GoodsDataBean> goods_data = data.getEyebrow().getOther_data().getGoods_data();
                            List<FeaturesBean.OtherDataBean.WikiDataBean> wiki_data = data.getEyebrow().getOther_data().getWiki_data();

                            mmgoodslist.clear();

                            for (int i = 0; i < goods_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(goods_data.get(i).getGoods_id());
                                newbean.setName(goods_data.get(i).getName());
                                newbean.setType(1);
                                newbean.setWikipedia_desc(goods_data.get(i).getHeader_pic());
                                mmgoodslist.add(newbean);
                            }
                            for (int i = 0; i < wiki_data.size(); i++) {
                                FeaturesBean.HbDataBean newbean = new FeaturesBean.HbDataBean();
                                newbean.setId(wiki_data.get(i).getClass_id());
                                newbean.setName(wiki_data.get(i).getWikipedia_tab());
                                newbean.setType(2);
                                newbean.setWikipedia_desc(wiki_data.get(i).getWikipedia_desc());
                                mmgoodslist.add(newbean);
                            }
                            mmGoodsAdapter.notifyDataSetChanged();
                            recycler_two.setVisibility(View.VISIBLE);
                        } else {
                            recycler_two.setVisibility(View.GONE);
                        }


                        // The photo is fetched a second time as a Bitmap, with disk caching off,
                        // because the crops need pixel access and dimensions that match the
                        // landmark coordinates.
                        Glide.with(FeaturesActivity.this)
                                .asBitmap()
                                .load(picurl)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // All crops and views work from this mutable ARGB_8888 copy rather
                                // than from the bitmap Glide delivered.
                                Bitmap copy = resource.copy(Bitmap.Config.ARGB_8888, true);
                                FeaturesBean.DataBean.FaceRectangleBean face_rectangle = data.getFace_rectangle();
                                Object denselandmark = data.getDenselandmark();

                                // Gson turns the untyped landmark object back into JSON text,
                                // which each crop method parses with org.json to read named
                                // points.
                                String detailStr = new Gson().toJson(denselandmark);
                                // Each crop method catches its own exceptions, so a failure in one
                                // leaves its image view unchanged and does not stop the others.
                                setjawiv(copy,face_rectangle);
                                setbrowiv(copy,detailStr);
                                seteyeiv(copy,detailStr);
                                setiv_noseiv(copy,detailStr);
                                setmouthiv(copy,detailStr);

                                // Four views are created at the bitmap's size, each given the
                                // copy, the landmarks and a mode from 1 to 4. They are not added
                                // to the layout here; their getBitMap output is read later in the
                                // runnable.
                                final Three_partsView three_partsView = new Three_partsView(FeaturesActivity.this);
                                three_partsView.setLayoutParams(new ViewGroup.LayoutParams(copy.getWidth(), copy.getHeight()));
                                three_partsView.setDate(copy, detailStr,1);

                                final Three_partsView three_partsView2 = new Three_partsView(FeaturesActivity.this);
                                three_partsView2.setLayoutParams(new ViewGroup.LayoutParams(copy.getWidth(), copy.getHeight()));
                                three_partsView2.setDate(copy, detailStr,2);

                                final Three_partsView three_partsView3 = new Three_partsView(FeaturesActivity.this);
                                three_partsView3.setLayoutParams(new ViewGroup.LayoutParams(copy.getWidth(), copy.getHeight()));
                                three_partsView3.setDate(copy, detailStr,3);

                                final Three_partsView three_partsView4 = new Three_partsView(FeaturesActivity.this);
                                three_partsView4.setLayoutParams(new ViewGroup.LayoutParams(copy.getWidth(), copy.getHeight()));
                                three_partsView4.setDate(copy, detailStr,4);

                                // The overlay gets the URL, the bitmap size, the landmarks and the
                                // full response; its completion callback set in onCreate hides
                                // rl_dh.
                                feadh.setdata(picurl,copy.getWidth(),copy.getHeight(),detailStr,data);

                                 // Renders each of the four views to a bitmap and crops it with
                                 // the matching setjawiv2 mode. Mode 1 goes to three_iv, and modes
                                 // 2, 3 and 4 go to iv_iamge2, iv_iamge3 and iv_iamge4.
                                 runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitMap = three_partsView.getBitMap(copy.getWidth(), copy.getHeight(), three_partsView);
                                        Bitmap bitMap2 = three_partsView2.getBitMap(copy.getWidth(), copy.getHeight(), three_partsView2);
                                        Bitmap bitMap3 = three_partsView3.getBitMap(copy.getWidth(), copy.getHeight(), three_partsView3);
                                        Bitmap bitMap4 = three_partsView4.getBitMap(copy.getWidth(), copy.getHeight(), three_partsView4);

                                        setjawiv2(bitMap,face_rectangle,1);
                                        setjawiv2(bitMap2,face_rectangle,2);
                                        setjawiv2(bitMap3,face_rectangle,3);
                                        setjawiv2(bitMap4,face_rectangle,4);
                                    }
                                };
                                // Runs two seconds later on the handler's thread; onDestroy
                                // removes it if the activity is torn down first.
                                handler.postDelayed(runnable, 2000);
                            }
                        });
                    }

                    // Any failed request closes the screen after the base callback's own handling,
                    // so no partially filled page is left visible.
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        alertDialog_jiazai.dismiss();
                        finish();
                    }
                });
    }

    private View.OnClickListener LeftReturnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Mode i picks the crop rule and the target view; every result is circle-cropped. Modes 1, 3
     * and 4 take the face rectangle, trimmed at the right and bottom edges. For example, with an
     * 800-wide bitmap, left 500 and width 400, wc is 300, so the crop is 300 wide. Values outside
     * 1 to 4 do nothing. Any createBitmap failure, such as a negative origin or non-positive size,
     * is caught and logged.
     */
    public void setjawiv2(Bitmap bitmap, FeaturesBean.DataBean.FaceRectangleBean face_rectangle, int i) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int fwidth = face_rectangle.getWidth();
            int fheight = face_rectangle.getHeight();
            if (i == 1) {
                int wc = width - face_rectangle.getLeft();
                if (wc < face_rectangle.getWidth()) {
                    fwidth = wc;
                }

                int hc = height - face_rectangle.getTop();
                if (hc < face_rectangle.getHeight()) {
                    fheight = hc;
                }
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, face_rectangle.getLeft(), face_rectangle.getTop(), fwidth, fheight, null, false);

                Glide.with(this)
                        .load(createBitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .into(three_iv);
            }
            if (i == 2) {
                // widen the face rectangle by 100px on each side where the image allows it
                int left = face_rectangle.getLeft() - 100;
                // When the shifted left is not positive, the original left is kept, so there is no
                // margin on that side. For example, left 80 gives -20, so left stays 80.
                if (left <= 0) {
                    left = face_rectangle.getLeft();
                }

                // The width runs to the image's right edge, capped at the rectangle width plus
                // 200. For example, with width 800, left 250 and rectangle width 400, it is
                // min(550, 600) = 550.
                fwidth = width - left;
                int maxWidth = face_rectangle.getWidth() + 200;
                if (fwidth >= maxWidth) {
                    fwidth = maxWidth;
                }

                int top = face_rectangle.getTop() - 100;
                // Same fallback as the left side. For example, top 60 gives -40, so top stays 60
                // and the height is min(height - 60, rectangle height + 200).
                if (top <= 0) {
                    top = face_rectangle.getTop();
                }
                fheight = height - top;
                int maxHeight = face_rectangle.getHeight() + 200;
                if (fheight >= maxHeight) {
                    fheight = maxHeight;
                }
                // The cap assumes the full 100-pixel margin on each side, so the crop is only
                // centred on the face when both shifts took effect.
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, left, top, fwidth, fheight, null, false);

                Glide.with(this)
                        .load(createBitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .into(iv_iamge2);
            }
            if (i == 3) {
                int wc = width -face_rectangle.getLeft();
                if (wc < face_rectangle.getWidth()) {
                    fwidth = wc;
                }
                int hc = height -face_rectangle.getTop();
                if (hc < face_rectangle.getHeight()) {
                    fheight = hc;
                }
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, face_rectangle.getLeft(), face_rectangle.getTop(), fwidth, fheight, null, false);

                Glide.with(this)
                        .load(createBitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .into(iv_iamge3);
            }
            if (i == 4) {
                // Same edge trimming as mode 1, applied to the fourth rendered view.
                int wc = width- face_rectangle.getLeft();
                if (wc < face_rectangle.getWidth()) {
                    fwidth = wc;
                }
                int hc = height - face_rectangle.getTop();
                if (hc < face_rectangle.getHeight()) {
                    fheight = hc;
                }

                Bitmap createBitmap = Bitmap.createBitmap(bitmap, face_rectangle.getLeft(), face_rectangle.getTop(), fwidth, fheight, null, false);

                Glide.with(FeaturesActivity.this)
                        .load(createBitmap)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .into(iv_iamge4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops the face rectangle from the raw photo copy, with the same right and bottom edge
     * trimming as setjawiv2 mode 1. The result goes through myOptions (centre-crop with rounded
     * corners) into iv_jaw.
     */
    public void setjawiv(Bitmap bitmap, FeaturesBean.DataBean.FaceRectangleBean face_rectangle) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int fwidth = face_rectangle.getWidth();
            int fheight = face_rectangle.getHeight();
            // Only the far edges are trimmed. A negative left or top is passed straight to
            // createBitmap, which throws, and the catch below absorbs it.
            int wc = width - face_rectangle.getLeft();
            if (wc < face_rectangle.getWidth()) {
                fwidth = wc;
            }
            int hc = height - face_rectangle.getTop();
            if (hc < face_rectangle.getHeight()) {
                fheight = hc;
            }
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, face_rectangle.getLeft(), face_rectangle.getTop(), fwidth, fheight, null, false);

            Glide.with(this)
                    .load(createBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(myOptions)
                    .into(iv_jaw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a square crop around the lips from four mouth landmarks: the two corners for width
     * and upper_lip_15 and lower_lip_16 for height. It is shown through myOptions in iv_mouth, and
     * a missing key or bad crop is caught and logged.
     */
    public void setmouthiv(Bitmap bitmap, String detailStr) {
        try {
            JSONObject jsonObject = new JSONObject(detailStr);
            JSONObject mouth = jsonObject.getJSONObject("mouth");
            JSONObject upper_lip_0 = mouth.getJSONObject("upper_lip_0");
            // 30 pixels of margin left of the first corner.
            int c = upper_lip_0.getInt("x") - 30;
            upper_lip_0.getInt("y");

            JSONObject upper_lip_32 = mouth.getJSONObject("upper_lip_32");
            int x2 = upper_lip_32.getInt("x");
            upper_lip_32.getInt("y");
            // Corner span plus 90 (30 on the left, 60 on the right). For example, x0 300 and x32
            // 420 give c 270 and fwidth 210.
            int fwidth = x2 - c + 60;

            JSONObject upper_lip_15 = mouth.getJSONObject("upper_lip_15");
            upper_lip_15.getInt("x");
            int y15 = upper_lip_15.getInt("y");

            JSONObject lower_lip_16 = mouth.getJSONObject("lower_lip_16");
            lower_lip_16.getInt("x");
            // hc is how much wider than tall the lip box is. For example, y15 500 and lower y 560
            // give a height of 60, so hc is 210 - 60 = 150.
            int hc = fwidth - (lower_lip_16.getInt("y") - y15);

            int d = y15 - 30;
            // When the box is wider than tall, the top is raised above y15 by the truncated result
            // of TestUtils.div(hc, 2.0, 2), to pad the square vertically. If that result is not
            // positive, the plain y15 - 30 top is kept.
            if (hc > 1) {
                int hcc = y15 - Double.valueOf(TestUtils.div(hc, 2.0, 2)).intValue();
                if (hcc > 0) {
                    d = hcc;
                }
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Trims the width so the crop cannot run past the bitmap's right edge.
            int wc = width - c;
            if (wc < fwidth) {
                fwidth = wc;
            }
            // square crop: the smaller of the remaining height and the width
            int size = height - d;
            if (size >= fwidth) {
                size = fwidth;
            }

            Bitmap createBitmap = Bitmap.createBitmap(bitmap, c, d, size, size, null, false);

            Glide.with(this)
                    .load(createBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(myOptions)
                    .into(iv_mouth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a square nose crop. The side starts as the nose length along the midline, from point
     * 0 to point 59, with the top at point 0. The left edge is set by the nose_left_32 and
     * nose_right_32 x values, and the result goes into iv_nose.
     */
    public void setiv_noseiv(Bitmap bitmap, String detailStr) {
        try {
            JSONObject jsonObject = new JSONObject(detailStr);
            JSONObject nose = jsonObject.getJSONObject("nose");

            JSONObject noselower_0 = nose.getJSONObject("nose_midline_0");
            noselower_0.getInt("x");
            int y = noselower_0.getInt("y");

            JSONObject noselower_59 = nose.getJSONObject("nose_midline_59");
            noselower_59.getInt("x");
            // For example, a midline from y 400 to 520 gives yc 120, which is the starting side
            // length.
            int yc = noselower_59.getInt("y") - y;

            JSONObject nose_left = nose.getJSONObject("nose_left_32");
            int xl16 = nose_left.getInt("x");
            nose_left.getInt("y");
            
            JSONObject nose_right = nose.getJSONObject("nose_right_32");
            int xr16 = nose_right.getInt("x");
            nose_right.getInt("y");

            int w = xl16;
            // Length minus nose width. For example, xl16 310 and xr16 390 give a width of 80, so
            // wc is 40, and the left edge shifts left by the truncated TestUtils.div(40, 2.0, 2)
            // result if it stays positive.
            int wc = yc - (xr16 - xl16);
            if (wc > 1) {
                int wcc = xl16 - Double.valueOf(TestUtils.div(wc, 2.0, 2)).intValue();
                if (wcc > 0) {
                    w = wcc;
                }
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int c = w;
            int d = y;
            int fwidth = yc;

            // The side is limited first by the room to the right of c, then by the room below d,
            // so the square fits inside the bitmap.
            int wc1 = width - c;
            if (wc1 < fwidth) {
                fwidth = wc1;
            }
            int hc1 = height - d;
            if (hc1 >= fwidth) {
                hc1 = fwidth;
            }

            Bitmap createBitmap = Bitmap.createBitmap(bitmap, c, d, hc1, hc1, null, false);

            Glide.with(this)
                    .load(createBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(myOptions)
                    .into(iv_nose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a square crop of the left eye from four eyelid landmarks: points 0 and 31 for width
     * and points 16 and 47 for height. It is shown through myOptions in iv_eye.
     */
    public void seteyeiv(Bitmap bitmap, String detailStr) {
        try {
            JSONObject jsonObject = new JSONObject(detailStr);
            JSONObject eye = jsonObject.getJSONObject("left_eye_eyelid");
            JSONObject eyeline_0 = eye.getJSONObject("left_eye_eyelid_0");
            int w = eyeline_0.getInt("x") - 30;
            eyeline_0.getInt("y");

            JSONObject eyeline_31 = eye.getJSONObject("left_eye_eyelid_31");
            int x31 = eyeline_31.getInt("x");
            eyeline_31.getInt("y");
            // Eye span plus 80 (30 on the left, 50 on the right). For example, x0 200 and x31 280
            // give w 170 and fwidth 160.
            int fwidth = x31 - w + 50;

            JSONObject eyeline_16 = eye.getJSONObject("left_eye_eyelid_16");
            eyeline_16.getInt("x");
            int y16 = eyeline_16.getInt("y");

            JSONObject eyeline_47 = eye.getJSONObject("left_eye_eyelid_47");
            eyeline_47.getInt("x");
            int yc = eyeline_47.getInt("y") - y16;

            // The default top sits 25 above point 16. Unlike the mouth, the extra lift below is
            // taken from this already-raised value.
            int h16 = y16 - 25;
            int h = h16;

            // For example, y16 350 and y47 380 give yc 30, so hc is 160 - 30 = 130, and the top
            // becomes h16 minus the truncated TestUtils.div(130, 2.0, 2) result when that stays
            // positive.
            int hc = fwidth - yc;
            if (hc > 1) {
                int hcc = h16 - Double.valueOf(TestUtils.div(hc, 2.0, 2)).intValue();
                if (hcc > 0) {
                    h = hcc;
                }
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int c = w;
            int d=h;

            // Same right and bottom trimming as the nose crop; the smallest of fwidth, the room to
            // the right and the room below becomes the side.
            int wc1 = width - c;
            if (wc1 < fwidth) {
                fwidth = wc1;
            }
            int hc1 = height - d;
            if (hc1 >= fwidth) {
                hc1 = fwidth;
            }

            Bitmap createBitmap = Bitmap.createBitmap(bitmap, c, d, hc1, hc1, null, false);

            Glide.with(this)
                    .load(createBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(myOptions)
                    .into(iv_eye);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a square crop of the left eyebrow from points 0, 32, 15 and 47 and shows it through
     * myOptions in iv_brow.
     */
    public void setbrowiv(Bitmap bitmap, String detailStr) {
        try {
            JSONObject jsonObject = new JSONObject(detailStr);
            JSONObject brow = jsonObject.getJSONObject("left_eyebrow");
            JSONObject brow_0 = brow.getJSONObject("left_eyebrow_0");
            int w = brow_0.getInt("x") - 25;
            brow_0.getInt("y");

            JSONObject brow_32 = brow.getJSONObject("left_eyebrow_32");
            int xl31 = brow_32.getInt("x");
            brow_32.getInt("y");
            // Brow span plus 75 (25 on the left, 50 on the right).
            int fwidth = xl31 - w + 50;

            JSONObject brow_15 = brow.getJSONObject("left_eyebrow_15");
            brow_15.getInt("x");
            int yb16 = brow_15.getInt("y");

            JSONObject brow_47 = brow.getJSONObject("left_eyebrow_47");
            brow_47.getInt("x");
            int yc = brow_47.getInt("y") - yb16;

            int h = yb16 - 25;
            int hc = fwidth - yc;
            if (hc > 1) {
                // The lift is taken from yb16 itself, not from the default yb16 - 25.
                int hcc = yb16 - Double.valueOf(TestUtils.div(hc, 2.0, 2)).intValue();
                if (hcc > 0) {
                    h = hcc;
                }
            }
            int c = w;
            int d = h;

            // The clamps run in the reverse order from the other crops, height first and then
            // width, but the side still ends up as the smallest of fwidth, the room below and the
            // room to the right.
            int hc1 = bitmap.getHeight() - d;
            if (hc1 < fwidth) {
                fwidth = hc1;
            }
            int wc1 = bitmap.getWidth() - c;
            if (wc1 >= fwidth) {
                wc1 = fwidth;
            }

            Bitmap createBitmap = Bitmap.createBitmap(bitmap, c, d, wc1, wc1, null, false);

            Glide.with(this)
                    .load(createBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(myOptions)
                    .into(iv_brow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for opening this screen. picurl becomes the extra that onCreate reads.
     * FLAG_ACTIVITY_NEW_TASK lets the call succeed from a context that is not an Activity.
     */
    public static void start(Context context, String picurl) {
        Intent starter = new Intent(context, FeaturesActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("picurl", picurl);
        context.startActivity(starter);
    }

    /**
     * Removes the pending crop runnable so it cannot draw into views of a destroyed activity. The
     * null check covers a destroy that happens before any bitmap has loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(runnable!=null){
            handler.removeCallbacks(runnable);
        }
    }
}
