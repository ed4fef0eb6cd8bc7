/*
 * Stores the logged-in user as one JSON string under key "userdata" in the private "user"
 * preferences, and reads single fields from it. Each getter loads that string, parses it and
 * returns the requested field, or "" when nothing is stored, the text isn't valid JSON or the
 * field is missing. setuserdata writes the whole string, removeuserdata clears it, and
 * userdata_boolean reports whether it is present, so the getters only return values after
 * setuserdata has stored a JSON object with those fields.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class getUserInfo {
    //获取token
    public static String getusertoken(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        // Every method here uses the same file name and key, so a write through setuserdata is
        // what all the readers see.
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        JSONObject jsonObject = null;
        String token = "";
        if (s != null) {//判断是否有缓存过用户信息
            //有
            try {
                jsonObject = new JSONObject(s);
                // JSONObject.getString throws JSONException when the key is absent, leaving token
                // as "", and it turns a non-string value into text, e.g. a numeric 42 is returned
                // as "42"; the other getters behave the same.
                token = jsonObject.getString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only whether a token exists is logged, never its value.
        Log.d("getUserInfo TOKEN:", token.isEmpty() ? "empty" : "present");
        return token;
    }

    //获取user_id
    public static String getuserId(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        JSONObject jsonObject = null;
        String member_id = "";
        if (s != null) {//判断是否有缓存过用户信息
            //有
            try {
                jsonObject = new JSONObject(s);
                member_id = jsonObject.getString("member_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("getUserInfo member_id:", member_id);
        return member_id;
    }
    //获取昵称
    public static String getnick_name(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        JSONObject jsonObject = null;
        String member_id = "";
        if (s != null) {//判断是否有缓存过用户信息
            //有
            try {
                jsonObject = new JSONObject(s);
                member_id = jsonObject.getString("nick_name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("getUserInfo member_id:", member_id);
        return member_id;
    }
    //获取头像
    public static String getheader_pic(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        JSONObject jsonObject = null;
        String member_id = "";
        if (s != null) {//判断是否有缓存过用户信息
            //有
            try {
                jsonObject = new JSONObject(s);
                member_id = jsonObject.getString("header_pic");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("getUserInfo member_id:", member_id);
        return member_id;
    }
    //获取电话
    public static String getphone(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        JSONObject jsonObject = null;
        String member_id = "";
        if (s != null) {//判断是否有缓存过用户信息
            //有
            try {
                jsonObject = new JSONObject(s);
                member_id = jsonObject.getString("phone");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("getUserInfo member_id:", member_id);
        return member_id;
    }

    //判断user是否存在
    public static boolean userdata_boolean(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        boolean user_data_have;
        //判断是否有缓存过用户信息
        user_data_have = s != null;
        return user_data_have;//有user信息
    }

    //保存user信息
    public static boolean setuserdata(Context context, String userdata) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        SharedPreferences.Editor editor = tempFile.edit();//将编辑器设置为写出模式
        //写入相关数据
        editor.putString("userdata", userdata);
        // commit writes synchronously; its success result is not read, so true is returned even if
        // the write fails.
        editor.commit();//写出数据
        return true;//保存成功
    }
    //获取user
    public static String getUserData(Context context) {
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        String s = tempFile.getString("userdata", null);//获取缓存的用户信息
        // Returns the raw JSON string, or null when nothing is stored or after removeuserdata.
        return s;
    }

    //删除user信息
    public static boolean removeuserdata(Context context) {//Fragment  可以用 getContext()先获取Context再在里面调用就OK了
        SharedPreferences tempFile = context.getSharedPreferences("user", Context.MODE_PRIVATE);//获得数据存储的路径
        SharedPreferences.Editor editor = tempFile.edit();//将编辑器设置为写出模式
        //写入相关数据
        editor.putString("userdata", null);
        editor.commit();//写出数据
        return true;//删除成功
    }
}
