/*
 * A full-screen purchase dialog that slides up from the bottom. The user picks one doctor and one
 * project variant from two three-column grids, sets a quantity, and then either adds the item to
 * the cart or buys it. Both actions send the same server request with a different type flag.
 * Selection state lives in two flag lists built in the constructor, one entry per grid item; each
 * tap clears every flag before setting the tapped one, so at most one item per grid is
 * highlighted. Taps also record doctor_id and project_id, which both action buttons need before
 * posting.
 */
package com.lanvaren.jiangnanbeauty.Shop.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.OrderSuccessActivity;
import com.lanvaren.jiangnanbeauty.Shop.ProjectDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.data.GoodsDetailBean;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.PopupWindowAddNum;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate casts the Context to MyAppCompatActivity to inflate the layout, so a Context of any
 * other type fails there with ClassCastException.
 */
public class ShoppingDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.rv_doctor)
    RecyclerView rvDoctor;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.addnum)
    PopupWindowAddNum addnum;
    @BindView(R.id.tv_addcart)
    TextView tvAddcart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yuyuejin)
    TextView tvYuyuejin;
    /**
     * Callbacks to the host: close-icon taps arrive through onClick, and the chosen price pair
     * arrives through onjie on each project tap.
     */
    private LeaveMyDialogListener listener;
    private CommonAdapter project_adapter, doctor_adapter;
    /**
     * Source data for the two grids; adapter positions index straight into these lists and into
     * the matching click lists.
     */
    private List<GoodsDetailBean.DataBean.DoctorBean> doctor_list;
    private List<GoodsDetailBean.DataBean.GoodsParamBean> project_list;
    private String img;
    private View localView;
    private String goods_id;
    /**
     * Both stay null until the user taps a doctor or project, and both buttons refuse to post
     * while either is null.
     */
    private String doctor_id;
    private String project_id;
    private Context mContext;
    /**
     * One Bean per grid entry, in the same order as its source list, holding whether that entry is
     * highlighted; sizes are fixed in the constructor, so the source lists must not change length
     * while the dialog is shown.
     */
    private List<Bean> doctor_list_click = new ArrayList<>();
    private List<Bean> project_list_click = new ArrayList<>();
    /**
     * Selects which price field a project tap shows and reports: getAprice when true, getPrice
     * when false; the six-argument constructor leaves it false.
     */
    private boolean isShow;
    /**
     * Receives the chosen project's name; null when the dialog is built with the six-argument
     * constructor.
     */
    private ProjectDetailsActivity projectDetailsActivity;


    /**
     * Builds all-false click lists so every grid item starts grey; doctor_list and project_list
     * must be non-null because their sizes are read here.
     */
    public ShoppingDialog(Context context, LeaveMyDialogListener listener, List<GoodsDetailBean.DataBean.DoctorBean> doctor_list, List<GoodsDetailBean.DataBean.GoodsParamBean> project_list, String img, ProjectDetailsActivity projectDetailsActivity, String goods_id, boolean isShow) {
        super(context);
        this.isShow = isShow;
        mContext = context;
        this.listener = listener;
        this.doctor_list = doctor_list;
        this.project_list = project_list;
        this.img = img;
        this.goods_id = goods_id;
        this.projectDetailsActivity = projectDetailsActivity;
        for (int i = 0; i < doctor_list.size(); i++) {
            Bean bean = new Bean();
            bean.setClick(false);
            doctor_list_click.add(bean);
        }
        for (int i = 0; i < project_list.size(); i++) {
            Bean bean = new Bean();
            bean.setClick(false);
            project_list_click.add(bean);
        }
    }

    /**
     * Same setup without an activity to notify and with isShow left false, so project taps show
     * getPrice.
     */
    public ShoppingDialog(Context context, LeaveMyDialogListener listener, List<GoodsDetailBean.DataBean.DoctorBean> doctor_list, List<GoodsDetailBean.DataBean.GoodsParamBean> project_list, String img, String goods_id) {
        super(context);
        mContext = context;
        this.listener = listener;
        this.doctor_list = doctor_list;
        this.project_list = project_list;
        this.img = img;
        this.goods_id = goods_id;
        for (int i = 0; i < doctor_list.size(); i++) {
            Bean bean = new Bean();
            bean.setClick(false);
            doctor_list_click.add(bean);
        }
        for (int i = 0; i < project_list.size(); i++) {
            Bean bean = new Bean();
            bean.setClick(false);
            project_list_click.add(bean);
        }
    }

    /**
     * Bound to both action buttons by the binding class. Example: with a doctor and a project
     * chosen and quantity 2, add-to-cart posts num=2 with type 0, and buy posts the same fields
     * with type 1; with either choice missing, only a toast appears.
     */
    @OnClick({R.id.tv_addcart, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addcart:
                if (doctor_id != null && project_id != null) {
                    // The token comes from stored user info, and the quantity is kept within 1 to
                    // 99 by the bounds set in initView.
                    OkHttpUtils.post()
                            .url("https://www.shop.example/index/Others/add_cart")
                            .addParams("param_id", project_id)
                            .addParams("goods_id", goods_id)
                            .addParams("doctor_id", doctor_id)
                            .addParams("num", "" + addnum.getNumber())
                            .addParams("token", getUserInfo.getusertoken(mContext))
                            .addParams("type", "0")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network failures are only logged, so the dialog stays open and no
                            // toast appears.
                            Log.d("okhttpError", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            try {
                                // Only code "200" counts as success. Otherwise the server's
                                // message is shown and the dialog stays open.
                                JSONObject jsonObject = new JSONObject(response);
                                if ("200".equals(jsonObject.optString("code"))) {
                                    ToastUtils.showToast("添加成功，在购物车等亲");
                                    dismiss();
                                } else {
                                    // Falls back to a fixed message when the response has no msg
                                    // field.
                                    ToastUtils.showToast(jsonObject.optString("msg", "添加失败，请稍后重试"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Unparseable responses also leave the dialog open.
                                ToastUtils.showToast("添加失败，请稍后重试");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("请选择项目和医生");
                }


                break;
            case R.id.tv_buy:
                if (doctor_id != null && project_id != null) {
                    OkHttpUtils.post()
                            .url("https://www.shop.example/index/Others/add_cart")
                            .addParams("param_id", project_id)
                            .addParams("goods_id", goods_id)
                            .addParams("doctor_id", doctor_id)
                            .addParams("num", "" + addnum.getNumber())
                            .addParams("token", getUserInfo.getusertoken(mContext))
                            .addParams("type", "1")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.d("okhttpError", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("okhttpResponse", String.valueOf(response));
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Unlike the add-to-cart branch, getString throws when code, data
                                // or cart_id is missing, which lands in the catch block and shows
                                // the failure toast.
                                switch (jsonObject.getString("code")) {
                                    case "200":
                                        // getString returns data's text whether the server sends
                                        // it as a nested object or as a JSON string, so parsing
                                        // that text yields the object in either case.
                                        JSONObject data = new JSONObject(jsonObject.getString("data"));
                                        String cart_id = data.getString("cart_id");
                                        // Starts the order screen from the dialog's Context with
                                        // cart_id as its only extra, then closes the dialog.
                                        mContext.startActivity(new Intent(mContext, OrderSuccessActivity.class).putExtra("cart_id", cart_id));
                                        dismiss();
                                        break;
                                    case "400":
                                        // Code 400 shows the server's msg and keeps the dialog
                                        // open.
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("下单失败，请稍后重试");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("请选择项目和医生");
                }


                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so this forwards close taps to the
        // host; the dialog does not dismiss itself here.
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉dialog的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉windows背景
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflating with a null parent drops the root's layout params, so the window is stretched
        // to full screen below instead.
        localView = ((MyAppCompatActivity) mContext).getLayoutInflater().inflate(R.layout.dialog_shopping, null);
        // The slide-in animation is attached before the view becomes content, so it starts when
        // the view is first drawn.
        localView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top));
        setContentView(localView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding looks up views in the window's decor view, so it must follow setContentView;
        // initView and initListener then depend on the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    /**
     * Loads the product image, builds both grids with their tap handling, and configures the
     * quantity picker.
     */
    private void initView() {
        GlideUtil.getInstance().setPic(mContext, img, iv);
        doctor_adapter = new CommonAdapter<GoodsDetailBean.DataBean.DoctorBean>(mContext, R.layout.item_shopping_text, doctor_list) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.DoctorBean o, int position) {
                TextView view = (TextView) holder.getConvertView().findViewById(R.id.tv);
                view.setText(o.getName());
                // The highlight follows the flag at the same position, so the flag list and
                // doctor_list must stay equal in length.
                if (doctor_list_click.get(position).isClick()) {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_green_round));
                    view.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey_btn));
                    view.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        };
        doctor_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clearing every flag before setting the tapped one gives single selection, and
                // notifyDataSetChanged redraws all cells. Example: tapping position 2 after
                // position 0 clears 0, sets 2, and doctor_id becomes that doctor's id.
                for (int i = 0; i < doctor_list_click.size(); i++) {
                    doctor_list_click.get(i).setClick(false);
                }
                doctor_list_click.get(position).setClick(true);
                doctor_id = doctor_list.get(position).getDoctor_id();
                doctor_adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvDoctor.setAdapter(doctor_adapter);
        // Items are laid out in three vertical columns.
        rvDoctor.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        project_adapter = new CommonAdapter<GoodsDetailBean.DataBean.GoodsParamBean>(mContext, R.layout.item_shopping_text, project_list) {
            @Override
            protected void convert(ViewHolder holder, GoodsDetailBean.DataBean.GoodsParamBean o, int position) {
                TextView view = (TextView) holder.getConvertView().findViewById(R.id.tv);
                view.setText(o.getName());
                if (project_list_click.get(position).isClick()) {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_green_round));
                    view.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.shape_grey_btn));
                    view.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        };
        project_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int i = 0; i < project_list_click.size(); i++) {
                    project_list_click.get(i).setClick(false);
                }
                project_list_click.get(position).setClick(true);

                project_adapter.notifyDataSetChanged();
                // Example: with isShow true, a tap sets the price text and onjie's money argument
                // to getAprice; with it false, both use getPrice, and the advance price is passed
                // the same way in both cases.
                if (isShow) {
                    tvPrice.setText(project_list.get(position).getAprice());
                    if (listener != null) {
                        listener.onjie(project_list.get(position).getAprice(), project_list.get(position).getAdvance_price());
                    }
                } else {
                    tvPrice.setText(project_list.get(position).getPrice());
                    if (listener != null) {
                        listener.onjie(project_list.get(position).getPrice(), project_list.get(position).getAdvance_price());
                    }
                }
                // The advance-price label is rewritten on every tap, whatever isShow is.
                tvYuyuejin.setText("预约金：￥ " + project_list.get(position).getAdvance_price());
                // the short constructor leaves no activity to notify
                if (projectDetailsActivity != null) {
                    projectDetailsActivity.getShopping(project_list.get(position).getName());
                }
                // project_id is the tapped entry's goods_param_id, which both buttons send as
                // param_id.
                project_id = project_list.get(position).getGoods_param_id();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvProject.setAdapter(project_adapter);
        rvProject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The quantity is bounded to 1..99 before initNum runs, and both callbacks return true for
        // every add or remove request.
        addnum.setMaxNum(99);
        addnum.setMinNum(1);
        addnum.setOnClickNumListener(new PopupWindowAddNum.OnClickNumListener() {
            @Override
            public boolean addlister() {
                return true;
            }

            @Override
            public boolean removelister() {
                return true;
            }
        });
        addnum.initNum();
    }

    private void initListener() {
        // Only the close icon uses the dialog's own OnClickListener; the two action buttons go
        // through onViewClicked instead.
        ivClose.setOnClickListener(this);
    }

    /**
     * Per-item selection flag; as a non-static inner class, each instance belongs to one dialog.
     */
    class Bean {
        boolean click;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }

    /**
     * Implemented by the host: onClick receives close-icon taps, and onjie receives the displayed
     * price and the advance price as strings.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);

        void onjie(String money, String yuyuejin);
    }

}
