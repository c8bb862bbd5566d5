// Stand-in for the host platform's ListDataProvider: serves a list its pages of rows.
package kd.bos.mvc.list;

import kd.bos.dataentity.entity.DynamicObjectCollection;

public abstract class ListDataProvider {
    private final QueryResult queryResult = new QueryResult();

    public abstract int getMaxCount();

    public abstract DynamicObjectCollection getData(int start, int limit);

    public QueryResult getQueryResult() {
        return queryResult;
    }
}
