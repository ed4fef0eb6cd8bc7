/*
 * Supplies banner pages from a list of path strings. When isFirstVideo is set the first page plays
 * as a video, and every other page loads as an image. A video page shows a play overlay once the
 * video is prepared or has finished, and a tap on the overlay starts playback. destroyVideo stops
 * the VideoView remembered by the most recently created ViewHolder.
 */
package com.lanvaren.jiangnanbeauty.Home.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.GlideUtil;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<String, BannerAdapter.ViewHolder> {
    private Context context;
    private boolean isFirstVideo = false;
    private MediaController mediaController;
    /**
     * Reassigned by each ViewHolder constructor, so it holds the VideoView of the last holder
     * created.
     */
    private VideoView videoView;
    /**
     * Shared by all holders: "1" once a video is prepared, which enables the play overlay, and "2"
     * when a bind finds the video already playing.
     */
    private String type;

    public BannerAdapter(Context context, List<String> list, boolean isFirstVideo, MediaController mediaController) {
        super(list);
        this.context = context;
        this.isFirstVideo = isFirstVideo;
        this.mediaController = mediaController;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View bannerItem = LayoutInflater.from(context).inflate(R.layout.banner_video_item, parent, false);
        return new ViewHolder(bannerItem);
    }

    @Override
    public void onBindView(ViewHolder holder, String imgPath, int position, int size) {
        // Only position 0 can be a video. Each bind sets the visibility of both views because
        // holders are reused between pages.
        if (isFirstVideo && position == 0) {
            holder.iv.setVisibility(View.GONE);
            holder.vv.setVisibility(View.VISIBLE);


            holder.vv.setMediaController(mediaController);//关键的一句，设置控制器
            holder.vv.setVideoURI(Uri.parse(imgPath));

        } else {
            holder.iv.setVisibility(View.VISIBLE);
            holder.vv.setVisibility(View.GONE);
            holder.vStart.setVisibility(View.GONE);
            GlideUtil.setPic(holder.iv, imgPath);
        }
        holder.vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                type = "1";
                holder.vStart.setVisibility(View.VISIBLE);
            }
        });
        holder.vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.vStart.setVisibility(View.VISIBLE);
            }
        });
        // A tap before the prepared callback has set type to "1" does nothing.
        holder.vStart.setOnClickListener(v -> {
            if (TextUtils.equals(type, "1")) {
                holder.vStart.setVisibility(View.GONE);
                holder.vv.start();
            }
        });


        // Rebinding a holder whose video is already playing hides the overlay.
        if (holder.vv.isPlaying()) {
            type = "2";
            holder.vStart.setVisibility(View.GONE);
        }
    }

    public void destroyVideo() {
        if (null != videoView) {
            videoView.stopPlayback();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        VideoView vv;
        ImageView vStart;

        public ViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
            vv = view.findViewById(R.id.vv);
            vStart = view.findViewById(R.id.v_start);
            videoView = vv;
        }
    }


}
