package com.app.plugin.licensing;

/** A licensed product, known by its product code. */
public class License2 {
    private final String code;

    public License2(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
