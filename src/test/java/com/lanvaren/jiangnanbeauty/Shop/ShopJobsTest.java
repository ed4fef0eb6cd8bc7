/*
 * Runs the shop's user flows through its real screens, built by Robolectric, against a local
 * backend and an upload server that start once for the whole class; the app is pointed at them
 * through two system properties. Each test logs in under its own phone number, drives screens with
 * the Screens helpers, and then checks the server's side with direct form posts (call, refusal,
 * cartOf, ordersOf). The backend is shared, so stock, coupons and follower counts carry over
 * between tests. rows forces a layout pass and returns null until the expected row count shows, so
 * it can be polled with waitFor. The onAPhone rule settles pending app requests after each test.
 */
package com.lanvaren.jiangnanbeauty.Shop;

import static com.lanvaren.jiangnanbeauty.Screens.click;
import static com.lanvaren.jiangnanbeauty.Screens.logIn;
import static com.lanvaren.jiangnanbeauty.Screens.next;
import static com.lanvaren.jiangnanbeauty.Screens.text;
import static com.lanvaren.jiangnanbeauty.Screens.type;
import static com.lanvaren.jiangnanbeauty.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Mall;
import backend.Uploads;
import com.lanvaren.jiangnanbeauty.Utils.OSSUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaren.jiangnanbeauty.Shop.Order.DiaryOrderProductActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.FullOrderActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.NewDiaryActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.TagSelectActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderAssessActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderDetailActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderFragment;
import com.lanvaren.jiangnanbeauty.Shop.Order.OrderRefundActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.RefundDetailsActivity;
import com.lanvaren.jiangnanbeauty.Shop.Order.RefundListActivity;
import com.lanvaren.jiangnanbeauty.fragment.Xiangmucartfragment;
import com.lanvaren.jiangnanbeauty.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.lanvaren.jiangnanbeauty.MainActivity;
import com.lanvaren.jiangnanbeauty.activity.OrderdetailActivity;
import com.lanvaren.jiangnanbeauty.activity.ShopordersActivity;
import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's jobs through its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Shared by every test of the class and never reset between them, so any change a test makes
     * to stock or counters is seen by the tests that run after it.
     */
    private static Backend backend;
    /**
     * Receives the pictures the app uploads; the tests read the stored bytes back by file name or
     * by the returned URL.
     */
    private static Uploads uploads;

    /**
     * Runs before any screen is built, so the first request the app makes already goes to these
     * servers.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        uploads = Uploads.start();
        // The app's base URL comes from this property. It has to be set before RetrofitUtil builds
        // its client, or requests would go elsewhere.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, backend.url());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
    }

    /**
     * Clears both properties so that a later class in the same JVM does not reach these servers
     * after they stop.
     */
    @AfterClass
    public static void stopBackend() {
        System.clearProperty(RetrofitUtil.SERVER_PROPERTY);
        System.clearProperty(OSSUtils.ENDPOINT_PROPERTY);
        backend.stop();
        uploads.stop();
    }

    /**
     * Before each test it registers the document picker and Wi-Fi settings and rejects undeclared
     * activities; after each test it waits for the app's calls still in flight.
     */
    @org.junit.Rule
    public final org.junit.rules.TestRule phone = com.lanvaren.jiangnanbeauty.Screens.onAPhone();

    @Test
    public void shopTabListsProjectsByCategory() throws Exception {
        // Also marks the preference survey as done, so the main screen opens straight on its tabs.
        logIn(backend, "13110000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_shop);
        // The shop tab's fragment is added under the tag "tab2" only after the tab button is
        // tapped, which is why the click comes first.
        View shop = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        RecyclerView grid = shop.findViewById(R.id.rv_tab);
        // Polls until the grid lays out exactly two rows; rows returns null before that, and
        // waitFor keeps looping on null.
        assertEquals("[双眼皮手术, 光子嫩肤]", waitFor(() -> rows(grid, R.id.tv_title, 2)).toString());
        assertEquals("￥ 3980.50", text(grid.getChildAt(0), R.id.tv_price));

        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        // Selecting the third category tab reloads the same grid, which then holds only the skin
        // project.
        tabs.getTabAt(2).select();
        assertEquals("[光子嫩肤]", waitFor(() -> rows(grid, R.id.tv_title, 1)).toString());
        grid.getChildAt(0).performClick();
        // Asserts that the tap started ProjectDetailsActivity and builds it from that intent,
        // extras included.
        ProjectDetailsActivity details = next(main, ProjectDetailsActivity.class);
        // The title starts empty; emptyToNull turns that into null so waitFor keeps waiting until
        // the server's answer fills it in.
        assertEquals("光子嫩肤", waitFor(() -> emptyToNull(details.tvTitle.getText().toString())));
    }


    @Test
    public void pickASpecAndAddItToTheCart() throws Exception {
        String token = logIn(backend, "13110000002");
        // The screen reads the project from the goods_id extra; "1" is the eyelid project that the
        // shop tab lists at ￥3980.50.
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        // The details have to load before the add-to-cart dialog opens, because the dialog's
        // doctor and spec lists come from that answer.
        waitFor(() -> emptyToNull(details.tvTitle.getText().toString()));
        click(details, R.id.tv_addcart);
        // The dialog is read from its own decor view, because its buttons share ids with the
        // screen's own add-to-cart button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // no doctor and spec picked: refused on the screen
        click(dialog, R.id.tv_addcart);
        assertEquals("请选择项目和医生", ShadowToast.getTextOfLatestToast());

        // Selects the first doctor and then the second spec. Both must be chosen before the
        // dialog's add button sends anything.
        tap(dialog.findViewById(R.id.rv_doctor), 0);
        tap(dialog.findViewById(R.id.rv_project), 1);
        assertEquals("埋线双眼皮", details.tvChoose.getText().toString());
        // Worked example: the chosen spec's deposit of 398.05 and the balance of 3582.45 add up to
        // the 3980.50 price shown on the shop tab.
        assertEquals("预约金：￥ 398.05", text(dialog, R.id.tv_yuyuejin));
        assertEquals("￥ 3582.45", details.tvDaoyuan.getText().toString());
        click(dialog, R.id.tv_addcart);
        // The dialog closes only after the server accepts the line, so waiting for it orders the
        // toast and cart checks after the answer.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("添加成功，在购物车等亲", ShadowToast.getTextOfLatestToast());
        assertEquals("[双眼皮手术 埋线双眼皮 x1]", cartOf(token));
    }

    @Test
    public void cartCountsTotalDeleteAndSettle() throws Exception {
        String token = logIn(backend, "13110000003");
        // Two lines, one per hospital group: eyelid spec 102 with doctor 1 and skin spec 201 with
        // doctor 2. They are added by API so the screen loads them on open.
        addToCart(token, "1", "102", "1");
        addToCart(token, "2", "201", "2");
        java.util.Locale before = java.util.Locale.getDefault();
        // Under a comma-decimal locale the totals must still read with a point, and the assertions
        // below check exactly that.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);     // a phone whose decimals take a comma
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View page = fragment(screen, Xiangmucartfragment.class).getView();
        RecyclerView groups = page.findViewById(R.id.rv_shopping);
        waitFor(() -> rows(groups, R.id.tv_name, 2));
        // nothing selected: settling is refused on the screen
        click(page, R.id.tv_submit);
        assertEquals("请选择商品后在进行结算", ShadowToast.getTextOfLatestToast());

        // Selecting the eyelid line and then raising it to 2 sends a quantity change to the
        // server. The count label changes only after that answer, hence the wait.
        click(item(groups, 0), R.id.iv_click);
        click(item(groups, 0).findViewById(R.id.etv), R.id.add);
        waitFor(() -> text(page, R.id.tv_total_count).equals("共2个项目"));
        assertEquals("[双眼皮手术 埋线双眼皮 x2, 光子嫩肤 单次 x1]", cartOf(token));
        // Worked example: two eyelid deposits, 2 × 398.05 = 796.1.
        assertEquals("￥ 796.1", text(page, R.id.tv_yyj));
        click(item(groups, 1), R.id.iv_click);
        // Adding the skin line's 98 deposit: 796.1 + 98 = 894.1.
        assertEquals("￥ 894.1", text(page, R.id.tv_yyj));
        // The locale is restored here, before the delete and settle steps, which do not depend on
        // it.
        java.util.Locale.setDefault(before);

        // the skin project deleted, the rest settled
        click(item(groups, 0), R.id.iv_click);
        click(page, R.id.tv_edit);
        click(page, R.id.tv_submit);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_submit);
        // Waits on the server's cart first and then on the screen's reload, since the list
        // refreshes only after the delete answer.
        waitFor(() -> cartOf(token).equals("[双眼皮手术 埋线双眼皮 x2]"));
        waitFor(() -> rows(groups, R.id.tv_name, 1));
        // Leaves edit mode so the same submit button settles again, then selects the one remaining
        // line.
        click(page, R.id.tv_edit);
        click(item(groups, 0), R.id.iv_click);
        click(page, R.id.tv_submit);
        OrderSuccessActivity order = next(screen, OrderSuccessActivity.class);
        // Balance example: 2 × 3582.45 = 7164.9, next to the 796.1 deposit total.
        assertEquals("￥ 796.1", waitFor(() -> emptyToNull(order.tvYyjhj.getText().toString())));
        assertEquals("￥ 7164.9", order.tvWkhj.getText().toString());
    }

    @Test
    public void goodsCartSelectCountDeleteTotalAndSettle() throws Exception {
        String token = logIn(backend, "13117000002");
        // The confirm screen fills in the default address. Without one, the order step further
        // down would have no address to show or send.
        address(token);
        // Goods lines go through the goods cart API, and each carries its spec as a "name::value"
        // text.
        call("shop/add_pick_goods_car_by_id", "token", token, "id", "1", "choose_text", "规格::5片装", "quantity", "1");
        call("shop/add_pick_goods_car_by_id", "token", token, "id", "2", "choose_text", "容量::30ml", "quantity", "1");
        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View page = fragment(screen, com.lanvaren.jiangnanbeauty.fragment.Goodecartfragment.class).getView();
        RecyclerView lines = page.findViewById(R.id.recycler_goods);
        assertEquals("[补水面膜, 修护精华]", waitFor(() -> rows(lines, R.id.tv_goods_name, 2)).toString());
        // The list loads twice, once on create and once on resume. The second answer resets the
        // selection, so taps made before it lands would be undone.
        com.lanvaren.jiangnanbeauty.Screens.settle();     // the list's second load (onResume's) answered: it resets the choice
        // nothing selected: settling is refused on the screen
        click(page, R.id.tv_submit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(item(lines, 0), R.id.iv_click);
        // One mask pack at 99.0. Raising it to 2 then gives 198.0 once the server accepts the
        // change.
        assertEquals("¥99.0", text(page, R.id.tv_hjj));
        click(item(lines, 0), R.id.add);
        waitFor(() -> text(page, R.id.tv_hjj).equals("¥198.0"));
        assertEquals("[补水面膜 x2, 修护精华 x1]", goodsCartOf(token));
        // the changed row's animation ends (until then its old view stands in the list too)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(item(lines, 1), R.id.iv_click);
        // Worked example: 198 for the masks plus 299 for the serum gives 497.
        assertEquals("¥497.0", text(page, R.id.tv_hjj));

        // the serum deleted, the masks settled: their price and the postage
        click(item(lines, 0), R.id.iv_click);
        click(page, R.id.bt_goodecart_bj);
        click(page, R.id.bt_goodecart_sc);
        waitFor(() -> rows(lines, R.id.tv_goods_name, 1));
        assertEquals("[补水面膜 x2]", goodsCartOf(token));
        // Back out of edit mode and select the masks alone before settling.
        click(page, R.id.bt_goodecart_bj);
        click(item(lines, 0), R.id.iv_click);
        click(page, R.id.tv_submit);
        com.lanvaren.jiangnanbeauty.activity.ConfirmorderActivity confirm = next(screen, com.lanvaren.jiangnanbeauty.activity.ConfirmorderActivity.class);
        // Worked example: 198 for the two packs plus 10 postage gives 208.0.
        assertEquals("¥208.0", text(confirm, R.id.tv_heji));
        assertEquals("[补水面膜]", rows(confirm.findViewById(R.id.recy_shop), R.id.tv_name, 1).toString());

        // paid by WeChat to the default address: the order is placed, payment answers unpaid, the masks leave the cart
        waitFor(() -> "林小美".equals(text(confirm, R.id.tv_addressname)));
        click(confirm, R.id.tv_buy);
        // Submits the payment dialog with its default choice. The screen closes and opens the
        // order detail once the order is placed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tj);
        waitFor(confirm::isFinishing);
        next(confirm, OrderdetailActivity.class);
        JsonObject order = goodsOrders(token).get(0).getAsJsonObject();
        assertEquals("[补水面膜 规格::5片装 x2]", lines(order));
        // A status of -1 is how the mall records an order with no payment; the payment price
        // matches the 208 shown on screen.
        assertEquals("-1 208.00", order.get("status") + " " + order.get("payment_price").getAsString());
        assertEquals("[]", goodsCartOf(token));
    }

    @Test
    public void goodsCartOrderHoldsTheChosenLinesWithinTheStockLessTheCoupon() throws Exception {
        String token = logIn(backend, "13129000001");
        // Each helper call returns the id of the line it just added. The 10-pack has one unit in
        // stock.
        String masks = goodsCartLine(token, "1", "规格::5片装", "3");
        String serum = goodsCartLine(token, "2", "容量::30ml", "1");      // ships free: no postage for the order
        String big = goodsCartLine(token, "1", "规格::10片装", "1");       // the last one in stock
        // An empty address id is refused before anything else is checked.
        assertEquals("请选择地址", refusal("shop/buy_car_submit", "token", token, "id", masks, "address_id", ""));
        String address = address(token);
        String coupon = null;
        // Picks the 50.00 coupon from the user's coupons, read straight from the mall.
        for (JsonElement c : JsonParser.parseString(Mall.of(backend).couponsOf(token)).getAsJsonArray()) {
            if (c.getAsJsonObject().get("amount").getAsString().equals("50.00")) coupon = c.getAsJsonObject().get("id").getAsString();
        }
        // Only the masks and the serum are ordered; the big pack's line stays in the cart.
        call("shop/buy_car_submit", "token", token, "id", masks + "," + serum, "address_id", address, "coupon_id", coupon);
        JsonObject order = goodsOrders(token).get(0).getAsJsonObject();
        assertEquals("[补水面膜 规格::5片装 x3, 修护精华 容量::30ml x1]", lines(order));
        // Worked example: 3 × 99 + 299 = 596. Postage is 0 because the serum ships free, and 596 −
        // 50 = 546.
        assertEquals("596.00 0 50.00 546.00", order.get("total_price").getAsString() + " " + order.get("postal_fee").getAsString()
                + " " + order.get("discount_price").getAsString() + " " + order.get("payment_price").getAsString());
        // The cart keeps the big pack's one-unit line, which shows as "x1".
        assertEquals("[补水面膜 x1]", goodsCartOf(token));
        assertEquals(false, Mall.of(backend).couponsOf(token).contains("\"amount\":\"50.00\""));

        // the goods orders list it with all its lines
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_all_sporder);
        ShopordersActivity orders = next(main, ShopordersActivity.class);
        RecyclerView list = orders.findViewById(R.id.myViewPager).findViewById(R.id.recyclerView);
        // The order row's count adds the lines' quantities, 3 + 1 = 4.
        assertEquals("[共4件]", waitFor(() -> rows(list, R.id.tv_gnum, 1)).toString());
        assertEquals("¥546.00", text(item(list, 0), R.id.tv_payprice));

        // the last big pack bought at once: the cart's line is now beyond the stock and stays
        String bought = call("shop/buy_now_submit_by_type", "token", token, "id", "1", "spec_str", "规格::10片装", "address_id", address,
                "buy_type", "1").get("order_id").getAsString();
        assertEquals("库存不足", refusal("shop/buy_car_submit", "token", token, "id", big, "address_id", address));
        assertEquals("[补水面膜 x1]", goodsCartOf(token));
        // Cancelling puts the unit back. goodsCartCountsStayWithinOneAndTheStock adds the same
        // pack with a stock of 1 and needs it there.
        call("pickorder/cancel_pick_goods_order", "token", token, "order_id", bought);     // back in stock for the others
    }

    @Test
    public void goodsCartCountsStayWithinOneAndTheStock() {
        String token = logIn(backend, "13117000003");
        // The cart starts at quantity 1, which is both the floor and the stock.
        call("shop/add_pick_goods_car_by_id", "token", token, "id", "1", "choose_text", "规格::10片装", "quantity", "1");   // stock 1
        String id = call("shop/pick_goods_car_list", "token", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // A modify_type of 1 raises the quantity and is refused at the stock; 2 lowers it and is
        // refused below 1.
        assertEquals("库存不足", refusal("shop/modify_quantity_by_car_id", "token", token, "id", id, "modify_type", "1"));
        assertEquals("数量不能少于1件", refusal("shop/modify_quantity_by_car_id", "token", token, "id", id, "modify_type", "2"));
        // another user's line is not theirs to delete
        assertEquals("购物车商品不存在", refusal("shop/del_pick_goods_car_by_id", "token", logIn(backend, "13117000004"), "ids", id));
        assertEquals("[补水面膜 x1]", goodsCartOf(token));
    }

    @Test
    public void orderAndPayStaysUnpaidUntilThePaymentAppSaysPaid() throws Exception {
        String token = logIn(backend, "13110000004");
        String cartId = addToCart(token, "2", "201", "2");
        // The order screen reads the cart line from the cart_id extra.
        OrderSuccessActivity order = Robolectric.buildActivity(OrderSuccessActivity.class,
                new Intent().putExtra("cart_id", cartId)).setup().get();
        // The phone field is filled from the logged-in user's stored data, and the name is typed
        // by hand.
        assertEquals("13110000004", waitFor(() -> emptyToNull(order.etPhone.getText().toString())));
        type(order, R.id.et_name, "张三");
        click(order, R.id.tv_submit);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Chooses the payment app in the pay dialog and submits. With the app absent, the order is
        // still placed and stays unpaid.
        click(pay, R.id.ll_wx);
        click(pay, R.id.tv_tj);
        // WeChat is not installed here: the order is placed and stays unpaid, the orders screen opens
        waitFor(order::isFinishing);
        FullOrderActivity orders = next(order, FullOrderActivity.class);
        // Placing the order empties the project cart.
        assertEquals("[]", cartOf(token));
        RecyclerView list = fragment(orders, OrderFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("[待支付]", waitFor(() -> rows(list, R.id.tv_order_type, 1)).toString());

        // the payment app answers paid (played here): the app shows PaySuccessActivity, the provider tells the backend
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        wx.onResp(paid);
        Intent shown = shadowOf(wx).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), shown.getComponent().getClassName());
        // The success screen's order_id extra is the payment number that the notify call below
        // matches on.
        String payNo = shown.getStringExtra("order_id");
        // Plays the provider's server notice, which is what marks the order paid on the backend.
        call("pay/notify", "out_trade_no", payNo);
        Robolectric.buildActivity(PaySuccessActivity.class, shown).setup();
        // ordersOf maps is_pay 1 to 已支付.
        assertEquals("[已支付]", ordersOf(token));
    }

    @Test
    public void projectOrdersPayAgainCancelAndDelete() throws Exception {
        String token = logIn(backend, "13110000005");
        for (String goods : new String[]{"1", "2"}) {
            // Two orders placed by API: eyelid spec 101 with doctor 1 and skin spec 201 with
            // doctor 2.
            call("others/place_order", "token", token, "cart_id", addToCart(token, goods, goods.equals("1") ? "101" : "201", goods),
                    "name", "李四", "phone", "13110000005");
        }
        FullOrderActivity orders = Robolectric.buildActivity(FullOrderActivity.class).setup().get();
        View page = fragment(orders, OrderFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Orders are listed newest first, so the skin order placed second is row 0.
        assertEquals("[待支付, 待支付]", waitFor(() -> rows(list, R.id.tv_order_type, 2)).toString());
        assertEquals("[光子嫩肤, 双眼皮手术]", rows(list, R.id.tv_name, 2).toString());
        // The deposit total of the eyelid spec 101 order.
        assertEquals("￥ 680.00", text(item(list, 1), R.id.tv_yyjhj));

        // pay again by WeChat: not installed here, the order stays unpaid
        click(item(list, 0), R.id.tv_bt3);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(pay, R.id.ll_wx);
        click(pay, R.id.tv_tj);
        waitFor(() -> "未安装微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[待支付, 待支付]", ordersOf(token));

        // cancel (after a confirmation), then delete the closed order
        click(item(list, 0), R.id.tv_bt2);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_submit);
        // The screen labels the closed order 交易关闭, while ordersOf shows the backend's state
        // through its own names.
        waitFor(() -> "[交易关闭, 待支付]".equals(String.valueOf(rows(list, R.id.tv_order_type, 2))));
        assertEquals("[已关闭, 待支付]", ordersOf(token));
        // On a closed row, the third button deletes the order, leaving only the eyelid order in
        // the list.
        click(item(list, 0), R.id.tv_bt3);
        assertEquals("[双眼皮手术]", waitFor(() -> rows(list, R.id.tv_name, 1)).toString());
        assertEquals("[待支付]", ordersOf(token));

        // the detail of the one left
        item(list, 0).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        // The detail screen shows the ordered spec's name.
        assertEquals("全切双眼皮", waitFor(() -> emptyToNull(text(detail, R.id.tv_type))));
    }

    @Test
    public void refundApplyListAndCancel() throws Exception {
        String token = logIn(backend, "13110000006");
        // Places the order and marks it paid straight through the backend, skipping the screens.
        String payNo = call("others/place_order", "token", token, "cart_id", addToCart(token, "2", "201", "2"),
                "name", "王五", "phone", "13110000006").get("order_id").getAsString();
        call("pay/notify", "out_trade_no", payNo);
        FullOrderActivity orders = Robolectric.buildActivity(FullOrderActivity.class).setup().get();
        RecyclerView list = fragment(orders, OrderFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("[待使用]", waitFor(() -> rows(list, R.id.tv_order_type, 1)).toString());
        // On a paid (to-use) row, the third button opens the refund form.
        click(item(list, 0), R.id.tv_bt3);
        OrderRefundActivity refund = next(orders, OrderRefundActivity.class);
        // no reason picked: refused on the screen
        click(refund, R.id.tv_submit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(refund, R.id.ll_reason);
        // The reasons come from the server into a dialog list; row 1 is picked once both rows
        // show.
        RecyclerView reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv);
        waitFor(() -> rows(reasons, R.id.tv, 2));
        tap(reasons, 1);
        click(refund, R.id.tv_submit);
        waitFor(refund::isFinishing);
        // The order's is_pay moves to 4, which ordersOf names 退款.
        assertEquals("[退款]", ordersOf(token));

        RefundListActivity refunds = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        RecyclerView rows = refunds.findViewById(R.id.recyclerView);
        assertEquals("[光子嫩肤]", waitFor(() -> rows(rows, R.id.tv_name, 1)).toString());
        tap(rows, 0);
        RefundDetailsActivity waiting = next(refunds, RefundDetailsActivity.class);
        assertEquals("医院联系不上", waitFor(() -> emptyToNull(text(waiting, R.id.tv_tkyy))));
        // The refund amount is the skin spec's 98.00 deposit.
        assertEquals("￥ 98.00 单次 您已成功发起退款，请等待平台处理~", text(waiting, R.id.tv_tkje) + " " + text(waiting, R.id.tv_type)
                + " " + text(waiting, R.id.tv_title));
        assertEquals("[提交退款申请, 等待平台审核]", rows(waiting.findViewById(R.id.rv_progress), R.id.tv_text, 2).toString());
        // The list row's third button cancels the refund after confirmation, which puts the order
        // back to paid.
        click(item(rows, 0), R.id.tv_bt3);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_submit);
        waitFor(() -> "[已支付]".equals(ordersOf(token)));
        // cancelled: its details show it closed, with no cancel left
        tap(rows, 0);
        RefundDetailsActivity closed = next(refunds, RefundDetailsActivity.class);
        assertEquals("退款已关闭", waitFor(() -> emptyToNull(text(closed, R.id.tv_title))));
        assertEquals("[提交退款申请, 退款已关闭]", rows(closed.findViewById(R.id.rv_progress), R.id.tv_text, 2).toString());
        // A closed refund hides its cancel button.
        assertEquals(View.GONE, closed.findViewById(R.id.tv_bt3).getVisibility());
    }

    @Test
    public void hospitalAndDoctorPagesAndFollowing() throws Exception {
        String token = logIn(backend, "13115000001");
        addToCart(token, "1", "101", "1");
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView groups = fragment(cart, Xiangmucartfragment.class).getView().findViewById(R.id.rv_shopping);
        waitFor(() -> rows(groups, R.id.tv_name, 1));
        // Tapping the group name in the cart opens that group's hospital page.
        click(item(groups, 0), R.id.tv_name);
        HospitalInfoActivity hospital = next(cart, HospitalInfoActivity.class);
        assertEquals("江南医疗美容医院", waitFor(() -> emptyToNull(hospital.tvName.getText().toString())));
        RecyclerView projects = fragment(hospital, HospitalProjectFragment.class).recyclerView;
        assertEquals("[双眼皮手术]", waitFor(() -> rows(projects, R.id.tv_title, 1)).toString());
        RecyclerView diaries = fragment(hospital, HospitalDiaryFragment.class).recyclerView;
        // The probe yields true or null; waitFor treats null as not ready yet.
        waitFor(() -> diaries.getAdapter() != null && diaries.getAdapter().getItemCount() > 0 ? true : null);
        click(hospital, R.id.tv_follow);
        waitFor(() -> text(hospital, R.id.tv_follow).equals("已关注") ? true : null);
        // The server's follower count for hospital 1 after this follow.
        assertEquals("1", call("Hospital/hospital_show", "token", token, "id", "1").get("fens_num").getAsString());

        RecyclerView doctors = fragment(hospital, HospitalDoctorFragment.class).recyclerView;
        assertEquals("[王医生]", waitFor(() -> rows(doctors, R.id.tv_name, 1)).toString());
        tap(doctors, 0);
        DoctorInfoActivity doctor = next(hospital, DoctorInfoActivity.class);
        assertEquals("王医生", waitFor(() -> emptyToNull(text(doctor, R.id.d_name))));
        assertEquals("+关注", doctor.follow.getText().toString());
        DoctorInfoFragment info = fragment(doctor, DoctorInfoFragment.class);
        // The hospital text holds a placeholder until the doctor's details load, so waitFor polls
        // until it starts with the loaded prefix.
        assertEquals("隶属医院：江南医疗美容医院", waitFor(() -> info.hospital.getText().toString().startsWith("隶属") ? info.hospital.getText().toString() : null));
        assertEquals("1", info.doctorNum.getText().toString());
        RecyclerView own = fragment(doctor, DoctorProjectFragment.class).recyclerView;
        assertEquals("[双眼皮手术]", waitFor(() -> rows(own, R.id.tv_title, 1)).toString());
        // Page 2 of the doctor's pager is the diary tab; idling the looper lets its fragment
        // attach before it is looked up.
        doctor.myViewPager.setCurrentItem(2);   // 日记: this doctor's diaries only
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView written = fragment(doctor, DoctorDiaryFragment.class).recyclerView;
        // Only this doctor's diaries, in the order the server returns them.
        assertEquals("[隆鼻第18天, 双眼皮第12天, 隆鼻第6天]", waitFor(() -> rows(written, R.id.tv_diary_text, 3)).toString());
        tap(written, 0);   // the row's project opens
        // A diary row opens its project with goods_id "1".
        assertEquals("1", shadowOf(doctor).getNextStartedActivity().getStringExtra("goods_id"));
        // Follow and then unfollow, each step waiting for the button's label to change.
        doctor.follow.performClick();
        waitFor(() -> doctor.follow.getText().toString().equals("已关注") ? true : null);
        doctor.follow.performClick();
        waitFor(() -> doctor.follow.getText().toString().equals("+关注") ? true : null);
        // The server's fan count read after the follow and unfollow round trip.
        assertEquals(2, call("diarypersonal/doctorDetails", "token", token, "id", "1").get("fan").getAsInt());
    }

    @Test
    public void rankingsRecommendedAndSaleFromTheShopTab() throws Exception {
        logIn(backend, "13115000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_shop);
        View shop = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        click(shop, R.id.iv_project_rank);
        RankActivity rank = next(main, RankActivity.class);
        assertEquals("[光子嫩肤, 双眼皮手术]", waitFor(() -> rows(rank.recyclerView, R.id.tv_title, 2)).toString());
        // The first ranked project's bookings label.
        assertEquals("预约量30", text(rank.recyclerView.getChildAt(0), R.id.tv_reserve));
        click(shop, R.id.id_doctor_recommend);
        ProjectRecommendActivity doctors = next(main, ProjectRecommendActivity.class);
        assertEquals("[李医生, 王医生]", waitFor(() -> rows(doctors.recyclerView, R.id.tv_title, 2)).toString());
        click(shop, R.id.advertisement);
        SaleActivity sale = next(main, SaleActivity.class);
        assertEquals("[光子嫩肤, 双眼皮手术]", waitFor(() -> rows(sale.recyclerView, R.id.tv_title, 2)).toString());
        click(sale, R.id.tv_jiage);
        // the first sort's answer comes before the second tap (two answers in flight may cross)
        waitFor(() -> com.lanvaren.jiangnanbeauty.base.net.retrofit.RetrofitUtil.client().dispatcher().runningCallsCount() == 0);
        click(sale, R.id.tv_jiage);
        // After the second tap the eyelid project must come first, and the probe waits for that
        // order rather than for any two rows.
        assertEquals("[双眼皮手术, 光子嫩肤]", waitFor(() -> rows(sale.recyclerView, R.id.tv_title, 2).get(0).equals("双眼皮手术")
                ? rows(sale.recyclerView, R.id.tv_title, 2) : null).toString());
        assertEquals("￥ 5800.0", text(sale.recyclerView.getChildAt(0), R.id.tv_price));
    }

    @Test
    public void typeListingsFromTheShopTabsClassGridAndTheSale() throws Exception {
        logIn(backend, "13117000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_shop);
        View shop = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        RecyclerView grid = shop.findViewById(R.id.rv_type);
        // The class grid's three entries; tapping index 2 opens the skin class's full listing.
        assertEquals("[推荐, 眼部, 皮肤]", waitFor(() -> rows(grid, R.id.tv, 3)).toString());
        tap(grid, 2);
        com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeActivity type = next(main, com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeActivity.class);
        RecyclerView projects = type.findViewById(R.id.recyclerView);
        assertEquals("[光子嫩肤]", waitFor(() -> rows(projects, R.id.tv_title, 1)).toString());
        // another class from the full class tree: its third-level label lists the projects under it
        click(type, R.id.tv_full_project);
        // The class tree is started for a result. Building it from that intent keeps the request
        // extras the screen sent.
        Intent pickType = shadowOf(type).getNextStartedActivityForResult().intent;
        com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeTypeActivity classes = Robolectric.buildActivity(
                com.lanvaren.jiangnanbeauty.Shop.Type.FullTypeTypeActivity.class, pickType).setup().get();
        RecyclerView left = classes.findViewById(R.id.rv_left), right = classes.findViewById(R.id.rv_right);
        assertEquals("[眼部整形, 皮肤美容, 鼻部整形]", waitFor(() -> rows(left, R.id.tv, 3)).toString());
        assertEquals("[双眼皮, 开眼角]", rows(right, R.id.tv, 2).toString());
        // Each right-hand row holds its own list of third-level labels.
        RecyclerView chips = item(right, 0).findViewById(R.id.rv_right_item);
        assertEquals("[全切双眼皮]", rows(chips, R.id.tv, 1).toString());
        tap(chips, 0);
        // Hands the tree's result back to the listing, which relabels its picker and reloads.
        shadowOf(type).receiveResult(pickType, android.app.Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        assertEquals("全切双眼皮", text(type, R.id.tv_full_project));
        // Waits for the reloaded list itself, since the old skin row also counts as one row.
        assertEquals("[双眼皮手术]", waitFor(() -> "[双眼皮手术]".equals(String.valueOf(rows(projects, R.id.tv_title, 1)))
                ? rows(projects, R.id.tv_title, 1) : null).toString());

        // the sale's class picker
        click(shop, R.id.advertisement);
        SaleActivity sale = next(main, SaleActivity.class);
        waitFor(() -> rows(sale.recyclerView, R.id.tv_title, 2));
        click(sale, R.id.tv_full_project);
        // The sale's picker is also started for a result, and its list puts 全部 first.
        Intent pickSale = shadowOf(sale).getNextStartedActivityForResult().intent;
        SaleTypeActivity saleTypes = Robolectric.buildActivity(SaleTypeActivity.class, pickSale).setup().get();
        RecyclerView types = saleTypes.findViewById(R.id.recyclerView);
        assertEquals("[全部, 眼部整形, 皮肤美容, 鼻部整形]", waitFor(() -> rows(types, R.id.tv, 4)).toString());
        // Row 2 is the skin class, so the sale list narrows to the skin project.
        tap(types, 2);
        shadowOf(sale).receiveResult(pickSale, android.app.Activity.RESULT_OK, shadowOf(saleTypes).getResultIntent());
        assertEquals("[光子嫩肤]", waitFor(() -> rows(sale.recyclerView, R.id.tv_title, 1)).toString());
        assertEquals("皮肤美容", text(sale, R.id.tv_full_project));
    }

    @Test
    public void fullReviewsDiariesAndPicturesFromAProjectPage() throws Exception {
        String token = logIn(backend, "13116000001");
        // A paid, used skin order is needed before a review or a diary can be written for it.
        JsonObject order = usedOrder(token, "2", "201", "2");
        // A 4.0 review with two pictures, written by API so the project page has one to list.
        call("others/evaluate", "token", token, "order_id", order.get("id").getAsString(), "goods_evaluate", "4.0",
                "goods_text", "效果不错", "goods_image", "http://oss.example/Android/a.jpg,http://oss.example/Android/b.jpg");
        // A diary with only a front picture; its side picture is left empty.
        call("diary/myDiaryAdd", "token", token, "name", "嫩肤日记", "text", "第一天", "goods_id", "2", "order_id",
                order.get("order_id").getAsString(), "positive_img", "http://oss.example/Android/front.jpg", "side_img", "");
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent().putExtra("goods_id", "2")).setup().get();
        waitFor(() -> emptyToNull(details.tvTitle.getText().toString()));
        click(details, R.id.tv_full_comment);
        FulllCommentActivity comments = next(details, FulllCommentActivity.class);
        RecyclerView rows = comments.findViewById(R.id.recyclerView);
        assertEquals("[效果不错]", waitFor(() -> rows(rows, R.id.tv_comment_text, 1)).toString());
        assertEquals("用户0001", text(item(rows, 0), R.id.tv_comment));
        // Tab labels carry their counts. The one review has pictures and counts as good, and there
        // are no follow-ups.
        assertEquals("[全部(1), 最新(1), 有图(1), 好评(1), 追加(0), 效果好(0)]", rows(comments.findViewById(R.id.rv_tab), R.id.tv, 6).toString());
        assertEquals("4.0", text(comments, R.id.tv_star));
        // the 5-star filter leaves none
        tap(comments.findViewById(R.id.rv_tab), 5);
        waitFor(() -> comments.findViewById(R.id.noDataTv).getVisibility() == View.VISIBLE);

        click(details, R.id.tv_full_diary);
        FulllDiaryActivitry diaries = next(details, FulllDiaryActivitry.class);
        RecyclerView list = diaries.findViewById(R.id.recyclerView);
        assertEquals("[嫩肤日记：第一天]", waitFor(() -> rows(list, R.id.tv_diary_text, 1)).toString());
        click(item(list, 0), R.id.iv_diary_before);
        Intent preview = shadowOf(diaries).getNextStartedActivity();
        assertEquals(ImageLookActivity.class.getName(), preview.getComponent().getClassName());
        // The empty side picture still takes a place in the paths list, as an empty string.
        assertEquals("[http://oss.example/Android/front.jpg, ]", preview.getStringArrayListExtra("imagePaths").toString());
        Robolectric.buildActivity(ImageLookActivity.class, preview).setup();
    }

    @Test
    public void reviewAUsedOrderWithAPictureThenItShowsOnTheProject() throws Exception {
        String token = logIn(backend, "13116000002");
        String orderId = usedOrder(token, "1", "101", "1").get("id").getAsString();
        FullOrderActivity orders = Robolectric.buildActivity(FullOrderActivity.class).setup().get();
        RecyclerView list = fragment(orders, OrderFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("[交易成功]", waitFor(() -> rows(list, R.id.tv_order_type, 1)).toString());
        // On a completed order, the second button opens the review form.
        click(item(list, 0), R.id.tv_bt2);
        OrderAssessActivity assess = next(orders, OrderAssessActivity.class);
        assertEquals("王医生", waitFor(() -> emptyToNull(text(assess, R.id.tv_doctor_name))));
        // The first picture slot starts the album picker, which pick answers with a file.
        tap(assess.findViewById(R.id.rv_pic), 0);
        pick(assess, "eyes.jpg");
        ((android.widget.RatingBar) assess.findViewById(R.id.rb_star)).setRating(5);
        type(assess, R.id.et, "医生很专业");
        // Nothing listens on port 1, so the upload fails. The review is not sent and the wait
        // dialog closes.
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, "http://127.0.0.1:1");   // the upload fails: nothing sent, the wait ends
        click(assess, R.id.tv_submit);
        waitFor(() -> "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
        click(assess, R.id.tv_submit);
        waitFor(assess::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The stored file holds the 3 bytes that pick wrote.
        assertEquals(3, uploads.named("eyes.jpg").length);

        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        assertEquals("医生很专业", waitFor(() -> emptyToNull(text(details, R.id.tv_comment_text))));
        assertEquals("用户评价（1）", waitFor(() -> text(details, R.id.tv_user_eva).endsWith("1）") ? text(details, R.id.tv_user_eva) : null));
        JsonObject review = call("home/goods_evaluate", "goods_id", "1").getAsJsonObject("list").getAsJsonArray("data").get(0).getAsJsonObject();
        // The stored URL keeps the file name as a suffix after a generated prefix, under the
        // Android folder.
        assertEquals(true, review.get("goods_image").toString().matches("\\[\"http://example-bucket\\.oss\\.example/Android/[^\"]+_eyes\\.jpg\"]"));
        // reviewed once: the order leaves the to-review list, a second review is refused
        assertEquals(0, call("others/order_list", "token", token, "type", "3").getAsJsonArray("data").size());
        assertEquals("该订单不能评价", refusal("others/evaluate", "token", token, "order_id", orderId, "goods_text", "再评"));

        // an order that the server does not show: submitting still sends the review and shows the server's answer
        OrderAssessActivity unknown = Robolectric.buildActivity(OrderAssessActivity.class, new Intent().putExtra("id", "0")).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so that the next wait sees a new toast rather than the earlier one.
        ShadowToast.reset();
        click(unknown, R.id.tv_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void newDiaryFromAUsedOrderWithATagADateAndAPicture() throws Exception {
        String token = logIn(backend, "13116000003");
        JsonObject order = usedOrder(token, "1", "102", "1");
        NewDiaryActivity diary = Robolectric.buildActivity(NewDiaryActivity.class).setup().get();
        type(diary, R.id.et_title, "双眼皮记录");
        type(diary, R.id.et_text, "术后第一天");
        click(diary, R.id.ll_product_select);
        // The order picker is started for a result and built from that intent.
        Intent pickOrder = shadowOf(diary).getNextStartedActivityForResult().intent;
        DiaryOrderProductActivity products = Robolectric.buildActivity(DiaryOrderProductActivity.class, pickOrder).setup().get();
        RecyclerView used = products.findViewById(R.id.rv_order);
        assertEquals("[双眼皮手术]", waitFor(() -> rows(used, R.id.tv_name, 1)).toString());
        // The second label shows the project's booking count.
        assertEquals(true, text(item(used, 0), R.id.tv_order_num).matches("\\d+人预约"));   // the project's bookings, not its price
        tap(used, 0);
        shadowOf(diary).receiveResult(pickOrder, android.app.Activity.RESULT_OK, shadowOf(products).getResultIntent());
        assertEquals("双眼皮手术", text(diary, R.id.tv_product));

        click(diary, R.id.ll_project_tag_select);
        TagSelectActivity tags = next(diary, TagSelectActivity.class);
        RecyclerView labels = tags.findViewById(R.id.rv_label);
        // Waits for the first tag row to be laid out before reaching into its nested list.
        waitFor(() -> item(labels, 0) != null);
        RecyclerView third = item(labels, 0).findViewById(R.id.rv_third_label);
        click(item(third, 0), R.id.tv_label);
        click(tags, R.id.tv_sure);
        // The selected tags are joined with a trailing comma.
        assertEquals("全切双眼皮,", text(diary, R.id.tv_tag_content));
        click(diary, R.id.ll_time_select);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        click(diary, R.id.iv_positive);
        pick(diary, "skin.jpg");
        // The commit button is enabled only while a picture is attached.
        assertEquals(true, diary.findViewById(R.id.tv_commit).isEnabled());
        click(diary, R.id.iv_close_positive);   // the photo taken off again: nothing to send
        assertEquals(false, diary.findViewById(R.id.tv_commit).isEnabled());
        click(diary, R.id.iv_positive);
        pick(diary, "skin.jpg");
        click(diary, R.id.iv_side);
        // Files.write does not create folders, so the side folder has to exist before pick writes
        // into it.
        new java.io.File(diary.getCacheDir(), "side").mkdir();
        pick(diary, "side/skin.jpg");   // the same name in another folder
        // Both uploads fail; the diary is not sent and the wait dialog closes.
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, "http://127.0.0.1:1");   // the uploads fail: the wait ends, nothing is sent
        click(diary, R.id.tv_commit);
        waitFor(() -> "图片上传失败，请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty(OSSUtils.ENDPOINT_PROPERTY, uploads.url());
        ShadowToast.reset();
        // The title is not empty on the screen, so the check falls to the server, and its refusal
        // keeps the screen open.
        type(diary, R.id.et_title, " ");   // a blank title, which the server refuses: the entry stays
        click(diary, R.id.tv_commit);
        waitFor(() -> "请输入标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(diary.isFinishing());
        type(diary, R.id.et_title, "双眼皮记录");
        click(diary, R.id.tv_commit);   // two photos: one diary, once both are up
        waitFor(diary::isFinishing);
        // The add-a-picture toast must not appear, because both pictures are attached.
        assertFalse(ShadowToast.showedToast("清添加图片"));

        JsonObject written = call("home/diary_list", "goods_id", "1").getAsJsonObject("list").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("双眼皮记录：术后第一天", written.get("text").getAsString());
        // Counts diaries with the same text to show the commit produced exactly one.
        int sent = 0;   // posted once
        for (com.google.gson.JsonElement e : call("home/diary_list", "goods_id", "1").getAsJsonObject("list").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("text").getAsString().equals(written.get("text").getAsString())) sent++;
        }
        assertEquals(1, sent);
        // Each stored picture holds pick's 3 bytes, under the media host with a unique prefix.
        assertEquals(3, uploads.at(written.get("positive_img").getAsString()).length);
        assertEquals(true, written.get("positive_img").getAsString().matches("http://media\\.oss\\.example/Android/[^/]+_skin\\.jpg"));
        assertEquals(3, uploads.at(written.get("side_img").getAsString()).length);
        // Two files named skin.jpg from different folders must end up as two distinct uploads.
        assertFalse(written.get("side_img").equals(written.get("positive_img")));
        // The order records the id of the diary written from it.
        assertEquals(written.get("id").getAsInt(), call("others/order_show", "token", token, "order_id", order.get("id").getAsString()).get("diary_id").getAsInt());
        // another user's order is not one to write a diary from
        assertEquals("订单不存在", refusal("diary/myDiaryAdd", "token", logIn(backend, "13116000004"), "name", "借用", "goods_id", "1",
                "order_id", order.get("order_id").getAsString()));
    }

    @Test
    public void aProjectCouponComesOffTheOrderAndIsUsedUp() throws Exception {
        String token = logIn(backend, "13116000005");
        // Coupon 1 takes 100 off an order of at least 1000.
        call("coupon/receive_coupon", "token", token, "id", "1");   // 满1000减100, claimed at the coupon centre
        OrderSuccessActivity order = Robolectric.buildActivity(OrderSuccessActivity.class,
                new Intent().putExtra("cart_id", addToCart(token, "1", "101", "1"))).setup().get();
        // The eyelid spec 101 line qualifies, so one coupon shows as usable.
        assertEquals("可使用1张优惠券", waitFor(() -> emptyToNull(text(order, R.id.tv_coupon))));
        click(order, R.id.rl_sale);
        View coupons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(coupons.findViewById(R.id.rv), 0);
        click(coupons, R.id.bt_qr);
        assertEquals("-100.0", waitFor(() -> text(order, R.id.tv_coupon).startsWith("-") ? text(order, R.id.tv_coupon) : null));
        // Worked example: the 680 deposit less the 100 coupon gives 580.
        assertEquals("￥ 580.0", text(order, R.id.tv_yyjhj));
        assertEquals("优惠金额：￥100.0", text(order, R.id.tv_yhje));
        type(order, R.id.et_name, "孙七");
        click(order, R.id.tv_submit);
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(pay, R.id.ll_wx);
        click(pay, R.id.tv_tj);
        waitFor(order::isFinishing);
        JsonObject placed = call("others/order_list", "token", token).getAsJsonArray("data").get(0).getAsJsonObject();
        // The placed order records the discounted amount and the discount.
        assertEquals("580.00 100.00", placed.get("money").getAsString() + " " + placed.get("discount_price").getAsString());
        // used up: gone from the user's coupons, listed as used, refused on the next order
        assertEquals(0, call("coupon/get_my_coupon_list", "token", token).getAsJsonArray("info").size());
        assertEquals(1, call("coupon/get_use_coupon_list", "token", token, "status", "2").getAsJsonArray("data").size());
        assertEquals("优惠券不可用", refusal("others/place_order", "token", token, "cart_id", addToCart(token, "1", "101", "1"),
                "coupon_id", "1", "name", "孙七", "phone", "13116000005"));
    }

    @Test
    public void aProjectCouponNeedsItsMinimumPrice() {
        String token = logIn(backend, "13116000006");
        call("coupon/receive_coupon", "token", token, "id", "1");
        // The skin line's 980 price is below the 1000 minimum, so the coupon counts as unusable.
        String skin = "[{\"id\":\"" + addToCart(token, "2", "201", "2") + "\",\"num\":\"\"}]";   // 980 < 1000
        JsonObject offer = call("coupon/get_coupon_by_id", "token", token, "type", "2", "param_str", skin);
        assertEquals("0 1", offer.get("available_count") + " " + offer.get("disable_count"));
        assertEquals("优惠券不可用", refusal("coupon/get_goods_coupon_price", "token", token, "param_str", skin, "coupon_id", "1"));
        // At 3980.50 the minimum is met, and the discount lands on the price and the deposit.
        String eyes = "[{\"id\":\"" + addToCart(token, "1", "102", "1") + "\",\"num\":\"\"}]";   // 3980.50
        assertEquals("{\"priceDiscount\":100,\"advanceDiscount\":100,\"payDiscount\":0}",
                call("coupon/get_goods_coupon_price", "token", token, "param_str", eyes, "coupon_id", "1").toString());
    }

    // ---- helpers ----

    /** A picture picked on the screen's album (the picker's answer), as a file in its cache. */
    static void pick(android.app.Activity screen, String name) throws Exception {
        // Writes 3 bytes into the screen's cache under the given name, which may include a folder
        // that already exists.
        java.io.File picture = new java.io.File(screen.getCacheDir(), name);
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Needs a pending start-for-result from the screen; it answers the most recent one with
        // the file's Uri.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
    }

    /** The msg of a refused call. */
    static String refusal(String path, String... params) {
        // call fails its assertion with the answer's JSON as the message. A JUnit assertEquals
        // message reads "<message> expected:<...>", so the text before " expected" is that JSON.
        try {
            call(path, params);
        } catch (AssertionError e) {
            return JsonParser.parseString(e.getMessage().substring(0, e.getMessage().indexOf(" expected"))).getAsJsonObject().get("msg").getAsString();
        }
        // Reached only when the call succeeded.
        throw new AssertionError("not refused");
    }

    /** A paid order of one spec that the hospital has taken at the visit (its code verified). */
    static JsonObject usedOrder(String token, String goods, String spec, String doctor) {
        // Places the order, then marks it paid through the notify call.
        String payNo = call("others/place_order", "token", token, "cart_id", addToCart(token, goods, spec, doctor),
                "name", "赵六", "phone", "13116000000").get("order_id").getAsString();
        call("pay/notify", "out_trade_no", payNo);
        // Type 2 lists paid orders to use; the newest comes first.
        JsonObject order = call("others/order_list", "token", token, "type", "2").getAsJsonArray("data").get(0).getAsJsonObject();
        // Verifying the visit code completes the order. The object returned is the one listed
        // before verification.
        call("hospital/verify", "code", order.get("code").getAsString());
        return order;
    }


    /** Taps row i of a list (after a layout pass), then the main looper's turn. */
    static void tap(RecyclerView list, int i) {
        // item lays the list out first, so row i exists before it is clicked.
        item(list, i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(RecyclerView list, int i) {
        // With count -1, rows only measures and lays out the list and returns null. A row beyond
        // the laid-out ones comes back as null.
        rows(list, View.NO_ID, -1);
        return list.getChildAt(i);
    }

    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first attached fragment of that class.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Calls the backend as the app would (form post under /index/); returns the answer's data. */
    static JsonObject call(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters come as name/value pairs, so an odd count fails on the last name.
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(backend.url() + "/index/" + path).post(form.build()).build();
        // A separate client from the app's, so settle never waits on these calls.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any code other than 200 fails with the whole answer as the message, which refusal
            // then reads back.
            assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
            // When data is not an object, the whole answer is returned, and callers read the array
            // from its "data" field.
            return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static String addToCart(String token, String goods, String spec, String doctor) {
        // One unit, type 0. The answer's cart_id names the new line.
        return call("Others/add_cart", "token", token, "goods_id", goods, "param_id", spec, "doctor_id", doctor,
                "num", "1", "type", "0").get("cart_id").getAsString();
    }

    /** The user's project cart as the backend holds it: "project spec xN" per line. */
    static String cartOf(String token) {
        List<String> out = new ArrayList<>();
        // The cart is grouped, and each group's lines sit under "child".
        for (JsonElement g : call("Others/cart_show", "token", token).getAsJsonArray("data")) {
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("child")) {
                JsonObject o = l.getAsJsonObject();
                out.add(o.get("name").getAsString() + " " + o.get("shop_desc").getAsString() + " x" + o.get("num").getAsString());
            }
        }
        return out.toString();
    }

    /** The user's goods cart as the backend holds it: "goods xN" per line. */
    static String goodsCartOf(String token) {
        List<String> out = new ArrayList<>();
        for (JsonElement l : call("shop/pick_goods_car_list", "token", token).getAsJsonArray("data")) {
            out.add(l.getAsJsonObject().get("goods_name").getAsString() + " x" + l.getAsJsonObject().get("quantity").getAsString());
        }
        return out.toString();
    }

    /** A goods cart line added, its id. */
    static String goodsCartLine(String token, String goods, String spec, String quantity) {
        call("shop/add_pick_goods_car_by_id", "token", token, "id", goods, "choose_text", spec, "quantity", quantity);
        JsonArray cart = call("shop/pick_goods_car_list", "token", token).getAsJsonArray("data");
        // Takes the last line of the list as the one just added.
        return cart.get(cart.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** A default address added, its id. */
    static String address(String token) {
        // The address is added as the default one, so the confirm screen picks it up.
        call("address/add_address", "token", token, "name", "林小美", "tel", "13129000000", "province", "浙江省杭州市西湖区",
                "address", "文三路1号", "is_default", "1");
        // The first listed address is taken as the one just added.
        return call("address/address_list", "token", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The user's goods orders as the mall holds them, newest first. */
    static JsonArray goodsOrders(String token) {
        // Reads the mall's orders directly rather than through HTTP.
        return JsonParser.parseString(Mall.of(backend).ordersOf(token)).getAsJsonArray();
    }

    /** An order's lines: "name spec xN". */
    static String lines(JsonObject order) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("order_detail")) {
            JsonObject l = e.getAsJsonObject();
            out.add(l.get("goods_name").getAsString() + " " + l.get("spec").getAsString() + " x" + l.get("quantity").getAsString());
        }
        return out.toString();
    }

    /** The states of the user's orders as the backend holds them, newest first. */
    static String ordersOf(String token) {
        // Indexed by is_pay from 0 to 4; any other value throws out of range.
        String[] names = {"待支付", "已支付", "已完成", "已关闭", "退款"};
        List<String> out = new ArrayList<>();
        // Type 0 lists all orders, and a limit of 50 keeps them all on one page.
        for (JsonElement o : call("others/order_list", "token", token, "type", "0", "limit", "50").getAsJsonArray("data")) {
            out.add(names[o.getAsJsonObject().get("is_pay").getAsInt()]);
        }
        return out.toString();
    }

    /** The texts of view id in the list's rows, once it shows count rows (else null). */
    static List<String> rows(RecyclerView list, int id, int count) {
        // An exact 1080 × 20000 size, tall enough for every row of these short lists to be laid
        // out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // A negative count or a different number of laid-out rows gives null, which keeps waitFor
        // polling.
        if (count < 0 || list.getChildCount() != count) return null;
        List<String> out = new ArrayList<>();
        // The id must name a TextView in every row; reading stops at count rows.
        for (int i = 0; i < count; i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static String emptyToNull(String s) {
        return s.isEmpty() ? null : s;
    }
}
