/*
 * Shows a two-level category browser: level-one categories as tabs, the selected tab's level-two
 * categories in the left list, and that category's goods in the right RecyclerView. initView
 * creates the empty lists and adapters, sets the listeners, then fetches the tabs. Adding the
 * first tab selects it, which calls getLevelTwoMenu; that picks the first level-two entry and
 * calls getTwoLevelGoodsList. The three lists are shared with the adapters, and each response
 * refills them in place. goodId names the only category whose goods may be shown, and tapping a
 * goods row opens a detail screen whose result can trigger a reload through mHandler.
 */
package com.lorvatec.delivery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.InventoryDetailActivity;
import com.lorvatec.delivery.activity.LoginActivity;
import com.lorvatec.delivery.adapter.fragment.LeftAdapter;
import com.lorvatec.delivery.adapter.fragment.RightAdapter;
import com.lorvatec.delivery.bean.GoodsDiffBean;
import com.lorvatec.delivery.bean.GoodsOneGrade;
import com.lorvatec.delivery.bean.GoodsTwoGrade;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.WrapContentLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class CheckFragment extends BaseFragment implements TabLayout.OnTabSelectedListener
        , AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, RightAdapter.OnItemClickListener {

    private static final String TAG = "CheckFragment";

    @Bind(R.id.tab_content)
    TabLayout tab_content;

    @Bind(R.id.lv_left_menu)
    ListView lv_left_menu;

    @Bind(R.id.lv_right_goods)
    RecyclerView lv_right_goods;

    private LeftAdapter leftAdapter;

    private RightAdapter rightAdapter;

    /**
     * Tab position i corresponds to goodsOneList.get(i), and onTabSelected and getLevelTwoMenu use
     * that to turn a tab position back into a category id.
     */
    private List<GoodsOneGrade> goodsOneList;
    /**
     * Row position in lv_left_menu indexes this list, as onItemClick relies on.
     */
    private List<GoodsTwoGrade> goodsTwoList;
    /**
     * Row position in the right RecyclerView indexes this list, which the detail click uses to
     * find Com_ID.
     */
    private List<GoodsDiffBean> goodsDiffList;

    /**
     * Starts at 0 and changes only when a level-two menu loads or a left row is clicked.
     * getTwoLevelGoodsList discards any answer whose id differs from it.
     */
    private int  goodId = 0;
    /**
     * Set to the same first level-two id as goodId in getLevelTwoMenu, and used there as the id to
     * request.
     */
    int index_id;

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the fragment. Message 1001 reloads the goods of the current goodId, and
     * every other what value is ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1001:
                    updateUI();
                    break;
                default:
                    break;
            }
        }

        private void updateUI() {
            getTwoLevelGoodsList(goodId);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_inventory, container, false);
        // The order matters: bind fills the view fields that initDatas uses, and initDatas creates
        // rightAdapter before initListener registers on it.
        ButterKnife.bind(this, view);
        initDatas();
        initListener();
        return view;
    }

    private void initListener() {
        tab_content.setOnTabSelectedListener(this);
        lv_left_menu.setOnItemSelectedListener(this);
        // A left-row click, not item selection, drives the goods reload; onItemSelected does
        // nothing.
        lv_left_menu.setOnItemClickListener(this);
            rightAdapter.setmOnItemClickListener(this);
    }

    private void initDatas() {
        goodsOneList = new ArrayList<>();
        goodsTwoList = new ArrayList<>();
        goodsDiffList = new ArrayList<>();
        // The adapters are given the same list instances that the network callbacks later clear,
        // refill and notify.
        leftAdapter = new LeftAdapter(getActivity(), goodsTwoList);
        lv_left_menu.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter(this, goodsDiffList);
        //设置布局管理器
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lv_right_goods.setLayoutManager(linearLayoutManager);
        //设置adapter
        lv_right_goods.setAdapter(rightAdapter);
        // Nested scrolling is off, so this RecyclerView does not pass its scrolling to an
        // enclosing scrolling parent.
        lv_right_goods.setNestedScrollingEnabled(false);
        // The request is asynchronous, so getLeftToRight runs before any tab or level-two data has
        // arrived.
        getLevelOneMenu();
        getLeftToRight();
    }

    private void getLevelOneMenu(){
        // tag(this) labels the request with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://api.server.example:1443/api/Commodity/GetCategories1").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        goodsOneList.clear();
                        goodsOneList.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsOneGrade.class));
                        for (int i = 0; i < goodsOneList.size(); i++) {
                                // Adding a tab to an empty TabLayout selects it. Because the
                                // listener is already set, this reaches onTabSelected and loads
                                // the first category's level-two menu.
                                tab_content.addTab(tab_content.newTab().setText(goodsOneList.get(i).getName()));
                            }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast, and any other code gets
                        // a generic one. No tabs are added on failure.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Loads the level-two categories of one level-one category. The first entry becomes the
     * selection and its goods are requested. An empty result empties the menu and leaves goodId
     * unchanged; the answer for a tab that is no longer selected is dropped.
     */
    public void getLevelTwoMenu(int id){
        OkGo.<String>post("https://api.server.example:1443/api/Commodity/GetCategories2").tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()){
                            Utils.showToast("登录失效或没有权限", getActivity());
                            // A 401 shows a toast and opens LoginActivity, and the left menu keeps
                            // its rows.
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }else if (id == goodsOneList.get(tab_content.getSelectedTabPosition()).getID()) {
                            goodsTwoList.clear();
                            goodsTwoList.addAll(Utils.jsonToArrayList(response.body().toString(), GoodsTwoGrade.class));
                            leftAdapter.notifyDataSetChanged();
                            if (goodsTwoList.size() > 0){
                                index_id = goodsTwoList.get(0).getID();
                                // goodId must equal the requested id before the goods answer
                                // arrives, or getTwoLevelGoodsList discards it.
                                goodId = goodsTwoList.get(0).getID();
                                rightAdapter.setId(goodId);
                                getTwoLevelGoodsList(index_id);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast, and any other code gets
                        // a generic one. The left menu is left unchanged.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }
                });
    }

    /**
     * Replaces the right-hand goods with those of category id. A 401 response, or one for a
     * category that is no longer selected, leaves the list as it was.
     */
    public void getTwoLevelGoodsList(int  id){
            OkGo.<String>post("https://api.server.example:1443/api/Commodity/GetInventoryByCategory").tag(this)
                    .params("", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "2级商品列表: " + response.body().toString());
                            // For example, goodId is 12 when a late answer for category 9 arrives.
                            // Since 9 != 12, the list keeps whatever category 12 last showed.
                            if (401 != response.code() && id == goodId){
                                goodsDiffList.clear();
                                goodsDiffList.addAll(Utils.jsonToArrayList(response.body().toString(), 
                                        GoodsDiffBean.class));
                                rightAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A failure only shows a toast chosen by code (-1, 404, 500 or any
                            // other) and leaves goodsDiffList as it was.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }
                    });
    }

    private void getLeftToRight() {
        // Marks left row 0 as selected in the adapter. The rows themselves are filled later by
        // getLevelTwoMenu.
        leftAdapter.setDefSelect(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The request is asynchronous. Resetting the left highlight to row 0 and emptying the
        // goods list take effect at once, so the previous tab's goods are not shown while the new
        // category loads.
        getLevelTwoMenu(goodsOneList.get(tab.getPosition()).getID());
        leftAdapter.setDefSelect(0);
        goodsDiffList.clear();
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // goodId is assigned after the request is issued but before its callback can run, so the
        // answer passes the id == goodId check. If a second row is clicked before that answer
        // arrives, the first answer becomes stale and is discarded.
        leftAdapter.setDefSelect(position);
        goodsDiffList.clear();
        rightAdapter.notifyDataSetChanged();
        getTwoLevelGoodsList(goodsTwoList.get(position).getID());
        goodId = goodsTwoList.get(position).getID();
        rightAdapter.setId(goodId);
    }

    /**
     * Opens InventoryDetailActivity for the tapped goods row, passing its Com_ID as "id" and
     * "click" as "tag". Request code 6547 is matched in onActivityResult.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        in.setClass(getActivity(), InventoryDetailActivity.class);
        bundle.putInt("id", goodsDiffList.get(position).getCom_ID());
        bundle.putString("tag", "click");
        in.putExtras(bundle);
        startActivityForResult(in, 6547);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 6547. The "refresh" extra becomes the
        // message code: 1001 reloads goodId's goods, while a missing extra reads as 0 and does
        // nothing.
        if ((requestCode == 6547) && (resultCode == 6547)){
            int refresh = data.getExtras().getInt("refresh");
            Message msg = new Message();
            msg.what = refresh;
            mHandler.sendMessage(msg);
        }
    }

}
