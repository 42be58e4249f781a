/*
 * Holds two HardOrOtherKind values, one for the decoder and one for the encoder, each recorded
 * independently and null until set.
 */
package session;

import app.call.HardOrOtherKind;

/**
 * Hardware or software decoder and encoder.
 */
public final class HdAccelerateRate {

    private HardOrOtherKind decoder;
    private HardOrOtherKind encoder;

    public final void setDecoder(HardOrOtherKind decoder) {
        this.decoder = decoder;
    }

    public final void setEncoder(HardOrOtherKind encoder) {
        this.encoder = encoder;
    }
}
