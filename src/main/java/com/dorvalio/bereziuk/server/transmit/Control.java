/*
 * Names the actions a client can request for a device; TransmitHelper.useDevice sends one with the
 * device in a COMMAND_DEVICE message.
 */
package com.dorvalio.bereziuk.server.transmit;

public enum Control {

    ON,
    OFF,
    GET_MEASURE

}
