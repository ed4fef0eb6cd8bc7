/*
 * Keeps one Room database, stored in the file water_report, for the whole process. The nested
 * Holder creates it on the first getInstance call, using the application from WaterSDK.
 */
package com.telnolix.water_sdk.dp;

import androidx.room.Room;

import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.dp.dao.AppDataBase;

/**
 * 数据库单例
 * */
public class DBInstance {
    public AppDataBase appDataBase;

    private DBInstance() {
        appDataBase = initRoom();
    }

    public static class Holder {
        private static final DBInstance INSTANCE = new DBInstance();

        private Holder() {
        }
    }

    public static DBInstance getInstance() {
        return Holder.INSTANCE;
    }

    private AppDataBase initRoom() {
        return Room.databaseBuilder(WaterSDK.getApplication(),
                        AppDataBase.class, "water_report")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public AppDataBase getAppDataBase() {
        if (appDataBase == null) {
            appDataBase = initRoom();
        }
        return appDataBase;
    }

}
