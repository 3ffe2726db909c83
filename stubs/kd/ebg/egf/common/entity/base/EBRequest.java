/* Stand-in for the gateway framework, which no registry serves: a request that carries a header. */
package kd.ebg.egf.common.entity.base;

public class EBRequest {
    private EBRequestHeader header;

    public EBRequestHeader getHeader() {
        return header;
    }

    public void setHeader(EBRequestHeader header) {
        this.header = header;
    }
}
