package app.ads;

/**
 * Specifies the source of a user interaction.
 */
public enum InteractionSource {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal().
     */
    UNKNOWN,
    API,
    GESTURE,
    DEBUG_MENU;
}
