package com.lanvaren.jiangnanbeauty.base.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's one Retrofit and its OkHttpClient. Every request of that client to
 * http(s)://any-host/index/... goes to server(), so one setting points the whole app at a backend.
 */
public class RetrofitUtil {

    /** The backend's real address. */
    public static final String SERVER = "https://www.shop.example";
    /** The setting (a system property) that points the app at another backend, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "jiangnan.server";

    private static volatile RetrofitUtil instance;
    private static OkHttpClient client;

    private final RetrofitApi retrofitApi;

    private RetrofitUtil() {
        Handler main = new Handler(Looper.getMainLooper());
        retrofitApi = new Retrofit.Builder()
                .baseUrl(SERVER + "/index/")
                .client(client())
                .callbackExecutor(main::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitApi.class);
    }

    public static RetrofitUtil getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                if (instance == null) instance = new RetrofitUtil();
            }
        }
        return instance;
    }

    public RetrofitApi getRetrofitApi() {
        return retrofitApi;
    }

    public static String server() {
        return System.getProperty(SERVER_PROPERTY, SERVER);
    }

    /** The client that the app's requests go through, Retrofit's and okhttputils' alike. */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                    .build();
        }
        return client;
    }

    /** The request sent to server() when its path is under /index/. */
    static Request toServer(Request request) {
        HttpUrl url = request.url();
        HttpUrl server = HttpUrl.get(server());
        if (!url.encodedPath().startsWith("/index/")) return request;
        return request.newBuilder()
                .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .build();
    }
}
