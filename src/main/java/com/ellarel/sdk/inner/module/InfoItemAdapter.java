/*
 * Fills a ListView with OrderInfo.Record rows that show platform, amount, time, status and product
 * name. Each new row is inflated from resourceId, and its views are cached in an ItemViewHolder
 * stored as the row's tag. setList swaps in a list without refreshing, while add appends rows and
 * refreshes. getCount and getItem treat a null list as empty.
 */
package com.ellarel.sdk.inner.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellarel.sdk.data.bean.OrderInfo;
import com.ellarel.sdk.utils.MRecsource;

import java.util.List;

public class InfoItemAdapter extends BaseAdapter {
    /**
     * The row layout must contain the five ids that getView looks up by name.
     */
    public int resourceId;
    public List<OrderInfo.Record> list;
    private Context mContext;

    public InfoItemAdapter(Context context, int layoutId){
        this.resourceId = layoutId;
        this.mContext = context;
    }

    /**
     * Stores the given reference itself and does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setList(List<OrderInfo.Record>  data){
        this.list = data;
    }
    public List<OrderInfo.Record> getList(){
        return this.list;
    }
    /**
     * Appends to the list set earlier, so that list must accept additions. Null or empty data
     * changes nothing and triggers no refresh.
     */
    public void add(List<OrderInfo.Record> data){
        if(data!= null && data.size()>0){
            this.list.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Only new rows are inflated and searched for views; a recycled row gets its holder back
        // from the tag.
        if(convertView== null){
            convertView = LayoutInflater.from(mContext).inflate(resourceId, null);
            holder = new ItemViewHolder();
            holder.tv_platform = (TextView)convertView.findViewById(MRecsource.getId(mContext , "tv_platform"));
            holder.tv_amount = (TextView)convertView.findViewById(MRecsource.getId(mContext , "tv_amount"));
            holder.tv_time = (TextView)convertView.findViewById(MRecsource.getId(mContext , "tv_time"));
            holder.tv_status = (TextView)convertView.findViewById(MRecsource.getId(mContext , "tv_status"));
            holder.tv_pro_name = (TextView)convertView.findViewById(MRecsource.getId(mContext , "tv_pro_name"));

            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder)convertView.getTag();
        }
        OrderInfo.Record order = list.get(position);
        // A null record leaves a recycled row showing the previous record's texts.
        if(order!= null){
            holder.tv_platform.setText(order.getPayPlatform());
            holder.tv_amount.setText(order.getOrderMoney());
            holder.tv_time.setText(String.valueOf(order.getTradeTime()));
            holder.tv_status.setText(order.getTradeStatus());
            holder.tv_pro_name.setText(order.getOrderName());
        }
        return convertView;
    }
    class ItemViewHolder{
        TextView tv_platform;
        TextView tv_status;
        TextView tv_amount;
        TextView tv_time;
        TextView tv_pro_name;
    }
}
