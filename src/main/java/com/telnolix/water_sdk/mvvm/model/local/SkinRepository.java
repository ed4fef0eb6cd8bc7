/*
 * Static facade over the skin-image DAO. Every method fetches the DAO again from the DBInstance
 * singleton and forwards the call unchanged on the calling thread.
 */
package com.telnolix.water_sdk.mvvm.model.local;

import com.telnolix.water_sdk.dp.DBInstance;
import com.telnolix.water_sdk.dp.dao.SkinImgDao;
import com.telnolix.water_sdk.entity.SkinImgBean;

import java.util.List;

/**
 * 本地数据管理仓库 - skin
 *

 */

public class SkinRepository {

    private static SkinImgDao getSkinDao() {
        return DBInstance.getInstance().getAppDataBase().getSkinDao();
    }

    public static void insert(SkinImgBean bean) {
        getSkinDao().insert(bean);
    }

    public static void delete(SkinImgBean bean) {
        getSkinDao().delete(bean);
    }

    public static List<SkinImgBean> quireUuid4Time(String uuid) {
        return getSkinDao().quireUuid4Time(uuid);
    }

    /**
     * Passes a limit of 1 and returns one bean, not a list.
     */
    public static SkinImgBean quire1Limit() {
        return getSkinDao().quire1Limit(1);
    }

    /**
     * Passes a limit of 4 to the DAO's limit query and returns the resulting list.
     */
    public static List<SkinImgBean> quire4Limit() {
        return getSkinDao().quire4Limit(4);
    }

}
