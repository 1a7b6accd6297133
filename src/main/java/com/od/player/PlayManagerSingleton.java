/*
 * Creates one shared PlayManager when getInstance first loads Holder.
 */
package com.od.player;

public class PlayManagerSingleton {

    public static PlayManager getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static PlayManager instance = new PlayManager();
    }
}
