package com.dorvalio.bereziuk.server.dto;

import java.io.Serializable;

public class Pin implements Serializable {

    private int number;
    private boolean status;

    /**
     * Constructs the pin of the board
     *
     * @param number - the number of pin on the board
     * @param status - true if pin is on, else - false
     */
    public Pin(int number, boolean status) {
        this.number = number;
        this.status = status;
    }

    public int getNumber() {
        return number;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
