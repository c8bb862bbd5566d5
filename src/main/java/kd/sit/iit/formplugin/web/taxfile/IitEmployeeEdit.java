/*
 * Fills the iit_employee edit form from a single itc_taxfile record instead of loading it from its
 * own table. The tax file is taken directly from the taxfileid form parameter, or, when a
 * taxDataBasicId parameter is present, it is the one linked from that itc_taxdatabasic record.
 */
package kd.sit.iit.formplugin.web.taxfile;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sit.sitbp.business.servicehelper.SitDataServiceHelper;
import kd.sit.sitbp.common.model.PropertiesQueryInfo;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

public final class IitEmployeeEdit extends HRDataBaseEdit {

    @Override
    public void loadData(LoadDataEventArgs e) {
        final Map<String, Object> customParams = this.getView().getFormShowParameter().getCustomParams();
        Object taxDataBasic = customParams.get("taxDataBasicId");
        DynamicObject employeeObject;
        // When taxDataBasicId is present it takes precedence, and taxfileid is not read.
        if(null != taxDataBasic) {
            Long taxDataBasicId = (Long) BaseDataConverter.convert(taxDataBasic, Long.class);
            long taxFileVid = this.getTaxFileIdByTaxDataBasic(taxDataBasicId);
            employeeObject = this.loadEmployeeDataByTaxFileVid(taxFileVid);
        }else {
            // taxfileid is cast directly, so it must already be a Long.
            employeeObject = this.loadEmployeeDataByTaxFileVid((Long)customParams.get("taxfileid"));
        }
        e.setDataEntity(employeeObject);
    }

    /**
     * Builds a new, unsaved iit_employee object from the tax file with the given id. taxcrdltype
     * and diploma are copied as whole referenced objects, while the employee fields are read
     * through the employee reference.
     */
    private DynamicObject loadEmployeeDataByTaxFileVid(long taxFileVid) {
        DynamicObject dynamicObject = BusinessDataServiceHelper.newDynamicObject("iit_employee");
        QFilter qFilter = new QFilter("id", "=", taxFileVid);
        DynamicObject taxFile = SitDataServiceHelper.commonQueryOne(new PropertiesQueryInfo("itc_taxfile"), new QFilter[]{qFilter});
        dynamicObject.set("number", taxFile.getString("employee.empnumber"));
        dynamicObject.set("name", taxFile.getString("employee.name"));
        dynamicObject.set("taxcrdltype", taxFile.get("taxcrdltype"));
        dynamicObject.set("percrenumber", taxFile.getString("percrenumber"));
        dynamicObject.set("nationality", taxFile.get("employee.nationality"));
        dynamicObject.set("birthday", taxFile.get("employee.birthday"));
        dynamicObject.set("gender", taxFile.get("employee.gender"));
        dynamicObject.set("diploma", taxFile.get("diploma"));
        dynamicObject.set("marriagestatus", taxFile.get("employee.marriagestatus"));
        return dynamicObject;
    }

    /**
     * Reads one itc_taxdatabasic record by id and returns the id of the tax file it references.
     */
    private long getTaxFileIdByTaxDataBasic(Long taxDataBasicId) {
        QFilter qFilter = new QFilter("id", "=", taxDataBasicId);
        DynamicObject taxDataBasic = SitDataServiceHelper.commonQueryOne(new PropertiesQueryInfo("itc_taxdatabasic"), new QFilter[]{qFilter});
        return taxDataBasic.getLong("taxfile.id");
    }

}
