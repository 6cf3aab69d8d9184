/*
 * RecyclerView adapter for featured stores. Each RecomStore becomes a row showing its name and an
 * image loaded through GlideHandler. The adapter is the click and long-click listener of every row
 * view. The position saved in each view's tag at bind time is what it forwards to the optional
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
import com.beltavan.hooray.entity.accountInfo.RecomStore;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

/**
 * 好寓精选门店列表的adapter
 */
public class HomeHotStoreItemAdapter extends RecyclerView.Adapter<HomeHotStoreItemAdapter.MyViewHolder>
		implements View.OnClickListener, View.OnLongClickListener {

	private Context mContext;
	private List<RecomStore> mList;
	private OnItemClickListener mOnItemClickListener;

	public HomeHotStoreItemAdapter(Context context, List<RecomStore> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_store, parent, false);
		// Registered once when the view is created; recycled views keep these listeners across
		// binds.
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Refreshed on every bind so a reused view reports its current position, not the one it
		// first held.
		holder.itemView.setTag(position);
		RecomStore bean = mList.get(position);
		holder.name_tv.setText(bean.getItemName());
		GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.getItemPic(), false), holder.iv,
				R.drawable.cur_home_store_house);
	}

	@Override
	public void onClick(View view) {
		if (mOnItemClickListener != null) {
			// With no listener set, clicks are ignored.
			mOnItemClickListener.onItemClick(view, (int) view.getTag());
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (mOnItemClickListener != null) {
			mOnItemClickListener.onItemLongClick(view, (int) view.getTag());
		}
		// Returns true even without a listener, so a long press never falls through to a click.
		return true;
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		ImageView iv;
		TextView name_tv;

		public MyViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_home_hot_store_iv);
			name_tv = (TextView) view.findViewById(R.id.item_home_hot_store_name_tv);
		}
	}

	/**
	 * Both callbacks receive the tapped view and its adapter position.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int pos);

		void onItemLongClick(View view, int pos);
	}

}
