/*
 * Binds a task id to the service method that serves it and to the request and response classes
 * that it takes and gives.
 */
package kd.ebg.receipt.mservice.boot.handler;

import kd.ebg.egf.common.entity.base.EBRequest;
import kd.ebg.egf.common.entity.base.EBResponse;
import kd.ebg.egf.common.framework.biz.EBServiceMethod;

public class EBServiceHandler<Q extends EBRequest, R extends EBResponse> {
    private final String taskId;
    private final EBServiceMethod serviceMethod;
    private final Class<Q> requestClass;
    private final Class<R> responseClass;

    public EBServiceHandler(String taskId, EBServiceMethod serviceMethod, Class<Q> requestClass, Class<R> responseClass) {
        this.taskId = taskId;
        this.serviceMethod = serviceMethod;
        this.requestClass = requestClass;
        this.responseClass = responseClass;
    }

    public String getTaskId() {
        return taskId;
    }

    public EBServiceMethod getServiceMethod() {
        return serviceMethod;
    }

    public Class<Q> getRequestClass() {
        return requestClass;
    }

    public Class<R> getResponseClass() {
        return responseClass;
    }
}
