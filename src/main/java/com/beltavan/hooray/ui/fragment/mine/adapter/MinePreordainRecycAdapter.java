/*
 * Shows the user's preordain bookings as RecyclerView rows, each with buttons to phone the store,
 * cancel the booking, open a signing fragment and pay. Row clicks and long clicks go to an
 * OnItemClickListener, using the position saved in the row's tag at bind time. After a cancel or
 * payment succeeds, the adapter only calls UpDateListListener.updateList, so the owner must reload
 * and notify. mList is never changed here. startPay is a second payment path: it first registers
 * request callbacks with KQ_PayManger that build WeChat or Alipay prepay orders, then opens the
 * pay-type selection screen with a fixed PayInfo.
 */
package com.beltavan.hooray.ui.fragment.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnezo.stidio.gm.mg_pay.MG_PAY_ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.ActionTools;
import com.beltavan.hooray.base_module.util.IPUtils;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getAli_PrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_getPrePayOrder_payment01;
import com.beltavan.hooray.doport.port.Port_requestPreordainCancel;
import com.beltavan.hooray.doport.port.paramHandler.ReqPrePayOrderPayment01ParamHandler;
import com.beltavan.hooray.doport.port.paramHandler.ReqPreordainCancelParamHandler;
import com.beltavan.hooray.entity.accountInfo.preordain.PreordainList_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.AliPrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PrePayOrderPayment01_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.PreordainCancel_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.OrderFormInfo;
import com.beltavan.hooray.frame.glidepackaging.GlideHandler;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.frame.pay.KQ_PayManger;
import com.beltavan.hooray.frame.pay.PayInfo;
import com.beltavan.hooray.frame.pay.ali.AliPrePayOrder;
import com.beltavan.hooray.frame.pay.constant.BusinessType;
import com.beltavan.hooray.frame.pay.nuclear.ReqPrePayOrderListener;
import com.beltavan.hooray.frame.pay.wechat.WeChatPrePayOrder;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.mine.helper.Mine_preordain_pay_helper;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.Signed_fragment;
import com.beltavan.hooray.ui.handler.FunctionLoginFilter;
import com.beltavan.hooray.ui.handler.LoadPicHandler;
import com.beltavan.hooray.ui.listener.MG_PayCallBackListener;

import java.util.List;

import org.json.JSONArray;

