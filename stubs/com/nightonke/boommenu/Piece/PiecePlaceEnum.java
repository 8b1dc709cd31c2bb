// Stand-in for BoomMenu's piece layouts (a UI library that is not served).
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_9_1(9);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
