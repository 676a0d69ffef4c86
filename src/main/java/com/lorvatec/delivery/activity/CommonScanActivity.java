/*
 * Opens the back camera while the screen is in front and decodes its preview frames with a ZXing
 * reader. The formats it looks for come from the scan-mode bits in the request. The first code
 * found goes to scanResult, which acts according to the flag extra. The handling field gates
 * frames: it is set once a code decodes and cleared on resume or when a code is rejected, so one
 * code is acted on at a time. The preview starts when both the camera is open and the surface
 * exists, from whichever of onResume and surfaceCreated comes last.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.CommonScanWaybill;
import com.lorvatec.delivery.bean.WaybillDetailsDTO;
import com.lorvatec.delivery.constant.Constant;
import com.lorvatec.delivery.utils.StringUtils;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.zxing.ScanListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * 通用扫码界面：解码相机预览帧中的条码/二维码，按 flag 处理结果
 * flag 1：盘点，打开该条码的商品；flag 2：入库，打开该运单中此条码的货物；flag 3：部分退单，返回称重条码中的价格
 */
public class CommonScanActivity extends BaseActivity implements ScanListener, Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Chosen action from the flag extra: 1, 2 or 3, while any other value closes the screen on the
     * first code.
     */
    private int flag;
    /**
     * Sent as WaybillDetailID in the stock-in lookup; it is -1 when the extra is missing.
     */
    private int waybillId;
    /**
     * Sent as FromStore with that lookup.
     */
    private boolean isFromStroeOrSupplier;
    /**
     * Null before the first resume and after each pause.
     */
    private Camera camera;
    /**
     * True while a decoded code is being handled, so later frames wait.
     */
    private boolean handling;
    /**
     * True while the preview's surface exists; the camera can only show its preview on it then.
     */
    private boolean surfaceReady;
    /**
     * Reused for every frame; it is configured once in initUI and reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * 保留两位小数
     */
    public static double convert(double d) {
        // Delegates to StringUtils.convert; used for the fraction part of a weighed-code price.
        return StringUtils.convert(d);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_scan;
    }

    @Override
    public void initUI() {
        // Registered here and unregistered in onDestroy, so a CommonScanWaybill event can close
        // this screen while SaveInflowInfoActivity is on top.
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra("flag", 0);
        waybillId = getIntent().getIntExtra("waybillId", -1);
        isFromStroeOrSupplier = getIntent().getBooleanExtra("isFromStroeOrSupplier", false);
        // The mode is a bit set. The barcode bit adds the nine 1D formats below and the QR bit
        // adds QR_CODE; the default asks for all modes.
        int mode = getIntent().getIntExtra(Constant.REQUEST_SCAN_MODE, Constant.REQUEST_SCAN_MODE_ALL_MODE);
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((mode & Constant.REQUEST_SCAN_MODE_BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((mode & Constant.REQUEST_SCAN_MODE_QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // TRY_HARDER makes ZXing spend more time on each frame looking for a code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    public void initToolBar(String title) {
        str_title = "扫一扫";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A code whose handling opened another screen leaves handling true, so clearing it here
        // lets scanning start again on return.
        handling = false;
        try {
            // The camera is reopened on each resume because onPause releases it; a failure to open
            // ends the screen through scanError.
            camera = Camera.open();
            camera.setPreviewCallback(this);
        } catch (Exception e) {
            scanError(e);
            return;
        }
        // If the surface does not exist yet, surfaceCreated starts the preview instead.
        if (surfaceReady) {
            startPreview(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
        }
    }

    /**
     * Needs an open camera. A display that can't be set or a preview that won't start also ends
     * the screen.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            scanError(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Recorded so that a later onResume knows it can start the preview at once.
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for surfaceCreated.
        surfaceReady = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The frame callback is detached before the preview stops and the camera is released.
            // Setting camera to null keeps surfaceCreated from using the released object.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each preview frame (NV21, its luminance first) is decoded; a frame with no code is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive while a code is being handled are dropped.
        if (handling || data == null) {
            return;
        }
        // The luminance source spans the whole preview frame, with no crop and no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // Set before scanResult so that frames keep being skipped while it acts; a rejected
            // code clears it again.
            handling = true;
            scanResult(result, getIntent().getExtras());
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
        } finally {
            // MultiFormatReader keeps state between decodeWithState calls, so it is reset after
            // every attempt, whether or not a code was found.
            reader.reset();
        }
    }

    @Override
    public void scanError(Exception e) {
        // Every camera failure shows the same toast and closes the screen.
        Utils.showToast("打开相机失败！", this);
        finish();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        String code = rawResult.getText();
        switch (flag) {
            // Stock-taking: the code goes to InventoryDetailActivity as barCode with tag scan, and
            // this screen closes.
            case 1:
                Intent intent = new Intent(this, InventoryDetailActivity.class);
                intent.putExtra("tag", "scan");
                intent.putExtra("barCode", code);
                startActivity(intent);
                finish();
                break;
            // Stock-in: the code is looked up in the waybill, and handling stays true until the
            // lookup answers.
            case 2:
                openWaybillDetail(code);
                break;
            case 3:
                // Only 13-digit, all-numeric weighed codes are read; anything else shows a hint
                // and scanning resumes.
                if (code.length() != 13 || !TextUtils.isDigitsOnly(code)) {
                    Utils.showToast("请扫描13位称重条码", this);
                    handling = false;
                    return;
                }
                // The same rule as the typed entry on PartReturnOrderActivity.
                double price = Integer.parseInt(code.substring(7, 10)) + convert(Double.parseDouble("0." + code.substring(10)));
                Intent data = new Intent();
                // The caller's position extra, 0 if missing, is sent back with the price, which is
                // stored under double.
                data.putExtra("position", getIntent().getIntExtra("position", 0));
                data.putExtra("double", price);
                setResult(RESULT_OK, data);
                finish();
                break;
            // Any other flag closes the screen without a result.
            default:
                finish();
                break;
        }
    }

    /**
     * Opens SaveInflowInfoActivity for the row of this waybill whose barcode was scanned; with no
     * such row a toast is shown and scanning goes on.
     */
    private void openWaybillDetail(final String code) {
        // Fetches the detail rows of waybillId; the request is tagged with this activity.
        OkGo.<String>get("https://api.example:1443/api/InflowByApp/GetWaybillDetails")
                .tag(this)
                .params("WaybillDetailID", waybillId)
                .params("FromStore", isFromStroeOrSupplier)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 sends the user to log in and closes the scanner.
                        if (401 == response.code()) {
                            Utils.showToast("登录失效或没有权限", CommonScanActivity.this);
                            startActivity(new Intent(CommonScanActivity.this, LoginActivity.class));
                            finish();
                            return;
                        }
                        // Rows are checked in the order received, and only the first row whose
                        // barcode equals the code exactly is opened. An empty list falls through
                        // to the toast.
                        for (WaybillDetailsDTO row : Utils.jsonToArrayList(response.body(), WaybillDetailsDTO.class)) {
                            if (TextUtils.equals(code, row.getBarCode())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("WaybillID", row.getID());
                                bundle.putBoolean("FromStore", row.getFromStroeOrSupplier());
                                bundle.putInt("count", row.getActualCoverCount());
                                bundle.putString("productionDate", row.getProductionDate());
                                bundle.putString("barCode", row.getBarCode());
                                bundle.putInt("shelfLife", row.getShelfLife());
                                bundle.putString("goodName", row.getCommodityName());
                                // 108 makes SaveInflowInfoActivity answer through EventBus.
                                bundle.putInt("camera", 108);
                                startActivity(new Intent(CommonScanActivity.this, SaveInflowInfoActivity.class).putExtras(bundle));
                                // handling stays true here; onResume clears it when the user comes
                                // back.
                                return;
                            }
                        }
                        Utils.showToast("此运单中没有该商品：" + code, CommonScanActivity.this);
                        // Cleared so that the next frame with a code is decoded.
                        handling = false;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Each failure status maps to its own toast; -1 gets the network message.
                        switch (response.code()) {
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", CommonScanActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", CommonScanActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", CommonScanActivity.this);
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", CommonScanActivity.this);
                        }
                        // Scanning resumes after any failure.
                        handling = false;
                    }
                });
    }

    /**
     * Posted by SaveInflowInfoActivity once the scanned goods are saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CommonScanWaybill event) {
        // Any CommonScanWaybill event closes the scanner, whatever it holds.
        finish();
    }
}
