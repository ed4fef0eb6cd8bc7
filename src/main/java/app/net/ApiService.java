package app.net;

import androidx.lifecycle.MutableLiveData;

import com.telnolix.water_sdk.WaterSDK;
import com.telnolix.water_sdk.entity.AuthInfoBean;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.PostAuthInfo;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResourceType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 水分仪云端接口：每个请求经 WaterSDK 的 WaterApi 发出，结果写入调用方给的 LiveData
 */
public class ApiService {

    public static final String HOST = "https://water.example/index";
    public static final String URL_AUTH = HOST + "/api/auth/create";
    public static final String URL_CLIENT = HOST + "/api/client/create";
    public static final String URL_REPORT = HOST + "/api/report/get";
    public static final String URL_UPLOAD_REPORT = HOST + "/api/report/upload";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * The info is posted as JSON; the answer carries the access token.
     */
    public static Disposable verifyAuth(PostAuthInfo info, MutableLiveData<ResourceType<AuthInfoBean>> liveData) {
        // defer: WaterSDK.getWaterApi() is asked on subscription, so a missing WaterApi arrives
        // as an error in the LiveData rather than as a throw in the caller.
        return ApiHelper.subscribeToLiveData(Observable.defer(() ->
                WaterSDK.getWaterApi().craterAuth(URL_AUTH, jsonBody(info))), liveData);
    }

    /**
     * Posts the client's fields as a form; the answer is the client as stored by the cloud.
     */
    public static Disposable saveClient(HashMap<String, Object> fieldMap, MutableLiveData<ResourceType<Customer>> liveData) {
        return ApiHelper.subscribeToLiveData(Observable.defer(() ->
                WaterSDK.getWaterApi().createClient(URL_CLIENT, fieldMap)), liveData);
    }

    /**
     * Posts the params (the report's uuid) as a form; the answer is the report.
     */
    public static Disposable fetchReport(HashMap<String, Object> params, MutableLiveData<ResourceType<ReportBean>> liveData) {
        return ApiHelper.subscribeToLiveData(Observable.defer(() ->
                WaterSDK.getWaterApi().getNetReport(URL_REPORT, params)), liveData);
    }

    public static RequestBody jsonBody(Object o) {
        return RequestBody.create(JSON, ApiHelper.getGson().toJson(o));
    }
}
