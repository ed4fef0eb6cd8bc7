/*
 * Tests the timed report upload against a local backend. A report stored on the device is offered
 * at each scheduled look. The cloud refuses it while it has no such client, accepts it once the
 * client is created, and it is not sent again in the next three intervals. Time moves by advancing
 * the Robolectric main-looper clock. Replies are awaited with waitUntil, which keeps idling the
 * looper so posted callbacks run. result() unwraps a view-model LiveData into its success value.
 */
package app.upload;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;

import backend.Backend;
import backend.Water;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.telnolix.water_sdk.entity.AuthInfoBean;
import com.telnolix.water_sdk.entity.Customer;
import com.telnolix.water_sdk.entity.PostAuthInfo;
import com.telnolix.water_sdk.entity.ReportBean;
import com.telnolix.water_sdk.entity.response.ResourceType;
import com.telnolix.water_sdk.inter.ImpCallBack;
import com.telnolix.water_sdk.mvvm.model.local.ReportRepository;
import com.telnolix.water_sdk.mvvm.viewmodel.ReportViewModel;

import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upload schedule (started with the app): a look a minute, the newest report sent until the cloud takes it. */
@RunWith(RobolectricTestRunner.class)
public class UploadSchedulerTest {

    private Backend backend;
    /**
     * This view model is used only to create the credentials and the client that the second upload
     * needs.
     */
    private final ReportViewModel model = new ReportViewModel(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Each test gets a fresh backend, and Retrofit is pointed at it through the system
        // property before any request is made.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aReportGoesUpAtTheFirstLookAfterTheCloudKnowsItsClientAndOnlyOnce() throws Exception {
        ReportBean report = new ReportBean();
        // The uuid is a random UUID with its dashes removed, 32 characters long.
        report.setUuid(UUID.randomUUID().toString().replace("-", ""));
        report.setClientid("1");
        report.setClientName("周女士");
        report.setMoisture(48);
        ReportRepository.insert(report);
        Water water = Water.of(backend);

        // nothing is sent before the first minute is up
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(UploadScheduler.INTERVAL - 1));
        assertEquals(0, water.uploads());
        // the cloud does not know client 1 yet: refused, and the report stays without a cloud id
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        waitUntil(() -> water.uploads() == 1);
        assertNull(ReportRepository.quireUuid(report.getUuid()).getId());

        // once the client exists (the SDK's credentials, then the client), the next look sends it
        AuthInfoBean auth = result(model.getAuth(new PostAuthInfo()));
        // The form uses the token and mid from the credentials plus the report's client name. The
        // server answers with client id "1", the same id the report already carries.
        HashMap<String, Object> form = new HashMap<>();
        form.put("token", auth.getAccessToken());
        form.put("mid", auth.getMid());
        form.put("cname", "周女士");
        assertEquals("1", result(model.getClient(form)).getId());
        // A full INTERVAL later is the second look, which now succeeds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(UploadScheduler.INTERVAL));
        waitUntil(() -> ReportRepository.quireUuid(report.getUuid()).getId() != null);
        // The local cloud id must equal the id the backend assigned, and the moisture value 48
        // must arrive intact.
        assertEquals(water.reports().get(report.getUuid()).get("id").getAsString(), ReportRepository.quireUuid(report.getUuid()).getId());
        assertEquals(48, water.reports().get(report.getUuid()).get("moisture").getAsInt());

        // later looks leave it alone
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3 * UploadScheduler.INTERVAL));
        // The sleep and the idle give any upload started by those three looks time to finish and
        // post back before counting. The count of 2 is the first, refused upload plus the second,
        // accepted one.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, water.uploads());
    }

    /**
     * The single-element array lets the anonymous callback hand its value out. Only onSuccess is
     * overridden, so a failed request or a null success value leaves got[0] null, and waitUntil
     * then throws.
     */
    private static <T> T result(LiveData<ResourceType<T>> data) throws InterruptedException {
        Object[] got = new Object[1];
        data.observeForever(r -> r.handler(new ImpCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                got[0] = t;
            }
        }));
        waitUntil(() -> got[0] != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /**
     * The condition is checked before the first sleep. After that it polls up to 500 times, each a
     * 10 ms sleep plus a main-looper idle, about 5 s in all. A final check throws AssertionError
     * if the condition is still false.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("not in time");
    }
}
