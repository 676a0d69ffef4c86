/*
 * Changes the account password from three input fields and a submit button, which the generated
 * view binder fills in. A click on submit checks the entries locally and, only if they all pass,
 * posts the old and new passwords with OkGo. The request callbacks show a progress dialog while
 * the call runs and report the server's answer or error code as a toast. On success the screen is
 * closed. The activity registers itself with AppManager in initUI and hands itself back to
 * AppManager when destroyed.
 */
package com.lorvatec.delivery.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 修改密码
 */

public class ModifyPassWordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ModifyPassWordActivity.class.getSimpleName();
    @Bind(R.id.ed_input_old_psw)//旧密码
    EditText ed_input_old_psw;
    @Bind(R.id.ed_input_new_psw)//新密码
    EditText ed_input_new_psw;
    @Bind(R.id.ed_input_new_repsw)//再次输入新密码
    EditText ed_input_new_repsw;
    @Bind(R.id.btn_commit_psw)//提交新密码
    Button btn_commit_psw;
    private MySharedPreferences sharedPreferences;
    private AppManager appManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initToolBar(String titles) {

    }

    @Override
    public void initDatas() {
        // str_title, tv_title and iv_user come from BaseActivity. setTitle with an empty string
        // keeps the caption out of the default title so it appears only in tv_title.
        str_title = "修改密码";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void configViews() {
        btn_commit_psw.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        // Registers with the shared AppManager, and both the success callback and onDestroy pass
        // this activity back to it.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        sharedPreferences = new MySharedPreferences(ModifyPassWordActivity.this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit_psw:
                // newPsw is read from the confirmation field and reNewPsw from the first
                // new-password field. The value posted as newPsw is therefore the confirmation
                // entry, which the equality check below forces to match the first entry.
                String oldPsw = ed_input_old_psw.getText().toString();
                String newPsw = ed_input_new_repsw.getText().toString();
                String reNewPsw = ed_input_new_psw.getText().toString();
                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent. The checks run in order: old password, first new field, confirmation
                // field, then equality.
                if (TextUtils.equals("", oldPsw)) {
                    Toast.makeText(this, "旧密码不能为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Length is counted in chars and must lie in 6..32 inclusive; for example 5 or 33
                // characters are rejected, while 6 and 32 pass.
                if (oldPsw.length() < 6 || oldPsw.length() > 32) {
                    Toast.makeText(this, "旧密码必须为6～32位之间", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.equals("", reNewPsw)) {
                    Toast.makeText(ModifyPassWordActivity.this, "新密码不能为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (reNewPsw.length() < 6 || reNewPsw.length() > 32) {
                    Toast.makeText(this, "新密码必须为6～32位之间", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.equals("", newPsw)) {
                    Toast.makeText(this, "新密码不能为空!", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (newPsw.length() < 6 || newPsw.length() > 32) {
                    Toast.makeText(this, "新密码必须为6～32位之间", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only when both new entries are non-empty and 6..32 long.
                // TextUtils.equals compares case-sensitively, so "Abc123" against "abc123" stops
                // here.
                if (!TextUtils.equals(newPsw, reNewPsw)) {
                    Toast.makeText(this, "两次输入的密码不匹配!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The activity is used as the request tag so OkGo can cancel it by tag. Only the
                // parameters oldPsw and newPsw are sent.
                OkGo.<String>post("https://api.delivery.example:1443/api/Base/ChangePsw")
                        .tag(this)
                        .params("oldPsw", oldPsw)
                        .params("newPsw", newPsw)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Log.i(TAG, "getUrl:" + request.getUrl() + "---getBaseUrl:" + request.getBaseUrl());
                                // Paired with Utils.hideProgressDialog in onFinish, which OkGo
                                // calls after either onSuccess or onError.
                                Utils.dailogShow(ModifyPassWordActivity.this, "");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i(TAG, response.body().toString());
                                // Success requires the body to be exactly the text true. Any other
                                // body, including a quoted or differently cased one, counts as
                                // failure and leaves the screen open.
                                if ("true".equals(response.body().toString())) {

                                    Utils.showToast("密码修改成功!", ModifyPassWordActivity.this);
                                    appManager.finishActivity(ModifyPassWordActivity.this);
                                } else {
                                    Utils.showToast("密码修改失败，请重试!", ModifyPassWordActivity.this);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                Log.i(TAG, "message:" + response.message() + "---code:" + response.code());
                                // Only -1, 404 and 500 get their own messages; any other status,
                                // for example 403, falls to the default toast.
                                switch (response.code()) {
                                    case -1://网络异常
                                        Utils.showToast("似乎网络开小差～", ModifyPassWordActivity.this);
                                        break;
                                    case 404://系统维护
                                        Utils.showToast("系统维护，请稍后再试", ModifyPassWordActivity.this);
                                        break;
                                    case 500://系统故障
                                        Utils.showToast("系统故障，请稍后再试", ModifyPassWordActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("程序出现位置异常～", ModifyPassWordActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();
                            }
                        });

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown and matches the addActivity call in initUI.
        appManager.finishActivity(ModifyPassWordActivity.this);
    }
}
