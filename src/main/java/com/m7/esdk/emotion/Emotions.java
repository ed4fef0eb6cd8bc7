package com.m7.esdk.emotion;

import android.content.Context;

import com.m7.esdk.utils.FaceConversionUtil;

import java.util.List;

/**
 * The emotions of the chat: those FaceConversionUtil read from the emoji asset when the SDK
 * started.
 */
public class Emotions {

    public static List<Emotion> getEmotions() {
        return FaceConversionUtil.getInstace().emojis;
    }

    /**
     * The drawable of an emotion, by its name in the app's resources; 0 when there is none.
     */
    static int getDrawableId(Context context, Emotion emotion) {
        return context.getResources().getIdentifier(emotion.drawableRes, "drawable", context.getPackageName());
    }
}
