/*
 * Reads forty values from a ReqSignParamHandler, each through its own getter, and adds each under
 * its own HttpPortUpMessageType key to one message for the URL PortUrl resolves for REQUEST_SIGN.
 * The base doPort runs with the context before anything is built. The finished message then goes
 * with the listener to OkHttpManger's doPostJson. No value is checked or transformed here, so
 * whatever each getter returns is passed straight to addMsg.
 */
package com.beltavan.hooray.doport.port;

import android.content.Context;

import com.beltavan.hooray.constant.HttpPortType;
import com.beltavan.hooray.constant.HttpPortUpMessageType;
import com.beltavan.hooray.constant.PortUrl;
import com.beltavan.hooray.doport.port.base.BaseDoPort;
import com.beltavan.hooray.doport.port.paramHandler.ReqSignParamHandler;
import com.beltavan.hooray.entity.httpMessage.PostUpJsonBean;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;

import org.json.JSONException;

public class Port_sign extends BaseDoPort {
    /**
     * Returns true on every path that does not throw. A null handler fails at the first getter
     * with an uncaught NullPointerException, so nothing is posted.
     */
    public boolean doPort(Context context, ReqSignParamHandler handler, OkHttpListener listener) {
        super.doPort(context);
        String url = PortUrl.getUrl(HttpPortType.REQUEST_SIGN);
        PostUpJsonBean postMsg = new PostUpJsonBean(url);
        try {
            postMsg.setGlobalParam(true);
            // Each line pairs one handler getter with one key. Adding a field to the request means
            // adding a getter to the handler and a line here, since nothing maps them
            // automatically.
            postMsg.addMsg(HttpPortUpMessageType.BU_CHONG_REMARK, handler.getBuchongRemark());
            postMsg.addMsg(HttpPortUpMessageType.CARD_NAME, handler.getCardName());
            postMsg.addMsg(HttpPortUpMessageType.CARD_NO, handler.getCardNo());
            postMsg.addMsg(HttpPortUpMessageType.CARD_TYPE, handler.getCardType());
            postMsg.addMsg(HttpPortUpMessageType.CARD_TYPE_ZHI_HANG, handler.getCardTypeZhihang());
            postMsg.addMsg(HttpPortUpMessageType.CERTIFICATE_TYPE, handler.getCertificateType());
            postMsg.addMsg(HttpPortUpMessageType.CHANNEL_SOURCE_ID, handler.getChannelSourceId());
            postMsg.addMsg(HttpPortUpMessageType.CHENG_JIAO_TYPE_ID, handler.getChengjiaoTypeId());
            postMsg.addMsg(HttpPortUpMessageType.CHENG_JIAO_REN_BU_MEN_ID, handler.getChengjiaorenBumenId());
            postMsg.addMsg(HttpPortUpMessageType.CONTRACT_ZU_KE_MAX_NUM, handler.getContractZuKeMaxNum());
            postMsg.addMsg(HttpPortUpMessageType.CONTRACT_ZU_KE_NOW_NUM, handler.getContractZuKeNowNum());
            // The getters named as lists, getCotenantList here and getFuZeRenList and
            // getShouZhiList below, are passed to addMsg as returned, with no conversion in this
            // class.
            postMsg.addMsg(HttpPortUpMessageType.CONTENANT_LIST, handler.getCotenantList());
            postMsg.addMsg(HttpPortUpMessageType.ELECTRONIC_TEMPLATE_ID, handler.getElectronicTemplateId());
            postMsg.addMsg(HttpPortUpMessageType.EMERGENCY_PEO, handler.getEmergencyPeo());
            postMsg.addMsg(HttpPortUpMessageType.EMERGENCY_PEO_PHONE, handler.getEmergencyPeoPhone());
            postMsg.addMsg(HttpPortUpMessageType.END_TIME, handler.getEndTime());
            postMsg.addMsg(HttpPortUpMessageType.FU_ZE_REN_LIST, handler.getFuZeRenList());
            postMsg.addMsg(HttpPortUpMessageType.GENDER, handler.getGender());
            postMsg.addMsg(HttpPortUpMessageType.HOME_ADDRESS, handler.getHomeAddress());
            // Several keys do not match their getter's name: getHouseId goes under HOUSR_ID,
            // getPhone under PHONE_NUMBER, getCotenantList under CONTENANT_LIST and getEmail under
            // SIGN_EMAIL. When tracing a sent field, search by key rather than by getter.
            postMsg.addMsg(HttpPortUpMessageType.HOUSR_ID, handler.getHouseId());
            postMsg.addMsg(HttpPortUpMessageType.ID, handler.getId());
            postMsg.addMsg(HttpPortUpMessageType.IS_ELECTRON, handler.getIsElectron());
            postMsg.addMsg(HttpPortUpMessageType.JIA_GE, handler.getJiage());
            postMsg.addMsg(HttpPortUpMessageType.NICK_NAME, handler.getNickname());
            postMsg.addMsg(HttpPortUpMessageType.NO, handler.getNo());
            postMsg.addMsg(HttpPortUpMessageType.PHONE_NUMBER, handler.getPhone());
            postMsg.addMsg(HttpPortUpMessageType.PHONE_BEI_YONG, handler.getPhoneBeiyong());
            postMsg.addMsg(HttpPortUpMessageType.SFZ_NO, handler.getSfzNo());
            postMsg.addMsg(HttpPortUpMessageType.SHOU_ZHI_LIST, handler.getShouZhiList());
            postMsg.addMsg(HttpPortUpMessageType.SHOU_DING_ID, handler.getShoudingId());
            postMsg.addMsg(HttpPortUpMessageType.START_TIME, handler.getStartTime());
            postMsg.addMsg(HttpPortUpMessageType.TIME, handler.getTime());
            postMsg.addMsg(HttpPortUpMessageType.TI_QIAN_DAYS, handler.getTiqianDays());
            postMsg.addMsg(HttpPortUpMessageType.TI_QIAN_TYPE, handler.getTiqianType());
            postMsg.addMsg(HttpPortUpMessageType.YA_JIN, handler.getYaJin());
            postMsg.addMsg(HttpPortUpMessageType.ZHI_FU_TYPE_ID, handler.getZhifuTypeId());
            postMsg.addMsg(HttpPortUpMessageType.HAND_HELD_IDENTITY_CARD, handler.getHandheldIdentityCard());
            postMsg.addMsg(HttpPortUpMessageType.ZU_KE_SFZ_ZHENG, handler.getZukeSfzZheng());
            postMsg.addMsg(HttpPortUpMessageType.ZU_KE_SFZ_FAN, handler.getZukeSfzFan());
            postMsg.addMsg(HttpPortUpMessageType.SIGN_EMAIL, handler.getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the post runs whether or not building the fields
        // failed.
        OkHttpManger.getInstance().doPostJson(context, postMsg, listener);
        return true;
    }
}
