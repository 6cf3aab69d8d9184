/*
 * Builds the menu grid on the "mine" page from two parallel lists, where index i of the title list
 * pairs with index i of the icon list. The row count comes from the title list alone. Taps and
 * long presses reach the registered OnItemClickListener with the index taken from the view tag,
 * and the caller decides which page each index opens.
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

import java.util.List;

/**
 * 我的页面 菜单板块的adapter：标题与图标按下标一一对应
 */
public class MineFirstRecycAdapter extends RecyclerView.Adapter<MineFirstRecycAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	private List<String> mTitleList;
	/**
	 * These are drawable resource ids. The list must be at least as long as the title list, or
	 * binding a later row throws IndexOutOfBoundsException.
	 */
	private List<Integer> mPicList;
	private OnItemClickListener mOnItemClickListener;

	public MineFirstRecycAdapter(Context context, List<String> titleList, List<Integer> picList) {
		mContext = context;
		mTitleList = titleList;
		mPicList = picList;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_first, parent, false);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// The tag carries the index that the click handlers pass on, and it is refreshed whenever
		// a recycled view is rebound.
		holder.itemView.setTag(position);
		holder.iv.setImageResource(mPicList.get(position));
		holder.title_tv.setText(mTitleList.get(position));
	}

	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(view, (int) view.getTag());
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemLongClick(view, (int) view.getTag());
		}
		// Consuming the long press stops a normal click from also firing.
		return true;
	}

	@Override
	public int getItemCount() {
		// Only the title list sets the count, so extra icons are never shown.
		return mTitleList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView title_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_mine_first_iv);
			title_tv = (TextView) view.findViewById(R.id.item_mine_first_tv);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
