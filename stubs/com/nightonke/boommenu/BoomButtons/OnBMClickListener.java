// Stand-in for BoomMenu's button listener (a UI library that is not served).
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {

    void onBoomButtonClick(int index);
}
