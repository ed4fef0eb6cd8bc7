/*
 * Shows one category's results as a paged, sortable list in one of five modes: goods, diary,
 * hospital, doctor or community posts. newInstance stores the mode and category id, onCreateView
 * reads them, and initView sets the tab labels, layout and item clicks, then starts a refresh
 * after 500 ms. Each refresh or load-more sets mPageNum and calls getData, which sends one list
 * request for the mode; its callback replaces or appends the adapter's rows and turns load-more on
 * or off. Tab clicks, chooseType and setSearchContent change the sort and filter fields, then
 * refresh again.
 */
package com.lanvaren.jiangnanbeauty.Home.classify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvaren.jiangnanbeauty.Home.PostItemActivity;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyDoctorBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyGoodsBean;
import com.lanvaren.jiangnanbeauty.Home.bean.ClassifyHospitalBean;
import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.Mine.diary.MyDiaryNoteDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.DoctorInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.HospitalInfoActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类下的商品列表
 */
public class ClassifyGoodsFragment extends MyFragment {
    /**
     * Mode constants passed as the TYPE argument; TYPE_SOCIAL shares the diary labels and request
     * but uses a grid and asks for community posts.
     */
    public static final int TYPE_GOODS = 0;
    public static final int TYPE_DIARY = 1;
    public static final int TYPE_HOSPITAL = 2;
    public static final int TYPE_DOCTOR = 3;
    public static final int TYPE_SOCIAL = 4;
    /**
     * Bundle key for the mode; the other argument keys are the literals "type2" and "classId".
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.tv_title_tab_1)
    TextView tvTitleTab1;
    @BindView(R.id.tv_title_tab_2)
    TextView tvTitleTab2;
    @BindView(R.id.tv_title_tab_3)
    TextView tvTitleTab3;
    @BindView(R.id.tv_title_tab_4)
    TextView tvTitleTab4;
    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;
    @BindView(R.id.srl_classify)
    SmartRefreshLayout srlClassify;
    View view;
    Unbinder unbinder;
    /**
     * Holds the four bound tab views in display order, so a tab index from onClick maps straight
     * to a view; filled in initView.
     */
    private TextView[] tabs = new TextView[4];
    /**
     * -1 means no tab is selected yet, so the goods request sends "0" for every flag and
     * clickTab(0) is never skipped as a repeat click.
     */
    private int currentPosition = -1;
    /**
     * Category id for the diary request; emptied when type2 is 1, and the id then goes to
     * diaryChildClassId instead.
     */
    private String classId = "";
    /**
     * Always the raw category id; the goods, hospital and doctor requests use it.
     */
    private String classId2 = "";
    HomeClassifyAdapter homeClassifyAdapter;
    /**
     * Price sort value for the goods request: "0" when another tab is active, otherwise toggled
     * between "1" and "2" by setTabStatus.
     */
    private String priceTag = "2";
    /**
     * One-based page number sent with every request; the response handlers overwrite it with the
     * server's current page.
     */
    private int mPageNum = 1;
    private int type;
    private int type2;
    private String[] labels;
    private final String[] labelsGoods = {"综合", "预约量", "价格", "案例"};
    private final String[] labelsDiary = {"全部", "最新", "人气", "精品"};
    private final String[] labelsHospital = {"综合", "预约量", "案例"};
    private final String[] labelsDoctor = {"综合", "预约量", "案例"};
    private String diaryChildClassId = "";
    private String diaryOrder = "1";// 排序  1 全部  2 最新  3 人气  4 精品
    private Drawable normal;
    private Drawable top;
    private Drawable bottom;
    private String searchContent = "";
    private int hospitalType;//0 综合   1 预约量 2 案例

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is used below without a null check, so the fragment must be built through
        // newInstance.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classify_goods, container, false);
        unbinder = ButterKnife.bind(this, view);
        type = getArguments().getInt(TYPE, TYPE_GOODS);
        type2 = getArguments().getInt("type2", 1);
        String classId = getArguments().getString("classId");
        this.classId2 = classId;
        this.classId = classId;

