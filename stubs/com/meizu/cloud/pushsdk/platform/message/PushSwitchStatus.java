// Stand-in for the Meizu push SDK status class platform.message.PushSwitchStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
