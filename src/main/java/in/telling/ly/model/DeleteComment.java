/*
 * Realtime Database record for a comment deletion: refId is stored under id, type under t, sendAt
 * under s and uuid under its own name, while delete and sync are @Exclude and stay on the device.
 * uuid starts as an empty string, refId and type as null, and sendAt as 0.
 */
package in.telling.ly.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

public final class DeleteComment {

    @Exclude
    private boolean delete;
    @Exclude
    private boolean sync;

    private String uuid = "";
    private String type;
    private String refId;

    @PropertyName("s")
    private long sendAt;


    public DeleteComment() {

    }

    @Exclude
    public final boolean getDelete() {
        return delete;
    }

    /**
     * The refId field itself has no annotation; this accessor pair sets its key to id.
     */
    @PropertyName("id")
    public final String getRefId() {
        return refId;
    }

    @PropertyName("s")
    public final long getSendAt() {
        return sendAt;
    }

    @Exclude
    public final boolean getSync() {
        return sync;
    }

    @PropertyName("t")
    public final String getType() {
        return type;
    }

    public final String getUuid() {
        return uuid;
    }

    @Exclude
    public final void setDelete(boolean delete) {
        this.delete = delete;
    }

    @PropertyName("id")
    public final void setRefId(String refId) {
        this.refId = refId;
    }

    @PropertyName("s")
    public final void setSendAt(long sendAt) {
        this.sendAt = sendAt;
    }

    @Exclude
    public final void setSync(boolean sync) {
        this.sync = sync;
    }

    @PropertyName("t")
    public final void setType(String type) {
        this.type = type;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
