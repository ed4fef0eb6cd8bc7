/*
 * Wraps a list of GroupBean entries inside a DataBean, so callers go through getData twice to
 * reach the list.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GroupGoodsBuyListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GroupBean> data;

        public List<GroupBean> getData() {
            return data;
        }
    }
}
