/*
 * A callback for a scan, reporting either an exception or a ZXing result plus a Bundle.
 */
package com.lorvatec.delivery.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

public interface ScanListener {

    void scanError(Exception e);

    void scanResult(Result rawResult, Bundle bundle);
}
