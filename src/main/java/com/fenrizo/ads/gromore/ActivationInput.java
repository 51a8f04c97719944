package com.fenrizo.ads.gromore;

/**
 * Input of one activation report.
 */
public final class ActivationInput {

    /**
     * The OAID to report, preferred over the one the device-id provider finds.
     */
    public static final class Element {
        public final int kind;
        public String oaid;

        public Element(int kind) {
            this.kind = kind;
        }

        public Element(Element other) {
            this.kind = other.kind;
            this.oaid = other.oaid;
        }
    }
}
