/*
 * Shows a list of electricity-meter recharge records, one row per bean, with a month title shown
 * only on rows that begin a new month. getItemViewType compares each record's seven-character date
 * prefix with the prefix of the record before it. That view type goes to MyViewHolder, which fixes
 * showDate for the holder's whole life, and onBindViewHolder then fills or hides the title. Rows
 * of one month get a single title only when they sit next to each other in the list, since only
 * neighbours are compared.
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
import com.beltavan.hooray.entity.accountInfo.ElectricityMeterChongZhiJiLu_bean;

import java.util.List;

public class ElectricityMeterHistoryRecycAdapter
  extends RecyclerView.Adapter<ElectricityMeterHistoryRecycAdapter.MyViewHolder>
  implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * These match the literals 1 and 0 that getItemViewType returns and that MyViewHolder tests for.
   */
  private static final int GROUP_ITEM = 1;
  private static final int NORMAL_ITEM = 0;
  private Context mContext;
  private List<ElectricityMeterChongZhiJiLu_bean> list;
  
  public ElectricityMeterHistoryRecycAdapter(Context context, List<ElectricityMeterChongZhiJiLu_bean> mList)
  {
    this.mContext = context;
    this.list = mList;
  }
  
  public void removeData(int position)
  {
    notifyItemRemoved(position);
  }
  
  // The first item of each year-month gets the month header
  public int getItemViewType(int position)
  {
    int i = 1;
    // Position 0 has no neighbour before it, so it always keeps type 1. For example, prefixes A,
    // A, B at positions 0 to 2 give types 1, 0, 1.
    if (position != 0)
    {
      String postion_date = this.list.get(position).getRechargeDate();
      // substring(0, 7) throws StringIndexOutOfBoundsException when the date has fewer than seven
      // characters.
      String currentYearMonth = postion_date.substring(0, 7);
      String LastPostion_date = this.list.get(position - 1).getRechargeDate();
      String LastYearMonth = LastPostion_date.substring(0, 7);
      if (!currentYearMonth.equals(LastYearMonth)) {
        i = 1;
      } else {
        i = 0;
      }
    }
    return i;
  }
  
  public ElectricityMeterHistoryRecycAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_mine_chongzhi_history_more_item, parent, false);
    ElectricityMeterHistoryRecycAdapter.MyViewHolder holder = new ElectricityMeterHistoryRecycAdapter.MyViewHolder(view, viewType);
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
    return holder;
  }
  
  public void onBindViewHolder(ElectricityMeterHistoryRecycAdapter.MyViewHolder holder, int position)
  {
    holder.itemView.setTag(Integer.valueOf(position));
    ElectricityMeterChongZhiJiLu_bean bean = this.list.get(position);
    if (holder.showDate) {
      holder.title_date_tv.setText(bean.getRechargeDate().substring(0, 7));
    } else {
      // 8 is View.GONE. A holder made for type 0 never shows the title, because RecyclerView
      // reuses a holder only for rows of the same view type.
      holder.title_date_tv.setVisibility(8);
    }
    holder.iv.setImageResource(R.drawable.dian_pay);
    holder.date_tv.setText(bean.getRechargeDate());
    // The yuan sign is appended, so a count of 50 shows as 50元.
    holder.amount_tv.setText(bean.getRechargeCount() + "元");
  }
  
  public int getItemCount()
  {
    return this.list.size();
  }
  
  public void onClick(View v) {}
  
  public boolean onLongClick(View v)
  {
    return false;
  }
  
  class MyViewHolder
    extends RecyclerView.ViewHolder
  {
    boolean showDate = false;
    TextView title_date_tv;
    ImageView iv;
    TextView amount_tv;
    TextView date_tv;
    
    public MyViewHolder(View view, int viewtype)
    {
      super(view);
      // showDate is set only here, from the view type, and never changes afterwards.
      if (viewtype == 1) {
        this.showDate = true;
      }
      this.title_date_tv = ((TextView)view.findViewById(R.id.date_tv));
      this.iv = ((ImageView)view.findViewById(R.id.app_water_mater_history_item_iv));
      this.amount_tv = ((TextView)view.findViewById(R.id.app_water_mater_history_item_chongzhijine_tv));
      this.date_tv = ((TextView)view.findViewById(R.id.app_water_mater_history_item_shijian_tv));
    }
  }
}
