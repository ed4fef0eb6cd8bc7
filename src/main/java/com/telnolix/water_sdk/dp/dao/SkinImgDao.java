/*
 * Declares the operations on SkinImgBean records: inserting and deleting several at once, and
 * three lookups taking a limit or a uuid.
 */
package com.telnolix.water_sdk.dp.dao;

import com.telnolix.water_sdk.entity.SkinImgBean;

import java.util.List;

public interface SkinImgDao {


    /**
     * 插入全部数据
     */
    public void insert(SkinImgBean... data);


    /**
     * 删除数据
     */
    public void delete(SkinImgBean... data);



    public SkinImgBean quire1Limit(int limit);

    public List<SkinImgBean> quire4Limit(int limit);

    public List<SkinImgBean> quireUuid4Time(String uuid1);


}
