/*
 * Base for request objects whose text form comes from TupParser; subclasses add fields and setters
 * and inherit this toString.
 */
package ralbelor.object;

import ralbelor.sdk.TupParser;

/**
 * 功能描述: 下发给SDK的请求对象基类<BR>
 * toString gives the request text handed to the native layer: the subclass's own fields in
 * TupParser's form, e.g. <tupRalbeLor><ConnectInfo><ctrlPort>4999</ctrlPort>...</ConnectInfo></tupRalbeLor>.
 */
public class BaseObject {

    @Override
    public String toString()
    {
        return TupParser.parseToString(this);
    }

}
