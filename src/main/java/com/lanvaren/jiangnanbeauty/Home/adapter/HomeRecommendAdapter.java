/*
 * Shows recommended posts as cards in a two-column staggered grid, or a single placeholder row
 * when there is no data. setData swaps the RecyclerView's layout manager to match the data.
 * addData falls back to setData when appending to an empty list, so the placeholder gets replaced.
 * Each card reports taps on itself, its user area and its like icon to a RecommendControlListener
 * by position. clickLike toggles the stored like fields so the card can be re-bound locally.
 */
package com.lanvaren.jiangnanbeauty.Home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lanvaren.jiangnanbeauty.Home.bean.HomeComment;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;
import com.lanvaren.jiangnanbeauty.Utils.StringUtils;
import com.lanvaren.jiangnanbeauty.base.BaseEmptyAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * A null or empty list makes the adapter show one placeholder row.
     */
    List<HomeComment.DataBeanX.DataBean> mData;

    private RecommendControlListener recommendControlListener;
    /**
     * The RecyclerView whose layout manager setData replaces. It is separate from the parent
     * passed to onCreateViewHolder.
     */
    RecyclerView parent;
    public HomeRecommendAdapter(RecyclerView parent, Context context, RecommendControlListener recommendControlListener) {
        mContext = context;
        this.recommendControlListener = recommendControlListener;
        this.parent = parent;
    }

    public List<HomeComment.DataBeanX.DataBean> getData() {
        return mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view type -1 marks the empty placeholder item
        if (viewType == -1) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_empty, parent, false);
            return new BaseEmptyAdapter.EmptyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend_new, parent, false);
            return new ViewHolder(itemView, recommendControlListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderParent, int position) {
        // With no data, the only row is the placeholder EmptyViewHolder, so return before the cast
        // below.
        if (mData == null || mData.size() == 0) {
            return;
        }
        ViewHolder holder = (ViewHolder) holderParent;
        // Picks the card image in order. It uses positive_img when that is non-empty. Otherwise,
        // when other_img contains a comma, it uses the picture StringUtils.getFirstPic takes from
        // it; failing that, it uses other_img as given.
        if (mData.get(position).getPositive_img()!=null && !"".equals(mData.get(position).getPositive_img())){
            GlideUtil.getInstance().setPic(mContext, mData.get(position).getPositive_img(), holder.ivImg);
        }else if (mData.get(position).getOther_img()!=null && mData.get(position).getOther_img().contains(",")){
            String otherImg = mData.get(position).getOther_img();
            String first = StringUtils.getFirstPic(otherImg);
            GlideUtil.getInstance().setPic(mContext, first, holder.ivImg);
        }else {
            GlideUtil.getInstance().setPic(mContext, mData.get(position).getOther_img(), holder.ivImg);
        }


        holder.tvTitle.setText(mData.get(position).getName());
        // is_essence, fabulous and type arrive as strings and are parsed with Integer.valueOf, so
        // they must hold integers.
        holder.ivBoutique.setVisibility(Integer.valueOf(mData.get(position).getIs_essence()) == 1 ? View.VISIBLE : View.GONE);
        holder.tvUser.setText(mData.get(position).getNick_name());
        holder.tvLike.setText(String.valueOf(mData.get(position).getFabulous_num()));

        GlideUtil.getInstance().setPic(mContext, mData.get(position).getHeader_pic(),holder.civUser);
        holder.ivLike.setImageResource(Integer.valueOf(mData.get(position).getFabulous()) == 1 ? R.drawable.xinxin180 : R.drawable.xinxin2180);
        // Type 1 shows the "#" label and the like controls, while other types show the diary count
        // and hide the likes. tvLabel is set to INVISIBLE rather than GONE, so it keeps its space
        // in the card.
        if (Integer.valueOf(mData.get(position).getType()) == 1){
            holder.tvDiaryCount.setVisibility(View.GONE);
            holder.tvLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText("#"+mData.get(position).getLabel());
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.tvLike.setVisibility(View.VISIBLE);
        } else {
            holder.tvDiaryCount.setVisibility(View.VISIBLE);
            holder.tvLabel.setVisibility(View.INVISIBLE);
            holder.tvDiaryCount.setText(mData.get(position).getCount()+"篇日记");
            holder.ivLike.setVisibility(View.GONE);
            holder.tvLike.setVisibility(View.GONE);
        }
        // Set on every bind because holders are reused.
        holder.llUser.setVisibility(View.VISIBLE);
        holder.typeLabel.setVisibility(View.GONE);

        // Flags 1 and 2 choose one of two badges, and every other value hides the badge so a
        // reused card can't keep an old one.
        int special_flag= mData.get(position).getSpecial_flag();

        if (special_flag==1){
            holder. iv_logo.setVisibility(View.VISIBLE);
            holder. iv_logo.setImageResource( R.drawable.vip_logo);
        }else if (special_flag==2){
            holder. iv_logo.setVisibility(View.VISIBLE);
            holder. iv_logo.setImageResource( R.drawable.vip_bjlogo);
        }
        else {
            holder. iv_logo.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for null or empty data so the placeholder row has a slot.
        return mData == null || mData.size() == 0 ? 1 : mData.size()  ;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null || mData.size() == 0) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView ivBoutique;
        TextView tvTitle;
        LinearLayout typeLabel;
        LinearLayout llUser;
        CircleImageView civUser;
        TextView tvUser;
        ImageView ivLike;
        TextView tvLike;
        TextView tvDiaryCount;
        TextView tvLabel;
        private final ImageView iv_logo;

        /**
         * The three click listeners are attached only when a listener was passed in. With a null
         * listener, the card's views stay unclickable.
         */
        public ViewHolder(View itemView, RecommendControlListener recommendControlListener) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivBoutique = itemView.findViewById(R.id.iv_boutique);
            tvTitle = itemView.findViewById(R.id.tv_title);
            civUser = itemView.findViewById(R.id.civ_user);
            tvUser = itemView.findViewById(R.id.tv_user);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
            llUser = itemView.findViewById(R.id.ll_user);
            tvDiaryCount = itemView.findViewById(R.id.tv_diary_count);
            tvLabel = itemView.findViewById(R.id.tv_label);
            typeLabel = itemView.findViewById(R.id.type_label);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            if (recommendControlListener != null){
                // The position is read at click time, so it follows inserts. A click while it is
                // RecyclerView.NO_POSITION (-1), as when the row is being removed or laid out, is
                // ignored.
                itemView.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        recommendControlListener.clickDetail(pos);
                    }
                });
                llUser.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        recommendControlListener.clickUser(pos);
                    }
                });
                ivLike.setOnClickListener(v -> {
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        recommendControlListener.clickLike(pos);
                    }
                });
            }
        }
    }

    /**
     * An empty list gets a LinearLayoutManager, so the single placeholder row takes the full width
     * instead of one of the two grid columns. The full notifyDataSetChanged is needed because the
     * item count and view types both change.
     */
    public void setData(List<HomeComment.DataBeanX.DataBean> data) {
        mData = data;
        if (mData == null || mData.size() == 0) {
            parent.setLayoutManager(new LinearLayoutManager(mContext));
        }else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            parent.setLayoutManager(layoutManager);
        }
        notifyDataSetChanged();
    }

    /**
     * Requires mData to be non-null, and appends to that same list. If the list was empty, the
     * only row was the placeholder, so a range insert at 0 would miscount. setData is used instead
     * to switch to the grid and refresh everything.
     */
    public void addData(List<HomeComment.DataBeanX.DataBean> data){
        int position = mData.size();
        mData.addAll(data);
        if (position == 0) {
            setData(mData);
            return;
        }
        notifyItemRangeInserted(position, data.size());
    }

    /**
     * The same toggle as the like button, applied to string fields: fabulous "2" with "7" likes
     * becomes "1" with "8", and back again.
     */
    public void clickLike(int position){
        int like = Integer.valueOf(mData.get(position).getFabulous());
        int likeNum = Integer.valueOf(mData.get(position).getFabulous_num());
        mData.get(position).setFabulous(like == 1 ? "2" : "1");
        mData.get(position).setFabulous_num(likeNum + (like == 1 ? -1 : 1)+"");
        notifyItemChanged(position);
    }

    /**
     * Positions are adapter positions, which equal indexes into getData because there is no header
     * row.
     */
    public interface RecommendControlListener{
        void clickUser(int position);
        void clickDetail(int position);
        void clickLike(int position);
    }

}
