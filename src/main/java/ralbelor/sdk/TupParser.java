package ralbelor.sdk;

import ralbelor.core.Logger;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the XML strings handed to the native layer and reads values out of its replies.
 */
public final class TupParser {
	
    /**
     * All bits are set, so the int value is -1. It is the default of stringToInt and the "no list
     * index" marker in process, and it equals what lastIndexOf returns on no match.
     */
    public static final int BUTT = 0xFFFFFFFF;
    
    public static boolean checkInt(int param, String name) {
    	// Only values below -1 fail; -1 itself passes.
    	if (param < BUTT) {
    		Logger.logDebug("TupRalbeLor", name + " param is wrong");
    		return false;
    	}
    	return true;
    }
    
    public static boolean checkString(String param, String name) {
    	// Only "" fails; null passes.
    	if ("".equals(param)) {
    		Logger.logDebug("TupRalbeLor", name + " param is wrong");
    		return false;
    	}
    	return true;
    }
			
	/**
	 * 查找符合条件的字符串，没有的话用默认的返回
	 * 
	 * @param str 查找范围
	 * @param strStart 开始字符串
	 * @param strEnd 结束字符串
	 * @param strDefault 默认字符串
	 * @return 查找到的结果
	 */
	public static String findStringElement(String str, String strStart, String strEnd, String strDefault) {
		if (null == str 
				|| str.equals("")) {
			return strDefault;
		}
		int start = str.indexOf(strStart);
		// Only the first start tag counts, and the end tag is searched from it; "<a>5</a>" with
		// "<a>" and "</a>" yields "5".
		int end = str.indexOf(strEnd, start);
		if (start == -1 || end == -1 || end <= start) {
			return strDefault;
		}
		return str.substring(start + strStart.length(), end);
	}
	/**
	 * 去掉包名
	 */
	private static String getName(String strName) {
		int i = strName.lastIndexOf(".");
		if (i != BUTT) {
			strName = strName.substring(i + 1);
		}
		return strName;
	}
			
	public static String parseToString(Object obj) {
		String mainBodyStart = "";
		String className = getName(obj.getClass().getName());
		mainBodyStart = "<" + className + ">";
		String mainBodyEnd = "</" + className + ">";
		mainBodyStart += process(obj, BUTT);
		mainBodyStart += mainBodyEnd;
		mainBodyStart = "<tupRalbeLor>" + mainBodyStart + "</tupRalbeLor>";
		return mainBodyStart;
	}

	/** String, a primitive or its boxed form: written as its text in one tag. */
	private static boolean isValue(Class<?> type) {
		return type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class;
	}

	private static String process(Object obj, int parentListIndex) {
		StringBuilder tmpStr = new StringBuilder();

		try {
			if (null == obj) {
				return "";
			}
			// getDeclaredFields follows no fixed order and skips inherited fields.
			Field[] arrField = obj.getClass().getDeclaredFields();
			String listIndex = "";
			if (parentListIndex != BUTT) {
				listIndex = String.valueOf(parentListIndex);
			}
			for (Field field : arrField) {
				field.setAccessible(true);
				String fieldName = getName(field.getName());

				if (isValue(field.getType())) {
					// a primitive, its boxed form or String
					tmpStr.append("<" + fieldName + listIndex + ">");
					// A null String or Integer is written as "null".
					tmpStr.append(String.valueOf(field.get(obj)));
					tmpStr.append("</" + fieldName + listIndex + ">");
				} else if (field.getType() == List.class) {
					// list
					List list = (List)field.get(obj);
					if (null != list) {
						// A list writes its size, then each element's fields with the element
						// index appended, e.g. name0, name1, without a wrapper tag; a string or
						// number element is written as the list's own tag with its index. A null
						// list writes nothing.
						tmpStr.append("<" + fieldName + listIndex + "Size>");
						tmpStr.append(String.valueOf(list.size()));
						tmpStr.append("</" + fieldName + listIndex + "Size>");
						Iterator iterator = list.iterator();
						int i = 0;
						while (iterator.hasNext()) {
							Object item = iterator.next();
							if (item != null && isValue(item.getClass())) {
								tmpStr.append("<" + fieldName + i + ">" + item + "</" + fieldName + i + ">");
								i++;
							} else {
								tmpStr.append(process(item, i++));
							}
						}
					}
				} else if (Enum.class.isAssignableFrom(field.getType())) {
					tmpStr.append("<" + fieldName + listIndex + ">");
					if (field.get(obj) == null) {
						tmpStr.append("</" + fieldName + listIndex + ">");
					} else {
						tmpStr.append(String.valueOf(field.get(obj)));
						tmpStr.append("</" + fieldName + listIndex + ">");
					}
				}
				else {
					int index = listIndex.trim().equals("") ? BUTT : Integer.valueOf(listIndex);
					tmpStr.append("<" + fieldName + listIndex + ">");
					tmpStr.append(process(field.get(obj), index));
					tmpStr.append("</" + fieldName + listIndex + ">");
				}
			}

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return tmpStr.toString();
	}
	
	/**
	 * str转int，若str为null或空或转换错误，则用默认值
	 */
	public static int stringToInt(String str, int defaultVal) {
		if (str == null 
				|| str.equals("")) {
			return defaultVal;
		}
		int result = defaultVal;
		try {
			// parseInt rejects spaces and hex, so " 5" also yields defaultVal.
			result = Integer.parseInt(str);
		} catch (NumberFormatException e) {
			result = defaultVal;
		}
		return result;
	}
}
