/*
 * Repeats a tick on the main looper while the service lives. onCreate schedules the first tick one
 * interval after creation, each tick reschedules itself, and onDestroy removes the pending one.
 * getConnet and stop start and stop the service; repeated starts reach only onStartCommand and add
 * no ticks.
 */
package com.lorvatec.delivery.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lorvatec.delivery.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时刷新服务：运行期间每隔 INTERVAL 毫秒发送 MessageEvent("messageEventBus")，打开的订单列表据此刷新
 */
public class TimerService extends Service {

    /**
     * 30 * 1000 = 30000 ms, that is 30 seconds.
     */
    public static final long INTERVAL = 30 * 1000;

    /**
     * Bound to the main looper, so every event is posted from the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MessageEvent("messageEventBus"));
            handler.postDelayed(this, INTERVAL);
        }
    };

    public static void getConnet(Context context) {
        context.startService(new Intent(context, TimerService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, TimerService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler.postDelayed(tick, INTERVAL);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this, the tick would keep posting after the service stops.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
