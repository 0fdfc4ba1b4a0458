/*
 * Carries an envelope id together with its redType. The class only stores and returns the two
 * values and does no checking.
 */
package com.ixvodor.live.ui.liveplayer.redenvelope;

public class EnvelopeEvent {
    private int sendRedEnvelopeId;
    private int redType;

    public int getSendRedEnvelopeId() {
        return sendRedEnvelopeId;
    }

    public void setSendRedEnvelopeId(int sendRedEnvelopeId) {
        this.sendRedEnvelopeId = sendRedEnvelopeId;
    }

    public int getRedType() {
        return redType;
    }

    public void setRedType(int redType) {
        this.redType = redType;
    }
}
