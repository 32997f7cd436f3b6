package me.calrotia.owleaf_playback.common.constants;

public enum RenderType {
    PERSIST_ON_HIDE,    //Continue playing when hidden
    PAUSE_ON_HIDE,      //Pause when hidden
    RESTART_ON_HIDE;    //Restart when hidden

    /**
     * The index follows declaration order, so inserting or reordering constants shifts every
     * decoded value.
     */
    public static RenderType fromOrdinal(int ordinal) {
        return RenderType.values()[ordinal];
    }
}
