/*
 * Shows the items being reviewed, each with a thumbnail, a name, a spec line, a nested grid of
 * chosen photos and an editable count field whose text is written back into the row's bean. Each
 * bind builds a GoodsPjaddtuAdapter over the bean's own photo list. Taps on its add tile go to the
 * host's addPic with the number of slots left. Deletes are handled here by removing the photo and
 * re-appending an add tile of type "1". Row taps reach the host through OnListener, and every
 * callback carries the row position captured at bind time.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.AddAssesBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsAssesAdapter extends RecyclerView.Adapter<GoodsAssesAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor argument, so the adapter works on the caller's list and count
     * and photo edits land in the caller's beans.
     */
    List<AddAssesBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * 声明接口实例
     */
    private onListener listener;

    /**
     * 接口 回调点击
     */
    public interface onListener {
        /**
         * Receives the index of the tapped row.
         */
        void OnListener(int position);

        /**
         * position is the row index; maxcount is how many more photos that row may take, computed
         * in onBindViewHolder.
         */
        void addPic(int position,int maxcount);
        void deletePic(int position,int maxcount);
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setClickListener(GoodsAssesAdapter.onListener listener) {
        this.listener = listener;
    }

    public GoodsAssesAdapter(List<AddAssesBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodsasses_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        //图片
        RequestOptions options5 = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, 3));
        // Loads the item's image URL, center-cropped and then passed through GlideRoundTransform.
        Glide.with(context).load(mdatas.get(position).getUrl()).apply(options5).into(myViewHolder.iv_slt);
        //商品名称
        myViewHolder.tv_name.setText(mdatas.get(position).getName());
        // 商品规格
        myViewHolder.tv_text.setText(mdatas.get(position).getText());
        //添加图data

        List<AddAssesBean.PicInfo> list = mdatas.get(position).getList();

        // A new inner adapter is made on every bind, over the same list object the bean holds, so
        // removals and additions change the bean directly.
        GoodsPjaddtuAdapter goodsAddtuAdapter = new GoodsPjaddtuAdapter(list, context);
        goodsAddtuAdapter.setClickListener(new GoodsPjaddtuAdapter.onListener() {
            @Override
            public void OnListener(int positiony) {
                // Only the add tile, whose type is "1", starts photo picking; taps on real photos
                // do nothing here.
                if (list.get(positiony).getType().equals("1")) {

                 // The add tile counts in list.size(), so with 3 photos plus the tile the host
                 // gets 10 - 4 = 6.
                 listener.addPic(position, 10 - list.size());
                }
            }

            @Override
            public void OnscListener(int positiony) {
                // Removes the tapped photo from the shared list, shifting later entries down by
                // one.
                list.remove(positiony);
                // If the list now ends in a photo, an add tile is appended; for example 9 photos
                // with no tile become 8 photos plus a tile.
                if (!list.get(list.size() - 1).getType().equals("1")) {
                    AddAssesBean.PicInfo picInfo = new AddAssesBean.PicInfo();
                    picInfo.setType("1");
                    list.add(picInfo);
                }
                // Positions have shifted, so the whole inner grid is redrawn.
                goodsAddtuAdapter.notifyDataSetChanged();
            }

        });

        // Photos are laid out three per row.
        myViewHolder.rv_pic.setLayoutManager(new GridLayoutManager(context, 3));
        myViewHolder.rv_pic.setAdapter(goodsAddtuAdapter);


        // The click reports the position as it was when this row was bound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
        // 移除复用视图上旧的监听，避免写入错误的条目
        if (myViewHolder.et_count.getTag() instanceof TextWatcher) {
            // The tag holds the watcher added by the previous bind of this holder.
            myViewHolder.et_count.removeTextChangedListener((TextWatcher) myViewHolder.et_count.getTag());
        }
        // The text is set while no watcher is attached, so filling the field does not write
        // anything back into the bean.
        myViewHolder.et_count.setText(mdatas.get(position).getCount());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the field's full current text as the row's count.
                mdatas.get(position).setCount(s.toString());
            }
        };
        myViewHolder.et_count.addTextChangedListener(textWatcher);
        // Keeping the watcher in the tag lets the next bind on this recycled view find it and
        // remove it.
        myViewHolder.et_count.setTag(textWatcher);

    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }


    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_pic;
        private final ImageView iv_slt;
        private final EditText et_count;
        private final TextView tv_text;
        private final TextView tv_name;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_slt = itemView.findViewById(R.id.iv_slt);
            rv_pic = itemView.findViewById(R.id.rv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_text = itemView.findViewById(R.id.tv_text);
            et_count = itemView.findViewById(R.id.et_count);


        }
    }
}
