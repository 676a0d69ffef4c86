/*
 * Shows a recommendation code fetched from the server and lets the user copy it. initUI registers
 * the activity with AppManager, and initDatas sets the title and starts the GET request. The
 * response handler parses the JSON body with Gson into a RecommendCodeBean and fills the code,
 * rule and usage-count views. The copy click reads whatever text the code view holds at that
 * moment, and onDestroy removes the activity from AppManager.
 */
package com.lorvatec.delivery.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.baseClass.OkGoListener;
import com.lorvatec.delivery.bean.RecommendCodeBean;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 我的推荐码
 */

public class MyRecommendCodeActivity extends BaseActivity {
    //推荐码
    @Bind(R.id.tv_exchange_code)
    TextView tv_exchange_code;
    @Bind(R.id.tv_my_card_used_num)
    TextView tv_my_card_used_num;
    @Bind(R.id.tv_my_card_rule)
    TextView tv_my_card_rule;
    @Bind(R.id.tv_click_copy)
    TextView tv_click_copy;

    private AppManager appManager;

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_convert_code;
    }

    @Override
    public void initToolBar(String title) {

    }

    @Override
    public void initDatas() {
        str_title = "我的推荐码";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);

        getMyRecommendCode();
    }

    @Override
    public void initUI() {
        // onDestroy calls finishActivity on this field, so it depends on initUI having run first.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    private void getMyRecommendCode() {//我的推荐码
        OkGo.<String>get("https://delivery.example:1443/api/Employee/GetMyCode")
                .tag(this)
                .execute(new OkGoListener(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.d("ConvertCodeFragment", "" + response.body().toString());
                        Gson gson = new Gson();
                        // A body that is not JSON of RecommendCodeBean's shape makes fromJson
                        // throw inside the callback. The "" + prefixes turn null fields into the
                        // text "null".
                        RecommendCodeBean recommendCode = gson.fromJson(response.body().toString(), RecommendCodeBean.class);
                        tv_exchange_code.setText("" + recommendCode.getCode());
                        tv_my_card_rule.setText("" + recommendCode.getComment());
                        // A count of 3 shows as 已被使用3次.
                        tv_my_card_used_num.setText("已被使用" + recommendCode.getCount() + "次");
                    }
                });
    }

    @OnClick(R.id.tv_click_copy)
    public void OnClick() {
        // The cast to android.text.ClipboardManager works because the clipboard service object is
        // its subclass, android.content.ClipboardManager.
        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // If the request has not returned yet, this copies the layout's initial text.
        copy.setText( tv_exchange_code.getText().toString());
        Utils.showToast("复制成功!", MyRecommendCodeActivity.this);
    }
}
