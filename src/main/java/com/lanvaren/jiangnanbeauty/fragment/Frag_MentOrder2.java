/*
 * Displays one order card with a Glide-loaded image, a status label, a content line and a time,
 * all read back from the Bundle built by newInstance. A tap anywhere on the card hands the card's
 * index to the OnClick callback. The callback is kept only in a field, not in the Bundle, so a
 * card recreated from its arguments alone has no callback and taps do nothing.
 */
package com.lanvaren.jiangnanbeauty.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.base.MyFragment;

public class Frag_MentOrder2 extends MyFragment {

    private View view;
    private OnClick vonClick;

    public void setVonClick(OnClick vonClick) {
        this.vonClick = vonClick;
    }

    /**
     * index identifies this card to the callback; the text values may be null and are passed to
     * the views as they are.
     */
    public static Frag_MentOrder2 newInstance(String image,int status,String context,String time,int index,OnClick onClick){
        Bundle bundle = new Bundle();
        bundle.putString("image",image);
        bundle.putInt("status",status);
        bundle.putInt("index",index);
        bundle.putString("context",context);
        bundle.putString("time",time);
        Frag_MentOrder2 fragmentr = new Frag_MentOrder2();
        fragmentr.setArguments(bundle);
        fragmentr.setVonClick(onClick);
        return fragmentr;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_mineorder2,container,false);
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        String image = bundle.getString("image");
        int status = bundle.getInt("status");
        int index = bundle.getInt("index");
        String context = bundle.getString("context");
        String time = bundle.getString("time");

        TextView tv_context = view.findViewById(R.id.tv_context);
        tv_context.setText(context);
        ImageView iv_image = view.findViewById(R.id.iv_iamge);
        Glide.with(getContext()).load(image).centerCrop().into(iv_image);
        TextView tv_stats = view.findViewById(R.id.tv_stats);
        // Only status 1 and 2 set a label; any other value keeps whatever text the layout defines.
        switch (status){
            case 1:
                tv_stats.setText("待发货");
                break;
            case 2:
                tv_stats.setText("待收货");
                break;
        }
        TextView tv_time = view.findViewById(R.id.tv_time);
        tv_time.setText(time);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers cards built without a callback, or recreated after the field was lost.
                if(vonClick != null){
                    vonClick.onClick(index);
                }
            }
        });
        return view;
    }

    /**
     * Callback for card taps; receives the index given to newInstance.
     */
    public interface OnClick{
        void onClick(int index);
    }
}
