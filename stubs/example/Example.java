// The example host: stands in for the host platform that opens the tax-file list or the employee form.
package example;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.EventObject;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.form.FormView;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.mvc.list.ListDataProvider;
import kd.sit.iit.formplugin.web.taxfile.EmployeeListPlugin;
import kd.sit.iit.formplugin.web.taxfile.IitEmployeeEdit;

public class Example {
    /** Usage: Example data-file list|edit [name=value ...] */
    public static void main(String[] args) throws IOException {
        DB.load(Paths.get(args[0]));
        FormView view = view(Arrays.copyOfRange(args, 2, args.length));
        if (!"list".equals(args[1])) {
            System.out.println(edit(view));
            return;
        }
        EmployeeListPlugin plugin = new EmployeeListPlugin();
        ListDataProvider provider = list(plugin, view);
        Map<String, Object> params = view.getFormShowParameter().getCustomParams();
        int start = ((Long) params.getOrDefault("start", 0L)).intValue();
        int limit = ((Long) params.getOrDefault("limit", 20L)).intValue();
        for (DynamicObject row : provider.getData(start, limit)) {
            System.out.println(row);
        }
        System.out.println("count: " + provider.getQueryResult().getDataCount());
        plugin.afterBindData(new EventObject(plugin));
        System.out.println("isshowlogicdelete visible: " + view.isVisible("isshowlogicdelete"));
    }

    public static FormView view(String... params) {
        FormView view = new FormView();
        for (String param : params) {
            String[] pair = param.split("=", 2);
            view.getFormShowParameter().getCustomParams().put(pair[0], DB.value(pair[1]));
        }
        return view;
    }

    public static ListDataProvider list(EmployeeListPlugin plugin, FormView view) {
        plugin.setView(view);
        BeforeCreateListDataProviderArgs args = new BeforeCreateListDataProviderArgs();
        plugin.beforeCreateListDataProvider(args);
        return args.getListDataProvider();
    }

    public static DynamicObject edit(FormView view) {
        IitEmployeeEdit plugin = new IitEmployeeEdit();
        plugin.setView(view);
        LoadDataEventArgs args = new LoadDataEventArgs();
        plugin.loadData(args);
        return args.getDataEntity();
    }
}
