/*
 * Binds coupon entities to rows of a RecyclerView list in which each row toggles its coupon
 * between selected and unselected when tapped. onBindViewHolder fills a holder's views from the
 * entity at that position, restyles it through applySelectStyle and attaches a tap handler to the
 * row's root frame. The tap handler reports the change through OnItemSelect first, then flips the
 * entity's isSelect flag and restyles, so selection state lives in the entities rather than in the
 * recycled holders. A listener must be set with setOnItemSelect before any row is tapped.
 */
package com.dalnezo.stidio.gm.mg_pay.helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.R;

import java.util.List;

public class MgPayCouponDlgAdapter extends RecyclerView.Adapter<MgPayCouponDlgAdapter.MyViewHolder> implements View.OnClickListener , View.OnLongClickListener{
    private Context mContext;
    /**
     * Backing list shared with whoever built the adapter; removeData mutates it directly, so the
     * caller's list shrinks too.
     */
    private List<MgPayCoupon_entity> mList;
    private OnItemSelect mOnSelectListener;

    public MgPayCouponDlgAdapter(Context context, List<MgPayCoupon_entity> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Must be called before the first tap, because the row tap handler calls the listener without
     * a null check.
     */
    public void setOnItemSelect(OnItemSelect listener) {
        mOnSelectListener = listener;
    }

    /**
     * position must be within the list, otherwise List.remove throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // These whole-row listeners do nothing with the event; the tap that drives selection is
        // the one attached to root_ll during binding.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.itemView.setTag(position);
        final MgPayCoupon_entity youhuiquan = mList.get(position);
        holder.youhuiquan_name_tv.setText(youhuiquan.getCouponTitle());
        holder.shiyongmendian_tv.setText(youhuiquan.getCouponItemName());
        holder.dikouleixing_tv.setText(youhuiquan.getCouponType());
        // Concatenating with an empty string prints the double as Java formats it, so a coupon
        // money of 5 shows as "5.0".
        holder.youhuiquan_amount_tv.setText("" + youhuiquan.getCouponMoney());
        // Each entity needs its OV set, since the validity range shown comes from OV's begin and
        // end times.
        holder.youxiaoqi_tv.setText(youhuiquan.getOv().getBegintime() + " ～ " + youhuiquan.getOv().getEndtime());
        holder.zuidixiane_tv.setText("满" + youhuiquan.getCouponLimitMoney() + "可用");

        // Applies the full selected or unselected look, so a recycled holder never keeps the
        // background and colours of the entry it showed before.
        applySelectStyle(holder, youhuiquan.isSelect());
        // A fresh handler replaces the previous one on every bind, so a recycled holder always
        // acts on the entity it currently shows.
        holder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flag flips, so it still sees the old isSelect
                // value; the helper's listener also sets the same flag on the same entity.
                if (youhuiquan.isSelect()) {
                    mOnSelectListener.onCancel(youhuiquan);
                    youhuiquan.setSelect(false);
                    applySelectStyle(holder, false);
                } else {
                    mOnSelectListener.onSelect(youhuiquan);
                    youhuiquan.setSelect(true);
                    applySelectStyle(holder, true);
                }

            }
        });
    }

    /**
     * Every styled view is set in both branches, so a recycled row never mixes two looks: selected
     * uses grey 187,187,187 text and divider, unselected uses white text and a 242,242,242
     * divider.
     */
    private void applySelectStyle(MyViewHolder holder, boolean selected) {
        int textColor = selected ? Color.rgb(187, 187, 187) : Color.WHITE;
        holder.root_ll.setBackgroundResource(selected ? R.drawable.mgpay_coupon_bg2 : R.drawable.mgpay_coupon_bg1);
        holder.youhuiquan_name_tv.setTextColor(textColor);
        holder.shiyongmendian_tv.setTextColor(textColor);
        holder.dikouleixing_tv.setTextColor(textColor);
        holder.zuidixiane_tv.setTextColor(textColor);
        holder.youhuiquan_amount_tv.setTextColor(textColor);
        holder.youxiaoqi_tv.setTextColor(textColor);
        holder.youhuiquan_amount_fuhao_tv.setTextColor(textColor);
        holder.line_v.setBackgroundColor(selected ? Color.rgb(187, 187, 187) : Color.rgb(242, 242, 242));
        holder.zhuangtai_iv.setImageResource(selected ? R.drawable.mgpay_coupon01 : R.drawable.mgpay_coupon02);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returning true marks the long press as handled, so no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks each child view up once when the row is inflated, so binding only sets values on
     * stored references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView youhuiquan_name_tv;
        TextView shiyongmendian_tv;
        TextView dikouleixing_tv;
        TextView youxiaoqi_tv;
        TextView zuidixiane_tv;
        TextView youhuiquan_amount_tv;
        TextView youhuiquan_amount_fuhao_tv;
        ImageView zhuangtai_iv;

        View line_v;
        FrameLayout root_ll;
        boolean isSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            youhuiquan_name_tv = (TextView) itemView.findViewById(R.id.youhuiquan_name_tv);
            shiyongmendian_tv = (TextView) itemView.findViewById(R.id.shiyongmendian_tv);
            dikouleixing_tv = (TextView) itemView.findViewById(R.id.dikouleixing_tv);
            zuidixiane_tv = (TextView) itemView.findViewById(R.id.zuidixiane_tv);
            youhuiquan_amount_tv = (TextView) itemView.findViewById(R.id.youhuiquan_amount_tv);
            youxiaoqi_tv = (TextView) itemView.findViewById(R.id.youxiaoqi_tv);
            root_ll = (FrameLayout) itemView.findViewById(R.id.root_ll);
            youhuiquan_amount_fuhao_tv = (TextView) itemView.findViewById(R.id.youhuiquan_amount_fuhao_tv);
            zhuangtai_iv = (ImageView) itemView.findViewById(R.id.zhuangtai_iv);
            line_v = itemView.findViewById(R.id.line_v);

        }
    }


    /**
     * onSelect fires when an unselected row is tapped, onCancel when a selected one is tapped.
     */
    public interface OnItemSelect {
        void onSelect(MgPayCoupon_entity youHuiQuanBean);
        void onCancel(MgPayCoupon_entity youHuiQuanBean);
    }
}
