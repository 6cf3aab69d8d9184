/*
 * Binds DB_clientMessage rows into fragment_message_item views for a RecyclerView, and shows a
 * date on the first row of each run of rows whose getCt() values give the same date key.
 * getItemViewType decides whether a row is a date head or a plain row. The view type is handed to
 * MyViewHolder, so each holder fixes showDate once when it is created. onBindViewHolder fills the
 * texts and the expand/collapse arrow, and on the last row only it also fills a footer whose text
 * depends on isEnd. The list is held by reference, so the caller must notify the adapter after
 * changing it.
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
import com.beltavan.hooray.base_module.mg_dao.entity.DB_clientMessage;
import com.beltavan.hooray.base_module.util.StringTools;

import java.util.List;

public class MessageRecycAdapter extends RecyclerView.Adapter<MessageRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private List<DB_clientMessage> list;// 数据源

    /**
     * Picks the footer text on the last row. setIsEnd does not refresh rows that are already
     * bound, so the caller must notify the adapter for a visible footer to change.
     */
    private boolean isEnd = false;
    private final static int NORMAL_ITEM = 0;//与上一条同一日期的条目
    private final static int GROUP_ITEM = 1;//日期分组的首个条目，显示日期


    public MessageRecycAdapter(Context mContext, List<DB_clientMessage> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setIsEnd(boolean isEnd){
        this.isEnd = isEnd;
    }

    /**
     * Returning false leaves the long press unconsumed. Both this listener and the empty onClick
     * are attached to every row view in onCreateViewHolder.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only notifies the RecyclerView and leaves list untouched, so the item must already be gone
     * from the shared list before this call.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);//删除动画
    }

    //获取条目类型
    @Override
    public int getItemViewType(int position) {
        // Row 0 is always a group head. For any other row, the date key is whatever
        // StringTools.cutFromStart returns for getCt() with the separator " ", and it is compared
        // with the key of the row above. If rows 2 and 3 give the same key, row 3 is NORMAL_ITEM;
        // if the keys differ, row 3 is GROUP_ITEM and shows its date.
        boolean group = false;
        if (position != 0) {
            DB_clientMessage bean_current = list.get(position);
            String date_in_current = StringTools.cutFromStart(bean_current.getCt(), " ");

            DB_clientMessage bean_after = list.get(position - 1);
            String date_in_after = StringTools.cutFromStart(bean_after.getCt(), " ");

            group = !date_in_after.equals(date_in_current);
        } else {
            group = true;
        }
        return group ? GROUP_ITEM : NORMAL_ITEM;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_message_item, parent, false);

        // RecyclerView rebinds a holder only to positions of the same view type, so showDate stays
        // correct when rows are recycled.
        MyViewHolder myViewHolder = new MyViewHolder(view, viewType);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Stores the position at bind time on the row view. The tag is not updated if rows shift
        // without a rebind.
        holder.itemView.setTag(position);
        DB_clientMessage bean = list.get(position);
        if (holder.showDate) {
            holder.date_tv.setText(StringTools.cutFromStart(bean.getCt(), " "));
        } else {
            holder.date_tv.setVisibility(View.GONE);
        }
        holder.title_tv.setText(bean.getTitle());
        holder.content_tv.setText(bean.getContent());
        // Sets the arrow icon and its listener from the holder's open flag, which stays with the
        // holder when it is recycled.
        setOpen_iv(holder);

        // Only the final row shows the footer, and isEnd picks which of the two fixed texts it
        // displays. Every other row hides the footer.
        if (position == list.size() - 1) {
            holder.end_view.setVisibility(View.VISIBLE);
            if (isEnd) {
                holder.end_view.setText("\u5df2\u7ecf\u5230\u5e95\u4e86");
            } else {
                holder.end_view.setText("\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a");
            }
        } else {
            holder.end_view.setVisibility(View.GONE);
        }

    }

    /**
     * Each tap changes content_tv's line limit, flips holder.open and calls this method again, so
     * the icon and the listener always offer the opposite action. A collapsed row shows the down
     * icon and a tap expands it to Integer.MAX_VALUE lines; an expanded row shows the up icon and
     * a tap limits it to one line.
     */
    private void setOpen_iv(final MyViewHolder holder) {
        final boolean open = holder.open;
        if (open) {
            holder.open_iv.setImageResource(R.drawable.up);
            holder.open_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.content_tv.setMaxLines(1);
                    holder.open = false;
                    setOpen_iv(holder);
                }
            });
        } else {
            holder.open_iv.setImageResource(R.drawable.down);
            holder.open_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.content_tv.setMaxLines(Integer.MAX_VALUE);
                    holder.open = true;
                    setOpen_iv(holder);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date_tv;
        TextView title_tv;
        TextView content_tv;
        TextView end_view;
        ImageView open_iv;
        /**
         * Set only in the constructor, from the view type.
         */
        boolean showDate = false;
        boolean open = false;


        public MyViewHolder(View view, int viewType) {
            super(view);
            if (viewType == GROUP_ITEM) {
                showDate = true;
            }
            date_tv = (TextView) view.findViewById(R.id.date_tv);
            title_tv = (TextView) view.findViewById(R.id.title_tv);
            content_tv = (TextView) view.findViewById(R.id.content_tv);
            open_iv = (ImageView) view.findViewById(R.id.open_btn);
            end_view = (TextView) view.findViewById(R.id.end_view);
        }
    }

}
