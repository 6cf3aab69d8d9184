/*
 * Shows a list of complaint and suggestion records in a RecyclerView. Each row has a title, phone,
 * shortened content and a status icon. Status 1 and 2 rows get a cancel button, and status 5 rows
 * show a feedback line. Cancel sends a request built from the record and the contract given at
 * construction; a reply code of 200 shows a dialog and asks the listener from
 * setUpDateListListener to reload. Row taps go to the adapter itself, which finds the row's
 * current position through the holder kept in the view tag and passes it to OnItemClickListener.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.constant.DateStyles;
import com.beltavan.hooray.doport.port.Port_requestCancelSuggest;
import com.beltavan.hooray.doport.port.paramHandler.ReqCancelSuggestParamHandler;
import com.beltavan.hooray.entity.accountInfo.ContractList_bean;
import com.beltavan.hooray.entity.accountInfo.SuggestHistory_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.util.DateTools;

import java.util.List;

/**
 *投诉建议记录
 */

public class MineSuggestHistoryItemAdapter extends RecyclerView.Adapter<MineSuggestHistoryItemAdapter.MyViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    private static final int ACCEPTANCE = 5;
    private static final int CANCEL = 4;
    private static final int COMPLETE = 3;
    private static final int IN_PROCESS = 2;
    private static final int WAIT_PROCESS = 1;
    private List<SuggestHistory_bean> mList;
    private Context mContext;
    /**
     * Told to reload after a cancel succeeds. Its type is the interface nested in
     * MineReserveRecycAdapter, not the UpDateListListener declared in this class.
     */
    private MineReserveRecycAdapter.UpDateListListener upDateListListener;
    /**
     * Supplies the contract number (getChengzuId) and the house id sent with every cancel request.
     */
    private ContractList_bean currentContract;

    public MineSuggestHistoryItemAdapter(Context context, List<SuggestHistory_bean> list,ContractList_bean currentContract) {
        this.mContext = context;
        this.mList = list;
        this.currentContract = currentContract;
    }

    public void setUpDateListListener(MineReserveRecycAdapter.UpDateListListener upDateListListener) {
        this.upDateListListener = upDateListListener;
    }

    //点击和长按事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Receives row taps and long presses from onClick and onLongClick; while it is null, they are
     * ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    //设置点击和长按事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //删除数据
    public void removeData(int position) {
        // The position must be a valid index in mList, or List.remove throws; only that one row is
        // animated out.
        mList.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        //创建条目布局,注册点击和长按事件，包在viewHolder中返回到BindViewHolder中进行赋值
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_suggest_history_item, parent, false);
        holder = new MyViewHolder(view);
        // The adapter itself listens on every row, so onClick and onLongClick rely on the tag set
        // in onBindViewHolder to know which row fired.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Stores the holder for onClick and onLongClick, which are shared by every row and read
        // its current position.
        holder.itemView.setTag(holder);
        final SuggestHistory_bean bean = mList.get(position);

        String title = "";
        // A null or empty title shows a fixed placeholder instead of a blank line.
        if (TextUtils.isEmpty(bean.getTitle())) {
            title = "无标题 (公众号提交)";
            holder.title_tv.setText(title);
        } else {
            title = bean.getTitle();
            holder.title_tv.setText(title);
        }
        holder.phone_tv.setText(bean.getCustomerCalls());

        String desc = "";
        // Content over 50 characters is cut to the first 50 plus "...". A 120-character text shows
        // as 53 characters, while one of exactly 50 is shown whole.
        if (bean.getRepairContent().length() > 50) {
            desc = bean.getRepairContent().substring(0, 50) + "...";
        } else {
            desc = bean.getRepairContent();
        }
        holder.detail_tv.setText(desc);

        boolean iscancel = false;  //是否可以撤销工单
        // Only statuses 1 and 2 allow cancelling; status 5 also shows the feedback row. Any other
        // value leaves the icon unchanged and hides the operating row. A reused holder starts
        // with the feedback row hidden.
        holder.feedBack_ll.setVisibility(View.GONE);
        switch (bean.getStatus()) {
            case 1:
                holder.st_iv.setImageResource(R.drawable.wait_process);
                iscancel = true; //可以撤销
                break;
            case 2:
                holder.st_iv.setImageResource(R.drawable.in_process);
                iscancel = true; //可以撤销
                break;
            case 3:
                holder.st_iv.setImageResource(R.drawable.complete);
                iscancel = false; //不可以撤销
                break;
            case 4:
                holder.st_iv.setImageResource(R.drawable.cancel);
                iscancel = false; //不可以撤销
                break;
            case 5:
                holder.st_iv.setImageResource(R.drawable.accepted);
                iscancel = false; //不可以撤销
                holder.feedBack_ll.setVisibility(View.VISIBLE);
                // An empty or null repair detail shows a fixed no-information text, so the
                // feedback row is never blank.
                if (TextUtils.isEmpty(bean.getRepairDetail())) {
                    holder.feedBack_tv.setText("无信息");
                } else {
                    holder.feedBack_tv.setText(bean.getRepairDetail());
                }
                break;
        }

        // Holders are recycled, so the operating area is shown again for a cancellable item.
        if (iscancel) {
            holder.operating_rl.setVisibility(View.VISIBLE);
            // Reached only when iscancel is true, so the listener captures true; a later bind
            // replaces the earlier listener on the same button.
            setCancelListener(holder.cancel_tv, iscancel, holder);
        } else {
            holder.operating_rl.setVisibility(View.GONE);
        }
    }

    //取消按钮点击事件
    private void setCancelListener(TextView cancel_tv, final boolean isAllowCancel, final MyViewHolder holder) {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowCancel) {
                    // The holder's current position is read at click time, so a shifted list
                    // cancels this row's item.
                    int current = holder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        cancel(current);
                    }
                }else {
                    PromptTools.showToast(mContext,"当前状态无法取消投诉");
                }
            }
        });
    }

    private void cancel(int position) {
        // Builds the request from the record's id, customer and phone plus the current contract.
        // It adds a fixed reason text and the current time formatted by DateStyles.YYYY_MM_DD_DH.
        SuggestHistory_bean bean = mList.get(position);

        ReqCancelSuggestParamHandler paramHandler = new ReqCancelSuggestParamHandler();
        paramHandler.setId(bean.getId());
        paramHandler.setCustomer(bean.getCustomer());
        paramHandler.setCustomerCalls(bean.getCustomerCalls());
        paramHandler.setContractNumber(currentContract.getChengzuId());
        paramHandler.setHouseID(currentContract.getHouseId());
        paramHandler.setDeleteWhy("Android端默认原因");
        paramHandler.setDeleteDate(DateTools.getSystemCurrentTime(DateStyles.YYYY_MM_DD_DH));

        final Port_requestCancelSuggest cancelSuggest = new Port_requestCancelSuggest();
        // The reply arrives through the callbacks below; the row keeps its old state until the
        // list is reloaded.
        cancelSuggest.doPort(mContext, paramHandler, new OkHttpListener() {
            @Override
            public void onNoticeMsg(Status_jsonBean msgBean) {
                // Notice messages from the port are shown as a dialog with their msg text.
                PromptTools.showTouchDlg(mContext, msgBean.msg);
            }

            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                // Reads only the top-level "status" object of the reply. A code other than 200
                // shows nothing here and leaves the list as it is.
                Status_jsonBean codeBean = gson.fromJson(((JsonObject) new JsonParser().parse(jsonStr)).getAsJsonObject("status"), Status_jsonBean.class);
                if (codeBean.getCode() == 200) {
                    PromptTools.showTouchDlg(mContext, "撤销成功");
                    // The row is not removed locally; the owner reloads the list, which then shows
                    // the record's new status.
                    upDateListListener.updateList();
                }
            }

            @Override
            public void onFinally() {
                // Calls doPortFinish on the same port object after either outcome, which is why
                // cancelSuggest is final and captured.
                cancelSuggest.doPortFinish(mContext);
            }

            @Override
            public void onError(int resultCode) {

            }
        });

    }

    /**
     * Declared for owners of this adapter, though the stored listener uses the same-named
     * interface from MineReserveRecycAdapter.
     */
    public interface UpDateListListener {
        void updateList();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The tag holds the holder rather than a position, so the index is read at tap time. A
            // NO_POSITION result, as during a removal animation, drops the tap.
            int current = ((MyViewHolder) view.getTag()).getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(view, current);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemClickListener != null) {
            int current = ((MyViewHolder) view.getTag()).getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemLongClick(view, current);
            }
        }
        // Long presses are always consumed, even without a listener, so no normal click follows
        // them.
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {



        ImageView st_iv;
        TextView title_tv;
        TextView phone_tv;
        TextView detail_tv;
        ImageView isReq_reqDetail_iv;

        TextView noReq_tv;
        TextView req_tv;

        RelativeLayout operating_rl;
        TextView feedBack_tv;
        LinearLayout feedBack_ll;
        TextView cancel_tv;

        public MyViewHolder(View view) {
            super(view);

            st_iv = (ImageView) view.findViewById(R.id.frag_mine_suggest_history_item_st_iv);
            title_tv = (TextView) view.findViewById(R.id.frag_mine_suggest_history_item_title_tv);
            phone_tv = (TextView) view.findViewById(R.id.frag_mine_suggest_history_item_phone_tv);
            detail_tv = (TextView) view.findViewById(R.id.frag_mine_suggest_history_item_detail_tv);

            operating_rl = (RelativeLayout) view.findViewById(R.id.operating_rl);
            feedBack_tv = (TextView) view.findViewById(R.id.feedBack_tv);
            feedBack_ll = (LinearLayout) view.findViewById(R.id.feedBack_ll);
            cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        }
    }

}
