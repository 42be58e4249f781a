package com.huawei.notation.parser;

/**
 * 标记接口：{@link NotationBuilder#put(String, Object)}遇到实现该接口的值时，
 * 只创建对应名称的节点，不写入值
 */
public interface Embeddable {
}