public class MinePreordainRecycAdapter extends RecyclerView.Adapter<MinePreordainRecycAdapter.MyViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Used to inflate rows, show prompts and make network calls. The sign and pay paths cast it to
     * Activity, and the sign button casts it to MainActivity, so it must be a MainActivity.
     */
    private Context mContext;
    /**
     * Held by reference and read directly by binding and getItemCount, so the owner must call the
     * notify methods after changing it.
     */
    private List<PreordainList_bean> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Called with no null check after a cancel or any payment succeeds, so it must be set before
     * the user can trigger those actions.
     */
    private UpDateListListener upDateListListener;

    public MinePreordainRecycAdapter(Context context, List<PreordainList_bean> list) {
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
     * Only posts the removal notice and does not touch mList. The caller must already have removed
     * the element, or the item count and the notified change will disagree.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false gives the row the parent's layout params and leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_preordain_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        // The adapter itself is the one click and long-click listener for every row. It tells rows
        // apart by the position stored in each view's tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Stores the bind-time position as an Integer for onClick and onLongClick. It keeps this
        // value until the row is bound again.
        holder.itemView.setTag(position);
        final PreordainList_bean bean = mList.get(position);
        holder.store_tv.setText(bean.getHouseJson().getItemJson().getHiItemName());
        // Builds the building and room label from two fields. For example, louNo 3 and fangNo 502
        // give "3栋502号".
        holder.house_tv.setText(bean.getHouseJson().getLouNo() + "栋" + bean.getHouseJson().getFangNo() + "号");
        // The rent value is appended with a per-month suffix, so a rent of 2500 shows as
        // "2500元/月".
        holder.amount_tv.setText(bean.getHouseJson().getRent() + "元/月");
        holder.time_tv.setText(bean.getCt());
        holder.begintime_tv.setText(bean.getSignTime());
        holder.position_tv.setText(bean.getHouseJson().getItemJson().getHiDetailedAddress());
        GlideHandler.loadImage(mContext, LoadPicHandler.getEffectivePicURL(bean.getPicObj(), false), holder.iv);
        // Listeners are replaced on every bind so they capture the current bean and not the item
        // this recycled holder showed before.
        holder.call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionTools.callPhone(mContext, bean.getHouseJson().getItemJson().getMendianPhone());
            }
        });
        holder.cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doCancel(bean);
            }
        });
        holder.sign_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was built with a context that is not
                // MainActivity.
                MainActivity activity = (MainActivity) mContext;
                Signed_fragment fragment = FunctionLoginFilter.openFunction((Activity) mContext, Signed_fragment.class);
                // The booking id, room id and store name go in as fragment arguments. They are set
                // before the fragment is pushed onto the back stack.
                Bundle bundle = new Bundle();
                bundle.putString("shoudingID", bean.getId());
                bundle.putString("roomID", bean.getHouseJson().getHouseId());
                bundle.putString("storeNAME", bean.getHouseJson().getItemJson().getHiItemName());
                fragment.setArguments(bundle);
                activity.addFragmentWithBackStack(fragment);
            }
        });

        // Only indent type "1" shows the pay and cancel buttons. A null indent type would throw
        // here, since equals is called on it.
        if(bean.getIndentType().equals("1")){
            // recycled holders may have hidden these buttons for another item
            holder.pay_btn.setVisibility(View.VISIBLE);
            holder.cancel_btn.setVisibility(View.VISIBLE);
            holder.pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new helper is made for each click. PayListener is registered before doPay
                    // so that a WeChat or Alipay result refreshes the list.
                    Mine_preordain_pay_helper helper = new Mine_preordain_pay_helper();

                    helper.init(mContext, bean.getHouseJson().getItemJson().getDeptId(), bean.getId());
                    helper.registerPayResultListener(PayListener);
                    helper.doPay();
                }
            });
        }else{
            // Both buttons must be hidden explicitly, because a recycled holder may have shown
            // them for a type "1" item.
            holder.pay_btn.setVisibility(View.GONE);
            holder.cancel_btn.setVisibility(View.GONE);
        }

    }

    /**
     * KQ_PayManger.init must run before openSelectPayTypeActivity so that the selection screen can
     * ask this listener for the prepay order of the chosen channel.
     */
    private void startPay(final String id, final String deptID) {
        KQ_PayManger.init(new ReqPrePayOrderListener() {
            @Override
            public WeChatPrePayOrder getWeChatPrePayOrder(Activity activity, OrderFormInfo orderFormInfo) {

                // The request runs through doPortInCurrentThread and the order is returned after
                // it. Fields are filled only when onSuccess sees status code 200; otherwise the
                // caller gets an object with its initial values.
                final WeChatPrePayOrder prePayOrder = new WeChatPrePayOrder();
                final ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                JSONArray jsonArray = new JSONArray();
                // The single booking id is sent as a one-element JSON array in ids.
                jsonArray.put(id);
                paramHandler.ids = jsonArray;
                paramHandler.ipv4 = IPUtils.getIpAddress(mContext);
                paramHandler.type = "2";
                paramHandler.deptId = deptID;
                Port_getPrePayOrder_payment01 port_getPrePayOrder_payment01 = new Port_getPrePayOrder_payment01();
                port_getPrePayOrder_payment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        // The response is parsed twice: once as a tree to check "status" before
                        // mapping, and once into the bean when the code is 200.
                        JsonObject jsonObject = (JsonObject) parser.parse(result);
                        Status_jsonBean status = gson.fromJson(jsonObject.getAsJsonObject("status"), Status_jsonBean.class);
                        if (status.getCode() == 200) {
                            PrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(result, PrePayOrderPayment01_jsonBean.class);
                            prePayOrder.partnerId = jsonBean.result.map.partnerid;
                            prePayOrder.appId = jsonBean.result.map.appid;
                            prePayOrder.nonceStr = jsonBean.result.map.noncestr;
                            prePayOrder.prepayId = jsonBean.result.map.prepayid;
                            prePayOrder.sign = jsonBean.result.map.sign;
                            prePayOrder.timeStamp = jsonBean.result.map.timestamp;
                            // "package" is read from the tree and not the bean because package is
                            // a reserved word in Java and cannot be a field name.
                            prePayOrder.packageValue = jsonObject.get("result").getAsJsonObject().get("map").getAsJsonObject().get("package").getAsString();
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                    }

                    @Override
                    public void onFinally() {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean status) {
                    }
                });


                return prePayOrder;
            }

            @Override
            public AliPrePayOrder getAliPrePayOrder(Activity activity, OrderFormInfo orderFormInfo) {
                // This request differs from the WeChat one: it sends no ipv4, and it uses a fixed
                // deptId in place of the deptID argument.
                final AliPrePayOrder prePayOrder = new AliPrePayOrder();
                final ReqPrePayOrderPayment01ParamHandler paramHandler = new ReqPrePayOrderPayment01ParamHandler();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(id);
                paramHandler.ids = jsonArray;
                paramHandler.type = "2";
                paramHandler.deptId = "2d9dbec9ed72404eb834a7ed79eb4be4";
                Port_getAli_PrePayOrder_payment01 port_getPrePayOrder_payment01 = new Port_getAli_PrePayOrder_payment01();
                port_getPrePayOrder_payment01.doPortInCurrentThread(null, paramHandler, new OkHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // The whole response is mapped into the bean. Only orderStr is copied, and
                        // only when the status code is 200; otherwise orderInfo keeps its initial
                        // value.
                        AliPrePayOrderPayment01_jsonBean jsonBean = gson.fromJson(result, AliPrePayOrderPayment01_jsonBean.class);
                        if (jsonBean.status.getCode() == 200) {
                            prePayOrder.orderInfo = jsonBean.result.orderStr;
                        }
                    }

                    @Override
                    public void onError(int resultCode) {
                    }

                    @Override
                    public void onFinally() {
                    }

                    @Override
                    public void onNoticeMsg(Status_jsonBean status) {

                    }
                });
                return prePayOrder;
            }
        });


        // Builds the payment summary for business type DING_JIN. The amounts are passed as
        // strings, with both total and discount set to "1000".
        PayInfo payInfo = new PayInfo.Builder(BusinessType.DING_JIN)
                .totalAmount("1000")
                .youhuiAmount("1000")
                .build();
        // The pay result arrives in payListener, which refreshes the list for result codes 0 and
        // 10.
        KQ_PayManger.openSelectPayTypeActivity((Activity) mContext, -1, payInfo, payListener);
    }

    /**
     * The cancel request is built from the booking. tbsId is sent as the balance sheet id and ct
     * as the predicted time, with a fixed money value of "1000" and the phone number held in
     * ClientApplication.
     */
    private void doCancel(PreordainList_bean pre_bean) {
        final ReqPreordainCancelParamHandler preordainCancelParamHandler = new ReqPreordainCancelParamHandler();
        preordainCancelParamHandler.setId(pre_bean.getId());
        preordainCancelParamHandler.setBalanceSheetId(pre_bean.getTbsId());
        preordainCancelParamHandler.setIndentType(pre_bean.getIndentType());
        preordainCancelParamHandler.setMoney("1000");
        preordainCancelParamHandler.setPhone(ClientApplication.phoneNumber);
        preordainCancelParamHandler.setPredictTime(pre_bean.getCt());

        final Port_requestPreordainCancel portRequestPreordainCancel = new Port_requestPreordainCancel();
        // doPort gets the context, unlike the prepay requests. doPortFinish is called from both
        // onError and onFinally.
        portRequestPreordainCancel.doPort(mContext, preordainCancelParamHandler, new OkHttpListener() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                PreordainCancel_jsonBean jsonBean = gson.fromJson(result, PreordainCancel_jsonBean.class);

                // Any code other than 200 does nothing here. Messages the server sends through
                // onNoticeMsg are shown in a dialog.
                if (jsonBean.status.getCode() == 200) {
                    PromptTools.showToast(mContext, "取消预定成功");
                    upDateListListener.updateList();
                }

            }

            @Override
            public void onError(int resultCode) {
                portRequestPreordainCancel.doPortFinish(mContext);
            }

            @Override
            public void onFinally() {
                portRequestPreordainCancel.doPortFinish(mContext);
            }

            @Override
            public void onNoticeMsg(Status_jsonBean status) {
                PromptTools.showTouchDlg(mContext, status.msg);
            }
        });
    }

    /**
     * The tag is the Integer set in onBindViewHolder. A view bound at position 4 reports 4 until
     * it is rebound.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    /**
     * Used by the pay helper. Either channel's success reloads the list through
     * upDateListListener, and failures are ignored.
     */
    MG_PAY_ResultListener PayListener = new MG_PAY_ResultListener() {
        @Override
        public void onWeChatPaySuccess() {
            upDateListListener.updateList();
        }

        @Override
        public void onWeChatPayFail(String code) {
        }

        @Override
        public void onAliPaySuccess() {
            upDateListListener.updateList();
        }

        @Override
        public void onAliPayFail(String code) {
        }
    };


    /**
     * Returning true consumes the long press, so the normal click does not fire after it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v, (int) v.getTag());
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView store_tv;
        TextView house_tv;
        TextView amount_tv;
        TextView time_tv;
        TextView position_tv;
        TextView begintime_tv;
        ImageView time_iv;
        ImageView position_iv;
        ImageView beginTime_iv;
        TextView call_btn;
        TextView cancel_btn;
        TextView pay_btn;
        TextView sign_btn;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.frag_mine_preordain_item_iv);
            store_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_store_tv);
            house_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_house_tv);
            amount_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_amount_tv);
            time_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_time_tv);
            position_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_position_tv);
            begintime_tv = (TextView) view.findViewById(R.id.frag_mine_preordain_item_begintime_tv);
            time_iv = (ImageView) view.findViewById(R.id.frag_mine_preordain_item_time_iv);
            position_iv = (ImageView) view.findViewById(R.id.frag_mine_preordain_item_position_iv);
            beginTime_iv = (ImageView) view.findViewById(R.id.frag_mine_preordain_item_begintime_iv);
            call_btn = (TextView) view.findViewById(R.id.frag_mine_preordain_item_call_btn);
            cancel_btn = (TextView) view.findViewById(R.id.frag_mine_preordain_item_cancel_btn);
            pay_btn = (TextView) view.findViewById(R.id.frag_mine_preordain_item_payment_btn);
            sign_btn = (TextView) view.findViewById(R.id.frag_mine_preordain_item_sign_btn);
        }
    }


    public interface UpDateListListener {
        void updateList();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }


    /**
     * Result code -11 shows a configuration-error toast, and codes 0 and 10 reload the list. Any
     * other code is ignored, and false is always returned.
     */
    MG_PayCallBackListener payListener = new MG_PayCallBackListener() {
        @Override
        public boolean callBack(int resultCode, BusinessType businessType) {
            Logger.log(Logger.Type.DEBUG, "支付回调支付回调支付回调支付回调支付回调--------");
            switch (resultCode) {
                case -11:
                    PromptTools.showToast(mContext, "配置信息错误，请稍后再试");
                    break;

                case 10:
                case 0:
                    upDateListListener.updateList();
                    break;

            }
            return false;
        }
    };
}
