/*
 * Lists the packages the user has already received. The view shows at most three until the user
 * taps the expand control, which then shows them all. get_received_suit runs on create and on each
 * resume. It keeps the full response in data1 and puts only the visible slice into dataBeanList,
 * which the adapter draws.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;
import com.lanvaren.jiangnanbeauty.adapter.PackageylqAdapter;
import com.lanvaren.jiangnanbeauty.base.BaseRetrofitCallBack;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetReceivedListBean;

import java.util.ArrayList;
import java.util.List;

public class Package_frag2 extends Fragment {

    private LinearLayout ll_zk;
    private RelativeLayout view_hide;
    private RecyclerView recycler;
    /**
     * The list handed to the adapter; it holds either the first three items or all of them.
     */
    List<GetReceivedListBean.DataBean> dataBeanList=new ArrayList<>();
    private PackageylqAdapter packageylqAdapter;
    /**
     * The full list from the latest response; the expand click copies it into dataBeanList.
     */
    private List<GetReceivedListBean.DataBean> data1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= LayoutInflater.from(getActivity()).inflate(R.layout.package_frag2, container, false);

        recycler = view.findViewById(R.id.recycler);
        view_hide = view.findViewById(R.id.view_hide);
        ll_zk = view.findViewById(R.id.ll_zk);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        packageylqAdapter = new PackageylqAdapter(dataBeanList, getContext());
        recycler.setAdapter(packageylqAdapter);


        get_received_suit();

       ll_zk.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Swaps the visible slice for the full list. The control is visible only when there
               // are more than three items, so it appears only after a response has filled data1.
               dataBeanList.clear();
               dataBeanList.addAll(data1);
               packageylqAdapter.notifyDataSetChanged();
               ll_zk.setVisibility(View.GONE);

           }
       });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches, which collapses the list back to three items.
        get_received_suit();

    }

    private void get_received_suit() {


        RetrofitUtil.getInstance().getRetrofitApi().get_received_suit(getUserInfo.getusertoken(getContext())).enqueue(new BaseRetrofitCallBack<GetReceivedListBean>(getContext()) {
            @Override
            public void onSuccess(GetReceivedListBean getReceivedListBean) {

                data1 = getReceivedListBean.getData();
                // An empty response hides the list and shows the placeholder view instead.
                if (data1.size()>0){
                    recycler.setVisibility(View.VISIBLE);
                    view_hide.setVisibility(View.GONE);

                }else {
                    recycler.setVisibility(View.GONE);
                    view_hide.setVisibility(View.VISIBLE);

                }

                dataBeanList.clear();
                // With more than three items only the first three are shown. For example, five
                // items show 0 to 2, and expanding shows all five.
                if (data1.size()>3){
                    dataBeanList.add(data1.get(0));
                    dataBeanList.add(data1.get(1));
                    dataBeanList.add(data1.get(2));
                    ll_zk.setVisibility(View.VISIBLE);

                }else {
                    dataBeanList.addAll(data1);
                    ll_zk.setVisibility(View.GONE);

                }

                packageylqAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }


        });

    }
}
