/*
 * Shows one skin-analysis result card per ProgramBean, and the list index decides which metric a
 * row shows: index 0 through 6 each have their own title image, label and thresholds, and anything
 * else gets an empty card. onBindViewHolder first resets every view that a branch may change,
 * because holders are recycled. The switch then sets the label, loads the images with Glide and
 * marks one severity level by colouring a label and showing its marker. Row taps go to the
 * onListener from setClickListener, and tapping iv_image opens a full-screen preview of that row's
 * AI image.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.previewlibrary.GPreviewBuilder;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ImageLookUtils;

import java.util.ArrayList;
import java.util.List;

public class InstrumentdetalAdapter extends RecyclerView.Adapter<InstrumentdetalAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The constructor swaps in the caller's list, so its order must match the metric indices used
     * in the switch.
     */
    List<ProgramBean> mdatas = new ArrayList<>();
    Activity context;
    public InstrumentdetalAdapter(List<ProgramBean> mdatas, Activity context) {
        this.mdatas = mdatas;
        this.context= context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.instrument_item2, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       // This reset block returns every conditionally changed view to its default, so a holder
       // that last showed another metric carries nothing over. Each case below then changes only
       // what differs.
       holder.tv_bili.setVisibility(View.VISIBLE);
        holder.posi0.setVisibility(View.GONE);
        holder.posi1.setVisibility(View.VISIBLE);
        holder.viewqueshui.setVisibility(View.VISIBLE);
        holder.viewqueshui2.setVisibility(View.VISIBLE);
        holder.viewqueshui3.setVisibility(View.VISIBLE);
        holder.tv_wu.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the three marker images' space in the layout while they are
        // hidden, so the level row keeps its shape.
        holder.iv_qingdu.setVisibility(View.INVISIBLE);
        holder.iv_zhongdu.setVisibility(View.INVISIBLE);
        holder.iv_zhongdu2.setVisibility(View.INVISIBLE);
        // All four level labels get the same ARGB colour here. At most one branch below recolours
        // a single label to mark the level.
        holder.tv_wu.setTextColor(0xffd5d5d5);
        holder.tv_qingdu.setTextColor(0xffd5d5d5);
        holder.tv_zhongdu.setTextColor(0xffd5d5d5);
        holder.tv_zhongdu2.setTextColor(0xffd5d5d5);
        // The bean's own advice text is the default. Some severity branches below overwrite it
        // with fixed text.
        holder.tv_hlff.setText(mdatas.get(position).getDermalogicatext());
        // The position, not a field of the bean, picks the metric, so moving an item in the list
        // changes how it is labelled and graded.
        switch (position){
            case 0:
                // Index 0 uses the posi0 layout instead of posi1 and shows its value in tv_bili2
                // rather than tv_bili.
                holder.posi0.setVisibility(View.VISIBLE);
                holder.posi1.setVisibility(View.GONE);
                // intValue truncates toward zero, so a tag value of 48.7 is shown as 48.
                holder.tv_bili2.setText((Double.valueOf(mdatas.get(position).getTagValue()).intValue()) + "");
                holder.tv_bili.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.shuifen110).into(holder.iv_title);
                // Exactly one of the three viewqueshui views is hidden. A value of 40 hides the
                // first, 50 hides the second and 60 hides the third. The boundaries 45 and 55 fall
                // into the lower band.
                if (mdatas.get(position).getTagValue() <= 45){
                    holder.viewqueshui.setVisibility(View.GONE);
                } else  if (mdatas.get(position).getTagValue() <= 55){
                    holder.viewqueshui2.setVisibility(View.GONE);
                }else {
                    holder.viewqueshui3.setVisibility(View.GONE);
                }
                break;
            case 1:
                // The value is not truncated here, and Double's string form always has a decimal,
                // so 12 is shown as 12.0 and 12.5 as 12.5.
                holder.tv_bili.setText("敏感面积占比："+Double.valueOf(mdatas.get(position).getTagValue())+"%");
                Glide.with(context).load(R.drawable.mingan110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                // Severity ladder: 0 colours tv_wu, values up to 10 mark the qingdu level and
                // replace the advice text, up to 20 mark zhongdu, and above 20 mark zhongdu2. For
                // example, 15 colours tv_zhongdu and shows iv_zhongdu.
                if (mdatas.get(position).getTagValue() == 0){
                    holder.tv_wu.setTextColor(0xff5bdb59);
                }else  if (mdatas.get(position).getTagValue() <= 10){
                    holder.tv_hlff.setText("避免使用刺激成分产品，温和护肤，注意防晒。");
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagValue() <= 20){
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagValue() > 20){
                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // The count is truncated to an int for display, so 30.0 shows as 30.
                holder.tv_bili.setText("皱纹数量："+ (Double.valueOf(mdatas.get(position).getTagValue()).intValue()) +"条");
                Glide.with(context).load(R.drawable.zhouwen110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                // Thresholds are 25 and 40. A value of 30 marks the zhongdu level and replaces the
                // advice. Above 40 marks zhongdu2 with the longer two-part advice. Values from 1
                // to 25 keep the bean's text.
                if (mdatas.get(position).getTagValue() == 0){
                    holder.tv_wu.setTextColor(0xff5bdb59);
                }else  if (mdatas.get(position).getTagValue() <= 25){
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagValue() <= 40){
                    holder.tv_hlff.setText("注意补水保湿，一周敷2次以上补水面膜，注意防晒，可以考虑进行一些美容类项目");
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagValue() > 40){
                    holder.tv_hlff.setText("1.美容护理：科学的卸妆手法和按摩手法，使用添加有效抗皱产品，到正规医院采取治疗，如激光去皱，玻尿酸填充，注射肉毒素等，注意防晒\n" +
                            "2.生活护理：饮食营养，补充胶原蛋白，注意面部表情管理");

                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                holder.tv_bili.setText("毛孔粗大数量："+(Double.valueOf(mdatas.get(position).getTagValue()).intValue())+"个");
                Glide.with(context).load(R.drawable.maokong110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                // Only the zero test uses getTagValue, while the levels are chosen by getTagNum. A
                // tag value of 3 with a tag num of 80000 marks the zhongdu level, and a tag value
                // of 0 shows tv_wu whatever the tag num is.
                if (mdatas.get(position).getTagValue() == 0){
                    holder.tv_wu.setTextColor(0xff5bdb59);
                }else  if (mdatas.get(position).getTagNum() <= 50000){
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagNum() <= 120000){
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagNum() > 120000){
                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                }

                break;
            case 4:
                // Index 4 follows the same rules as index 3, with its own title image and label.
                Glide.with(context).load(R.drawable.dusai110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                holder.tv_bili.setText("毛孔堵塞数量："+(Double.valueOf(mdatas.get(position).getTagValue()).intValue())+"个");
                // The same ladder as index 3 applies: the zero test is on the tag value, and the
                // 50000 and 120000 thresholds are on the tag num.
                if (mdatas.get(position).getTagValue() == 0){
                    holder.tv_wu.setTextColor(0xff5bdb59);
                }else  if (mdatas.get(position).getTagNum() <= 50000){
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagNum() <= 120000){
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagNum() > 120000){
                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                Glide.with(context).load(R.drawable.sechen110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                // The decimal value is shown untruncated. Thresholds are 7 and 15, and both
                // boundaries belong to the lower level, so exactly 7 marks qingdu.
                holder.tv_bili.setText("色沉面积占比："+(Double.valueOf(mdatas.get(position).getTagValue()))+"%");
                if (mdatas.get(position).getTagValue() == 0){
                    holder.tv_wu.setTextColor(0xff5bdb59);
                }else  if (mdatas.get(position).getTagValue() <= 7){
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagValue() <= 15){
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagValue() > 15){
                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                // Index 6 has no zero level. tv_wu is hidden, so 0 and 1 both mark qingdu, up to 9
                // marks zhongdu, and only above 9 replaces the advice text.
                holder.tv_wu.setVisibility(View.GONE);
                holder.tv_bili.setText("皮脂面积占比："+(Double.valueOf(mdatas.get(position).getTagValue()))+"%");
                Glide.with(context).load(R.drawable.pizhi110).into(holder.iv_title);
                Glide.with(context).load(mdatas.get(position).getAiImageUrl()).into(holder.iv_image);
                if (mdatas.get(position).getTagValue() <= 1){
                    holder.tv_qingdu.setTextColor(0xffffbc32);
                    holder.iv_qingdu.setVisibility(View.VISIBLE);
                } else if (mdatas.get(position).getTagValue() <= 9){
                    holder.tv_zhongdu.setTextColor(0xffff944f);
                    holder.iv_zhongdu.setVisibility(View.VISIBLE);
                }else if (mdatas.get(position).getTagValue() > 9){
                    holder.tv_zhongdu2.setTextColor(0xffff7130);
                    holder.iv_zhongdu2.setVisibility(View.VISIBLE);
                    holder.tv_hlff.setText("1.美容护理：在自身肌肤屏障比较稳固的情况下可以加强清洁力度，同时选择清爽型护肤产品，做好防晒护理。\n" +
                            "2.生活护理：规律作息，少吃油腻的、以及含糖量高的食物，多吃新鲜的蔬菜和水果，多喝水，减少便秘保持大便通畅，以减轻皮肤出油。");
                }
                break;
            // For any index past 6, the label is blanked and Glide clears both images, so a
            // recycled holder does not keep a previous metric's pictures.
            default:
                holder.tv_bili.setText("");
                Glide.with(context).clear(holder.iv_title);
                Glide.with(context).clear(holder.iv_image);
                break;
        }
        // The listener gets the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.OnListener(position);
                }

            }
        });
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets a one-element list holding only this row's AI image URL, opened
                // at index 0 with GPreviewBuilder's Number indicator.
                List<String> list = new ArrayList<>();
                list.add(mdatas.get(position).getAiImageUrl());
                ImageLookUtils.iL(context, ImageLookUtils.setData(list), 0, GPreviewBuilder.IndicatorType.Number);
            }
        });
    }
    @Override
    public int getItemCount() {
        return mdatas.size();
    }
    /**
     * Caches every view that onBindViewHolder changes, so each lookup by id happens once per
     * holder rather than once per bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_title;
        private final TextView tv_bili;
        private final TextView tv_hlff;
        private final TextView tv_bili2;
        private final LinearLayout posi0;
        private final LinearLayout posi1;
        private final View viewqueshui;
        private final View viewqueshui2;
        private final View viewqueshui3;
        private final ImageView iv_image;
        private final TextView tv_wu;
        private final ImageView iv_qingdu;
        private final ImageView iv_zhongdu;
        private final ImageView iv_zhongdu2;
        private final TextView tv_qingdu;
        private final TextView tv_zhongdu;
        private final TextView tv_zhongdu2;

        public MyViewHolder(View view) {
            super(view);
            iv_title = view.findViewById(R.id.iv_title);
            tv_bili = view.findViewById(R.id.tv_bili);
            tv_hlff = view.findViewById(R.id.tv_hlff);
            tv_bili2 = view.findViewById(R.id.tv_bili2);
            posi0 = view.findViewById(R.id.posi0);
            posi1 = view.findViewById(R.id.posi1);
            viewqueshui = view.findViewById(R.id.viewqueshui);
            viewqueshui2 = view.findViewById(R.id.viewqueshui2);
            viewqueshui3 = view.findViewById(R.id.viewqueshui3);
            iv_image =view.findViewById(R.id.iv_image);
            tv_wu =view.findViewById(R.id.tv_wu);
            iv_qingdu =view.findViewById(R.id.iv_qingdu);
            iv_zhongdu =view.findViewById(R.id.iv_zhongdu);
            iv_zhongdu2 =view.findViewById(R.id.iv_zhongdu2);
            tv_qingdu =view.findViewById(R.id.tv_qingdu);
            tv_zhongdu =view.findViewById(R.id.tv_zhongdu);
            tv_zhongdu2 =view.findViewById(R.id.tv_zhongdu2);

        }
    }
    /**
     * Null until setClickListener is called, and taps on the row do nothing while it is null.
     */
    private onListener listener;
    //定义接口，对应条目的点击事件
    public interface onListener {
        void OnListener(int position);
    }
    //由外部界面调用这个方法传入接口的对象，其实就是点击后由外部界面实现点击后执行的业务逻辑
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
