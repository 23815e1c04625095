package com.dorvalio.bereziuk.server.dto;

import java.io.Serializable;

public class Device implements Serializable {

    private String name;
    private String driver;
    private int pin;

    /**
     * Constructs the device wired to the board
     *
     * @param name - the name of device
     * @param driver - the name of driver class for the device
     * @param pin - the number of pin the device is wired to
     */
    public Device(String name, String driver, int pin) {
        this.name = name;
        this.driver = driver;
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public int getPin() {
        return pin;
    }
}
