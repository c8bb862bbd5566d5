// Stand-in for the host platform's AbstractFormPlugin: holds the view and the form's event hooks.
package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.form.FormView;

public abstract class AbstractFormPlugin {
    private FormView view;

    public FormView getView() {
        return view;
    }

    public void setView(FormView view) {
        this.view = view;
    }

    public void loadData(LoadDataEventArgs e) {
    }

    public void afterBindData(EventObject e) {
    }
}
