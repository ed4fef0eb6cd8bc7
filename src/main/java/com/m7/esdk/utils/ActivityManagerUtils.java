package com.m7.esdk.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's open activities, in the order they were created: the last one is the top.
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;
    private final List<AppCompatActivity> activities = new ArrayList<>();

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public synchronized void addActivity(AppCompatActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(AppCompatActivity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity still open, or null when none is.
     */
    public synchronized AppCompatActivity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every tracked activity, the top one first.
     */
    public synchronized void exit() {
        List<AppCompatActivity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
    }
}
