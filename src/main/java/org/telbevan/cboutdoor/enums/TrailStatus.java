/*
 * Maps trail states to integer codes and back. fromInt falls back to Open for any code other than
 * 1 or 2, so an unknown stored value reads as open.
 */
package org.telbevan.cboutdoor.enums;

public enum TrailStatus {
    Open(0),
    Closed(1),
    Ticketed(2);

    private final int status;
    TrailStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static TrailStatus fromInt(int status) {
        switch (status) {
            case 1:
                return Closed;
            case 2:
                return Ticketed;
            case 0:
            default:
                return Open;
        }
    }
}
