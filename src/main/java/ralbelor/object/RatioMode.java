/*
 * Lists display ratio modes, each with an int index returned by getIndex and printed by toString.
 */
package ralbelor.object;

/*!
 * \brief 		显示模式
 * 
 * \addtogroup
 */
public enum RatioMode
{
    RALBELOR_RATIO_TYPE_STRETCH(0), /* 拉伸 */
    RALBELOR_RATIO_TYPE_EXPAND_EDGE(1), /* 等比扩边 */
    RALBELOR_RATIO_TYPE_CUT(2);

    /**
     * The initializer 1 is always replaced by the constructor argument, so each constant keeps its
     * declared index of 0, 1 or 2.
     */
    private int index = 1;

    private RatioMode(int index)
    {
        this.index = index;
    }

    public final int getIndex()
    {
        return index;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(index);
    }

}
