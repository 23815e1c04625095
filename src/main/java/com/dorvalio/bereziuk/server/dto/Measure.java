package com.dorvalio.bereziuk.server.dto;

import java.io.Serializable;

public class Measure implements Serializable {

    private String device;
    private double value;

    /**
     * Constructs the measure taken from the device
     *
     * @param device - the name of device
     * @param value - the value of measure
     */
    public Measure(String device, double value) {
        this.device = device;
        this.value = value;
    }

    public String getDevice() {
        return device;
    }

    public double getValue() {
        return value;
    }
}
