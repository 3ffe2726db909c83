/* Stand-in for the gateway framework, which no registry serves: marks a class that the framework creates and injects. */
package kd.ebg.egf.common.annotation;

public @interface Configuration {
}
