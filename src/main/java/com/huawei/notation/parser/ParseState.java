/*
 * Which part of a node the parser expects to read next.
 */
package com.huawei.notation.parser;

/**
 * Notation表达式解析状态：值名称、类型名称、值
 */
enum ParseState {
	ParsingName, ParsingType, ParsingValue
}
