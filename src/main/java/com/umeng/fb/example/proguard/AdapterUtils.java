/*
 * An empty final holder class that declares no fields or methods.
 */
package com.umeng.fb.example.proguard;

public final class AdapterUtils {
}
