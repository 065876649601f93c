// Stand-in for the Meizu push SDK notification.PushNotificationBuilder: the notification style a receiver may change.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
