/*
 * Lists payment-method keys in a ListView, each row showing a label and icon picked by comparing
 * the key with Common.alipay and Common.weixin.
 */
package com.ellarel.sdk.fuse.module.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.utils.MRecsource;

import java.util.List;

public class PayInfoAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    public PayInfoAdapter(Context context){
        this.context = context;
    }
    public void setList(List<String> list){
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list counts as empty until setList is called.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int i) {
        return list==null?null:list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated once and their views cached in a ViewHolder tag, so recycled rows skip
        // findViewById.
        if(convertView==null) {
            convertView = LayoutInflater.from(context).inflate(MRecsource.getLayoutId(context, "ml_fuse_item_info_3"),null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(MRecsource.getId(context,"img_right_1"));
            holder.tv_value = convertView.findViewById(MRecsource.getId(context,"tv_value"));
            convertView.setTag(holder);
        }else
            holder = ( ViewHolder)convertView.getTag();
        // ListView asks only for positions below getCount, so list is non-null whenever this runs.
        loadView(list.get(i),holder);
        return convertView;
    }
    /**
     * A key that matches neither constant changes nothing, so a recycled row keeps the text and
     * icon it last showed.
     */
    void loadView(String str,ViewHolder holder){
        if(Common.alipay.equals(str)){
            holder.tv_value.setText(Common.zhifubao);
            holder.img.setImageResource(MRecsource.getDrawableId(context,"ml_fuse_ic_ali_pay"));
        }else if(Common.weixin.equals(str)){
            holder.tv_value.setText(Common.wx);
            holder.img.setImageResource(MRecsource.getDrawableId(context,"ml_fuse_ic_wx_pay"));
        }
    }
    class ViewHolder{
        TextView tv_value;
        ImageView img;
    }
}
