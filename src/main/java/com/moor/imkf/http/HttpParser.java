/*
 * Turns JSON response bodies into values and model objects. Each static method builds an org.json
 * JSONObject from the text, then either reads one member or hands the data to Gson. When org.json
 * throws, the method prints the stack trace and returns a fixed fallback: false, an empty string,
 * 0, null or an empty list. Gson reports its parse errors as unchecked exceptions. Among the
 * Gson-based methods only getSessionList catches every Exception and so turns them into its
 * fallback; the others let them reach the caller. No state is kept between calls.
 */
package com.moor.imkf.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.GlobalConfig;
import com.moor.imkf.model.ImCsrConfig;
import com.moor.imkf.model.SessionList;
import com.moor.imkf.model.SocketMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpParser {

    /**
     * 获取请求信息，成功或失败
     */
    public static boolean getSuccess(String json) {
        // The catch takes any Exception, so a body that is not a JSON object, or one with no
        // usable "success" member, gives false. org.json also accepts the strings "true" and
        // "false" here, as well as JSON booleans.
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            success = jsonObject.getBoolean("success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 获取失败时的提示信息
     */
    public static String getMsg(String json) {
        // Returns the empty string when the body is not a JSON object or has no "message" member,
        // so callers cannot tell an empty message from a missing one.
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            msg = jsonObject.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * 获取socket地址
     */
    public static String getSocketUrl(String json) {
        // Empty string when "socketUrl" is absent or the body is not a JSON object.
        String socketUrl = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            socketUrl = jsonObject.getString("socketUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socketUrl;
    }

    /**
     * 解析收到的数据
     */
    public static SocketMessage getSocketMessage(String json) {
        // Stays null on any org.json failure, so callers must null-check the result.
        SocketMessage socketMessage = null;
        try {
            // Parsing into a JSONObject first makes text that is not an object, such as an array,
            // fail here and give null. Gson then reads the object's re-serialized text.
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();//使用谷歌的Gson解析
            socketMessage = gson.fromJson(jsonObject.toString(), new TypeToken<SocketMessage>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socketMessage;
    }

    public static GlobalConfig getGlobeConfig(String jsonString) {
        GlobalConfig globalConfig = null;
        try {
            // Same two-step parse as getSocketMessage. The whole body is mapped, not a nested
            // member, so GlobalConfig picks up top-level flags such as success along with the
            // settings.
            JSONObject jsonObject = new JSONObject(jsonString);
            Gson gson = new Gson();
            globalConfig = gson.fromJson(jsonObject.toString(), new TypeToken<GlobalConfig>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return globalConfig;
    }

    public static long getServerTime(String jsonString) {
        // 0 is the fallback when "when" is missing or not numeric. org.json's getLong also accepts
        // a numeric string, so "42" gives 42.
        long serverTime = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            serverTime = jsonObject.getLong("when");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return serverTime;
    }

    public static List<SocketMessage> getMsgList(String jsonString) {
        // This empty list is returned when "data" cannot be read; otherwise the list Gson builds
        // replaces it.
        List<SocketMessage> getMsgList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String dataString = jsonObject.getString("data");
            Gson gson = new Gson();
            getMsgList = gson.fromJson(dataString, new TypeToken<List<SocketMessage>>() {
            }.getType());
            // Gson gives null for empty or "null" data text. Swapping in an empty list keeps the
            // loop below, and the callers, free of null.
            if (getMsgList == null) {
                getMsgList = new ArrayList<>();
            }
            // incoming messages get msg_type "0", all others "1"
            for (SocketMessage socketMessage : getMsgList) {
                if ("in".equals(socketMessage.getType())) {
                    socketMessage.setMsg_type("0");
                } else {
                    socketMessage.setMsg_type("1");
                }
                // Every message from this list is marked as already sent, whichever direction it
                // came from.
                socketMessage.setSendState("true");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getMsgList;
    }

    public static String getUpToken(String json) {
        // Empty string when "uptoken" is missing.
        String token = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            token = jsonObject.getString("uptoken");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    public static ImCsrConfig getImCsrConfig(String jsonString) {
        ImCsrConfig imCsrConfig = null;
        try {
            // Same object-first parse as getGlobeConfig: the whole response, including its success
            // flag, is mapped onto ImCsrConfig.
            JSONObject jsonObject = new JSONObject(jsonString);
            Gson gson = new Gson();
            imCsrConfig = gson.fromJson(jsonObject.toString(), new TypeToken<ImCsrConfig>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imCsrConfig;
    }

    /**
     * 生成会话列表
     */
    public static List<SessionList> getSessionList(String json) {
        // Unlike the other Gson-based methods, this one catches every Exception. A Gson failure
        // therefore also ends here and returns this empty list rather than throwing.
        List<SessionList> sessionList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String list = jsonObject.getString("list");
            Gson gson = new Gson();
            sessionList = gson.fromJson(list, new TypeToken<List<SessionList>>() {
            }.getType());
            if (sessionList == null) {
                sessionList = new ArrayList<>();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sessionList;
    }

    /**
     * 获取sid
     */
    public static String getSid(String jsonString) {
        String sid = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Empty string when "sid" is absent.
            sid = jsonObject.getString("sid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sid;
    }

    /**
     * 获取content
     */
    public static String getContent(String jsonString) {
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // Empty string when "content" is absent.
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    public static CardInfo getCardInfo(String jsonString) {
        // Starts as an empty CardInfo, so a body without "data" returns an object with every field
        // unset rather than null. A null from Gson, for empty or "null" data text, is still
        // returned as it is.
        CardInfo cardInfo = new CardInfo();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String data = jsonObject.getString("data");
            Gson gson = new Gson();
            cardInfo = gson.fromJson(data, new TypeToken<CardInfo>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardInfo;
    }

}
