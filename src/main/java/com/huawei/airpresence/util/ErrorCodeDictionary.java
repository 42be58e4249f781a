/*
 * Maps numeric error codes to messages read from an XML resource chosen by the device language.
 * loadErrorDictionary must run before getErrorMessage, which reads the shared map without a null
 * check. Each load replaces the map's contents. Unknown codes fall back to one default entry, and
 * a blank message becomes a resource string followed by the code in upper-case hex.
 */
package com.huawei.airpresence.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import com.huawei.airpresence.R;
import com.huawei.airpresence.app.AppManager;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.HashMap;
import java.util.Locale;

public final class ErrorCodeDictionary
{
  /**
   * Keys are Integer codes parsed from hex and values are description strings; the field is null
   * until the first load.
   */
  private static HashMap errorDictionary = null;

  public static String getErrorMessage(int errCode)
  {
    // Unknown codes fall back to the generic error entry
    if (!errorDictionary.containsKey(Integer.valueOf(errCode))) {
      errCode = Integer.parseInt("04004016", 16);
    }
    String message = (String)errorDictionary.get(Integer.valueOf(errCode));

    // Covers a missing fallback entry or a code whose description is blank. For example, code
    // 0x1a2b with blank text gives the unknown-error string followed by "[ 1A2B]".
    if ((message == null) || (message.trim().length() == 0)) {
      message = AppManager.getInstance().appContext.getResources().getString(R.string.unknowErr) + "[ " + Integer.toHexString(errCode).toUpperCase() + "]";
    }

    return message;
  }

  public static synchronized void loadErrorDictionary(Context context)
  {
    // The map is created once and cleared on later loads, so a reload replaces entries rather than
    // merging them.
    if (errorDictionary == null) {
      errorDictionary = new HashMap(1000);
    }
    else {
      errorDictionary.clear();
    }
    String language = Locale.getDefault().getLanguage();
    UiLog.info("getErrorDicFileByLanguage: " + language);

    // The Chinese file is used when "zh" starts with the lower-cased language code, such as "zh";
    // other languages such as "en" get the English file.
    int id = "zh".startsWith(language.toLowerCase(Locale.getDefault())) ? R.xml.tex_errcode_string : R.xml.tex_errcode_string_en;

    XmlResourceParser xmlParse = context.getResources().getXml(id);
    try
    {
      if (xmlParse != null)
        while (xmlParse.getEventType() != XmlPullParser.END_DOCUMENT) {
          if ((xmlParse.getEventType() == XmlPullParser.START_TAG) && (xmlParse.getName().equals("string"))) {
            // Entry names carry a two-character prefix before the hex code
            String name = xmlParse.getAttributeValue(null, "name").substring(2);
            String desc = xmlParse.getAttributeValue(null, "desc");
            // Codes are hex after the prefix, so a name "ab1F" becomes key 31. A later entry with
            // the same code overwrites the earlier one.
            errorDictionary.put(Integer.valueOf(Integer.parseInt(name, 16)), desc);
          }
          xmlParse.next();
        }
    }
    catch (Exception e)
    {
      
      // Any parse error stops loading, and the entries read so far are kept.
      UiLog.verbose( "errorDic error.");
      e.printStackTrace();
    }
    finally {
      // The parser is closed on both success and failure.
      if (xmlParse != null)
        xmlParse.close();
    }
  }
}
