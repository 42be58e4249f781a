package ralbelor.core;

/**
 * Holds one editable text with a label; formatText returns the formatted result to the caller.
 */
public interface TextSource
{

    /**
     * 定义获取信息
     */
    String getText();

    /**
     * 定义设置信息
     * 
     * @param newText 提示信息
     */
    void setText(String newText);

    /**
     * 定义获取信息标签
     * 
     * @return 标签信息
     */
    String getLabel();

    /**
     * 格式化信息
     * 
     * @param value 信息
     * @param needTrim 是否需要剪切
     * @param isErrorValue 是否为错误值
     * @return 格式化后的信息
     */
    String formatText(String value, boolean needTrim, boolean isErrorValue);
}
