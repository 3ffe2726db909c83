/* Stand-in for the hosting platform, which no registry serves: its permission constants. */
package kd.bos.permission.constant;

public class PermApiConst {
    public static final long THREE_STRATEGY_3_SECURITY_ENTRYID = 3L;
}
