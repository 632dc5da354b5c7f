package com.A.n.n.n.render;

/** The dialog a licensing action opens, built by the action cache for a model. */
public class DialogFactory {
}
