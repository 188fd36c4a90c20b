/*
 * Result codes exchanged on the wire. Code 0 means success, and the refusal reasons fall into two
 * ranges, 1 to 7 and 400 to 405. getValue gives a constant's number, and fromValue looks a number
 * up.
 */
package IM.Base;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResultCode implements WireEnum {
  /**
   * Code 0 is the one non-refusal result. Every other constant carries a refusal reason.
   */
  RESULT_CODE_OK(0),

  /**
   * 禁止登录
   */
  REFUSE_REASON_FORBID(1),

  /**
   * 消息服务器已满
   */
  REFUSE_REASON_MSG_SERVER_FULL(2),

  /**
   * nodb
   */
  REFUSE_REASON_NO_DB_SERVER(3),

  /**
   * 没有登陆服务
   */
  REFUSE_REASON_NO_LOGIN_SERVER(4),

  /**
   * 无路由
   */
  REFUSE_REASON_NO_ROUTE_SERVER(5),

  /**
   * db验证失败
   */
  REFUSE_REASON_DB_VALIDATE_FAILED(6),

  /**
   * 接入验证失败
   */
  REFUSE_REASON_GATEWAY_VALIDATE_FAILED(7),

  /**
   * 消息服务器内部错误
   */
  REFUSE_REASON_MSGSERVER_ERROR(400),

  /**
   * 不能发给自己
   */
  REFUSE_REASON_MSGSERVER_TO_SELF(401),

  /**
   * 被禁言
   */
  REFUSE_REASON_MSGSERVER_USER_FORBIDDEN(402),

  /**
   * 对端不可见
   */
  REFUSE_REASON_MSGSERVER_RCVER_INVISIBLE(403),

  /**
   * 对方在黑名单中
   */
  REFUSE_REASON_MSGSERVER_IN_BLACKLIST(404),

  /**
   * 消息长度超出限制
   */
  REFUSE_REASON_MSGSERVER_TXT_TOOLONG(405);

  public static final ProtoAdapter<ResultCode> ADAPTER = ProtoAdapter.newEnumAdapter(ResultCode.class);

  private final int value;

  ResultCode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ResultCode fromValue(int value) {
    switch (value) {
      case 0: return RESULT_CODE_OK;
      case 1: return REFUSE_REASON_FORBID;
      case 2: return REFUSE_REASON_MSG_SERVER_FULL;
      case 3: return REFUSE_REASON_NO_DB_SERVER;
      case 4: return REFUSE_REASON_NO_LOGIN_SERVER;
      case 5: return REFUSE_REASON_NO_ROUTE_SERVER;
      case 6: return REFUSE_REASON_DB_VALIDATE_FAILED;
      case 7: return REFUSE_REASON_GATEWAY_VALIDATE_FAILED;
      // The codes jump from 7 to 400, so 8 through 399 match no constant.
      case 400: return REFUSE_REASON_MSGSERVER_ERROR;
      case 401: return REFUSE_REASON_MSGSERVER_TO_SELF;
      case 402: return REFUSE_REASON_MSGSERVER_USER_FORBIDDEN;
      case 403: return REFUSE_REASON_MSGSERVER_RCVER_INVISIBLE;
      case 404: return REFUSE_REASON_MSGSERVER_IN_BLACKLIST;
      case 405: return REFUSE_REASON_MSGSERVER_TXT_TOOLONG;
      // Any number without a case, such as 8 or 406, returns null rather than throwing.
      default: return null;
    }
  }
}
