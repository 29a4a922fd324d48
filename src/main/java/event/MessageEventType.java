package event;

/** Event codes of {@link MessageEvent} that subscribers match by name. */
public final class MessageEventType {
    public static final int add = 2;
    public static final int remove = 3;

    private MessageEventType() {
    }
}
