/* Stand-in for the hosting platform, which no registry serves: the step that its upgrade runner calls after the SQL upgrade. */
package kd.bos.service.upgrade;

public interface IUpgradeService {
    UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName);
}
