package com.garralia.dialog;

/** A licence item that is only viewed: picking it needs no login options. */
public interface ViewerItem extends LicenseItem {
}
