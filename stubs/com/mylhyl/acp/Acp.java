/*
 * Stand-in for the Acp permission helper (com.mylhyl.acp), which no registry serves: held
 * permissions are not asked again; the missing ones are asked through Android's runtime permission
 * request (AcpActivity), then onGranted when all are granted, else onDenied with the refused ones.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    /** The listener of the request that AcpActivity is asking for. */
    private static AcpListener waiting;
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        waiting = listener;
        Intent intent = new Intent(context, AcpActivity.class).putExtra(AcpActivity.PERMISSIONS, missing.toArray(new String[0]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Called by AcpActivity with the permissions the user refused. */
    static void answer(List<String> refused) {
        AcpListener listener = waiting;
        waiting = null;
        if (listener == null) {
            return;
        }
        if (refused.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(refused);
        }
    }
}
