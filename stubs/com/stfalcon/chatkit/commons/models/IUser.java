// Stand-in for chatkit (com.stfalcon.chatkit 0.3.x) commons.models.IUser.
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
