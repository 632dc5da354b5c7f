// Stand-in for the host's API: an account's login (OAuth) provider, whose members are read by key; 002 names it com.jetbrains.products.model.Product.
package com.jetbrains.A.A;

import com.jetbrains.products.model.Product;

public class M extends Product {
}
