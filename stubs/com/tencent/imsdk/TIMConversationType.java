// Stand-in for the Tencent IM SDK (imsdk) enum TIMConversationType.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
