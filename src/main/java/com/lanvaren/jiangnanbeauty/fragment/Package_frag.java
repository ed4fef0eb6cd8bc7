/*
 * Shows the signed-in user's current package: its shipping and review state, how many sets remain,
 * how many expire and when, and a list of invalidated items. get_current_suit fetches everything
 * and redraws the screen. It runs when the view is created, on every onResume, and after a
 * confirmed receipt succeeds. Its success callback also fills the id and product fields that the
 * click listeners read later. Until the first response arrives, those fields keep their defaults
 * of 0 or null.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Shop.Dialog.AlertDialog_New4;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.activity.DeliverGoodsActivity;
import com.lanvaren.jiangnanbeauty.activity.LogisticsDetailsActivity;
import com.lanvaren.jiangnanbeauty.activity.Vip_GoodsAssesActivity;
import com.lanvaren.jiangnanbeauty.adapter.PackageSxAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseData;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;
import com.lanvaren.jiangnanbeauty.bean.GetCurrentSuit;

import java.util.ArrayList;
import java.util.List;

public class Package_frag extends Fragment {
    private ImageView iv_shixiao;
    private LinearLayout ll_dangqian;
    private TextView tv_sqtime;
    private TextView tv_tz;
    private TextView tv_shxx;
    private TextView tv_dqzt;
    private TextView tv_qrsh;
    private TextView tv_wlxx;
    private TextView t_shengnum;
    private TextView tv_taosx;
    private ImageView iv_sqfh;
    private RecyclerView recy_sx;
    private PackageSxAdapter packageSxAdapter;
    private TextView tv_wsx;
    private LinearLayout ll_ckwl;
    /**
     * Set whenever the response has a current entry, even when no address is attached. It is the
     * id the logistics screen receives.
     */
    private int currentid;
    /**
     * Set only when the current entry has an address. It is the id sent when the user confirms
     * receipt.
     */
    private int id;
    private TextView tv_fhtime;
    private TextView tv_pj;
    /**
     * This field and the three after it describe the current product and are copied into the
     * review screen's item.
     */
    private int detail_id;
    private String product_name;
    private String thumbnail;
    private String type_value_str;
    /**
     * Taken from every successful response, whether or not a current entry exists, and passed to
     * the delivery request screen.
     */
    private int plan_id;

    /**
     * The same list is handed to PackageSxAdapter below. After each fetch it is cleared and
     * refilled in place, and the adapter is then notified.
     */
    private List<GetCurrentSuit.DataBean.InvalidationBean> invalidation=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.package_frag, container, false);

        iv_shixiao = view.findViewById(R.id.iv_shixiao);
        ll_dangqian = view.findViewById(R.id.ll_dangqian);
        tv_sqtime = view.findViewById(R.id.tv_sqtime);
        tv_tz = view.findViewById(R.id.tv_tz);
        tv_shxx = view.findViewById(R.id.tv_shxx);
        tv_dqzt = view.findViewById(R.id.tv_dqzt);
        tv_qrsh = view.findViewById(R.id.tv_qrsh);
        tv_wlxx = view.findViewById(R.id.tv_wlxx);
        t_shengnum = view.findViewById(R.id.t_shengnum);
        tv_taosx = view.findViewById(R.id.tv_taosx);
        iv_sqfh = view.findViewById(R.id.iv_sqfh);
        ImageView iv_sqbj = view.findViewById(R.id.iv_sqbj);
        recy_sx = view.findViewById(R.id.recy_sx);
        recy_sx.setLayoutManager(new LinearLayoutManager(getContext()));
        packageSxAdapter = new PackageSxAdapter(invalidation, getContext());
        recy_sx.setAdapter(packageSxAdapter);
        tv_wsx = view.findViewById(R.id.tv_wsx);
        ll_ckwl = view.findViewById(R.id.ll_ckwl);
        ll_ckwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调到物流详情
                LogisticsDetailsActivity.start(getContext(),currentid+"",1);


            }
        });

        tv_fhtime = view.findViewById(R.id.tv_fhtime);
        tv_pj = view.findViewById(R.id.tv_pj);

        iv_sqfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every fetch starts with this button disabled, so the click can fire only after a
                // response with step 4 has enabled it.
                DeliverGoodsActivity.start(getContext(),plan_id,1);

            }
        });
        tv_qrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is not confirmed directly; the user must first accept the dialog.
                wcDialog();
            }
        });
        // onResume also calls get_current_suit, so the first display sends two requests.
        get_current_suit();
        tv_pj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-item list describing the current product for the review screen,
                // with detail_id as both the goods id and the id argument.
                ArrayList<AddAssesBean> mImageData=new ArrayList<>();
                AddAssesBean addAssesBean=new AddAssesBean();
                addAssesBean.setName(product_name);
                addAssesBean.setText(type_value_str);
                addAssesBean.setUrl(thumbnail);
                addAssesBean.setGoods_id(detail_id+"");

                mImageData.add(addAssesBean);
                Vip_GoodsAssesActivity.start(getContext(),mImageData,detail_id+"",1);


            }
        });




        return view;

    }

    /**
     * Only the confirm button leads to the network call; cancel just closes the dialog.
     */
    private void wcDialog() {

        AlertDialog_New4  alertDialog_new4=new AlertDialog_New4(getContext());
        alertDialog_new4.setMessage("确认收货后将无法退换，是否确定收货？");
        alertDialog_new4.setNoOnclickListener("取消", () -> {
            alertDialog_new4.dismiss();
            alertDialog_new4.cancel();
        });
        alertDialog_new4.setYesOnclickListener("确定", () -> {
            alertDialog_new4.dismiss();
            alertDialog_new4.cancel();

            // Runs after the dialog is closed; on success the screen is refetched.
            update_confirm_receipt();


        });
        alertDialog_new4.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume shows status changes made on the delivery, logistics or review
        // screens when the user comes back.
        get_current_suit();
    }



    private void update_confirm_receipt() {

        // Sends the user token and the current entry's id as a string.
        RetrofitUtil.getInstance().getRetrofitApi().update_confirm_receipt(getUserInfo.getusertoken(getContext()),id+"").enqueue(new BaseRetrofitCallBack<BaseData>(getContext()) {
            @Override
            public void onSuccess(BaseData baseData) {
                //刷新
                get_current_suit();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });

    }

    private void get_current_suit() {

        RetrofitUtil.getInstance().getRetrofitApi().get_current_suit(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetCurrentSuit>(getContext()) {
            @Override
            public void onSuccess(GetCurrentSuit getCurrentSuit) {
                // Resets the apply button to disabled with its inactive image, so an earlier
                // enabled state never carries over; only step 4 below turns it back on.
                iv_sqfh.setEnabled(false);
                iv_sqfh.setImageResource(R.drawable.sqfh2);

                GetCurrentSuit.DataBean.CurrentBean current = getCurrentSuit.getData().getCurrent();
                //进行判断当前套餐已使用和可用
                ll_dangqian.setVisibility(View.GONE);
                tv_pj.setVisibility(View.GONE);
                tv_qrsh.setVisibility(View.GONE);
                ll_ckwl.setVisibility(View.GONE);




                if (current!=null){
                    currentid= current.getId();
                    String address_detail = current.getAddress_detail();
                    // The detail block appears only when the address is non-null and non-empty;
                    // otherwise the current section stays hidden.
                    if (address_detail!=null&&!"".equals(address_detail)){


                        detail_id=current.getId();
                        product_name=current.getProduct_name();
                        thumbnail=current.getThumbnail();
                        type_value_str=current.getType_value_str();




                        ll_dangqian.setVisibility(View.VISIBLE);

                        id = current.getId();
                        // The type value string is split on ';' into numbered lines, so "A;B"
                        // becomes "1.A\n2.B\n".
                        String[] type_name = getCurrentSuit.getData().getCurrent().getType_value_str().split(";");
                        String str = "";
                        for (int i = 0; i <type_name.length ; i++) {

                            str=str+(i+1)+"."+type_name[i]+"\n";

                        }
                        tv_tz.setText(str);

                        // The timestamp is read as seconds; multiplying by 1000L makes the product
                        // a long, so 1,700,000,000 becomes 1,700,000,000,000 ms without int
                        // overflow.
                        String date = DateUtil.timeStamp2Date(current.getCreate_time() * 1000L, "yyyy-MM-dd");
                        tv_sqtime.setText(date+"");
                        // The shipping date is shown only from status 3 upward and comes from
                        // update_time.
                        if (current.getStatus()>=3){
                            String date1 = DateUtil.timeStamp2Date(current.getUpdate_time() * 1000L, "yyyy-MM-dd");
                            tv_fhtime.setText(date1+"");

                        }

                        // The carrier name and number are joined by three spaces; the logistics
                        // row opens only when the number is non-empty.
                        tv_wlxx.setText(current.getDelivery_name()+"   "+current.getDelivery_no());
                        if (current.getDelivery_no()!=null&&!"".equals(current.getDelivery_no())){
                            ll_ckwl.setVisibility(View.VISIBLE);

                        }

                        tv_shxx.setText(current.getPerson_name()+"  "+current.getPerson_tel()+"  "+current.getAddress_detail());

                        // Status codes map to labels: 1 awaiting claim, 2 awaiting shipment, 3
                        // awaiting receipt, 4 reviewed, 5 awaiting review. Any other value leaves
                        // the label unchanged.
                        switch (current.getStatus()){//状态
                            case 1:
                                tv_dqzt.setText("待领取");

                                break;
                            case 2:
                                tv_dqzt.setText("待发货");

                                break;
                            case 3:
                                tv_dqzt.setText("待收货");
                                // Confirm receipt is offered only while the package is awaiting
                                // receipt.
                                tv_qrsh.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                tv_dqzt.setText("已评价");

                                break;
                            case 5:
                                // The review button is offered only in status 5.
                                tv_pj.setVisibility(View.VISIBLE);
                                tv_dqzt.setText("待评价");

                                break;
                        }


                    }


                }

                plan_id = getCurrentSuit.getData().getPlan_id();
                // A step of 4 means a new shipment may be requested, so the button is re-enabled
                // with its active image.
                if (getCurrentSuit.getData().getStep()==4){//可以发起申请了
                    iv_sqfh.setEnabled(true);
                    iv_sqfh.setImageResource(R.drawable.sqfh1);

                }

                // The remaining count of the effective package, shown as plain text.
                t_shengnum.setText(getCurrentSuit.getData().getEffective().getSuit().getTotal_count()+"");

                String expire_time = DateUtil.timeStamp2Date(getCurrentSuit.getData().getEffective().getSuit().getExpire_time() * 1000L, "yyyy-MM-dd");

                // The text is built as the expiring count followed by "sets will expire on" and
                // the formatted date.
                tv_taosx.setText(getCurrentSuit.getData().getEffective().getSuit().getExpire_count()+"套将于"+expire_time+"失效");

                invalidation.clear();
                invalidation.addAll(getCurrentSuit.getData().getInvalidation());
                packageSxAdapter.notifyDataSetChanged();

                // An empty invalidated list shows the empty hint and hides both the list and its
                // header image.
                if (invalidation.size()>0){
                    tv_wsx.setVisibility(View.GONE);
                    recy_sx.setVisibility(View.VISIBLE);
                    iv_shixiao.setVisibility(View.VISIBLE);

                }else {
                    iv_shixiao.setVisibility(View.GONE);
                    tv_wsx.setVisibility(View.VISIBLE);
                    recy_sx.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });

    }
}
