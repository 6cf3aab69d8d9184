/*
 * Lets the user pick a store, then a house type, then a room, and copies the chosen room's details
 * into the shared signing or booking data. Each pick clears the lower levels and starts a network
 * request whose parsed list fills houseBeanList or roomBeanList, and the next dialog will not open
 * until that list is set. initView reads the arguments, setListener wires the clicks and registers
 * changePageListener with the parent fragment, and setFunction may preload either a room by roomID
 * or a room list by houseID. liftClassType decides whether ContractSign_Info or Preordain_Info
 * receives the values; any other value writes nothing.
 */
package com.beltavan.hooray.ui.fragment.sharing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beltavan.hooray.R;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.doport.port.Port_getHouseListForSelectRoom;
import com.beltavan.hooray.doport.port.Port_getRoomInfoForSelectRoom;
import com.beltavan.hooray.doport.port.Port_getRoomListForSelectRoom;
import com.beltavan.hooray.entity.accountInfo.HouseListForSelect_bean;
import com.beltavan.hooray.entity.accountInfo.RoomListForSelect_bean;
import com.beltavan.hooray.entity.accountInfo.Room_bean;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.HouseListForSelect_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.RoomInfoForSelect_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.RoomListForSelect_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.custom_view.CustomListDialog;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.bundle_class.SelectHouse_roomInfoHolder;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.Preordain_Info;
import com.beltavan.hooray.ui.fragment.sharing.preordain_fragment.Preordain_fragment;
import com.beltavan.hooray.ui.fragment.sharing.signed_fragment.Signed_fragment;
import com.beltavan.hooray.ui.fragment.sharing.constant.LiftClassType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择门店、户型、房间
 */
