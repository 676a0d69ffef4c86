/*
 * Lists inventory goods that match a keyword passed in the intent extra "keyWords", and opens a
 * detail screen for a tapped item. initDatas sets the title, then init prepares the RecyclerView
 * and adapter over goodsList and requests the list, and addClick makes this activity the adapter's
 * item listener. A non-empty response replaces the list contents. An empty, "[]" or "null" body
 * shows a toast and closes the screen after two seconds. When the detail screen returns with
 * request and result code 6547, its "refresh" extra goes to mHandler, and a value of 1001 reloads
 * the list.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.SearchResultAdapter;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.baseClass.OkGoListener;
import com.lorvatec.delivery.bean.GoodsDiffBean;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.WrapContentLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点搜索结果
 */

public class SearchResultActivity extends BaseActivity implements SearchResultAdapter.OnItemClickListener {
    @Bind(R.id.rv_result)
    RecyclerView rv_result;
    /**
     * The adapter is built over this list, and every update clears and refills it in place,
     * followed by notifyDataSetChanged, instead of assigning a new list.
     */
    private List<GoodsDiffBean> goodsList;
    private SearchResultAdapter adapter;

    private String keyWords;//查询关键字
    /**
     * The handler is created on the main thread when the activity is constructed, so handleMessage
     * and the reload it starts run there. Any what other than 1001 is ignored.
     */
    Handler mHandler = new Handler() {//刷新数据返回
        public void handleMessage(Message msg) {   // 参数值等于消息发送的时候设置的消息值：msg.what不同值做不同的处理
            switch (msg.what) {
                case 1001:
                    getNetData();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initToolBar(String title) {

    }

    @Override
    public void initDatas() {
        str_title = "盘点";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);

        init();
        addClick();
    }

    private void init() {
        goodsList = new ArrayList<>();
        keyWords = getIntent().getStringExtra("keyWords");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_result.setLayoutManager(linearLayoutManager);
        adapter = new SearchResultAdapter(this, goodsList);
        rv_result.setAdapter(adapter);
        rv_result.setNestedScrollingEnabled(false);//禁用嵌套滑动
        getNetData();
    }

    public void getNetData() {
        // The keyword is URL-encoded; a missing "keyWords" extra leaves keyWords null, which string
        // concatenation sends as the text "null".
        OkGo.<String>get("https://delivery.example:1443/api/Inventory/GetInventoryListByKeyword?id=" + Uri.encode(keyWords))
                .tag(this)
                .execute(
                        new OkGoListener(this) {

                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                Log.d("SearchResultActivity", response.body().toString());
                                // Empty text, "[]" and the literal "null" all count as no result
                                // and go to the else branch.
                                if (response.body().toString() != null
                                        && "null" != response.body().toString()
                                        && !"".equals(response.body().toString())
                                        && !"[]".equals(response.body().toString())
                                        && "null".equals(response.body().toString()) != true) {
                                    // A 401 that carries a body is only logged, and the current
                                    // list stays on screen.
                                    if (401 == response.code()) {
                                        Log.d("app", "登录失效或没有权限 " + 401);
                                    } else {
                                        goodsList.clear();
                                        // The parsed items replace the old rows entirely, so a
                                        // reload after editing shows the fresh data.
                                        goodsList.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsDiffBean.class));
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Log.d("app", "" + "data is null");
                                    Toast.makeText(SearchResultActivity.this,"未搜索到想商品!!!", Toast.LENGTH_SHORT).show();
                                    goodsList.clear();
                                    adapter.notifyDataSetChanged();
                                    // The two-second delay lets the toast be seen before finish()
                                    // closes the screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },2000);
                                }
                            }
                        }
                );
    }

    private void addClick() {
        adapter.setmOnItemClickListener(SearchResultActivity.this);
    }

    @Override
    public void initUI() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//返回刷新
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 6547: the request code comes from onItemClick and the result code
        // from the detail screen. The returned intent is assumed to carry extras.
        if (requestCode == 6547 && resultCode == 6547) {
            // getInt yields 0 when "refresh" is absent, which mHandler ignores; only 1001 triggers
            // getNetData.
            int refresh = data.getExtras().getInt("refresh");
            //  判断传来的刷新值
            Message msg = new Message();
            msg.what = refresh;
            mHandler.sendMessage(msg);  // 将Message对象发送出去
        }
    }

    /**
     * position indexes goodsList directly, so it must match the adapter's current rows. The item's
     * Com_ID goes to the detail screen as "id" with tag "click", and request code 6547 ties its
     * result back to onActivityResult.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        in.setClass(this, InventoryDetailActivity.class);
        bundle.putInt("id", goodsList.get(position).getCom_ID());
        bundle.putString("tag", "click");
        in.putExtras(bundle);
        startActivityForResult(in, 6547);
    }
}
