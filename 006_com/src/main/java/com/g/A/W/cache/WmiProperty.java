package com.g.A.W.cache;

/** The WMI properties MachineId reads of the computer system: its manufacturer and model. */
enum WmiProperty {
    Manufacturer,
    Model
}
