package com.evraren;

public final class R {
    private R() {
    }
}
