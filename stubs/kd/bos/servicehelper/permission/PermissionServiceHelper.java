/*
 * Stand-in for the hosting platform, which no registry serves: its permission service. It records each mapping
 * row of old form and item, new form and item and entry ids into the process text, passes over a
 * row that is not of five elements, and fails when a row lacks one of its four ids.
 */
package kd.bos.servicehelper.permission;

import java.util.Arrays;
import java.util.List;

import kd.bos.permission.model.PermResult;

public class PermissionServiceHelper {
    public static PermResult appendPermItemAuthUpgrade(List<Object[]> oldEntPerItem2NewMapList, StringBuilder pProcessInfo) {
        boolean ok = true;
        for (Object[] row : oldEntPerItem2NewMapList) {
            if (row.length != 5) {
                continue;
            }
            for (int i = 0; i < 4; i++) {
                ok &= row[i] != null && !row[i].toString().isEmpty();
            }
            pProcessInfo.append(row[0]).append('/').append(row[1]).append(" -> ").append(row[2]).append('/').append(row[3])
                    .append(" entryIds=").append(Arrays.toString((Object[]) row[4])).append(';');
        }
        return new PermResult(ok);
    }
}
