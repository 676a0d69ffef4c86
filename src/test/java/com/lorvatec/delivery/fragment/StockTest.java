/*
 * Robolectric tests that log in as a delivery user, drive the stock screens through their views,
 * and then check the test server's JSON state and request log. They cover tallying goods by
 * category, recording a stock difference once per good, goods that are not found, search by name
 * or barcode, and saving an inflow quantity on a waybill row. Every test starts from the home
 * activity opened in openHome. The find helpers read records back from server.state(), and each
 * check waits with waitUntil until the state, log or views match.
 */
package com.lorvatec.delivery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.FragmentActivity;
import com.lorvatec.delivery.activity.InventoryDetailActivity;
import com.lorvatec.delivery.activity.LibWaybillsDetailActivity;
import com.lorvatec.delivery.activity.SaveInflowInfoActivity;
import com.lorvatec.delivery.activity.SearchActivity;
import com.lorvatec.delivery.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockTest extends AppTestCase {

    /**
     * Home activity reached after logging in; replaced before each test.
     */
    private FragmentActivity home;

    @Before
    public void openHome() {
        // Runs before every test, so no test depends on screens left open by another.
        home = logIn("delivery01", "123456", FragmentActivity.class);
    }

    /**
     * Returns the first object in the server array named list whose integer field key equals id,
     * for example find("goods", "Com_ID", 1) for good 1. When no object matches it fails the test
     * instead of returning null, so callers can chain get calls safely.
     */
    private JsonObject find(String list, String key, int id) {
        for (JsonElement item : server.state().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + list + " " + id);
    }

    /**
     * Taps the check tab button, then returns the first CheckFragment among the fragments the
     * support manager holds; if the tap attached none, the test fails here.
     */
    private CheckFragment openCheckTab() {
        click(home.getWindow().getDecorView(), R.id.check_layout);
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CheckFragment) {
                return (CheckFragment) fragment;
            }
        }
        throw new AssertionError("no check tab");
    }

    /**
     * Text of the good_name view in the row at position; the row comes from AppTestCase's row
     * helper.
     */
    private static String name(RecyclerView goods, int position) {
        return ((TextView) row(goods, position).findViewById(R.id.good_name)).getText().toString();
    }

    @Test
    public void checkTabTalliesGoodsByCategory() {
        CheckFragment check = openCheckTab();
        TabLayout tabs = check.getView().findViewById(R.id.tab_content);
        // Three top-level categories are expected, the first of them labelled 乳品饮料.
        waitUntil("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("乳品饮料", tabs.getTabAt(0).getText().toString());
        ListView left = check.getView().findViewById(R.id.lv_left_menu);
        RecyclerView goods = check.getView().findViewById(R.id.lv_right_goods);
        // The first category opens with three sub-categories on the left and two goods on the
        // right.
        waitUntil("sub-categories", () -> left.getAdapter().getCount() == 3);
        waitForRows(goods, 2);
        assertEquals("纯牛奶250ml", name(goods, 0));

        // Tapping the in-stock button on the first row must set HasTallied for good 1 on the
        // server.
        click(row(goods, 0), R.id.tv_stock_true);
        waitUntil("tallied", () -> find("goods", "Com_ID", 1).get("HasTallied").getAsBoolean());
        click(row(goods, 1), R.id.tv_stock_true);
        // After the second tap the test waits until the log holds three GetInventoryByCategory
        // requests for category 11, then expects good 5 to still be untallied.
        waitUntil("untallied and reloaded", () -> server.log().stream().filter(l -> l.contains("GetInventoryByCategory {=11}")).count() == 3);
        // Runs queued main-thread work so the list rebinds from the last answer before the next
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(find("goods", "Com_ID", 5).get("HasTallied").getAsBoolean());

        // Selects the third sub-category, passing position 2 and id 2.
        left.performItemClick(left.getChildAt(2), 2, 2);
        waitUntil("bread", () -> goods.getAdapter().getItemCount() == 1 && "全麦面包".equals(name(goods, 0)));
        // The single bread row hides its in-stock button entirely (GONE, not INVISIBLE).
        assertEquals(View.GONE, row(goods, 0).findViewById(R.id.tv_stock_true).getVisibility());

        tabs.getTabAt(1).select();
        waitUntil("fruit", () -> left.getAdapter().getCount() == 2 && goods.getAdapter().getItemCount() == 2);
        assertEquals("红富士苹果", name(goods, 0));

        tabs.getTabAt(2).select();
        // For the third category the test waits for the GetCategories2 request for category 3 in
        // the log, then expects an empty left menu.
        waitUntil("an empty category", () -> server.log().stream().anyMatch(l -> l.contains("GetCategories2 {=3}")));
        assertEquals(0, left.getCount());
    }

    @Test
    public void aDifferenceIsRecordedOnceAndTheListReloads() {
        CheckFragment check = openCheckTab();
        RecyclerView goods = check.getView().findViewById(R.id.lv_right_goods);
        waitForRows(goods, 2);
        click(row(goods, 0), R.id.ll_goods_item);
        // The for-result intent is captured here so the detail's result can be delivered back to
        // home later.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        InventoryDetailActivity detail = next(home, InventoryDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_good_name);
        waitUntil("good", () -> name.getText().toString().contains("纯牛奶250ml"));

        // Committing before a difference is chosen only shows a toast and saves nothing.
        click(detail.getWindow().getDecorView(), R.id.btn_commit_stock);
        assertEquals("差异不能为空!", ShadowToast.getTextOfLatestToast());
        click(detail.getWindow().getDecorView(), R.id.tv_input_stock_num);
        // The picker is the AlertDialog built by the OptionsPickerView stub; choosing index 45
        // shows -5 in the count field.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 45, 45);
        // Lets the dialog's dismissal and selection callback run before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-5", ((TextView) detail.findViewById(R.id.tv_input_stock_num)).getText().toString());
        type(detail, R.id.ed_input_stock_reason, "过期下架");
        click(detail.getWindow().getDecorView(), R.id.btn_commit_stock);
        // The detail finishing is the sign that the commit was accepted.
        waitUntil("saved", detail::isFinishing);
        JsonObject diff = find("goods", "Com_ID", 1).getAsJsonArray("Diff").get(0).getAsJsonObject();
        assertEquals(-5, diff.get("Diff_Count").getAsInt());
        assertEquals("过期下架", diff.get("Reason").getAsString());

        // Counts inventory loads before the result is delivered, so the wait below proves the
        // result itself triggers a reload.
        long loads = server.log().stream().filter(l -> l.contains("GetInventoryByCategory")).count();
        shadowOf(home).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil("reload", () -> server.log().stream().filter(l -> l.contains("GetInventoryByCategory")).count() > loads);

        // A second detail for good 1 is built directly, with the tag and id extras the list
        // passes.
        InventoryDetailActivity second = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent().putExtra("tag", "click").putExtra("id", 1)).setup().get();
        waitUntil("good", () -> ((TextView) second.findViewById(R.id.tv_good_name)).getText().toString().contains("纯牛奶"));
        ((TextView) second.findViewById(R.id.tv_input_stock_num)).setText("3");
        click(second.getWindow().getDecorView(), R.id.btn_commit_stock);
        // Because good 1 already has a pending difference, this commit is refused with a toast and
        // the Diff array keeps one entry.
        waitForToast("上次盘点还未审批通过，请等待！");
        assertEquals(1, find("goods", "Com_ID", 1).getAsJsonArray("Diff").size());
    }

    @Test
    public void anUnknownGoodClosesItsDetail() {
        // Id 999 matches no good, so the detail shows a toast and closes itself.
        InventoryDetailActivity detail = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent().putExtra("tag", "click").putExtra("id", 999)).setup().get();
        waitForToast("暂无此商品!!!");
        waitUntil("closed", detail::isFinishing);
    }

    @Test
    public void aDetailLeftBeforeItLoadsNeitherCommitsNorBinds() {
        // The activity is resumed without idling the main looper, so the good's data has not been
        // bound when commit is pressed.
        ActivityController<InventoryDetailActivity> loading = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent().putExtra("tag", "click").putExtra("id", 1)).create().start().resume();
        ((TextView) loading.get().findViewById(R.id.tv_input_stock_num)).setText("3");
        loading.get().findViewById(R.id.btn_commit_stock).performClick();
        // Commit before loading is refused with the same toast as an unknown good.
        assertEquals("暂无此商品!!!", ShadowToast.getTextOfLatestToast());
        loading.pause().stop().destroy();
        waitUntil("the answer", () -> true);
        // After the activity is destroyed and the wait has run, good 1 must still have no recorded
        // difference.
        assertEquals(0, find("goods", "Com_ID", 1).getAsJsonArray("Diff").size());
    }

    @Test
    public void searchFindsGoodsByNameOrBarcode() {
        // Opens the check tab first so the search icon is on screen.
        click(home.getWindow().getDecorView(), R.id.check_layout);
        click(home.getWindow().getDecorView(), R.id.iv_search);
        SearchActivity search = next(home, SearchActivity.class);
        // The keyword 奶 is expected to match two goods, the second being 酸奶200g.
        type(search, R.id.ed_key_words, "奶");
        click(search.getWindow().getDecorView(), R.id.btn_search);
        SearchResultActivity results = next(search, SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.rv_result);
        waitForRows(list, 2);
        assertEquals("酸奶200g", name(list, 1));
        // Tallying from the search results updates the same server record as tallying from the
        // check tab.
        click(row(list, 0), R.id.tv_stock_true);
        waitUntil("tallied", () -> find("goods", "Com_ID", 1).get("HasTallied").getAsBoolean());

        // A barcode passed as keyWords must find the one matching good.
        SearchResultActivity byCode = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyWords", "6901234567908")).setup().get();
        RecyclerView codeList = byCode.findViewById(R.id.rv_result);
        waitForRows(codeList, 1);
        assertEquals("全麦面包", name(codeList, 0));
    }

    @Test
    public void inflowIsSavedOnTheWaybillRow() {
        click(home.getWindow().getDecorView(), R.id.lib_layout);
        // Keeps the last LibFragment among the attached fragments, or null when there is none, in
        // which case the next line fails with a NullPointerException.
        LibFragment lib = null;
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            lib = fragment instanceof LibFragment ? (LibFragment) fragment : lib;
        }
        RecyclerView waybills = lib.getView().findViewById(R.id.rv_library_list);
        waitForRows(waybills, 2);
        assertEquals("光明乳业", ((TextView) row(waybills, 0).findViewById(R.id.tv_store_name)).getText().toString());
        row(waybills, 0).performClick();
        LibWaybillsDetailActivity detail = next(home, LibWaybillsDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_waybill_details);
        waitForRows(rows, 2);
        // The first detail row starts at a quantity of 0 before the inflow is saved.
        assertEquals("数量: 0盒", ((TextView) row(rows, 0).findViewById(R.id.tv_count)).getText().toString());
        row(rows, 0).performClick();
        // Captured so the save screen's result can be handed back to the waybill detail.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        SaveInflowInfoActivity save = next(detail, SaveInflowInfoActivity.class);

        click(save.getWindow().getDecorView(), R.id.btn_save);
        // Saving with an empty quantity shows an alert dialog rather than a toast.
        assertEquals("请输入入库量!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        type(save, R.id.et_inventory_info, "48");
        ((TextView) save.findViewById(R.id.et_choose_date)).setText("2026-12-15");
        type(save, R.id.et_EXP, "30");
        click(save.getWindow().getDecorView(), R.id.btn_save);
        // The save writes the quantity 48 and shelf life 30 into the first detail row of waybill
        // 301 on the server.
        waitUntil("saved", () -> find3001().get("ActualCoverCount").getAsInt() == 48);
        assertEquals(30, find3001().get("ShelfLife").getAsInt());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the completion dialog makes the save screen set result code 2020.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2020, shadowOf(save).getResultCode());

        // Delivering code 2020 to the waybill detail must reload its rows, so the first one shows
        // 48.
        shadowOf(detail).receiveResult(request, 2020, new Intent());
        waitUntil("reloaded", () -> "数量: 48盒".equals(((TextView) row(rows, 0).findViewById(R.id.tv_count)).getText().toString()));

        SaveInflowInfoActivity unknown = Robolectric.buildActivity(SaveInflowInfoActivity.class,
                new Intent().putExtra("WaybillID", 999).putExtra("goodName", "纯牛奶250ml").putExtra("barCode", "6901234567892")).setup().get();
        // Waybill 999 is unknown to the server, so saving fails with a toast and the screen stays
        // open.
        type(unknown, R.id.et_inventory_info, "0");
        click(unknown.getWindow().getDecorView(), R.id.btn_save);
        waitForToast("提交失败!");
        assertFalse(unknown.isFinishing());
    }

    /**
     * First Details entry of waybill 301, the row the inflow test edits.
     */
    private JsonObject find3001() {
        return find("waybills", "ID", 301).getAsJsonArray("Details").get(0).getAsJsonObject();
    }
}
