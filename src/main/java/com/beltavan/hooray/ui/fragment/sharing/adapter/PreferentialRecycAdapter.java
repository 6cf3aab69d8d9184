/*
 * Lists signing discounts, each with a checkbox, the discount name and whether it can combine with
 * other offers. Selection is single-choice: selectPos holds the chosen row, and each bind checks
 * the box only where the position equals selectPos. MyViewHolder.setSelect moves selectPos and
 * rebinds all rows. Clicks only report the tagged position to the OnItemClickListener and select
 * nothing themselves, so the caller has to call setSelect to move the check mark.
 */
package com.beltavan.hooray.ui.fragment.sharing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.SignPreferential_bean;

import java.util.List;

/**
 * 签约优惠列表的adapter，单选：MyViewHolder.setSelect 选中一项并取消其他项
 */
public class PreferentialRecycAdapter extends RecyclerView.Adapter<PreferentialRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private List<SignPreferential_bean> list;
    private int selectPos = -1;//当前选中的位置，-1 为未选
    private OnItemClickListener mOnItemClickListener;

    public PreferentialRecycAdapter(Context mContext, List<SignPreferential_bean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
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
        // Returning true consumes the long press, so no click is reported for the same touch.
        return true;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sharing_preferential, parent, false);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag is refreshed on each bind so that onClick reports the row this view shows now.
        holder.itemView.setTag(position);
        SignPreferential_bean bean = list.get(position);
        holder.name_tv.setText(bean.activeName);
        // 1：不能与其他优惠共同使用 2：能
        holder.use_tv.setText(bean.simultaneousUse == 2 ? "可与其他优惠同时使用" : "不可与其他优惠同时使用");
        // Setting the state explicitly on every bind clears a check left over on a recycled view.
        // While selectPos is -1, no row is checked.
        holder.cb.setChecked(position == selectPos);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        TextView use_tv;
        CheckBox cb;

        public MyViewHolder(View view) {
            super(view);
            name_tv = (TextView) view.findViewById(R.id.item_sharing_preferential_name_tv);
            use_tv = (TextView) view.findViewById(R.id.item_sharing_preferential_use_tv);
            cb = (CheckBox) view.findViewById(R.id.item_sharing_preferential_cb);
        }

        /**
         * 选中 position 对应的优惠，之前选中的项取消
         */
        public void setSelect(int position) {
            // Because MyViewHolder is an inner class, this writes the adapter's shared selectPos,
            // so any holder can change the selection for the whole list.
            selectPos = position;
            // Rebinding every row unchecks the previously selected row and checks the new one in a
            // single pass.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
