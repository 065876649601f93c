// Stand-in for TUIKit's base.BaseFragment: the framework Fragment its chat screens extend.
package com.tencent.qcloud.tim.uikit.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
