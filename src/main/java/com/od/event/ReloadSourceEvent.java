package com.od.event;

/**
 * Posted when the current video's sources must be loaded again.
 */
public class ReloadSourceEvent {
}
