/*
 * Shows the user's reservations as RecyclerView rows, with store, room type, rent, viewing time,
 * address and image, plus call and cancel buttons. Each row's tag holds its ViewHolder, so row
 * clicks, long clicks and cancel all read getAdapterPosition at click time and ignore rows whose
 * position is NO_POSITION. Cancel sends the item's id and phone through Port_requestCancelReserve.
 * On status 200 it shows a dialog and asks UpDateListListener to reload. mList is not changed
 * here, so the owner must update it and notify.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.ActionTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_requestCancelReserve;
import com.beltavan.hooray.entity.accountInfo.reserve.ReserveList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.handler.LoadPicHandler;

import java.util.List;

public class MineReserveRecycAdapter extends RecyclerView.Adapter<MineReserveRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    /**
     * Held by reference. Both binding and cancel read it, so it must match what the adapter has
     * been notified of.
     */
    private List<ReserveList_bean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Called with no null check after a cancel succeeds, so it must be set before rows can be
     * cancelled.
     */
    private UpDateListListener upDateListListener;

    public MineReserveRecycAdapter(Context context, List<ReserveList_bean> list) {
        mContext = context;
        mList = list;
    }

    public void setUpDateListListener(UpDateListListener upDateListListener) {
        this.upDateListListener = upDateListListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Only posts the removal notice. The caller must remove the element from mList first, or the
     * count and the notification will disagree.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_reserve_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        // One adapter instance handles clicks for all rows. It finds each row's position through
        // the ViewHolder stored in the tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The holder is stored so that onClick and onLongClick read the current adapter position.
        holder.itemView.setTag(holder);
        // Text and image come from the bind-time position. The call button captures this bean, so
        // it dials the store of the item last bound to the row.
        final ReserveList_bean bean = mList.get(position);
        holder.store_tv.setText(bean.roomTypeJson.itemJson.hiItemName);
        holder.house_tv.setText(bean.roomTypeJson.roomTypeName);
        // The price gets a per-month suffix, so a rentPrice of 1800 shows as "1800元/月".
        holder.amount_tv.setText(bean.roomTypeJson.rentPrice + "元/月");
        holder.time_tv.setText(bean.seeTime);
        holder.position_tv.setText(bean.roomTypeJson.itemJson.hiDetailedAddress);
        holder.call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionTools.callPhone(mContext, bean.roomTypeJson.itemJson.mendianPhone);
            }
        });

        GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.roomTypeJson.pic, false), holder.iv);

        // The holder is passed, so cancel reads mList at the current adapter position at click
        // time.
        setCancelListener(holder.cancel_btn, holder);

    }

    /**
     * Replaced on every bind so a recycled cancel button always goes through its current holder.
     */
    private void setCancelListener(final TextView cancel_tv, final MyViewHolder holder) {

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time. If an item above is removed and notified, a row bound at 3
                // reports 2 here, which still points at the same item in the updated list.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    cancel(current);
                }
            }
        });

    }

    /**
     * Reads the bean at the click-time position, so mList must already reflect every notified
     * change.
     */
    private void cancel(int position) {
        ReserveList_bean bean = mList.get(position);

        final Port_requestCancelReserve cancelReserve = new Port_requestCancelReserve();

        cancelReserve.doPort(mContext, bean.id, bean.phone, new OkHttpListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // Only the "status" object is mapped. The rest of the response is not used.
                JsonObject jsonObject = (JsonObject) parser.parse(result);
                Status_jsonBean status = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                if (status.getCode() == 200) {
                    PromptTools.showTouchDlg(mContext, "撤销成功");
                    upDateListListener.updateList();
                }

            }

            @Override
            public void onError(int resultCode) {
                // The port is finished on both the error path and the final callback.
                cancelReserve.doPortFinish(mContext);
            }

            @Override
            public void onFinally() {
                cancelReserve.doPortFinish(mContext);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                PromptTools.showTouchDlg(mContext, status.msg);

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the ViewHolder set in onBindViewHolder. A row that is being removed
            // reports NO_POSITION and is skipped.
            int current = ((MyViewHolder) v.getTag()).getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, current);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            int current = ((MyViewHolder) v.getTag()).getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemLongClick(v, current);
            }
        }
        // Always consumes the long press, even when no listener is set, so no click follows it.
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The views are looked up once per inflated row. Binding then only sets text, images and
     * listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView store_tv;
        TextView house_tv;
        TextView amount_tv;
        TextView time_tv;
        TextView position_tv;
        ImageView time_iv;
        ImageView position_iv;
        TextView call_btn;
        TextView cancel_btn;
        ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            store_tv = (TextView) view.findViewById(R.id.frag_mine_reserve_item_store_tv);
            house_tv = (TextView) view.findViewById(R.id.frag_mine_reserve_item_house_tv);
            amount_tv = (TextView) view.findViewById(R.id.frag_mine_reserve_item_amount_tv);
            time_tv = (TextView) view.findViewById(R.id.frag_mine_reserve_item_time_tv);
            position_tv = (TextView) view.findViewById(R.id.frag_mine_reserve_item_position_tv);
            time_iv = (ImageView) view.findViewById(R.id.frag_mine_reserve_item_time_iv);
            position_iv = (ImageView) view.findViewById(R.id.frag_mine_reserve_item_position_iv);
            call_btn = (TextView) view.findViewById(R.id.frag_mine_reserve_item_call_btn);
            cancel_btn = (TextView) view.findViewById(R.id.frag_mine_reserve_item_cancel_btn);
            iv = (ImageView) view.findViewById(R.id.frag_mine_reserve_item_iv);
        }
    }

    public interface UpDateListListener {
        void updateList();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }
}
