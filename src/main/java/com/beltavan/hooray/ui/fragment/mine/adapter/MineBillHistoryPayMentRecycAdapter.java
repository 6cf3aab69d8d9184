/*
 * Lists paid bills as cards, one card per key in btSecond, and each card holds its own nested list
 * of the bills in that group. The caller supplies the flat bill list, posMap from a group key to
 * indices in that list, and btSecond for the card order; getItemCount is the number of keys. On
 * each bind the group's bills are gathered through posMap, the card header is filled from the
 * first bill, and a new MineBillHistoryPayMentCostAdapter is placed in the card's inner
 * RecyclerView. Taps and long presses on a card go to the OnItemClickListener, with the position
 * read back from the view tag.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineBillHistoryPayMentRecycAdapter
  extends RecyclerView.Adapter<MineBillHistoryPayMentRecycAdapter.MyViewHolder>
  implements View.OnClickListener, View.OnLongClickListener
{
  private static final String TAG = "MineBillHistoryAdapter-";
  private Context mContext;
  private List<Bill_bean> waitPaymentList;
  /**
   * Holds only the adapter built by the latest bind. It hands that adapter to
   * setRecyclerView1Function and does not keep state for each card.
   */
  private MineBillHistoryPayMentCostAdapter mineBillHistoryPayMentCostAdapter;
  private OnItemClickListener mOnItemClickListener;
  /**
   * Maps a group key to indices into waitPaymentList. Each key in btSecond must be present here
   * with at least one index, or binding throws.
   */
  private HashMap<Long, ArrayList<Integer>> posMap;
  private Long[] btSecond;
  
  public MineBillHistoryPayMentRecycAdapter(Context context, List<Bill_bean> mList, HashMap<Long, ArrayList<Integer>> posMap, Long[] btSecond)
  {
    this.mContext = context;
    this.waitPaymentList = mList;
    this.posMap = posMap;
    this.btSecond = btSecond;
  }
  
  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener)
  {
    this.mOnItemClickListener = mOnItemClickListener;
  }
  
  /**
   * Only posts the removal notice. Neither btSecond nor posMap is changed here, so getItemCount
   * does not change.
   */
  public void removeData(int position)
  {
    notifyItemRemoved(position);
  }
  
  public MineBillHistoryPayMentRecycAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_mine_bill_historypayment_outlayer_item, parent, false);
    MineBillHistoryPayMentRecycAdapter.MyViewHolder holder = new MineBillHistoryPayMentRecycAdapter.MyViewHolder(view);
    // The divider is added once per holder, so rebinding a reused holder does not stack dividers.
    holder.cost_rv.addItemDecoration(new DividerGridItemDecoration(this.mContext));
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
    return holder;
  }
  
  public void onBindViewHolder(MyViewHolder holder, int position)
  {
    // onClick and onLongClick read this tag back as the position, so it is set again on every
    // bind.
    holder.itemView.setTag(Integer.valueOf(position));
    long BTime = this.btSecond[position].longValue();
    // A key missing from posMap gives null, and the loop then throws NullPointerException. An
    // empty list makes get(0) below throw.
    ArrayList<Integer> indexList = this.posMap.get(Long.valueOf(BTime));
    ArrayList<Bill_bean> arrayList = new ArrayList<>();
    for (Integer index : indexList) {
      arrayList.add(this.waitPaymentList.get(index.intValue()));
    }
    holder.date_tv.setText(arrayList.get(0).getBeginTime());
    holder.houseName_tv.setText(arrayList.get(0).getHouseItem().getHiItemName());
    // For example, LouNo 3 and FangNo 201 give "3 栋201 室".
    String housePosition = arrayList.get(0).getHouse().getLouNo() + " 栋" + arrayList.get(0).getHouse().getFangNo() + " 室";
    holder.housePosition_tv.setText(housePosition);
    // Must be assigned before setRecyclerView1Function, which reads this field instead of taking
    // the adapter as an argument.
    this.mineBillHistoryPayMentCostAdapter = new MineBillHistoryPayMentCostAdapter(this.mContext, arrayList);
    setRecyclerView1Function(holder.cost_rv);
  }
  
  private void setRecyclerView1Function(RecyclerView cost_rv)
  {
    cost_rv.setLayoutManager(new LinearLayoutManager(this.mContext));
    // Runs on every bind; the divider decoration is added once in onCreateViewHolder.
    cost_rv.setItemAnimator(new DefaultItemAnimator());
    cost_rv.setAdapter(this.mineBillHistoryPayMentCostAdapter);
  }
  
  public void onClick(View view)
  {
    if (this.mOnItemClickListener != null) {
      this.mOnItemClickListener.onItemClick(view, ((Integer)view.getTag()).intValue());
    }
  }
  
  public boolean onLongClick(View view)
  {
    if (this.mOnItemClickListener != null) {
      this.mOnItemClickListener.onItemLongClick(view, ((Integer)view.getTag()).intValue());
    }
    // Returning true consumes the long press, so no ordinary click follows it, even when no
    // listener is set.
    return true;
  }
  
  public int getItemCount()
  {
    return this.btSecond.length;
  }
  
  public static abstract interface OnItemClickListener
  {
    /**
     * position is the adapter position that was stored as the tag at bind time.
     */
    public abstract void onItemClick(View view, int position);
    
    public abstract void onItemLongClick(View view, int position);
  }
  
  class MyViewHolder
    extends RecyclerView.ViewHolder
  {
    RecyclerView cost_rv;
    TextView date_tv;
    TextView houseName_tv;
    TextView housePosition_tv;
    
    public MyViewHolder(View view)
    {
      super(view);
      this.cost_rv = ((RecyclerView)view.findViewById(R.id.frag_mine_bill_historypayment_outlayer_cost_rv));
      this.date_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_historypayment_outlayer_itme_time_tv));
      this.houseName_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_historypayment_outlayer_itme_store_tv));
      this.housePosition_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_historypayment_outlayer_itme_house_tv));
    }
  }
}
