/*
 * Shows the batches of one OrderEntity detail as a plain RecyclerView list, with one text row per
 * batch giving its production date and remaining stock. The list passed in is held by reference
 * and read by position, so its size sets the row count, and rows change only after the owner
 * notifies the adapter.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.OrderEntity;

import java.util.List;

public class AllBatchAdapter extends RecyclerView.Adapter<AllBatchAdapter.ViewHolder> {

    private static final String TAG = "AllBatchAdapter";
    private List<OrderEntity.DetailsBean.BatchList> batchLists;
    private Context context;


    public AllBatchAdapter(List<OrderEntity.DetailsBean.BatchList> batchLists, Context context) {
        this.batchLists = batchLists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_batch_good, null);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The holder keeps its single TextView here, so binding does not look it up again for each
        // row.
        viewHolder.tv_goods_batch = view.findViewById(R.id.tv_goods_batch);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The labels read production date and stock. A batch with current count 12 shows
        // "生产日期:<date>  (库存12)", and a null date prints as "null".
        holder.tv_goods_batch.setText("生产日期:"+batchLists.get(position).getProductionDate()+
                "  (库存"+batchLists.get(position).getCurrentCount()+")");
    }



    @Override
    public int getItemCount() {
        return batchLists.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_batch;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }
}
