/*
 * Bundles a sparse array and a list of TagData child entries with an int tag. The constructor
 * stores the given references, so later changes to either collection show through the event.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import android.util.SparseArray;

import java.util.List;

public class TagEvent {
    public SparseArray<TagData.DataBean.ChildBeanX.ChildBean> sparseArray;
    public List<TagData.DataBean.ChildBeanX.ChildBean> mData;
    public int tag;


    public TagEvent(SparseArray<TagData.DataBean.ChildBeanX.ChildBean> sparseArray, List<TagData.DataBean.ChildBeanX.ChildBean> mData, int tag) {
        this.sparseArray = sparseArray;
        this.mData = mData;
        this.tag = tag;
    }
}
