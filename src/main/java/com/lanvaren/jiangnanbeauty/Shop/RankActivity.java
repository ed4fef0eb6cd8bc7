/*
 * Shows one of three ranking lists (hospitals, doctors or projects), chosen by the "title" intent
 * extra. initView maps that extra to a banner type, a relative endpoint path and a row adapter
 * before anything is fetched. getImage loads the header banner and page title through Retrofit,
 * while getHttp loads ranking rows through OkHttpUtils, appends each JSON object to the shared
 * list and calls setRecycleStatus to stop the refresh spinners and swap between the list and the
 * no-data text. Every row binder reads its JSONObject from that list by position, and setRankLabel
 * picks a medal image, a numbered label or nothing per row. onResume and onPause report page start
 * and end to MobclickAgent under a name picked from the same title.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Home.bean.GetImageBean;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.SquareRoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankActivity extends MyAppCompatActivity
{

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_title_second)
    LinearLayout llTitleSecond;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.noDataTv)
    TextView noDataTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title)
    LinearLayout title;
    /**
     * Created in initView before getImage runs, because the banner callback writes the fetched
     * title into it.
     */
    TitleBuilder titleBuilder;
    /**
     * Row adapter for whichever ranking initView chose. getHttp and the refresh listener call
     * notifyDataSetChanged on it after changing list, so it must be built before the first
     * request.
     */
    private CommonAdapter adapter;
    /**
     * Rows as JSONObject values, shared by reference with the adapter: getHttp appends to it and
     * each binder casts list.get(position) back to JSONObject. It is only created inside one of
     * the three title branches of initView.
     */
    private List<Object> list;
    /**
     * Banner type passed to getImage; only the three known title labels set it.
     */
    private String type;
    /**
     * Title text returned with the banner and placed in the title bar.
     */
    private String title_text;
    /**
     * Relative path appended to the base address in getHttp; it stays empty until a title branch
     * in initView sets it.
     */
    private String url = "";
    /**
     * Copy of the title extra kept so onResume and onPause pick matching analytics page names.
     */
    private String stringtitle = "";
    /**
     * Back-arrow handler installed on the title bar in initView; finishing the activity returns to
     * whatever screen started it.
     */
    private View.OnClickListener
            LeftReturnListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            RankActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // The layout must be inflated and bound before initView, because initView configures
        // swipeRefresh and recyclerView, and getImage's callback loads into ivHead.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Requests the banner for the current type asynchronously. On success it loads the app_image
     * URL into ivHead through a rounded-corner transform with argument 10, then shows the returned
     * title. Only onSuccess is overridden here, so failures go to BaseRetrofitCallBack's own
     * handling.
     */
    private void getImage()
    {
        RetrofitUtil.getInstance()
                    .getRetrofitApi()
                    .getImage(type)
                    .enqueue(new BaseRetrofitCallBack<GetImageBean>(mContext)
                    {
                        @Override
                        public void onSuccess(GetImageBean getImageBean)
                        {
                            Glide.with(RankActivity.this.mContext)
                                 .load(getImageBean.getData()
                                                   .getApp_image())
                                 .transform(
                                         new GlideRoundTransform(RankActivity.this.mContext, 10))
                                 .into(ivHead);
                            // The title is kept in a field as well as shown, so the field always
                            // holds the last title the server returned.
                            title_text = getImageBean.getData()
                                                     .getTitle();
                            titleBuilder.setTitleText(title_text);
                        }
                    });
    }

    /**
     * Sets up the title bar, picks the ranking from the title extra, builds the matching adapter
     * and vertical layout manager, configures pull-to-refresh and then issues the first row
     * request. The order matters: titleBuilder must exist before getImage, and list and adapter
     * must exist before getHttp, whose callback appends to list and notifies adapter.
     */
    private void initView()
    {
        titleBuilder = new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                                             .setLeftIcoListening(
                                                     LeftReturnListener)
                                             .setTitleText("");
        // The title extra is a precondition. A switch on a null String throws
        // NullPointerException, and a label outside the three cases leaves list and adapter unset,
        // although the refresh listener and getHttp use them.
        stringtitle = getIntent().getStringExtra("title");
        // Maps the label to the banner type: "医院" gives 5, "医生" gives 6 and "项目" gives 7. Any
        // other label leaves type null.
        switch (getIntent().getStringExtra("title"))
        {
            case "医院":
                type = "5";
                break;
            case "医生":
                type = "6";
                break;
            case "项目":
                type = "7";
                break;
        }
        getImage();
        // In the hospital branch, each row uses item_hospital and carries a nested three-column
        // grid of that hospital's goods.
        if (getIntent().getStringExtra("title")
                       .equals("医院"))
        {
            url = "home/hospital_ranking";
            list = new ArrayList<>();
            adapter = new CommonAdapter<Object>(mContext,
                                                R.layout.item_hospital, list)
            {
                @Override
                protected void convert(ViewHolder holder, final Object o,
                                       final int position)
                {
                    // Child views are looked up by id on every bind instead of being cached, and
                    // each bind also builds a fresh goods adapter for the row's own rv.
                    View inflate = holder.getConvertView();
                    final RecyclerView rv = inflate.findViewById(R.id.rv);
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    TextView tvInfo = inflate.findViewById(R.id.tv_info);
                    RatingBar ratingbarStar = inflate.findViewById(
                            R.id.ratingbar_star);
                    TextView tvRank = inflate.findViewById(R.id.tv_rank);
                    ImageView iv_jiangpai = inflate.findViewById(R.id.iv_jiangpai);
                    TextView tv_label_rank = inflate.findViewById(R.id.tv_label_rank);
                    CircleImageView iv = inflate.findViewById(R.id.iv);

                    // The row is read from list by position rather than from o. Both refer to the
                    // same item because the adapter wraps this same list.
                    final JSONObject jsonObject = (JSONObject) list.get(
                            position);
                    try
                    {

                        GlideUtil.getInstance().setPic(mContext, jsonObject.getString("image"), iv);
                        // Hospital rows use the blue-green label background for ranks above 3. See
                        // setRankLabel for when the medal or the label shows.
                        setRankLabel(position, jsonObject.getString("rownum"), tv_label_rank, iv_jiangpai, R.drawable.bg_label_blue_green_right);

                        tvTitle.setText(jsonObject.getString("name"));
                        // Joins four counts with their labels, and each count ends with "|". For
                        // example, doctor_num 12, goods_num 30, appointment_num 500 and cases_num
                        // 80 give 12医生|30项目|500预约量|80案例|. getString turns numeric JSON values into
                        // text. A missing key throws JSONException, which skips the rest of this
                        // bind.
                        tvInfo.setText(
                                jsonObject.getString("doctor_num") + "医生" +
                                        "|" + jsonObject.getString(
                                        "goods_num") + "项目" + "|" +
                                        jsonObject.getString("appointment_num")
                                                  .toString() +
                                        "预约量" + "|" +
                                        jsonObject.getString("cases_num") +
                                        "案例" + "|");
                        // Falls back to 0 stars when score is empty or is the text "null", which
                        // is how a JSON null reads through getString. Otherwise the text is
                        // parsed, so "4.5" gives 4.5 stars. A non-numeric score throws
                        // NumberFormatException, which the JSONException catch below does not
                        // cover.
                        ratingbarStar.setRating(
                                !stringIsEmpty(jsonObject.getString("score"))
                                        && !TextUtils.equals(
                                        jsonObject.getString("score"), "null") ?
                                        Float.parseFloat(
                                                jsonObject.getString("score")) :
                                        0);
                        // The four sub-scores are joined with their labels but no separators, so
                        // each value runs straight into the next label.
                        tvRank.setText(
                                "环境： " + jsonObject.getString("ambient") +
                                        "服务： " +
                                        jsonObject.getString("serve") +
                                        "效果： " +
                                        jsonObject.getString("effect") +
                                        "专业度： " +
                                        jsonObject.getString(
                                                "professionalism"));

                        // goods is read as a string and parsed as an array, and each element is
                        // parsed again into its own JSONObject. The nested adapter can then cast
                        // items by position.
                        final ArrayList imgs = new ArrayList();
                        JSONArray img = new JSONArray(
                                jsonObject.getString("goods"));
                        for (int i = 0; i < img.length(); i++)
                        {
                            imgs.add(new JSONObject(img.getString(i)));
                        }

                        // This local adapter shadows the field inside this block. It belongs to
                        // one row and is replaced every time the row is rebound.
                        CommonAdapter<Object> adapter =
                                new CommonAdapter<Object>(mContext,
                                                          R.layout.item_simple_commodity,
                                                          imgs)
                                {
                                    @Override
                                    protected void convert(ViewHolder holder,
                                                           Object o,
                                                           int position)
                                    {
                                        View inflate = holder.getConvertView();
                                        SquareRoundImageView iv = inflate.findViewById(
                                                R.id.iv);
                                        TextView tvTitle = inflate.findViewById(
                                                R.id.tv_title);
                                        TextView tvPrice = inflate.findViewById(
                                                R.id.tv_price);
                                        LinearLayout linearlayout = inflate.findViewById(
                                                R.id.ll_xmvip);
                                        ImageView imageview = inflate.findViewById(
                                                R.id.iv_xmvip);
                                        TextView textview = inflate.findViewById(
                                                R.id.tv_ykprice);
                                        // Reads the goods item from imgs, the list captured from
                                        // the enclosing row's bind.
                                        JSONObject jsonObject =
                                                (JSONObject) imgs.get(position);
                                        try
                                        {
                                            GlideUtil.getInstance()
                                                     .setPic(mContext,
                                                             jsonObject.getString(
                                                                     "header_pic"),
                                                             iv);
                                            tvTitle.setText(
                                                    jsonObject.getString(
                                                            "name"));
                                            tvPrice.setText("￥ " +
                                                                    jsonObject.getString(
                                                                            "now_price"));
                                            // subb and subbb are the results of TestUtils.sub for
                                            // now_price with 3650.0 and with 7300.0. subb is shown
                                            // for special items and subbb for platinum ones.
                                            // Double.valueOf throws NumberFormatException for a
                                            // non-numeric price, which is not a JSONException.
                                            double subb = TestUtils.sub(Double.valueOf(
                                                    jsonObject.getString(
                                                            "now_price")),
                                                              3650.0);
                                            double subbb = TestUtils.sub(Double.valueOf(
                                                    jsonObject.getString(
                                                            "now_price")),
                                                               7300.0);
                                            // The badge is hidden first because tile views are
                                            // recycled. Without this reset, a badge left from an
                                            // earlier special or platinum item would stay on a
                                            // plain one.
                                            linearlayout.setVisibility(
                                                    View.GONE);
                                            // is_special is tested before is_platinum, so an item
                                            // with both flags set to 1 shows subb with the xm_vip
                                            // icon in colour 0xFF465E82. getInt throws
                                            // JSONException if the flag is missing, which ends the
                                            // bind before the platinum check.
                                            if (jsonObject.getInt(
                                                    "is_special") == 1)
                                            {
                                                linearlayout.setVisibility(
                                                        View.VISIBLE);
                                                textview.setText(
                                                        "￥ " + String.valueOf(
                                                                subb));
                                                textview.setTextColor(
                                                        0xFF465E82);
                                                imageview.setImageResource(
                                                        R.drawable.xm_vip);
                                            }
                                            else if (jsonObject.getInt(
                                                    "is_platinum") == 1)
                                            {
                                                // Platinum items that are not special show subbb in
                                                // colour 0xFFE6B58B with the xm_bjvip icon.
                                                linearlayout.setVisibility(
                                                        View.VISIBLE);
                                                textview.setText(
                                                        "￥ " + String.valueOf(
                                                                subbb));
                                                textview.setTextColor(
                                                        0xFFE6B58B);
                                                imageview.setImageResource(
                                                        R.drawable.xm_bjvip);
                                            }
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                    }
                                };

                        // Tapping a goods tile opens ProjectDetailsActivity with that item's
                        // goods_id as text. The broad Exception catch here also covers a failed
                        // cast or index lookup, not just a JSON error.
                        adapter.setOnItemClickListener(
                                new MultiItemTypeAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(View view,
                                                            RecyclerView.ViewHolder holder,
                                                            int position)
                                    {
                                        try
                                        {
                                            JSONObject jsonObject1 =
                                                    (JSONObject) imgs.get(
                                                            position);
                                            ProjectDetailsActivity.start(
                                                    RankActivity.this,
                                                    jsonObject1.getString(
                                                            "goods_id") + "");
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view,
                                                                   RecyclerView.ViewHolder holder,
                                                                   int position)
                                    {
                                        // Returning false leaves long presses unconsumed, so the
                                        // default handling applies.
                                        return false;
                                    }
                                });
                        // The adapter and a three-column vertical staggered grid are set on every
                        // bind, replacing whatever the recycled rv showed for an earlier row.
                        rv.setAdapter(adapter);
                        rv.setLayoutManager(new StaggeredGridLayoutManager(3,
                                                                           StaggeredGridLayoutManager.VERTICAL));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            // Tapping a hospital row opens HospitalInfoActivity with the row's integer id turned
            // into text; for example, id 42 becomes "42". If id is missing or not numeric, getInt
            // throws JSONException and nothing opens.
            adapter.setOnItemClickListener(
                    new MultiItemTypeAdapter.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View view,
                                                RecyclerView.ViewHolder holder,
                                                int position)
                        {
                            try
                            {
                                JSONObject object = (JSONObject) list.get(
                                        position);
                                HospitalInfoActivity.start(RankActivity.this,
                                                           object.getInt(
                                                                   "id") + "");
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view,
                                                       RecyclerView.ViewHolder holder,
                                                       int position)
                        {
                            return false;
                        }
                    });
            // The outer list is a single vertical column, one hospital per row.
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        else if (getIntent().getStringExtra("title")
                            .equals("医生"))
        {
            // In the doctor branch, each row uses item_doctor and holds two nested grids: one of
            // label tags and one of goods tiles.
            url = "home/doctor_ranking";
            list = new ArrayList<>();
            adapter = new CommonAdapter<Object>(mContext,
                                                R.layout.item_doctor, list)
            {
                @Override
                protected void convert(ViewHolder holder, Object o,
                                       int position)
                {
                    View inflate = holder.getConvertView();
                    ImageView iv = inflate.findViewById(R.id.iv);
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    TextView tvInfo = inflate.findViewById(R.id.tv_info);
                    TextView tvHospital = inflate.findViewById(R.id.tv_hospital);
                    RatingBar ratingbarStar = inflate.findViewById(
                            R.id.ratingbar_star);
                    RecyclerView rvTab = inflate.findViewById(R.id.rv_tab);
                    RecyclerView rvImg = inflate.findViewById(R.id.rv_img);
                    ImageView iv_jiangpai = inflate.findViewById(R.id.iv_jiangpai);
                    TextView tv_label_rank = inflate.findViewById(R.id.tv_label_rank);
                    JSONObject jsonObject = (JSONObject) list.get(position);
                    try
                    {
                        // Doctors share the hospital label background; only project rows use a
                        // different one.
                        setRankLabel(position, jsonObject.getString("rownum"), tv_label_rank, iv_jiangpai, R.drawable.bg_label_blue_green_right);
                        GlideUtil.getInstance()
                                 .setPic(mContext,
                                         jsonObject.getString("header_pic"), iv);
                        tvTitle.setText(jsonObject.getString("name"));
                        // For example, position "Chief", ordernum 120 and demonum 35 give
                        // Chief|120预约量|35案例. Unlike the hospital line, this one has no trailing
                        // separator.
                        tvInfo.setText(
                                jsonObject.getString("position") + "|" +
                                        jsonObject.getString("ordernum") +
                                        "预约量" + "|" +
                                        jsonObject.getString("demonum") + "案例");
                        tvHospital.setText(jsonObject.getString("hospital_name"));
                        // The star value comes from evaluationnum, with the same rule as the
                        // hospital score: empty or the text "null" gives 0, otherwise the text is
                        // parsed as a float.
                        ratingbarStar.setRating(
                                !stringIsEmpty(jsonObject.getString("evaluationnum"))
                                        && !TextUtils.equals(
                                        jsonObject.getString("evaluationnum"),
                                        "null") ?
                                        Float.parseFloat(
                                                jsonObject.getString("evaluationnum")) :
                                        0);
                        // Only each label's name string is kept, and the tag adapter casts it back
                        // to String when binding.
                        final ArrayList Tab_list = new ArrayList();
                        JSONArray doctor_label = new JSONArray(
                                jsonObject.getString("doctor_label"));
                        for (int i = 0; i < doctor_label.length(); i++)
                        {
                            Tab_list.add(new JSONObject(doctor_label.getString(
                                    i)).getString("name"));
                        }
                        CommonAdapter<Object> adapter =
                                new CommonAdapter<Object>(mContext,
                                                          R.layout.item_doctor_tab,
                                                          Tab_list)
                                {
                                    @Override
                                    protected void convert(ViewHolder holder,
                                                           Object o,
                                                           int position)
                                    {
                                        View inflate = holder.getConvertView();
                                        TextView tv = inflate.findViewById(
                                                R.id.tv);
                                        tv.setText(
                                                (String) Tab_list.get(position));
                                    }
                                };
                        // Tag taps do nothing: onItemClick is empty and long presses return false.
                        adapter.setOnItemClickListener(
                                new MultiItemTypeAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(View view,
                                                            RecyclerView.ViewHolder holder,
                                                            int position)
                                    {

                                    }

                                    @Override
                                    public boolean onItemLongClick(View view,
                                                                   RecyclerView.ViewHolder holder,
                                                                   int position)
                                    {
                                        return false;
                                    }
                                });
                        // Tags are laid out three per row in a vertical staggered grid, rebuilt on
                        // every bind.
                        rvTab.setAdapter(adapter);
                        rvTab.setLayoutManager(new StaggeredGridLayoutManager(3,
                                                                              StaggeredGridLayoutManager.VERTICAL));
                        // Goods are parsed the same way as in the hospital branch: the goods
                        // string is parsed to an array, and each element to its own JSONObject.
                        final ArrayList imgs =
                                new ArrayList();
                        JSONArray img = new JSONArray(
                                jsonObject.getString("goods"));
                        for (int i = 0; i < img.length(); i++)
                        {
                            imgs.add(new JSONObject(img.getString(i)));
                        }
                        // Binds goods tiles the same way as the hospital branch. The name adapter1
                        // keeps it apart from the local tag adapter declared above.
                        CommonAdapter<Object> adapter1 =
                                new CommonAdapter<Object>(mContext,
                                                          R.layout.item_simple_commodity,
                                                          imgs)
                                {
                                    @Override
                                    protected void convert(ViewHolder holder,
                                                           Object o,
                                                           int position)
                                    {
                                        View inflate = holder.getConvertView();
                                        SquareRoundImageView iv = inflate.findViewById(
                                                R.id.iv);
                                        TextView tvTitle = inflate.findViewById(
                                                R.id.tv_title);
                                        TextView tvPrice = inflate.findViewById(
                                                R.id.tv_price);
                                        LinearLayout linearlayout = inflate.findViewById(
                                                R.id.ll_xmvip);
                                        ImageView imageview = inflate.findViewById(
                                                R.id.iv_xmvip);
                                        TextView textview = inflate.findViewById(
                                                R.id.tv_ykprice);
                                        JSONObject jsonObject =
                                                (JSONObject) imgs.get(position);
                                        try
                                        {
                                            GlideUtil.getInstance()
                                                     .setPic(mContext,
                                                             jsonObject.getString(
                                                                     "header_pic"),
                                                             iv);
                                            tvTitle.setText(
                                                    jsonObject.getString(
                                                            "name"));
                                            tvPrice.setText("￥ " +
                                                                    jsonObject.getString(
                                                                            "now_price"));
                                            double subb = TestUtils.sub(Double.valueOf(
                                                    jsonObject.getString(
                                                            "now_price")),
                                                              3650.0);
                                            double subbb = TestUtils.sub(Double.valueOf(
                                                    jsonObject.getString(
                                                            "now_price")),
                                                               7300.0);
                                            // The reset is needed for the same reason as in the
                                            // hospital grid: recycled tiles must not keep an
                                            // earlier item's badge.
                                            linearlayout.setVisibility(
                                                    View.GONE);
                                            // As in the hospital grid, special takes priority over
                                            // platinum.
                                            if (jsonObject.getInt(
                                                    "is_special") == 1)
                                            {
                                                linearlayout.setVisibility(
                                                        View.VISIBLE);
                                                textview.setText(
                                                        "￥ " + String.valueOf(
                                                                subb));
                                                imageview.setImageResource(
                                                        R.drawable.xm_vip);
                                                textview.setTextColor(
                                                        0xFF465E82);
                                            }
                                            else if (jsonObject.getInt(
                                                    "is_platinum") == 1)
                                            {
                                                linearlayout.setVisibility(
                                                        View.VISIBLE);
                                                textview.setText(
                                                        "￥ " + String.valueOf(
                                                                subbb));
                                                imageview.setImageResource(
                                                        R.drawable.xm_bjvip);
                                                textview.setTextColor(
                                                        0xFFE6B58B);
                                            }
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                        // Tapping a goods tile opens ProjectDetailsActivity for that goods_id, the
                        // same as in the hospital rows.
                        adapter1.setOnItemClickListener(
                                new MultiItemTypeAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(View view,
                                                            RecyclerView.ViewHolder holder,
                                                            int position)
                                    {
                                        try
                                        {
                                            JSONObject jsonObject1 =
                                                    (JSONObject) imgs.get(
                                                            position);
                                            ProjectDetailsActivity.start(
                                                    RankActivity.this,
                                                    jsonObject1.getString(
                                                            "goods_id") + "");
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view,
                                                                   RecyclerView.ViewHolder holder,
                                                                   int position)
                                    {
                                        return false;
                                    }
                                });
                        // The goods grid also uses three vertical columns and is replaced on every
                        // bind.
                        rvImg.setAdapter(adapter1);
                        rvImg.setLayoutManager(new StaggeredGridLayoutManager(3,
                                                                              StaggeredGridLayoutManager.VERTICAL));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            // Tapping a doctor row passes both the doctor's name and the integer id as text to
            // DoctorInfoActivity. A missing key throws JSONException, which is only printed.
            adapter.setOnItemClickListener(
                    new MultiItemTypeAdapter.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View view,
                                                RecyclerView.ViewHolder holder,
                                                int position)
                        {
                            try
                            {
                                JSONObject jsonObject = (JSONObject) list.get(
                                        position);
                                DoctorInfoActivity.start(RankActivity.this,
                                                         jsonObject.getString(
                                                                 "name"),
                                                         String.valueOf(
                                                                 jsonObject.getInt(
                                                                         "id")));
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view,
                                                       RecyclerView.ViewHolder holder,
                                                       int position)
                        {
                            return false;
                        }
                    });
            // The outer doctor list is a single vertical column.
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        else
        {
            // In the project branch, rows are flat items from home/shop_ranking with no nested
            // lists. They read price instead of now_price and use a green label background.
            if (getIntent().getStringExtra("title")
                           .equals("项目"))
            {
                url = "home/shop_ranking";
                list = new ArrayList<>();
                adapter = new CommonAdapter<Object>(mContext,
                                                    R.layout.item_project_recommend,
                                                    list)
                {
                    @Override
                    protected void convert(ViewHolder holder, Object o,
                                           int position)
                    {
                        View inflate = holder.getConvertView();
                        TextView tv_reserve = inflate.findViewById(
                                R.id.tv_reserve);
                        TextView tvTitle = inflate.findViewById(R.id.tv_title);
                        TextView tvPrice = inflate.findViewById(R.id.tv_price);
                        ImageView iv = inflate.findViewById(R.id.iv);
                        TextView row_num = inflate.findViewById(R.id.row_num);
                        LinearLayout linearlayout = inflate.findViewById(
                                R.id.ll_xmvip);
                        ImageView imageview = inflate.findViewById(
                                R.id.iv_xmvip);
                        TextView textview = inflate.findViewById(R.id.tv_ykprice);
                        ImageView iv_jiangpai = inflate.findViewById(R.id.iv_jiangpai);
                        JSONObject jsonObject = (JSONObject) list.get(position);
                        try
                        {
                            // Both derived values are computed before any text is set, so a
                            // non-numeric price throws before any field of the row is updated.
                            double subb = TestUtils.sub(
                                    Double.valueOf(jsonObject.getString("price")), 3650.0);
                            double subbb = TestUtils.sub(
                                    Double.valueOf(jsonObject.getString("price")), 7300.0);

                            // Project ranks are drawn into row_num with the green40cabc
                            // background; setRankLabel chooses between that label and the medal.
                            setRankLabel(position, jsonObject.getString("rownum"), row_num, iv_jiangpai, R.drawable.bg_label_green40cabc);
                            // For example, ordernum 58 shows 预约量58, with the count after the
                            // label.
                            tv_reserve.setText(
                                    "预约量" + jsonObject.getString("ordernum"));
                            tvPrice.setText(
                                    "￥ " + jsonObject.getString("price"));
                            tvTitle.setText(jsonObject.getString("name"));
                            GlideUtil.getInstance()
                                     .setPic(mContext,
                                             jsonObject.getString("header_pic"),
                                             iv);
                            // INVISIBLE keeps the badge's space in the row when hidden, unlike the
                            // GONE used in the goods grids. The reset is still needed because rows
                            // are recycled.
                            linearlayout.setVisibility(View.INVISIBLE);
                            // is_special again takes priority over is_platinum, using the same
                            // icons and colours as the goods tiles.
                            if (jsonObject.getInt("is_special") == 1)
                            {
                                linearlayout.setVisibility(View.VISIBLE);
                                textview.setText(
                                        "￥ " + String.valueOf(subb));
                                textview.setTextColor(0xFF465E82);
                                imageview.setImageResource(R.drawable.xm_vip);
                            }
                            else if (jsonObject.getInt("is_platinum") == 1)
                            {
                                linearlayout.setVisibility(View.VISIBLE);
                                textview.setText(
                                        "￥ " + String.valueOf(subbb));
                                textview.setTextColor(0xFFE6B58B);
                                imageview.setImageResource(R.drawable.xm_bjvip);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                // Project taps start ProjectDetailsActivity directly with a goods_id extra,
                // instead of going through the start helper that the goods grids use.
                adapter.setOnItemClickListener(
                        new MultiItemTypeAdapter.OnItemClickListener()
                        {
                            @Override
                            public void onItemClick(View view,
                                                    RecyclerView.ViewHolder holder,
                                                    int position)
                            {
                                // The lookup sits outside the try because list.get does not throw
                                // JSONException; only getString below can.
                                JSONObject jsonObject = (JSONObject) list.get(
                                        position);
                                try
                                {
                                    startActivity(new Intent(mContext,
                                                             ProjectDetailsActivity.class)
                                                          .putExtra("goods_id",
                                                                    jsonObject.getString(
                                                                            "goods_id")));
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public boolean onItemLongClick(View view,
                                                           RecyclerView.ViewHolder holder,
                                                           int position)
                            {
                                return false;
                            }
                        });
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }
        }

        // Load more is not offered when the rows do not fill the screen. Together with the setting
        // below, only pull-to-refresh and the first call fetch rows.
        swipeRefresh.setEnableLoadMoreWhenContentNotFull(false);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // The list is cleared first because getHttp only appends; without this, each
                // refresh would add a second copy of the rows. Notifying right away removes the
                // old rows from the screen while the request is in flight.
                list.clear();
                adapter.notifyDataSetChanged();
                getHttp();
            }
        });
        // Load more is switched off, so this listener does not fire while the setting stays false.
        // getHttp sends no paging parameter and appends without clearing.
        swipeRefresh.setEnableLoadMore(false);
        swipeRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                getHttp();
            }
        });
        // First load. It runs after every branch has set url, list and adapter, which the request
        // and its callback rely on.
        getHttp();
    }

    /**
     * Called after every response, success or error, so both the refresh header and the load-more
     * footer stop spinning. It then shows the list only when at least one row exists. For example,
     * a refresh answered with a code other than 200 leaves list empty and shows noDataTv instead.
     */
    protected void setRecycleStatus()
    {
        swipeRefresh.finishLoadMore();
        swipeRefresh.finishRefresh();
        if (list.size() > 0)
        {
            hideErrorView();
        }
        else
        {
            showErrorView();
        }
    }

    /**
     * Shows the rows and hides the no-data text; the two are never visible together.
     */
    protected void hideErrorView()
    {
        noDataTv.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-data text in place of the list, including after a failed request with no rows.
     */
    protected void showErrorView()
    {
        noDataTv.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Sends an asynchronous GET to the selected ranking path, with the user's token as the only
     * query parameter. The callback runs through OkHttpUtils and changes list and the adapter.
     */
    private void getHttp()
    {
        OkHttpUtils.get()
                   .url("https://www.shop-service.example/index/" + url)
                   .addParams("token",
                              com.lanvaren.jiangnanbeauty.Utils.getUserInfo
                                      .getusertoken(mContext))
                   .build()
                   .execute(new com.zhy.http.okhttp.callback.StringCallback()
                   {
                       @Override
                       public void onError(Call call, Exception e, int id)
                       {
                           // Errors are only logged. The spinners still stop, and the empty view
                           // appears if list has no rows.
                           Log.d("okhttpError", String.valueOf(e));
                           setRecycleStatus();
                       }

                       @Override
                       public void onResponse(String response, int id)
                       {
                           try
                           {
                               JSONObject object = new JSONObject(response);
                               // code is compared as text, and getString also turns a numeric 200
                               // into "200". Any other code adds nothing, but the view is still
                               // refreshed below.
                               if (object.getString("code")
                                         .equals("200"))
                               {
                                   // data is read as a string and parsed as an array. Each element
                                   // is parsed into its own JSONObject and appended, so rows
                                   // already in list stay in place.
                                   JSONArray jsonArray = new JSONArray(
                                           object.getString("data"));
                                   for (int i = 0; i < (jsonArray.length());
                                        i++)
                                   {
                                       JSONObject jsonObject =
                                               new JSONObject(
                                                       jsonArray.getString(i));
                                       list.add(jsonObject);
                                   }
                               }
                               // Notifies once after all rows are appended, not once per row.
                               adapter.notifyDataSetChanged();
                               setRecycleStatus();
                           }
                           catch (JSONException e)
                           {
                               // For a malformed response, rows appended before the failing
                               // element stay in list, and the view is updated the same way as on
                               // success.
                               e.printStackTrace();
                               adapter.notifyDataSetChanged();
                               setRecycleStatus();
                           }
                       }
                   });
    }

    /**
     * 设置排名标签文本
     */
    private void setRankLabel(int position, String rowNum_v, TextView row_num, ImageView label_rank, int labelId)
    {
        // Only the first 20 positions get a marker, and a rownum of "0" means no marker. Ranks 1
        // to 3 show a medal image and hide the text. Higher ranks show the rank_label string
        // formatted with rownum over the labelId background. For example, position 4 with rownum
        // "5" shows the numbered label, while position 25 hides both views whatever its rownum.
        if (position < 20 && !TextUtils.equals("0", rowNum_v))
        {
            // Integer.parseInt throws NumberFormatException for a non-numeric rownum, and the
            // callers catch only JSONException.
            if (Integer.parseInt(rowNum_v) <= 3)
            {
                // The medal drawable id is passed to GlideUtil boxed as an Integer, so it loads as
                // a local resource rather than as a URL string.
                switch (rowNum_v)
                {
                    case "1":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.icon_yiyuanxiangqing_yisheng_jingpai),
                                label_rank);
                        break;
                    case "2":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_2),
                                label_rank);
                        break;
                    case "3":
                        GlideUtil.getInstance().setPic(mContext, Integer.valueOf(R.drawable.img_paihang_3),
                                label_rank);
                        break;
                }
                // Both views get an explicit visibility in every branch because rows are recycled
                // and may have shown the other marker for an earlier item.
                row_num.setVisibility(View.GONE);
                label_rank.setVisibility(View.VISIBLE);
            }
            else
            {
                row_num.setVisibility(View.VISIBLE);
                label_rank.setVisibility(View.GONE);
                // rownum is inserted into the rank_label format string, and labelId sets the
                // colour of that label.
                row_num.setText(String.format(getString(R.string.rank_label), rowNum_v));
                row_num.setBackground(getDrawable(labelId));
            }
        }
        else
        {
            // Rows past position 19, or with rownum "0", show no marker at all.
            row_num.setVisibility(View.GONE);
            label_rank.setVisibility(View.GONE);
        }
    }

    /**
     * Starts MobclickAgent page tracking under a name chosen from stringtitle. onPause ends the
     * same name, so the two switches must stay in step or the start and end calls will not pair.
     * An unknown label records nothing.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // stringtitle is copied from the extra in initView, which runs in onCreate, so it is
        // already set when onResume first runs.
        switch (stringtitle)
        {
            case "医院":
                MobclickAgent.onPageStart("机构榜列表");
                break;
            case "医生":
                MobclickAgent.onPageStart("名医榜列表");
                break;
            case "项目":
                MobclickAgent.onPageStart("项目榜列表");
                break;
        }
    }

    /**
     * Ends the page that onResume started, using the same label-to-name mapping, so each pause
     * closes the page opened by the matching resume.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        switch (stringtitle)
        {
            case "医院":
                MobclickAgent.onPageEnd("机构榜列表");
                break;
            case "医生":
                MobclickAgent.onPageEnd("名医榜列表");
                break;
            case "项目":
                MobclickAgent.onPageEnd("项目榜列表");
                break;
        }
    }
}
