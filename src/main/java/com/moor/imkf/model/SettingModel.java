/*
 * Keeps the notification, sound and vibration switches as one LitePal row. Each setter returns
 * this, so the switches can be chained.
 */
package com.moor.imkf.model;

import org.litepal.crud.LitePalSupport;

public class SettingModel extends LitePalSupport {
    /**
     * Unlike InfoModel, id has a public setter here.
     */
    private int id;
    /**
     * All three switches read false on a new instance, because Java initialises boolean fields to
     * false.
     */
    private boolean allowNotify;
    private boolean allowSound;
    private boolean allowVibrator;

    public int getId() {
        return id;
    }

    public SettingModel setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isAllowNotify() {
        return allowNotify;
    }

    public SettingModel setAllowNotify(boolean allowNotify) {
        this.allowNotify = allowNotify;
        return this;
    }

    public boolean isAllowSound() {
        return allowSound;
    }

    public SettingModel setAllowSound(boolean allowSound) {
        this.allowSound = allowSound;
        return this;
    }

    public boolean isAllowVibrator() {
        return allowVibrator;
    }

    public SettingModel setAllowVibrator(boolean allowVibrator) {
        this.allowVibrator = allowVibrator;
        return this;
    }
}
