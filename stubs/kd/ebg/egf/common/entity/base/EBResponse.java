/* Stand-in for the gateway framework, which no registry serves: the base of every response. */
package kd.ebg.egf.common.entity.base;

public class EBResponse {
}
