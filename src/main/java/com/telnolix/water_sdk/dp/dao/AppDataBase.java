/*
 * Exposes the report, skin image and program DAOs that share one Room database.
 */
package com.telnolix.water_sdk.dp.dao;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public abstract ReportDao getReportDao();

    public abstract SkinImgDao getSkinDao();

    public abstract ProgramDao getProgramDao();
}
