// Stand-in for BoomMenu's button layouts (a UI library that is not served).
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_9_1
}
