/*
 * Shows one diary entry from the extras that start packs. The image list fills a banner, the tag
 * list fills a horizontal list, and tvFull opens DiaryDetailActivity for the diary id. onCreate
 * binds the views, sets up the title bar, then wires each part in turn. listExtra turns a missing
 * list extra into an empty list.
 */
package com.lanvaren.jiangnanbeauty.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.lanvaren.jiangnanbeauty.Mine.diary.DiaryDetailActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TitleBuilder;
import com.lanvaren.jiangnanbeauty.base.MyAppCompatActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One diary entry: its pictures in the banner, its tags, and a way to the whole diary (tvFull).
 * The entry comes in the extras: "id" (the diary), "images" and "tags".
 */
public class DiaryItemActivity extends MyAppCompatActivity {
    /**
     * ButterKnife.bind fills these fields in onCreate, so they are null until then and cannot be
     * private.
     */
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_righttvnobac)
    TextView titleRighttvnobac;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_full)
    TextView tvFull;

    /**
     * Packs the entry under the keys onCreate reads. A null list is stored as null and later read
     * back as empty by listExtra.
     */
    public static void start(Context context, String id, ArrayList<String> images, ArrayList<String> tags) {
        Intent intent = new Intent(context, DiaryItemActivity.class);
        intent.putExtra("id", id);
        intent.putStringArrayListExtra("images", images);
        intent.putStringArrayListExtra("tags", tags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_item);
        // Binding has to come before any of the fields below are used.
        ButterKnife.bind(this);
        new TitleBuilder(this).setLeftIco(R.drawable.fanhui_icon)
                .setLeftIcoListening(v -> finish()).setTitleText("日记");

        String id = getIntent().getStringExtra("id");
        List<String> images = listExtra("images");
        List<String> tips = new ArrayList<>();
        // Keeps tips the same length as images, pairing each picture with a blank caption; three
        // images give three empty tips.
        for (int i = 0; i < images.size(); i++) tips.add("");
        // The cast gives the lambda its type, so itemView is an ImageView and model an image
        // string. Glide shows the placeholder until the load finishes.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (b, itemView, model, position) ->
                Glide.with(mContext).load(model).placeholder(R.drawable.lv_zhan_icon).into(itemView));
        banner.setData(images, tips);

        rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_tab, listExtra("tags")) {
            @Override
            protected void convert(ViewHolder holder, String tag, int position) {
                holder.setText(R.id.tv, tag);
            }
        });
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));
        // id is read once above and captured here. When the extra is missing, id is null and is
        // passed on as such.
        tvFull.setOnClickListener(v -> DiaryDetailActivity.start(mContext, id, 1));
    }

    /**
     * getStringArrayListExtra gives null for a missing key; returning an empty list keeps null
     * away from the banner and the tag adapter.
     */
    private List<String> listExtra(String name) {
        ArrayList<String> list = getIntent().getStringArrayListExtra(name);
        return list == null ? new ArrayList<>() : list;
    }
}
