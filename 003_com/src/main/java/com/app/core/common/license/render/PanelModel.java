package com.app.core.common.license.render;

/** The model behind a banner panel of a licensing dialog. */
public interface PanelModel {
}
