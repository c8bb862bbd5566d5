/*
 * Builds the list of an employee's tax-file records that a list view shows. A custom data provider
 * replaces the list's default one before data is built. It queries the non-current itc_taxfile
 * versions that share the boid passed in the form parameters and removes duplicates in two passes.
 * Each surviving row is mapped into a new iit_employee object with a generated id and a sequence
 * label, and one page of the result is returned. PROP_MAPPING drives both the second duplicate
 * pass and the field copy.
 */
package kd.sit.iit.formplugin.web.taxfile;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.enums.YesOrNoEnum;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

public final class EmployeeListPlugin  extends AbstractListPlugin {
    /**
     * Keys are iit_employee property names and values are itc_taxfile property paths. The
     * immutable map keeps insertion order, so every loop over it reads the properties in the same
     * order.
     */
    private static final Map<String, String> PROP_MAPPING = ImmutableMap.<String, String>builder()
            .put("id", "employee.id")
            .put("number", "employee.empnumber")
            .put("name", "employee.name")
            .put("taxcrdltypename", "taxcrdltype.name")
            .put("percrenumber", "percrenumber")
            .put("nationality", "employee.nationality")
            .put("birthday", "employee.birthday")
            .put("gender", "employee.gender")
            .put("diplomaname", "diploma.name")
            .put("marriagestatus", "employee.marriagestatus")
            .build();

    @Override
    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs args) {
        super.beforeCreateListDataProvider(args);
        // The rows then come from the itc_taxfile query in getData rather than from the list's own
        // entity.
        args.setListDataProvider(new EmployeeListPluginProviderImpl());
    }

    private class EmployeeListPluginProviderImpl extends ListDataProvider {
        @Override
        public int getMaxCount() {
            // Upper bound on the rows this provider reports.
            return 10000;
        }

        @Override
        public DynamicObjectCollection getData(int start, int limit) {
            DynamicObjectCollection dynamicObjects = new DynamicObjectCollection();

            Map<String, Object> customParams = EmployeeListPlugin.this.getView().getFormShowParameter().getCustomParams();
            // The parameter is converted rather than cast, so it is accepted whatever numeric type
            // it was passed as.
            Long taxFileBoid = (Long) BaseDataConverter.convert(customParams.get("taxfileboid"),Long.class);

            HRBaseServiceHelper taxFileHelper = new HRBaseServiceHelper("itc_taxfile");
            QFilter filter = new QFilter("iscurrentversion", "=", YesOrNoEnum.NO.getCode());
            QFilter boidFilter = new QFilter("boid", "=", taxFileBoid);
            String status = (String) customParams.get("status");
            QFilter statusFilter = null;
            // A status parameter of "C" limits the query to that status; any other value,
            // including null, admits both "C" and "E".
            if("C".equals(status)){
                statusFilter = new QFilter("status", "=", "C");
            }else{
                statusFilter = new QFilter("status", "in", new String[]{"C","E"});
            }
            // 数据有效
            QFilter dataStatusFilter = new QFilter("datastatus", "in", new String[]{"1"});
            // 已生效的和停用的
            List<QFilter> qFilters = Lists.newArrayList(filter, boidFilter, statusFilter, dataStatusFilter);
            // Sorted by bsed ascending, so putIfAbsent in the passes below keeps the earliest row
            // of each group.
            DynamicObject[] taxFileDys = taxFileHelper.query("id,employee,percrenumber,diploma,taxcrdltype", qFilters.toArray(new QFilter[0]), "bsed asc");

            // 条件去重
            Map<String, DynamicObject> filterVidTaxFileMap = Maps.newLinkedHashMapWithExpectedSize(taxFileDys.length);
            // The key joins employee id, percrenumber and diploma id, each ended by a NUL so that
            // number 12 with diploma 3 and number 1 with diploma 23 stay apart. Later rows with the
            // same key are dropped.
            for (DynamicObject taxFileDy : taxFileDys) {
                StringBuilder allIds = new StringBuilder();
                allIds.append(taxFileDy.getString("employee.id")).append('\0');
                allIds.append(taxFileDy.getString("percrenumber")).append('\0');
                allIds.append(taxFileDy.getString("diploma.id")).append('\0');
                String allIdsStr = allIds.toString();
                filterVidTaxFileMap.putIfAbsent(allIdsStr, taxFileDy);
            }

            // 数据字段全部相同，也去重
            Map<String, DynamicObject> filterValueTaxFileMap = Maps.newLinkedHashMapWithExpectedSize(filterVidTaxFileMap.size());
            for (Map.Entry<String, DynamicObject> entry : filterVidTaxFileMap.entrySet()) {
                StringBuilder allValues = new StringBuilder();
                DynamicObject taxFileDy = entry.getValue();
                // The key is every mapped value joined in map order, so two rows that would show
                // identically collapse into the first.
                for (Map.Entry<String, String> propEntry : PROP_MAPPING.entrySet()) {
                    String propKey = propEntry.getValue();
                    allValues.append(taxFileDy.getString(propKey)).append('\0');
                }
                String allValueStr = allValues.toString();
                filterValueTaxFileMap.putIfAbsent(allValueStr, taxFileDy);
            }

            // 填充薪酬个税员工信息表数据
            List<DynamicObject> taxFileList = Lists.newArrayList(filterValueTaxFileMap.values());
            // Ids are reserved in one call, one for each surviving row, and used by position k.
            long[] ids = DB.genLongIds("T_ITC_TAXFILE", taxFileList.size());
            for (int k = 0; k < taxFileList.size(); k++) {
                DynamicObject iitEmployeeDy = BusinessDataServiceHelper.newDynamicObject("iit_employee");
                DynamicObject taxFileDy = taxFileList.get(k);
                for (Map.Entry<String, String> propEntry : PROP_MAPPING.entrySet()) {
                    String propName = propEntry.getKey();
                    String propKey = propEntry.getValue();
                    iitEmployeeDy.set(propName, taxFileDy.get(propKey));
                }
                // 版本号
                iitEmployeeDy.set("versionname", String.format("V%04d", k+1));
                // This replaces the employee.id value copied by the mapping loop, so rows for the
                // same employee still get distinct ids.
                iitEmployeeDy.set("id", ids[k]);
                dynamicObjects.add(iitEmployeeDy);
            }

            // With no rows, a single blank iit_employee is returned and the query result is left
            // unset.
            if (CollectionUtils.isEmpty(dynamicObjects)) {
                dynamicObjects.add(BusinessDataServiceHelper.newDynamicObject("iit_employee"));
                return dynamicObjects;
            }

            // The page is cut from the full list, so 25 rows with start 20 and limit 10 yield rows
            // 20 to 24.
            List<DynamicObject> showDynamicObjects = dynamicObjects.subList(start, Math.min(start + limit, dynamicObjects.size()));
            DynamicObjectCollection result = new DynamicObjectCollection();
            showDynamicObjects.forEach(result::add);

            // 处理分页的必要逻辑
            getQueryResult().setCollection(dynamicObjects);
            // The full collection and its size are handed to the query result so the list can page
            // and count beyond the returned slice.
            getQueryResult().setDataCount(dynamicObjects.size());
            return result;
        }
    }

    @Override
    public void afterBindData(EventObject e) {
        super.afterBindData(e);
        // The logical-delete switch is hidden after every bind.
        getView().setVisible(Boolean.FALSE, "isshowlogicdelete");
    }

}
