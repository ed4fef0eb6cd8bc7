/*
 * Shows transport entries in a swipeable pager inside a DialogFragment, one Frag_MentOrder3 page
 * per entry, with a page counter that follows swipes. newInstance is the expected entry point. It
 * stores the start index and the entry list in the fragment arguments, which initView reads back
 * when onCreateView runs. onCreateDialog builds a full-width, content-height window. onCreateView
 * inflates the content and wires the close icon, the pager and a text that opens
 * ShopordersActivity.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TabFragmentPagerAdapter;
import com.lanvaren.jiangnanbeauty.activity.ShopordersActivity;
import com.lanvaren.jiangnanbeauty.bean.GetPickOrderCountBean;
import com.lanvaren.jiangnanbeauty.fragment.Frag_MentOrder3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlertDialog_minewl extends DialogFragment {

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    /**
     * 显示的提示内容
     */
    private String messageStr;
    /**
     * 从外界设置的确定按钮的文字信息
     */
    private String yesStr;
    /**
     * 从外界设置的取消按钮的文字信息
     */
    private String noStr;
    /**
     * 从外界设置的确定按钮的文字颜色
     */
    private int yesColor;
    /**
     * 从外界设置的取消按钮的文字颜色
     */
    private int noColor;
    /**
     * 从外界设置的提示内容的文字颜色
     */
    private int messageColor;
    private ViewPager viewpager;

    /**
     * @param index        第一次进来，viewpager的第几页；
     * @param transportArr 物流信息列表
     */
    public static AlertDialog_minewl newInstance(int index, List<GetPickOrderCountBean.DataBean.TransportArrBean> transportArr) {
        // Keeping the values in the arguments Bundle rather than in fields lets them survive when
        // the system recreates the fragment, because arguments are restored with it.
        AlertDialog_minewl fragment = new AlertDialog_minewl();
        Bundle args = new Bundle();
        args.putInt("index", index);
        // The cast needs the list passed in to be a Serializable implementation such as ArrayList;
        // otherwise it throws ClassCastException here.
        args.putSerializable("transport_arr", (Serializable) transportArr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the host activity and the MyDialog theme. The window settings below are
        // applied before it is returned.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        Window window = dialog.getWindow();
        // Zero padding on the decor view, together with the MATCH_PARENT width set below, lets the
        // content reach the window's side edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.dialog_alert_minewl, container, false);

        // initView runs here because it needs the inflated view to find the close icon, the pager
        // and the counter texts.
        initView(inflate);
        initData();
        initEvent();
        setCancelable(true);
        return inflate;
    }

    /*取消按钮被点击了的监听器*/
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /*确定按钮被点击了的监听器*/
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    private void initView(View inflate) {

        TextView tv_quanbu = (TextView) inflate.findViewById(R.id.tv_quanbu);
        tv_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShopordersActivity with 0 from the fragment's context, then dismisses the
                // dialog fragment.
                ShopordersActivity.start(getContext(),0);
                dismiss();
            }
        });
        // Reads back the values written by newInstance, so the fragment must be created through
        // that method for getArguments() to hold them.
        List<GetPickOrderCountBean.DataBean.TransportArrBean> transport_arr = (List<GetPickOrderCountBean.DataBean.TransportArrBean>) getArguments().getSerializable("transport_arr");
        int th = getArguments().getInt("index");
        ImageView iv_guanbi = (ImageView) inflate.findViewById(R.id.iv_guanbi);
        iv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // One page per entry, in list order, so page i shows transport_arr.get(i).
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < transport_arr.size(); i++) {
            Frag_MentOrder3 newInstance = Frag_MentOrder3.newInstance(transport_arr.get(i));
            fragments.add(newInstance);
        }
        viewpager = inflate.findViewById(R.id.viewpager);
        // getChildFragmentManager is used because the pages are nested in this fragment, which
        // ties their lifecycle to it.
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewpager.setAdapter(fragmentPagerAdapter);
        viewpager.setCurrentItem(th);


        TextView tv_index = inflate.findViewById(R.id.tv_index);
        // The counter is 1-based. With index 0 and three entries it reads "1/", and tv_zongnum
        // below shows "3".
        tv_index.setText((th + 1) + "/");
        TextView tv_zongnum = inflate.findViewById(R.id.tv_zongnum);


        tv_zongnum.setText(transport_arr.size() + "");
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so swiping to the third page sets "3/". The total in
                // tv_zongnum does not change.
                tv_index.setText(position + 1 + "/");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {

    }

    private void initEvent() {

    }


    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
    }
}
