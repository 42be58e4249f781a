/*
 * Holds a byte array and a count and renders them through Base64Encoder.encode; as constructed the
 * array is empty and the count is zero.
 */
package com.huawei.text.util;

import com.huawei.util.codec.Base64Encoder;

// 字节数组的文本表示
public final class ByteArrayText {

	public ByteArrayText() {
		super();
		this.data = new byte[0];
		this.count = 0;
	}

	private byte[] data;
	private int count;

	@Override
	public final String toString() {
		return Base64Encoder.encode(data, count);
	}

}
