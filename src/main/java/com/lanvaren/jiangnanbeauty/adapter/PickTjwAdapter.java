/*
 * Shows recommended items as images only: Glide downloads each row's thumbnail URL to a File,
 * which is then set on the ImageView as a file URI. Each holder keeps its pending download target
 * so a rebind can cancel it before starting a new one. Row clicks pass the bind-time position to
 * the listener, if one is set.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.Pick_base_infoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickTjwAdapter extends RecyclerView.Adapter<PickTjwAdapter.MyViewHolder> {

    List<Pick_base_infoBean.DataBean.RecommendBean> mdatas = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    private onListener listener;

    public void setClickListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void OnListener(int position);
    }

    public PickTjwAdapter(List<Pick_base_infoBean.DataBean.RecommendBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goodsxq_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Download to a local file first, then show it by file URI
        if (holder.thumbTarget != null) {
            // Clearing the previous target stops a download started for an earlier position from
            // landing in this recycled view after it has been rebound.
            Glide.with(context).clear(holder.thumbTarget);
        }
        // Blanks the view so the old row's image doesn't show while the new file downloads.
        holder.iv_slt.setImageDrawable(null);
        holder.thumbTarget = Glide.with(context).load(mdatas.get(position).getThumbnail()).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                Uri uri = Uri.fromFile(resource);
                holder.iv_slt.setImageURI(uri);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time, so the click does nothing while no listener is set.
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
        /**
         * Holds the target of the latest download for this holder, and is null until the first
         * bind.
         */
        private SimpleTarget<File> thumbTarget;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_slt = itemView.findViewById(R.id.iv_slt);
        }
    }
}
