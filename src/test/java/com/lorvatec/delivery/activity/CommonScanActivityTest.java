package com.lorvatec.delivery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scanner for its three callers, each fed a camera frame of a barcode that zxing draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScanActivityTest extends AppTestCase {

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Shows the scanner's camera a preview frame (NV21) holding a Code 128 barcode of text. */
    private static void showBarcode(CommonScanActivity scanner, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width, size.height / 2);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        int top = size.height / 4;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                frame[(top + y) * size.width + x] = bars.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject waybillRow(int waybill, int row) {
        for (com.google.gson.JsonElement item : server.state().getAsJsonArray("waybills")) {
            if (item.getAsJsonObject().get("ID").getAsInt() == waybill) {
                return item.getAsJsonObject().getAsJsonArray("Details").get(row).getAsJsonObject();
            }
        }
        throw new AssertionError("no waybill " + waybill);
    }

    @Test
    public void checkTabScanOpensTheScannedGood() throws Exception {
        FragmentActivity home = logIn("delivery01", "123456", FragmentActivity.class);
        click(home.getWindow().getDecorView(), R.id.check_layout);
        click(home.getWindow().getDecorView(), R.id.iv_sao_yi_sao);
        assertEquals("权限不足、打开相机失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        grantCamera();
        click(home.getWindow().getDecorView(), R.id.iv_sao_yi_sao);
        CommonScanActivity scanner = next(home, CommonScanActivity.class);
        showBarcode(scanner, "6901234567939");
        assertTrue(scanner.isFinishing());
        InventoryDetailActivity detail = next(scanner, InventoryDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_good_name);
        waitUntil("scanned good", () -> name.getText().toString().contains("酸奶200g"));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("GetInventoryByBarcode {id=6901234567939}")));
    }

    @Test
    public void waybillScanOpensTheMatchingRowAndClosesAfterSaving() throws Exception {
        logIn("delivery01", "123456", FragmentActivity.class);
        grantCamera();
        LibWaybillsDetailActivity waybill = Robolectric.buildActivity(LibWaybillsDetailActivity.class,
                new Intent().putExtra("WaybillID", 301).putExtra("FromStore", false)).setup().get();
        RecyclerView rows = waybill.findViewById(R.id.rv_waybill_details);
        waitForRows(rows, 2);
        click(waybill.getWindow().getDecorView(), R.id.iv_sao_yi_sao);
        CommonScanActivity scanner = next(waybill, CommonScanActivity.class);

        showBarcode(scanner, "6901234567908");
        waitForToast("此运单中没有该商品：6901234567908");
        assertFalse(scanner.isFinishing());

        showBarcode(scanner, "6901234567892");
        waitUntil("row opened", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        SaveInflowInfoActivity save = next(scanner, SaveInflowInfoActivity.class);
        assertEquals(108, save.getIntent().getIntExtra("camera", 0));
        assertEquals(3001, save.getIntent().getIntExtra("WaybillID", 0));
        assertEquals("纯牛奶250ml", save.getIntent().getStringExtra("goodName"));
        type(save, R.id.et_inventory_info, "40");
        ((TextView) save.findViewById(R.id.et_choose_date)).setText("2026-12-14");
        type(save, R.id.et_EXP, "20");
        click(save.getWindow().getDecorView(), R.id.btn_save);
        waitUntil("saved", () -> waybillRow(301, 0).get("ActualCoverCount").getAsInt() == 40);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isFinishing());
        assertTrue(scanner.isFinishing());
        waitUntil("detail reloaded", () -> "数量: 40盒".equals(((TextView) row(rows, 0).findViewById(R.id.tv_count)).getText().toString()));
    }

    @Test
    public void partialReturnScanGivesTheWeighedPrice() throws Exception {
        logIn("delivery01", "123456", FragmentActivity.class);
        grantCamera();
        PartReturnOrderActivity part = Robolectric.buildActivity(PartReturnOrderActivity.class,
                new Intent().putExtra("orderId", 105)).setup().get();
        RecyclerView goods = part.findViewById(R.id.rv_return_goods_list);
        waitForRows(goods, 3);
        click(row(goods, 0), R.id.return_scan);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_scan).performClick();
        Intent request = shadowOf(part).peekNextStartedActivityForResult().intent;
        assertEquals(1000, shadowOf(part).peekNextStartedActivityForResult().requestCode);
        CommonScanActivity scanner = next(part, CommonScanActivity.class);

        showBarcode(scanner, "ORDER-105");
        assertEquals("请扫描13位称重条码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        showBarcode(scanner, "2000004013580");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertEquals(13.58, result.getDoubleExtra("double", 0), 0.0001);

        shadowOf(part).receiveResult(request, Activity.RESULT_OK, result);
        android.app.AlertDialog price = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该商品的价格为13.58元", shadowOf(price).getMessage().toString());
    }
}
