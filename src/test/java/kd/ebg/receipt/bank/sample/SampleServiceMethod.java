/*
 * A sample bank plugin: register() names itself for two task ids, in the config files' shape.
 */
package kd.ebg.receipt.bank.sample;

import kd.ebg.egf.common.framework.biz.EBServiceMethod;

public class SampleServiceMethod implements EBServiceMethod {
    public String register() {
        String handler = "{\"methodClass\":\"" + getClass().getName() + "\","
                + "\"requestClass\":\"kd.ebg.egf.common.framework.bank.info.BankRequest\","
                + "\"responseClass\":\"kd.ebg.egf.common.framework.bank.info.EBBankResponse\"}";
        return "{\"downloadReceipt\":" + handler + ",\"syncReceipt\":" + handler + "}";
    }
}
