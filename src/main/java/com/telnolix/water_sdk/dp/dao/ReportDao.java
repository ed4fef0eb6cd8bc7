/*
 * Declares the ReportBean storage contract: varargs insert, delete and update, plus lookups by
 * limit, client id, or uuid.
 */
package com.telnolix.water_sdk.dp.dao;

import com.telnolix.water_sdk.entity.ReportBean;

import java.util.List;

public interface ReportDao {

    void insert(ReportBean... r);

    void delete(ReportBean... r);

    int update(ReportBean... r);

    ReportBean quireLimit(int limit);

    List<ReportBean> quireLimit( String clientid, int limit ,int pageSize);

    ReportBean quireUuid(String uuid);
}
