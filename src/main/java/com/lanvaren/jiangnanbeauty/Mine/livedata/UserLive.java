package com.lanvaren.jiangnanbeauty.Mine.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.Utils.getUserInfo;

/**
 * The signed-in user held in memory. Screens observe userLive; the login and profile screens put
 * the user the backend answered (the "data" of login/login, personal/index, ...) into it.
 */
public class UserLive {

    public static final MutableLiveData<UserInfo> userLive = new MutableLiveData<>();

    /**
     * Makes userInfo the current user and tells the observers, also when the same object was
     * changed in place. Logging out passes an empty UserInfo.
     */
    public static void onUserChange(UserInfo userInfo) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userLive.setValue(userInfo);
        } else {
            userLive.postValue(userInfo);
        }
    }

    /**
     * The member id of the current user: the one in memory, or, before any user was loaded in this
     * run, the one in the stored user data ("" when nobody is logged in).
     */
    public static String getMemberId() {
        UserInfo userInfo = userLive.getValue();
        if (userInfo != null) {
            return userInfo.getMember_id() != null ? userInfo.getMember_id() : "";
        }
        return getUserInfo.getuserId(MyApplication.getContext());
    }

    /**
     * The user as the backend sends it. Field names are the JSON keys.
     */
    public static class UserInfo {
        private String member_id;
        private String phone;
        private String nick_name;
        private String header_pic;
        private int sex;
        /** Seconds since 1970; 0 while not set. */
        private long birthday;
        private String email;
        private String qq;
        private String address;
        private int diary;
        private int invitation;
        private int focus;
        private int fans;
        private int is_union;
        private int is_city_union;
        private int ordera_num;
        private int orderb_num;
        private int order_ping_num;
        private int order_success_num;
        private int refund_num;

        public String getMember_id() {
            return member_id;
        }

        public String getPhone() {
            return phone;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public void setHeader_pic(String header_pic) {
            this.header_pic = header_pic;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDiary() {
            return diary;
        }

        public int getInvitation() {
            return invitation;
        }

        public int getFocus() {
            return focus;
        }

        public int getFans() {
            return fans;
        }

        public int getIs_union() {
            return is_union;
        }

        public int getIs_city_union() {
            return is_city_union;
        }

        public int getOrdera_num() {
            return ordera_num;
        }

        public int getOrderb_num() {
            return orderb_num;
        }

        public int getOrder_ping_num() {
            return order_ping_num;
        }

        public int getOrder_success_num() {
            return order_success_num;
        }

        public int getRefund_num() {
            return refund_num;
        }
    }
}
