/*
 * Handler singleton that sends queued messages one at a time. sendNext takes the head of a shared
 * list, sends it to its target and remembers it as the current message. A dismiss listener bound
 * to this handler is held as a field. Handling itself is left to the base Handler.
 */
package com.huawei.airpresence.util;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

public final class MessageQueueHandler extends Handler
{
  private static MessageQueueHandler instance = null;
  private final LinkedList queue = new LinkedList();
  private Message currentMessage = null;
  private final DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);

  public static MessageQueueHandler getInstance()
  {
    return getOrCreateInstance();
  }

  private static synchronized MessageQueueHandler getOrCreateInstance()
  {
    if (instance == null) {
      instance = new MessageQueueHandler();
    }
    return instance;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
  }

  public final void sendNext() {
    // Locks on the list so that concurrent callers cannot take the same head twice.
    synchronized (this.queue)
    {
      if (this.queue.size() != 0) {
        Message nextMessage = (Message)this.queue.removeFirst();

        // Skip a message equal to the one already sent
        if (nextMessage.equals(this.currentMessage)) {
          if (this.queue.size() == 0) {
            return;
          }

          this.currentMessage = ((Message)this.queue.removeFirst());
          this.currentMessage.sendToTarget();
        } else {
          this.currentMessage = nextMessage;
          this.currentMessage.sendToTarget();
        }
      }
      return;
    }
  }
}
