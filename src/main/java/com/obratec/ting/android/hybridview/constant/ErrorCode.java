/*
 * Defines the int result codes that the hybrid view layer reports. The constants are grouped by
 * name prefix: TIP_ codes, CODE_ codes, native COMMON_ERR_ codes and one CARD_ code. Every value
 * here is distinct, so each code maps back to exactly one constant.
 */
package com.obratec.ting.android.hybridview.constant;

/**
 * Holds only static int constants and has no behaviour, so adding a code only requires picking a
 * value not already used below.
 */
public class ErrorCode {
    public static final int TIP_NET_ERROR = 9011;
    public static final int TIP_EMPTY_TICKET = 9012;
    public static final int TIP_EMPTY_ORDER = 9013;
    /**
     * The TIP_ codes take 9011, 9012, 9013 and 9015.
     */
    public static final int TIP_EMPTY_DATA = 9015;

    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;

    /**
     * 指定的API权限错误
     */
    public static final int CODE_ERROR_NO_PERMISSION = 401;// 指定的API权限错误

    public static final int CODE_QRCODE_SCANNING = 3001;// 扫一扫的API正在执行中
    public static final int CODE_QRCODE_FAIL = 3002;// 扫一扫失败

    public static final int CODE_ADD_LOG_ACTIONID_NULL = 8001;

    /**
     * 70011 is the only code in the 70000 range.
     */
    public static final int CODE_PAGESPEED_MONITOR = 70011;

    // native 通用错误码
    /**
     * 未定义错误编码
     */
    public static final int COMMON_ERR_UNKNONN = -1;
    /**
     * These three small positive codes differ from CODE_SUCCESS (0) and COMMON_ERR_UNKNONN (-1),
     * so a check for success must compare with 0 rather than test for a negative value.
     */
    public static final int COMMON_ERR_ACTION_PERMISSIONS = 1;
    public static final int COMMON_ERR_ACTION_NOTEXIST = 2;
    public static final int COMMON_ERR_ACTION_VERSIONNOTFOUND = 3;
    /**
     * This is declared before COMMON_ERR_NETDISABLE but is one higher (10012 against 10011), so
     * declaration order does not follow numeric order.
     */
    public static final int COMMON_ERR_GETCATGFAIL = 10012;
    /**
     * 网络不可用
     */
    public static final int COMMON_ERR_NETDISABLE = 10011;
    /**
     * URL 为空
     */
    public static final int COMMON_ERR_URLISNULL = 50001;

    /**
     * 未登陆异常
     */
    public static final int COMMON_ERR_NOTLOGIN = 1003;
    /**
     * 打开页面失败
     */
    public static final int COMMON_ERR_OPENPAGEFAIL = 50002;
    /**
     * 定位失败
     */
    public static final int COMMON_ERR_LOCATEFAIL = 40011;
    /**
     * 40013 shares the 4001x range with COMMON_ERR_LOCATEFAIL (40011).
     */
    public static final int COMMON_ERR_LOCATEFAIL_GEO = 40013;

    /**
     * 初始化失败
     */
    public static final int COMMON_ERR_INIFAIL = 30011;
    /**
     * 30012 lies between COMMON_ERR_INIFAIL (30011) and COMMON_ERR_CACHEFAIL (30013).
     */
    public static final int COMMON_ERR_ERRORCOD = 30012;
    /**
     * 缓存异常
     */
    public static final int COMMON_ERR_CACHEFAIL = 30013;

    /**
     * 设备权限错误
     */
    public static final int COMMON_ERR_DEVICE_PERMISSON = 20013;

    /**
     * Scan Wifi 请求失败
     */
    public static final int COMMON_ERR_SCANWIFI = 20014;

    /**
     * Context 为空
     */
    public static final int COMMON_ERR_CONTEXTISNULL = 50012;
    /**
     * 不合法的参数
     */
    public static final int COMMON_ERR_ILLEGAL_ARGS = 60011;

    /**
     * view 对象为空
     */
    public static final int COMMON_ERR_VIEWISNULL = 60016;
    /**
     * 复制失败
     */
    public static final int COMMON_ERR_COPYFAIL = 60017;
    /**
     * 构建 JSON 失败
     */
    public static final int COMMON_ERR_BUILDJSONRERROR = 60018;

    /**
     * 60012 is lower than the 60016 to 60018 group declared just above it, so code ranges are not
     * allocated in declaration order.
     */
    public static final int COMMON_ERR_PASEJSONRERROR = 60012;

    public static final int COMMON_ERR_GETDATAFAIL=50015;// 获取数据失败

    public static final int COMMON_ERR_REQUESTCODEERROR=50016;// 错误的 requestCode

    public static final int COMMON_ERR_ACTIONCANCEL=50017;

    public static final int COMMON_ERR_READIMAGEERROR=50018;

    /**
     * 注销失败
     */
    public static final int COMMON_ERR_UNREGISERFAIL = 50019;

    /**
     * pageId为空
     */
    public static final int COMMON_ERR_PAGEID_EMPTY = 50020;
    /**
     * stackId为空
     */
    public static final int COMMON_ERR_STACKID_EMPTY = 50021;


    /**
     * 绑定失败
     */
    public static final int COMMON_ERR_STARTBINDFAIL=50022;

    /**
     * 下载卡片失败，CardId 无效
     */
    public static final int CARD_DOWNLOAD_INVALID_CARDID = 80014;

}
