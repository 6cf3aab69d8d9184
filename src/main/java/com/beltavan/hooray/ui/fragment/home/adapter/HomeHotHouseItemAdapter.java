/*
 * RecyclerView adapter for recommended room types. Each RecomRoom becomes a row with its image,
 * type name, store name, area and lowest price. Click and long-click listeners are set once on
 * each row view when it is created, and the adapter handles both itself. onBindViewHolder stores
 * the bound position in the view's tag, and the handlers read it back and pass it to the optional
 * OnItemClickListener.
 */
package com.beltavan.hooray.ui.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.RecomRoom;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.AmountHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 热门户型列表的adapter
 */
public class HomeHotHouseItemAdapter extends RecyclerView.Adapter<HomeHotHouseItemAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	/**
	 * Held by reference, not copied; getItemCount reads its size on each call.
	 */
	private List<RecomRoom> mList;
	private OnItemClickListener mOnItemClickListener;

	public HomeHotHouseItemAdapter(Context context, List<RecomRoom> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_house, parent, false);
		// Set once per created view rather than per bind; the position comes from the tag instead.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Must be set on every bind, because recycled views are reused for other positions and the
		// click handlers cast this tag to int.
		holder.itemView.setTag(position);
		RecomRoom bean = mList.get(position);
		holder.house_tv.setText(bean.getRoomTypeName());
		holder.store_tv.setText(bean.getItemName());
		// For example, an area of 35 shows as "约35㎡".
		holder.area_tv.setText("约" + bean.getRoomTypeArea() + "㎡");
		holder.amount_tv.setText(AmountHandler.getUIMsg(bean.getRoomTypeLowestprice(), null));
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.getRoomTypePic(), false), holder.iv,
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
		// Returning true consumes the long press, so a normal click is not also fired for it.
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
		TextView area_tv;
		TextView amount_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_home_hot_house_iv);
			house_tv = (TextView) view.findViewById(R.id.item_home_hot_house_name_tv);
			store_tv = (TextView) view.findViewById(R.id.item_home_hot_house_store_tv);
			area_tv = (TextView) view.findViewById(R.id.item_home_hot_house_area_tv);
			amount_tv = (TextView) view.findViewById(R.id.item_home_hot_house_amount_tv);
		}
	}

	/**
	 * pos is an index into the list given to the constructor, taken from the row's tag.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
