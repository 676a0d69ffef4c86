package com.lorvatec.delivery.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 常用工具：提示、进度框、输入框取值和 JSON 数组解析
 */
public class Utils {

    /**
     * The one progress dialog on screen; dailogShow opens it and hideProgressDialog closes it.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void dailogShow(Context context, String msg) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static String getEditTextStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * True when the trimmed text has exactly len characters.
     */
    public static boolean editTextStrValid(EditText editText, int len) {
        return getEditTextStr(editText).length() == len;
    }

    /**
     * Parses a JSON array into a list of cls; a body that is not an array gives an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        JsonElement root = new JsonParser().parse(json);
        if (root.isJsonArray()) {
            Gson gson = new Gson();
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }
}
