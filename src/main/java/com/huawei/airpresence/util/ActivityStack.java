/*
 * Tracks the app's open screens in one shared stack on a single instance. Screens are pushed and
 * removed as they open and close, and the stack is then used to close all but the main screen, to
 * finish everything and end the process, or to tell whether the main screen appears more than
 * once.
 */
package com.huawei.airpresence.util;

import android.app.Activity;

import com.huawei.airpresence.activitys.AirPresenceBaseActivity;
import com.huawei.airpresence.activitys.AirPresenceMainActivity;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.Stack;

public final class ActivityStack
{
  public static final ActivityStack INSTANCE = new ActivityStack();

  /**
   * Raw stack whose top is the most recent push; pushActivity skips null screens.
   */
  private Stack activities = new Stack();

  // Finishes every activity except the main one, which is kept as the only entry
  public final void finishAllExceptMain()
  {
    // Stays null if no main screen is popped. If several are popped, the last one, which is lowest
    // in the stack, is kept. Any others have their dialogs dismissed and are dropped from the
    // stack.
    Object targetMainActivity = null;
   
    // The size is read once, so the loop pops exactly that many entries and empties the stack.
    int poplistsize = activities.size();
    AirPresenceBaseActivity activity;
    while (poplistsize > 0)
    {
    	activity = (AirPresenceBaseActivity) activities.pop();
    	if (activity != null){
    		if (activity instanceof AirPresenceMainActivity){
    			// The main screen stays alive, so only its open dialogs are closed.
    			activity.dismissAllDialogs();
    			targetMainActivity = activity;
    		}else{    			
    			activity.finish();
    		}
    	}
    	poplistsize--;
    }
    // Leaves the stack holding just the kept main screen, or null if none was found.
    activities.push(targetMainActivity);
  }

  private ActivityStack()
  {  
  }

  public final void pushActivity(AirPresenceBaseActivity activity)
  {
    if (activity != null) {
      activities.push(activity);
      UiLog.warn("ActivityTask  push :" + activity.toString() + activities.size());
    }
  }

  public final void exitApp()
  {
    try
    {
      // If any finish call throws, the rest of the loop is skipped, but the finally block still
      // drops the stack and ends the process with status 0.
      for (Activity activity : (Stack<Activity>) activities)
      {
        if (activity != null)
          activity.finish();
      }
    }
    catch (Exception e)
    {
      UiLog.verbose("exit failed");
    }
    finally {
      activities = null;
      System.exit(0);
    }
  }

  public final boolean removeActivity(AirPresenceBaseActivity activity)
  {
    boolean result = false;
    if (activity != null) {
      // Drops only the first matching entry and returns false if the screen is not in the stack.
      result = activities.removeElement(activity);
      UiLog.warn("ActivityTask  remove :" + activity.toString() + " , result = " + result);
    }
    return result;
  }

  public final boolean isInLoginPage()
  {
    int loginActivityCount = 0;

    int size = this.activities.size();
    UiLog.debug("activityStack size : " + size);
    try
    {
      // Counts main-screen entries. For example, a main screen pushed again over an existing one
      // gives a count of 2, and the method returns true.
      for (int i = 0; i < size; i++) {
        AirPresenceBaseActivity activity = (AirPresenceBaseActivity)this.activities.get(i);
        if ((activity != null) && (activity instanceof AirPresenceMainActivity)) {
          loginActivityCount++;
        }
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      // An index past the end stops the count early, and the count so far is still used.
      UiLog.verbose("isInLoginPage error ");
    }
    return loginActivityCount >= 2;
  }
}
