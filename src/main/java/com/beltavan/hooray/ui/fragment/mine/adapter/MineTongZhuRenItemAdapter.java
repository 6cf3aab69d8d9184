/*
 * Lists the co-residents on a contract's detail page, showing each person's name and phone number.
 * It is display only and has no click handling, and the row count is the size of the list given to
 * the constructor.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.ContractDetail_bean;

import java.util.List;

/**
 * 合同详情 同住人列表的adapter：姓名、电话
 */
public class MineTongZhuRenItemAdapter extends RecyclerView.Adapter<MineTongZhuRenItemAdapter.MyViewHolder> {

	private Context mContext;
	/**
	 * The list is held by reference to the caller's list, so updates need a notify call on this
	 * adapter.
	 */
	private List<ContractDetail_bean.TongZhuRen> mList;

	public MineTongZhuRenItemAdapter(Context context, List<ContractDetail_bean.TongZhuRen> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_tongzhuren, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		ContractDetail_bean.TongZhuRen bean = mList.get(position);
		// The text is set straight from the getters, so a null name or phone leaves that TextView
		// empty.
		holder.name_tv.setText(bean.getRedidentName());
		holder.phone_tv.setText(bean.getRedidentPhone());
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView name_tv;
		TextView phone_tv;

		public MyViewHolder(View view) {
			super(view);
			name_tv = (TextView) view.findViewById(R.id.item_mine_tongzhuren_name_tv);
			phone_tv = (TextView) view.findViewById(R.id.item_mine_tongzhuren_phone_tv);
		}
	}

}
