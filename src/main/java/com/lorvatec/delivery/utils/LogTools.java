/*
 * Thin wrappers over Android Log, one per level, each forwarding tag and message only while the
 * shared static isFlag is true.
 */
package com.lorvatec.delivery.utils;

import android.util.Log;

public class LogTools {
	//Log打印接口
	public static boolean isFlag=true;

	public static void v(String TAG,String msg) {
		if(isFlag){
		    Log.v(TAG,msg);
		}
	}

	public static void d(String TAG,String msg) {
		if(isFlag){
		    Log.d(TAG,msg);
		}
	}

	public static void i(String TAG,String msg) {
		if(isFlag){
		    Log.i(TAG,msg);
		}
	}

	public static void w(String TAG,String msg) {
		if(isFlag){
		    Log.w(TAG,msg);
		}
	}

	public static void e(String TAG,String msg) {
		if(isFlag){
		    Log.e(TAG,msg);
		}
	}

	public static void wtf(String TAG,String msg) {
		if(isFlag){
		    Log.wtf(TAG,msg);
		}
	}
}
