/*
 * Declares ProgramBean storage as varargs insert and delete plus three lookups.
 * AppDataBase_Impl.getProgramDao returns it as a ProgramDao_Impl.
 */
package com.telnolix.water_sdk.dp.dao;

import com.telnolix.water_sdk.entity.ProgramBean;

import java.util.List;

public interface ProgramDao {

    void insert(ProgramBean... programBeans);

    void delete(ProgramBean... programBeans);

    ProgramBean quire1Limit(int num);

    List<ProgramBean> quireLimit(int num);

    List<ProgramBean> quireUuid6Time(String uuid);
}
