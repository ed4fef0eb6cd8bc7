/*
 * EventBus message pairing a type code with a boolean; DiaryBenFragment treats type 2 as
 * show-checkboxes, 7 as select-all and 12 as delete-selection.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

public class CollectionEBusBean {
    private boolean delectState;
    private int type;

    public boolean isDelectState() {
        return delectState;
    }

    public void setDelectState(boolean delectState) {
        this.delectState = delectState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
