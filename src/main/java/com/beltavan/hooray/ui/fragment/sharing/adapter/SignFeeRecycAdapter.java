/*
 * Shows the entries of a single String-to-String map as key/value rows in
 * fragment_share_sign_fee_item views. The constructor takes only the first map of the list and
 * copies its key set into keys, whose order fixes the row order. onBindViewHolder reads each row's
 * value live from the map by its key, and removeData shrinks only keys.
 */
package com.beltavan.hooray.ui.fragment.sharing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignFeeRecycAdapter extends RecyclerView.Adapter<SignFeeRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private Map<String, String> map;//数据源
    private List<String> keys;
    private OnDeleteListener onDeleteListener;//删除按钮监听接口

    /**
     * The list must hold at least one element, otherwise get(0) throws. The raw Map is used
     * unchecked as Map<String, String>, so a non-String value fails with a ClassCastException when
     * its row is bound.
     */
    public SignFeeRecycAdapter(Context mContext, List<Map> list) {
        this.mContext = mContext;
        map = list.get(0);
        keys = new ArrayList<>(map.keySet());

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Removes the key at the given position from the key list and plays the removal animation.
     */
    public void removeData(int position) {
        // keys shrinks before the notification, so getItemCount already returns the new size. With
        // three keys, removeData(1) drops the second key and the third key moves to position 1.
        keys.remove(position);
        notifyItemRemoved(position);//删除动画
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_share_sign_fee_item, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        String key = keys.get(position);
        holder.key_tv.setText(key);
        String value = map.get(key);
        holder.value_tv.setText(value);
    }


    @Override
    public int getItemCount() {
        return keys.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView key_tv;
        TextView value_tv;

        public MyViewHolder(View view) {
            super(view);
            key_tv = (TextView) view.findViewById(R.id.key_tv);
            value_tv = (TextView) view.findViewById(R.id.value_tv);
        }
    }


    //删除按钮监听器
    public interface OnDeleteListener {
        void deleteClick(View view, int position);
    }

}
