/*
 * Shows a list of waybills fetched from the server in a vertical RecyclerView. initView inflates
 * the layout and binds rv_library_list. doProgress then attaches a LibWaybillsAdapter over the
 * empty list datas and calls doData, whose asynchronous GET response replaces the contents of
 * datas and notifies the adapter. A failed request only shows a toast and leaves the list as it
 * was.
 */
package com.lorvatec.delivery.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.LibWaybillsAdapter;
import com.lorvatec.delivery.bean.WaybillsDTO;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment {
    private static final String TAG = "LibraryFragment";
    private List<WaybillsDTO> datas;

    @Bind(R.id.rv_library_list)
    RecyclerView rv_library_list;

    private LibWaybillsAdapter adapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_lib_for_fragment, container, false);
        // Must run before doProgress, which uses rv_library_list.
        ButterKnife.bind(this, view);
        doProgress();
        return view;
    }


    private void doProgress() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // datas is created before the adapter, so the adapter is built over this same instance,
        // which doData later refills.
        datas = new ArrayList<>();
        adapter = new LibWaybillsAdapter(R.layout.item_for_libfragment_layout, datas);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_library_list.setLayoutManager(manager);
        rv_library_list.setAdapter(adapter);
        doData();
    }


    private void doData(){
        // tag(this) labels the request with this fragment, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://api.server.example:1443/api/InflowByApp/GetWaybills").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body().toString());
                        // The list is cleared and refilled in place rather than reassigned,
                        // because the adapter was constructed with this instance.
                        datas.clear();
                        datas.addAll(Utils.jsonToArrayList(response.body().toString(), WaybillsDTO.class));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast, and every other code
                        // gets a generic one. datas keeps its previous rows.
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

}
