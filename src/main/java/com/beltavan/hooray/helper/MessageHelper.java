/*
 * Keeps a local copy of the user's messages in step with the server and serves it back page by
 * page. requestMessages runs pullMessages on a background worker. That method walks the server
 * pages starting from the last saved query time and stores each message through DaoManager. On
 * full success it records the server's nowDate in DataTimerHelper and in the DATA_TIMER table.
 * getMsgList reads local rows ten at a time and sets the shared isEnd flag, and freed resets that
 * flag and can also delete the stored messages.
 */
package com.beltavan.hooray.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.base_module.mg_dao.DBTableType;
import com.beltavan.hooray.base_module.mg_dao.DaoManager;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_clientMessage;
import com.beltavan.hooray.base_module.mg_dao.entity.DB_dataTimer;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_Util;
import com.beltavan.hooray.base_module.mg_dataProcess.MGDataProcess_processing;
import com.beltavan.hooray.doport.port.Port57_getMessageList;
import com.beltavan.hooray.doport.port.paramHandler.ReqMessageParamHandler;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.MessageList_jsonBean_db;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import java.util.List;

/**
 * 消息的帮助类：从服务器拉取上次查询之后的新消息存入本地库，界面再从本地库分页读取
 */
public class MessageHelper {

    private final static int PAGE_SIZE = 10;         //本地每页条数
    private final static int PORT_PAGE_SIZE = 50;    //每次向服务器请求的条数
    /**
     * Every save of the timer uses this same id.
     */
    private final static long TIMER_RAW_ID = 1;      //DataTimerHelper 读取的那一行

    private static MessageHelper instance = new MessageHelper();
    /**
     * This lives on the singleton and is shared by all callers; it reflects only the most recent
     * getMsgList call.
     */
    private boolean isEnd = false;                    //最近一次 getMsgList 是否已读到最后

    /**
     * 请求完成(成功与否)后在主线程回调
     */
    public interface MsgDataListener {
        void callback();
    }

    private MessageHelper() {
    }

    public static MessageHelper getInstance() {
        return instance;
    }

    /**
     * 在子线程中拉取新消息并存入本地库，结束后回调 listener(可为 null)
     */
    public void requestMessages(Context context, final MsgDataListener listener) {
        MGDataProcess_Util.getInstance().doProcess(new MGDataProcess_processing() {
            @Override
            public Object doInBackground() {
                return pullMessages();
            }

            @Override
            public void onSuccess(Object result) {
                // Both callbacks notify the listener, so a waiting screen is released whether or
                // not the pull worked; the boolean from pullMessages is not passed on.
                if (listener != null) listener.callback();
            }

            @Override
            public void onFailure() {
                if (listener != null) listener.callback();
            }
        });
    }

    /**
     * 逐页同步请求；全部成功后才把服务器时间记为下次的查询时间，否则下次从原时间重新拉取
     * (同一条消息重复存入时按消息id替换)。与 SyncPortDataTools 一样 context 传 null：不弹等待框
     */
    private synchronized boolean pullMessages() {
        String queryTime = DataTimerHelper.getInstance().getMessageUpdateTime();
        PageListener pageListener = new PageListener();
        int pageNo = 1;
        // Because this is a do-while, page 1 is always requested, and the totalPage from the
        // latest response decides whether to go on. For example, with totalPage 3, pages 1 to 3
        // are fetched and pageNo 4 ends the loop; with totalPage 0, the loop stops after page 1.
        do {
            ReqMessageParamHandler paramHandler = new ReqMessageParamHandler();
            paramHandler.setType("");           //不分类型，消息页显示全部消息
            paramHandler.setUserPhone(ClientApplication.phoneNumber);
            paramHandler.setSortFields("ct");
            paramHandler.setSortType("desc");
            paramHandler.setPageNo(pageNo);
            paramHandler.setPageSize(PORT_PAGE_SIZE);
            paramHandler.setQueryTime(queryTime == null ? "" : queryTime);

            // The same listener is reused for every page, so the flag must be reset here.
            // Otherwise a page that returned a non-200 status would still look successful from the
            // previous page.
            pageListener.success = false;
            Port57_getMessageList port = new Port57_getMessageList();
            // The listener fields are read right after this call, so the call must have delivered
            // onSuccess before it returns.
            port.doPortInCurrentThread(null, paramHandler, pageListener);
            if (!pageListener.success) {
                // Pages stored before the failure stay in the database, but the query time is not
                // moved forward, so the next pull fetches them again.
                return false;
            }
            pageNo++;
        } while (pageNo <= pageListener.totalPage);

        // A null nowDate leaves the saved query time unchanged even after every page succeeded.
        if (pageListener.nowDate != null) {
            DataTimerHelper.getInstance().setMessageUpdateTime(pageListener.nowDate);
            DB_dataTimer dataTimer = new DB_dataTimer();
            dataTimer.setId(TIMER_RAW_ID);
            dataTimer.setMessageTime(pageListener.nowDate);
            DaoManager.getInstace().getDaoTools().insertOrReplace(dataTimer, DBTableType.DATA_TIMER.ordinal());
        }
        return true;
    }

    /**
     * 解析一页并存库
     */
    private static class PageListener implements OkHttpListener {
        /**
         * Set to true only at the end of onSuccess for a 200 status; onError and the other
         * callbacks leave it false.
         */
        boolean success;
        int totalPage;
        String nowDate;

        @Override
        public void onSuccess(String msg) {
            MessageList_jsonBean_db jsonBean = new Gson().fromJson(msg, MessageList_jsonBean_db.class);
            // Returning here for a non-200 status leaves totalPage and nowDate with the values
            // from the previous page.
            if (jsonBean.status.getCode() != 200) {
                return;
            }
            // A page with a null list still counts as a success and still updates totalPage and
            // nowDate.
            if (jsonBean.result.list != null) {
                for (DB_clientMessage message : jsonBean.result.list) {
                    DaoManager.getInstace().getDaoTools().insertOrReplace(message, DBTableType.CLIENT_MESSAGE.ordinal());
                }
            }
            totalPage = jsonBean.result.totalPage;
            nowDate = jsonBean.result.nowDate;
            success = true;
        }

        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onNoticeMsg(Status_jsonBean jsonBean) {
        }

        @Override
        public void onFinally() {
        }
    }

    /**
     * 从本地库读取一页消息(按创建时间倒序)
     *
     * @param offset 已读取的条数
     */
    @SuppressWarnings("unchecked")
    public List<DB_clientMessage> getMsgList(int offset) {
        // With PAGE_SIZE 10, an offset of 20 asks for the third page of up to 10 rows.
        List<DB_clientMessage> list = DaoManager.getInstace().getDaoTools().queryPage(DB_clientMessage.class, offset, PAGE_SIZE, true);
        // For example, with 25 stored rows, offsets 0 and 10 return 10 rows each and offset 20
        // returns 5, which sets isEnd. If the last page is exactly full, isEnd only becomes true
        // on the following call, which returns no rows.
        isEnd = list.size() < PAGE_SIZE;
        return list;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * 释放
     *
     * @param nuclearLevel true 同时删除本地库里的消息
     */
    public void freed(boolean nuclearLevel) {
        isEnd = false;
        if (nuclearLevel) {
            DaoManager.getInstace().getDaoTools().deleteAll(DB_clientMessage.class);
        }
    }
}
