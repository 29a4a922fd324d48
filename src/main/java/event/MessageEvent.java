package event;

/**
 * The app's one EventBus event (callers also named it BusEvent, ChatMessageEvent, EventMessage,
 * DialogEvent). {@code type} is the event code, the position of the event kind plus one: 2 a new
 * chat message, 3 a changed chat message, 7 a dialog's online state, 8 the notification badge,
 * 9 a deleted comment (DATA_SYNC). {@code data} is the payload.
 */
public final class MessageEvent {
    public final int type;
    public final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
