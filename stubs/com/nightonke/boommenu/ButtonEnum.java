// Stand-in for BoomMenu's button kinds (a UI library that is not served).
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextOutsideCircle
}
