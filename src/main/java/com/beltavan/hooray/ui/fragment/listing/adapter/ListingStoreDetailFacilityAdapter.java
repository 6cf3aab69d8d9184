/*
 * Adapter for a store's facilities list. Each Facility_bean's name is shown as the label and is
 * also the key ImageIconHelper uses to pick the icon. Rows have no click handling.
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
import com.beltavan.hooray.entity.accountInfo.Facility_bean;
import com.beltavan.hooray.helper.ImageIconHelper;

import java.util.List;

/**
 * 门店详情 设备设施的adapter：图标 + 名称
 */
public class ListingStoreDetailFacilityAdapter extends RecyclerView.Adapter<ListingStoreDetailFacilityAdapter.MyViewHolder> {

	private Context mContext;
	private List<Facility_bean> mList;

	public ListingStoreDetailFacilityAdapter(Context context, List<Facility_bean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_listing_store_facility, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		String name = mList.get(position).name;
		// The name string is used for both the icon lookup and the label, so they always agree.
		holder.iv.setImageResource(ImageIconHelper.getIconByNameResID(name));
		holder.name_tv.setText(name);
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
			iv = (ImageView) view.findViewById(R.id.item_listing_store_facility_iv);
			name_tv = (TextView) view.findViewById(R.id.item_listing_store_facility_tv);
		}
	}

}
