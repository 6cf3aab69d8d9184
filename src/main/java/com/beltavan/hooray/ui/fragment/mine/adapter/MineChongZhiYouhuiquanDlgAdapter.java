/*
 * Lists coupon beans in rows and lets the user toggle each one's selection. onBindViewHolder
 * writes each YouHuiQuan_bean's title, item name, type, amount, validity times and minimum spend
 * into a row, then styles the row by the bean's select flag. A tap on the row's root layout flips
 * that flag, calls the OnItemSelect listener set through setOnItemSelect, and restyles the row at
 * once. The flag lives on the beans in the list given to the constructor, so a choice survives
 * scrolling and is visible to whoever holds that list.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.YouHuiQuan_bean;

import java.util.List;

/**
 * 充值时选择优惠券的adapter
 */
public class MineChongZhiYouhuiquanDlgAdapter extends RecyclerView.Adapter<MineChongZhiYouhuiquanDlgAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    /**
     * The caller's list itself: removeData shrinks it and selection flags are written onto its
     * beans.
     */
    private List<YouHuiQuan_bean> mList;
    /**
     * Must be set through setOnItemSelect before any row is tapped, because the tap handler calls
     * it with no null check.
     */
    private OnItemSelect mOnSelectListener;
    public MineChongZhiYouhuiquanDlgAdapter(Context context, List<YouHuiQuan_bean> list) {
        mContext = context;
        mList = list;
    }
    public void setOnItemSelect(OnItemSelect o){
        mOnSelectListener = o;
    }

    /**
     * position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException before any
     * notification is sent.
     */
    public void removeData(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate一个view出来并实例化
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_bill_youhuiquan_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // 绑定一些监听
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // 为item中的View赋值
        holder.itemView.setTag(position);// 将position设置到child view里面，方便之后对child view事件的position跟踪
        final YouHuiQuan_bean youhuiquan = mList.get(position);
        holder.youhuiquan_name_tv.setText(youhuiquan.getCouponTitle());
        holder.shiyongmendian_tv.setText(youhuiquan.getCouponItemName());
        holder.dikouleixing_tv.setText(youhuiquan.getCouponType());
        // Concatenation makes the argument a CharSequence, so setText never reads the amount as a
        // resource id.
        holder.youhuiquan_amount_tv.setText(youhuiquan.getCouponMoney() + "");
        holder.youxiaoqi_tv.setText(youhuiquan.getOv().getBegintime() + " ～ " + youhuiquan.getOv().getEndtime());
        // Shows the minimum spend, so a limit of 100 reads 满100可用.
        holder.zuidixiane_tv.setText("满" + youhuiquan.getCouponLimitMoney() + "可用");
        // A reused holder takes this coupon's look, as a tap would set it.
        applySelectStyle(holder, youhuiquan.isSelect());
        // A new listener is attached on every bind and captures this coupon and holder, so after
        // recycling a tap acts on the coupon bound last.
        holder.root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the flag flips, so inside onSelect or onCancel the
                // bean still carries its old isSelect value.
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
     * A selected coupon greys its text and divider to rgb(187, 187, 187) and switches the status
     * icon; an unselected one has white text and a light rgb(242, 242, 242) divider.
     */
    private void applySelectStyle(MyViewHolder holder, boolean selected) {
        int textColor = selected ? Color.rgb(187, 187, 187) : Color.WHITE;
        // Besides the colors, the row background swaps between two drawables on the same flag.
        holder.root_ll.setBackgroundResource(selected ? R.drawable.youhuiquan_bg_orange2 : R.drawable.youhuiquan_bg_orange);
        holder.youhuiquan_name_tv.setTextColor(textColor);
        holder.shiyongmendian_tv.setTextColor(textColor);
        holder.dikouleixing_tv.setTextColor(textColor);
        holder.zuidixiane_tv.setTextColor(textColor);
        holder.youhuiquan_amount_tv.setTextColor(textColor);
        holder.youxiaoqi_tv.setTextColor(textColor);
        holder.youhuiquan_amount_fuhao_tv.setTextColor(textColor);
        holder.line_v.setBackgroundColor(selected ? Color.rgb(187, 187, 187) : Color.rgb(242, 242, 242));
        holder.zhuangtai_iv.setImageResource(selected ? R.drawable.youhuiquan_zhang01 : R.drawable.mgpay_coupon02);
    }

    /**
     * Row-level clicks are registered in onCreateViewHolder but nothing happens here; selection
     * runs through root_ll's listener.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Returning true consumes the long press, so it does not fall through to a click.
     */
    @Override
    public boolean onLongClick(View view) {
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's child views, looked up once per inflated layout so binding avoids repeated
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView youhuiquan_name_tv;
        TextView shiyongmendian_tv;
        TextView dikouleixing_tv;
        TextView zuidixiane_tv;
        TextView youhuiquan_amount_tv;
        TextView youxiaoqi_tv;
        FrameLayout root_ll;
        boolean isSelect;
        TextView youhuiquan_amount_fuhao_tv;
        ImageView zhuangtai_iv;
        View line_v;

        public MyViewHolder(View view) {
            super(view);
            youhuiquan_name_tv = (TextView) view.findViewById(R.id.youhuiquan_name_tv);
            shiyongmendian_tv = (TextView) view.findViewById(R.id.shiyongmendian_tv);
            dikouleixing_tv = (TextView) view.findViewById(R.id.dikouleixing_tv);
            zuidixiane_tv = (TextView) view.findViewById(R.id.zuidixiane_tv);
            youhuiquan_amount_tv = (TextView) view.findViewById(R.id.youhuiquan_amount_tv);
            youxiaoqi_tv = (TextView) view.findViewById(R.id.youxiaoqi_tv);
            root_ll = (FrameLayout) view.findViewById(R.id.root_ll);
            youhuiquan_amount_fuhao_tv = (TextView) view.findViewById(R.id.youhuiquan_amount_fuhao_tv);
            zhuangtai_iv = (ImageView) view.findViewById(R.id.zhuangtai_iv);
            line_v = view.findViewById(R.id.line_v);
        }
    }

    /**
     * Receives a coupon when its row is tapped: onSelect if it was unselected, onCancel if it was
     * selected.
     */
    public interface OnItemSelect {
        void onSelect(YouHuiQuan_bean youhuiquan);

        void onCancel(YouHuiQuan_bean youhuiquan);
    }
}
