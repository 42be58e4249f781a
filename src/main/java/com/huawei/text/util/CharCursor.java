package com.huawei.text.util;

/** 字符游标 */
public interface CharCursor {

	// 测试游标是否到达尾部
	boolean isEnd();

	// 返回当前游标值并前进一个字符
	int next();

	// 游标前进一格
	void forward();

	// 游标后退一格
	void back();

	// 游标撤回一个字符
	void rewind();

	// 查看当前值，但游标不前进
	int peek();

	// 跳过字符串中的空白字符，遇到的第一个非空字符将被返回
	int skipSpaces();

}
