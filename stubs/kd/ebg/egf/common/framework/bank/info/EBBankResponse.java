/* Stand-in for the gateway framework, which no registry serves: a bank response class that a handler config may name. */
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.entity.base.EBResponse;

public class EBBankResponse extends EBResponse {
}
