/*
 * Holds two flags, idle and screen-on, in one lazily created shared instance that getInstance
 * builds under double-checked locking, while plain getters and setters read and write the flags
 * without locking.
 */
package com.prinetec.phototouchpassads.data;

public class PhoneState {
    private boolean isIdle;
    private boolean isScreenOn;
    private static volatile PhoneState instance;

    /**
     * Both flags start true until a setter changes them.
     */
    public PhoneState(){
        this.isIdle = true;
        this.isScreenOn = true;
    }

    public static PhoneState getInstance(){
        if (instance == null){
            synchronized (PhoneState.class){
                if (instance == null){
                    instance = new PhoneState();
                }
            }
        }
        return instance;
    }

    public boolean isIdle() {
        return isIdle;
    }

    public void setIdle(boolean idle) {
        isIdle = idle;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    public void setScreenOn(boolean screenOn) {
        isScreenOn = screenOn;
    }
}
