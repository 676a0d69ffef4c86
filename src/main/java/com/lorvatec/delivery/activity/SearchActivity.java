/*
 * Reads a keyword from the text box and opens SearchResultActivity with it as the keyWords extra;
 * an empty entry only shows a toast.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.utils.Utils;

/**
 * 商品搜索：输入关键字后打开搜索结果
 */
public class SearchActivity extends BaseActivity {

    private EditText ed_key_words;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initUI() {
        ed_key_words = findViewById(R.id.ed_key_words);
    }

    @Override
    public void initToolBar(String title) {
        str_title = "搜索";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyWords = Utils.getEditTextStr(ed_key_words);
                // Empty input keeps the user here with a hint. This screen stays open after a
                // search, so going back returns to it.
                if (TextUtils.isEmpty(keyWords)) {
                    Utils.showToast("请输入关键字!", SearchActivity.this);
                    return;
                }
                startActivity(new Intent(SearchActivity.this, SearchResultActivity.class).putExtra("keyWords", keyWords));
            }
        });
    }
}
