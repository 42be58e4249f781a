package ralbelor.core;

/**
 * 功能描述: TriState<BR>
 */
public enum TriState {
    /**
     * 真 TUP_TRUE
     */
    TUP_TRUE(1),
    /**
     * 假 TUP_FALSE
     */
    TUP_FALSE(0),
    /**
     * 无效 TUP_BUT
     */
    TUP_BUT(-1);
    /******************************************************************************************************************
     * Properties
     ******************************************************************************************************************/
    private int value = 0;
    /**
     * 功能描述: TriState<BR>
     * 
     * @param value 真值
     */
    private TriState(int value)
    {
        this.value = value;
    }

    /**
     * 功能描述: fromValue<BR>
     * 
     * @param value 真值
     * @return 枚举类型
     */
    public static TriState fromValue(int value)
    {
        // Only 1 and 0 map to true and false; any other int, 2 included, becomes TUP_BUT rather
        // than being read as true.
        return (TUP_TRUE.value == value) ? TUP_TRUE : (TUP_FALSE.value == value) ? TUP_FALSE : TUP_BUT;
    }

    /**
     * 功能描述: 枚举类型打印
     * 
     * @return toString
     */
    @Override
    public final String toString()
    {
        // toString gives "1", "0" or "-1", not the constant name, so logs show the raw code.
        return String.valueOf(value);
    }

}
