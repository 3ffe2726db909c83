/*
 * The handler that request lookups resolve to; it holds its own service method instance.
 */
package kd.ebg.receipt.mservice.boot.handler;

import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;

public class EBServiceHandlerEnhance<Q extends EBRequest, R extends EBResponse> extends EBServiceHandler<Q, R> {
    public EBServiceHandlerEnhance(String taskId, EBServiceMethod serviceMethod, Class<Q> requestClass, Class<R> responseClass) {
        super(taskId, serviceMethod, requestClass, responseClass);
    }
}
