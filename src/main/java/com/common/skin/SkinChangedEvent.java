package com.common.skin;

/**
 * Posted when the app's skin changes; skin names the new one.
 */
public class SkinChangedEvent {
    public final String skin;

    public SkinChangedEvent(String skin) {
        this.skin = skin;
    }
}
