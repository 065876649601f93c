// Stand-in for the Tencent IM SDK (imsdk) callback TIMCallBack.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
