/*
 * Empty interface; ClientManager holds one in its public listener field.
 */
package com.huawei.airpresenceservice.client;

public interface ClientListener {
}
