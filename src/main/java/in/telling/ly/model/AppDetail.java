package in.telling.ly.model;

/**
 * The published app version read from the Realtime Database (AppVersionListener): the newest
 * version code and whether updating to it is forced. The database maps it through the no-arg
 * constructor and the setters.
 */
public final class AppDetail {
    private int version;
    private boolean forceUpdate;

    public AppDetail() {
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
