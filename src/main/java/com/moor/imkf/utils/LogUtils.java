package com.moor.imkf.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log: android.util.Log behind one switch, with a global tag, an optional border and an
 * optional copy in a file under the app's files dir. The Builder sets those for the whole process.
 */
public class LogUtils {
    private static boolean logSwitch = true;
    private static boolean log2File;
    private static boolean border;
    private static int filter = Log.VERBOSE;
    private static String globalTag = "LogUtils";

    public static class Builder {
        public Builder setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public Builder setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }

        public Builder setLog2FileSwitch(boolean on) {
            log2File = on;
            return this;
        }

        public Builder setBorderSwitch(boolean on) {
            border = on;
            return this;
        }

        /** Messages below this android.util.Log priority are dropped. */
        public Builder setLogFilter(int priority) {
            filter = priority;
            return this;
        }
    }

    /** One argument is the message; with two or more, the first is the tag. */
    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    /** Like d, with a JSON object or array in the message printed indented. */
    public static void json(String tag, String text) {
        int start = text.indexOf('{') < 0 || (text.trim().endsWith("]") && text.indexOf('[') < text.indexOf('{'))
                ? text.indexOf('[') : text.indexOf('{');
        if (start >= 0) {
            try {
                String body = text.substring(start).trim();
                body = body.startsWith("[") ? new JSONArray(body).toString(2) : new JSONObject(body).toString(2);
                text = text.substring(0, start) + body;
            } catch (JSONException ignored) {
                // not JSON after all: printed as it is
            }
        }
        log(Log.DEBUG, tag, text);
    }

    private static void log(int priority, Object... contents) {
        if (!logSwitch || priority < filter || contents == null || contents.length == 0) {
            return;
        }
        String tag = globalTag;
        StringBuilder msg = new StringBuilder();
        for (int i = contents.length > 1 ? 1 : 0; i < contents.length; i++) {
            msg.append(i > 1 ? " " : "").append(contents[i]);
        }
        if (contents.length > 1) {
            tag = globalTag + "-" + contents[0];
        }
        String text = border ? "┌────\n│ " + msg.toString().replace("\n", "\n│ ") + "\n└────" : msg.toString();
        Log.println(priority, tag, text);
        if (log2File) {
            toFile(tag, text);
        }
    }

    private static synchronized void toFile(String tag, String text) {
        Context context = MoorUtils.getApplicationContext();
        if (context == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        try (FileWriter out = new FileWriter(new File(dir, day + ".txt"), true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + " " + text + "\n");
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
