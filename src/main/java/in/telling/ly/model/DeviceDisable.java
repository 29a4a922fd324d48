/*
 * Realtime Database flag stored under disable; it defaults to true, so a new instance, or a node
 * read without that key, counts as disabled.
 */
package in.telling.ly.model;

import com.google.firebase.database.PropertyName;

public final class DeviceDisable {
    @PropertyName("disable")
    private boolean disable = true;

    public DeviceDisable() {
    }

    @PropertyName("disable")
    public final boolean getDisable() {
        return disable;
    }

    @PropertyName("disable")
    public final void setDisable(boolean disable) {
        this.disable = disable;
    }
}
