/*
 * Plays one video with the system playback controls. start puts the URI string in the intent under
 * "videoUri", onCreate reads it back, and initLocalVideo hands it to the VideoView and starts
 * playback at once.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

public class VideoPlayActivity extends MyAppCompatActivity {

    @BindView(R.id.vv_video)
    VideoView vvVideo;

    private String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // The extra is read under the same key that start writes, so the activity should be opened
        // through start or with that key set.
        uri = getIntent().getStringExtra("videoUri");
        initLocalVideo();
    }

    private void initLocalVideo() {
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(LeftReturnListener).setTitleText("视频预览");
        //使用系统自带播放控制器
        MediaController mediaController = new MediaController(this);
        //关联VideoView
        vvVideo.setMediaController(mediaController);
        // start may be called before the video is prepared; VideoView records the request and
        // begins playback once preparation finishes.
        vvVideo.setVideoURI(Uri.parse(uri));
        vvVideo.start();
    }

    private View.OnClickListener LeftReturnListener = view -> finish();


    /**
     * The key written here must match the one read in onCreate.
     */
    public static void start(Context context, String uri) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoUri", uri);
        context.startActivity(intent);
    }
}
