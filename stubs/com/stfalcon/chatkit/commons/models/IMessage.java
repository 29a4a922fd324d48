// Stand-in for chatkit (com.stfalcon.chatkit 0.3.x) commons.models.IMessage.
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
