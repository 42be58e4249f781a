/*
 * Final class with only a private static instance field, unassigned here.
 */
package com.huawei.airpresenceservice.client;

public final class Session {
    private static Session instance = null;
}
