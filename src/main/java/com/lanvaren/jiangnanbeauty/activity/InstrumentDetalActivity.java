/*
 * Renders a skin-analysis report passed in as a JSON string. onCreate parses it with Gson into a
 * ReportBean, shows its images in a banner that opens a numbered full-screen preview on tap, lists
 * its magnifier reports in a RecyclerView, and calls setleidau to draw a seven-axis radar chart.
 * The chart scores come from the same magnifierReports list the adapter shows, so that field must
 * be set before setleidau runs. A scroll listener fades in the title text and shows the header
 * ll_tou as the page scrolls down.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.SkinImgBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.gson.Gson;
import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;
import com.lanvaren.jiangnanbeauty.adapter.InstrumentdetalAdapter;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class InstrumentDetalActivity extends MyAppCompatActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.netscro)
    NestedScrollView netscro;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.ll_tou)
    LinearLayout ll_tou;

    /**
     * Report entries in server order. The list index decides which radar axis and thresholds apply
     * in setleidau: index 0 is 水份 and index 6 is 皮脂.
     */
    private List<ProgramBean> magnifierReports;

    /**
     * The content extra must hold the JSON of a ReportBean; NEW_TASK lets non-activity contexts
     * start the screen.
     */
    public static void start(Context context, String content) {
        Intent starter = new Intent(context, InstrumentDetalActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("content", content);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_detal);
        ButterKnife.bind(this);
        String content = getIntent().getStringExtra("content");

        Gson gson = new Gson();

        ReportBean reportBean = gson.fromJson(content, ReportBean.class);

        List<SkinImgBean> images = reportBean.getImages();

        magnifierReports = reportBean.getMagnifierReports();

        // path gets one empty caption per image, so the tip list passed to banner.setData matches
        // the image list in size. banner_img_list collects the URLs used by the full-screen
        // preview.
        List<String> path = new ArrayList<>();
        List<String> banner_img_list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            path.add("");
            banner_img_list.add(images.get(i).getImgUrl());
        }

        TextView tv_title = findViewById(R.id.tv_title);


        tv_title.setText("分析报告 - " + reportBean.getClientName());
        ImageView iv_top = findViewById(R.id.iv_top);
        Glide.with(this).load(R.drawable.detaltop110).into(iv_top);
        ImageView iv_top2 = findViewById(R.id.iv_top2);
        Glide.with(this).load(R.drawable.detaltop2110).into(iv_top2);
        ImageView iv_fanhui = findViewById(R.id.iv_fanhui);
        iv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView iv_fanhui2 = findViewById(R.id.iv_fanhui2);
        iv_fanhui2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        banner.setAdapter(new BGABanner.Adapter<CardView, SkinImgBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, SkinImgBean model, int position) {
                SimpleDraweeView yu = itemView.findViewById(R.id.sdv_item_fresco_content);
                yu.setImageURI(Uri.parse(model.getImgUrl()));

                TextView tv_tu = itemView.findViewById(R.id.tv_tu);
                // Captions are fixed by slot: positions 0 to 3 get the four image kinds, and any
                // further position leaves tv_tu unchanged.
                switch (position) {
                    case 0:
                        tv_tu.setText("日光图");
                        break;
                    case 1:
                        tv_tu.setText("极化图");
                        break;
                    case 2:
                        tv_tu.setText("纹理图");
                        break;
                    case 3:
                        tv_tu.setText("UV图");
                        break;
                }
            }
        });
        banner.setData(R.layout.item_fresco3, images, path);
        banner.setDelegate(new BGABanner.Delegate<CardView, SkinImgBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, CardView itemView, SkinImgBean model, int position) {
                // Opens the preview at the tapped position over all banner URLs, with a number
                // indicator.
                ImageLookUtils.iL(InstrumentDetalActivity.this, ImageLookUtils.setData(banner_img_list), position, GPreviewBuilder.IndicatorType.Number);
            }
        });

        // A single image has nothing to rotate, so autoplay is turned off. Any other count, zero
        // included, turns it on.
        if(images.size()==1){
            banner.setAutoPlayAble(false);
        }else {
            banner.setAutoPlayAble(true);
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new InstrumentdetalAdapter(magnifierReports, this));
        //解决状态更新的时候，焦点重新回到最顶处
        netscro.smoothScrollTo(0, 20);
        // Making the RecyclerView non-focusable stops it from taking focus after laying out its
        // rows, which would scroll the NestedScrollView down to it.
        recycler.setFocusable(false);
        setleidau();

        netscro.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // ll_tou appears once scrollY is above 150 px and hides at 150 or below.
                if (scrollY > 150) {
                    ll_tou.setVisibility(View.VISIBLE);
                } else {
                    ll_tou.setVisibility(View.GONE);
                }
                // The scroll offset doubles as the title's alpha, so the title fades in over the
                // first 255 px; for example, scrollY 100 gives alpha 100 of 255. Beyond 255 the
                // title is held fully opaque, because argb takes values from 0 to 255.
                if (scrollY > 255) {
                    title_text.setTextColor(Color.argb(255, 84, 84, 84));
                } else {
                    title_text.setTextColor(Color.argb(scrollY, 84, 84, 84));
                }
            }
        });
    }

    /**
     * Styles the radar chart, labels X indices 0 to 6, and adds one entry per magnifier report,
     * scored 0, 10, 20 or 30.
     */
    public void setleidau() {
        RadarChart chartRadar = findViewById(R.id.radar);
        chartRadar.getDescription().setEnabled(false);
        chartRadar.getLegend().setEnabled(false);//legend是上标签注释
        chartRadar.setRotationEnabled(false);// 设置是否可以通过手势旋转
        chartRadar.setWebColorInner(0xFFFFC070); //设置网格颜色
        chartRadar.setWebColor(0xFFFFC070); //设置网格横线颜色
        YAxis yAxis = chartRadar.getYAxis();
        yAxis.setDrawLabels(false);//是否显示坐标轴上的刻度字
        // Scores are only 0, 10, 20 or 30. A maximum of 30 with four forced labels, plus the
        // minimum of 0 set below, puts the rings at 0, 10, 20 and 30.
        yAxis.setAxisMaximum(30);
        yAxis.setLabelCount(4, true); //y轴上的刻度

        XAxis xAxis = chartRadar.getXAxis();
        xAxis.setTextColor(0xFFA16F29);
        xAxis.setTextSize(14);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis index to its label; any value outside 0 to 6 gets an empty label.
                if (value == 0f){
                    return "水份";
                }else if (value == 1f){
                    return "敏感";
                }else if (value == 2f){
                    return "皱纹";
                }else if (value == 3f){
                    return "毛孔粗大";
                }else if (value == 4f){
                    return "毛孔堵塞";
                }else if (value == 5f){
                    return "色沉";
                }else if (value == 6f){
                    return "皮脂";
                }
                return "";
            }
        });


        //添加数据 七个点
        List<RadarEntry> entries = new ArrayList<>();
        // Only indices 0 to 6 have a case, so reports after the seventh add no entry. Fewer than
        // seven reports give fewer axes.
        for (int i = 0; i < magnifierReports.size(); i++) {
            switch (i) {
                // Moisture is the only axis where a higher reading scores higher: 0 gives 0, up to
                // 45 gives 10, up to 55 gives 20, and above 55 gives 30. For example, tagValue 50
                // gives 20.
                case 0://水分 tag_value
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(0));
                    } else if (magnifierReports.get(i).getTagValue() <= 45) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagValue() <= 55) {
                        entries.add(new RadarEntry(20));
                    } else {
                        entries.add(new RadarEntry(30));
                    }
                    break;
                // This axis and the rest are inverted, so a zero reading scores the full 30. Here
                // up to 10 gives 20, up to 20 gives 10, and above 20 gives 0; for example, 15
                // gives 10.
                case 1://敏感 tag_value
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagValue() <= 10) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagValue() <= 20) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagValue() > 20) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
                // Up to 25 gives 20, up to 40 gives 10, and above 40 gives 0.
                case 2://皱纹数值  tag_value
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagValue() <= 25) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagValue() <= 40) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagValue() > 40) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
                // A zero tagValue scores 30; otherwise the score comes from tagNum. Up to 50000
                // gives 20, up to 120000 gives 10, and above that gives 0; for example, tagNum
                // 80000 gives 10.
                case 3: //毛孔粗大 tag_num
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagNum() <= 50000) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagNum() <= 120000) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagNum() > 120000) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
                // Same rule as the case above, applied to the fifth report.
                case 4://毛孔堵塞 tag_num
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagNum() <= 50000) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagNum() <= 120000) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagNum() > 120000) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
                // Up to 7 gives 20, up to 15 gives 10, and above 15 gives 0.
                case 5: //色沉数值
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagValue() <= 7) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagValue() <= 15) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagValue() > 15) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
                // Up to 1 gives 20, up to 9 gives 10, and above 9 gives 0; for example, 5 gives
                // 10.
                case 6://皮脂
                    if (magnifierReports.get(i).getTagValue() == 0) {
                        entries.add(new RadarEntry(30));
                    } else if (magnifierReports.get(i).getTagValue() <= 1) {
                        entries.add(new RadarEntry(20));
                    } else if (magnifierReports.get(i).getTagValue() <= 9) {
                        entries.add(new RadarEntry(10));
                    } else if (magnifierReports.get(i).getTagValue() > 9) {
                        entries.add(new RadarEntry(0));
                    }
                    break;
            }
        }

        RadarDataSet dataSet = new RadarDataSet(entries, "");
        dataSet.setColor(0xFFFFA231);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(0xAAFFA231); //填充颜色
        RadarData data = new RadarData(dataSet);
        dataSet.setDrawValues(false); //顶点隐藏文字
        // A fully transparent highlight color means tapping a point draws no visible highlight
        // lines.
        dataSet.setHighLightColor(0x00FFFFFF); //去掉折射线
        chartRadar.setData(data);

        YAxis leftAxis = chartRadar.getYAxis();
        // Fixes the lower bound at 0. Otherwise the minimum is taken from the data, so scores of
        // only 20 and 30 would start the scale above 0.
        leftAxis.setAxisMinimum(0);

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 3 dp at density 1.5 gives
     * 4.5 + 0.5 = 5.0, which becomes 5.
     */
    private int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5F);
    }

}
