/*
 * Names the call whose decoding succeeded by its id and records the kind as a DecodeSuccessType
 * enum, which stays null until set.
 */
package session;

import app.call.DecodeSuccessType;

/**
 * Call whose media decoding succeeded.
 */
public final class DecodeSuccessInfo {

    private int callId;
    private DecodeSuccessType decodeSuccessType;

    public final void setCallId(int callId) {
        this.callId = callId;
    }

    public final void setDecodeSuccessType(DecodeSuccessType decodeSuccessType) {
        this.decodeSuccessType = decodeSuccessType;
    }
}
