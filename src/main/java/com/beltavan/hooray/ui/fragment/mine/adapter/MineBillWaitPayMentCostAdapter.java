/*
 * Adapter listing the separate charges of one unpaid bill. It binds like the history version but
 * inflates the waiting-bill row layout. Rows have no click handling.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Bill_bean;

import java.util.ArrayList;

/**
 * 待缴账单 同一账期内各项费用的adapter：费用名称、金额
 */
public class MineBillWaitPayMentCostAdapter extends RecyclerView.Adapter<MineBillWaitPayMentCostAdapter.MyViewHolder> {

	private Context mContext;
	private ArrayList<Bill_bean> mList;

	public MineBillWaitPayMentCostAdapter(Context context, ArrayList<Bill_bean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_bill_wait_cost, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		Bill_bean bean = mList.get(position);
		// The label comes from getType().getKey(), so every bean must have a type.
		holder.name_tv.setText(bean.getType().getKey());
		// Money is concatenated with the "元" unit; for example 350 shows as "350元".
		holder.amount_tv.setText(bean.getMoney() + "元");
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView name_tv;
		TextView amount_tv;

		public MyViewHolder(View view) {
			super(view);
			name_tv = (TextView) view.findViewById(R.id.item_mine_bill_wait_cost_name_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_mine_bill_wait_cost_amount_tv);
		}
	}

}
