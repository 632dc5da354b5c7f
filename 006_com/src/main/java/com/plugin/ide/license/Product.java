package com.plugin.ide.license;

/** A product whose licence the dialog shows, known by its code. */
public record Product(String code) {
}
