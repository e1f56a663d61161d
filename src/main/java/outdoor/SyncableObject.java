/*
 * Contract for entities filled from server JSON records, exposing a server id and modification
 * date.
 */
package outdoor;

import org.json.JSONObject;

public interface SyncableObject {

    Long getServerId();

    void setServerId(Long id);

    String getLastModifiedDate();

    void update(JSONObject json, DaoSession daoSession);
}
