package com.jetbrains.beans.reflect;

// One product option a SessionService descriptor lists: its id, two attributes and its path.
public class Product {
    final String id;
    final String name;
    final String version;
    final String path;

    Product(String id, String name, String version, String path) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.path = path;
    }
}
