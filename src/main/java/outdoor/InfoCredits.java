/*
 * Holds one About page as HTML with its server change stamp. update fills it from a server JSON
 * object, and InfoCreditsDao stores it. The local primary key doubles as the server id, so
 * getServerId and setServerId only read and write id.
 */
package outdoor;

import org.json.JSONObject;

/**
 * The About page's HTML from the server, which also holds the trail guidelines. Its local id is its
 * server id.
 */
public class InfoCredits implements SyncableObject {

    private Long id;
    private String html;
    private String lastModifiedDate;

    public InfoCredits() {
    }

    public InfoCredits(Long id) {
        this.id = id;
    }

    public InfoCredits(Long id, String html, String lastModifiedDate) {
        this.id = id;
        this.html = html;
        this.lastModifiedDate = lastModifiedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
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
        // optLong returns 0 when pk is absent or not a number, so such a record carries id 0 as
        // both its local and server key. The session argument is not used.
        setId(jsonObject.optLong("pk"));
        setLastModifiedDate(jsonObject.optString("last_modified_date"));
        setHtml(jsonObject.optString("html"));
    }
}
