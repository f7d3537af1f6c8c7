/*
 * Wraps a string in a TextEvent and sends it through the shared EventManager instance.
 */
package com.cmcm.terminal;

import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.TextEvent;

public class TerminalReporter {
    public static void sendMessage(String str){
        TextEvent textEvent = new TextEvent(str);
        EventManager.getInstance().send(textEvent);
    }
}
