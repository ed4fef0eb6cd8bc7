/*
 * Drives the app's skin-related screens under Robolectric against two local servers, Backend and
 * Uploads, which are started once for the whole class and torn down after it. Their URLs are
 * published as system properties under keys declared by RetrofitUtil and OSSUtils. Each test logs
 * in a different phone number, so accounts do not collide on the shared servers. Each test then
 * arranges server state through the Skin, Vip and Mall helpers and steps through the activities
 * with the Screens helpers. waitFor polls either a condition or a lambda whose non-null value it
 * hands back. Results are checked through views, started intents, dialogs, toasts and the servers'
 * own records.
 */
package com.lanvaren.jiangnanbeauty.activity;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.TextureView;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Mall;
import backend.Skin;
import backend.Uploads;
import backend.Vip;
import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitApi;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_cfzt;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_minewl;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.ProgramBean;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.SkinImgBean;
import com.telnolix.water_sdk.mvvm.v.activity.DeviceCameraActivity;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The skin tests: the device's way in and its records, the skin camera and its report, the questionnaires. */
@RunWith(RobolectricTestRunner.class)
public class SkinJobsTest {

    /**
     * Shared by every test in the class; it exists only between startServers and stopServers, so
     * it is null inside a test run outside this class's lifecycle.
     */
    private static Backend backend;
    private static Uploads uploads;
    /**
     * Each test method gets a fresh instance, so this reads the Application Robolectric built for
     * that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServers() throws Exception {
        // Both servers must be up before their URLs can be read for the properties below.
        backend = Backend.start();
        uploads = Uploads.start();
        // The properties are set once here and never cleared, so every test in the class reads the
        // same two addresses.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
    }

    @AfterClass
    public static void stopServers() {
        // Runs once after the last test; both servers are stopped even though tests may have left
        // data on them.
        backend.stop();
        uploads.stop();
    }

    /** The face photo the phone's front camera takes: skin, three red spots, two dark ones, on a grey wall. */
    @Implements(Camera.class)
    public static class FaceCamera extends ShadowCamera {
        /**
         * The shutter and raw callbacks are ignored, and the JPEG bytes of face() go straight to
         * the jpeg callback within this call, with a null Camera. Any code waiting on the photo
         * therefore continues synchronously from takePicture.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            BufferedImage face = face();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // Writing to a ByteArrayOutputStream cannot really fail. The checked IOException
                // is wrapped so the test stops with an unchecked error instead of handing an empty
                // array on.
                ImageIO.write(face, "jpg", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /**
     * Draws a 240x320 picture in painter's order: grey wall, then a skin oval spanning x 20–220
     * and y 20–300, then three 10-pixel red dots and two 8-pixel dark dots. Every dot lies inside
     * the oval. For the dot at (120,60), its centre (125,65) gives (5/100)² + (95/140)² ≈ 0.46
     * against the oval's centre (120,160), which is below 1.
     */
    static BufferedImage face() {
        BufferedImage face = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = face.createGraphics();
        g.setColor(new Color(200, 200, 200));
        g.fillRect(0, 0, 240, 320);
        g.setColor(new Color(225, 180, 150));
        g.fillOval(20, 20, 200, 280);
        g.setColor(new Color(210, 50, 50));
        for (int[] at : new int[][]{{60, 200}, {170, 210}, {120, 60}}) g.fillOval(at[0], at[1], 10, 10);
        g.setColor(new Color(90, 60, 40));
        for (int[] at : new int[][]{{80, 130}, {160, 150}}) g.fillOval(at[0], at[1], 8, 8);
        return face;
    }

