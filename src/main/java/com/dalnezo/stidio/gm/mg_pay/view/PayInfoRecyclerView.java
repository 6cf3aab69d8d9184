/*
 * Vertical list showing one key/value row per entry of a payment-info map. setPayInfo only stores
 * the map; showValue builds a new adapter, which copies the entries into a list at that moment.
 * Later changes to the map therefore appear only after showValue is called again. Rows follow the
 * map's iteration order. showValue needs a non-null map, because the adapter constructor calls
 * entrySet() on it.
 */
package com.dalnezo.stidio.gm.mg_pay.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayInfoRecyclerView extends RecyclerView {

    private Context mContext;
    private Map<String, String> infoMap;

    public PayInfoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PayInfoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayInfoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        //创建默认的线性LayoutManager
        setLayoutManager(new LinearLayoutManager(getContext()));
        setItemAnimator(new DefaultItemAnimator());
    }

    public void setPayInfo(Map<String, String> infoMap) {
        this.infoMap = infoMap;
    }

    public void showValue() {
        // Each call replaces any previous adapter, which rebuilds all rows.
        PayInfoRVAdapter adapter = new PayInfoRVAdapter(mContext, infoMap);
        setAdapter(adapter);
    }

    class PayInfoRVAdapter extends RecyclerView.Adapter<PayInfoRVAdapter.MyViewHolder> {

        private Context mContext;
        private List<Map.Entry<String, String>> entries;
        private int size = 0;

        public PayInfoRVAdapter(Context mContext, Map<String, String> infoList) {
            this.mContext = mContext;
            entries = new ArrayList<>(infoList.entrySet());
            // size is fixed from the map at construction and equals entries.size(), so the row
            // count does not follow later map edits.
            size = infoList.size();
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

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pay_info_rv, parent, false);
            MyViewHolder holder = new MyViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //记录位置
            holder.itemView.setTag(position);
            //设置数据
            if (position < entries.size()) {
                Map.Entry<String, String> entry = entries.get(position);
                String key = entry.getKey();
                String value = entry.getValue();
                holder.key_tv.setText(key);
                holder.value_tv.setText(value);
            }
        }

        @Override
        public int getItemCount() {
            return size;
        }

    }
}
