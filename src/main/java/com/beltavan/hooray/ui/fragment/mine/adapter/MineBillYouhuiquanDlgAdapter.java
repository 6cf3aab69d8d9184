/*
 * Shows the coupons on offer for one bill group in a selection dialog and lets the user toggle
 * each coupon. The group's begin time is fixed at construction and passed with every selection
 * event, so the OnItemSelect receiver can keep picks for each group. Selection state lives on each
 * YouHuiQuan_bean through isSelect and setSelect rather than in the holder, so binding restores it
 * and applySelectStyle gives the row its selected or unselected look. A tap first notifies
 * onSelect or onCancel, then flips the bean's flag and restyles the row.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;

import java.util.List;

public class MineBillYouhuiquanDlgAdapter
  extends RecyclerView.Adapter<MineBillYouhuiquanDlgAdapter.MyViewHolder>
  implements View.OnClickListener, View.OnLongClickListener
{
  private Context mContext;
  private List<YouHuiQuan_bean> mList;
  private OnItemSelect mOnSelectListener;
  /**
   * Group key that this dialog serves. It does not change after construction.
   */
  private long beginTime;
  
  public MineBillYouhuiquanDlgAdapter(Context context, List<YouHuiQuan_bean> mList, long beginTime)
  {
    this.mContext = context;
    this.mList = mList;
    this.beginTime = beginTime;
  }
  
  public void setOnItemSelect(OnItemSelect listener)
  {
    this.mOnSelectListener = listener;
  }
  
  /**
   * Removes the item from mList, the same list object the caller passed in, and then notifies
   * RecyclerView.
   */
  public void removeData(int position)
  {
    this.mList.remove(position);
    notifyItemRemoved(position);
  }
  
  public MineBillYouhuiquanDlgAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_mine_bill_youhuiquan_item, parent, false);
    MineBillYouhuiquanDlgAdapter.MyViewHolder holder = new MineBillYouhuiquanDlgAdapter.MyViewHolder(view);
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
    return holder;
  }
  
  public void onBindViewHolder(final MyViewHolder holder, int position)
  {
    holder.itemView.setTag(Integer.valueOf(position));
    final YouHuiQuan_bean youhuiquan = this.mList.get(position);
    
    holder.youhuiquan_name_tv.setText(youhuiquan.getCouponTitle());
    holder.shiyongmendian_tv.setText(youhuiquan.getCouponItemName());
    holder.dikouleixing_tv.setText(youhuiquan.getCouponType());
    holder.youhuiquan_amount_tv.setText(youhuiquan.getCouponMoney() + "");
    // Shows the validity span as begin ～ end, taken from the coupon's getOv() values.
    holder.youxiaoqi_tv.setText(youhuiquan.getOv().getBegintime() + " ～ " + youhuiquan.getOv().getEndtime());
    // The minimum spend reads as 满X可用, so a limit of 100 shows 满100可用.
    holder.zuidixiane_tv.setText("满" + youhuiquan.getCouponLimitMoney() + "可用");
    // A reused holder takes this coupon's look, as a tap would set it.
    applySelectStyle(holder, youhuiquan.isSelect());
    // This listener captures the current bind's bean and holder and is replaced on each bind, so a
    // reused row always acts on its current coupon.
    holder.root_ll.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (youhuiquan.isSelect())
        {
          // mOnSelectListener is called without a null check, so setOnItemSelect must run before
          // the first tap. The listener is told before the flag flips, so during onCancel the bean
          // still reads as selected.
          MineBillYouhuiquanDlgAdapter.this.mOnSelectListener.onCancel(MineBillYouhuiquanDlgAdapter.this.beginTime, youhuiquan);
          
          youhuiquan.setSelect(false);
          applySelectStyle(holder, false);
        }
        else
        {
          // In the same way, onSelect sees the bean while it is still unselected.
          MineBillYouhuiquanDlgAdapter.this.mOnSelectListener.onSelect(MineBillYouhuiquanDlgAdapter.this.beginTime, youhuiquan);
          
          youhuiquan.setSelect(true);
          applySelectStyle(holder, true);
        }
      }
    });
  }
  
  /**
   * The selected look greys the text and divider to rgb(187, 187, 187) and shows the used stamp;
   * the unselected look has white text and a light rgb(242, 242, 242) divider.
   */
  private void applySelectStyle(MyViewHolder holder, boolean selected)
  {
    int textColor = selected ? Color.rgb(187, 187, 187) : Color.WHITE;
    // The background and the status stamp switch between two drawables together with the colours.
    holder.root_ll.setBackgroundResource(selected ? R.drawable.youhuiquan_bg_orange2 : R.drawable.youhuiquan_bg_orange);
    holder.youhuiquan_name_tv.setTextColor(textColor);
    holder.shiyongmendian_tv.setTextColor(textColor);
    holder.dikouleixing_tv.setTextColor(textColor);
    holder.zuidixiane_tv.setTextColor(textColor);
    holder.youhuiquan_amount_tv.setTextColor(textColor);
    holder.youxiaoqi_tv.setTextColor(textColor);
    holder.youhuiquan_amount_fuhao_tv.setTextColor(textColor);
    holder.line_v.setBackgroundColor(selected ? Color.rgb(187, 187, 187) : Color.rgb(242, 242, 242));
    holder.zhuangtai_iv.setImageResource(selected ? R.drawable.youhuiquan_zhang01 : R.drawable.mgpay_coupon02);
  }
  
  public void onClick(View view) {}
  
  public boolean onLongClick(View view)
  {
    // Returning true consumes long presses on the row.
    return true;
  }
  
  public int getItemCount()
  {
    return this.mList.size();
  }
  
  public static abstract interface OnItemSelect
  {
    /**
     * beginTime is the group key given to the constructor. youhuiquan is the tapped coupon, whose
     * flag is flipped after this call returns.
     */
    public abstract void onSelect(long beginTime, YouHuiQuan_bean youhuiquan);
    
    public abstract void onCancel(long beginTime, YouHuiQuan_bean youhuiquan);
  }
  
  class MyViewHolder
    extends RecyclerView.ViewHolder
  {
    FrameLayout root_ll;
    TextView youhuiquan_name_tv;
    TextView shiyongmendian_tv;
    TextView dikouleixing_tv;
    TextView zuidixiane_tv;
    TextView youhuiquan_amount_tv;
    TextView youxiaoqi_tv;
    TextView youhuiquan_amount_fuhao_tv;
    ImageView zhuangtai_iv;
    View line_v;
    boolean isSelect;
    
    public MyViewHolder(View view)
    {
      super(view);
      this.youhuiquan_name_tv = ((TextView)view.findViewById(R.id.youhuiquan_name_tv));
      this.shiyongmendian_tv = ((TextView)view.findViewById(R.id.shiyongmendian_tv));
      this.dikouleixing_tv = ((TextView)view.findViewById(R.id.dikouleixing_tv));
      this.zuidixiane_tv = ((TextView)view.findViewById(R.id.zuidixiane_tv));
      this.youhuiquan_amount_tv = ((TextView)view.findViewById(R.id.youhuiquan_amount_tv));
      this.youxiaoqi_tv = ((TextView)view.findViewById(R.id.youxiaoqi_tv));
      this.root_ll = ((FrameLayout)view.findViewById(R.id.root_ll));
      this.youhuiquan_amount_fuhao_tv = ((TextView)view.findViewById(R.id.youhuiquan_amount_fuhao_tv));
      this.zhuangtai_iv = ((ImageView)view.findViewById(R.id.zhuangtai_iv));
      this.line_v = view.findViewById(R.id.line_v);
    }
  }
}
