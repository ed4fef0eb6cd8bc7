/*
 * Tapping Next hands the path that start passed in to trim on a worker thread, then gives the
 * trimmed path to firstFrame, and back on the UI thread sets both as the result and finishes. trim
 * copies compressed samples from MediaExtractor to MediaMuxer without decoding them, into a new
 * timestamped MP4 in the cache folder. firstFrame decodes one frame with MediaMetadataRetriever
 * and saves it as a JPEG in the same folder. The only shared state is path, set in onCreate and
 * read by the click handler.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Cuts a picked video to its first MAX_SECONDS and hands it back to PostWriteActivity (request
 * 1005) as the "videoPath" extra, with "firstFrame", a JPEG of its first frame ("" if none could
 * be read). A video that cannot be cut is handed back as it is.
 */
public class TrimVideoActivity extends MyAppCompatActivity {
    /**
     * Request code for startActivityForResult; the calling screen matches its onActivityResult
     * against this value.
     */
    public static final int REQUEST = 1005;
    public static final int MAX_SECONDS = 60;

    private String path;

    /**
     * The "path" extra set here is the one onCreate reads into path.
     */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, TrimVideoActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        path = getIntent().getStringExtra("path");
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish()).setTitleText("裁剪视频");
        VideoView videoView = findViewById(R.id.video_view);
        if (path != null) videoView.setVideoPath(path);
        TextView tvNext = findViewById(R.id.tv_next);
        // The cut and the frame grab run off the main thread, under the wait dialog.
        tvNext.setOnClickListener(v -> {
            showWait();
            new Thread(() -> {
                // trim runs first so the frame is taken from the file actually handed back, which
                // is the source when trimming failed.
                String trimmed = trim(path);
                Intent data = new Intent();
                data.putExtra("videoPath", trimmed);
                data.putExtra("firstFrame", firstFrame(trimmed));
                // Closing the dialog, setting the result and finishing all touch the activity, so
                // they go back to the UI thread.
                runOnUiThread(() -> {
                    dismissWait();
                    setResult(RESULT_OK, data);
                    finish();
                });
            }).start();
        });
    }

    /** Copies the first MAX_SECONDS of every track into a new MP4; the source itself on failure. */
    private String trim(String source) {
        // The name carries the current time, so each run writes a new file.
        File out = new File(getCacheDir(), "trim_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int tracks = extractor.getTrackCount();
            // index maps each extractor track number to its muxer track number, which
            // writeSampleData needs.
            int[] index = new int[tracks];
            // Starts at 1 MiB (1,048,576 bytes) and grows to the largest KEY_MAX_INPUT_SIZE any
            // track reports, e.g. 2,000,000, so one buffer holds any sample.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                index[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            // Every track is added before start, as MediaMuxer requires.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // 60 s in microseconds: 60 × 1,000,000 = 60,000,000.
            long end = MAX_SECONDS * 1000000L;
            // readSampleData runs first and stores the size in info. A negative size ends the loop
            // at end of stream, and a sample stamped after 60,000,000 µs ends it too; a sample at
            // exactly 60 s is still written.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= end) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = extractor.getSampleFlags();
                muxer.writeSampleData(index[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return out.getPath();
        } catch (Exception e) {
            // Any failure hands back the original path, so the caller still gets a video.
            return source;
        } finally {
            extractor.release();
            // muxer stays null if setDataSource or the constructor threw. Exceptions from release
            // are swallowed so they cannot replace the returned path.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Takes the frame at time 0 and writes it as a JPEG at quality 90 to a timestamped file in the
     * cache folder.
     */
    private String firstFrame(String video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return "";
            File file = new File(getCacheDir(), "frame_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                // Runs on every path, and its own exceptions are dropped so the returned value
                // stands.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
