/*
 * Called on the main thread by EventBus for every finished request, whatever its type.
 */
package com.umeng.fb.example.proguard;

public interface ResultObserver {

    void onResult(BaseRequest request);
}
