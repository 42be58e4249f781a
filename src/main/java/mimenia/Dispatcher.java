/*
 * Process-wide registry of Callback objects keyed by integer index. put replaces any callback
 * already at that index, an unknown index gives null, and getCallBackMap returns the live map
 * itself.
 */
package mimenia;

import app.call.Callback;

import java.util.HashMap;
import java.util.Map;

class Dispatcher
{
    private static final Dispatcher INSTANCE = new Dispatcher();
    
    private final Map MANAGERS = new HashMap();
    
    private Dispatcher()
    {
    }
    
    public static Dispatcher instance()
    {
        return INSTANCE;
    }
    
    public Callback getCallBackByIndex(int index)
    {
        return (Callback)MANAGERS.get(Integer.valueOf(index));
    }
    
    public Map getCallBackMap()
    {
        return MANAGERS;
    }
    
    public void put(int index, Callback callback)
    {
        MANAGERS.put(Integer.valueOf(index), callback);
    }
}
