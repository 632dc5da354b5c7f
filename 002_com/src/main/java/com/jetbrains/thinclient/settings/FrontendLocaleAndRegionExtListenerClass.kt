package com.jetbrains.thinclient.settings

/** Listens to the frontend's locale and region settings. */
internal class FrontendLocaleAndRegionExtListener
