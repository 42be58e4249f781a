package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the conference server behind mimenia.TupConf's natives: it keeps conferences by id,
 * each with its call id, attendees and their rights, and whether it is muted, locked, held or a
 * data conference. An operation gives 0, or 1 when the conference doesn't exist (or has ended) or
 * the operation isn't allowed (attendees join no locked conference).
 */
final class ConfServer {

    private static final class Conference {
        final int id;

        final int callId;

        final List<String> attendees = new ArrayList<String>();

        final Map<String, Integer> rights = new HashMap<String, Integer>();

        boolean muted;

        boolean locked;

        boolean held;

        boolean data;

        Conference(int id, int callId) {
            this.id = id;
            this.callId = callId;
        }
    }

    private final Map<Integer, Conference> conferences = new HashMap<Integer, Conference>();

    private int lastId = 1000;

    /** The conference whose information the app subscribed to. */
    private String subscribed = "";

    private Conference open(int callId, String attendee) {
        Conference conference = new Conference(++lastId, callId == 0 ? lastId + 5000 : callId);
        if (attendee != null && !attendee.isEmpty()) {
            conference.attendees.add(attendee);
        }
        conferences.put(conference.id, conference);
        return conference;
    }

    private static String describe(Conference conference) {
        return StandIn.xml("ConfId", conference.id, "CallId", conference.callId);
    }

    private static int done(boolean ok) {
        return ok ? 0 : 1;
    }

    String tupServerConfCreate(String calledNumber) {
        return describe(open(0, calledNumber));
    }

    String tupServerConfFromP2p(int callId, String media) {
        Conference conference = open(callId, null);
        conference.data = "data".equalsIgnoreCase(media);
        return describe(conference);
    }

    /** Joins the conference whose id the uri names; gives the call id, 0 when there is none. */
    int tupServerConfAccessReservedConf(String uri) {
        for (Conference conference : conferences.values()) {
            if (uri != null && uri.equals(String.valueOf(conference.id))) {
                return conference.callId;
            }
        }
        return 0;
    }

    int tupServerConfAddAttendee(int confId, int count, String attendees, int maxLength) {
        Conference conference = conferences.get(confId);
        List<String> added = attendees == null ? new ArrayList<String>() : Arrays.asList(attendees.split(","));
        if (conference == null || conference.locked || added.size() != count) {
            return 1;
        }
        for (String attendee : added) {
            if (attendee.length() >= maxLength) {
                return 1;
            }
        }
        for (String attendee : added) {
            if (!conference.attendees.contains(attendee)) {
                conference.attendees.add(attendee);
            }
        }
        return 0;
    }

    int tupServerConfKickAttendee(int confId, String attendee) {
        Conference conference = conferences.get(confId);
        return done(conference != null && conference.attendees.remove(attendee));
    }

    int tupServerConfModifyRight(int confId, String attendee, int right) {
        Conference conference = conferences.get(confId);
        if (conference == null || !conference.attendees.contains(attendee)) {
            return 1;
        }
        conference.rights.put(attendee, right);
        return 0;
    }

    int tupServerConfMute(int confId, int mute) {
        Conference conference = conferences.get(confId);
        if (conference != null) {
            conference.muted = mute == 1;
        }
        return done(conference != null);
    }

    int tupServerConfLock(int confId, int lock) {
        Conference conference = conferences.get(confId);
        if (conference != null) {
            conference.locked = lock == 1;
        }
        return done(conference != null);
    }

    int tupServerConfHold(int confId) {
        return hold(confId, true);
    }

    int tupServerConfUnhold(int confId) {
        return hold(confId, false);
    }

    private int hold(int confId, boolean held) {
        Conference conference = conferences.get(confId);
        if (conference == null || conference.held == held) {
            return 1;
        }
        conference.held = held;
        return 0;
    }

    int tupServerConfTransferToDataConf(int confId) {
        Conference conference = conferences.get(confId);
        if (conference == null || conference.data) {
            return 1;
        }
        conference.data = true;
        return 0;
    }

    /** Moves the attendees of the peer conference into confId and closes the peer. */
    int tupServerConfTransferToConf(int confId, int peerConfId) {
        Conference conference = conferences.get(confId);
        Conference peer = conferences.get(peerConfId);
        if (conference == null || peer == null || confId == peerConfId) {
            return 1;
        }
        conference.attendees.addAll(peer.attendees);
        conferences.remove(peerConfId);
        return 0;
    }

    int tupServerConfAccept(int confId) {
        return done(conferences.containsKey(confId));
    }

    int tupServerConfReject(int confId, int callId) {
        Conference conference = conferences.get(confId);
        return done(conference != null && conference.callId == callId && conferences.remove(confId) != null);
    }

    int tupServerConfLeave(int confId) {
        return done(conferences.remove(confId) != null);
    }

    int tupServerConfEnd(int confId) {
        return done(conferences.remove(confId) != null);
    }

    int tupSubscribeConferenceInfo(String confNumber) {
        subscribed = tupServerConfAccessReservedConf(confNumber) != 0 ? confNumber : "";
        return done(!subscribed.isEmpty());
    }

    int tupUnSubscribeConferenceInfo() {
        int result = done(!subscribed.isEmpty());
        subscribed = "";
        return result;
    }
}
