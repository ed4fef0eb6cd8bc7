/*
 * An Android fragment for a shopping home tab: a paged two-column goods feed, two horizontal rows
 * of projects, a recommendation list, activity icons and two service buttons, all loaded from the
 * server through Retrofit. Pull-to-refresh resets the feed to page 1 and reloads base info with
 * type "1", which clears the project and recommendation lists. Load-more fetches the next page and
 * appends it. Base info is also requested with type "0" on resume and whenever the tab becomes
 * visible, but that call only fills lists that are still empty. Every item and button tap checks
 * that the user is logged in first and opens the login screen if not. A device check stores
 * is_device, which is handed to the detection dialog on the next tap.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Login.LoginActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.ShoppingCartActivity;
import com.lanvaren.jiangnanbeauty.Utils.ImkfUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.DetectionCameraActivity;
import com.lanvaren.jiangnanbeauty.activity.FineSpellActivity;
import com.lanvaren.jiangnanbeauty.activity.NewUserActivity;
import com.lanvaren.jiangnanbeauty.activity.PickVipListActivity;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.ProductdetailsActivityFineSpell;
import com.lanvaren.jiangnanbeauty.activity.SeaasonVipActivity;
import com.lanvaren.jiangnanbeauty.activity.SeckillActivity;
import com.lanvaren.jiangnanbeauty.activity.VipPromotionActivity;
import com.lanvaren.jiangnanbeauty.adapter.PickFragAdapter;
import com.lanvaren.jiangnanbeauty.adapter.PickTjwAdapter;
import com.lanvaren.jiangnanbeauty.adapter.Pick_xmAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.MyFragment;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.CheckAuchBean;
import com.lanvaren.jiangnanbeauty.bean.GetConfigIconBean;
import com.lanvaren.jiangnanbeauty.bean.PickListBean;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;
import com.lanvaren.jiangnanbeauty.view.RemovableView;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_lfjc;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PickFragment extends MyFragment {

    @BindView(R.id.recy_pick)
    RecyclerView recy_pick;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipe_refresh;
    @BindView(R.id.tv_shopcart)
    ImageView tv_shopcart;
    @BindView(R.id.recy_xm)
    RecyclerView recy_xm;
    @BindView(R.id.recy_bj)
    RecyclerView recy_bj;

    @BindView(R.id.recy_tj)
    RecyclerView recy_tj;

    @BindView(R.id.ll_season)
    ImageView ll_season;
    @BindView(R.id.ll_seckill)
    ImageView ll_seckill;
    @BindView(R.id.ll_finespell)
    ImageView ll_finespell;
    @BindView(R.id.ll_newuser)
    ImageView ll_newuser;

    @BindView(R.id.iv_imkf)
    RemovableView iv_imkf;
    @BindView(R.id.iv_yszx)
    RemovableView iv_yszx;

    @BindView(R.id.iv_lsdz)
    ImageView iv_lsdz;


    @BindView(R.id.ll_objx)
    LinearLayout ll_objx;

    @BindView(R.id.ll_jiance)
    LinearLayout ll_jiance;

    private PickFragAdapter pickFragAdapter;
    /**
     * Feed items across all loaded pages: a page-1 response replaces the contents, and any later
     * page is appended to the end.
     */
    List<PickListBean.DataBeanX.DataBean> picklist = new ArrayList<>();//强选

    /**
     * One-based page index sent with each feed request, together with size as the page length. It
     * is raised before a load-more request and lowered again if that request fails.
     */
    int page = 1;
    int size = 20;

    private Unbinder unbinder;

    private View view;

    private Pick_xmAdapter pick_xmAdapter;//银钻下的项目
    private Pick_xmAdapter pick_bjxmAdapter;//白金下的项目
    /**
     * Backing lists for recy_xm and recy_bj. The adapters keep these same list objects, so they
     * are only cleared and refilled, never reassigned.
     */
    List<Pick_base_infoBean.DataBean.XmBean> ykxmlist = new ArrayList<>();
    List<Pick_base_infoBean.DataBean.XmBean> bjxmlist = new ArrayList<>();

    /**
     * 表示这个Fragment是否已经创建
     */
    private boolean isCreated = false;
    private PickTjwAdapter pickTjwAdapter;
    private List<Pick_base_infoBean.DataBean.RecommendBean> recommendlist = new ArrayList<>();
    /**
     * Holds 2 until check_member_device_auth returns. The detection tap passes whatever value is
     * current at that moment to the dialog.
     */
    private int is_device =2;// 是否要检测


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint may run before onCreate, so this flag keeps it from sending page
        // analytics too early.
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pick, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated view. The Unbinder
        // is kept so onDestroyView can release those references.
        unbinder = ButterKnife.bind(this, view);

        // initView must run before autoRefresh below, because the first getData response writes
        // into pickFragAdapter.
        initView();
        swipe_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more from page 2 asks for page 3. If that request fails, getData's onFail
                // steps back to 2.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
                // Type "1" makes pick_base_info clear its three lists and reload the top picture,
                // so a pull-to-refresh replaces everything shown.
                pick_base_info("1");
            }
        });
        // Called once per view creation. The refresh gesture does not call it again.
        get_config_icon();//获取切换图标


        recy_tj.setLayoutManager(new LinearLayoutManager(getContext()));
        pickTjwAdapter = new PickTjwAdapter(recommendlist, getContext());
        pickTjwAdapter.setClickListener(new PickTjwAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                if (getUserInfo.userdata_boolean(getContext())) {
                    // The recommendation's goods id is turned into a string for the details
                    // screen.
                    ProductdetailsActivity.start(getContext(), recommendlist.get(i).getPick_goods_id() + "");
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });
        recy_tj.setAdapter(pickTjwAdapter);

        //银钻下可选项目
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recy_xm.setLayoutManager(manager);
        //白金下的项目
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        recy_bj.setLayoutManager(manager1);


        // Both rows use the same adapter class. The third argument is 2 for this row and 1 for the
        // silver row.
        pick_bjxmAdapter = new Pick_xmAdapter(bjxmlist, getContext(), 2);
        recy_bj.setAdapter(pick_bjxmAdapter);


        pick_xmAdapter = new Pick_xmAdapter(ykxmlist, getContext(), 1);
        recy_xm.setAdapter(pick_xmAdapter);

        pick_bjxmAdapter.setClickListener(new Pick_xmAdapter.onListener() {
            @Override
            public void OnListener(int i) {
            if (getUserInfo.userdata_boolean(getContext())){
                // Only the first four positions send an analytics event. Later positions skip the
                // event but still open the project details.
                switch (i) {
                    case 0:
                        MobclickAgent.onEvent(getContext(), "selection-items1");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getContext(), "selection-items2");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getContext(), "selection-items3");
                        break;
                    case 3:
                        MobclickAgent.onEvent(getContext(), "selection-items4");
                        break;
                }

                ProjectDetailsActivity.start(mContext, bjxmlist.get(i).getGoods_id() + "");
            }else {
                LoginActivity.start(getContext());
                    }

            }
        });
        pick_xmAdapter.setClickListener(new Pick_xmAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                if (getUserInfo.userdata_boolean(getContext())) {
                    switch (i) {
                        case 0:
                            MobclickAgent.onEvent(getContext(), "selection-items1");
                            break;
                        case 1:
                            MobclickAgent.onEvent(getContext(), "selection-items2");
                            break;
                        case 2:
                            MobclickAgent.onEvent(getContext(), "selection-items3");
                            break;
                        case 3:
                            MobclickAgent.onEvent(getContext(), "selection-items4");
                            break;
                    }

                    ProjectDetailsActivity.start(mContext, ykxmlist.get(i).getGoods_id() + "");
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });
        // Fires onRefresh, which performs the first feed and base-info loads, so no separate
        // initial getData call is needed.
        swipe_refresh.autoRefresh();
        return view;
    }


    private AlertDialog_lfjc alertDialog_lfjc;

    private void initView() {
        // Two columns, scrolling vertically; each item keeps its own height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recy_pick.setLayoutManager(manager);
        pickFragAdapter = new PickFragAdapter(picklist, getContext());
        recy_pick.setAdapter(pickFragAdapter);

        pickFragAdapter.setClickListener(new PickFragAdapter.onListener() {
            @Override
            public void OnListener(int i) {
                if (getUserInfo.userdata_boolean(getContext())) {
                    // Only positions 0 to 4 are tracked. Any other position opens its details
                    // without an event.
                    switch (i) {
                        case 0:
                            MobclickAgent.onEvent(getContext(), "selection-commodity1");
                            break;
                        case 1:
                            MobclickAgent.onEvent(getContext(), "selection-commodity2");
                            break;
                        case 2:
                            MobclickAgent.onEvent(getContext(), "selection-commodity3");
                            break;
                        case 3:
                            MobclickAgent.onEvent(getContext(), "selection-commodity4");
                            break;
                        case 4:
                            MobclickAgent.onEvent(getContext(), "selection-commodity5");
                            break;
                    }
                    // Items with buy type 3 open the group-buy details keyed by group id. Every
                    // other buy type opens the normal details keyed by item id.
                    if (picklist.get(i).getBuy_type() == 3) {
                        ProductdetailsActivityFineSpell.start(getContext(), picklist.get(i).getGroup_id() + "");
                    } else {
                        ProductdetailsActivity.start(getContext(), picklist.get(i).getId());
                    }

                } else {
                    LoginActivity.start(getContext());
                }

            }
        });


        //是否要检测
        alertDialog_lfjc = new AlertDialog_lfjc(getContext());
        alertDialog_lfjc.setYesOnclickListener(new AlertDialog_lfjc.onYesOnclickListener() {
            @Override
            public void onYesClick(int is_bool) {
                // A dialog answer of 1 starts the camera screen with mode 1. Any other answer
                // starts it with mode 3.
                if (is_bool == 1) {
                    DetectionCameraActivity.start(getContext(), 1);
                } else {

                    DetectionCameraActivity.start(getContext(), 3);
                }
            }
        });
    }


    @OnClick({R.id.tv_ckbjlist, R.id.tv_ckyklist, R.id.tv_shopcart, R.id.iv_imkf, R.id.iv_yszx,
            R.id.ll_season, R.id.ll_seckill, R.id.ll_finespell, R.id.ll_newuser, R.id.ll_jiance,R.id.iv_lsdz})
    public void onClick(View v) {
        // Login gate: when the user is not logged in, the method opens login and returns before
        // the switch, so no target screen opens.
        if (getUserInfo.userdata_boolean(getContext())) {

        } else {
            LoginActivity.start(getContext());
            return;
        }
        switch (v.getId()) {
            case R.id.ll_newuser://新人活动

                NewUserActivity.start(getActivity());
                break;
            case R.id.ll_season://时段套阻
                SeaasonVipActivity.start(getContext());
                break;
            case R.id.ll_seckill:

                SeckillActivity.start(getActivity());
                break;
            case R.id.ll_finespell://精拼中心

                FineSpellActivity.start(getActivity());

                break;
            case R.id.ll_jiance:

                // Passes the latest is_device. If the auth check has not answered yet, this is
                // still the default 2.
                alertDialog_lfjc.setIs_device(is_device);
                alertDialog_lfjc.show();
                break;
            case R.id.tv_ckyklist:
                PickVipListActivity.start(getContext(), 1);
                break;
            case R.id.tv_ckbjlist:
                PickVipListActivity.start(getContext(), 2);
                break;
            case R.id.tv_shopcart:
                MobclickAgent.onEvent(getContext(), "selection-shoppingcart");
                startActivity(new Intent(mContext, ShoppingCartActivity.class));
                break;
            case R.id.iv_imkf:
                // Both service buttons start a chat SDK through ImkfUtils, with different entry
                // methods for each.
                ImkfUtils.initSdk(getActivity(), 0);
                break;
            case R.id.iv_yszx:
                ImkfUtils.initSdkys(getActivity());
                break;

            case R.id.iv_lsdz:
                MobclickAgent.onEvent(getContext(), "selection-skincustomization");
                VipPromotionActivity.start(getContext());
                break;
        }
    }

    private void getData() {

        // page and size are read when the request is enqueued. The callback reads page again when
        // the response arrives.
        RetrofitUtil.getInstance().getRetrofitApi().pick_goods_list(page, size).enqueue(new BaseRetrofitCallBack<PickListBean>(mContext) {
            @Override
            public void onSuccess(PickListBean bean) {
                Log.e("--", "onSuccess: " + bean.getData().getCurrent_page());
                List<PickListBean.DataBeanX.DataBean> data = bean.getData().getData();
                // A page-1 response clears and rebuilds the whole list, which also drops anything
                // stale from earlier load-mores.
                if (page == 1) {
                    picklist.clear();
                    picklist.addAll(data);
                    pickFragAdapter.notifyDataSetChanged();
                } else {
                    // The local size shadows the page-size field and marks where the new rows
                    // start. For example, with 20 items loaded and 20 new ones arriving,
                    // notifyItemRangeInserted(20, 20) is called.
                    int size = picklist.size();
                    picklist.addAll(data);
                    pickFragAdapter.notifyItemRangeInserted(size, data.size());
                }

                closeRefreshAnimation();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Undoes the increment from onLoadMore. A failure on page 3 sets page back to 2,
                // so the next load-more asks for 3 again. Page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
                closeRefreshAnimation();
            }
        });
    }

    private void closeRefreshAnimation() {
        // The callback can arrive after onDestroyView has unbound the views, so the layout may be
        // null here.
        if (swipe_refresh != null) {
            // Both animations are stopped because this one helper serves refresh and load-more
            // alike.
            swipe_refresh.finishRefresh();
            swipe_refresh.finishLoadMore();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // recy_tj is null until the view is bound, so base info is only requested once views
            // exist to show it.
            if (recy_tj != null) {
                pick_base_info("0");
            }
        }
        // Runs on each visibility change to shown, but only for logged-in users, because the
        // request sends their token.
        if (isVisibleToUser && getUserInfo.userdata_boolean(getContext())) {
            //检测设备
            check_member_device_auth();
        }

        // Page start and end events for the tab are paired with visibility, and only after
        // onCreate has run.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            MobclickAgent.onPageStart("甄选");
        } else {
            MobclickAgent.onPageEnd("甄选");
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        //重设模块
        if (recy_tj != null) {
            // Type "0" leaves any non-empty list untouched, so repeated resumes do not reload rows
            // that are already shown.
            pick_base_info("0");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null. The network callbacks check for that before
        // touching views.
        unbinder.unbind();
        view = null;
    }



    private void pick_base_info( final String refreshType) {

        RetrofitUtil.getInstance().getRetrofitApi().pick_base_info(getUserInfo.getusertoken(getContext()))
                .enqueue(new BaseRetrofitCallBack<Pick_base_infoBean>(mContext) {
                    @Override
                    public void onSuccess(Pick_base_infoBean bean) {
                        // Drops responses that arrive after the fragment is detached or its views
                        // are unbound.
                        if (getContext() == null || iv_lsdz == null) {
                            return;
                        }
                        // Only a code of 200 updates the UI. Any other code leaves the screen
                        // unchanged.
                        if (bean.code ==200){
                            Pick_base_infoBean.DataBean data = bean.getData();
                            // An is_special value of 1 shows the second service button. Any other
                            // value hides it.
                            if (bean.getData().getIs_special() ==1 ){
                                iv_yszx.setVisibility(View.VISIBLE);
                            }else{
                                iv_yszx.setVisibility(View.GONE);
                            }
                            // Clearing here is what lets the empty checks below reload all three
                            // lists. The top picture is only loaded on this refresh type.
                            if (refreshType.equals("1")){
                                ykxmlist.clear();
                                bjxmlist.clear();
                                recommendlist.clear();
                                Glide.with(getContext()).load(data.getTop_pic()).centerCrop().into(iv_lsdz);

                            }
                            // Each list is refilled only when empty. A type "0" call after the
                            // lists are filled therefore changes only the button and section
                            // visibility.
                            if (ykxmlist.size() ==0) {
                                List<Pick_base_infoBean.DataBean.XmBean> silver = data.getSilver();
                                ykxmlist.addAll(silver);
                                pick_xmAdapter.notifyDataSetChanged();
                            }

                            if (bjxmlist.size()==0 ) {
                                List<Pick_base_infoBean.DataBean.XmBean> platinum = data.getPlatinum();
                                bjxmlist.addAll(platinum);
                                pick_bjxmAdapter.notifyDataSetChanged();
                            }

                            if (recommendlist.size() ==0) {
                                recommendlist.addAll(data.getRecommend());
                                pickTjwAdapter.notifyDataSetChanged();
                            }
                            // The recommendation section is hidden whenever, after the refill, no
                            // recommended items remain.
                            if (recommendlist.size() ==0 ){
                                ll_objx.setVisibility(View.GONE);
                            }else{
                                ll_objx.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);

                    }
                });
    }

    private void get_config_icon() {

        RetrofitUtil.getInstance().getRetrofitApi().get_config_icon(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetConfigIconBean>(getContext()) {
            @Override
            public void onSuccess(GetConfigIconBean bean) {
                if (getContext() == null || iv_imkf == null) {
                    return;
                }
                List<GetConfigIconBean.DataBean.ServiceBean> service = bean.getData().getService();
                // At least two service entries are needed. The first icon goes to iv_imkf and the
                // second to iv_yszx, and with fewer entries both keep their current images.
                if (service.size()>1) {
                    String icon = service.get(0).getIcon();
                    String icon1 = service.get(1).getIcon();
                    iv_imkf.setImage(icon);
                    iv_yszx.setImage(icon1);
                }


                List<GetConfigIconBean.DataBean.ActivityBean> activity = bean.getData().getActivity();
                // At least four activity entries are needed. They map in order to new user,
                // season, fine spell and seckill, and with fewer entries no icon is replaced.
                if (activity.size()>3){
                    Glide.with(getContext()).load(activity.get(0).getIcon()).into(ll_newuser);
                    Glide.with(getContext()).load(activity.get(1).getIcon()).into(ll_season);
                    Glide.with(getContext()).load(activity.get(2).getIcon()).into(ll_finespell);
                    Glide.with(getContext()).load(activity.get(3).getIcon()).into(ll_seckill);
                }

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

    }

    private void check_member_device_auth() {
        RetrofitUtil.getInstance().getRetrofitApi().check_member_device_auth(getUserInfo.getusertoken(getContext()))
                .enqueue(new BaseRetrofitCallBack<CheckAuchBean>(mContext) {
                    @Override
                    public void onSuccess(CheckAuchBean bean) {
                        //是否要检测
                        is_device = bean.getData().getIs_device();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                });
    }

}
