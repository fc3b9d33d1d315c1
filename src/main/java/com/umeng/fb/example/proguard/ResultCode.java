/*
 * Outcome of a request; parseResponse or EventBus sets ERROR on failure.
 */
package com.umeng.fb.example.proguard;

public enum ResultCode {
    OK, ERROR
}
