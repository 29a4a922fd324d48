// Stand-in for chatkit (com.stfalcon.chatkit 0.3.x) commons.models.MessageContentType (the Image kind).
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType extends IMessage {
    interface Image extends IMessage {
        String getImageUrl();
    }
}
