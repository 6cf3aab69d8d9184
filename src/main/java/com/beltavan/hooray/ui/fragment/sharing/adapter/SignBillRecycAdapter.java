/*
 * Shows the bill schedule on the signing page, with one row per period giving its start and end
 * dates, the due date and the period amount. Values are joined into display strings exactly as the
 * bean holds them, and there is no click handling.
 */
package com.beltavan.hooray.ui.fragment.sharing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.entity.accountInfo.SignBill_bean;

import java.util.List;

/**
 * 签约账单列表的adapter：每期的起止日期、应付日期与金额
 */
public class SignBillRecycAdapter extends RecyclerView.Adapter<SignBillRecycAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so the rows follow it after a notify.
     */
    private List<SignBill_bean> list;

    public SignBillRecycAdapter(Context mContext, List<SignBill_bean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sharing_sign_bill, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SignBill_bean bean = list.get(position);
        // A row whose period runs from begin B to end E reads "B 至 E".
        holder.date_tv.setText(bean.bqBeginDate + " 至 " + bean.bqEndDate);
        // The due date is shown with the label 应付日期 in front of it.
        holder.payDate_tv.setText("应付日期：" + bean.bqBackPayDate);
        // The monthly money is followed by a space and 元, so 1500 shows as "1500 元".
        holder.amount_tv.setText(bean.bqMonthMoney + " 元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date_tv;
        TextView payDate_tv;
        TextView amount_tv;

        public MyViewHolder(View view) {
            super(view);
            date_tv = (TextView) view.findViewById(R.id.item_sharing_sign_bill_date_tv);
            payDate_tv = (TextView) view.findViewById(R.id.item_sharing_sign_bill_pay_date_tv);
            amount_tv = (TextView) view.findViewById(R.id.item_sharing_sign_bill_amount_tv);
        }
    }

}
