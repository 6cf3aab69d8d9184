/*
 * Adapter for the cleaning request list. Each CleanList_bean row shows a title, the house and
 * room, the filing time, and a status icon chosen by matching getStatus against the int constants
 * at the end of the class. Rows have no click handling.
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
import com.beltavan.hooray.entity.accountInfo.CleanList_bean;

import java.util.List;

/**
 * 保洁列表的adapter
 */
public class MineCleanAdapter extends RecyclerView.Adapter<MineCleanAdapter.MyViewHolder> {

	private Context mContext;
	private List<CleanList_bean> mList;

	public MineCleanAdapter(Context context, List<CleanList_bean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_clean, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		CleanList_bean bean = mList.get(position);
		// TextUtils.isEmpty treats both null and "" as missing and shows "无标题" instead.
		holder.title_tv.setText(TextUtils.isEmpty(bean.getTitle()) ? "无标题" : bean.getTitle());
		// For example, store X, building 3, room 502 show as "X  3 栋502 室".
		holder.house_tv.setText(bean.getHouseItemName() + "  " + bean.getBuildingNo() + " 栋" + bean.getFangNo() + " 室");
		holder.date_tv.setText(bean.getFilingTime());
		// 状态码与报修列表相同
		switch (bean.getStatus()) {
		// Statuses other than 1 to 5 match no case and leave the icon as it was, so a recycled
		// holder keeps its previous icon.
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
			iv = (ImageView) view.findViewById(R.id.item_mine_clean_iv);
			title_tv = (TextView) view.findViewById(R.id.item_mine_clean_title_tv);
			house_tv = (TextView) view.findViewById(R.id.item_mine_clean_house_tv);
			date_tv = (TextView) view.findViewById(R.id.item_mine_clean_date_tv);
		}
	}

	/**
	 * The status codes matched by the switch in onBindViewHolder, each mapped to one drawable.
	 */
	private static final int WAIT_PROCESS = 1;
	private static final int IN_PROCESS = 2;
	private static final int COMPLETE = 3;
	private static final int CANCEL = 4;
	private static final int ACCEPTANCE = 5;

}
