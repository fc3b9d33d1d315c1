// Stand-in for the Hyphenate IM SDK's com.hyphenate.EMCallBack (the SDK is not on Maven Central).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
