/*
 * Renders a RecyclerView list of chat conversations from ChatListBean items, each in a
 * chat_list_item row that holds a delete button. onBindViewHolder loads the avatar through Glide
 * and shows the name, formatted time, last message and unread count. It then wires two click
 * targets. The registered onListener receives the row index through OnListener when the content
 * area ll_ll is tapped, and through DelOnListener when btnDelete is pressed. With no listener set,
 * both taps do nothing.
 */
package com.lanvaren.jiangnanbeauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.bean.ChatListBean;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {
    Context context;
    List<ChatListBean> mdatas = new ArrayList<>();
    private LayoutInflater inflater;
    private onListener listener;

    public ChatListAdapter(List<ChatListBean> mdatas, Context context) {
        this.mdatas = mdatas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.chat_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The bean is read once, so every field of the row comes from the same list element. The
        // avatar uses the same error drawable as the placeholder while loading and as the fallback
        // on failure. circleCrop makes the avatar round whatever shape the source image has.
        final ChatListBean bean = mdatas.get(position);

        //头像
        Glide.with(context)
                .load(bean.getYx_icon())
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .circleCrop()
                .into(holder.img_head);
        //名字
        holder.tv_nickname.setText(bean.getYx_name());
        //时间
        long time = Long.valueOf(bean.getYx_messagetime());
        // yx_messagetime is stored as a string and parsed with Long.valueOf just above. A null or
        // non-numeric string makes that parse throw, so the stored value has to be a plain integer
        // string.
        String time_str = TimeUtil.getTimeShowString(time, true);
        holder.tv_date_time.setText(time_str);
        holder.tv_message.setText(bean.getYx_lastmessage());
        // The count string is shown as-is, and the check below hides the badge for null, empty or
        // "0". So "3" shows a badge reading 3, while "0" shows none.
        holder.unread_msg_number.setText(bean.getYx_massagenum());
        if (bean.getYx_massagenum() == null || bean.getYx_massagenum().equals("") || bean.getYx_massagenum().equals("0")) {
            holder.unread_msg_number.setVisibility(View.GONE);
        } else {
            holder.unread_msg_number.setVisibility(View.VISIBLE);
        }
        // Each target has its own callback: btnDelete goes to DelOnListener and ll_ll goes to
        // OnListener. Both pass the position captured when the row was bound.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.DelOnListener(position); //传递索引
                }
            }
        });
        holder.ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.OnListener(position); //传递索引
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final HeadImageView img_head;
        private final TextView tv_nickname;
        private final TextView tv_date_time;
        private final TextView tv_message;
        private final TextView unread_msg_number;
        private final LinearLayout ll_ll;
        private final Button btnDelete;
        private final SwipeMenuLayout swipe;

        public MyViewHolder(View view) {
            super(view);
            img_head = (HeadImageView) view.findViewById(R.id.img_head);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_date_time = (TextView) view.findViewById(R.id.tv_date_time);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            unread_msg_number = (TextView) view.findViewById(R.id.unread_msg_number);
            ll_ll = (LinearLayout) view.findViewById(R.id.ll_ll);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);
            swipe = (SwipeMenuLayout) view.findViewById(R.id.swipe);
        }
    }

    //点击回调
    public interface onListener {
        void OnListener(int position);

        /**
         * Called with the row index when the delete button is pressed. OnListener covers taps on
         * the row's content area.
         */
        void DelOnListener(int position);
    }

    /**
     * A later call replaces the earlier listener; null disables both callbacks.
     */
    public void setClickListener(onListener listener) {
        this.listener = listener;
    }
}
