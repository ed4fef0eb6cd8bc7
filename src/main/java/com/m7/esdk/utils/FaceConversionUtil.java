package com.m7.esdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.m7.esdk.emotion.Emotion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The emotions the chat offers, read once from the asset file "emoji". Each line of that file is
 * "drawable name,text", e.g. "kf_emotion_smile,[微笑]": the text is what a message carries and
 * the drawable in res/drawable is what the screen shows for it.
 */
public class FaceConversionUtil {

    public static final String EMOJI_FILE = "emoji";

    private static FaceConversionUtil instance;

    /** The loaded emotions, in file order; empty until getFileText has run. */
    public volatile List<Emotion> emojis = new ArrayList<>();

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * Reads the emoji file and keeps the lines whose drawable exists. A missing or unreadable file
     * leaves the list as it was.
     */
    public void getFileText(Context context) {
        List<Emotion> list = new ArrayList<>();
        InputStream in = null;
        try {
            in = context.getAssets().open(EMOJI_FILE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                if (comma <= 0) continue;
                String name = line.substring(0, comma).trim();
                String text = line.substring(comma + 1).trim();
                if (TextUtils.isEmpty(text)) continue;
                if (context.getResources().getIdentifier(name, "drawable", context.getPackageName()) != 0) {
                    list.add(new Emotion(text, name));
                }
            }
            emojis = list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }
}
