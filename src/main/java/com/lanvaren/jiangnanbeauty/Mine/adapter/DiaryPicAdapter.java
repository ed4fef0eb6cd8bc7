/*
 * Runs the photo grid used while writing a diary. It holds a list of PicInfo and shows one extra
 * add-button slot after the photos until MAX_PIC photos are held. Binding decides for each
 * position whether it shows the add icon or a photo with a delete icon, and it can mark the first
 * photo with a mask label. addPics and removePic change the list and choose notifications that
 * keep that trailing slot in step. Image and delete taps go to OnPicControlListener with the
 * adapter position.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryWriteActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.view.SquareRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class DiaryPicAdapter extends RecyclerView.Adapter<DiaryPicAdapter.ViewHolder> {
    Context mContext;
    List<DiaryWriteActivity.PicInfo> mData = new ArrayList<>();
    /**
     * Once this many photos are held, the add slot disappears.
     */
    public static final int MAX_PIC = 10;
    private OnPicControlListener onPicControlListener;
    /**
     * True unless the three-argument constructor passes false; it controls whether the first photo
     * shows the mask label.
     */
    private boolean isShowFirstMask = true;

    public List<DiaryWriteActivity.PicInfo> getData() {
        return mData;
    }

    public DiaryPicAdapter(Context context, OnPicControlListener onPicControlListener) {
        this.mContext = context;
        this.onPicControlListener = onPicControlListener;
    }

    public DiaryPicAdapter(Context context, boolean isShowFirstMask, OnPicControlListener onPicControlListener) {
        this.mContext = context;
        this.isShowFirstMask = isShowFirstMask;
        this.onPicControlListener = onPicControlListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_pic, viewGroup, false);
        return new ViewHolder(view, onPicControlListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // With no photos, the only row is the add button, with no delete icon and no mask.
        if (mData.size() == 0 && i == 0) {
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivPic.setImageResource(R.drawable.sczp_icon);
            viewHolder.tvMask.setVisibility(View.GONE);
        } else {
            // The position just past the last photo is the add slot. When the list is full,
            // getItemCount stops at MAX_PIC, so this position never exists.
            if (i == mData.size()) {
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.ivPic.setImageResource(R.drawable.sczp_icon);
            } else {
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().setPic(viewHolder.ivPic, mData.get(i).path);
            }
            // When the mask is disabled, its visibility is not changed here.
            if (isShowFirstMask){
                viewHolder.tvMask.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    // One extra slot for the add button until the limit is reached
    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 rows, and 10 photos give 10 rows with no add slot.
        return mData.size() < MAX_PIC ? mData.size() + 1 : MAX_PIC;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SquareRoundImageView ivPic;
        ImageView ivDelete;
        TextView tvMask;

        public ViewHolder(View itemView, OnPicControlListener onPicControlListener) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvMask = itemView.findViewById(R.id.tv_mask);
            if (onPicControlListener != null) {
                // The same callback fires for a photo and for the add slot; only the position
                // tells them apart.
                ivPic.setOnClickListener(v -> onPicControlListener.addPic(getAdapterPosition()));
                ivDelete.setOnClickListener(v -> onPicControlListener.delete(getAdapterPosition()));
            }
        }
    }

    public void addPics(@NonNull List<DiaryWriteActivity.PicInfo> pics) {
        int itemCount = mData.size();
        mData.addAll(pics);
        // Reaching the limit removes the add slot, which a range insert alone would not report, so
        // the whole list is refreshed.
        if (mData.size() == MAX_PIC) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(itemCount, pics.size());
        }
    }

    public void removePic(int index) {
        // Read before removing, because after the removal the list is no longer full.
        boolean wasFull = mData.size() == MAX_PIC;
        mData.remove(index);
        notifyItemRemoved(index);
        // The add button comes back once the list drops below the limit
        if (wasFull) {
            // For example, removing one photo from 10 leaves 9, and the add slot returns at
            // position 9.
            notifyItemInserted(mData.size());
        }
        // The next photo becomes the first one and needs a rebind to show the mask label.
        if (index == 0) {
            notifyItemChanged(0);
        }
    }

    /**
     * Number of photos that can still be added; for example, 7 held leaves 3.
     */
    public int getLoadPicData() {
        return MAX_PIC - mData.size();
    }

    public interface OnPicControlListener {
        void addPic(int index);

        void delete(int index);
    }
}
