package in.telling.ly.model;

/**
 * When the comments of one post (refId) were last synced: a row of the Room table CommentSync.
 */
public class CommentLastSync {
    private String refId;
    private long lastSyncTime;

    public CommentLastSync(String refId, long lastSyncTime) {
        this.refId = refId;
        this.lastSyncTime = lastSyncTime;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
