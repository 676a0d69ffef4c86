/*
 * Works like the OrderEntity batch list, but over AllOrderEntity batches. It shows one text row
 * per batch with its production date and stock count, read by position from the list given at
 * construction. Changes to that list appear only after the owner notifies the adapter.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.AllOrderEntity;

import java.util.List;

public class AllOrderBatchAdapter extends RecyclerView.Adapter<AllOrderBatchAdapter.ViewHolder> {

    private static final String TAG = "AllBatchAdapter";
    private List<AllOrderEntity.ListBean.DetailsBean.BatchList> allOrderList;
    private Context context;

    public AllOrderBatchAdapter(List<AllOrderEntity.ListBean.DetailsBean.BatchList> allOrderList, Context context) {
        this.allOrderList = allOrderList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_batch_good, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The holder keeps its one TextView, so binding only sets text.
        viewHolder.tv_goods_batch = view.findViewById(R.id.tv_goods_batch);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A batch with current count 5 reads "生产日期:<date>  (库存5)". A null date or count is printed
        // as "null".
        holder.tv_goods_batch.setText("生产日期:"+ allOrderList.get(position).getProductionDate()+
                "  (库存"+ allOrderList.get(position).getCurrentCount()+")");
    }



    @Override
    public int getItemCount() {
        return allOrderList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_batch;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
