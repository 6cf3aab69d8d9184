/*
 * Lists water meter recharge records grouped by month. getItemViewType marks a row as a group row
 * when it is first, or when the first seven characters of its recharge date differ from the row
 * above. The holder fixes showDate from that type, so only group rows show the month header.
 * Same-month records share one header only when they sit next to each other in the list. Each row
 * also shows a meter-type icon, the full recharge date and the amount with a yuan suffix.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.WaterMeterChongZhiJiLu_bean;

import java.util.List;

public class WaterMeterHistoryRecycAdapter extends RecyclerView.Adapter<WaterMeterHistoryRecycAdapter.MyViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Every recharge date needs at least seven characters, since the month key is cut with
     * substring(0,7) and a shorter string throws.
     */
    private List<WaterMeterChongZhiJiLu_bean> list;
    private Context mContext;
    //普通条目
    private static final int NORMAL_ITEM = 0;
    //组
    private static final int GROUP_ITEM = 1;

    public WaterMeterHistoryRecycAdapter(Context context, List<WaterMeterChongZhiJiLu_bean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    //删除数据
    public void removeData(int position) {
        // Only notifies; the caller must already have removed the record from the shared list,
        // which this method does not change.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The first row has no row above it, so it always opens a group.
        if (position == 0){
            return GROUP_ITEM;
        }else {
            WaterMeterChongZhiJiLu_bean currentBean = list.get(position);
            String currentDate = currentBean.getRechargeDate();
            //截取年月
            currentDate = currentDate.substring(0,7);

            int previousPosition = position -1;
            WaterMeterChongZhiJiLu_bean previousBean = list.get(previousPosition);
            String previousDate = previousBean.getRechargeDate();
            previousDate = previousDate.substring(0,7);

           // Two rows whose dates share the first seven characters make the second NORMAL_ITEM;
           // any difference in those characters makes it GROUP_ITEM.
           boolean isDifferent = !previousDate.equals(currentDate);

            if (isDifferent){
                return GROUP_ITEM;
            }else {
                return NORMAL_ITEM;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        //创建条目布局,注册点击和长按事件，包在viewHolder中返回到BindViewHolder中进行赋值
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_chongzhi_history_more_item, parent, false);
        // The view type goes into the holder because RecyclerView reuses a holder only for rows of
        // the same type, so showDate stays right after recycling.
        holder = new MyViewHolder(view,viewType);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        WaterMeterChongZhiJiLu_bean bean = list.get(position);

        // A non-group holder never shows its header and a group holder is never hidden, so
        // visibility needs no reset here.
        if (holder.showDate){
            String date = bean.getRechargeDate();
            date= date.substring(0,7);
            holder.title_date_tv.setText(date);
        }else {
            holder.title_date_tv.setVisibility(View.GONE);
        }

        // A result of -1, for a meter type other than 10 or 20, leaves the icon as it was, so a
        // recycled row keeps the icon from its last bind.
        int resID = getImageRes(bean.getWaterMeter());
        if (resID!=-1){
            holder.iv.setImageResource(resID);
        }
        holder.date_tv.setText(bean.getRechargeDate());
        // The amount is shown with a 元 suffix.
        holder.amount_tv.setText(bean.getRechargeCount()+"元");
    }

    /**
     * 根据水表类型返回图标，无对应类型时返回 -1
     */
    private int getImageRes(int status) {
        int res = -1;
        switch (status){
            case 10:
                res = R.drawable.water_pay;
                break;
            case 20:
                res = R.drawable.re_water_pay;
                break;
        }
        return res;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView amount_tv;
        TextView date_tv;

        /**
         * Set once in the constructor from the view type and never changed afterwards.
         */
        boolean showDate = false;
        TextView title_date_tv;

        public MyViewHolder(View view,int holderType) {
            super(view);

           if (holderType == GROUP_ITEM){
               showDate = true;
           }

            //标题年月日
            title_date_tv = (TextView) view.findViewById(R.id.date_tv);
            //中间图标
            iv = (ImageView) view.findViewById(R.id.app_water_mater_history_item_iv);
            //充值金额
            amount_tv = (TextView) view.findViewById(R.id.app_water_mater_history_item_chongzhijine_tv);
            //时间
            date_tv = (TextView) view.findViewById(R.id.app_water_mater_history_item_shijian_tv);
        }
    }

}
