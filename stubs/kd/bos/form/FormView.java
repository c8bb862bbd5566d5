// Stand-in for the host platform's form view: its show parameters and the visibility of its controls.
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class FormView {
    private final FormShowParameter formShowParameter = new FormShowParameter();
    private final Map<String, Boolean> visible = new HashMap<>();

    public FormShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public void setVisible(Boolean value, String... keys) {
        for (String key : keys) {
            visible.put(key, value);
        }
    }

    /** A control is visible until it is hidden. */
    public boolean isVisible(String key) {
        return visible.getOrDefault(key, Boolean.TRUE);
    }
}
