/*
 * Lists unpaid bills as selectable cards, one per key in btSecond, each with a nested list of its
 * bills and a coupon area. Bills are gathered per card through posMap and shown as in the
 * paid-history list. Ticking a card records its key in checkedTimes, tells the OnChooseListener
 * and opens the coupon area. Coupon picks are shown, chosen and released through the shared
 * Mine_bill_youhuiquan helper, keyed by the same begin time. The first bound card whose first bill
 * has a department id reports that id once through OnDepartIDListener, which must be set before
 * that bind for the id to reach it.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_bill_youhuiquan;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MineBillWaitPayMentRecycAdapter
  extends RecyclerView.Adapter<MineBillWaitPayMentRecycAdapter.MyViewHolder>
  implements View.OnClickListener, View.OnLongClickListener
{
  private Context mContext;
  private List<Bill_bean> waitPaymentList;
  private MineBillWaitPayMentCostAdapter mineBillWaitPayMentCostAdapter;
  private OnChooseListener mOnChooseListener;
  private OnDepartIDListener mOnDepartIDListener;
  private HashMap<Long, ArrayList<Integer>> posMap;
  private Long[] btSecond;
  private Mine_bill_youhuiquan mineBillYouhuiquan;
  /**
   * Cleared once a department id has been reported, so later binds skip the lookup.
   */
  private boolean needSetDepartID = true;
  /**
   * Keys of ticked cards. They are kept by group key rather than by holder, so a tick survives
   * scrolling and holder reuse.
   */
  private HashSet<Long> checkedTimes = new HashSet<>();
  
  public MineBillWaitPayMentRecycAdapter(Context context, List<Bill_bean> mList, HashMap<Long, ArrayList<Integer>> posMap, Long[] btSecond, Mine_bill_youhuiquan mineBillYouhuiquan)
  {
    this.mContext = context;
    this.waitPaymentList = mList;
    this.posMap = posMap;
    this.btSecond = btSecond;
    this.mineBillYouhuiquan = mineBillYouhuiquan;
  }
  
  public void setOnChooseListener(OnChooseListener onChooseListener)
  {
    this.mOnChooseListener = onChooseListener;
  }
  
  public void setOnDepartIDListener(OnDepartIDListener listener)
  {
    this.mOnDepartIDListener = listener;
  }
  
  public void removeData(int position)
  {
    // btSecond is rebuilt without the removed key before the notice, so getItemCount has already
    // dropped by one when RecyclerView asks. For example, keys [a, b, c] with position 1 become
    // [a, c]. posMap and checkedTimes keep their entries for the removed key.
    List<Long> times = new ArrayList<>(Arrays.asList(this.btSecond));
    times.remove(position);
    this.btSecond = times.toArray(new Long[0]);
    notifyItemRemoved(position);
  }
  
  public MineBillWaitPayMentRecycAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(R.layout.fragment_mine_bill_waitpayment_outlayer_item, parent, false);
    MineBillWaitPayMentRecycAdapter.MyViewHolder holder = new MineBillWaitPayMentRecycAdapter.MyViewHolder(view);
    // The divider is added once per holder, so rebinding a reused holder does not stack dividers.
    holder.cost_rv.addItemDecoration(new DividerGridItemDecoration(this.mContext));
    view.setOnClickListener(this);
    view.setOnLongClickListener(this);
    return holder;
  }
  
  public void onBindViewHolder(final MyViewHolder holder, int position)
  {
    holder.itemView.setTag(Integer.valueOf(position));
    final Long BTime = this.btSecond[position];
    ArrayList<Integer> indexList = this.posMap.get(BTime);
    final ArrayList<Bill_bean> arrayList = new ArrayList<>();
    // Holds one type mark per bill in the group, in posMap order, and is later passed to the
    // coupon dialog.
    final String[] markes = new String[indexList.size()];
    for (int i = 0; i < indexList.size(); i++)
    {
      arrayList.add(this.waitPaymentList.get(indexList.get(i).intValue()));
      markes[i] = arrayList.get(i).getType().getMark();
    }
    // The department id is reported once, from the first bill that carries one
    if ((this.needSetDepartID) && (this.mOnDepartIDListener != null)) {
      // If this card's first bill has an empty id, the flag stays set and the next bound card is
      // tried.
      if (!TextUtils.isEmpty(arrayList.get(0).getHouseItem().getDepartId()))
      {
        String departID = arrayList.get(0).getHouseItem().getDepartId();
        this.mOnDepartIDListener.setDepartID(departID);
        this.needSetDepartID = false;
      }
    }
    holder.date_tv.setText(arrayList.get(0).getBeginTime());
    holder.houseName_tv.setText(arrayList.get(0).getHouseItem().getHiItemName());
    String housePosition = arrayList.get(0).getHouse().getLouNo() + " 栋" + arrayList.get(0).getHouse().getFangNo() + " 室";
    holder.housePosition_tv.setText(housePosition);
    // Must be assigned before setRecyclerView1Function, which installs whatever this field holds.
    this.mineBillWaitPayMentCostAdapter = new MineBillWaitPayMentCostAdapter(this.mContext, arrayList);
    setRecyclerView1Function(holder.cost_rv);
    
    // A reused holder shows this group's own tick; a ticked group keeps its coupon area open with
    // the coupons chosen for it, and an unticked one starts collapsed.
    holder.cb.setOnCheckedChangeListener(null);
    holder.cb.setChecked(this.checkedTimes.contains(BTime));
    // showSelected runs for every card. For an unticked card, the following
    // setYouhuiquanMain(false, ...) then releases that group's picks.
    this.mineBillYouhuiquan.showSelected(holder.youhuiquan_content, BTime);
    setYouhuiquanMain(holder.cb.isChecked(), holder.youhuiquan_ll, holder.youhuiquan_content, holder.youhuiquan_btn, BTime, markes);
    
    // Tapping the card flips the tick. setChecked fires the listener attached below, which updates
    // checkedTimes and OnChoose, and then the coupon area is opened or closed to match.
    holder.item_ll.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (holder.cb.isChecked())
        {
          holder.cb.setChecked(false);
          MineBillWaitPayMentRecycAdapter.this.setYouhuiquanMain(false, holder.youhuiquan_ll, holder.youhuiquan_content, holder.youhuiquan_btn, BTime, markes);
        }
        else
        {
          holder.cb.setChecked(true);
          MineBillWaitPayMentRecycAdapter.this.setYouhuiquanMain(true, holder.youhuiquan_ll, holder.youhuiquan_content, holder.youhuiquan_btn, BTime, markes);
        }
      }
    });
    // Attached only after the restoring setChecked above, so restoring the tick does not count as
    // a change.
    holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        if (isChecked) {
          MineBillWaitPayMentRecycAdapter.this.checkedTimes.add(BTime);
        } else {
          MineBillWaitPayMentRecycAdapter.this.checkedTimes.remove(BTime);
        }
        if (MineBillWaitPayMentRecycAdapter.this.mOnChooseListener != null) {
          MineBillWaitPayMentRecycAdapter.this.mOnChooseListener.OnChoose(BTime, isChecked);
        }
      }
    });
  }
  
  /**
   * Opening shows the area (0 is View.VISIBLE) and points the button at the coupon dialog for this
   * group's begin time and bill marks. Closing hides the area (8 is View.GONE) and has the helper
   * release the coupons picked for that begin time, so unticking a card drops its coupons.
   */
  private void setYouhuiquanMain(boolean isSelect, LinearLayout youhuiquan_ll, final LinearLayout youhuiquan_content, TextView youhuiquan_btn, final long beginTime, final String... typeMark)
  {
    if (isSelect)
    {
      youhuiquan_ll.setVisibility(0);
      // Each opening replaces the button listener, so the listener always carries the current
      // card's key and marks.
      youhuiquan_btn.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MineBillWaitPayMentRecycAdapter.this.mineBillYouhuiquan.showSelectYouHuiDlg(youhuiquan_content, beginTime, typeMark);
        }
      });
    }
    else
    {
      youhuiquan_ll.setVisibility(8);
      this.mineBillYouhuiquan.releaseSelected(youhuiquan_content, beginTime);
    }
  }
  
  private void setRecyclerView1Function(RecyclerView cost_rv)
  {
    cost_rv.setLayoutManager(new LinearLayoutManager(this.mContext));
    // Runs on every bind; the divider decoration is added once in onCreateViewHolder.
    cost_rv.setItemAnimator(new DefaultItemAnimator());
    cost_rv.setAdapter(this.mineBillWaitPayMentCostAdapter);
  }
  
  public void onClick(View view) {}
  
  public boolean onLongClick(View view)
  {
    // Returning true consumes long presses on the card root.
    return true;
  }
  
  public int getItemCount()
  {
    return this.btSecond.length;
  }
  
  public static abstract interface OnDepartIDListener
  {
    public abstract void setDepartID(String departID);
  }
  
  public static abstract interface OnChooseListener
  {
    /**
     * beginTime is the group key from btSecond, and isChecked is the new tick state.
     */
    public abstract void OnChoose(Long beginTime, boolean isChecked);
  }
  
  class MyViewHolder
    extends RecyclerView.ViewHolder
  {
    LinearLayout item_ll;
    RecyclerView cost_rv;
    TextView date_tv;
    TextView houseName_tv;
    TextView housePosition_tv;
    CheckBox cb;
    LinearLayout youhuiquan_ll;
    LinearLayout youhuiquan_content;
    TextView youhuiquan_btn;
    
    public MyViewHolder(View view)
    {
      super(view);
      this.item_ll = ((LinearLayout)view.findViewById(R.id.item_layout));
      this.cost_rv = ((RecyclerView)view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_cost_rv));
      this.date_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_time_tv));
      this.houseName_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_store_tv));
      this.housePosition_tv = ((TextView)view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_house_tv));
      this.cb = ((CheckBox)view.findViewById(R.id.frag_mine_bill_waitpayment_outlayer_itme_select_cb));
      this.youhuiquan_ll = ((LinearLayout)view.findViewById(R.id.youhuiquan_ll));
      this.youhuiquan_content = ((LinearLayout)view.findViewById(R.id.youhuiquan_content));
      this.youhuiquan_btn = ((TextView)view.findViewById(R.id.youhuiquan_btn));
    }
  }
}
