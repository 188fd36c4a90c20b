/*
 * Supplies web page addresses for payment, trade record, invoice and recharge screens from one
 * lazily created shared instance. Most getters append a fixed path directly onto a host string
 * from the inherited host getters, with no separator added, so any separator must come from the
 * host string. The payment record and recharge agreement getters return fixed absolute addresses
 * instead.
 */
package address;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;

/**
 * H5 地址配置，详情看 {@link ServerUrlConfig}
 */
public class AddressConfig extends ServerUrlConfig {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it outside
     * the lock in getInstance.
     */
    private volatile static AddressConfig instance;


    private AddressConfig() {

    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two racing first callers from each building one.
     */
    public static AddressConfig getInstance() {
        if (instance == null) {
            synchronized (AddressConfig.class) {
                if (instance == null) {
                    instance = new AddressConfig();
                }
            }
        }
        return instance;
    }

    public String getPaymentRecordUrl() {
        return "http://m.pay.example/business-payment-record/payment-record/cash";
    }

    /**
     * 获取花费信息
     *
     * @return 花费信息
     */
    public String getTradeRecordUrl() {
        return getMpAddressHost() + "xmacc/traderecord/v1/";
    }


    /**
     * 我的发票
     *
     * @return 我的发票 url
     */
    public String getInvoiceUrl() {
        return getMNetAddressHostS() + "invoice-mobile-web/invoice/accessGate";
    }

    /**
     * 充值中心
     *
     * @return 充值中心 url
     */
    public String getRechargeUrl() {
        return getMNetAddressHostS() + "common-recharge/recharge";
    }

    /**
     * 消费记录-资金变化页
     *
     * @return 消费记录-资金变化页
     */
    public String getTradeTabsUrl() {
        return getMpAddressHost() + "xmacc/trade-records/tabs";
    }

    public String getRechargeAgreementUrl() {
        return "https://agreement.example/recharge-agreement";
    }
}
