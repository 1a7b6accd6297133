package com.od.barrage;

/**
 * A barrage message written in SendBarrageDialog, with the id of its chosen colour.
 */
public class SendBarrageEvent {
    private final String message;
    private final int colorId;

    public SendBarrageEvent(String message, int colorId) {
        this.message = message;
        this.colorId = colorId;
    }

    public String getMessage() {
        return message;
    }

    public int getColorId() {
        return colorId;
    }
}
