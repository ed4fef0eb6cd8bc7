package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the shop's guarantee list: every guarantee that goods can carry, which the app keeps in
 * its greenDAO table (BzDataBean) for the goods pages.
 */
public class ShopBzListBean extends BaseData {

    private List<BzDataBean> data;

    public List<BzDataBean> getData() {
        return data;
    }
}
