/*
 * Binds contract records into list rows and reports row taps to an OnItemClickListener.
 * onBindViewHolder fills status, store, house, rent, tenant and rental type, loads the room
 * picture, and stores the holder as the row's tag. onClick and onLongClick read that tag to get
 * the holder's adapter position at event time, so reported positions stay correct after
 * removeData. getStatusStr turns the numeric status into its label.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 合同管理的adapter
 */
public class MineContractAdapter extends RecyclerView.Adapter<MineContractAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	/**
	 * Held by reference; removeData removes from the caller's list.
	 */
	private List<ContractList_bean> mList;

	public MineContractAdapter(Context context, List<ContractList_bean> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * Optional; with none set, taps are ignored but long presses are still consumed.
	 */
	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public void removeData(int position) {
		mList.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// inflate一个view出来并实例化
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_contract_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		// 绑定一些监听
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);

		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// 为item中的View赋值
		holder.itemView.setTag(holder);// 将holder设置到child view里面，点击时读取它当前的position
		ContractList_bean bean = mList.get(position);
		holder.st_tv.setText(getStatusStr(bean.getStatus()));
		holder.store_tv.setText(bean.getHouseItemName());
		// Building 3 and house 502 give 3 栋502 室.
		holder.house_tv.setText(bean.getBuildingNo() + " 栋" + bean.getHouseNo() + " 室");
		holder.amount_tv.setText(bean.getRent() + "元");
		// Only 0 gives 整租; every other value shows 合租.
		String s = (bean.getIsShared() == 0) ? "整租" : "合租";
		holder.zuke_tv.setText(bean.getZukeName() + " | " + s);
		// The picture URL passes through LoadPicHandler.getEffectivePicURL with false before
		// GlideHandler loads it into the row image together with the given drawable.
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.getRoomTypePic(), false), holder.iv,
				R.drawable.cur_contract_list_item);
	}

	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			int current = ((MyViewHolder) view.getTag()).getAdapterPosition();
			// NO_POSITION comes back when the holder has been removed or cannot be matched to the
			// adapter's pending updates; such taps are dropped.
			if (current != RecyclerView.NO_POSITION) {
				mOnItemClickListener.onItemClick(view, current);
			}
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (mOnItemClickListener != null) {
			int current = ((MyViewHolder) view.getTag()).getAdapterPosition();
			if (current != RecyclerView.NO_POSITION) {
				mOnItemClickListener.onItemLongClick(view, current);
			}
		}
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Holds the row's child views, looked up once per inflated layout.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView st_tv;
		TextView store_tv;
		TextView house_tv;
		TextView amount_tv;
		TextView zuke_tv;
		ImageView iv;
		Button recede_bt;
		Button renew_bt;

		public MyViewHolder(View view) {
			super(view);
			st_tv = (TextView) view.findViewById(R.id.frag_mine_contract_item_contract_st_tv);
			store_tv = (TextView) view.findViewById(R.id.frag_mine_contract_item_store_tv);
			house_tv = (TextView) view.findViewById(R.id.frag_mine_contract_item_house_tv);
			amount_tv = (TextView) view.findViewById(R.id.frag_mine_contract_item_amount_tv);
			zuke_tv = (TextView) view.findViewById(R.id.frag_mine_contract_item_zuke_tv);
			iv = (ImageView) view.findViewById(R.id.frag_mine_contract_item_iv);
		}
	}

	/**
	 * pos is the adapter position at tap time, not the one seen at bind.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

	/**
	 * Maps status codes 0 to 5 to labels, so 2 gives 在租中; any other code leaves str null, and null
	 * is returned.
	 */
	static String getStatusStr(int st) {
		String str = null;

		switch (st) {
		case 0:
			str = "待签字";
			break;
		case 1:
			str = "待生效";
			break;
		case 2:
			str = "在租中";
			break;
		case 3:
			str = "已到期";
			break;
		case 4:
			str = "已退租";
			break;
		case 5:
			str = "已作废";
			break;
		}

		return str;
	}

}
