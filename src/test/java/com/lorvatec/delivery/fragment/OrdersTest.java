/*
 * Runs the order tab end to end against the server the base class controls. Before each test it
 * logs in as delivery01 and takes the home screen's first fragment as the order tab, whose child
 * fragment manager holds the five list pages. Tests find a page with page and its list with list,
 * and read the server's JSON order records through order. Each check compares what the screen
 * shows with the state the server now keeps. Helpers act as the user with touch drags and dialog
 * clicks, stop and restart the server to force failed loads, and post forms directly to act as a
 * second staff member.
 */
package com.lorvatec.delivery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.ActivityProcessingOrderDetails;
import com.lorvatec.delivery.activity.ActivitySelfMentionOrderDetails;
import com.lorvatec.delivery.activity.AllOrderDetailsActivity;
import com.lorvatec.delivery.activity.AllOrderGoodsItemActivity;
import com.lorvatec.delivery.activity.FragmentActivity;
import com.lorvatec.delivery.activity.ImageBrowseActivity;
import com.lorvatec.delivery.activity.OrderDetailsActivity;
import com.lorvatec.delivery.activity.PartReturnOrderActivity;
import com.lorvatec.delivery.activity.VerificationCodeActivity;
import com.lorvatec.delivery.service.TimerService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.lorvatec.delivery.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestCase {

    /**
     * JUnit makes a new instance for each test method, so openOrders sets these afresh before
     * every test.
     */
    private FragmentActivity home;
    private OrderFragment orders;

    @Before
    public void openOrders() {
        home = logIn("delivery01", "123456", FragmentActivity.class);
        // Assumes the order tab is the first fragment the manager returns; otherwise the cast
        // throws ClassCastException.
        orders = (OrderFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Returns the first child page of the given class; with no match it fails the test with an
        // AssertionError naming the class instead of returning null.
        for (Fragment fragment : orders.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private RecyclerView list(Fragment page, int id) {
        // Searches only inside this page's own view, so the page must already have a view, and the
        // same id in another page is not found.
        return page.getView().findViewById(id);
    }

    private JsonObject order(int id) {
        // Reads the server's state anew on each call, so a check right after an action sees the
        // record as the server holds it now. The ID must match exactly, or the test fails.
        for (com.google.gson.JsonElement order : server.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("ID").getAsInt() == id) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** The row of the order with that number. */
    private static View rowOf(RecyclerView list, String orderNumber) {
        // Matches by substring because the number text carries a label prefix:
        // "订单编号：LR20261217001" contains "LR20261217001". The first matching row is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.order_num)).getText().toString().contains(orderNumber)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + orderNumber);
    }

    private void confirmMyDialog(String message) {
        // Assumes the latest dialog uses the app's own confirm layout with tv_message and btn_yes.
        // The main looper is idled after the click so work the click posts runs before the caller
        // continues.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls up, as a user asking for more. */
    private void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        // Scrolling by a million pixels reaches the end of any list these tests load. The drag
        // from y 300 up to y 100 is the upward pull that asks for the next page.
        list.scrollBy(0, 1000000);
        drag(layout, 300, 100);
    }

    private static void drag(View layout, float fromY, float toY) {
        // All three events share one down time; the move and up come 50 and 100 ms later at the
        // target height. A drag from 100 to 300 is a pull down to refresh instead.
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The port the app's requests go to, to start the stopped server stand-in on again. */
    private static int port() {
        return Integer.parseInt(System.getProperty("delivery.server").replaceAll(".*:", ""));
    }

    /** Pulls up while the server stand-in is down: the footer must close after the failure. */
    private void pullUpWhileTheServerIsDown(SmartRefreshLayout layout, RecyclerView list) throws Exception {
        // The server comes back on the port the app was configured with, because the app keeps
        // sending there; starting it on another port would leave later loads failing.
        server.stop();
        pullUp(layout, list);
        waitForToast("似乎网络开小差～");
        assertEquals(View.GONE, layout.getChildAt(layout.getChildCount() - 1).getVisibility());
        server.start(port());
    }

    /** Another staff member takes the order through the server, as a second phone would. */
    private void takenByAnother(int orderId) throws Exception {
        // Logs in as delivery02 for a session cookie. The text of Set-Cookie before the first
        // semicolon is the name=value pair sent back. The order id then goes as a form body with
        // an empty key.
        HttpURLConnection login = post("/api/Login/StaffLogin", "UserName=delivery02&Password=654321", null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        // A 200 here means the server assigned the order to delivery02, so the app's own accept of
        // it later meets an order already taken.
        assertEquals(200, post("/api/Delivery/Receipt", "=" + orderId, cookie).getResponseCode());
    }

    private HttpURLConnection post(String path, String form, String cookie) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the body and waits for the answer before the connection
        // is returned, so callers can read headers at once.
        connection.getResponseCode();
        return connection;
    }

    @Test
    public void theOrderTabHoldsTheFiveListsAlive() {
        ViewPager pager = orders.getView().findViewById(R.id.vp_content_order_list);
        TabLayout tabs = orders.getView().findViewById(R.id.tl_content);
        String[] titles = {"待接订单", "正在进行", "全部订单", "自提订单", "配送订单"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // With five pages, a limit of four keeps every page's fragment alive whichever tab is
        // shown, which is why all five child fragments must have views.
        assertTrue(pager.getOffscreenPageLimit() >= 4);
        assertEquals(5, orders.getChildFragmentManager().getFragments().size());
        for (Fragment fragment : orders.getChildFragmentManager().getFragments()) {
            assertNotNull(fragment.getView());
        }
    }

    @Test
    public void aPendingOrderIsAcceptedOnlyOnce() throws Exception {
        RecyclerView list = list(page(AllPendingOrderFragment.class), R.id.rv_pending_my);
        waitForRows(list, 2);
        assertEquals("订单编号：LR20261217001", ((TextView) row(list, 0).findViewById(R.id.order_num)).getText().toString());
        click(row(list, 0), R.id.btn_reorder);
        waitForToast("接单成功!");
        // Accepting removes the row from the pending list, leaving one. The server marks order 101
        // with status 2, the logged-in staff's Emp_ID 7 and an accept time.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(2, order(101).get("Status").getAsInt());
        assertEquals(7, order(101).get("Emp_ID").getAsInt());
        assertNotNull(order(101).get("AcceptTime").getAsString());

        // Order 102, the remaining row, is taken by delivery02 first, so the app's accept is
        // refused and the order keeps Emp_ID 8. A pull-down refresh then finds no pending orders.
        takenByAnother(102);
        click(row(list, 0), R.id.btn_reorder);
        waitForToast("接单失败!");
        assertEquals(8, order(102).get("Emp_ID").getAsInt());

        drag(page(AllPendingOrderFragment.class).getView().findViewById(R.id.refreshLayout), 100, 300);
        waitForRows(list, 0);
    }

    @Test
    public void aPendingOrderOpensItsDetailsAndGoods() {
        RecyclerView list = list(page(AllPendingOrderFragment.class), R.id.rv_pending_my);
        waitForRows(list, 2);
        // The row sums the item count and paid amount of order 101.
        assertEquals("共5件商品,实付 ¥38.4", ((TextView) row(list, 0).findViewById(R.id.tv_pay_money)).getText().toString());
        click(row(list, 0), R.id.ll_content);
        OrderDetailsActivity details = next(home, OrderDetailsActivity.class);
        assertEquals("订单已付款", ((TextView) details.findViewById(R.id.tv_order_status)).getText().toString());
        String shown = visibleTexts(details.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("LR20261217001") && shown.contains("纯牛奶250ml") && shown.contains("红富士苹果")
                && shown.contains("33.4") && shown.contains("2026-12-17 08:01:00"));
        // For this paid order the cancel-time row must stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.rl_order_cancel_time1).getVisibility());

        // Tapping the address copies it to the clipboard, checked by a part of the address.
        click(details.getWindow().getDecorView(), R.id.tv_delivery_address);
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("阳光小区"));

        android.view.ViewGroup goods = details.findViewById(R.id.ell_goods_details);
        // Only the second goods entry shows the label. Tapping it opens the image browser on that
        // entry, so the pager has two pages and starts at index 1.
        assertEquals(View.GONE, goods.getChildAt(0).findViewById(R.id.tv_submit_label).getVisibility());
        assertEquals(View.VISIBLE, goods.getChildAt(1).findViewById(R.id.tv_submit_label).getVisibility());
        goods.getChildAt(1).performClick();
        ImageBrowseActivity browser = next(details, ImageBrowseActivity.class);
        ViewPager pager = browser.findViewById(R.id.imgs_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void inProgressOrdersGoOutOrBackToWaiting() {
        AllOrderProcessingFragment processing = page(AllOrderProcessingFragment.class);
        RecyclerView list = list(processing, R.id.rv_finished_my);
        // Three orders are in progress. Rows are found by number because the test does not rely on
        // their order in the list.
        waitForRows(list, 3);
        assertEquals("共7件商品,实付 ¥51.1", ((TextView) rowOf(list, "LR20261217005").findViewById(R.id.tv_pay_money)).getText().toString());
        click(rowOf(list, "LR20261217005"), R.id.btn_confirm_library);
        // Confirming the dialog moves order 105 to status 3 and stamps OutOfNodeTime on the
        // server.
        confirmMyDialog("是否确认出库？");
        waitUntil("out of node", () -> order(105).get("Status").getAsInt() == 3);
        assertNotNull(order(105).get("OutOfNodeTime").getAsString());

        // Giving up order 107 sets it back to status 1 and clears its Emp_ID to 0.
        click(rowOf(list, "LR20261217007"), R.id.btn_feedback);
        waitForToast("您也放弃此单");
        assertEquals(1, order(107).get("Status").getAsInt());
        assertEquals(0, order(107).get("Emp_ID").getAsInt());
    }

    @Test
    public void ticksOnProcessingGoodsAreKept() {
        RecyclerView list = list(page(AllOrderProcessingFragment.class), R.id.rv_finished_my);
        waitForRows(list, 3);
        click(rowOf(list, "LR20261217005"), R.id.ll_content);
        // peek leaves the intent queued for next to consume. Keeping it lets the details screen be
        // rebuilt later with exactly the same extras.
        Intent opened = shadowOf(home).peekNextStartedActivity();
        ActivityProcessingOrderDetails details = next(home, ActivityProcessingOrderDetails.class);
        RecyclerView goods = details.findViewById(R.id.recycler_goods_details);
        click(row(goods, 0), R.id.ck_submit_tag);
        // The first screen is finished before the second is built, so the tick must be kept
        // outside the activity: only the ticked first goods row is checked again.
        details.finish();

        ActivityProcessingOrderDetails again = Robolectric.buildActivity(ActivityProcessingOrderDetails.class, opened).setup().get();
        RecyclerView goodsAgain = again.findViewById(R.id.recycler_goods_details);
        assertTrue(((CheckBox) row(goodsAgain, 0).findViewById(R.id.ck_submit_tag)).isChecked());
        assertFalse(((CheckBox) row(goodsAgain, 1).findViewById(R.id.ck_submit_tag)).isChecked());
    }

    @Test
    public void theReceivingCodeClosesTheOrder() {
        RecyclerView list = list(page(AllOrderProcessingFragment.class), R.id.rv_finished_my);
        waitForRows(list, 3);
        click(rowOf(list, "JD20261217006"), R.id.btn_reorder);
        VerificationCodeActivity code = next(home, VerificationCodeActivity.class);
        // A two-digit code is refused at once, so the toast is read without waiting. A wrong
        // four-digit code is refused by the server, and order 106 stays at status 3.
        type(code, R.id.psw_code, "12");
        click(code.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("请输入4位收获码", ShadowToast.getTextOfLatestToast());
        type(code, R.id.psw_code, "1111");
        click(code.getWindow().getDecorView(), R.id.btn_commit);
        waitForToast("收获码错误，请重试!");
        assertEquals(3, order(106).get("Status").getAsInt());

        // The right code moves order 106 to status 4, and the in-progress list drops from three
        // rows to two.
        type(code, R.id.psw_code, "2718");
        click(code.getWindow().getDecorView(), R.id.btn_commit);
        waitForToast("成功!");
        assertEquals(4, order(106).get("Status").getAsInt());
        waitForRows(list, 2);
    }

    @Test
    public void allOrdersLoadPageByPage() throws Exception {
        AllOrderFragment all = page(AllOrderFragment.class);
        RecyclerView list = list(all, R.id.rv_all_goods);
        // The first page holds five rows with LR20261217007 on top; a pull-up adds the second
        // page's three rows, giving eight.
        waitForRows(list, 5);
        assertTrue(((TextView) row(list, 0).findViewById(R.id.order_num)).getText().toString().contains("LR20261217007"));
        SmartRefreshLayout layout = all.getView().findViewById(R.id.refreshLayout);
        pullUp(layout, list);
        waitForRows(list, 8);
        ViewPager pager = orders.getView().findViewById(R.id.vp_content_order_list);
        // Switching to tab 0 and back to tab 2 resets the list to its first page of five rows, and
        // another pull-up reaches eight again.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        waitForRows(list, 5);
        pullUp(layout, list);
        waitForRows(list, 8);
        // After the failed load, the next pull-up must ask for page 3, so the failure did not use
        // up a page number. That page adds nothing, and after two idle seconds the list still
        // holds eight rows.
        pullUpWhileTheServerIsDown(layout, list);
        pullUp(layout, list);
        waitUntil("empty page", () -> server.log().stream().anyMatch(l -> l.contains("GetOrderList2") && l.contains("page=3")));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(8, list.getAdapter().getItemCount());

        click(row(list, 0), R.id.ll_content);
        AllOrderDetailsActivity details = next(home, AllOrderDetailsActivity.class);
        // The first row's details show a bitmap code, its status and a 12.0 total. Its first goods
        // entry opens a browser with one image.
        assertTrue(((ImageView) details.findViewById(R.id.img_order_dimensionalCode)).getDrawable() instanceof BitmapDrawable);
        assertEquals("订单已接单", ((TextView) details.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("¥ 12.0", ((TextView) details.findViewById(R.id.tv_order_total_sum)).getText().toString());
        ((android.view.ViewGroup) details.findViewById(R.id.ell_goods_details)).getChildAt(0).performClick();
        AllOrderGoodsItemActivity goods = next(details, AllOrderGoodsItemActivity.class);
        assertEquals(1, ((ViewPager) goods.findViewById(R.id.imgs_viewpager)).getAdapter().getCount());
    }

    @Test
    public void selfPickupOrdersAreHandedOverWithTheirCode() throws Exception {
        SelfMentionFragment selfPickup = page(SelfMentionFragment.class);
        RecyclerView list = list(selfPickup, R.id.recycler);
        SmartRefreshLayout layout = selfPickup.getView().findViewById(R.id.smart);
        // Three self-pickup orders fill the first page. After a failed pull-up, the retry asks for
        // page 2 and adds no rows.
        waitForRows(list, 3);
        pullUpWhileTheServerIsDown(layout, list);
        pullUp(layout, list);
        waitUntil("second page", () -> server.log().stream().anyMatch(l -> l.contains("PageQuerySelfExtractList") && l.contains("page=2")));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, list.getAdapter().getItemCount());
        // The request count is taken before the event is posted, so the wait sees a new load. The
        // reload replaces the rows, keeping three rather than appending.
        long loads = server.log().stream().filter(l -> l.contains("PageQuerySelfExtractList")).count();
        EventBus.getDefault().post(new MessageEvent("messageEventBus"));
        waitUntil("reload", () -> server.log().stream().filter(l -> l.contains("PageQuerySelfExtractList")).count() > loads);
        assertEquals(3, list.getAdapter().getItemCount());

        // The first row opens details showing JD20261217014. Its handover button asks for
        // confirmation and then a pickup code: 1234 is refused, and 9911 closes order 114 with
        // status 4.
        click(row(list, 0), R.id.layout);
        ActivitySelfMentionOrderDetails details = next(home, ActivitySelfMentionOrderDetails.class);
        assertTrue(visibleTexts(details.getWindow().getDecorView()).toString().contains("JD20261217014"));

        click(row(list, 0), R.id.btn_confirm_library);
        confirmMyDialog("是否进行交接？");
        VerificationCodeActivity code = next(home, VerificationCodeActivity.class);
        type(code, R.id.psw_code, "1234");
        click(code.getWindow().getDecorView(), R.id.btn_commit);
        waitForToast("提货码错误");
        type(code, R.id.psw_code, "9911");
        click(code.getWindow().getDecorView(), R.id.btn_commit);
        waitForToast("成功!");
        assertEquals(4, order(114).get("Status").getAsInt());
    }

    @Test
    public void aSelfPickupRequestEndsWithTheHomeScreen() {
        // A second home screen is built. The server is stopped and the reload event posted before
        // that screen is destroyed, so the reload's request fails after its screen is gone. The
        // test has no assertions and passes if none of this throws.
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        waitUntil("lists", () -> true);
        server.stop();
        EventBus.getDefault().post(new MessageEvent("messageEventBus"));
        second.pause().stop().destroy();
        waitUntil("the failed request", () -> true);
    }

    @Test
    public void storeDeliveryOrdersShowTheirSerialAndAreAccepted() throws Exception {
        RecyclerView list = list(page(AllPendingDeliveryFragment.class), R.id.delivery_recycler);
        SmartRefreshLayout layout = page(AllPendingDeliveryFragment.class).getView().findViewById(R.id.delivery_smart);
        // A pull-down refresh with the server stopped must end with the first child, the header,
        // hidden again.
        waitForRows(list, 2);
        server.stop();
        drag(layout, 100, 300);
        waitForToast("似乎网络开小差～");
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        server.start(port());
        // Row 1 still shows serial A02 from the load before the failure. Accepting row 0 sets
        // order 103 to status 2.
        assertEquals("A02", ((TextView) row(list, 1).findViewById(R.id.tv_SerialNumber)).getText().toString());
        click(row(list, 0), R.id.btn_reorder);
        waitForToast("接单成功!");
        assertEquals(2, order(103).get("Status").getAsInt());
    }

    @Test
    public void timerServiceRefreshesTheSelfPickupList() {
        SelfMentionFragment selfPickup = page(SelfMentionFragment.class);
        waitForRows(list(selfPickup, R.id.recycler), 3);
        long before = server.log().stream().filter(l -> l.contains("PageQuerySelfExtractList")).count();
        // setupService creates the service. Idling the main looper for one INTERVAL lets its
        // scheduled refresh run, which shows as a new self-pickup request in the log.
        TimerService service = Robolectric.setupService(TimerService.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(TimerService.INTERVAL));
        waitUntil("refresh", () -> server.log().stream().filter(l -> l.contains("PageQuerySelfExtractList")).count() > before);
        service.onDestroy();
    }

    @Test
    public void aPartialReturnIsPreviewedThenSavedOnce() {
        RecyclerView list = list(page(AllOrderProcessingFragment.class), R.id.rv_finished_my);
        waitForRows(list, 3);
        click(rowOf(list, "LR20261217005"), R.id.ll_content);
        ActivityProcessingOrderDetails details = next(home, ActivityProcessingOrderDetails.class);
        click(details.getWindow().getDecorView(), R.id.tv_right_tips);
        PartReturnOrderActivity part = next(details, PartReturnOrderActivity.class);
        RecyclerView goods = part.findViewById(R.id.rv_return_goods_list);
        // Order 105 has three goods lines totalling 51.1.
        waitForRows(goods, 3);
        TextView total = part.findViewById(R.id.tv_show_total_money);
        assertEquals("合计:¥ 51.1 元", total.getText().toString());

        // Lowering the second line's count to 1 and previewing drops the total from 51.1 to 39.1,
        // a difference of 12.0. The saved order still has no CountReduces on that line, so the
        // preview stores nothing.
        click(row(goods, 1), R.id.tv_minus_count);
        assertEquals("1", ((TextView) row(goods, 1).findViewById(R.id.tv_change_count)).getText().toString());
        part.findViewById(R.id.tv_right_tips).performClick();
        // Opens the barcode entry dialog used below for the first goods line.
        row(goods, 0).findViewById(R.id.return_scan).performClick();
        waitUntil("preview", () -> "合计:¥ 39.1 元".equals(total.getText().toString()));
        assertEquals(0, order(105).getAsJsonArray("Details").get(1).getAsJsonObject().has("CountReduces") ? 1 : 0);

        // Entering a barcode and confirming shows a price of 12.5. Accepting it records the item,
        // and the refund shows 17.1.
        android.app.Dialog entry = ShadowDialog.getLatestDialog();
        ((TextView) entry.findViewById(R.id.dialog_input)).setText("2000004012500");
        entry.findViewById(R.id.dialog_buttom).performClick();
        android.app.AlertDialog price = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该商品的价格为12.5元", shadowOf(price).getMessage().toString());
        price.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("商品录入成功", ShadowToast.getTextOfLatestToast());
        TextView refund = part.findViewById(R.id.tv_show_other_fee);
        assertEquals("退款:¥ 17.1 元", refund.getText().toString());
        // The preview is pressed on each check until the server has logged exactly two PrePartDel
        // requests; that second preview must leave the refund unchanged.
        waitUntil("second preview", () -> {
            part.findViewById(R.id.tv_right_tips).performClick();
            return server.log().stream().filter(l -> l.contains("PrePartDel")).count() == 2;
        });
        assertEquals("退款:¥ 17.1 元", refund.getText().toString());

        // Submitting and confirming saves the return. The order is flagged PartReturned, the
        // second line keeps a reduction of 1, and the first line stores 12.5 as BulkPayMoney with
        // no count reduction.
        click(part.getWindow().getDecorView(), R.id.btn_confirm_submit);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("提交成功!");
        JsonObject saved = order(105);
        assertTrue(saved.get("PartReturned").getAsBoolean());
        assertEquals(1, saved.getAsJsonArray("Details").get(1).getAsJsonObject().get("CountReduces").getAsInt());
        assertEquals(12.5, saved.getAsJsonArray("Details").get(0).getAsJsonObject().get("BulkPayMoney").getAsDouble(), 0.001);
        assertEquals(0, saved.getAsJsonArray("Details").get(0).getAsJsonObject().get("CountReduces").getAsInt());

        // Opening the return screen again for order 105 must be refused with a toast, and the
        // screen must finish itself.
        PartReturnOrderActivity again = Robolectric.buildActivity(PartReturnOrderActivity.class,
                new Intent().putExtra("orderId", 105)).setup().get();
        waitForToast("此订单已完成部分退单，不可修改!");
        waitUntil("closed", again::isFinishing);
    }
}
