/*
 * RecyclerView adapter for a store's room types. Each RoomList_bean row shows the type name, a
 * rooms-and-area line, the minimum rent and an image. The adapter handles click and long-click on
 * every row view. It forwards the position saved in the view's tag at bind time to the optional
 * OnItemClickListener.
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
import com.beltavan.hooray.entity.accountInfo.RoomList_bean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.AmountHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 门店户型列表的adapter
 */
public class ListingHouseMoreItemAdapter extends RecyclerView.Adapter<ListingHouseMoreItemAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	private List<RoomList_bean> mList;
	private OnItemClickListener mOnItemClickListener;

	public ListingHouseMoreItemAdapter(Context context, List<RoomList_bean> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_listing_house_more, parent, false);
		// Attached once per created view; the tag set in onBindViewHolder supplies the position.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Updated on each bind because a recycled view may now show another position.
		holder.itemView.setTag(position);
		RoomList_bean bean = mList.get(position);
		holder.name_tv.setText(bean.roomTypeName);
		// 例如 "2室1厅 | 约35.0㎡"
		holder.shi_ting_tv.setText(bean.shi + "室" + bean.ting + "厅 | 约" + bean.roomTypeArea + "㎡");
		// Passes -1 as the second argument, where the home room-type adapter passes null.
		holder.amount_tv.setText(AmountHandler.getUIMsg(bean.minZujin, -1));
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.picObj, false), holder.iv,
				R.drawable.cur_store_house_banner);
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
		TextView shi_ting_tv;
		TextView amount_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_listing_house_more_iv);
			name_tv = (TextView) view.findViewById(R.id.item_listing_house_more_name_tv);
			shi_ting_tv = (TextView) view.findViewById(R.id.item_listing_house_more_shi_ting_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_listing_house_more_amount_tv);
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
