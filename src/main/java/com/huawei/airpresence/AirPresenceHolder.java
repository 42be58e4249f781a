/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.huawei.airpresence;

public final class AirPresenceHolder
{
}
