package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Stand-in for the zxing scanner library's options (library not served): beep and vibrate on a result. */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;

    public boolean isPlayBeep() { return playBeep; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public boolean isShake() { return shake; }
    public void setShake(boolean shake) { this.shake = shake; }
}
