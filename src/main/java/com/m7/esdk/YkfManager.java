/*
 * A process-wide singleton that prepares LitePal storage, logging and emoji data, saves the user's
 * identity, restarts SocketService and reports when initialisation has finished. Launch.launchSdk
 * goes through the instance, so getInstance must run first. The private launchSdk writes InfoModel
 * and SettingModel and then restarts the service. Init-state events from the event bus set three
 * readiness flags. initSdk supplies the accessId and listener. Once the flags allow it and an
 * accessId is present, getGlobelConfig fetches the global config, replaces the stored copies,
 * completes InfoModel and calls onInitSuccess; every failure goes to onInitFailed instead.
 */
package com.m7.esdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.m7.esdk.utils.FaceConversionUtil;
import com.moor.imkf.event.KFInitState;
import com.moor.imkf.event.KFInitStateEvent;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.http.HttpParser;
import com.moor.imkf.listener.HttpResponseListener;
import com.moor.imkf.listener.OnInitListener;
import com.moor.imkf.model.GlobalConfig;
import com.moor.imkf.model.GlobalsetBean;
import com.moor.imkf.model.InfoModel;
import com.moor.imkf.model.PeersBean;
import com.moor.imkf.model.SettingModel;
import com.moor.imkf.utils.GlobalUtil;
import com.moor.imkf.utils.LogUtils;
import com.moor.imkf.utils.MoorUtils;
import com.moor.imkf.websocket.WebSocketHandler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class YkfManager {
    /**
     * Shared by getInstance and Launch.launchSdk. release sets it back to null, after which
     * Launch.launchSdk starts nothing until getInstance runs again.
     */
    public static YkfManager instance;
    private Context mContext;
    /**
     * Readiness flags written by onEventMainThread and read by checkInit.
     */
    private boolean isSocketConnented, isLoginSuccess, isGetUrlSuccess;
    private OnInitListener mListener;
    /**
     * Set by initSdk. Until it is non-empty, success events only record flags and never start the
     * config request.
     */
    private String accessId;

    /**
     * Double-checked creation: only the first caller's context is used, and contexts passed on
     * later calls are ignored.
     */
    public static YkfManager getInstance(Context context) {
        if (null == instance) {
            synchronized (YkfManager.class) {
                if (null == instance) {
                    instance = new YkfManager(context);
                }
            }
        }
        return instance;
    }

    public YkfManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
        // Registering lets onEventMainThread receive init-state events. The check avoids
        // registering the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opening the database here sets LitePal up before any model below is read or saved.
        LitePal.initialize(mContext);
        LitePal.getDatabase();
        initFaceUtils(mContext);
        MoorUtils.init(mContext);
        // Configures the shared logger: console and file output on, the tag, a border, and the
        // filter value 1 as given.
        new LogUtils.Builder()
                .setLogSwitch(true)
                .setGlobalTag("DS-SDK")
                .setLog2FileSwitch(true)
                .setBorderSwitch(true)
                .setLogFilter(1);
    }

    /**
     * Collects identity values. It then either runs the full launch, or only rewrites the stored
     * InfoModel when the socket service is already running.
     */
    public final static class Launch {
        private String systemAccount;
        private String mineAvatar;
        private String mineName;
        private String userId;
        private Context mLaunchContext;

        public Launch setSystemAccount(String systemAccount) {
            this.systemAccount = systemAccount;
            return this;
        }

        public Launch setMineAvatar(String mineAvatar) {
            this.mineAvatar = mineAvatar;
            return this;
        }

        public Launch setMineName(String mineName) {
            this.mineName = mineName;
            return this;
        }

        public Launch setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Launch(Context launchContext) {
            mLaunchContext = launchContext;
        }

        public void launchSdk() {
            // Matches the running service list by exact fully qualified class name.
            if (!isServiceRunning(mLaunchContext, "com.m7.esdk.SocketService")) {
                // When getInstance was never called, or release has cleared it, nothing is
                // launched and only the log line runs.
                if (null != instance) {
                    instance.launchSdk(systemAccount, userId, mineName, mineAvatar);
                }
                LogUtils.d("launchSdk", "==launchSdk==");
            } else {
                // With the service already running, the stored user row is rewritten in place
                // without a restart. userId is not trimmed here as it is in the full path. If no
                // row exists, nothing is saved.
                if (LitePal.isExist(InfoModel.class)) {
                    InfoModel infoModel = LitePal.findFirst(InfoModel.class);
                    infoModel.setMineName(mineName)
                            .setMineAvatar(mineAvatar)
                            .setSystemAccount(systemAccount)
                            .setUserId(userId)
                            .setUnionSid(systemAccount + "@" + userId)
                            .update(infoModel.getId());
                }
            }
        }
    }

    /**
     * 启动sdk前获取参数调用
     *
     * @param systemAccount 登录系统帐号
     * @param userId        userId
     * @param mineName      mineName
     * @param mineAvatar    mineAvatar
     */
    private void launchSdk(String systemAccount, String userId, String mineName, String mineAvatar) {
        // Without network a toast is shown, and neither storage nor the service is touched.
        if (!MoorUtils.isNetWorkConnected(mContext)) {
            Toast.makeText(mContext, R.string.notnetwork, Toast.LENGTH_SHORT).show();
            return;
        }
        // checkParams reports an empty value to the listener, if initSdk set one, and the launch
        // stops.
        if (checkParams(systemAccount)) return;
        if (checkParams(userId)) return;
        if (TextUtils.isEmpty(mineAvatar)) mineAvatar = "";
        if (TextUtils.isEmpty(mineName)) mineName = "";
        // Trims and then removes inner spaces: " a b " becomes "ab". unionSid below still uses the
        // raw value, giving "acc@ a b ".
        String trimmedUserId = userId.trim().replaceAll(" ", "");
        // Only one InfoModel row is kept: the first row is updated, or a new one is created.
        if (LitePal.isExist(InfoModel.class)) {
            InfoModel infoModel = LitePal.findFirst(InfoModel.class);
            infoModel.setSystemAccount(systemAccount)
                    .setUnionSid(systemAccount + "@" + userId)
                    .setUserId(trimmedUserId)
                    .setMineName(mineName)
                    .setMineAvatar(mineAvatar).update(infoModel.getId());
        } else {
            new InfoModel()
                    .setSystemAccount(systemAccount)
                    .setUnionSid(systemAccount + "@" + userId)
                    .setUserId(trimmedUserId)
                    .setMineName(mineName)
                    .setMineAvatar(mineAvatar).save();
        }
        // Notification settings are reset to all allowed on each launch, replacing any earlier
        // row.
        if (LitePal.isExist(SettingModel.class)) {
            LitePal.deleteAll(SettingModel.class);
        }
        new SettingModel()
                .setAllowNotify(true)
                .setAllowSound(true)
                .setAllowVibrator(true)
                .save();
        // Runs only after the identity and settings rows are written.
        reStartService();
    }

    private void startService() {
        // The start runs on a one-shot background thread. shutdown after execute still lets the
        // queued task run, and then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("启动 SocketService");
                Intent intent = new Intent(mContext, SocketService.class);
                // From Android O on, a service started this way must call startForeground shortly
                // after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.getApplicationContext().startForegroundService(intent);
                } else {
                    mContext.getApplicationContext().startService(intent);
                }
            }
        });
        executor.shutdown();
    }

    public void reStartService() {
        Intent service = new Intent(mContext, SocketService.class);
        // The stop request is issued before the start, so a running SocketService is stopped
        // rather than only handed another start command.
        mContext.getApplicationContext().stopService(service);
        startService();
    }

    public static boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 1000 entries. On Android O and later this call lists only the
        // caller's own services, which covers SocketService.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
        for (int i = 0; i < serviceList.size(); i++) {
            LogUtils.d("launchSdk", serviceList.get(i).service.getClassName() + "");
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Failure states go to the listener straight away. Success states only set flags. Any success
     * event after initSdk has supplied an accessId triggers checkInit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KFInitStateEvent event) {
        KFInitState state = event.getState();
        switch (state) {
            // Without a break, SOCKETDISCONNECTED also runs the two cases below it, and
            // LOGINFAILED the one below it. All three end at the return, so checkInit is not
            // reached.
            case SOCKETDISCONNECTED:
                isSocketConnented = false;
            case LOGINFAILED:
                isLoginSuccess = false;
            case GETURLFAILED:
                if (null != mListener) {
                    mListener.onInitFailed("初始化失败");
                }
                return;
            case GETURLSUCCESS:
                isGetUrlSuccess = true;
                break;
            case LOGINSUCCESS:
                isLoginSuccess = true;
                // Relies on the InfoModel row saved by launchSdk and stores the event's connection
                // id on it.
                InfoModel infoModel = LitePal.findFirst(InfoModel.class);
                infoModel.setConnectionId(event.getConnectionId()).save();
                break;
            case SOCKETCONNECTED:
                isSocketConnented = true;
                break;
        }
        if (!TextUtils.isEmpty(accessId)) {
            checkInit();
        }
    }

    private void checkInit() {
        // Because the URL flag is set here on every call, only the socket and login flags decide
        // whether the config is fetched.
        isGetUrlSuccess = true;
        // A failure clears the login flag, a disconnect the socket flag too. Once all are true,
        // every later success event fetches the config again.
        if (isGetUrlSuccess && isSocketConnented && isLoginSuccess) {
            getGlobelConfig(mListener);
        }
    }

    /**
     * 初始化sdk
     *
     * @param accessId 接入id
     * @param listener 回调
     */
    public void initSdk(String accessId, OnInitListener listener) {
        // May run before or after the socket events. If called early, the check fails and only the
        // values are stored; later success events call checkInit again.
        this.accessId = accessId;
        mListener = listener;
        checkInit();
    }

    public void closeLog() {
        // Same builder as in the constructor, here with the log switch turned off.
        new LogUtils.Builder().setLogSwitch(false);
    }

    public void openLog() {
        new LogUtils.Builder()
                .setLogSwitch(true);
    }

    /**
     * 释放单例及上下文引用
     */
    public void release() {
        // Leaves the event bus registration and the running service in place; unregisterEvent
        // handles the registration.
        instance = null;
        mContext = null;
    }

    /**
     * 注销事件并销毁 WebSocket
     */
    public void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            // Failures while destroying the socket are printed and swallowed, so the method always
            // returns normally.
            WebSocketHandler.getDefault().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkParams(String params) {
        if (TextUtils.isEmpty(params)) {
            if (null != mListener) {
                // A null value concatenates as "null", so the message then begins with that word.
                mListener.onInitFailed(params + "不能为空");
            }
            return true;
        }
        return false;
    }

    private void getGlobelConfig(final OnInitListener listener) {
        // The request is asynchronous and keyed by accessId. The listener passed in, not the
        // field, receives the result.
        HttpMethod.getGlobeConfig(accessId, new HttpResponseListener() {
            @Override
            public void onSuccess(String json) {
                if (HttpParser.getSuccess(json)) {
                    GlobalConfig globalConfig = HttpParser.getGlobeConfig(json);
                    // Each table is cleared before saving, so only the latest config, peers and
                    // global settings remain.
                    if (LitePal.isExist(GlobalConfig.class)) {
                        LitePal.deleteAll(GlobalConfig.class);
                    }
                    globalConfig.save();
                    List<PeersBean> peers = globalConfig.getPeers();
                    if (LitePal.isExist(PeersBean.class)) {
                        LitePal.deleteAll(PeersBean.class);
                    }
                    LitePal.saveAll(peers);
                    GlobalsetBean globalset = globalConfig.getGlobalset();
                    if (LitePal.isExist(GlobalsetBean.class)) {
                        LitePal.deleteAll(GlobalsetBean.class);
                    }
                    globalset.save();
                    InfoModel infoModel = LitePal.findFirst(InfoModel.class);
                    // The sid joins the stored userId and a short id generated from accessId:
                    // userId "ab" gives "ab@" followed by that id. The account comes from the
                    // global settings.
                    InfoModel model = infoModel.setAccount(globalset.getAccount())
                            .setAccessId(accessId)
                            .setSid(infoModel.getUserId() + "@" + GlobalUtil.generateShortUuid(accessId));
                    model.update(infoModel.getId());
                    if (null != listener) {
                        listener.onInitSuccess();
                    }
                } else {
                    if (null != listener) {
                        listener.onInitFailed("获取配置信息失败");
                    }
                }
            }

            @Override
            public void onFailed() {
                if (null != listener) {
                    listener.onInitFailed("获取配置信息错误");
                }
            }
        });
    }

    /**
     * 获取表情内容
     */
    private static void initFaceUtils(final Context context) {
        // Emoji data loads off the main thread, and only when the shared list is null or empty, so
        // a second construction does not reload it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //表情切割
                if (FaceConversionUtil.getInstace().emojis == null
                        || FaceConversionUtil.getInstace().emojis.size() == 0) {
                    FaceConversionUtil.getInstace().getFileText(context);
                }
            }
        });
        executor.shutdown();
    }
}
