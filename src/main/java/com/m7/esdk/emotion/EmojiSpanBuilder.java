package com.m7.esdk.emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.m7.esdk.utils.FaceConversionUtil;
import com.m7.esdk.utils.PixelUtil;

import java.util.List;

/**
 * Shows the emotion texts of a message as their pictures: each "[微笑]" and the like gets a
 * CenterImageSpan of its drawable, while the text itself stays as it is.
 */
public class EmojiSpanBuilder {

    /**
     * A null text gives an empty Spannable. The emotions are read from the asset first when
     * the SDK has not read them yet.
     */
    public static Spannable buildEmotionSpannable(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text)) return spannable;
        List<Emotion> emotions = Emotions.getEmotions();
        if (emotions.isEmpty()) {
            FaceConversionUtil.getInstace().getFileText(context);
            emotions = Emotions.getEmotions();
        }
        int size = PixelUtil.dp2px(20);
        for (Emotion emotion : emotions) {
            int start = text.indexOf(emotion.text);
            if (start < 0) continue;
            int resId = Emotions.getDrawableId(context, emotion);
            if (resId == 0) continue;
            while (start >= 0) {
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new CenterImageSpan(drawable), start, start + emotion.text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(emotion.text, start + emotion.text.length());
            }
        }
        return spannable;
    }
}