public class SelectHouse_fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Passed to the parent fragment together with changePageListener. It stays -1 when the
     * "inModuleIndex" argument is absent.
     */
    private int inModule_index = -1;
    /**
     * The -1 default matches neither case in the switches below, so every global setter then
     * writes nothing and setListener registers no page listener.
     */
    private int liftClassType = -1;                 //所属类型 签约(10001)、预订(10002)
    /**
     * When true, the store and house type views get no click listener, so only the room can be
     * changed.
     */
    private boolean isQuickIn = false;              //是否快速进入

    private String cityID;      //城市ID
    /**
     * Set only by the store dialog. The preload paths in setFunction leave it null.
     */
    private String storeID;     //门店ID
    private String houseID;     //户型ID
    private String roomID;      //房间ID

    private String storeName;   //门店名字
    private String houseName;   //户型名字


    private TextView selectStore_tv;    //选择门店按钮
    private TextView selectHouse_tv;    //选择户型按钮
    private TextView selectRoom_tv;     //选择房间号按钮
    private SelectHouse_roomInfoHolder roomInfoHolder;

    /**
     * Dialog items, rebuilt every time their dialog opens, from ClientApplication.storeList,
     * houseBeanList and roomBeanList respectively.
     */
    private ArrayList<CustomListDialog.DialogListItem> storeList;
    private ArrayList<CustomListDialog.DialogListItem> houseList;
    private ArrayList<CustomListDialog.DialogListItem> roomList;
    /**
     * Null means not yet loaded or cleared by a higher-level pick, and the house and room dialogs
     * use that null as their gate. A response with an empty list also leaves them null.
     */
    private List<HouseListForSelect_bean> houseBeanList;
    private List<RoomListForSelect_bean> roomBeanList;

    /**
     * Holds the last room detail response, whether it came from a dialog pick or from the preload.
     */
    private Room_bean currentRoom;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_selecthouse_in_preordain_contract;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View v) {
        // Arguments are optional. A missing key leaves the ints at -1, isQuickIn false and the
        // strings null.
        Bundle arg = getArguments();
        if (arg != null) {
            liftClassType = arg.getInt("liftClassType", liftClassType);
            inModule_index = arg.getInt("inModuleIndex", inModule_index);
            isQuickIn = arg.getBoolean("isQuickIn");
            houseID = arg.getString("houseID");
            houseName = arg.getString("houseNAME");
            roomID = arg.getString("roomID");
            storeName = arg.getString("storeNAME");
        }
        selectStore_tv = (TextView) v.findViewById(R.id.frag_selectHouse_selectStore_tv);
        selectHouse_tv = (TextView) v.findViewById(R.id.frag_selectHouse_selectHouse_tv);
        selectRoom_tv = (TextView) v.findViewById(R.id.frag_selectHouse_selectHouseNumber_tv);
        // The detail panel starts hidden, and the store and house handlers hide it again whenever
        // a higher level changes.
        roomInfoHolder = new SelectHouse_roomInfoHolder(getContext(), v);
        roomInfoHolder.setVisible(false);
    }

    @Override
    public void setListener() {
        if (!isQuickIn) {
            selectStore_tv.setOnClickListener(this);
            selectHouse_tv.setOnClickListener(this);
        }
        selectRoom_tv.setOnClickListener(this);

        // The parent must be a Signed_fragment or Preordain_fragment that matches liftClassType;
        // otherwise the cast throws ClassCastException, and a null parent throws
        // NullPointerException.
        switch (liftClassType) {
            case LiftClassType.Signed:
                Signed_fragment signed_fragment = (Signed_fragment) getParentFragment();
                signed_fragment.setChangePageListener(changePageListener, inModule_index);
                break;
            case LiftClassType.PREORDAIN:
                Preordain_fragment preordain_fragment = (Preordain_fragment) getParentFragment();
                preordain_fragment.setChangePageListener(changePageListener, inModule_index);
                break;
        }
    }

    @Override
    public void setFunction() {
        // A preset room wins over a preset house type. With roomID "R1" and storeNAME given, the
        // room details load; with only houseID and houseNAME, the room list for that house type
        // loads; with neither, the user starts from the store dialog.
        if (!TextUtils.isEmpty(roomID) && !TextUtils.isEmpty(storeName)) {
            initAssignationCityStoreList();
        } else if (!TextUtils.isEmpty(houseID) && !TextUtils.isEmpty(houseID) && !TextUtils.isEmpty(houseName) && !TextUtils.isEmpty(houseName)) {
            initAssignationCityStoreListByHouseID();
        }
    }

    /**
     * 由户型id载入
     */
    private void initAssignationCityStoreListByHouseID() {
        // storeName comes only from the arguments here and may be empty; setSelectStoreName skips
        // empty values, so the global store name keeps what it had.
        selectStore_tv.setText(storeName);
        selectHouse_tv.setText(houseName);
        setSelectHouseName(houseName);
        setSelectStoreName(storeName);
        // Loads the room list so the room dialog can open without a store or house pick.
        // houseBeanList stays null, so the house dialog still asks for a store first.
        uploadRoom(houseID);
        selectRoom_tv.setText("");
        roomInfoHolder.setVisible(false);
    }

    /**
     * 由房间id载入
     */
    private void initAssignationCityStoreList() {
        uploadRoomInfoForInit(roomID);
    }

    /**
     * 初始化门店列表
     */
    private int initCurrentCityStoreList() {
        int initPos = -1;
        storeList = new ArrayList<>();
        for (Store_bean store : ClientApplication.storeList) {
            // Stores whose itemStatus is "4" are left out of the list. itemStatus must be non-null
            // here, or equals throws.
            if (!store.itemStatus.equals("4")) {
                CustomListDialog.DialogListItem bean = new CustomListDialog.DialogListItem();
                bean.setID(store.id);
                bean.setName(store.itemName);
                storeList.add(bean);
            }
        }
        return initPos;
    }

    /**
     * 显示门店列表对话框
     */
    private void showSelectStoreDialog() {
        // Rebuilding on every open makes the dialog reflect the current contents of
        // ClientApplication.storeList.
        initCurrentCityStoreList();
        CustomListDialog selectDialog = new CustomListDialog(getContext(), storeList, new CustomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(CustomListDialog.DialogListItem item, AlertDialog dlg) {
                dlg.dismiss();
                storeID = item.getID();
                storeName = item.getName();
                selectStore_tv.setText(storeName);
                setSelectStoreName(storeName);
                // Both lists are cleared before the new request. Until the new store's house types
                // arrive, the house and room dialogs show their prompt instead of stale entries
                // from the previous store.
                houseBeanList = null;
                roomBeanList = null;
                uploadHouse(storeID);
                selectHouse_tv.setText("");
                selectRoom_tv.setText("");
                roomInfoHolder.setVisible(false);
            }
        });
        selectDialog.showDlg();
    }

    /**
     * 初始化户型列表
     */
    private int initHouseList() {
        int initPos = -1;
        houseList = new ArrayList<>();
        // houseBeanList is non-null here because showSelectHouseDialog returns early when it is
        // null.
        for (HouseListForSelect_bean house : houseBeanList) {
            CustomListDialog.DialogListItem bean = new CustomListDialog.DialogListItem();
            bean.setID(house.roomTypeId);
            bean.setName(house.roomTypeName);
            houseList.add(bean);
        }
        return initPos;
    }

    /**
     * 显示户型列表对话框
     */
    private void showSelectHouseDialog() {
        if (houseBeanList == null) {
            PromptTools.showTouchDlg(getContext(), "请先选择门店信息");
            return;
        }
        initHouseList();
        CustomListDialog selectDialog = new CustomListDialog(getContext(), houseList, new CustomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(CustomListDialog.DialogListItem item, AlertDialog dlg) {
                dlg.dismiss();
                selectHouse_tv.setText(item.getName());
                houseID = item.getID();
                setSelectHouseName(item.getName());
                // Clearing the room list keeps rooms of the previous house type from being offered
                // while the new list loads.
                roomBeanList = null;
                uploadRoom(houseID);
                selectRoom_tv.setText("");
                roomInfoHolder.setVisible(false);
            }
        });
        selectDialog.showDlg();
    }

    /**
     * 初始化房间列表
     */
    private int initRoomList() {
        int initPos = -1;
        roomList = new ArrayList<>();
        for (RoomListForSelect_bean room : roomBeanList) {
            //签约时只列出状态为20的房间
            if (liftClassType == LiftClassType.Signed) {
                if (room.status != 20) {
                    continue;
                }
            }
            CustomListDialog.DialogListItem bean = new CustomListDialog.DialogListItem();
            // The item ID is the room's houseId. A pick turns it into roomID, which the detail
            // request uses and which is stored as houseInfo.houseID.
            bean.setID(room.houseId);
            bean.setName(room.fangNo);
            roomList.add(bean);
        }
        return initPos;
    }

    /**
     * 显示房间列表对话框
     */
    private void showSelectRoomDialog() {
        if (roomBeanList == null) {
            PromptTools.showTouchDlg(getContext(), "请先选择户型信息");
            return;
        }
        initRoomList();
        CustomListDialog selectDialog = new CustomListDialog(getContext(), roomList, new CustomListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(CustomListDialog.DialogListItem item, AlertDialog dlg) {
                dlg.dismiss();
                selectRoom_tv.setText(item.getName());
                roomID = item.getID();
                // The room ID and number reach the global data at once. Fee, rent and the other
                // fields follow only when uploadRoomInfo succeeds.
                setSelectRoomHouseID(roomID);
                setSelectRoomNumber(item.getName());
                uploadRoomInfo(roomID);
            }
        });
        selectDialog.showDlg();
    }

    /**
     * 获取户型列表
     *
     * @param storeID 已选门店ID
     */
    private void uploadHouse(String storeID) {
        // An empty ID shows a toast and sends no request, so houseBeanList stays null and the
        // house dialog keeps prompting.
        if (TextUtils.isEmpty(storeID)) {
            PromptTools.showToast(getContext(), "门店信息获取失败");
            return;
        }
        // Declared final so the anonymous listener can call doPortFinish on the same port object.
        final Port_getHouseListForSelectRoom doPort = new Port_getHouseListForSelectRoom();
        doPort.doPort(getContext(), storeID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                HouseListForSelect_jsonBean jsonBean = gson.fromJson(jsonStr, HouseListForSelect_jsonBean.class);
                // Any status other than 200 leaves houseBeanList unchanged.
                if (jsonBean.status.getCode() == 200) {
                    // An empty or missing list leaves houseBeanList unset, since it was cleared
                    // when the store was picked.
                    if (jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                        houseBeanList = jsonBean.result.list;
                    }else {
                        Logger.log_unsync(Logger.Type.DEBUG,"户型列表未获取到");
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                // onError and onFinally both end the request through doPortFinish on this
                // fragment's context.
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                // Notice messages from the server are shown in a touch dialog on the mContext
                // inherited from BaseFragment.
                PromptTools.showTouchDlg(SelectHouse_fragment.this.mContext,bean.msg);
            }
        });
    }

    /**
     * 获取房间列表
     *
     * @param roomTypeID 已选户型ID
     */
    private void uploadRoom(String roomTypeID) {
        // An empty house type ID shows a toast and sends no request, leaving roomBeanList null.
        if (TextUtils.isEmpty(roomTypeID)) {
            PromptTools.showToast(getContext(), "房型信息获取失败");
            return;
        }
        final Port_getRoomListForSelectRoom doPort = new Port_getRoomListForSelectRoom();
        doPort.doPort(getContext(), roomTypeID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                RoomListForSelect_jsonBean jsonBean = gson.fromJson(jsonStr, RoomListForSelect_jsonBean.class);
                // Any status other than 200 leaves roomBeanList unchanged.
                if (jsonBean.status.getCode() == 200) {
                    // As with house types, an empty result leaves roomBeanList unset.
                    if (jsonBean.result.list != null && jsonBean.result.list.size() > 0) {
                        roomBeanList = jsonBean.result.list;
                    }else {
                        Logger.log_unsync(Logger.Type.DEBUG,"房号列表未获取到");
                    }
                }
            }

            @Override
            public void onError(int resultCode) {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(SelectHouse_fragment.this.mContext,bean.msg);
            }
        });
    }

    /**
     * 获取房间详情信息
     *
     * @param roomID 已选房间ID
     */
    private void uploadRoomInfo(String roomID) {
        if (TextUtils.isEmpty(roomID)) {
            PromptTools.showToast(getContext(), "房间信息获取失败");
            return;
        }
        final Port_getRoomInfoForSelectRoom doPort = new Port_getRoomInfoForSelectRoom();
        doPort.doPort(getContext(), roomID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                RoomInfoForSelect_jsonBean jsonBean = gson.fromJson(jsonStr, RoomInfoForSelect_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    // The response fills the detail panel and the global data. The status and
                    // rentable time are stored only in booking mode, and the template ID only in
                    // signing mode.
                    currentRoom = jsonBean.result;
                    roomInfoHolder.setValue(currentRoom);
                    setSelectRoomFee(currentRoom.fee);
                    setSelectRoomMonthMoney(currentRoom.rent);
                    setSelectRoomTemplateId(currentRoom.templateId);
                    setSelectRoomKeZuTime(currentRoom.kezuTime);
                    setSelectRoomStatus(currentRoom.houseStatus);
                }
            }

            @Override
            public void onError(int resultCode) {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(SelectHouse_fragment.this.mContext,bean.msg);
            }
        });
    }

    /**
     * 设置全局数据房间号
     *
     * @param fangNO
     */
    private void setSelectRoomNumber(String fangNO) {
        // An empty room number is ignored, so the previous global value remains.
        if (!TextUtils.isEmpty(fangNO)) {
            switch (liftClassType) {
                case LiftClassType.Signed:
                    ContractSign_Info.getContractSign().houseInfo.roomNumber = fangNO;
                    break;
                case LiftClassType.PREORDAIN:
                    Preordain_Info.getContractPreordain().houseInfo.roomNumber = fangNO;
                    break;
            }
        }
    }

    /**
     * 设置全局数据房间当前状态
     *
     * @param status
     */
    private void setSelectRoomStatus(int status) {
        // Only booking mode stores the status; signing mode leaves its global data untouched.
        switch (liftClassType) {
            case LiftClassType.Signed:
                break;
            case LiftClassType.PREORDAIN:
                Preordain_Info.getContractPreordain().houseInfo.status = status;
                break;
        }
    }

    /**
     * 设置全局数据房间可租时间
     *
     * @param kezuTime
     */
    private void setSelectRoomKeZuTime(String kezuTime) {
        // Only booking mode stores the rentable time.
        switch (liftClassType) {
            case LiftClassType.Signed:
                break;
            case LiftClassType.PREORDAIN:
                Preordain_Info.getContractPreordain().houseInfo.kezuTime = kezuTime;
                break;
        }
    }

    /**
     * 设置全局数据房间应付费用
     *
     * @param fee
     */
    private void setSelectRoomFee(List<Map> fee) {
        // Unlike the name and ID setters, the fee list is written even when it is null or empty.
        switch (liftClassType) {
            case LiftClassType.Signed:
                ContractSign_Info.getContractSign().houseInfo.fee = fee;
                break;
            case LiftClassType.PREORDAIN:
                Preordain_Info.getContractPreordain().houseInfo.fee = fee;
                break;
        }
    }

    /**
     * 设置全局数据房间租金
     *
     * @param rent
     */
    private void setSelectRoomMonthMoney(double rent) {
        // The rent is written as received, including 0.
        switch (liftClassType) {
            case LiftClassType.Signed:
                ContractSign_Info.getContractSign().houseInfo.monthMoney = rent;
                break;
            case LiftClassType.PREORDAIN:
                Preordain_Info.getContractPreordain().houseInfo.monthMoney = rent;
                break;
        }
    }

    /**
     * 设置全局数据租房合同模版id
     *
     * @param templateId
     */
    private void setSelectRoomTemplateId(String templateId) {
        // Only the Signed case exists, so booking mode never receives a template ID.
        switch (liftClassType) {
            case LiftClassType.Signed:
                ContractSign_Info.getContractSign().houseInfo.templateId = templateId;
                break;

        }
    }

    /**
     * 设置全局数据房间id
     *
     * @param houseID
     */
    private void setSelectRoomHouseID(String houseID) {
        // Receives the selected room's ID. An empty value leaves the global houseID unchanged.
        if (!TextUtils.isEmpty(houseID)) {
            switch (liftClassType) {
                case LiftClassType.Signed:
                    ContractSign_Info.getContractSign().houseInfo.houseID = houseID;
                    break;
                case LiftClassType.PREORDAIN:
                    Preordain_Info.getContractPreordain().houseInfo.houseID = houseID;
                    break;
            }
        }
    }

    /**
     * 设置全局数据门店名称
     *
     * @param storeName
     */
    private void setSelectStoreName(String storeName) {
        if (!TextUtils.isEmpty(storeName)) {
            switch (liftClassType) {
                case LiftClassType.Signed:
                    ContractSign_Info.getContractSign().houseInfo.storeName = storeName;
                    break;
                case LiftClassType.PREORDAIN:
                    Preordain_Info.getContractPreordain().houseInfo.storeName = storeName;
                    break;
            }
        }
    }

    /**
     * 设置全局数据户型名称
     *
     * @param houseName
     */
    private void setSelectHouseName(String houseName) {
        if (!TextUtils.isEmpty(houseName)) {
            switch (liftClassType) {
                case LiftClassType.Signed:
                    ContractSign_Info.getContractSign().houseInfo.houseName = houseName;
                    break;
                case LiftClassType.PREORDAIN:
                    Preordain_Info.getContractPreordain().houseInfo.houseName = houseName;
                    break;
            }
        }
    }


    /**
     * 载入预设置房间信息
     *
     * @param roomID
     */
    private void uploadRoomInfoForInit(String roomID) {
        // No empty check is needed here because setFunction calls this only when roomID is
        // non-empty.
        final Port_getRoomInfoForSelectRoom doPort = new Port_getRoomInfoForSelectRoom();
        doPort.doPort(getContext(), roomID, new OkHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                RoomInfoForSelect_jsonBean jsonBean = gson.fromJson(jsonStr, RoomInfoForSelect_jsonBean.class);
                if (jsonBean.status.getCode() == 200) {
                    // Unlike uploadRoomInfo, this path sets the three selection texts and the
                    // store, house type and room number globals, and does not store status or
                    // rentable time.
                    currentRoom = jsonBean.result;
                    roomInfoHolder.setValue(currentRoom);
                    setSelectRoomFee(currentRoom.fee);
                    setSelectRoomMonthMoney(currentRoom.rent);
                    setSelectRoomTemplateId(currentRoom.templateId);
                    // The global house name comes from roomTypeName, while the visible house text
                    // on the next lines comes from huXing.
                    setSelectHouseName(currentRoom.roomTypeName);
                    setSelectStoreName(storeName);
                    setSelectRoomNumber(currentRoom.fangNo);
                    // houseBeanList and roomBeanList stay null after a preload, so the house and
                    // room dialogs prompt for a higher level first.
                    selectStore_tv.setText(storeName);
                    selectHouse_tv.setText(currentRoom.huXing);
                    selectRoom_tv.setText(currentRoom.fangNo);
                }
            }

            @Override
            public void onError(int resultCode) {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onFinally() {
                doPort.doPortFinish(SelectHouse_fragment.this.getContext());

            }

            @Override
            public void onNoticeMsg(Status_jsonBean bean) {
                PromptTools.showTouchDlg(SelectHouse_fragment.this.mContext,bean.msg);
            }
        });
    }

    /**
     * 页面切换监听
     */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        // Called through the parent fragment. It checks the room text rather than roomID, so a
        // preloaded room counts only after its detail response has set that text.
        @Override
        public boolean callBack() {
            String roomNumberText = selectRoom_tv.getText().toString();
            // An empty room text blocks the page change and asks the user to choose a room; any
            // non-empty text lets it proceed.
            if (TextUtils.isEmpty(roomNumberText)) {
                PromptTools.showTouchDlg(getContext(), "请选择房间");
                return false;
            }
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        // The view is disabled while the dialog is built and re-enabled as soon as the show call
        // returns, not when the dialog closes.
        v.setClickable(false);
        switch (v.getId()) {
            case R.id.frag_selectHouse_selectStore_tv:
                showSelectStoreDialog();
                break;
            case R.id.frag_selectHouse_selectHouse_tv:
                showSelectHouseDialog();
                break;
            case R.id.frag_selectHouse_selectHouseNumber_tv:
                showSelectRoomDialog();
                break;
        }
        v.setClickable(true);
    }

}
