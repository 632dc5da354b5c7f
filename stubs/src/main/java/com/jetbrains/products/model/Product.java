// Stand-in for the host's API: a product of the products model (its members are read by key).
package com.jetbrains.products.model;

public class Product {
}
