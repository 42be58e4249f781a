package com.huawei.airpresence.view;

/**
 * @Title: ValueLabel
 * @Description: 数据模型项
 */
public final class ValueLabel {

    /**
     * 内容值
     */
    private int code;

    /**
     * 内容标记
     */
    private String label;

    /**
     * 构造函数
     *
     * @param code
     * @param label
     */
    public ValueLabel(int code, String label) {
        // Code and label are set only here. With no setters, a ValueLabel never changes after
        // construction.
        this.code = code;
        this.label = label;
    }

    /**
     * Description:获取数据项值
     *
     * @return 数据项值
     */
    public final int getCode() {

        return code;
    }

    /**
     * Description:获取数据项标记
     *
     * @return 数据项标记
     */
    public final String getLabel() {

        return label;
    }

}
