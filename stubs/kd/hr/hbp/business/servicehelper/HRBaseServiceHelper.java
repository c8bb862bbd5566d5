// Stand-in for the host platform's HRBaseServiceHelper: queries one entity's rows in the stand-in DB.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Comparator;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {
    private final String entity;

    public HRBaseServiceHelper(String entity) {
        this.entity = entity;
    }

    /**
     * Unlike the platform's query, which loads only the selected properties and applies the whole
     * orderBy, this stub ignores selectProperties and sorts ascending, as text, by the first word
     * of orderBy only.
     */
    public DynamicObject[] query(String selectProperties, QFilter[] filters, String orderBy) {
        String sortProperty = orderBy.split(" ")[0];
        return DB.rows(entity).stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)))
                .sorted(Comparator.comparing(row -> row.getString(sortProperty)))
                .toArray(DynamicObject[]::new);
    }
}
