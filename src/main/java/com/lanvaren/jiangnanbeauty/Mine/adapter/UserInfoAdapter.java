/*
 * Shows a fixed profile form with one row per label, and every row shares the item_user_info
 * layout. setUserInfo supplies the record and rebinds every row; until then, each row shows only
 * its label. Row 0 shows the avatar image instead of text, and the other rows fill the text field
 * from the matching getter. Tapping a row sends its position and the current birthday (0 when
 * there is no record) to OnItemClick.
 */
package com.lanvaren.jiangnanbeauty.Mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.Mine.livedata.UserLive;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.DateUtil;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.ViewHolder> {
    /**
     * The order of these labels fixes the row positions used by the switch in onBindViewHolder,
     * and their count is the item count.
     */
    private final String[] labels = {"头像", "昵称", "性别", "生日", "电话", "邮箱", "QQ", "地址"};
    private Context mContext;
    private UserLive.UserInfo userInfo;
    private OnItemClick onItemClick;

    public UserInfoAdapter(Context context, OnItemClick onItemClick) {
        mContext = context;
        this.onItemClick = onItemClick;
    }

    public void setUserInfo(UserLive.UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_user_info, parent, false);
        return new ViewHolder(inflate, onItemClick);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLabel.setText(labels[position]);
        // Before any record is set, only the label is bound, and views keep whatever state they
        // were inflated or recycled with.
        if (userInfo == null) return;
        holder.civUser.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.tvContent.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The phone row hides its arrow with INVISIBLE rather than GONE, so the text keeps the
        // same alignment as the other rows.
        holder.ivMore.setVisibility(position == 4 ? View.INVISIBLE : View.VISIBLE);
        // Cleared on each bind because a recycled holder may still carry the birthday hint.
        holder.tvContent.setHint("");
        switch (position) {
            case 0:
                GlideUtil.getInstance().setPic(mContext, userInfo.getHeader_pic(), holder.civUser);
                break;
            case 1:
                holder.tvContent.setText(userInfo.getNick_name());
                break;
            case 2:
                // Only 1 shows 男; any other value, including 0, shows 女.
                holder.tvContent.setText(userInfo.getSex() == 1 ? "男" : "女");
                break;
            case 3:
                // When the birthday is unset (0), the row shows the arrow and the hint. When it is
                // set, the stored value is scaled by 1000, formatted as yyyy-MM-dd, and the arrow
                // is hidden.
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.tvContent.setHint("选择后将无法修改");
                if (userInfo.getBirthday() != 0) {
                    String s = DateUtil.timeStamp2Date(userInfo.getBirthday() * 1000, "yyyy-MM-dd");
                    holder.tvContent.setText("" + s);
                    holder.ivMore.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvContent.setText("");
                }
                break;
            case 4:
                holder.tvContent.setText(userInfo.getPhone());
                break;
            case 5:
                holder.tvContent.setText(userInfo.getEmail());
                break;
            case 6:
                holder.tvContent.setText(userInfo.getQq());
                break;
            case 7:
                holder.tvContent.setText(userInfo.getAddress());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        ImageView ivMore;
        TextView tvContent;
        CircleImageView civUser;

        public ViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tv_label);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvContent = itemView.findViewById(R.id.tv_content);
            civUser = itemView.findViewById(R.id.civ_user);
            if (onItemClick != null) {
                // userInfo is read at click time, so the birthday passed is the one from the
                // latest setUserInfo, or 0 when there is no record; the receiver can use this to
                // tell whether the birthday row may still be edited.
                itemView.setOnClickListener(v -> {
                    onItemClick.OnItemClick(getAdapterPosition(), userInfo != null ? userInfo.getBirthday() : 0L);
                });
            }
        }
    }

    public interface OnItemClick {
        void OnItemClick(int position, long birthday);
    }
}
