package com.dorvalio.bereziuk.server.dto;

import java.io.Serializable;

public class Room implements Serializable {

    private String name;

    /**
     * Constructs the room of the house
     *
     * @param name - the name of room
     */
    public Room(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
