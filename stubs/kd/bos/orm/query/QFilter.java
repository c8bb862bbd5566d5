// Stand-in for the host platform's QFilter: one condition, "=" or "in", on a property, compared as text.
package kd.bos.orm.query;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public boolean test(DynamicObject row) {
        String actual = row.getString(property);
        Object[] allowed = "in".equals(cp) ? (Object[]) value : new Object[]{value};
        for (Object candidate : allowed) {
            if (String.valueOf(candidate).equals(actual)) {
                return true;
            }
        }
        return false;
    }
}
