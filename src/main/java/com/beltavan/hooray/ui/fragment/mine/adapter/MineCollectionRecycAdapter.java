/*
 * Binds the saved-collection list to a RecyclerView, where each row shows a room type with its
 * room counts, the store name, the address and a picture loaded through GlideHandler. Row views
 * are inflated with this adapter as their click and long-click listener. Each bind stores the row
 * position in the view tag, and the click handlers read that tag back and pass it to the
 * OnItemClickListener the caller registered.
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
import com.beltavan.hooray.entity.accountInfo.CollectionList_bean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 我的收藏列表的adapter
 */
public class MineCollectionRecycAdapter extends RecyclerView.Adapter<MineCollectionRecycAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	/**
	 * The caller's list is stored by reference, so the row count and contents follow that list.
	 * After changing it, the caller must notify the adapter.
	 */
	private List<CollectionList_bean> mList;
	private OnItemClickListener mOnItemClickListener;

	public MineCollectionRecycAdapter(Context context, List<CollectionList_bean> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_collection, parent, false);
		// One listener serves every row, because the position comes from the view tag rather than
		// from the listener. Recycled views therefore need no new listener.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Each rebind overwrites the tag, so a recycled view reports the position it shows now,
		// not the one it showed first.
		holder.itemView.setTag(position);
		CollectionList_bean bean = mList.get(position);
		// For example, roomTypeName "A" with shi 2 and ting 1 shows as "A  2室1厅".
		holder.house_tv.setText(bean.roomTypeName + "  " + bean.shi + "室" + bean.ting + "厅");
		holder.store_tv.setText(bean.hiItemName);
		holder.address_tv.setText(bean.hiDetailedAddress);
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.roomTypePic, false), holder.iv,
				R.drawable.cur_store_house_banner);
	}

	@Override
	public void onClick(View view) {
		// If no listener is set, taps are ignored.
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(view, (int) view.getTag());
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemLongClick(view, (int) view.getTag());
		}
		// Returning true consumes the long press, so the plain click handler does not also run for
		// the same touch.
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView house_tv;
		TextView store_tv;
		TextView address_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_mine_collection_iv);
			house_tv = (TextView) view.findViewById(R.id.item_mine_collection_house_tv);
			store_tv = (TextView) view.findViewById(R.id.item_mine_collection_store_tv);
			address_tv = (TextView) view.findViewById(R.id.item_mine_collection_address_tv);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
