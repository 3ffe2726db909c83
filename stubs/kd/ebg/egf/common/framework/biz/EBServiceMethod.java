/*
 * Stand-in for the gateway framework, which no registry serves: the type that bank plugins implement. Their
 * register() is looked up by reflection, so it is not declared here.
 */
package kd.ebg.egf.common.framework.biz;

public interface EBServiceMethod {
}
