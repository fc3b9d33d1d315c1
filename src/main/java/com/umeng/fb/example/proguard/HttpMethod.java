/*
 * Request methods; EventBus sends GET parameters in the URL, others as body.
 */
package com.umeng.fb.example.proguard;

public enum HttpMethod {
    GET, POST, PUT
}
