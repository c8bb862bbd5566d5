/*
 * Tests the tax-file list plugin (EmployeeListPlugin) and the employee edit plugin
 * (IitEmployeeEdit) by running them through the Example host against one sample data file. The
 * list tests check which versions are shown and in what order, how the status and page parameters
 * act, that a text boid works, and what happens when nothing matches. The edit tests check how the
 * form is filled from the parameters it was opened with.
 */
package kd.sit.iit.formplugin.web.taxfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Paths;
import java.util.EventObject;
import java.util.List;
import java.util.stream.Collectors;

import example.Example;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.form.FormView;
import kd.bos.mvc.list.ListDataProvider;
import org.junit.BeforeClass;
import org.junit.Test;

public class TaxFilePluginsTest {
    @BeforeClass
    public static void loadSample() throws Exception {
        // DB.load clears every table first, so all tests read the same sample, loaded once for the
        // class.
        DB.load(Paths.get("stubs/taxfiles.txt"));
    }

    /**
     * A fresh plugin is bound to the view on each call, and the provider it sets in
     * beforeCreateListDataProvider is returned.
     */
    private static ListDataProvider list(FormView view) {
        return Example.list(new EmployeeListPlugin(), view);
    }

    /** Each row's version label and diploma name. */
    private static String versions(List<DynamicObject> rows) {
        // A missing property prints as "null".
        return rows.stream().map(row -> row.get("versionname") + " " + row.get("diplomaname")).collect(Collectors.joining(", "));
    }

    @Test
    public void listShowsEachDistinctVersionOnceEarliestFirst() {
        ListDataProvider provider = list(Example.view("taxfileboid=100"));
        List<DynamicObject> rows = provider.getData(0, 20);
        // Left out: the current version, datastatus 0, the other boid, the same ids as an earlier
        // version (1001) and the same shown values as one (1005).
        assertEquals("V0001 Bachelor, V0002 Master, V0003 Doctor", versions(rows));
        // The first id is masked so the expected text does not depend on the id value.
        assertEquals("{id=#, number=E001, name=LiLei, taxcrdltypename=IDCard, percrenumber=9001, nationality=CN, "
                + "birthday=1990, gender=1, diplomaname=Bachelor, marriagestatus=0, versionname=V0001}",
                rows.get(0).toString().replaceFirst("id=\\d+", "id=#"));
        // Three distinct ids among three rows, none of them 501, means every row has its own id
        // and none is 501.
        assertEquals(3, rows.stream().map(row -> row.get("id")).filter(id -> !id.equals(501L)).distinct().count());
        assertEquals(3, provider.getQueryResult().getDataCount());
    }

    @Test
    public void afterBindHidesLogicDeleteSwitch() {
        FormView view = Example.view();
        EmployeeListPlugin plugin = new EmployeeListPlugin();
        // The view must be set before afterBindData so the plugin has a view to hide the control
        // on.
        plugin.setView(view);
        plugin.afterBindData(new EventObject(plugin));
        // The stub view treats a control as visible until it is hidden, so false here means the
        // plugin hid it.
        assertFalse(view.isVisible("isshowlogicdelete"));
    }

    @Test
    public void listRulesForStatusPagesTextBoidAndNoRows() {
        assertEquals("V0001 Bachelor, V0002 Doctor", versions(list(Example.view("taxfileboid=100", "status=C")).getData(0, 20)));

        ListDataProvider page = list(Example.view("taxfileboid=100"));
        // Start is a zero-based offset: (1, 1) gives the second version, and the count still
        // reports all three.
        assertEquals("V0002 Master", versions(page.getData(1, 1)));
        assertEquals(3, page.getQueryResult().getDataCount());

        FormView textBoid = Example.view();
        // The boid is put in as the String "100" instead of the Long that Example.view would
        // store.
        textBoid.getFormShowParameter().getCustomParams().put("taxfileboid", "100");
        assertEquals(3, list(textBoid).getData(0, 20).size());

        ListDataProvider none = list(Example.view("taxfileboid=999"));
        // An unknown boid still yields one row with no version or diploma, while the count is 0.
        assertEquals("null null", versions(none.getData(0, 20)));
        assertEquals(0, none.getQueryResult().getDataCount());
    }

    @Test
    public void formFilledFromTaxFileId() {
        assertEquals("{number=E001, name=LiLei, taxcrdltype={id=2, name=Passport}, percrenumber=9001, nationality=CN, "
                + "birthday=1990, gender=1, diploma={id=11, name=Bachelor}, marriagestatus=0}",
                Example.edit(Example.view("taxfileid=1001")).toString());
    }

    @Test
    public void taxDataBasicIdWinsOverTaxFileId() {
        // Doctor and 1 differ from what taxfileid 1001 gives (Bachelor, 0), so the form was filled
        // from taxDataBasicId.
        DynamicObject employee = Example.edit(Example.view("taxDataBasicId=3001", "taxfileid=1001"));
        assertEquals("Doctor 1", employee.get("diploma.name") + " " + employee.get("marriagestatus"));
    }
}
