/*
 * Holds the coupon data for one lookup as a single DataBean inside the BaseData wrapper. DataBean
 * splits coupons into two lists, disable_data and available_data, each with its own count field,
 * plus beauty_point and is_union values. The two element classes carry the same coupon fields.
 * Only AvailableDataBean adds yescheck, which starts true, while ischeck starts false in both.
 * Every member is a plain stored value and nothing here checks, converts or links fields, so
 * counts, list sizes and amount strings agree only if whoever fills the bean makes them agree.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Extends BaseData and adds only the data member; anything else a response carries comes from the
 * superclass.
 */
public class GetCouponByidBean  extends BaseData {

    /**
     * Null until setData is called, so reading getData().getX() on a fresh instance throws a
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer GetCouponByidBean instance; it
     * groups both coupon lists with their counts.
     */
    public static class DataBean {

        /**
         * Kept as an int, so only whole numbers fit; a value such as 12.5 cannot be stored here.
         */
        private int beauty_point;
        /**
         * Stored apart from available_data: setting the list does not update this count, so a
         * count of 3 beside a list of 2 elements is possible, and code that loops over entries
         * should use the list size.
         */
        private int available_count;
        /**
         * An int read and written as given; no values are defined or checked in this class.
         */
        private int is_union;
        /**
         * Like available_count, not tied to disable_data.size().
         */
        private int disable_count;
        /**
         * Defaults to null, not to an empty list, so check for null before iterating when the bean
         * may not have been filled.
         */
        private List<DisableDataBean> disable_data;
        /**
         * Also defaults to null; an empty available list and a missing one look different to
         * callers.
         */
        private List<AvailableDataBean> available_data;

        public int getIs_union() {
            return is_union;
        }

        public void setIs_union(int is_union) {
            this.is_union = is_union;
        }

        public int getBeauty_point() {
            return beauty_point;
        }

        public void setBeauty_point(int beauty_point) {
            this.beauty_point = beauty_point;
        }

        public int getAvailable_count() {
            return available_count;
        }

        public void setAvailable_count(int available_count) {
            this.available_count = available_count;
        }

        public int getDisable_count() {
            return disable_count;
        }

        public void setDisable_count(int disable_count) {
            this.disable_count = disable_count;
        }

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering through it
         * changes what later callers see.
         */
        public List<AvailableDataBean> getAvailable_data() {
            return available_data;
        }

        public void setAvailable_data(List<AvailableDataBean> available_data) {
            this.available_data = available_data;
        }

        public List<DisableDataBean> getDisable_data() {
            return disable_data;
        }

        public void setDisable_data(List<DisableDataBean> disable_data) {
            this.disable_data = disable_data;
        }

        /**
         * Coupon entry for the unusable list. Field for field it matches AvailableDataBean except
         * for yescheck, so code that moves an entry between the lists has to copy each field by
         * hand.
         */
        public static class DisableDataBean {
            /**
             * Defaults to false and is kept on the object beside the received fields, so it lasts
             * only as long as this instance.
             */
            private boolean ischeck;
            private int id;
            private int member_id;
            private int type;
            /**
             * amount, min_amount and max_amount are strings, so numeric checks need parsing first:
             * as text "5" sorts after "20", while parsed 5.0 is less than 20.0.
             */
            private String amount;
            private int create_coupon_id;
            private String min_amount;
            /**
             * start_time and end_time are ints, unlike the string amounts, so a number above
             * 2147483647 cannot be held in either.
             */
            private int start_time;
            private int end_time;
            /**
             * max_flag is an int while max_amount beside it is text; this class does not make one
             * depend on the other.
             */
            private int max_flag;
            private String max_amount;
            private String coupon_alias_name;
            private int category;
            private int scope_type;
            private int scope_param;
            private String scope_value;
            private int is_overlay;
            private int is_activity_use;
            private int is_special_use;
            /**
             * is_available is a String while is_overlay, is_activity_use and is_special_use are
             * ints, so it must be compared as text with equals, not with ==.
             */
            private String is_available;

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getCreate_coupon_id() {
                return create_coupon_id;
            }

