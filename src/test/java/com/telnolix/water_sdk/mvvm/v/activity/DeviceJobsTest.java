/*
 * Runs the Wi-Fi skin device flow end to end under Robolectric. Each test starts an HTTP backend
 * and a device, points RetrofitUtil at the backend through a system property, and routes RxJava's
 * computation scheduler to a TestScheduler, so SDK timers fire only when step advances it. Tests
 * get a customer through ReportViewModel.getClient, open DeviceCameraActivity as a caller would,
 * then poll with waitUntil, which checks a condition and otherwise moves the test clock, the
 * paused main looper and real time together. setUp has to finish before any activity is built;
 * tearDown stops both servers and clears the RxJava handler.
 */
package com.telnolix.water_sdk.mvvm.v.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.UploadScheduler;
import app.util.WebViewHelper;
import backend.Backend;
import backend.Water;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvaren.jiangnanbeauty.activity.InstrumentDetalActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.GetSdkWebVerifyBean;
import com.telnolix.water_sdk.R;
import com.telnolix.water_sdk.WaterConfig;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.SkinImgBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.inter.ImpCallBack;
import com.telnolix.water_sdk.mvvm.model.local.ReportRepository;
import com.telnolix.water_sdk.mvvm.model.local.SkinRepository;
import com.telnolix.water_sdk.mvvm.v.fragment.TakePreviewFragment;
import com.telnolix.water_sdk.mvvm.v.fragment.WaterDetectFragment;
import com.telnolix.water_sdk.mvvm.v.fragment.WifiConnectFragment;
import com.telnolix.water_sdk.mvvm.viewmodel.ReportViewModel;

