/*
 * Shows a list of coupons, each row with title, store, deduction type, amount, validity range and
 * minimum spend. A row gets an orange highlight when its bean's isSelect is true, and otherwise
 * the background its layout had when inflated. Rows use the adapter as click and long-click
 * listener, but onClick does nothing and onLongClick only consumes the press. The OnItemSelect
 * listener is kept in a field for the caller.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class MineYouhuiquanAdapter extends RecyclerView.Adapter<MineYouhuiquanAdapter.MyViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Shared with the caller; a change to a bean's isSelect shows only once that row is bound
     * again.
     */
    private List<YouHuiQuan_bean> mList;
    private Context mContext;
    private OnItemSelect mOnSelectListener;

    public MineYouhuiquanAdapter(Context context, List<YouHuiQuan_bean> list) {
        this.mContext = context;
        this.mList = list;
    }

    //点击条目事件
    public interface OnItemSelect {
        void onSelect(YouHuiQuan_bean bean);
        void onCancel(YouHuiQuan_bean bean);
    }


    public void setOnItemSelect(OnItemSelect listener) {
        mOnSelectListener = listener;
    }

    //删除数据
    public void removeData(int position) {
        mList.remove(position);
        // Only the removed row is notified; the position must be a valid index in mList, or
        // List.remove throws.
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        //创建条目布局,注册点击和长按事件，包在viewHolder中返回到BindViewHolder中进行赋值
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_youhuiquan_item, parent, false);

        holder = new MyViewHolder(view);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        YouHuiQuan_bean youhuiquan = mList.get(position);

        holder.youhuiquan_name_tv.setText(youhuiquan.getCouponTitle()); //优惠券名称
        holder.shiyongmendian_tv.setText(youhuiquan.getCouponItemName()); //使用门店
        holder.dikouleixing_tv.setText(youhuiquan.getCouponType()); //抵扣类型
        // Prefixing "" turns the amount into text for setText; a bare int there would be taken as
        // a string resource id.
        holder.youhuiquan_amount_tv.setText("" + youhuiquan.getCouponMoney()); //抵扣费用
        // Validity shows the begin and end times from getOv(), joined by a wide tilde.
        holder.youxiaoqi_tv.setText(youhuiquan.getOv().getBegintime() + " ～ " + youhuiquan.getOv().getEndtime()); //有效期限
        // Minimum spend reads as 满X可用, so a limit of 100 shows 满100可用.
        holder.zuidixiane_tv.setText("满" + youhuiquan.getCouponLimitMoney() + "可用"); //最抵限额

        // Selected coupons get the orange highlight; others get the layout's original background back.
        if (youhuiquan.isSelect()){
            holder.root_ll.setBackgroundResource(R.drawable.youhuiquan_bg_orange2);
        } else {
            // defaultBg is the drawable captured when the holder was made, so a recycled row that
            // was highlighted gets its plain look back.
            holder.root_ll.setBackgroundDrawable(holder.defaultBg);
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onLongClick(View view) {
        // Consuming the long press stops a normal click from following it.
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView youhuiquan_name_tv; //优惠券名称
        TextView shiyongmendian_tv; //使用门店
        TextView dikouleixing_tv; //抵扣类型
        TextView youhuiquan_amount_tv; //抵扣费用
        TextView youxiaoqi_tv; //有效期限
        TextView zuidixiane_tv; //最抵限额
        FrameLayout root_ll; //条目根布局
        Drawable defaultBg;
        boolean isSelect ;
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
            // Captured straight after lookup, before any bind can change the background.
            defaultBg = root_ll.getBackground();
            youhuiquan_amount_fuhao_tv = (TextView) view.findViewById(R.id.youhuiquan_amount_fuhao_tv);
            zhuangtai_iv = (ImageView) view.findViewById(R.id.zhuangtai_iv);

            line_v = (View)view.findViewById(R.id.line_v);
        }
    }

}
