/*
 * Converts non-login join responses into JoinResultInfo. registerAdapters gives the base converter
 * the response class name, its Wire adapter and a heartbeat builder. toResultInfo then reads the
 * result code from a decoded response.
 */
package app.message4;

import IMC.Base.NonLoginReq;
import IMC.Base.NonLoginRsp;

import XMC.Base.HB;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.JoinResultInfo;

import im.converter.BaseConverter;

public class NonLoginJoinHandler extends BaseConverter {
    @Override
    public void registerAdapters() {
        this.className = NonLoginRsp.class.getName();
        this.adapter = NonLoginRsp.ADAPTER;
        this.heartbeatBuilder = new HB.Builder();
    }

    @Override
    public void setToken(String name) {
        if (null != this.messageBuilder) {
            if (this.messageBuilder instanceof NonLoginReq.Builder) {
            }
        }
    }

    @Override
    public JoinResultInfo toResultInfo(com.squareup.wire.Message message) {
        if (message instanceof NonLoginRsp) {
            NonLoginRsp rsp = (NonLoginRsp) message;
            return new JoinResultInfo(rsp.resultCode, "", rsp);
        } else {
            // Any other message type gives code -1 with a null payload. Both branches pass an
            // empty string as the second argument.
            return new JoinResultInfo(-1, "", null);
        }
    }
}
