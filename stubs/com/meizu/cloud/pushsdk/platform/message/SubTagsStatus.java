// Stand-in for the Meizu push SDK status class platform.message.SubTagsStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