import device.Device;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The Wi-Fi skin device's test, opened with the customer that the water cloud gives InstrumentalSkinActivity,
 * against the device and cloud stand-ins. The SDK's timers run on a test clock; the device and the cloud answer
 * on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Installed as the computation scheduler in setUp, so intervals and delays scheduled there
     * move only by advanceTimeBy in step.
     */
    private final TestScheduler clock = new TestScheduler();
    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        com.lanvaren.jiangnanbeauty.Screens.asOnAPhone();
        backend = Backend.start();
        // Set before customer() first calls RetrofitUtil.getInstance(); the backend listens on a
        // port picked at start, so the address differs each run.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        device = Device.start(20240611L);
        // Every request for the computation scheduler gets the same clock; this must come before
        // any activity or view model is created, or their timers would use a real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // frames come only as the clock moves (the detection page's waves repeat without end)
        ShadowChoreographer.setPaused(true);
        // Android reports the connected SSID only to apps holding location permission, and the
        // Wi-Fi check depends on that name.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        device.stop();
        backend.stop();
        // Clears the scheduler handler so the next test installs its own clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void theDeviceTestTakesFourPicturesReadsTheMoistureAndTheReportIsSavedUploadedAndShown() throws Exception {
        Customer customer = customer("林小姐");
        assertTrue(customer.isNew());
        // HomeNet is not the device's network; the device's network is named DAS01-1C3F below.
        onWifi("HomeNet");
        ActivityController<DeviceCameraActivity> controller = open(customer);
        DeviceCameraActivity screen = controller.get();
        // not on the device's Wi-Fi: the page sends the user to the Wi-Fi settings, where they join the device
        assertTrue(content(screen) instanceof WifiConnectFragment);
        content(screen).requireView().findViewById(R.id.btn_action).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        onWifi("DAS01-1C3F");
        // Leaving for the Wi-Fi settings and coming back is simulated by running the activity
        // through pause to resume, which is when the network is checked again.
        controller.pause().stop().restart().start().resume();
        waitUntil("the preview", () -> content(screen) instanceof TakePreviewFragment);
        TakePreviewFragment preview = (TakePreviewFragment) content(screen);
        // needsCameraLoad turns false only after the device has answered the first light command.
        waitUntil("the device's first light answered", () -> !preview.needsCameraLoad);
        assertEquals("file:///android_asset/camera.html", shadowOf(preview.webView).getLastLoadedUrl());

        preview.takeButton.performClick();
        waitUntil("the detection page", () -> content(screen) instanceof WaterDetectFragment);
        // The device records one snapshot per light, in the order the lights were switched.
        assertEquals(Arrays.asList("RG", "JH", "WL", "UV"), device.snapshots());
        waitUntil("the report", screen::isFinishing);

        // The page returns result code 200 with the ReportBean as the serializable extra
        // "reportBean".
        assertEquals(200, shadowOf(screen).getResultCode());
        ReportBean report = (ReportBean) shadowOf(screen).getResultIntent().getSerializableExtra("reportBean");
        // The moisture value is the first one the device produced, so the report must carry
        // exactly that number.
        int moisture = device.moistures().get(0);
        assertEquals(moisture, report.getMoisture());
        assertEquals(customer.getId(), report.getClientid());
        assertEquals("林小姐", report.getClientName());
        // the four pictures, one per light, saved with the report's uuid
        List<SkinImgBean> images = SkinRepository.quireUuid4Time(report.getUuid());
        assertEquals(4, images.size());
        for (SkinImgBean image : images) {
            // lighttype indexes the light codes: for example, 2 gives "WL", so the path must end
            // in "/<client id>/<uuid>/WL.png".
            String code = new String[]{"RG", "JH", "WL", "UV"}[image.getLighttype()];
            assertTrue(image.getImgUrl().endsWith("/" + customer.getId() + "/" + report.getUuid() + "/" + code + ".png"));
            assertEquals(Device.WIDTH, BitmapFactory.decodeFile(image.getLocapath()).getWidth());
        }
        // the programmes: moisture first, then the AI's results on the pictures, each with its marked picture
        List<ProgramBean> programs = report.getMagnifierReports();
        List<String> names = new ArrayList<>();
        for (ProgramBean p : programs) names.add(p.getTagname());
        assertEquals(Arrays.asList("水份", "敏感", "皱纹", "毛孔粗大", "毛孔堵塞", "色沉", "皮脂"), names);
        // A delta of 0 requires the stored moisture to match exactly.
        assertEquals(moisture, programs.get(0).getTagValue(), 0);
        // Indices 1 to 6 are the six programmes that come from the pictures, after moisture at
        // index 0.
        for (ProgramBean p : programs.subList(1, 7)) {
            assertTrue(p.getTagname(), p.getTagValue() > 0);
            Bitmap marked = BitmapFactory.decodeFile(p.getLocapath());
            assertEquals(p.getTagname(), Device.WIDTH, marked.getWidth());
            // The uploaded marked picture keeps the local file's name: a locapath ending "/a.png"
            // requires the URL to end "/a.png".
            assertTrue(p.getAiImageUrl().endsWith(p.getLocapath().substring(p.getLocapath().lastIndexOf('/'))));
        }
        // Two of the picture programmes must differ, so the results are not one value repeated.
        assertNotEquals(programs.get(2).getTagValue(), programs.get(4).getTagValue(), 0);
        // A null id means the cloud has not stored the report yet.
        assertNull(ReportRepository.quireUuid(report.getUuid()).getId());

        // a minute later the scheduler uploads it; the cloud keeps it as sent and its id is stored
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(UploadScheduler.INTERVAL));
        waitUntil("the upload", () -> ReportRepository.quireUuid(report.getUuid()).getId() != null);
        // The cloud keeps received reports keyed by uuid, so the stored local id can be compared
        // with the id it assigned.
        JsonObject sent = Water.of(backend).reports().get(report.getUuid());
        assertEquals(sent.get("id").getAsString(), ReportRepository.quireUuid(report.getUuid()).getId());
        assertEquals(moisture, sent.get("moisture").getAsInt());
        assertEquals(7, sent.getAsJsonArray("magnifierReports").size());

        // the report as the app keeps it (SelectionTestActivity saves it as JSON) opens in the report page
        InstrumentDetalActivity detail = Robolectric.buildActivity(InstrumentDetalActivity.class,
                new Intent(app, InstrumentDetalActivity.class).putExtra("content", new Gson().toJson(report))).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("分析报告 - 林小姐", ((TextView) detail.findViewById(com.lanvaren.jiangnanbeauty.R.id.tv_title)).getText().toString());
        // One list row for each of the seven programmes.
        assertEquals(7, ((RecyclerView) detail.findViewById(com.lanvaren.jiangnanbeauty.R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void backFromTheWifiSettingsOnAnotherNetworkTheAppSaysSoAndWaits() throws Exception {
        onWifi("HomeNet");
        ActivityController<DeviceCameraActivity> controller = open(customer("赵女士"));
        DeviceCameraActivity screen = controller.get();
        content(screen).requireView().findViewById(R.id.btn_action).performClick();
        // The phone is still on HomeNet on return, so the check has to fail.
        controller.pause().stop().restart().start().resume();
        // Polled because the toast appears only after the network check has run.
        waitUntil("the toast", () -> "连接错误的WIFI".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(content(screen) instanceof WifiConnectFragment);
        // The device never saw a connection, since the page stops before sending commands.
        assertFalse(device.connected());
    }

    @Test
    public void theDeviceGoingAwayMidTestStopsTheTakingAndSavesNothing() throws Exception {
        onWifi("DAS01-1C3F");
        DeviceCameraActivity screen = open(customer("钱女士")).get();
        waitUntil("the preview", () -> content(screen) instanceof TakePreviewFragment);
        TakePreviewFragment preview = (TakePreviewFragment) content(screen);
        waitUntil("the device's first light answered", () -> !preview.needsCameraLoad);
        preview.takeButton.performClick();
        // commandIndex reaches 2 once two lights have been photographed.
        waitUntil("two pictures", () -> preview.commandIndex == 2);
        device.stop();
        // Fifty steps move five seconds of SDK time; a fixed count is used because the expected
        // outcome is that nothing further happens.
        for (int i = 0; i < 50; i++) step();
        // the picture of the third light cannot be had (the download fails): the taking stops there, no report
        assertEquals(Arrays.asList("RG", "JH"), device.snapshots());
        // Only the two pictures downloaded before the device stopped are kept.
        assertEquals(2, preview.aiViewModel.getSkinList().size());
        assertTrue(content(screen) instanceof TakePreviewFragment);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePreviewPageShowsTheDevicesLivePictureFromItsAddressSetting() throws Exception {
        onWifi("DAS01-1C3F");
        DeviceCameraActivity screen = open(customer("孙女士")).get();
        waitUntil("the preview", () -> content(screen) instanceof TakePreviewFragment);
        TakePreviewFragment preview = (TakePreviewFragment) content(screen);
        waitUntil("the device's first light answered", () -> !preview.needsCameraLoad);
        assertEquals("file:///android_asset/camera.html", shadowOf(preview.webView).getLastLoadedUrl());
        String page = new String(app.getAssets().open("camera.html").readAllBytes(), "UTF-8");
        assertTrue(page.contains("window.device.snapshot()") && page.contains("live.src = take + '&t='"));
        // what the page's script asks the app, then fetches as the WebView would: the device's picture under its first light
        String take = ((WebViewHelper.DevicePage) shadowOf(preview.webView).getJavascriptInterface("device")).snapshot();
        // The device host comes from WaterConfig.DEVICE_PROPERTY and the picture is served on port
        // 8888.
        assertTrue(take.startsWith("http://" + System.getProperty(WaterConfig.DEVICE_PROPERTY) + ":8888"));
        // "&t=1" copies the page's query suffix; the picture is fetched over real HTTP from the
        // device.
        try (java.io.InputStream in = new java.net.URL(take + "&t=1").openStream()) {
            assertEquals(Device.WIDTH, BitmapFactory.decodeStream(in).getWidth());
        }
        // Only the first light's snapshot was taken, so the live preview adds no extra lights.
        assertEquals(Arrays.asList("RG"), device.snapshots());
    }

    // ---- helpers ----

    /** The customer as InstrumentalSkinActivity gets it: the user's SDK credentials, then the cloud's client. */
    private Customer customer(String name) throws Exception {
        // Each test has a fresh backend, so reusing the same phone number does not clash.
        String token = backend.addUser("13900001111", "secret1");
        // A synchronous call on the test thread; the data holds the language, mid and access token
        // that the client form needs.
        GetSdkWebVerifyBean.DataBean auth = RetrofitUtil.getInstance().getRetrofitApi().get_sdk_web_verify(token).execute().body().getData();
        HashMap<String, Object> form = new HashMap<>();
        form.put("language", auth.getLanguage());
        form.put("cname", name);
        form.put("mid", String.valueOf(auth.getMid()));
        form.put("token", auth.getAccessToken());
        Customer[] got = new Customer[1];
        // observeForever is used because there is no lifecycle owner; the one-element array lets
        // the callback hand the customer out of the lambda.
        new ReportViewModel(app).getClient(form).observeForever((ResourceType<Customer> r) -> r.handler(new ImpCallBack<Customer>() {
            @Override
            public void onSuccess(Customer c) {
                got[0] = c;
            }
        }));
        // The answer arrives asynchronously, so waitUntil keeps the clocks moving until onSuccess
        // has run.
        waitUntil("the customer", () -> got[0] != null);
        return got[0];
    }

    /** Opens the device's page the way InstrumentalSkinActivity does (DeviceCameraActivity.toActivity). */
    private ActivityController<DeviceCameraActivity> open(Customer customer) {
        // A set-up caller activity is needed because toActivity starts the page for a result.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceCameraActivity.toActivity(caller, customer);
        // Takes the exact intent toActivity built, extras included.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<DeviceCameraActivity> controller = Robolectric.buildActivity(DeviceCameraActivity.class, intent).setup();
        // Runs posted main-thread work, such as the first fragment transaction, before the test
        // looks at the page.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** The phone on the Wi-Fi network of this name. */
    private void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static Fragment content(DeviceCameraActivity screen) {
        // contentLayout_id holds the page currently shown: Wi-Fi connect, preview or detection.
        return screen.getSupportFragmentManager().findFragmentById(R.id.contentLayout_id);
    }

    /** 100 ms of the SDK's timers; the main thread's clock moves a frame (frames come only as it moves). */
    private void step() throws InterruptedException {
        // One step is 100 ms of SDK timers, 20 ms of main-looper time and 10 ms of real sleep,
        // which gives the device and backend threads time to answer.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    private void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // At most 1500 steps: 150 s of SDK time and at least 15 s of real sleep before the wait
        // fails.
        for (int i = 0; i < 1500; i++) {
            if (done.getAsBoolean()) return;
            step();
        }
        // The device's frames are included so a timeout shows how far the exchange got.
        throw new AssertionError("no " + what + "; the device had " + device.frames());
    }
}
