// Stand-in for the host platform's SitDataServiceHelper.
package kd.sit.sitbp.business.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.model.PropertiesQueryInfo;

public class SitDataServiceHelper {
    public static DynamicObject commonQueryOne(PropertiesQueryInfo info, QFilter[] filters) {
        DynamicObject[] rows = new HRBaseServiceHelper(info.getEntity()).query("id", filters, "id asc");
        return rows.length == 0 ? null : rows[0];
    }
}
