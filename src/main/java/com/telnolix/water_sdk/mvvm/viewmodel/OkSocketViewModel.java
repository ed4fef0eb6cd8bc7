/*
 * Drives a socket link to the device and runs image analysis on captured skin photos. Socket
 * events arrive in the adapter. On connect it starts the pulse and sends the first command-table
 * entry. It feeds the pulse on heartbeat replies and posts every other reply to commandLiveData as
 * a pair of function code and value. processAi turns four images plus a moisture reading into
 * seven ProgramBean entries, and downLoadFile fetches a snapshot. Both return a fresh LiveData and
 * register their subscription, so onCleared cancels them together with the socket.
 */
package com.telnolix.water_sdk.mvvm.viewmodel;

import app.socket.WaterSocketClient;
import app.codec.HexCodec;
import app.codec.ProgramFactory;
import app.net.ApiHelper;
import app.net.SnapshotDownloader;
import app.util.BitmapLoader;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.telnolix.process.AIProcess;
import com.telnolix.process.AiResult;
import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.SkinImgBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.entity.response.ResponseModel;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class OkSocketViewModel extends BaseViewModel {
    /**
     * Carries pairs of key and value from the device. On connect it carries {"success","success"},
     * so observers must tell that marker apart from real replies.
     */
    public MutableLiveData<String[]> commandLiveData = new MutableLiveData<>();
    /**
     * The adapter refers to mOkSocketManager, which is declared below it. That works because
     * callbacks only fire after connectSocket, and by then all field initialisers and the
     * constructor have run.
     */
    private final SocketActionAdapter adapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
            logD("onSocket-->连接失败");
        }

        @Override
        public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
            // Order on connect: the pulse starts first, then command-table entry 0 is sent, then
            // the success marker goes to observers.
            mOkSocketManager.startPulse();
            sendCommand(WaterConfig.CommandTable.commands[0]);
            logD("onSocket-->连接成功次数:");
            // setValue throws when called off the main thread, so this path depends on the socket
            // library delivering its callbacks there.
            commandLiveData.setValue(new String[]{"success", "success"});
        }

        @Override
        public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
            logD("onSocket-->断开连接");
        }

        @Override
        public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
            String head = HexCodec.toHexString(data.getHeadBytes());
            String body = HexCodec.toHexString(data.getBodyBytes());
            String text = head + " " + body;
            // The head and body hex strings are joined with a space and split again, so tokens 7
            // and 8 can come from either part. With fewer than nine tokens, the next line throws
            // ArrayIndexOutOfBoundsException.
            String[] args = text.split(" ");
            String key = args[7], value = args[8];
            logD("onSocket-->读取数据:||head:" + head + "|| body:" + body + "||功能码：" + key);
            // function code 18 is the heartbeat reply
            if ("18".equalsIgnoreCase(key)) {
                mOkSocketManager.feedPulse();
                return;
            }
            // Every reply except the heartbeat reaches observers, but only the single token after
            // the function code is passed on as the value.
            commandLiveData.setValue(new String[]{key, value});
        }

        @Override
        public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(info, action, data);
            logD("onSocket-->写入数据：" + HexCodec.toHexString(data.parse()));
        }
    };
    private final WaterSocketClient mOkSocketManager = new WaterSocketClient();

    public OkSocketViewModel(Application application) {
        super(application);
        // The receiver is added once per view model and removed again in onCleared, so it does not
        // outlive this instance.
        mOkSocketManager.addReceiver(adapter);
    }

    /**
     * Requires imgs to hold at least four entries in a fixed order. Index 0 feeds cortex, index 1
     * feeds colorSink, roughPore and sensitive, index 2 feeds wrinkle, and index 3 feeds
     * blockedPore. The work runs on each subscription, on whatever thread the subscription uses.
     */
    private Observable<ResponseModel<List<ProgramBean>>> getObservable(int moisture, String localRootPath, String netRootPath, List<SkinImgBean> imgs) {
        return Observable.create(emitter -> {
            AIProcess ai = new AIProcess();
            Bitmap cortexBitmap = BitmapLoader.loadBitmap(imgs.get(0).getLocapath());
            Bitmap sensitiveBitmap = BitmapLoader.loadBitmap(imgs.get(1).getLocapath());
            Bitmap wrinkleBitmap = BitmapLoader.loadBitmap(imgs.get(2).getLocapath());
            Bitmap blockedPoreBitmap = BitmapLoader.loadBitmap(imgs.get(3).getLocapath());
            String cortexFileName = "/cortex.png";
            // Each analysis writes its result image under localRootPath, and netRootPath plus the
            // same file name is stored beside it in the program. For example, a root of "/x" gives
            // "/x/cortex.png".
            String cortexPath = localRootPath + cortexFileName;
            String ctxNetLoc = netRootPath + cortexFileName;
            AiResult aiRes = ai.cortex(cortexBitmap, cortexPath);
            logD("AI-->皮脂百分比:" + aiRes.getRatio());
            String colorSinkFileName = "/colorSink.png";
            String sinkPathLoc = localRootPath + colorSinkFileName;
            String csNetLoc = netRootPath + colorSinkFileName;
            AiResult sinkRes = ai.colorSink(sensitiveBitmap, sinkPathLoc);
            logD("AI-->色沉百分比:" + sinkRes.getRatio());
            String roughPoreFileName = "/roughPore.png";
            String roughPath = localRootPath + roughPoreFileName;
            String rpNetPath = netRootPath + roughPoreFileName;
            AiResult roughRes = ai.roughPore(sensitiveBitmap, roughPath);
            logD("AI-->毛孔粗大数量:" + roughRes.getCount() + "||面积：" + roughRes.getArea());
            String clogFileName = "/blockedPore.png";
            String clogPath = localRootPath + clogFileName;
            String cpNetPath = netRootPath + clogFileName;
            AiResult clogRes = ai.blockedPore(blockedPoreBitmap, clogPath);
            logD("AI-->毛孔堵塞数量:" + clogRes.getCount() + "||面积：" + clogRes.getArea());
            String wrinkleFileName = "/wrinkle.png";
            String wRinkLocal = localRootPath + wrinkleFileName;
            String wNetLocal = netRootPath + wrinkleFileName;
            AiResult wrinkleRes = ai.wrinkle(wrinkleBitmap, wRinkLocal);
            logD("AI-->纹理数量:" + wrinkleRes.getCount());
            String sensitiveFileName = "/sensitive.png";
            String saPathLoc = localRootPath + sensitiveFileName;
            String saNetLoc = netRootPath + sensitiveFileName;
            AiResult sensitiveRes = ai.sensitive(sensitiveBitmap, saPathLoc);
            logD("AI-->敏感百分比:" + sensitiveRes.getRatio());
            // Bitmaps are recycled only after every analysis has run, because index 1 is read by
            // three of the analyses. Recycling it earlier would hand a recycled bitmap to the
            // later calls.
            recycledBitmap(cortexBitmap);
            recycledBitmap(sensitiveBitmap);
            recycledBitmap(wrinkleBitmap);
            recycledBitmap(blockedPoreBitmap);
            List<ProgramBean> programs = new ArrayList<>();
            // The list order is fixed: buildWaterProgram comes first, then sensitivity, wrinkle,
            // large pore, pore clogging, pigmentation and sebum, seven entries in all.
            programs.add(ProgramFactory.buildWaterProgram(moisture));
            programs.add(ProgramFactory.buildSensitivityProgram(sensitiveRes.getRatio(), saPathLoc, saNetLoc));
            programs.add(ProgramFactory.buildWrinkleProgram(wrinkleRes.getCount(), wRinkLocal, wNetLocal));
            programs.add(ProgramFactory.buildLargePoreProgram(roughRes.getCount(), roughRes.getArea(), roughPath, rpNetPath));
            programs.add(ProgramFactory.buildPoreCloggingProgram(clogRes.getCount(), clogRes.getArea(), clogPath, cpNetPath));
            programs.add(ProgramFactory.buildPigmentationProgram(sinkRes.getRatio(), sinkPathLoc, csNetLoc));
            programs.add(ProgramFactory.buildSebumProgram(aiRes.getRatio(), cortexPath, ctxNetLoc));
            ResponseModel<List<ProgramBean>> model = new ResponseModel<>();
            model.setCode(ResourceType.SUCCESS);
            model.setData(programs);
            emitter.onNext(model);
            emitter.onComplete();
        });
    }

    /**
     * Skips null and already recycled bitmaps, so a failed load or a second call does nothing.
     */
    private void recycledBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) b.recycle();
    }

    public void connectSocket() {
        mOkSocketManager.connect();
    }

    /**
     * Each call returns a new LiveData that the downloader fills, so observers must watch the
     * returned instance.
     */
    public MutableLiveData<String> downLoadFile(String imgUrl, String fileName) {
        logD("fileName-->：" + fileName);
        MutableLiveData<String> liveData = new MutableLiveData<>();
        addDispose(SnapshotDownloader.downloadSnapshot(imgUrl, fileName, liveData));
        return liveData;
    }

    @Override
    public void onCleared() {
        logD("onSocket-->解除绑定");
        // The socket is torn down and the receiver removed before super.onCleared disposes the
        // pending downloads and analyses.
        mOkSocketManager.disconnect();
        mOkSocketManager.removeReceiver(adapter);
        super.onCleared();
    }

    /**
     * moisture goes straight into the first program, while root and netRootPath prefix every
     * result image path.
     */
    public MutableLiveData<ResourceType<List<ProgramBean>>> processAi(int moisture, String root, String netRootPath, List<SkinImgBean> imgs) {
        MutableLiveData<ResourceType<List<ProgramBean>>> liveData = new MutableLiveData<>();
        addDispose(ApiHelper.subscribeToLiveData(getObservable(moisture, root, netRootPath, imgs), liveData));
        return liveData;
    }

    public void sendCommand(String s) {
        mOkSocketManager.sendMessage(s);
    }
}
