/* Stand-in for the gateway framework, which no registry serves: the header that names the called task. */
package kd.ebg.egf.common.entity.base;

public class EBRequestHeader {
    private String operationName;
    private String bizType;

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
