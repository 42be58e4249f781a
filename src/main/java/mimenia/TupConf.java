/*
 * Wraps native conference-control calls around one conference, named by the confId and callId this
 * object holds. Most public methods pass confId, and for rejection callId too, straight to a
 * native call and return its integer code unchanged. createConf and p2pToDataConf instead get a
 * text result and hand it to TupParser. On a nonzero conference id they copy both ids into this
 * object, so they must succeed before the id-based calls act on the new conference.
 */
package mimenia;

import app.call.Logger;

import java.util.List;

public class TupConf
{
    /**
     * Conference id sent to every id-based native call; it stays 0 until set by the constructor,
     * setConfId, createConf or p2pToDataConf.
     */
    private int confId;
    /**
     * Call id; besides the constructor and setter it is filled by createConf, p2pToDataConf and
     * accessReservedConf, and of the wrappers only rejectConf reads it.
     */
    private int callId;

    public TupConf()
    {
    }

    public int getConfId()
    {
        return confId;
    }

    public void setConfId(int confId)
    {
        this.confId = confId;
    }

    public TupConf(int confId, int callId)
    {
        this.confId = confId;
        this.callId = callId;
    }

    private native int tupServerConfAccept(int confId);

    private native int tupServerConfAccessReservedConf(String conferenceUri);

    private native int tupServerConfAddAttendee(int confId, int attendeeCount, String attendees, int maxLength);

    private native String tupServerConfCreate(String calledNum);

    private native int tupServerConfEnd(int confId);

    private native String tupServerConfFromP2p(int callId, String media);

    private native int tupServerConfHold(int confId);

    private native int tupServerConfKickAttendee(int confId, String peer);

    private native int tupServerConfLeave(int confId);

    private native int tupServerConfLock(int confId, int opr);

    private native int tupServerConfModifyRight(int confId, String peer, int right);

    private native int tupServerConfMute(int confId, int opr);

    private native int tupServerConfReject(int confId, int callId);

    private native int tupServerConfTransferToConf(int confId, int peerConfId);

    private native int tupServerConfTransferToDataConf(int confId);

    private native int tupServerConfUnhold(int confId);

    private native int tupSubscribeConferenceInfo(String confNum);

    private native int tupUnSubscribeConferenceInfo();

    public int getCallId()
    {
        return callId;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    public int subscribeConferenceInfo(String confNum)
    {
        return tupSubscribeConferenceInfo(confNum);
    }

    public int unSubscribeConferenceInfo()
    {
        return tupUnSubscribeConferenceInfo();
    }

    /**
     * Returns 0 only when the native result is non-empty and parses to a nonzero confId; otherwise
     * it returns 1 and leaves both stored ids as they were.
     */
    public int createConf(String calledNum)
    {
        String result = tupServerConfCreate(calledNum);
        if (!result.equals(""))
        {
            TupConf conf = TupParser.parserSvrConfPartInfo(result);
            if (conf.getConfId() != 0)
            {
                this.confId = conf.getConfId();
                this.callId = conf.getCallId();
                Logger.debug("tup", "createConf");
                return 0;
            }
        }
        Logger.debug("tup", "createConf fail");
        return 1;
    }

    public int accessReservedConf(String conferenceUri)
    {
        // The native value is stored before it is checked, so a result of 0 clears any earlier
        // callId and makes the method return 1, while any nonzero value returns 0.
        this.callId = tupServerConfAccessReservedConf(conferenceUri);
        if (this.callId != 0)
        {
            return 0;
        }
        return 1;
    }

    public int addAttendee(List attendees)
    {
        // Appends a comma after each entry, and the substring then drops the last one; ["a1",
        // "b22"] gives "a1,b22", and an empty list gives "" because Math.max keeps the end index
        // at 0.
        StringBuilder totalAttendees = new StringBuilder();
        for (int i = 0; i < attendees.size(); i++)
        {
            totalAttendees.append((String) attendees.get(i)).append(',');
        }
        String attendee = totalAttendees.toString().substring(0, Math.max(0, totalAttendees.toString().length() - 1));
        // longest single attendee entry; passed on with one extra for the terminator
        int length = 0;
        for (int i = 0; i < attendees.size(); i++)
        {
            if (length < ((String) attendees.get(i)).length())
            {
                length = ((String) attendees.get(i)).length();
            }
        }
        Logger.debug("tup", "addattendee " + attendee + "|" + length);
        // The count sent is the list size, so ["a1", "b22"] sends 2, "a1,b22" and 4, and an empty
        // list sends 0, "" and 1.
        return tupServerConfAddAttendee(this.confId, attendees.size(), attendee, ++length);
    }

    public int transferToConf(int peerConfId)
    {
        // A new conference is created first, which overwrites confId and callId, so the transfer
        // uses the new confId; if creation fails no transfer is tried and 1 is returned.
        int ret = createConf(null);
        if (ret == 0)
        {
            return tupServerConfTransferToConf(this.confId, peerConfId);
        }
        return 1;
    }

    public int modifyRight(String peer, int right)
    {
        return tupServerConfModifyRight(this.confId, peer, right);
    }

    public int acceptConf()
    {
        return tupServerConfAccept(this.confId);
    }

    public int endConf()
    {
        return tupServerConfEnd(this.confId);
    }

    public int holdConf()
    {
        return tupServerConfHold(this.confId);
    }

    public int muteConf(int opr)
    {
        return tupServerConfMute(this.confId, opr);
    }

    public int transferToDataConf()
    {
        return tupServerConfTransferToDataConf(this.confId);
    }

    public int unholdConf()
    {
        return tupServerConfUnhold(this.confId);
    }

    public int rejectConf()
    {
        return tupServerConfReject(this.confId, this.callId);
    }

    public int leaveConf()
    {
        return tupServerConfLeave(this.confId);
    }

    public int lockConf(int opr)
    {
        return tupServerConfLock(this.confId, opr);
    }

    public int p2pToDataConf(int callId, String media)
    {
        // The callId argument, not the stored field, picks the point-to-point call; on success
        // both stored ids are replaced with the ones parsed from the result.
        String result = tupServerConfFromP2p(callId, media);
        if (!result.equals(""))
        {
            TupConf conf = TupParser.parserSvrConfPartInfo(result);
            if (conf.getConfId() != 0)
            {
                this.confId = conf.getConfId();
                this.callId = conf.getCallId();
                return 0;
            }
            // A non-empty result without a conference id returns 1 without logging, while an empty
            // result is logged below before returning 1.
            return 1;
        }
        Logger.debug("tup", "getEncodeProtocol fail");
        return 1;
    }

    public int kickAttendee(String peer)
    {
        return tupServerConfKickAttendee(this.confId, peer);
    }
}
