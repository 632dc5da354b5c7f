package com.A.format.messages;

/** The licence assets a product information dialog collects while it is open. */
public class AssetData {}
