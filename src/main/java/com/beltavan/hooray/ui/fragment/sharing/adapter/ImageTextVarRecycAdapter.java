/*
 * Shows a room's configuration items, each as an icon plus its name. The same name string both
 * chooses the icon through ImageIconHelper and serves as the label, so the displayed text and the
 * icon always come from one value.
 */
package com.beltavan.hooray.ui.fragment.sharing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.Room_bean;
import com.beltavan.hooray.helper.ImageIconHelper;

import java.util.List;

/**
 * 选房 房间配置的adapter：图标 + 名称
 */
public class ImageTextVarRecycAdapter extends RecyclerView.Adapter<ImageTextVarRecycAdapter.MyViewHolder> {

	private Context mContext;
	private List<Room_bean.Peizhi> mList;

	public ImageTextVarRecycAdapter(Context context, List<Room_bean.Peizhi> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_sharing_image_text_var, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Each name is read once per bind and used for both the image lookup and the text.
		String peizhi = mList.get(position).peizhi;
		// getIconByNameResID returns a drawable resource id for the name, and setImageResource
		// shows it.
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
			iv = (ImageView) view.findViewById(R.id.item_sharing_image_text_var_iv);
			name_tv = (TextView) view.findViewById(R.id.item_sharing_image_text_var_tv);
		}
	}

}
