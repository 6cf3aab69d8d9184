/*
 * Shows the recent electricity-meter top-up records, with one fixed icon, the top-up time and the
 * amount in yuan per row. Rows are display only, with no click handling, and the row count is the
 * size of the list passed in.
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

/**
 * 电表页面最近充值记录的adapter：图标、充值时间、充值金额
 */
public class MineElectricityMeterChongZhiHostoryAdapter extends RecyclerView.Adapter<MineElectricityMeterChongZhiHostoryAdapter.MyViewHolder> {

	private Context mContext;
	/**
	 * The list is kept by reference, so rows change only when the caller edits this list and
	 * notifies the adapter.
	 */
	private List<ElectricityMeterChongZhiJiLu_bean> mList;

	public MineElectricityMeterChongZhiHostoryAdapter(Context context, List<ElectricityMeterChongZhiJiLu_bean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_electricity_chongzhi, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		ElectricityMeterChongZhiJiLu_bean bean = mList.get(position);
		// Every row uses the same icon, unlike the water list, which chooses one per meter type.
		holder.iv.setImageResource(R.drawable.dian_pay);
		holder.date_tv.setText(bean.getRechargeDate());
		// The amount is appended as text, so a recharge count of 50 shows as "50元".
		holder.amount_tv.setText(bean.getRechargeCount() + "元");
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView date_tv;
		TextView amount_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_mine_electricity_chongzhi_iv);
			date_tv = (TextView) view.findViewById(R.id.item_mine_electricity_chongzhi_date_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_mine_electricity_chongzhi_amount_tv);
		}
	}

}
