/*
 * Lists Shareholder_bean entries as name and phone rows in fragment_share_sign_house_hold_item
 * views, each row with a delete icon. A tap on the icon is forwarded to the OnDeleteListener with
 * the row's current adapter position. removeData only plays the removal animation, so the entry
 * must already be gone from the list, which the adapter holds by reference. showDeleteBtn is fixed
 * at construction, and when false it hides the icon on every bound row.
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
import com.beltavan.hooray.entity.accountInfo.Shareholder_bean;

import java.util.List;

public class SignHouseHoldRecycAdapter extends RecyclerView.Adapter<SignHouseHoldRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private List<Shareholder_bean> list;//数据源
    private OnDeleteListener onDeleteListener;//删除按钮监听接口
    private boolean showDeleteBtn;

    public SignHouseHoldRecycAdapter(Context mContext, List<Shareholder_bean> list, boolean showDeleteBtn) {
        this.mContext = mContext;
        this.list = list;
        this.showDeleteBtn = showDeleteBtn;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must be set before any delete icon can be tapped, because the icon's handler calls it
     * directly.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }

    public void removeData(int position) {
        notifyItemRemoved(position);//删除动画
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_share_sign_house_hold_item, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        // Rows map one-to-one to list entries, in list order.
        Shareholder_bean  bean = list.get(position);
        holder.name_tv.setText(bean.name);
        holder.phone_tv.setText(bean.phone);

        // The position is read from the holder when the icon is tapped, so the listener reports
        // the row's current position.
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the row has been removed, or the data changed and layout has
                // not run yet. Such taps are dropped instead of reporting a stale index.
                if (currentPosition == RecyclerView.NO_POSITION)
                    return;
                onDeleteListener.deleteClick(view, currentPosition);
            }
        });
        // The flag never changes after construction, so every row of one adapter gets the same
        // icon state, and an icon set to GONE cannot be tapped.
        if (!showDeleteBtn)
            holder.delete_iv.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView phone_tv;
        ImageView delete_iv;

        public MyViewHolder(View view) {
            super(view);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            phone_tv = (TextView) view.findViewById(R.id.phone_tv);
            delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
        }
    }


    //删除按钮监听器
    public interface OnDeleteListener {
        void deleteClick(View view, int position);
    }

}
