// Stand-in for the host platform's QFilter: one condition, "=" or "in", on a property, compared as text.
package kd.bos.orm.query;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String operator;
    private final Object value;

    public QFilter(String property, String operator, Object value) {
        this.property = property;
        this.operator = operator;
        this.value = value;
    }

    public boolean test(DynamicObject row) {
        String actual = row.getString(property);
        Object[] allowed = "in".equals(operator) ? (Object[]) value : new Object[]{value};
        for (Object candidate : allowed) {
            if (String.valueOf(candidate).equals(actual)) {
                return true;
            }
        }
        return false;
    }
}
