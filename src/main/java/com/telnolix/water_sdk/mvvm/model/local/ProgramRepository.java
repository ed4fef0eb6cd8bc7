/*
 * Thin facade over the program DAO. Every call looks up the DAO again through the DBInstance
 * singleton and runs the query on the calling thread. Results are passed straight back with
 * nothing cached.
 */
package com.telnolix.water_sdk.mvvm.model.local;

import com.telnolix.water_sdk.dp.DBInstance;
import com.telnolix.water_sdk.dp.dao.ProgramDao;
import com.telnolix.water_sdk.entity.ProgramBean;

import java.util.List;

public class ProgramRepository {

    private static ProgramDao getProgramDao() {
        return DBInstance.getInstance().getAppDataBase().getProgramDao();
    }

    public static void insert(ProgramBean bean) {
        getProgramDao().insert(bean);
    }

    public static void delete(ProgramBean bean) {
        getProgramDao().delete(bean);
    }


    /**
     * Unlike the other members this one is an instance method, so it needs a ProgramRepository
     * object to call.
     */
    public List<ProgramBean> quireUuid6Time(String uuid) {
        return getProgramDao().quireUuid6Time(uuid);
    }

    /**
     * Passes a limit of 1 and returns a single bean rather than a list.
     */
    public static ProgramBean quire1Limit() {
        return getProgramDao().quire1Limit(1);
    }

    /**
     * Passes a limit of 7 to the DAO's general limit query.
     */
    public static List<ProgramBean> quire7Limit() {
        return getProgramDao().quireLimit(7);
    }

}