    /**
     * A JUnit rule applied around every test method; what it prepares comes from Screens.onAPhone.
     */
    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void theUsersTabOpensTheDeviceTestWhoseReportIsSavedWithAPartAndListed() throws Exception {
        // The device rights are granted on the server for this token before MainActivity is built.
        // The user tab can then find them when it loads.
        String token = logIn(backend, "13130000001");
        Skin.of(backend).grantDevice(token);
        // The phone starts on an ordinary network, so the camera tap has to ask for the device's
        // network rather than find it joined.
        onWifi("HomeNet");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // The device entry is polled for rather than asserted at once, because it becomes visible
        // only after the tab has loaded; a click before then would miss it.
        waitFor(() -> main.findViewById(R.id.tv_yiqi).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_yiqi);                                   // 仪器测肤
        // Built from the intent MainActivity actually started, so whatever extras the tab put in
        // reach the page.
        ActivityController<InstrumentalSkinActivity> page = Robolectric.buildActivity(InstrumentalSkinActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        InstrumentalSkinActivity skin = page.get();
        // Waits until the page's customer field is no longer null, that is until the profile
        // answer has been applied.
        waitFor(() -> skin.mCustomer);
        assertEquals("用户0001", text(skin, R.id.tv_name));
        // With no reports yet for this customer, the empty-list placeholder is shown.
        assertEquals(View.VISIBLE, skin.findViewById(R.id.ll_wushuju).getVisibility());

        // the phone joins the device's Wi-Fi (DAS01...), then the device's page opens for the customer
        while (shadowOf(skin).getNextStartedActivityForResult() != null) ;   // the starts so far
        while (shadowOf(skin).getNextStartedActivity() != null) ;
        // The two drain loops above emptied both start queues, so anything queued from here on
        // comes from this tap.
        click(skin, R.id.iv_paizhao);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The tap registered a network request with the ConnectivityManager; the first registered
        // callback is taken as that request.
        ConnectivityManager.NetworkCallback joined = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // If the tap has not yet started the device page, joining is played by calling onAvailable
        // on the current network. If the page was already started, calling it again would queue a
        // second start.
        if (shadowOf(skin).peekNextStartedActivityForResult() == null) joined.onAvailable(cm.getActiveNetwork());
        // Robolectric records a start-for-result in both queues; the plain copy is drained just
        // after, so later next() calls do not pick up this intent.
        Intent toDevice = shadowOf(skin).getNextStartedActivityForResult().intent;
        while (shadowOf(skin).getNextStartedActivity() != null) ;   // the same start, as a plain start
        assertEquals(DeviceCameraActivity.class.getName(), toDevice.getComponent().getClassName());
        // The customer travels as a Serializable extra keyed "Customer"; the report below reuses
        // its id and name.
        Customer customer = (Customer) toDevice.getSerializableExtra("Customer");
        assertEquals("用户0001", customer.getCname());

        // the device's page answers with its report (its own test: DeviceJobsTest)
        ReportBean report = new ReportBean();
        // Only the fields the later screens read are filled. Moisture 42 is checked again after
        // the report has been stored and reloaded.
        report.setUuid("u-13130000001");
        report.setClientid(customer.getId());
        report.setClientName(customer.getCname());
        report.setMoisture(42);
        java.util.List<SkinImgBean> images = new java.util.ArrayList<>();
        // One image per light type 0 to 3, each addressed on the Uploads server under customer id,
        // uuid and light type, for example .../<id>/u-13130000001/2.png.
        for (int light = 0; light < 4; light++) {
            SkinImgBean image = new SkinImgBean();
            image.setLighttype(light);
            image.setImgUrl(uploads.url() + "/" + customer.getId() + "/u-13130000001/" + light + ".png");
            images.add(image);
        }
        report.setImages(images);
        // One magnifier reading with tag 水份 and value 42, matching the moisture above.
        ProgramBean water = new ProgramBean();
        water.setTagname("水份");
        water.setTagValue(42);
        report.setMagnifierReports(Collections.singletonList(water));
        // The result code passed is 200, not Activity.RESULT_OK, and the report goes under the
        // "reportBean" key.
        shadowOf(skin).receiveResult(toDevice, 200, new Intent().putExtra("reportBean", report));
        SelectionTestActivity select = next(skin, SelectionTestActivity.class);
        RecyclerView parts = select.findViewById(R.id.recycler);
        // Four part rows must exist as child views before index 2 can be clicked; the adapter
        // alone is not enough.
        waitFor(() -> parts.getChildCount() == 4);
        // Confirm stays disabled until a part is chosen, so the confirm click below only works
        // after the row click.
        assertTrue(!select.findViewById(R.id.bt_enable).isEnabled());
        parts.getChildAt(2).performClick();                          // 颈部
        assertEquals("颈部", text(select, R.id.tv_name));
        click(select, R.id.bt_enable);
        // Returns null until a start is queued, then builds the detail page from it, so waitFor
        // keeps polling until the selection page has moved on.
        InstrumentDetalActivity detail = waitFor(() -> shadowOf(select).peekNextStartedActivity() == null ? null
                : next(select, InstrumentDetalActivity.class));
        assertEquals("分析报告 - 用户0001", text(detail, R.id.tv_title));
        // The selection page finishes itself once it has handed over, so back returns to the
        // device page and not to the parts.
        assertTrue(select.isFinishing());

        // back on the device's page, the record is listed with its part and opens the same report
        RecyclerView records = skin.findViewById(R.id.recycler);
        // Stopping and restarting the page replays onRestart, onStart and onResume, which is what
        // makes it fetch its records again.
        page.pause().stop().restart().start().resume();
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // RecyclerView creates no child views until measured and laid out. Without these two calls
        // getChildAt(0) would be null even with one item in the adapter.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 1000);
        assertEquals("颈部", text(records.getChildAt(0), R.id.tv_content));
        records.getChildAt(0).performClick();
        InstrumentDetalActivity again = next(skin, InstrumentDetalActivity.class);
        assertEquals("分析报告 - 用户0001", text(again, R.id.tv_title));
        // The detail page receives the report as JSON under "content"; parsing it back with Gson
        // shows moisture 42 survived the save and reload.
        assertEquals(42, new Gson().fromJson(again.getIntent().getStringExtra("content"), ReportBean.class).getMoisture());

        // two taps ask for the device's Wi-Fi once, and leaving the page drops the request
        int asked = shadowOf(cm).getNetworkCallbacks().size();
        // Built without an intent, so this second page has only the logged-in user to fetch its
        // customer from.
        ActivityController<InstrumentalSkinActivity> second = Robolectric.buildActivity(InstrumentalSkinActivity.class).setup();
        waitFor(() -> second.get().mCustomer);
        click(second.get(), R.id.iv_paizhao);
        click(second.get(), R.id.iv_paizhao);
        // Two taps add exactly one callback, so a tap while a request is pending registers nothing
        // new.
        assertEquals(asked + 1, shadowOf(cm).getNetworkCallbacks().size());
        second.pause().stop().destroy();
        // Destroying the page unregisters its request, bringing the count back to what it was
        // before the second page.
        assertEquals(asked, shadowOf(cm).getNetworkCallbacks().size());
        // left before the user's profile came (the stand-in holds its answers meanwhile): it lands on nothing
        synchronized (backend) {
            // Holding the backend's monitor around the page's whole life keeps its profile answer
            // from arriving until the page is destroyed.
            Robolectric.buildActivity(InstrumentalSkinActivity.class).setup().pause().stop().destroy();
        }
        // The profile request goes through OkHttpUtils' own client, so its dispatcher is what
        // shows when that call has ended.
        okhttp3.Dispatcher profile = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Waits until no call is running or queued. The late answer has then come back and its
        // callback is on its way to the main thread.
        waitFor(() -> profile.runningCallsCount() + profile.queuedCallsCount() == 0);
        // Running the main looper here delivers that callback inside this test, so any failure
        // from it surfaces here and not in a later test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = FaceCamera.class)
    public void thePickTabsSkinCameraTakesAFacePhotoAndTheReportIsKeptInTheRecords() throws Exception {
        String token = logIn(backend, "13130000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Pick tab is used here because its choice dialog is where the own-face test is
        // offered.
        click(main, R.id.rb_pick);
        click(main, R.id.ll_jiance);                                 // 肌肤检测
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        // This account was never granted device rights, so the device button in the choice is
        // hidden.
        assertEquals(View.GONE, choose.findViewById(R.id.bt_yiqi).getVisibility());   // no device rights
        choose.findViewById(R.id.bt_pf).performClick();              // 皮肤检测 (own face)
        // A front-facing camera is registered under id 1 before DetectionCameraActivity is built,
        // so a search for the front lens finds one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        DetectionCameraActivity camera = next(main, DetectionCameraActivity.class);
        TextureView preview = camera.findViewById(R.id.surfaceview);
        // No real surface ever becomes available under Robolectric, so the preview's listener is
        // called by hand with a 1080x1440 size to start the preview path.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1440);
        click(camera, R.id.ll_di);                                   // how to test more accurately
        // The help link opens its page while the camera page stays open, so the photo can still be
        // taken afterwards.
        assertEquals("如何测更准确？", text(next(camera, MoreMeasurementActivity.class), R.id.title_text));
        click(camera, R.id.iv_pz);                                   // 拍照
        // The page's camera is read from its private mCamera field, since the autofocus callback
        // has to be fired on that same Camera's shadow.
        Camera lens = ReflectionHelpers.getField(camera, "mCamera");
        // Completing autofocus with success is the step after which the page goes on to the photo,
        // and with it to the FaceCamera shadow.
        shadowOf(lens).invokeAutoFocusCallback(true, lens);
        // Polls until the camera page has started something, then takes it as the report page.
        SkinReportActivity report = waitFor(() -> shadowOf(camera).peekNextStartedActivity() == null ? null
                : next(camera, SkinReportActivity.class));
        assertTrue(camera.isFinishing());
        // The photo must have reached the upload server under the id the report page was opened
        // with.
        assertNotNull(uploads.at(report.getIntent().getStringExtra("id")));

        // the report, computed from the photo: three red spots are acne, two dark ones are spots
        android.app.Dialog status = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog_cfzt ? ShadowDialog.getLatestDialog() : null);
        // Both degrees come from face(): three red dots give severe acne and two dark dots give
        // moderate spots.
        assertEquals("重度痘痘问题", text(report, R.id.tv_ance_name));
        assertEquals("中度斑点问题", text(report, R.id.tv_skin_name));
        // Confirming with no status chosen leaves the dialog open and only shows a toast.
        status.findViewById(R.id.bt_wc).performClick();             // nothing chosen yet
        assertEquals("请选择皮肤状态", ShadowToast.getTextOfLatestToast());
        status.findViewById(R.id.ll_zt2).performClick();
        status.findViewById(R.id.bt_wc).performClick();
        // The chosen status is written back onto the report page once confirmed.
        assertEquals("刚护肤", text(report, R.id.tv_cezt));

        // on the 问题 tab, its acne picture marks the three spots; its advice lists the goods for acne of that degree
        click(report, R.id.rl_xz2);
        // The acne picture link is shown only on the 问题 tab, so rl_xz2 has to be opened first.
        assertTrue(report.findViewById(R.id.tv_ddtu).isShown());
        click(report, R.id.tv_ddtu);
        DetectionFigureActivity figure = next(report, DetectionFigureActivity.class);
        // The figure page gets one marked area per red dot, passed as a serialized list under
        // "data".
        assertEquals(3, ((java.util.List<?>) figure.getIntent().getSerializableExtra("data")).size());
        click(report, R.id.bt_anceproblem);
        Skin_analysisgoodsActivity goods = next(report, Skin_analysisgoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.recyclerview);
        // Two goods are expected for acne of this degree; the count comes from the backend's data.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the records: this month, the test with its status; it opens the same report
        TakeRecordActivity records = Robolectric.buildActivity(TakeRecordActivity.class).setup().get();
        RecyclerView months = records.findViewById(R.id.recycler);
        // One month group, as this account's only test was taken just now.
        waitFor(() -> months.getAdapter().getItemCount() == 1);
        months.measure(0, 0);
        // The outer list must be laid out before its first row, and with it the nested list,
        // exists; 2000 pixels leaves room for the inner row.
        months.layout(0, 0, 1000, 2000);
        RecyclerView tests = months.getChildAt(0).findViewById(R.id.recy_recy);
        // The status chosen in the dialog above is stored with the record and shown in the list.
        assertEquals("刚护肤", text(tests.getChildAt(0), R.id.tv_zt));
        tests.getChildAt(0).performClick();
        SkinReportActivity again = next(records, SkinReportActivity.class);
        // The reopened report gets its status from the server, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> "刚护肤".equals(text(again, R.id.tv_cezt)));
        assertEquals("重度痘痘问题", text(again, R.id.tv_ance_name));

        // a record whose report the server no longer gives closes, as its tabs need the report
        SkinReportActivity gone = Robolectric.buildActivity(SkinReportActivity.class, new Intent(app, SkinReportActivity.class)
                .putExtra("id", "0").putExtra("type", 2).putExtra("ismy", 0)).setup().get();
        waitFor(gone::isFinishing);
    }

    @Test
    public void theUsersTabShowsTheSkinScoresByDayAndByWeek() throws Exception {
        String token = logIn(backend, "13135000001");
        // Skin.tested records one test on the server for this token from the face() picture and
        // returns the score it got.
        int score = Skin.of(backend).tested(token, face());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        waitFor(() -> main.findViewById(R.id.tv_fzbh).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_fzbh);                                   // 肤质报告
        SkinqualityActivity quality = next(main, SkinqualityActivity.class);
        LineChartView total = quality.findViewById(R.id.line_chart), balance = quality.findViewById(R.id.line_chart2);
        // The day view holds seven points; waiting on the count shows the server's answer has been
        // charted.
        waitFor(() -> total.getLineChartData().getLines().get(0).getValues().size() == 7);
        java.util.List<PointValue> days = total.getLineChartData().getLines().get(0).getValues();
        // Index 6 is today and indices 0 to 5 are the six days before. With only today's test, day
        // 0 is 0.
        assertEquals(score, days.get(6).getY(), 0);                  // today's test; the six days before it, none
        assertEquals(0, days.get(0).getY(), 0);
        // The second chart plots water-oil balance; today's value is 100 for this face.
        assertEquals(100, balance.getLineChartData().getLines().get(0).getValues().get(6).getY(), 0);   // 水油平衡
        // The first label on the right-hand axis names the balance scale's first step.
        assertEquals("重度失衡", new String(balance.getLineChartData().getAxisYRight().getValues().get(0).getLabelAsChars()));
        ((RadioGroup) quality.findViewById(R.id.rg1)).getChildAt(1).performClick();   // 周
        // Eight points stand for the week view; polling on that count ignores the old seven-point
        // data still on the chart.
        java.util.List<PointValue> weeks = waitFor(() -> total.getLineChartData().getLines().get(0).getValues().size() == 8
                ? total.getLineChartData().getLines().get(0).getValues() : null);   // the weeks' answer landed
        // The current week, index 7, carries the same score as today's only test.
        assertEquals(score, weeks.get(7).getY(), 0);
    }

    @Test
    public void theSkinMonitoringPageOpensTheServiceOrCloses() {
        // No login is needed, since the page only loads a web address and answers the page's
        // calls.
        TheSkinActivity page = Robolectric.buildActivity(TheSkinActivity.class).setup().get();
        assertEquals("肌肤监测", text(page, R.id.title_text));
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // Only the scheme is checked, so the test does not depend on the exact address.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        // The page registers its JavaScript bridge under the name "android"; calls from the web
        // page are played by calling it directly.
        TheSkinActivity.MyJavascriptInterface js = (TheSkinActivity.MyJavascriptInterface) shadowOf(web).getJavascriptInterface("android");
        js.extendHandleClick("7");                                   // the page's 咨询 button
        // Action "7" starts an activity whose "id" extra is "1".
        assertEquals("1", shadowOf(page).getNextStartedActivity().getStringExtra("id"));
        js.extendHandleClick("8");
        // Action "8" closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theSensitivityQuestionnaireScoresTheAnswersIntoALevel() throws Exception {
        // Logged in only so the page's requests are made as a known user; the token is not needed
        // afterwards.
        logIn(backend, "13130000003");
        // as the report's 敏感度 entry opens it
        SensitivityTestActivity test = Robolectric.buildActivity(SensitivityTestActivity.class,
                new Intent(app, SensitivityTestActivity.class)).setup().get();
        RecyclerView question = test.findViewById(R.id.recycler_view);
        // The adapter is filled before the intro is left, yet the list stays hidden until 进入测试.
        waitFor(() -> question.getAdapter().getItemCount() == 1);
        // the intro first: no question, no 上一步 and no 完成 before 进入测试
        assertEquals(View.GONE, question.getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.bt_shangyibu).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.bt_wancheng).getVisibility());
        click(test, R.id.bt_jinru);
        assertEquals(View.GONE, test.findViewById(R.id.ll_ceshibefore).getVisibility());
        assertEquals("1/3", text(test, R.id.title_text));
        assertEquals(View.GONE, test.findViewById(R.id.bt_shangyibu).getVisibility());    // none on question 1
        for (int option : new int[]{R.id.ll_optiond, R.id.ll_optione, R.id.ll_optiona}) {   // 经常, 总是, 从不
            // Each answer replaces the one visible question, so the test waits for that single row
            // before each click.
            waitFor(() -> question.getChildCount() == 1);
            question.getChildAt(0).findViewById(option).performClick();
            // Moving to the next question happens after a delay; advancing the main looper by one
            // second runs it.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        // The finish button appears only after the last of the three questions is answered.
        assertEquals(View.VISIBLE, test.findViewById(R.id.bt_wancheng).getVisibility());
        click(test, R.id.bt_wancheng);                               // 4 + 2.5 + 1 = 7.5
        android.app.Dialog done = waitFor(() -> ShadowDialog.getLatestDialog());
        // The dialog may be created before it is shown, so its showing state is polled for
        // separately.
        waitFor(() -> done.isShowing());
        done.findViewById(R.id.tv_yes).performClick();
        // The confirm closes the page with result code 2 and the level under "level". The expected
        // level 3 follows from the 7.5 total.
        assertEquals(2, shadowOf(test).getResultCode());
        assertEquals(3, shadowOf(test).getResultIntent().getIntExtra("level", 0));    // 中度敏感, the third step
    }

    @Test
    public void theSeasonCardsQuestionnaireIsAnsweredForAPersonAndItsReportShown() throws Exception {
        String token = logIn(backend, "13136000001");
        // The purchase is requested straight through the app's Retrofit API, without going through
        // any screen.
        RetrofitUtil.getInstance().getRetrofitApi().pay_season(token, "1", "1").execute();
        // The server marks the season card paid, which is what gives the card its suits.
        Vip.of(backend).paid(token);                                 // the payment service's notice, played here
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_season);
        ActivityController<SeaasonVipActivity> card = Robolectric.buildActivity(SeaasonVipActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView suits = card.get().findViewById(R.id.recy_yestz);
        // Four suits appear once the list is laid out. laidOut is needed because the check counts
        // child views, not adapter items.
        waitFor(() -> laidOut(suits).getChildCount() == 4);
        click(suits.getChildAt(0), R.id.tv_wjks);                    // 开始
        SeasonTestActivity test = next(card.get(), SeasonTestActivity.class);
        // A new suit opens on the intro form and not on a question.
        assertEquals(View.VISIBLE, test.findViewById(R.id.ll_ceshibefore).getVisibility());
        type(test, R.id.et_name, "王丽");
        type(test, R.id.et_age, "28");
        // Name and age alone do not enable 进入测试; a sex must also be chosen in the dialog.
        assertTrue(!test.findViewById(R.id.bt_jinru).isEnabled());   // no sex chosen yet
        click(test, R.id.rl_sex);
        android.app.Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.ll_nv).performClick();
        sex.findViewById(R.id.tv_queren).performClick();
        click(test, R.id.bt_jinru);
        RecyclerView question = test.findViewById(R.id.recycler_view);
        // Progress "1" together with one visible question shows the first question has been
        // loaded.
        waitFor(() -> question.getChildCount() == 1 && "1".equals(text(test, R.id.tv_jindu)));
        assertEquals("肤质检测问卷", text(test, R.id.title_text));
        for (int option : new int[]{R.id.ll_optionc, R.id.ll_optionb, R.id.ll_optionb}) {   // 3 + 2 + 1
            // Checked before each answer, so the finish button never appears while any of the
            // three is still unanswered.
            assertEquals(View.GONE, test.findViewById(R.id.bt_wancheng).getVisibility());   // the last not answered yet
            question.getChildAt(0).findViewById(option).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        click(test, R.id.bt_wancheng);
        // Confirming the finish submits the answers; the page then finishes on its own.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(test::isFinishing);

        // the card's first suit: its questionnaire done, its report for 王丽
        card.pause().stop().restart().start().resume();
        // The list is laid out again on every poll, because reloading rebinds its rows.
        waitFor(() -> laidOut(suits).getChildAt(0).findViewById(R.id.tv_wjck).isEnabled());
        // The first suit shows its questionnaire at 100% after all three answers.
        assertEquals("肤质检测问卷（100%）", text(suits.getChildAt(0), R.id.tv_wjjd));
        click(suits.getChildAt(0), R.id.tv_wjck);                    // 查看
        VipSkinActivity report = next(card.get(), VipSkinActivity.class);
        assertEquals("王丽", text(report, R.id.tv_name));
        assertEquals("28岁", text(report, R.id.tv_age));
        // The skin type and advice texts come from the server's result for this questionnaire.
        assertEquals("混合性肌肤：T区偏油，两颊偏干", text(report, R.id.tv_jg));
        assertEquals("1.氨基酸洁面\n2.水油平衡精华\n3.清爽乳液\n", text(report, R.id.tv_tz));

        // the second suit left after one answer keeps it for itself: the third suit's person starts at the first question
        SeasonTestActivity left = begin(card.get(), suits.getChildAt(1), "王芳");
        ((RecyclerView) left.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.ll_optionc).performClick();
        // The single answer is saved and the page moves on before it is left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Tapping the back icon asks whether to leave.
        click(left, R.id.title_leftIco);
        // The existing note calls tv_no the confirm button here: it keeps the progress and closes
        // the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();   // 确定: progress kept, closed
        assertTrue(left.isFinishing());
        // The third suit starts fresh, so the answer kept by the second suit did not carry over to
        // it.
        SeasonTestActivity fresh = begin(card.get(), suits.getChildAt(2), "王静");
        // Progress reads "1" for this fresh suit, which is on its first question.
        assertEquals("1", text(fresh, R.id.tv_jindu));
    }

    /** Starts the season card's suit for a person of 28 (the form filled in), at its questions. */
    private static SeasonTestActivity begin(Activity card, View suit, String name) throws InterruptedException {
        // Every suit started this way gets age 28 and the female option; only the name varies
        // between suits.
        click(suit, R.id.tv_wjks);
        SeasonTestActivity test = next(card, SeasonTestActivity.class);
        type(test, R.id.et_name, name);
        type(test, R.id.et_age, "28");
        click(test, R.id.rl_sex);
        // The same latest dialog is used for both clicks, so the sex dialog must still be the
        // latest one when confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_nv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        click(test, R.id.bt_jinru);
        RecyclerView question = test.findViewById(R.id.recycler_view);
        // Waits only until some progress text is shown, since the caller decides which question it
        // should be.
        waitFor(() -> question.getChildCount() == 1 && text(test, R.id.tv_jindu) != null);
        return test;
    }

    @Test
    public void theMembersQuestionnaireFromTheUserTabGivesTheCentreItsReport() throws Exception {
        String token = logIn(backend, "13136000002");
        // A membership of 1 is recorded as paid on the server for this token.
        Vip.of(backend).paidMembership(token, 1);                    // a year's membership, paid as played here
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_vip);
        ActivityController<UsernewVipActivity> centre = Robolectric.buildActivity(UsernewVipActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Polled because the centre's step text appears only after its data has loaded; it shows
        // the questionnaire at 0%.
        waitFor(() -> "肤质测试问卷（0%）".equals(text(centre.get(), R.id.tv_wenjuanscale)));   // the step: the questionnaire
        assertTrue(centre.get().findViewById(R.id.tv_cscsm).isEnabled());
        // The result entry stays disabled until the questionnaire is done.
        assertTrue(!centre.get().findViewById(R.id.tv_ckjg).isEnabled());
        click(centre.get(), R.id.tv_cscsm);                          // 传送门: the questionnaire
        VipTestActivity test = next(centre.get(), VipTestActivity.class);
        type(test, R.id.et_name, "李强");
        type(test, R.id.et_age, "35");
        click(test, R.id.rl_sex);
        android.app.Dialog sex = ShadowDialog.getLatestDialog();
        // A man is chosen here, whereas the season-card helper always chooses the female option.
        sex.findViewById(R.id.ll_nan).performClick();
        sex.findViewById(R.id.tv_queren).performClick();
        click(test, R.id.bt_jinru);
        // Waits until the intro form is hidden, meaning the first question is now in view.
        waitFor(() -> test.findViewById(R.id.ll_ceshibefore).getVisibility() == View.GONE);
        RecyclerView question = test.findViewById(R.id.recycler_view);
        // Unlike the other questionnaires, no wait comes between answers; each answer's one-second
        // idle brings the next question.
        for (int option : new int[]{R.id.ll_optiond, R.id.ll_optionc, R.id.ll_optionc}) {   // 4 + 4 + 2
            question.getChildAt(0).findViewById(option).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        click(test, R.id.bt_wancheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(test::isFinishing);

        // Restarting the centre makes it reload its step.
        centre.pause().stop().restart().start().resume();
        // Polled until the result entry becomes enabled, the sign the completed questionnaire has
        // been seen.
        waitFor(() -> centre.get().findViewById(R.id.tv_ckjg).isEnabled());
        // The portal's label changes to show the questionnaire is complete.
        assertEquals("已完成", text(centre.get(), R.id.tv_cscsm));
        click(centre.get(), R.id.tv_ckjg);                           // 查看结果
        VipSkinActivity report = next(centre.get(), VipSkinActivity.class);
        waitFor(() -> "李强".equals(text(report, R.id.tv_name)));
        assertEquals("35岁", text(report, R.id.tv_age));
        // The result text for this questionnaire comes from the server.
        assertEquals("油性肌肤：皮脂旺盛，毛孔粗大", text(report, R.id.tv_jg));
    }

    @Test
    public void theSkinQuestionnairesRefuseAQuestionLeftOutAndAnAnswerForNoOne() throws Exception {
        // A second account is logged in to try writing to a season card it does not hold.
        String token = logIn(backend, "13136000003"), other = logIn(backend, "13136000004");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // Answers for questions 101 to 103, each with option_a; the variants below are built by
        // editing this JSON.
        String all = "[{\"id\":\"101\",\"option\":\"option_a\"},{\"id\":\"102\",\"option\":\"option_a\"},{\"id\":\"103\",\"option\":\"option_a\"}]";
        // Answering before the base information has been saved is refused.
        assertEquals("请先填写基本信息", api.save_exam_answer(token, "1", "2.0", all).execute().body().getMsg());
        // Age "0" is refused, and the message asks for valid name, age and sex.
        assertEquals("请填写正确的姓名、年龄和性别", api.save_base_info(token, "李", "0", "1").execute().body().getMsg());
        // The same request with age 30 is accepted with code 200.
        assertEquals(200, api.save_base_info(token, "李", "30", "1").execute().body().getCode());
        // Removing the entry for question 102 leaves only 101 and 103, so the server names
        // question 2 as missing.
        String twoOfThree = all.replace(",{\"id\":\"102\",\"option\":\"option_a\"}", "");
        assertEquals("请完成第2题", api.save_exam_answer(token, "1", "2.0", twoOfThree).execute().body().getMsg());
        // Replacing question 103's answer with option_d is refused and reported as question 3 not
        // being completed.
        assertEquals("请完成第3题", api.save_exam_answer(token, "1", "2.0", all.replace("103\",\"option\":\"option_a", "103\",\"option\":\"option_d")).execute().body().getMsg());   // no such option
        // Step 2 is reached by the base information alone, since every answer set above was
        // refused.
        assertEquals(2, api.get_step_info(token).execute().body().getData().getStep());

        // a season card's suit answers only for its holder, once it is known who it is for
        api.pay_season(token, "1", "1").execute();
        Vip.of(backend).paid(token);
        // The id of the card's first suit, taken from this account's season log.
        int suit = api.get_season_log(token).execute().body().getData().getSeasonArr().get(0).getId();
        // The other account is told the card record does not exist, so a suit's information can
        // only be saved by its holder.
        assertEquals("季卡记录不存在", api.save_season_info(other, suit + "", "王", "20", "2").execute().body().getMsg());
        // Even the holder cannot answer for a suit until its base information has been saved.
        assertEquals("请先填写基本信息", api.seasonsave_exam_answer(token, suit + "", "1", "2.0", all).execute().body().getMsg());
    }

    @Test
    public void theUsersTabShowsTheGoodsOnTheirWayAndTheirLogisticsDialog() throws Exception {
        String token = logIn(backend, "13136000005");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // An address is needed before an order can be submitted; its id is taken from the address
        // list.
        api.add_address(token, "周敏", "13136000005", "浙江省杭州市", "西湖路1号", "1").execute();
        String address = api.address_list(token).execute().body().getData().get(0).getId();
        String[] orders = new String[2];
        // Two orders are placed, and each is marked paid on the server as it is placed.
        for (int i = 0; i < 2; i++) {
            orders[i] = api.order_submit(token, "1", "规格::5片装", address, "1", "", "", "0", "1").execute().body().getData().getOrder_id();
            Mall.of(backend).paid(orders[i]);                         // the payment service, played here
        }
        // Only the second order is shipped, so the two orders end in different states.
        Mall.of(backend).ship(orders[1], "顺丰速运已揽收");            // the shop sends the later one
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // The parcel card shows only once the tab knows of an order on its way.
        waitFor(() -> main.findViewById(R.id.wl_card).getVisibility() == View.VISIBLE);
        androidx.viewpager.widget.ViewPager cards = main.findViewById(R.id.mine_ViewPager2);
        waitFor(() -> cards.getChildCount() > 0);
        // The first card shows the shipped order, awaiting receipt.
        assertEquals("待收货", text(cards.getChildAt(0), R.id.tv_stats));
        cards.getChildAt(0).performClick();                          // the card: its dialog, on its page
        // The dialog is a fragment tagged "1", so it is looked up by tag until it is attached.
        AlertDialog_minewl parcels = waitFor(() -> (AlertDialog_minewl) main.getSupportFragmentManager().findFragmentByTag("1"));
        // The fragment can be found before its view exists, so its view is polled for.
        View dialog = waitFor(parcels::getView);
        // The index shows "1/" and the total "2" in separate views, one page per paid order.
        assertEquals("1/", text(dialog, R.id.tv_index));
        assertEquals("2", text(dialog, R.id.tv_zongnum));
        androidx.viewpager.widget.ViewPager pages = dialog.findViewById(R.id.viewpager);
        waitFor(() -> pages.getChildCount() == 2);
        // The first page is the shipped order, even though it was placed second.
        View shipped = pages.getChildAt(0);
        assertEquals("待收货", text(shipped, R.id.tv_stats));
        // The courier line is built from the courier's name and "SF" followed by the order id.
        assertEquals("顺丰速运：SF" + orders[1], text(shipped, R.id.tv_kd));
        assertEquals("补水面膜", text(shipped, R.id.tv_goods_name));
        // The paid but unsent order has no logistics yet.
        assertEquals("暂无物流信息", text(pages.getChildAt(1), R.id.tv_kd));   // paid, not sent yet
        click(dialog, R.id.tv_quanbu);                               // 全部订单
        // The 全部订单 link leaves the dialog for the full order list.
        assertEquals(ShopordersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSkinTestChoiceOffersTheDeviceOnlyOnThePickTabAndToItsHolders() throws Exception {
        String token = logIn(backend, "13136000006");
        Skin.of(backend).grantDevice(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        // The tap is repeated on every poll. A dialog opened before the device rights were known
        // would keep the device button hidden, so only a dialog opened after they loaded will show
        // it.
        waitFor(() -> {
            click(main, R.id.ll_jiance);                             // 肌肤检测, once the device rights are known
            return ShadowDialog.getLatestDialog().findViewById(R.id.bt_yiqi).getVisibility() == View.VISIBLE;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yiqi).performClick();
        // On the Pick tab, the device button leads to the device page.
        assertEquals(InstrumentalSkinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.rb_mine);
        waitFor(() -> main.findViewById(R.id.tv_pfjc).getVisibility() == View.VISIBLE);
        // The user tab has its own entry to the skin test choice, and the device is not offered
        // there.
        click(main, R.id.tv_pfjc);                                   // the user tab's: no device there
        android.app.Dialog choose = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, choose.findViewById(R.id.bt_yiqi).getVisibility());
        choose.findViewById(R.id.bt_wg).performClick();              // a friend's face
        // The friend's-face choice opens its page with type 3.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        // Choosing an option also closes the choice dialog.
        assertTrue(!choose.isShowing());
    }

    @Test
    public void theSurveyStopsAtAQuestionLeftUnanswered() throws Exception {
        String token = logIn(backend, "13130000004");
        PreferenceActivity survey = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        RecyclerView questions = survey.findViewById(R.id.recycler_probotm);
        // Four questions must be in the adapter before confirming, or the check would have nothing
        // to refuse.
        waitFor(() -> questions.getAdapter().getItemCount() == 4);
        click(survey, R.id.bt_sure);
        // The first unanswered question, sex, is named in the toast.
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
        // Nothing is saved on the server for this user when the survey is refused.
        assertNull(Skin.of(backend).surveyOf(token));
        // The page stays open, so the user can answer and confirm again.
        assertTrue(!survey.isFinishing());
    }

    // ---- helpers ----

    /** The list, laid out with what it holds now. */
    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) passes an unspecified measure spec for both sides. Layout then gives the
        // list 1000x3000 pixels, enough room for every row it holds to be bound as a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /**
     * Wi-Fi is switched on and reports the given SSID through the shadow. The app sees the phone
     * as already on that network without anything being joined.
     */
    private void onWifi(String ssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
