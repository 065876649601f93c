// Stand-in for Tencent TAC messaging type.PushChannel: the channel a push came through.
package com.tencent.tac.messaging.type;

public enum PushChannel {
    XG
}
