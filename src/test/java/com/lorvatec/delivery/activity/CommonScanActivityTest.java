/*
 * Drives the barcode scanner from its three callers: the check tab, a waybill's detail list and a
 * partial return order. Each test reaches the scanner through the screen that opens it, creates
 * the preview surface by hand, then feeds the shadow camera a preview frame of a Code 128 barcode
 * drawn by zxing and checks what the scanner starts or returns. Permission prompts go through
 * Acp's screen and are answered by answerPermissions; the other tests grant the camera up front.
 * The server's state and log confirm the requests the screens sent.
 */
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
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.lorvatec.delivery.AppTestCase;
import com.lorvatec.delivery.R;
import com.mylhyl.acp.AcpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scanner for its three callers, each fed a camera frame of a barcode that zxing draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScanActivityTest extends AppTestCase {

    /**
     * Grants on the shadow application, so later permission checks in the app pass without a
     * prompt.
     */
    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the permission request that Acp's screen, started by from, makes, as the user would. */
    private static void answerPermissions(Activity from, boolean grant) {
        // Acp asks from its own activity, which is taken from the intents started by from before
        // its request is answered here.
        AcpActivity asking = next(from, AcpActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // Checks that Acp's screen raised the system permission dialog, whose intent carries this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(asking).getNextStartedActivity().getAction());
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, e.g. camera and storage both denied.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The shadow application is granted before the callback runs, so a permission check made
        // from the callback sees the grant.
        if (grant) {
            grantCamera();
        }
        // Delivers the answer as the system would after the dialog closes; the idle then runs what
        // Acp posts in response.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the scanner's preview surface, as the system does once its window shows. */
    private static void createSurface(CommonScanActivity scanner) {
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        // Robolectric does not create the surface by itself, so each registered callback is told
        // here; the camera preview starts only after this, as the first test checks.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
    }

    private static CommonScanActivity openScanner(Activity from) {
        CommonScanActivity scanner = next(from, CommonScanActivity.class);
        createSurface(scanner);
        return scanner;
    }

    /** Shows the scanner's camera a preview frame (NV21) holding a Code 128 barcode of text. */
    private static void showBarcode(CommonScanActivity scanner, String text) throws Exception {
        // Reads the scanner's private camera field by reflection, so renaming that field breaks
        // these tests.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width, size.height / 2);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes,
        // e.g. a 640x480 preview gives 460800 bytes; filling with 0xff makes the frame white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xff);
        // The barcode is half the frame tall and starts a quarter of the way down, so it sits in
        // the middle, e.g. with 480 rows it covers rows 120 to 359.
        int top = size.height / 4;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Only luma bytes are written: a set module becomes black (0) and a clear one
                // stays white.
                frame[(top + y) * size.width + x] = bars.get(x, y) ? 0 : (byte) 0xff;
            }
        }
        // Hands the frame to the preview callback the scanner registered, then idles so work it
        // posts to the main thread runs.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a waybill by ID in the server's state and returns one of its detail rows; an unknown
     * ID fails the test.
     */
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
        // First attempt: a denial must end in the toast with no scanner started.
        answerPermissions(home, false);
        assertEquals("权限不足、打开相机失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home.getWindow().getDecorView(), R.id.iv_sao_yi_sao);
        answerPermissions(home, true);
        // The camera is open once the scanner is created, but it must not preview until the
        // surface exists.
        CommonScanActivity scanner = next(home, CommonScanActivity.class);
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertFalse(shadowOf(camera).isPreviewing());
        createSurface(scanner);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(((SurfaceView) scanner.findViewById(R.id.capture_preview)).getHolder(), shadowOf(camera).getPreviewDisplay());
        showBarcode(scanner, "6901234567939");
        // A scan from the check tab finishes the scanner and opens the good's detail, whose name
        // is loaded from the server by barcode.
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
        // Opened directly with waybill 301 and FromStore false instead of through the home
        // screens.
        LibWaybillsDetailActivity waybill = Robolectric.buildActivity(LibWaybillsDetailActivity.class,
                new Intent().putExtra("WaybillID", 301).putExtra("FromStore", false)).setup().get();
        RecyclerView rows = waybill.findViewById(R.id.rv_waybill_details);
        waitForRows(rows, 2);
        click(waybill.getWindow().getDecorView(), R.id.iv_sao_yi_sao);
        // The controller is kept so the scanner can be paused and resumed while another screen
        // covers it.
        ActivityController<CommonScanActivity> controller = Robolectric.buildActivity(CommonScanActivity.class,
                shadowOf(waybill).getNextStartedActivity()).setup();
        CommonScanActivity scanner = controller.get();
        createSurface(scanner);

        // A barcode with no row in the waybill gives a toast and keeps the scanner open for
        // another try.
        showBarcode(scanner, "6901234567908");
        waitForToast("此运单中没有该商品：6901234567908");
        assertFalse(scanner.isFinishing());

        showBarcode(scanner, "6901234567939");
        waitUntil("row opened", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        SaveInflowInfoActivity backedOut = next(scanner, SaveInflowInfoActivity.class);
        // The extra expected for this code's row; leaving that screen without saving must still
        // let the scanner scan again.
        assertEquals(3002, backedOut.getIntent().getIntExtra("WaybillID", 0));
        // Pausing, finishing the covering screen and resuming together replay the user backing out
        // to the scanner.
        controller.pause();
        backedOut.finish();
        controller.resume();

        showBarcode(scanner, "6901234567892");
        waitUntil("row opened", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        SaveInflowInfoActivity save = next(scanner, SaveInflowInfoActivity.class);
        // The extras tell the save screen which row and good it updates; saving must then set the
        // server row's ActualCoverCount to 40.
        assertEquals(108, save.getIntent().getIntExtra("camera", 0));
        assertEquals(3001, save.getIntent().getIntExtra("WaybillID", 0));
        assertEquals("纯牛奶250ml", save.getIntent().getStringExtra("goodName"));
        type(save, R.id.et_inventory_info, "40");
        ((TextView) save.findViewById(R.id.et_choose_date)).setText("2026-12-14");
        type(save, R.id.et_EXP, "20");
        click(save.getWindow().getDecorView(), R.id.btn_save);
        waitUntil("saved", () -> waybillRow(301, 0).get("ActualCoverCount").getAsInt() == 40);
        // Confirming the success dialog closes both the save screen and the scanner, and the
        // detail list reloads with the new count.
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
        // Row 0's scan icon opens a dialog whose scan choice starts the scanner for a result with
        // request code 1000; peek leaves that intent for openScanner.
        click(row(goods, 0), R.id.return_scan);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_scan).performClick();
        Intent request = shadowOf(part).peekNextStartedActivityForResult().intent;
        assertEquals(1000, shadowOf(part).peekNextStartedActivityForResult().requestCode);
        CommonScanActivity scanner = openScanner(part);

        // A code that is not a 13-digit weighing barcode is turned away with a toast and the
        // scanner stays open.
        showBarcode(scanner, "ORDER-105");
        assertEquals("请扫描13位称重条码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        // The 13-digit code is accepted: the scanner finishes with RESULT_OK, the row position it
        // was opened for and the price this code is expected to give, 13.58.
        showBarcode(scanner, "2000004013580");
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertEquals(13.58, result.getDoubleExtra("double", 0), 0.0001);

        // Passes the scanner's result back to the order screen, which shows the price in a dialog.
        shadowOf(part).receiveResult(request, Activity.RESULT_OK, result);
        android.app.AlertDialog price = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("该商品的价格为13.58元", shadowOf(price).getMessage().toString());
    }
}
