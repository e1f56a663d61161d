/*
 * Plain bean for one menu entry, stored by MenuItemDao and filled from server JSON through update,
 * with the id also serving as the server id.
 */
package outdoor;

import org.json.JSONObject;

/**
 * Drawer entry from the server's app settings, opening its url in a web page. Its local id is its
 * server id.
 */
public class MenuItem implements SyncableObject {

    private Long id;
    private String label;
    private String url;
    /**
     * Sort value; update sets it to 0 when the JSON has no display_order.
     */
    private Integer displayOrder;
    /**
     * Kept as the server's text without parsing.
     */
    private String lastModifiedDate;

    public MenuItem() {
    }

    public MenuItem(Long id) {
        this.id = id;
    }

    public MenuItem(Long id, String label, String url, Integer displayOrder, String lastModifiedDate) {
        this.id = id;
        this.label = label;
        this.url = url;
        this.displayOrder = displayOrder;
        this.lastModifiedDate = lastModifiedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public Long getServerId() {
        return getId();
    }

    @Override
    public void setServerId(Long serverId) {
        setId(serverId);
    }

    @Override
    public void update(JSONObject jsonObject, DaoSession daoSession) {
        // Missing keys give 0 from optLong and optInt and an empty string from optString, so
        // update does not set these fields to null when keys are absent.
        setId(jsonObject.optLong("pk"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setLabel(jsonObject.optString("label"));
        setUrl(jsonObject.optString("url"));
        setDisplayOrder(jsonObject.optInt("display_order"));
    }
}
