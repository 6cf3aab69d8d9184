/*
 * Binds the contract list for choosing one contract, showing store name, building and room number,
 * monthly rent, a status text and a room picture per row. Clicks and long clicks on a row go
 * through this adapter, which reads the row position from the view tag set at bind time and
 * forwards it to the registered OnItemClickListener. The status wording comes from
 * MineContractAdapter.getStatusStr, so this list and the contract list use the same mapping from
 * status code to text.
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
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 选择合同列表的adapter，点击时回调列表中的位置
 */
public class MineContractSelectAdapter extends RecyclerView.Adapter<MineContractSelectAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	/**
	 * The list is stored by reference, so row count and contents follow the caller's list once the
	 * adapter is notified.
	 */
	private List<ContractList_bean> mList;
	private OnItemClickListener mOnItemClickListener;

	public MineContractSelectAdapter(Context context, List<ContractList_bean> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_contract_select, parent, false);
		// The listener is attached once per inflated view, and the position is taken from the tag
		// at click time.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Rewriting the tag on every bind keeps a recycled view pointing at the row it currently
		// shows.
		holder.itemView.setTag(position);
		ContractList_bean bean = mList.get(position);
		holder.store_tv.setText(bean.getHouseItemName());
		// For example, building 3 and house 201 show as "3 栋201 室".
		holder.house_tv.setText(bean.getBuildingNo() + " 栋" + bean.getHouseNo() + " 室");
		// The rent value is joined as text, so it appears exactly as the bean renders it, followed
		// by 元.
		holder.amount_tv.setText(bean.getRent() + "元");
		holder.st_tv.setText(MineContractAdapter.getStatusStr(bean.getStatus()));
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.getRoomTypePic(), false), holder.iv,
				R.drawable.cur_contract_list_item);
	}

	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			// With no listener set, clicks do nothing.
			mOnItemClickListener.onItemClick(view, (int) view.getTag());
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemLongClick(view, (int) view.getTag());
		}
		// The long press is always consumed, even without a listener, so no plain click follows
		// it.
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView store_tv;
		TextView house_tv;
		TextView amount_tv;
		TextView st_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_mine_contract_select_iv);
			store_tv = (TextView) view.findViewById(R.id.item_mine_contract_select_store_tv);
			house_tv = (TextView) view.findViewById(R.id.item_mine_contract_select_house_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_mine_contract_select_amount_tv);
			st_tv = (TextView) view.findViewById(R.id.item_mine_contract_select_st_tv);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
