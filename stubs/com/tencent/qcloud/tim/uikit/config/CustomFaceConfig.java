// Stand-in for TUIKit's config.CustomFaceConfig: custom face groups (the app adds none).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
