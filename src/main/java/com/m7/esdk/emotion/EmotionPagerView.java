package com.m7.esdk.emotion;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.m7.esdk.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel: pages of emotion pictures in a grid that fills the size it is given, one
 * swipe per page. A tap puts the emotion's text, shown as its picture, into the input field at
 * the cursor.
 */
public class EmotionPagerView extends ViewPager {

    /** The smallest cell an emotion gets. */
    private static final int CELL_DP = 44;

    public EmotionPagerView(@NonNull Context context) {
        super(context);
    }

    public EmotionPagerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays the emotions out in pages of as many columns and rows of CELL_DP cells as width and
     * height hold (at least one of each), e.g. 7 columns and 4 rows, 28 a page, on a 360 x 200 dp
     * panel. Called again on a new size, it lays them out again.
     */
    public void buildEmotionViews(final EditText editText, List<Emotion> emotions, int width, int height) {
        if (emotions == null || width <= 0 || height <= 0) return;
        int cell = PixelUtil.dp2px(CELL_DP);
        int columns = Math.max(1, width / cell);
        int rows = Math.max(1, height / cell);
        int pageSize = columns * rows;
        List<View> pages = new ArrayList<>();
        for (int start = 0; start < emotions.size(); start += pageSize) {
            List<Emotion> page = emotions.subList(start, Math.min(start + pageSize, emotions.size()));
            pages.add(buildPage(editText, page, columns, rows));
        }
        setAdapter(new PagesAdapter(pages));
    }

    private View buildPage(EditText editText, List<Emotion> emotions, int columns, int rows) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = PixelUtil.dp2px(8);
        for (int row = 0; row < rows; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < columns; column++) {
                int index = row * columns + column;
                // empty cells keep the last line's pictures in their columns
                View cellView = index < emotions.size()
                        ? buildCell(editText, emotions.get(index), padding) : new View(context);
                line.addView(cellView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return page;
    }

    private View buildCell(final EditText editText, final Emotion emotion, int padding) {
        ImageView image = new ImageView(getContext());
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int resId = Emotions.getDrawableId(getContext(), emotion);
        if (resId != 0) image.setImageResource(resId);
        image.setContentDescription(emotion.text);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                insert(editText, emotion);
            }
        });
        return image;
    }

    /**
     * Replaces the selection (or inserts at the cursor; at the end when the field has none).
     */
    private void insert(EditText editText, Emotion emotion) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        editable.replace(Math.min(start, end), Math.max(start, end),
                EmojiSpanBuilder.buildEmotionSpannable(getContext(), emotion.text));
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