            public void setCreate_coupon_id(int create_coupon_id) {
                this.create_coupon_id = create_coupon_id;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getMax_flag() {
                return max_flag;
            }

            public void setMax_flag(int max_flag) {
                this.max_flag = max_flag;
            }

            public String getMax_amount() {
                return max_amount;
            }

            public void setMax_amount(String max_amount) {
                this.max_amount = max_amount;
            }

            public String getCoupon_alias_name() {
                return coupon_alias_name;
            }

            public void setCoupon_alias_name(String coupon_alias_name) {
                this.coupon_alias_name = coupon_alias_name;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getScope_type() {
                return scope_type;
            }

            public void setScope_type(int scope_type) {
                this.scope_type = scope_type;
            }

            public int getScope_param() {
                return scope_param;
            }

            public void setScope_param(int scope_param) {
                this.scope_param = scope_param;
            }

            public String getScope_value() {
                return scope_value;
            }

            public void setScope_value(String scope_value) {
                this.scope_value = scope_value;
            }

            public int getIs_overlay() {
                return is_overlay;
            }

            public void setIs_overlay(int is_overlay) {
                this.is_overlay = is_overlay;
            }

            public int getIs_activity_use() {
                return is_activity_use;
            }

            public void setIs_activity_use(int is_activity_use) {
                this.is_activity_use = is_activity_use;
            }

            public int getIs_special_use() {
                return is_special_use;
            }

            public void setIs_special_use(int is_special_use) {
                this.is_special_use = is_special_use;
            }

            public String getIs_available() {
                return is_available;
            }

            public void setIs_available(String is_available) {
                this.is_available = is_available;
            }
        }

        /**
         * Coupon entry for the usable list; the same fields as DisableDataBean plus yescheck.
         */
        public static class AvailableDataBean {
            //标记是否选中,yes可选
            private boolean yescheck=true;
            /**
             * Starts false independently of yescheck, so a new entry is enabled for choosing but
             * not yet chosen.
             */
            private boolean ischeck;
            private int id;
            private int member_id;
            private int type;
            private String amount;
            private int create_coupon_id;
            private String min_amount;
            private int start_time;
            private int end_time;
            private int max_flag;
            private String max_amount;
            private String coupon_alias_name;
            private int category;
            private int scope_type;
            private int scope_param;
            private String scope_value;
            private int is_overlay;
            private int is_activity_use;
            private int is_special_use;
            /**
             * The same String type as in DisableDataBean, so one text comparison works for entries
             * from both lists.
             */
            private String is_available;

            /**
             * Returns true for any instance until setYescheck(false) is called, because of the
             * field initializer.
             */
            public boolean isYescheck() {
                return yescheck;
            }

            /**
             * Only changes this flag and leaves ischeck alone, so an entry can be marked not
             * selectable while still marked checked unless the caller resets both.
             */
            public void setYescheck(boolean yescheck) {
                this.yescheck = yescheck;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getCreate_coupon_id() {
                return create_coupon_id;
            }

            public void setCreate_coupon_id(int create_coupon_id) {
                this.create_coupon_id = create_coupon_id;
            }

            public String getMin_amount() {
                return min_amount;
            }

            public void setMin_amount(String min_amount) {
                this.min_amount = min_amount;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getMax_flag() {
                return max_flag;
            }

            public void setMax_flag(int max_flag) {
                this.max_flag = max_flag;
            }

            public String getMax_amount() {
                return max_amount;
            }

            public void setMax_amount(String max_amount) {
                this.max_amount = max_amount;
            }

            public String getCoupon_alias_name() {
                return coupon_alias_name;
            }

            public void setCoupon_alias_name(String coupon_alias_name) {
                this.coupon_alias_name = coupon_alias_name;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public int getScope_type() {
                return scope_type;
            }

            public void setScope_type(int scope_type) {
                this.scope_type = scope_type;
            }

            public int getScope_param() {
                return scope_param;
            }

            public void setScope_param(int scope_param) {
                this.scope_param = scope_param;
            }

            public String getScope_value() {
                return scope_value;
            }

            public void setScope_value(String scope_value) {
                this.scope_value = scope_value;
            }

            public int getIs_overlay() {
                return is_overlay;
            }

            public void setIs_overlay(int is_overlay) {
                this.is_overlay = is_overlay;
            }

            public int getIs_activity_use() {
                return is_activity_use;
            }

            public void setIs_activity_use(int is_activity_use) {
                this.is_activity_use = is_activity_use;
            }

            public int getIs_special_use() {
                return is_special_use;
            }

            public void setIs_special_use(int is_special_use) {
                this.is_special_use = is_special_use;
            }

            public String getIs_available() {
                return is_available;
            }

            public void setIs_available(String is_available) {
                this.is_available = is_available;
            }
        }
    }
}
