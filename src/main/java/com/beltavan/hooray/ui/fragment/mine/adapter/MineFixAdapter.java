/*
 * Binds repair requests into list rows showing title, location, filing time and a status icon, and
 * reports row taps to an OnItemClickListener. Each bind stores the holder as the row's tag;
 * onClick and onLongClick read its adapter position when the event happens and skip NO_POSITION,
 * so removals through removeData don't shift the reported index. Status codes 1 to 5, held in the
 * constants at the end of the class, choose the icon.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.FixList_bean;

import java.util.List;

/**
 * 报修列表的adapter
 */
public class MineFixAdapter extends RecyclerView.Adapter<MineFixAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	/**
	 * The caller's list; removeData removes from it directly.
	 */
	private List<FixList_bean> mList;

	public MineFixAdapter(Context context, List<FixList_bean> list) {
		mContext = context;
		mList = list;
	}

	/**
	 * Optional; without it, clicks are dropped and long presses still return true.
	 */
	private OnItemClickListener mOnItemClickListener;

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	/**
	 * position must be within 0..size-1, or List.remove throws before notifyItemRemoved runs.
	 */
	public void removeData(int position) {
		mList.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// inflate一个view出来并实例化
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_fix_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		// 绑定一些监听
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);

		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder,int position) {
		// 为item中的View赋值
		// The holder is stored so that onClick and onLongClick read the current adapter position.
		holder.itemView.setTag(holder);
		// TextUtils.isEmpty covers both a null and an empty title, each shown as 无标题.
		String title = TextUtils.isEmpty(mList.get(position).getTitle())?"无标题":mList.get(position).getTitle();
		holder.title_tv.setText(title);
		// Item name A, building 2 and room 101 give A  2 栋101 室, with two spaces after the item
		// name.
		String house = mList.get(position).getHouseItemName()+"  "+mList.get(position).getBuildingNo()+" 栋"+mList.get(position).getFangNo()+" 室";
		holder.house_tv.setText(house);
		holder.date_tv.setText(mList.get(position).getFilingTime());
		int status = mList.get(position).getStatus();
		// A status outside 1 to 5 sets no image, so a recycled row keeps the icon it showed
		// before.
		switch (status) {
		case WAIT_PROCESS:
			holder.iv.setImageResource(R.drawable.wait_process);
			break;
		case IN_PROCESS:
			holder.iv.setImageResource(R.drawable.in_process);
			break;
		case COMPLETE:
			holder.iv.setImageResource(R.drawable.complete);
			break;
		case CANCEL:
			holder.iv.setImageResource(R.drawable.cancel);
			break;
		case ACCEPTANCE:
			holder.iv.setImageResource(R.drawable.accepted);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			int current = ((MyViewHolder) view.getTag()).getAdapterPosition();
			// NO_POSITION means the holder has been removed or layout is pending, so the event is
			// skipped rather than given a stale index.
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
		// True in every case, so a long press is consumed even when no listener is set.
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView title_tv;
		TextView house_tv;
		TextView date_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.frag_mine_fix_item_iv);
			title_tv = (TextView) view.findViewById(R.id.frag_mine_fix_item_title_tv);
			house_tv = (TextView) view.findViewById(R.id.frag_mine_fix_item_house_tv);
			date_tv = (TextView) view.findViewById(R.id.frag_mine_fix_item_date_tv);
		}
	}

	/**
	 * Status values matched against the bean's status in onBindViewHolder.
	 */
	private static final int WAIT_PROCESS = 1;
	private static final int IN_PROCESS = 2;
	private static final int COMPLETE = 3;
	private static final int CANCEL = 4;
	private static final int ACCEPTANCE = 5;

	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
