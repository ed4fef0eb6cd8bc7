/*
 * Exercises the app's points, withdrawal, transaction-PIN, season-card, membership, lucky-wheel,
 * partner, invite and wallet screens under Robolectric, against one Backend server that the whole
 * class shares. The server's URL reaches every screen's Retrofit calls through a system property
 * set before any test runs. Each test logs in with its own phone number, so accounts on the shared
 * server don't affect one another. A test seeds state through the Rewards, Mall, Vip and Partner
 * helpers or direct RetrofitApi calls, taps through activities with the Screens helpers, and then
 * checks both the on-screen text and the account JSON the server keeps. Replies arrive
 * asynchronously, so checks poll with waitFor, and activities are cycled through
 * pause/stop/restart/start/resume to make them reload after a server-side change.
 */
package com.lanvaren.jiangnanbeauty.activity;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static com.lanvaren.jiangnanbeauty.activity.MallJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Mall;
import backend.Partner;
import backend.Rewards;
import backend.Vip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.Mine.SettingActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.TestUtils;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitApi;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AlertDialog_Bigjfbz;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Points and rewards, withdrawal, the transaction PIN and the season card through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {

    /**
     * Started once before the first test and stopped after the last, so accounts, codes and
     * catalogue edits made by one test stay on the server for the tests that follow.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server has to be running before its url() can be read for the property below.
        backend = Backend.start();
        // Screens and direct API calls in every test reach this server only through this property.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so nothing that runs later in the same JVM is pointed at a
        // server that has gone.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        backend.stop();
    }

    /**
     * Gives the stored PIN hash from the server-side account, or null when the account has no
     * "pin" key because no PIN was ever set; callers compare it with TestUtils.getMd5Value of the
     * digits, which shows the screens send the MD5 rather than the digits.
     */
    private static String pin(String token) {
        JsonObject a = Rewards.of(backend).accountOf(token);
        return a.has("pin") ? a.get("pin").getAsString() : null;
    }

    /** The PIN screen as the account-security page opens it, once it knows whether a PIN is set. */
    private static TransactionPinActivity pinPage(String phone, boolean set) throws InterruptedException {
        // setup() takes the activity through create, start and resume; the phone extra is what the
        // forgotten-PIN screen later shows.
        TransactionPinActivity page = Robolectric.buildActivity(TransactionPinActivity.class,
                new Intent().putExtra("phone", phone)).setup().get();
        // The page hides the set button once it learns a PIN exists, and hides the change button
        // when none exists; waiting for that hiding shows the status reply has landed, so a click
        // cannot hit a button meant for the other state.
        waitFor(() -> page.findViewById(set ? R.id.sz_pass : R.id.edit_pass).getVisibility() == View.GONE);
        return page;
    }

    /**
     * Picks up the PIN setter that from started, enters the same digits in both fields, confirms,
     * and returns only after the setter has finished.
     */
    private static void newPin(Activity from, String digits) throws InterruptedException {
        EditYesPinActivity set = next(from, EditYesPinActivity.class);
        type(set, R.id.et_pass1, digits);
        type(set, R.id.et_pass2, digits);
        click(set, R.id.bt_qd);
        waitFor(set::isFinishing);
    }

    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void setChangeAndForgetTheTransactionPin() throws Exception {
        // The token is used only to read the account back from the server; the screens use the
        // logged-in session.
        String token = logIn(backend, "13120000011");
        TransactionPinActivity page = pinPage("13120000011", false);
        click(page, R.id.sz_pass);
        EditYesPinActivity set = next(page, EditYesPinActivity.class);
        // Confirming with both fields empty is refused by the screen itself with a toast and no
        // request, so it can be checked at once without waitFor.
        click(set, R.id.bt_qd);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_pass1, "123456");
        type(set, R.id.et_pass2, "123456");
        click(set, R.id.bt_qd);
        waitFor(set::isFinishing);
        // The stored value is the MD5 of the six digits, so the screen hashed the PIN before
        // sending it.
        assertEquals(TestUtils.getMd5Value("123456"), pin(token));

        // change it: a wrong old PIN is refused, the right one lets a new one be set
        page = pinPage("13120000011", true);
        // The page is rebuilt with set=true because the earlier instance still shows the no-PIN
        // layout.
        click(page, R.id.edit_pass);
        EditPinActivity old = next(page, EditPinActivity.class);
        type(old, R.id.et_pass, "654321");
        click(old, R.id.bt_xyb);
        // The old PIN is checked by the server, so its refusal toast arrives asynchronously and
        // has to be polled for.
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old PIN keeps the screen open, so the same activity takes the corrected digits
        // next.
        assertFalse(old.isFinishing());
        type(old, R.id.et_pass, "123456");
        click(old, R.id.bt_xyb);
        // After the right old PIN this screen finishes and starts the setter, which newPin finds
        // as the activity old started.
        waitFor(old::isFinishing);
        newPin(old, "111111");
        assertEquals(TestUtils.getMd5Value("111111"), pin(token));

        // forget it: an SMS code to the user's phone lets a new one be set
        page = pinPage("13120000011", true);
        click(page, R.id.wj_pass);
        WjPinActivity forgot = next(page, WjPinActivity.class);
        // The phone number shown is the one passed to pinPage as an extra.
        assertEquals("13120000011", text(forgot, R.id.tv_phone));
        click(forgot, R.id.bt_yzm);
        // codeSentTo stays null until the server has recorded a code for the number, and waitFor
        // keeps polling while that is so.
        waitFor(() -> backend.codeSentTo("13120000011"));
        type(forgot, R.id.et_yzm, backend.codeSentTo("13120000011"));
        click(forgot, R.id.bt_xyb);
        waitFor(forgot::isFinishing);
        newPin(forgot, "222222");
        assertEquals(TestUtils.getMd5Value("222222"), pin(token));
    }

    @Test
    public void bindAlipayAndWithdrawBeautyPointsUnderThePin() throws Exception {
        String token = logIn(backend, "13120000012");
        // The PIN is set through the API with the same MD5 the screens send, which skips the PIN
        // screens covered by the first test.
        RetrofitUtil.getInstance().getRetrofitApi().set_transaction_pwd(token, TestUtils.getMd5Value("123456")).execute();
        Rewards.of(backend).credit(token, 2500);
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("is_city_union", 0)).setup();
        WithdrawActivity withdraw = controller.get();
        // Waits for the page to load the account's binding state; before that the bind button's
        // target screen and the account label aren't settled.
        waitFor(() -> withdraw.findViewById(R.id.ll_ybd).getVisibility() == View.GONE);

        click(withdraw, R.id.bt_bd);
        BindAlipayActivity bind = next(withdraw, BindAlipayActivity.class);
        type(bind, R.id.et_xm, "林小美");
        type(bind, R.id.et_hao, "lin@example.com");
        click(bind, R.id.bt_bind);
        // The bind button only opens a confirmation dialog; that dialog's own bt_qd sends the
        // binding request.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_qd);
        waitFor(bind::isFinishing);
        // Cycling the page to resume makes it reload the bound account; without this it keeps
        // showing the state from before the binding.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "lin@example.com".equals(text(withdraw, R.id.tv_hao)));
        // 2500 points are 250 yuan: whole hundreds, so 200 at most
        assertEquals("每日可提现3次，本次最多可提现200元", text(withdraw, R.id.tv_tstx));

        // Row 1 of the amount list is the 200 choice, as the price check below shows; idling the
        // main looper runs the UI updates the tap posted before the label is read.
        row(withdraw.findViewById(R.id.recycler), 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥200", text(withdraw, R.id.tv_txprice));
        // The agreement box is ticked before submitting, as the submit flow requires.
        click(withdraw, R.id.check_xy);
        click(withdraw, R.id.bt_tj);
        // Submitting opens the PIN dialog; its view is taken fresh from the latest dialog each
        // time.
        View pass = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pass, R.id.et_et, "000000");
        click(pass, R.id.bt_qd);
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong PIN leaves the balance at 2500, so nothing was deducted before the PIN was
        // checked.
        assertEquals(2500, Rewards.of(backend).accountOf(token).get("beauty_point").getAsInt());

        // Each submit opens a new PIN dialog, so the dialog's view is fetched again instead of
        // reusing the old one.
        click(withdraw, R.id.bt_tj);
        pass = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(pass, R.id.et_et, "123456");
        click(pass, R.id.bt_qd);
        // At the ten points per yuan implied above, 200 yuan costs 2000 points, and 2500 minus
        // 2000 leaves the 500 polled for here.
        waitFor(() -> Rewards.of(backend).accountOf(token).get("beauty_point").getAsInt() == 500);
        // The withdrawal record on the server carries the wallet number bound a few steps earlier.
        assertEquals("lin@example.com", Rewards.of(backend).accountOf(token).getAsJsonArray("withdrawals")
                .get(0).getAsJsonObject().get("wallet_no").getAsString());
    }

    @Test
    public void signInDailyAndExchangePointsForACoupon() throws Exception {
        String token = logIn(backend, "13120000013");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_jfsc);
        PointsMallActivity mall = next(main, PointsMallActivity.class);
        RecyclerView goods = mall.findViewById(R.id.recycler_jfdh);
        RecyclerView tasks = mall.findViewById(R.id.recycler_renwu);
        // Both lists fill from the server; the two goods and three tasks are what the catalogue
        // holds.
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && tasks.getAdapter().getItemCount() == 3);
        // A newly logged-in account starts with zero points.
        assertEquals("0", text(mall, R.id.tv_integral));

        // too few points: the coupon (30) is not offered
        click(row(goods, 0), R.id.ll_dian);
        // With too few points the tap shows this dialog and sends no exchange request.
        assertEquals("当前积分不足，快去做任务获得更多积分吧～",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));

        // the day's sign-in gives 30; a second one the same day is refused
        assertEquals("每日签到", text(row(tasks, 0), R.id.tv_name));
        // Row 0 is the daily sign-in task, as the name check above confirms.
        click(row(tasks, 0), R.id.tv_button);
        waitFor(() -> "30".equals(text(mall, R.id.tv_integral)));
        // The success dialog appears with the new balance of 30.
        assertEquals("签到成功！获得+30积分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
        // Type "3" is the sign-in call the task button makes; asking again on the same day is
        // refused with a message and gives no points.
        assertEquals("今日已签到", RetrofitUtil.getInstance().getRetrofitApi().handle_integral_by_type(token, "3").execute().body().msg);

        click(row(goods, 0), R.id.ll_dian);
        // With 30 points the same tap now opens a confirmation dialog, whose tv_yes spends the 30
        // the coupon costs.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_yes);
        waitFor(() -> "0".equals(text(mall, R.id.tv_integral)));
        // The coupon now appears among the user's coupons held by the Mall helper.
        assertTrue(Mall.of(backend).couponsOf(token).contains("积分兑换满50减10"));
    }

    @Test
    public void openTheSeasonCardFromThePickTabPaymentUnpaidThenPaid() throws Exception {
        String token = logIn(backend, "13120000014");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_season);
        ActivityController<SeaasonVipActivity> controller = Robolectric.buildActivity(SeaasonVipActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SeaasonVipActivity season = controller.get();
        waitFor(() -> "¥ 2999.00".equals(text(season, R.id.tv_pay_price)));
        // Before any card is opened, the not-opened section is the one shown.
        assertEquals(View.VISIBLE, season.findViewById(R.id.nest_nokt).getVisibility());

        click(season, R.id.ll_kt);
        OpenSeasonActivity open = next(season, OpenSeasonActivity.class);
        assertEquals("¥ 2999.00", text(open, R.id.tv_price));
        click(open, R.id.iv_zf);
        // Submitting in the payment dialog cannot reach a payment app under Robolectric, so the
        // screen reports that payment did not complete.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        waitFor(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The order was still created on the server and stays unpaid.
        assertTrue(Vip.of(backend).unpaid(token));
        // The open screen stays up so payment can still finish.
        assertFalse(open.isFinishing());

        // the payment service's notice and the WeChat app's answer, played here: paid
        Vip.of(backend).paid(token);
        // Posting PayYesBean is what the open screen reacts to; the wait below shows it finishes
        // on this event.
        EventBus.getDefault().post(new PayYesBean());
        waitFor(open::isFinishing);
        // Cycling the season page makes it reload: four suit items and the opened section then
        // appear.
        controller.pause().stop().restart().start().resume();
        RecyclerView suits = season.findViewById(R.id.recy_yestz);
        waitFor(() -> suits.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, season.findViewById(R.id.nest_yeskt).getVisibility());
    }

    @Test
    public void memberCentreFromTheUserTabShowsTheMembershipsState() throws Exception {
        String token = logIn(backend, "13125000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        waitFor(() -> main.findViewById(R.id.iv_logo).getVisibility() == View.GONE);   // get_member_special landed
        click(main, R.id.ll_vip);
        // Built from the intent MainActivity started, with a controller kept for cycling after the
        // membership is paid.
        ActivityController<UsernewVipActivity> centre = Robolectric.buildActivity(UsernewVipActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // no membership yet: the steps are shown unopened
        waitFor(() -> centre.get().findViewById(R.id.ll_zksq).getVisibility() == View.GONE);
        // With no membership, tv_qrsh is hidden too.
        assertEquals(View.GONE, centre.get().findViewById(R.id.tv_qrsh).getVisibility());

        // once its order is paid (the payment service played here): running, to its end a year on
        Vip.of(backend).paidMembership(token, 2);
        // Cycling the centre to resume makes it fetch the membership again after the server-side
        // change.
        centre.pause().stop().restart().start().resume();
        waitFor(() -> text(centre.get(), R.id.tv_daoqitime).endsWith("到期"));
        assertEquals(View.GONE, centre.get().findViewById(R.id.ll_guoqi).getVisibility());
        assertEquals("4", text(centre.get(), R.id.tv_shengnum));
    }

    @Test
    public void spinTheLuckyWheelFromThePointsMall() throws Exception {
        String token = logIn(backend, "13126000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_jfsc);
        PointsMallActivity mall = next(main, PointsMallActivity.class);
        click(mall, R.id.tv_bigturntable);
        BigTurntableActivity wheel = next(mall, BigTurntableActivity.class);
        // Waits for the balance to load; a new account shows zero.
        waitFor(() -> "当前积分：0".equals(text(wheel, R.id.tv_jf)));
        assertEquals("20积分/次", text(wheel, R.id.tv_oncejf));

        // too few points: the draw is not sent
        click(wheel, R.id.rl_chou);
        // With too few points the screen shows an AlertDialog_Bigjfbz, and the server records no
        // win, so no draw request was sent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog_Bigjfbz);
        assertEquals(0, Rewards.of(backend).accountOf(token).getAsJsonArray("wins").size());
        // the day's first draw free: sent even with too few points
        backend.catalogue().getAsJsonObject("wheel").addProperty("is_free", 1);
        BigTurntableActivity free = Robolectric.buildActivity(BigTurntableActivity.class).setup().get();
        waitFor(() -> "每日首次免费".equals(text(free, R.id.tv_oncejf)));
        // The flag is reset once the label has loaded: this screen keeps the state it already
        // loaded, while every wheel opened later sees draws as paid.
        backend.catalogue().getAsJsonObject("wheel").addProperty("is_free", 0);
        click(free, R.id.rl_chou);
        // The draw request is recognised by its path and by the token in what the server last
        // received for it, even though the balance is zero.
        waitFor(() -> String.valueOf(backend.lastAsked("/index/activity/lottery_prize_by_user")).contains(token));

        // the day's sign-in gives 30: one draw of 20, the prize the stand-in drew shown when the wheel stops
        RetrofitUtil.getInstance().getRetrofitApi().handle_integral_by_type(token, "3").execute();
        // The wheel is reopened from the points mall, so the new screen loads the 30 points the
        // sign-in just gave.
        click(mall, R.id.tv_bigturntable);
        BigTurntableActivity again = next(mall, BigTurntableActivity.class);
        waitFor(() -> "当前积分：30".equals(text(again, R.id.tv_jf)));
        // The latest dialog before the draw is kept so the prize dialog can be told apart from it.
        Dialog beforeDraw = ShadowDialog.getLatestDialog();
        click(again, R.id.rl_chou);
        // waitFor keeps polling while this gives null and returns the single win once the server
        // has recorded it.
        JsonObject won = waitFor(() -> {
            JsonArray wins = Rewards.of(backend).accountOf(token).getAsJsonArray("wins");
            return wins.size() == 1 ? wins.get(0).getAsJsonObject() : null;
        });
        int left = Rewards.of(backend).accountOf(token).get("integral").getAsInt();
        JsonObject prize = prize(won.get("id").getAsInt());
        // After the sign-in the balance is 30 and one draw costs 20, so 10 remain, plus any points
        // the prize gives; a 5-point prize would leave 15.
        assertEquals(10 + (prize.has("points") ? prize.get("points").getAsInt() : 0), left);
        waitFor(() -> {
            // Each poll moves the main looper's clock on one second, so the wheel's delayed steps
            // run until it stops and shows the prize.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // the prize's dialog, when the wheel stops (the points may read as before: a draw won back)
            return ("当前积分：" + left).equals(text(again, R.id.tv_jf)) && ShadowDialog.getLatestDialog() != beforeDraw;
        });
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only for a prize_type above 1 is the dialog's text expected to start with the prize
        // name.
        if (won.get("prize_type").getAsInt() > 1) assertTrue(text(shown, R.id.tv_jf).startsWith(won.get("prize_name").getAsString()));
        // The user holds the coupon exactly when the drawn prize defines create_coupon_id.
        assertEquals(prize.has("create_coupon_id"), Mall.of(backend).couponsOf(token).contains("满50减10"));
        click(shown, R.id.iv_cha);

        // the record lists it
        // (the record dialog is rebuilt when the wheel's reload of it lands: until then tv_jp shows the old one)
        View record = waitFor(() -> {
            click(again, R.id.tv_jp);
            return row(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv), 0);
        });
        assertEquals(won.get("prize_name").getAsString(), text(record, R.id.tv_name));
    }

    /**
     * Searches the wheel's prize array in the server catalogue by id; an unknown id fails the test
     * with an AssertionError that names it.
     */
    private static JsonObject prize(int id) {
        for (var e : backend.catalogue().getAsJsonObject("wheel").getAsJsonArray("prize")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no prize " + id);
    }

    @Test
    public void theWheelRefusesADrawBeyondThePoints() throws Exception {
        String token = logIn(backend, "13126000012");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // Straight through the API, a draw with zero points is refused with a message.
        assertEquals("积分不足", api.lottery_prize_by_user(token, 1).execute().body().msg);
        api.handle_integral_by_type(token, "3").execute();
        // After the sign-in gives points, a draw naming a different activity id is refused because
        // that activity does not exist.
        assertEquals("活动不存在", api.lottery_prize_by_user(token, 2).execute().body().msg);
        // Neither refused draw took points: the balance is still the 30 from the sign-in.
        assertEquals(30, Rewards.of(backend).accountOf(token).get("integral").getAsInt());
        // The user's prize list stays empty, since no draw succeeded.
        assertEquals(0, api.prize_list_by_user(token).execute().body().getData().size());
    }

    /** A goods order of the user, paid, sent and received (the payment service and the shop played here). */
    private static void received(String token) throws Exception {
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        api.add_address(token, "林小美", "13126000000", "浙江省杭州市西湖区", "文三路1号", "1").execute();
        // The account has just this one address, so the first entry is the one added above.
        String address = api.address_list(token).execute().body().getData().get(0).getId();
        String order = api.order_submit(token, "2", "容量::30ml", address, "Android", "", "", "0", "1").execute().body().getData().getOrder_id();
        // Paid, then shipped, then confirmed received: the steps follow an order's normal course,
        // and a received order is what the partner tests rely on.
        Mall.of(backend).paid(order);
        Mall.of(backend).ship(order, "已发货");
        api.confirm_pick_goods_order(token, order).execute();
    }

    /** Taps until the screen opens a dialog (its data may still be on the way), and returns the dialog's view. */
    private static View tapForDialog(Activity screen, int id) throws InterruptedException {
        // The dialog shown before tapping is kept so a new one can be recognised.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // Tapping is repeated because early taps may land before the screen's data arrives and
            // open nothing.
            click(screen, id);
            return ShadowDialog.getLatestDialog() != before;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void joinThePartnerProgrammeAndSeeTheFansSharedOrders() throws Exception {
        String token = logIn(backend, "13126000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_hhr);
        ActivityController<PartnerActivity> controller = Robolectric.buildActivity(PartnerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PartnerActivity partner = controller.get();
        // Before joining, the not-joined section is shown.
        assertEquals(View.VISIBLE, partner.findViewById(R.id.ll_wjr).getVisibility());
        // nothing bought yet: the join button says how to qualify
        assertEquals("订制3650护肤套装或购买商品后才可加入合伙人（需确认收货）", text(tapForDialog(partner, R.id.bt_sq), R.id.tv_message));

        received(token);
        controller.pause().stop().restart().start().resume();
        // The join button is tapped until it starts an activity; peekNextStartedActivity doesn't
        // consume the intent, so the builder below can still take it.
        waitFor(() -> {
            click(partner, R.id.bt_sq);
            return shadowOf(partner).peekNextStartedActivity() != null;
        });
        ActivityController<JoinPartnerActivity> joining = Robolectric.buildActivity(JoinPartnerActivity.class,
                shadowOf(partner).getNextStartedActivity()).setup();
        JoinPartnerActivity join = joining.get();
        // The join page first shows its not-yet-verified section.
        waitFor(() -> join.findViewById(R.id.ll_wrz).getVisibility() == View.VISIBLE);
        click(join, R.id.check_xy);
        click(join, R.id.bt_sqjr);
        // Applying without a verified real name is refused with a toast.
        waitFor(() -> "请先实名认证".equals(ShadowToast.getTextOfLatestToast()));

        // the real name first (a wrong ID number is not sent), then the application
        click(join, R.id.bt_smrz);
        RealnameActivity real = next(join, RealnameActivity.class);
        type(real, R.id.et_xm, "林小美");
        type(real, R.id.et_hao, "110105194912310021");
        click(real, R.id.check_xy);
        click(real, R.id.bt_bind);
        // The first ID number is rejected by the screen's own check, with no request, so the toast
        // is read at once.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(real, R.id.et_hao, "11010519491231002X");
        click(real, R.id.bt_bind);
        waitFor(() -> {
            // Each poll advances the main looper's clock by half a second, so a delayed finish of
            // the screen gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return real.isFinishing();
        });
        assertEquals("11010519491231002X", Rewards.of(backend).accountOf(token).get("identity_no").getAsString());
        // Cycling the join page makes it reload and show the verified section.
        joining.pause().stop().restart().start().resume();
        waitFor(() -> join.findViewById(R.id.ll_yrz).getVisibility() == View.VISIBLE);
        click(join, R.id.bt_sqjr);
        waitFor(join::isFinishing);

        // a partner now, with an invite code; a user who binds a phone with it is a fan, whose orders are shared
        controller.pause().stop().restart().start().resume();
        // The invite code is "JN" followed by the member id; a member id of 42 would give "JN42".
        String code = "JN" + backend.memberIdOf(token);
        waitFor(() -> code.equals(text(partner, R.id.tv_yqm)));
        // A new user without a phone number, whose phone binding below carries the partner's code.
        String fan = backend.addUser(null, null);
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // Requests an SMS code for the phone, so codeSentTo can supply it to the binding call.
        api.verification_code("13126000022", "4", "Android", "1", "0", "").execute();
        api.bind_phone(backend.memberIdOf(fan), "13126000022", backend.codeSentTo("13126000022"), "4", code).execute();
        // The fan's received order is the one the partner's shared count and fan list then show.
        received(fan);
        controller.pause().stop().restart().start().resume();
        // Cycling the partner page reloads it, and the shared-order count becomes 1.
        waitFor(() -> "1".equals(text(partner, R.id.tv_share_count)));
        assertEquals("初级合伙人", text(partner, R.id.tv_hhrdj));
        click(partner, R.id.my_fans);
        HhrFansActivity fans = next(partner, HhrFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The fan is listed under a default name built from its member id.
        assertEquals("用户" + backend.memberIdOf(fan), text(row(list, 0), R.id.tv_name));
        assertEquals("299", text(row(list, 0), R.id.tv_liushui));
    }

    @Test
    public void thePointsRecordsFromThePointsMallListGainsAndSpendingsAndOpenTheRules() throws Exception {
        String token = logIn(backend, "13126000031");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        api.handle_integral_by_type(token, "3").execute();
        // Goods 1 is the 30-point coupon, so this spends the 30 the sign-in just gave.
        api.integral_convert_goods(token, 1, "", "").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_jfsc);
        PointsMallActivity mall = next(main, PointsMallActivity.class);
        click(mall, R.id.jf_jl);
        ProxyRecordActivity records = next(mall, ProxyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recy_proxy);
        // The records open on the gains list, which holds only the sign-in.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("任务-每日签到", text(row(list, 0), R.id.tv_name));
        assertEquals("+30", text(row(list, 0), R.id.tv_fen));
        // ll_xh switches the list to spendings, which then holds only the coupon exchange.
        click(records, R.id.ll_xh);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "兑换优惠券".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("-30", text(row(list, 0), R.id.tv_fen));

        // the rules, from the records
        click(records, R.id.tv_gz);
        PointsRuleActivity rules = next(records, PointsRuleActivity.class);
        assertEquals("积分规则", text(rules, R.id.title_text));
        // The rules page's first child in the content view holds the rules text as its second
        // child.
        ViewGroup page = (ViewGroup) ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(1)).getText().toString().startsWith("1. 每日签到可获得30积分"));

        // a refresh that the server refuses ends, so the spendings can be asked for once the user is back
        com.lanvaren.jiangnanbeauty.Utils.getUserInfo.setuserdata(org.robolectric.RuntimeEnvironment.getApplication(), "{\"token\":\"gone\"}");
        // Resetting toasts makes sure the wait below sees the refusal and not an older toast.
        ShadowToast.reset();
        ProxyRecordActivity refused = Robolectric.buildActivity(ProxyRecordActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // With the real token restored, switching to spendings on the same screen has to load the
        // list again.
        com.lanvaren.jiangnanbeauty.Utils.getUserInfo.setuserdata(org.robolectric.RuntimeEnvironment.getApplication(), "{\"token\":\"" + token + "\"}");
        click(refused, R.id.ll_xh);
        RecyclerView spent = refused.findViewById(R.id.recy_proxy);
        waitFor(() -> spent.getAdapter().getItemCount() == 1 && "兑换优惠券".equals(text(row(spent, 0), R.id.tv_name)));
    }

    @Test
    public void exchangePointsForGoodsToAnAddressThenSeeItInTheRecords() throws Exception {
        String token = logIn(backend, "13128000011");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        api.add_address(token, "林小美", "13128000011", "浙江省杭州市西湖区", "文三路1号", "1").execute();
        // 300 points are exactly the price of goods row 1, as the confirm screen's total shows.
        Rewards.of(backend).givePoints(token, 300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_jfsc);
        // Built from MainActivity's intent with a controller kept, so the mall can be cycled after
        // the exchange.
        ActivityController<PointsMallActivity> controller = Robolectric.buildActivity(PointsMallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        PointsMallActivity mall = controller.get();
        RecyclerView goods = mall.findViewById(R.id.recycler_jfdh);
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "300".equals(text(mall, R.id.tv_integral)));
        click(row(goods, 1), R.id.ll_dian);
        // Confirming in the dialog opens the order confirmation screen for the goods.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_yes);
        Exchange_ConfirmorderActivity confirm = next(mall, Exchange_ConfirmorderActivity.class);
        assertEquals("积分抵扣：300", text(confirm, R.id.tv_heji));
        // The default address arrives from the server, so it is polled for.
        waitFor(() -> "林小美".equals(text(confirm, R.id.tv_addressname)));
        type(confirm, R.id.et_bz, "周末送");
        click(confirm, R.id.tv_buy);
        waitFor(confirm::isFinishing);
        // The exchange recorded on the server carries the delivery address chosen on the confirm
        // screen.
        assertEquals("文三路1号", Rewards.of(backend).accountOf(token).getAsJsonArray("exchanges").get(0)
                .getAsJsonObject().getAsJsonObject("address").get("address").getAsString());

        // the points are spent: the goods is now beyond them
        controller.pause().stop().restart().start().resume();
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && "0".equals(text(mall, R.id.tv_integral)));
        click(row(goods, 1), R.id.ll_dian);
        assertEquals("当前积分不足，快去做任务获得更多积分吧～",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // The API refuses the same exchange too, which shows the server checks the balance as well
        // as the screen.
        assertEquals("积分不足", api.integral_convert_goods(token, 2, api.address_list(token).execute().body()
                .getData().get(0).getId(), "").execute().body().msg);

        // the records list the exchange with where it goes
        click(mall, R.id.jf_jl);
        ProxyRecordActivity records = next(mall, ProxyRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recy_proxy);
        // The first load of the gains list is awaited before switching, so its reply cannot
        // overwrite the spendings.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(records, R.id.ll_xh);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "兑换实物".equals(text(row(list, 0), R.id.tv_name)));
        assertEquals("-300", text(row(list, 0), R.id.tv_fen));
        Dialog before = ShadowDialog.getLatestDialog();
        // The detail button opens a dialog with what was exchanged, where it goes and its shipping
        // state.
        click(row(list, 0), R.id.bt_ck);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("补水面膜一片", text(shown, R.id.tv_dhnr));
        assertEquals("林小美，13128000011，浙江省杭州市西湖区文三路1号", text(shown, R.id.tv_shxx));
        // No shipment has been recorded, so the logistics field shows its empty text.
        assertEquals("暂无", text(shown, R.id.tv_wuliu));
    }

    /** A partner (its goods order received, its real name given), as the app's own calls make one. */
    private static String partner(String phone) throws Exception {
        // Sets up the two things joining needs, a received order and a verified real name, then
        // applies through the API; a reply code other than 200 fails the calling test here.
        String token = logIn(backend, phone);
        received(token);
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        api.save_identity_auth(token, "林小美", "11010519491231002X").execute();
        assertEquals(200, api.confirm_apply_union(token).execute().body().code);
        return token;
    }

    @Test
    public void thePartnersBeautyPointsListTheCommissionAndAskForAPinBeforeWithdrawing() throws Exception {
        String token = partner("13126000041");
        // 1200 beauty points credited appear both as the total and as one commission row.
        Rewards.of(backend).credit(token, 1200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_hhr);
        PartnerActivity page = next(main, PartnerActivity.class);
        waitFor(() -> "1200".equals(text(page, R.id.tv_leiji)));
        click(page, R.id.ll_mrd);
        BeautySpotActivity spot = next(page, BeautySpotActivity.class);
        RecyclerView list = spot.findViewById(R.id.recy_dian);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1200", text(spot, R.id.tv_dian));
        assertEquals("合伙人佣金", text(row(list, 0), R.id.tv_name));
        assertEquals("+1200美人点", text(row(list, 0), R.id.tv_point));
        // no PIN yet: withdrawing starts with setting one
        waitFor(() -> {
            // The withdraw button is tapped until it starts an activity, because the PIN status it
            // depends on arrives asynchronously.
            click(spot, R.id.bt_withdraw);
            return shadowOf(spot).peekNextStartedActivity() != null;
        });
        // With no PIN set, withdrawing opens the PIN setter with type 2 in its intent.
        assertEquals(2, next(spot, EditYesPinActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void inviteAFriendFromTheUserTabAndEarnPoints() throws Exception {
        String token = logIn(backend, "13126000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_invite);
        InviteActivity invite = next(main, InviteActivity.class);
        // The invite code follows the same rule: "JN" plus the member id.
        String code = "JN" + backend.memberIdOf(token);
        waitFor(() -> code.equals(text(invite, R.id.tv_yqm)));
        // With no invites yet, the empty-list text is shown.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tv_wuyq).getVisibility());
        // the poster's share: no share app here
        click(tapForDialog(invite, R.id.bt_yq), R.id.tv_wx);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // a friend binds a phone with the code: 50 points, listed
        String friend = backend.addUser(null, null);
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        api.verification_code("13126000052", "4", "Android", "1", "0", "").execute();
        api.bind_phone(backend.memberIdOf(friend), "13126000052", backend.codeSentTo("13126000052"), "4", code).execute();
        // A new invite screen is opened so it loads the invite list again.
        click(main, R.id.tv_invite);
        InviteActivity again = next(main, InviteActivity.class);
        RecyclerView list = again.findViewById(R.id.recycler_yqjl);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13126000052", text(row(list, 0), R.id.tv_hao));
        assertEquals("50", text(again, R.id.tv_jifen));
        // The 50 points show both on the screen and in the server-side account.
        assertEquals(50, Rewards.of(backend).accountOf(token).get("integral").getAsInt());
    }

    @Test
    public void theBeautyFundListsTheCardsProjectsAndOpensOne() throws Exception {
        logIn(backend, "13126000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_vip);
        UsernewVipActivity centre = next(main, UsernewVipActivity.class);
        RecyclerView benefits = centre.findViewById(R.id.recyclertq);
        // The centre's benefit grid holds five entries from the server.
        waitFor(() -> benefits.getAdapter().getItemCount() == 5);
        // the icons' grid, laid out on its own (the centre's long page leaves it no room in a test window)
        benefits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        benefits.layout(0, 0, 1080, 400);
        assertEquals("美丽基金", text(benefits.getChildAt(3), R.id.tv_name));
        // The fourth icon is the beauty fund entry, as the name check above confirms.
        benefits.getChildAt(3).performClick();
        BeautyFundActivity fund = next(centre, BeautyFundActivity.class);
        RecyclerView silver = fund.findViewById(R.id.recy_xm);
        waitFor(() -> silver.getAdapter().getItemCount() == 1);
        assertEquals("双眼皮手术", text(row(silver, 0), R.id.tv_name));
        assertEquals("¥ 330.0", text(row(silver, 0), R.id.tv_ykprice));
        row(silver, 0).performClick();
        // Tapping a project starts a screen with that project's goods id.
        assertEquals("1", shadowOf(fund).getNextStartedActivity().getStringExtra("goods_id"));
        // the platinum card's whole list
        click(fund, R.id.tv_ckbjlist);
        // The platinum list is opened with type 2 in the started intent.
        assertEquals(2, shadowOf(fund).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void aCityPartnerHandsOutItsCouponsByPhone() throws Exception {
        String token = logIn(backend, "13126000071");
        // Appointing the user a city partner changes what the partner page shows, including the
        // coupon-issuing entry.
        Partner.of(backend).appointCityPartner(token);
        Rewards.of(backend).credit(token, 1200);
        String friend = backend.addUser("13126000072", "pass");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_hhr);
        PartnerActivity page = next(main, PartnerActivity.class);
        waitFor(() -> page.findViewById(R.id.my_ffquan).getVisibility() == View.VISIBLE);
        assertEquals("城市合伙人", text(page, R.id.title_text));
        // On the city partner page the 1200 credited points read as 120.00, a tenth, while the
        // plain partner page above showed 1200.
        waitFor(() -> "￥120.00".equals(text(page, R.id.tv_leiji)));
        click(page, R.id.my_ffquan);
        LssueCouponsActivity coupons = next(page, LssueCouponsActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(row(list, 0), R.id.tv_name).contains("积分兑换满50减10"));

        // to a phone no user has: refused; to a user's: in their coupons; then none left
        for (String[] send : new String[][]{{"13126000079", "该手机号未注册"}, {"13126000072", "发放成功"}, {"13126000072", "优惠券已发完"}}) {
            click(row(list, 0), R.id.bt_lq);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            type(dialog, R.id.edit_phone, send[0]);
            click(dialog, R.id.bt_qd);
            waitFor(() -> send[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The coupon given out in the second pass is now among the friend's coupons.
        assertTrue(Mall.of(backend).couponsOf(friend).contains("积分兑换满50减10"));
    }

    @Test
    public void changeTheBoundAlipayAccountFromTheSettingsWithAnSmsCode() throws Exception {
        String token = logIn(backend, "13126000081");
        // An account is bound through the API first, so the settings show one bound and the edit
        // screen shows it as current.
        RetrofitUtil.getInstance().getRetrofitApi().add_bind_wallet(token, "林小美", "old@example.com").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        // the settings get the phone that the user tab's profile (personal/index) brought: wait for it
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        waitFor(() -> "用户0081".equals(text(tab, R.id.tv_name)));
        click(main, R.id.tv_xtsz);
        SettingActivity settings = next(main, SettingActivity.class);
        // The settings read the binding state from the server, so the label is polled for.
        waitFor(() -> "已绑定".equals(text(settings, R.id.tv_bindali)));
        click(settings, R.id.rela_zfb);
        EditAlipayActivity edit = next(settings, EditAlipayActivity.class);
        waitFor(() -> "old@example.com".equals(text(edit, R.id.tv_dqphone)));
        click(edit, R.id.bt_bind);
        // An empty name is refused by the screen itself, before any dialog or request.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // a wrong code is refused; the one sent to the user's phone changes the account
        type(edit, R.id.et_xm, "林小美");
        type(edit, R.id.et_hao, "new@example.com");
        type(edit, R.id.et_code, "000000");
        // Binding opens a confirmation dialog; its bt_qd sends the request, which the server
        // refuses for the wrong code.
        click(edit, R.id.bt_bind);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_qd);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(edit, R.id.bt_hqyzm);
        // Once a code has been requested, waitFor returns the one the server recorded for the
        // phone.
        String code = waitFor(() -> backend.codeSentTo("13126000081"));
        type(edit, R.id.et_code, code);
        click(edit, R.id.bt_bind);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_qd);
        waitFor(edit::isFinishing);
        // The server now stores the new wallet number for the account.
        assertEquals("new@example.com", Rewards.of(backend).accountOf(token).get("wallet_no").getAsString());
    }
}
