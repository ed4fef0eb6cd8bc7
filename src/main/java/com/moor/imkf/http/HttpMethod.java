/*
 * Sends the chat SDK's HTTP requests, builds its socket login frame and downloads file
 * attachments. Endpoint methods build a JSONObject, most of them from the first InfoModel row
 * stored through LitePal, and pass its text to post. post sends it as one form field named "data"
 * to UrlManager.BASE_HTTP plus a path, through one shared OkHttpClient. OkHttp calls back on its
 * own worker threads, so every listener call from post and downloadFile is re-posted through a
 * main-looper Handler. downLoadFile picks a target directory, checks that the file name stays
 * inside it, streams the body through downloadFile and saves progress, status and path on the
 * SocketMessage after each change.
 */
package com.moor.imkf.http;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.moor.imkf.listener.FileDownLoadListener;
import com.moor.imkf.listener.FileMessageDownLoadListener;
import com.moor.imkf.listener.HttpResponseListener;
import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.GlobalConfig;
import com.moor.imkf.model.InfoModel;
import com.moor.imkf.model.SocketMessage;
import com.moor.imkf.utils.GlobalUtil;
import com.moor.imkf.utils.LogUtils;
import com.moor.imkf.utils.MoorUtils;
import com.moor.imkf.websocket.WebSocketHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class HttpMethod {

    /**
     * Shared by every request in this class. The static block replaces this default instance with
     * the configured one; if building that one throws, this default client stays in use.
     */
    public static OkHttpClient client = new OkHttpClient();//设置全局的client变量
    /**
     * post treats only this exact status as success, so any other code, including other 2xx codes
     * such as 204, is reported through onFailed.
     */
    private static final int RESPONSE_OK = 200;
    /**
     * Bound to the main looper, so listener callbacks that are posted here run on the UI thread
     * and not on OkHttp's worker threads.
     */
    private static Handler mDelivery = new Handler(Looper.getMainLooper());

    static {
        try {
            // Builds a client with 15-second connect, read and write timeouts, retry on connection
            // failure, and HTTP/1.1 as the only protocol offered.
            client = new OkHttpClient
                    .Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {//使用系统默认的主机名校验
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Encodes data as a URL-encoded form body with the single field "data", and enqueues the call
     * so this method returns at once. A null listener is allowed; the response is then read and
     * logged but no result is delivered.
     */
    private static void post(final String path, final String data, final HttpResponseListener listener) {

        LogUtils.d("POST: ", "URL: " + UrlManager.BASE_HTTP + path + "\ndata: " + data);
        FormBody formBody = new FormBody.Builder().add("data", data).build();
        Request request = new Request.Builder().url(UrlManager.BASE_HTTP + path).post(formBody).build();//创建请求
        client.newCall(request).enqueue(new Callback() {//异步请求

            @Override
            // 请求失败
            public void onFailure(Call call, IOException e) {
                if (listener != null)
                    mDelivery.post(new Runnable() {//在主线程
                        @Override
                        public void run() {
                            listener.onFailed();
                        }
                    });
            }

            @Override
            // 请求成功
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() blocks and a body
                // can be consumed only once. Only the text and the status code are captured for
                // the main-thread Runnable.
                final String responseBody = response.body().string();
                final int responseCode = response.code();
                LogUtils.json("Response: ", "response: " + responseBody);
                if (listener != null)
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a 500 reply with a JSON error body goes to onFailed,
                            // and that body is not passed on.
                            if (responseCode == RESPONSE_OK) {
                                listener.onSuccess(responseBody.toString());
                            } else {
                                listener.onFailed();
                            }
                        }
                    });
            }
        });
    }

    // 下载文件的方法
    public static void downLoadFile(final SocketMessage message, final FileMessageDownLoadListener listener) {
        // A null message returns without any listener callback.
        if (message == null) return;

        // A non-empty file path marks the file as already downloaded, so the method returns
        // without calling the listener at all; callers get neither onSuccess nor onFailed in that
        // case.
        if (message.getFilePath() != null && !"".equals(message.getFilePath())) return;
        String path = "";
        // From Android Q on, files go to the app-specific external Downloads directory. If the
        // application context is null there, path stays the empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (MoorUtils.getApplicationContext() != null) {
                path = MoorUtils.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "downloadfile/";
            }
        }else {
            //设置默认的缓存路径为sd卡根目录下m7
            path = Environment.getExternalStorageDirectory() + File.separator + "m7/downloadfile/";
        }
        File targetDir = new File(path);
        //创建根目录
        if (!targetDir.exists()) {
            // The result of mkdirs is not checked. If the directory can't be created, opening the
            // output stream later throws an IOException, and downloadFile reports that through
            // onFailed.
            targetDir.mkdirs();
        }
        // The file name comes from the message itself, so it may contain path segments. For
        // example, "../../x.apk" resolves outside targetDir; it is rejected, "failed" is saved,
        // and onFailed runs at once on the calling thread.
        File targetFile = new File(targetDir, message.getFileName());
        if (!isInsideDir(targetDir, targetFile)) {
            message.setFileProgress(0);
            message.setFileDownLoadStatus("failed");//文件下载失败
            message.save();
            if (listener != null)
                listener.onFailed();
            return;
        }
        // An existing file with the same name is deleted first, so a repeated download replaces
        // the old content instead of keeping it.
        if (targetFile.exists()) {
            targetFile.delete();
            targetFile = new File(targetDir, message.getFileName());
        }
        // The message content is used as the download URL. The callbacks below run on the main
        // thread because downloadFile posts them through mDelivery, so each message.save() also
        // runs there.
        downloadFile(message.getContent(), targetFile, new FileDownLoadListener() {
            @Override
            public void onSuccess(File file) {
                // The absolute path saved here is what makes the check at the top of this method
                // skip later calls for the same message.
                message.setFilePath(file.getAbsolutePath());
                message.setFileDownLoadStatus("success");//文件下载成功
                message.setFileProgress(100);
                message.save();
                if (listener != null)
                    listener.onSuccess(file);
            }

            @Override
            public void onFailed() {
                message.setFileProgress(0);
                message.setFileDownLoadStatus("failed");//文件下载失败
                message.save();
                if (listener != null)
                    listener.onFailed();
            }

            @Override
            public void onProgress(int progress) {
                // Progress, the status "downloading" and a database save happen for each
                // notification, which downloadFile limits to percent values that are multiples of
                // 3.
                message.setFileProgress(progress);//设置文件下载百分比
                message.setFileDownLoadStatus("downloading");//文件下载中
                message.save();
                // The listener's onProgress takes no value, so a caller that needs the percentage
                // reads it from the saved message.
                if (listener != null) listener.onProgress();
            }
        });
    }


    /**
     * The trailing separator stops a sibling directory from passing as a prefix. For example, dir
     * "/a/down" gives base "/a/down/", and "/a/downloads/x" does not start with it. Canonical
     * paths resolve ".." and symbolic links. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // 开始下载文件
    private static void downloadFile(final String url, final File file, final FileDownLoadListener listener) {

        // Request.Builder.url throws IllegalArgumentException on the calling thread for a
        // malformed URL; that exception is not caught in this method.
        final Request request = new Request.Builder().get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null)
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed();
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is streamed to disk only when both a listener and a target file are
                // given.
                if (listener != null && file != null) {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len;
                    int lastPercent = 0;
                    FileOutputStream fos = null;
                    long sum = 0;
                    try {
                        // A non-2xx status is turned into an IOException so that it ends in the
                        // same onFailed branch as a network or disk error.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        is = response.body().byteStream();
                        // total is the Content-Length reported by the server, and every percentage
                        // below is relative to it.
                        final long total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            final long finalSum = sum;
                            fos.write(buf, 0, len);
                            // Worked example with total = 10000 and 2048-byte reads: sums 2048,
                            // 4096, 6144 and 8192 give 20, 40, 61 and 81. Only 81 is a changed
                            // value that is a multiple of 3, so only that step posts progress.
                            // Large reads can skip over multiples of 3.
                            final int percent = (int) (sum * 100.0f / total);
                            if (lastPercent != percent) {
                                // 每变化3%通知一次进度
                                if (percent % 3 == 0) {
                                    mDelivery.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress((int) (finalSum * 100.0f / total));
                                        }
                                    });
                                }
                            }
                            // lastPercent is updated on every read, so an unchanged percentage
                            // from a small read never posts twice in a row.
                            lastPercent = percent;
                        }
                        // Success is posted only after the whole stream has been read and flushed.
                        fos.flush();
                        mDelivery.post(new Runnable() {//在主线程
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    } catch (IOException e) {
                        mDelivery.post(new Runnable() {//在主线程
                            @Override
                            public void run() {
                                listener.onFailed();
                            }
                        });

                    } finally {
                        // Errors from closing are swallowed, so they can't replace the success or
                        // failure that has already been posted.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * 获取企业全局配置
     *
     * @param accessId
     * @param listener
     */
    public static void getGlobeConfig(String accessId, HttpResponseListener listener) {
        // The accessId is sent twice: appended to the endpoint path and also inside the JSON body.
        JSONObject object = new JSONObject();
        try {
            object.put("accessId", accessId);
            post("/web/states/getAccessConfig/" + accessId, object.toString(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取socket的主机地址
     *
     * @param unionSid
     * @param systemAccount
     * @param userId
     * @param listener
     */
    public static void getSocketHost(String unionSid, String systemAccount, String userId, HttpResponseListener listener) {
        // Takes the identifiers as arguments instead of reading InfoModel, so it can run before
        // any InfoModel row is stored.
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", unionSid);
            object.put("systemAccount", systemAccount);
            object.put("userId", userId);
            post("/sdk/chat/getSdkSocketServiceAddress", object.toString(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆Socket服务器
     */
    public static void socketLogin() {
        // The first stored InfoModel is used without a null check, and its getter is called before
        // the try. With no stored row, the exception reaches the caller and nothing is sent.
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        String userId = infoModel.getUserId();
        JSONObject root = new JSONObject();
        JSONObject innerObj = new JSONObject();
        try {
            // Encoding is the first step in the try. If it fails, no field is added and the frame
            // is sent with an empty JSON object.
            userId = URLEncoder.encode(userId, "utf-8");
            root.put("Action", "sdkLogin");
            root.put("Platform", GlobalUtil.getDeviceModel());
            root.put("DeviceId", GlobalUtil.getDeviceId(MoorUtils.getApplicationContext()));
            root.put("NewVersion", "true");
            root.put("sdkAndroidVersionCode", "3.2");
            root.put("hhDeviceId", "");
            root.put("longtitude", "");
            root.put("latitude", "");
            root.put("sdkVersionCode", "v" + GlobalUtil.getVersion(MoorUtils.getApplicationContext()));
            root.put("userId", userId);
            root.put("systemAccount", infoModel.getSystemAccount());
            // Built from the encoded userId. For example, systemAccount "acc" and userId "a b"
            // give "acc@a+b", because URLEncoder turns a space into "+".
            root.put("unionSid", infoModel.getSystemAccount() + "@" + userId);
            innerObj.put("nickName", infoModel.getMineName());
            innerObj.put("headUrl", infoModel.getMineAvatar());
            // The nickname and avatar are nested as a JSON string, not as an object, so the
            // receiver has to parse them a second time.
            root.put("otherParams", innerObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The frame is the character "1", then the JSON text, then a newline. It goes over the
        // default WebSocketHandler and not over HTTP, so no response listener exists for it.
        String request = "1" + root.toString() + "\n";
        LogUtils.json("SocketService=", "Login: " + request);
        WebSocketHandler.getDefault().send(request);
    }

    /**
     * 开始发起一个新的会话
     *
     * @param venderName
     * @param venderHeadImg
     * @param commodityId
     * @param otherParams   自定义的值，要求Json字符串格式
     * @param listener
     */
    public static void beginNewChatSession(String venderName, String venderHeadImg, String commodityId, String otherParams, HttpResponseListener listener) {

        JSONObject object = new JSONObject();
        // The row is loaded outside the try, and the catch below handles only JSONException. A
        // missing row therefore throws to the caller instead of reaching the listener.
        InfoModel infoModel = LitePal.findFirst(InfoModel.class);
        try {
            object.put("action", "newChat");//此次请求的动作
            object.put("platform", "sdk");//此次请求的平台
            object.put("venderName", venderName);//厂商名称
            object.put("venderHeadImg", venderHeadImg);//厂商头像
            object.put("sid", infoModel.getSid());
            object.put("unionSid", infoModel.getUnionSid());
            object.put("systemAccount", infoModel.getSystemAccount());
            object.put("account", infoModel.getAccount());
            object.put("userId", infoModel.getUserId());
            object.put("accessId", infoModel.getAccessId());
            // venderId takes the same value as accessId.
            object.put("venderId", infoModel.getAccessId());
            object.put("isSelfDefine", true);
            object.put("connectionId", infoModel.getConnectionId());
            object.put("isSelfDefine", true);
            object.put("lastConnectionId", true);
            // The optional fields are added only when they are non-empty. otherParams is stored as
            // the caller's string and is not parsed into JSON here.
            if (!TextUtils.isEmpty(commodityId))
                object.put("commodityId", commodityId);
            if (!TextUtils.isEmpty(otherParams))
                object.put("otherParams", otherParams);
            post("/sdk/chat/newChat", object.toString(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the message body by content type, adds the session fields from InfoModel and the
     * company name and logo from GlobalConfig, then posts it. Unlike most methods here, any
     * exception, such as a missing row or an unparsable card, is reported to the listener on the
     * main thread.
     */
    public static void newMsg(SocketMessage message,final HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        GlobalConfig globalConfig = LitePal.findFirst(GlobalConfig.class);

        JSONObject object = new JSONObject();
        try {
        // A content type other than the four below adds no contentType or content field, but the
        // request is still sent.
        if("text".equals(message.getContentType())){
                object.put("contentType", "text");
                object.put("content", URLEncoder.encode(message.getContent(),"utf-8"));
        }else if("image".equals(message.getContentType())){
                object.put("contentType", "image");
                object.put("content", URLEncoder.encode(message.getContent(),"utf-8"));
        }else if("file".equals(message.getContentType())){
                object.put("contentType", "file");
                object.put("content", URLEncoder.encode(message.getContent()+"?fileName="+message.getFileName(),"utf-8"));
        }else if("cardInfo".equals(message.getContentType())){
                object.put("contentType", "cardInfo");
                object.put("content", URLEncoder.encode("卡片信息","utf-8"));
                // The card is found by the message's commodityId. If no card matches, only the
                // fixed placeholder text is sent.
                CardInfo cardInfo = LitePal.where("commodityId = ?",message.getCommodityId()).findFirst(CardInfo.class);
                if(cardInfo!=null){
                    // CardInfo.toString() has to yield JSON object text. Otherwise the
                    // JSONException is caught below and the listener gets onFailed.
                    object.put("cardInfo", new JSONObject(cardInfo.toString()));
                    object.put("commodityId", cardInfo.getCommodityId());
                }
        }
        object.put("sid", sdkInitModel.getSid());
        object.put("action", "newMsg");//此次请求的动作
        object.put("accessId", sdkInitModel.getAccessId());
        object.put("userId", sdkInitModel.getUserId());
        object.put("account", sdkInitModel.getAccount());
        object.put("systemAccount", sdkInitModel.getSystemAccount());
        object.put("unionSid", sdkInitModel.getUnionSid());
        object.put("connectionId", sdkInitModel.getConnectionId());
        object.put("platform", "sdk");
        object.put("isSelfDefine", true);
        object.put("venderName",globalConfig.getCompanyName());
        object.put("venderHeadImg", globalConfig.getSystemMsgLogo());
        object.put("venderId", sdkInitModel.getAccessId());

        // As in socketLogin, the nickname and avatar travel as a nested JSON string.
        JSONObject otherParams = new JSONObject();
        otherParams.put("nickName",sdkInitModel.getMineName());
        otherParams.put("headUrl",sdkInitModel.getMineAvatar());
        object.put("otherParams",otherParams.toString());

        post("/sdk/chat/newMsg", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null)
                mDelivery.post(new Runnable() {//在主线程
                    @Override
                    public void run() {
                        listener.onFailed();
                    }
                });
        }

    }

    /**
     * 获取系统服务端时间
     *
     * @param listener
     */
    public static void getServerTime(HttpResponseListener listener) {
        // Sends the empty string as the "data" field.
        post("/sdk/chat/serverTime", "", listener);
    }

    /**
     * 获取订阅消息
     * @param listener
     */
    public static void getMsg(long time,HttpResponseListener listener) {
        // The catch blocks below only print exceptions, so a missing InfoModel row means no
        // request and no listener callback.
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount",sdkInitModel.getSystemAccount());
            object.put("account", sdkInitModel.getAccount());
            object.put("userId", sdkInitModel.getUserId());
            object.put("platform", "sdk");
            object.put("sid", sdkInitModel.getSid());
            object.put("accessId", sdkInitModel.getAccessId());
            object.put("connectionId", sdkInitModel.getConnectionId());
            // time is the caller's lastTime cursor; the page size is fixed at 10.
            object.put("lastTime", time);
            object.put("pageSize", 10);
            post("/sdk/chat/getMsg", object.toString(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取七牛上传的Token
     *
     * @param key
     * @param listener
     */
    public static void getUptokenFromCustomer(String key, HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("account", sdkInitModel.getAccount());
            object.put("userId", sdkInitModel.getUserId());
            // The key is forwarded as given, alongside the user identifiers, to request an upload
            // token.
            object.put("key", key);
            post("/sdk/chat/qiniu/getUptokenFromCustomer", object.toString(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取IMCSR服务配置
     */
    public static void getImCsrConfig(HttpResponseListener listener) {
        // A missing InfoModel row throws inside the try, where the exception is only printed and
        // the listener is never called.
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("account", sdkInitModel.getAccount());
            object.put("userId", sdkInitModel.getUserId());
            object.put("accessId", sdkInitModel.getAccessId());
            post("/sdk/chat/getImCsrConfig", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查会话是否存在
     * @param listener
     */
    public static void checkWebCSR(HttpResponseListener listener) {
        // Asks the server, with the stored session id, whether the session exists. As above,
        // exceptions are printed and the listener is not called.
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("action", "checkWebCSR");
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("account", sdkInitModel.getAccount());
            object.put("userId", sdkInitModel.getUserId());
            object.put("accessId", sdkInitModel.getAccessId());
            object.put("sid", sdkInitModel.getSid());
            post("/sdk/chat/checkWebCSR", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交满意度评价
     * @param isIn
     * @param score
     * @param content
     * @param label
     * @param appraiseKey
     * @param listener
     */
    public static void sendWebCSRMsg(boolean isIn,String score,String content, JSONArray label, String appraiseKey, HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("action", "sendWebCSRMsg");
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("account", sdkInitModel.getAccount());
            object.put("userId", sdkInitModel.getUserId());
            object.put("accessId", sdkInitModel.getAccessId());
            object.put("sid", sdkInitModel.getSid());
            object.put("satisfaction", score);
            object.put("proposal", content);
            // The label array is embedded as a JSON array, not as a string.
            object.put("label", label);
            object.put("appraiseKey", appraiseKey);
            // isIn picks "in" or "out" as the value of "way".
            if(isIn){
                object.put("way", "in");
            }else{
                object.put("way", "out");
            }
            post("/sdk/chat/sendWebCSRMsg", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取会话列表
     * @param unionSid
     * @param systemAccount
     * @param userId
     * @param page
     * @param listener
     */
    public static void getSessionList(String unionSid, String systemAccount, String userId,int page,HttpResponseListener listener) {
        // Takes its identifiers as arguments, not from InfoModel; the caller chooses the page, and
        // the page size is fixed at 10.
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", unionSid);
            object.put("systemAccount", systemAccount);
            object.put("userId", userId);
            object.put("page", page);
            object.put("limit", 10);
            post("/sdk/chat/getSessionList", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从会话列表中移除会话
     * @param sidList
     * @param listener
     */
    public static void removeSessionFromSessionList(JSONArray sidList, HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("userId", sdkInitModel.getUserId());
            // The session ids to remove are sent as one JSON array in a single request.
            object.put("sidList", sidList);
            post("/sdk/chat/removeSessionFromSessionList", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 客户已读消息
     * @param sid
     * @param listener
     */
    public static void costomerDealMsg(String sid,HttpResponseListener listener){
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("userId", sdkInitModel.getUserId());
            // The session id comes from the argument, not from InfoModel; the other fields come
            // from the stored row.
            object.put("sid", sid);
            object.put("account", sdkInitModel.getAccount());
            object.put("accessId", sdkInitModel.getAccessId());
            post("/sdk/chat/costomerDealMsg", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商品的信息
     * @param commodityId
     * @param listener
     */
    public static void getCommodityInfo(String commodityId , HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("userId", sdkInitModel.getUserId());
            // The commodity id comes from the argument; the user identifiers come from the stored
            // InfoModel.
            object.put("commodityId", commodityId);
            object.put("account", sdkInitModel.getAccount());
            post("/sdk/chat/getCommodityInfo", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读消息
     * @param listener
     */
    public static void getUnReadMessage(JSONArray accessIdList,HttpResponseListener listener) {
        InfoModel sdkInitModel = LitePal.findFirst(InfoModel.class);
        JSONObject object = new JSONObject();
        try {
            object.put("unionSid", sdkInitModel.getUnionSid());
            object.put("systemAccount", sdkInitModel.getSystemAccount());
            object.put("userId", sdkInitModel.getUserId());
            // The caller's access id list is sent as a JSON array, so one request covers several
            // access ids.
            object.put("accessIdList", accessIdList);
            post("/sdk/chat/getUnReadMessage", object.toString(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
