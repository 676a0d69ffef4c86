/*
 * OkGo string callback base that turns HTTP outcomes into feedback for the user: onSuccess passes
 * a 401 to the autoLogin hook, and onError shows a toast chosen by status code, using the Context
 * given to the constructor.
 */
package com.lorvatec.delivery.baseClass;

import android.content.Context;

import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public abstract class OkGoListener extends StringCallback {

    /**
     * Used only as the toast context in onError.
     */
    Context context;

    public OkGoListener(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response.code() == 401) {
            autoLogin();
        } else if (!"[]".equals(response.body().toString()) && response.body().toString() != null &&
                response.body().toString() != "null" && "" == response.body().toString()) {

        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Codes 500, 404 and -1 each get their own message; any other code gets the generic
        // unknown-error toast.
        switch (response.code()) {
            case 500:
                Utils.showToast("系统故障，请稍后再试", context);
                break;
            case 404:
                Utils.showToast("系统维护，请稍后再试", context);
                break;
            case -1:
                Utils.showToast("似乎网络开小差～", context);
                break;
            default:
                Utils.showToast("程序出现未知异常～", context);
                break;

        }

    }

    /**
     * Empty here, so a 401 has no effect unless a subclass overrides this.
     */
    protected void autoLogin() {

    }
}
