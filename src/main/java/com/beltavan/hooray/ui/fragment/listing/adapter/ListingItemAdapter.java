/*
 * RecyclerView adapter for the store list. Each Store_bean row shows the store name, address,
 * room-type and listing counts, minimum rent and an image. Row views get this adapter as their
 * click and long-click listener when created. The handlers forward the tag-stored position to the
 * optional OnItemClickListener.
 */
package com.beltavan.hooray.ui.fragment.listing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.AmountHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 房源(门店)列表的adapter
 */
public class ListingItemAdapter extends RecyclerView.Adapter<ListingItemAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	private List<Store_bean> mList;
	private OnItemClickListener mOnItemClickListener;

	public ListingItemAdapter(Context context, List<Store_bean> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_listing_store, parent, false);
		// Attached once per created view; the per-bind tag supplies the position.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Reset on every bind so a reused view reports its current position.
		holder.itemView.setTag(position);
		Store_bean bean = mList.get(position);
		holder.name_tv.setText(bean.itemName);
		holder.address_tv.setText(bean.houseItemAddress);
		// For example, 4 room types and 30 listings show as "4 种户型 | 30 套房源".
		holder.count_tv.setText(bean.roomTypeCount + " 种户型 | " + bean.houseCount + " 套房源");
		holder.amount_tv.setText(AmountHandler.getUIMsg(bean.minRent, -1));
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.picObj, false), holder.iv,
				R.drawable.cur_home_store_house);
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
		// Consuming the long press keeps a normal click from firing as well.
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView name_tv;
		TextView address_tv;
		TextView count_tv;
		TextView amount_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_listing_store_iv);
			name_tv = (TextView) view.findViewById(R.id.item_listing_store_name_tv);
			address_tv = (TextView) view.findViewById(R.id.item_listing_store_address_tv);
			count_tv = (TextView) view.findViewById(R.id.item_listing_store_count_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_listing_store_amount_tv);
		}
	}

	/**
	 * pos indexes the list passed to the constructor.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
