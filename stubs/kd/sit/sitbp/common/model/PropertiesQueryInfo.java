// Stand-in for the host platform's PropertiesQueryInfo: names the entity to read.
package kd.sit.sitbp.common.model;

public class PropertiesQueryInfo {
    private final String entity;

    public PropertiesQueryInfo(String entity) {
        this.entity = entity;
    }

    public String getEntity() {
        return entity;
    }
}
