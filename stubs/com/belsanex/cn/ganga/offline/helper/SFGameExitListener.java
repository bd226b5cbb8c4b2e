// Stand-in for the offline pay framework's API, which cannot be had: the game's exit listener.
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
    /** @param exit true when the player confirmed the exit */
    void onGameExit(boolean exit);
}
