/*
 * Shows a skin-quality report as eight line charts, each switchable by its radio group between a
 * per-day and a per-week series. onCreate starts a chain of three asynchronous requests. The
 * config request fills the category Y-axis labels, and only its success callback starts the day
 * and week log requests. The day callback fills the shared day X-axis labels and eight point
 * lists, then draws all eight charts. The week callback fills the matching week lists but draws
 * nothing, so week charts appear only when the user picks the non-day option. The lists are only
 * ever appended to and each chart is rebuilt from them on every toggle, so switching back and
 * forth redraws the same data without fetching it again.
 */
package com.lanvaren.jiangnanbeauty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetSkinByDayBean;
import com.lanvaren.jiangnanbeauty.bean.GetSkinByDayBean2;
import com.lanvaren.jiangnanbeauty.bean.GetSkinListBean;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Each chart N reads its own Y-axis label list and its own point lists. All eight day charts share
 * one X-axis label list, and all eight week charts share another, so changing how either label
 * list is built affects every chart at once.
 */
public class SkinqualityActivity extends MyAppCompatActivity {

    /**
     * Chart 1 plots total score against the fixed 20 to 100 scale. Charts 2 to 8 below follow the
     * numbered point and label lists.
     */
    @BindView(R.id.line_chart)
    LineChartView lineChart;

    @BindView(R.id.line_chart8)
    LineChartView line_chart8;

    @BindView(R.id.line_chart7)
    LineChartView line_chart7;

    @BindView(R.id.line_chart6)
    LineChartView line_chart6;

    @BindView(R.id.line_chart5)
    LineChartView line_chart5;

    @BindView(R.id.line_chart4)
    LineChartView line_chart4;

    @BindView(R.id.line_chart3)
    LineChartView line_chart3;

    @BindView(R.id.line_chart2)
    LineChartView line_chart2;

    /**
     * There is one radio group per chart, and rgN drives chart N. The day button draws the day
     * series and the other button draws the week series, both on the same chart view.
     */
    @BindView(R.id.rg8)
    RadioGroup rg8;

    @BindView(R.id.rg7)
    RadioGroup rg7;

    @BindView(R.id.rg6)
    RadioGroup rg6;

    @BindView(R.id.rg1)
    RadioGroup rg1;


    @BindView(R.id.rg2)
    RadioGroup rg2;

    @BindView(R.id.rg5)
    RadioGroup rg5;

    @BindView(R.id.rg4)
    RadioGroup rg4;

    @BindView(R.id.rg3)
    RadioGroup rg3;


    /**
     * Week X-axis labels, one per week entry in response order, with only every fourth one
     * carrying text. Entries after the last positive score are removed once loading ends.
     */
    private List<AxisValue> mAxisXValuesweek = new ArrayList<>();
    /**
     * Day X-axis labels, one per day entry formatted as month/day, shared by all eight day charts.
     * Labels for trailing days without a positive score are removed after the fill loop.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * Fixed Y-axis labels for chart 1, filled in onCreate at 20, 40, 60, 80 and 100 before any
     * request runs.
     */
    private List<AxisValue> mAxisYValues = new ArrayList<>();
    /**
     * Day points for chart 1, holding total scores. The x value is the entry's index in the day
     * response, so skipped entries leave holes in x instead of shifting later points left.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    /**
     * Week counterpart of mPointValues, indexed the same way by position in the week response.
     */
    private List<PointValue> weekmPointValues = new ArrayList<>();

    /**
     * Chart 2: labels filled from the balance list in the config response, and day and week points
     * derived from the balance degree.
     */
    private List<AxisValue> mAxisYValues2 = new ArrayList<>();
    private List<PointValue> mPointValues2 = new ArrayList<>();
    private List<PointValue> weekmPointValues2 = new ArrayList<>();

    /**
     * Chart 3: acne labels from the config response and raw acne degree points.
     */
    private List<AxisValue> mAxisYValues3 = new ArrayList<>();
    private List<PointValue> mPointValues3 = new ArrayList<>();
    private List<PointValue> weekmPointValues3 = new ArrayList<>();

    /**
     * Chart 4: pores labels from the config response and raw pores degree points.
     */
    private List<AxisValue> mAxisYValues4 = new ArrayList<>();
    private List<PointValue> mPointValues4 = new ArrayList<>();
    private List<PointValue> weekmPointValues4 = new ArrayList<>();


    /**
     * Chart 5: blackhead labels from the config response and raw blackhead degree points.
     */
    private List<AxisValue> mAxisYValues5 = new ArrayList<>();
    private List<PointValue> mPointValues5 = new ArrayList<>();
    private List<PointValue> weekmPointValues5 = new ArrayList<>();


