/*
 * Singleton kept in SingletonHolder. registerPushListener adds a new PushMessageListener to
 * PushDispatcher, and each call adds one more listener.
 */
package com.cmcm.onews.util;

import com.cmcm.onews.util.push.PushDispatcher;

public class PushManager {
    PushManager(){};

    public static PushManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * 注册监听推送消息
     */
    public void registerPushListener(){
        PushDispatcher.getInstance().addListener(new PushMessageListener(this));
    }
}
