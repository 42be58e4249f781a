/*
 * Orders PictureBean objects by their modification-date strings read as longs; queryImages uses it
 * to sort the scan result.
 */
package com.huawei.picture;

import java.util.Comparator;

/**
 * 图片日期比较器。
 * 
 */
public final class BeanDateComparator implements Comparator
{
    public BeanDateComparator()
    {
    }
    
    @Override
    public int compare(Object first, Object second)
    {
        PictureBean bean1 = (PictureBean) first;
        PictureBean bean2 = (PictureBean) second;
        // A null or non-numeric date string makes Long.valueOf throw NumberFormatException.
        long date1 = Long.valueOf(bean1.getDateModified()).longValue();
        long date2 = Long.valueOf(bean2.getDateModified()).longValue();
        // This is the reverse of natural order: dates 100 and 200 return 1, so the bean dated 200
        // sorts first.
        if (date1 < date2)
        {
            return 1;
        }
        else if (date1 > date2)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }
}
