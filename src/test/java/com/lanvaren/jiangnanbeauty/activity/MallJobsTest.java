/*
 * Runs the mall's shopping, order, refund, offer, group-buy, membership, partner and face-photo
 * flows through their real screens under Robolectric, with assertions against the servers this
 * class starts. The servers start once for the whole class and their URLs are published as system
 * properties before any test runs. Tests tap views through the Screens helpers, follow started
 * activities with next, and check both the screen text and the orders the backend stores. Each
 * test logs in with a phone number that no other test uses, so orders, addresses and memberships
 * kept in the shared servers do not leak between tests. API calls through RetrofitApi set up
 * orders or suits that would take many screens to reach.
 */
package com.lanvaren.jiangnanbeauty.activity;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import backend.ChatServer;
import backend.Mall;
import backend.Uploads;
import backend.Vip;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaren.jiangnanbeauty.MyApplication;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitApi;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;
import com.lanvaren.jiangnanbeauty.bean.PayYesBean;
import com.lanvaren.jiangnanbeauty.bean.ConfirBean;
import com.lanvaren.jiangnanbeauty.bean.Goods_OrderBean;
import com.lanvaren.jiangnanbeauty.view.dialog.AddressDialog;
import com.m7.esdk.SocketService;
import com.m7.esdk.YkfManager;
import com.moor.imkf.http.UrlManager;
import com.moor.imkf.model.CardInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The goods mall's jobs through their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Static because one set of servers serves every test, started in startBackend and stopped in
     * stopBackend; the Mall and Vip views are read from this backend to check what the app stored.
     */
    private static Backend backend;
    private static ChatServer chat;
    private static Uploads uploads;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        // Publishes the backend URL under RetrofitUtil's server property, so the app's Retrofit
        // calls in these tests reach it.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        chat = ChatServer.start();
        uploads = Uploads.start();
        // The upload server gets its own property under OSSUtils, so pictures sent with a review
        // land where uploads.named can read them back.
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
        System.setProperty(UrlManager.SERVER_PROPERTY, chat.url());
        // UrlManager reads its setting once, when loaded (maybe by an earlier test class): read it again
        java.lang.reflect.Method reread = UrlManager.class.getDeclaredMethod("useServerSetting");
        // The method is declared and not public, so it must be made accessible before the call.
        reread.setAccessible(true);
        // Invoked with a null receiver because the method is static.
        reread.invoke(null);
    }

    @AfterClass
    public static void stopBackend() {
        // Clears each property this class set, so a later test class in the same JVM does not pick
        // up URLs of servers that are about to stop.
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        System.clearProperty(UrlManager.SERVER_PROPERTY);
        System.clearProperty(OSSUtils.ENDPOINT_PROPERTY);
        backend.stop();
        chat.stop();
        uploads.stop();
    }

    /** The goods page as the pick tab opens it (ProductdetailsActivity.start), loaded. */
    private static ProductdetailsActivity goodsPage(String id) throws InterruptedException {
        // the guarantees, which the app fetched into its greenDAO table when it started
        waitFor(() -> MyApplication.getSession4().getBzDataBeanDao().count() == 2);
        // setup drives the page through create, start and resume, and the intent carries the goods
        // id the same way the pick tab's start method passes it.
        ProductdetailsActivity page = Robolectric.buildActivity(ProductdetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The spec dialog field is taken as the sign that the details have arrived, and pickSpec
        // needs it.
        waitFor(() -> page.goddsxzDialogNew != null);
        return page;
    }

    /** Opens the spec dialog with the tap and picks the option of the first spec group. */
    private static View pickSpec(Activity page, int tap, int option) throws InterruptedException {
        click(page, tap);
        // The latest dialog is the spec dialog that the tap just opened; all its views are
        // searched from its window's decor view.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 0 of the outer list is the first spec group, and its inner rc_erji list holds the
        // options; row lays out the window before each child lookup, because a RecyclerView only
        // creates children during layout.
        row(row(root.findViewById(R.id.recy_diaxz), 0).findViewById(R.id.rc_erji), option).performClick();
        com.lanvaren.jiangnanbeauty.Screens.settle();    // the chosen spec's price answered (buying waits for it)
        return root;
    }

    /** The list's row, once the window is laid out. */
    static View row(RecyclerView list, int i) {
        View root = list.getRootView();
        // Measures and lays out the whole window at a fixed 1080 by 1920 phone size, so rows exist
        // before getChildAt; without this pass the list would have no children and getChildAt
        // would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // i counts visible children, so only rows that fit on the laid-out screen can be reached.
        return list.getChildAt(i);
    }

    /**
     * JUnit rule from Screens wrapped around every test in the class.
     */
    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void goodsDetailsPickASpecAndAddToTheCart() throws Exception {
        // The token returned by logIn is the key used later to read this user's cart and orders
        // from the backend.
        String token = logIn(backend, "13120000001");
        ProductdetailsActivity page = goodsPage("1");
        assertEquals("补水面膜", text(page, R.id.tv_goodsname));
        assertEquals("¥99.00", text(page, R.id.tv_price));
        assertEquals("¥10.00", text(page, R.id.tv_postal_fee));
        assertEquals("正品保障·七天退换", text(page, R.id.tv_bz));
        // Before any option is picked, the choice line only prompts for the spec group.
        assertEquals("请选择：规格；", text(page, R.id.tv_xz));

        View dialog = pickSpec(page, R.id.tv_addcart, 1);
        // Option 1 costs 179.00 in the dialog, while the page still shows the goods price of
        // 99.00.
        waitFor(() -> "¥179.00".equals(text(dialog, R.id.tv_price)));
        assertEquals("已选择：10片装；", text(page, R.id.tv_xz));
        click(dialog, R.id.tv_addcart);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart is checked as raw JSON text, so the match depends on choose_text being stored
        // as group, two colons, then option, and on it being followed directly by thumbnail.
        assertTrue(Mall.of(backend).cartOf(token).contains("\"choose_text\":\"规格::10片装\",\"thumbnail\""));

        // the guarantees, from the table kept in greenDAO
        click(page, R.id.ll_bz);
        View guarantees = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Row 1 is the second of the two guarantees that goodsPage waited for in the greenDAO
        // table.
        assertEquals("七天退换", text(row(guarantees.findViewById(R.id.recy_bz), 1), R.id.tv_name));
        // goods whose details do not come: the guarantees row has nothing to show yet
        ProductdetailsActivity none = Robolectric.buildActivity(ProductdetailsActivity.class, new Intent().putExtra("id", "0")).setup().get();
        com.lanvaren.jiangnanbeauty.Screens.settle();
        click(none, R.id.ll_bz);

        // ask the chat: it opens with the goods as a card (the system's start of the chat's service played here)
        if (YkfManager.instance != null) {
            YkfManager.instance.unregisterEvent();
            YkfManager.instance.release();
        }
        click(page, R.id.tv_mes);
        // Robolectric records started services without running them, so the intent is taken from
        // the application's shadow.
        Intent service = waitFor(() -> shadowOf(page.getApplication()).getNextStartedService());
        // The service is built from that intent and given onStartCommand with flags 0 and start id
        // 1, standing in for the system starting it.
        Robolectric.buildService(SocketService.class, service).create().startCommand(0, 1);
        Intent open = waitFor(() -> shadowOf(page).getNextStartedActivity());
        // The chat screen's intent carries the goods as a serializable card, whose name must match
        // the goods page.
        assertEquals("补水面膜", ((CardInfo) open.getSerializableExtra("cardInfo")).getName());
    }

    @Test
    public void buyWithANewAddressAndACouponThenPaymentAnswersUnpaid() throws Exception {
        String token = logIn(backend, "13120000002");
        ProductdetailsActivity page = goodsPage("1");
        View spec = pickSpec(page, R.id.tv_buy, 1);
        waitFor(() -> "¥179.00".equals(text(spec, R.id.tv_price)));
        click(spec, R.id.tv_buy);
        // Built from the intent the spec dialog started, keeping the controller so the screen can
        // be paused and resumed after adding an address.
        ActivityController<ConfirmorderActivity> controller = Robolectric.buildActivity(ConfirmorderActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        ConfirmorderActivity confirm = controller.get();
        // The total is the 179.00 spec price plus the 10.00 postage that goods 1 showed, i.e.
        // 189.0, printed with one decimal.
        assertEquals("¥189.0", text(confirm, R.id.tv_heji));
        waitFor(() -> "可使用1张优惠券".equals(text(confirm, R.id.tv_yhj)));

        // no address yet: the order is not sent
        click(confirm, R.id.tv_buy);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // a new address from the address dialog (there once the user's addresses are in)
        waitFor(() -> {
            click(confirm, R.id.ll_address);
            return ShadowDialog.getLatestDialog() instanceof AddressDialog;
        });
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_address);
        NewaddressActivity add = next(confirm, NewaddressActivity.class);
        type(add, R.id.et_consignee, "林小美");
        type(add, R.id.et_tel, "13120000002");
        type(add, R.id.et_xiangxi, "文三路1号");
        // The region picker is an AlertDialog; its positive button accepts the picker's default
        // region.
        click(add, R.id.ll_diqu);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs callbacks the positive button posted before the address is
        // saved.
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.bt_sure);
        waitFor(add::isFinishing);
        // Leaving and returning to the confirmation screen lets it reload and show the address
        // just added.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "林小美".equals(text(confirm, R.id.tv_addressname)));
        // The first part is the default region the picker accepted, followed by the typed street
        // address.
        assertEquals("北京市北京市东城区文三路1号", text(confirm, R.id.tv_addressadd));

        // the coupon within reach (100 off 20; not 300 off 50)
        click(confirm, R.id.ll_yhj);
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One coupon is listed as unusable: the 300 threshold is above the 189.0 total.
        assertEquals("不可用优惠券（1）", text(coupons, R.id.tv_bky));
        row(coupons.findViewById(R.id.rv), 0).performClick();
        click(coupons, R.id.bt_qr);
        // Picking the 100-off-20 coupon takes 189.0 down by 20.
        waitFor(() -> "-20.0".equals(text(confirm, R.id.tv_yhj)));
        // 189.0 minus 20.0 gives 169.00, the new total.
        assertEquals("¥169.00", text(confirm, R.id.tv_heji));

        // WeChat pay: the order is made, payment answers unpaid, the order's page shows it to be paid
        click(confirm, R.id.tv_buy);
        // tv_tj in the payment dialog submits the order with the chosen payment.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        waitFor(confirm::isFinishing);
        OrderdetailActivity detail = next(confirm, OrderdetailActivity.class);
        JsonObject order = JsonParser.parseString(Mall.of(backend).ordersOf(token)).getAsJsonArray().get(0).getAsJsonObject();
        // Status -1 marks an order left unpaid after the payment answer.
        assertEquals(-1, order.get("status").getAsInt());
        assertEquals("169.00", order.get("payment_price").getAsString());
        waitFor(() -> "¥169.00".equals(text(detail, R.id.tv_payment_price)));
        // An unpaid order offers the pay button and no refund button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_btljzf).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bttk).getVisibility());
    }

    /** An order placed earlier through the app's API (one unit of the spec, to a new default address). */
    private static String placeOrder(String token, String goods, String spec) throws Exception {
        // Buy type "1" is plain goods, one unit, as submit's comment lists.
        return submit(token, goods, spec, "1").getData().getOrder_id();
    }

    /** An order submitted through the app's API, of a buy type (1 goods, 2 flash sale, 4 new-user offer). */
    private static Goods_OrderBean submit(String token, String id, String spec, String buyType) throws Exception {
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // Each call adds another address flagged default ("1"), and the first listed address is
        // used for the order.
        api.add_address(token, "林小美", "13120000000", "浙江省杭州市西湖区", "文三路1号", "1").execute();
        String address = api.address_list(token).execute().body().getData().get(0).getId();
        // The body is returned whole so callers can read either the order id or the refusal's msg
        // and code.
        return api.order_submit(token, id, spec, address, "Android", "", "", "0", buyType).execute().body();
    }

    /**
     * Scans the user's stored orders by id and returns null when none has that id.
     */
    private static JsonObject stored(String token, String orderId) {
        for (JsonElement e : JsonParser.parseString(Mall.of(backend).ordersOf(token)).getAsJsonArray()) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) return e.getAsJsonObject();
        }
        return null;
    }


    @Test
    public void goodsOrdersCancelFollowTheParcelReceiveAndReview() throws Exception {
        String token = logIn(backend, "13120000003");
        // Two orders of different goods: one stays unpaid, the other is marked paid and shipped
        // with one tracking line.
        String unpaid = placeOrder(token, "2", "容量::30ml");
        String sent = placeOrder(token, "1", "规格::5片装");
        Mall.of(backend).paid(sent);
        Mall.of(backend).ship(sent, "【杭州】已揽收");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_all_sporder);
        ShopordersActivity orders = next(main, ShopordersActivity.class);
        RecyclerView list = orders.findViewById(R.id.myViewPager).findViewById(R.id.recyclerView);
        // Both orders must be listed before any row is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // the unpaid one (listed second, older) is cancelled from the list
        click(row(list, 1), R.id.tv_bt2);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_no);
        waitFor(() -> stored(token, unpaid).get("status").getAsInt() == 4);

        // the shipped one: its parcel, then receipt and a review
        row(list, 0).performClick();
        OrderdetailActivity detail = next(orders, OrderdetailActivity.class);
        // The detail page is ready once it shows the order id as its trade number.
        waitFor(() -> sent.equals(text(detail, R.id.tv_trade_no)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_btqrsh).getVisibility());
        click(detail, R.id.ll_kd);
        LogisticsDetailsActivity parcel = next(detail, LogisticsDetailsActivity.class);
        // The parcel's tracking number is "SF" followed by the order id.
        waitFor(() -> ("SF" + sent).equals(text(parcel, R.id.tv_kdno)));
        // Receipt is confirmed on the detail page, which stays under the parcel screen.
        click(detail, R.id.tv_btqrsh);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_yes);
        waitFor(() -> detail.findViewById(R.id.tv_btpj).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_btpj);
        GoodsAssesActivity review = next(detail, GoodsAssesActivity.class);
        View item = row(review.findViewById(R.id.recycler_pj), 0);
        type(item, R.id.et_count, "敷完很水润");
        // Tapping the first picture cell starts the album pick; the test then answers that request
        // with a three-byte file's URI, as the album would.
        row(item.findViewById(R.id.rv_pic), 0).performClick();       // a picture from the album, uploaded with the review
        File picture = new File(review.getCacheDir(), "mask.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        click(review, R.id.cv_newadd);
        waitFor(review::isFinishing);
        // After receipt and review the stored status is 5.
        assertEquals(5, stored(token, sent).get("status").getAsInt());
        ProductdetailsActivity goods = goodsPage("1");
        assertEquals("商品评价（1）", text(goods, R.id.tv_plnum));
        assertEquals("敷完很水润", text(goods, R.id.tv_plcount));
        click(goods, R.id.tv_qbpl);
        QuanPlActivity all = next(goods, QuanPlActivity.class);
        waitFor(() -> "(1)".equals(text(all, R.id.tv_sppj)));
        RecyclerView pictures = row(all.findViewById(R.id.recycler_pl), 0).findViewById(R.id.recy_plerji);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // The upload server holds the picture under its file name with all 3 bytes written above.
        assertEquals(3, uploads.named("mask.jpg").length);
    }

    /** Opens a choice dialog with the tap and picks its row. */
    private static void choose(Activity screen, int tap, int listId, int i) throws InterruptedException {
        // The dialog that was latest before the tap, so a new one can be told apart by reference.
        Dialog before = ShadowDialog.getLatestDialog();
        // Taps are repeated until a different dialog is the latest, for screens that only open
        // their choice dialog once their data is in.
        waitFor(() -> {
            click(screen, tap);
            return ShadowDialog.getLatestDialog() != before;
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(dialog.findViewById(listId), i).performClick();
        // Idling runs the work the row tap posted, such as closing the dialog and showing the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refundAPaidOrderOnce() throws Exception {
        String token = logIn(backend, "13120000004");
        String id = placeOrder(token, "2", "容量::30ml");
        // Only a paid order shows the refund button checked below.
        Mall.of(backend).paid(id);
        OrderdetailActivity detail = Robolectric.buildActivity(OrderdetailActivity.class,
                new Intent().putExtra("order_id", id)).setup().get();
        waitFor(() -> id.equals(text(detail, R.id.tv_trade_no)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bttk).getVisibility());
        click(detail, R.id.tv_bttk);
        GoodsTkActivity refund = next(detail, GoodsTkActivity.class);

        // the goods' state and a reason are asked for first
        click(refund, R.id.bt_sure);
        assertEquals("请选择货物状态", ShadowToast.getTextOfLatestToast());
        // Row 1 of the state list; the reason dialog below reuses the same list id, recy_hwzt, and
        // its row 2 is picked.
        choose(refund, R.id.ll_zt, R.id.recy_hwzt, 1);
        click(refund, R.id.bt_sure);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        choose(refund, R.id.ll_tkyy, R.id.recy_hwzt, 2);
        type(refund, R.id.et_sm, "等了一周");
        click(refund, R.id.bt_sure);
        waitFor(refund::isFinishing);
        // The refund is read back from the stored order to check the reason and goods state the
        // form sent.
        JsonObject asked = stored(token, id).getAsJsonObject("refund");
        assertEquals("快递一直未送到", asked.get("name").getAsString());
        assertEquals("未收到货", asked.get("goods_status").getAsString());

        // the order now shows the refund under way, and its details
        OrderdetailActivity again = Robolectric.buildActivity(OrderdetailActivity.class,
                new Intent().putExtra("order_id", id)).setup().get();
        waitFor(() -> "退款中".equals(text(again, R.id.tv_bttkzhong)));
        click(again, R.id.tv_bttkzhong);
        GoodsTkDetalActivity state = next(again, GoodsTkDetalActivity.class);
        // The refund's state page shows the request awaiting review, with the chosen reason.
        waitFor(() -> "待审核".equals(text(state, R.id.tv_tkzt)));
        assertEquals("快递一直未送到", text(state, R.id.tv_tkyy));
    }

    @Test
    public void flashSaleFromThePickTabAtTheSessionsPrice() throws Exception {
        logIn(backend, "13120000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_seckill);
        SeckillActivity sale = next(main, SeckillActivity.class);
        ViewPager sessions = sale.findViewById(R.id.viewpager);
        waitFor(() -> sessions.getAdapter() != null);
        // instantiateItem returns the fragment for the current session tab, whose view holds that
        // session's goods list.
        RecyclerView list = ((Fragment) sessions.getAdapter().instantiateItem(sessions, sessions.getCurrentItem()))
                .getView().findViewById(R.id.recycler_secill);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        ProductdetailsActivityMs page = next(sale, ProductdetailsActivityMs.class);
        waitFor(() -> "立即购买".equals(text(page, R.id.tv_buy)));
        // This page prints its price with a different yuan sign from the spec dialog's, and each
        // assertion keeps the sign the screen shows.
        assertEquals("￥69.00", text(page, R.id.tv_price));

        View spec = pickSpec(page, R.id.tv_buy, 1);
        waitFor(() -> "¥139.00".equals(text(spec, R.id.tv_price)));
        // tv_buy2 is the dialog's buy button on the offer pages, where the plain page used tv_buy.
        click(spec, R.id.tv_buy2);
        ConfirmorderActivity confirm = next(page, ConfirmorderActivity.class);
        // The total is 10.0 above the 139.00 spec price, like the plain buy's postage.
        assertEquals("¥149.0", text(confirm, R.id.tv_heji));
    }

    @Test
    public void offersKeepTheirRules() throws Exception {
        String first = logIn(backend, "13120000006");
        String second = logIn(backend, "13120000007");
        // a flash sale: not before its session, not past its stock, at its price
        assertEquals("活动未开始", submit(first, "102", "容量::30ml", "2").msg);
        // The first user takes goods 103 at 259.00, and the second user is then refused as sold
        // out.
        String id = submit(first, "103", "容量::30ml", "2").getData().getOrder_id();
        assertEquals("259.00", stored(first, id).get("payment_price").getAsString());
        assertEquals("已抢光", submit(second, "103", "容量::30ml", "2").msg);
        // a new-user offer: once a user
        assertEquals(200, submit(first, "201", "容量::30ml", "4").code);
        assertEquals("新人专享仅限购买一次", submit(first, "201", "容量::30ml", "4").msg);
        // a spec that the goods does not sell
        assertEquals("请选择商品规格", submit(second, "1", "规格::20片装", "1").msg);
    }

    @Test
    public void newUserOfferFromThePickTabBoughtOnceThenAtTheUsualPrice() throws Exception {
        String token = logIn(backend, "13128000001");
        // Two addresses: the first is the default ("1"), the second is not ("0").
        RetrofitUtil.getInstance().getRetrofitApi().add_address(token, "林小美", "13128000001", "浙江省杭州市西湖区", "文三路1号", "1").execute();
        RetrofitUtil.getInstance().getRetrofitApi().add_address(token, "林小丽", "13128000002", "浙江省杭州市西湖区", "文二路2号", "0").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_newuser);
        NewUserActivity offers = next(main, NewUserActivity.class);
        RecyclerView list = offers.findViewById(R.id.recycler_newuser);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ProductdetailsActivityNewUser page = next(offers, ProductdetailsActivityNewUser.class);
        waitFor(() -> "￥199.00".equals(text(page, R.id.tv_price)));
        assertEquals("立即购买", text(page, R.id.tv_buy));
        View spec = pickSpec(page, R.id.ll_buy, 0);
        waitFor(() -> "¥199.00".equals(text(spec, R.id.tv_price)));
        click(spec, R.id.tv_buy2);
        ActivityController<ConfirmorderActivity> controller = Robolectric.buildActivity(ConfirmorderActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        ConfirmorderActivity confirm = controller.get();
        // The confirmation opens with the default address.
        waitFor(() -> "林小美".equals(text(confirm, R.id.tv_addressname)));
        assertEquals("¥199.0", text(confirm, R.id.tv_heji));
        // the other address, chosen in the dialog, stays chosen when the screen comes back
        click(confirm, R.id.ll_address);
        // Row 1 of the address dialog is the second, non-default address.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv), 1).performClick();
        // Resuming must keep the address picked in the dialog and not reload the default.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("林小丽", text(confirm, R.id.tv_addressname));
        click(confirm, R.id.tv_buy);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        waitFor(confirm::isFinishing);
        JsonObject order = JsonParser.parseString(Mall.of(backend).ordersOf(token)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(-1, order.get("status").getAsInt());
        assertEquals("199.00", order.get("payment_price").getAsString());
        // The stored order carries the address chosen in the dialog.
        assertEquals("林小丽", order.getAsJsonObject("address").get("name").getAsString());

        // a second time the offer is not sold again: the page buys at the usual price, on the goods' own page
        row(list, 0).performClick();
        ProductdetailsActivityNewUser again = next(offers, ProductdetailsActivityNewUser.class);
        waitFor(() -> "原价购买".equals(text(again, R.id.tv_buy)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_newbuy).getVisibility());
        click(again, R.id.ll_buy);
        // Buying at the usual price opens the plain goods page for goods "2".
        assertEquals("2", next(again, ProductdetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void groupBuyFromThePickTabOpenedThenJoinedUntilFull() throws Exception {
        String opener = logIn(backend, "13125000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_finespell);
        FineSpellActivity groups = next(main, FineSpellActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycler_newuser);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ProductdetailsActivityFineSpell page = next(groups, ProductdetailsActivityFineSpell.class);
        waitFor(() -> "￥79.00".equals(text(page, R.id.tv_price)));
        // A two-person group, so one opener and one joiner fill it.
        assertEquals("2人拼", text(page, R.id.tv_jiren));
        // With no group open yet, the join section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_pt).getVisibility());
        View spec = pickSpec(page, R.id.ll_buy, 1);
        waitFor(() -> "¥149.00".equals(text(spec, R.id.tv_price)));
        click(spec, R.id.tv_buy2);
        ConfirmorderActivity confirm = next(page, ConfirmorderActivity.class);
        // Buying from this page starts a new group, as the confirmation notes.
        assertEquals("您正在开团购买", text(confirm, R.id.tv_tgchanum));

        // opened (at the group price), the group waits for one more; a second user sees it and joins; then it is full
        String order = submit(opener, "301", "规格::5片装", "3").getData().getOrder_id();
        assertEquals("79.00", stored(opener, order).get("total_price").getAsString());
        String group = stored(opener, order).get("group_id").getAsString();
        // Buy type 5 joins by group id, and the opener cannot join their own group.
        assertEquals("您已在该团中", submit(opener, group, "规格::5片装", "5").msg);
        String joiner = logIn(backend, "13125000002");
        ProductdetailsActivityFineSpell other = Robolectric.buildActivity(ProductdetailsActivityFineSpell.class,
                new Intent().putExtra("id", "301")).setup().get();
        // A new page for the same goods now shows the open group waiting for its second member.
        waitFor(() -> other.findViewById(R.id.ll_pt).getVisibility() == View.VISIBLE);
        assertEquals(200, submit(joiner, group, "规格::5片装", "5").code);
        // A third user is refused: opener plus joiner already make the two.
        assertEquals("该团已满", submit(logIn(backend, "13125000003"), group, "规格::5片装", "5").msg);
    }

    /** A member of the custom plan (its order paid: the payment service played here), with a default address. */
    private static String member(String phone) throws Exception {
        String token = logIn(backend, phone);
        // Marks membership 1 as paid for the token without going through the payment screens.
        Vip.of(backend).paidMembership(token, 1);
        RetrofitUtil.getInstance().getRetrofitApi().add_address(token, "林小美", phone, "浙江省杭州市", "文三路1号", "1").execute();
        return token;
    }

    /** The packages page as the member centre opens it (user tab, VIP, details). */
    private static ActivityController<PackageDetailsActivity> packages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_vip);
        UsernewVipActivity centre = next(main, UsernewVipActivity.class);
        click(centre, R.id.tv_ckxq);
        // Returns the controller, not the activity, so tests can send the page through pause and
        // resume with again.
        return Robolectric.buildActivity(PackageDetailsActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
    }

    private static void again(ActivityController<?> c) {
        // Passes through onPause, onStop, onRestart, onStart and onResume, so a screen that
        // reloads on return shows the latest data.
        c.pause().stop().restart().start().resume();
    }

    @Test
    public void packagesApplyForASuitFollowItAndConfirmReceipt() throws Exception {
        String token = member("13127000001");
        ActivityController<PackageDetailsActivity> controller = packages();
        PackageDetailsActivity page = controller.get();
        // A new member starts with 4 suits left, the apply button enabled and no current suit
        // shown.
        waitFor(() -> "4".equals(text(page, R.id.t_shengnum)));
        assertTrue(page.findViewById(R.id.iv_sqfh).isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.ll_dangqian).getVisibility());

        // apply for the next suit: the default address, a day to ship
        click(page, R.id.iv_sqfh);
        DeliverGoodsActivity apply = next(page, DeliverGoodsActivity.class);
        waitFor(() -> "林小美".equals(text(apply, R.id.tv_addressname)));
        click(apply, R.id.bt_queren);
        // The ship date is required before the request goes out.
        assertEquals("请选择发货时间", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.ll_sj);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(apply, R.id.bt_queren);
        waitFor(apply::isFinishing);
        again(controller);
        waitFor(() -> "待发货".equals(text(page, R.id.tv_dqzt)));
        // One suit applied for takes the count from 4 to 3, and the apply button is disabled until
        // it is dealt with.
        assertEquals("3", text(page, R.id.t_shengnum));
        assertEquals("1.氨基酸洁面乳\n2.保湿爽肤水\n3.修护面霜\n", text(page, R.id.tv_tz));
        assertTrue(!page.findViewById(R.id.iv_sqfh).isEnabled());

        // shipped (the shop played here): its parcel, then receipt; it is listed as received
        Vip.of(backend).shipSuit(token, "【杭州】已揽收");
        again(controller);
        waitFor(() -> "待收货".equals(text(page, R.id.tv_dqzt)));
        click(page, R.id.ll_ckwl);
        LogisticsDetailsActivity parcel = next(page, LogisticsDetailsActivity.class);
        // Only the "SF" prefix is checked, since the suit's tracking number is not built from a
        // known order id.
        waitFor(() -> text(parcel, R.id.tv_kdno).startsWith("SF"));
        click(page, R.id.tv_qrsh);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_yes);
        waitFor(() -> "待评价".equals(text(page, R.id.tv_dqzt)));
        ViewPager pager = page.findViewById(R.id.viewpager);
        again(controller);
        click(page, R.id.ll_yl);
        // Tapping ll_yl shows pager page 1, whose fragment lists received suits; the single row
        // shows it waits for a review.
        RecyclerView got = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.recycler);
        waitFor(() -> got.getAdapter().getItemCount() == 1);
        assertEquals("待评价", text(row(got, 0), R.id.tv_dqzt));
    }

    /** The VIP goods page as the pick tab opens it (the custom plan's promotion page, its script's tap played here). */
    private static Vip_ProductdetailsActivity vipGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.iv_lsdz);
        VipPromotionActivity promotion = next(main, VipPromotionActivity.class);
        android.webkit.WebView web = promotion.findViewById(R.id.webview);
        // The WebView shadow records the URL but runs no page, so the test waits for a load
        // request, checks it is https, and calls onPageStarted itself.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // The object the page registered under the name "android" is called by reflection, as the
        // page's script would call extendHandleClick with "3".
        Object script = shadowOf(web).getJavascriptInterface("android");
        script.getClass().getMethod("extendHandleClick", String.class).invoke(script, "3");
        return next(promotion, Vip_ProductdetailsActivity.class);
    }

    @Test
    public void vipGoodsReviewedFromThePackagesAndOrderedUnpaid() throws Exception {
        String token = member("13127000002");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // Apply, ship and receive go through the API and backend, so the suit is in the
        // awaiting-review state before any screen opens.
        String address = api.address_list(token).execute().body().getData().get(0).getId();
        int plan = api.get_current_suit(token).execute().body().getData().getPlan_id();
        api.apply_special_suit(token, address, "1", "", plan + "").execute();
        Vip.of(backend).shipSuit(token, "【杭州】已揽收");
        String suit = String.valueOf(api.get_current_suit(token).execute().body().getData().getCurrent().getId());
        api.update_confirm_receipt(token, suit).execute();

        // the received suit reviewed from the packages page: no words, no review
        PackageDetailsActivity page = packages().get();
        waitFor(() -> "待评价".equals(text(page, R.id.tv_dqzt)));   // tv_pj shows before the suit is loaded
        click(page, R.id.tv_pj);
        Vip_GoodsAssesActivity review = next(page, Vip_GoodsAssesActivity.class);
        // Submitting with no text only gives a toast; the review goes out once the first row has
        // words.
        click(review, R.id.cv_newadd);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(row(review.findViewById(R.id.recycler_pj), 0), R.id.et_count, "用了一季，皮肤稳定");
        click(review, R.id.cv_newadd);
        waitFor(review::isFinishing);

        // the VIP goods page: the member's label, the review
        Vip_ProductdetailsActivity goods = vipGoods();
        waitFor(() -> "商品评价（1）".equals(text(goods, R.id.tv_plnum)));
        assertEquals("¥1999.00", text(goods, R.id.tv_price));
        assertEquals("领取护肤套装", text(goods, R.id.tv_buy));

        // its order (nothing in the app opens the confirmation: started as its start() does), WeChat pay answers unpaid
        ArrayList<ConfirBean> lines = new ArrayList<>();
        lines.add(new ConfirBean("", "1", "私人定制护肤套装", "1", "", "", "1999.00", "0", "1"));
        // Started directly with one order line, as the test's comment explains.
        Vip_ConfirmorderActivity.start(goods, lines, 0, null);
        Vip_ConfirmorderActivity confirm = next(goods, Vip_ConfirmorderActivity.class);
        waitFor(() -> "林小美".equals(text(confirm, R.id.tv_addressname)));     // the default address loaded
        click(confirm, R.id.tv_buy);
        assertEquals("请选择发货时间", ShadowToast.getTextOfLatestToast());
        click(confirm, R.id.ll_sj);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(confirm, R.id.tv_buy);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        // The text match depends on status and payment_price being stored next to each other in
        // that order.
        waitFor(() -> Vip.of(backend).ordersOf(token).contains("\"status\":-1,\"payment_price\":\"1999.00\""));
        // The confirmation screen stays open after an unpaid answer.
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void customMembershipOpenedFromTheCentreUnpaidThenPaid() throws Exception {
        String token = logIn(backend, "13127000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_vip);
        UsernewVipActivity centre = next(main, UsernewVipActivity.class);
        click(centre, R.id.iv_open);
        OpenCustomActivity open = next(centre, OpenCustomActivity.class);
        waitFor(() -> "¥ 1999.00".equals(text(open, R.id.tv_price)));
        assertTrue(open.findViewById(R.id.iv_zf).isEnabled());
        click(open, R.id.iv_zf);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        // The order is stored unpaid and the page stays open, waiting for a payment answer.
        waitFor(() -> Vip.of(backend).ordersOf(token).contains("\"status\":-1"));
        assertTrue(!open.isFinishing());

        // the payment service's notice and the WeChat app's answer, played here: the centre shows the membership
        String order = JsonParser.parseString(Vip.of(backend).ordersOf(token)).getAsJsonArray().get(0).getAsJsonObject().get("order_id").getAsString();
        // The backend marks the order paid, then the PayYesBean event is posted on the default
        // EventBus, playing the payment app's answer.
        Vip.of(backend).paidOrder(order);
        EventBus.getDefault().post(new PayYesBean());
        waitFor(open::isFinishing);
        UsernewVipActivity after = next(open, UsernewVipActivity.class);
        waitFor(() -> text(after, R.id.tv_daoqitime).endsWith("到期"));
        // The fresh membership shows 4 suits left, the same count the packages page starts from.
        assertEquals("4", text(after, R.id.tv_shengnum));

        // a running membership is not bought again
        OpenCustomActivity again = Robolectric.buildActivity(OpenCustomActivity.class, new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> "¥ 1999.00".equals(text(again, R.id.tv_price)));
        // For a running membership the pay button is disabled, and the API refuses a second
        // privilege order too.
        assertTrue(!again.findViewById(R.id.iv_zf).isEnabled());
        assertEquals("您已开通定制会员", RetrofitUtil.getInstance().getRetrofitApi().create_privilege_order(token, "1", "Android", "").execute().body().msg);
    }

    @Test
    public void sharedOrdersOfTheUsersInvitedFromThePartnerPage() throws Exception {
        String partner = logIn(backend, "13127000005");
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        // a third-party account takes a phone with the partner's invite code, then orders: one paid, one not
        String fan = backend.addUser(null, null);
        api.verification_code("13127000006", "4", "Android", "", "", "").execute();
        api.bind_phone(backend.memberIdOf(fan), "13127000006", backend.codeSentTo("13127000006"), "1", "JN" + backend.memberIdOf(partner)).execute();
        Mall.of(backend).paid(placeOrder(fan, "1", "规格::5片装"));
        placeOrder(fan, "2", "容量::30ml");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.ll_hhr);
        PartnerActivity page = next(main, PartnerActivity.class);
        click(page, R.id.ll_shareorder);
        SharedOrdersActivity shared = next(page, SharedOrdersActivity.class);
        RecyclerView list = shared.findViewById(R.id.recycler_view);
        // Only the paid order counts as shared; the unpaid one is not listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("￥109.00", text(row(list, 0), R.id.tv_qian));
        assertEquals("10美人点", text(row(list, 0), R.id.tv_dian));
        // another month's: none
        assertEquals(0, api.get_share_order_list(partner, "1", "20", "2020", "1", "1").execute().body().getData().getData().size());
    }

    @Test
    @Config(shadows = SkinJobsTest.FaceCamera.class)
    public void featuresOfTheFacePhotoTakenFromThePickTab() throws Exception {
        logIn(backend, "13127000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_pick);
        click(main, R.id.ll_jiance);
        // The feature-analysis button of the detection dialog opens the camera screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_wg).performClick();      // 五官分析
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera with id 1 for the screen to open.
        ShadowCamera.addCameraInfo(1, front);
        DetectionCameraActivity camera = next(main, DetectionCameraActivity.class);
        ((TextureView) camera.findViewById(R.id.surfaceview)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1440);
        click(camera, R.id.iv_pz);
        // The screen's camera is read from its private mCamera field so its focus callback can be
        // fired.
        Camera lens = ReflectionHelpers.getField(camera, "mCamera");
        shadowOf(lens).invokeAutoFocusCallback(true, lens);
        FeaturesActivity features = waitFor(() -> shadowOf(camera).peekNextStartedActivity() == null ? null
                : next(camera, FeaturesActivity.class));
        // the face's box is three quarters as wide as long: an oval face; the other six shapes are shown beside it
        waitFor(() -> "初恋鹅蛋脸".equals(text(features, R.id.tv_name_face)));
        // Seven face shapes in all: the detected one plus the six others.
        assertEquals(7, ((RecyclerView) features.findViewById(R.id.recycler_lian)).getAdapter().getItemCount());
        RecyclerView eyes = features.findViewById(R.id.recycler_three);
        assertEquals(2, eyes.getAdapter().getItemCount());                             // a goods and an encyclopedia entry
        assertEquals(View.GONE, features.findViewById(R.id.recycler_five).getVisibility());   // nothing advised for the lips
    }

    @Test
    public void suitsKeepTheirRules() throws Exception {
        RetrofitApi api = RetrofitUtil.getInstance().getRetrofitApi();
        String stranger = logIn(backend, "13127000008");
        assertEquals("您还不是定制会员", api.apply_special_suit(stranger, "", "1", "", "1").execute().body().msg);
        String token = member("13127000009");
        String address = api.address_list(token).execute().body().getData().get(0).getId();
        String plan = String.valueOf(api.get_current_suit(token).execute().body().getData().getPlan_id());
        assertEquals("请选择地址", api.apply_special_suit(token, "0", "1", "", plan).execute().body().msg);
        assertEquals(200, api.apply_special_suit(token, address, "1", "", plan).execute().body().code);
        // one suit at a time; received before reviewed
        assertEquals("上一套装尚未收货", api.apply_special_suit(token, address, "1", "", plan).execute().body().msg);
        String suit = String.valueOf(api.get_current_suit(token).execute().body().getData().getCurrent().getId());
        assertEquals("套装未发货", api.update_confirm_receipt(token, suit).execute().body().msg);
        assertEquals("该套装不能评价", api.comment_special_product(token, suit, "好用", "").execute().body().msg);
    }
}
