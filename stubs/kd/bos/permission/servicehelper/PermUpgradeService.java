/* Stand-in for the hosting platform, which no registry serves: the base class of permission upgrade steps. */
package kd.bos.permission.servicehelper;

public class PermUpgradeService {
}
