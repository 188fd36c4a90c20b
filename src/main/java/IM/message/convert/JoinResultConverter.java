/*
 * Binds the inherited className, adapter and heartbeat builder to the join response and heartbeat
 * types, turns a decoded join response into a JoinResultInfo, and puts a token on the message
 * builder when it is a join request builder.
 */
package im.message.convert;

import IMC.Base.JoinReq;
import IMC.Base.JoinRsp;

import XMC.Base.HB;

import com.squareup.wire.Message;
import com.obratec.ting.android.im.base.model.JoinResultInfo;

import im.converter.BaseConverter;

public class JoinResultConverter extends BaseConverter {

    @Override
    public void registerAdapters() {
        className = JoinRsp.class.getName();
        adapter = JoinRsp.ADAPTER;
        heartbeatBuilder = new HB.Builder();
    }

    @Override
    public JoinResultInfo toResultInfo(Message message) {
        if (message instanceof JoinRsp) {
            JoinRsp joinRsp = (JoinRsp) message;
            return new JoinResultInfo(joinRsp.resultCode, "", joinRsp);
        }
        // Any other message, including null, yields result code -1 with no payload.
        return new JoinResultInfo(-1, "", null);
    }

    @Override
    public void setToken(String token) {
        if (messageBuilder != null && messageBuilder instanceof JoinReq.Builder) {
            ((JoinReq.Builder) messageBuilder).token(token);
        }
    }
}
