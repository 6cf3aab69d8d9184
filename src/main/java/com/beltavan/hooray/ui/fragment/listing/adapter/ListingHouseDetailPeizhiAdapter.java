/*
 * Adapter for a room type's furnishings list. Each entry's peizhi string is shown as the label and
 * is also passed to ImageIconHelper to choose the icon. Rows have no click handling.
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
import com.beltavan.hooray.entity.accountInfo.HouseDetail_bean;
import com.beltavan.hooray.helper.ImageIconHelper;

import java.util.List;

/**
 * 户型详情 房间配套的adapter：图标 + 名称
 */
public class ListingHouseDetailPeizhiAdapter extends RecyclerView.Adapter<ListingHouseDetailPeizhiAdapter.MyViewHolder> {

	private Context mContext;
	private List<HouseDetail_bean.RoomTypePeizhi> mList;

	public ListingHouseDetailPeizhiAdapter(Context context, List<HouseDetail_bean.RoomTypePeizhi> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_listing_house_peizhi, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		String peizhi = mList.get(position).peizhi;
		// The same string is the icon lookup key and the visible label, so the two always match.
		holder.iv.setImageResource(ImageIconHelper.getIconByNameResID(peizhi));
		holder.name_tv.setText(peizhi);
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
			iv = (ImageView) view.findViewById(R.id.item_listing_house_peizhi_iv);
			name_tv = (TextView) view.findViewById(R.id.item_listing_house_peizhi_tv);
		}
	}

}
