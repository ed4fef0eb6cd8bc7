/*
 * Static facade over the report DAO. Each call fetches the DAO again from the DBInstance singleton
 * and forwards to it on the calling thread, adding no logic of its own.
 */
package com.telnolix.water_sdk.mvvm.model.local;

import com.telnolix.water_sdk.dp.DBInstance;
import com.telnolix.water_sdk.dp.dao.ReportDao;
import com.telnolix.water_sdk.entity.ReportBean;

/**
 * 本地数据管理仓库 - Report表数据
 *

 */

public class ReportRepository {

    private static ReportDao getReportDao() {
        return DBInstance.getInstance().getAppDataBase().getReportDao();
    }

    public static void insert(ReportBean bean) {
        getReportDao().insert(bean);
    }

    /**
     * Returns the DAO's integer result unchanged; nothing here checks whether any row was
     * affected.
     */
    public static int update(ReportBean bean) {
        return getReportDao().update(bean);
    }

    public static void delete(ReportBean bean) {
        getReportDao().delete(bean);
    }


    /**
     * The limit goes to the DAO, but only one ReportBean comes back, so the DAO decides which row
     * that is.
     */
    public static ReportBean quireLimit(int limit) {
        return getReportDao().quireLimit(limit);
    }

    public static ReportBean quireUuid(String uuid) {
        return getReportDao().quireUuid(uuid);
    }
}
