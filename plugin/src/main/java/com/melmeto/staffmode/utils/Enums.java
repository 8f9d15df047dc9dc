/*
 * Nested enums with no behaviour, each a fixed set of constants naming causes of entering or
 * leaving a mode, a visibility choice or a flight state.
 */
package com.melmeto.staffmode.utils;

public class Enums {

    public enum JoinCause {
        COMMAND
    }

    public enum LeftCause {
        COMMAND,
        INTERACT,
        DISCONNECT
    }

    public enum JoinFreeze {
        COMMAND,
        INTERACT
    }

    public enum LeftFreeze {
        COMMAND,
        INTERACT,
        DISCONNECT
    }

    public enum TypeVanish {
        HIDE,
        SHOW
    }

    public enum TypeFly {
        ON,
        OFF
    }
}
