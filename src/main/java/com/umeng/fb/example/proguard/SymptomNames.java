/*
 * Holds a fixed list of 15 labels: one group of five repeated three times.
 */
package com.umeng.fb.example.proguard;

public class SymptomNames {
    public static final String[] symptoms={
            "心脏","皮肤","肝脏","感冒","咳嗽",
            "心脏","皮肤","肝脏","感冒","咳嗽",
            "心脏","皮肤","肝脏","感冒","咳嗽"
    };
}
