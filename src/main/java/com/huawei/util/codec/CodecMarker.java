/*
 * Empty interface with no methods, so it declares no behavior for implementers.
 */
package com.huawei.util.codec;

public abstract interface CodecMarker
{
}
