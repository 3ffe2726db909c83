/* Stand-in for the gateway framework, which no registry serves: a bank request class that a handler config may name. */
package kd.ebg.egf.common.framework.bank.info;

import kd.ebg.egf.common.entity.base.EBRequest;

public class BankRequest extends EBRequest {
}
