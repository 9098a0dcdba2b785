/*
 * Carries a pathway sequence string and a reversed flag as a mutable IMessageObject, set through
 * the constructor or changed later with the setters.
 */
package com.zallezo.movement.socketserver.message;

public class PathMessageObject implements IMessageObject {

    private String pathwaySeq;
    private boolean reversed;


    /**
     * Stores both arguments as given, with no checks, so a null pathSeq stays null.
     */
    public PathMessageObject(String pathSeq,boolean reversed){
        this.pathwaySeq = pathSeq;
        this.reversed = reversed;

    }

    public String getpathwaySeq() {
        return pathwaySeq;
    }

    public void setpathwaySeq(String pathwaySeq) {
        this.pathwaySeq = pathwaySeq;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
