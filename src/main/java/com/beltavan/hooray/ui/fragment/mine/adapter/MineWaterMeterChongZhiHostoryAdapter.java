/*
 * Shows the recent water-meter top-up records, with a meter-type icon, the top-up time and the
 * amount in yuan per row. The icon is the only part that depends on the data: the meter type on
 * each record picks a hot-water or cold-water drawable. Rows are display only.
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

/**
 * 水表页面最近充值记录的adapter：图标、充值时间、充值金额
 */
public class MineWaterMeterChongZhiHostoryAdapter extends RecyclerView.Adapter<MineWaterMeterChongZhiHostoryAdapter.MyViewHolder> {

	private Context mContext;
	private List<WaterMeterChongZhiJiLu_bean> mList;

	public MineWaterMeterChongZhiHostoryAdapter(Context context, List<WaterMeterChongZhiJiLu_bean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_water_chongzhi, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		WaterMeterChongZhiJiLu_bean bean = mList.get(position);
		// 表类型 10：冷水 20：热水
		holder.iv.setImageResource(bean.getWaterMeter() == 20 ? R.drawable.re_water_pay : R.drawable.water_pay);
		holder.date_tv.setText(bean.getRechargeDate());
		// For example, a recharge count of 30 shows as "30元".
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
			iv = (ImageView) view.findViewById(R.id.item_mine_water_chongzhi_iv);
			date_tv = (TextView) view.findViewById(R.id.item_mine_water_chongzhi_date_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_mine_water_chongzhi_amount_tv);
		}
	}

}