        // Example: classId "12" with type2 1 gives diaryChildClassId "12" and classId "", so the
        // diary request filters by the child id; any other type2 keeps "12" in both fields.
        if (type2 == 1) {
            diaryChildClassId = classId;
            this.classId = "";
        }
        initView();
        return view;
    }

    /**
     * Puts the mode, type2 and category id in the arguments bundle that onCreateView reads back.
     */
    public static ClassifyGoodsFragment newInstance(int type, String classId, int type2) {
        ClassifyGoodsFragment classifyGoodsFragment = new ClassifyGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putInt("type2", type2);
        bundle.putString("classId", classId);
        classifyGoodsFragment.setArguments(bundle);
        return classifyGoodsFragment;
    }

    private void initView() {
        tabs[0] = tvTitleTab1;
        tabs[1] = tvTitleTab2;
        tabs[2] = tvTitleTab3;
        tabs[3] = tvTitleTab4;
        if (type == TYPE_GOODS) {
            labels = labelsGoods;
        } else if (type == TYPE_DIARY || type == TYPE_SOCIAL) {
            labels = labelsDiary;
        } else if (type == TYPE_HOSPITAL) {
            labels = labelsHospital;
        } else {
            labels = labelsDoctor;
        }
        // labels has three or four entries and tabs has four, so this loop never runs past the
        // array; a three-label mode leaves the fourth tab's layout text and hides it below.
        for (int i = 0; i < labels.length; i++) {
            tabs[i].setText(labels[i]);
        }
        if (type == TYPE_HOSPITAL || type == TYPE_DOCTOR) {
            tabs[3].setVisibility(View.GONE);
        }
        // Neutral, up and down icons for the price tab; setTabStatus swaps among them as the price
        // order flips.
        normal = getResources().getDrawable(R.drawable.shaix_icon);
        top = getResources().getDrawable(R.drawable.shaix_shang);
        bottom = getResources().getDrawable(R.drawable.xhaix_xia);
        if (type == TYPE_GOODS) {
            tabs[2].setCompoundDrawablesWithIntrinsicBounds(null, null, normal, null);
        }
        // Load-more stays off until a response reports a page before the last one.
        srlClassify.setEnableLoadMore(false);
        srlClassify.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page goes up before the request; if the response carries no list, the
                // handler lowers it again, so the next load-more asks for the same page.
                mPageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNum = 1;
                getData();
            }
        });
        // Each callback casts adapter rows to the bean class for the current mode, so the rows
        // must come from that mode's request.
        homeClassifyAdapter = new HomeClassifyAdapter(getContext(), type, new HomeClassifyAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
                if (type == TYPE_GOODS) {
                    Intent intent2 = new Intent(getContext(), ProjectDetailsActivity.class);
                    ClassifyGoodsBean.DataBeanX.DataBean dataBean = (ClassifyGoodsBean.DataBeanX.DataBean) homeClassifyAdapter.getmData().get(position);
                    intent2.putExtra("goods_id", dataBean.getGoods_id());
                    startActivity(intent2);
                } else if (type == TYPE_DIARY) { //诊疗日记
                    HomeComment.DataBeanX.DataBean dataBean = (HomeComment.DataBeanX.DataBean) homeClassifyAdapter.getmData().get(position);
                    MyDiaryNoteDetailActivity.start(getContext(), dataBean.getId());
                } else if (type == TYPE_HOSPITAL) { //医院
                    HospitalInfoActivity.start(getContext(), ((ClassifyHospitalBean.DataBeanX.DataBean) (homeClassifyAdapter.getmData().get(position))).getId());
                } else if (type == TYPE_DOCTOR) { //医生
                    // The doctor screen gets both the name and the id of the tapped row.
                    DoctorInfoActivity.start(getContext(), ((ClassifyDoctorBean.DataBeanX.DataBean) (homeClassifyAdapter.getmData().get(position))).getName(), ((ClassifyDoctorBean.DataBeanX.DataBean) (homeClassifyAdapter.getmData().get(position))).getId());
                } else if (type == TYPE_SOCIAL) { //社区日记
                    HomeComment.DataBeanX.DataBean dataBean = (HomeComment.DataBeanX.DataBean) homeClassifyAdapter.getmData().get(position);
                    PostItemActivity.start(getContext(), dataBean.getId());
                }
            }

            @Override
            public void clickProduct(int position, int childPosition) {
                String goodsId = "";
                if (type == TYPE_HOSPITAL) { //医院
                    goodsId = ((ClassifyHospitalBean.DataBeanX.DataBean)
                            (homeClassifyAdapter.getmData().get(position))).getGoods().get(childPosition).getGoods_id();
                } else if (type == TYPE_DOCTOR) { //医生
                    goodsId = ((ClassifyDoctorBean.DataBeanX.DataBean)
                            (homeClassifyAdapter.getmData().get(position))).getGoods().get(childPosition).getGoods_id();
                } else if (type == TYPE_DIARY) {
                    HomeComment.DataBeanX.DataBean dataBean = (HomeComment.DataBeanX.DataBean) homeClassifyAdapter.getmData().get(position);
                    goodsId = dataBean.getGoods_id();
                }
                if (TextUtils.isEmpty(goodsId)) {
                    return;
                }
                Intent intent2 = new Intent(getContext(), ProjectDetailsActivity.class);
                intent2.putExtra("goods_id", goodsId);
                startActivity(intent2);
            }
        });
        // Goods and community posts use a two-column grid; every other mode uses a vertical list.
        if (type == TYPE_GOODS || type == TYPE_SOCIAL) {
            rvClassify.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            rvClassify.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
        rvClassify.setAdapter(homeClassifyAdapter);
        if (type == TYPE_HOSPITAL || type == TYPE_DOCTOR) {
            tabs[3].setVisibility(View.GONE);
        }
        // The refresh is delayed 500 ms and checks for null because the view may already be
        // unbound when it runs.
        new Handler().postDelayed(() -> {
            if (srlClassify != null) {
                srlClassify.autoRefresh();
            }
        }, 500);
    }

    /**
     * Routes to the request for the current mode; diaries and community posts share getDiaryData
     * and differ only in the community flag "0" or "1".
     */
    private void getData() {
        if (type == TYPE_GOODS) {
            getGoodsData();
        } else if (type == TYPE_DIARY) {
            getDiaryData("0");
        } else if (type == TYPE_HOSPITAL) { //医院
            getHospitals();
        } else if (type == TYPE_DOCTOR) { //医生
            getDoctors();
        } else if (type == TYPE_SOCIAL) { //社区发帖动态
            getDiaryData("1");
        }
    }

    /**
     * Requests doctors by raw category id, with sort code hospitalType + 1 (1 to 3), the current
     * page and a page size of 10.
     */
    private void getDoctors() {
        RetrofitUtil.getInstance().getRetrofitApi().getDoctorList(classId2,
                String.valueOf(hospitalType + 1), String.valueOf(mPageNum), "10").enqueue(new Callback<ClassifyDoctorBean>() {
            @Override
            public void onResponse(Call<ClassifyDoctorBean> call, Response<ClassifyDoctorBean> response) {
                finishLoadAnimation();
                ClassifyDoctorBean classifyDoctorBean = response.body();
                // A null body also enters this branch; the inner check below catches it and lowers
                // the page.
                if (classifyDoctorBean == null || classifyDoctorBean.isSuccess()) {
                    if (classifyDoctorBean == null || classifyDoctorBean.getData() == null || classifyDoctorBean.getData().getData() == null) {
                        // Example: a load-more for page 3 that returns no list puts mPageNum back
                        // to 2; an empty first page leaves 0, and the next refresh sets it to 1.
                        mPageNum--;
                        return;
                    }
                    // Page 1 replaces the rows, so a refresh clears the old list; later pages
                    // append.
                    if (mPageNum == 1) {
                        homeClassifyAdapter.setData(classifyDoctorBean.getData().getData());
                    } else {
                        homeClassifyAdapter.addData(classifyDoctorBean.getData().getData());
                    }
                    mPageNum = classifyDoctorBean.getData().getCurrent_page();
                    if (srlClassify != null) {
                        // Example: current_page 2 with last_page 5 keeps load-more on; 5 of 5
                        // turns it off.
                        srlClassify.setEnableLoadMore(classifyDoctorBean.getData().getCurrent_page() >= classifyDoctorBean.getData().getLast_page() ? false : true);
                    }
                } else {
                    // A failed reply either sends the user to log in or shows the server's
                    // message.
                    if (classifyDoctorBean.isNeedLogin()){
                        needLogin();
                    }else {
                        ToastUtils.showToast(classifyDoctorBean.msg);
                    }
                }
            }

            // Only stops the animations and shows a network toast; mPageNum is not changed here.
            @Override
            public void onFailure(Call<ClassifyDoctorBean> call, Throwable t) {
                finishLoadAnimation();
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * Sends the diary-level id, community flag, page, page size 10, sort order, the user's token,
     * the child id and the search text, plus two empty strings.
     */
    private void getDiaryData(String community) {
        RetrofitUtil.getInstance().getRetrofitApi().getDiaryList(classId,
                community, String.valueOf(mPageNum), "10", diaryOrder, getUserInfo.getusertoken(getContext())
                , diaryChildClassId, searchContent, "", "").enqueue(new Callback<HomeComment>() {
            @Override
            public void onResponse(Call<HomeComment> call, Response<HomeComment> response) {
                finishLoadAnimation();
                HomeComment homeComment = response.body();
                if (homeComment == null || homeComment.isSuccess()) {
                    if (homeComment == null || homeComment.getData() == null || homeComment.getData().getData() == null) {
                        mPageNum--;
                        return;
                    }
                    if (mPageNum == 1) {
                        homeClassifyAdapter.setData(homeComment.getData().getData());
                    } else {
                        homeClassifyAdapter.addData(homeComment.getData().getData());
                    }
                    mPageNum = homeComment.getData().getCurrent_page();
                    if (srlClassify != null) {
                        srlClassify.setEnableLoadMore(homeComment.getData().getCurrent_page() >= homeComment.getData().getLast_page() ? false : true);
                    }
                } else {
                    if (homeComment.isNeedLogin()){
                        needLogin();
                    }else {
                        ToastUtils.showToast(homeComment.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<HomeComment> call, Throwable t) {
                finishLoadAnimation();
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * Sort flags come from currentPosition: tab 0 sets the first flag, tab 1 the second and tab 3
     * the one after the page size; tab 2 works only through priceTag. Example: a first click on
     * the price tab sends "0", "0", priceTag "1", and "0" for the later flag.
     */
    private void getGoodsData() {
        RetrofitUtil.getInstance().getRetrofitApi().getGoodsList(classId2, currentPosition == 0 ? "1" : "0", currentPosition == 1 ? "1" : "0",
                priceTag, searchContent, "", "", String.valueOf(mPageNum), "10", currentPosition == 3 ? "1" : "0", "0",getUserInfo.getusertoken(mContext)).enqueue(new Callback<ClassifyGoodsBean>() {
            @Override
            public void onResponse(Call<ClassifyGoodsBean> call, Response<ClassifyGoodsBean> response) {
                finishLoadAnimation();
                ClassifyGoodsBean classifyGoodsBean = response.body();
                if (classifyGoodsBean == null || classifyGoodsBean.isSuccess()) {
                    if (classifyGoodsBean == null || classifyGoodsBean.getData() == null || classifyGoodsBean.getData().getData() == null) {
                        mPageNum--;
                        return;
                    }
                    if (mPageNum == 1) {
                        homeClassifyAdapter.setData(classifyGoodsBean.getData().getData());
                    } else {
                        homeClassifyAdapter.addData(classifyGoodsBean.getData().getData());
                    }
                    mPageNum = classifyGoodsBean.getData().getCurrent_page();
                    if (srlClassify != null) {
                        srlClassify.setEnableLoadMore(classifyGoodsBean.getData().getCurrent_page() >= classifyGoodsBean.getData().getLast_page() ? false : true);
                    }
                } else {
                    if (classifyGoodsBean.isNeedLogin()){
                        needLogin();
                    }else {
                        ToastUtils.showToast(classifyGoodsBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassifyGoodsBean> call, Throwable t) {
                finishLoadAnimation();
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * Same pattern as getDoctors, but for hospitals: raw category id, sort code hospitalType + 1,
     * page and page size 10.
     */
    private void getHospitals() {
        RetrofitUtil.getInstance().getRetrofitApi().getHospitalList(classId2,
                String.valueOf(hospitalType + 1), String.valueOf(mPageNum), "10").enqueue(new Callback<ClassifyHospitalBean>() {
            @Override
            public void onResponse(Call<ClassifyHospitalBean> call, Response<ClassifyHospitalBean> response) {
                finishLoadAnimation();
                ClassifyHospitalBean classifyHospitalBean = response.body();
                if (classifyHospitalBean == null || classifyHospitalBean.isSuccess()) {
                    if (classifyHospitalBean == null || classifyHospitalBean.getData() == null || classifyHospitalBean.getData().getData() == null) {
                        mPageNum--;
                        return;
                    }
                    if (mPageNum == 1) {
                        homeClassifyAdapter.setData(classifyHospitalBean.getData().getData());
                    } else {
                        homeClassifyAdapter.addData(classifyHospitalBean.getData().getData());
                    }
                    mPageNum = classifyHospitalBean.getData().getCurrent_page();
                    if (srlClassify != null) {
                        srlClassify.setEnableLoadMore(classifyHospitalBean.getData().getCurrent_page() >= classifyHospitalBean.getData().getLast_page() ? false : true);
                    }
                } else {
                    if (classifyHospitalBean.isNeedLogin()){
                        needLogin();
                    }else {
                        ToastUtils.showToast(classifyHospitalBean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassifyHospitalBean> call, Throwable t) {
                finishLoadAnimation();
                ToastUtils.showToast("网络异常");
            }
        });
    }

    /**
     * ButterKnife's unbind sets the bound views to null, which is why the delayed refresh and the
     * callbacks test srlClassify first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Turns the four tab ids into positions 0 to 3 for clickTab.
     */
    @OnClick({R.id.tv_title_tab_1, R.id.tv_title_tab_2, R.id.tv_title_tab_3, R.id.tv_title_tab_4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_tab_1:
                clickTab(0);
                break;
            case R.id.tv_title_tab_2:
                clickTab(1);
                break;
            case R.id.tv_title_tab_3:
                clickTab(2);
                break;
            case R.id.tv_title_tab_4:
                clickTab(3);
                break;
        }
    }

    /**
     * A repeat click on the active tab is ignored, except the goods price tab, where each click
     * flips the price order. Every accepted click sets the mode's sort field, restyles the tabs
     * and starts a refresh, which resets to page 1.
     */
    public void clickTab(int position) {
        if (type == TYPE_GOODS) {
            if (currentPosition == position && position != 2) {
                return;
            }
            setTabStatus(position);
            currentPosition = position;
            srlClassify.autoRefresh();
        } else if (type == TYPE_DIARY || type == TYPE_SOCIAL) {
            if (currentPosition == position) {
                return;
            }
            // Tab position 0 to 3 becomes diary order "1" to "4".
            diaryOrder = String.valueOf(position + 1);
            setTabStatus(position);
            currentPosition = position;
            srlClassify.autoRefresh();
        } else {
            if (currentPosition == position) {
                return;
            }
            // The tab index is kept as 0 to 2 and sent as 1 to 3 by the hospital and doctor
            // requests.
            hospitalType = position;
            setTabStatus(position);
            currentPosition = position;
            srlClassify.autoRefresh();
        }
    }

    private void setTabStatus(int position) {
        // Colours every tab, hidden ones included: pink for the selected position, grey for the
        // rest.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? 0xFFFFBDE4 : 0xFFA8A8A8);
        }
        if (type != TYPE_GOODS) {
            return;
        }
        // Example: priceTag "2" shows the down icon and becomes "1"; a second click shows up and
        // becomes "2". After another tab sets "0", the next price click shows up and sends "2".
        if (position == 2) {
            Drawable drawable = priceTag.equals("2") ? bottom : top;
            tabs[2].setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            priceTag = priceTag.equals("2") ? "1" : "2";
        } else {
            tabs[2].setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, normal, null);
            priceTag = "0";
        }
    }

    /**
     * Stops both the load-more and the refresh indicator, whichever one started the request.
     */
    private void finishLoadAnimation() {
        if (srlClassify != null) {
            srlClassify.finishLoadMore();
            srlClassify.finishRefresh();
        }
    }

    /**
     * Switches the category and repeats the type2 split from onCreateView, clearing
     * diaryChildClassId first so an old child id is not kept. currentPosition is reset so that
     * clickTab(0) always selects the first tab and refreshes; in goods mode it also sets priceTag
     * to "0".
     */
    public void chooseType(String classId, int type2) {
        this.classId = classId;
        this.classId2 = classId;
        this.type2 = type2;
        diaryChildClassId = "";
        if (type2 == 1) {
            diaryChildClassId = classId;
            this.classId = "";
        }
        currentPosition = -1;
        clickTab(0);
    }

    /**
     * Only goods and diary modes use the search text; other modes ignore the call. srlClassify is
     * used without a null check, so this must run while the view is bound.
     */
    public void setSearchContent(String searchContent) {
        if (type == TYPE_GOODS || type == TYPE_DIARY) {
            this.searchContent = searchContent;
            srlClassify.autoRefresh();
        }
    }

    /**
     * Shows the re-login toast even with no context; with a context it clears the stored user data
     * and opens the login screen.
     */
    private void needLogin(){
        ToastUtils.showToast("请重新登录");
        if (getContext() == null) {
            return;
        }
        getUserInfo.removeuserdata(getContext());
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }
}