    /**
     * Chart 6: five whitening labels at 0 to 100 in steps of 25, and points derived from the
     * whitening degree.
     */
    private List<AxisValue> mAxisYValues6 = new ArrayList<>();
    private List<PointValue> mPointValues6 = new ArrayList<>();
    private List<PointValue> weekmPointValues6 = new ArrayList<>();

    /**
     * Chart 7: firm labels at 0, 50 and 100, and raw firm degree points.
     */
    private List<AxisValue> mAxisYValues7 = new ArrayList<>();
    private List<PointValue> mPointValues7 = new ArrayList<>();
    private List<PointValue> weekmPointValues7 = new ArrayList<>();


    /**
     * Chart 8: labels built from the config response's acne list (the same list as chart 3), and
     * raw eye degree points.
     */
    private List<AxisValue> mAxisYValues8 = new ArrayList<>();
    private List<PointValue> mPointValues8 = new ArrayList<>();
    private List<PointValue> weekmPointValues8 = new ArrayList<>();


    /**
     * Last day and week responses, kept as fields so the trailing-label pass after each fill loop
     * can reread scores by index.
     */
    private List<GetSkinByDayBean.DataBean> dataBeanListday;
    private List<GetSkinByDayBean2.DataBean> dataBeanListweek;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skinquality);

        /**
         * 绑定控件
         */
        ButterKnife.bind(this);


        // Title bar with a back icon whose click finishes this activity through
        // LeftReturnListener.
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("肤质报告");

        // Chart 1's Y labels are static, unlike the other charts' labels, which wait for the
        // config response.
        mAxisYValues.add(new AxisValue(20).setLabel("20"));
        mAxisYValues.add(new AxisValue(40).setLabel("40"));
        mAxisYValues.add(new AxisValue(60).setLabel("60"));
        mAxisYValues.add(new AxisValue(80).setLabel("80"));
        mAxisYValues.add(new AxisValue(100).setLabel("100"));

        // Starts the request chain. The day and week fetches begin from this request's success
        // callback, so every chart's Y-axis labels exist before any day chart is drawn.
        get_skin_config_list();

        // The day buttons are checked before the listeners are attached, so these calls draw
        // nothing. The first day draw comes from the day request's callback.
        rg1.check(R.id.rb1_day);
        rg2.check(R.id.rb2_day);
        rg7.check(R.id.rb7_day);
        rg8.check(R.id.rb8_day);
        rg3.check(R.id.rb3_day);
        rg4.check(R.id.rb4_day);
        rg5.check(R.id.rb5_day);
        rg6.check(R.id.rb6_day);
        // Any checked id other than rb1_day draws the week series. Each toggle rebuilds the chart
        // completely from the lists already loaded.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb1_day) {
                    initLineChart();
                } else {
                    weekinitLineChart();
                }
            }
        });

        // Same day/week switch for chart 2. The groups that follow repeat it for charts 7, 8, 3,
        // 4, 5 and 6.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb2_day) {
                    initLineChart2();
                } else {
                    weekinitLineChart2();
                }
            }
        });
        rg7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb7_day) {
                    initLineChart7();
                } else {
                    weekinitLineChart7();
                }
            }
        });
        rg8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb8_day) {
                    initLineChart8();
                } else {
                    weekinitLineChart8();
                }
            }
        });
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb3_day) {
                    initLineChart3();
                } else {
                    weekinitLineChart3();
                }
            }
        });
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb4_day) {
                    initLineChart4();
                } else {
                    weekinitLineChart4();
                }
            }
        });
        rg5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb5_day) {
                    initLineChart5();
                } else {
                    weekinitLineChart5();
                }
            }
        });
        rg6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb6_day) {
                    initLineChart6();
                } else {
                    weekinitLineChart6();
                }
            }
        });
    }

    /**
     * Loads the per-day skin logs for the current user's token. Each entry becomes one X label
     * and, unless it is skipped, one point in each of the eight day series.
     */
    private void get_skin_log_info_by_day() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_log_info_by_day(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetSkinByDayBean>(this) {
            @Override
            public void onSuccess(GetSkinByDayBean getSkinByDayBean) {
                dataBeanListday = getSkinByDayBean.getData();
                // Becomes 1 at the first entry with a positive total score and then stays 1. It
                // splits the loop into a leading run, where zero-score entries are still plotted,
                // and the rest, where they are skipped.
                int sore=0;
                for (int i = 0; i <dataBeanListday.size(); i++) {
                    if (Double.valueOf(dataBeanListday.get(i).getTotal_score()) > 0){
                        sore=1;
                    }
                    GetSkinByDayBean.DataBean dataBean = dataBeanListday.get(i);
                    int create_time = dataBean.getCreate_time();
                    String s = DateUtil.timeStamp2Date((long) create_time * 1000, "MM/dd");
                    // The label is added before the skip test, so every entry keeps its X slot
                    // whether or not it is plotted, and x always equals the response index.
                    mAxisXValues.add(new AxisValue(i).setLabel(s));
                    // Example with scores 0, 70, 0, 80: index 0 is plotted as 0 because no
                    // positive score has been seen yet, and indexes 1 and 3 are plotted. Index 2
                    // gets no point in any of the eight series, so each line runs straight from x
                    // = 1 to x = 3.
                    if (sore==1){
                        if (Double.valueOf(dataBeanListday.get(i).getTotal_score()).equals(0)||
                                Double.valueOf(dataBeanListday.get(i).getTotal_score())==0){
                            continue;
                        }
                    }
                    // The total score is parsed from its string, and Float.valueOf throws
                    // NumberFormatException if the string is not numeric.
                    mPointValues.add(new PointValue(i, Float.valueOf(dataBean.getTotal_score())));
                    Double aDouble = 0.0;
                    // A non-positive total leaves the balance value at 0.0, the bottom of chart 2.
                    if (Double.valueOf(dataBean.getTotal_score()) <= 0) {

                    } else {
                        // A degree of exactly "0" maps straight to 100, the top label. Any other
                        // string goes through the formula below.
                        if ("0".equals(dataBean.getBalance_degree())) {
                            aDouble = 100.0;
                        } else {
                            // The balance value is 4 minus the degree, scaled by 25 through
                            // TestUtils.sub and TestUtils.mul. A degree of 1 gives 3 and then 75,
                            // and a degree of 3 gives 1 and then 25, matching chart 2's labels at
                            // 75 and 25, which come from balance entries 1 and 3.
                            Double sub = TestUtils.sub((double) 4, Double.valueOf(dataBean.getBalance_degree()));
                            aDouble = TestUtils.mul(sub, 25.0);
                        }
                    }

                    // The Double goes through its string form before Float.valueOf parses it back,
                    // giving the float nearest the computed value.
                    mPointValues2.add(new PointValue(i, Float.valueOf(String.valueOf(aDouble))));
                    // Acne, pores and blackhead degrees are plotted unchanged against their
                    // 0/33/66/100 label scales.
                    mPointValues3.add(new PointValue(i, Float.valueOf(dataBean.getAcne_degree())));
                    mPointValues4.add(new PointValue(i, Float.valueOf(dataBean.getPores_degree())));
                    mPointValues5.add(new PointValue(i, Float.valueOf(dataBean.getBlackhead_degree())));
                    // The whitening degree is multiplied by 10. A product above zero is plotted as
                    // 100 minus it, so degree 3 gives 30 and then 70. Degree 0 or below stays at
                    // 0.0.
                    Double aDouble1 = TestUtils.mul(Double.valueOf(dataBean.getWhitening_degree()), 10.0);
                    Double aDouble2=0.0;
                    if (aDouble1<=0){

                    }else {
                        aDouble2=TestUtils.sub(100.0, aDouble1);
                    }
                    mPointValues6.add(new PointValue(i, Float.valueOf(String.valueOf(aDouble2))));
                    // Firm and eye degrees are plotted unchanged.
                    mPointValues7.add(new PointValue(i, Float.valueOf(dataBean.getFirm_degree())));
                    mPointValues8.add(new PointValue(i, Float.valueOf(dataBean.getEye_degree())));
                }
                // This backward pass runs only when some score was positive. It drops X labels for
                // trailing entries whose total is zero or below and stops at the last positive
                // one. For example, scores 0, 70, 0, 80, 0, 0 remove labels 5 and then 4 and stop
                // at index 3, leaving labels 0 to 3.
                if (sore==1){
                    for (int i = dataBeanListday.size()-1;i>=0;i--){
                        if (Double.valueOf(dataBeanListday.get(i).getTotal_score()) <= 0){
                            // Removing from the end keeps earlier indexes valid, because labels
                            // were added one per entry in response order. This relies on
                            // mAxisXValues holding nothing from earlier, since it is only appended
                            // to.
                            mAxisXValues.remove(i);
                        }else {
                            break;
                        }
                    }
                }
                // All eight day charts are drawn here, after the labels and points are complete.
                // The week callback has no matching step.
                initLineChart();
                initLineChart2();
                initLineChart3();
                initLineChart4();
                initLineChart5();
                initLineChart6();
                initLineChart7();
                initLineChart8();
            }
        });
    }

    /**
     * Loads the per-week skin logs with the same skip rules and derived values as the day request.
     * It fills the week lists that the week branch of each radio group draws.
     */
    private void get_skin_log_info_by_week() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_log_info_by_week(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetSkinByDayBean2>(this) {
            @Override
            public void onSuccess(GetSkinByDayBean2 getSkinByDayBean2) {
                dataBeanListweek = getSkinByDayBean2.getData();
                int sore=0;
                for (int i = 0; i < dataBeanListweek.size(); i++) {
                    GetSkinByDayBean2.DataBean dataBean = dataBeanListweek.get(i);
                    if (Double.valueOf(dataBean.getTotal_score())>0){
                        sore=1;
                    }
                    // Only every fourth week gets its end text as a label, and the rest get an
                    // empty label. With ten weeks, indexes 0, 4 and 8 are labelled.
                    if ((i)%4==0){
                        mAxisXValuesweek.add(new AxisValue(i).setLabel(dataBean.getEnd()));
                    }else {
                        mAxisXValuesweek.add(new AxisValue(i).setLabel(""));
                    }
                    // Same rule as the day loop: after the first positive total, zero-score weeks
                    // get a label slot but no points.
                    if (sore==1){
                        if (Double.valueOf(dataBean.getTotal_score()).equals(0)||
                                Double.valueOf(dataBean.getTotal_score())==0){
                            continue;
                        }
                    }
                    // The derived values below use the same balance and whitening formulas as the
                    // day loop. For example, a balance degree of 2 gives 50, and a whitening
                    // degree of 4 gives 60.
                    weekmPointValues.add(new PointValue(i, Float.valueOf(dataBean.getTotal_score())));
                    Double aDouble = 0.0;
                    if (Double.valueOf(dataBean.getTotal_score()) <= 0) {

                    } else {
                        if ("0".equals(dataBean.getBalance_degree())) {
                            aDouble = 100.0;
                        } else {
                            Double sub = TestUtils.sub((double) 4, Double.valueOf(dataBean.getBalance_degree()));
                            aDouble = TestUtils.mul(sub, 25.0);
                        }
                    }

                    weekmPointValues2.add(new PointValue(i, Float.valueOf(String.valueOf(aDouble))));
                    weekmPointValues3.add(new PointValue(i, Float.valueOf(dataBean.getAcne_degree())));
                    weekmPointValues4.add(new PointValue(i, Float.valueOf(dataBean.getPores_degree())));
                    weekmPointValues5.add(new PointValue(i, Float.valueOf(dataBean.getBlackhead_degree())));
                    Double aDouble1 = TestUtils.mul(Double.valueOf(dataBean.getWhitening_degree()), 10.0);
                    Double aDouble2=0.0;
                    if (aDouble1<=0){

                    }else {
                        aDouble2=TestUtils.sub(100.0, aDouble1);
                    }
                    weekmPointValues6.add(new PointValue(i, Float.valueOf(String.valueOf(aDouble2))));
                    weekmPointValues7.add(new PointValue(i, Float.valueOf(dataBean.getFirm_degree())));
                    weekmPointValues8.add(new PointValue(i, Float.valueOf(dataBean.getEye_degree())));
                }
                // Trims trailing non-positive weeks from the week labels, as the day callback
                // does. Nothing is drawn here, so week charts render from these lists only when a
                // week radio button is picked.
                if (sore==1){
                    for (int i = dataBeanListweek.size()-1;i>=0;i--){
                        GetSkinByDayBean2.DataBean dataBean = dataBeanListweek.get(i);
                        if (Double.valueOf(dataBean.getTotal_score()) <= 0){
                            mAxisXValuesweek.remove(i);
                        }else {
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart() {
        // Rebuilds chart 1 from the day totals. It is called once by the day callback and again
        // each time rg1 returns to the day button, and it creates a fresh Line and LineChartData
        // every time.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#2DE1D2"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        // The stroke width goes through dpToPx so the line keeps the same physical thickness
        // across screen densities.
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        // The X labels come from the shared day list, so trimming that list also shortens this
        // axis.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setHasSeparationLine(false);
        // Fixed 20 to 100 labels; chart 1 is the only chart whose labels do not depend on the
        // config response.
        axisY.setValues(mAxisYValues);
        axisY.setMaxLabelChars(5);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        // Zoom is horizontal only, so the fixed vertical range set below stays in place while the
        // user zooms.
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 15);//最大放大比例
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);

        // The maximum viewport is read after the data is set. Its vertical range is fixed to 0 to
        // 120, leaving room above the 100 label, and it is installed as the new maximum.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        lineChart.setMaximumViewport(v);

        // The same Viewport object is then narrowed to x 0 to 7 for the visible window, so about
        // eight day slots show at once. The rest are reached by scrolling or by zooming up to 15
        // times.
        v.right = 7;
        v.left = 0;
        lineChart.setCurrentViewport(v);
        // Moves the window toward the newest data at x = size - 3 and y = 50. With 10 day labels
        // this targets x = 7, and with fewer than three labels the target is negative.
        lineChart.moveTo(mAxisXValues.size() -3,50);
    }

    /**
     * Week version of chart 1: the same styling and scale, but drawing weekmPointValues against
     * the week labels on the same lineChart view, replacing whatever series it showed.
     */
    private void weekinitLineChart() {
        Line line = new Line(weekmPointValues).setColor(Color.parseColor("#2DE1D2"));
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);
        line.setHasLabels(false);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);
        data.setAxisXBottom(axisX); //x 轴在底部


        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);
        axisY.setValues(mAxisYValues);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom((float) 15);//最大放大比例
        lineChart.setLineChartData(data);
        lineChart.moveTo(mAxisXValuesweek.size() -1,0);
        lineChart.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        lineChart.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        lineChart.setCurrentViewport(v);
        // Targets x = size - 3 of the week labels, so with 12 weeks the window moves toward x = 9.
        lineChart.moveTo(mAxisXValuesweek.size() -3,50);
    }


    /**
     * 图表的每个点的显示
     */
    private void initLineChart2() {

        // Chart 2 (balance) draws mPointValues2 against the balance labels at 25 to 100 from the
        // config response. If that response had fewer than four balance entries, the label list is
        // empty.
        Line line = new Line(mPointValues2).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues2);
        // Allows up to 11 label characters, wider than chart 1's 5, because these labels are names
        // from the config response rather than numbers.
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart2.setInteractive(true);
        line_chart2.setZoomType(ZoomType.HORIZONTAL);
        line_chart2.setMaxZoom((float) 15);//最大放大比例
        line_chart2.setLineChartData(data);
        line_chart2.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart2.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart2.setMaximumViewport(v);

        // The visible window is x 0 to 5, narrower than chart 1's 0 to 7. The week version of this
        // chart uses 0 to 7.
        v.right = 5;
        v.left = 0;
        line_chart2.setCurrentViewport(v);
        line_chart2.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart2() {

        // Week balance chart: the same label list, with week points, week X labels and the wider 0
        // to 7 window.
        Line line = new Line(weekmPointValues2).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues2);
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart2.setInteractive(true);
        line_chart2.setZoomType(ZoomType.HORIZONTAL);
        line_chart2.setMaxZoom((float) 15);//最大放大比例
        line_chart2.setLineChartData(data);
        line_chart2.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart2.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart2.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart2.setCurrentViewport(v);
        line_chart2.moveTo(mAxisXValuesweek.size() -3,50);
    }


    /**
     * 图表的每个点的显示
     */
    private void initLineChart3() {

        // Chart 3 (acne) plots raw acne degrees against the acne labels at 0, 33, 66 and 100, with
        // the highest-index config entry at the bottom.
        Line line = new Line(mPointValues3).setColor(Color.parseColor("#90AEE0"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues3);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart3.setInteractive(true);
        line_chart3.setZoomType(ZoomType.HORIZONTAL);
        line_chart3.setMaxZoom((float) 15);//最大放大比例
        line_chart3.setLineChartData(data);
        line_chart3.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart3.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart3.setMaximumViewport(v);

        // Visible window x 0 to 5, as for chart 2.
        v.right = 5;
        v.left = 0;
        line_chart3.setCurrentViewport(v);
        line_chart3.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart3() {

        // Week acne chart on the same view, drawing weekmPointValues3 with the week X labels and a
        // 0 to 7 window.
        Line line = new Line(weekmPointValues3).setColor(Color.parseColor("#90AEE0"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues3);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart3.setInteractive(true);
        line_chart3.setZoomType(ZoomType.HORIZONTAL);
        line_chart3.setMaxZoom((float) 15);//最大放大比例
        line_chart3.setLineChartData(data);
        line_chart3.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart3.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart3.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart3.setCurrentViewport(v);
        line_chart3.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart4() {

        // Chart 4 (pores) plots raw pores degrees against the pores labels, with names up to 11
        // characters and a 0 to 5 window.
        Line line = new Line(mPointValues4).setColor(Color.parseColor("#2DE1D2"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues4);
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart4.setInteractive(true);
        line_chart4.setZoomType(ZoomType.HORIZONTAL);
        line_chart4.setMaxZoom((float) 15);//最大放大比例
        line_chart4.setLineChartData(data);
        line_chart4.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart4.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart4.setMaximumViewport(v);

        v.right = 5;
        v.left = 0;
        line_chart4.setCurrentViewport(v);
        line_chart4.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart4() {

        // Week pores chart on line_chart4, drawing weekmPointValues4 with the same labels.
        Line line = new Line(weekmPointValues4).setColor(Color.parseColor("#2DE1D2"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues4);
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart4.setInteractive(true);
        line_chart4.setZoomType(ZoomType.HORIZONTAL);
        line_chart4.setMaxZoom((float) 15);//最大放大比例
        line_chart4.setLineChartData(data);
        line_chart4.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart4.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart4.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart4.setCurrentViewport(v);
        line_chart4.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart5() {

        // Chart 5 (blackhead) plots raw blackhead degrees on the 0/33/66/100 blackhead labels,
        // with a 0 to 5 window.
        Line line = new Line(mPointValues5).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues5);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart5.setInteractive(true);
        line_chart5.setZoomType(ZoomType.HORIZONTAL);
        line_chart5.setMaxZoom((float) 15);//最大放大比例
        line_chart5.setLineChartData(data);
        line_chart5.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart5.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart5.setMaximumViewport(v);

        v.right = 5;
        v.left = 0;
        line_chart5.setCurrentViewport(v);
        line_chart5.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart5() {

        // Week blackhead chart on line_chart5, drawing weekmPointValues5.
        Line line = new Line(weekmPointValues5).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues5);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart5.setInteractive(true);
        line_chart5.setZoomType(ZoomType.HORIZONTAL);
        line_chart5.setMaxZoom((float) 15);//最大放大比例
        line_chart5.setLineChartData(data);
        line_chart5.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart5.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart5.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart5.setCurrentViewport(v);
        line_chart5.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart6() {

        // Chart 6 (whitening) plots the "100 minus ten times degree" values against five whitening
        // labels at 0 to 100. Unlike charts 2 to 5, its day window is 0 to 7.
        Line line = new Line(mPointValues6).setColor(Color.parseColor("#90AEE0"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues6);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart6.setInteractive(true);
        line_chart6.setZoomType(ZoomType.HORIZONTAL);
        line_chart6.setMaxZoom((float) 15);//最大放大比例
        line_chart6.setLineChartData(data);
        line_chart6.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart6.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart6.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart6.setCurrentViewport(v);
        line_chart6.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart6() {

        // Week whitening chart on line_chart6, with the same labels and window.
        Line line = new Line(weekmPointValues6).setColor(Color.parseColor("#90AEE0"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setHasSeparationLine(false);
        axisY.setValues(mAxisYValues6);
        axisY.setMaxLabelChars(5);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart6.setInteractive(true);
        line_chart6.setZoomType(ZoomType.HORIZONTAL);
        line_chart6.setMaxZoom((float) 15);//最大放大比例
        line_chart6.setLineChartData(data);
        line_chart6.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart6.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart6.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart6.setCurrentViewport(v);
        line_chart6.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart7() {

        // Chart 7 (firm) plots raw firm degrees on three firm labels at 0, 50 and 100, with names
        // up to 11 characters and a 0 to 5 window.
        Line line = new Line(mPointValues7).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues7);
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart7.setInteractive(true);
        line_chart7.setZoomType(ZoomType.HORIZONTAL);
        line_chart7.setMaxZoom((float) 15);//最大放大比例
        line_chart7.setLineChartData(data);
        line_chart7.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart7.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart7.setMaximumViewport(v);

        v.right = 5;
        v.left = 0;
        line_chart7.setCurrentViewport(v);
        line_chart7.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart7() {

        // Week firm chart on line_chart7, drawing weekmPointValues7.
        Line line = new Line(weekmPointValues7).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues7);
        axisY.setMaxLabelChars(11);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart7.setInteractive(true);
        line_chart7.setZoomType(ZoomType.HORIZONTAL);
        line_chart7.setMaxZoom((float) 15);//最大放大比例
        line_chart7.setLineChartData(data);
        line_chart7.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart7.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart7.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart7.setCurrentViewport(v);
        line_chart7.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * 图表的每个点的显示
     */
    private void initLineChart8() {

        // Chart 8 (eye) plots raw eye degrees against the labels in mAxisYValues8, which the
        // config callback builds from the acne list. It uses a 0 to 7 window.
        Line line = new Line(mPointValues8).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues8);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart8.setInteractive(true);
        line_chart8.setZoomType(ZoomType.HORIZONTAL);
        line_chart8.setMaxZoom((float) 15);//最大放大比例
        line_chart8.setLineChartData(data);
        line_chart8.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart8.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart8.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart8.setCurrentViewport(v);
        line_chart8.moveTo(mAxisXValues.size() -3,50);
    }

    private void weekinitLineChart8() {

        // Week eye chart on line_chart8, drawing weekmPointValues8 against the same labels.
        Line line = new Line(weekmPointValues8).setColor(Color.parseColor("#F8C272"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是实心圆（可以自定义）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setStrokeWidth(dpToPx(1));
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加粗,即坐标数据是否凸显
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则没有原点只有点显示
        line.setPointRadius(3);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);


        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisX.setTextSize(11);//设置字体大小
        axisX.setMaxLabelChars(3);
        axisX.setValues(mAxisXValuesweek);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        Axis axisY = new Axis();  //y轴
        axisY.setTextSize(11);//设置字体大小
        axisY.setTextColor(0xFF7E7E7E);        //设置字体颜色
        axisY.setValues(mAxisYValues8);
        axisY.setMaxLabelChars(5);
        axisY.setHasSeparationLine(false);
        data.setAxisYRight(axisY);  //Y轴设置在右边
        axisY.setHasLines(true);

        //设置行为属性，支持缩放、滑动以及平移
        line_chart8.setInteractive(true);
        line_chart8.setZoomType(ZoomType.HORIZONTAL);
        line_chart8.setMaxZoom((float) 15);//最大放大比例
        line_chart8.setLineChartData(data);
        line_chart8.setVisibility(View.VISIBLE);

        Viewport v = new Viewport(line_chart8.getMaximumViewport());
        v.top = 120;
        v.bottom = 0;

        line_chart8.setMaximumViewport(v);

        v.right = 7;
        v.left = 0;
        line_chart8.setCurrentViewport(v);
        line_chart8.moveTo(mAxisXValuesweek.size() -3,50);
    }

    /**
     * Finishes the activity. It is passed to the title bar's back icon in onCreate, and it is a
     * field initializer so it exists before onCreate uses it.
     */
    private View.OnClickListener LeftReturnListener = v -> finish();


    /**
     * Starts this screen from any Context. FLAG_ACTIVITY_NEW_TASK is required when the Context is
     * not an Activity, such as an application context.
     */
    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, SkinqualityActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(starter);
    }

    /**
     * dp 转 px
     */
    private int dpToPx( int dp) {
        // Rounds to the nearest pixel, half away from zero. 1 dp at density 2.75 gives 2.75 + 0.5
        // = 3.25, truncated to 3, and -1 dp gives -3.25, truncated to -3.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * sp 转 px
     */
    private int spToPx( int sp) {
        // Uses scaledDensity, which also carries the user's font-size setting. 10 sp at a
        // scaledDensity of 3.3 gives 33.5, truncated to 33.
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + (sp >= 0 ? 0.5f : -0.5f));
    }




    /**
     * Fetches the category names used as Y-axis labels for charts 2 to 8. It then starts the day
     * and week requests from its success callback, which is what orders labels before data.
     */
    private void get_skin_config_list() {
        RetrofitUtil.getInstance().getRetrofitApi().get_skin_config_list(getUserInfo.getusertoken(this)).enqueue(new BaseRetrofitCallBack<GetSkinListBean>(this) {
            @Override
            public void onSuccess(GetSkinListBean getSkinListBean) {
                GetSkinListBean.DataBean data = getSkinListBean.getData();
                List<GetSkinListBean.DataBean.BalanceBean> balance = data.getBalance();
                // Each block runs only when its list is long enough, so a shorter list leaves that
                // chart's label list empty instead of throwing. Labels are added in reverse: entry
                // 0 sits at the top value 100 and entry 3 at 25.
                if (balance.size()>=4){
                    mAxisYValues2.add(new AxisValue(25).setLabel(balance.get(3).getAnalysis_name()));
                    mAxisYValues2.add(new AxisValue(50).setLabel(balance.get(2).getAnalysis_name()));
                    mAxisYValues2.add(new AxisValue(75).setLabel(balance.get(1).getAnalysis_name()));
                    mAxisYValues2.add(new AxisValue(100).setLabel(balance.get(0).getAnalysis_name()));
                }
                List<GetSkinListBean.DataBean.FirmBean> firm = data.getFirm();
                // Firm has three levels, at 0, 50 and 100, with entry 2 at the bottom.
                if (firm.size()>=3) {
                    mAxisYValues7.add(new AxisValue(0).setLabel(firm.get(2).getAnalysis_name()));
                    mAxisYValues7.add(new AxisValue(50).setLabel(firm.get(1).getAnalysis_name()));
                    mAxisYValues7.add(new AxisValue(100).setLabel(firm.get(0).getAnalysis_name()));
                }
                List<GetSkinListBean.DataBean.AcneBean> acne = data.getAcne();
                // Four acne labels spaced by 33 for chart 8, with entry 3 at 0 and entry 0 at 100.
                if (acne.size()>=4) {
                    mAxisYValues8.add(new AxisValue(0).setLabel(acne.get(3).getAnalysis_name()));
                    mAxisYValues8.add(new AxisValue(33).setLabel(acne.get(2).getAnalysis_name()));
                    mAxisYValues8.add(new AxisValue(66).setLabel(acne.get(1).getAnalysis_name()));
                    mAxisYValues8.add(new AxisValue(100).setLabel(acne.get(0).getAnalysis_name()));
                }
                // The acne list is read again to fill chart 3's labels with the same names and
                // positions.
                List<GetSkinListBean.DataBean.AcneBean> acne2 = data.getAcne();
                if (acne2.size()>=4) {
                    mAxisYValues3.add(new AxisValue(0).setLabel(acne2.get(3).getAnalysis_name()));
                    mAxisYValues3.add(new AxisValue(33).setLabel(acne2.get(2).getAnalysis_name()));
                    mAxisYValues3.add(new AxisValue(66).setLabel(acne2.get(1).getAnalysis_name()));
                    mAxisYValues3.add(new AxisValue(100).setLabel(acne2.get(0).getAnalysis_name()));
                }
                List<GetSkinListBean.DataBean.PoresBean> pores = data.getPores();
                // Pores and blackhead use the same four-step 0/33/66/100 layout, with entry 0 at
                // the top.
                if (pores.size()>=4) {
                    mAxisYValues4.add(new AxisValue(0).setLabel(pores.get(3).getAnalysis_name()));
                    mAxisYValues4.add(new AxisValue(33).setLabel(pores.get(2).getAnalysis_name()));
                    mAxisYValues4.add(new AxisValue(66).setLabel(pores.get(1).getAnalysis_name()));
                    mAxisYValues4.add(new AxisValue(100).setLabel(pores.get(0).getAnalysis_name()));
                }
                List<GetSkinListBean.DataBean.BlackheadBean> blackhead = data.getBlackhead();
                if (blackhead.size()>=4) {
                    mAxisYValues5.add(new AxisValue(0).setLabel(blackhead.get(3).getAnalysis_name()));
                    mAxisYValues5.add(new AxisValue(33).setLabel(blackhead.get(2).getAnalysis_name()));
                    mAxisYValues5.add(new AxisValue(66).setLabel(blackhead.get(1).getAnalysis_name()));
                    mAxisYValues5.add(new AxisValue(100).setLabel(blackhead.get(0).getAnalysis_name()));
                }
                List<GetSkinListBean.DataBean.WhiteningBean> whitening = data.getWhitening();
                // Whitening needs five entries, spaced every 25: entry 4 at 0 and entry 0 at 100.
                // This matches the "100 minus ten times degree" values plotted on chart 6.
                if (whitening.size()>=5) {
                    mAxisYValues6.add(new AxisValue(0).setLabel(whitening.get(4).getAnalysis_name()));
                    mAxisYValues6.add(new AxisValue(25).setLabel(whitening.get(3).getAnalysis_name()));
                    mAxisYValues6.add(new AxisValue(50).setLabel(whitening.get(2).getAnalysis_name()));
                    mAxisYValues6.add(new AxisValue(75).setLabel(whitening.get(1).getAnalysis_name()));
                    mAxisYValues6.add(new AxisValue(100).setLabel(whitening.get(0).getAnalysis_name()));
                }
                // Both log requests start only here and may complete in either order. That is
                // harmless, because the day callback writes only day lists and the week callback
                // writes only week lists.
                get_skin_log_info_by_day();
                get_skin_log_info_by_week();
            }
        });
    }
}
