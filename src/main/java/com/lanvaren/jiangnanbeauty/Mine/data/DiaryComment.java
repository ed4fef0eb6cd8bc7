/*
 * Holds one parsed page of comments on a diary or post, nested as data, then list, then data.
 * ListBean carries the paging counters and the top-level comments. Each comment's child holds its
 * replies as a flat list of ChildBean rows, not a deeper tree. Only the like state and like count
 * have setters, so a like can be shown by changing these in place without reloading the page;
 * every other field is read-only after parsing.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of comments on a diary or post: getData().getList() holds the paging values and the
 * top-level comments, each with its replies in child.
 */
public class DiaryComment extends BaseData {

    /**
     * Stays null if the reply fills nothing here, so callers check it before calling getList.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Paging counters for this page; comparing current_page with last_page tells whether
             * another page exists.
             */
            private int current_page;
            private int last_page;
            private List<DataBean> data;

            public int getCurrent_page() {
                return current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            /** A top-level comment. */
            public static class DataBean {

                private String id;
                private String user_id;
                private String user_name;
                private String user_image;
                private String time;
                private String text;
                /** "1" when the current user may delete it. */
                private String del;
                /** 1 when the user liked it, 2 after the user took the like back. */
                private int fabulous;
                /**
                 * Has a setter, so a like toggle can update the count on screen without a reload.
                 */
                private int fabulous_num;
                /** 1 and 2 pick the member badge shown beside the name. */
                private int special_flag;
                /**
                 * Replies are kept flat. A reply to another reply is still a ChildBean in this
                 * list, and puser_id and buser_name name the user it answers.
                 */
                private List<ChildBean> child;

                public String getId() {
                    return id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_image() {
                    return user_image;
                }

                public String getTime() {
                    return time;
                }

                public String getText() {
                    return text;
                }

                public String getDel() {
                    return del;
                }

                public int getFabulous() {
                    return fabulous;
                }

                /**
                 * The setters change only the like state and the count, so a row can reflect a
                 * toggle in place.
                 */
                public void setFabulous(int fabulous) {
                    this.fabulous = fabulous;
                }

                public int getFabulous_num() {
                    return fabulous_num;
                }

                public void setFabulous_num(int fabulous_num) {
                    this.fabulous_num = fabulous_num;
                }

                public int getSpecial_flag() {
                    return special_flag;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                /** A reply under a top-level comment. */
                public static class ChildBean {

                    private String id;
                    private String user_id;
                    private String user_name;
                    private String user_image;
                    /** Id of the user replied to; empty or "0" for a plain reply. */
                    private String puser_id;
                    /** Name of the user replied to. */
                    private String buser_name;
                    private String time;
                    private String text;
                    /** "1" when the current user may delete it. */
                    private String del;
                    /**
                     * The reply's own like state and count, settable in the same way as on the
                     * top-level comment.
                     */
                    private int fabulous;
                    private int fabulous_num;
                    private int special_flag;

                    public String getId() {
                        return id;
                    }

                    public String getUser_id() {
                        return user_id;
                    }

                    public String getUser_name() {
                        return user_name;
                    }

                    public String getUser_image() {
                        return user_image;
                    }

                    public String getPuser_id() {
                        return puser_id;
                    }

                    public String getBuser_name() {
                        return buser_name;
                    }

                    public String getTime() {
                        return time;
                    }

                    public String getText() {
                        return text;
                    }

                    public String getDel() {
                        return del;
                    }

                    public int getFabulous() {
                        return fabulous;
                    }

                    public void setFabulous(int fabulous) {
                        this.fabulous = fabulous;
                    }

                    public int getFabulous_num() {
                        return fabulous_num;
                    }

                    public void setFabulous_num(int fabulous_num) {
                        this.fabulous_num = fabulous_num;
                    }

                    public int getSpecial_flag() {
                        return special_flag;
                    }
                }
            }
        }
    }
}
