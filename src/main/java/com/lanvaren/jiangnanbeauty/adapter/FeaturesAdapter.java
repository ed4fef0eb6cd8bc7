/*
 * Lists FeaturesFaceBean entries as rows with a rounded, centre-cropped picture and a name, and
 * forwards a tap on a row to the listener set by setClickListener. The first row shows view_2 and
 * hides view_1, every later row the reverse. A bean whose type is 1 loads its pick image, any
 * other type loads pick2. The Glide options are built once in the constructor and shared by all
 * binds.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform;
import com.lanvaren.jiangnanbeauty.bean.FeaturesFaceBean;

import java.util.ArrayList;
import java.util.List;

public class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.MyViewHolder> {

    List<FeaturesFaceBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;
    /**
     * Shared by every image load, so binds do not create a new transform each time.
     */
    private final RequestOptions myOptions;

    public FeaturesAdapter(List<FeaturesFaceBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);

        myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context, 3));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.features_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position 0 is the only row that swaps the two views; the else branch restores them on
        // recycled holders.
        if (position ==0) {
            holder.view_1.setVisibility(View.GONE);
            holder.view_2.setVisibility(View.VISIBLE);
        } else {
            holder.view_1.setVisibility(View.VISIBLE);
            holder.view_2.setVisibility(View.GONE);
        }

        // Example: type 1 loads getPick(), while type 0 or 2 loads getPick2().
        if (mdatas.get(position).getType() == 1) {
            Glide.with(context)
                    .load(mdatas.get(position).getPick())
                    .apply(myOptions)
                    .into(holder.iv_slt);
        } else {
            Glide.with(context)
                    .load(mdatas.get(position).getPick2())
                    .apply(myOptions)
                    .into(holder.iv_slt);
        }

        holder.tv_lian.setText(mdatas.get(position).getName());




        // The click keeps no selection state; it only reports the bound position, and does nothing
        // without a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_slt;
        private final TextView tv_lian;
        private final View view_1;
        private final View view_2;

        public MyViewHolder(View itemView) {
            super(itemView);
            view_2 = (View)itemView.findViewById(R.id.view_2);
            view_1 = (View)itemView.findViewById(R.id.view_1);
            iv_slt = (ImageView)itemView.findViewById(R.id.iv_slt);
            tv_lian = (TextView)itemView.findViewById(R.id.tv_lian);

        }
    }

    private onListener listener;

    public interface onListener{
        void OnListener(int position);
    }

    public void setClickListener(onListener listener){
        this.listener = listener;
    }
}
