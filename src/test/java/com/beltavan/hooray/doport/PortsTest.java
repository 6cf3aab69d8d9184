/*
 * Calls the app's port classes directly against `backend` and checks what they hand an
 * OkHttpListener. It covers the check-code and login pair, the token rule of a port that acts for
 * a tenant, the area filter and rent order of the store list, and the round trip of the native
 * Base64 coding. Calls made with doPort are awaited with Answer.await(), which pumps the looper
 * until onFinally has run. doPortInCurrentThread has answered by the time it returns.
 */
package com.beltavan.hooray.doport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.beltavan.hooray.AppTestSupport;
import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.doport.port.Port34_getUserInfo;
import com.beltavan.hooray.doport.port.Port_getCheckCode;
import com.beltavan.hooray.doport.port.Port_getStoreList;
import com.beltavan.hooray.doport.port.Port_login;
import com.beltavan.hooray.doport.port.paramHandler.ReqStoreListParamHandler;
import com.beltavan.hooray.entity.accountInfo.Store_bean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Login_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.StoreList_jsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.nativeInterface.HyBaseLibTools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** The app's own ports and OkHttpManger against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortsTest extends AppTestSupport {

    /** Records what OkHttpManger hands the listener. */
    static class Answer implements OkHttpListener {
        /**
         * Holds the onSuccess body and the onError code, and done becomes true once onFinally has
         * run. A field stays null when its callback never came.
         */
        String body;
        Integer error;
        boolean done;
        public void onSuccess(String msg) { body = msg; }
        public void onError(int errorCode) { error = errorCode; }
        public void onNoticeMsg(Status_jsonBean jsonBean) { }
        public void onFinally() { done = true; }
        /**
         * Waits on done rather than on body or error, because a failed call sets only error.
         */
        Answer await() throws Exception {
            idleUntil(() -> done);
            return this;
        }
    }

    /**
     * Logs TENANT in with the given check code and waits. An error of 208 means the code was
     * refused.
     */
    private Answer login(String code) throws Exception {
        Answer answer = new Answer();
        new Port_login().doPort(null, TENANT, code, new String[0], answer);
        return answer.await();
    }

    @Test
    public void checkCodeThenLogin() throws Exception {
        Answer sent = new Answer();
        new Port_getCheckCode().doPort(null, TENANT, sent);
        sent.await();
        // lastCheckCode gives the code the backend issued for TENANT; the test needs it because it
        // has no other way to learn it.
        String code = backend.lastCheckCode(TENANT);
        assertNotNull(code);

        // The wrong code is six digits other than the real one: "000000", or "111111" when
        // "000000" is the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // A refused login leaves the issued code in place, so the right code still logs in on the
        // next call.
        assertEquals(Integer.valueOf(208), login(wrong).error);

        Login_jsonBean ok = new Gson().fromJson(login(code).body, Login_jsonBean.class);
        assertEquals(200, ok.status.getCode());
        assertEquals(TENANT, ok.result.userPhoneNumber);
        assertFalse(ok.result.token.isEmpty());
        // a code is good once
        assertEquals(Integer.valueOf(208), login(code).error);
    }

    /**
     * getUserInfo acts for a tenant, so with no token at all it is refused with 208. A token the
     * backend has no session for gets the same code.
     */
    @Test
    public void loggedInPortNeedsLiveToken() throws Exception {
        ClientApplication.CleanUserData();
        Answer none = new Answer();
        new Port34_getUserInfo().doPortInCurrentThread(null, none);
        assertEquals(Integer.valueOf(208), none.error);

        ClientApplication.token = "not-a-session";
        Answer dead = new Answer();
        new Port34_getUserInfo().doPortInCurrentThread(null, dead);
        assertEquals(Integer.valueOf(208), dead.error);
        // Drops the made-up token so it does not reach later tests.
        ClientApplication.CleanUserData();
    }

    /**
     * Fetches the stores of city 330100 in one area, where an empty area means all. "zujin_" asks
     * the backend to sort by each store's lowest room rent. An empty preStayTime skips the move-in
     * date filter. doPortInCurrentThread has called the listener on return, so answer.body is read
     * straight away.
     */
    private List<Store_bean> stores(String area, String sortType) throws Exception {
        ReqStoreListParamHandler param = new ReqStoreListParamHandler();
        param.setCityId("330100");
        param.setQuyuId(area);
        param.setPreStayTime("");
        param.setSortFields("zujin_");
        param.setSortType(sortType);
        Answer answer = new Answer();
        new Port_getStoreList().doPortInCurrentThread(null, param, answer);
        StoreList_jsonBean bean = new Gson().fromJson(answer.body, StoreList_jsonBean.class);
        assertEquals(200, bean.status.getCode());
        return bean.result.list;
    }

    @Test
    public void storeListFilteredByAreaAndSortedByRent() throws Exception {
        // Area 330106 must give some stores but fewer than all, so the filter is seen to both keep
        // and drop. Both sort orders must return every store.
        List<Store_bean> all = stores("", "asc");
        List<Store_bean> area = stores("330106", "asc");
        assertTrue(area.size() > 0 && area.size() < all.size());
        for (int i = 1; i < all.size(); i++) assertTrue(all.get(i - 1).minRent <= all.get(i).minRent);
        List<Store_bean> desc = stores("", "desc");
        for (int i = 1; i < desc.size(); i++) assertTrue(desc.get(i - 1).minRent >= desc.get(i).minRent);
        assertEquals(all.size(), desc.size());
    }

    @Test
    public void nativeEncodingRoundTrip() {
        String text = "好寓 报修：卫生间水管漏水";
        // text.getBytes() uses the JVM's default charset. The length passed equals the UTF-8 byte
        // length only when that default is UTF-8, and the backend decodes the result as UTF-8.
        String encoded = HyBaseLibTools.StrToBase64(text, text.getBytes().length);
        // the backend reads it as plain Base64 of the UTF-8 text
        assertEquals(text, new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
        assertEquals(text, HyBaseLibTools.Base64ToStr(encoded));
    }
}
