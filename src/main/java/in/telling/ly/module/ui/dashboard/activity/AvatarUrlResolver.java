/*
 * Holds a User and turns its avatar value into a storage URL through
 * CommonUtils.Helpers.avatarStorageUrl each time getEncodedAvatar is called.
 */
package in.telling.ly.module.ui.dashboard.activity;

import app.content.CommonUtils;
import in.telling.ly.model.User;

public final class AvatarUrlResolver {

    public final User user;

    public AvatarUrlResolver(User user) {
        this.user = user;
    }

    public final String getEncodedAvatar() {
        return CommonUtils.Helpers.avatarStorageUrl(this.user.getAvatar());
    }
}
