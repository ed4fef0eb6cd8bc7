/*
 * Holds the current plan state under data: a plan id and step, the current record, one effective
 * suit summary and a list of invalidated entries. Nested objects are reached by chains such as
 * getData().getEffective().getSuit(), where any link can be null when the reply omits it.
 * CurrentBean has the same twelve fields as GetReceivedListBean's rows, yet is a separate type, so
 * code written for one does not accept the other.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetCurrentSuit extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CurrentBean current;
        /**
         * Both ints read 0 when absent, so a caller cannot tell a missing step from step 0.
         */
        private int plan_id;
        private int step;
        private EffectiveBean effective;
        /**
         * A missing list stays null rather than empty.
         */
        private List<InvalidationBean> invalidation;

        public CurrentBean getCurrent() {
            return current;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public int getStep() {
            return step;
        }

        public EffectiveBean getEffective() {
            return effective;
        }

        public List<InvalidationBean> getInvalidation() {
            return invalidation;
        }

        public static class CurrentBean {

            private int id;
            private String address_detail;
            private String product_name;
            private String thumbnail;
            private String type_value_str;
            /**
             * Longs, so values past 2147483647 fit.
             */
            private long create_time;
            private long update_time;
            private int status;
            private String delivery_name;
            private String delivery_no;
            private String person_name;
            private String person_tel;

            public int getId() {
                return id;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getType_value_str() {
                return type_value_str;
            }

            public long getCreate_time() {
                return create_time;
            }

            public long getUpdate_time() {
                return update_time;
            }

            public int getStatus() {
                return status;
            }

            public String getDelivery_name() {
                return delivery_name;
            }

            public String getDelivery_no() {
                return delivery_no;
            }

            public String getPerson_name() {
                return person_name;
            }

            public String getPerson_tel() {
                return person_tel;
            }
        }

        /**
         * Wraps a single SuitBean rather than holding its fields directly, so one more getSuit()
         * call, with its own null check, is needed.
         */
        public static class EffectiveBean {

            private SuitBean suit;

            public SuitBean getSuit() {
                return suit;
            }

            public static class SuitBean {

                /**
                 * expire_count and expire_time also appear on InvalidationBean; total_count
                 * appears only here.
                 */
                private int total_count;
                private int expire_count;
                private long expire_time;

                public int getTotal_count() {
                    return total_count;
                }

                public int getExpire_count() {
                    return expire_count;
                }

                public long getExpire_time() {
                    return expire_time;
                }
            }
        }

        /**
         * Shares the two expiry fields of SuitBean but is an unrelated class, so neither can be
         * passed where the other is expected.
         */
        public static class InvalidationBean {

            private int expire_count;
            private long expire_time;

            public int getExpire_count() {
                return expire_count;
            }

            public long getExpire_time() {
                return expire_time;
            }
        }
    }
}
